/*
 * Gives code outside the package access to package-level state: binding the current thread's
 * application, replacing an object's listener map, and copying values into an event.
 */
package com.lantanor.core;

import java.util.Map;

public class CoreHelper {
	
	public static void attachApplication(PeApplication app) {
		PeApplication.instance.set(app);
	}

	public static void dettachApplication() {
		PeApplication.instance.set(null);
	}
	
	public static void changeListeners(PeObject instance, Map<Integer, IPeEventListener> listeners) {
		instance.listeners = listeners;
	}

	public static void putAllValuesInEvent(PeEventObject event, Map<Object, Object> values) {
		if (event == null || values == null || values.isEmpty()) {
			return;
		}
		for (Object key : values.keySet()) {
			// Non-string keys are dropped, and a null value removes that name from the event.
			if (key instanceof String) {
				event.setObject((String) key, values.get(key));
			}
		}
	}

}
