package jeus.util.logging;

import java.util.logging.Level;

/**
 * An access log: lines are written as they are, when its level lets them.
 */
public interface Journal {
    boolean isLoggable(Level level);

    void directLog(String msg);
}
