/*
 * Turns a target object and the name of one of its methods that takes a PeEventObject into an
 * event listener. The method is found by reflection up the class hierarchy. The target is held
 * weakly, so once it is collected handleEvent does nothing. Serialization writes the target and
 * the method name, and reading looks the method up again on the restored target's class.
 */
package com.lantanor.core;

import com.lantanor.Performer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class PeDelegate implements Externalizable, IPeEventListener {

	private static final long serialVersionUID = 1L;

	protected WeakReference<Object> weakTarget;

	protected Method handlerMethod;
	
	public PeDelegate() {
	}
 
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
    	// Writes null once the target has been collected, and readExternal then leaves the method
    	// unset.
    	out.writeObject(weakTarget.get());
    	out.writeUTF(this.handlerMethod != null ? this.handlerMethod.getName() : "");
    }
 
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    	Object listener = in.readObject();
    	this.weakTarget = new WeakReference<Object>(listener);
    	String methodName = in.readUTF();
    	if (listener != null) {
    		// An empty or unknown name resolves to null, so the delegate does nothing instead of
    		// failing.
    		this.handlerMethod = LoadMethod(listener.getClass(), methodName);
    	}
    }
	
	public PeDelegate(Object target, String handlerMethodName) {
		super();
		this.weakTarget = new WeakReference<Object>(target);
		this.handlerMethod = LoadMethod(target.getClass(), handlerMethodName);
		if (handlerMethod == null) {
			throw new RuntimeException(Performer.Texts.ErrorMethodNotFound(new StringBuilder(target.getClass().getName()).append("::").append(handlerMethodName).append("(").append(PeEventObject.class.getName()).append(")").toString()));
		}
	}
	
	// Looks up the handler in the class hierarchy, walking up to the superclasses.
	private static Method LoadMethod(Class<?> targetClazz, String handlerMethodName) {
		if (targetClazz == null) {
			return null;
		}
		Method method = null;
		try {
			method = targetClazz.getDeclaredMethod(handlerMethodName, PeEventObject.class);
			// Lets invoke call private and protected handlers too.
			method.setAccessible(true);
			return method;
		}
		catch (Exception e) {}
		// Past Object the superclass is null, which ends the search with null.
		return LoadMethod(targetClazz.getSuperclass(), handlerMethodName);
	}
	
	@Override
	public void handleEvent(PeEventObject e) {
		Object ctrl = this.weakTarget.get();
		if (ctrl != null && this.handlerMethod != null) {
			try {
				Object result = this.handlerMethod.invoke(ctrl, e);
				// The handler's return value goes back to the caller under the key result; a void
				// or null return removes that key.
				e.setObject("result", result);
			}
			catch (Throwable error) {
				throw new RuntimeException(error);
			}
		}
	}

	@Override
	public String toString() {
		Object listener = weakTarget.get();
		if (listener != null) {
			return new StringBuilder(listener.getClass().getName()).append(".").append(handlerMethod.getName()).toString();
		}
		return super.toString();
	}
	
}
