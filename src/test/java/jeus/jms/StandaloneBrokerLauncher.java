package jeus.jms;

import jeus.server.Bootstrapper;

/**
 * A standalone broker behind the licence check, launched as NodeManagerLauncher launches the node
 * manager: {@link Start} runs what JMSServer.main runs after the check, for the engine the
 * argument names.
 */
public class StandaloneBrokerLauncher extends Bootstrapper {
	public static void main(String[] args) {
		main("jeus.jms.StandaloneBrokerLauncher$Start", "JEUS_CLIENT", args, 0);
	}

	public static class Start {
		public static void main(String[] args) throws Exception {
			jeus.jms.server.JMSServer.startStandalone(args[0]);
		}
	}
}
