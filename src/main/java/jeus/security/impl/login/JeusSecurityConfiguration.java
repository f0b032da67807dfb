package jeus.security.impl.login;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;

import jeus.xml.binding.jeusDD.ControlFlagType;
import jeus.xml.binding.jeusDD.JaasLoginConfigType;
import jeus.xml.binding.jeusDD.LoginModuleType;
import jeus.xml.binding.jeusDD.OptionType;

/**
 * The JAAS login configuration of the security domains, read from their jaas-login-config
 * elements; a JAAS login names the domain as its application. The installer makes this class the
 * process's login configuration provider, which JAAS instantiates itself, so the domains'
 * configurations are kept for every instance.
 */
public class JeusSecurityConfiguration extends Configuration {
    private static final Map appConfigs = new HashMap(); // domain name -> LoginModuleInfo

    /** Reads the login modules (class, control flag, options) and callback handler of a domain. */
    public void loadLoginConfig(String domainName, JaasLoginConfigType config) {
        AppConfigurationEntry[] entries = new AppConfigurationEntry[config.getLoginModule().size()];
        int i = 0;
        for (Iterator it = config.getLoginModule().iterator(); it.hasNext(); i++) {
            LoginModuleType module = (LoginModuleType) it.next();
            Map options = new HashMap();
            for (Iterator o = module.getOption().iterator(); o.hasNext();) {
                OptionType option = (OptionType) o.next();
                options.put(option.getName(), option.getValue());
            }
            entries[i] = new AppConfigurationEntry(module.getLoginModuleClassname(), controlFlag(module
                    .getControlFlag()), options);
        }
        synchronized (appConfigs) {
            appConfigs.put(domainName, new LoginModuleInfo(entries, config.getCallbackHandlerClassname()));
        }
    }

    public Map getAppConfigs() {
        synchronized (appConfigs) {
            return new HashMap(appConfigs);
        }
    }

    public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
        LoginModuleInfo info;
        synchronized (appConfigs) {
            info = (LoginModuleInfo) appConfigs.get(name);
        }
        return info == null ? null : info.getEntries();
    }

    /** the JAAS flag of the configured one (the element is required) */
    private static AppConfigurationEntry.LoginModuleControlFlag controlFlag(ControlFlagType flag) {
        if (flag == ControlFlagType.REQUISITE) {
            return AppConfigurationEntry.LoginModuleControlFlag.REQUISITE;
        } else if (flag == ControlFlagType.SUFFICIENT) {
            return AppConfigurationEntry.LoginModuleControlFlag.SUFFICIENT;
        } else if (flag == ControlFlagType.OPTIONAL) {
            return AppConfigurationEntry.LoginModuleControlFlag.OPTIONAL;
        }
        return AppConfigurationEntry.LoginModuleControlFlag.REQUIRED;
    }
}
