/*
 * Turns the web.xml binding tree into resource permissions in three passes. The first pass gathers
 * the declared security-role names and the security constraints. The second records every URL
 * pattern in first-seen order, with the HTTP methods that all constraints name for it. The third
 * adds each constraint's permissions, naming each path-prefix pattern together with its
 * qualifiers. A last step covers the default '/' pattern unless a constraint names it.
 */
package jeus.security.container.web;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebUserDataPermission;

import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.container.shared.PolicyConverter;
import jeus.security.resource.RoleImpl;
import jeus.xml.binding.j2ee.AuthConstraintType;
import jeus.xml.binding.j2ee.RoleNameType;
import jeus.xml.binding.j2ee.SecurityConstraintType;
import jeus.xml.binding.j2ee.SecurityRoleType;
import jeus.xml.binding.j2ee.UrlPatternType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.j2ee.WebResourceCollectionType;

/**
 * Reads the security constraints of web.xml into the resource policy of the web module: a
 * constrained URL pattern and its methods need the roles of its auth-constraint (none listed:
 * excluded; no auth-constraint: unchecked), the other methods of the pattern and every URL no
 * constraint names are unchecked; the transport guarantee goes into a WebUserDataPermission.
 */
public class XMLJ2EEWebDDConverter implements PolicyConverter {
    public void convert(Object descriptor, Policy policy, String contextId) {
        WebAppType webApp = (WebAppType) descriptor;
        PermissionMap resources = policy.addResourcePolicy(contextId);

        // Role names from the security-role entries, used to expand the '*' role of an
        // auth-constraint.
        List roleNames = new ArrayList();
        List constraints = new ArrayList();
        for (Iterator it = webApp.getDescriptionAndDisplayNameAndIcon().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof SecurityRoleType && ((SecurityRoleType) o).getRoleName() != null) {
                roleNames.add(((SecurityRoleType) o).getRoleName().getValue());
            } else if (o instanceof SecurityConstraintType) {
                constraints.add(o);
            }
        }

