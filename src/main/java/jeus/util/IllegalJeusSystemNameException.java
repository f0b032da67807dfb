package jeus.util;

/**
 * A node, container or engine name that is not of the form the server gives such names
 * ("node1_container1", "node1_ejb_engine1").
 */
public class IllegalJeusSystemNameException extends JeusException {
    public IllegalJeusSystemNameException(String message) {
        super(message);
    }
}
