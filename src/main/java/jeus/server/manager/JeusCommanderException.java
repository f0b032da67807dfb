package jeus.server.manager;

import jeus.util.JeusRuntimeException;

/**
 * A console command that could not be carried out, e.g. a command line that cannot be parsed.
 * Unchecked: a command's parsing helpers throw it through methods that declare only I/O failures,
 * and the console's request loop catches it.
 */
public class JeusCommanderException extends JeusRuntimeException {
	public JeusCommanderException(String message) {
		super(message);
	}

	public JeusCommanderException(int code) {
		super(code);
	}

	public JeusCommanderException(int code, Object arg, Throwable cause) {
		super(code, arg, cause);
	}
}
