package jeus.tool.xmlui;

/**
 * A panel that shows its content as a list of items. A dialog around one gives it room when the
 * list holds items, and does not wrap it in a scroll pane of its own.
 */
public interface ListXMLUIPanel {
	int getItemCount();
}
