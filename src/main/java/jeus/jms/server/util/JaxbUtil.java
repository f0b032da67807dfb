package jeus.jms.server.util;

/**
 * Reads optional values of the jms-server descriptor: a value the descriptor leaves unset (null)
 * gives the default.
 */
public class JaxbUtil {
	public static <T> T getWithDefault(T value, T defaultValue) {
		return value == null ? defaultValue : value;
	}
}
