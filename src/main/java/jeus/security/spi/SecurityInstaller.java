package jeus.security.spi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.security.SecurityMo;
import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.Service;
import jeus.security.impl.aznrep.DBRealmAuthorizationRepositoryService;
import jeus.security.impl.installer.XMLSecurityConverterFromJeusDD;
import jeus.security.impl.installer.XMLSecurityConverterFromSecurityManager;
import jeus.security.impl.login.ClientLoginService;
import jeus.security.util.Constants;
import jeus.xml.binding.jeusDD.EmptyType;
import jeus.xml.binding.jeusDD.RepositoryServiceType;
import jeus.xml.binding.jeusDD.SecurityDomainType;
import jeus.xml.binding.jeusDD.SubjectValidationType;

/**
 * Installs the security of a process from its Environment and tells the rest of the process how
 * it stands. Until security is installed, only the code subject passes the checks.
 */
public class SecurityInstaller {
    private static final String DEFAULT_DOMAIN_NAME_PROPERTY = "jeus.security.default.domainName";

    private static volatile Environment environment;
    private static boolean installed;
    private static J2EEManagedObject securityMBean;

    /**
     * Installs security with the given configuration. With securitySwitch false, security is off:
     * every check passes.
     */
    public static synchronized void installSecurity(Environment env) throws Exception {
        if (installed) {
            throw new IllegalStateException("security is already installed");
        }
        environment = env;
        env.startTime = System.currentTimeMillis();
        installed = true;
        try {
            if (env.master) {
                installDomains(env);
            } else if (env.hostNames.length > 0) {
                installClientDomains(env);
            }
        } catch (Exception e) {
            uninstallSecurity();
            throw e;
        }
    }

    /**
     * Builds the domains of the node manager: those of a legacy security-manager file in the
     * security directory, those of the configuration (createDomain over the domains map), and
     * the system and default domains with the default services when neither names them. The
     * system domain also gets the security server.
     */
    private static void installDomains(Environment env) throws Exception {
        Map map = env.getDomainsInfoMap();
        File legacy = new File(env.baseSecurityConfigurationDirectory, Constants.DEFAULT_SECURITY_MANAGER_FILE_NAME);
        if (legacy.exists()) {
            new XMLSecurityConverterFromSecurityManager(env).unmarshal(legacy);
        }
        Set names = new LinkedHashSet();
        names.add(Domain.SYSTEM_DOMAIN_NAME);
        names.addAll(Arrays.asList(env.domains));
        names.addAll(map.keySet());
        names.add(env.defaultDomainName);
        names.add(getDefaultDomainName());
        XMLSecurityConverterFromJeusDD converter = new XMLSecurityConverterFromJeusDD();
        List domains = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            String name = (String) it.next();
            Object info = map.get(name);
            Domain domain;
            if (info instanceof Domain) {
                domain = (Domain) info;
            } else {
                if (info == null) {
                    SecurityDomainType type = new SecurityDomainType();
                    type.setName(name);
                    // expired subjects are refused in a domain the configuration leaves out
                    SubjectValidationType validation = new SubjectValidationType();
                    validation.setDefaultSubjectValidationService(new EmptyType());
                    type.setSubjectValidation(validation);
                    map.put(name, type);
                }
                domain = converter.createDomain(map, name, "");
            }
            if (name.equals(Domain.SYSTEM_DOMAIN_NAME)) {
                domain.addService((Service) Class.forName(Constants.DEFAULT_SERVER_NETWORK_SERVICE_CLASSNAME)
                        .getDeclaredConstructor().newInstance());
            }
            Domain.addDomain(domain);
            domains.add(domain);
        }
        createServices(domains);
    }

    /**
     * A client or engine container: its domains log subjects in through the security server of
     * the configuration's node and take the node's stored policies.
     */
    private static void installClientDomains(Environment env) throws Exception {
        Set names = new LinkedHashSet();
        names.add(Domain.SYSTEM_DOMAIN_NAME);
        names.addAll(Arrays.asList(env.domains));
        names.add(getDefaultDomainName());
        List domains = new ArrayList();
        for (Iterator it = names.iterator(); it.hasNext();) {
            Domain domain = Domain.getDomain((String) it.next());
            if (domain.getName().equals(Domain.SYSTEM_DOMAIN_NAME)) {
                domain.addService((Service) Class.forName(Constants.DEFAULT_CLIENT_NETWORK_SERVICE_CLASSNAME)
                        .getDeclaredConstructor().newInstance());
            }
            domain.addService(new ClientLoginService());
            // the node's policies, read from the same config, decide what the subjects may do here
            domain.addService(storedPolicy((SecurityDomainType) env.getDomainsInfoMap().get(domain.getName())));
            domains.add(domain);
        }
        createServices(domains);
    }

    /**
     * The repository of a domain's stored policy here: the database policy of a data source the
     * configuration names by export name, read from its tables as on the node, else the policies
     * file.
     */
    private static Service storedPolicy(SecurityDomainType type) {
        RepositoryServiceType repository = type == null || type.getAuthorization() == null ? null
                : type.getAuthorization().getRepositoryService();
        if (repository == null || repository.getDatabaseRepository() == null
                || repository.getDatabaseRepository().getDatasourceExportName() == null) {
            return new jeus.security.impl.aznrep.XMLPersistedDistributedMemoryAuthorizationRepositoryService();
        }
        Service service = new DBRealmAuthorizationRepositoryService();
        service.setProperty("export-name", repository.getDatabaseRepository().getDatasourceExportName());
        return service;
    }

    /** Creates the network services first, as the repositories ask the other nodes at create. */
    private static void createServices(List domains) throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            for (Iterator d = domains.iterator(); d.hasNext();) {
                for (Iterator s = ((Domain) d.next()).getServices().iterator(); s.hasNext();) {
                    Service service = (Service) s.next();
                    if ((service instanceof NetworkService) == (pass == 0)) {
                        service.create(true);
                    }
                }
            }
        }
    }

    public static synchronized void uninstallSecurity() {
        if (securityMBean != null) {
            securityMBean.destroyMBean();
            securityMBean = null;
        }
        installed = false;
        environment = null;
        Domain.removeAllDomains();
    }

    /**
     * Registers the security service MBean under the given manager or server MBean, named as
     * that one.
     */
    public static synchronized void registerMBean(ObjectName parent) throws Exception {
        securityMBean = SecurityMo.createMBean(parent.getKeyProperty("name"), parent);
    }

    public static synchronized boolean isSecurityInstalled() {
        return installed;
    }

    /** true when security is installed with its switch off */
    public static synchronized boolean isSecurityOff() {
        return installed && !environment.securitySwitch;
    }

    /** turns every check off in an installed security */
    public static synchronized void disableSecurity() {
        if (installed) {
            environment.securitySwitch = false;
        }
    }

    /**
     * the installed configuration, or the master configuration before installation; it does not
     * wait for an install, which asks the other nodes for theirs
     */
    public static Environment getEnvironment() {
        Environment env = environment;
        return env != null ? env : Environment.getMasterConfiguration();
    }

    /** whether the domain is one of the installed configuration's domains */
    public static synchronized boolean isDomainConfigured(String domainName) {
        return installed && Arrays.asList(environment.domains).contains(domainName);
    }

    /**
     * The domain of subjects that name none: the system property
     * jeus.security.default.domainName, else the configuration's default.
     */
    public static String getDefaultDomainName() {
        String name = System.getProperty(DEFAULT_DOMAIN_NAME_PROPERTY);
        return name != null ? name : getEnvironment().defaultDomainName;
    }
}
