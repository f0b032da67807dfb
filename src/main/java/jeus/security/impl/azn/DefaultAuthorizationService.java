package jeus.security.impl.azn;

import java.security.Permission;

import jeus.security.base.Subject;
import jeus.security.spi.AuthorizationService;

/** The authorization of a domain: a permission is granted when one of its policies grants it. */
public class DefaultAuthorizationService extends AuthorizationService {
    protected boolean doIsGranted(String contextId, Permission permission, Subject subject) {
        return getDomain().isGranted(contextId, subject, permission);
    }
}
