package jeus.tool.xmlui.schema;

/**
 * A container whose sub containers and elements are alternatives: the document holds one of
 * them.
 */
public class XMLUIChoice extends XMLUIContainer {
}
