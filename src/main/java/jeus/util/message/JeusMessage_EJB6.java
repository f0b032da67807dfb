/*
 * Declares log messages for container-managed relations and for removing session elements, as
 * code, Level and text triples, and registers the class with ErrorMsgManager.init in the trailing
 * static block. Every entry is SEVERE except the two FINE ones: _4153 reports that the relation
 * manager is initialized and _4351 reports that a session element is being removed.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Container managed relationship and session manager messages of the EJB engine.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_EJB6 extends JeusMessage {
    public static final String moduleName = "EJB";

    public static int _4152;
    public static final Level _4152_LEVEL = Level.SEVERE;
    public static final String _4152_MSG = "failed to initialize the relation manager";
    public static int _4153;
    public static final Level _4153_LEVEL = Level.FINE;
    public static final String _4153_MSG = "the relation manager is initialized";
    public static int _4166;
    public static final Level _4166_LEVEL = Level.SEVERE;
    /**
     * _4166 and _4170 have identical text, so only the code shows which logging call produced the
     * line.
     */
    public static final String _4166_MSG = "the target object of the relation is removed or is not of the related bean";
    public static int _4170;
    public static final Level _4170_LEVEL = Level.SEVERE;
    public static final String _4170_MSG = "the target object of the relation is removed or is not of the related bean";
    public static int _4173;
    public static final Level _4173_LEVEL = Level.SEVERE;
    public static final String _4173_MSG = "failed to check the objects of the relation";
    public static int _4177;
    public static final Level _4177_LEVEL = Level.SEVERE;
    public static final String _4177_MSG = "failed to check the object of the relation";
    public static int _4180;
    public static final Level _4180_LEVEL = Level.SEVERE;
    /**
     * Takes no argument. _4181, in contrast, names the offending object in {0}.
     */
    public static final String _4180_MSG = "the target object of a single-valued relation must not be null";
    public static int _4181;
    public static final Level _4181_LEVEL = Level.SEVERE;
    public static final String _4181_MSG = "{0} is not a local object of the related bean";
    public static int _4351;
    public static final Level _4351_LEVEL = Level.FINE;
    public static final String _4351_MSG = "removing the current session element {0}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_EJB6.class);
    }
}
