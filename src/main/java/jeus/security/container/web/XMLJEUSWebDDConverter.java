package jeus.security.container.web;

import jeus.security.base.Policy;
import jeus.security.container.shared.J2EESecurityUtil;
import jeus.security.container.shared.PolicyConverter;
import jeus.xml.binding.jeusDD.ContextType;

/**
 * Reads the role mapping of the web module's server descriptor into the role policy: each
 * role-permission grants its role to the named principals (users or groups of that name), or
 * to everyone (unchecked) or no one (excluded).
 */
public class XMLJEUSWebDDConverter implements PolicyConverter {
    public void convert(Object descriptor, Policy policy, String contextId) {
        ContextType context = (ContextType) descriptor;
        if (!context.isSetRoleMapping()) {
            return;
        }
        J2EESecurityUtil.addRolePermissions(context.getRoleMapping().getRolePermission(), policy);
    }
}
