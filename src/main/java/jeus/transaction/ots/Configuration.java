/*
 * Holds process-wide static state for the OTS code: one ORB reference and a table of POAs keyed by
 * a type string, such as the two name constants.
 */
package jeus.transaction.ots;

import java.util.Hashtable;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;

/**
 * A class to manage Configuration information needed to CORBA ORB.
 */
public class Configuration {
    public static final String RECOVERY_POA_NAME = "OTSrecoveryPOA";
    public static final String COORDINATOR_POA_NAME = "OTSCoordinatorPOA";

    private final static Hashtable poaTable = new Hashtable();
    private static ORB orb = null;

    public static POA getPOA(String type){
        return (POA)poaTable.get(type);
    }

    /**
     * Returns the POA stored earlier under type, or null; Hashtable throws NullPointerException
     * for a null type or poa.
     */
    public static POA setPOA(String type, POA poa) {
        return (POA) poaTable.put(type, poa);
    }

    public static void setORB(ORB newORB) {
        orb = newORB;
    }

    public static ORB getORB() {
        return orb;
    }
}
