package jeus.security.base;

import java.security.KeyStore;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jeus.security.impl.login.JeusSecurityConfiguration;
import jeus.security.resource.CacheInfo;
import jeus.security.resource.Password;
import jeus.security.resource.RolePermission;
import jeus.security.resource.SystemPassword;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.CredentialVerificationService;
import jeus.security.spi.IdentityAssertionService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;

/**
 * A security domain: it holds its services (subject repository, verification and identity
 * assertion services) and the policies of the applications deployed in it, authenticates the
 * subjects that log in to it and decides what they are granted.
 */
public class Domain {
    public static final String SYSTEM_DOMAIN_NAME = "SYSTEM_DOMAIN";
    public static final String DEFAULT_APPLICATION_DOMAIN_NAME = "DEFAULT_APPLICATION_DOMAIN";

    private static final Map domains = new HashMap();

    private final String name;
    private final List services = new CopyOnWriteArrayList();
    private final List policies = new CopyOnWriteArrayList();
    private volatile boolean enableDigestService;
    private volatile boolean enableClientCertService;
    private volatile CacheInfo cacheInfo;
    private String description;
    private KeyStore keyStore;
    private char[] keyStorePass;
    private String keyStorePath;
    private char[] keyStoreKeyPass;
    private String keyStoreAlias;
    private KeyStore trustStore;
    private char[] trustStorePass;
    private String trustStorePath;
    private JeusSecurityConfiguration loginConfig;

    private Domain(String name) {
        this.name = name;
    }

    /**
     * A domain built from its configuration by an installer; it is not one of the domains
     * getDomain knows until the installer's caller puts it there.
     */
    public Domain(String name, String description) {
        this.name = name;
        this.description = description;
    }

    /**
     * The domain of the name. The system domain, the default application domain and the domains
     * of the installed configuration come into being when first asked for; any other name fails.
     */
    public static Domain getDomain(String name) throws ServiceException {
        if (name == null) {
            name = SecurityInstaller.getDefaultDomainName();
        }
        synchronized (domains) {
            Domain domain = (Domain) domains.get(name);
            if (domain == null) {
                if (!name.equals(SYSTEM_DOMAIN_NAME) && !name.equals(DEFAULT_APPLICATION_DOMAIN_NAME)
                        && !name.equals(SecurityInstaller.getDefaultDomainName())
                        && !SecurityInstaller.isDomainConfigured(name)) {
                    throw new ServiceException("security domain " + name + " is not installed");
                }
                domain = new Domain(name);
                domains.put(name, domain);
            }
            return domain;
        }
    }

    /** Makes the domain, built by an installer, the one getDomain gives for its name. */
    public static void addDomain(Domain domain) {
        synchronized (domains) {
            domains.put(domain.getName(), domain);
        }
    }

    /** Destroys the services of every domain and forgets the domains. */
    public static void removeAllDomains() {
        List all;
        synchronized (domains) {
            all = new ArrayList(domains.values());
            domains.clear();
        }
        for (Iterator it = all.iterator(); it.hasNext();) {
            Domain domain = (Domain) it.next();
            for (Iterator s = domain.services.iterator(); s.hasNext();) {
                domain.removeService((Service) s.next());
            }
        }
    }

    public String getName() {
        return name;
    }

