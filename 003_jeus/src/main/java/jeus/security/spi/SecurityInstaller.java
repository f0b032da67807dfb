package jeus.security.spi;

import java.util.Arrays;

import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.security.SecurityMo;
import jeus.security.base.Domain;
import jeus.security.base.Environment;

/**
 * Installs the security of a process from its Environment and tells the rest of the process how
 * it stands. Until security is installed, only the code subject passes the checks.
 */
public class SecurityInstaller {
    private static final String DEFAULT_DOMAIN_NAME_PROPERTY = "jeus.security.default.domainName";

    private static Environment environment;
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

    /** the installed configuration, or the master configuration before installation */
    public static synchronized Environment getEnvironment() {
        return installed ? environment : Environment.getMasterConfiguration();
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
