package jeus.server.manager;

import jeus.util.JeusException;

/**
 * A console command that could not be carried out, e.g. a command line that cannot be parsed.
 */
public class JeusCommanderException extends JeusException {
	public JeusCommanderException(String message) {
		super(message);
	}

	public JeusCommanderException(int code) {
		super(code);
	}
}
