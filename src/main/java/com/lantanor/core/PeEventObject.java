/*
 * Event that carries a lazily created map of named values, with typed getters that convert
 * loosely. Each typed setter goes through setObject, where a null value removes the name. Getters
 * never create the map; when it is absent they return null or the given default.
 */
package com.lantanor.core;

import com.lantanor.util.JSONUtils;
import com.lantanor.util.NumberUtils;
import com.lantanor.util.StringUtils;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

public class PeEventObject extends EventObject {

	private static final long serialVersionUID = 1L;
	
	private Map<String, Object> values;

	public PeEventObject(Object source) {
		super(source);
	}

	public Map<String, Object> getValues() {
		if (this.values == null) {
			this.values = new HashMap<String, Object>();
		}
		return this.values;
	}
	
	public boolean contains(String name) {
		return this.values == null ? false : values.containsKey(name);
	}
	
	public void setString(String name, String value) {
		setObject(name, value);
	}
	
	public String getString(String name) {
		if (this.values != null) {
			return StringUtils.castToString(this.values.get(name));
		}
		return null; 
	}

	public void setInteger(String name, Integer value) {
		setObject(name, value);
	}
	
	public void setLong(String name, Long value) {
		setObject(name, value);
	}
	
	public Integer getInteger(String name) {
		if (this.values != null) {
			// NumberUtils is given a null fallback, so asInt sees null for an unconvertible value
			// and uses its own default.
			return NumberUtils.castToInteger(this.values.get(name), null);
		}
		return null; 
	}

	public int asInt(String name) {
		return asInt(name, 0);
	}

	public int asInt(String name, int defaultValue) {
		Integer result = getInteger(name);
		return result != null ? result : defaultValue;
	}
	
	public Double getDouble(String name) {
		if (this.values != null) {
			return NumberUtils.castToDouble(this.values.get(name), null);
		}
		return null; 
	}
	
	public double asDouble(String name) {
		return asDouble(name, 0d);
	}
	
	public double asDouble(String name, double defaultValue) {
		Double result = getDouble(name);
		return result!=null ? result : defaultValue; 
	}

	public void setBoolean(String name, Boolean value) {
		setObject(name, value);
	}
	
	public Boolean getBoolean(String name) {
		if (this.values != null) {
			Object result = this.values.get(name);
			if (result != null) {
				// Relies on asBoolean, so a Boolean, a non-zero number or the text true in any
				// case gives TRUE; any other present value gives FALSE.
				return asBoolean(name) ? Boolean.TRUE : Boolean.FALSE;
			}
		}
		return null; 
	}
	
	public boolean asBoolean(String name) {
		return asBoolean(name, false);
	}
	
	public boolean asBoolean(String name, boolean defaultValue) {
		if (this.values != null) {
			Object result = this.values.get(name);
			if (result instanceof Boolean) {
				return ((Boolean) result).booleanValue();
			}
			else if (result instanceof Number) {
				// The test is on the double value, so 0.5 gives true while 0 and 0.0 give false.
				return (((Number) result).doubleValue() != 0d ? true : false);
			}
			else if (result != null) {
				// Other types are compared through toString, so the text TRUE gives true, while
				// the text 1 or yes gives false.
				return result.toString().equalsIgnoreCase("true");
			}
		}
		return defaultValue; 
	}
	
	public void setObject(String name, Object value) {
		if (value!=null) {
			getValues().put(name, value);
		}
		else {
			getValues().remove(name);
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T getObject(String name) {
		// Unchecked cast: a wrong T shows up as a ClassCastException where the caller uses the
		// result, not here.
		return (this.values != null ? (T) this.values.get(name) : null); 
	}
	
	@Override
	public String toString() {
		// Serializes the values with JSONUtils; when no map exists yet it returns an empty JSON
		// object.
		return this.values != null ? JSONUtils.serialize(this.values) : "{}";
	}

}
