/*
 * Checks the tool that reads a war holding compiled web classes and writes a copy with descriptors
 * beside it, under the war's name plus ".new". Each test builds a war in a temporary folder, calls
 * the tool's main, and opens the written jar to read single entries as text. The tool also unpacks
 * the war into the working directory, so the cleanup after each test deletes every folder there
 * whose name starts with "ddinitshop_". The last test only calls parseArgs, to show that bad
 * arguments are turned down before any work starts.
 */
package jeus.tool.ddinit;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * webddinit on a war with a servlet, a filter and a listener and no descriptors: it writes
 * web.xml and jeus-web-dd.xml into "war.new".
 */
class WEBDDInitTest {
    public static class HelloServlet extends HttpServlet {
    }

    public static class AuthFilter implements Filter {
        public void init(FilterConfig config) {
        }

        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) {
        }

        public void destroy() {
        }
    }

    public static class StartListener implements ServletContextListener {
        public void contextInitialized(ServletContextEvent event) {
        }

        public void contextDestroyed(ServletContextEvent event) {
        }
    }

    @TempDir
    Path dir;

    /** WEBDDInit extracts the war into "module_millis" in the working directory. */
    @AfterEach
    void removeWorkDirectories() throws IOException {
        // Only names starting with "ddinitshop_" are picked up, so each war and entry name in
        // these tests begins with "ddinitshop" to keep its leftovers inside what this cleanup
        // removes.
        File[] left = new File(".").listFiles((d, name) -> name.startsWith("ddinitshop_"));
        for (File f : left) {
            try (var walk = Files.walk(f.toPath())) {
                // Reverse order puts every path after the paths below it, so files and subfolders
                // are deleted before their folder; File.delete fails on a folder that is not
                // empty.
                walk.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
    }

    /**
     * Copies each given class file from the test class path into WEB-INF/classes under its binary
     * name, so the war looks like a compiled web module with no descriptors.
     */
    private Path makeWar(String name, Class... classes) throws IOException {
        Path war = dir.resolve(name);
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(war))) {
            for (Class c : classes) {
                // A nested class keeps its '$' in the binary name, e.g. HelloServlet becomes
                // jeus/tool/ddinit/WEBDDInitTest$HelloServlet.class.
                String entry = c.getName().replace('.', '/') + ".class";
                out.putNextEntry(new ZipEntry("WEB-INF/classes/" + entry));
                try (InputStream in = c.getClassLoader().getResourceAsStream(entry)) {
                    in.transferTo(out);
                }
                out.closeEntry();
            }
        }
        return war;
    }

    /**
     * Returns the named entry of a jar as UTF-8 text, or null when the jar has no such entry,
     * which lets callers assert on absence.
     */
    private static String entry(Path jar, String name) throws IOException {
        try (JarFile f = new JarFile(jar.toFile())) {
            ZipEntry e = f.getEntry(name);
            if (e == null) {
                return null;
            }
            try (InputStream in = f.getInputStream(e)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
    }

    @Test
    void writesBothDescriptorsForAWarWithoutThem() throws Exception {
        Path war = makeWar("ddinitshop.war", HelloServlet.class, AuthFilter.class, StartListener.class);

        // With only the war path, no option sets the context path, so it comes from the war's file
        // name.
        WEBDDInit.main(new String[] {war.toString()});

        // The result lands next to the input war, named after it with ".new" appended.
        Path written = dir.resolve("ddinitshop.war.new");
        String jeusWebDd = entry(written, "WEB-INF/jeus-web-dd.xml");
        assertNotNull(jeusWebDd);
        // "ddinitshop.war" gives the context path "/ddinitshop": the name without ".war", with a
        // leading slash.
        assertTrue(jeusWebDd.contains("<context-path>/ddinitshop</context-path>"), jeusWebDd);
        assertTrue(jeusWebDd.contains("6.0"), jeusWebDd);

        String webXml = entry(written, "WEB-INF/web.xml");
        assertNotNull(webXml);
        assertTrue(webXml.contains("WEBDDInitTest$StartListener</listener-class>"), webXml);
        assertTrue(webXml.contains("<filter-name>WEBDDInitTest$AuthFilter</filter-name>"), webXml);
        assertTrue(webXml.contains("WEBDDInitTest$HelloServlet</servlet-class>"), webXml);
        // the servlet is mapped under its own name
        assertTrue(webXml.contains("<url-pattern>/WEBDDInitTest$HelloServlet/*</url-pattern>"), webXml);
        // the filter applies to every request
        assertTrue(webXml.contains("<url-pattern>/*</url-pattern>"), webXml);
        // the classes stay in the new war
        assertNotNull(entry(written, "WEB-INF/classes/jeus/tool/ddinit/WEBDDInitTest$HelloServlet.class"));
    }

    @Test
    void webcontextOptionNamesTheContextAndAnExistingWebXmlIsKept() throws Exception {
        Path war = makeWar("ddinitshop2.war", HelloServlet.class);
        try (OutputStream out = Files.newOutputStream(war);
             JarOutputStream jar = new JarOutputStream(out)) {
            // The war gets a web.xml holding a display name, "kept", that the tool must carry over
            // unchanged.
            jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
            jar.write(("<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">"
                    + "<display-name>kept</display-name></web-app>").getBytes(StandardCharsets.UTF_8));
            jar.closeEntry();
        }

        // "-webcontext" names the context explicitly; here it is "ddinitshop", not the war-derived
        // "ddinitshop2".
        WEBDDInit.main(new String[] {"-webcontext", "ddinitshop", war.toString()});

        Path written = dir.resolve("ddinitshop2.war.new");
        assertTrue(entry(written, "WEB-INF/jeus-web-dd.xml").contains("<context-path>/ddinitshop</context-path>"));
        assertTrue(entry(written, "WEB-INF/web.xml").contains("kept"));
    }

    /** An entry naming a place above the war is not written outside the work directory. */
    @Test
    void anEntryAboveTheWarIsNotWrittenThere() throws Exception {
        Path war = dir.resolve("ddinitshop.war");
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(war))) {
            // The ".." step points one level above the folder the entry is unpacked into, which is
            // the working directory checked below.
            out.putNextEntry(new ZipEntry("../ddinitshop_above.txt"));
            out.write('x');
            out.closeEntry();
        }

        WEBDDInit.main(new String[] {war.toString()});

        assertFalse(new File("ddinitshop_above.txt").exists());
    }

    @Test
    void noArgumentsOrAMissingOptionValueOnlyPrintUsage() throws Exception {
        WEBDDInit ddinit = new WEBDDInit();
        // Both an empty argument list and an option with no value after it make parseArgs return
        // false.
        assertFalse(ddinit.parseArgs(new String[0]));
        assertFalse(ddinit.parseArgs(new String[] {"-property"}));
    }
}
