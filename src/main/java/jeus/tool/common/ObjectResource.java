package jeus.tool.common;

import java.util.ListResourceBundle;

/**
 * Base of the tools' resource bundles of menu, label and tooltip strings; each language's
 * subclass supplies the key/value pairs.
 */
public abstract class ObjectResource extends ListResourceBundle {
}
