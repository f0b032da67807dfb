package jeus.jndi;

/**
 * The InitialContext factory under its other name; it works as {@link JNSContextFactory}.
 */
public class JEUSContextFactory extends JNSContextFactory {
}
