package jeus.util.logging;

import java.util.logging.Handler;

/**
 * Makes the file handlers of a logger configured from the logging descriptor.
 */
public interface HandlerFactory {
    Handler createFileHandler(JeusFormatter formatter) throws Exception;
}
