package jeus.jdbc.vendorhook;

/**
 * Gives the hook of a database vendor. No vendor needs more than the default hook.
 */
public class VendorHookFactory {
    public static VendorSpecificHook createHook(String dbmsType) {
        return new DefaultVendorHook();
    }
}
