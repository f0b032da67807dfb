package jeus.security.base;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import jeus.util.VirtualDNS;
import jeus.util.properties.JeusPropertyValues;

/**
 * The security configuration of a process: its domains, the security servers of the nodes, and
 * whether security is on. The server fills the master configuration from JEUSMain.xml before it
 * installs security with it.
 */
public class Environment implements Serializable {
    private static Environment masterConfiguration;

    private static Environment slaveConfiguration;

    /** true for the configuration of this process, false for one received from another node */
    public boolean master;

    /** when security was installed with this configuration (ms since the epoch), -1 until then */
    public long startTime = -1;

    /** whether the security servers use non-blocking I/O */
    public boolean enableNIO;

    /** the names of the configured security domains, in the order of the configuration file */
    public String[] domains = new String[0];

    /** host names of the nodes' security servers, and their ports at the same index */
    public String[] hostNames = new String[0];
    public int[] remoteBaseSecurityPorts = new int[0];

    /** false turns every permission check and authentication off */
    public boolean securitySwitch = true;

    /** the domain of subjects that name none */
    public String defaultDomainName = "DEFAULT_APPLICATION_DOMAIN";

    /** the directory holding one subdirectory of files per domain: config/<node>/security */
    public String baseSecurityConfigurationDirectory = JeusPropertyValues.JEUS_CONFIG_HOME + File.separator
            + VirtualDNS.LOCAL_VIRTUALNAME + File.separator + "security";

    /** the class of the callback handler that asks a user for what a JAAS login needs */
    public String jaasCallbackHandler;

    private int retries;

    /** domain name -> its configuration (a security-domain binding, later the installed Domain) */
    private transient Map domainsInfoMap = new HashMap();

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        domainsInfoMap = new HashMap();
    }

    public static synchronized Environment getMasterConfiguration() {
        if (masterConfiguration == null) {
            masterConfiguration = new Environment();
            masterConfiguration.master = true;
        }
        return masterConfiguration;
    }

    /**
     * The configuration of an engine container: it uses the security server of its node manager,
     * at the node's host and base port + 6 (as the node manager counts the security port).
     */
    public static synchronized Environment getSlaveConfiguration() {
        if (slaveConfiguration == null) {
            slaveConfiguration = new Environment();
            String real = VirtualDNS.getRealNodeName(VirtualDNS.LOCAL_VIRTUALNAME);
            int index = real.lastIndexOf(':');
            slaveConfiguration.hostNames = new String[] {real.substring(0, index)};
            slaveConfiguration.remoteBaseSecurityPorts = new int[] {Integer.parseInt(real.substring(index + 1).trim()) + 6};
        }
        return slaveConfiguration;
    }

    /** how often a security server connection is tried again */
    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getRetries() {
        return retries;
    }

    public Map getDomainsInfoMap() {
        return domainsInfoMap;
    }

    /**
     * A configuration for a client process that authenticates through the security server of
     * one node: the local host's security server (base port + 6), until the caller names another.
     */
    public static Environment getBasicLocalAuthClientConfiguration() {
        Environment env = new Environment();
        env.hostNames = new String[] {"localhost"};
        env.remoteBaseSecurityPorts = new int[] {jeus.util.JeusPort.JeusBase + 6};
        return env;
    }
}
