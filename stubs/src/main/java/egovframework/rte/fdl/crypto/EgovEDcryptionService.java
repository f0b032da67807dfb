/*
 * Stand-in for egovframework.rte.fdl.crypto.EgovEDcryptionService of the e-government framework
 * runtime, which no registry serves. With the JDK's providers it either digests the text
 * (plainDigest, algorithm e.g. MD5) or encrypts/decrypts it with a symmetric cipher (algorithm,
 * default AES, in CBC mode with a random IV) keyed by the SHA-256 of the comform string.
 * Results are Base64 text, so that callers may keep them as strings.
 */
package egovframework.rte.fdl.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EgovEDcryptionService {

	private static final int DEFAULT_KEY_BITS = 128;

	private final SecureRandom random = new SecureRandom();

	private String algorithm = "AES";

	private boolean plainDigest;

	private String comformStr;

	private int keyBits = DEFAULT_KEY_BITS;

	private String text;

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public void setPlainDigest(boolean plainDigest) {
		this.plainDigest = plainDigest;
	}

	/** the key string of the cipher */
	public void setComformStr(String comformStr) {
		this.comformStr = comformStr;
	}

	/**
	 * Sets the cipher's key length in bits (-1: 128) and the text the next encrypt or decrypt
	 * works on.
	 */
	public void setConfig(int keyBits, String text) {
		this.keyBits = keyBits < 0 ? DEFAULT_KEY_BITS : keyBits;
		this.text = text;
	}

	/**
	 * Returns the digest of the text (plainDigest) or its cipher text, IV first, as Base64.
	 */
	public byte[] encrypt() throws GeneralSecurityException {
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		if (plainDigest) {
			return Base64.getEncoder().encode(MessageDigest.getInstance(algorithm).digest(data));
		}
		Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
		byte[] iv = new byte[cipher.getBlockSize()];
		random.nextBytes(iv);
		cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
		byte[] sealed = cipher.doFinal(data);
		byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
		System.arraycopy(sealed, 0, out, iv.length, sealed.length);
		return Base64.getEncoder().encode(out);
	}

	/**
	 * Returns the plain text of a text that encrypt gave.
	 */
	public byte[] decrypt() throws GeneralSecurityException {
		if (plainDigest) {
			throw new GeneralSecurityException("a digest cannot be decrypted");
		}
		byte[] in = Base64.getDecoder().decode(text);
		Cipher cipher = Cipher.getInstance(algorithm + "/CBC/PKCS5Padding");
		int ivLength = cipher.getBlockSize();
		cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, ivLength));
		return cipher.doFinal(in, ivLength, in.length - ivLength);
	}

	private SecretKeySpec key() throws GeneralSecurityException {
		if (comformStr == null) {
			throw new GeneralSecurityException("no key: setComformStr was not called");
		}
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(comformStr.getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(Arrays.copyOf(hash, keyBits / 8), algorithm);
	}
}
