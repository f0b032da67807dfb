package jeus.management.snmp.core;

/**
 * What an SNMPv3 agent needs to know about its users and its own engine (USM).
 * The user profile bits are 4 = user exists, 1 = authentication, 2 = privacy.
 */
public interface SecurityInterface {
    int getUserProfile(byte[] userName);

    byte[] getEncryptionPassword(byte[] userName);

    byte[] getAuthenticationPassword(byte[] userName);

    /** 1 = HMAC-MD5-96, 2 = HMAC-SHA-96 */
    int getAuthenticationAlgorithm(byte[] userName);

    long getEngineBoots();

    long getEngineTime();

    byte[] getEngineID();

    /** counts one more failure for the usmStats OID and returns the count */
    int getStats(String oid);
}
