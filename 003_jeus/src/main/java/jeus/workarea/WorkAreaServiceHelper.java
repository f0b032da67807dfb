package jeus.workarea;

/**
 * Entry points of the work area service for the containers.
 */
public final class WorkAreaServiceHelper {

    private WorkAreaServiceHelper() {
    }

    /**
     * Drops what is left of the current thread's work area, e.g. when a request ends.
     */
    public static void clearUserWorkArea() {
        UserWorkAreaImpl.clear();
    }
}
