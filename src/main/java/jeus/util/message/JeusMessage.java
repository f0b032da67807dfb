package jeus.util.message;

/**
 * Base of the message catalogs. A catalog declares a moduleName constant and, for each message,
 * a triple of static fields sharing one name N: the int code N, the Level N_LEVEL and the text
 * N_MSG. Its static block hands the class to {@link jeus.util.ErrorMsgManager#init(Class)}, which
 * gives every code field its value and registers the level and text under that code.
 */
public abstract class JeusMessage {
}
