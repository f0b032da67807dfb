/*
 * Unmarshals a user-cert-map document with the jeusDD JAXB binding and refills the map handed to
 * the constructor. The caller keeps that map, and each unmarshal call replaces all of its
 * contents.
 */
package jeus.security.impl.atnrep;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import jeus.security.resource.SecretKeyInfo;
import jeus.security.resource.UserCertInfo;
import jeus.xml.binding.jeusDD.SecretKeyType;
import jeus.xml.binding.jeusDD.UserCertMapType;
import jeus.xml.binding.jeusDD.UserCertType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * Reads a user-cert-map file into the map of user name to UserCertInfo: the key store alias of
 * the user's key, its password (the key store's when none is given) and a secret key.
 */
public class XMLUserCertMapConverter {
    private final Map userCertMap;
    private final String keyStorePassword;

    public XMLUserCertMapConverter(Map userCertMap, String keyStorePassword) {
        this.userCertMap = userCertMap;
        this.keyStorePassword = keyStorePassword;
    }

    public void unmarshal(File file) throws Exception {
        Object root = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(file);
        // Depending on how the root element is bound, the unmarshaller returns the bound object
        // itself or a JAXBElement around it; unwrapping lets the cast below work either way.
        if (root instanceof JAXBElement) {
            root = ((JAXBElement) root).getValue();
        }
        // Clearing happens only after the file has parsed, so a parse error leaves the old entries
        // in place.
        userCertMap.clear();
        for (Iterator it = ((UserCertMapType) root).getUserCert().iterator(); it.hasNext();) {
            UserCertType entry = (UserCertType) it.next();
            // The entry's own key password wins; otherwise the key store password is used, and
            // when both are null the UserCertInfo gets a null char array.
            String password = entry.getKeypassword() != null ? entry.getKeypassword() : keyStorePassword;
            SecretKeyType secret = entry.getSecretkey();
            SecretKeyInfo secretKeyInfo = secret == null ? null
                    : new SecretKeyInfo(secret.getKeyname(), secret.getKeyalgorithm(), secret.getKeyvalue());
            // Keyed by user name, so a later entry with the same name replaces an earlier one.
            userCertMap.put(entry.getUsername(), new UserCertInfo(entry.getAlias(),
                    password == null ? null : password.toCharArray(), secretKeyInfo));
        }
    }
}
