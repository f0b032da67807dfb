package jeus.security.impl.atn;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.impl.atnrep.XMLCertUserMapConverter;
import jeus.security.spi.IdentityAssertionService;
import jeus.security.util.Base64Coder;
import jeus.security.util.Constants;

/**
 * Names the user of a certificate login from the client's certificate: when the cert-user-map
 * file of the "filename" property exists, the user it maps the certificate to (by subject DN,
 * subject key identifier, or issuer DN and serial number; none for a certificate it doesn't
 * name); else the value of the "attr-key" attribute (default CN) of the certificate's subject,
 * up to the "attr-value-delimiter" when one is set.
 */
public class DefaultIdentityAssertionService extends IdentityAssertionService {
    /** certificate key to user name, null when no cert-user-map file exists */
    private Map certUserMap;

    protected void doCreate() throws ServiceException {
        String filename = getProperty(Constants.FILE_NAME);
        if (filename != null && new File(filename).exists()) {
            Map map = new HashMap();
            try {
                new XMLCertUserMapConverter(map).unmarshal(new File(filename));
            } catch (Exception e) {
                throw new ServiceException("Failed reading " + filename, e);
            }
            certUserMap = map;
        }
    }

    public String assertIdentity(Subject given) {
        for (Iterator it = given.getPublicCredentials().iterator(); it.hasNext();) {
            Object o = it.next();
            if (o instanceof X509Certificate) {
                X509Certificate cert = (X509Certificate) o;
                return certUserMap != null ? mappedUser(cert) : attributeValue(cert);
            }
        }
        return null;
    }

    private String mappedUser(X509Certificate cert) {
        String user = (String) certUserMap.get(cert.getSubjectX500Principal().getName());
        // the extension's value: an OCTET STRING holding the key identifier's OCTET STRING
        byte[] ski = cert.getExtensionValue("2.5.29.14");
        if (user == null && ski != null && ski.length > 4) {
            user = (String) certUserMap.get(Base64Coder.byteArrayToBase64(Arrays.copyOfRange(ski, 4, ski.length)));
        }
        return user != null ? user
                : (String) certUserMap.get(cert.getIssuerX500Principal().getName() + cert.getSerialNumber());
    }

    private String attributeValue(X509Certificate cert) {
        String key = getProperty(Constants.ATTRIBUTE_TYPE_PROPERTY_KEY);
        String delimiter = getProperty(Constants.ATTRIBUTE_VALUE_DELIMITER_PROPERTY_KEY);
        try {
            LdapName dn = new LdapName(cert.getSubjectX500Principal().getName());
            for (Iterator r = dn.getRdns().iterator(); r.hasNext();) {
                Rdn rdn = (Rdn) r.next();
                if (rdn.getType().equalsIgnoreCase(key == null ? "CN" : key)) {
                    String value = rdn.getValue().toString();
                    int end = delimiter == null || delimiter.isEmpty() ? -1 : value.indexOf(delimiter);
                    return end < 0 ? value : value.substring(0, end);
                }
            }
        } catch (InvalidNameException e) {
            return null;
        }
        return null;
    }
}
