/*
 * Walks an encoded v3 message header by header, with one shared cursor, to find the authoritative
 * engine id, the user name and the offset of the authentication parameters. It then computes an
 * HMAC over the whole message with those 12 octets zeroed. On send the MAC is written in place; on
 * receive the original octets are restored and compared with MessageDigest.isEqual. localizeKey
 * turns a password into the engine-localized key, which Encryptor also uses.
 */
package jeus.management.snmp.core;

import java.io.IOException;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * USM message authentication (RFC 3414): HMAC-MD5-96 (algorithm 1) or
 * HMAC-SHA-96 (algorithm 2) over the whole encoded message, keyed with the
 * password localized to the authoritative engine id found in the message.
 */
public class Authenticator {

    /**
     * On send, fills the 12 authentication octets of an encoded v3 message whose
     * auth flag is set; on receive, checks them. Messages of other versions or
     * without the auth flag pass unchanged. A missing password or algorithm is
     * taken from the security interface by the user name in the message.
     *
     * @return false when a received message fails the check or no key is known
     */
    public static boolean doSnmpAuthentication(byte[] data, boolean send, int algorithm, byte[] password,
                                               SecurityInterface si) {
        // pos is a one-element array so that readHeader and skip can move a cursor this method
        // sees.
        int[] pos = new int[1];
        byte[] engineID;
        byte[] user;
        int authOff;
        int authLen;
        try {
            // readHeader leaves pos at the start of the contents, so reading a SEQUENCE header
            // steps into it rather than over it.
            readHeader(data, pos, AsnObject.SEQUENCE);
            int vlen = readHeader(data, pos, AsnObject.INTEGER);
            // The version must be a one-octet INTEGER equal to 3. Any other version passes
            // untouched, with true.
            if (vlen != 1 || data[pos[0]] != 3) {
                return true;
            }
            pos[0] += vlen;
            readHeader(data, pos, AsnObject.SEQUENCE);
            // These two skips pass over msgID and msgMaxSize.
            skip(data, pos, AsnObject.INTEGER);
            skip(data, pos, AsnObject.INTEGER);
            int flen = readHeader(data, pos, AsnObject.OCTET_STRING);
            // Bit 0 of the first msgFlags octet is the auth flag. An empty flags string counts as
            // no authentication.
            boolean auth = flen > 0 && (data[pos[0]] & 0x01) != 0;
            if (!auth) {
                return true;
            }
            pos[0] += flen;
            // This skips the security model. The OCTET STRING that follows wraps the USM
            // parameters SEQUENCE, and both headers are entered.
            skip(data, pos, AsnObject.INTEGER);
            readHeader(data, pos, AsnObject.OCTET_STRING);
            readHeader(data, pos, AsnObject.SEQUENCE);
            int elen = readHeader(data, pos, AsnObject.OCTET_STRING);
            engineID = copy(data, pos[0], elen);
            pos[0] += elen;
            // These skips pass over the engine boots and engine time.
            skip(data, pos, AsnObject.INTEGER);
            skip(data, pos, AsnObject.INTEGER);
            int ulen = readHeader(data, pos, AsnObject.OCTET_STRING);
            user = copy(data, pos[0], ulen);
            pos[0] += ulen;
            authLen = readHeader(data, pos, AsnObject.OCTET_STRING);
            authOff = pos[0];
        } catch (IOException e) {
            return false;
        }
        // HMAC-96 parameters are exactly 12 octets, so any other length fails.
        if (authLen != 12) {
            return false;
        }
        // Explicit arguments win. An algorithm below 1 counts as unset and is looked up by user
        // name.
        if (si != null) {
            if (password == null) {
                password = si.getAuthenticationPassword(user);
            }
            if (algorithm < 1) {
                algorithm = si.getAuthenticationAlgorithm(user);
            }
        }
        if (password == null) {
            return false;
        }
        byte[] received = copy(data, authOff, 12);
        // Both sides compute the MAC with these octets zeroed, so sender and receiver hash the
        // same bytes.
        for (int i = 0; i < 12; i++) {
            data[authOff + i] = 0;
        }
        byte[] mac = hmac96(data, password, engineID, algorithm);
        if (send) {
            System.arraycopy(mac, 0, data, authOff, 12);
            return true;
        }
        // The received octets are put back, so a received buffer leaves this method unchanged.
        System.arraycopy(received, 0, data, authOff, 12);
        return MessageDigest.isEqual(mac, received);
    }

    private static byte[] hmac96(byte[] data, byte[] password, byte[] engineID, int algorithm) {
        try {
            // Any algorithm other than 2 uses MD5.
            boolean sha = algorithm == 2;
            byte[] key = localizeKey(password, engineID, sha ? "SHA-1" : "MD5");
            Mac mac = Mac.getInstance(sha ? "HmacSHA1" : "HmacMD5");
            mac.init(new SecretKeySpec(key, mac.getAlgorithm()));
            // HMAC-96 keeps only the first 12 octets of the HMAC.
            return copy(mac.doFinal(data), 0, 12);
        } catch (Exception e) {
            throw new IllegalStateException("authentication failed", e);
        }
    }

    /** RFC 3414 A.2: password to key over 1 MB, then localized to the engine id */
    static byte[] localizeKey(byte[] password, byte[] engineID, String digest) throws Exception {
        // The password is repeated cyclically through 16384 blocks of 64 octets (1048576 in all);
        // index carries on across blocks. The digest Ku is then localized as H(Ku, engineID, Ku).
        MessageDigest md = MessageDigest.getInstance(digest);
        // An empty password is rejected here because the modulo below needs a non-zero length.
        if (password.length == 0) {
            throw new IllegalArgumentException("empty password");
        }
        byte[] buf = new byte[64];
        int index = 0;
        for (int count = 0; count < 1048576; count += 64) {
            for (int i = 0; i < 64; i++) {
                buf[i] = password[index++ % password.length];
            }
            md.update(buf);
        }
        byte[] ku = md.digest();
        md.update(ku);
        md.update(engineID);
        md.update(ku);
        return md.digest();
    }

    /**
     * Checks the tag, decodes a short or long length, and requires the contents to fit in the
     * array. It returns the length with pos at the first contents octet. For example, 0x04 0x81
     * 0x90 gives 144.
     */
    private static int readHeader(byte[] data, int[] pos, int tag) throws IOException {
        if (pos[0] >= data.length || (data[pos[0]] & 0xff) != tag) {
            throw new IOException("unexpected tag");
        }
        pos[0]++;
        if (pos[0] >= data.length) {
            throw new IOException("truncated");
        }
        int b = data[pos[0]++] & 0xff;
        if ((b & 0x80) == 0) {
            if (pos[0] + b > data.length) {
                throw new IOException("truncated");
            }
            return b;
        }
        int len = 0;
        for (int i = 0; i < (b & 0x7f); i++) {
            if (pos[0] >= data.length) {
                throw new IOException("truncated");
            }
            len = (len << 8) | (data[pos[0]++] & 0xff);
        }
        if (pos[0] + len > data.length) {
            throw new IOException("truncated");
        }
        return len;
    }

    private static void skip(byte[] data, int[] pos, int tag) throws IOException {
        int len = readHeader(data, pos, tag);
        pos[0] += len;
    }

    private static byte[] copy(byte[] data, int off, int len) {
        byte[] b = new byte[len];
        System.arraycopy(data, off, b, 0, len);
        return b;
    }
}
