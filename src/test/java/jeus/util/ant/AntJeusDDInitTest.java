/*
 * Packs test classes into a jar or war and runs an AntJeusDDInit subclass on it with the test
 * JVM's class path. It then reads the descriptors the forked tool wrote into a copy named after
 * the module plus ".new". The EJB run must name the bean class in ejb-jar.xml and add
 * jeus-ejb-dd.xml. The web run must take the context path from the archive's name and name the
 * servlet in web.xml.
 */
package jeus.util.ant;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ejbddinit and webddinit Ant tasks fork their tool, which writes the module's descriptors. */
class AntJeusDDInitTest {
    @TempDir
    Path dir;

    /**
     * Copies each class file from the test class path into a new archive under prefix. A class not
     * found there makes getResourceAsStream return null, and transferTo then throws.
     */
    private Path module(String name, String prefix, String... classes) throws IOException {
        Path jar = dir.resolve(name);
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
            for (String c : classes) {
                // A nested class keeps its dollar sign, so EJBDDInitTest$Hello becomes
                // jeus/tool/ddinit/EJBDDInitTest$Hello.class.
                String entry = c.replace('.', '/') + ".class";
                out.putNextEntry(new ZipEntry(prefix + entry));
                try (InputStream in = getClass().getClassLoader().getResourceAsStream(entry)) {
                    in.transferTo(out);
                }
            }
        }
        return jar;
    }

    private void run(AntJeusDDInit task, Path target) {
        Project project = new Project();
        project.setBaseDir(dir.toFile());
        // init loads Ant's default task and type definitions before the task is attached.
        project.init();
        task.setProject(project);
        task.setTaskName("ddinit");
        task.setJeusHome(dir.toFile());
        task.setTarget(target.toFile());
        org.apache.tools.ant.types.Path cp = new org.apache.tools.ant.types.Path(project);
        // The forked tool gets this JVM's whole class path, which holds both the tool and the
        // packed test classes.
        cp.createPathElement().setPath(System.getProperty("java.class.path"));
        task.addClasspath(cp);
        task.execute();
    }

    private static String entry(Path jar, String name) throws IOException {
        try (JarFile f = new JarFile(jar.toFile())) {
            ZipEntry e = f.getEntry(name);
            // Returns null when the entry is absent, and otherwise its text read as UTF-8.
            return e == null ? null : new String(f.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void ejbAndWebTasksWriteTheDescriptors() throws Exception {
        String t = "jeus.tool.ddinit.EJBDDInitTest$";
        Path jar = module("antbeans.jar", "", t + "Hello", t + "HelloHome", t + "HelloBean");
        run(new AntJeusEJBDDInit(), jar);
        String ejbJar = entry(dir.resolve("antbeans.jar.new"), "META-INF/ejb-jar.xml");
        assertTrue(ejbJar.contains("EJBDDInitTest$HelloBean</ejb-class>"), ejbJar);
        assertNotNull(entry(dir.resolve("antbeans.jar.new"), "META-INF/jeus-ejb-dd.xml"));

        Path war = module("antshop.war", "WEB-INF/classes/", "jeus.tool.ddinit.WEBDDInitTest$HelloServlet");
        run(new AntJeusWebDDInit(), war);
        assertTrue(entry(dir.resolve("antshop.war.new"), "WEB-INF/jeus-web-dd.xml").contains("<context-path>/antshop</context-path>"));
        assertTrue(entry(dir.resolve("antshop.war.new"), "WEB-INF/web.xml").contains("WEBDDInitTest$HelloServlet</servlet-class>"));
    }
}
