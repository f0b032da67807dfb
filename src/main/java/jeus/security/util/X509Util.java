/*
 * Looks up certificates, aliases and private keys in key stores, and checks whether a certificate
 * is trusted. Each criterion (subject DN, subject key identifier, issuer and serial number, or
 * SHA-1 thumbprint) becomes a Match. The alias loop tests every X509 entry in the store's
 * enumeration order against that Match and stops at the first hit. The public getters turn that
 * alias into a certificate or a private key, or return the alias itself. Lookups through a
 * user-to-certificate map skip the search and read the entry's alias directly.
 */
package jeus.security.util;

import java.math.BigInteger;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

import jeus.security.base.SKI;
import jeus.security.base.SecurityException;
import jeus.security.resource.UserCertInfo;

/**
 * Finds certificates and keys in key stores: by subject DN, by subject key identifier, by
 * issuer and serial number, by SHA-1 thumbprint, or by the alias a user's entry of a
 * user-to-certificate map names.
 */
public class X509Util {
    /**
     * Standard object identifier of the subject key identifier extension, passed to
     * getExtensionValue by getSKI.
     */
    private static final String SKI_OID = "2.5.29.14";

    /**
     * The test may throw so that a thumbprint's digest or encoding failure can reach findAlias,
     * which rethrows it as a KeyStoreException.
     */
    private interface Match {
        boolean matches(X509Certificate cert) throws Exception;
    }

    /**
     * The DN is parsed once, before the scan; a malformed DN throws here, at construction.
     */
    private static Match dn(final String dn) {
        final X500Principal wanted = new X500Principal(dn);
        return new Match() {
            public boolean matches(X509Certificate cert) {
                // X500Principal equality compares the parsed names, not the strings, so different
                // spellings of the same name still match.
                return cert.getSubjectX500Principal().equals(wanted);
            }
        };
    }

    private static Match ski(final byte[] ski) {
        return new Match() {
            public boolean matches(X509Certificate cert) {
                // getSKI gives null for a certificate without the extension, so such a certificate
                // never equals a non-null identifier.
                return Arrays.equals(getSKI(cert), ski);
            }
        };
    }

    private static Match issuerSerial(final String issuer, final BigInteger serial) {
        final X500Principal wanted = new X500Principal(issuer);
        return new Match() {
            public boolean matches(X509Certificate cert) {
                // Both parts must agree; the serial alone is unique only within one issuer.
                return cert.getIssuerX500Principal().equals(wanted) && cert.getSerialNumber().equals(serial);
            }
        };
    }

    private static Match thumbprint(final byte[] thumbprint) {
        return new Match() {
            public boolean matches(X509Certificate cert) throws Exception {
                // The digest is taken over the whole DER encoding of each certificate scanned,
                // with a fresh MessageDigest every time.
                return Arrays.equals(MessageDigest.getInstance("SHA-1").digest(cert.getEncoded()), thumbprint);
            }
        };
    }

    /** the key identifier of the certificate's SKI extension (an OCTET STRING in an OCTET STRING) */
    private static byte[] getSKI(X509Certificate cert) {
        // getExtensionValue returns the extension value still wrapped as a DER OCTET STRING, and
        // that holds the identifier's own OCTET STRING.
        byte[] ext = cert.getExtensionValue(SKI_OID);
        if (ext == null || ext.length < 4) {
            return null;
        }
        // Skips two tag-and-length pairs of two bytes each: a 20-byte identifier arrives as 24
        // bytes, and copying from index 4 returns the 20.
        return Arrays.copyOfRange(ext, 4, ext.length);
    }

    /** the first alias of the store whose certificate matches, or null */
    private static String findAlias(KeyStore store, Match match) throws KeyStoreException {
        // A missing store counts as no match, so callers need not check for null first.
        if (store == null) {
            return null;
        }
        for (Enumeration e = store.aliases(); e.hasMoreElements();) {
            String alias = (String) e.nextElement();
            // Entries without a certificate give null and fail the instanceof test, so they are
            // skipped rather than stopping the scan.
            Certificate cert = store.getCertificate(alias);
            try {
                if (cert instanceof X509Certificate && match.matches((X509Certificate) cert)) {
                    return alias;
                }
            } catch (Exception ex) {
                // Wraps any failure of the match so that the scan throws only KeyStoreException.
                throw new KeyStoreException(ex);
            }
        }
        return null;
    }

