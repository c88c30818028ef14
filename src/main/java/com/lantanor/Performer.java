/*
 * Builds the text of error messages and supplies a date format through static helpers that keep no
 * state, so every call returns a new value. Texts concatenates its arguments into fixed sentence
 * templates, putting names in double quotes. Several of its methods render a constructor signature
 * and its arguments as parenthesised, comma-separated lists. Formats returns a short date
 * formatter for the French locale.
 */
package com.lantanor;

import java.lang.reflect.Constructor;
import java.text.DateFormat;
import java.util.Locale;

public class Performer {

	/**
	 * Null String or Long arguments are printed as "null" by string concatenation. Methods that
	 * call getName() on a Class, or getParameterTypes() on a Constructor, throw
	 * NullPointerException when that argument is null.
	 */
	public static class Texts {
		public static String ErrorArgumentSerializable(String argumentName) {
			// For argumentName "data" this returns: Argument "data" must be serializable
			return "Argument \"" + argumentName + "\" must be serializable";
		}

		public static String ErrorXMLBedFormed() {
			return "XML bed-formed";
		}

		public static String ErrorXMLStartTagExpected(String tagExpect, String tagFound) {
			// The result keeps a trailing space after "was found".
			return "Expecting a start tag \"" + tagExpect + "\" but \"" + tagFound + "\" was found ";
		}

		public static String ErrorVersionNotSupported(String supportedVersion, String unsupportedVersion) {
			// The unsupported version is printed first even though it is the second parameter:
			// ("2", "3") gives Version "3" is not supported. Current version is "2"
			return "Version \"" + unsupportedVersion + "\" is not supported. Current version is \"" + supportedVersion + "\"";
		}

		public static String ErrorXMLEndTagExpected(String tagExpect, String tagFound) {
			return "Expecting a end tag \"" + tagExpect + "\" but \"" + tagFound + "\" was found ";
		}

		public static String ErrorFormNotFound(String id) {
			return "Form \"" + id + "\" not found";
		}

		public static String ErrorClassNotFound(String className) {
			return "Class \"" + className + "\" not found";
		}

		public static String ErrorClassIsNotWidget(Class<?> clazz) {
			// Class.getName() yields the binary name, so a nested class shows a '$' separator.
			return "Class \"" + clazz.getName() + "\" does not extend from Widget";
		}

		public static String ErrorSecurityProblems(Class<?> mainClass) {
			return "Facing security problems to access class \"" + mainClass.getName() + "\"";
		}

		/**
		 * With paramTypes {String.class, int.class} this gives Constructor for class
		 * "X"(java.lang.String,int) was not found; a null or empty array gives "()".
		 */
		public static String ErrorConstructorNotFound(Class<?> clazz, Class<?>[] paramTypes) {
			StringBuilder builder = new StringBuilder();
			builder.append("Constructor for class \"" + clazz.getName() + "\"(");
			// The first name is written without a comma and each later one is prefixed by a comma,
			// so the list has no trailing separator.
			if (paramTypes != null && paramTypes.length > 0) {
				builder.append(paramTypes[0].getName());
				for (int i = 1, iSize = paramTypes.length; i < iSize; i++) {
					builder.append(',');
					builder.append(paramTypes[i].getName());
				}
			}
			builder.append(") was not found");
			return builder.toString();
		}

		public static String ErrorIllegalConstructorArguments(Class<?> clazz, Constructor<?> constructor, Object[] constructorArguments) {
			StringBuilder builder = new StringBuilder();
			builder.append("The constructor \"" + clazz.getName() + "\"(");
			// getParameterTypes() returns an empty array for a no-argument constructor, so only
			// the length needs checking here.
			Class<?>[] paramTypes = constructor.getParameterTypes();
			if (paramTypes.length > 0) {
				builder.append(paramTypes[0].getName());
				for (int i = 1, iSize = paramTypes.length; i < iSize; i++) {
					builder.append(',');
					builder.append(paramTypes[i].getName());
				}
			}
			builder.append(") can not be called with arguments (");
			// Arguments go through String.valueOf, so null elements print as "null" and other
			// objects use their own toString().
			if (constructorArguments != null && constructorArguments.length > 0) {
				builder.append(String.valueOf(constructorArguments[0]));
				for (int i = 1, iSize = constructorArguments.length; i < iSize; i++) {
					builder.append(',');
					builder.append(String.valueOf(constructorArguments[i]));
				}
			}
			builder.append(")");
			return builder.toString();
		}

