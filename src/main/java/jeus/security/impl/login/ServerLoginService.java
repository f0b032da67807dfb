/*
 * Logs subjects in on the server side: a subject carrying the system password is installed
 * directly, and any other subject is first authenticated by AuthenticationService and checked by
 * SubjectValidationService.
 */
package jeus.security.impl.login;

import java.security.Permission;

import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.SystemPassword;
import jeus.security.spi.AuthenticationService;
import jeus.security.spi.AuthorizationService;
import jeus.security.spi.SubjectValidationService;

public class ServerLoginService extends ClientLoginService
{ 
   
    protected void doCreate() throws ServiceException
    {
        super.doCreate();
    }

    protected void doDestroy()
    {
        super.doDestroy();
    }
    
    protected void doLogin(Subject subject, boolean trusted) throws ServiceException, jeus.security.base.SecurityException
    {
        if (SystemPassword.checkSystemPassword(subject))
        {
            SystemPassword.setSystemPassword(subject);
            doForceLogin(subject);
        }
        else
        {
            // The authenticated subject may differ from the one passed in, and it is the returned
            // one that is validated and installed.
            Subject sub = AuthenticationService.authenticate(subject, trusted);
            SubjectValidationService.checkValidity(sub);
            SystemPassword.setSystemPassword(sub);
            doForceLogin(sub);
        }
    }

    protected void doLogin(Subject subject, boolean trusted, String node) throws ServiceException, jeus.security.base.SecurityException
    {
        super.doLogin(subject, trusted, node);
    }
    
    protected void doCheckPermission(String contextId, Permission permission)
        throws ServiceException, jeus.security.base.SecurityException
    {
        AuthorizationService.authorize(contextId, permission, getCurrentSubject());
    }
}