    private static X509Certificate findCert(KeyStore store, Match match) throws KeyStoreException {
        String alias = findAlias(store, match);
        // A second lookup of the same alias returns the certificate that was matched.
        return alias == null ? null : (X509Certificate) store.getCertificate(alias);
    }

    private static String findAliasOrFail(KeyStore store, Match match) throws SecurityException {
        try {
            return findAlias(store, match);
        } catch (KeyStoreException e) {
            // Converts a key store failure into the security exception the alias getters declare;
            // a search with no hit still returns null.
            throw new SecurityException("cannot search the key store", e);
        }
    }

    public static X509Certificate getCertInTrustStore(KeyStore trustStore, Principal subjectDN) throws KeyStoreException {
        return findCert(trustStore, dn(subjectDN.getName()));
    }

    public static X509Certificate getCertInTrustStore(KeyStore trustStore, SKI ski) throws KeyStoreException {
        // The SKI value is Base64 text and is decoded to raw bytes before comparison.
        return findCert(trustStore, ski(Base64Coder.base64ToByteArray(ski.getValue())));
    }

    public static X509Certificate getCertInTrustStore(KeyStore trustStore, Principal issuerDN, BigInteger serial)
            throws KeyStoreException {
        return findCert(trustStore, issuerSerial(issuerDN.getName(), serial));
    }

    public static X509Certificate getCertInKeyStore(KeyStore keyStore, Principal subjectDN) throws KeyStoreException {
        return findCert(keyStore, dn(subjectDN.getName()));
    }

    public static X509Certificate getCertInKeyStore(KeyStore keyStore, SKI ski) throws KeyStoreException {
        return findCert(keyStore, ski(Base64Coder.base64ToByteArray(ski.getValue())));
    }

    public static X509Certificate getCertInKeyStore(KeyStore keyStore, Principal issuerDN, BigInteger serial)
            throws KeyStoreException {
        return findCert(keyStore, issuerSerial(issuerDN.getName(), serial));
    }

    /** the certificate at the alias of the user's entry, or null */
    public static X509Certificate getCertInKeyStore(Map userCertMap, KeyStore store, String subject)
            throws KeyStoreException {
        // No search here: the map entry names the alias directly, and a subject absent from the
        // map yields null.
        UserCertInfo info = (UserCertInfo) userCertMap.get(subject);
        if (info == null || store == null) {
            return null;
        }
        return (X509Certificate) store.getCertificate(info.getAlias());
    }

    /** the certificate chain at the alias of the user's entry; empty when there is none */
    public static List getCertificates(Map userCertMap, KeyStore keyStore, String subject, char[] keyStorePassword)
            throws KeyStoreException {
        UserCertInfo info = (UserCertInfo) userCertMap.get(subject);
        List result = new ArrayList();
        if (info != null && keyStore != null) {
            // getCertificateChain has a chain only for key entries; a plain certificate entry
            // yields null, which leaves the list empty.
            Certificate[] chain = keyStore.getCertificateChain(info.getAlias());
            if (chain != null) {
                result.addAll(Arrays.asList(chain));
            }
        }
        return result;
    }

