/*
 * Runs headless checks on two small Swing helpers: DefaultPathFileChooser's extension filter and
 * its description, and ListDisplayPane's border title after a rename.
 */
package jeus.tool.common;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultPathFileChooserTest {
    @TempDir
    File dir;

    @BeforeAll
    static void headless() {
        // Takes effect only if set before AWT first reads it in this JVM, hence the static
        // @BeforeAll.
        System.setProperty("java.awt.headless", "true");
    }

    /** The chooser's extension filter shows folders and the archives asked for, whatever their case. */
    @Test
    void filtersByExtension() throws Exception {
        DefaultPathFileChooser chooser = new DefaultPathFileChooser(dir.getPath(), "Open", false, false);
        // The chooser starts in the path given to its constructor.
        assertEquals(dir.getPath(), chooser.getCurrentDirectory().getPath());
        // Extensions are given both without and with a leading dot; "web.war" being accepted shows
        // the dot form works.
        chooser.setFilteringExtension(new String[] {"jar", ".war"});
        FileFilter f = chooser.getFileFilter();

        File sub = new File(dir, "sub");
        assertTrue(sub.mkdir());
        assertTrue(f.accept(sub));
        assertTrue(f.accept(new File(dir, "app.JAR")));
        assertTrue(f.accept(new File(dir, "web.war")));
        // Only the final suffix counts, so "app.jar.txt" is rejected, and a bare "jar" with no dot
        // is rejected too.
        assertFalse(f.accept(new File(dir, "app.jar.txt")));
        assertFalse(f.accept(new File(dir, "jar")));
        // The description lists each extension as "*.ext", joined by ", " in the order given.
        assertEquals("*.jar, *.war", f.getDescription());

        // The two-argument form replaces the filter and uses the given text as its description.
        chooser.setFilteringExtension("rar", "Resource adapters");
        assertEquals("Resource adapters", chooser.getFileFilter().getDescription());
    }

    /** A list pane renamed after it is built shows the new title on its border. */
    @Test
    void listPaneShowsNewTitle() {
        ListDisplayPane pane = new ListDisplayPane("Hosts");
        pane.setTitle("Servers");
        assertEquals("Servers", ((TitledBorder) pane.getBorder()).getTitle());
    }
}
