/*
 * A modal wizard dialog in which the user picks an archive and its contents through
 * FileContentsChooserPanel; on Ok it prepares the assembly folders for that module. For an EAR it
 * ensures application.xml exists, copies APP-INF and META-INF across and rebuilds the assembly
 * tree in the EAR folder, packing module directories into archives. For other types it can first
 * clear the assembly folder, then copies the chosen file in and generates or creates any missing
 * descriptors. A static work-mode flag is shared with the panel and reset after a successful
 * confirm, which also disposes the dialog and refreshes the main frame.
 */
package jeus.tool.builder.ui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.InputStream;

import javax.enterprise.deploy.shared.ModuleType;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jeus.deploy.archivist.AbstractArchive;
import jeus.tool.builder.Constants;
import jeus.tool.builder.JEUSBuilder;
import jeus.tool.builder.module.EmptyDescriptor;
import jeus.tool.builder.ui.common.FileContentsChooserPanel;
import jeus.tool.builder.util.ArchiveUtil;
import jeus.tool.builder.util.SwingUtils;
import jeus.tool.ddinit.EJBDDInit;
import jeus.tool.ddinit.WEBDDInit;
import jeus.tool.util.FileUtil;
import jeus.util.JarExtractor;

public class FileContentsChooserDlg extends JDialog {
	protected JPanel mainPanel;
	protected JPanel btnPanel;
	
	private JButton btnConfirm;
	private JButton btnCancel;
	
	/**
	 * Set by init(ModuleType, String) and overwritten from the panel in checkValidLocation.
	 */
	private ModuleType moduleType;
	
	private FileContentsChooserPanel fileContentsChooserPanel;
	
	private JFrame mainFrame;
	
	// flag if this dialog opens new assembly or exist assembly
	private static boolean DLG_WORK_MODE_NEW = false;
	
	/**
	 * Constructor
	 * @param mainFrame
	 */
	public FileContentsChooserDlg(JFrame mainFrame) {
		// Modal, so showing the dialog blocks input to the main frame until it closes.
		super(mainFrame, true);
		this.mainFrame = mainFrame;
		// The panel must exist before createUI, which places it in the centre of the layout.
		fileContentsChooserPanel = new FileContentsChooserPanel(mainFrame);
		createUI();
	}
	
	/**
	 * create dialog user interface
	 */
	private void createUI() {
		this.setTitle("Fille Contents");
		mainPanel = new JPanel();
		
		JPanel leftPanel = new JPanel();
		leftPanel.setBackground(Color.decode("#154B6D"));		
		leftPanel.add(new JLabel(SwingUtils.createIcon("/jeus/tool/builder/images/file_config_dlg.jpg")));
		
		// makeBtnPanel must run first: it creates btnPanel and both buttons that the next lines
		// lay out.
		makeBtnPanel();
		btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(btnConfirm);
		btnPanel.add(btnCancel);
		
		mainPanel.setLayout(new BorderLayout());		
		
		mainPanel.add(leftPanel, BorderLayout.WEST);
		mainPanel.add(fileContentsChooserPanel, BorderLayout.CENTER);
		mainPanel.add(btnPanel, BorderLayout.SOUTH);
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		toolkit.getScreenSize();
		setBounds(290, 280, 530, 550);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
	}
	
	/**
	 * initialize fileContentsChooserPanel
	 */
	public void init() {
		fileContentsChooserPanel.init();		
	}
	
	/**
	 * initialize fileContentsChooserPanel
	 * @param _selctedModuleType : selected module type
	 * @param filePath : selected file path for jar, war, rar, car etc
	 */
	public void init(ModuleType _selctedModuleType, String filePath) {
		this.moduleType = _selctedModuleType;
		fileContentsChooserPanel.init(_selctedModuleType, filePath);
	}
	
	/**
	 * initialize fileContentsChooserPanel with the current module type
	 * @param filePath : file path
	 */
	public void init(String filePath) {
		// Uses the type stored by the last init(ModuleType, String) or checkValidLocation; before
		// either has run, that type is null.
		fileContentsChooserPanel.init(moduleType, filePath);
	}
	
	/**
	 * if display mode is true, text fields cannot edit.
	 */
	public void initDisplayMode() {
		fileContentsChooserPanel.initDisplayMode();
	}
	
	/**
	 * update selected files to tree
	 */
	public void updateSelectedFileTree() {
		fileContentsChooserPanel._addFileContentsFromMain();	
	}
	
	/**
	 * These getters read the panel's current state, not the moduleType field.
	 */
	public ModuleType getModuleType() {
		return fileContentsChooserPanel.getModuleType();
	}
	
