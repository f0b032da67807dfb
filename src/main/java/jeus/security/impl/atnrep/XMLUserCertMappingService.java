/*
 * Maps users to X.509 certificates, private keys and secret keys, using XML mapping files together
 * with the trust store, key store and caches inherited from the parent service. On creation it
 * finds user-cert-map.xml and, if that file exists, an optional cert-user-map.xml, and loads both
 * into the inherited userCertMap and certUserMap through converters. Certificate and private key
 * lookups by subject DN, SKI, issuer DN plus serial, or user name first check an inherited cache
 * keyed by a string form of the query. On a miss they fall back to X509Util and cache only
 * non-null results. Private key and secret key lookups first check USER_CERT_MAPPING_PERMISSION,
 * while alias lookups go straight to X509Util without caching.
 */
package jeus.security.impl.atnrep;

import java.io.File;
import java.math.BigInteger;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;

import javax.management.ObjectName;

import jeus.security.base.SKI;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.resource.SecretKeyInfo;
import jeus.security.resource.UserCertInfo;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.spi.UserCertMappingService;
import jeus.security.util.Base64Coder;
import jeus.security.util.NameAndPathUtil;
import jeus.security.util.X509Util;

public class XMLUserCertMappingService extends UserCertMappingService {

  /**
   * Path of the user-to-certificate mapping file, resolved in doCreate and read by refreshRead.
   */
  private File userCertMapFile;

  /**
   * Set only when userCertMapFile exists; while null, refreshRead skips this file.
   */
  private XMLUserCertMapConverter userCertMapConv;

  private File certUserMapFile;

  /**
   * Set only when cert-user-map.xml exists; while null, certUserMap is not filled from disk.
   */
  private XMLCertUserMapConverter certUserMapConv;

  /**
   * Domain key store password, passed to X509Util whenever a key or certificate is recovered from
   * the key store.
   */
  private char[] keyStorePassword;

  protected void doCreate() throws ServiceException, SecurityException {

    super.doCreate();

    // An explicit "filename" property overrides the per-domain default location built below.
    String filename = getProperty("filename");
    if (filename == null) {
      String baseDir = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
      // The default is the base security configuration directory, then a directory named after the
      // domain, then "user-cert-map.xml".
      filename = baseDir + NameAndPathUtil.getPathWithEndingSeparator(getDomain().getName()) + "user-cert-map.xml";
    }

    userCertMapFile = new File(filename);


    if (userCertMapFile.exists()) {

      try {
        // Read before the converter is built, because the converter receives it as a String.
        keyStorePassword = getDomain().getKeyStorePass();
        userCertMapConv = new XMLUserCertMapConverter(userCertMap, new String(keyStorePassword));

        String baseDir = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
        // Unlike user-cert-map.xml, this path ignores the "filename" property and is always built
        // from the base directory and the domain name.
        filename = baseDir + NameAndPathUtil.getPathWithEndingSeparator(getDomain().getName()) + "cert-user-map.xml";
        certUserMapFile = new File(filename);

        if (certUserMapFile.exists()) {
          certUserMapConv = new XMLCertUserMapConverter(certUserMap);
        }

        // Runs only after both converters are assigned, so that each non-null converter can
        // unmarshal its file into the inherited maps.
        refreshRead();
      } catch (Exception e) {
        // A failure here is printed, not rethrown, so creation finishes with whatever the maps
        // already hold.
        e.printStackTrace();
      }
    } else {
      // With no user-cert-map.xml the service destroys itself instead of running without mappings.
      destroy();
    }
  }

  protected void doDestroy() {
  }

  public void doRegisterMBean(ObjectName parent) {

  }

  /**
   * Loads the user-cert map first and then the cert-user map; any failure in either step becomes
   * one ServiceException.
   */
  private void refreshRead()
          throws ServiceException {

    try {
      if (userCertMapConv != null) {
        userCertMapConv.unmarshal(userCertMapFile);
      }

      if (certUserMapConv != null) {
        certUserMapConv.unmarshal(certUserMapFile);
      }
    } catch (Exception e) {
      throw new ServiceException("Failed reading user-cert-map.xml XML file: exception occured", e);
    }
  }

