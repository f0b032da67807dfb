/*
 * Encrypts, hashes and decrypts passwords, keeping one symmetric key per cipher algorithm in a key
 * file of serialized EncryptionInfo objects. init points the class at a directory and loads that
 * file into secretKeyFileObjectTable. encode and decode then take a plain key from the
 * encryptionInfoTable cache; on a miss they read the file, or generate and persist a new key. When
 * a key-encryption password is set, keys are written encrypted with a password-based cipher and
 * decrypted into the cache with that password. All state is static and shared, and the private
 * encode and decode helpers run on the single cipher field that the synchronized public methods
 * set. A password may carry an "{ALGORITHM}" prefix that selects Base64, a digest or a cipher.
 */
package jeus.security.util;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import jeus.util.CUtility;
import jeus.util.EnvironmentCall;
import jeus.util.JeusException;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.properties.JeusPropertyValues;

/**
 * This class supports password encryption with Base64, SHA and cipher
 * algorithms such as DES, DESede, AES, Blowfish and SEED. Base64 is an
 * encoding and SHA is a one-way hash; the other ones are cipher algorithms
 * whose secret keys are saved to the security.key file.
 */
public class EncryptionUtil {

  /**
   * Set by the latest encode, encodeForConverter or decode call; the private encode and decode
   * helpers init and use it, so one of those methods must have run first.
   */
  private static Cipher cipher;

  /**
   * Full key-file path rebuilt from secretKeyDir by init, setSecretKeyDir and encodeForConverter;
   * readSecretKey, loadSecretKeyFile and writeSecretKey all use it.
   */
  private static String secretKeyPath;
  private static String secretKeyDir;
  private static String secretKeyFileName = "security.key";

  /**
   * Cipher instances for "<ALGO>/CBC/PKCS5Padding", stored under the upper-cased algorithm name.
   */
  private static Map cipherTable = new HashMap();

  /**
   * Algorithm name to an EncryptionInfo holding a usable plain key; writeSecretKey rebuilds the
   * whole key file from this table.
   */
  private static Map encryptionInfoTable = new HashMap();

  /**
   * Entries exactly as read by loadSecretKeyFile; an entry whose getSecretKey() is null carries
   * only encrypted key bytes and must be converted before use.
   */
  private static Map secretKeyFileObjectTable = new HashMap();

  /**
   * Consulted by createPasswordHash before it creates a new digest instance.
   */
  private static Map messageDigestTable = new HashMap();
  /**
   * Source of the per-key salt; created and seeded once by initSalt, and getSalt refuses to run
   * without it.
   */
  private static JeusSecurityRandom jeusRandom;
  /**
   * Salt length in bytes passed to the generator for each new key.
   */
  private static final int DEFAULT_SALT_KEY_LENGTH = 8;

  // placeholder value; set the deployment's own salt
  private static final byte[] SALT_FOR_SECRET_KEY = { 0, 0, 0, 0, 0, 0, 0, 0 };
  /**
   * Iteration count for the password-based key derivation; encryption and decryption of stored
   * keys must use the same value, or existing encrypted key files can no longer be opened.
   */
  private static final int ITERATION_COUNT = 1000;

  /**
   * Guards init so that only the first call sets the directory and loads the file.
   */
  private static boolean isCreated = false;
  /**
   * Key-encryption password, held in Base64 form and decoded with decryptPassword("base64", ...)
   * at each use; while it is null, keys are written in plain form.
   */
  private static String passwordForSecretKey = null;

  public static final int ENCODED_PASS_MAGIC_NUMBER = 537395984;
  public static final int ENCODED_PASS_MAX_LENGTH = 512;

  /**
   * Load the secret key file of the given directory. This method must be
   * called before use encryption.
   */
  public static void init(String dir) {
    // Only the first call has effect; a later call with another directory is ignored. The salt
    // generator is prepared before loading so that a later encode that must create a key can take
    // a salt.
    if (!isCreated) {
      secretKeyDir = dir;
      secretKeyPath = dir + File.separator + secretKeyFileName;
      initSalt();
      loadSecretKeyFile();
      isCreated = true;
    }
  }

  public static void init(String dir, Provider provider) {
    if (!isCreated) {
      secretKeyDir = dir;
      secretKeyPath = dir + File.separator + secretKeyFileName;
      // Registers the provider before any Cipher or KeyGenerator lookup so its algorithms can be
      // found; addProvider leaves an already installed provider in place.
      Security.addProvider(provider);
      initSalt();
      loadSecretKeyFile();
      isCreated = true;
    }
  }

  public static boolean isCreated() {
    return isCreated;
  }

  public static void setSecretKeyDir(String dir) {
    // Moves only the path; the tables loaded from the old file stay, and later reads and writes
    // use the new location.
    secretKeyDir = dir;
    secretKeyPath = dir + File.separator + secretKeyFileName;
  }