	public String getModuleName() {
		return fileContentsChooserPanel.getModuleName();
	}
	
	public String getArchiveFilePath() {
		return fileContentsChooserPanel.getArchiveFilePath();
	}

	/**
	 * The flag is static, so the value is shared by every instance of this dialog; the panel
	 * receives the same value. doConfirm sets it back to false after a successful confirm.
	 */
	public void setWorkMode(boolean workMode) {
		DLG_WORK_MODE_NEW = workMode;
		fileContentsChooserPanel.setDlgWorkMode(DLG_WORK_MODE_NEW);
	}
	
	public boolean getWorkMode() {
		return DLG_WORK_MODE_NEW;
	}
	
	/**
	 * chack valid selected location
	 * @return boolean : if file path of selected module is valid or not
	 */
	private boolean checkValidLocation(){
		// Takes the type the panel currently shows; doConfirm relies on this value afterwards.
		this.moduleType = fileContentsChooserPanel.getModuleType();
		String location = fileContentsChooserPanel.getArchiveFilePath();
		// Accepts a path ending in the extension for its type: .ear for EAR, .jar for EJB and CAR,
		// .war for WAR, .rar for RAR. For example, an EJB path ending in ".war" is rejected with
		// "jar" in the message. A type not listed leaves ext empty and is rejected.
		if(location != null && !"".equals(location)) {
			String ext = "";
			if(moduleType.equals(ModuleType.EAR)) {
				if (location.endsWith(".ear")) return true;
				ext = "ear";
			} else if(moduleType.equals(ModuleType.EJB)) {
				if (location.endsWith(".jar")) return true;
				ext = "jar";
			} else if(moduleType.equals(ModuleType.WAR)) {
				if (location.endsWith(".war")) return true;
				ext = "war";
			} else if(moduleType.equals(ModuleType.RAR)) {
				if (location.endsWith(".rar")) return true;
				ext = "rar";
			} else if(moduleType.equals(ModuleType.CAR)) {
				if (location.endsWith(".jar")) return true;
				ext = "jar";
			}
			JOptionPane.showMessageDialog(this, 
					"You entered the wrong location.\n" +
					"The file with " + ext + " extention is required.",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		} else {
			// A null or empty location gets its own prompt.
			JOptionPane.showMessageDialog(this, "enter the location(target file path)",
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	
	private final String FS = Constants.FS;
	/**
	 * confirm by clicking [Ok] button event handler
	 */
	private void doConfirm() {
		// check valid location, in this case, check module type and target file extension
		if(!checkValidLocation()) return;
		
		// A failure anywhere below is reported in a dialog and leaves this dialog open with the
		// work mode unchanged, because dispose and the reset come last.
		try {
			if(moduleType.equals(ModuleType.EAR)) {
				
				// check application.xml, 
				AbstractArchive archive = ArchiveUtil.getEarArchiveFileArchive();
				InputStream j2eeInputstream = archive.getEntry("META-INF" + FS + "application.xml");
				
				// if there is no application.xml, make empty application.xml
				if(j2eeInputstream == null) {
					EmptyDescriptor.makeJ2eeDescriptor(archive, moduleType);					
				} else {
					// The stream served only as an existence check, so it is closed at once.
					j2eeInputstream.close();
				}
				
				// copy APP-INF and META-INF directories from assembly folder to ear assembly folder.
				if(new File(Constants.JEUS_ASSEMBLY_DIR + FS + "APP-INF").exists()) {
					// These two directories are copied on their own because copyAndMakeJarWithEAR
					// skips any path containing APP-INF or META-INF.
					FileUtil.copyDirectory(Constants.JEUS_ASSEMBLY_DIR + FS + "APP-INF", Constants.JEUS_ASSEMBLY_EAR_DIR + FS + "APP-INF");
				}
								
				if(new File(Constants.JEUS_ASSEMBLY_DIR + FS + "META-INF").exists()) {
					FileUtil.copyDirectory(Constants.JEUS_ASSEMBLY_DIR + FS + "META-INF", Constants.JEUS_ASSEMBLY_EAR_DIR + FS + "META-INF");
				}
								
				// to make ear assembly folder all as ear file archive
				try {
					// Packing failures are reported, and the dialog stays open.
					copyAndMakeJarWithEAR(new File(Constants.JEUS_ASSEMBLY_DIR));
				} catch (Throwable t) {
					t.printStackTrace();				
					JOptionPane.showMessageDialog(this, "EAR packing error:" + t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			} else {
				// delete assembly folder
				if(DLG_WORK_MODE_NEW)
					FileUtil.rmdir(Constants.JEUS_ASSEMBLY_DIR);
				
				// copy selected file to temp directory
				fileContentsChooserPanel.copySelectedFileToTempDir();
				
				// check descriptor files. 
				AbstractArchive archive = ArchiveUtil.getAssemblyFileArchive();
				// Both lookups only test presence: found is true only when both descriptors exist.
				InputStream j2eeInputStream = archive.getEntry(getJ2eeDescriporPath(moduleType));
				InputStream jeusInputStream = archive.getEntry(getJeusDescriporPath(moduleType));
				
				boolean found = false;
				if(j2eeInputStream != null && jeusInputStream != null) {
					found = true;
				}
				// The streams are closed straight away; afterwards only whether each one was null
				// matters.
				if(j2eeInputStream != null) j2eeInputStream.close();
				if(jeusInputStream != null) jeusInputStream.close();
				
				// make descriptor files using ddinit
				if(moduleType.equals(ModuleType.EJB)) {
					// For EJB and WAR, a single missing descriptor is enough to run the ddinit
					// tool over the whole assembly folder; WAR passes the module name as the web
					// context.
					try {
						if(!found) {
							EJBDDInit.main(new String[]{Constants.JEUS_ASSEMBLY_DIR});	
						}
					} catch (Throwable t) {
						t.printStackTrace();
						JOptionPane.showMessageDialog(this, "Introspection error:" + t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
						return;	
					}					
				} else if(moduleType.equals(ModuleType.WAR)) {
					if(!found) {
						WEBDDInit.main(new String[]{"-webcontext", fileContentsChooserPanel.getModuleName(), Constants.JEUS_ASSEMBLY_DIR});
					}
				} else if(moduleType.equals(ModuleType.RAR)) {
					// RAR and CAR instead get an empty descriptor for each one that is missing,
					// and an existing one is left untouched.
					if(j2eeInputStream == null) {
						EmptyDescriptor.makeJ2eeDescriptor(archive, moduleType);
					}
					
					if(jeusInputStream == null) {
						EmptyDescriptor.makeJeusDescriptor(archive, moduleType);	
					}
				} else if(moduleType.equals(ModuleType.CAR)) {
					if(j2eeInputStream == null) {
						EmptyDescriptor.makeJ2eeDescriptor(archive, moduleType);
					}
					
					if(jeusInputStream == null) {
						EmptyDescriptor.makeJeusDescriptor(archive, moduleType);	
					}
				}
			}
			
			// destroy dialog
			dispose();
			((JEUSBuilder)mainFrame).updateWorkspacePanel();		
			// The reset happens only after success, so a new-assembly run does not carry over into
			// the next opening of any instance.
			DLG_WORK_MODE_NEW = false;
			
		} catch (Throwable t) {
			t.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error:" + t.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * get j2ee descriptor path by module type
	 * @param moduletype
	 * @return String
	 */
	private String getJ2eeDescriporPath(ModuleType moduletype) {
		// Paths are relative to the module archive; a type not listed gives null.
		String path = null;
		if(moduletype.equals(ModuleType.EAR)) {
			path = "META-INF" + FS + "application.xml";
		} else if(moduletype.equals(ModuleType.EJB)) {
			path = "META-INF" + FS + "ejb-jar.xml";
		} else if(moduletype.equals(ModuleType.WAR)) {
			path = "WEB-INF" + FS + "web.xml";
		} else if(moduletype.equals(ModuleType.RAR)) {
			path = "META-INF" + FS + "ra.xml";
		} else if(moduletype.equals(ModuleType.CAR)) {
			path = "META-INF" + FS + "application-client.xml";
		}
		return path;
	}
	
	/**
	 * get jeus descriptor path by module type
	 * @param moduletype
	 * @return String
	 */
	private String getJeusDescriporPath(ModuleType moduletype) {
		// EAR has no entry here, so the result for it is null.
		String path = null;
		if(moduletype.equals(ModuleType.EJB)) {
			path = "META-INF" + FS + "jeus-ejb-dd.xml";
		} else if(moduletype.equals(ModuleType.WAR)) {
			path = "WEB-INF" + FS + "jeus-web-dd.xml";
		} else if(moduletype.equals(ModuleType.RAR)) {
			path = "META-INF" + FS + "jeus-connector-dd.xml";
		} else if(moduletype.equals(ModuleType.CAR)) {
			path = "META-INF" + FS + "jeus-client-dd.xml";
		}
		return path;
	}
	
	/**
	 * to make ear assembly folder all as ear format file archive
	 * @param targetFile
	 */
	private void copyAndMakeJarWithEAR(File targetFile) throws Throwable {
		//make ear
		int rootLength = (Constants.JEUS_ASSEMBLY_DIR + File.separator).length();
		// Walks the direct children of targetFile and recurses into plain directories. Paths are
		// made relative by cutting off the assembly folder path plus one separator (rootLength).
		// Directories named like .ear, .jar, .rar or .war are packed by makeJar2 into an archive
		// at the same relative place in the EAR folder, and ordinary files are copied there.
		JarExtractor extractor = new JarExtractor();
		
		File[] childFiles = targetFile.listFiles();
		String alreadyHandledFile = "";
		
		for (int k=0; k<childFiles.length; k++) {
			String filePath = childFiles[k].toString();
			String fileName = childFiles[k].getName();
						
			// indexOf greater than 0 matches these names anywhere after the first character of the
			// path, so nested APP-INF and META-INF folders are skipped as well.
			if (filePath.indexOf("APP-INF") > 0 || filePath.indexOf("META-INF") > 0)	{
				continue;			
									
			} else if(childFiles[k].isDirectory()) {
				// Remembers the latest directory path. Later files located under it are
				// skipped as already handled.
				alreadyHandledFile = filePath + File.separator;
				
				if(fileName.endsWith(".ear") ||
						fileName.endsWith(".jar") ||
						fileName.endsWith(".rar") ||
						fileName.endsWith(".war")) {
					
					int endIndex = filePath.lastIndexOf(File.separatorChar);
					
					String dirs = "";
					// A module directory placed directly in the assembly folder goes to the EAR
					// folder root; a deeper one keeps its relative parent. For example, with
					// assembly folder /a, /a/m/shop.war gives dirs "m" and the target m/shop.war
					// under the EAR folder.
					if(Constants.JEUS_ASSEMBLY_DIR.equals(childFiles[k].getParent())) {
						dirs = "";
					} else {
						dirs = filePath.substring(rootLength, endIndex);	
					}									
					
					String targetArchive = null;			
					if(dirs.length() > 0) {
						targetArchive = Constants.JEUS_ASSEMBLY_EAR_DIR + File.separator + dirs + File.separator + fileName;
					} else {
						targetArchive = Constants.JEUS_ASSEMBLY_EAR_DIR + File.separator + fileName;
					}							
					extractor.makeJar2(filePath, targetArchive);
					
				} else {
					copyAndMakeJarWithEAR(childFiles[k]);					
				}				
		    } else {
		    	
		    	if(alreadyHandledFile.length() > 0 && filePath.startsWith(alreadyHandledFile)) continue;
		     
		    	// With assembly folder /a, rootLength is 3. For /a/lib/x.jar the last separator is
		    	// at 6, so dirs is "lib" and the copy goes to lib/x.jar under the EAR folder. For
		    	// /a/x.jar the last separator is at 2, not above 3, so the file lands at the EAR
		    	// folder root.
		    	int endIndex = filePath.lastIndexOf(File.separatorChar);
		    	// files directly in the assembly folder have no sub directory
		    	String dirs = "";
		    	if(endIndex > rootLength) {
		    		dirs = filePath.substring(rootLength, endIndex);
		    	}
		    	
		    	String targetFilePath = null;
		    	if(dirs.length() > 0) {
		    		targetFilePath = Constants.JEUS_ASSEMBLY_EAR_DIR + File.separator + dirs + File.separator + fileName;  
		    	} else {
		    		targetFilePath = Constants.JEUS_ASSEMBLY_EAR_DIR + File.separator + fileName;
		    	}
		    	FileUtil.copy(filePath, targetFilePath);
		    }
		}
	}
	
	/**
	 * cancel by clicking [Cancel] button
	 */
	private void doCancel() {
		// Closes without touching the assembly folders or the work-mode flag.
		dispose();
	}

	
	
	/**
	 * Ok runs doConfirm, which keeps the dialog open on failure; Cancel only disposes it.
	 */
	private void makeBtnPanel() {
		this.btnPanel = new JPanel();
		this.btnConfirm = new JButton("Ok");
		btnConfirm.setMnemonic('O');
		btnConfirm.addActionListener(
				  new ActionListener(){
					public void actionPerformed(ActionEvent e){
					  doConfirm();
					}
				  }
				);
		this.btnCancel = new JButton("Cancel");
		btnCancel.setMnemonic('C');
		btnCancel.addActionListener(
				  new ActionListener(){
					public void actionPerformed(ActionEvent e){
					  doCancel();
					}
				  }
				);
	}
	
}
