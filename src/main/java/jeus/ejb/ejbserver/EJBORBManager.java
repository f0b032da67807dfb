package jeus.ejb.ejbserver;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.INVALID_TRANSACTION;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Policy;
import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.PropagationContextHelper;
import org.omg.CosTransactions.PropagationContextHolder;
import org.omg.IOP.Codec;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.IdAssignmentPolicyValue;
import org.omg.PortableServer.LifespanPolicyValue;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

import jeus.ejb.interop.ORBReceiver;
import jeus.transaction.ots.Configuration;
import jeus.transaction.ots.RecoveryManager;
import jeus.transaction.ots.TSIdentificationImpl;
import jeus.util.JeusEnvironmentCall;
import jeus.util.JeusPort;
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
     * Called once when the engine container boots. The ORB started for interoperability listens
     * on the CosNaming port (JeusPort.TnameServ), where it serves the name service the beans
     * exported over IIOP are bound in, runs each request through the CSIv2 interceptor and the
     * transaction interceptor, and serves the OTS resources of imported transactions.
     *
     * @param enableInterop whether EJBs are served over IIOP; only then is an ORB started
     * @param sslConfig the keystore for IIOP over SSL, or null; the ORB started here serves
     *            plain IIOP only, so it is not used yet
     */
    public static synchronized void init(boolean enableInterop, KeystoreConfigType sslConfig) {
        if (enableInterop && orb == null) {
            System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
            Properties props = new Properties();
            props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
            props.put("org.omg.CORBA.ORBServerId", "1000000");
            props.put("org.omg.CORBA.ORBInitialPort", String.valueOf(JeusPort.TnameServ));
            props.put("com.sun.corba.ee.POA.ORBPersistentServerPort", String.valueOf(JeusPort.TnameServ));
            props.put("org.omg.PortableInterceptor.ORBInitializerClass." + Initializer.class.getName(), "");
            orb = ORB.init(new String[0], props);
            ((ORBReceiver) Initializer.csiInterceptor).setORB(orb);
            Initializer.txInterceptor.orb = orb;
            new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
            try {
                // the OTS resources this container registers with its callers' coordinators, and
                // their recovery coordinators, keep their references across restarts
                POA root = getRootPOA();
                Policy[] policies = {root.create_lifespan_policy(LifespanPolicyValue.PERSISTENT),
                        root.create_id_assignment_policy(IdAssignmentPolicyValue.USER_ID)};
                Configuration.setPOA(Configuration.COORDINATOR_POA_NAME,
                        root.create_POA(Configuration.COORDINATOR_POA_NAME, root.the_POAManager(), policies));
                Configuration.setPOA(Configuration.RECOVERY_POA_NAME,
                        root.create_POA(Configuration.RECOVERY_POA_NAME, root.the_POAManager(), policies));
                root.the_POAManager().activate();
                Configuration.setORB(orb);
            } catch (Exception e) {
                throw new INITIALIZE(e.toString());
            }
        }
    }

    /**
     * Imports the caller's OTS transaction (the TransactionService context of a request) through
     * the receiver of the transaction service's TSIdentification for the call, and sends the
     * reply's context back; an outgoing request made in a transaction carries the context its
     * sender gives.
     */
    static class TransactionInterceptor extends LocalObject implements ServerRequestInterceptor, ClientRequestInterceptor {
        private static final int TRANSACTION_SERVICE = 0;
        private final ThreadLocal<Boolean> imported = new ThreadLocal<Boolean>();
        private final ThreadLocal<Integer> importedRequestId = new ThreadLocal<Integer>();
        private final TSIdentificationImpl identification;
        private final Codec codec;
        ORB orb;

        TransactionInterceptor(TSIdentificationImpl identification, Codec codec) {
            this.identification = identification;
            this.codec = codec;
        }

        public String name() {
            return "jeus-ots";
        }

        public void destroy() {
        }

        public void receive_request_service_contexts(ServerRequestInfo ri) {
        }

        public void receive_request(ServerRequestInfo ri) {
            ServiceContext sc;
            try {
                sc = ri.get_request_service_context(TRANSACTION_SERVICE);
            } catch (BAD_PARAM e) {
                return;
            }
            try {
                PropagationContext context = PropagationContextHelper.extract(
                        codec.decode_value(sc.context_data, PropagationContextHelper.type()));
                identification.getReceiver().received_request(ri.request_id(), context);
            } catch (Exception e) {
                throw new INVALID_TRANSACTION(e.toString());
            }
            imported.set(Boolean.TRUE);
            importedRequestId.set(ri.request_id());
        }

        public void send_reply(ServerRequestInfo ri) {
            if (imported.get() == null) {
                return;
            }
            imported.remove();
            importedRequestId.remove();
            PropagationContextHolder holder = new PropagationContextHolder();
            identification.getReceiver().sending_reply(ri.request_id(), holder);
            ri.add_reply_service_context(context(holder.value), true);
        }

        private ServiceContext context(PropagationContext context) {
            try {
                Any any = orb.create_any();
                PropagationContextHelper.insert(any, context);
                return new ServiceContext(TRANSACTION_SERVICE, codec.encode_value(any));
            } catch (Exception e) {
                throw new INVALID_TRANSACTION(e.toString());
            }
        }

        public void send_request(ClientRequestInfo ri) {
            if (identification.isTxAssociated()) {
                PropagationContextHolder holder = new PropagationContextHolder();
                identification.getSender().sending_request(ri.request_id(), holder);
                ri.add_request_service_context(context(holder.value), true);
            }
        }

        public void send_poll(ClientRequestInfo ri) {
        }

        public void receive_reply(ClientRequestInfo ri) {
        }

        public void receive_exception(ClientRequestInfo ri) {
        }

        public void receive_other(ClientRequestInfo ri) {
        }

        public void send_exception(ServerRequestInfo ri) {
            end();
        }

        public void send_other(ServerRequestInfo ri) {
            end();
        }

        /** a call that did not reply normally still leaves its transaction */
        private void end() {
            if (imported.get() != null) {
                imported.remove();
                Integer requestId = importedRequestId.get();
                importedRequestId.remove();
                try {
                    identification.getReceiver().sending_reply(requestId, new PropagationContextHolder());
                } catch (RuntimeException e) {
                    // the transaction already ended; the reply goes out as it is
                }
            }
        }
    }

    /**
     * Puts the CSIv2 server interceptor and the transaction interceptor, on the ORB's CDR codec,
     * in the request path (the latter in the outgoing one too), and registers the transaction service's TSIdentification.
     */
    public static class Initializer extends LocalObject implements ORBInitializer {
        static ServerRequestInterceptor csiInterceptor;
        static TransactionInterceptor txInterceptor;

        public void pre_init(ORBInitInfo info) {
        }

        public void post_init(ORBInitInfo info) {
            try {
                Codec codec = info.codec_factory().create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
                csiInterceptor = JeusEnvironmentCall.createCSIServerRequestInterceptor(codec);
                info.add_server_request_interceptor(csiInterceptor);
                TSIdentificationImpl identification = new TSIdentificationImpl();
                info.register_initial_reference("TSIdentification", identification);
                txInterceptor = new TransactionInterceptor(identification, codec);
                info.add_server_request_interceptor(txInterceptor);
                info.add_client_request_interceptor(txInterceptor);
            } catch (Exception e) {
                throw new INITIALIZE(e.toString());
            }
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
