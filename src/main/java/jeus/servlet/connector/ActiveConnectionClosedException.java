package jeus.servlet.connector;

/**
 * Why a web connector closed a connection on its own side (not the peer).
 */
public class ActiveConnectionClosedException extends Exception {

    public ActiveConnectionClosedException(String message) {
        super(message);
    }
}