		/**
		 * Same layout as ErrorIllegalConstructorArguments; only the leading sentence and the "with
		 * arguments" joiner differ.
		 */
		public static String ErrorInstanciationExceptionArguments(Class<?> clazz, Constructor<?> constructor, Object[] constructorArguments) {
			StringBuilder builder = new StringBuilder();
			builder.append("An exception has occurred during stantiation of \"" + clazz.getName() + "\"(");
			Class<?>[] paramTypes = constructor.getParameterTypes();
			if (paramTypes.length > 0) {
				builder.append(paramTypes[0].getName());
				for (int i = 1, iSize = paramTypes.length; i < iSize; i++) {
					builder.append(',');
					builder.append(paramTypes[i].getName());
				}
			}
			builder.append(") with arguments (");
			if (constructorArguments != null && constructorArguments.length > 0) {
				builder.append(String.valueOf(constructorArguments[0]));
				for (int i = 1, iSize = constructorArguments.length; i < iSize; i++) {
					builder.append(',');
					builder.append(String.valueOf(constructorArguments[i]));
				}
			}
			builder.append(")");
			return builder.toString();
		}

		/**
		 * Identical to the previous builder except for the leading sentence.
		 */
		public static String ErrorIllegalExceptionArguments(Class<?> clazz, Constructor<?> constructor, Object[] constructorArguments) {
			StringBuilder builder = new StringBuilder();
			builder.append("An illegal exception has occurred during stantiation of \"" + clazz.getName() + "\"(");
			Class<?>[] paramTypes = constructor.getParameterTypes();
			if (paramTypes.length > 0) {
				builder.append(paramTypes[0].getName());
				for (int i = 1, iSize = paramTypes.length; i < iSize; i++) {
					builder.append(',');
					builder.append(paramTypes[i].getName());
				}
			}
			builder.append(") with arguments (");
			if (constructorArguments != null && constructorArguments.length > 0) {
				builder.append(String.valueOf(constructorArguments[0]));
				for (int i = 1, iSize = constructorArguments.length; i < iSize; i++) {
					builder.append(',');
					builder.append(String.valueOf(constructorArguments[i]));
				}
			}
			builder.append(")");
			return builder.toString();
		}

		/**
		 * Identical to the previous builder except for the leading sentence.
		 */
		public static String ErrorInvocationTargetExceptionArguments(Class<?> clazz, Constructor<?> constructor, Object[] constructorArguments) {
			StringBuilder builder = new StringBuilder();
			builder.append("An invocation target exception has occurred during stantiation of \"" + clazz.getName() + "\"(");
			Class<?>[] paramTypes = constructor.getParameterTypes();
			if (paramTypes.length > 0) {
				builder.append(paramTypes[0].getName());
				for (int i = 1, iSize = paramTypes.length; i < iSize; i++) {
					builder.append(',');
					builder.append(paramTypes[i].getName());
				}
			}
			builder.append(") with arguments (");
			if (constructorArguments != null && constructorArguments.length > 0) {
				builder.append(String.valueOf(constructorArguments[0]));
				for (int i = 1, iSize = constructorArguments.length; i < iSize; i++) {
					builder.append(',');
					builder.append(String.valueOf(constructorArguments[i]));
				}
			}
			builder.append(")");
			return builder.toString();
		}

		/**
		 * A null id prints as "null".
		 */
		public static String ErrorWidgetReferenceNotFound(Long id) {
			return "It was not possible to find a widget for reference " + id;
		}

		public static String ErrorNotImplemented() {
			return "Not implemented";
		}

		public static String ErrorNotSupported() {
			return "Not supported";
		}

		public static String ErrorDispatchException() {
			return "Request could not be executed";
		}

		public static String ErrorMethodNotFound(String methodName) {
			return "Method \"" + methodName + "\" could not be found";
		}

		public static String NullParameter(String parameter) {
			return "Parameter \"" + parameter + "\" can not be null";
		}

		public static String EmptyParameter(String parameter) {
			return "Parameter \"" + parameter + "\" can not be empty";
		}
	}

	public static class Formats {
		public static DateFormat getShortDateFormat() {
			// A new instance is returned on each call, so callers never share one DateFormat,
			// which is not thread-safe. SHORT with Locale.FRANCE puts the day before the month.
			return DateFormat.getDateInstance(DateFormat.SHORT, Locale.FRANCE);
		}
	}
}
