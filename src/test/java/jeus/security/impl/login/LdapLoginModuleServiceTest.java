package jeus.security.impl.login;

import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.text.MessageFormat;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.impl.callback.JAASUsernamePasswordCallbackHandler;
import jeus.security.resource.RolePrincipalImpl;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.JeusPort;
import jeus.xml.binding.jeusDD.ControlFlagType;
import jeus.xml.binding.jeusDD.JaasLoginConfigType;
import jeus.xml.binding.jeusDD.LoginModuleType;
import jeus.xml.binding.jeusDD.LoginServiceType;
import jeus.xml.binding.jeusDD.OptionType;
import jeus.xml.binding.jeusDD.SecurityDomainType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A domain whose jaas-login-config names LdapLoginModule, installed as the node manager installs
 * its domains, against an in-memory LDAP server on loopback: a directory user logs in with its
 * directory roles; a wrong password is refused.
 */
class LdapLoginModuleServiceTest {
    @TempDir
    Path dir;

    InMemoryDirectoryServer ldap;

    @AfterEach
    void stop() {
        SecurityInstaller.uninstallSecurity();
        if (ldap != null) {
            ldap.shutDown(true);
        }
    }

    private static OptionType option(String name, String value) {
        OptionType o = new OptionType();
        o.setName(name);
        o.setValue(value);
        return o;
    }

    @Test
    void directoryUserLogsInWithItsRoles() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=shop,dc=com");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        config.setSchema(null);
        config.addAdditionalBindCredentials("cn=admin", "secret");
        ldap = new InMemoryDirectoryServer(config);
        ldap.add("dn: dc=shop,dc=com", "objectClass: top", "objectClass: domain", "dc: shop");
        ldap.add("dn: ou=people,dc=shop,dc=com", "objectClass: organizationalUnit", "ou: people");
        ldap.add("dn: ou=roles,dc=shop,dc=com", "objectClass: organizationalUnit", "ou: roles");
        ldap.add("dn: uid=scott,ou=people,dc=shop,dc=com", "objectClass: inetOrgPerson", "uid: scott", "cn: Scott",
                "sn: Tiger", "userPassword: tiger");
        ldap.add("dn: cn=manager,ou=roles,dc=shop,dc=com", "objectClass: groupOfNames", "cn: manager",
                "member: uid=scott,ou=people,dc=shop,dc=com");
        ldap.startListening();

        LoginModuleType module = new LoginModuleType();
        module.setLoginModuleClassname(LdapLoginModule.class.getName());
        module.setControlFlag(ControlFlagType.REQUIRED);
        module.getOption().add(option("providerURL", "ldap://127.0.0.1:" + ldap.getListenPort()));
        module.getOption().add(option("connectionUsername", "cn=admin"));
        module.getOption().add(option("connectionPassword", "secret"));
        module.getOption().add(option("userBase", "ou=people,dc=shop,dc=com"));
        module.getOption().add(option("userSearchMapping", "(uid={0})"));
        module.getOption().add(option("roleBase", "ou=roles,dc=shop,dc=com"));
        module.getOption().add(option("roleNameAttr", "cn"));
        module.getOption().add(option("roleSearchMapping", "(member={0})"));
        JaasLoginConfigType jaas = new JaasLoginConfigType();
        jaas.getLoginModule().add(module);
        jaas.setCallbackHandlerClassname(JAASUsernamePasswordCallbackHandler.class.getName());
        LoginServiceType login = new LoginServiceType();
        login.setJaasLoginConfig(jaas);
        SecurityDomainType shop = new SecurityDomainType();
        shop.setName("SHOP_DOMAIN");
        shop.setLogin(login);

        try (ServerSocket s = new ServerSocket(0)) {
            JeusPort.JeusBase = s.getLocalPort() - 6;
        }
        Environment env = new Environment();
        env.master = true;
        env.baseSecurityConfigurationDirectory = dir.toString();
        env.domains = new String[] {"SHOP_DOMAIN"};
        env.getDomainsInfoMap().put("SHOP_DOMAIN", shop);
        SecurityInstaller.installSecurity(env);
        assertEquals(1, Domain.getDomain("SHOP_DOMAIN").getServices(LoginModuleService.class).size());

        LoginService.login(Subject.makeSubject("SHOP_DOMAIN", "scott", "tiger"));
        try {
            Subject current = LoginService.getCurrentSubject();
            assertEquals("scott", current.getPrincipal().getName());
            assertTrue(current.getPrincipals().contains(new RolePrincipalImpl("manager")), current.getPrincipals().toString());
        } finally {
            LoginService.logout();
        }
        assertThrows(SecurityException.class, () -> LoginService.login(Subject.makeSubject("SHOP_DOMAIN", "scott", "lion")));
    }

    @Test
    void passwordAttributeIsComparedWithTheSuppliedPassword() throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=shop,dc=com");
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        config.setSchema(null);
        config.addAdditionalBindCredentials("cn=admin", "secret");
        ldap = new InMemoryDirectoryServer(config);
        ldap.add("dn: dc=shop,dc=com", "objectClass: top", "objectClass: domain", "dc: shop");
        ldap.add("dn: uid=scott,dc=shop,dc=com", "objectClass: inetOrgPerson", "uid: scott", "cn: Scott", "sn: Tiger",
                "userPassword: tiger");
        ldap.startListening();

        LdapAuthenticator authenticator = new LdapAuthenticator("ldap://127.0.0.1:" + ldap.getListenPort(), "cn=admin", "secret");
        authenticator.setContextFactory("com.sun.jndi.ldap.LdapCtxFactory");
        authenticator.setUserBase("dc=shop,dc=com");
        authenticator.setUserSearchMapping(new MessageFormat("(uid={0})"));
        authenticator.setUserPasswordAttr("userPassword");
        assertTrue(authenticator.authenticate("scott", "tiger"));
        assertFalse(authenticator.authenticate("scott", "lion"));
    }
}
