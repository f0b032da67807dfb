package jeus.ejb.interop.csi;

import java.nio.charset.StandardCharsets;

import com.sun.corba.ee.org.omg.GSSUP.InitialContextToken;
import com.sun.corba.ee.org.omg.GSSUP.InitialContextTokenHelper;

import org.omg.CORBA.ORB;
import org.omg.IOP.Codec;

/**
 * The client authentication token of a CSIv2 EstablishContext for the GSSUP mechanism: a GSS
 * initial context token (RFC 2743 3.1: tag 0x60, DER length, the DER mechanism OID) whose inner
 * token is the CDR encapsulation of a GSSUP InitialContextToken (user name, password, target
 * name). The target name is a GSS exported name whose name is the scope (realm).
 */
public class GSSUPInitialToken {
    private final String username;
    private final String password;
    private final String scope;

    /**
     * Decodes the token with the codec (CDR encapsulation); the ORB is the one the request came
     * through.
     */
    public GSSUPInitialToken(ORB orb, Codec codec, byte[] token) throws Exception {
        if (token.length < 2 || token[0] != 0x60) {
            throw new IllegalArgumentException("not a GSS initial context token");
        }
        // DER length of what follows the tag
        int at = 1;
        int length = token[at++] & 0xff;
        if (length > 0x7f) {
            int count = length & 0x7f;
            length = 0;
            for (int i = 0; i < count; i++) {
                length = (length << 8) | (token[at++] & 0xff);
            }
        }
        if (at + length > token.length || token[at] != 0x06) {
            throw new IllegalArgumentException("GSS initial context token without mechanism");
        }
        int oidLength = 2 + token[at + 1];
        if (!GSSUPExportName.isGSSUP(token, at, oidLength)) {
            throw new IllegalArgumentException("not a GSSUP token");
        }
        at += oidLength;
        byte[] inner = new byte[token.length - at];
        System.arraycopy(token, at, inner, 0, inner.length);

        InitialContextToken ict = InitialContextTokenHelper.extract(
                codec.decode_value(inner, InitialContextTokenHelper.type()));
        username = new String(ict.username, StandardCharsets.UTF_8);
        password = new String(ict.password, StandardCharsets.UTF_8);
        if (ict.target_name == null || ict.target_name.length == 0) {
            scope = null;
        } else {
            GSSUPExportName target = new GSSUPExportName(ict.target_name);
            // a bare realm "@realm" is read as an empty user name with the realm as scope
            scope = target.getScope() != null ? target.getScope() : target.getName();
        }
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /** the target realm the client named, or null */
    public String getScope() {
        return scope;
    }
}
