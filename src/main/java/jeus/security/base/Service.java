package jeus.security.base;

import java.util.Enumeration;
import java.util.Properties;

import jeus.security.spi.LoginService;

/**
 * A security service of a domain: a subject repository, a verification or identity assertion
 * service. A domain holds its services; a service is configured by properties and works between
 * create and destroy.
 */
public abstract class Service {
    private final Properties properties = new Properties();
    private Domain domain;
    private boolean created;

    public void setProperty(String key, String value) {
        properties.setProperty(key, value);
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    /** the names of this service's properties */
    public Enumeration propertyNames() {
        return properties.propertyNames();
    }

    /** the domain holding this service, or null */
    public Domain getDomain() {
        return domain;
    }

    void setDomain(Domain domain) {
        this.domain = domain;
    }

    public boolean isCreated() {
        return created;
    }

    /** Creates the service; only the server's own code may. */
    public void create() throws ServiceException, SecurityException {
        create(false);
    }

    /**
     * Creates the service once; trusted: on the server's own behalf, without asking who the
     * current subject is.
     */
    public synchronized void create(boolean trusted) throws ServiceException, SecurityException {
        if (created) {
            return;
        }
        if (!trusted) {
            try {
                LoginService.checkCodeSubject();
            } catch (java.lang.SecurityException e) {
                throw new SecurityException(e.getMessage());
            }
        }
        doCreate();
        created = true;
    }

    public synchronized void destroy() {
        if (created) {
            created = false;
            doDestroy();
        }
    }

    protected void doCreate() throws ServiceException, SecurityException {
    }

    protected void doDestroy() {
    }
}
