package jeus.container.security;

/**
 * The security settings a component class declares by annotation. The role a bean runs its
 * calls as comes from @RunAs; null when the class has none.
 */
public class SecurityAnnotationInfo {
    private final String runAsRole;

    public SecurityAnnotationInfo(String runAsRole) {
        this.runAsRole = runAsRole;
    }

    public String getRunAsRole() {
        return runAsRole;
    }
}
