package jeus.tool.builder.ui;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Hashtable;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.JTextField;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.tool.builder.JEUSBuilder;
import jeus.tool.builder.deploy.IDeployUnit;
import jeus.tool.xmlui.TabXMLUIPanel;
import jeus.tool.xmlui.component.XMLUIComponent;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;
import jeus.tool.xmlui.util.XMLUtil;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

/**
 * The builder's descriptor page over an EJB module: its ejb-jar.xml shown in the ejb-jar form,
 * an edit written back into the module and shown again.
 */
class DescriptorEditPanelTest {
    @TempDir
    File module;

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

    private static JTextField field(DescriptorEditPanel page, String name) {
        TabXMLUIPanel form = (TabXMLUIPanel) page.configTab.getComponentAt(0);
        return (JTextField) ((XMLUIComponent) form.getXMLUIManager().getPanel(name)).getItemComp();
    }

    @Test
    void showsEjbJarAndKeepsAnEdit() throws Exception {
        XMLUIContainer form = new XMLUIContainer();
        form.setName("ejb-jar");
        XMLUIElement display = new XMLUIElement();
        display.setName("display-name");
        form.addConfigItem(display);
        File forms = new File(new File(DescriptorEditPanelTest.class.getResource("/").toURI()), "jeus/tool/builder/xmlui");
        forms.mkdirs();
        File formFile = new File(forms, "ejb-jar");
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(formFile))) {
            oos.writeObject(form);
        }
        try {
            new File(module, "META-INF").mkdirs();
            Files.writeString(new File(module, "META-INF/ejb-jar.xml").toPath(),
                    "<ejb-jar xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"3.0\"><display-name>Hello</display-name>"
                            + "<enterprise-beans><session><ejb-name>Hello</ejb-name></session></enterprise-beans></ejb-jar>");

            DescriptorEditPanel page = new DescriptorEditPanel(unit(), JEUSBuilder.getXMLUIEngine(), new Hashtable());
            assertEquals("Hello", field(page, "display-name").getText());
            field(page, "display-name").setText("Greeter");

            Document[] docs = page.getDocuments();
            try (OutputStream out = unit().getArchive().addEntry("META-INF/ejb-jar.xml")) {
                XMLUtil.writeDocument(docs[0], out);
            }
            String written = Files.readString(new File(module, "META-INF/ejb-jar.xml").toPath());
            assertTrue(written.contains("<display-name>Greeter</display-name>"), written);

            DescriptorEditPanel again = new DescriptorEditPanel(unit(), JEUSBuilder.getXMLUIEngine(), new Hashtable());
            assertEquals("Greeter", field(again, "display-name").getText());
        } finally {
            formFile.delete();
        }
    }
}
