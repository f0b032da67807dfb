package jeus.jms.common.message;

/**
 * The codes of what happens to a message on its way through a broker, and their names for logs.
 */
public class MessageEvent {
	public static final byte ARRIVED = 0;
	public static final byte SCHEDULED = 1;
	public static final byte DISTRIBUTED = 2;
	public static final byte NOT_DISTRIBUTED = 3;
	public static final byte COMPLETED = 6;
	public static final byte NOT_DISTRIBUTED_LOCAL = 7;
	/** the time a scheduled message waited for has come */
	public static final byte SCHEDULE_DUE = 8;
	public static final byte EXPIRED = 20;
	public static final byte FAILED = 40;

	public static String getEventType(byte event) {
		switch (event) {
		case ARRIVED:
			return "ARRIVED";
		case SCHEDULED:
			return "SCHEDULED";
		case DISTRIBUTED:
			return "DISTRIBUTED";
		case NOT_DISTRIBUTED:
			return "NOT_DISTRIBUTED";
		case COMPLETED:
			return "COMPLETED";
		case NOT_DISTRIBUTED_LOCAL:
			return "NOT_DISTRIBUTED_LOCAL";
		case SCHEDULE_DUE:
			return "SCHEDULE_DUE";
		case EXPIRED:
			return "EXPIRED";
		case FAILED:
			return "FAILED";
		default:
			return "UNKNOWN(" + event + ")";
		}
	}
}
