package jeus.tool.xmlui.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;

import jeus.tool.xmlui.engine.XMLUIEngine;

/**
 * Resolves the texts of xmlui forms. A text of the form "message:key" is looked up in the engine's
 * resource bundle; any other text is shown as it is.
 */
public class MessageUtil {
	private static final String PREFIX = "message:";

	/**
	 * The bundle's text for a "message:" key, else the key without the prefix.
	 */
	public static String getMessage(XMLUIEngine engine, String key) {
		if (key == null || !key.startsWith(PREFIX))
			return key;
		String text = lookup(engine, key.substring(PREFIX.length()));
		return text != null ? text : key.substring(PREFIX.length());
	}

	/**
	 * The bundle's text for a "message:" key, else defaultMessage.
	 */
	public static String getMessage(XMLUIEngine engine, String key, String defaultMessage) {
		if (key == null || !key.startsWith(PREFIX))
			return key;
		String text = lookup(engine, key.substring(PREFIX.length()));
		return text != null ? text : defaultMessage;
	}

	/**
	 * The text as getMessage(engine, key) gives it, with {0}, {1}... replaced by the arguments.
	 */
	public static String getMessage(XMLUIEngine engine, String key, String[] args) {
		String pattern = getMessage(engine, key);
		if (pattern == null || args == null)
			return pattern;
		try {
			return MessageFormat.format(pattern, (Object[]) args);
		} catch (IllegalArgumentException e) {
			return pattern;
		}
	}

	private static String lookup(XMLUIEngine engine, String key) {
		if (engine == null || engine.getResourceBundle() == null)
			return null;
		try {
			return engine.getResourceBundle().getString(key);
		} catch (MissingResourceException e) {
			return null;
		}
	}
}
