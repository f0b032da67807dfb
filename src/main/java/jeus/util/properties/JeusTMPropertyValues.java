package jeus.util.properties;

/**
 * Values of the transaction manager that change at run time.
 */
public class JeusTMPropertyValues extends JeusTMProperties {
    /** whether this process runs the client transaction manager */
    public static boolean isClientTM = false;
}
