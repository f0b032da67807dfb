/*
 * Loads a domain's stored policy from a jeusDD policies document into a Policy that is registered
 * with the domain, and can marshal that policy back to the file. doCreate resolves the path, falls
 * back to the system domain's file, and converts the parsed element through toPolicy. doDestroy
 * unregisters the policy's resource policies by context id. The policy and filename fields are
 * shared by these methods, and only doCreate sets filename, so save needs doCreate to have run.
 */
package jeus.security.impl.aznrep;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import java.security.Principal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.base.Role;
import jeus.security.base.ServiceException;
import jeus.security.base.Service;
import jeus.security.container.shared.J2EESecurityUtil;
import jeus.security.resource.RoleImpl;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.NameAndPathUtil;
import jeus.xml.binding.jeusDD.EmptyType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.PoliciesType;
import jeus.xml.binding.jeusDD.PolicyType;
import jeus.xml.binding.jeusDD.ResourcePermissionType;
import jeus.xml.binding.jeusDD.ResourcePermissionsType;
import jeus.xml.binding.jeusDD.RolePermissionType;
import jeus.xml.binding.jeusDD.RolePermissionsType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * The stored policy of a domain, read from its policies file (the "filename" property, by
 * default policies.xml in the domain's directory under the security directory) when the service
 * is created: role permissions give roles to principals, resource permissions per context give
 * resources to roles. A domain without its own file takes the system domain's, as the file realm
 * takes its accounts; with neither it gets no stored policy.
 */
public class XMLPersistedDistributedMemoryAuthorizationRepositoryService extends Service {
    private Policy policy;

    private String filename;

    protected void doCreate() throws ServiceException {
        filename = getProperty("filename");
        if (filename == null) {
            filename = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory)
                    + NameAndPathUtil.getPathWithEndingSeparator(getDomain().getName()) + "policies.xml";
        }
        File file = new File(filename);
        if (!file.exists()) {
            // Only the file that is read changes here; filename keeps this domain's path, so a
            // later save writes the domain's own file and leaves the system domain's untouched.
            file = new File(NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory)
                    + NameAndPathUtil.getPathWithEndingSeparator("SYSTEM_DOMAIN") + "policies.xml");
        }
        if (!file.exists()) {
            // With no file at either path, policy stays null and nothing is added to the domain;
            // getPolicy creates an empty one when it is first asked for.
            return;
        }
        try {
            Object root = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(file);
            // The root can arrive wrapped in a JAXBElement, depending on the binding; unwrapping
            // makes the PoliciesType cast hold either way.
            if (root instanceof JAXBElement) {
                root = ((JAXBElement) root).getValue();
            }
            policy = toPolicy(((PoliciesType) root).getPolicy());
        } catch (Exception e) {
            // Any parse, cast or permission-construction error ends creation here, before anything
            // is added to the domain.
            throw new ServiceException("Failed reading the policies file " + file, e);
        }
        getDomain().addPolicy(policy);
    }

    protected void doDestroy() {
        // A create that returned early leaves policy null, so destroy then does nothing; otherwise
        // each context id's resource policy is removed from the domain.
        if (policy != null) {
            for (Iterator it = policy.getResourcePolicyIds().iterator(); it.hasNext();) {
                getDomain().removePolicy((String) it.next());
            }
            policy = null;
        }
    }

    /** the stored policy, made empty (and given to the domain) when there is none */
    public synchronized Policy getPolicy() {
        // Lazily made and registered, so a domain that had no file can still be given policies and
        // saved.
        if (policy == null) {
            policy = new Policy();
            getDomain().addPolicy(policy);
        }
        return policy;
    }

    /** Writes the stored policy to the domain's policies file. */
    public synchronized void save() throws ServiceException {
        PolicyType type = new PolicyType();
        RolePermissionsType roles = new RolePermissionsType();
        // Going through getPolicy guarantees policy is set, which the direct use of the field
        // further down relies on.
        PermissionMap rolePolicy = getPolicy().getRolePolicy();
        for (Iterator it = rolePolicy.getAllPermissions().iterator(); it.hasNext();) {
            Permission permission = (Permission) it.next();
            RolePermissionType rp = new RolePermissionType();
            rp.setRole(permission.getName());
            for (Iterator o = rolePolicy.getOwners(permission).iterator(); o.hasNext();) {
                // Owners are written by name only, so two principals sharing a name, such as a
                // user and a group, would otherwise be written twice.
                String name = ((Principal) o.next()).getName();
                if (!rp.getPrincipal().contains(name)) {
                    rp.getPrincipal().add(name);
                }
            }
            // Excluded and unchecked are written as empty marker elements present only for
            // permissions in those sets; toPolicy reads them back by testing for non-null.
            rp.setExcluded(rolePolicy.getExcludedPermissions().contains(permission) ? new EmptyType() : null);
            rp.setUnchecked(rolePolicy.getUncheckedPermissions().contains(permission) ? new EmptyType() : null);
            roles.getRolePermission().add(rp);
        }
        type.setRolePermissions(roles);
        for (Iterator it = policy.getResourcePolicyIds().iterator(); it.hasNext();) {
            String contextId = (String) it.next();
            PermissionMap resources = policy.getResourcePolicy(contextId);
            ResourcePermissionsType rps = new ResourcePermissionsType();
            rps.setContextId(contextId);
            for (Iterator p = resources.getAllPermissions().iterator(); p.hasNext();) {
                Permission permission = (Permission) p.next();
                ResourcePermissionType rp = new ResourcePermissionType();
                rp.setResource(permission.getName());
                rp.setActions(permission.getActions());
                // The class name is written only when it differs from the element's default,
                // matching toPolicy, which uses getDefaultClassname when none is given.
                if (!permission.getClass().getName().equals(rp.getDefaultClassname())) {
                    rp.setClassname(permission.getClass().getName());
                }
                for (Iterator o = resources.getOwners(permission).iterator(); o.hasNext();) {
                    rp.getRole().add(((Role) o.next()).getName());
                }
                rp.setExcluded(resources.getExcludedPermissions().contains(permission) ? new EmptyType() : null);
                rp.setUnchecked(resources.getUncheckedPermissions().contains(permission) ? new EmptyType() : null);
                rps.getResourcePermission().add(rp);
            }
            type.getResourcePermissions().add(rps);
        }
        PoliciesType policies = new PoliciesType();
        policies.setPolicy(type);
        try {
            Marshaller marshaller = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            // Replaces the whole file at filename, wrapping the policy in the policies root
            // element through ObjectFactory.
            marshaller.marshal(new ObjectFactory().createPolicies(policies), new File(filename));
        } catch (Exception e) {
            throw new ServiceException("Failed writing the policies file " + filename, e);
        }
    }

    /**
     * Converts the bound policy element into a Policy; a null element gives an empty policy.
     */
    static Policy toPolicy(PolicyType type) throws Exception {
        Policy policy = new Policy();
        if (type == null) {
            return policy;
        }
        if (type.getRolePermissions() != null) {
            J2EESecurityUtil.addRolePermissions(type.getRolePermissions().getRolePermission(), policy);
        }
        for (Iterator it = type.getResourcePermissions().iterator(); it.hasNext();) {
            ResourcePermissionsType resources = (ResourcePermissionsType) it.next();
            // A resource block without a context id goes to Policy.DEFAULT_CONTEXT_ID.
            String contextId = resources.getContextId() == null ? Policy.DEFAULT_CONTEXT_ID : resources.getContextId();
            for (Iterator p = resources.getResourcePermission().iterator(); p.hasNext();) {
                ResourcePermissionType rp = (ResourcePermissionType) p.next();
                String classname = rp.getClassname() == null ? rp.getDefaultClassname() : rp.getClassname();
                // The class must have a public constructor taking the resource name and actions as
                // two Strings; otherwise getConstructor throws and the whole load fails.
                Permission permission = (Permission) Class.forName(classname)
                        .getConstructor(new Class[] {String.class, String.class})
                        .newInstance(new Object[] {rp.getResource(), rp.getActions()});
                List roles = new ArrayList();
                for (Iterator r = rp.getRole().iterator(); r.hasNext();) {
                    // Role names are trimmed, so spaces around a name in the XML do not make a
                    // different role.
                    roles.add(new RoleImpl(((String) r.next()).trim()));
                }
                policy.addResourcePolicy(contextId).addPermission(permission, roles.toArray(),
                        rp.getExcluded() != null, rp.getUnchecked() != null);
            }
        }
        return policy;
    }
}