  /**
   * The cache key is the DN string, and it shares trustStoreToCertMap with SKI values,
   * issuer-plus-serial strings and subject names. A null result is not cached, so a miss scans the
   * trust store again on every call.
   */
  public X509Certificate doGetCertInTrustStore(Principal subjectDN)
          throws KeyStoreException {

    X509Certificate cert = (X509Certificate) trustStoreToCertMap.get(subjectDN.getName());
    if (cert != null) return cert;

    cert = X509Util.getCertInTrustStore(trustStore, subjectDN);

    if (cert != null) {
      trustStoreToCertMap.put(subjectDN.getName(), cert);
    }

    return cert;
  }

  public X509Certificate doGetCertInTrustStore(SKI ski)
          throws Exception {

    // The SKI's string value is the cache key, the same form later decoded as Base64 by
    // doGetSubjectInTrustStore(SKI).
    X509Certificate cert = (X509Certificate) trustStoreToCertMap.get(ski.getValue());
    if (cert != null) return cert;

    cert = X509Util.getCertInTrustStore(trustStore, ski);

    if (cert != null) {
      trustStoreToCertMap.put(ski.getValue(), cert);
    }

    return cert;
  }

  public X509Certificate doGetCertInTrustStore(Principal issuerDN, BigInteger serial)
          throws KeyStoreException {

    // The key joins the issuer name and the decimal serial with no separator; issuer "CN=CA" with
    // serial 42 gives "CN=CA42".
    X509Certificate cert = (X509Certificate) trustStoreToCertMap.get(issuerDN.getName() + serial);
    if (cert != null) return cert;

    cert = X509Util.getCertInTrustStore(trustStore, issuerDN, serial);
    if (cert != null) {
      trustStoreToCertMap.put(issuerDN.getName() + serial, cert);
    }

    return cert;
  }

  /**
   * Same cache-then-load pattern as the trust store lookups, but against keyStore and
   * keyStoreToCertMap.
   */
  public X509Certificate doGetCertInKeyStore(Principal subjectDN)
          throws KeyStoreException {

    X509Certificate cert = (X509Certificate) keyStoreToCertMap.get(subjectDN.getName());
    if (cert != null) return cert;

    cert = X509Util.getCertInKeyStore(keyStore, subjectDN);
    if (cert != null) {
      keyStoreToCertMap.put(subjectDN.getName(), cert);
    }

    return cert;
  }

  public X509Certificate doGetCertInKeyStore(SKI ski)
          throws Exception {

    X509Certificate cert = (X509Certificate) keyStoreToCertMap.get(ski.getValue());
    if (cert != null) return cert;

    cert = X509Util.getCertInKeyStore(keyStore, ski);
    if (cert != null) {
      keyStoreToCertMap.put(ski.getValue(), cert);
    }

    return cert;
  }

  public X509Certificate doGetCertInKeyStore(Principal issuerDN, BigInteger serial)
          throws KeyStoreException {

    X509Certificate cert = (X509Certificate) keyStoreToCertMap.get(issuerDN.getName() + serial);
    if (cert != null) return cert;

    cert = X509Util.getCertInKeyStore(keyStore, issuerDN, serial);
    if (cert != null) {
      keyStoreToCertMap.put(issuerDN.getName() + serial, cert);
    }

    return cert;
  }

  /**
   * Not cached; each call resolves the subject through userCertMap against the key store.
   */
  public List doGetCertificates(String subject)
          throws ServiceException, SecurityException, NoSuchAlgorithmException,
          UnrecoverableKeyException, KeyStoreException {

    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    return X509Util.getCertificates(userCertMap, keyStore, subject, keyStorePassword);
  }

