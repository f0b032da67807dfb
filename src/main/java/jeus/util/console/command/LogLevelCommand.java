/*
 * Looks up the log service MBean of a node manager or container. It may then change a logger's
 * level or one handler's level, and prints the logger's level and each handler's class and level.
 * The node comes from the -con container name, else -node, else the connected node. With
 * -set-handler and a new logger level, handlers with a higher level value are lowered to it during
 * the listing.
 */
package jeus.util.console.command;

import java.io.PrintStream;

import jeus.management.JMXUtility;
import jeus.server.service.JeusLogServiceMBean;
import jeus.util.StringUtil;
import jeus.util.console.Argument;
import jeus.util.console.ArgumentedOption;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.Option;
import jeus.util.console.ToggleArguments;
import jeus.util.logging.JeusLevel;
import jeus.util.message.JeusMessage_Manager;

/**
 * loglevel [-node node_name | -con container_name] [-set-handler] [-f] logger_name [handler_name]
 * [new_level]: shows the level of a logger and its handlers, or sets the level of the logger (with
 * -f of its children too; with -set-handler its handlers are lowered to it) or of one handler.
 */
public class LogLevelCommand extends JeusMBeanCommand {
    private final ArgumentedOption nodeOption = new ArgumentedOption("node", "node_name", "logger of the node manager", "the node connected");
    private final ArgumentedOption conOption = new ArgumentedOption("con", "container_name", "logger of the container");
    private final Option setHandlerOption = new Option("set-handler", "lower the handlers of the logger to the new level");
    private final Option forcedOption = new Option("f", "set the level of the child loggers too");
    private final Argument loggerArg = new Argument("logger_name", "logger");
    private final Argument secondArg = new Argument("handler_name", "handler of the logger");
    private final Argument thirdArg = new Argument("new_level", "level to set");

    public LogLevelCommand() {
        super("loglevel", "set level of a logger or a handler");
        registerArgument(new ToggleArguments(new Argument[] {nodeOption, conOption}));
        registerArgument(setHandlerOption);
        registerArgument(forcedOption);
        registerArgument(loggerArg);
        registerArgument(secondArg);
        registerArgument(thirdArg);
    }

    public void run(PrintStream out) throws Exception {
        if (!loggerArg.isSet()) {
            throw new JeusImproperCommanderException(JeusMessage_Manager.MGR_20);
        }
        String container = conOption.getValue();
        // A container name carries its node, so -con decides the node and -node is used only
        // without it.
        String node = container != null ? StringUtil.getNodeNameFromContainerName(container)
                : nodeOption.isSet() ? nodeOption.getValue() : nodeName;
        JeusLogServiceMBean logService = JMXUtility.getProxy(utility, JMXUtility.queryLogService(utility, node, container),
                JeusLogServiceMBean.class, false);
        String logger = loggerArg.getValue();
        // The positional arguments shift. With three, as in "jeus.ejb FileHandler FINE", the
        // second is the handler and the third is the level. With two, as in "jeus.ejb FINE", the
        // second is the logger level and the handler is null. With one, both are null and nothing
        // is set.
        String handler = thirdArg.isSet() ? secondArg.getValue() : null;
        String level = thirdArg.isSet() ? thirdArg.getValue() : secondArg.getValue();

        // Setting a handler level takes priority: -f then goes unused, and the check below skips
        // -set-handler.
        if (handler != null) {
            logService.setHandlerLevel(logger, handler, level);
        } else if (level != null) {
            logService.setLogLevel(logger, level, forcedOption.isSet());
        }
        out.println("logger " + logger + " : " + logService.getLogLevel(logger));
        for (String h : logService.getHandlerList(logger)) {
            String handlerLevel = logService.getHandlerLevel(logger, h);
            // Only handlers whose JeusLevel value is above the new level's are changed, so
            // -set-handler never raises a handler.
            if (handler == null && level != null && setHandlerOption.isSet()
                    && JeusLevel.parse(level).intValue() < JeusLevel.parse(handlerLevel).intValue()) {
                logService.setHandlerLevel(logger, h, level);
                // Read again after the set, so the printed level is the one the service now holds.
                handlerLevel = logService.getHandlerLevel(logger, h);
            }
            out.println("  handler " + h + " (" + logService.getHandlerClassName(logger, h) + ") : " + handlerLevel);
        }
    }
}
