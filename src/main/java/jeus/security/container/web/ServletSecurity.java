/*
 * Connects a web container's servlet requests to the security layer through static calls.
 * setServletSecurityContext pushes a per-request context holding the policy id, the request and
 * the caller subject and principal; the check methods read the policy id back from the top
 * context, and clearServletSecurityContext pops it, so the push must come before any check and the
 * pop after. Run-as identities, caller logins by password, digest or certificate, and logouts all
 * go through LoginService, which holds the current subject. Web policies are built from the
 * standard and JEUS descriptors and added either to a domain or to an application policy. Accounts
 * read from an application's accounts.xml are registered in a domain and remembered in a shared
 * table, so a later call with the same domain and key can remove them.
 */
package jeus.security.container.web;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Permission;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebUserDataPermission;
import javax.servlet.http.HttpServletRequest;

import jeus.security.base.AnonymousSubject;
import jeus.security.base.CodeSubject;
import jeus.security.base.CredentialFactory;
import jeus.security.base.CredentialFactoryException;
import jeus.security.base.Domain;
import jeus.security.base.Policy;
import jeus.security.base.Service;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.container.shared.J2EESecurityUtil;
import jeus.security.container.shared.SecurityContext;
import jeus.security.impl.atn.DefaultIdentityAssertionService;
import jeus.security.impl.atnrep.XMLAccountConverter;
import jeus.security.impl.verification.PasswordWithMD5VerificationService;
import jeus.security.impl.verification.X509CertificateVerificationService;
import jeus.security.resource.PasswordWithMD5Factory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RolePermission;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.ContextType;

public class ServletSecurity {
    /**
     * Maps "domain:key" to the Subject array that addServletSubjectsToApp registered;
     * removeServletSubjectsFromApp takes the entry out again. Hashtable synchronizes each single
     * get, put and remove, and the table is shared across all callers because it is static.
     */
    private static Map subjectsTableForRemove = new Hashtable();

    /**
     * Sets up and pushes the security context for a servlet request.
     */
    public static void setServletSecurityContext(String policyId, HttpServletRequest servletRequest) {
        // Returns before anything is pushed when security is off; clearServletSecurityContext
        // makes the same check, so each push stays paired with one pop.
        if (SecurityInstaller.isSecurityOff())
            return;

        // The context is filled with the keys later calls read: the policy id for the permission
        // checks, and the caller subject and principal for the run-as lookups.
        SecurityContext sc = J2EESecurityUtil.getSecurityContext();
        sc.put("jeus.security.policyid", policyId);
        sc.put("javax.servlet.http.HttpServletRequest", servletRequest);
        Subject callerSubject = null;
        try {
            // If the current subject cannot be obtained, the exception is only printed and the
            // context is still pushed, just without the caller entries.
            callerSubject = LoginService.getCurrentSubject();
            Principal callerPrincipal = callerSubject.getPrincipal();
            sc.put("jeus.security.caller.subject", callerSubject);
            sc.put("jeus.security.caller.principal", callerPrincipal);
        } catch (ServiceException e) {
            e.printStackTrace();
        } catch (jeus.security.base.SecurityException e) {
            e.printStackTrace();
        }
        J2EESecurityUtil.pushSecurityContext(sc);
    }

    /**
     * Pops the current security context.
     */
    public static void clearServletSecurityContext() {
        if (SecurityInstaller.isSecurityOff())
            return;
        
        // Removes the context pushed by setServletSecurityContext; calling it without a matching
        // push would pop some other context.
        J2EESecurityUtil.popSecurityContext();
    }

    /**
     * Sets the run-as identity by principal name.
     */
    public static void setServletRunAsIdentity(String name) throws ServiceException,
            jeus.security.base.SecurityException {
        // The subject carries only a principal and no domain name, unlike the two-argument
        // overload.
        Subject subject = new Subject(new PrincipalImpl(name));
        setServletRunAsIdentity(subject);
    }

    /**
     * Sets the run-as identity by domain and principal name.
     */
    public static void setServletRunAsIdentity(String domainName, String name) throws ServiceException,
            jeus.security.base.SecurityException {
        Subject subject = new Subject(domainName, new PrincipalImpl(name));
        setServletRunAsIdentity(subject);
    }

