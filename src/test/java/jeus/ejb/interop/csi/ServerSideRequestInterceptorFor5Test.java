package jeus.ejb.interop.csi;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import com.sun.corba.ee.org.omg.CSI.AuthorizationElement;
import com.sun.corba.ee.org.omg.CSI.EstablishContext;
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
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NO_PERMISSION;
import org.omg.CORBA.ORB;
import org.omg.IOP.Codec;
import org.omg.IOP.CodecFactory;
import org.omg.IOP.CodecFactoryHelper;
import org.omg.IOP.ENCODING_CDR_ENCAPS;
import org.omg.IOP.Encoding;
import org.omg.IOP.ServiceContext;
import org.omg.PortableInterceptor.ServerRequestInfo;
import org.omg.PortableInterceptor.ServerRequestInterceptor;

class ServerSideRequestInterceptorFor5Test {
    private static final byte[] GSSUP_OID = {0x06, 0x06, 0x67, (byte) 0x81, 0x02, 0x01, 0x01, 0x01};

    static ORB orb;
    static Codec codec;
    ServerRequestInterceptor interceptor;
    final Map<Integer, ServiceContext> replies = new HashMap<Integer, ServiceContext>();

    @TempDir
    Path dir;

    @BeforeAll
    static void startORB() throws Exception {
        // the ORB's JMX type library stops at generic types with two bounds on JDK 17 unless told
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
        orb = ORB.init(new String[0], props);
        CodecFactory factory = CodecFactoryHelper.narrow(orb.resolve_initial_references("CodecFactory"));
        codec = factory.create_codec(new Encoding(ENCODING_CDR_ENCAPS.value, (byte) 1, (byte) 2));
    }

    @AfterAll
    static void stopORB() {
        orb.destroy();
    }

    /** the default domain holding scott/tiger from an EJB module's accounts.xml; the interceptor as the ORB gets it */
    @BeforeEach
    void setUp() throws Exception {
        Environment env = new Environment();
        env.domains = new String[] {Domain.DEFAULT_APPLICATION_DOMAIN_NAME};
        SecurityInstaller.installSecurity(env);
        MemoryAuthenticationRepositoryService repository = new MemoryAuthenticationRepositoryService();
        Domain.getDomain(Domain.DEFAULT_APPLICATION_DOMAIN_NAME).addService(repository);
        repository.create(true);
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        UserType scott = new UserType();
        scott.setName("scott");
        scott.setPassword("tiger");
        users.getUser().add(scott);
        accounts.setUsers(users);
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), new File(dir.toFile(), "accounts.xml"));
        EJBSecurity.addEJBSubjectsToApp(null, "ejb1", dir.toString());

        interceptor = JeusEnvironmentCall.createCSIServerRequestInterceptor(codec);
        ((ORBReceiver) interceptor).setORB(orb);
    }

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    /** a request whose only service context is the SAS EstablishContext with a GSSUP token */
    private ServerRequestInfo request(String user, String password) throws Exception {
        byte[] realm = "@default".getBytes(UTF_8);
        ByteArrayOutputStream target = new ByteArrayOutputStream();
        target.write(new byte[] {0x04, 0x01, 0x00, (byte) GSSUP_OID.length});
        target.write(GSSUP_OID);
        target.write(new byte[] {0, 0, 0, (byte) realm.length});
        target.write(realm);
        Any any = orb.create_any();
        InitialContextTokenHelper.insert(any,
                new InitialContextToken(user.getBytes(UTF_8), password.getBytes(UTF_8), target.toByteArray()));
        byte[] inner = codec.encode_value(any);
        int length = GSSUP_OID.length + inner.length;
        ByteArrayOutputStream token = new ByteArrayOutputStream();
        token.write(0x60);
        token.write(length < 128 ? new byte[] {(byte) length} : new byte[] {(byte) 0x81, (byte) length});
        token.write(GSSUP_OID);
        token.write(inner);

        IdentityToken absent = new IdentityToken();
        absent.absent(true);
        SASContextBody body = new SASContextBody();
        body.establish_msg(new EstablishContext(0L, new AuthorizationElement[0], absent, token.toByteArray()));
        any = orb.create_any();
        SASContextBodyHelper.insert(any, body);
        ServiceContext sas = new ServiceContext(15, codec.encode_value(any));

        return (ServerRequestInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ServerRequestInfo.class}, (proxy, m, args) -> {
                    if (m.getName().equals("get_request_service_context")) {
                        if (((Integer) args[0]).intValue() != sas.context_id) {
                            throw new BAD_PARAM();
                        }
                        return sas;
                    }
                    if (m.getName().equals("add_reply_service_context")) {
                        ServiceContext reply = (ServiceContext) args[0];
                        replies.put(reply.context_id, reply);
                        return null;
                    }
                    throw new NO_IMPLEMENT(m.getName());
                });
    }

    private SASContextBody reply() throws Exception {
        return SASContextBodyHelper.extract(codec.decode_value(replies.get(15).context_data, SASContextBodyHelper.type()));
    }

    @Test
    void gssupPasswordLogsTheCallerInForTheCall() throws Exception {
        ServerRequestInfo ri = request("scott", "tiger");
        interceptor.receive_request(ri);

        assertEquals(1, reply().discriminator()); // CompleteEstablishContext
        Subject caller = LoginService.getCurrentSubject();
        assertEquals("scott", caller.getPrincipal().getName());
        assertEquals(Domain.DEFAULT_APPLICATION_DOMAIN_NAME, caller.getDomainName());

        interceptor.send_reply(ri);
        assertNull(LoginService.getCurrentSubject());
    }

    @Test
    void wrongPasswordIsRefusedWithContextError() throws Exception {
        assertThrows(NO_PERMISSION.class, () -> interceptor.receive_request(request("scott", "lion")));

        SASContextBody reply = reply();
        assertEquals(4, reply.discriminator()); // ContextError
        assertEquals(1, reply.error_msg().major_status); // invalid evidence
        assertNull(LoginService.getCurrentSubject());
    }
}
