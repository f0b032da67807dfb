package jeus.security.container.shared;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.security.jacc.EJBMethodPermission;
import javax.security.jacc.EJBRoleRefPermission;

import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.security.base.Domain;
import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.base.ServiceException;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RoleImpl;
import jeus.security.resource.RolePermission;
import jeus.security.resource.RolePrincipalImpl;
import jeus.xml.binding.j2ee.JavaTypeType;
import jeus.xml.binding.j2ee.MethodPermissionType;
import jeus.xml.binding.j2ee.MethodType;
import jeus.xml.binding.j2ee.RoleNameType;
import jeus.xml.binding.j2ee.SecurityRoleRefType;
import jeus.xml.binding.j2ee.SecurityRoleType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.RolePermissionType;

/**
 * What the web and EJB containers share: the per-thread stack of security contexts of the calls
 * in progress, building a component's policy from its descriptors, and adding it to a domain.
 */
public class J2EESecurityUtil {
    private static final ThreadLocal<LinkedList<SecurityContext>> contexts = new ThreadLocal<LinkedList<SecurityContext>>() {
        protected LinkedList<SecurityContext> initialValue() {
            return new LinkedList<SecurityContext>();
        }
    };

    /** a new, empty context to fill and push */
    public static SecurityContext getSecurityContext() {
        return new SecurityContext();
    }

    public static void pushSecurityContext(SecurityContext sc) {
        contexts.get().addLast(sc);
    }

