/*
 * Keeps the leaf listeners in a TreeMap keyed by instance OID (the OID plus ".uniqueId", or ".0")
 * under numeric, arc-by-arc order, so GETNEXT is a higherEntry lookup. notifyEvent branches on the
 * PDU tag. Get, getnext and set are answered by answer(), which replaces the message's PDU with a
 * response. Traps, reports and informs go to the server listeners whose type mask matches. Both
 * listener structures are guarded by this object's lock, while leaf values and server callbacks
 * run outside it.
 */
package jeus.management.snmp.core;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Answers GET and GETNEXT requests from the registered leaf listeners (kept in
 * OID order) and hands reports, traps and informs to the server listeners
 * registered for their type.
 */
public class SnmpDispatcher {
    SecurityInterface security;

    /**
     * The comparator puts 1.3.6.1.10 after 1.3.6.1.9, which plain string order would not.
     */
    private final TreeMap leaves = new TreeMap(new OidComparator());
    /**
     * These two Vectors are parallel: the same index holds a listener and its type mask, and both
     * change only under the lock.
     */
    private final Vector serverListeners = new Vector();
    private final Vector serverListenerTypes = new Vector();

    public synchronized void addEventListener(LeafOIDListener listener) {
        // A listener with the same instance OID replaces the earlier one.
        leaves.put(instanceOid(listener.getOID(), listener.getUniqueId()), listener);
    }

    public synchronized void addEventListener(SnmpServerListener listener, int type) {
        serverListeners.addElement(listener);
        serverListenerTypes.addElement(Integer.valueOf(type));
    }

    public synchronized void removeEventListener(String oid, String uniqueId) {
        leaves.remove(instanceOid(oid, uniqueId));
    }

    public void addSnmpSecurityInterface(SecurityInterface security) {
        this.security = security;
    }

    /**
     * A scalar 1.3.6.1.2.1.1.3 becomes 1.3.6.1.2.1.1.3.0. A uniqueId of "2.5" appends ".2.5".
     */
    static String instanceOid(String oid, String uniqueId) {
        return uniqueId == null ? oid + ".0" : oid + "." + uniqueId;
    }

    /**
     * Requests get their response PDU (0xA2) set into the message; an inform is
     * acknowledged the same way after its listeners ran.
     */
    public void notifyEvent(SnmpMessageEvent event) {
        SnmpMessage message = event.getSnmpMessage();
        SnmpPdu pdu = message.getPdu();
        if (pdu == null) {
            return;
        }
        // The tag is masked to compare against unsigned labels: 0xa0 get, 0xa1 getnext, 0xa3 set,
        // 0xa4 v1 trap, 0xa7 v2 trap, 0xa8 report, 0xa6 inform. Any other tag, such as a response,
        // is ignored.
        switch (pdu.getMsgType() & 0xff) {
            case 0xa0:
            case 0xa1:
            case 0xa3:
                message.setPdu(answer(message, (SnmpGetSetPdu) pdu));
                break;
            case 0xa4:
                notifyServerListeners(SnmpServer.TRAP_V1, event);
                break;
            case 0xa7:
                notifyServerListeners(SnmpServer.TRAP_V2, event);
                break;
            case 0xa8:
                notifyServerListeners(SnmpServer.REPORT, event);
                break;
            case 0xa6:
                notifyServerListeners(SnmpServer.INFORM, event);
                // An inform is acknowledged by turning its own PDU into a response in place,
                // keeping its bindings.
                pdu.setMsgType((byte) 0xa2);
                break;
            default:
        }
    }

    private void notifyServerListeners(int type, SnmpMessageEvent event) {
        Object[] listeners;
        Object[] types;
        // The lists are copied under the lock, so callbacks run without holding it and
        // registrations made during a callback do not disturb the loop.
        synchronized (this) {
            listeners = serverListeners.toArray();
            types = serverListenerTypes.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            // Types are bit masks, so a listener registered with several flags OR'd together
            // receives each of those kinds.
            if ((((Integer) types[i]).intValue() & type) != 0) {
                ((SnmpServerListener) listeners[i]).snmpMessageReceived(event);
            }
        }
    }

