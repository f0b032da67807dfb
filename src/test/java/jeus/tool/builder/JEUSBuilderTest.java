/*
 * Runs the builder GUI in a child JVM on a private Xvfb display, then checks the child's log and
 * the archives it wrote. Each test writes its input files under the JUnit temp dir and starts
 * Xvfb. It reads back the display number and launches Driver or RemoveDriver with DISPLAY set and
 * jeus.builder.home inside the temp dir. The child prints marker lines into a log file, which the
 * parent reads after the child exits. Driver handles modules in argument order and RemoveDriver
 * presses Remove, and both reach private Swing fields by name through reflection, so renaming
 * those fields breaks them only at run time.
 */
package jeus.tool.builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import jeus.tool.builder.ui.WebserviceDlg;
import jeus.tool.builder.ui.common.FileContentsChooserPanel;
import jeus.tool.builder.ui.wizard.FileContentsChooserDlg;
import jeus.tool.xmlui.TabXMLUIPanel;
import jeus.tool.xmlui.XMLUIComponentList;
import jeus.tool.xmlui.XMLUIPanel;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Under Xvfb: the builder from its start, File > Add Module... with the files of an ear, a war, a
 * rar and an EJB module in turn, each to a Location not written yet; each page shows the standard
 * descriptor's display name, an edit on the standard and on the server descriptor's page is saved
 * with File > Save into the archive written there; the EJB module's web-services page opens. Remove
 * in the module contents panel, its question closed unanswered, deletes nothing.
 */
class JEUSBuilderTest {
    /**
     * Namespaces put on the root elements of the generated standard and server descriptors; the
     * RAR's ra.xml uses its own j2ee namespace instead.
     */
    static final String JAVAEE = "http://java.sun.com/xml/ns/javaee", JEUS = "http://www.tmaxsoft.com/xml/ns/jeus";

    /**
     * A fresh directory per test holds the module inputs, the archives under out/, the builder
     * home and the child's log.
     */
    @TempDir
    File dir;

    /** the module's files: its descriptors under inf (META-INF or WEB-INF) */
    private String module(String name, String inf, String std, String stdXml, String jeus, String jeusXml) throws Exception {
        // For example, name "war" and inf "WEB-INF" give dir/war/WEB-INF. The returned parent,
        // dir/war, is the top directory the Add Module dialog is pointed at, and the inf folder is
        // its only entry.
        File files = new File(dir, name + "/" + inf);
        files.mkdirs();
        Files.writeString(new File(files, std).toPath(), stdXml);
        // The EAR row passes null here, so only application.xml is written for it.
        if (jeus != null)
            Files.writeString(new File(files, jeus).toPath(), jeusXml);
        return files.getParent();
    }

