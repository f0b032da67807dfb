package jeus.management.j2ee;

import javax.management.Notification;
import javax.management.ObjectName;

/**
 * A JSR-77 notification of a managed object (e.g. "j2ee.state.running"); its source is the
 * object's name.
 */
public class J2eeNotificationImpl extends Notification {
    public J2eeNotificationImpl(String type, ObjectName source, long sequenceNumber, long timeStamp, String message) {
        super(type, source, sequenceNumber, timeStamp, message);
    }
}
