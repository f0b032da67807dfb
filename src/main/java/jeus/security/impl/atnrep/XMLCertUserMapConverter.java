package jeus.security.impl.atnrep;

import java.io.File;
import java.math.BigInteger;
import java.util.Iterator;
import java.util.Map;

import javax.security.auth.x500.X500Principal;
import javax.xml.bind.JAXBElement;

import jeus.xml.binding.jeusDD.CertType;
import jeus.xml.binding.jeusDD.CertUserMapType;
import jeus.xml.binding.jeusDD.CertUserType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * Reads a cert-user-map file into the map of certificate key to user name; a certificate is
 * named by its subject DN, its subject key identifier (base64), or its issuer DN followed by
 * its decimal serial number, each a key of its own.
 */
public class XMLCertUserMapConverter {
    private final Map certUserMap;

    public XMLCertUserMapConverter(Map certUserMap) {
        this.certUserMap = certUserMap;
    }

    public void unmarshal(File file) throws Exception {
        Object root = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(file);
        if (root instanceof JAXBElement) {
            root = ((JAXBElement) root).getValue();
        }
        certUserMap.clear();
        for (Iterator it = ((CertUserMapType) root).getCertUser().iterator(); it.hasNext();) {
            CertUserType entry = (CertUserType) it.next();
            CertType cert = entry.getCert();
            if (cert == null) {
                continue;
            }
            if (cert.getSubjectDN() != null) {
                certUserMap.put(new X500Principal(cert.getSubjectDN()).getName(), entry.getUsername());
            }
            if (cert.getSKI() != null) {
                certUserMap.put(cert.getSKI().trim(), entry.getUsername());
            }
            if (cert.getIssuer() != null && cert.getSerialNo() != null) {
                certUserMap.put(new X500Principal(cert.getIssuer()).getName() + new BigInteger(cert.getSerialNo().trim()),
                        entry.getUsername());
            }
        }
    }
}
