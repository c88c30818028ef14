/*
 * Stand-in for the JSONSerializable interface of an outside JSON library that no registry serves
 * as a Java package. It holds only the member this project calls.
 */
package com.adobe.serialization.json;

/**
 * An object that gives the data to write in its place when it is serialized to JSON.
 */
public interface JSONSerializable {

	Object getData();

}
