package jeus.jms.server.util;

/**
 * The stage a stored message had reached, as recovery finds it: waiting for its scheduled time
 * (1), queued for distribution (2), handed to a consumer and not yet acknowledged (4),
 * distributed (8), or taken off the queue (16).
 */
public class MessageLifecycle {
	public static final byte SCHEDULED = 1;
	public static final byte QUEUED = 2;
	public static final byte PENDING = 4;
	public static final byte DISTRIBUTED = 8;
	public static final byte DEQUEUED = 16;

	public static String getStringValue(byte lifecycle) {
		switch (lifecycle) {
		case SCHEDULED:
			return "SCHEDULED";
		case QUEUED:
			return "QUEUED";
		case PENDING:
			return "PENDING";
		case DISTRIBUTED:
			return "DISTRIBUTED";
		case DEQUEUED:
			return "DEQUEUED";
		default:
			return "UNKNOWN(" + lifecycle + ")";
		}
	}
}
