package jeus.security.spi;

import java.security.Permission;
import java.security.Principal;
import java.util.LinkedList;
import java.util.List;

import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Service;
import jeus.security.base.Subject;

/**
 * Who acts on the current thread: logins stack up per thread and each logout removes the latest
 * one. Permission checks ask about the latest subject. The code subject may do everything; when
 * security is off, so may everyone. A user subject is authenticated by its security domain (its
 * repository and verification services) and is granted what the domain's policies grant it. A
 * domain that holds a login service (a ClientLoginService in a process that authenticates
 * through the node's security server, a ServerLoginService in the node manager) logs its
 * subjects in and checks their permissions through it.
 */
public class LoginService extends Service {
    private static final ThreadLocal<LinkedList<Subject>> subjects = new ThreadLocal<LinkedList<Subject>>() {
        protected LinkedList<Subject> initialValue() {
            return new LinkedList<Subject>();
        }
    };

    /** Authenticates the subject and makes it the current one. */
    public static void login(Subject subject) throws SecurityException {
        login(subject, false);
    }

    /**
     * Makes the subject the current one; unless trusted, it is authenticated first. Trusted
     * logins are for server code that only asks what a known subject may do.
     */
    public static void login(Subject subject, boolean trusted) throws SecurityException {
        if (subject == null) {
            throw new SecurityException("no subject to log in");
        }
        LoginService service = getService(subject.getDomainName());
        if (service != null) {
            service.doLogin(subject, trusted);
            return;
        }
        if (!trusted) {
            subject = authenticate(subject);
        }
        subjects.get().addLast(subject);
    }

    /** Makes the code subject the current one. */
    public static void loginCodeSubject() {
        subjects.get().addLast(CodeSubject.getInstance());
    }

    /**
     * Makes the code subject the current one, to act on the given domain (e.g. to change its
     * repository); fails when the domain is not installed.
     */
    public static void loginCodeSubject(String domainName) throws SecurityException {
        Domain.getDomain(domainName);
        loginCodeSubject();
    }

    /** Removes the latest login of the thread and returns its subject. */
    public static Subject logout() throws SecurityException {
        LinkedList<Subject> stack = subjects.get();
        if (stack.isEmpty()) {
            throw new SecurityException("no subject is logged in");
        }
        if (!CodeSubject.isCode(stack.getLast())) {
            LoginService service = getService(stack.getLast().getDomainName());
            if (service != null) {
                return service.doLogout();
            }
        }
        return stack.removeLast();
    }

    /** the latest subject of the thread, or null */
    public static Subject getCurrentSubject() throws SecurityException {
        LinkedList<Subject> stack = subjects.get();
        return stack.isEmpty() ? null : stack.getLast();
    }

    /** the main principal of the current subject, or null */
    public static Principal getCurrentPrincipal() throws SecurityException {
        Subject subject = getCurrentSubject();
        return subject == null ? null : subject.getPrincipal();
    }

    /** the latest subject of the thread that is not the code subject, or null */
    public static Subject getLatestUserSubject() {
        LinkedList<Subject> stack = subjects.get();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!CodeSubject.isCode(stack.get(i))) {
                return stack.get(i);
            }
        }
        return null;
    }

    /**
     * Refuses (with java.lang.SecurityException) unless the current subject is the code subject
     * or security is off.
     */
    public static void checkCodeSubject() {
        LinkedList<Subject> stack = subjects.get();
        Subject current = stack.isEmpty() ? null : stack.getLast();
        if (!SecurityInstaller.isSecurityOff() && !CodeSubject.isCode(current)) {
            throw new java.lang.SecurityException("only the server's own code may do this: " + current);
        }
    }

    /** Refuses unless the current subject holds the permission. */
    public static void checkPermission(Permission permission) throws SecurityException {
        checkPermission(null, permission);
    }

    /**
     * Refuses unless the current subject holds the permission under the policy of the given id
     * (null: the domain's default policy).
     */
    public static void checkPermission(String policyId, Permission permission) throws SecurityException {
        if (SecurityInstaller.isSecurityOff()) {
            return;
        }
        Subject subject = getCurrentSubject();
        if (CodeSubject.isCode(subject)) {
            return;
        }
        LoginService service = subject == null ? null : getService(subject.getDomainName());
        if (service != null) {
            service.doCheckPermission(policyId, permission);
            return;
        }
        if (subject != null && Domain.getDomain(subject.getDomainName()).isGranted(policyId, subject, permission)) {
            return;
        }
        throw new SecurityException((subject == null ? "no subject" : subject.toString())
                + " is not granted " + permission + (policyId == null ? "" : " under policy " + policyId));
    }

    /** the subject as its domain knows it, once its credentials are verified */
    private static Subject authenticate(Subject subject) throws SecurityException {
        if (subject == CodeSubject.getInstance() || SecurityInstaller.isSecurityOff()) {
            return subject;
        }
        return Domain.getDomain(subject.getDomainName()).authenticate(subject);
    }

    /** the login service of the domain, null when it has none */
    private static LoginService getService(String domainName) throws SecurityException {
        List services = Domain.getDomain(domainName).getServices(LoginService.class);
        return services.isEmpty() ? null : (LoginService) services.get(0);
    }

    /** Logs the subject in through this service: authenticated unless trusted. */
    protected void doLogin(Subject subject, boolean trusted) throws ServiceException, SecurityException {
        doForceLogin(trusted ? subject : authenticate(subject));
    }

    /** Makes the subject the current one without authenticating it. */
    protected void doForceLogin(Subject subject) {
        subjects.get().addLast(subject);
    }

    protected Subject doLogout() {
        return subjects.get().removeLast();
    }

    protected Subject doGetCurrentSubject() {
        LinkedList<Subject> stack = subjects.get();
        return stack.isEmpty() ? null : stack.getLast();
    }

    /** Refuses unless the current subject holds the permission under the policy of the id. */
    protected void doCheckPermission(String contextId, Permission permission) throws ServiceException,
            SecurityException {
        Subject subject = getCurrentSubject();
        if (!Domain.getDomain(subject.getDomainName()).isGranted(contextId, subject, permission)) {
            throw new SecurityException(subject + " is not granted " + permission);
        }
    }
}
