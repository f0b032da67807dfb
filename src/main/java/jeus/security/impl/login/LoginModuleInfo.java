package jeus.security.impl.login;

import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.AppConfigurationEntry;

import jeus.security.base.ServiceException;

/**
 * The JAAS login configuration of one domain: its login modules, in order, and the class of the
 * callback handler that asks the user for what the modules need.
 */
public class LoginModuleInfo {
    private final AppConfigurationEntry[] entries;
    private final String callbackHandlerClassname;

    public LoginModuleInfo(AppConfigurationEntry[] entries, String callbackHandlerClassname) {
        this.entries = entries;
        this.callbackHandlerClassname = callbackHandlerClassname;
    }

    public AppConfigurationEntry[] getEntries() {
        return entries;
    }

    /** a new callback handler of the configured class, or null when none is configured */
    public CallbackHandler getAppCallbackHandler() throws ServiceException {
        if (callbackHandlerClassname == null) {
            return null;
        }
        try {
            return (CallbackHandler) Class.forName(callbackHandlerClassname).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ServiceException("cannot make the callback handler " + callbackHandlerClassname, e);
        }
    }
}