        // Order matters here: both qualify and the final '/' permission list the patterns in the
        // order the constraints first name them.
        List patterns = new ArrayList();
        Map named = new HashMap(); // pattern -> methods any constraint names for it, null for all
        for (Iterator it = constraints.iterator(); it.hasNext();) {
            for (Iterator c = ((SecurityConstraintType) it.next()).getWebResourceCollection().iterator(); c.hasNext();) {
                WebResourceCollectionType collection = (WebResourceCollectionType) c.next();
                for (Iterator p = collection.getUrlPattern().iterator(); p.hasNext();) {
                    String pattern = ((UrlPatternType) p.next()).getValue();
                    if (!patterns.contains(pattern)) {
                        patterns.add(pattern);
                        named.put(pattern, new ArrayList());
                    }
                    List all = (List) named.get(pattern);
                    // A collection with no http-method covers every method, so the pattern's entry
                    // becomes null and stays null; later collections then find all null and add
                    // nothing. For example, GET on /a followed by a collection with no method on
                    // /a leaves null.
                    if (collection.getHttpMethod() == null || collection.getHttpMethod().isEmpty()) {
                        named.put(pattern, null);
                    } else if (all != null) {
                        for (Iterator m = collection.getHttpMethod().iterator(); m.hasNext();) {
                            String method = ((String) m.next()).trim();
                            if (!all.contains(method)) {
                                all.add(method);
                            }
                        }
                    }
                }
            }
        }
        // Only now, with every pattern known, can each pattern be qualified by the others.
        for (Iterator it = constraints.iterator(); it.hasNext();) {
            SecurityConstraintType constraint = (SecurityConstraintType) it.next();
            AuthConstraintType auth = constraint.getAuthConstraint();
            Object[] roles = null;
            if (auth != null) {
                List r = new ArrayList();
                for (Iterator n = auth.getRoleName().iterator(); n.hasNext();) {
                    String role = ((RoleNameType) n.next()).getValue();
                    // '*' stands for every role declared in security-role. If none are declared,
                    // the list stays empty and the auth-constraint counts as listing no roles.
                    if ("*".equals(role)) {
                        for (Iterator all = roleNames.iterator(); all.hasNext();) {
                            r.add(new RoleImpl((String) all.next()));
                        }
                    } else {
                        r.add(new RoleImpl(role));
                    }
                }
                roles = r.toArray();
            }
            String transport = constraint.getUserDataConstraint() == null
                    || constraint.getUserDataConstraint().getTransportGuarantee() == null ? null
                    : constraint.getUserDataConstraint().getTransportGuarantee().getValue();
            // A NONE guarantee, in any case and with surrounding spaces, puts no transport on the
            // user-data permission.
            if (transport != null && transport.trim().equalsIgnoreCase("NONE")) {
                transport = null;
            }

            for (Iterator c = constraint.getWebResourceCollection().iterator(); c.hasNext();) {
                WebResourceCollectionType collection = (WebResourceCollectionType) c.next();
                // Null when the collection names no method, which makes the permissions below
                // cover all methods.
                String methods = join(collection.getHttpMethod());
                for (Iterator p = collection.getUrlPattern().iterator(); p.hasNext();) {
                    String pattern = ((UrlPatternType) p.next()).getValue();
                    if (!patterns.contains(pattern)) {
                        patterns.add(pattern);
                    }
                    String name = qualify(pattern, patterns);
                    WebResourcePermission perm = new WebResourcePermission(name, methods);
                    // The third argument is true only when the role list is empty (for example an
                    // empty auth-constraint), and the fourth only when the constraint has no
                    // auth-constraint at all.
                    if (auth == null) {
                        resources.addPermission(perm, null, false, true);
                    } else {
                        resources.addPermission(perm, roles, roles.length == 0, false);
                    }
                    // The actions are the methods, then ':' and the guarantee, for example
                    // 'GET,POST:CONFIDENTIAL', or ':CONFIDENTIAL' when all methods are covered.
                    resources.addPermission(new WebUserDataPermission(name,
                            transport == null ? methods : (methods == null ? "" : methods) + ":" + transport.trim()),
                            null, false, true);
                    // others joins every method that any constraint names for this pattern, and
                    // '!' means all the rest. For example, GET in one constraint and POST in
                    // another on /a give '!GET,POST', which leaves PUT and the other methods
                    // unchecked. Nothing is added when the pattern is constrained for all methods.
                    String others = join((List) named.get(pattern));
                    if (methods != null && others != null) {
                        resources.addPermission(new WebResourcePermission(name, "!" + others), null, false, true);
                        resources.addPermission(new WebUserDataPermission(name, "!" + others), null, false, true);
                    }
                }
            }
        }

        // every URL that no constraint names, e.g. "/:/admin/*" for one constraint on /admin/*
        if (!patterns.contains("/")) {
            StringBuffer qualified = new StringBuffer("/");
            for (Iterator it = patterns.iterator(); it.hasNext();) {
                qualified.append(':').append(it.next());
            }
            resources.addPermission(new WebResourcePermission(qualified.toString(), (String) null), null, false, true);
            resources.addPermission(new WebUserDataPermission(qualified.toString(), null), null, false, true);
        }
    }

    private static String join(List methods) {
        // Returns null rather than an empty string, so callers pass null actions (all methods) and
        // skip the '!' permissions.
        if (methods == null || methods.isEmpty()) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (Iterator it = methods.iterator(); it.hasNext();) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(((String) it.next()).trim());
        }
        return sb.toString();
    }

    private static String qualify(String pattern, List patterns) {
        // Only path-prefix patterns get qualifiers; exact and extension patterns are returned
        // unchanged.
        if (!pattern.endsWith("/*")) {
            return pattern;
        }
        String prefix = pattern.substring(0, pattern.length() - 2);
        StringBuffer sb = new StringBuffer(pattern);
        for (Iterator it = patterns.iterator(); it.hasNext();) {
            String other = (String) it.next();
            if (!other.equals(pattern) && !"/".equals(other)
                    && (other.equals(prefix) || other.startsWith(prefix + "/"))) {
                sb.append(':').append(other);
            }
        }
        return sb.toString();
    }
}
