package jeus.tool.builder;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarFile;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import jeus.tool.builder.ui.common.FileContentsChooserPanel;
import jeus.tool.builder.ui.wizard.FileContentsChooserDlg;
import jeus.tool.xmlui.TabXMLUIPanel;
import jeus.tool.xmlui.XMLUIComponentList;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Under Xvfb: the builder from its start, File > Add Module... with an EJB module's files, its
 * ejb-jar page showing the display name, an edit saved with File > Save into the module's jar.
 */
class JEUSBuilderTest {
    @TempDir
    File dir;

    @Test
    void addsModuleAndSavesAnEdit() throws Exception {
        Assumptions.assumeTrue(new File("/usr/bin/Xvfb").canExecute(), "Xvfb is not installed");
        File meta = new File(dir, "module/META-INF");
        meta.mkdirs();
        Files.writeString(new File(meta, "ejb-jar.xml").toPath(),
                "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"><display-name>Hello</display-name>"
                        + "<enterprise-beans><session><ejb-name>Hello</ejb-name><ejb-class>demo.HelloBean</ejb-class>"
                        + "<session-type>Stateless</session-type></session></enterprise-beans></ejb-jar>");
        Files.writeString(new File(meta, "jeus-ejb-dd.xml").toPath(),
                "<jeus-ejb-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><module-info/></jeus-ejb-dd>");
        File jar = new File(dir, "hello.jar");
        new ProcessBuilder(new File(System.getProperty("java.home"), "bin/jar").getPath(), "cf", jar.getPath(),
                "-C", new File(dir, "module").getPath(), "META-INF").inheritIO().start().waitFor();

        Process xvfb = new ProcessBuilder("/usr/bin/Xvfb", "-displayfd", "1", "-screen", "0", "1024x768x24").start();
        try {
            String display = new BufferedReader(new InputStreamReader(xvfb.getInputStream())).readLine();
            ProcessBuilder pb = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-Djeus.home=" + System.getProperty("jeus.home", new File("home").getAbsolutePath()),
                    "-Djeus.builder.home=" + new File(dir, "builder"), "-cp", System.getProperty("java.class.path"),
                    Driver.class.getName(), jar.getPath(), new File(dir, "module").getPath());
            pb.environment().put("DISPLAY", ":" + display);
            Process p = pb.redirectErrorStream(true).redirectOutput(new File(dir, "builder.log")).start();
            assertTrue(p.waitFor(60, TimeUnit.SECONDS), "builder did not finish");
            String log = Files.readString(new File(dir, "builder.log").toPath());
            assertTrue(log.contains("shown [Hello]"), log);
            try (JarFile saved = new JarFile(jar)) {
                String xml = new String(saved.getInputStream(saved.getEntry("META-INF/ejb-jar.xml")).readAllBytes(), "UTF-8");
                assertTrue(xml.contains("<display-name>Greeter</display-name>") && xml.contains("<ejb-class>demo.HelloBean</ejb-class>")
                        && xml.contains("version=\"3.0\""), xml);
            }
        } finally {
            xvfb.destroy();
        }
    }

    /** Drives the builder as a user would: args are the module's jar and the directory of its files. */
    public static class Driver {
        public static void main(String[] args) throws Exception {
            JEUSBuilder.main(new String[0]);
            JEUSBuilder[] builder = new JEUSBuilder[1];
            SwingUtilities.invokeAndWait(() -> builder[0] = (JEUSBuilder) java.awt.Frame.getFrames()[0]);
            SwingUtilities.invokeLater(() -> builder[0].getJMenuBar().getMenu(0).getItem(0).doClick());
            FileContentsChooserDlg dlg = null;
            for (int i = 0; i < 200 && dlg == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows())
                    if (w instanceof FileContentsChooserDlg && w.isShowing())
                        dlg = (FileContentsChooserDlg) w;
            }
            FileContentsChooserDlg d = dlg;
            SwingUtilities.invokeAndWait(() -> {
                try {
                    FileContentsChooserPanel panel = (FileContentsChooserPanel) field(d, "fileContentsChooserPanel");
                    panel.setCBModuleType(ModuleType.EJB);
                    ((JTextField) field(panel, "topDirectoryTF")).setText(args[1]);
                    panel.changeDirectoryAction();
                    panel.setArchiveFilePath(args[0]);
                    ((JTree) field(panel, "fileContentTree")).setSelectionRow(1); // META-INF
                    button(panel, "Add").doClick();
                    button(d.getContentPane(), "Ok").doClick();
                    TabXMLUIPanel form = (TabXMLUIPanel) ((JTabbedPane) field(builder[0].getDescriptorPanel(), "configTab")).getComponentAt(0);
                    XMLUIComponentList name = (XMLUIComponentList) form.getXMLUIManager().getPanel("display-name");
                    System.out.println("shown " + java.util.Arrays.toString((String[]) name.getValue()));
                    name.setValue(new String[] {"Greeter"});
                    builder[0].getJMenuBar().getMenu(0).getItem(1).doClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            System.exit(0);
        }

        private static Object field(Object o, String name) throws Exception {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        }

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
