package jeus.tool.xmlui.component;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import jeus.tool.xmlui.schema.XMLUIElement;

/**
 * Checks a value against the rules its element took from the schema: the built-in type, the
 * length bounds, the value bounds and the pattern. An empty value passes; whether it is required
 * is the form's concern.
 */
public class XMLUIValidator {
	private XMLUIElement element;

	public XMLUIValidator(XMLUIElement element) {
		this.element = element;
	}

	public void validate(String name, String value) throws ValidationException {
		if (value == null || value.length() == 0)
			return;
		String type = element.getItemType();
		BigDecimal number = null;
		if ("int".equals(type) || "long".equals(type)) {
			try {
				number = new BigDecimal(Long.parseLong(value.trim()));
			} catch (NumberFormatException e) {
				throw new ValidationException(name + " must be an integer: " + value);
			}
			if ("int".equals(type) && (number.longValue() > Integer.MAX_VALUE || number.longValue() < Integer.MIN_VALUE))
				throw new ValidationException(name + " is out of the int range: " + value);
		} else if ("float".equals(type) || "double".equals(type)) {
			try {
				number = new BigDecimal(value.trim());
			} catch (NumberFormatException e) {
				throw new ValidationException(name + " must be a number: " + value);
			}
		}
		if (element.getLength() >= 0 && value.length() != element.getLength())
			throw new ValidationException(name + " must be " + element.getLength() + " characters long");
		if (value.length() < element.getMinLength())
			throw new ValidationException(name + " must be at least " + element.getMinLength() + " characters long");
		if (value.length() > element.getMaxLength())
			throw new ValidationException(name + " must be at most " + element.getMaxLength() + " characters long");
		if (number != null) {
			check(name, value, number, element.getMinInclusive(), 0, ">=");
			check(name, value, number, element.getMaxInclusive(), 0, "<=");
			check(name, value, number, element.getMinExclusive(), 1, ">");
			check(name, value, number, element.getMaxExclusive(), -1, "<");
		}
		if (element.getPattern() != null && !Pattern.matches(element.getPattern(), value))
			throw new ValidationException(name + " does not match " + element.getPattern() + ": " + value);
	}

	/**
	 * sign: 0 for an inclusive bound (the value may equal it), 1 for a lower and -1 for an upper
	 * exclusive bound.
	 */
	private static void check(String name, String value, BigDecimal number, String bound, int sign, String op)
			throws ValidationException {
		if (bound == null)
			return;
		int cmp = number.compareTo(new BigDecimal(bound.trim()));
		boolean ok;
		if (op.equals(">="))
			ok = cmp >= 0;
		else if (op.equals("<="))
			ok = cmp <= 0;
		else
			ok = cmp == sign;
		if (!ok)
			throw new ValidationException(name + " must be " + op + " " + bound + ": " + value);
	}
}
