/*
 * Logs subjects into a security domain through JAAS and keeps a per-thread stack of the
 * LoginContexts created, so that each logout undoes the most recent login. doCreate() picks the
 * callback handler from the domain's login configuration and must run before doLogin(). Trusted or
 * code subjects, and subjects holding the system password, skip JAAS and are logged in directly.
 * All others run the domain-named LoginContext, and the resulting subject is pushed and installed.
 * doLogout() pops that context and logs it out before the superclass logout.
 */
package jeus.security.impl.login;

import java.lang.reflect.Method;
import java.lang.reflect.UndeclaredThrowableException;
import java.security.Permission;
import java.util.Map;

import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import jeus.security.base.Domain;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.SystemPassword;
import jeus.security.spi.AuthorizationService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.SubjectActions;
import jeus.util.ArrayListStack;

public class LoginModuleService extends ClientLoginService
{
    /**
     * The initial value gives each thread its own stack, so logins on one thread never see another
     * thread's contexts.
     */
    private static ThreadLocal activeLoginContextStack = new ThreadLocal()
    {
        protected Object initialValue()
        {
            return new ArrayListStack();
        }
    };
    
    /**
     * Mirrors the top of the stack, so reading the current context takes a single lookup.
     */
    private static ThreadLocal currentLoginContext = new ThreadLocal();
    
    private void pushLoginContext(LoginContext lc)
    {
        if (lc != null)
        {
            ArrayListStack stack = (ArrayListStack) activeLoginContextStack.get();
            stack.push(lc);
            currentLoginContext.set(lc);
        }
    }

    private LoginContext peekLoginContext()
    {
        return (LoginContext) currentLoginContext.get();
    }
    
    /**
     * After popping, the current context moves to the new top or becomes null. For example, after
     * pushing A and then B, the first pop returns B and leaves A current, the second returns A and
     * leaves null, and any further pop returns null.
     */
    private LoginContext popLoginContext()
    {
        ArrayListStack stack = (ArrayListStack) activeLoginContextStack.get();
        if (!stack.isEmpty())
        {
            LoginContext lc = (LoginContext) stack.pop();
            if (stack.isEmpty())
            {
                currentLoginContext.set(null);
            }
            else
            {
                currentLoginContext.set(stack.peek());    
            }
            
            return lc;
        }
        
        return null;
    }
    
    public LoginContext doGetCurrentLoginContext()
    {
        return peekLoginContext();
    }
    
    public Subject doGetCurrentSubject()
    {
        return super.doGetCurrentSubject();
    }
    
    protected void doLogin(Subject subject, boolean trusted) throws ServiceException, jeus.security.base.SecurityException
    {
        try
        {
            // a trusted subject (the server vouches for it, e.g. its code) needs no login module
            if (trusted || jeus.security.base.CodeSubject.isCode(subject) || SystemPassword.checkSystemPassword(subject))
            {
                SystemPassword.setSystemPassword(subject);
                doForceLogin(subject);
            }
            else
            {
                // set up interaction for this subject
                if (jaasCallbackHandler != null)
                {
                    // The handler class only needs a public setSecurityInfo(String, Subject,
                    // Boolean) method; it is called reflectively with the domain name, the subject
                    // and the trusted flag before the LoginContext asks its questions.
                    Class[] sig = {String.class, Subject.class, Boolean.class};
                    try
                    {
                        Method setSecurityInfo = jaasCallbackHandler.getClass().getMethod("setSecurityInfo", sig);
                        Object[] securityInfo = {getDomain().getName(), subject, trusted};
                        setSecurityInfo.invoke(jaasCallbackHandler, securityInfo);
                    }
                    catch (Exception e)
                    {
                        String msg = "Failed to find setSecurityInfo(Princpal, Object) method in handler";
                        // Failure is wrapped here and then turned into a ServiceException by the
                        // outer catch.
                        throw new UndeclaredThrowableException(e, msg);
                    }
                }
                
                // The login configuration entry is chosen by the domain name, and the configured
                // modules, such as LdapLoginModule, add principals to the JAAS subject.
                LoginContext lc = SubjectActions.createLoginContext(
                                                getDomain().getName(),
                                                subject.toJAASSubject(),
                                                jaasCallbackHandler
                                            );
                lc.login();
                subject = Subject.fromJAASSubject(lc.getSubject(), getDomain().getName());
                // The context is pushed only after lc.login() succeeds, so a failed login leaves
                // the stack unchanged.
                pushLoginContext(lc);
                SystemPassword.setSystemPassword(subject);
                doForceLogin(subject);
            }
        }
        catch (Exception e)
        {
            // Every failure, including login errors from the modules, reaches the caller as a
            // ServiceException that carries the original cause.
            throw new ServiceException(e.getMessage(), e);    
        }
    }
    
    protected void doLogin(Subject subject, boolean trusted, String node) throws ServiceException, jeus.security.base.SecurityException
    {
        super.doLogin(subject, trusted, node);
    }

    protected void doForceLogin(Subject subject)
    {
        super.doForceLogin(subject);
    }
    
    protected Subject doLogout()
    {
        // A logout failure is only printed, so the superclass logout still runs and the pop is not
        // undone.
        LoginContext lc = popLoginContext();
        try
        {
            if (lc != null) lc.logout();   
        }
        catch (LoginException e)
        {
            e.printStackTrace();
        }
        return super.doLogout();
    }

    protected void doCheckPermission(String contextId, Permission permission) throws ServiceException, jeus.security.base.SecurityException
    {
        AuthorizationService.authorize(contextId, permission, getCurrentSubject());
    }
   
    protected void doCreate() throws ServiceException
    {
        // set up callback handler
        Domain currentDomain = getDomain();
        Map appConfigs = currentDomain.getLoginConfig().getAppConfigs();
        // The LoginModuleInfo is looked up by domain name; when none exists, the inherited handler
        // stays as it was and must be non-null for the next line.
        LoginModuleInfo info = (LoginModuleInfo) appConfigs.get(currentDomain.getName());
        if (info != null)
        {
            jaasCallbackHandler = info.getAppCallbackHandler();    
        }
        
        SecurityInstaller.getEnvironment().jaasCallbackHandler = jaasCallbackHandler.getClass().getName();
    }
}
