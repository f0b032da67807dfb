package jeus.security.container.web;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jeus.security.base.Policy;
import jeus.security.container.shared.PolicyConverter;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RolePermission;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.RolePermissionType;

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
        for (Iterator it = context.getRoleMapping().getRolePermission().iterator(); it.hasNext();) {
            RolePermissionType mapping = (RolePermissionType) it.next();
            if (mapping.getRole() == null) {
                continue;
            }
            List owners = new ArrayList();
            for (Iterator p = mapping.getPrincipal().iterator(); p.hasNext();) {
                String name = ((String) p.next()).trim();
                owners.add(new PrincipalImpl(name));
                owners.add(new GroupPrincipalImpl(name));
            }
            policy.getRolePolicy().addPermission(new RolePermission(mapping.getRole().trim()), owners.toArray(),
                    mapping.isSetExcluded(), mapping.isSetUnchecked());
        }
    }
}
