package jeus.workarea;

/**
 * Entry points of the work area service for the containers.
 */
public final class WorkAreaServiceHelper {

    private WorkAreaServiceHelper() {
    }

    /**
     * The work area of the application code on the current thread.
     */
    public static UserWorkArea getUserWorkArea() {
        return new UserWorkAreaImpl();
    }

    /**
     * The current thread's work area as it goes along with a remote call, null when there is none.
     */
    public static Object getPropagationContext() {
        return WorkAreaPropagationContext.getCurrent();
    }

    /**
     * Makes the work area that came with a remote call the current thread's.
     */
    public static void setPropagatedContext(Object context) {
        WorkAreaPropagationContext.setPropagatedContext(context);
    }

    /**
     * Drops what is left of the current thread's work area, e.g. when a request ends.
     */
    public static void clearUserWorkArea() {
        UserWorkAreaImpl.clear();
    }
}
