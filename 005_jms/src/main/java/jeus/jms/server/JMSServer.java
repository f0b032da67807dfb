package jeus.jms.server;

/**
 * The process-wide facts of the JMS engine that the broker's parts ask for.
 */
public class JMSServer {
	/**
	 * A broker runs standalone, outside any engine container, when its process is started with
	 * -Djeus.jms.standalone=true. A standalone broker has no naming server to bind its
	 * administered objects in and serves its own management port.
	 */
	public static boolean isStandalone() {
		return Boolean.getBoolean("jeus.jms.standalone");
	}

	/**
	 * A SAF (store and forward) engine only keeps messages for a remote broker and forwards them;
	 * it is started with -Djeus.jms.saf-engine=true.
	 */
	public static boolean isSAFEngine() {
		return Boolean.getBoolean("jeus.jms.saf-engine");
	}
}
