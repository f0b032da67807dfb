/*
 * Shows a check box and a settings button inside an XML editing form. Ticking the box enables the
 * button. The first click builds a web-services editing dialog for the module currently selected
 * in the descriptor editor. Building it works out whether the services belong to an EJB or WAR
 * module (an embedded module of an EAR is resolved by its type), opens the matching archive, makes
 * sure webservices.xml and jeus-webservices-dd.xml both exist in it, parses and validates them,
 * and wraps each in an XMLUIPanel. The archive, paths, descriptors, elements and panels are kept
 * in fields and handed together to WebserviceDlg, which is then reused for later clicks.
 */
package jeus.tool.builder.ui.custom;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.io.WebservicesDeploymentDescriptorFile;
import jeus.deploy.io.runtime.WebservicesRuntimeDDFile;
import jeus.service.descriptor.DescriptorFile;
import jeus.tool.builder.Constants;
import jeus.tool.builder.JEUSBuilder;
import jeus.tool.builder.module.EmptyDescriptor;
import jeus.tool.builder.ui.DescriptorEditPanel;
import jeus.tool.builder.ui.MessagePanel;
import jeus.tool.builder.ui.WebserviceDlg;
import jeus.tool.builder.util.ArchiveUtil;
import jeus.tool.builder.util.RuntimeDDAdjuster;
import jeus.tool.xmlui.XMLUIPanel;
import jeus.tool.xmlui.component.XMLUIComponent;
import jeus.tool.xmlui.engine.ChangeHistory;
import jeus.tool.xmlui.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WebservicePanel extends XMLUIComponent implements FocusListener {
	/**
	 * Built anew on each makeWebserviceTabPane run from the DConfigBean root specification for the
	 * resolved module type and webservices.xml location, then passed to the dialog.
	 */
	RuntimeDDAdjuster adjuster;

	/**
	 * These fields are filled by makeWebserviceTabPane and read only when the dialog is
	 * constructed; they stay null until the first build reaches them.
	 */
	AbstractArchive assemblyArchive = null;
	String j2eeDDFilePath = null;
	String jeusDDFilePath = null;
	DescriptorFile standardWebserviceDescriptor = null;
	DescriptorFile jeusWebserviceDescriptor = null;
	Element j2eeElement = null;
	Element jeusElement = null;

	/**
	 * Editors for the standard and JEUS descriptors; only the standard one is given a
	 * ChangeHistory.
	 */
	XMLUIPanel j2eePanel;
	XMLUIPanel jeusPanel;
	
	private final static String FS = Constants.FS;

	private JCheckBox cbEnable = new JCheckBox("");
	private JButton btnWebservice = new JButton("settings...");
	
	/**
	 * Created lazily on the first successful click and kept afterwards, so reopening the dialog
	 * still shows earlier edits.
	 */
	WebserviceDlg webserviceDlg = null;
	

	/**
	 * Constructor
	 */
	public WebservicePanel() {
		// The panel listens for focus on both controls, but its focus handlers are empty.
		cbEnable.addFocusListener(this);
		btnWebservice.addFocusListener(this);

		//set layout
		setLayout(new GridBagLayout());
		final GridBagConstraints constraints = new GridBagConstraints();

		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.gridx = 0;		//Component on Column 1
		constraints.gridy = 0;		//Component on Line 1
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.ipadx = 0;
		constraints.ipady = 5;
		constraints.anchor = GridBagConstraints.WEST;	//Left Alignment
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add(cbEnable, constraints);
		
		constraints.insets = new Insets(0, 5, 0, 0);
		constraints.gridx = 1;		//Component on Column 2
		constraints.ipady = 0;
		// The check box column has no horizontal weight and this one has weight 1.0, so any extra
		// width goes to the button.
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		add(btnWebservice, constraints);
		
		btnWebservice.setMnemonic('W');
		
		// Disabled until the check box is ticked; setEnableWebservice keeps the two in step.
		btnWebservice.setEnabled(false);
		
		btnWebservice.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				showWebserviceDlg();				
			}
		});
		
		cbEnable.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				setEnableWebservice();				
			}
		});
	}
	
	/**
	 * Mirrors the check box state onto the button; unticking does not discard a dialog that was
	 * already built.
	 */
	private void setEnableWebservice() {
		if(cbEnable.isSelected()) {
			btnWebservice.setEnabled(true);
		} else {
			btnWebservice.setEnabled(false);
		}
	}
	
	private void showWebserviceDlg() {
		
		//For Edited Value Show in First time
		if (webserviceDlg == null) {
			// On failure the error has already been shown and webserviceDlg stays null, so the
			// next click runs the whole build again.
			if(!makeWebserviceTabPane()) {
				return;
			}
			
			webserviceDlg = new WebserviceDlg(assemblyArchive, adjuster, j2eeDDFilePath, jeusDDFilePath, standardWebserviceDescriptor, 
					jeusWebserviceDescriptor, j2eeElement, jeusElement, j2eePanel, jeusPanel);
		}
		
		webserviceDlg.show();
	}
	
	/**
	 * Returns true when the archive, both descriptors and both panels are ready; any exception is
	 * reported in the message panel and an error dialog and yields false, while fields assigned
	 * before the failure keep their new values.
	 */
	private boolean makeWebserviceTabPane() {

		// The selected-module info is read by position: index 0 is the ModuleType, 1 the module
		// name, 2 the embedded module type string used inside an EAR.
		Vector vInfo = DescriptorEditPanel.getCurrentSelectedModuleInfo();
		ModuleType moduleType = (ModuleType)vInfo.elementAt(0);
		String moduleName = (String)vInfo.elementAt(1);
		String embeddedModuleType = (String)vInfo.elementAt(2);
		
		ModuleType wsModuleType = moduleType;
		// Inside an EAR the services belong to the embedded module: "EJBModule" means EJB and any
		// other value means WAR. For example, an embedded web module gives WAR and so
		// WEB-INF/webservices.xml for the adjuster.
		if(moduleType.equals(ModuleType.EAR)) {
			if("EJBModule".equals(embeddedModuleType)) {
				wsModuleType = ModuleType.EJB;
			} else {
				wsModuleType = ModuleType.WAR;
			}
		}
		
		String filename = "META-INF/webservices.xml"; 
		if (wsModuleType.equals(ModuleType.WAR)) 
			filename = "WEB-INF/webservices.xml";

		adjuster = new RuntimeDDAdjuster(JEUSBuilder.dconfsource
				.getDConfigBeanRootSpecification(wsModuleType, filename));

		InputStream j2eeInputstream = null;
		InputStream jeusInputstream = null;
		
		try {
			if (moduleType == ModuleType.EAR) {
			
				String ext = null;
				if("EJBModule".equals(embeddedModuleType)) {
					ext = ".jar";
				} else {
					ext = ".war";
				}
				
				String archivepath = null;				
				AbstractArchive earArchive = ArchiveUtil.getEarArchiveFileArchive();

				Enumeration entries = earArchive.entries();
				while(entries.hasMoreElements()) {
					String entry = (String)entries.nextElement();
					// The first entry whose file name is moduleName + ext wins. For example, "shop" with
					// ".war" matches "shop.war" and also "app/shop.war".
					String entryName = moduleName + ext;
					if (entry.equals(entryName) || entry.endsWith("/" + entryName) || entry.endsWith(FS + entryName)) {
						archivepath = entry;
						break;
					}
				}
				String DIR_INF = null;
							
				// The matched entry path is resolved under the assembly directory, and the
				// embedded module is opened there as an archive of its own.
				assemblyArchive = FileArchiveFactory.openArchiveStatic(Constants.JEUS_ASSEMBLY_DIR + FS + archivepath);

				ModuleType tempModuleType = null;
				
				if("EJBModule".equals(embeddedModuleType)) {
					DIR_INF = "META-INF";
					tempModuleType = ModuleType.EJB;
				} else {
					DIR_INF = "WEB-INF";
					tempModuleType = ModuleType.WAR;
				}
				
				// Both descriptor paths are relative to the opened module archive: META-INF for
				// EJB, WEB-INF for WAR.
				j2eeDDFilePath = DIR_INF + FS + "webservices.xml";
				jeusDDFilePath = DIR_INF + FS + "jeus-webservices-dd.xml";			
	
				j2eeInputstream = assemblyArchive.getEntry(j2eeDDFilePath);
				
				// A missing descriptor is written into the archive as an empty one and then read
				// again, so parsing gets a stream from the archive itself.
				if(j2eeInputstream == null) {
					EmptyDescriptor.makeJ2eeWebserviceDescriptor(assemblyArchive, tempModuleType);
					j2eeInputstream = assemblyArchive.getEntry(j2eeDDFilePath);
				}
				
				//check jeus-webservices-dd.xml
				jeusInputstream = assemblyArchive.getEntry(jeusDDFilePath);
				if (jeusInputstream == null) {
					EmptyDescriptor.makeJeusWebserviceDescriptor(assemblyArchive, tempModuleType);
					jeusInputstream = assemblyArchive.getEntry(jeusDDFilePath);
				}
						
			} else {

				String DIR_INF = null;
				
				// Outside an EAR the assembly archive itself is the module.
				assemblyArchive = ArchiveUtil.getAssemblyFileArchive();
				
				if (moduleType == ModuleType.EJB)
					DIR_INF = "META-INF";
				else if (moduleType == ModuleType.WAR) 
					DIR_INF = "WEB-INF";

				j2eeDDFilePath = DIR_INF + FS + "webservices.xml";
				jeusDDFilePath = DIR_INF + FS + "jeus-webservices-dd.xml";	
				
				
				j2eeInputstream = assemblyArchive.getEntry(j2eeDDFilePath);
				
				if(j2eeInputstream == null) {
					EmptyDescriptor.makeJ2eeWebserviceDescriptor(assemblyArchive, moduleType);
					j2eeInputstream = assemblyArchive.getEntry(j2eeDDFilePath);
				}
				
				jeusInputstream = assemblyArchive.getEntry(jeusDDFilePath);
				
				if (jeusInputstream == null) {
					EmptyDescriptor.makeJeusWebserviceDescriptor(assemblyArchive, moduleType);
					jeusInputstream = assemblyArchive.getEntry(jeusDDFilePath);
				}
			}

			// Both descriptor helpers are bound to the archive URI, and each supplies the
			// schema-based stream from which XMLUtil takes the root element.
			standardWebserviceDescriptor = new WebservicesDeploymentDescriptorFile(assemblyArchive.getArchiveUri());
			jeusWebserviceDescriptor = new WebservicesRuntimeDDFile(assemblyArchive.getArchiveUri());

			j2eeElement = XMLUtil.getDescriptorElement(standardWebserviceDescriptor.getSchemaBasedStream(j2eeInputstream));
			jeusElement = XMLUtil.getDescriptorElement(jeusWebserviceDescriptor.getSchemaBasedStream(jeusInputstream));

			// Validation runs before any panel is built, so a descriptor out of element order
			// stops the build with a message naming that file.
			validateDDFiles(j2eeElement.getOwnerDocument(), jeusElement.getOwnerDocument());
			
			HashMap args = new HashMap();
			// Only the standard descriptor's panel gets a ChangeHistory under the
			// jeus.tool.xmlui.history key; the JEUS panel is given null arguments.
			args.put("jeus.tool.xmlui.history", new ChangeHistory());
			
			j2eePanel = JEUSBuilder.getXMLUIEngine().getXMLUIPanel(j2eeElement, "webservices", "/webservices", args);
			jeusPanel = JEUSBuilder.getXMLUIEngine().getXMLUIPanel(jeusElement, "jeus-webservices-dd", "/jeus-webservices-dd", null);
			
		} catch (Exception ex) {
			MessagePanel.showMessage(ex.getMessage());
			JOptionPane.showMessageDialog((JFrame) null, ex.getMessage(), "Open Error", JOptionPane.ERROR_MESSAGE);
			
			ex.printStackTrace();
			return false;
		} 

		return true;
	}
	
	/**
	 * Checks each document against the element order table for its namespace, the standard one
	 * first. The first failure is rethrown with the file name prefixed to its message; otherwise
	 * true is returned.
	 */
	private boolean validateDDFiles(Document j2eeDocument, Document jeusDocument)	throws Exception 
	{
		try {
			XMLUtil.validateDDFile(j2eeDocument, XMLUtil.getElementOrderTable(j2eeDocument, "http://java.sun.com/xml/ns/j2ee"));
		}
		catch (Exception ex) {
			throw new Exception("[ERROR]Openning webservices.xml\n\t" + ex.getMessage());				
		}
		
		try {
			XMLUtil.validateDDFile(jeusDocument, XMLUtil.getElementOrderTable(jeusDocument, "http://www.tmaxsoft.com/xml/ns/jeus"));
		}
		catch (Exception ex) {
			throw new Exception("[ERROR]Openning jeus-webservices-dd.xml\n\t" + ex.getMessage());
		}
		return true;
	}
	

	/**
	 * The inherited hooks are left empty: setEnabled does not touch the two controls, getItemComp
	 * and getValue return null, and setValue and resetValue ignore their input.
	 */
	@Override
	public void setEnabled(boolean enabled) {
	}

	@Override
	public JComponent getItemComp() {
		return null;
	}

	@Override
	public Object getValue() {
		return null;
	}

	@Override
	public void setValue(Object val) {
	}

	@Override
	public void resetValue() {
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

}
