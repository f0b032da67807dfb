package jeus.rmi.http;

/**
 * Tells the RMI-over-HTTP code whether it runs inside a server process: an engine container sets
 * the flag when it starts; in a client it stays false.
 */
public class JEUSCheck {
	public static boolean isJEUS = false;
}