    /**
     * Sets the run-as identity to the given subject.
     */
    public static void setServletRunAsIdentity(Subject sub) throws ServiceException, jeus.security.base.SecurityException {
        // All three run-as overloads end in this login; clearServletRunAsIdentity's logout undoes
        // it. None of them checks whether security is off.
        LoginService.login(sub, true);
    }

    /**
     * Clears the run-as identity.
     */
    public static void clearServletRunAsIdentity() throws ServiceException, jeus.security.base.SecurityException {
        // logout from run-as identity settings.
        LoginService.logout();
    }

    /**
     * Checks a web resource permission against the current policy.
     */
    public static void checkServletAccessPermission(WebResourcePermission perm) throws ServiceException,
            jeus.security.base.SecurityException {
        // The policy id comes from the context on top of the stack, so this check needs a context
        // pushed earlier by setServletSecurityContext for the request being served.
        String id = (String) J2EESecurityUtil.peekSecurityContext().get("jeus.security.policyid");
        LoginService.checkPermission(id, perm);
    }

    /**
     * Checks a web user data permission against the current policy.
     */
    public static void checkServletUserDataPermission(WebUserDataPermission perm) throws ServiceException,
            jeus.security.base.SecurityException {
        LoginService.checkPermission((String) J2EESecurityUtil.peekSecurityContext().get(
                "jeus.security.policyid"), perm);
    }

    /**
     * Logs in a temporary subject built from the domain and principal name, checks a
     * RolePermission for the role against the given policy, then logs out whether the check passes
     * or throws.
     */
    public static void checkServletRolePermission(String policyId, String domainName, String principalName,
            String roleName) throws ServiceException, jeus.security.base.SecurityException {
        if (SecurityInstaller.isSecurityOff())
            return;
        // The login sits before the try, so if it fails, the finally block is not reached and no
        // logout runs for a login that never happened.
        LoginService.login(new Subject(domainName, new PrincipalImpl(principalName)), true);
        try {
            LoginService.checkPermission(policyId, new RolePermission(roleName));
        } catch (ServiceException se) {
            throw se;
        } catch (jeus.security.base.SecurityException se) {
            throw se;
        } finally {
            // Runs after both a passed and a failed check, so the temporary identity never
            // outlives this call.
            LoginService.logout();
        }
    }

    /**
     * Returns the caller's principal, or null for an anonymous caller.
     */
    public static Principal getServletUserPrincipal() throws ServiceException, jeus.security.base.SecurityException {
        Subject sub = LoginService.getCurrentSubject();

        // Anonymous callers report no principal, as an unauthenticated servlet request would.
        if (AnonymousSubject.isAnonymous(sub))
            return null;

        return sub.getPrincipal();

    }

    /**
     * Returns the caller principal stored in the run-as security context.
     */
    public static Principal getServletRunasUserPrincipal() {
        SecurityContext sc = J2EESecurityUtil.peekRunasSecurityContext();
        // No run-as context means no stored caller, so null is returned rather than failing.
        if (sc == null)
            return null;
        return (Principal) sc.get("jeus.security.caller.principal");
    }

    /**
     * Checks a role permission of the current user against the current policy.
     */
    public static void checkServletUserInRole(Permission perm) throws ServiceException,
            jeus.security.base.SecurityException {
        LoginService.checkPermission((String) J2EESecurityUtil.peekSecurityContext().get(
                "jeus.security.policyid"), perm);
    }

    /**
     * Checks a role permission of the caller stored in the run-as security context.
     */
    public static void checkServletRunasUserInRole(Permission perm) throws ServiceException,
            jeus.security.base.SecurityException {
        // Set only after login succeeds, so the finally block logs out only an identity this
        // method logged in.
        boolean loggedIn = false;

        try {
            // login using callerSubject
            SecurityContext sc = J2EESecurityUtil.peekRunasSecurityContext();
            // If no run-as context is found, sc is null and this line throws before any login, so
            // no logout follows.
            Subject caller = (Subject) sc.get("jeus.security.caller.subject");
            LoginService.login(caller);
            loggedIn = true;

            LoginService.checkPermission((String) sc.get("jeus.security.policyid"), perm);

        } finally {
            if (loggedIn)
                LoginService.logout();
        }
    }

    /**
     * Invokes the servlet method.
     */
    public static Object runServletBusinessCode(Object servletInstance, Method servletMethod, Object[] methodArgs)
            throws Throwable {
        // Passes the call straight to J2EESecurityUtil.runCode; exceptions from the servlet method
        // reach the caller as the declared Throwable.
        return J2EESecurityUtil.runCode(servletInstance, servletMethod, methodArgs);
    }

