/*
 * Checks that JeusLoggerConfiguration.configLogger applies a SystemLoggingType built through the
 * JAXB ObjectFactory to a JeusLogger. Each test builds a file handler at level ALL, wraps it in a
 * handler list and a logging element with its own logger level, configures a named logger, logs
 * catalog messages, closes the logger and reads the file back. The first test shows the logger
 * level filtering messages before the handler sees them; the second shows a valid day putting
 * today's date into the file name.
 */
package jeus.util.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.util.message.JeusMessage_TM2;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.HandlerType;
import jeus.xml.binding.jeusDD.LoggingLevelType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.SystemLoggingType;

class JeusLoggerConfigurationTest {
    @Test
    void catalogMessageReachesTheConfiguredFile(@TempDir Path dir) throws Throwable {
        File file = dir.resolve("tm.log").toFile();
        ObjectFactory factory = new ObjectFactory();
        FileHandlerType fileHandler = factory.createFileHandlerType();
        fileHandler.setName("file");
        fileHandler.setLevel(LoggingLevelType.ALL);
        fileHandler.setFileName(file.getAbsolutePath());
        fileHandler.setBufferSize(0);
        // Append off, so the file holds only this run's lines.
        fileHandler.setAppend(false);
        HandlerType handlers = factory.createHandlerType();
        handlers.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(fileHandler);
        SystemLoggingType logging = factory.createSystemLoggingType();
        logging.setLevel(LoggingLevelType.INFO);
        logging.setHandler(handlers);

        // Each test uses its own logger name, so the two configurations do not apply to one
        // logger.
        JeusLogger logger = JeusLogger.getLogger("jeus.test.configured");
        JeusLoggerConfiguration.configLogger(logger, logging);

        // SEVERE passes the INFO logger, FINE does not
        logger.log(JeusMessage_TM2._4905_LEVEL, JeusMessage_TM2._4905, "xid-17");
        logger.logp(JeusMessage_TM2._4001_LEVEL, "Test", "run", JeusMessage_TM2._4001, new Object[] {"sub-1", "tx-2"});
        // Closing before reading makes the handler's output reach the file.
        logger.close();

        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.contains("[SEVERE]"), text);
        // The catalog text is expected with its code prefix and the argument substituted for the
        // xid.
        assertTrue(text.contains("[TM-4905] rollback recovery for the xid=xid-17 was failed!"), text);
        assertFalse(text.contains("TM-4001"), text);
        // Neither the code nor the arguments of the filtered message appear.
        assertFalse(text.contains("sub-1"), text);
    }

    @Test
    void dailyFileCarriesTheDate(@TempDir Path dir) throws Throwable {
        ObjectFactory factory = new ObjectFactory();
        FileHandlerType fileHandler = factory.createFileHandlerType();
        fileHandler.setLevel(LoggingLevelType.ALL);
        fileHandler.setFileName(dir.resolve("daily.log").toString());
        // A valid day of 1 is what turns the configured name into a date-stamped one.
        fileHandler.setValidDay(1);
        fileHandler.setBufferSize(0);
        fileHandler.setAppend(true);
        HandlerType handlers = factory.createHandlerType();
        handlers.getConsoleHandlerOrFileHandlerOrSmtpHandler().add(fileHandler);
        SystemLoggingType logging = factory.createSystemLoggingType();
        // FINE here, so the _4001 message that INFO filtered out in the other test is written.
        logging.setLevel(LoggingLevelType.FINE);
        logging.setHandler(handlers);

        JeusLogger logger = JeusLogger.getLogger("jeus.test.daily");
        JeusLoggerConfiguration.configLogger(logger, logging);
        logger.logp(JeusMessage_TM2._4001_LEVEL, "Test", "run", JeusMessage_TM2._4001, new Object[] {"sub-1", "tx-2"});
        logger.close();

        // "daily.log" with a valid day becomes "daily_%d{1}.log", written as daily_<yyyyMMdd>.log
        File file = dir.resolve("daily_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log").toFile();
        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.contains("[TM-4001] initiating coordinator resource repesenting sub coordiantor sub-1 associated with transaction tx-2"), text);
    }
}