  public static void initSalt() {
    // Seeded once with 8 fresh SecureRandom bytes; later calls keep the existing generator.
    if (jeusRandom == null) {
      jeusRandom = new JeusSecurityRandom();
      byte[] salt = getRandomBytes(null, DEFAULT_SALT_KEY_LENGTH);
      jeusRandom.setSeed(salt);
      salt[0] = 0;
    }
  }

  public static byte[] getSalt() {
    // Throws SecurityException until initSalt or init has run, which a first-time key creation in
    // encode depends on.
    if (jeusRandom != null)
      return jeusRandom.nextBytes(new byte[DEFAULT_SALT_KEY_LENGTH]);
    else
      throw new SecurityException("jeusRandom Number Generator is not initialized");
  }

  /**
   * <pre>
   *   Get random bytes from a SecureRandom of the given algorithm,
   *   or of the default one.
   * </pre>
   *
   * @param secureRandomAlgorithm
   *            SecureRandom algorithm, or null for the default
   * @param size
   *            number of bytes
   * @return random bytes
   */
  private static byte[] getRandomBytes(String secureRandomAlgorithm, int size) {
    SecureRandom rand = null;
    // An unknown algorithm name falls back to the default SecureRandom instead of failing.
    if (null == secureRandomAlgorithm)
      rand = new SecureRandom();
    else {
      try {
        rand = SecureRandom.getInstance(secureRandomAlgorithm);
      } catch (NoSuchAlgorithmException e) {
        rand = new SecureRandom();
      }
    }
    // setSeed supplements rather than replaces the generator's seed, so the system properties and
    // clock only add to its own randomness; an exception while reading them is swallowed and bytes
    // are still produced.
    try {
      rand.setSeed(System.getProperty("java.version", "default").getBytes());
      rand.setSeed(System.getProperty("java.vendor", "default").getBytes());
      rand.setSeed(System.getProperty("os.name", "default").getBytes());
      rand.setSeed(System.getProperty("os.version", "default").getBytes());
      rand.setSeed(System.currentTimeMillis());
    } catch (Exception e) {

    }
    byte[] key = new byte[size];
    rand.nextBytes(key);
    return key;
  }

  /**
   * Check current process is protected or not.<BR>
   * Current process is protected if any algorithm's secret key is
   * encrypted.
   *
   * @return is current process protected
   */
  public static boolean isProtected() {
    // True as soon as any loaded entry lacks a plain key, that is, was stored encrypted; an empty
    // or unloaded table gives false.
    Set set = secretKeyFileObjectTable.keySet();
    Iterator itr = set.iterator();
    while (itr.hasNext()) {
      String algo = (String) itr.next();
      EncryptionInfo enInfo = (EncryptionInfo) secretKeyFileObjectTable.get(algo);
      if (enInfo.getSecretKey() == null)
        return true;
    }
    return false;
  }

  public static String getPasswordForSecretKey() {
    return passwordForSecretKey;
  }

  /**
   * Initialize password for key encryption.
   */
  public static void initPasswordForSecretKey() {
    // Up to three attempts (i = 0, 1, 2); a mismatch or empty entry on the third throws
    // SecurityException. The accepted password is stored Base64-encoded.
    for (int i = 0; i <= 2; i++) {
      System.out.print("Input Your Password For Key Encryption> ");
      String pass = new String(CUtility.getInputBytes());
      System.out.println("");
      System.out.print("Repeat Your Password For Key Encryption> ");
      String recom = new String(CUtility.getInputBytes());
      System.out.println("");
      if (pass.equals(recom) && pass != null && !pass.equals("")) {
        String passwd = new String(pass);
        passwordForSecretKey = encryptPassword("base64", passwd);
        break;
      } else {
        System.out.println("Retry!");
        if (i == 2)
          throw new SecurityException();
      }
    }
    // Should reload cipherTable and secretKeyFileObjectTable<algorithm, EncryptionInfo> table before encryption.
    cacheEncryptionInfo();
    // writeSecretKey(null) rewrites the file from the cache alone, so each cached key is now
    // written encrypted with the new password; with an empty cache nothing is written.
    if (!encryptionInfoTable.isEmpty())
      writeSecretKey(null);
  }

  public static void inputPasswordForSecretKey() {
    // Three tries; masterPasswordValidation throws when the entered password cannot decrypt a
    // stored key, and any exception just loops. Only a validated password is stored,
    // Base64-encoded.
    for (int i = 0; i <= 2; i++) {
      try {
        System.out.println("secret key file is encrypted. Enter the master password.");
        System.out.print("password> ");
        String pass = new String(CUtility.getInputBytes());
        System.out.println("");
        System.out.println("");
        masterPasswordValidation(pass);
        passwordForSecretKey = encryptPassword("base64", pass);
        return;
      } catch (Exception e) {
        // wrong password, ask again
      }
    }
    // Reached only after all three tries failed.
    if (LoggerUtil.logger.isLoggable(JeusMessage_Manager1._560_LEVEL)) {
      LoggerUtil.logger.log(JeusMessage_Manager1._560_LEVEL, "[ERROR] entered master password is incorrect.");
    }
    throw new SecurityException("Your password is incorrect, try again.");
  }

