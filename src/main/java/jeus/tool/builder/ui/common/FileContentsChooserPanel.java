/*
 * Lets the user browse a local directory in an upper tree and build, in a lower "Contents" tree,
 * the file layout of a module staged under Constants.JEUS_ASSEMBLY_DIR. For module types other
 * than EAR, Add only inserts nodes (class files under package nodes), and
 * copySelectedFileToTempDir later copies each file node to the assembly path given by its ancestor
 * nodes. For EAR, Add copies files to disk at once and then rebuilds the lower tree from the
 * assembly directory. Remove deletes each selected node's disk counterpart first and then detaches
 * the nodes. The two trees, contentsRootNode with its model and the module-type, display-mode and
 * file-type combo selections are shared by nearly every method, and the GUI must be built before
 * any tree is filled.
 */
package jeus.tool.builder.ui.common;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.tool.builder.Constants;
import jeus.tool.builder.JEUSBuilder;
import jeus.tool.builder.module.ModuleUtil;
import jeus.tool.builder.ui.DefaultFileFilter;
import jeus.tool.builder.ui.MessagePanel;
import jeus.tool.builder.ui.wizard.ModuleClassPathDlg;
import jeus.tool.builder.util.ArchiveUtil;
import jeus.tool.builder.util.ClassUtil;
import jeus.tool.builder.util.FileUtils;
import jeus.tool.builder.util.StringUtil;
import jeus.tool.util.FileUtil;
import jeus.util.JarExtractor;
import jeus.util.JeusBootstrapProperties;

public class FileContentsChooserPanel extends JPanel {
	/**
	 * Start directory of the upper tree; refreshTree and changeDirectoryAction read it each time,
	 * so editing it and pressing Enter or leaving the field reloads the tree.
	 */
	JTextField topDirectoryTF = new JTextField(JeusBootstrapProperties.JEUS_HOME);

	JButton topBT = new JButton("Browse");

	/**
	 * Upper source tree; each node holds a File, and a directory's children are listed only when
	 * the directory is expanded.
	 */
	JTree fileContentTree = new JTree();

	private FileDirMapDescriptor fileDirectoryMap;

	/**
	 * Accepts every name, so listFiles returns all entries; the file-type filter is applied
	 * afterwards in updateDirectoryChildren.
	 */
	private FilenameFilter filenameFilter = new FileNameFilterDefault();

	JTextField tfArchiveFilePath = new JTextField();

	/**
	 * Items are added in createBtnPanel in the same order as the FILE_TYPE_* constants, so the
	 * selected index is compared with them directly.
	 */
	JComboBox cbFileType = new JComboBox();

	/**
	 * Item order matches the ModuleType values (EAR 0, EJB 1, CAR 2, RAR 3, WAR 4), so the
	 * selected index is compared with getValue() and passed to ModuleType.getModuleType without a
	 * table; a JComboBox built from an array starts on its first item, EAR.
	 */
	JComboBox cbModuleType = new JComboBox(new String[] { "Application(ear)", "Enterprise Bean(jar)",
			"Application Client(jar)", "Resouce Adapter(rar)", "Web Component(war)" });

	/**
	 * Item indices match Ear_Display_Mode_Archive (0) and Ear_Display_Mode_Extraction (1).
	 */
	JComboBox cbEarDisplayMode = new JComboBox(new String[] { "Archive", "Extraction" });

	private static final int Ear_Display_Mode_Archive = 0;

	private static final int Ear_Display_Mode_Extraction = 1;

	private JFrame mainFrame = null;

	/**
	 * Static, so a value set through any instance is seen by every instance.
	 */
	private static boolean DLG_WORK_MODE_NEW;

	/**
	 * mainFrame must be a JEUSBuilder because setFileContentsChanged casts it. The GUI is built
	 * first because updateDirectoryChildren reads cbFileType: with no items its index is -1, which
	 * matches no filter branch and would drop every file.
	 */
	public FileContentsChooserPanel(JFrame mainFrame) {
		this.mainFrame = mainFrame;
		createGuiAndShow();
		refreshTree();
	}

