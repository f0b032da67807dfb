/*
 * Command-line tool that prints an encoded, encrypted or hashed form of a plain text taken from
 * the arguments. main first initializes EncryptionUtil with a security directory built from the
 * config home and the local virtual name. It then checks the arguments and settles the secret-key
 * password according to protect mode. Finally it dispatches to base64Encrypt, shaExecute or
 * encrypt by algorithm name. base64Encrypt and shaExecute never touch EncryptionUtil, so in
 * non-protect mode on a protected store they run before any password prompt and before
 * cacheEncryptionInfo.
 */
package jeus.security.util;

import com.tmax.jce.provider.TmaxProvider;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

import jeus.util.EnvironmentCall;
import jeus.util.console.EncryptionConsoleTool;
import jeus.util.properties.JeusPropertyValues;

public class EncryptionTool {
	public static void main(String[] args) {
		// 0. Init EncryptionUtil class
		EncryptionUtil.init(JeusPropertyValues.JEUS_CONFIG_HOME + JeusPropertyValues.fs + EnvironmentCall.getLocalVirutalName() + JeusPropertyValues.fs + "security", new TmaxProvider()); 
		// arg1 : security home path, arg2 : provider
		
		// 1. Parameter validation
		EncryptionConsoleTool encryption = new EncryptionConsoleTool("encryption", "execute encryption tool");
		// A failed check exits with status 1 unless the failure was a help request, which just
		// returns without forcing a non-zero exit.
		if(!encryption.checkArguments(args)) {
			if(!encryption.isHelpRequested())
				System.exit(1);
			return;
		}
		
		String algorithm = encryption.getCipherAlgorithm();
		
		// 2. In case [protect mode]
		if (encryption.isProtectMode()) {
			// In protect mode, a store that is not yet protected gets a new password through
			// initPasswordForSecretKey, while an already protected one asks for the existing
			// password.
			if (!EncryptionUtil.isProtected()) {
				EncryptionUtil.initPasswordForSecretKey();
			} else {
				EncryptionUtil.inputPasswordForSecretKey();
			}
		} else { 
			// 3. In case [non protect mode]
			if(EncryptionUtil.isProtected()) {
				// Both branches return early, so they skip the password prompt and
				// cacheEncryptionInfo below. The name is matched ignoring case, so "BASE64" or
				// "sha" also take them.
				if(algorithm.equalsIgnoreCase("base64")){
					base64Encrypt(encryption.getPlainText());
					return;
				}else if(algorithm.equalsIgnoreCase("SHA")){
					shaExecute(encryption.getPlainText());
					return;
				}else {
					EncryptionUtil.inputPasswordForSecretKey();
				}
					
			}
		}
		// Reached in three cases: in protect mode, in non-protect mode on an unprotected store,
		// and after the password prompt for key-based algorithms.
		EncryptionUtil.cacheEncryptionInfo();
		
		// 7. Chekcking CipherAlgorithm
		if(algorithm.equalsIgnoreCase("base64")){
			base64Encrypt(encryption.getPlainText());
		}else if(algorithm.equalsIgnoreCase("SHA")){
			shaExecute(encryption.getPlainText());
		}else{
			// process other cipher algorithms (DES, DESede, AES, ...)
			encrypt(algorithm, encryption.getPlainText());
		}
	 }

	private static void base64Encrypt(String plain_password) {
		String encodedPassword = Base64Coder.encode(plain_password);
		System.out.println("[base64] : [" + plain_password +"] --> [encode:"+ encodedPassword + "]");
		System.out.println("[base64] : ["+encodedPassword +"] --> [decode:"+ Base64Coder.decode(encodedPassword) + "]");
	}
	/**
	 * Hashes the UTF-8 bytes of the input and prints the digest as Base64. Any exception only
	 * prints a stack trace, so no result line appears.
	 */
	private static void shaExecute(String plain_password) {
		MessageDigest msgDigest;
		try {
			msgDigest = MessageDigest.getInstance("sha");
			byte[] passBytes = plain_password.getBytes("UTF-8");
			byte[] hash = msgDigest.digest(passBytes);
			String passwordHash = MessageDigestUtil.encodeBase64(hash);
			System.out.println("[sha] : [" + plain_password + "] --> [" + passwordHash + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private static void encrypt(String algorithm, String plain_password) {
		try {
			String encodedPassword = EncryptionUtil.encode(algorithm, plain_password);
			System.out.println("["+algorithm+"] : [" + plain_password +"] --> [encode:"+ encodedPassword + "]");
			// Decoding the fresh result prints a round trip, so the user can see the stored form
			// maps back to the input.
			String decodePassword = EncryptionUtil.decode(algorithm, encodedPassword);
			System.out.println("["+algorithm+"] : ["+encodedPassword +"] --> [decode:"+ decodePassword + "]"); 
		} catch (NoSuchAlgorithmException e) {
			System.err.println("You have entered invalid algorithm value : " + algorithm);
			System.err.println("valid algorithm value : base64|SHA|DES|DESede|AES|SEED|Blowfish ");
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
        } catch (ClassNotFoundException e) {
        	// ClassNotFoundException and IOException are both reported as an invalid security.key
        	// file, but only the IOException also prints a stack trace.
        	LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file ("+e.getMessage()+")");
        } catch (IOException e) {
        	LoggerUtil.logger.log("Retry encryption execution :  Invalid security.key file ("+e.getMessage()+")");
			e.printStackTrace();
		}
	}
}
