package jeus.tool.xmlui.engine;

import java.util.Map;
import java.util.ResourceBundle;

import jeus.tool.xmlui.XMLUIPanel;
import jeus.tool.xmlui.XMLUIPanelFactory;
import jeus.tool.xmlui.schema.XMLUIContainer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The xmlui engine: it makes the form panel that edits an element of a descriptor, from the form
 * of that name in its repository, and holds the resource bundle that "message:" keys of the forms
 * are looked up in (without one the forms show their keys or defaults).
 */
public class XMLUIEngine {
	private ResourceBundle resourceBundle;
	private XMLUIRepository repository;

	public XMLUIEngine() {
		this((ResourceBundle) null);
	}

	public XMLUIEngine(ResourceBundle resourceBundle) {
		this(null, resourceBundle);
	}

	/**
	 * An engine whose forms are the classpath resources under the path (e.g. "/jeus/tool/resource/ui").
	 */
	public XMLUIEngine(String resourcePath) {
		this(new ClasspathXMLUIRepository(resourcePath), null);
	}

	public XMLUIEngine(XMLUIRepository repository, ResourceBundle resourceBundle) {
		this.repository = repository;
		this.resourceBundle = resourceBundle;
	}

	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * A panel of the form named configUiName, showing the element. Its session creates elements
	 * in the element's document and holds the given attributes (null: none).
	 *
	 * @param xpath where the element lies in its document, for the messages of the form
	 */
	public XMLUIPanel getXMLUIPanel(Node element, String configUiName, String xpath) throws XMLUINotFoundException {
		return getXMLUIPanel(element, configUiName, xpath, null);
	}

	public XMLUIPanel getXMLUIPanel(Node element, String configUiName, String xpath, Map attrs)
			throws XMLUINotFoundException {
		XMLUIContainer form = repository == null ? null : repository.getConfigContainer(configUiName);
		if (form == null)
			throw new XMLUINotFoundException(configUiName);
		Document document = element instanceof Document ? (Document) element : element.getOwnerDocument();
		XMLUISession session = new XMLUISession(this, document);
		session.addAttributes(attrs);
		XMLUIPanel panel = XMLUIPanelFactory.createXMLUIPanel(form.cloneMe(), true, session);
		panel.setDisplayName(xpath);
		panel.setValue(element instanceof Document ? ((Document) element).getDocumentElement() : (Element) element);
		panel.setChanged(false);
		return panel;
	}
}