    @Test
    void addsModulesAndSavesEditsIntoNewArchives() throws Exception {
        // Skips instead of failing where Xvfb is missing at this fixed path.
        Assumptions.assumeTrue(new File("/usr/bin/Xvfb").canExecute(), "Xvfb is not installed");
        // type, files, location, server descriptor field (path in its form), edits, entries to read back
        List<String> args = new ArrayList<>();
        // Columns per row: [0] the ModuleType field name, [1] the files directory, [2] the
        // Location relative to dir, [3] the server-descriptor field path or "-", then pairs of
        // archive entry and expected text. The EAR row has one pair and the others have two.
        String[][] modules = {
                {"EAR", module("ear", "META-INF", "application.xml", "<application xmlns='" + JAVAEE + "' version='5'>"
                        + "<display-name>Shop</display-name><module><web><web-uri>w.war</web-uri><context-root>/w</context-root></web></module>"
                        + "</application>", null, null), "out/shop.ear", "-", "META-INF/application.xml", "<web-uri>w.war</web-uri>"},
                {"WAR", module("war", "WEB-INF", "web.xml", "<web-app xmlns='" + JAVAEE + "' version='2.5'><display-name>Shop</display-name>"
                        + "<servlet><servlet-name>s</servlet-name><servlet-class>a.S</servlet-class></servlet></web-app>",
                        "jeus-web-dd.xml", "<jeus-web-dd xmlns='" + JEUS + "'><context-path>/shop</context-path></jeus-web-dd>"),
                        "out/shop.war", "context-path", "WEB-INF/web.xml", "<servlet-class>a.S</servlet-class>", "WEB-INF/jeus-web-dd.xml",
                        "<context-path>edited</context-path>"},
                {"RAR", module("rar", "META-INF", "ra.xml", "<connector xmlns='http://java.sun.com/xml/ns/j2ee' version='1.5'>"
                        + "<display-name>Shop</display-name><vendor-name>v</vendor-name><eis-type>e</eis-type><resourceadapter-version>1"
                        + "</resourceadapter-version><resourceadapter><resourceadapter-class>a.RA</resourceadapter-class></resourceadapter>"
                        + "</connector>", "jeus-connector-dd.xml", "<jeus-connector-dd xmlns='" + JEUS + "'><module-name>shop</module-name>"
                        + "</jeus-connector-dd>"), "out/shop.rar", "module-name", "META-INF/ra.xml", "<resourceadapter-class>a.RA",
                        "META-INF/jeus-connector-dd.xml", "<module-name>edited</module-name>"},
                {"EJB", module("ejb", "META-INF", "ejb-jar.xml", "<ejb-jar xmlns='" + JAVAEE + "' version='3.0'><display-name>Shop</display-name>"
                        + "<enterprise-beans><session><ejb-name>Hello</ejb-name><ejb-class>demo.HelloBean</ejb-class>"
                        + "<session-type>Stateless</session-type></session></enterprise-beans></ejb-jar>", "jeus-ejb-dd.xml",
                        "<jeus-ejb-dd xmlns='" + JEUS + "'><module-info/><beanlist><jeus-bean><ejb-name>Hello</ejb-name>"
                        + "<export-name>hello</export-name></jeus-bean></beanlist></jeus-ejb-dd>"), "out/shop.jar", "module-info/keep-generated",
                        "META-INF/ejb-jar.xml", "<ejb-class>demo.HelloBean</ejb-class>", "META-INF/jeus-ejb-dd.xml", "<keep-generated>true</keep-generated>"}};
        // Only the first four columns go to Driver, with the Location made absolute, so args is
        // always a multiple of four, as Driver's loop expects.
        for (String[] m : modules)
            args.addAll(List.of(m[0], m[1], new File(dir, m[2]).getPath(), m[3]));

        // With -displayfd 1, Xvfb picks a free display itself and prints its number on standard
        // output, so parallel runs do not collide on a fixed display.
        Process xvfb = new ProcessBuilder("/usr/bin/Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24").start();
        try {
            // readLine blocks until Xvfb reports its display, so the child is never started before
            // the server is ready.
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            // Uses the same java binary and class path as the test so Driver and the builder
            // resolve. jeus.home falls back to ./home when the property is not set, and the
            // builder home lives in the temp dir.
            List<String> cmd = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djeus.home=" + System.getProperty("jeus.home", new File("home").getAbsolutePath()),
                    "-Djeus.builder.home=" + new File(dir, "builder"), "-cp", System.getProperty("java.class.path"), Driver.class.getName()));
            cmd.addAll(args);
            ProcessBuilder pb = new ProcessBuilder(cmd);
            pb.environment().put("DISPLAY", ":" + display);
            // Standard error is merged into builder.log, so stack traces printed by Driver appear
            // in the log shown by any failing assertion.
            Process p = pb.redirectErrorStream(true).redirectOutput(new File(dir, "builder.log")).start();
            // waitFor returns false if the child is still running after 120 seconds; the checks
            // below rely only on the log markers and the saved archives.
            assertTrue(p.waitFor(120, TimeUnit.SECONDS), "builder did not finish");
            String log = Files.readString(new File(dir, "builder.log").toPath());
            for (String[] m : modules) {
                // Driver prints e.g. "WAR shown [Shop]" from the display-name list before editing
                // it, proving the standard descriptor was loaded into the form.
                assertTrue(log.contains(m[0] + " shown [Shop]"), log);
                // The Location did not exist before the run, so finding a jar there shows File >
                // Save wrote it; JarFile reads ear, war, rar and jar alike.
                try (JarFile saved = new JarFile(new File(dir, m[2]))) {
                    // i walks the entry/text pairs from column 4. For WAR: i=4 reads
                    // WEB-INF/web.xml, and i=6 reads WEB-INF/jeus-web-dd.xml looking for the
                    // edited context-path.
                    for (int i = 4; i < m.length; i += 2) {
                        String xml = new String(saved.getInputStream(saved.getEntry(m[i])).readAllBytes(), "UTF-8");
                        // Only the first pair, the standard descriptor, must also carry the
                        // Greeter display name. Unedited content such as the servlet-class shows
                        // the save kept what it did not touch.
                        assertTrue(xml.contains(m[i + 1]) && (i > 4 || xml.contains("<display-name>Greeter</display-name>")), xml);
                    }
                }
            }
            // Driver prints the titles of the two tabs of the EJB web-services dialog in this
            // form.
            assertTrue(log.contains("EJB web services [META-INF/webservices.xml, META-INF/jeus-webservices-dd.xml]"), log);
        } finally {
            // Runs even when an assertion fails, so no Xvfb server outlives the test.
            xvfb.destroy();
        }
    }

    /** Remove on the module's META-INF, then the question closed instead of answered: nothing is deleted. */
    @Test
    void closedRemoveQuestionKeepsFiles() throws Exception {
        // Same skip as the other test.
        Assumptions.assumeTrue(new File("/usr/bin/Xvfb").canExecute(), "Xvfb is not installed");
        // The file lies in the assembly directory under the builder home, the directory the
        // contents panel lists; Remove would delete it if the question were answered.
        File dd = new File(dir, "builder/assembly/META-INF/ejb-jar.xml");
        dd.getParentFile().mkdirs();
        // The content does not matter; only the file's existence is checked afterwards.
        Files.writeString(dd.toPath(), "<ejb-jar/>");
        // Starts a private display as in the other test.
        Process xvfb = new ProcessBuilder("/usr/bin/Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24").start();
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djeus.home=" + System.getProperty("jeus.home", new File("home").getAbsolutePath()), "-Djeus.builder.home="
                            + new File(dir, "builder"), "-cp", System.getProperty("java.class.path"), RemoveDriver.class.getName());
            pb.environment().put("DISPLAY", ":" + display);
            Process p = pb.redirectErrorStream(true).redirectOutput(new File(dir, "remove.log")).start();
            // The shorter limit suffices since this driver never starts the full builder.
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "remove did not finish");
            String log = Files.readString(new File(dir, "remove.log").toPath());
            // RemoveDriver prints this only after closing the question and waiting, so its
            // presence shows the driver got through the dialog.
            assertTrue(log.contains("question closed"), log);
            // The descriptor is still there after the question was closed without an answer.
            assertTrue(dd.exists(), log);
        } finally {
            xvfb.destroy();
        }
    }

    /** The module contents panel over the assembly directory: Remove on its first entry, the question closed. */
    public static class RemoveDriver {
        public static void main(String[] args) throws Exception {
            // A one-element array lets the event-thread lambda hand the panel back to the main
            // thread.
            FileContentsChooserPanel[] panel = new FileContentsChooserPanel[1];
            // Builds and selects on the event thread and waits, so the panel is ready before
            // Remove is pressed.
            SwingUtilities.invokeAndWait(() -> {
                panel[0] = new FileContentsChooserPanel(null);
                panel[0]._addFileContentsFromMain();
                try {
                    // getFirstChild throws when the root has no children, so the META-INF
                    // directory created by the test must appear as the root's first child.
                    DefaultMutableTreeNode root = (DefaultMutableTreeNode) Driver.field(panel[0], "contentsRootNode");
                    ((JTree) Driver.field(panel[0], "selectedFileContentsTree"))
                            .setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getFirstChild()).getPath()));
                } catch (Exception e) {
                    // Errors go into the log; the test then fails on the missing marker or the
                    // kept-file check.
                    e.printStackTrace();
                }
            });
            // Posted with invokeLater so the main thread stays free to find and close the question
            // while the click is still being handled on the event thread.
            SwingUtilities.invokeLater(() -> Driver.button(panel[0], "Remove").doClick());
            // Polls for up to about 20 seconds for any showing JDialog.
            Window question = Driver.showing(JDialog.class);
            // WINDOW_CLOSING acts like closing from the title bar, pressing none of the answer
            // buttons.
            SwingUtilities.invokeAndWait(() -> question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING)));
            // Gives the event thread time to finish any deletion before the marker is printed.
            Thread.sleep(2000);
            // Printing through invokeAndWait puts the marker after every event queued so far.
            SwingUtilities.invokeAndWait(() -> System.out.println("question closed"));
            // Exits explicitly so the parent's waitFor returns without depending on Swing threads
            // ending.
            System.exit(0);
        }
    }

    /**
     * Drives the builder as a user would: args are, for each module, its type, the directory of
     * its files, its Location and the server descriptor's field to edit ("-": none).
     */
    public static class Driver {
        public static void main(String[] args) throws Exception {
            // Starts the builder in this JVM; its frame is then picked up from the open frames.
            JEUSBuilder.main(new String[0]);
            JEUSBuilder[] builder = new JEUSBuilder[1];
            // Relies on the builder's frame being the first frame of this JVM.
            SwingUtilities.invokeAndWait(() -> builder[0] = (JEUSBuilder) java.awt.Frame.getFrames()[0]);
            // Each module uses four consecutive arguments.
            for (int m = 0; m < args.length; m += 4) {
                String type = args[m], files = args[m + 1], location = args[m + 2], jeusField = args[m + 3];
                // Menu 0, item 0 is File > Add Module... by position; posted with invokeLater so
                // this thread can wait for the dialog it opens.
                SwingUtilities.invokeLater(() -> builder[0].getJMenuBar().getMenu(0).getItem(0).doClick());
                FileContentsChooserDlg d = (FileContentsChooserDlg) showing(FileContentsChooserDlg.class);
                // This block runs on the event thread while the dialog is open; the dialog's own
                // event loop keeps dispatching it.
                SwingUtilities.invokeAndWait(() -> {
                    try {
                        FileContentsChooserPanel panel = (FileContentsChooserPanel) field(d, "fileContentsChooserPanel");
                        // Turns the type name into the constant by reflection, e.g. "WAR" gives
                        // ModuleType.WAR.
                        panel.setCBModuleType((ModuleType) ModuleType.class.getField(type).get(null));
                        ((JTextField) field(panel, "topDirectoryTF")).setText(files);
                        // Reloads the file tree from the directory just typed into the text field.
                        panel.changeDirectoryAction();
                        panel.setArchiveFilePath(location);
                        ((JTree) field(panel, "fileContentTree")).setSelectionRow(1); // META-INF or WEB-INF
                        button(panel, "Add").doClick();
                        // After Ok the builder's descriptor panel is expected to show the new
                        // module, which the tab lookups below use.
                        button(d.getContentPane(), "Ok").doClick();
                        // Tab 0 holds the standard-descriptor form and tab 1 the server-descriptor
                        // form.
                        JTabbedPane tabs = (JTabbedPane) field(builder[0].getDescriptorPanel(), "configTab");
                        XMLUIComponentList name = (XMLUIComponentList) ((TabXMLUIPanel) tabs.getComponentAt(0)).getXMLUIManager()
                                .getPanel("display-name");
                        // Prints the marker the test looks for, with the name as read before the
                        // edit.
                        System.out.println(type + " shown " + java.util.Arrays.toString((String[]) name.getValue()));
                        // The saved standard descriptor is later checked for this value.
                        name.setValue(new String[] {"Greeter"});
                        if (!jeusField.equals("-")) {
                            tabs.setSelectedIndex(1);
                            XMLUIPanel f = (XMLUIPanel) tabs.getComponentAt(1);
                            // Each '/'-separated step descends one panel.
                            // "module-info/keep-generated" first finds module-info, then
                            // keep-generated inside it; "context-path" takes one step.
                            for (String step : jeusField.split("/"))
                                f = ((TabXMLUIPanel) f).getXMLUIManager().getPanel(step);
                            // These values match the expected texts in the test's rows: "true" for
                            // keep-generated and "edited" for the other fields.
                            f.setValue(jeusField.endsWith("keep-generated") ? "true" : "edited");
                        }
                        // Menu 0, item 1 is File > Save by position; it writes the archive to the
                        // Location set above.
                        builder[0].getJMenuBar().getMenu(0).getItem(1).doClick();
                    } catch (Exception e) {
                        // Errors land in the log, and the test then fails on a missing marker or a
                        // missing archive.
                        e.printStackTrace();
                    }
                });
            }
            // the EJB module's web-services component opens webservices.xml and jeus-webservices-dd.xml
            SwingUtilities.invokeAndWait(() -> {
                try {
                    JTabbedPane tabs = (JTabbedPane) field(builder[0].getDescriptorPanel(), "configTab");
                    Object ws = ((TabXMLUIPanel) tabs.getComponentAt(0)).getXMLUIManager().getPanel("webservices");
                    ((AbstractButton) field(ws, "cbEnable")).doClick();
                    // Posted for later, like the menu clicks, so this thread can go on to wait for
                    // the dialog it opens.
                    SwingUtilities.invokeLater(() -> {
                        try {
                            ((AbstractButton) field(ws, "btnWebservice")).doClick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Polls for the web-services dialog as for the other dialogs.
            WebserviceDlg dlg = (WebserviceDlg) showing(WebserviceDlg.class);
            SwingUtilities.invokeAndWait(() -> {
                // Expects the content pane's first component to be the tab pane whose first two
                // tab titles name the files.
                JTabbedPane tabs = (JTabbedPane) ((Container) dlg.getContentPane()).getComponent(0);
                System.out.println("EJB web services [" + tabs.getTitleAt(0) + ", " + tabs.getTitleAt(1) + "]");
                // Disposed before exiting; the marker was already printed above.
                dlg.dispose();
            });
            System.exit(0);
        }

        /**
         * Checks every 100 ms, up to 200 times (about 20 seconds), and returns the first showing
         * window of the type. Throwing ends main with a trace in the log.
         */
        private static Window showing(Class<?> type) throws InterruptedException {
            for (int i = 0; i < 200; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (type.isInstance(w) && w.isShowing())
                        return w;
            }
            throw new IllegalStateException(type.getSimpleName() + " not shown");
        }

        private static Object field(Object o, String name) throws Exception {
            // getDeclaredField looks only at the object's runtime class, so a field declared in a
            // superclass is not found and NoSuchFieldException is thrown.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }

        /**
         * Depth-first search for the first button whose text equals the given text exactly; it
         * returns null if none matches, and a subtree holding a match is searched again to return
         * it.
         */
        private static AbstractButton button(Container c, String text) {
            for (java.awt.Component k : c.getComponents()) {
                if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
                    return (AbstractButton) k;
                if (k instanceof Container && button((Container) k, text) != null)
                    return button((Container) k, text);
            }
            return null;
        }
    }
}
