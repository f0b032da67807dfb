package jeus.security.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jeus.util.JeusException;

/**
 * Reads the password file given to the node manager (-f). The file holds 3 lines: the user name,
 * the password, and the algorithm the password is encrypted with (an empty line for a plain
 * password). A base64 password is decoded; a cipher's (DES, AES, ...) is decrypted by
 * EncryptionUtil with the secret key of its security directory, which callers set up (init) before
 * reading the file; one it cannot decrypt is refused as unreadable.
 */
public class PasswordFileManager {
    /**
     * @return { user name, password } read from the file
     * @throws JeusException when the file is missing, unreadable or has fewer than 3 lines
     */
    public static String[] getUnamePassPair(String fileName) throws JeusException {
        File file = new File(fileName);
        if (!file.isFile())
            throw new JeusException(JeusMessage_Security._51);
        List<String> lines = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String line;
                while (lines.size() < 3 && (line = reader.readLine()) != null)
                    lines.add(line.trim());
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new JeusException(JeusMessage_Security._52, e);
        }
        if (lines.size() < 3)
            throw new JeusException(JeusMessage_Security._50);
        String algorithm = lines.get(2);
        String password = lines.get(1);
        if (algorithm.length() > 0) {
            password = EncryptionUtil.decryptPassword(algorithm, password);
            if (password == null)
                throw new JeusException(JeusMessage_Security._52,
                        new IllegalArgumentException("cannot decrypt the password with " + algorithm));
        }
        return new String[] { lines.get(0), password };
    }
}
