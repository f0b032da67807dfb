/*
 * Runs a CSIv2 round trip over loopback between two ORBs in one JVM, to check that the server-side
 * CSI interceptor logs in the caller named in a SAS EstablishContext. start installs security with
 * one user in the default domain. It then boots the server ORB, whose initializer stores the
 * interceptor in a static field before the interceptor is handed the ORB, and a client ORB whose
 * interceptor attaches an EstablishContext to every request. Each test writes the static user,
 * password and assertedName fields, and the client interceptor reads them as the request goes out;
 * the reply's SAS body lands in reply for the test to inspect.
 */
package jeus.ejb.interop.csi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import com.sun.corba.ee.org.omg.CSI.AuthorizationElement;
import com.sun.corba.ee.org.omg.CSI.EstablishContext;
import com.sun.corba.ee.org.omg.CSI.GSS_NT_ExportedNameHelper;
import com.sun.corba.ee.org.omg.CSI.IdentityToken;
import com.sun.corba.ee.org.omg.CSI.SASContextBody;
import com.sun.corba.ee.org.omg.CSI.SASContextBodyHelper;
import com.sun.corba.ee.org.omg.GSSUP.InitialContextToken;
import com.sun.corba.ee.org.omg.GSSUP.InitialContextTokenHelper;

import jeus.ejb.interop.ORBReceiver;
import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.Subject;
import jeus.security.container.ejb.EJBSecurity;
import jeus.security.impl.atnrep.MemoryAuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.JeusEnvironmentCall;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.Any;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Request;
import org.omg.CORBA.ServerRequest;
import org.omg.CORBA.TCKind;
import org.omg.IOP.Codec;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ClientRequestInfo;
import org.omg.PortableInterceptor.ClientRequestInterceptor;
import org.omg.PortableInterceptor.ORBInitInfo;
import org.omg.PortableInterceptor.ORBInitializer;
import org.omg.PortableInterceptor.ServerRequestInterceptor;
import org.omg.PortableServer.DynamicImplementation;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * A server ORB whose initializer installs the CSI interceptor the way the server does (from
 * JeusEnvironmentCall, on the ORB's CDR codec), and a client ORB on loopback whose requests carry a
 * SAS EstablishContext with a GSSUP user name and password for a user of the default domain.
 */
class ServerSideRequestInterceptorFor5Test {
    /**
     * Written into every exported name after a single byte giving its length, and after the length
     * of the initial context token; it is eight bytes long.
     */
    private static final byte[] GSSUP_OID = {0x06, 0x06, 0x67, (byte) 0x81, 0x02, 0x01, 0x01, 0x01};

    /**
     * Set while the server ORB initializes, by ServerInit.post_init; start reads it only after
     * ORB.init returns.
     */
    static ServerRequestInterceptor serverInterceptor;
    static ORB serverOrb;
    static ORB clientOrb;
    /**
     * Client-side reference to the Who servant, made from the server's stringified IOR.
     */
    static org.omg.CORBA.Object who;
    /**
     * GSSUP credentials the client interceptor encodes into the next request; callWho(String,
     * String) sets them.
     */
    static String user;
    static String password;
    /**
     * When non-null, the client sends only this name as an asserted identity, with an empty client
     * token.
     */
    static String assertedName;
    /**
     * SAS body decoded from the last reply's service context, or null when none could be decoded;
     * callWho clears it before each call.
     */
    static SASContextBody reply;

    static Codec codec(ORBInitInfo info) throws Exception {
        // Both ORBs encode and decode SAS bodies with the same setting, CDR encapsulation version
        // 1.2, so each side can read what the other wrote.
        return info.codec_factory().create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
    }

    /** as the server's ORB initializer: the CSI interceptor on the ORB's codec */
    public static class ServerInit extends LocalObject implements ORBInitializer {
        public void pre_init(ORBInitInfo info) {
        }

        public void post_init(ORBInitInfo info) {
            try {
                // The interceptor is built around this ORB's own codec, as the server builds it;
                // any failure becomes an IllegalStateException, so the ORB does not start without
                // it.
                serverInterceptor = JeusEnvironmentCall.createCSIServerRequestInterceptor(codec(info));
                info.add_server_request_interceptor(serverInterceptor);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** the client side of CSIv2: every request carries the EstablishContext; the reply's SAS body is kept */
    public static class ClientInit extends LocalObject implements ORBInitializer {
        public void pre_init(ORBInitInfo info) {
        }

        public void post_init(ORBInitInfo info) {
            try {
                Codec codec = codec(info);
                info.add_client_request_interceptor(new SASClient(codec));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Writes an EstablishContext into service context 15 of each outgoing request, and reads the
     * same context id back from replies and exceptions.
     */
    static class SASClient extends LocalObject implements ClientRequestInterceptor {
        final Codec codec;

        SASClient(Codec codec) {
            this.codec = codec;
        }

        public String name() {
            return "sas-client";
        }

        public void destroy() {
        }

        public void send_request(ClientRequestInfo ri) {
            try {
                // establishContext runs once per request, so each call picks up the test's current
                // static fields; true replaces any context already present with this id.
                ri.add_request_service_context(new ServiceContext(15, codec.encode_value(establishContext(codec))), true);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        private void keepReply(ClientRequestInfo ri) {
            try {
                // Fails, leaving reply null, when the reply has no context 15 or its data does not
                // decode as a SASContextBody.
                reply = SASContextBodyHelper.extract(codec.decode_value(ri.get_reply_service_context(15).context_data,
                        SASContextBodyHelper.type()));
            } catch (Exception e) {
                reply = null;
            }
        }

        public void send_poll(ClientRequestInfo ri) {
        }

        public void receive_reply(ClientRequestInfo ri) {
            keepReply(ri);
        }

        /**
         * A refused login comes back as an exception, and the test still checks the ContextError
         * carried in its reply context.
         */
        public void receive_exception(ClientRequestInfo ri) {
            keepReply(ri);
        }

        public void receive_other(ClientRequestInfo ri) {
        }
    }

    /** a GSS exported name of the GSSUP mechanism (RFC 2743 3.2) */
    static byte[] exportedName(String name) throws Exception {
        // Layout: a four-byte header ending in the OID length, the OID, a four-byte name length
        // with the count in its last byte, then the UTF-8 name; "@default" gives 4 + 8 + 4 + 8 =
        // 24 bytes.
        byte[] bytes = name.getBytes(UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {0x04, 0x01, 0x00, (byte) GSSUP_OID.length});
        out.write(GSSUP_OID);
        out.write(new byte[] {0, 0, 0, (byte) bytes.length});
        out.write(bytes);
        return out.toByteArray();
    }

    /**
     * EstablishContext with the GSSUP initial context token (RFC 2743 3.1) of user and password, or
     * with only the asserted GSSUP principal name as identity token
     */
    static Any establishContext(Codec codec) throws Exception {
        // For identity assertion, the name goes into an Any as a GSS exported name, and that Any
        // is CDR-encoded as the identity token's principal name.
        if (assertedName != null) {
            Any name = clientOrb.create_any();
            GSS_NT_ExportedNameHelper.insert(name, exportedName(assertedName));
            IdentityToken identity = new IdentityToken();
            identity.principal_name(codec.encode_value(name));
            return establishContext(identity, new byte[0]);
        }
        Any any = clientOrb.create_any();
        InitialContextTokenHelper.insert(any,
                new InitialContextToken(user.getBytes(UTF_8), password.getBytes(UTF_8), exportedName("@default")));
        byte[] inner = codec.encode_value(any);
        // The length counts the OID and the encoded token. Below 128 it takes one byte, otherwise
        // 0x81 and then one byte: an inner part of 100 bytes gives a single byte of 108, while 150
        // gives 0x81 then 158.
        int length = GSSUP_OID.length + inner.length;
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        token.write(0x60);
        token.write(length < 128 ? new byte[] {(byte) length} : new byte[] {(byte) 0x81, (byte) length});
        token.write(GSSUP_OID);
        token.write(inner);
        // When a password token is sent, the identity token is marked absent.
        IdentityToken absent = new IdentityToken();
        absent.absent(true);
        return establishContext(absent, token.toByteArray());
    }

    static Any establishContext(IdentityToken identity, byte[] clientToken) {
        SASContextBody body = new SASContextBody();
        // Client context id 0 and no authorization elements; only the identity token and the
        // client token differ between the two cases.
        body.establish_msg(new EstablishContext(0L, new AuthorizationElement[0], identity, clientToken));
        Any any = clientOrb.create_any();
        SASContextBodyHelper.insert(any, body);
        return any;
    }

    /** answers "who" with the name of the subject logged in for the call */
    static class Who extends DynamicImplementation {
        public String[] _all_interfaces(POA poa, byte[] objectId) {
            return new String[] {"IDL:jeus/test/Who:1.0"};
        }

        public void invoke(ServerRequest request) {
            // DSI requires the arguments to be read before a result is set; the call takes none,
            // so it reads an empty list.
            request.arguments(serverOrb.create_list(0));
            Any result = serverOrb.create_any();
            try {
                // Read inside the call, the subject shows whether the interceptor logged in a
                // caller for this request. No subject gives an empty string and a failure gives
                // its text, so a wrong result shows up as a mismatch rather than a server
                // exception.
                Subject subject = LoginService.getCurrentSubject();
                result.insert_string(subject == null ? "" : subject.getPrincipal().getName());
            } catch (Exception e) {
                result.insert_string(e.toString());
            }
            request.set_result(result);
        }
    }

    @BeforeAll
    static void start() throws Exception {
        // the default domain holds scott/tiger, added from an EJB module's accounts.xml
        Environment env = new Environment();
        // Only the default application domain is installed.
        env.domains = new String[] {Domain.DEFAULT_APPLICATION_DOMAIN_NAME};
        SecurityInstaller.installSecurity(env);
        MemoryAuthenticationRepositoryService repository = new MemoryAuthenticationRepositoryService();
        Domain.getDomain(Domain.DEFAULT_APPLICATION_DOMAIN_NAME).addService(repository);
        // The memory repository is added to the domain and created before the module's accounts
        // are added.
        repository.create(true);
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        UserType scott = new UserType();
        scott.setName("scott");
        scott.setPassword("tiger");
        users.getUser().add(scott);
        accounts.setUsers(users);
        // The accounts file exists only while addEJBSubjectsToApp reads it; the file and its
        // directory are removed right after.
        Path dir = Files.createTempDirectory("csi");
        File file = new File(dir.toFile(), "accounts.xml");
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), file);
        EJBSecurity.addEJBSubjectsToApp(null, "ejb1", dir.toString());
        file.delete();
        dir.toFile().delete();

        int port;
        // Binding to port 0 lets the OS pick a free port; the socket is closed at once and the
        // port is given to the server ORB.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // the ORB's JMX type library stops at generic types with two bounds on JDK 17 unless told
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        props.put("com.sun.corba.ee.ORBServerHost", "127.0.0.1");
        props.put("com.sun.corba.ee.ORBServerPort", String.valueOf(port));
        // This property prefix, with the class name as suffix, registers ServerInit; the value is
        // not used.
        props.put("org.omg.PortableInterceptor.ORBInitializerClass." + ServerInit.class.getName(), "");
        // ORB.init runs ServerInit, so serverInterceptor is set once this returns and can then be
        // given the ORB it serves.
        serverOrb = ORB.init(new String[0], props);
        ((ORBReceiver) serverInterceptor).setORB(serverOrb);
        POA poa = POAHelper.narrow(serverOrb.resolve_initial_references("RootPOA"));
        // Requests reach the servant only once the POA manager is active.
        poa.the_POAManager().activate();
        String ior = serverOrb.object_to_string(poa.servant_to_reference(new Who()));

        Properties clientProps = new Properties();
        clientProps.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        clientProps.put("org.omg.PortableInterceptor.ORBInitializerClass." + ClientInit.class.getName(), "");
        clientOrb = ORB.init(new String[0], clientProps);
        who = clientOrb.string_to_object(ior);
    }

    @AfterAll
    static void stop() {
        clientOrb.destroy();
        // false: shutdown does not wait for requests still in progress.
        serverOrb.shutdown(false);
        serverOrb.destroy();
        SecurityInstaller.uninstallSecurity();
    }

    private static String callWho(String name, String pw) {
        user = name;
        password = pw;
        return callWho();
    }

    private static String callWho() {
        // Cleared so that an assertion can never read the body left by an earlier call.
        reply = null;
        Request request = who._request("who");
        // DII call: the return type is set to string before invoke, so that the result can be
        // extracted as one.
        request.set_return_type(clientOrb.get_primitive_tc(TCKind.tk_string));
        request.invoke();
        Exception e = request.env().exception();
        // NO_PERMISSION and other CORBA system exceptions are RuntimeExceptions, so they are
        // rethrown for assertThrows; otherwise the returned string is read.
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        return request.return_value().extract_string();
    }

    @Test
    void gssupPasswordLogsTheCallerInForTheCall() {
        assertEquals("scott", callWho("scott", "tiger"));
        assertEquals(1, reply.discriminator()); // CompleteEstablishContext
    }

    @Test
    void wrongPasswordIsRefusedWithContextError() {
        assertThrows(NO_PERMISSION.class, () -> callWho("scott", "lion"));
        assertEquals(4, reply.discriminator()); // ContextError
        assertEquals(1, reply.error_msg().major_status); // invalid evidence
    }

    @Test
    void assertedPrincipalNameIsTheCallerWithoutPassword() {
        // The backslash escapes the first @, so the test expects sc@tt as the caller, with nothing
        // after the unescaped @.
        assertedName = "sc\\@tt@default";
        try {
            assertEquals("sc@tt", callWho());
            assertEquals(1, reply.discriminator());
        } finally {
            // Cleared in finally so that later tests send a password again.
            assertedName = null;
        }
    }
}
