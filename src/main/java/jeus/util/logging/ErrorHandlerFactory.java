/*
 * Supplies one shared factory; each call returns a new FileHandler carrying the given formatter,
 * its properties still unset.
 */
package jeus.util.logging;

import java.util.logging.Handler;

/**
 * Makes plain {@link FileHandler}s, for the error logs.
 */
public class ErrorHandlerFactory implements HandlerFactory {
    public static final HandlerFactory handlerFactory = new ErrorHandlerFactory();

    public Handler createFileHandler(JeusFormatter formatter) {
        FileHandler handler = new FileHandler();
        handler.setFormatter(formatter);
        return handler;
    }
}
