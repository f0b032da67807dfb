package jeus.security.container.ejb;

import java.io.File;
import java.lang.reflect.Method;
import java.security.Permission;
import java.security.Permissions;
import java.security.Principal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.security.jacc.EJBMethodPermission;
import javax.security.jacc.EJBRoleRefPermission;
import javax.xml.soap.SOAPMessage;

import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.Domain;
import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.container.shared.J2EESecurityUtil;
import jeus.security.container.shared.SecurityContext;
import jeus.security.impl.atnrep.XMLAccountConverter;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.RoleImpl;
import jeus.security.resource.RolePermission;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.AuthenticationService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.JACCUtil;
import jeus.security.util.JeusMessage_Security;
import jeus.security.util.LoggerUtil;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.j2ee.EjbNameType;
import jeus.xml.binding.j2ee.EnterpriseBeansType;
import jeus.xml.binding.j2ee.EntityBeanType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.j2ee.HomeType;
import jeus.xml.binding.j2ee.LocalHomeType;
import jeus.xml.binding.j2ee.LocalType;
import jeus.xml.binding.j2ee.RemoteType;
import jeus.xml.binding.j2ee.SessionBeanType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.UnspecifiedMethodPermissionType;

/**
 * Security helpers for the EJB container: security contexts, permission
 * checks, run-as identities, EJB subjects and EJB policies.
 *
 * @see jeus.security.base.Policy
 * @see jeus.security.base.PermissionMap
 */
public class EJBSecurity {

    /** Hashtable to save subject information to be removed */
    private static Map subjectsTableForRemove = new Hashtable(); // <String, Subject[]>

    /**
     * Set EJB Security Context for security check.
     * It sets the EJB security context related to the corresponding policy id
     * and pushes it for the current thread.
     * Please call this method right before invoking bean method(business method)
     * and call {@link #clearEJBSecurityContext()} afterwards, preferably in a finally block.
     *
     * <pre>
     * Example scenario:
     * <code>
     *	EJBSecurity.setEJBSecurityContext(policyId, ejbObject, new Object[] { salary }, null);
     *	try {
     *		// protected business logic
     *	}
     *	finally {
     *		EJBSecurity.clearEJBSecurityContext();
     *	}
     * </code>
     * </pre>
     *
     * @param policyIdentifier id for locate Policy Object to be checked.
     * @param ejbBean instance of runningEJB object, using for security context setting.
     * @param ejbArgs arguments of the invocation, stored in the security context.
     * @param soapMessage SOAP Message, stored when no arguments are given
     * @throws ServiceException
     *             internal security exceptions, including internal security
     *             context setting problem.
     * @throws jeus.security.base.SecurityException on security failure.
     */
    public static void setEJBSecurityContext(String policyIdentifier, Object ejbBean, Object[] ejbArgs, SOAPMessage soapMessage)
            throws ServiceException, SecurityException {

        // With security off nothing is pushed. clearEJBSecurityContext checks the same flag and
        // pops nothing, so the push and the pop stay paired.
        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        SecurityContext sc = J2EESecurityUtil.getSecurityContext();
        // The policy id stored here is what checkEJBMethodPermission and checkEJBCallerInRole
        // check against.
        sc.put("jeus.security.policyid", policyIdentifier);

        if (ejbBean != null) {
            sc.put("javax.ejb.EnterpriseBean", ejbBean);
        }

        // Arguments take precedence. The SOAP message is stored only when ejbArgs is null.
        if (ejbArgs != null) {
            sc.put("javax.ejb.arguments", ejbArgs);
        } else if (soapMessage != null) {
            sc.put("javax.xml.soap.SOAPMessage", soapMessage);
        }

        // The caller is recorded before the push, so that getEJBCallerPrincipal and
        // checkEJBCallerInRole see the identity that was current when the invocation started.
        setCallerIdentity(sc);

        J2EESecurityUtil.pushSecurityContext(sc);
    }

    /**
     * Used when setting EJB SecurityContext.
     * 
     * @param sc SecurityContext
     * @throws ServiceException
     * @throws SecurityException
     */
    private static void setCallerIdentity(SecurityContext sc) throws ServiceException, SecurityException {
        // context setting for getCaller* methods.
        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        Subject callerSubject = LoginService.getCurrentSubject();
        Principal callerPrincipal = callerSubject.getPrincipal();

        sc.put("jeus.security.caller.subject", callerSubject);
        sc.put("jeus.security.caller.principal", callerPrincipal);
    }

    /**
     * Clear EJB Security Context for security check. It pops the EJB
     * security context of the current thread.<br>
     * Please call this method right after finishing bean invocation, preferably
     * in the finally block.
     */
    public static void clearEJBSecurityContext() {
        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        J2EESecurityUtil.popSecurityContext();
    }

