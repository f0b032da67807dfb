package jeus.tool.xmlui.component;

import javax.swing.JComponent;

import jeus.tool.xmlui.XMLUIPanel;
import jeus.tool.xmlui.engine.XMLUISession;
import jeus.tool.xmlui.schema.XMLUIElement;

/**
 * The field of one element of a form. Its value is the element it builds in the session's
 * document (null when nothing is to be written); the value it was given is kept so that it can
 * tell whether the user changed it.
 */
public abstract class XMLUIComponent extends XMLUIPanel {
	private String defaultValue;
	private XMLUIValidator validator;
	private boolean required;

	public XMLUIComponent() {
	}

	/**
	 * Binds the component to its session and element: name, default, requiredness and the rules
	 * the value is checked against.
	 */
	public void init(XMLUISession session, XMLUIElement element) {
		setSession(session);
		descriptor = element;
		setName(element.getName());
		setDisplayName(element.getDisplayName());
		required = Boolean.valueOf(element.getRequired()).booleanValue();
		validator = new XMLUIValidator(element);
		setDefaultValue(element.getDefaultValue());
	}

	/**
	 * The Swing component the user edits.
	 */
	public abstract JComponent getItemComp();

	/**
	 * Takes the value shown as the one the component was given; components that keep no such
	 * value have nothing to do.
	 */
	public void replaceValueWithCurrentValue() {
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public XMLUIValidator getValidator() {
		return validator;
	}

	public boolean isRequired() {
		return required;
	}

	/**
	 * The values offered for choosing; only choice components offer them.
	 */
	public void setCandidateValues(String[] values) {
	}

	public void commitChanges() {
		replaceValueWithCurrentValue();
		setChanged(false);
	}
}
