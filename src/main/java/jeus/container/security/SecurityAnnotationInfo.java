package jeus.container.security;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The security settings a component class declares by annotation. The role a bean runs its
 * calls as comes from @RunAs; null when the class has none. Who may call its methods comes from
 * @RolesAllowed, @PermitAll and @DenyAll, of the method or else of its class.
 */
public class SecurityAnnotationInfo {
    private final String runAsRole;
    /** the roles @RolesAllowed lets call each method, none for @DenyAll, null for @PermitAll */
    private final Map<Method, String[]> methodRoles = new HashMap<Method, String[]>();

    public SecurityAnnotationInfo(String runAsRole) {
        this.runAsRole = runAsRole;
    }

    public String getRunAsRole() {
        return runAsRole;
    }

    public Map<Method, String[]> getMethodRoles() {
        return methodRoles;
    }
}
