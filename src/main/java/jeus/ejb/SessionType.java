package jeus.ejb;

/**
 * Whether a session bean keeps conversational state (ejb-jar.xml session-type, @Stateless or
 * @Stateful).
 */
public enum SessionType {
    STATELESS, STATEFUL
}
