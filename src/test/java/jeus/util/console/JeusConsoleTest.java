/*
 * Exercises the console argument parser: values attached to the option or given as the next word,
 * flags, and refusal with a usage message. It also covers the exit statuses of mainMethod and a
 * trailing line argument that keeps options meant for a command.
 */
package jeus.util.console;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class JeusConsoleTest {
    @Test
    void readsAttachedAndSeparatedValuesAndFlags() {
        JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
        // -Uadmin carries its value in the same word, -P takes the next word, and -protectkey is a
        // flag. No filename option is given, so getFilename stays null.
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
        // Each case gets a fresh console, but both write to one buffer, so the checks after the
        // loop see both messages and the usage text.
        for (String[] args : new String[][] {{"-x"}, {"-P"}}) {
            JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
            console.out = new PrintStream(buf, true);
            assertFalse(console.checkArguments(args));
        }
        assertTrue(buf.toString().contains("unknown argument -x"), buf.toString());
        assertTrue(buf.toString().contains("option -P needs password"), buf.toString());
        assertTrue(buf.toString().contains("Usage: jeus"), buf.toString());
    }

    @Test
    void aWrongOptionEndsWithStatus1AndHelpWith0() {
        JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
        console.out = new PrintStream(new ByteArrayOutputStream(), true);
        assertEquals(1, console.mainMethod(new String[] {"-x"}));
        assertEquals(0, console.mainMethod(new String[] {"-h"}));
    }

    @Test
    void wordsAfterTheCommandAreItsOptionsEvenWhenTheConsoleHasTheSame() {
        OptionalArgument node = new OptionalArgument("nodename", "node");
        ArgumentedOption file = new ArgumentedOption("f", "filename", "password file", null, true, true);
        OptionalArgument command = new OptionalArgument("command", "command");
        OptionalLineArgument options = new OptionalLineArgument("command_option", "options");
        AbstractConsole console = new AbstractConsole("jeusadmin", "admin", true) {
            {
                registerArgument(node);
                registerArgument(file);
                registerArgument(command);
                registerArgument(options);
            }
        };
        // Once the command word deploy is read, the rest of the line goes to the line argument as
        // one space-joined string. That includes the second -f, so the console's own -f option
        // keeps pw.
        assertTrue(console.checkArguments(new String[] {"jeus", "-f", "pw", "deploy", "-f", "-con", "c1", "app"}));
        assertEquals("jeus", node.getValue());
        assertEquals("pw", file.getValue());
        assertEquals("deploy", command.getValue());
        assertEquals("-f -con c1 app", options.getValue());
    }
}
