package jeus.tool.xmlui.engine;

/**
 * What a change of an xmlui form did to its document: an element inserted, updated or removed.
 */
public final class OperationType {
	public static final OperationType INSERT = new OperationType("insert");
	public static final OperationType UPDATE = new OperationType("update");
	public static final OperationType REMOVE = new OperationType("remove");

	private final String name;

	private OperationType(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}
}
