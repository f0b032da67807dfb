package jeus.management.snmp.core;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES-CBC privacy for the scoped PDU (RFC 3414 8.1.1.1). The key is the first 8
 * octets of the password localized to the authoritative engine id with the
 * authentication algorithm's digest (as Authenticator does), the pre-IV the next
 * 8, and the IV the pre-IV XORed with the 8-octet salt carried as the privacy
 * parameters. Plain text is padded with zeros to the block size (BER lengths
 * make the padding harmless).
 */
public class Encryptor {
    byte[] data;
    byte[] password;
    Cipher cipher;

    public Encryptor(byte[] data, byte[] password) {
        this.data = data;
        this.password = password;
    }

    /** mode 0 = encrypt, 1 = decrypt; algorithm 2 = SHA, any other MD5 */
    public void init(int mode, byte[] salt, byte[] engineID, int algorithm) {
        try {
            byte[] digest = Authenticator.localizeKey(password, engineID == null ? new byte[0] : engineID,
                    algorithm == 2 ? "SHA-1" : "MD5");
            byte[] key = new byte[8];
            byte[] iv = new byte[8];
            System.arraycopy(digest, 0, key, 0, 8);
            for (int i = 0; i < 8; i++) {
                iv[i] = (byte) (digest[8 + i] ^ (salt != null && i < salt.length ? salt[i] : 0));
            }
            cipher = Cipher.getInstance("DES/CBC/NoPadding");
            cipher.init(mode == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                    new SecretKeySpec(key, "DES"), new IvParameterSpec(iv));
        } catch (Exception e) {
            throw new IllegalStateException("cipher init failed", e);
        }
    }

    public byte[] doFinal() {
        try {
            byte[] in = data;
            if (in.length % 8 != 0) {
                in = new byte[(data.length / 8 + 1) * 8];
                System.arraycopy(data, 0, in, 0, data.length);
            }
            return cipher.doFinal(in);
        } catch (Exception e) {
            throw new IllegalStateException("cipher failed", e);
        }
    }
}
