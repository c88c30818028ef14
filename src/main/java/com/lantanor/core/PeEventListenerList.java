package com.lantanor.core;

import java.util.ArrayList;

/**
 * Several listeners on one selector; the event goes to each in the order they were added.
 */
public class PeEventListenerList extends ArrayList<IPeEventListener> implements IPeEventListener {

	private static final long serialVersionUID = 1L;

	@Override
	public void handleEvent(PeEventObject e) {
		for (IPeEventListener listener : this) {
			listener.handleEvent(e);
		}
	}

}