    /** the subject cache settings of this domain, null until set */
    public CacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(CacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    /** the key store of this domain's keys, with its password, path, key password and alias */
    public void setKeyStore(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    public KeyStore getKeyStore() {
        return keyStore;
    }

    public char[] getKeyStorePass() {
        return keyStorePass;
    }

    public void setKeyStorePass(char[] keyStorePass) {
        this.keyStorePass = keyStorePass;
    }

    public void setKeyStorePath(String keyStorePath) {
        this.keyStorePath = keyStorePath;
    }

    public void setKeyStoreKeyPass(char[] keyStoreKeyPass) {
        this.keyStoreKeyPass = keyStoreKeyPass;
    }

    public void setKeyStoreAlias(String keyStoreAlias) {
        this.keyStoreAlias = keyStoreAlias;
    }

    /** the trust store of this domain, with its password and path */
    public void setTrustStore(KeyStore trustStore) {
        this.trustStore = trustStore;
    }

    public KeyStore getTrustStore() {
        return trustStore;
    }

    public void setTrustStorePass(char[] trustStorePass) {
        this.trustStorePass = trustStorePass;
    }

    public void setTrustStorePath(String trustStorePath) {
        this.trustStorePath = trustStorePath;
    }

    /** the JAAS login configuration of this domain, null unless it logs in through JAAS */
    public JeusSecurityConfiguration getLoginConfig() {
        return loginConfig;
    }

    public void setLoginConfig(JeusSecurityConfiguration loginConfig) {
        this.loginConfig = loginConfig;
    }

    /** Adds the service; a subject repository becomes the one of this domain. */
    public void addService(Service service) {
        service.setDomain(this);
        services.add(service);
        if (service instanceof AuthenticationRepositoryService) {
            ((AuthenticationRepositoryService) service).install(name);
        }
    }

    /** Takes the service out of this domain and destroys it. */
    public void removeService(Service service) {
        if (services.remove(service)) {
            if (service instanceof AuthenticationRepositoryService) {
                ((AuthenticationRepositoryService) service).uninstall(name);
            }
            service.destroy();
            service.setDomain(null);
        }
    }

    /** the services of this domain, in the order they were added */
    public List getServices() {
        return new ArrayList(services);
    }

    /** the services of this domain of the given type, in the order they were added */
    public List getServices(Class type) {
        List result = new ArrayList();
        for (Iterator it = services.iterator(); it.hasNext();) {
            Object s = it.next();
            if (type.isInstance(s)) {
                result.add(s);
            }
        }
        return result;
    }

    /** whether the digest verification service has been added and created */
    public boolean isEnableDigistService() {
        return enableDigestService;
    }

    public void setEnableDigistService(boolean enable) {
        this.enableDigestService = enable;
    }

    /** whether the client certificate services have been added and created */
    public boolean isEnableClientCertService() {
        return enableClientCertService;
    }

    public void setEnableClientCertService(boolean enable) {
        this.enableClientCertService = enable;
    }

    public void addPolicy(Policy policy) {
        policies.add(policy);
    }

    /** Removes the resource policy of the context id from the policies holding it. */
    public void removePolicy(String contextId) {
        for (Iterator it = policies.iterator(); it.hasNext();) {
            Policy policy = (Policy) it.next();
            if (policy.getResourcePolicy(contextId) != null) {
                policy.removeResourcePolicy(contextId);
                if (policy.getResourcePolicyIds().isEmpty()) {
                    policies.remove(policy);
                }
            }
        }
    }

    /**
     * Whether the subject holds the permission under the policy of the context id (null: the
     * default context): some policy of this domain holding that context grants it, or gives it to
     * a role that the domain's database policy gives the subject.
     */
    public boolean isGranted(String contextId, Subject subject, Permission permission) {
        String id = contextId == null ? Policy.DEFAULT_CONTEXT_ID : contextId;
        for (Iterator it = policies.iterator(); it.hasNext();) {
            Policy policy = (Policy) it.next();
            PermissionMap resources = policy.getResourcePolicy(id);
            if (resources != null
                    && (policy.isGranted(id, subject, permission) || isGrantedByStoredRoles(resources, subject, permission))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the role policy of the domain's database policy, read from its tables now (so that
     * assignrole and unassignrole on the node count here at the next request), gives the subject a
     * role the resources give the permission to.
     */
    private boolean isGrantedByStoredRoles(PermissionMap resources, Subject subject, Permission permission) {
        if (resources.checkPermission(permission).equals(PermissionMap.EXCLUDED)) {
            return false;
        }
        for (Iterator it = policies.iterator(); it.hasNext();) {
            Object stored = it.next();
            if (stored instanceof JeusDBPolicyImpl) {
                Policy roles = new Policy();
                roles.setRolePolicy(((JeusDBPolicyImpl) stored).getRolePolicy());
                for (Iterator r = resources.getCheckedReversePermissionImplies(permission).iterator(); r.hasNext();) {
                    if (roles.isGranted(null, subject, new RolePermission((Role) r.next()))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Authenticates the subject: names it through the identity assertion services when it has
     * no principal, finds the stored subject of that name in the domain's repository and has its
     * credentials verified (a password here, other kinds by the verification services).
     *
     * @return the stored subject, which carries the user's groups
     */
    public Subject authenticate(Subject given) throws SecurityException {
        if (SystemPassword.checkSystemPassword(given)) {
            return given;
        }
        String userName = given.getPrincipal() == null ? null : given.getPrincipal().getName();
        if (userName == null) {
            for (Iterator it = getServices(IdentityAssertionService.class).iterator(); userName == null && it.hasNext();) {
                userName = ((IdentityAssertionService) it.next()).assertIdentity(given);
            }
            if (userName == null) {
                throw new SecurityException("cannot authenticate a subject without identity in domain " + name);
            }
        }

        Subject stored;
        LoginService.loginCodeSubject();
        try {
            stored = AuthenticationRepositoryService.getSubject(name, userName);
        } finally {
            LoginService.logout();
        }
        if (stored == null) {
            throw new SecurityException("no user " + userName + " in domain " + name);
        }

        boolean verified = verifyPasswords(given, stored);
        for (Iterator it = getServices(CredentialVerificationService.class).iterator(); !verified && it.hasNext();) {
            verified = ((CredentialVerificationService) it.next()).verify(given, stored);
        }
        if (!verified) {
            throw new SecurityException("wrong credentials for user " + userName + " in domain " + name);
        }
        if (stored.getDomainName() == null) {
            stored.setDomainName(name);
        }
        return stored;
    }

    /** whether a Password the subject gives is one of the stored subject's */
    public static boolean verifyPasswords(Subject given, Subject stored) throws SecurityException {
        List storedPasswords = getPasswords(stored);
        for (Iterator it = given.getPrivateCredentials().iterator(); it.hasNext();) {
            Object credential = it.next();
            if (!(credential instanceof Password)) {
                continue;
            }
            String plain = ((Password) credential).getPlainPassword();
            for (Iterator s = storedPasswords.iterator(); s.hasNext();) {
                Password password = (Password) s.next();
                String storedText = password.getPlainPassword();
                if (storedText.regionMatches(true, 0, "{SHA}", 0, 5)) {
                    try {
                        if (storedText.substring(5).equals(EncryptionUtil.createPasswordHash("SHA", plain))) {
                            return true;
                        }
                    } catch (Exception e) {
                        throw new SecurityException("cannot hash the password", e);
                    }
                } else if (password.verify(plain)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** the stored subject's passwords: its Password credentials and those its factories make */
    public static List getPasswords(Subject stored) throws SecurityException {
        List result = new ArrayList();
        for (Iterator it = stored.getPrivateCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof Password) {
                result.add(o);
            }
        }
        for (Iterator it = stored.getCredentialFactories().iterator(); it.hasNext();) {
            try {
                Object o = ((CredentialFactory) it.next()).getCredential();
                if (o instanceof Password) {
                    result.add(o);
                }
            } catch (CredentialFactoryException e) {
                throw new SecurityException("cannot read the stored credential of " + stored, e);
            }
        }
        return result;
    }
}
