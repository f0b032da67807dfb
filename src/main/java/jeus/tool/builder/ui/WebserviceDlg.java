/*
 * Edits a module's two web services descriptors in a modal dialog and saves them on Ok. The caller
 * passes the archive, the adjuster, the entry paths to write, and each descriptor's root element
 * together with the form panel showing it. save reads each panel's value, puts it in place of the
 * root in that element's document, lets the adjuster fix the server document against the standard
 * one, shows the adjusted result and writes both documents. The dialog closes only when save
 * succeeds; Cancel drops the edits.
 */
package jeus.tool.builder.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import jeus.deploy.archivist.AbstractArchive;
import jeus.service.descriptor.DescriptorFile;
import jeus.tool.builder.util.RuntimeDDAdjuster;
import jeus.tool.xmlui.XMLUIPanel;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The web services page of a module: its webservices.xml and jeus-webservices-dd.xml in two
 * forms. Ok writes both into the module (the server descriptor first brought in line with the
 * standard one).
 */
public class WebserviceDlg extends JDialog {
    private final AbstractArchive archive;
    private final RuntimeDDAdjuster adjuster;
    private final String j2eeDDFilePath;
    private final String jeusDDFilePath;
    /**
     * Not final because save swaps them for the imported copies, so a second save works on each
     * document's current root.
     */
    private Element j2eeElement;
    private Element jeusElement;
    private final XMLUIPanel j2eePanel;
    private final XMLUIPanel jeusPanel;

    public WebserviceDlg(AbstractArchive archive, RuntimeDDAdjuster adjuster, String j2eeDDFilePath, String jeusDDFilePath,
            DescriptorFile standardDescriptor, DescriptorFile jeusDescriptor, Element j2eeElement, Element jeusElement,
            XMLUIPanel j2eePanel, XMLUIPanel jeusPanel) {
        setModal(true);
        setTitle("Web Services");
        this.archive = archive;
        this.adjuster = adjuster;
        this.j2eeDDFilePath = j2eeDDFilePath;
        this.jeusDDFilePath = jeusDDFilePath;
        this.j2eeElement = j2eeElement;
        this.jeusElement = jeusElement;
        this.j2eePanel = j2eePanel;
        this.jeusPanel = jeusPanel;

        JTabbedPane tabs = new JTabbedPane();
        tabs.add(standardDescriptor.getDeploymentDescriptorPath(), j2eePanel);
        tabs.add(jeusDescriptor.getDeploymentDescriptorPath(), jeusPanel);
        JButton ok = new JButton("Ok");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A failed save leaves the dialog open so the input can be corrected and saved
                // again.
                if (save())
                    dispose();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tabs, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(640, 480);
    }

    /** Takes both forms' values into their documents and writes them into the module. */
    private boolean save() {
        try {
            j2eeElement = replace(j2eeElement, (Element) j2eePanel.getValue());
            jeusElement = replace(jeusElement, (Element) jeusPanel.getValue());
            // Runs after the user's edits are in place, so services and ports the standard
            // descriptor still lists are added back even if they were removed in the server form.
            adjuster.adjust(j2eeElement.getOwnerDocument(), jeusElement.getOwnerDocument());
            // A deep copy goes back into the form so it shows exactly what is about to be written,
            // without the panel holding the document's own node.
            jeusPanel.setValue(jeusElement.cloneNode(true));
            // The writes come after both documents are updated; if the first write throws, the
            // second is not attempted.
            write(j2eeDDFilePath, j2eeElement.getOwnerDocument());
            write(jeusDDFilePath, jeusElement.getOwnerDocument());
            return true;
        } catch (Exception e) {
            // Any failure, from reading the forms to writing an entry, is printed to the message
            // area and reported, and save returns false.
            e.printStackTrace(MessagePanel.getDebugPrintStream());
            JOptionPane.showMessageDialog(this, e.toString(), "Save Error", JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    private static Element replace(Element former, Element edited) {
        // A null value or the very same element leaves nothing to take in, so the document keeps
        // its root.
        if (edited == null || edited == former)
            return former;
        Document document = former.getOwnerDocument();
        // The edited element may belong to another document, and replaceChild needs a node owned
        // by this one, hence the import; former must be a direct child of the document.
        Element taken = (Element) document.importNode(edited, true);
        document.replaceChild(taken, former);
        return taken;
    }

    private void write(String path, Document document) throws Exception {
        OutputStream out = archive.addEntry(path);
        try {
            XMLUtil.writeDocument(document, out);
        } finally {
            out.close();
        }
    }
}
