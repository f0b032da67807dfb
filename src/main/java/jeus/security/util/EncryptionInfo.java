/*
 * Serializable holder of cipher settings: an algorithm name, a key given either as a SecretKey or
 * as encrypted key bytes, and the byte arrays ips and salt. Each constructor sets exactly one of
 * the two key forms and leaves the other null.
 */
package jeus.security.util;

import java.io.Serializable;

import javax.crypto.SecretKey;

public class EncryptionInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after compatible class
	 * changes.
	 */
	static final long serialVersionUID = 7707071126021403147L;

	String cipherAlgorithm;
	SecretKey secretKey;
	byte[] encryptedSecretKey;
	byte[] ips;
	byte[] salt;

	public EncryptionInfo(String cipherAlgorithm, SecretKey secretKey, byte[] ips, byte[] salt) {
		this.cipherAlgorithm = cipherAlgorithm;
		this.secretKey = secretKey;
		this.ips = ips;
		this.salt = salt;
	}

	public EncryptionInfo(String cipherAlgorithm, byte[] encryptedSecretKey, byte[] ips, byte[] salt) {
		this.cipherAlgorithm = cipherAlgorithm;
		this.secretKey = null;
		this.encryptedSecretKey = encryptedSecretKey;
		this.ips = ips;
		this.salt = salt;
	}

	public String getCipherAlgorithm() {
		return cipherAlgorithm;
	}

	public void setCipherAlgorithm(String cipherAlgorithm) {
		this.cipherAlgorithm = cipherAlgorithm;
	}

	public SecretKey getSecretKey() {
		return secretKey;
	}
	
	public byte[] getEncryptedSecretKey() {
		return encryptedSecretKey;
	}

	public byte[] getIps() {
		return ips;
	}

	public byte[] getSalt() {
		return salt;
	}

	@Override
	public String toString() {
		// Prints ips as an array reference, not its contents; salt and encryptedSecretKey are left
		// out.
		return "cipherAlgorithm = " + cipherAlgorithm + ", secretKey = " + secretKey + ", ips = " + ips;
	}
}
