package jeus.workarea;

import jeus.util.logging.JeusLogger;

/**
 * The logger of the work area service.
 */
final class WorkAreaLogger {
    static final JeusLogger logger = JeusLogger.getLogger("jeus.workarea");

    private WorkAreaLogger() {
    }
}
