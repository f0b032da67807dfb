/*
 * Installs a map-backed authentication repository for the default application domain, holding one
 * subject, scott, with a password credential factory. SecurityUtil must read the plain password
 * from that factory and throw JeusRuntimeException for an unknown name. It must also leave no
 * subject logged in on the thread. The repository is uninstalled in finally, so the domain is left
 * as it was before the test.
 */
package jeus.util;

import static org.junit.jupiter.api.Assertions.*;

import java.security.Principal;
import java.util.HashMap;
import java.util.Map;

import jeus.security.base.CredentialFactory;
import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;

import org.junit.jupiter.api.Test;

class SecurityUtilTest {

    /** a repository of the default domain holding its subjects in a map */
    static class MapRepository extends AuthenticationRepositoryService {
        /**
         * Keyed by principal name. The test fills it directly before install.
         */
        final Map subjects = new HashMap();

        protected Subject doGetSubject(String name) {
            return (Subject) subjects.get(name);
        }

        protected Subject doGetSubject(Subject subject) {
            // Lookup goes by the principal's name alone, so two subjects with the same name share
            // one entry.
            return doGetSubject(subject.getPrincipal().getName());
        }

        protected void doAddSubject(Subject subject, boolean localAdd) {
            subjects.put(subject.getPrincipal().getName(), subject);
        }

        protected void doRemoveSubject(Subject subject, boolean localRemove) {
            subjects.remove(subject.getPrincipal().getName());
        }
    }

    @Test
    void plainPasswordComesFromTheSubjectsCredentialFactory() throws Exception {
        MapRepository repository = new MapRepository();
        Subject scott = new Subject(null, new PrincipalImpl("scott"));
        CredentialFactory tiger = new DefaultPasswordFactory();
        tiger.setProperty("password", "tiger");
        scott.getCredentialFactories().add(tiger);
        // The subject is put in the map before install, so it is already there when the domain is
        // first used.
        repository.subjects.put("scott", scott);
        repository.install("DEFAULT_APPLICATION_DOMAIN");
        try {
            assertEquals("tiger", SecurityUtil.getPlainPassword("scott"));
            assertThrows(JeusRuntimeException.class, () -> SecurityUtil.getPassword("nobody"));
            assertNull(LoginService.getCurrentSubject());
        } finally {
            repository.uninstall("DEFAULT_APPLICATION_DOMAIN");
        }
    }
}
