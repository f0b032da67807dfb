package jeus.security.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import jeus.util.JeusException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PasswordFileManagerTest {
    @TempDir
    Path dir;

    @Test
    void readsUserAndDecodedPassword() throws Exception {
        Path f = Files.writeString(dir.resolve("pass"), "administrator\n"
                + Base64Coder.encode("jeusadmin") + "\nbase64\n");
        assertArrayEquals(new String[] { "administrator", "jeusadmin" },
                PasswordFileManager.getUnamePassPair(f.toString()));
    }

    /** A cipher's password goes through EncryptionUtil with the secret key of its directory. */
    @Test
    void readsAnAesPassword() throws Exception {
        EncryptionUtil.init(dir.toString());
        Path f = Files.writeString(dir.resolve("pass"), "administrator\n"
                + EncryptionUtil.encryptPassword("AES", "jeusadmin") + "\nAES\n");
        assertArrayEquals(new String[] { "administrator", "jeusadmin" },
                PasswordFileManager.getUnamePassPair(f.toString()));
    }

    @Test
    void refusesShortOrMissingFile() throws Exception {
        Path f = Files.writeString(dir.resolve("pass"), "administrator\njeusadmin\n");
        JeusException e = assertThrows(JeusException.class, () -> PasswordFileManager.getUnamePassPair(f.toString()));
        assertTrue(e.getMessage().contains("3 lines"), e.getMessage());
        assertThrows(JeusException.class, () -> PasswordFileManager.getUnamePassPair(dir.resolve("none").toString()));
    }
}
