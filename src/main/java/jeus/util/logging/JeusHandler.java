package jeus.util.logging;

import java.util.Map;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Level;

/**
 * A handler the logging descriptor configures: it has a name and reads its settings from a
 * property map. The other methods are those of {@link java.util.logging.Handler}, which every
 * JeusHandler extends, so that a JeusHandler can be described back into the descriptor.
 */
public interface JeusHandler {
    void setName(String name);

    String getName();

    void setProperty(Map properties) throws Exception;

    Level getLevel();

    String getEncoding();

    Filter getFilter();

    Formatter getFormatter();
}
