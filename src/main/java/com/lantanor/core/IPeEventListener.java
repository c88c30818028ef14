package com.lantanor.core;

/**
 * Receives the events fired by a PeObject on the selectors it listens to.
 */
public interface IPeEventListener {

	void handleEvent(PeEventObject e);

}