  public static void setPasswordForSecretKey(String pass) {
    passwordForSecretKey = pass;
  }

  private static EncryptionInfo convertFromEncryptedToPlainInfo(EncryptionInfo enInfo, String pass) {
    // pass is the already decoded password, but the stored field must still be set or
    // SecurityException is thrown. Any decryption failure, such as a wrong password, is rethrown
    // wrapped in RuntimeException.
    if (passwordForSecretKey == null) {
      throw new SecurityException("Security Exception : key-encryption password is not initialized.");
    }
    SecretKey sk = null;
    try {
      sk = keyDecryptionWithTripleDES(pass.toCharArray(), enInfo);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    // The result keeps the stored algorithm, IV and salt and replaces the encrypted bytes with the
    // recovered SecretKey.
    enInfo = new EncryptionInfo(enInfo.getCipherAlgorithm(), sk, enInfo.getIps(), enInfo.getSalt());
    return enInfo;
  }

  private static EncryptionInfo convertFromPlainToEncryptedInfo(EncryptionInfo enInfo, String pass) {
    if (passwordForSecretKey == null) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        LoggerUtil.logger.log(Level.FINEST, "key-encryption password is not initialized.");
      }
      throw new SecurityException("Security Exception : key-encryption password is not initialized.");
    }

    byte[] encryptedKey = null;
    try {
      // Only the two lookup exceptions arrive here; failures inside the encryption step are
      // printed by keyEncryptionWithTripleDES, which then returns null.
      encryptedKey = keyEncryptionWithTripleDES(pass.toCharArray(), enInfo.getSecretKey());
    } catch (NoSuchAlgorithmException e) {
      throw new SecurityException(e);
    } catch (NoSuchPaddingException e) {
      throw new SecurityException("Your Key-Encrypt Password is incorrect, try again.");
    }
    // Same algorithm, IV and salt as the input; only the key is swapped for its encrypted bytes.
    return new EncryptionInfo(enInfo.getCipherAlgorithm(), encryptedKey, enInfo.getIps(), enInfo.getSalt());
  }

  private static byte[] keyEncryptionWithTripleDES(char[] passwdForKey, SecretKey sk) throws NoSuchAlgorithmException,
      NoSuchPaddingException {
    // Cipher and factory use the same password-based algorithm; the key-encryption key derives
    // from the password, SALT_FOR_SECRET_KEY and ITERATION_COUNT alone, so the same password
    // always yields the same key and keyDecryptionWithTripleDES can reverse this.
    Cipher pbeCipher = Cipher.getInstance("PBEWithSHAAnd2-KeyTripleDES-CBC");
    PBEKeySpec pbeKeySpec = new PBEKeySpec(passwdForKey, SALT_FOR_SECRET_KEY, ITERATION_COUNT);
    SecretKeyFactory skf = SecretKeyFactory.getInstance("PBEWithSHAAnd2-KeyTripleDES-CBC");
    byte[] secretKeyEncoded = null;
    byte[] key = sk.getEncoded();
    try {
      SecretKey secretKey = skf.generateSecret(pbeKeySpec);
      pbeCipher.init(Cipher.ENCRYPT_MODE, secretKey);
      secretKeyEncoded = pbeCipher.doFinal(key);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return secretKeyEncoded;
  }

  private static SecretKey keyDecryptionWithTripleDES(char[] passwdForKey, EncryptionInfo enInfo)
      throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeySpecException, InvalidKeyException,
      IllegalBlockSizeException, BadPaddingException {
    Cipher pbeCipher = Cipher.getInstance("PBEWithSHAAnd2-KeyTripleDES-CBC");
    PBEKeySpec pbeKeySpec = new PBEKeySpec(passwdForKey, SALT_FOR_SECRET_KEY, ITERATION_COUNT);
    SecretKeyFactory skf = SecretKeyFactory.getInstance("PBEWithSHAAnd2-KeyTripleDES-CBC");
    // Nothing is caught here; a wrong password commonly surfaces as BadPaddingException from
    // doFinal, and masterPasswordValidation relies on such exceptions to reject it.
    byte[] secretKeyEncoded = enInfo.getEncryptedSecretKey();
    byte[] rawSecretKeyBytes = null;
    SecretKey ks = skf.generateSecret(pbeKeySpec);
    pbeCipher.init(Cipher.DECRYPT_MODE, ks);
    rawSecretKeyBytes = pbeCipher.doFinal(secretKeyEncoded);
    // The raw bytes are wrapped as a key for the entry's own cipher algorithm.
    return new SecretKeySpec(rawSecretKeyBytes, enInfo.getCipherAlgorithm());
  }

  /**
   * Encrypt password with the secret key stored in security.key.<BR>
   * A new key is created with Java KeyGenerator and saved if there is no key
   * for the algorithm yet. The algorithm should be cipher algorithm (ex. AES,
   * DESede)
   *
   * @param algorithm
   *            encryption algorithm
   * @param plainPassword
   *            password to encrypt
   * @return	encoded password
   * @throws NoSuchAlgorithmException
   * @throws NoSuchPaddingException
   * @throws IOException
   */
  public static synchronized String encode(String algorithm, String plainPassword) throws NoSuchAlgorithmException,
      NoSuchPaddingException, IOException {
    KeyGenerator keygen;
    SecretKey secretKey;
    String encodePassword = null;
    // The lookup uses the name as given, while a new instance is stored under the upper-case name,
    // so a cached instance is found only when the caller passes the upper-case form; either way
    // the shared cipher field is set for the private encode below.
    cipher = (Cipher) cipherTable.get(algorithm);
    if (cipher == null) {
      algorithm = algorithm.toUpperCase();
      cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
      cipherTable.put(algorithm, cipher);
    }

    // Three paths follow: the cached key, a key read from the file (decrypted first if stored
    // encrypted), or a new key when neither exists.
    EncryptionInfo enInfo = (EncryptionInfo) encryptionInfoTable.get(algorithm);
    if (enInfo == null) {
      try {
        // read file
        enInfo = readSecretKey(algorithm);
      } catch (IOException e) {
        enInfo = null;
      } catch (ClassNotFoundException e) {
        throw new SecurityException(e);
      }

      // For a new key the cipher is initialised without an IV, so the provider picks a random one;
      // getIV reads it back and it is stored so every later encode and decode of this algorithm
      // reuses it.
      if (enInfo == null) { // no key stored for this algorithm yet.
        keygen = KeyGenerator.getInstance(algorithm);
        secretKey = keygen.generateKey();
        byte[] salt = getSalt();
        encodePassword = encode(secretKey, plainPassword, salt);
        byte[] iv = cipher.getIV();
        IvParameterSpec ips = new IvParameterSpec(iv);

        enInfo = new EncryptionInfo(algorithm, secretKey, ips.getIV(), salt);
        // Written before it is cached, so writeSecretKey emits the cached entries and then this
        // one.
        writeSecretKey(enInfo);
        encryptionInfoTable.put(algorithm, enInfo);
      } else {// got secretKey file.
        if (enInfo.getSecretKey() != null)
          encryptionInfoTable.put(algorithm, enInfo);
        else {
          // Need to convert from encrypted key to plain key
          // with the key-encryption password.
          String pass = decryptPassword("base64", passwordForSecretKey);
          enInfo = convertFromEncryptedToPlainInfo(enInfo, pass);
          encryptionInfoTable.put(algorithm, enInfo);
        }
        // The stored IV and salt are reused, so under one key the same password always encodes to
        // the same string.
        encodePassword = encode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), plainPassword, enInfo
            .getSalt());
      }
    } else { // use the cached key
      encodePassword = encode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), plainPassword, enInfo
          .getSalt());
    }

    return encodePassword;
  }

  /**
   * Encrypt password with the security.key of the given directory.<BR>
   * This method will create new security.key if there is no security.key in
   * the directory.<BR>
   * A new key is created with Java KeyGenerator. The algorithm should be
   * cipher algorithm (ex. AES, DESede)
   *
   * @param algorithm
   *            encryption algorithm
   * @param plainPassword
   *            password to encrypt
   * @param dir
   *            directory to store security.key
   * @return	encoded password
   * @throws NoSuchAlgorithmException
   * @throws NoSuchPaddingException
   * @throws IOException
   */
  public static synchronized String encodeForConverter(String algorithm, String plainPassword, String dir)
      throws NoSuchAlgorithmException, NoSuchPaddingException, IOException {
    KeyGenerator keygen;
    SecretKey secretKey;

    // Moves the key directory for the whole class, not only for this call; later encode, decode
    // and writes use it.
    secretKeyDir = dir;
    secretKeyPath = dir + File.separator + secretKeyFileName;

    String encodePassword = null;
    cipher = (Cipher) cipherTable.get(algorithm);
    if (cipher == null) {
      algorithm = algorithm.toUpperCase();
      cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
      cipherTable.put(algorithm, cipher);
    }

    EncryptionInfo enInfo = (EncryptionInfo) encryptionInfoTable.get(algorithm);
    if (enInfo == null) {
      try {
        // read file
        enInfo = readSecretKey(algorithm);
      } catch (IOException e) {
        enInfo = null;
      } catch (ClassNotFoundException e) {
        throw new SecurityException(e);
      }

      if (enInfo == null) { // no key stored for this algorithm yet.
        keygen = KeyGenerator.getInstance(algorithm);
        secretKey = keygen.generateKey();
        byte[] salt = getSalt();
        encodePassword = encode(secretKey, plainPassword, salt);
        byte[] iv = cipher.getIV();
        IvParameterSpec ips = new IvParameterSpec(iv);

        enInfo = new EncryptionInfo(algorithm, secretKey, ips.getIV(), salt);
        writeSecretKey(enInfo);
        encryptionInfoTable.put(algorithm, enInfo);
      } else {// got secretKey file.
        if (enInfo.getSecretKey() != null)
          encryptionInfoTable.put(algorithm, enInfo);
        else {
          // Need to convert from encrypted key to plain key
          // with the key-encryption password.
          String pass = decryptPassword("base64", passwordForSecretKey);
          enInfo = convertFromEncryptedToPlainInfo(enInfo, pass);
          encryptionInfoTable.put(algorithm, enInfo);
        }
        encodePassword = encode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), plainPassword, enInfo
            .getSalt());
      }
    } else {
      // A cached key with no file in the new directory: the file is written there before encoding.
      if (!new File(secretKeyPath).exists())
        writeSecretKey(enInfo);
      encodePassword = encode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), plainPassword, enInfo
          .getSalt());
    }

    return encodePassword;
  }

  /**
   * Decode encrypted base64 password to plain password.
   *
   * @param algorithm
   *            encryption algorithm
   * @param encodedPassword
   *            base64 encoded password
   * @return plain password, or the given password if no key is stored for
   *         the algorithm
   * @throws NoSuchAlgorithmException
   * @throws NoSuchPaddingException
   * @throws IOException
   * @throws ClassNotFoundException
   */

  public static synchronized String decode(String algorithm, String encodedPassword) throws NoSuchAlgorithmException,
      NoSuchPaddingException, ClassNotFoundException, IOException {
    // Same cipher selection as in encode, including the upper-casing on a miss.
    cipher = (Cipher) cipherTable.get(algorithm);
    if (cipher == null) {
      algorithm = algorithm.toUpperCase();
      cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
      cipherTable.put(algorithm, cipher);
    }
    EncryptionInfo enInfo = (EncryptionInfo) encryptionInfoTable.get(algorithm);
    if (enInfo == null) {
      // read file
      enInfo = readSecretKey(algorithm);
      // No readable file, or no entry for this algorithm, means nothing can be decrypted, so the
      // input comes back unchanged. ClassNotFoundException from the read propagates.
      if (enInfo == null)
        return encodedPassword;
      if (enInfo.getSecretKey() != null)
        encryptionInfoTable.put(algorithm, enInfo);
      else {
        // Need to convert from encrypted key to plain key
        // with the key-encryption password.
        String pass = decryptPassword("base64", passwordForSecretKey);
        enInfo = convertFromEncryptedToPlainInfo(enInfo, pass);
        encryptionInfoTable.put(algorithm, enInfo);
      }
    }
    // A cached entry normally holds a plain key; the else branch decrypts one that does not,
    // without caching the result.
    if (enInfo.getSecretKey() != null) {
      return decode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), encodedPassword, enInfo.getSalt());
    } else {
      String pass = decryptPassword("base64", passwordForSecretKey);
      enInfo = convertFromEncryptedToPlainInfo(enInfo, pass);
      return decode(enInfo.getSecretKey(), new IvParameterSpec(enInfo.getIps()), encodedPassword, enInfo.getSalt());
    }
  }

  /**
   * Create password hash value with a message digest algorithm.
   *
   * @param algorithm
   *            message digest algorithm, e.g. "SHA"
   * @param password
   *            user's plain password
   * @return base64 encoded hash of the password
   * @throws UnsupportedEncodingException
   * @throws NoSuchAlgorithmException
   */
  public static String createPasswordHash(String algorithm, String password) throws UnsupportedEncodingException,
      NoSuchAlgorithmException {
    // A miss creates a new digest instance for this call.
    MessageDigest msgDigest = (MessageDigest) messageDigestTable.get(algorithm);
    if (msgDigest == null)
      msgDigest = MessageDigest.getInstance(algorithm);

    // The UTF-8 bytes are hashed and the digest Base64-encoded; no salt is added, so equal
    // passwords give equal hashes.
    byte[] passBytes = password.getBytes("UTF-8");
    byte[] hash = msgDigest.digest(passBytes);

    return Base64Coder.byteArrayToBase64(hash);
  }

  /**
   * A null algorithm returns the password unchanged; "base64" and "SHA" match ignoring case, and
   * any other name goes to the cipher path. Every checked failure returns null, and an unknown
   * algorithm also logs the list of valid names.
   */
  public static String encryptPassword(String algorithm, String password) {
    try {
      if (algorithm == null)
        return password;
      if (algorithm.equalsIgnoreCase("base64"))
        return Base64Coder.encode(password);
      else if (algorithm.equalsIgnoreCase("SHA"))
        return createPasswordHash(algorithm, password);
      return encode(algorithm, password);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    } catch (NoSuchAlgorithmException e) {
      LoggerUtil.logger.log("You have entered invalid algorithm value : " + algorithm);
      LoggerUtil.logger.log("valid algorithm value : base64|SHA|DES|DESede|AES|SEED|Blowfish ");
      return null;
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Same dispatch as encryptPassword, except the cipher path runs encodeForConverter, which moves
   * the class's key directory to dir.
   */
  public static String encryptPasswordForConverter(String algorithm, String password, String dir) {
    try {
      if (algorithm == null)
        return password;
      if (algorithm.equalsIgnoreCase("base64"))
        return Base64Coder.encode(password);
      else if (algorithm.equalsIgnoreCase("SHA"))
        return createPasswordHash(algorithm, password);
      return encodeForConverter(algorithm, password, dir);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return null;
    } catch (NoSuchAlgorithmException e) {
      LoggerUtil.logger.log("You have entered invalid algorithm value : " + algorithm);
      LoggerUtil.logger.log("valid algorithm value : base64|SHA|DES|DESede|AES|SEED|Blowfish ");
      return null;
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
      return null;
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String encryptPassword(String password) {
    String onlyPassword = password;
    String algorithm = null;
    // "{AES}secret" gives algorithm "AES" and password "secret". With no "}", indexOf returns -1,
    // substring throws and the whole string is used with no algorithm. A braced name that
    // checkAlgorithm rejects is still passed on as the algorithm, while the password keeps its
    // prefix.
    if (password.startsWith("{")) {
      int endIdx = password.indexOf("}");
      try {
        algorithm = password.substring(1, endIdx);
        if (checkAlgorithm(algorithm)) {
          onlyPassword = password.substring(endIdx + 1);
        }
      } catch (StringIndexOutOfBoundsException se) {
        // if '}' mark is not presented, algorithm was not considered.
      }
    }
    return encryptPassword(algorithm, onlyPassword);
  }

  public static String[] getPasswordInfo(String password) {
    // info[0] is the parsed algorithm name, possibly unsupported or null; info[1] is the encrypted
    // password, or null when encryption failed.
    String[] info = { null, null };
    String onlyPassword = password;
    String algorithm = null;
    if (password.startsWith("{")) {
      int endIdx = password.indexOf("}");
      try {
        algorithm = password.substring(1, endIdx);
        if (checkAlgorithm(algorithm)) {
          onlyPassword = password.substring(endIdx + 1);
        }
      } catch (StringIndexOutOfBoundsException se) {
        // if '}' mark is not presented, algorithm was not considered.
      }
    }
    info[0] = algorithm;
    info[1] = encryptPassword(algorithm, onlyPassword);
    return info;
  }

  /**
   * Check whether encryption algorithm is a supported one or not.
   *
   * @param algorithm
   *            encryption algorithm
   */
  public static boolean checkAlgorithm(String algorithm) {
    // Case-insensitive match against Constants.DEFAULT_SUPPORT_ALGORITHM_VALUES; null is never
    // supported.
    if (algorithm == null)
      return false;
    for (int i = 0; i < Constants.DEFAULT_SUPPORT_ALGORITHM_VALUES.length; i++) {
      if (Constants.DEFAULT_SUPPORT_ALGORITHM_VALUES[i].equalsIgnoreCase(algorithm))
        return true;
    }
    return false;
  }

  /**
   * "SHA" cannot be reversed, so it returns the hash of the input rather than the original.
   * Failures while reading the key file, including a bad object type, are logged and give null, as
   * do the other checked failures.
   */
  public static String decryptPassword(String algorithm, String password) {
    try {
      if (algorithm == null)
        return password;
      if (algorithm.equalsIgnoreCase("base64"))
        return Base64Coder.decode(password);
      else if (algorithm.equalsIgnoreCase("SHA"))
        return createPasswordHash(algorithm, password);
      return decode(algorithm, password);
    } catch (UnsupportedEncodingException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      return null;
    } catch (NoSuchAlgorithmException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      LoggerUtil.logger.log("You have entered invalid algorithm value : " + algorithm);
      LoggerUtil.logger.log("valid algorithm value : base64|SHA|DES|DESede|AES|SEED|Blowfish ");
      return null;
    } catch (NoSuchPaddingException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      return null;
    } catch (EOFException e) {
      return null;
    } catch (ClassCastException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file (" + e.getMessage() + ")");
      return null;
    } catch (ClassNotFoundException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file (" + e.getMessage() + ")");
      return null;
    } catch (IOException e) {
      if (LoggerUtil.logger.isLoggable(Level.FINEST)) {
        e.printStackTrace();
      }
      LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file (" + e.getMessage() + ")");
      return null;
    }
  }

  public static String decryptPasswordForClientContainer(String password) {
    // Loads the key file from the config home, the local virtual name and "security" when nothing
    // has been loaded yet; the prefix parsing then matches decryptPassword(String).
    if (!isCreated())
      init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs + EnvironmentCall.getLocalVirutalName()
          + JeusPropertyValues.fs + "security");
    if (password == null)
      return password;
    String onlyPassword = password;
    String algorithm = null;
    if (password.startsWith("{")) {
      int endIdx = password.indexOf("}");
      try {
        algorithm = password.substring(1, endIdx);
        if (checkAlgorithm(algorithm)) {
          onlyPassword = password.substring(endIdx + 1);
        }
      } catch (StringIndexOutOfBoundsException se) {
        // if '}' mark is not presented, algorithm was not considered.
      }
    }
    return decryptPassword(algorithm, onlyPassword);
  }

  public static String decryptPassword(String password) {
    // Unlike the client-container variant, no init happens here; decoding uses whatever key path
    // is current.
    if (password == null)
      return password;
    String onlyPassword = password;
    String algorithm = null;
    if (password.startsWith("{")) {
      int endIdx = password.indexOf("}");
      try {
        algorithm = password.substring(1, endIdx);
        if (checkAlgorithm(algorithm)) {
          onlyPassword = password.substring(endIdx + 1);
        }
      } catch (StringIndexOutOfBoundsException se) {
        // if '}' mark is not presented, algorithm was not considered.
      }
    }
    return decryptPassword(algorithm, onlyPassword);
  }

  private static String decode(SecretKey secretKey, IvParameterSpec dps, String encodedPassword, byte[] salt)
      throws JeusException {
    byte[] decodedText;

    try {
      // Decoding needs the IV stored with the key. The trailing salt bytes are cut off unchecked:
      // 24 decoded bytes with an 8-byte salt leave 16 bytes of ciphertext. Input shorter than the
      // salt makes a negative array size, which ends in the generic JeusException branch.
      cipher.init(Cipher.DECRYPT_MODE, secretKey, dps);
      byte[] encodePassword = Base64Coder.base64ToByteArray(encodedPassword);
      byte[] onlyPassword = new byte[encodePassword.length - salt.length];
      System.arraycopy(encodePassword, 0, onlyPassword, 0, onlyPassword.length);
      decodedText = cipher.doFinal(onlyPassword);
    } catch (NullPointerException e) {
      throw new JeusException("[ERROR] Fail to decode the password. Because the Cipher can not be found. : "
          + encodedPassword);
    } catch (BadPaddingException e) {
      throw new JeusException(
          "[ERROR] Fail to decode the password. Because the SecurityKey can not decode this password. : "
              + encodedPassword);
    } catch (Exception e) {
      // javax.crypto.IllegalBlockSize Exception and key exception.
      throw new JeusException(e.getMessage());
    }
    // UTF-8 matches the charset that encode uses for the plaintext.
    return new String(decodedText, StandardCharsets.UTF_8);
  }

  private static String encode(SecretKey secretKey, String password, byte[] salt) {
    // Without an IV parameter the cipher chooses a random IV, which the caller reads back via
    // cipher.getIV(). The output is Base64 of ciphertext followed by salt: "secret" is 6 UTF-8
    // bytes, padded by AES/CBC/PKCS5Padding to 16, plus 8 salt bytes gives 24 bytes. Failures are
    // printed, not thrown.
    byte[] totalPassword = new byte[0];
    try {
      cipher.init(Cipher.ENCRYPT_MODE, secretKey);
      byte[] ciphertext = cipher.doFinal(password.getBytes("UTF-8"));
      totalPassword = new byte[ciphertext.length + salt.length];
      System.arraycopy(ciphertext, 0, totalPassword, 0, ciphertext.length);
      System.arraycopy(salt, 0, totalPassword, ciphertext.length, salt.length);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Base64Coder.byteArrayToBase64(totalPassword);
  }

  /**
   * Same layout as the other encode, but with the stored IV so that decode, which uses the same
   * IV, can reverse it.
   */
  private static String encode(SecretKey secretKey, IvParameterSpec dps, String password, byte[] salt) {
    byte[] totalPassword = new byte[0];
    try {
      cipher.init(Cipher.ENCRYPT_MODE, secretKey, dps);
      byte[] ciphertext = cipher.doFinal(password.getBytes("UTF-8"));
      totalPassword = new byte[ciphertext.length + salt.length];
      System.arraycopy(ciphertext, 0, totalPassword, 0, ciphertext.length);
      System.arraycopy(salt, 0, totalPassword, ciphertext.length, salt.length);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return Base64Coder.byteArrayToBase64(totalPassword);
  }

  /**
   * Copies every loaded entry into the cache, decrypting encrypted keys with the key-encryption
   * password; an encrypted entry while no password is set throws SecurityException. Entries
   * already cached for the same algorithm are replaced.
   */
  public static void cacheEncryptionInfo() {
    Set set = secretKeyFileObjectTable.keySet();
    Iterator itr = set.iterator();
    while (itr.hasNext()) {
      String algo = (String) itr.next();
      EncryptionInfo enInfo = (EncryptionInfo) secretKeyFileObjectTable.get(algo);
      if (enInfo.getSecretKey() == null) {
        String pass = decryptPassword("base64", passwordForSecretKey);
        enInfo = convertFromEncryptedToPlainInfo(enInfo, pass);
      }
      encryptionInfoTable.put(algo, enInfo);
    }
  }

  /**
   * Tries to decrypt each encrypted entry with pass and discards the result, so the first failure
   * propagates; plain entries are skipped, and with no encrypted entry any password passes.
   */
  public static void masterPasswordValidation(String pass) throws Exception {
    Set set = secretKeyFileObjectTable.keySet();
    Iterator itr = set.iterator();
    while (itr.hasNext()) {
      String algo = (String) itr.next();
      EncryptionInfo enInfo = (EncryptionInfo) secretKeyFileObjectTable.get(algo);
      if (enInfo.getSecretKey() == null) {
        keyDecryptionWithTripleDES(pass.toCharArray(), enInfo);
      }
    }
  }

  /**
   * Reads entries in file order until one's algorithm matches ignoring case. Reaching the end
   * raises EOFException, which, like a missing file, returns null. An object that is not an
   * EncryptionInfo raises ClassCastException to the caller.
   */
  private static EncryptionInfo readSecretKey(String algorithm) throws ClassNotFoundException, IOException {
    // Open the Stream.
    FileInputStream fis = null;
    ObjectInputStream ois = null;
    EncryptionInfo enInfo = null;
    try {
      fis = new FileInputStream(new File(secretKeyPath));
      ois = new ObjectInputStream(fis);
      do {
        enInfo = (EncryptionInfo) ois.readObject();
      } while (!enInfo.getCipherAlgorithm().equalsIgnoreCase(algorithm));
    } catch (IOException e) {
      return null;
    } finally {
      try {
        if (ois != null) {
          ois.close();
          ois = null;
        }
      } finally {
        if (fis != null) {
          fis.close();
          fis = null;
        }
      }
    }
    return enInfo;
  }

  /**
   * Load security.key file to memory to cache it.
   */
  public static void loadSecretKeyFile() {
    // Open the Stream.
    ObjectInputStream ois = null;
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(secretKeyPath);
      ois = new ObjectInputStream(fis);
      while (true) { // ends with EOFException at the end of the file
        // A later entry with the same algorithm replaces an earlier one. A missing file or a read
        // error keeps what was loaded so far; an invalid object type is logged.
        EncryptionInfo info = (EncryptionInfo) ois.readObject();
        secretKeyFileObjectTable.put(info.getCipherAlgorithm(), info);
      }
    } catch (EOFException e) {
    } catch (FileNotFoundException e) {
    } catch (ClassCastException e) {
      LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file (" + e.getMessage() + ")");
    } catch (ClassNotFoundException e) {
      LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file (" + e.getMessage() + ")");
    } catch (IOException e) {
    } finally {
      try {
        if (ois != null) {
          ois.close();
          ois = null;
        }
      } catch (IOException e) {
      } finally {
        try {
          if (fis != null) {
            fis.close();
            fis = null;
          }
        } catch (IOException e) {
        }
      }
    }
  }

  /**
   * Write the cached encryption information and the given one to
   * security.key, encrypting the keys if a key-encryption password is set.
   */
  private static synchronized void writeSecretKey(EncryptionInfo enInfo) {

    // Open the Stream.
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;
    try {

      // The directory is created if missing, so a first encode into a new location can write the
      // file.
      File secretDir = new File(secretKeyDir);
      if (!secretDir.isDirectory())
        secretDir.mkdirs();
      // Opening truncates the old file, so entries that exist only on disk and were never cached
      // are not rewritten; on any failure the trace is printed and a partly written file may
      // remain.
      fos = new FileOutputStream(new File(secretKeyPath));
      oos = new ObjectOutputStream(fos);
      Iterator iter = encryptionInfoTable.values().iterator();
      while (iter.hasNext()) {
        EncryptionInfo info = (EncryptionInfo) iter.next();
        // With a key-encryption password set, each key is encrypted before it is serialized, and
        // the cache itself keeps the plain keys.
        if (passwordForSecretKey != null) {
          String pass = decryptPassword("base64", passwordForSecretKey);
          info = convertFromPlainToEncryptedInfo(info, pass);
        }
        oos.writeObject(info);
      }
      if (enInfo != null) {
        if (passwordForSecretKey != null) {
          String pass = decryptPassword("base64", passwordForSecretKey);
          enInfo = convertFromPlainToEncryptedInfo(enInfo, pass);
        }
        oos.writeObject(enInfo);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if (oos != null) {
          oos.close();
          oos = null;
        }
      } catch (IOException ie) {
      } finally {
        try {
          if (fos != null) {
            fos.close();
            fos = null;
          }
        } catch (IOException ie) {
        }
      }
    }
  }
}
