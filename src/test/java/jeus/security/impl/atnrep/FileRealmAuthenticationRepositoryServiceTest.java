package jeus.security.impl.atnrep;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileRealmAuthenticationRepositoryServiceTest {
    private static final String DOMAIN = Domain.SYSTEM_DOMAIN_NAME;

    @TempDir
    Path dir;

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    /** The file realm reads <security directory>/<domain>/accounts.xml when it is created. */
    @Test
    void userOfTheAccountsFileLogsInAndWrongPasswordIsRefused() throws Exception {
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        UserType admin = new UserType();
        admin.setName("administrator");
        admin.setPassword("jeusadmin");
        admin.getGroup().add("admins");
        users.getUser().add(admin);
        accounts.setUsers(users);
        File domainDir = new File(dir.toFile(), DOMAIN);
        domainDir.mkdirs();
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), new File(domainDir, "accounts.xml"));

        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        env.baseSecurityConfigurationDirectory = dir.toString();
        SecurityInstaller.installSecurity(env);
        FileRealmAuthenticationRepositoryService repository = new FileRealmAuthenticationRepositoryService();
        Domain.getDomain(DOMAIN).addService(repository);
        repository.create(true);
        assertTrue(repository.doIsMember("admins", new PrincipalImpl("administrator")));

        LoginService.login(Subject.makeSubject(DOMAIN, "administrator", "jeusadmin"));
        try {
            assertEquals("administrator", LoginService.getCurrentPrincipal().getName());
        } finally {
            LoginService.logout();
        }
        assertThrows(SecurityException.class,
                () -> LoginService.login(Subject.makeSubject(DOMAIN, "administrator", "wrong")));
    }
}