  /**
   * privateKeyMap is keyed by user name here, and by DN, SKI value or issuer-plus-serial in the
   * overloads, all in one map.
   */
  public PrivateKey doGetPrivateKey(String subject)
          throws NoSuchAlgorithmException, UnrecoverableKeyException,
          KeyStoreException, ServiceException, SecurityException {

    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    PrivateKey privateKey = (PrivateKey) privateKeyMap.get(subject);
    if (privateKey != null) return privateKey;

    privateKey = X509Util.getPrivateKey(userCertMap, keyStore, subject, keyStorePassword);
    if (privateKey != null) {
      privateKeyMap.put(subject, privateKey);
    }

    return privateKey;
  }

  public PrivateKey doGetPrivateKey(Principal subjectDN)
          throws NoSuchAlgorithmException, UnrecoverableKeyException,
          KeyStoreException, SecurityException, ServiceException {

    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    PrivateKey privateKey = (PrivateKey) privateKeyMap.get(subjectDN.getName());
    if (privateKey != null) return privateKey;

    // If cert-user-map.xml, or an earlier call, maps this DN to a user, the key is resolved
    // through that user's userCertMap entry; otherwise it is searched for directly by DN.
    String username = (String) certUserMap.get(subjectDN.getName());

    if (username != null) {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, username, keyStorePassword);
    } else {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, subjectDN, keyStorePassword);
      certUserMap.put(subjectDN.getName(), username);
    }

    if (privateKey != null)
      privateKeyMap.put(subjectDN.getName(), privateKey);

    return privateKey;
  }

  public PrivateKey doGetPrivateKey(SKI ski)
          throws Exception {

    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    PrivateKey privateKey = (PrivateKey) privateKeyMap.get(ski.getValue());

    if (privateKey != null) return privateKey;

    // Same resolution as the DN overload, keyed by the SKI's string value.
    String username = (String) certUserMap.get(ski.getValue());

    if (username != null) {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, username, keyStorePassword);
    } else {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, ski,
              keyStorePassword);
      certUserMap.put(ski.getValue(), username);
    }

    if (privateKey != null)
      privateKeyMap.put(ski.getValue(), privateKey);

    return privateKey;
  }

  public PrivateKey doGetPrivateKey(Principal issuerDN, BigInteger serial)
          throws NoSuchAlgorithmException, UnrecoverableKeyException,
          KeyStoreException, SecurityException, ServiceException {

    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    PrivateKey privateKey = (PrivateKey) privateKeyMap.get(issuerDN.getName() + serial);
    if (privateKey != null) return privateKey;

    // The key string is built the same way as in doGetCertInTrustStore(issuerDN, serial), so
    // "CN=CA" with serial 42 looks up "CN=CA42".
    String username = (String) certUserMap.get(issuerDN.getName() + serial);
    if (username != null) {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, username, keyStorePassword);
    } else {
      privateKey = X509Util.getPrivateKey(userCertMap, keyStore, issuerDN, serial, keyStorePassword);
      certUserMap.put(issuerDN.getName() + serial, username);
    }

    if (privateKey != null)
      privateKeyMap.put(issuerDN.getName() + serial, privateKey);

    return privateKey;
  }

  public boolean doIsValid(X509Certificate cert, boolean checkCRL)
          throws KeyStoreException {
    // Passes both stores to X509Util, and checkCRL chooses whether revocation lists are consulted.
    return X509Util.isValid(trustStore, keyStore, cert, checkCRL);
  }

  public String doGetSubjectInTrustStore(SKI ski)
          throws SecurityException {

    // The SKI value is Base64 text, so it is decoded to bytes before the alias is searched for.
    return X509Util.getAliasForX509Cert(trustStore, Base64Coder.base64ToByteArray(ski.getValue()));
  }

  public String doGetSubjectInTrustStore(Principal subjectDN) throws SecurityException {
    return X509Util.getAliasForDN(trustStore, subjectDN.getName());
  }

  public String doGetSubjectInTrustStore(Principal issuerDN, BigInteger serial)
          throws SecurityException {

    return X509Util.getAliasForX509Cert(trustStore, issuerDN.getName(), serial);
  }

  /**
   * Matches by certificate thumbprint bytes rather than by a name.
   */
  public String doGetSubjectInTrustStore(byte[] thumbprint) throws SecurityException {

    return X509Util.getAliasForX509CertThumb(trustStore, thumbprint);
  }

  /**
   * The subject is resolved through userCertMap, but the certificate is taken from trustStore and
   * cached under the raw subject string in trustStoreToCertMap.
   */
  public X509Certificate doGetCertInTrustStore(String subject)
          throws KeyStoreException, SecurityException {

    X509Certificate cert = (X509Certificate) trustStoreToCertMap.get(subject);
    if (cert != null) return cert;

    cert = X509Util.getCertInKeyStore(userCertMap, trustStore, subject);
    if (cert != null) {
      trustStoreToCertMap.put(subject, cert);
    }

    return cert;
  }

  public SecretKeyInfo doGetSecretKeyWithKeyName(String keyName)
          throws ServiceException, SecurityException {

    SecretKeyInfo secretKeyInfo;
    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    // Linear scan over every mapped user; the first secret key whose name equals keyName wins, and
    // null means no user has one.
    Iterator iter = userCertMap.values().iterator();
    while (iter.hasNext()) {
      UserCertInfo info = (UserCertInfo) iter.next();
      secretKeyInfo = info.getSecretKeyInfo();
      if (secretKeyInfo != null) {
        if (secretKeyInfo.getKeyname().equals(keyName)) {
          return secretKeyInfo;
        }
      }
    }

    return null;
  }

  public SecretKeyInfo doGetSecretKeyWithKeyUser(String user)
          throws ServiceException, SecurityException {

    SecretKeyInfo secretKeyInfo;
    LoginService.checkPermission(USER_CERT_MAPPING_PERMISSION);

    // A direct lookup by user name; null covers both an unknown user and a user with no secret
    // key.
    UserCertInfo info = (UserCertInfo) userCertMap.get(user);
    if (info != null) {
      secretKeyInfo = info.getSecretKeyInfo();
      if (secretKeyInfo != null) {
        return secretKeyInfo;
      }
    }

    return null;
  }

  /**
   * Mirrors the trust store alias lookups, but against keyStore.
   */
  public String doGetSubjectInKeyStore(SKI ski) throws Exception {

    return X509Util.getAliasForX509Cert(keyStore, Base64Coder.base64ToByteArray(ski.getValue()));
  }

  public String doGetSubjectInKeyStore(Principal subjectDN) throws SecurityException {
    return X509Util.getAliasForDN(keyStore, subjectDN.getName());
  }

  public String doGetSubjectInKeyStore(Principal issuerDN, BigInteger serial)
          throws SecurityException {

    return X509Util.getAliasForX509Cert(keyStore, issuerDN.getName(), serial);
  }

  public String doGetSubjectInKeyStore(byte[] thumbprint) throws SecurityException {

    return X509Util.getAliasForX509CertThumb(keyStore, thumbprint);
  }

  public X509Certificate doGetCertInKeyStore(String subject)
          throws KeyStoreException, SecurityException {

    X509Certificate cert = (X509Certificate) keyStoreToCertMap.get(subject);

    if (cert != null) return cert;

    // Resolves the subject through userCertMap, then loads the certificate from keyStore.
    cert = X509Util.getCertInKeyStore(userCertMap, keyStore, subject);

    if (cert != null) {
      keyStoreToCertMap.put(subject, cert);
    }

    return cert;
  }

  /**
   * No permission check, and no fallback to the stores; returns whatever certUserMap holds for the
   * key, which is null for unmapped keys.
   */
  public String doGetUserInCert(String key) throws SecurityException, ServiceException {
    return (String) certUserMap.get(key);
  }
}