    /**
     * Builds the servlet policy and adds it to the domain.
     */
    public static void addServletPolicy(String policyId, WebAppType j2eeJaxbTree, ContextType jeusJaxbTree,
            String domainName) throws Exception {
        if (SecurityInstaller.isSecurityOff())
            return;

        // The policy is built from both descriptor trees, each read by its own converter, and is
        // then added to the named domain.
        Policy webDPC = J2EESecurityUtil.makePolicy(policyId, j2eeJaxbTree, jeusJaxbTree, new XMLJ2EEWebDDConverter(),
                new XMLJEUSWebDDConverter(), domainName);
        J2EESecurityUtil.addPolicy(webDPC, domainName);
    }

    /**
     * Builds the same policy as addServletPolicy but merges it into the given application policy
     * instead of a domain; registering appDPC is left to the caller.
     */
    public static void addServletPolicyToApp(String policyId, WebAppType j2eeJaxbTree, ContextType jeusJaxbTree,
            Policy appDPC, String domainName) throws Exception {
        if (SecurityInstaller.isSecurityOff())
            return;

        Policy servletDPC = J2EESecurityUtil.makePolicy(policyId, j2eeJaxbTree, jeusJaxbTree, new XMLJ2EEWebDDConverter(),
                new XMLJEUSWebDDConverter(), domainName);
        appDPC.add(servletDPC);
    }

    /**
     * Removes the servlet policy from the domain.
     */
    public static void removeServletPolicy(String policyId, String domainName) throws Exception {
        // Unlike the add methods, this makes no security-off check before removing.
        J2EESecurityUtil.removePolicy(policyId, domainName);
    }

    /**
     * Registers the accounts from accounts.xml under the given path.
     */
    public static void addServletSubjectsToApp(String domainName, String key, String path) throws ServiceException {
        XMLAccountConverter conv = null;
        Subject[] subjects = null;

        // check if file accounts.xml exists.
        File theFile = new File(path + File.separator + "accounts.xml");
        // Without the file nothing is registered or recorded, so a later
        // removeServletSubjectsFromApp finds no entry and returns.
        if (theFile.exists() == false)
            return;

        // A null domain becomes the default application domain; SYSTEM_DOMAIN is skipped entirely.
        // removeServletSubjectsFromApp applies the same rule, so both build the same table key.
        if (domainName == null)
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;
        else if (domainName.equals("SYSTEM_DOMAIN"))
            return;

        try {
            // A converter that cannot be created ends the call silently, with no exception and
            // nothing recorded.
            conv = new XMLAccountConverter(domainName);
        } catch (Exception e) {
            return;
        }

        // unmarshall (accounts.xml -> Subject[])
        try {
            // A parse failure is wrapped in a ServiceException carrying only the cause's text.
            subjects = (Subject[]) conv.unmarshal(theFile);
        } catch (Exception e) {
            throw new ServiceException(e.toString());
        }

        // An uninstalled domain fails here, before the login that the finally below undoes.
        Domain.getDomain(domainName);
        // The repository change runs under the code subject; the logout in the finally block drops
        // that identity again.
        LoginService.loginCodeSubject();
        try {
            AuthenticationRepositoryService.addSubjects(domainName, subjects, false);
        } catch (jeus.security.base.SecurityException se) {
            // the subjects are not recorded for removal
            throw new ServiceException("Failed adding subjects to domain " + domainName, se);
        } finally {
            // Logout failures are swallowed so they cannot hide the result or exception of
            // addSubjects.
            try {
                LoginService.logout();
            } catch (Exception e) {
            }
        }

        // The key joins domain and key, for example "domainA:app1". removeServletSubjectsFromApp
        // must build the same string after the same null-domain substitution. This put is not
        // reached when addSubjects threw a SecurityException.
        subjectsTableForRemove.put(domainName + ":" + key, subjects);
    }

