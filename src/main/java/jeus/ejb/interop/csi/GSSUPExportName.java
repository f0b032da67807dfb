package jeus.ejb.interop.csi;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.Principal;

/**
 * A GSS exported name (RFC 2743 3.2) of the GSSUP mechanism, as a CSIv2 principal-name identity
 * token or a GSSUP target name carries it: TOK_ID 04 01, the 2-byte length of the DER mechanism
 * OID, the OID, the 4-byte length of the name, and the name in UTF-8. A GSSUP name is a scoped
 * user name "user@scope" in which an '@' of the user name is escaped as "\@".
 */
public class GSSUPExportName implements Principal, Serializable {
    /** DER encoding of the GSSUP mechanism OID 2.23.130.1.1.1 */
    static final byte[] GSSUP_MECH_OID_DER = {0x06, 0x06, 0x67, (byte) 0x81, 0x02, 0x01, 0x01, 0x01};

    private final String name;
    private final String scope;

    public GSSUPExportName(byte[] exportedName) {
        if (exportedName.length < 8 || exportedName[0] != 0x04 || exportedName[1] != 0x01) {
            throw new IllegalArgumentException("not a GSS exported name");
        }
        int oidLength = ((exportedName[2] & 0xff) << 8) | (exportedName[3] & 0xff);
        int at = 4 + oidLength;
        if (at + 4 > exportedName.length || !isGSSUP(exportedName, 4, oidLength)) {
            throw new IllegalArgumentException("not a GSSUP exported name");
        }
        int nameLength = ((exportedName[at] & 0xff) << 24) | ((exportedName[at + 1] & 0xff) << 16)
                | ((exportedName[at + 2] & 0xff) << 8) | (exportedName[at + 3] & 0xff);
        if (nameLength < 0 || at + 4 + nameLength > exportedName.length) {
            throw new IllegalArgumentException("GSS exported name is cut short");
        }
        String scoped = new String(exportedName, at + 4, nameLength, StandardCharsets.UTF_8);

        // the first '@' that is not escaped separates the user name from the scope
        StringBuilder user = new StringBuilder();
        String theScope = null;
        for (int i = 0; i < scoped.length(); i++) {
            char c = scoped.charAt(i);
            if (c == '\\' && i + 1 < scoped.length() && scoped.charAt(i + 1) == '@') {
                user.append('@');
                i++;
            } else if (c == '@') {
                theScope = scoped.substring(i + 1);
                break;
            } else {
                user.append(c);
            }
        }
        this.name = user.toString();
        this.scope = theScope;
    }

    static boolean isGSSUP(byte[] b, int offset, int length) {
        if (length != GSSUP_MECH_OID_DER.length) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (b[offset + i] != GSSUP_MECH_OID_DER[i]) {
                return false;
            }
        }
        return true;
    }

    /** the user name, without its scope */
    public String getName() {
        return name;
    }

    /** the scope (realm) after the '@', or null */
    public String getScope() {
        return scope;
    }

    public boolean equals(Object o) {
        if (!(o instanceof GSSUPExportName)) {
            return false;
        }
        GSSUPExportName other = (GSSUPExportName) o;
        return name.equals(other.name) && (scope == null ? other.scope == null : scope.equals(other.scope));
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return scope == null ? name : name + "@" + scope;
    }
}
