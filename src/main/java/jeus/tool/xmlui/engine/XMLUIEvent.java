package jeus.tool.xmlui.engine;

import java.util.EventObject;

import org.w3c.dom.Element;

/**
 * A change made through an xmlui form: the panel that made it, the element concerned and the kind
 * of change.
 */
public class XMLUIEvent extends EventObject {
	private final Element element;
	private final OperationType operationType;

	public XMLUIEvent(Object source, Element element, OperationType operationType) {
		super(source);
		this.element = element;
		this.operationType = operationType;
	}

	public Element getElement() {
		return element;
	}

	public OperationType getOperationType() {
		return operationType;
	}
}