    /**
     * Checks permission to method of EJB against the policy id of the current
     * EJB security context.
     * 
     * @param perm {@link EJBMethodPermission} instance
     * @throws SecurityException not allowed permission.
     * @throws ServiceException
     *             throws ServiceException for internal security exception.
     */
    public static void checkEJBMethodPermission(EJBMethodPermission perm) throws ServiceException, SecurityException {
        // This requires a context pushed by setEJBSecurityContext. Unlike the other checks it does
        // not test whether security is off.
        LoginService.checkPermission((String) J2EESecurityUtil.peekSecurityContext().get("jeus.security.policyid"),
                perm);
    }

    /**
     * Check EJB Role Permission
     *
     * @param policyIdentifier identifier for policy
     * @param domainName application domain name
     * @param principalName name of the principal
     * @param roleName resource role name
     * @throws ServiceException throws ServiceException for internal security exception.
     * @throws SecurityException not allowed permission.
     */
    public static void checkEJBRolePermission(String policyIdentifier, String domainName, String principalName, String roleName)
            throws ServiceException, SecurityException {

        // The constructed subject is logged in with the trusted flag only for this one check. The
        // logout in finally runs only if login succeeded. The catch clauses only rethrow.
        boolean loggedIn = false;
        try {
            Subject subject = new Subject(domainName, new PrincipalImpl(principalName));
            LoginService.login(subject, true);
            loggedIn = true;
            LoginService.checkPermission(policyIdentifier, new RolePermission(roleName));
        } catch (ServiceException se) {
            throw se;
        } catch (SecurityException se) {
            throw se;
        } finally {
            if (loggedIn) {
                LoginService.logout();
            }
        }
    }

    public static void checkEJBRolePermission(String policyIdentifier, Subject subject, String roleName)
            throws ServiceException, SecurityException {

        // Same pattern for a given subject: trusted login, role check, then a logout that runs
        // whenever login succeeded.
        boolean loggedIn = false;
        try {
            LoginService.login(subject, true);
            loggedIn = true;
            LoginService.checkPermission(policyIdentifier, new RolePermission(roleName));
        } catch (ServiceException se) {
            throw se;
        } catch (SecurityException se) {
            throw se;
        } finally {
            if (loggedIn) {
                LoginService.logout();
            }
        }

    }

    /**
     * Checks that the caller stored in the current EJB security context is in
     * the role of parameter EJBRoleRefPermission.
     * 
     * @param perm role reference permission
     * @throws SecurityException not allowed permission.
     * @throws ServiceException
     *             throws ServiceException for internal security exception.
     */
    public static void checkEJBCallerInRole(EJBRoleRefPermission perm) throws ServiceException, SecurityException {

        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        boolean loggedIn = false;

        try {
            SecurityContext sc = J2EESecurityUtil.peekSecurityContext();
            Subject caller = (Subject) sc.get("jeus.security.caller.subject");

            // The caller stored in the context is logged in for the check. The logout happens only
            // if login succeeded, so a failed login never triggers a logout.
            LoginService.login(caller);
            loggedIn = true;
            LoginService.checkPermission((String) sc.get("jeus.security.policyid"), perm);
        } finally {
            if (loggedIn) {
                LoginService.logout();
            }
        }
    }

    /**
     * Check EJB Runas Caller in Role
     * 
     * @param perm role permission
     * @throws ServiceException the service exception
     * @throws SecurityException not allowed permission.
     */
    public static void checkEJBRunasCallerInRole(EJBRoleRefPermission perm) throws ServiceException, SecurityException {

        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        boolean loggedIn = false;

        try {
            // Same as checkEJBCallerInRole, but both the caller and the policy id come from the
            // run-as security context.
            SecurityContext sc = J2EESecurityUtil.peekRunasSecurityContext();
            Subject caller = (Subject) sc.get("jeus.security.caller.subject");

            LoginService.login(caller);
            loggedIn = true;
            LoginService.checkPermission((String) sc.get("jeus.security.policyid"), perm);
        } finally {
            if (loggedIn) {
                LoginService.logout();
            }
        }
    }

