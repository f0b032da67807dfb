/*
 * A JFileChooser that opens in a directory shared by every instance through a static path, which
 * starts at JEUS_HOME and moves to the parent folder of the chosen file whenever showFileDialog is
 * approved. The constructors set the start directory, title, multi-selection and whether the
 * accept-all filter is kept, and the setFilteringExtension overloads install an
 * ExtensionFileFilter. getSelectedFiles2 reads the selection by walking the chooser's own
 * component tree down to its internal JList.
 */
package jeus.tool.common;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JList;

import jeus.util.JeusBootstrapProperties;

public class DefaultPathFileChooser extends JFileChooser
{
	/**
	 * Static, so the value written by one chooser's approved dialog becomes the starting directory
	 * of every chooser built afterwards by the constructors that use it.
	 */
	static String defaultPath = JeusBootstrapProperties.JEUS_HOME;
	public DefaultPathFileChooser()
	{
		super(defaultPath);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		this.setMultiSelectionEnabled(true);
	}

	public DefaultPathFileChooser(String dPath, String title, boolean multiSel, boolean acceptAll)
	{
		super(dPath);
		if (!acceptAll)
			this.removeChoosableFileFilter(this.getAcceptAllFileFilter());
		this.setCurrentDirectory(new File(dPath));
		this.setMultiSelectionEnabled(multiSel);
		this.setDialogTitle(title);
	}
	public DefaultPathFileChooser(String title, boolean multiSel, boolean acceptAll)
	{
		super(defaultPath);
		if (!acceptAll)
			this.removeChoosableFileFilter(this.getAcceptAllFileFilter());
		this.setCurrentDirectory(new File(defaultPath));
		this.setMultiSelectionEnabled(multiSel);
		this.setDialogTitle(title);
	}
	
	public String getDefaultPath()
	{
		return defaultPath;
	}

	public void setFilteringExtension(String extension, String description)
	{
		ExtensionFileFilter filter = new ExtensionFileFilter(extension, description);
		this.setFileFilter(filter);
	}

	public void setFilteringExtension(String[] extension)
	{
		ExtensionFileFilter filter = new ExtensionFileFilter(extension);
		this.setFileFilter(filter);
	}

	public void setFilteringExtension(String[] extension, String description)
	{
		ExtensionFileFilter filter = new ExtensionFileFilter(extension, description);
		this.setFileFilter(filter);
	}

	public int showFileDialog(Component parent, String buttonText)
	{
		int returnVal = this.showDialog(parent, buttonText);
		// Only an approved dialog moves the shared path; a cancel leaves it unchanged. For
		// example, approving a file inside folder X makes X the start for later choosers.
		if (returnVal == JFileChooser.APPROVE_OPTION)
			defaultPath = this.getSelectedFile().getParent();
		return returnVal;
	}
	public File[] getSelectedFiles2()
	{
		// Assumes the fourth child of the chooser, followed down its chain of first children,
		// reaches the JList that the look and feel uses for the file view.
		Container parent = (Container)this.getComponent(3);
		Container c;
		JList list = null;
		while(parent != null)
		{
			c = (Container)parent.getComponent(0);
			if (c instanceof JList)
			{
				list = (JList) c;
				break;
			}
			else
				parent = c;
		}
		Object[] entries = list.getSelectedValues();
		File[] files = new File[entries.length];
		// The result has one slot per selected entry; an entry that is not a File leaves its slot
		// null.
		for (int k = 0; k < entries.length; k++)
			if (entries[k] instanceof File)
				files[k] = (File) entries[k];
		return files;
	}
}