    /** the private key of the user's entry, read with its key password (else the store's) */
    public static PrivateKey getPrivateKey(Map userCertMap, KeyStore keyStore, String subject, char[] keyStorePassword)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        UserCertInfo info = (UserCertInfo) userCertMap.get(subject);
        if (info == null || keyStore == null) {
            return null;
        }
        // Example: an entry with key password "k" reads the key with "k"; an entry with no key
        // password falls back to keyStorePassword.
        char[] password = info.getKeyPassword() != null ? info.getKeyPassword() : keyStorePassword;
        return privateKey(keyStore, info.getAlias(), password);
    }

    public static PrivateKey getPrivateKey(Map userCertMap, KeyStore keyStore, Principal subjectDN,
            char[] keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // When keyStore is null, findAlias returns null and privateKey returns null before using
        // the store.
        return privateKey(keyStore, findAlias(keyStore, dn(subjectDN.getName())), keyStorePassword);
    }

    public static PrivateKey getPrivateKey(Map userCertMap, KeyStore keyStore, SKI ski, char[] keyStorePassword)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        return privateKey(keyStore, findAlias(keyStore, ski(Base64Coder.base64ToByteArray(ski.getValue()))),
                keyStorePassword);
    }

    public static PrivateKey getPrivateKey(Map userCertMap, KeyStore keyStore, Principal issuerDN, BigInteger serial,
            char[] keyStorePassword) throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        return privateKey(keyStore, findAlias(keyStore, issuerSerial(issuerDN.getName(), serial)), keyStorePassword);
    }

    private static PrivateKey privateKey(KeyStore keyStore, String alias, char[] password)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        if (alias == null) {
            return null;
        }
        // A null password is replaced with an empty array before the key is read.
        Key key = keyStore.getKey(alias, password == null ? new char[0] : password);
        // A secret key stored under the alias yields null rather than a ClassCastException.
        return key instanceof PrivateKey ? (PrivateKey) key : null;
    }

    /**
     * Whether the certificate is within its validity and was signed by a certificate of the
     * trust or key store (or is one of them). With checkCRL, a certificate signed by one is also
     * checked against the revocation list (or responder) it names, and is not valid when that
     * lists it or cannot be had.
     */
    public static boolean isValid(KeyStore trustStore, KeyStore keyStore, X509Certificate cert, boolean checkCRL)
            throws KeyStoreException {
        // Expiry is checked first, so an expired or not-yet-valid certificate is rejected without
        // scanning either store.
        try {
            cert.checkValidity();
        } catch (Exception e) {
            return false;
        }
        // The trust store is searched before the key store; either one may be null and is then
        // skipped.
        KeyStore[] stores = {trustStore, keyStore};
        for (int i = 0; i < stores.length; i++) {
            if (stores[i] == null) {
                continue;
            }
            for (Enumeration e = stores[i].aliases(); e.hasMoreElements();) {
                Certificate c = stores[i].getCertificate((String) e.nextElement());
                if (!(c instanceof X509Certificate)) {
                    continue;
                }
                X509Certificate issuer = (X509Certificate) c;
                // A certificate that is itself stored in either store is accepted as is; no
                // revocation check applies to it.
                if (issuer.equals(cert)) {
                    return true;
                }
                // Only a certificate whose subject equals the certificate's issuer name gets a
                // signature check.
                if (issuer.getSubjectX500Principal().equals(cert.getIssuerX500Principal())) {
                    try {
                        cert.verify(issuer.getPublicKey());
                        // The first issuer whose key verifies settles the result; later candidates
                        // are not tried even when the revocation check fails.
                        return !checkCRL || isNotRevoked(cert, issuer);
                    } catch (Exception ex) {
                        // signed by another key of the same name
                    }
                }
            }
        }
        return false;
    }

    /** whether the issuer's revocation status of the certificate, read where the certificate names it, is good */
    private static boolean isNotRevoked(X509Certificate cert, X509Certificate issuer) {
        try {
            CertPathValidator validator = CertPathValidator.getInstance("PKIX");
            // The issuer is the only trust anchor, so the path is just the certificate itself.
            PKIXParameters params = new PKIXParameters(Collections.singleton(new TrustAnchor(issuer, null)));
            // The revocation checker the validator provides is added explicitly, so validation
            // consults the revocation source the certificate names.
            params.addCertPathChecker((PKIXRevocationChecker) validator.getRevocationChecker());
            validator.validate(CertificateFactory.getInstance("X.509").generateCertPath(Arrays.asList(cert)), params);
            return true;
        } catch (Exception e) {
            // Any failure counts as revoked, including a revocation list or responder that cannot
            // be reached.
            return false;
        }
    }

    public static String getAliasForX509Cert(KeyStore store, byte[] ski) throws SecurityException {
        // Takes raw identifier bytes, not Base64 text as the SKI overloads above do.
        return findAliasOrFail(store, ski(ski));
    }

    public static String getAliasForX509Cert(KeyStore store, String issuerDN, BigInteger serial) throws SecurityException {
        return findAliasOrFail(store, issuerSerial(issuerDN, serial));
    }

    public static String getAliasForDN(KeyStore store, String subjectDN) throws SecurityException {
        return findAliasOrFail(store, dn(subjectDN));
    }

    public static String getAliasForX509CertThumb(KeyStore store, byte[] thumbprint) throws SecurityException {
        // The thumbprint must be the 20-byte SHA-1 digest of the certificate's encoding; a digest
        // of any other length never matches.
        return findAliasOrFail(store, thumbprint(thumbprint));
    }
}
