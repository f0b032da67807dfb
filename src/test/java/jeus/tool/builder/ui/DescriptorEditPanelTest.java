/*
 * Builds the builder's descriptor page directly over an EJB module kept in a temp dir. It reads
 * the display-name from the first tab's form, edits it, and writes the page's first document back
 * into the module through the archive API. It then builds a second page to show the edit is read
 * back from disk. The anonymous unit opens a new archive over the same directory on each call, so
 * the write and the second page both see the files.
 */
package jeus.tool.builder.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.enterprise.deploy.shared.ModuleType;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.tool.builder.JEUSBuilder;
import jeus.tool.builder.deploy.IDeployUnit;
import jeus.tool.xmlui.TabXMLUIPanel;
import jeus.tool.xmlui.XMLUIComponentList;
import jeus.tool.xmlui.util.XMLUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The builder's descriptor page over an EJB module: its ejb-jar.xml shown in the ejb-jar form,
 * an edit written back into the module and shown again.
 */
class DescriptorEditPanelTest {
    /**
     * The temp dir is the module root; META-INF/ejb-jar.xml is written inside it.
     */
    @TempDir
    File module;

    /**
     * Each call returns a new unit. Its EJB module type makes the page show the ejb-jar form, and
     * getArchive opens the directory afresh.
     */
    private IDeployUnit unit() {
        return new IDeployUnit() {
            public ModuleType getModuleType() {
                return ModuleType.EJB;
            }

            public String getName() {
                return "hello";
            }

            public AbstractArchive getArchive() throws IOException {
                return FileArchiveFactory.openArchiveStatic(module.getPath());
            }
        };
    }

    /** display-name may repeat (one per language): the form holds it as a list. */
    private static XMLUIComponentList field(DescriptorEditPanel page, String name) {
        // configTab is read directly, which works because the test is in the same package; tab 0
        // holds the standard-descriptor form.
        TabXMLUIPanel form = (TabXMLUIPanel) page.configTab.getComponentAt(0);
        return (XMLUIComponentList) form.getXMLUIManager().getPanel(name);
    }

    /** The shipped ejb-jar form (made from the ejb-jar binding's schema) over a real ejb-jar.xml. */
    @Test
    void showsEjbJarAndKeepsAnEdit() throws Exception {
        new File(module, "META-INF").mkdirs();
        Files.writeString(new File(module, "META-INF/ejb-jar.xml").toPath(),
                "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"><display-name>Hello</display-name>"
                        + "<enterprise-beans><session><ejb-name>Hello</ejb-name><business-remote>demo.Hello</business-remote>"
                        + "<ejb-class>demo.HelloBean</ejb-class><session-type>Stateless</session-type></session></enterprise-beans>"
                        + "<assembly-descriptor><container-transaction><method><ejb-name>Hello</ejb-name><method-name>*</method-name>"
                        + "</method><trans-attribute>Required</trans-attribute></container-transaction></assembly-descriptor></ejb-jar>");

        // The page is built with the builder's shared XMLUI engine and an empty table.
        DescriptorEditPanel page = new DescriptorEditPanel(unit(), JEUSBuilder.getXMLUIEngine(), new Hashtable());
        // The single display-name of the file comes back as a one-element array.
        assertArrayEquals(new String[] {"Hello"}, (String[]) field(page, "display-name").getValue());
        field(page, "display-name").setValue(new String[] {"Greeter"});

        // docs[0] is the standard descriptor; it is written to the same entry it was read from.
        Document[] docs = page.getDocuments();
        // The try block closes the stream, so the bytes are in the file before the next line reads
        // it.
        try (OutputStream out = unit().getArchive().addEntry("META-INF/ejb-jar.xml")) {
            XMLUtil.writeDocument(docs[0], out);
        }
        String written = Files.readString(new File(module, "META-INF/ejb-jar.xml").toPath());
        assertTrue(written.contains("<display-name>Greeter</display-name>"), written);
        // Parts the form never touched must survive the rewrite, e.g. the version attribute,
        // business-remote and the transaction attribute.
        for (String kept : new String[] {"version=\"3.0\"", "<ejb-name>Hello</ejb-name>", "<ejb-class>demo.HelloBean</ejb-class>",
                "<business-remote>demo.Hello</business-remote>", "<trans-attribute>Required</trans-attribute>"})
            assertTrue(written.contains(kept), written);

        // A new page over the same directory shows Greeter, so the value was read back from the
        // written file and not kept in memory.
        DescriptorEditPanel again = new DescriptorEditPanel(unit(), JEUSBuilder.getXMLUIEngine(), new Hashtable());
        assertArrayEquals(new String[] {"Greeter"}, (String[]) field(again, "display-name").getValue());
    }
}
