package jeus.tool.builder;

import javax.swing.JFrame;

import jeus.tool.xmlui.engine.ClasspathXMLUIRepository;
import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.xml.util.ClasspathLocation;
import jeus.xml.util.ElementOrderTableSource;

/**
 * The builder's main window. What its forms share: the element order tables of the descriptors (so edited
 * descriptors are written in schema order) and the xmlui engine over the builder's forms, read
 * from the class path under jeus/tool/builder/xmlui.
 */
public class JEUSBuilder extends JFrame {
	public static ElementOrderTableSource tsrc =
			new ElementOrderTableSource(new ClasspathLocation("jeus/xml/binding/resource"));

	private static XMLUIEngine engine;

	private boolean fileContentsChanged;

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
