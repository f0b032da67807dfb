package jeus.security.spi;

import java.util.HashMap;
import java.util.Map;

import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;

/**
 * The store of the subjects (users, their principals and credentials) of a security domain. The
 * static methods ask the repository of the current subject's domain, or of the default domain.
 */
public abstract class AuthenticationRepositoryService {
    private static final Map services = new HashMap();

    /** Makes this the repository of the domain. */
    public void install(String domainName) {
        synchronized (services) {
            services.put(domainName, this);
        }
    }

    /** Takes this repository out of the domain. */
    public void uninstall(String domainName) {
        synchronized (services) {
            if (services.get(domainName) == this) {
                services.remove(domainName);
            }
        }
    }

    /** the subject of the given name, or null */
    public static Subject getSubject(String name) throws ServiceException, SecurityException {
        return getService().doGetSubject(name);
    }

    /** the stored subject whose main principal is that of the given one, or null */
    public static Subject getSubject(Subject subject) throws ServiceException, SecurityException {
        return getService().doGetSubject(subject);
    }

    protected abstract Subject doGetSubject(String name) throws ServiceException, SecurityException;

    protected abstract Subject doGetSubject(Subject subject) throws ServiceException, SecurityException;

    private static AuthenticationRepositoryService getService() throws ServiceException {
        Subject current = LoginService.getLatestUserSubject();
        String domain = current == null || current.getDomainName() == null
                ? SecurityInstaller.getDefaultDomainName() : current.getDomainName();
        synchronized (services) {
            AuthenticationRepositoryService service = (AuthenticationRepositoryService) services.get(domain);
            if (service == null) {
                throw new ServiceException("no authentication repository service is installed in domain " + domain);
            }
            return service;
        }
    }
}