    /**
     * Gets Principal from Security Context processed within the current thread
     * processing.
     * 
     * @return Principal instance
     */
    public static Principal getEJBCallerPrincipal() {
        try {
            SecurityContext sc = J2EESecurityUtil.peekSecurityContext();
            // Without a pushed context the anonymous principal is returned. Any failure is logged
            // and gives null, so callers must handle both outcomes.
            if (sc == null) {
                return AnonymousSubject.ANONYMOUS_PRINCIPAL;
            }
            return (Principal) sc.get("jeus.security.caller.principal");
        } catch (Exception e) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._10_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._10_LEVEL, JeusMessage_Security._10, e);
        }
        return null;
    }

    /**
     * Gets the caller Principal from the run-as Security Context.
     * 
     * @return Principal instance, or null on failure
     */
    public static Principal getEJBRunasCallerPrincipal() {
        try {
            // With no run-as context the result is the anonymous principal. Any failure is logged
            // and gives null.
            SecurityContext sc = J2EESecurityUtil.peekRunasSecurityContext();
            if (sc == null) {
                return AnonymousSubject.ANONYMOUS_PRINCIPAL;
            }
            return (Principal) sc.get("jeus.security.caller.principal");
        } catch (Exception e) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._10_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._10_LEVEL, JeusMessage_Security._10, e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sets Run-As Identity to the given user name
     *
     * @param name
     *            name for Principal instance
     * @throws ServiceException
     *             ServiceException for internal security exception
     *             happened.
     * @throws SecurityException on security failure.
     */
    public static void setEJBRunAsIdentity(String name) throws ServiceException, SecurityException {
        // The subject is built without a domain name. Use the two-argument form to give one.
        Subject subject = new Subject(new PrincipalImpl(name));
        setEJBRunAsIdentity(subject);
    }

    /**
     * Sets Run-As Identity to the given user name.
     *
     * @param domainName
     *            application domain name
     * @param name Principal name
     * @throws SecurityException on security failure.
     * @throws ServiceException ServiceException for internal security exception
     */
    public static void setEJBRunAsIdentity(String domainName, String name) throws ServiceException, SecurityException {
        Subject subject = new Subject(domainName, new PrincipalImpl(name));
        setEJBRunAsIdentity(subject);
    }

    /**
     * Sets Run-As Identity to the given subject.
     *
     * @param sub {@link Subject} instance
     * @throws ServiceException ServiceException for internal security exception happened.
     * @throws SecurityException on security failure.
     */
    public static void setEJBRunAsIdentity(Subject sub) throws ServiceException, SecurityException {
        // Login uses the trusted flag. Each call should be paired with clearEJBRunAsIdentity,
        // which performs the matching logout.
        LoginService.login(sub, true);
    }

    /**
     * Clear Run-As Identity.
     * @throws ServiceException ServiceException for internal security exception happened.
     * @throws SecurityException on security failure.
     */
    public static void clearEJBRunAsIdentity() throws ServiceException, SecurityException {
        LoginService.logout();
    }

    /**
     * Runs EJB business method with security-wrapper.
     *
     * @param instance the Object instance to invoke business method
     * @param m the business method
     * @param args the given business arguments
     * @return the Object instance
     * @throws Throwable {@link Throwable}
     */
    public static Object runEJBBusinessCode(Object instance, Method m, Object[] args) throws Throwable {
        return J2EESecurityUtil.runCode(instance, m, args);
    }

    /**
     * Makes the EJB {@link Policy} of the module and registers it to the
     * given domain.<br>
     *
     * @param moduleInfo EJB deployment meta data
     * @param domainName
     *            target domain name, used for setting to which domain
     *            application should be registered.
     * @throws Exception general exception
     */
    public static void addEJBPolicy(ModuleInfo moduleInfo, String domainName) throws Exception{
    	
        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        // The policy is completed with default permissions before it is registered, so the
        // registered policy already contains them.
        Policy ejbDPC = J2EESecurityUtil.makePolicy(moduleInfo, domainName);

        // New DPC
        PermissionMap pc = ejbDPC.getResourcePolicy(moduleInfo.getAppName());
        completePolicyContext(pc, moduleInfo);

        J2EESecurityUtil.addPolicy(ejbDPC, domainName);
    }

    /**
     * Adds EJB Policy to the specified application resource policy.
     *
     * @param moduleInfo EJB deployment meta data
     * @param appDPC application resource policy
     * @throws Exception exception raised get Policy
     */
    public static void addEJBPolicyToApp(ModuleInfo moduleInfo, Policy appDPC) throws Exception {

        if (SecurityInstaller.isSecurityOff()) {
            return;
        }

        // The module's own security domain is used, and the policy is added to appDPC instead of
        // being registered in a domain.
        Policy ejbDPC = J2EESecurityUtil.makePolicy(moduleInfo, moduleInfo.getSecurityDomain());

        // New PC
        PermissionMap pc = ejbDPC.getResourcePolicy(moduleInfo.getAppName());
        completePolicyContext(pc, moduleInfo);

        // Add
        appDPC.add(ejbDPC);
    }

    /**
     * Complete Policy Context for EJB.
     * Adds additional permissions.
     * 
     * @param pc permission map to complete
     * @param moduleInfo EJB deployment meta data
     */
    private static void completePolicyContext(PermissionMap pc, ModuleInfo moduleInfo) {

        JeusEjbDdType jeusJaxbTree = moduleInfo.getRuntimeDD();

        // Get Deployment Information
        String[] roles = getDefaultRoles(jeusJaxbTree);
        boolean excluded = getDefaultExcluded(jeusJaxbTree);
        boolean unchecked = getDefaultUnchecked(jeusJaxbTree);
        
        // If no default role, excluded or unchecked setting is given,
        // the remaining methods are treated as unchecked
        if(!excluded & !unchecked) {
        	// If the descriptor gives no default roles and neither the excluded nor the unchecked
        	// flag, every method without an explicit permission becomes unchecked with no owning
        	// roles. If roles are given, or either flag is set, the values from the descriptor are
        	// used as they stand.
        	if (roles == null || roles.length == 0) {
        		completePolicyContext(pc, null, false, true, moduleInfo);
        		return;
        	}
        }	

        // Complete
        completePolicyContext(pc, roles, excluded, unchecked, moduleInfo);
    }

    /**
     * Remove EJB Policy. <br>
     * 
     * @param policyId
     *            policy id in {@link Policy}
     * @param domainName
     *            target domain name, used for setting which domain that
     *            Policy should be registered.
     * @throws Exception general exception
     */
    public static void removeEJBPolicy(String policyId, String domainName) throws Exception {
    	
        if (SecurityInstaller.isSecurityOff())
            return;
        
        // Remove
        J2EESecurityUtil.removePolicy(policyId, domainName);
    }

    /**
     * Adds additional EJB subjects to specified domain. <br>
     * 
     * @param domainName
     *            domainName given for corresponding subjects' domain name and to
     *            the AuthenticationRepository.
     * @param key
     *            key under which the added subjects are kept for removal.
     * @param compFolder
     *            the folder name of the component that contains accounts.xml.
     * @throws ServiceException
     *             if accounts.xml cannot be read.
     */
    public static void addEJBSubjectsToApp(String domainName, String key, String compFolder) throws ServiceException {

        // Prepare
        File theFile = new File(compFolder + File.separator + "accounts.xml");
        // A component without accounts.xml adds nothing and records nothing.
        if (!theFile.exists()) {
            return;
        }

        // Domains are normalised the same way as in removeEJBSubjectsFromApp, so both methods
        // build the same table key. A null domain becomes the default application domain, and
        // SYSTEM_DOMAIN is never changed.
        if (domainName == null) {
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;
        } else if (domainName.equals("SYSTEM_DOMAIN")) {
            return;
        }

        XMLAccountConverter conv;
        try {
            // If the converter cannot be created, nothing is added and nothing is recorded, so the
            // matching removal finds no entry.
            conv = new XMLAccountConverter(domainName);
        } catch (Exception e) {
            return;
        }

        Subject[] subjects;
        try {
            // Only a failure to read accounts.xml reaches the caller, as a ServiceException.
            subjects = (Subject[]) conv.unmarshal(theFile);
        } catch (Exception e) {
            throw new ServiceException(e.toString());
        }

        // Add subjects
        try {
            // Log in as the code subject to add the subjects
            LoginService.loginCodeSubject(domainName);
            AuthenticationRepositoryService.addSubjects(domainName, subjects, false);
        } catch (SecurityException se) {
            // not added, so not recorded for removal; the module still deploys
            return;
        } finally {
            try {
                LoginService.logout();
            } catch (Exception e) {
            }
        }
        // Add to table
        subjectsTableForRemove.put(domainName + ":" + key, subjects);
    }

    /**
     * Removes additional EJB subjects to specified domain. <br>
     * 
     * @param domainName
     *            domainName given for corresponding subjects' domain name and to
     *            the AuthenticationRepository.
     * @param key
     *            key under which the subjects were previously added.
     * @throws ServiceException
     *             security exceptions happened from
     *             AuthenticationRepository.
     * @see jeus.security.spi.AuthenticationRepositoryService#removeSubjects
     */
    public static void removeEJBSubjectsFromApp(String domainName, String key) throws ServiceException {
        if (domainName == null) {
            domainName = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;
        } else if (domainName.equals("SYSTEM_DOMAIN")) {
            return;
        }

        // Check existence
        Subject[] subjects = (Subject[]) subjectsTableForRemove.remove(domainName + ":" + key);
        // The entry is already taken out of the table. If removal from the repository fails, a
        // second call finds nothing and returns.
        if (subjects == null) {
            return;
        }

        // Remove subjects
        try {
            // Log in as the code subject to remove the subjects
            LoginService.loginCodeSubject(domainName);
            AuthenticationRepositoryService.removeSubjects(domainName, subjects, false);
        } catch (SecurityException se) {
            // The logout in finally still runs before this return.
            return;
        } finally {
            try {
                LoginService.logout();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Performs logout from the current subject and returns it, so that it can
     * be logged in again later.
     * 
     * @return the logged out subject
     * @throws ServiceException
     * @throws SecurityException
     */
    public static Subject logoutEJBSubject() throws ServiceException, SecurityException {
        // The returned subject can be passed to loginEJBSubject(Subject) to log it in again.
        return LoginService.logout();
    }

    /**
     * Performs login with the given subject.
     * 
     * @param subject subject to log in
     * @throws ServiceException
     * @throws SecurityException
     */
    public static void loginEJBSubject(Subject subject) throws ServiceException, SecurityException {
        LoginService.login(subject);
    }

    /**
     * Login User Subject. The subject is deserialized, its domain name is set
     * (the default domain if none is given) and it is logged in.
     * 
     * @param domainName domain name for the subject
     * @param subject serialized Subject data
     * @throws ServiceException
     * @throws SecurityException
     */
    public static void loginEJBSubject(String domainName, byte[] subject) throws ServiceException, SecurityException {
        if (SecurityInstaller.isSecurityOff())
            return;

        // A null domain falls back to the environment's default domain. Subject registration in
        // addEJBSubjectsToApp uses the default application domain instead.
        if (domainName == null)
            domainName = SecurityInstaller.getEnvironment().defaultDomainName;

        Subject sub = Subject.deserialize(subject);
        // The given or default domain replaces whatever domain the deserialized subject carries.
        sub.setDomainName(domainName);

        LoginService.login(sub);
    }

    public static void loginEJBCaller(String userName, String password) throws ServiceException, SecurityException {
        loginEJBCaller(null, userName, password);
    }

    /**
     * Login corresponding caller. A subject is created from the given
     * domainName, userId and password and logged in.
     *
     * @param domainName domain name, the default domain if null
     * @param userId user name
     * @param password password
     * @throws ServiceException
     * @throws SecurityException
     */
    public static void loginEJBCaller(String domainName, String userId, String password) throws ServiceException,
            SecurityException {
        if (SecurityInstaller.isSecurityOff())
            return;

        if (domainName == null) {
            domainName = SecurityInstaller.getEnvironment().defaultDomainName;
        }

        // make the subject from the user information, then log it in
        Subject sub;
        try {
            // Any failure to build the subject is wrapped in a ServiceException. Login failures
            // below propagate unchanged.
            sub = Subject.makeSubject(domainName, userId, password);
        } catch (Exception e) {
            throw new ServiceException("Failed creating Subject in loginEJBCaller", e);
        }

        LoginService.login(sub);
    }

    /**
     * Login Subject. The subject is created from the serialized subject and
     * logged in. Does not logout before login.
     *
     * @param subjectData
     * 			marshalled Subject instance data
     * @throws ServiceException
     * 			
     * @throws SecurityException
     * 			
     */
    public static void loginEJBSubject(byte[] subjectData) throws ServiceException, SecurityException {
        if (SecurityInstaller.isSecurityOff())
            return;

        // The deserialized subject keeps its own domain name here.
        Subject s = Subject.deserialize(subjectData);

        LoginService.login(s);
    }

    public static Subject getCurrentEJBSubject() throws ServiceException, SecurityException {
        // With security off the anonymous singleton is returned, not a logged-in subject.
        if (SecurityInstaller.isSecurityOff()) {
            return AnonymousSubject.singleton;
        } else {
            return LoginService.getLatestUserSubject();
        }
    }

    public static Principal getCurrentEJBPrincipal() throws ServiceException, SecurityException {
        if (SecurityInstaller.isSecurityOff()) {
            return AnonymousSubject.ANONYMOUS_PRINCIPAL;
        } else {
            return LoginService.getCurrentPrincipal();
        }
    }

    /**
     * Authenticates the subject through AuthenticationService.
     * 
     * @param subject subject to authenticate
     * @param trusted passed on to AuthenticationService
     * @throws ServiceException
     * @throws SecurityException
     */
    public static void authenticate(Subject subject, boolean trusted) throws ServiceException, SecurityException {
        AuthenticationService.authenticate(subject, trusted);
    }

    /**
     * Returns true as soon as any single permission in the collection implies p. An empty
     * collection gives false.
     */
    private static boolean implies(Collection permissionCollection, Permission p) {
        Iterator iter = permissionCollection.iterator();
        while (iter.hasNext()) {
            Permission collectionP = (Permission) iter.next();
            if (collectionP.implies(p)) {
                return true;
            }
        }
        return false;
    }

    private static void completePolicyContext(PermissionMap pc, EjbJarType j2eeJaxbTree,
            JeusEjbDdType jeusJaxbTree, ClassLoader ejbClassLoader) {

        // Get Deployment Information
        String[] roles = getDefaultRoles(jeusJaxbTree);
        boolean excluded = getDefaultExcluded(jeusJaxbTree);
        boolean unchecked = getDefaultUnchecked(jeusJaxbTree);

        // If no default role, excluded or unchecked setting is given,
        // the remaining methods are treated as unchecked
        if(!excluded & !unchecked) {
        	// The same defaulting rule as the ModuleInfo variant: no roles and neither flag means
        	// the remaining methods are unchecked with no owners.
        	if (roles == null || roles.length == 0) {
        		completePolicyContext(pc, j2eeJaxbTree, null, false, true, ejbClassLoader);
        		return;
        	}
        }
        
        // Complete
        completePolicyContext(pc, j2eeJaxbTree, roles, excluded, unchecked, ejbClassLoader);
    }

    private static void completePolicyContext(PermissionMap pc, String[] roles, boolean excluded, boolean unchecked,
            ModuleInfo ejbModuleInfo) {

        // Each bean of the module is completed separately against the same permission map.
        List beanInfos = ejbModuleInfo.getAllModule();

        for (int i = 0; i < beanInfos.size(); i++) {
            completePolicyContext(pc, (BeanInfo) beanInfos.get(i), roles, excluded, unchecked, ejbModuleInfo.getLoader());
        }
    }

    private static void completePolicyContext(PermissionMap pc, EjbJarType j2eeJaxbTree, String[] roles,
            boolean excluded, boolean unchecked, ClassLoader ejbClassLoader) {
        // Without an ejb-jar tree there is nothing to complete.
        if (j2eeJaxbTree == null) {
            return;
        }

        EnterpriseBeansType enterpriseBeans = j2eeJaxbTree.getEnterpriseBeans();
        if (enterpriseBeans != null) {
            List obj = enterpriseBeans.getSessionOrEntityOrMessageDriven();
            for (int i = 0; i < obj.size(); i++) {
                Object o = obj.get(i);
                // Only entity and session beans get default permissions; any other entry in the
                // list is skipped. Entity beans have no service endpoint, so null is passed for
                // it.
                if (o instanceof EntityBeanType) {
                    EntityBeanType bean = (EntityBeanType) o;
                    EjbNameType name = bean.getEjbName();
                    HomeType home = bean.getHome();
                    LocalHomeType localHome = bean.getLocalHome();
                    RemoteType remote = bean.getRemote();
                    LocalType local = bean.getLocal();
                    completePolicyContext(pc, name, home, localHome, remote, local, null, roles, excluded, unchecked,
                            ejbClassLoader);
                } else if (o instanceof SessionBeanType) {
                    SessionBeanType bean = (SessionBeanType) o;
                    EjbNameType name = bean.getEjbName();
                    HomeType home = bean.getHome();
                    LocalHomeType localHome = bean.getLocalHome();
                    RemoteType remote = bean.getRemote();
                    LocalType local = bean.getLocal();
                    completePolicyContext(pc, name, home, localHome, remote, local, bean.getServiceEndpoint(), roles,
                            excluded, unchecked, ejbClassLoader);
                }
            }
        }
    }

    private static void completePolicyContext(PermissionMap pc, BeanInfo beanInfo, String[] roles,
            boolean excluded, boolean unchecked, ClassLoader ejbClassLoader) {
        String name = beanInfo.getBeanName();
        if (name != null) {
            // Permissions for unspecified methods are added before any interface is processed.
            // Interface permissions already implied by them are then skipped.
            completePolicyContextWithUnspecifiedMethodInfo(pc, name, roles, excluded, unchecked);

            String home = beanInfo.getEJBHomeClassName();
            if (home != null) {
                completePolicyContext(pc, name, "Home", home, roles, excluded, unchecked, ejbClassLoader);
            }

            String localHome = beanInfo.getEJBLocalHomeClassName();
            if (localHome != null) {
                completePolicyContext(pc, name, "LocalHome", localHome, roles, excluded, unchecked, ejbClassLoader);
            }

            String remote = beanInfo.getEJBObjectClassName();
            if (remote != null) {
                completePolicyContext(pc, name, "Remote", remote, roles, excluded, unchecked, ejbClassLoader);
            }

            String local = beanInfo.getEJBLocalObjectClassName();
            if (local != null) {
                completePolicyContext(pc, name, "Local", local, roles, excluded, unchecked, ejbClassLoader);
            }

            // Business interfaces are already Class objects, so they need no class loader. Home,
            // component and endpoint interfaces are given by class name and are loaded first.
            if (beanInfo instanceof SessionBeanInfo) {
                SessionBeanInfo sessionBeanInfo = (SessionBeanInfo) beanInfo;
                Class<?>[] localIntfs = sessionBeanInfo.getLocalBusinessInterfaces();
                for (int i = 0; i < localIntfs.length; i++) {
                    completePolicyContext(pc, name, "Local", localIntfs[i], roles, excluded, unchecked);
                }

                Class<?>[] remoteIntfs = sessionBeanInfo.getRemoteBusinessInterfaces();
                for (int i = 0; i < remoteIntfs.length; i++) {
                    completePolicyContext(pc, name, "Remote", remoteIntfs[i], roles, excluded, unchecked);
                }
            }

            if (beanInfo instanceof SessionBeanInfo) {
                SessionBeanInfo sessionBeanInfo = (SessionBeanInfo) beanInfo;
                String serviceEndpoint = sessionBeanInfo.getServiceEndpointClassName();
                if (serviceEndpoint != null) {
                    completePolicyContext(pc, name, "ServiceEndpoint", serviceEndpoint, roles, excluded, unchecked,
                            ejbClassLoader);
                }
            }
        }
    }

    private static void completePolicyContext(PermissionMap pc, EjbNameType name, HomeType home,
            LocalHomeType localHome, RemoteType remote, LocalType local, FullyQualifiedClassType serviceEndpoint,
            String[] roles, boolean excluded, boolean unchecked, ClassLoader ejbClassLoader) {

        if (name != null) {
            String theName = name.getValue();
            completePolicyContextWithUnspecifiedMethodInfo(pc, theName, roles, excluded, unchecked);

            if (home != null) {
                completePolicyContext(pc, theName, "Home", home.getValue(), roles, excluded, unchecked, ejbClassLoader);
            }
            if (localHome != null) {
                completePolicyContext(pc, theName, "LocalHome", localHome.getValue(), roles, excluded, unchecked, ejbClassLoader);
            }
            if (remote != null) {
                completePolicyContext(pc, theName, "Remote", remote.getValue(), roles, excluded, unchecked, ejbClassLoader);
            }
            if (local != null) {
                completePolicyContext(pc, theName, "Local", local.getValue(), roles, excluded, unchecked, ejbClassLoader);
            }
            if (serviceEndpoint != null) {
                completePolicyContext(pc, theName, "ServiceEndpoint", serviceEndpoint.getValue(), roles, excluded, unchecked, ejbClassLoader);
            }
        }
    }

    private static void completePolicyContextWithUnspecifiedMethodInfo(PermissionMap pc, String beanName,
            String[] roles, boolean excluded, boolean unchecked) {

        // Get unChkPerms
        try {
            Permissions perms = new Permissions();
            // Unspecified methods carry no interface type, so each one yields five permissions,
            // one for each of Local, LocalHome, Remote, Home and ServiceEndpoint. The iterator is
            // fully consumed here, before the bean's unspecified methods are removed from the map
            // below.
            Iterator methods = pc.getUnspecifiedMethodInfo(beanName).iterator();
            while (methods.hasNext()) {
                Method method = (Method) methods.next();
                // Under the JACC CTS a parameterless method gets an action of only
                // "name,interface", with no parameter list. Any other method gets the form built
                // from its full signature.
                if (method.getParameterTypes().length == 0 && JACCUtil.isRunningJACCCTS()) {
                    // Under the JACC CTS, parameterless methods use the "name,interface" form
                    EJBMethodPermission perm = new EJBMethodPermission(beanName, method.getName() + "," + "Local");
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, method.getName() + "," + "LocalHome");
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, method.getName() + "," + "Remote");
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, method.getName() + "," + "Home");
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, method.getName() + "," + "ServiceEndpoint");
                    perms.add(perm);
                } else {
                    EJBMethodPermission perm = new EJBMethodPermission(beanName, "Local", method);
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, "LocalHome", method);
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, "Remote", method);
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, "Home", method);
                    perms.add(perm);
                    perm = new EJBMethodPermission(beanName, "ServiceEndpoint", method);
                    perms.add(perm);
                }
            }

            // Remove the unspecified methods of the bean from the map
            pc.removeUnspecifiedMethods(beanName);

            // Add
            Enumeration unchkPerms = perms.elements();

            // With no roles the owner array is empty rather than null. For example, roles
            // {"admin", "user"} give two RoleImpl owners.
            Object[] owners = new Object[0];

            if (roles != null) {
                owners = new Object[roles.length];
                for (int i = 0; i < roles.length; i++) {
                    owners[i] = new RoleImpl(roles[i]);
                }
            }

            // A default permission is added only when no permission already in the map implies it.
            // Methods the descriptor already covers keep their own roles, exclusion or unchecked
            // state, and only uncovered methods receive the defaults.
            if (unchkPerms.hasMoreElements()) {
                Collection allPCPerms = pc.getAllPermissions();
                while (unchkPerms.hasMoreElements()) {
                    Permission p = (Permission) unchkPerms.nextElement();
                    if (!implies(allPCPerms, p)) {
                        pc.addPermission(p, owners, excluded, unchecked);
                    }
                }
            }
        } catch (Exception e) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._11_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._11_LEVEL, JeusMessage_Security._11, e);
        }

    }

    private static void completePolicyContext(PermissionMap pc, String beanName, String intfType, Class c,
            String[] roles, boolean excluded, boolean unchecked) {

        try {
            // Get unChkPerms
            Permissions perms = new Permissions();
            // The returned collection is the same perms instance that was passed in, filled with
            // one permission for each public method of c.
            Enumeration unchkPerms = makeEJBMethodPermissions(perms, beanName, intfType, c).elements();

            // Owners are built the same way: an empty array when roles is null, otherwise one
            // RoleImpl for each role name.
            Object[] owners = new Object[0];

            if (roles != null) {
                owners = new Object[roles.length];
                for (int i = 0; i < roles.length; i++) {
                    owners[i] = new RoleImpl(roles[i]);
                }
            }

            // Add
            if (unchkPerms.hasMoreElements()) {
                Collection allPCPerms = pc.getAllPermissions();
                while (unchkPerms.hasMoreElements()) {
                    Permission p = (Permission) unchkPerms.nextElement();
                    // Skipping implied permissions keeps explicitly declared method permissions
                    // ahead of the module defaults.
                    if (!implies(allPCPerms, p)) {
                        pc.addPermission(p, owners, excluded, unchecked);
                    }
                }
            }
        } catch (Exception e) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._11_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._11_LEVEL, JeusMessage_Security._11, e);
        }

    }

    private static void completePolicyContext(PermissionMap pc, String beanName, String intfType, String intfName,
            String[] roles, boolean excluded, boolean unchecked, ClassLoader ejbClassLoader) {

        try {
            // Get unChkPerms
            Permissions perms = new Permissions();
            // Interface names are loaded through the module's class loader. If loading fails, the
            // exception is logged in the catch below and no permission is added for that
            // interface.
            Class c = ejbClassLoader.loadClass(intfName);
            Enumeration unchkPerms = makeEJBMethodPermissions(perms, beanName, intfType, c).elements();

            // Empty owners when no default roles exist, otherwise one RoleImpl for each role.
            Object[] owners = new Object[0];

            if (roles != null) {
                owners = new Object[roles.length];
                for (int i = 0; i < roles.length; i++) {
                    owners[i] = new RoleImpl(roles[i]);
                }
            }
            // Add
            if (unchkPerms.hasMoreElements()) {
                Collection allPCPerms = pc.getAllPermissions();
                while (unchkPerms.hasMoreElements()) {
                    Permission p = (Permission) unchkPerms.nextElement();
                    // As above, a permission already implied by the map is left alone, so the
                    // defaults only fill gaps.
                    if (!implies(allPCPerms, p)) {
                        pc.addPermission(p, owners, excluded, unchecked);
                    }
                }
            }
        } catch (Exception e) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._11_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._11_LEVEL, JeusMessage_Security._11, e);
        }

    }

    private static Permissions makeEJBMethodPermissions(Permissions perms, String beanName, String intfType, Class ejbIntf) {

        try {
            // For an interface, getMethods also returns the public methods inherited from its
            // superinterfaces. Those inherited methods get permissions under the same bean name
            // and interface type.
            Method[] methods = ejbIntf.getMethods();

            if (methods == null)
                return perms;

            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];
                // Same CTS rule as for unspecified methods: a parameterless method is named by
                // method name and interface only. For example, getId on Remote gives the action
                // "getId,Remote".
                if (method.getParameterTypes().length == 0 && JACCUtil.isRunningJACCCTS()) {
                    // Under the JACC CTS, parameterless methods use the "name,interface" form
                    EJBMethodPermission perm = new EJBMethodPermission(beanName, method.getName() + "," + intfType);
                    perms.add(perm);
                } else {
                    EJBMethodPermission perm = new EJBMethodPermission(beanName, intfType, method);
                    perms.add(perm);
                }
            }
            return perms;
        } catch (Throwable t) {
            if (LoggerUtil.logger.isLoggable(JeusMessage_Security._37_LEVEL))
                LoggerUtil.logger.log(JeusMessage_Security._37_LEVEL, JeusMessage_Security._37, t);
            // The failure is logged here and rethrown unchecked. The calling completePolicyContext
            // catches it as an Exception and logs it again, so only this interface is skipped and
            // the other interfaces of the bean are still processed.
            throw new RuntimeException(t);
        }
    }

    /**
     * Reads the role list of unspecified-method-permission. An element with no roles yields an
     * empty array, which the caller treats the same as null.
     */
    private static String[] getDefaultRoles(JeusEjbDdType jeusJaxbTree) {

        // Both module-info and unspecified-method-permission may be absent. In that case there are
        // no default roles and null is returned.
        if (jeusJaxbTree.getModuleInfo() != null && jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission() != null) {
            UnspecifiedMethodPermissionType umpt = jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission();
            List roleList = umpt.getRole();
            String[] roles = new String[roleList.size()];
            for (int i = 0; i < roles.length; i++) {
                roles[i] = (String) roleList.get(i);
            }
            return roles;
        }

        return null;
    }

    /**
     * Only the presence of the unchecked element matters, not its content. When module-info or
     * unspecified-method-permission is absent, the result is false.
     */
    private static boolean getDefaultUnchecked(JeusEjbDdType jeusJaxbTree) {
        if (jeusJaxbTree.getModuleInfo() != null && jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission() != null) {
            return jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission().getUnchecked() != null;
        }

        return false;
    }

    /**
     * Presence of the excluded element alone sets the flag. Missing module-info or
     * unspecified-method-permission gives false.
     */
    private static boolean getDefaultExcluded(JeusEjbDdType jeusJaxbTree) {
        if (jeusJaxbTree.getModuleInfo() != null && jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission() != null) {
            return jeusJaxbTree.getModuleInfo().getUnspecifiedMethodPermission().getExcluded() != null;
        }

        return false;
    }
}
