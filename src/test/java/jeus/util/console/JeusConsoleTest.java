package jeus.util.console;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JeusConsoleTest {
    @Test
    void readsAttachedAndSeparatedValuesAndFlags() {
        JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
        assertTrue(console.checkArguments(new String[] {"-Uadmin", "-P", "secret", "-protectkey"}));
        assertEquals("admin", console.getUsername());
        assertEquals("secret", console.getPassword());
        assertNull(console.getFilename());
        assertTrue(console.isProtectMode());
        assertTrue(console.getIsDynamic());
    }

    @Test
    void refusesUnknownOptionAndMissingValueWithUsage() {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        for (String[] args : new String[][] {{"-x"}, {"-P"}}) {
            JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
            console.out = new PrintStream(buf, true);
            assertFalse(console.checkArguments(args));
        }
        assertTrue(buf.toString().contains("unknown argument -x"), buf.toString());
        assertTrue(buf.toString().contains("option -P needs password"), buf.toString());
        assertTrue(buf.toString().contains("Usage: jeus"), buf.toString());
    }
}