    /**
     * Unregisters the accounts registered for the given key.
     */
    public static void removeServletSubjectsFromApp(String domainName, String key) throws ServiceException {
        // Same normalization as addServletSubjectsToApp; for example a null domain and key "app1"
        // look up DEFAULT_APPLICATION_DOMAIN_NAME + ":app1", the string that add stored.
        if (domainName == null)
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;
        else if (domainName.equals("SYSTEM_DOMAIN"))
            return;

        // get registered account
        Subject[] subjects = (Subject[]) subjectsTableForRemove.remove(domainName + ":" + key);

        // No entry means nothing was recorded for this domain and key, or it was already removed,
        // so there is nothing to undo.
        if (subjects == null)
            return;

        // remove account
        try {
            // The table entry is already gone at this point, so a SecurityException from here on
            // returns quietly with no entry left to retry from.
            LoginService.loginCodeSubject(domainName);
            AuthenticationRepositoryService.removeSubjects(domainName, subjects, false);
        } catch (jeus.security.base.SecurityException se) {
            return;
        } finally {
            try {
                LoginService.logout();
            } catch (Exception e) {
            }
        }
    }

    public static Subject logoutServletCaller() throws ServiceException, jeus.security.base.SecurityException {
        // Returns whatever subject LoginService.logout reports, so a caller can see which identity
        // was dropped.
        return LoginService.logout();
    }

    public static void loginServletCaller(String username, String password) throws ServiceException,
            jeus.security.base.SecurityException {
        // A null domain is later replaced by the default application domain.
        loginServletCaller(null, username, password);
    }

    /**
     * Logs in the caller with user name and password.
     */
    public static void loginServletCaller(String domainName, String username, String password) throws ServiceException,
            jeus.security.base.SecurityException {
        // With security off no subject is built and no login happens, and the caller gets no
        // error.
        if (SecurityInstaller.isSecurityOff())
            return;

        if (domainName == null)
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;

        // create Subject
        Subject sub = null;
        try {
            // Any failure while building the subject, of whatever type, is wrapped in a
            // ServiceException.
            sub = Subject.makeSubject(domainName, username, password);
        } catch (Exception e) {
            throw new ServiceException("Failed creating Subject in loginServletCaller", e);
        }

        // login
        LoginService.login(sub);
    }

    /**
     * Logs in the given caller subject.
     */
    public static void loginServletCaller(Subject caller) throws ServiceException, jeus.security.base.SecurityException {
        LoginService.login(caller);
    }

    /**
     * Logs in the caller using Digest Authentication.
     */

