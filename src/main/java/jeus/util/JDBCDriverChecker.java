package jeus.util;

/**
 * Tells whether a JDBC driver's class can be loaded here.
 */
public class JDBCDriverChecker {
    /** whether className is found by the server's class loader, without initialising it */
    public static boolean checkDriverLoaded(String className) {
        try {
            Class.forName(className, false, JeusRootClassLoader.loader);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (LinkageError e) {
            return false;
        }
    }
}
