/*
 * Edits a deploy unit's deployment descriptors as a wizard step. The left side holds a tree of
 * modules. For the selected node, the right side holds up to two tabs: one for its J2EE element
 * and one for its JEUS element, each built by the XMLUIEngine from a deep copy. Edits go back to
 * the node's inspector only when the user leaves a tab or a node, or when the wizard moves on, and
 * only if the panel reports no messages or the dialog lets the move proceed. After a commit,
 * adjust replays the J2EE pane's change history onto the enclosing module's JEUS document and lets
 * that module reconcile itself. The current node and module type are static, so the static
 * getCurrentSelectedModuleInfo reflects whichever instance last set them.
 */
package jeus.tool.builder.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import jeus.tool.builder.Constants;
import jeus.tool.builder.deploy.IDeployUnit;
import jeus.tool.builder.inspector.xml.AppClientModuleXMLInsp;
import jeus.tool.builder.inspector.xml.EJBModuleXMLInsp;
import jeus.tool.builder.inspector.xml.J2EEApplicationXMLInsp;
import jeus.tool.builder.inspector.xml.ModuleXMLInspector;
import jeus.tool.builder.inspector.xml.ResourceAdapterModuleXMLInsp;
import jeus.tool.builder.inspector.xml.WebModuleXMLInsp;
import jeus.tool.builder.inspector.xml.XMLInspector;
import jeus.tool.builder.wizard.WizardEvent;
import jeus.tool.builder.wizard.WizardEventListener;
import jeus.tool.builder.wizard.WizardPanel;
import jeus.tool.builder.wizard.deploy.ModuleTreeCellRenderer;
import jeus.tool.builder.wizard.deploy.ModuleTreeNode;
import jeus.tool.xmlui.XMLUIDialog;
import jeus.tool.xmlui.XMLUIPanel;
import jeus.tool.xmlui.engine.ChangeHistory;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.engine.XMLUIEvent;
import jeus.tool.xmlui.engine.XMLUIListener;
import jeus.tool.xmlui.engine.XMLUINotFoundException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DescriptorEditPanel extends JPanel
        implements WizardPanel, WizardEventListener, TreeSelectionListener, ChangeListener, XMLUIListener {
    /**
     * getWizardPanelID returns this, and next compares each wizard event's panel ID against it so
     * only events for this step commit edits.
     */
    public static final String ID = "jeus.tool.builder.deploy.edit-descriptor";

    private ModuleXMLInspector insp;
    private XMLUIEngine engine;
    private JSplitPane splitPane = new JSplitPane();
    private JScrollPane treeScrollPane = new JScrollPane();
    private JTree moduleTree = new JTree();
    JTabbedPane configTab = new JTabbedPane();
    /**
     * Static, so it is shared by all instances; it is set to the tree root in initializeUI and
     * read by the static getCurrentSelectedModuleInfo.
     */
    private static ModuleTreeNode currentNode;
    /**
     * Selection restored when updateXMLTree refuses to let the user leave the current node.
     */
    private TreePath currentSelectionPath;
    private XMLUIPanel currentJ2eePane;
    private XMLUIPanel currentJeusPane;
    /**
     * Index of the tab shown before the latest tab change, so stateChanged reads the pane being
     * left; it stays -1 until the first tab exists, and stateChanged ignores events while it is
     * negative.
     */
    private int selectedTabIndex = -1;
    /**
     * Introspection results from the caller: under an EAR root each entry is a nested Hashtable
     * keyed by module name, under an EJBModule root the values are used directly.
     */
    private Hashtable introspectHashtable = null;
    /**
     * Static; written by getModuleXMLInspector and read by getCurrentSelectedModuleInfo.
     */
    private static ModuleType moduleType;

    /**
     * The inspector must be chosen before initializeUI, because the tree root and the first tabs
     * are built from it.
     */
    public DescriptorEditPanel(IDeployUnit deployUnit, XMLUIEngine engine, Hashtable introspectHashtable) {
        this.engine = engine;
        this.introspectHashtable = introspectHashtable;

        insp = getModuleXMLInspector(deployUnit);

        initializeUI();
    }

    /**
     * Any module type other than EAR, EJB, WAR or RAR falls to the last branch and is treated as
     * an application client (CAR); the chosen type is also stored in the static moduleType.
     */
    private ModuleXMLInspector getModuleXMLInspector(IDeployUnit deployUnit) {
        if (deployUnit.getModuleType().equals(ModuleType.EAR)) {
            moduleType = ModuleType.EAR;
            return new J2EEApplicationXMLInsp(deployUnit);
        } else if (deployUnit.getModuleType().equals(ModuleType.EJB)) {
            moduleType = ModuleType.EJB;
            return new EJBModuleXMLInsp(deployUnit);
        } else if (deployUnit.getModuleType().equals(ModuleType.WAR)) {
            moduleType = ModuleType.WAR;
            return new WebModuleXMLInsp(deployUnit);
        } else if (deployUnit.getModuleType().equals(ModuleType.RAR)) {
            moduleType = ModuleType.RAR;
            return new ResourceAdapterModuleXMLInsp(deployUnit);
        } else {
            moduleType = ModuleType.CAR;
            return new AppClientModuleXMLInsp(deployUnit);
        }
    }

    private void initializeUI() {
        moduleTree.setCellRenderer(new ModuleTreeCellRenderer());
        moduleTree.setModel(new DefaultTreeModel(new ModuleTreeNode(insp), true));
        moduleTree.setPreferredSize(new Dimension(200, 0));
        moduleTree.setMinimumSize(new Dimension(200, 0));
        currentSelectionPath = moduleTree.getSelectionPath();
        treeScrollPane.getViewport().add(moduleTree);
        splitPane.setLeftComponent(treeScrollPane);
        splitPane.setRightComponent(configTab);
        splitPane.setDividerSize(2);
        setLayout(new BorderLayout());
        add(splitPane, BorderLayout.CENTER);

        // The root becomes current before updateTab, because the panel table key in updateTab is
        // built from currentNode.
        currentNode = (ModuleTreeNode) moduleTree.getModel().getRoot();
        updateTab(insp);
        // Index 0 is the root's J2EE tab when it has one, because updateTab adds that tab first.
        if (configTab.getTabCount() > 0) {
            selectedTabIndex = 0;
        }
        // The first row is selected and the tabs are built before either listener is registered,
        // so this initial setup fires neither valueChanged nor stateChanged.
        moduleTree.setSelectionRow(0);
        moduleTree.addTreeSelectionListener(this);
        configTab.addChangeListener(this);
    }

    public String getWizardPanelID() {
        return ID;
    }

    // TreeSelectionListener implementation
    public synchronized void valueChanged(TreeSelectionEvent event) {
        // When the selection is put back at the refusal below, this listener fires again with the
        // old node; the identity check makes that nested call return at once.
        ModuleTreeNode node = (ModuleTreeNode) event.getPath().getLastPathComponent();
        if (currentNode == node) {
            return;
        }
        if (!updateXMLTree()) {
            moduleTree.setSelectionPath(currentSelectionPath);
            return;
        }
        // adjust still sees the node being left, because currentNode is replaced only after it.
        adjust();

        // if we move to another modules in J2EEApplication, open the first tab
        selectedTabIndex = 0;

        currentNode = node;
        currentSelectionPath = event.getPath();
        // The new node's tabs are built while the tree's selection path already points at it,
        // which updateJ2eePanel relies on for bean nodes.
        updateTab(currentNode.getXMLInspector());
        if (configTab.getTabCount() < 0) {
            selectedTabIndex = 0;
        }
    }

    /**
     * Commits the visible tab's value to the current node's inspector and returns whether focus
     * may move. Only the selected tab is read, and with no tab at all the move is allowed at once.
     */
    private boolean updateXMLTree() {
        Element j2eeElement = null;
        Element jeusElement = null;
        Component selected = configTab.getSelectedComponent();
        if (selected == null) {
            return true;
        }
        XMLUIDialog dlg;

        Vector message;
        Vector mergedMessages = new Vector();

        // get result from current panel
        if (currentJ2eePane == selected) {
            j2eeElement = (Element) currentJ2eePane.getValue();
            message = currentJ2eePane.getMessage();
            if (message != null && message.size() > 0) {
                mergedMessages.addAll(message);
            }
        }
        if (currentJeusPane == selected) {
            jeusElement = (Element) currentJeusPane.getValue();
            message = currentJeusPane.getMessage();
            if (message != null && message.size() > 0) {
                mergedMessages.addAll(message);
            }
        }

        // When messages exist, the element is not stored in the inspector on either outcome of the
        // dialog.
        if (mergedMessages.size() > 0) {
            // if we get non-ignoring messages from currently shown XMLUIPanel, we don't allow focus change.
            // otherwise, we update current XMLInspector
            dlg = XMLUIDialog.getIgnorableDlg(mergedMessages);
            if (dlg != null) {
                dlg.showDialog();
                // A getOk of true means the user chose to stay, so false is returned; if
                // getIgnorableDlg yields null, the method falls through and allows the move
                // without storing the element.
                return !dlg.getOk();
            }
        } else {
            // update current XMLInspector
            if (currentJ2eePane == selected) {
                currentNode.getXMLInspector().setJ2eeElement(j2eeElement);
            }
            if (currentJeusPane == selected) {
                currentNode.getXMLInspector().setJeusElement(jeusElement);
            }
        }

        return true; // focus shift allowed.
    }

    /**
     * get current selected module info with valid entry
     *
     * @return vector of current moduleInfo (0 : moduleType / 1 : ModuleName / 2 : ModuleType)
     */
    public static Vector getCurrentSelectedModuleInfo() {
        // Reads static state, so it needs a panel to have set currentNode first. Entry 2 is the
        // current inspector's type string, for example "EJBModule".
        Vector v = new Vector();
        v.add(moduleType);
        v.add(currentNode.getXMLInspector().getName());
        v.add(currentNode.getXMLInspector().getType());

        return v;
    }

    /**
     * Commits the visible tab and adjusts before reading, and returns null if the commit is
     * refused. Entry 0 is the root's J2EE document. Entry 1 is its JEUS document, or null when the
     * root has no JEUS element.
     */
    public Document[] getDocuments() {
        if (!updateXMLTree()) {
            return null;
        }
        adjust();

        ModuleTreeNode rootNode = (ModuleTreeNode) moduleTree.getModel().getRoot();
        Document j2eeDocument = rootNode.getXMLInspector().getJ2eeElement().getOwnerDocument();
        String moduletype = rootNode.getXMLInspector().getType();
        // Only these two root types get their document element's version attribute overwritten,
        // with 1.4 and 1.5; other types are returned unchanged.
        if (moduletype.equals("J2EEApplication")) {
            Element ele = j2eeDocument.getDocumentElement();
            ele.setAttribute("version", "1.4");
        } else if (moduletype.equals("ResourceAdapterModule")) {
            Element ele = j2eeDocument.getDocumentElement();
            ele.setAttribute("version", "1.5");
        }

        Document jeusDocument = null;
        Element jeusElement = rootNode.getXMLInspector().getJeusElement();
        if (jeusElement != null) {
            jeusDocument = jeusElement.getOwnerDocument();
        }
        return new Document[]{j2eeDocument, jeusDocument};
    }

    /**
     * Only direct children of the root whose inspector is a module inspector are collected, so for
     * an EAR this gives the embedded modules without the bean nodes beneath them.
     */
    public XMLInspector[] getEmbeddedXMLInspectors() {
        ModuleTreeNode rootNode = (ModuleTreeNode) moduleTree.getModel().getRoot();
        ArrayList result = new ArrayList();
        Enumeration children = rootNode.children();
        while (children.hasMoreElements()) {
            ModuleTreeNode node = (ModuleTreeNode) children.nextElement();
            XMLInspector xmlInspector = node.getXMLInspector();
            if (xmlInspector instanceof ModuleXMLInspector) {
                result.add(xmlInspector);
            }
        }

        return (XMLInspector[]) result.toArray(new XMLInspector[result.size()]);
    }

    /**
     * Maps the current node's inspector name plus "_" plus the config UI name, for example "app_X"
     * for name "app" and UI name "X", to the last panel built for it. A later panel with the same
     * key replaces the earlier one, and entries are never removed here.
     */
    private Hashtable parentXmlUIPanelsTable = new Hashtable();

    public Hashtable getParentXmlUIPanels() {
        return parentXmlUIPanelsTable;
    }

    /**
     * The J2EE tab is added before the JEUS tab, so when both exist the J2EE tab sits at index 0.
     */
    private void updateTab(XMLInspector inspector) {
        updateJ2eePanel(inspector);
        updateJeusPanel(inspector);
        configTab.updateUI();
    }

    private void updateJ2eePanel(XMLInspector inspector) {
        // The change listener is detached while the old pane is removed, so the removal does not
        // run stateChanged against a pane being discarded.
        if (currentJ2eePane != null) {
            configTab.removeChangeListener(this);
            configTab.remove(currentJ2eePane);
            configTab.addChangeListener(this);
        }
        Element j2eeTree;

        String configUiName = inspector.getJ2eeConfigUIName();
        j2eeTree = inspector.getJ2eeElement();
        if (j2eeTree != null) {
            try {
                Map attrs = new HashMap();
                // The symbols are copied into a new map, and each panel gets a new ChangeHistory
                // under the key that adjust later reads back from the pane's session.
                attrs.put("jeus.tool.xmlui.symbols", new HashMap(inspector.getSymbols()));
                attrs.put("jeus.tool.xmlui.history", new ChangeHistory());

                String type = inspector.getType();
                String rootType = ((ModuleTreeNode) moduleTree.getModel().getRoot()).getXMLInspector().getType();
                // Which introspection entries travel with the panel depends on both the root's
                // type and the type of the node being shown.
                if ("J2EEApplication".equals(rootType)) {
                    if ("J2EEApplication".equals(type)) {
                        attrs.put("EAR_Inspector", introspectHashtable.get("EAR_Inspector"));
                    } else {
                        String moduleName;
                        String classpath;
                        Hashtable temp = null;

                        // An EJB module inside an EAR gets only its own entry from each table,
                        // looked up by module name. A missing table is skipped, and a missing
                        // module name puts a null value.
                        if ("EJBModule".equals(type)) {
                            moduleName = inspector.getName();
                            classpath = Constants.JEUS_ASSEMBLY_DIR + Constants.FS + moduleName + ".jar";

                            if ((temp = (Hashtable) introspectHashtable.get("Entity_Bean_Inspector")) != null) {
                                attrs.put("Entity_Bean_Inspector", temp.get(moduleName));
                            }

                            if ((temp = (Hashtable) introspectHashtable.get("Session_Bean_Inspector")) != null) {
                                attrs.put("Session_Bean_Inspector", temp.get(moduleName));
                            }

                            if ((temp = (Hashtable) introspectHashtable.get("Message_Driven_Bean_Inspector"))
                                    != null) {
                                attrs.put("Message_Driven_Bean_Inspector", temp.get(moduleName));
                            }

                        } else {
                            // For a bean node, the module name comes from the parent of the
                            // selected node, which is the EJB module holding the bean.
                            ModuleTreeNode selectedNode = (ModuleTreeNode) moduleTree.getSelectionPath()
                                    .getLastPathComponent();
                            XMLInspector parentXMLInspector = ((ModuleTreeNode) selectedNode.getParent())
                                    .getXMLInspector();

                            moduleName = parentXMLInspector.getName();
                            classpath = Constants.JEUS_ASSEMBLY_DIR + Constants.FS + moduleName + ".jar";

                            if ("StatelessSessionBean".equals(type)
                                    || "StatefulSessionBean".equals(type)) {
                                if ((temp = (Hashtable) introspectHashtable.get("Session_Bean_Inspector")) != null) {
                                    attrs.put("Session_Bean_Inspector", temp.get(moduleName));
                                }
                            } else if ("EntityBean".equals(type)) {
                                if ((temp = (Hashtable) introspectHashtable.get("Entity_Bean_Inspector")) != null) {
                                    attrs.put("Entity_Bean_Inspector", temp.get(moduleName));
                                }
                            } else if ("MessageDrivenBean".equals(type)) {
                                if ((temp = (Hashtable) introspectHashtable.get("Message_Driven_Bean_Inspector"))
                                        != null) {
                                    attrs.put("Message_Driven_Bean_Inspector", temp.get(moduleName));
                                }
                            }

                        }

                    }
                } else if ("EJBModule".equals(rootType)) {
                    // With a standalone EJB module as root, the introspection values are passed as
                    // they are, without a per-module lookup.
                    Object ejbInsp = null;

                    if ("EJBModule".equals(type)) {
                        if ((ejbInsp = introspectHashtable.get("Entity_Bean_Inspector")) != null) {
                            attrs.put("Entity_Bean_Inspector", ejbInsp);
                        }
                        if ((ejbInsp = introspectHashtable.get("Session_Bean_Inspector")) != null) {
                            attrs.put("Session_Bean_Inspector", ejbInsp);
                        }
                        if ((ejbInsp = introspectHashtable.get("Message_Driven_Bean_Inspector")) != null) {
                            attrs.put("Message_Driven_Bean_Inspector", ejbInsp);
                        }
                    } else if ("StatelessSessionBean".equals(type)
                            || "StatefulSessionBean".equals(type)) {
                        if ((ejbInsp = introspectHashtable.get("Session_Bean_Inspector")) != null) {
                            attrs.put("Session_Bean_Inspector", ejbInsp);
                        }
                    } else if ("EntityBean".equals(type)) {
                        if ((ejbInsp = introspectHashtable.get("Entity_Bean_Inspector")) != null) {
                            attrs.put("Entity_Bean_Inspector", ejbInsp);
                        }
                    } else if ("MessageDrivenBean".equals(type)) {
                        if ((ejbInsp = introspectHashtable.get("Message_Driven_Bean_Inspector")) != null) {
                            attrs.put("Message_Driven_Bean_Inspector", ejbInsp);
                        }
                    }
                }

                // The element is deep-cloned, so edits in the pane leave the inspector's element
                // alone until updateXMLTree or stateChanged commits them.
                currentJ2eePane = engine.getXMLUIPanel(j2eeTree.cloneNode(true), configUiName,
                        inspector.getJ2eeConfigPath(), attrs);
                configTab.add(currentJ2eePane.getDisplayName(), currentJ2eePane);
                parentXmlUIPanelsTable.put(currentNode.getXMLInspector().getName() + "_" + configUiName,
                        currentJ2eePane);
            } catch (XMLUINotFoundException e) {
                // A node with no matching UI definition simply gets no J2EE tab.
                currentJ2eePane = null;
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            currentJ2eePane = null;
        }

        if (currentJ2eePane == null) {
            return;
        }

        // Registering here makes xmlChanged refresh the module tree on J2EE edits; the JEUS pane
        // gets no such listener.
        currentJ2eePane.getSession().addXMLUIListener(this);
    }

    /**
     * Mirrors updateJ2eePanel for the JEUS element but passes no attribute map. A missing UI
     * definition is printed and leaves the node without a JEUS tab.
     */
    private void updateJeusPanel(XMLInspector inspector) {
        if (currentJeusPane != null) {
            configTab.removeChangeListener(this);
            configTab.remove(currentJeusPane);
            configTab.addChangeListener(this);
        }

        Element jeusTree = inspector.getJeusElement();
        if (jeusTree != null) {
            try {
                String configUiName = inspector.getJeusConfigUIName();

                currentJeusPane = engine.getXMLUIPanel(jeusTree.cloneNode(true), configUiName,
                        inspector.getJeusConfigPath());
                configTab.add(currentJeusPane.getDisplayName(), currentJeusPane);
                parentXmlUIPanelsTable.put(currentNode.getXMLInspector().getName() + "_" + configUiName,
                        currentJeusPane);
            } catch (XMLUINotFoundException e) {
                e.printStackTrace();
                currentJeusPane = null;
            }
        } else {
            currentJeusPane = null;
        }
    }

    // ChangeListener implementation
    public synchronized void stateChanged(ChangeEvent evt) {
        // The panel read below is the one at the previous index, the tab the user is leaving, not
        // the newly selected one.
        if (selectedTabIndex < 0) {
            return;
        }
        XMLUIPanel panel = (XMLUIPanel) configTab.getComponentAt(selectedTabIndex);
        Element newTree = (Element) panel.getValue();

        Vector message = panel.getMessage();
        if (message != null && message.size() > 0) {
            XMLUIDialog dlg = XMLUIDialog.getIgnorableDlg(message);
            if (dlg != null) {
                dlg.showDialog();
            }
            // Confirming the dialog means staying, so the old tab is reselected with the listener
            // detached to avoid re-entering this method.
            if (dlg != null && dlg.getOk()) {
                configTab.removeChangeListener(this);
                configTab.setSelectedIndex(selectedTabIndex);
                configTab.addChangeListener(this);

                return;
            }
        }

        // After a J2EE edit, the tree is refreshed and adjust runs. The JEUS pane is then reloaded
        // from a fresh copy of the inspector's JEUS element, so it shows that element as it stands
        // after adjust.
        if (panel == currentJ2eePane) {
            refresh(newTree);
            adjust();
            if (currentJeusPane != null && currentNode.getXMLInspector().getJeusElement() != null) {
                currentJeusPane.setValue(currentNode.getXMLInspector().getJeusElement().cloneNode(true));
            }
        } else {
            // Leaving the JEUS tab stores its element directly, with no tree refresh or adjust.
            currentNode.getXMLInspector().setJeusElement(newTree);
        }
        // Recorded so the next tab change reads the pane being left.
        selectedTabIndex = configTab.getSelectedIndex();
    }

    public void begin(WizardEvent evt) {
    }
    public void cancel(WizardEvent evt) {
    }
    public void finish(WizardEvent evt) {
    }
    /**
     * Going back commits the visible tab exactly as going forward does.
     */
    public void previous(WizardEvent evt) {
        next(evt);
    }

    public void next(WizardEvent evt) {
        if (!evt.getWizardPanelID().equals(ID)) {
            return;
        }
        // The result is ignored, so a refused commit does not stop the wizard from changing step
        // here.
        updateXMLTree();
    }

    public XMLInspector getXMLInspector() {
        return insp;
    }

    /**
     * Walks up from the current node to the nearest node with a module inspector, which is the
     * node itself for a module or its module for a bean. If that module has a JEUS element, the
     * change history from the J2EE pane's session is executed on the JEUS document, and then the
     * module adjusts itself. Any exception is printed to the debug stream and gives false, which
     * callers in this class ignore.
     */
    protected boolean adjust() {
        try {
            ModuleXMLInspector modinsp = null;
            for (ModuleTreeNode node = currentNode; node != null; node = (ModuleTreeNode) node.getParent()) {
                if (node.getXMLInspector() instanceof ModuleXMLInspector) {
                    modinsp = (ModuleXMLInspector) node.getXMLInspector();
                    break;
                }
            }

            if (modinsp != null) {
                if (modinsp.getJeusElement() != null) {
                    ChangeHistory history = (ChangeHistory) currentJ2eePane.getSession()
                            .getAttribute("jeus.tool.xmlui.history");
                    history.execute(modinsp.getJeusElement().getOwnerDocument());
                }

                modinsp.adjust();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace(MessagePanel.getDebugPrintStream());
            return false;
        }
    }

    /**
     * Reads the J2EE pane's current value, since it is the only pane this listener is registered
     * on.
     */
    public void xmlChanged(XMLUIEvent evt) {
        /* 모듈트리의 어떤 모듈에 바뀐 사항이 있다면 트리를 refresh시킨다 */
        refresh((Element) currentJ2eePane.getValue());
    }

    /**
     * The current node rebuilds its part of the tree model from the new element, and the repaint
     * shows the result.
     */
    private void refresh(Element newTree) {
        currentNode.refresh((DefaultTreeModel) moduleTree.getModel(), newTree);
        moduleTree.repaint();
    }
}
