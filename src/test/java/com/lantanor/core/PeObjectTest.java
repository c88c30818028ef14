/*
 * Exercises the event core: PeObject fires an event to the delegates added on a selector,
 * PeDelegate calls a named method on a target, and PeEventObject holds named values, converts them
 * and prints them as JSON. Further checks cover recursion-guarded firing, a delegate on a missing
 * method, a delegate surviving serialization, an application bound per thread and copying a map
 * into an event.
 */
package com.lantanor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lantanor.Performer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PeObjectTest {

	private static final Integer CLICK = 1;

	/**
	 * A bare PeObject; the tests use only the event methods it inherits.
	 */
	static class Button extends PeObject {
	}

	/**
	 * Serializable so it can be written beside a delegate; each method takes the event, since
	 * PeDelegate looks methods up by that parameter type.
	 */
	static class Target implements Serializable {
		private static final long serialVersionUID = 1L;
		final List<String> calls = new ArrayList<String>();
		Button button;

		String first(PeEventObject e) {
			calls.add("first");
			return "first result";
		}

		String second(PeEventObject e) {
			calls.add("second");
			return "second result";
		}

		/**
		 * Fires the same selector twice from inside its own handling; the recursion test expects
		 * neither nested fire to call it again.
		 */
		void again(PeEventObject e) {
			calls.add("again");
			button.fireEventPreventingRecursion(CLICK, e);
			button.fireEvent(CLICK, e);
		}
	}

	@Test
	public void testFiresToTwoDelegatesInOrder() {
		Target target = new Target();
		Button button = new Button();
		PeDelegate first = new PeDelegate(target, "first");
		PeDelegate second = new PeDelegate(target, "second");
		button.addEventListener(CLICK, first);
		button.addEventListener(CLICK, second);
		PeEventObject event = new PeEventObject(button);
		button.fireEvent(CLICK, event);
		// Delegates run in the order they were added.
		assertEquals(Arrays.asList("first", "second"), target.calls);
		// The event's result holds the return value of the delegate that ran last.
		assertEquals("second result", event.getString("result"));

		assertTrue(button.removeEventListener(CLICK, first));
		// With one listener left, getEventListener gives back that delegate itself.
		assertSame(second, button.getEventListener(CLICK));
	}

	@Test
	public void testFireEventPreventingRecursion() {
		Target target = new Target();
		target.button = new Button();
		PeDelegate again = new PeDelegate(target, "again");
		target.button.addEventListener(CLICK, again);
		target.button.fireEventPreventingRecursion(CLICK, new PeEventObject(target.button));
		// Only the outer fire reached the handler; both nested fires inside it did not.
		assertEquals(Arrays.asList("again"), target.calls);
		// The listener is still registered after the guarded fire returns.
		assertSame(again, target.button.getEventListener(CLICK));
	}

	@Test
	public void testDelegateOnMissingMethod() {
		try {
			new PeDelegate(new Target(), "missing");
			fail();
		}
		catch (RuntimeException e) {
			// The delegate looks its method up when built; the message names it as
			// class::method(event class).
			assertTrue(e.getMessage(), e.getMessage().contains(Performer.Texts.ErrorMethodNotFound(Target.class.getName() + "::missing(" + PeEventObject.class.getName() + ")")));
		}
	}

	@Test
	public void testDelegateSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		Target target = new Target();
		out.writeObject(target);
		out.writeObject(new PeDelegate(target, "first"));
		out.close();
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		// The target is read first and kept here, since the delegate holds it only weakly.
		Target readTarget = (Target) in.readObject();
		PeDelegate readDelegate = (PeDelegate) in.readObject();
		// Both objects came from one stream, so the delegate reaches the same readTarget instance.
		readDelegate.handleEvent(new PeEventObject(this));
		assertEquals(Arrays.asList("first"), readTarget.calls);
	}

	@Test
	public void testEventValues() {
		PeEventObject event = new PeEventObject(this);
		event.setString("count", "12");
		event.setString("ratio", "2.5");
		event.setString("word", "yes");
		assertEquals(Integer.valueOf(12), event.getInteger("count"));
		assertEquals(2.5d, event.getDouble("ratio"), 0d);
		// Text that is not a number gives null rather than failing.
		assertNull(event.getInteger("word"));
		// asBoolean gives false for the text yes, but true below for the number 0.5 and for the
		// text TRUE.
		assertFalse(event.asBoolean("word"));
		event.setObject("half", 0.5d);
		assertTrue(event.asBoolean("half"));
		event.setString("word", "TRUE");
		assertTrue(event.asBoolean("word"));

		PeEventObject json = new PeEventObject(this);
		// toString gives the event's values as JSON, so no values give {}.
		assertEquals("{}", json.toString());
		json.setObject("list", Arrays.asList(1, "a\"b", null, true));
		// Nested values go through the JSON writer: the quote is escaped while null and true stay
		// bare.
		assertEquals("{\"list\":[1,\"a\\\"b\",null,true]}", json.toString());
	}

	@Test
	public void testApplicationPerThreadAndValuesCopy() throws Exception {
		PeApplication application = new PeApplication() {
			@Override
			public File getRealPath(String filePath) {
				return new File(filePath);
			}

			@Override
			public String getName() {
				return "test";
			}
		};
		CoreHelper.attachApplication(application);
		final PeApplication[] inOtherThread = { application };
		Thread other = new Thread(new Runnable() {
			@Override
			public void run() {
				inOtherThread[0] = PeApplication.getInstance();
			}
		});
		other.start();
		other.join();
		assertSame(application, PeApplication.getInstance());
		// The application is bound per thread, so a new thread sees none.
		assertNull(inOtherThread[0]);
		CoreHelper.dettachApplication();
		assertNull(PeApplication.getInstance());

		Map<Object, Object> values = new HashMap<Object, Object>();
		values.put("name", "value");
		values.put(2, "skipped");
		PeEventObject event = new PeEventObject(this);
		CoreHelper.putAllValuesInEvent(event, values);
		// The entry with the non-string key 2 is skipped.
		assertEquals(1, event.getValues().size());
		assertEquals("value", event.getString("name"));
	}

}
