package jeus.util.console;

import jeus.server.manager.JeusCommanderException;

/**
 * A console command given with improper arguments. The console shows only its message.
 */
public class JeusImproperCommanderException extends JeusCommanderException {
	public JeusImproperCommanderException(int code) {
		super(code);
	}
}
