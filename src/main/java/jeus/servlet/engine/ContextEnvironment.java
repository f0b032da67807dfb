package jeus.servlet.engine;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

import jeus.security.container.web.ServletSecurity;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.servlet.filter.FilterDef;

/**
 * The security environment of a started context: the accounts its WEB-INF/accounts.xml brings
 * are registered in the context's security domain while the context runs, under the context's
 * binding name.
 */
public class ContextEnvironment {

    private final Context context;

    private String registeredDomain;

    private boolean registered = false;

    /** the descriptor is the one the context started with; the accounts file is found by path */
    public ContextEnvironment(WebAppDescriptor webAppDesc, Context context) {
        this.context = context;
    }

    /** Registers the accounts of WEB-INF/accounts.xml, if the application has one. */
    public void initSecurityEnvironment() {
        String path = context.getDocBase() + File.separator + "WEB-INF";
        registeredDomain = context.getDomainName();
        try {
            ServletSecurity.addServletSubjectsToApp(registeredDomain, context.getBindingName(), path);
            registered = true;
        } catch (Exception e) {
            Context.logger.log(Level.WARNING, "failed to register the accounts of " + context.getContextName(), e);
        }
    }

    /** Removes the accounts registered at init. */
    public void destroySecurityEnvironment() {
        if (!registered) {
            return;
        }
        registered = false;
        try {
            ServletSecurity.removeServletSubjectsFromApp(registeredDomain, context.getBindingName());
        } catch (Exception e) {
            Context.logger.log(Level.WARNING, "failed to remove the accounts of " + context.getContextName(), e);
        }
    }

    /**
     * The filter the container puts before the application's own for its login, or null. The
     * login of this container runs in the security service (ServletSecurity), so no filter is
     * defined.
     */
    public FilterDef getLoginFilterDef() {
        return null;
    }

    /** the mappings of the login filter, or null when there is none */
    public ArrayList getLoginFilterMaps() {
        return null;
    }
}
