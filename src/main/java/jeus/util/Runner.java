package jeus.util;

/**
 * The licence check of the server. A licence is granted only by the licence server of the maker,
 * and no licence key ships with this code. This class stands in for that server and, as a stand-in
 * of a licence server always does, refuses: no boot is licensed, no edition and no type is
 * granted, and the due date reads as invalid.
 */
public class Runner {
    /** No licence type: what every query answers here. */
    public static final int LIC_TYPE_NONE = 0;
    public static final int LIC_TYPE_ACADEMIC = 1;
    public static final int LIC_TYPE_DEVELOPER = 2;

    /** No edition: what every query answers here. */
    public static final int LIC_EDITION_NONE = 0;
    public static final int LIC_EDITION_STANDARD = 1;
    public static final int LIC_EDITION_BASEPLUS = 2;
    public static final int LIC_EDITION_ENTERPRISE = 3;

    /** Due-date status code for an invalid licence, as the admin console reads it. */
    public static final long LIC_DUE_INVALID = -1;

    /**
     * Returns whether this process may boot. It may not: the licence server refuses.
     */
    public static boolean checkBoot() {
        return false;
    }

    public static int getLicenseType() {
        return LIC_TYPE_NONE;
    }

    public static int getLicenseEdition() {
        return LIC_EDITION_NONE;
    }

    /**
     * Returns whether the licence covers the given edition. No edition is covered.
     */
    public static boolean checkLicenseEdition(int edition) {
        return false;
    }

    public static long getLicenseDue() {
        return LIC_DUE_INVALID;
    }

    public static int getNumOfLicensedClient() {
        return 0;
    }

    /**
     * Prints the licence information on the standard output.
     */
    public static void getLicenseInfo() {
        System.out.println("Invalid License");
    }
}
