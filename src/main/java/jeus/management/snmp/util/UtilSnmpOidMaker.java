package jeus.management.snmp.util;

import java.nio.charset.StandardCharsets;

import javax.management.ObjectName;

/**
 * Makes the instance suffix of an MBean's leaves from its object name, so that each MBean of one
 * class answers under its own OIDs.
 */
public class UtilSnmpOidMaker {
    /**
     * The name as an SNMP string index: its UTF-8 length, then one arc per byte. Give the
     * canonical name, so that one MBean always gets one suffix.
     */
    public static String getSnmpOidByObjectName(String objectName) {
        byte[] bytes = objectName.getBytes(StandardCharsets.UTF_8);
        StringBuilder oid = new StringBuilder().append(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            oid.append('.').append(bytes[i] & 0xff);
        }
        return oid.toString();
    }

    /**
     * A one-arc suffix made from a hash of the canonical name: shorter, but two names may share
     * it.
     */
    public static String getShortSnmpOidByObjectName(ObjectName objectName) {
        return String.valueOf(objectName.getCanonicalName().hashCode() & 0x7fffffff);
    }
}
