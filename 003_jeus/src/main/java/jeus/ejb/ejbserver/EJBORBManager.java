package jeus.ejb.ejbserver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import jeus.transaction.ots.RecoveryManager;
import jeus.xml.binding.jeusDD.KeystoreConfigType;
import jeus.xml.binding.jeusDD.SecurityInteropType;

/**
 * The ORB side of the EJB engine: the ORB that serves EJBs over IIOP when the server enables
 * interoperability, and the recovery manager of the transactions imported over IIOP, which
 * replays the completion of in-doubt OTS resources.
 */
public final class EJBORBManager {
    private static RecoveryManager recoveryManager;

    private static ORB orb;

    /** the CSIv2 settings of the beans served over IIOP, by the name of their POA */
    private static final Map<String, SecurityInteropType> csiDescriptors = new HashMap<String, SecurityInteropType>();

    private EJBORBManager() {
    }

    /**
     * Called once when the engine container boots.
     *
     * @param enableInterop whether EJBs are served over IIOP; only then is an ORB started
     * @param sslConfig the keystore for IIOP over SSL, or null; the ORB started here serves
     *            plain IIOP only, so it is not used yet
     */
    public static synchronized void init(boolean enableInterop, KeystoreConfigType sslConfig) {
        if (enableInterop && orb == null) {
            System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
            orb = ORB.init(new String[0], new Properties());
        }
    }

    /** The ORB serving EJBs over IIOP, or null when interoperability is off. */
    public static synchronized ORB getORB() {
        return orb;
    }

    /**
     * The root POA of the ORB serving EJBs, under which each bean container makes its own POA;
     * null when interoperability is off.
     */
    public static synchronized POA getRootPOA() throws Exception {
        return orb == null ? null : POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
    }

    /**
     * Whether an IIOP caller from the address may call without giving an identity (it is taken as
     * anonymous): the hosts trusted are those of this machine, its loopback and local interfaces.
     */
    public static boolean isTrustedHost(String hostAddress) {
        try {
            InetAddress address = InetAddress.getByName(hostAddress);
            return address.isLoopbackAddress() || address.isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(address) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /** Resumes completing the OTS resources the transaction log left in doubt. */
    public static void startOTSRecovery() {
        getRecoveryManager().startOtsRecovery();
    }

    public static synchronized RecoveryManager getRecoveryManager() {
        if (recoveryManager == null)
            recoveryManager = new RecoveryManager();
        return recoveryManager;
    }

    /** Keeps the CSIv2 settings of the bean whose POA has the name. */
    public static synchronized void addEJBCSIDescriptor(String poaName, SecurityInteropType descriptor) {
        csiDescriptors.put(poaName, descriptor);
    }

    public static synchronized SecurityInteropType getEJBCSIDescriptor(String poaName) {
        return csiDescriptors.get(poaName);
    }

    public static synchronized void removeEJBCSIDescriptor(String poaName) {
        csiDescriptors.remove(poaName);
    }
}
