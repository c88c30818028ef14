/*
 * Checks the exact text of the constructor error messages and the output of the short date format.
 */
package com.lantanor;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class PerformerTest {

	@Test
	public void testMessagesAndShortDateFormat() throws Exception {
		assertEquals("Constructor for class \"java.lang.String\"(java.lang.String,int) was not found", Performer.Texts.ErrorConstructorNotFound(String.class, new Class<?>[] { String.class, int.class }));
		// A null parameter-type array prints as empty parentheses.
		assertEquals("Constructor for class \"java.lang.String\"() was not found", Performer.Texts.ErrorConstructorNotFound(String.class, null));
		assertEquals("The constructor \"java.lang.String\"(java.lang.String) can not be called with arguments (null)", Performer.Texts.ErrorIllegalConstructorArguments(String.class, String.class.getConstructor(String.class), new Object[] { null }));
		Calendar date = new GregorianCalendar(2026, Calendar.MARCH, 4);
		// Calendar months count from zero; the expected text puts the two-digit day before the
		// two-digit month, then the full year.
		assertEquals("04/03/2026", Performer.Formats.getShortDateFormat().format(date.getTime()));
	}

}