    /** Pops the latest context; none is a no-op. */
    public static SecurityContext popSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? null : stack.removeLast();
    }

    /** the latest context, or an empty one (no policy id) when no call pushed any */
    public static SecurityContext peekSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? new SecurityContext() : stack.getLast();
    }

    /**
     * the context of the call that runs under a run-as identity: the latest one, which still
     * holds the original caller; null when none was pushed
     */
    public static SecurityContext peekRunasSecurityContext() {
        LinkedList<SecurityContext> stack = contexts.get();
        return stack.isEmpty() ? null : stack.getLast();
    }

    /** Invokes the component's method; what it throws comes out unwrapped. */
    public static Object runCode(Object instance, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    /**
     * The policy of a component, read from its standard descriptor (roles of the resources) and
     * its server descriptor (principals of the roles), for the context policyId.
     */
    public static Policy makePolicy(String policyId, Object j2eeTree, Object jeusTree, PolicyConverter j2eeConverter,
            PolicyConverter jeusConverter, String domainName) throws Exception {
        Policy policy = new Policy();
        policy.addResourcePolicy(policyId);
        if (j2eeTree != null) {
            j2eeConverter.convert(j2eeTree, policy, policyId);
        }
        if (jeusTree != null) {
            jeusConverter.convert(jeusTree, policy, policyId);
        }
        return policy;
    }

    /**
     * The policy of an EJB module, for the context id of its application name: a method-permission
     * grants its methods to its roles (or leaves them unchecked), the exclude-list excludes its
     * methods, the beans' security annotations do the same for the methods neither names, and the role-permissions of jeus-ejb-dd give the roles to principals (users or
     * groups of that name), the beans' security-role-refs and the module's roles are what
     * isCallerInRole asks. The interface methods of a bean that none of them names are kept as
     * the bean's unspecified methods, for the module's default (unspecified-method-permission).
     */
    public static Policy makePolicy(ModuleInfo moduleInfo, String domainName) throws Exception {
        Policy policy = new Policy();
        PermissionMap resources = policy.addResourcePolicy(moduleInfo.getAppName());
        for (Iterator it = moduleInfo.getMethodPermission().iterator(); it.hasNext();) {
            MethodPermissionType permission = (MethodPermissionType) it.next();
            boolean unchecked = permission.getUnchecked() != null;
            List roles = new ArrayList();
            for (Iterator r = permission.getRoleName().iterator(); r.hasNext();) {
                roles.add(new RoleImpl(((RoleNameType) r.next()).getValue().trim()));
            }
            for (Iterator m = permission.getMethod().iterator(); m.hasNext();) {
                resources.addPermission(toPermission((MethodType) m.next()), unchecked ? null : roles.toArray(), false,
                        unchecked);
            }
        }
        if (moduleInfo.getExcludeList() != null) {
            for (Iterator m = moduleInfo.getExcludeList().getMethod().iterator(); m.hasNext();) {
                resources.addPermission(toPermission((MethodType) m.next()), null, true, false);
            }
        }

        // the bean's @RolesAllowed, @PermitAll and @DenyAll, for the methods ejb-jar.xml does not name
        Collection given = new ArrayList(resources.getAllPermissions());
        for (Iterator it = moduleInfo.getAllModule().iterator(); it.hasNext();) {
            BeanInfo bean = (BeanInfo) it.next();
            if (bean.getSecurityAnnotationInfo() == null) {
                continue;
            }
            for (Map.Entry<Method, String[]> e : bean.getSecurityAnnotationInfo().getMethodRoles().entrySet()) {
                EJBMethodPermission permission = new EJBMethodPermission(bean.getBeanName(), null, e.getKey());
                String[] names = e.getValue();
                if (!implies(given, permission)) {
                    List roles = new ArrayList();
                    for (int i = 0; names != null && i < names.length; i++) {
                        roles.add(new RoleImpl(names[i]));
                    }
                    resources.addPermission(permission, roles.toArray(), names != null && names.length == 0, names == null);
                }
            }
        }

        JeusEjbDdType jeusDD = moduleInfo.getRuntimeDD();
        if (jeusDD != null && jeusDD.getModuleInfo() != null) {
            addRolePermissions(jeusDD.getModuleInfo().getRolePermission(), policy);
        }

        Collection named = resources.getAllPermissions();
        for (Iterator it = moduleInfo.getAllModule().iterator(); it.hasNext();) {
            BeanInfo bean = (BeanInfo) it.next();
            // isCallerInRole: a security-role-ref names its role-link, else the role of its name;
            // a role of the module that no ref of the bean names is asked by its own name
            List refs = new ArrayList();
            if (bean.getRoleLinkList() != null) {
                for (Iterator r = bean.getRoleLinkList().iterator(); r.hasNext();) {
                    SecurityRoleRefType ref = (SecurityRoleRefType) r.next();
                    String name = ref.getRoleName().getValue().trim();
                    refs.add(name);
                    resources.addPermission(new EJBRoleRefPermission(bean.getBeanName(), name), new Object[] {new RoleImpl(
                            (ref.getRoleLink() != null ? ref.getRoleLink() : ref.getRoleName()).getValue().trim())}, false, false);
                }
            }
            if (moduleInfo.getSecurityRoles() != null) {
                for (Iterator r = moduleInfo.getSecurityRoles().iterator(); r.hasNext();) {
                    String role = ((SecurityRoleType) r.next()).getRoleName().getValue().trim();
                    if (!refs.contains(role)) {
                        resources.addPermission(new EJBRoleRefPermission(bean.getBeanName(), role),
                                new Object[] {new RoleImpl(role)}, false, false);
                    }
                }
            }
            String[][] interfaces = {{"Home", bean.getEJBHomeClassName()}, {"Remote", bean.getEJBObjectClassName()},
                    {"LocalHome", bean.getEJBLocalHomeClassName()}, {"Local", bean.getEJBLocalObjectClassName()}};
            for (int i = 0; i < interfaces.length; i++) {
                if (interfaces[i][1] == null) {
                    continue;
                }
                Method[] methods = moduleInfo.getLoader().loadClass(interfaces[i][1]).getMethods();
                for (int j = 0; j < methods.length; j++) {
                    if (!implies(named, new EJBMethodPermission(bean.getBeanName(), interfaces[i][0], methods[j]))) {
                        resources.addUnspecifiedMethodInfo(bean.getBeanName(), methods[j]);
                    }
                }
            }
        }
        return policy;
    }

    /** the permission a method element of ejb-jar.xml names; method name "*" names every method */
    private static EJBMethodPermission toPermission(MethodType method) {
        String name = method.getMethodName().getValue().trim();
        String intf = method.getMethodIntf() == null ? null : method.getMethodIntf().getValue().trim();
        String[] params = null;
        if (method.getMethodParams() != null) {
            List list = method.getMethodParams().getMethodParam();
            params = new String[list.size()];
            for (int i = 0; i < params.length; i++) {
                params[i] = ((JavaTypeType) list.get(i)).getValue().trim();
            }
        }
        return new EJBMethodPermission(method.getEjbName().getValue().trim(), "*".equals(name) ? null : name, intf,
                params);
    }

    private static boolean implies(Collection permissions, Permission permission) {
        for (Iterator it = permissions.iterator(); it.hasNext();) {
            if (((Permission) it.next()).implies(permission)) {
                return true;
            }
        }
        return false;
    }

    public static void addPolicy(Policy policy, String domainName) throws ServiceException {
        Domain.getDomain(domainName).addPolicy(policy);
    }

    public static void removePolicy(String policyId, String domainName) throws ServiceException {
        Domain.getDomain(domainName).removePolicy(policyId);
    }

    /**
     * Grants each role-permission's role to the named principals (users, groups or directory roles
     * of that name), or to everyone (unchecked) or no one (excluded).
     */
    public static void addRolePermissions(List rolePermissions, Policy policy) {
        for (Iterator it = rolePermissions.iterator(); it.hasNext();) {
            RolePermissionType mapping = (RolePermissionType) it.next();
            if (mapping.getRole() == null) {
                continue;
            }
            List owners = new ArrayList();
            for (Iterator p = mapping.getPrincipal().iterator(); p.hasNext();) {
                owners.addAll(java.util.Arrays.asList(principalsNamed(((String) p.next()).trim())));
            }
            policy.getRolePolicy().addPermission(new RolePermission(mapping.getRole().trim()), owners.toArray(),
                    mapping.getExcluded() != null, mapping.getUnchecked() != null);
        }
    }

    /** the principals a role mapping's name stands for: the user, the group and the directory role of that name */
    public static Object[] principalsNamed(String name) {
        return new Object[] {new PrincipalImpl(name), new GroupPrincipalImpl(name), new RolePrincipalImpl(name)};
    }
}
