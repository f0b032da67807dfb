package jeus.management.snmp.core;

import java.util.EventListener;

/**
 * Serves the value of one leaf of the MIB. The instance it answers for is its
 * OID followed by its unique id, or by ".0" when it has none (a scalar).
 */
public interface LeafOIDListener extends EventListener {
    String getOID();

    /** instance suffix (dotted), or null for a scalar */
    String getUniqueId();

    /** the current value of the leaf */
    AsnObject getValue() throws Exception;
}
