package jeus.tool.xmlui;

import java.net.URL;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

import jeus.tool.xmlui.engine.XMLUIEngine;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.util.MessageUtil;

/**
 * A panel of an xmlui form. It shows a value (a DOM element, a Vector of them, or strings), hands
 * back what the user set (getValue) with the messages about it (getMessage), knows whether the
 * user changed it, and can be set back to its defaults.
 */
public abstract class XMLUIPanel extends JPanel {
	/** what the panel shows: the form node it was made from */
	protected Object descriptor;
	protected XMLUISession session;
	protected String title;
	protected String displayName;
	protected boolean changed;
	protected Icon smallIcon;
	protected Icon bigIcon;
	/** the form node the panel was prepared for; the descriptor until prepareResources */
	protected Object configObject;
	private Vector messages = new Vector();

	public XMLUIPanel() {
	}

	public XMLUIPanel(XMLUIEngine engine, Object descriptor) {
		this(new XMLUISession(engine, null), descriptor);
	}

	public XMLUIPanel(XMLUISession session, Object descriptor) {
		this.session = session;
		this.descriptor = descriptor;
	}

	public XMLUISession getSession() {
		return session;
	}

	public void setSession(XMLUISession session) {
		this.session = session;
	}

	public XMLUIEngine getEngine() {
		return session == null ? null : session.getEngine();
	}

	/**
	 * Called once the panel is made, with attributes for its session (null: none). Panels that
	 * build their content from the descriptor do it here.
	 */
	public void initialize(Map sessionAttrs) {
		if (session != null)
			session.addAttributes(sessionAttrs);
	}

	public abstract Object getValue();

	public abstract void setValue(Object val);

	public abstract void resetValue();

	/**
	 * A message telling what is wrong with the input, or null when it is valid.
	 */
	public String checkInputValidity() {
		return null;
	}

	/**
	 * The XMLUIMessages about the input found by the last getValue.
	 */
	public Vector getMessage() {
		return messages;
	}

	/**
	 * Adds a message about this panel's input; "@XPATH@" in it stands for the panel's name.
	 */
	public void addMessage(String message) {
		if (message != null)
			messages.add(new XMLUIMessage(getXPath(), message));
	}

	/**
	 * Adds the messages of a sub panel.
	 */
	public void addMessage(Vector subMessages) {
		if (subMessages != null && subMessages != messages)
			messages.addAll(subMessages);
	}

	public void clearMessage() {
		messages = new Vector();
	}

	private String getXPath() {
		String name = displayName != null ? MessageUtil.getMessage(getEngine(), displayName) : getName();
		return name != null ? name : title;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * Takes the values shown as the saved state: the panel no longer counts as changed.
	 */
	public void commitChanges() {
		setChanged(false);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Takes the title (when none is set) and the icons of the container the panel shows. Icons
	 * are class path resources; a missing one stays null.
	 */
	public void prepareResources(XMLUIContainer container) {
		configObject = container;
		if (title == null)
			title = MessageUtil.getMessage(getEngine(), container.getDisplayName());
		smallIcon = loadIcon(container.getSmallIcon());
		bigIcon = loadIcon(container.getBigIcon());
	}

	/**
	 * The form node (XMLUIContainer or XMLUIElement) the panel edits.
	 */
	public Object getConfigObject() {
		return configObject != null ? configObject : descriptor;
	}

	public Icon getSmallIcon() {
		return smallIcon;
	}

	public Icon getBigIcon() {
		return bigIcon;
	}

	private Icon loadIcon(String resource) {
		if (resource == null || resource.trim().length() == 0)
			return null;
		URL url = getClass().getResource(resource.startsWith("/") ? resource : "/" + resource);
		return url == null ? null : new ImageIcon(url);
	}
}
