package jeus.security.impl.atn;

import java.security.cert.X509Certificate;
import java.util.Iterator;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import jeus.security.base.Subject;
import jeus.security.spi.IdentityAssertionService;

/**
 * Names the user of a certificate login: the common name (CN) of the subject of the client's
 * certificate.
 */
public class DefaultIdentityAssertionService extends IdentityAssertionService {
    public String assertIdentity(Subject given) {
        for (Iterator it = given.getPublicCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof X509Certificate) {
                try {
                    LdapName dn = new LdapName(((X509Certificate) o).getSubjectX500Principal().getName());
                    for (Iterator r = dn.getRdns().iterator(); r.hasNext();) {
                        Rdn rdn = (Rdn) r.next();
                        if (rdn.getType().equalsIgnoreCase("CN")) {
                            return rdn.getValue().toString();
                        }
                    }
                } catch (InvalidNameException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
