package jeus.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BootstrapperTest {
    @TempDir
    Path dir;

    private static String stderrOf(Runnable r) {
        PrintStream old = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setErr(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setErr(old);
        }
        return buf.toString();
    }

    /** A main class only the server class path has, so only the RootClassLoader can load it. */
    @Test
    void launchesMainClassThroughRootClassLoader() throws Exception {
        Path src = dir.resolve("BootProbe.java");
        Files.writeString(src, "public class BootProbe { public static void main(String[] a) {"
                + " System.getProperties().put(\"bt.args\", a);"
                + " System.getProperties().put(\"bt.loader\", BootProbe.class.getClassLoader()); } }");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.toString()));

        Bootstrapper.main(new String[] {"BootProbe", "-Djeus.server.classpath.bt=" + dir, "-Dbt.k=v=w", "x", "y"});

        Object args = System.getProperties().remove("bt.args");
        Object loader = System.getProperties().remove("bt.loader");
        assertEquals("v=w", System.getProperty("bt.k"));
        assertArrayEquals(new String[] {"x", "y"}, (String[]) args);
        assertTrue(loader instanceof RootClassLoader);
    }

    @Test
    void noArgumentPrintsUsage() {
        String err = stderrOf(() -> Bootstrapper.main(new String[0]));
        assertTrue(err.contains("It needs main class name"), err);
        assertTrue(err.contains("usage:"), err);
    }

    @Test
    void missingClassGivesItsError() {
        String err = stderrOf(() -> Bootstrapper.main(new String[] {"no.such.MainClass"}));
        assertTrue(err.contains("cannot find the class no.such.MainClass"), err);
    }
}
