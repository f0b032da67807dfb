package jeus.util.console;

import jeus.server.manager.JeusCommanderException;

/**
 * A console command given with improper arguments. The console shows only its message.
 */
public class JeusImproperCommanderException extends JeusCommanderException {
	public JeusImproperCommanderException(int code) {
		super(code);
	}

	public JeusImproperCommanderException(String message) {
		super(message);
	}

	/**
	 * The catalog message of the code with its argument, caused by cause (which may be null).
	 */
	public JeusImproperCommanderException(int code, Object arg, Throwable cause) {
		super(code, arg, cause);
	}
}
