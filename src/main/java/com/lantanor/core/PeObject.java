/*
 * Base object that keeps one listener entry per integer selector and passes fired events to it.
 * Adding a second listener for a selector wraps both in a PeEventListenerList. Removing one
 * unwraps the list back to a single listener when only one is left. The map is created on the
 * first add or set, and firing with no map does nothing. The field is package-visible so
 * CoreHelper can replace the map.
 */
package com.lantanor.core;

import com.adobe.serialization.json.JSONSerializable;

import java.util.HashMap;
import java.util.Map;

public class PeObject implements JSONSerializable {

	Map<Integer, IPeEventListener> listeners;
	
	protected PeObject(Map<Integer, IPeEventListener> events) {
		super();
		this.listeners = events;
	}

	public PeObject() {
	}
	
	public void removeAllListeners() {
		this.listeners = null;
	}
	
	public void addEventListener(Integer selector, IPeEventListener listener) {
		if (listener != null) {
			if (this.listeners == null) {
				// First listener ever: the map is created here, so later selectors go through the
				// else branch.
				this.listeners = new HashMap<Integer, IPeEventListener>(1);
				this.listeners.put(selector, listener);
			}
			else {
				IPeEventListener actualListener = this.listeners.get(selector);
				if (actualListener == null) {
					this.listeners.put(selector, listener);
				}
				else if (actualListener instanceof PeEventListenerList) {
					((PeEventListenerList) actualListener).add(listener);
				}
				else {
					PeEventListenerList listeners = new PeEventListenerList();
					// The existing listener is added to the new list before the new one.
					listeners.add(actualListener);
					listeners.add(listener);
					this.listeners.put(selector, listeners);
				}
			}
		}
	}
	
	public IPeEventListener setEventListener(Integer selector, IPeEventListener listener) {
		if (listener == null) {
			// A null listener clears the selector and returns what was registered, in line with
			// the previous-value return of put below.
			return removeEventListeners(selector);
		}
		if (this.listeners == null) {
			this.listeners = new HashMap<Integer, IPeEventListener>(1);
		}
		// Replaces any listener or list already stored for the selector and returns it.
		return this.listeners.put(selector, listener);
	}
	
	public IPeEventListener getEventListener(Integer selector) {
		if (this.listeners != null) {
			return this.listeners.get(selector);
		}
		return null;
	}
	
	public boolean hasEventListener(Integer selector) {
		if (this.listeners != null) {
			return this.listeners.get(selector) != null;
		}
		return false;
	}
	
	public IPeEventListener removeEventListeners(Integer selector) {
		if (this.listeners != null) {
			return listeners.remove(selector);
		}
		return null;
	}
	
	public boolean removeEventListener(Integer selector, IPeEventListener listener) {
		if (this.listeners != null) {
			if (listener == null) {
				return (this.removeEventListeners(selector) != null);
			}
			IPeEventListener actualListener = listeners.get(selector);
			// Compared by identity, so only the same instance is removed, not an equal one.
			if (actualListener == listener) {
				listeners.remove(selector);
				return true;
			}
			if (actualListener instanceof PeEventListenerList) {
				boolean result = ((PeEventListenerList) actualListener).remove(listener);
				// With one listener left, the list is replaced by that listener; for example,
				// removing B from a list of A and B stores A directly.
				if (((PeEventListenerList) actualListener).size()==1) {
					listeners.put(selector, ((PeEventListenerList) actualListener).get(0));
				}
				return result;
			}
		}
		return false;
	}
	
	public final void fireEvent(Integer selector) {
		if (this.listeners != null) {
			// The event object is only built when a listener map exists.
			this.fireEvent(selector, new PeEventObject(this));
		}
	}
	
	public final void fireEvent(Integer selector, PeEventObject event) {
		if (this.listeners != null) {
			IPeEventListener listener = this.listeners.get(selector);
			if (listener != null) {
				listener.handleEvent(event);
			}
		}
	}

	// Detaches the listener while it runs so that it is not re-entered by the same selector.
	public final void fireEventPreventingRecursion(Integer selector, PeEventObject event) {
		if (this.listeners != null) {
			// The finally block restores the listener even if the handler throws, and it
			// overwrites any listener the handler registered for this selector meanwhile.
			IPeEventListener listener = this.listeners.remove(selector);
			if (listener != null) {
				try {
					listener.handleEvent(event);
				}
				finally {
					// The handler may have called removeAllListeners, in which case the listener
					// is not put back.
					if (this.listeners != null) {
						this.listeners.put(selector, listener);
					}
				}
			}
		}
	}

	public Map<Integer, IPeEventListener> listeners() {
		return this.listeners;
	}

	/**
	 * Returns null here; subclasses can override it to give selectors readable names.
	 */
	public String getEventName(Integer selector) {
		return null;
	}

	@Override
	public Object getData() {
		// The JSON data is this object's toString text.
		return toString();
	}

}