	/**
	 * Accepts every entry; filtering by file type happens elsewhere.
	 */
	public class FileNameFilterDefault implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return true;
		}
	}

	/**
	 * Resets the panel for a new module: module type unlocked and set to EJB (index 1), path
	 * cleared, upper tree reloaded from JEUS_HOME, lower tree emptied. Only tree nodes are
	 * removed; nothing under the assembly directory is deleted.
	 */
	public void init() {
		cbModuleType.setEnabled(true);
		cbModuleType.setSelectedIndex(1);
		tfArchiveFilePath.setText("");
		topDirectoryTF.setText(JeusBootstrapProperties.JEUS_HOME);
		changeDirectoryAction();
		cbFileType.setSelectedIndex(FILE_TYPE_ALL);

		// The nodes are removed directly on the node, which sends no model events, so reload is
		// needed to redraw the tree.
		contentsRootNode.removeAllChildren();
		((DefaultTreeModel) contentTreeModel).reload();
	}

	/**
	 * Same reset as init(), but the module type is fixed to the given type and locked, and the
	 * location field is pre-filled. The index is moduleType.getValue(), which relies on the combo
	 * order.
	 */
	public void init(ModuleType moduleType, String filePath) {
		cbModuleType.setEnabled(false);
		cbModuleType.setSelectedIndex(moduleType.getValue());
		tfArchiveFilePath.setText(filePath);
		topDirectoryTF.setText(JeusBootstrapProperties.JEUS_HOME);
		changeDirectoryAction();
		cbFileType.setSelectedIndex(FILE_TYPE_ALL);

		contentsRootNode.removeAllChildren();
		((DefaultTreeModel) contentTreeModel).reload();
	}

	public void setDlgWorkMode(boolean newMode) {
		DLG_WORK_MODE_NEW = newMode;
	}

	/**
	 * The name is derived by ModuleUtil from the trimmed location text.
	 */
	public String getModuleName() {
		return ModuleUtil.getModuleName(tfArchiveFilePath.getText().trim());
	}

	public String getArchiveFilePath() {
		return tfArchiveFilePath.getText().trim();
	}

	public void setArchiveFilePath(String filePath) {
		tfArchiveFilePath.setText(filePath);
	}

	/**
	 * Maps a ModuleType to its combo index; any other type leaves index -1, which clears the combo
	 * selection.
	 */
	public void setCBModuleType(ModuleType moduleType) {
		int index = -1;
		if (moduleType.equals(ModuleType.EAR)) {
			index = 0;
		} else if (moduleType.equals(ModuleType.EJB)) {
			index = 1;
		} else if (moduleType.equals(ModuleType.CAR)) {
			index = 2;

		} else if (moduleType.equals(ModuleType.RAR)) {
			index = 3;
		} else if (moduleType.equals(ModuleType.WAR)) {
			index = 4;
		}
		cbModuleType.setSelectedIndex(index);
	}

	public FileDirMapDescriptor getFileDescriptor() {
		return fileDirectoryMap;
	}

	public void setFileDescriptor(FileDirMapDescriptor desc) {
		fileDirectoryMap = desc;
	}

	/**
	 * Module info goes at the top; the split pane with both trees fills the rest.
	 */
	private void createGuiAndShow() {
		setLayout(new BorderLayout());
		add(createFilePathPanel(), BorderLayout.NORTH);
		add(createFileContentsPanel(), BorderLayout.CENTER);
	}

	/**
	 * Two grid rows: module type combo, then the location field with a "..." chooser button.
	 * Changing the module type shows or hides the EAR display-mode combo.
	 */
	private JPanel createFilePathPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "Module Info"));
		panel.setLayout(new GridBagLayout());

		JButton btnSearch = new JButton("...");
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				searchArchiveFilePath();
			}
		});
		btnSearch.setToolTipText("Search the archive file path");

		cbModuleType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				repaintComboBoxInSelectedFilePanel();
			}
		});

		// GridBagLayout keeps its own copy of the constraints at each add, so this one object is
		// changed and reused for every cell.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(0, 5, 5, 0);
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;

		constraints.insets = new Insets(0, 5, 5, 0);
		constraints.weightx = 0;
		constraints.gridx = 0;
		constraints.gridy = 0;
		panel.add(new JLabel("Module Type :"), constraints);

		constraints.insets = new Insets(0, 0, 5, 5);
		constraints.weightx = 1;
		constraints.gridx = 1;
		panel.add(cbModuleType, constraints);

		constraints.insets = new Insets(0, 5, 5, 0);
		constraints.weightx = 0;
		constraints.gridx = 0;
		constraints.gridy = 1;
		panel.add(new JLabel("Location : "), constraints);

		constraints.insets = new Insets(0, 0, 5, 5);
		constraints.weightx = 1;
		constraints.gridx = 1;
		panel.add(tfArchiveFilePath, constraints);

		constraints.insets = new Insets(0, 0, 5, 5);
		constraints.weightx = 0;
		constraints.gridx = 2;
		panel.add(btnSearch, constraints);

		return panel;
	}

	/**
	 * Shows the display-mode combo only while EAR is selected. Adding a component that already has
	 * this parent moves it rather than duplicating it, so selecting EAR twice is harmless.
	 */
	private void repaintComboBoxInSelectedFilePanel() {
		if ((cbModuleType.getSelectedIndex() == ModuleType.EAR.getValue())) {
			selectedFileBtnPanel.add(cbEarDisplayMode);
		} else {
			selectedFileBtnPanel.remove(cbEarDisplayMode);
		}
		selectedFileBtnPanel.invalidate();
		selectedFileBtnPanel.updateUI();
	}

	/**
	 * Upper half is the source tree, lower half the selected contents; the divider starts 200
	 * pixels from the top.
	 */
	private JPanel createFileContentsPanel() {
		JPanel mainPanel = new JPanel(new BorderLayout());
		mainPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "File Contents"));
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, createSourceContentsPanel(),
				createTargetContentsPanel());
		splitPane.setOneTouchExpandable(false);
		splitPane.setDividerLocation(200);
		splitPane.setDividerSize(4);
		mainPanel.add(splitPane, BorderLayout.CENTER);
		return mainPanel;
	}

	/**
	 * Source tree with drag enabled; children are (re)loaded on every expansion through
	 * updateForPathExpansion.
	 */
	private JPanel createSourceContentsPanel() {
		fileContentTree.setDragEnabled(true);
		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel startDirInfoPanel = createStartDirInfoPanel();
		JPanel btnPanel = createBtnPanel();

		fileContentTree.setRootVisible(true);
		fileContentTree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeCollapsed(TreeExpansionEvent event) {
			}

			// Re-lists the directory on each expansion, so the children reflect the disk and the
			// current type filter at that moment.
			public void treeExpanded(TreeExpansionEvent event) {
				updateForPathExpansion(event.getPath());
			}
		});

		fileContentTree.setCellRenderer(new FileTreeNodeRenderer());

		mainPanel.add(startDirInfoPanel, BorderLayout.NORTH);
		mainPanel.add(new JScrollPane(fileContentTree), BorderLayout.CENTER);
		mainPanel.add(btnPanel, BorderLayout.SOUTH);

		return mainPanel;
	}

	/**
	 * Row with the start directory field and a "..." button that opens a directory chooser.
	 */
	private JPanel createStartDirInfoPanel() {
		JPanel panel = new JPanel(new GridBagLayout());
		JButton btnSearch = new JButton("...");
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				browingDirectory();
			}
		});
		btnSearch.setToolTipText("Search Starting Dir Path");

		topDirectoryTF.addFocusListener(new FocusAdapter() {
			// changeDirectoryAction ignores a path that is not an existing directory, so a
			// mistyped path leaves the previous tree in place.
			public void focusLost(FocusEvent fe) {
				changeDirectoryAction();
			}
		});

		topDirectoryTF.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent ke) {
				if (isEnterKey(ke)) {
					changeDirectoryAction();
				}
			}

		});

		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(5, 5, 5, 0);
		constraints.weightx = 0;
		constraints.weighty = 0;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.ipadx = 0;
		constraints.ipady = 0;
		constraints.gridheight = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.BOTH;

		panel.add(new JLabel("Directory : "), constraints);

		constraints.insets = new Insets(5, 0, 5, 5);
		constraints.weightx = 1;
		constraints.gridx = 1;
		panel.add(topDirectoryTF, constraints);

		constraints.insets = new Insets(5, 0, 5, 5);
		constraints.weightx = 0;
		constraints.gridx = 2;
		panel.add(btnSearch, constraints);

		return panel;
	}

	/**
	 * These indices equal the order in which createBtnPanel adds the items to cbFileType.
	 */
	private static final int FILE_TYPE_ALL = 0;

	private static final int FILE_TYPE_CLASS = 1;

	private static final int FILE_TYPE_JSP = 2;

	private static final int FILE_TYPE_JAR = 3;

	/**
	 * File-type filter on the left and the Add button on the right. Changing the filter builds a
	 * new model from the start directory, so expansion state in the upper tree is lost.
	 */
	private JPanel createBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));

		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		cbFileType.addItem("All Files");
		cbFileType.addItem("Class File");
		cbFileType.addItem("Jsp File");
		cbFileType.addItem("Archive File");
		// Selected before the listener below is attached, so building the panel triggers no
		// reload.
		cbFileType.setSelectedIndex(FILE_TYPE_ALL);

		leftPanel.add(cbFileType);

		JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton btnAdd = new JButton("Add");
		btnAdd.setMnemonic('A');

		rightPanel.add(btnAdd);

		cbFileType.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				changeDirectoryAction();
			}
		});

		// EAR additions copy to disk and rebuild the lower tree; other types only add nodes. Only
		// a true result marks the builder as changed.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				boolean changed = false;
				if (cbModuleType.getSelectedIndex() == ModuleType.EAR.getValue()) {
					changed = addContentActionWhenEarMode();
				} else {
					changed = _addContentAction();
				}
				setFileContentsChanged(changed);
			}
		});

		panel.add(leftPanel);
		panel.add(rightPanel);

		return panel;
	}

	/**
	 * A false result is not forwarded, so a failed or cancelled action never clears a change flag
	 * set earlier.
	 */
	private void setFileContentsChanged(boolean changed) {
		if (changed) {
			((JEUSBuilder) mainFrame).setFileContentsChanged(changed);
		}
	}

	/**
	 * Lower tree of selected contents; its nodes mirror paths relative to
	 * Constants.JEUS_ASSEMBLY_DIR, as computed by getDestinationDirs.
	 */
	JTree selectedFileContentsTree;

	DefaultMutableTreeNode contentsRootNode;

	/**
	 * Created with asksAllowsChildren true, so a node is drawn as a leaf only when it was created
	 * with allowsChildren false; an empty directory node still shows as a folder.
	 */
	TreeModel contentTreeModel;

	/**
	 * Holds Remove, Classpath and, for EAR only, the display-mode combo.
	 */
	JPanel selectedFileBtnPanel;

	private JPanel createTargetContentsPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		selectedFileContentsTree = new JTree();
		contentsRootNode = new DefaultMutableTreeNode("Contents");
		contentTreeModel = new DefaultTreeModel(contentsRootNode, true);
		selectedFileContentsTree.setModel(contentTreeModel);

		selectedFileContentsTree.setRootVisible(true);
		selectedFileContentsTree.setDragEnabled(true);
		// The lower tree is built completely when nodes are added, so expansion has nothing to
		// load.
		selectedFileContentsTree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeCollapsed(TreeExpansionEvent event) {
			}

			public void treeExpanded(TreeExpansionEvent event) {
			}
		});

		selectedFileContentsTree.setCellRenderer(new FileTreeNodeRenderer());

		JPanel northPanelOfSelectedFile = new JPanel();
		northPanelOfSelectedFile.setLayout(new BoxLayout(northPanelOfSelectedFile, BoxLayout.X_AXIS));

		JPanel labelPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		labelPanel.add(new JLabel("Selected File Contents"));

		JButton btnRemove = new JButton("Remove");
		btnRemove.setMnemonic('R');
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				setFileContentsChanged(removeContentAction());
			}
		});

		JButton btnClassPath = new JButton("Classpath");
		btnClassPath.setMnemonic('L');
		btnClassPath.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				setArchiveClasspath();
			}
		});

		selectedFileBtnPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		// Switching between Archive and Extraction rebuilds the lower tree from disk.
		cbEarDisplayMode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				repaintSelectedFileTreeInEAR();
			}
		});
		selectedFileBtnPanel.add(btnRemove);
		selectedFileBtnPanel.add(btnClassPath);
		// Added unconditionally; the module-type listener removes it when a non-EAR type is
		// chosen.
		selectedFileBtnPanel.add(cbEarDisplayMode);

		northPanelOfSelectedFile.add(labelPanel);
		northPanelOfSelectedFile.add(selectedFileBtnPanel);

		panel.add(northPanelOfSelectedFile, BorderLayout.NORTH);
		panel.add(new JScrollPane(selectedFileContentsTree), BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Both modes rebuild the tree from the assembly directory. Archive mode then folds each
	 * top-level module directory into a single file node, so an extracted "ejb.jar" directory
	 * appears as one "ejb.jar" entry.
	 */
	private void repaintSelectedFileTreeInEAR() {
		if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Archive) {
			contentsRootNode.removeAllChildren();
			_addFileContentsFromMain();
			updateSelectedFileTreeWhenArchiveModeInEAR(contentsRootNode.children());
		} else if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Extraction) {
			contentsRootNode.removeAllChildren();
			_addFileContentsFromMain();
		}
		((DefaultTreeModel) contentTreeModel).reload();
	}

	/**
	 * Only the enumerated nodes are examined (the root's direct children when called from
	 * repaintSelectedFileTreeInEAR); a String node whose name ends in a module suffix is replaced
	 * by a File node of the same name.
	 */
	private void updateSelectedFileTreeWhenArchiveModeInEAR(Enumeration nodes) {
		DefaultMutableTreeNode node;
		while (nodes.hasMoreElements()) {
			node = (DefaultMutableTreeNode) nodes.nextElement();
			Object userObject = node.getUserObject();
			if (userObject instanceof String) {
				String dirName = (String) userObject;
				if (isSupportedModule(dirName)) {
					String dirPath = getDestinationDirs(node);
					// Strips the assembly directory prefix. For a child of the root,
					// getDestinationDirs returns exactly JEUS_ASSEMBLY_DIR, so the remainder is ""
					// and the new node is File("ejb.jar").
					dirPath = dirPath.substring(Constants.JEUS_ASSEMBLY_DIR.length());
					DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
					node.removeFromParent();
					// A File user object makes getSelectedFiles and removeContentAction treat the
					// entry as a file rather than a directory.
					addFileContentNode(parentNode, new File(dirPath + dirName), false);
				}
			}
		}
	}

	/**
	 * Builds the package chain under the root and then adds the file, reusing package nodes whose
	 * text matches exactly; "com.acme" with "A.class" gives Contents/com/acme/A.class. A null
	 * package puts the file directly under the root.
	 */
	private void addFileContentNode(String pkgName, String fileName) {
		DefaultMutableTreeNode parentNode = contentsRootNode;
		if (pkgName != null) {
			StringTokenizer st = new StringTokenizer(pkgName, ".");
			while (st.hasMoreTokens()) {
				String nodeName = st.nextToken();
				DefaultMutableTreeNode childNode = existPkgNode(parentNode, nodeName);
				if (childNode == null) {
					parentNode = addFileContentNode(parentNode, nodeName, true);
				} else {
					parentNode = childNode;
				}
			}
		}

		addFileContentNode(parentNode, fileName, false);
	}

	/**
	 * Linear scan for the first child whose text equals nodeName; null when none does.
	 */
	private DefaultMutableTreeNode existPkgNode(DefaultMutableTreeNode parentNode, String nodeName) {
		Enumeration nodes = parentNode.children();
		DefaultMutableTreeNode node;
		while (nodes.hasMoreElements()) {
			node = (DefaultMutableTreeNode) nodes.nextElement();
			if (node.toString().equals(nodeName)) {
				return node;
			}
		}

		return null;
	}

	/**
	 * Children stay sorted by their text: the new node goes in before the first child whose text
	 * sorts after it. A child counts as already present when the new node's text equals that
	 * child's last path segment or ends with a separator followed by it. That child is then
	 * returned and nothing is inserted. For a File
	 * the text is its full path, so an existing "/src/a/Foo.class" is cut to "Foo.class", and a
	 * new "/lib/Foo.class" matches it.
	 */
	private DefaultMutableTreeNode addFileContentNode(DefaultMutableTreeNode parent, Object childUserObject,
			boolean setAsksAllowsChildren) {
		// A null parent means the root, as when addFileContentsFromMain starts with null.
		if (parent == null) {
			parent = contentsRootNode;
		}
		String childName = null;
		if (childUserObject instanceof String) {
			childName = (String) childUserObject;
		} else {
			childName = ((File) childUserObject).getName();
		}
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(childUserObject, setAsksAllowsChildren);
		int count = 0;
		Enumeration nodes = parent.children();
		String nodeName;
		int lastIndex;
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			nodeName = node.toString();
			// A separator at index 0 alone does not trigger the cut, so a text such as "/Foo" is
			// compared whole.
			lastIndex = nodeName.lastIndexOf(FS);
			if (lastIndex > 0) {
				nodeName = nodeName.substring(lastIndex + 1);
			}
			if (childNode.toString().equals(nodeName) || childNode.toString().endsWith(FS + nodeName))
				return node;

			// String.compareTo is case-sensitive, so "B" sorts before "a".
			if (node.toString().compareTo(childNode.toString()) > 0) {
				break;
			}
			count++;
		}

		// insertNodeInto notifies the model's listeners so the view updates. A failure is only
		// printed, and the new node is still returned.
		try {
			((DefaultTreeModel) contentTreeModel).insertNodeInto(childNode, parent, count);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// Scrolling to the path expands its ancestors, so the new node becomes visible.
		selectedFileContentsTree.scrollPathToVisible(new TreePath(childNode.getPath()));

		return childNode;
	}

	/**
	 * Copies every file node to the assembly path given by its ancestors. For EAR, any file
	 * recognised as a module archive and not under APP-INF/lib is also extracted into a directory
	 * of its own name under the EAR staging directory. Copy failures propagate as IOException.
	 */
	public void copySelectedFileToTempDir() throws IOException {
		Vector vAllFiles = getSelectedFiles(contentsRootNode.children(), new Vector(), SEARCH_TYPE_ALL_FILE);
		DefaultMutableTreeNode node;
		File sourceFile = null;
		String fileName = null;
		String dirPath = null;
		File destFile = null;
		for (int k = 0; k < vAllFiles.size(); k++) {
			node = (DefaultMutableTreeNode) vAllFiles.elementAt(k);
			sourceFile = (File) node.getUserObject();
			fileName = sourceFile.getName();

			dirPath = getDestinationDirs(node);
			// For a file under Contents/com/acme this is JEUS_ASSEMBLY_DIR/com/acme/Foo.class;
			// File normalises the doubled separator that the trailing separator from
			// getDestinationDirs plus FS would give.
			destFile = new File(dirPath + FS + fileName);
			// Existing destinations are not overwritten, so repeated calls copy only files not yet
			// present.
			if (!destFile.exists()) {
				FileUtil.copy(sourceFile, destFile);
			}
			if (getModuleType().equals(ModuleType.EAR)) {
				AbstractArchive archive = null;
				ModuleType targetModuleType = null;
				// The archive is opened only to detect its module type and is closed in finally,
				// even if detection throws.
				try {
					archive = JarArchiveFactory.openArchiveStatic(sourceFile);
					targetModuleType = JeusDeploymentManager.getModuleType(archive);
				} finally {
					if (archive != null) {
						archive.close();
						archive = null;
					}
				}
				// The upper-cased check makes the match case-insensitive; indexOf returns -1 when
				// the marker is absent, so only a path containing APP-INF/lib after its first
				// character is excluded, e.g. ".../APP-INF/lib/a.jar".
				if ((targetModuleType != null)
						&& (destFile.toString().toUpperCase().indexOf("APP-INF" + File.separatorChar + "LIB") <= 0)) {
					// The directory is named after the archive, e.g. EAR staging dir/ejb.jar/.
					File archiveFile = new File(Constants.JEUS_ASSEMBLY_EAR_DIR + File.separatorChar
							+ destFile.getName() + File.separatorChar);
					if (!archiveFile.exists()) {
						archiveFile.mkdirs();
					}

					JarExtractor extractor = new JarExtractor();
					extractor.unJar(sourceFile.toString(), archiveFile.toString(), true);
				}
			}
		}
	}

	/**
	 * Joins the names of the node's ancestors below the root. For Contents/com/acme/X it returns
	 * JEUS_ASSEMBLY_DIR + FS + "com/acme/" with a trailing separator; for a child of the root it
	 * returns JEUS_ASSEMBLY_DIR alone, with no trailing separator. The node must be below
	 * contentsRootNode, since the walk stops only there.
	 */
	private String getDestinationDirs(DefaultMutableTreeNode node) {
		Vector vDirs = new Vector();
		DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
		while (contentsRootNode != parent) {
			vDirs.add(parent.toString());
			parent = (DefaultMutableTreeNode) parent.getParent();
		}

		StringBuffer sbDir = new StringBuffer("");
		for (int k = vDirs.size() - 1; k >= 0; k--) {
			sbDir.append(((String) vDirs.elementAt(k)) + File.separatorChar);
		}

		if (sbDir.length() == 0) {
			return Constants.JEUS_ASSEMBLY_DIR;
		}
		return Constants.JEUS_ASSEMBLY_DIR + FS + sbDir.toString();
	}

	private static final int SEARCH_TYPE_ARCHIVE_FILE = 1;

	private static final int SEARCH_TYPE_ALL_FILE = 2;

	/**
	 * Depth-first walk: String nodes are directories and are recursed into; File nodes are
	 * collected, either all of them or only those with a module suffix. Nodes, not Files, are
	 * added to v, which is also returned.
	 */
	private Vector getSelectedFiles(Enumeration nodes, Vector v, int searchType) {
		DefaultMutableTreeNode node;
		while (nodes.hasMoreElements()) {
			node = (DefaultMutableTreeNode) nodes.nextElement();
			Object userObject = node.getUserObject();
			if (userObject instanceof String) {
				getSelectedFiles(node.children(), v, searchType);
			} else if (userObject instanceof File) {
				if (searchType == SEARCH_TYPE_ARCHIVE_FILE) {
					if (isSupportedModule(((File) userObject).getName())) {
						v.add(node);
					}
				} else if (searchType == SEARCH_TYPE_ALL_FILE) {
					v.add(node);
				}
			}
		}
		return v;
	}

	/**
	 * Case-sensitive suffix test for .jar, .ear, .rar and .war; "A.JAR" and ".car" files are not
	 * matched.
	 */
	private boolean isSupportedModule(String fileName) {
		if (!fileName.endsWith(".jar") && !fileName.endsWith(".ear") && !fileName.endsWith(".rar")
				&& !fileName.endsWith(".war")) {
			return false;
		}
		return true;
	}

	/**
	 * Fills the classpath dialog with one row for the main archive, read from the assembly
	 * directory, and for EAR one row per embedded module directory. For other types the selected
	 * files are copied out first, so the archive read reflects the current tree.
	 */
	private void setArchiveClasspath() {
		ModuleClassPathDlg classpathDlg = new ModuleClassPathDlg();

		String mainArchiveName = tfArchiveFilePath.getText().trim();
		// A path with no dot anywhere, such as "mymodule", is shown as "(EMPTY)"; "/tmp/app.ear"
		// is shown as "app.ear".
		if ((mainArchiveName == null) || "".equals(mainArchiveName) || (mainArchiveName.lastIndexOf('.') < 0)) {
			mainArchiveName = "(EMPTY)";
		} else {
			File file = new File(mainArchiveName);
			mainArchiveName = (new File(mainArchiveName)).getName();
		}

		ModuleType moduletype = getModuleType();
		try {
			// EAR contents are already written to disk when they are added, so no copy is needed
			// here.
			if (!moduletype.equals(ModuleType.EAR)) {
				copySelectedFileToTempDir();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		AbstractArchive archive = null;
		try {
			archive = ArchiveUtil.getAssemblyFileArchive();
			String classpath = ArchiveUtil.getArchiveClasspath(archive);
			classpathDlg.insert(mainArchiveName, classpath);

			if (moduletype.equals(ModuleType.EAR)) {
				Vector v = traverseEmbeddedArchiveAndCheckManifest(new File(Constants.JEUS_ASSEMBLY_DIR),
						new Vector());
				for (int k = 0; k < v.size(); k++) {
					String[] s = (String[]) v.elementAt(k);
					classpathDlg.insert(s[0], s[1]);
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}

		classpathDlg.show();
	}

	/**
	 * Scans only the direct subdirectories of file and returns {relative path, classpath} pairs
	 * for those named like module archives. If file does not exist, listFiles returns null and the
	 * loop throws; setArchiveClasspath catches that.
	 */
	private Vector traverseEmbeddedArchiveAndCheckManifest(File file, Vector vector) {
		File[] files = file.listFiles();
		AbstractArchive embeddedArchive = null;
		for (int k = 0; k < files.length; k++) {
			if (files[k].isDirectory()) {
				String dirName = files[k].getName();
				// A name that is exactly "META-INF" or "APP-INF" is not caught here (indexOf
				// returns 0), but the suffix check below rejects it.
				if ((dirName.indexOf("APP-INF") > 0) || (dirName.indexOf("META-INF") > 0)) {
					continue;
				}
				if (!isSupportedModule(dirName)) {
					continue;
				}
			} else {
				continue;
			}

			// Cuts off the assembly directory and its separator, so ASSEMBLY/ejb.jar becomes
			// "ejb.jar".
			int startIndex = (Constants.JEUS_ASSEMBLY_DIR + Constants.FS).length();
			String embeddedArchivePath = files[k].toString().substring(startIndex);
			try {
				embeddedArchive = FileArchiveFactory.openArchiveStatic(files[k].toString());
				try {
					String classpath = ArchiveUtil.getArchiveClasspath(embeddedArchive);
					vector.add(new String[] { embeddedArchivePath, classpath });
				} finally {
					// Closed even when reading the classpath fails; an IOException from opening or
					// reading is printed and that directory is skipped.
					embeddedArchive.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return vector;
	}

	/**
	 * For modules other than WAR, returns the ancestor names below the root, nearest first, each
	 * followed by '/', so Contents/a/b/X gives "b/a/", and a child of the root gives "".
	 */
	private String getUpperPath(DefaultMutableTreeNode node) {
		Vector vPath = new Vector();
		DefaultMutableTreeNode parent = null;
		while (true) {
			parent = (DefaultMutableTreeNode) node.getParent();
			String parentNodeName = parent.toString();
			if (contentsRootNode == parent) {
				break;
			}

			if (getModuleType() != ModuleType.WAR) {
				vPath.add(parent.toString());
				node = parent;
				continue;
			}

			// For WAR, a "lib" or "classes" directory directly under WEB-INF ends the walk.
			if (parentNodeName.equals("lib") || parentNodeName.equals("classes")) {
				DefaultMutableTreeNode tempParent = (DefaultMutableTreeNode) parent.getParent();
				String tempParentName = tempParent.toString();
				if (tempParentName.equals("WEB-INF")) {
					break;
				}
				vPath.add(parent.toString());
				node = parent;
			}
		}

		StringBuffer sb = new StringBuffer();
		for (int k = 0; k < vPath.size(); k++) {
			sb.append(((String) vPath.elementAt(k)) + '/');
		}

		if (sb.length() > 0)
			return sb.toString();
		else
			return "";
	}

	/**
	 * Deletes each selected node's disk counterpart, then detaches the nodes. The root is never
	 * removed, and in EAR Extraction mode nothing is removed.
	 */
	private boolean removeContentAction() {
		DefaultMutableTreeNode node;
		TreePath[] treePath = selectedFileContentsTree.getSelectionPaths();
		// getSelectionPaths returns null when nothing is selected.
		if (treePath == null) {
			JOptionPane.showMessageDialog((JFrame) null, "There is no seleted data", "Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}

		if (getModuleType().equals(ModuleType.EAR) && (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Extraction)) {
			JOptionPane
					.showMessageDialog(
							(JFrame) null,
							"On Extraction mode, data cannot be deleted\nChange Extraction into Archive and try again",
							"Warning", JOptionPane.WARNING_MESSAGE);
			return false;
		}
		int answer = JOptionPane.showConfirmDialog((JFrame) null, "Do you want to delete selected data?", "Question",
				JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes deletes. No or closing the dialog cancels.
		if (answer != JOptionPane.YES_OPTION)
			return false;

		for (int k = 0; k < treePath.length; k++) {
			node = (DefaultMutableTreeNode) treePath[k].getLastPathComponent();
			if (node != contentsRootNode) {
				Object userObject = node.getUserObject();
				// A String node is a directory; its copy under the assembly path is removed
				// recursively.
				if (userObject instanceof String) {
					String dirPath = getDestinationDirs(node);
					try {
						File dir = new File(dirPath + FS + (String) userObject);
						if (dir.exists()) {
							FileUtil.rmdir(dir);
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
				} else if (userObject instanceof File) {
					String dirPath = getDestinationDirs(node);
					// In EAR Archive mode, a module archive node removes both its extracted
					// directory under the assembly path and its archive under the EAR staging
					// path; the staging path is derived by replacing the assembly prefix. Other
					// file nodes in this mode lose only their tree node.
					if (getModuleType().equals(ModuleType.EAR)
							&& (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Archive)) {
						String fileName = ((File) userObject).getName();
						if (isSupportedModule(fileName)) {
							dirPath = getDestinationDirs(node);
							try {
								File dir = new File(dirPath + FS + fileName);
								if (dir.exists()) {
									FileUtil.rmdir(dir);
								}
								String earDirPath = StringUtil.replaceString(dirPath, Constants.JEUS_ASSEMBLY_DIR,
										Constants.JEUS_ASSEMBLY_EAR_DIR);
								File earFile = new File(earDirPath + FS + fileName);
								if (earFile.exists()) {
									earFile.delete();
								}

							} catch (Throwable t) {
								t.printStackTrace();
								MessagePanel.showMessage("[ERROR]removing file failed:" + fileName);
							}
						}
					} else {
						// A file is deleted only when its absolute path contains the assembly
						// archive URI, so nodes added by _addContentAction, which point at the
						// user's original files, leave those files on disk.
						File targetFile = (File) userObject;

						String targetFileName = targetFile.getAbsolutePath();
						try {
							if ((targetFileName.indexOf(ArchiveUtil.getAssemblyFileArchive().getArchiveUri()) >= 0)
									&& !targetFile.delete()) {
								MessagePanel.showMessage("[ERROR]removing file failed:" + ((File) userObject).toString());
							}
						} catch (Throwable t) {
							// Returns before the second pass, so no node is detached.
							t.printStackTrace();
							return false;
						}
					}
				}
			}

		}

		// Nodes are detached only after all disk work, because getDestinationDirs needs each
		// node's ancestors. A child selected together with its parent is simply detached from an
		// already detached parent.
		for (int k = 0; k < treePath.length; k++) {
			node = (DefaultMutableTreeNode) treePath[k].getLastPathComponent();
			if (node != contentsRootNode) {
				node.removeFromParent();
				// removeFromParent bypasses the model's events, so the view is refreshed by hand.
				selectedFileContentsTree.updateUI();
			}
		}
		return true;
	}

	/**
	 * Rebuilds the lower tree from the whole assembly directory; null makes the root the top
	 * parent.
	 */
	public void _addFileContentsFromMain() {
		addFileContentsFromMain(new File(Constants.JEUS_ASSEMBLY_DIR), null);
	}

	/**
	 * Directories become String nodes and are recursed into; files become File nodes holding their
	 * paths under dir. listFiles must not return null, so dir has to exist.
	 */
	public void addFileContentsFromMain(File dir, DefaultMutableTreeNode parentNode) {
		File[] fileContents = dir.listFiles();
		DefaultMutableTreeNode tempNode = parentNode;
		for (int k = 0; k < fileContents.length; k++) {
			if (fileContents[k].isDirectory()) {
				parentNode = addFileContentNode(parentNode, new String(fileContents[k].getName()), true);
				addFileContentsFromMain(fileContents[k], parentNode);
			} else {
				addFileContentNode(parentNode, (Object) fileContents[k], false);
			}
			// Restores the caller's parent for the next sibling, since the directory branch
			// reassigned parentNode.
			parentNode = tempNode;
		}
	}

	private static final String FS = File.separator;

	/**
	 * Extraction mode needs exactly one selected lower-tree directory named .jar, .rar or .war and
	 * copies into its assembly path. Archive mode copies into the EAR staging directory, then
	 * extracts it into the assembly directory and removes the staging directory. Both end by
	 * rebuilding the lower tree.
	 */
	private boolean addContentActionWhenEarMode() {
		String TARGET_DIR = null;
		ArrayList selectedUpmostSourceFiles = getSelectedUpmostSourceFiles();

		// Nothing is selected in the source tree.
		if (selectedUpmostSourceFiles == null) {
			return false;
		}

		if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Extraction) {
			TreePath[] targetTreePath = selectedFileContentsTree.getSelectionPaths();
			if ((targetTreePath == null) || (targetTreePath.length != 1)) {
				JOptionPane.showMessageDialog(this, "Select one target directory", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			DefaultMutableTreeNode node = (DefaultMutableTreeNode) targetTreePath[0].getLastPathComponent();
			// With asksAllowsChildren set, file nodes are leaves while directory nodes are not,
			// even when empty.
			if (node.isLeaf()) {
				JOptionPane.showMessageDialog(this, "Select a directory", "Error", JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// Non-leaf nodes in this tree hold String names; the root "Contents" also passes here
			// but fails the suffix check.
			String nodeName = (String) node.getUserObject();
			if (!nodeName.endsWith(".jar") && !nodeName.endsWith(".rar") && !nodeName.endsWith(".war")) {
				JOptionPane.showMessageDialog(this, "Select valid directory(*.jar, *.war, *.rar))", "Error",
						JOptionPane.ERROR_MESSAGE);
				return false;
			}

			// For a selected Contents/web.war this gives JEUS_ASSEMBLY_DIR + FS + "web.war".
			String dirs = getDestinationDirs(node);
			TARGET_DIR = dirs + FS + nodeName;
		}

		if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Archive) {
			TARGET_DIR = Constants.JEUS_ASSEMBLY_EAR_DIR;
		}

		try {

			for (int k = 0; k < selectedUpmostSourceFiles.size(); k++) {
				File tempFile = (File) selectedUpmostSourceFiles.get(k);

				// A directory is copied whole under its own name, with no package or module
				// handling.
				if (tempFile.isDirectory()) {
					FileUtil.copyDirectory(tempFile.toString(), TARGET_DIR + FS + tempFile.getName());
				} else {
					FileUtils.makeEarArchiveDir();
					// Class files go to their package path: under the APP-INF classes directory in
					// Archive mode, under the WEB-INF classes directory when the target is a .war,
					// otherwise straight under the target. com.acme.Foo into ejb.jar gives
					// TARGET/com/acme/Foo.class.
					if (tempFile.getName().endsWith(".class")) {
						String pkgName = ClassUtil.getClassFilePackageName(tempFile);
						pkgName = pkgName.replace('.', File.separatorChar);
						if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Archive) {
							FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + Constants.DIR_APP_INF_CLASSES + FS
									+ pkgName + FS + tempFile.getName());
						} else {
							if (TARGET_DIR.endsWith(".war")) {
								FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + Constants.DIR_WEB_INF_CLASSES + FS
										+ pkgName + FS + tempFile.getName());
							} else {
								FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + pkgName + FS + tempFile.getName());
							}
						}
					}
					// archives and other files
					else {
						// A null module type means the archive is not a deployable module and is
						// treated as a library.
						if (isSupportedModule(tempFile.getName())) {
							AbstractArchive archive = JarArchiveFactory.openArchiveStatic(tempFile);
							ModuleType moduleType = null;
							try {
								moduleType = JeusDeploymentManager.getModuleType(archive);
							} finally {
								archive.close();
							}
							// Extraction mode: a library copied into a .war goes to its WEB-INF
							// lib directory; everything else goes to the top of the target.
							if (cbEarDisplayMode.getSelectedIndex() != Ear_Display_Mode_Archive) {
								if (TARGET_DIR.endsWith(".war") && (moduleType == null)) {
									FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + Constants.DIR_WEB_INF_LIB
											+ FS + tempFile.getName());
								} else {
									FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + tempFile.getName());
								}
								continue;
							} else {
								// Archive mode: a library goes to the APP-INF lib directory. An
								// EJB or client module goes there only if the user answers Yes;
								// otherwise it and every other module type fall through to the
								// top-level copy below.
								if (moduleType == null) {
									FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + Constants.DIR_APP_INF_LIB
											+ FS + tempFile.getName());
									continue;
								}

								if (moduleType.equals(ModuleType.EJB) || moduleType.equals(ModuleType.CAR)) {
									int result = JOptionPane.showConfirmDialog(this,
											"Do you want to place this file under /APP-INF/lib?(" + tempFile.getName()
													+ ")", "Question", JOptionPane.YES_NO_OPTION,
											JOptionPane.QUESTION_MESSAGE);
									if (result == JOptionPane.YES_OPTION) {
										FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + Constants.DIR_APP_INF_LIB
												+ FS + tempFile.getName());
										continue;
									}
								}
							}
						}
						// Reached for non-module files, and for modules in Archive mode that were
						// not placed in the library directory.
						FileUtil.copy(tempFile.toString(), TARGET_DIR + FS + tempFile.getName());
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			return false;
		}

		// Archive mode unpacks the staged archives into the assembly directory and then removes
		// the staging directory.
		if (cbEarDisplayMode.getSelectedIndex() == Ear_Display_Mode_Archive) {
			try {
				FileUtils.makeAssemblyDir();
				FileUtils.extractEmbeddedContentsFromEAR(new File(Constants.JEUS_ASSEMBLY_EAR_DIR));
				FileUtils.removeEarArchiveDir();
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		repaintSelectedFileTreeInEAR();
		return true;
	}

	/**
	 * Adds nodes only; nothing is copied until copySelectedFileToTempDir runs, and each File node
	 * still points at the user's original file.
	 */
	private boolean _addContentAction() {
		ArrayList topLevelFiles = getSelectedUpmostSourceFiles();
		if (topLevelFiles == null) {
			return false;
		}

		for (int i = 0; i < topLevelFiles.size(); i++) {
			_addFileContentNode(contentsRootNode, (File) topLevelFiles.get(i));
		}
		return true;
	}

	/**
	 * Returns the selected files, leaving out any file that has an ancestor among the files
	 * already kept earlier in selection order; null when nothing is selected.
	 */
	private ArrayList getSelectedUpmostSourceFiles() {
		DefaultMutableTreeNode node;
		TreePath[] treePath = fileContentTree.getSelectionPaths();

		if (treePath == null) {
			return null;
		}

		ArrayList topLevelFiles = new ArrayList();
		File top;
		File file;
		for (int k = 0; k < treePath.length; k++) {
			node = (DefaultMutableTreeNode) treePath[k].getLastPathComponent();
			boolean contains = false;
			file = (File) node.getUserObject();
			for (int j = 0; j < topLevelFiles.size(); j++) {
				top = (File) topLevelFiles.get(j);
				if (isParentFile(top, file)) {
					contains = true;
				}
			}
			if (!contains) {
				topLevelFiles.add(file);
			}
		}

		return topLevelFiles;
	}

	/**
	 * Walks child's parents with File.equals, a comparison of path text; /a is a parent of /a/b/c,
	 * but a file is not its own parent.
	 */
	private boolean isParentFile(File candidate, File child) {
		File parent = null;
		while ((parent = child.getParentFile()) != null) {
			if (parent.equals(candidate)) {
				return true;
			}
			child = parent;
		}

		return false;
	}

	/**
	 * Directories are recreated as String nodes, recursively. Outside WAR, a class file is moved
	 * under package nodes from the root, whatever directory it was in, so /src/com/acme/Foo.class
	 * becomes Contents/com/acme/Foo.class; in WAR it stays under its directory node.
	 */
	private void _addFileContentNode(DefaultMutableTreeNode parent, File file) {
		if (file.isDirectory()) {
			parent = addFileContentNode(parent, file.getName(), true);
			File[] children = file.listFiles();
			for (int i = 0; i < children.length; i++) {
				_addFileContentNode(parent, children[i]);
			}
		} else {
			// create package directory
			try {
				if (file.toString().endsWith(".class")) {
					String pkgName = ClassUtil.getClassFilePackageName(file);
					StringTokenizer st = new StringTokenizer(pkgName, ".");
					if (!getModuleType().equals(ModuleType.WAR)) {
						parent = contentsRootNode;
						while (st.hasMoreElements()) {
							String dir = (String) st.nextElement();
							parent = addFileContentNode(parent, dir, true);
						}
					}
				}
			} catch (Throwable t) {
				// If the package cannot be read, the error is printed and the file is still added
				// below.
				t.printStackTrace();
			}

			addFileContentNode(parent, file, false);
		}
	}

	/**
	 * Returns the first direct child whose text equals targetNodeString, or null.
	 */
	private DefaultMutableTreeNode getNodeInWebmodule(DefaultMutableTreeNode parent, String targetNodeString) {
		Enumeration nodes = parent.children();
		DefaultMutableTreeNode targetNode = null;
		while (nodes.hasMoreElements()) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
			String nodeName = node.toString();
			if (nodeName.equals(targetNodeString)) {
				targetNode = node;
				break;
			}
		}

		if (targetNode == null) {
			return null;
		}
		return targetNode;
	}

	/**
	 * Rebuilds the lower tree from disk according to the current display-mode selection.
	 */
	public void initDisplayMode() {
		repaintSelectedFileTreeInEAR();
	}

	/**
	 * Converts the combo index straight to a ModuleType, relying on the item order described at
	 * cbModuleType.
	 */
	public ModuleType getModuleType() {
		return ModuleType.getModuleType(cbModuleType.getSelectedIndex());
	}

	/**
	 * Walks nodes holding Files, as in the upper tree: directories are recursed into and each file
	 * is added by package or name.
	 */
	private void addFileContentsFromDirectory(DefaultMutableTreeNode node) {
		Enumeration nodes = node.children();
		DefaultMutableTreeNode child = null;
		File f = null;

		while (nodes.hasMoreElements()) {
			child = (DefaultMutableTreeNode) nodes.nextElement();
			f = (File) child.getUserObject();

			if (f.isDirectory()) {
				addFileContentsFromDirectory(child);
			} else {
				addFileContentsFromFile(f);
			}
		}
	}

	/**
	 * A class file is placed under its package; any other file goes directly under the root by
	 * name.
	 */
	private void addFileContentsFromFile(File f) {
		String path = f.toString();
		String fileExt = getFileExtension(f);
		String fileName = getFileName(f);
		String pkgName = null;
		try {
			// A name without a dot gives a null extension, so this call throws and the catch below
			// skips the file.
			if (fileExt.equals("class")) {
				pkgName = ClassUtil.getClassFilePackageName(f);
			}
			addFileContentNode(pkgName, fileName);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * Returns the text after the last separator, or the whole path when there is none.
	 */
	private String getFileName(File f) {
		String path = f.toString();
		int index = path.lastIndexOf(File.separatorChar);
		return path.substring(index + 1);
	}

	/**
	 * Replaces the upper tree's model with a fresh one built from the field's path, which
	 * collapses everything.
	 */
	public void refreshTree() {
		TreeModel tm = getTreeModelFor(new File(topDirectoryTF.getText()));
		fileContentTree.setModel(tm);
	}

	/**
	 * The root holds the directory itself; only its first level is listed now, and deeper levels
	 * are listed on expansion.
	 */
	private TreeModel getTreeModelFor(File directory) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode(directory);
		TreeModel tm = new DefaultTreeModel(root, true);
		updateDirectoryChildren(root, directory);

		return tm;
	}

	/**
	 * Reloads only for an existing directory.
	 */
	public void changeDirectoryAction() {
		File directory = new File(topDirectoryTF.getText());
		if (directory.exists() && directory.isDirectory()) {
			refreshTree();
		}
	}

	/**
	 * Re-lists the expanded directory; its old child nodes are replaced, so their own expansions
	 * are lost.
	 */
	void updateForPathExpansion(TreePath tp) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
		File f = (File) node.getUserObject();
		if (f.isDirectory()) {
			updateDirectoryChildren(node, f);
		}
	}

	/**
	 * Replaces dmtn's children with the directory's entries, sorted by TreeSet in File order (by
	 * pathname). Directories are always kept; files pass if the filter is All or their extension
	 * matches it ignoring case, so "Foo.CLASS" passes the class filter, and a file with no
	 * extension passes only under All.
	 */
	private void updateDirectoryChildren(DefaultMutableTreeNode dmtn, File directory) {
		dmtn.removeAllChildren();
		String ext = null;
		File[] subDirectories = directory.listFiles(filenameFilter);
		TreeSet sortedFiles = new TreeSet();

		for (int i = 0; i < subDirectories.length; i++) {
			if (subDirectories[i].isFile()) {
				if (cbFileType.getSelectedIndex() != FILE_TYPE_ALL) {
					ext = getFileExtension(subDirectories[i]);
					if (ext != null) {
						if (cbFileType.getSelectedIndex() == FILE_TYPE_CLASS) {
							if (ext.toLowerCase().equals("class"))
								sortedFiles.add(subDirectories[i]);
						} else if (cbFileType.getSelectedIndex() == FILE_TYPE_JSP) {
							if (ext.toLowerCase().equals("jsp"))
								sortedFiles.add(subDirectories[i]);
						} else if (cbFileType.getSelectedIndex() == FILE_TYPE_JAR) {
							// The archive filter also lists .car, which isSupportedModule does
							// not.
							if (ext.toLowerCase().equals("jar") || ext.toLowerCase().equals("ear")
									|| ext.toLowerCase().equals("rar") || ext.toLowerCase().equals("war")
									|| ext.toLowerCase().equals("car")) {
								sortedFiles.add(subDirectories[i]);
							}
						}
					}
				} else {
					sortedFiles.add(subDirectories[i]);
				}
			} else {
				sortedFiles.add(subDirectories[i]);
			}
		}

		for (Iterator itr = sortedFiles.iterator(); itr.hasNext();) {
			File next = (File) itr.next();
			DefaultMutableTreeNode node = null;
			if (next.isDirectory()) {
				// Only directory nodes allow children, so files are drawn as leaves by the model.
				node = new DefaultMutableTreeNode(next, true);
			} else {
				node = new DefaultMutableTreeNode(next, false);
			}

			dmtn.add(node);
		}

		((DefaultTreeModel) fileContentTree.getModel()).reload(dmtn);
	}

	/**
	 * Text after the last dot of the name: "a.tar.gz" gives "gz", "x." gives "", and a name with
	 * no dot gives null.
	 */
	private String getFileExtension(File file) {
		String path = file.getName();
		int index = path.lastIndexOf('.');
		if (index < 0) {
			return null;
		}
		return path.substring(index + 1);
	}

	/**
	 * Returns paths relative to rootDirectory: for a file node, just that file; for a directory
	 * node, every file beneath it. With root /r and node /r/a, "/r/a/b/c.txt" comes back from
	 * getAllFilesUnder as "b/c.txt", is rebuilt under /r/a and becomes "a/b/c.txt". On any failure
	 * the files collected so far are returned.
	 */
	private Vector getSelectedFilesFrom(TreePath tp, File rootDirectory) {
		Vector v = new Vector();
		Object o = tp.getLastPathComponent();
		if (o instanceof DefaultMutableTreeNode) {
			File f = (File) ((DefaultMutableTreeNode) o).getUserObject();
			if (f.isDirectory()) {
				try {
					for (Iterator itr = getAllFilesUnder(f, filenameFilter).iterator(); itr.hasNext();) {
						File next = (File) itr.next();
						File absolute = new File(f, next.toString());

						File relativeFile = relativize(rootDirectory, absolute);
						v.add(relativeFile);
					}
				} catch (Throwable ioe) {
					return v;
				}
			} else {
				File relativeFile = relativize(rootDirectory, f);
				v.add(relativeFile);
			}
		}
		return v;
	}

	/**
	 * The chooser always opens at JEUS_HOME. Approving sets the field to the absolute path and
	 * reloads the tree; cancelling changes nothing.
	 */
	public void browingDirectory() {
		JFileChooser chooser = new JFileChooser(new File(JeusBootstrapProperties.JEUS_HOME));
		chooser.setDialogTitle("Select Work Directory");
		DefaultFileFilter filter = new DefaultFileFilter();
		filter.addExtension("*.*");
		filter.setDescription("");
		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);

		int returnVal = chooser.showOpenDialog(this);
		File selectedFile = null;

		if (returnVal == chooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile();
			topDirectoryTF.setText(selectedFile.getAbsolutePath());
			changeDirectoryAction();
		}
	}

	/**
	 * Opens the chooser in the directory part of the current location, e.g. "/opt/app/a.ear" gives
	 * "/opt/app". An empty field, a path without a separator, or one whose only separator is at
	 * index 0 falls back to JEUS_HOME. Directories may be chosen as well as files.
	 */
	private void searchArchiveFilePath() {
		String currentDir = getArchiveFilePath();

		if (currentDir.length() > 0) {
			int index = currentDir.lastIndexOf(File.separatorChar);
			if (index > 0) {
				currentDir = currentDir.substring(0, index);
			} else {
				currentDir = JeusBootstrapProperties.JEUS_HOME;
			}
		} else {
			currentDir = JeusBootstrapProperties.JEUS_HOME;
		}
		JFileChooser chooser = new JFileChooser(new File(currentDir));
		chooser.setDialogTitle("Select Archive File Path");
		DefaultFileFilter filter = new DefaultFileFilter();
		filter.addExtension("car");
		filter.addExtension("ear");
		filter.addExtension("jar");
		filter.addExtension("rar");
		filter.addExtension("war");
		filter.setDescription("Archive");

		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		int returnVal = chooser.showOpenDialog(this);
		File selectedFile = null;

		if (returnVal == chooser.APPROVE_OPTION) {
			selectedFile = chooser.getSelectedFile();
			MessagePanel.showMessage("Target archive file is selected:" + selectedFile.toString());
			tfArchiveFilePath.setText(selectedFile.toString());
		}
	}

	/**
	 * Purely textual: cuts the parent's absolute path length off the child's absolute path and
	 * drops one leading separator, so /r and /r/a/b give "a/b", and a child equal to its parent
	 * gives File(""). The child is assumed to lie under the parent; a shorter child path makes
	 * substring throw.
	 */
	public static File relativize(File parent, File child) {
		String baseDir = parent.getAbsolutePath();
		String baseDirAndChild = child.getAbsolutePath();
		String relative = baseDirAndChild.substring(baseDir.length(), baseDirAndChild.length());
		if (relative.startsWith(File.separator)) {
			relative = relative.substring(1);
		}
		return new File(relative);
	}

	/**
	 * Collects the relative paths of all files beneath the directory, sorted by TreeSet;
	 * directories themselves are not included. A missing path or a plain file throws IOException.
	 */
	public static Set getAllFilesUnder(File directory, FilenameFilter filenameFilter) throws IOException {
		if ((!directory.exists()) || (!directory.isDirectory())) {
			throw new IOException("Problem with: " + directory + ". You must supply a directory that exists");
		}

		Set allFiles = new TreeSet();
		recursiveGetFilesUnder(directory, directory, filenameFilter, allFiles, false);
		return allFiles;
	}

	/**
	 * Each path is relativized against relativizingRoot, the top of the walk rather than the
	 * current directory. When returnDirectories is true, a directory is added after its contents.
	 */
	private static void recursiveGetFilesUnder(File relativizingRoot, File directory, FilenameFilter filenameFilter,
			Set set, boolean returnDirectories) {
		File[] files = directory.listFiles(filenameFilter);
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				recursiveGetFilesUnder(relativizingRoot, files[i], filenameFilter, set, returnDirectories);
				if (returnDirectories) {
					set.add(relativize(relativizingRoot, files[i]));
				}
			} else {
				set.add(relativize(relativizingRoot, files[i]));
			}
		}
	}

	public static boolean isEnterKey(KeyEvent ke) {
		return (ke.getKeyCode() == KeyEvent.VK_ENTER);
	}
}