    public static void loginServletCaller(String domainName, String username, String clientDigest, String nonce,
            String nc, String cnonce, String qop, String realm, String md5a2) throws ServiceException,
            jeus.security.base.SecurityException {
        // A null domain becomes the default application domain, as in the password login.
        if (domainName == null)
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;

        // The verification services for digest and certificate logins are created per domain on
        // first use; the node's security server, which checks a container's logins, does so too.
        if (checkDigestService(domainName) == false)
            throw new ServiceException("Failed to create or check services associated with the digest");

        // create Subject
        Subject loginUser = null;
        CredentialFactory factory = null;
        try {
            // No password is given, since the credential comes from the digest factory set up
            // below.
            loginUser = Subject.makeSubject(domainName, username, null);
        } catch (Exception e) {
            throw new ServiceException("Failed creating Subject in loginServletCaller", e);
        }

        // create the digest credential factory
        try {
            // If the factory cannot be created, the failure is printed and the method returns
            // without logging in or throwing, so the caller keeps its current identity.
            factory = new PasswordWithMD5Factory();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The client's digest response goes in under "password", next to the digest exchange
        // values the factory uses to build its credential.
        factory.setProperty("password", clientDigest);
        factory.setProperty("nonce", nonce);
        factory.setProperty("nc", nc);
        factory.setProperty("cnonce", cnonce);
        factory.setProperty("qop", qop);
        factory.setProperty("realm", realm);
        factory.setProperty("md5a2", md5a2);

        // The factory is kept on the subject, and the credential it produces is also added to the
        // subject's private credentials.
        loginUser.getCredentialFactories().add(factory);

        try {
            loginUser.getPrivateCredentials().add(factory.getCredential());
        } catch (CredentialFactoryException e) {
            e.printStackTrace();
            // Only the user name goes into the message; the printed stack trace keeps the factory
            // error.
            throw new jeus.security.base.SecurityException("failed to add credentials(" + username + ")");
        }

        loginUser.setDomainName(domainName);

        // login using digested subject
        LoginService.login(loginUser);
    }
    
    /**
     * Certificate login: after the certificate services are ensured, a subject with no principal
     * carries the client's certificate chain as public credentials.
     */
    public static void loginServletCaller(String domainName, X509Certificate[] certs) throws ServiceException,
    jeus.security.base.SecurityException {
        if (domainName == null)
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;
        
        if (checkClientCertService(domainName) == false)
            throw new ServiceException("Failed to create or check services associated with the certificate");
        
        Subject loginUser = new Subject(domainName, null);
        // Arrays.asList throws on a null array, so callers must pass the chain itself.
        loginUser.getPublicCredentials().addAll(Arrays.asList(certs));
        loginUser.setDomainName(domainName);        
        LoginService.login(loginUser);
        
    }
    
    /**
     * Creates the digest verification service for a domain once. The flag is checked without the
     * lock first and again inside it, so concurrent callers create at most one service per domain.
     * The service is added before create and removed if create fails, and the flag is set only
     * after success, so a failed attempt leaves the domain as it was and the next call tries
     * again.
     */
    public static boolean checkDigestService(String domainName) {
        Service service;
        Domain domain = null;
        try {
            domain = Domain.getDomain(domainName);
        } catch (ServiceException e) {
            e.printStackTrace();
            return false;
        }

        if (domain.isEnableDigistService())
            return true;

        // The lock is the Domain object itself, so checkClientCertService also serializes on it.
        synchronized (domain) {
            if (domain.isEnableDigistService())
                return true;

            service = new PasswordWithMD5VerificationService();
            domain.addService(service);
            try {
                service.create(true);
            } catch (ServiceException e) {
                e.printStackTrace();
                domain.removeService(service);
                return false;
            } catch (jeus.security.base.SecurityException e) {
                e.printStackTrace();
                domain.removeService(service);
                return false;
            }
            domain.setEnableDigistService(true);
            return true;
        }
    }
    
    /**
     * Like checkDigestService, but two services must be created in order. If the identity
     * assertion service fails, the certificate service already created is destroyed and removed,
     * so the domain never keeps only one of the pair and the flag stays false.
     */
    private static boolean checkClientCertService(String domainName) {
        Service certVerificationService;
        Service identityAssertionService;
        Domain domain = null;
        try {
            domain = Domain.getDomain(domainName);
        } catch (ServiceException e) {
            e.printStackTrace();
            return false;
        }
        
        if (domain.isEnableClientCertService())
            return true;
        
        synchronized (domain) {
            if (domain.isEnableClientCertService())
                return true;
            
            certVerificationService = new X509CertificateVerificationService();
            domain.addService(certVerificationService);
            try {
                certVerificationService.create(true);
            } catch (ServiceException e) {
                e.printStackTrace();
                domain.removeService(certVerificationService);
                return false;
            } catch (jeus.security.base.SecurityException e) {
                e.printStackTrace();
                domain.removeService(certVerificationService);
                return false;
            }
            
            identityAssertionService = new DefaultIdentityAssertionService();
            domain.addService(identityAssertionService);
            try {
                identityAssertionService.create(true);
            } catch (ServiceException e) {
                e.printStackTrace();
                domain.removeService(identityAssertionService);
                // The certificate service was created successfully, so it is destroyed as well as
                // removed.
                certVerificationService.destroy();
                domain.removeService(certVerificationService);
                return false;
            } catch (jeus.security.base.SecurityException e) {
                e.printStackTrace();
                domain.removeService(identityAssertionService);
                certVerificationService.destroy();
                domain.removeService(certVerificationService);
                return false;
            }
            
            domain.setEnableClientCertService(true);
            return true;
        }
        
    }

    /**
     * Reports whether the current subject is the code subject, the identity used for the account
     * changes above.
     */
    public static boolean isCodeSubject() throws jeus.security.base.SecurityException, ServiceException {
        Subject subject = LoginService.getCurrentSubject();
        return CodeSubject.isCode(subject);
    }

    public static boolean isAnonymousSubject() throws jeus.security.base.SecurityException, ServiceException {
        // Tests the subject's class, unlike getServletUserPrincipal, which asks
        // AnonymousSubject.isAnonymous.
        return (LoginService.getCurrentSubject() instanceof AnonymousSubject);
    }

    /**
     * Returns the current subject, or null if it cannot be obtained.
     */
    public static Subject getCurrentSubject() {
        // Errors are printed and turned into null, so callers must handle a null subject instead
        // of an exception.
        try {
            return LoginService.getCurrentSubject();
        } catch (ServiceException e) {
            e.printStackTrace();
            return null;
        } catch (jeus.security.base.SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