    private SnmpGetSetPdu answer(SnmpMessage message, SnmpGetSetPdu request) {
        // Version 0 is SNMPv1, which has no exception values, so a missing leaf becomes error
        // status 2 there.
        boolean v1 = message.getSnmpVersion() == 0;
        SnmpGetSetPdu response = new SnmpGetSetPdu();
        response.setMsgType((byte) 0xa2);
        response.setReqId(request.getReqId());
        for (int i = 0; i < request.getValueSize(); i++) {
            AsnNameValuePair pair = request.getNameValuePair(i);
            String oid = pair.getName().toString();
            // A SET fails at its first binding with error index 1. A SET with no bindings gets an
            // empty response.
            if (request.getMsgType() == (byte) 0xa3) {
                // no leaf is writable: noSuchName (v1) or notWritable
                return error(request, v1 ? 2 : 17, i);
            }
            Map.Entry entry;
            synchronized (this) {
                // GET needs the exact instance. GETNEXT takes the first instance strictly greater,
                // so asking for a subtree root returns its first leaf.
                if (request.getMsgType() == (byte) 0xa0) {
                    Object leaf = leaves.get(oid);
                    entry = leaf == null ? null : new java.util.AbstractMap.SimpleEntry(oid, leaf);
                } else {
                    entry = leaves.higherEntry(oid);
                }
            }
            // In v2, a GET miss binds noSuchObject (0x80) and a GETNEXT past the last leaf binds
            // endOfMibView (0x82), and the remaining bindings are still processed.
            if (entry == null) {
                if (v1) {
                    return error(request, 2, i);
                }
                response.addNameValuePair(new AsnNameValuePair(oid,
                        new AsnNull(request.getMsgType() == (byte) 0xa0 ? (byte) 0x80 : (byte) 0x82)));
                continue;
            }
            try {
                // getValue runs outside the lock. If a leaf throws, the whole request is answered
                // with genErr at that binding.
                AsnObject value = ((LeafOIDListener) entry.getValue()).getValue();
                // The response binds the instance actually found, which for GETNEXT differs from
                // the OID asked for.
                response.addNameValuePair(new AsnNameValuePair((String) entry.getKey(), value));
            } catch (Exception e) {
                // genErr
                return error(request, 5, i);
            }
        }
        return response;
    }

    /** the request sent back as a response carrying the error and the 1-based index */
    private static SnmpGetSetPdu error(SnmpGetSetPdu request, int status, int index) {
        SnmpGetSetPdu response = new SnmpGetSetPdu();
        response.setMsgType((byte) 0xa2);
        response.setReqId(request.getReqId());
        response.setErrorStatus(status);
        // SNMP error indexes are 1-based: a failure at the second binding (i=1) gives errorIndex
        // 2.
        response.setErrorIndex(index + 1);
        for (int i = 0; i < request.getValueSize(); i++) {
            response.addNameValuePair(request.getNameValuePair(i));
        }
        return response;
    }

    /** orders dotted OIDs arc by arc, numerically */
    static class OidComparator implements Comparator {
        public int compare(Object a, Object b) {
            // Both strings are split and parsed on every comparison. A non-numeric arc throws
            // NumberFormatException.
            String[] x = ((String) a).split("\\.");
            String[] y = ((String) b).split("\\.");
            for (int i = 0; i < Math.min(x.length, y.length); i++) {
                int c = Long.compare(Long.parseLong(x[i]), Long.parseLong(y[i]));
                if (c != 0) {
                    return c;
                }
            }
            // When one OID is a prefix of the other, the shorter sorts first, so a parent such as
            // 1.3 comes before 1.3.6.
            return x.length - y.length;
        }
    }
}
