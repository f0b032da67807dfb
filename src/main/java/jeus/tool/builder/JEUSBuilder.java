package jeus.tool.builder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.config.DConfigBeanSpecificationSource;
import jeus.tool.builder.deploy.IDeployUnit;
import jeus.tool.builder.ui.DescriptorEditPanel;
import jeus.tool.builder.ui.MessagePanel;
import jeus.tool.builder.ui.wizard.FileContentsChooserDlg;
import jeus.tool.builder.util.ArchiveUtil;
import jeus.tool.xmlui.engine.ClasspathXMLUIRepository;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.util.XMLUtil;
import jeus.util.JarExtractor;
import jeus.xml.util.ClasspathLocation;
import jeus.xml.util.ElementOrderTableSource;

/**
 * The builder's main window: a workspace showing the descriptor pages of the module added through
 * "Add Module..." (the file contents dialog), and "Save", which writes the edited descriptors into
 * the assembly directory and packs it into the module's archive. What its forms share: the element order tables of the descriptors (so edited
 * descriptors are written in schema order) and the xmlui engine over the builder's forms, read
 * from the class path under jeus/tool/builder/xmlui.
 */
public class JEUSBuilder extends JFrame {
	public static ElementOrderTableSource tsrc =
			new ElementOrderTableSource(new ClasspathLocation("jeus/xml/binding/resource"));

	/** which server descriptor configures which standard descriptor of a module */
	public static DConfigBeanSpecificationSource dconfsource = new DConfigBeanSpecificationSource();

	private static XMLUIEngine engine;

	private boolean fileContentsChanged;

	private final JPanel workspace = new JPanel(new BorderLayout());
	private FileContentsChooserDlg addModuleDlg;
	private DescriptorEditPanel descriptorPanel;
	private IDeployUnit deployUnit;
	private String archiveFilePath;

	public JEUSBuilder() {
		super("JEUS Builder");
		JMenuBar menuBar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.add(menuItem("Add Module...", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addModule();
			}
		}));
		file.add(menuItem("Save", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		}));
		file.add(menuItem("Exit", new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		}));
		menuBar.add(file);
		setJMenuBar(menuBar);
		workspace.add(new JLabel("File > Add Module... opens a module.", JLabel.CENTER), BorderLayout.CENTER);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(workspace, BorderLayout.CENTER);
		getContentPane().add(new MessagePanel(), BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(900, 700);
	}

	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				new JEUSBuilder().setVisible(true);
			}
		});
	}

	private static JMenuItem menuItem(String text, ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(listener);
		return item;
	}

	/** Opens the add-module dialog; on Ok it fills the assembly directory and updates the workspace. */
	public void addModule() {
		addModuleDlg = new FileContentsChooserDlg(this);
		addModuleDlg.setWorkMode(true);
		addModuleDlg.init();
		addModuleDlg.setVisible(true);
	}

	/** The descriptor page of the module being edited, null before a module is added. */
	public DescriptorEditPanel getDescriptorPanel() {
		return descriptorPanel;
	}

	/**
	 * Writes the edited descriptors into the assembly directory and packs it into the module's
	 * archive file.
	 */
	public void save() {
		if (descriptorPanel == null)
			return;
		try {
			org.w3c.dom.Document[] documents = descriptorPanel.getDocuments();
			if (documents == null)
				return;
			AbstractArchive archive = deployUnit.getArchive();
			write(archive, XMLUtil.getStandardDDFilePath(deployUnit.getModuleType()), documents[0]);
			if (documents[1] != null)
				write(archive, XMLUtil.getJeusDDFilePath(deployUnit.getModuleType()), documents[1]);
			// the Location is the archive to write, whether or not it exists yet
			boolean pack = archiveFilePath != null && archiveFilePath.length() > 0 && !new File(archiveFilePath).isDirectory();
			if (pack)
				new JarExtractor().makeJar2(archive.getArchiveUri(), archiveFilePath);
			setFileContentsChanged(false);
			MessagePanel.showMessage("saved " + (pack ? archiveFilePath : archive.getArchiveUri()));
		} catch (Exception e) {
			e.printStackTrace(MessagePanel.getDebugPrintStream());
			JOptionPane.showMessageDialog(this, "Save failed: " + e, "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private static void write(AbstractArchive archive, String path, org.w3c.dom.Document document) throws IOException {
		OutputStream out = archive.addEntry(path);
		try {
			XMLUtil.writeDocument(document, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Marks whether the module's files changed since they were last written out; the title then
	 * ends with "*".
	 */
	public void setFileContentsChanged(boolean changed) {
		String title = getTitle() == null ? "" : getTitle();
		if (title.endsWith(" *"))
			title = title.substring(0, title.length() - 2);
		fileContentsChanged = changed;
		setTitle(changed ? title + " *" : title);
	}

	/**
	 * Lays the workspace out again after a dialog changed the assembly directory.
	 */
	public void updateWorkspacePanel() {
		if (addModuleDlg != null && addModuleDlg.getModuleType() != null) {
			final ModuleType type = addModuleDlg.getModuleType();
			final String name = addModuleDlg.getModuleName();
			archiveFilePath = addModuleDlg.getArchiveFilePath();
			deployUnit = new IDeployUnit() {
				public ModuleType getModuleType() {
					return type;
				}

				public String getName() {
					return name;
				}

				public AbstractArchive getArchive() throws IOException {
					return type.equals(ModuleType.EAR) ? ArchiveUtil.getEarArchiveFileArchive()
							: ArchiveUtil.getAssemblyFileArchive();
				}
			};
			descriptorPanel = new DescriptorEditPanel(deployUnit, getXMLUIEngine(), new Hashtable());
			workspace.removeAll();
			workspace.add(descriptorPanel, BorderLayout.CENTER);
			setTitle("JEUS Builder - " + name);
		}
		getContentPane().invalidate();
		validate();
		repaint();
	}

	public static synchronized XMLUIEngine getXMLUIEngine() {
		if (engine == null)
			engine = new XMLUIEngine(new ClasspathXMLUIRepository("/jeus/tool/builder/xmlui"), null);
		return engine;
	}
}
