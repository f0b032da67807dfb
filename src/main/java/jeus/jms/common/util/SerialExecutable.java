package jeus.jms.common.util;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS1;

/**
 * SerialExecutable includes a serial executable object of the queue type. This
 * object receives and executes a message sequentially.
 */
public abstract class SerialExecutable extends SerialExecutionQueue {

    /**
     * One logger shared by all subclasses.
     */
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms");

    /**
     * Executes queued messages one by one. Each message is wrapped by
     * preExecution and postExecution. This repeats until no message is left or
     * postExecution returns false.
     */
    public void run() {
        // worksStarted and worksCompleted bracket each run, even when no message is queued.
        worksStarted();
        MessageContainer packet = getMessage();
        while (packet != null) {
            boolean completed = startWork(packet);
            if (completed) {
                packet = getMessage();
            } else {
                // Remaining messages are not polled by this run once postExecution returns false.
                break;
            }
        }
        worksCompleted();

    }

    public void worksStarted() {}

    /**
     * SerialExecution started by a serial object is a template. Child class
     * should implement only the core logic. Also, Child class callback can be
     * called by each step for logging, exception handling, and so on.
     * 
     * @param packet
     *            the message to be executed
     */
    private boolean startWork(MessageContainer packet) {
        // This sits outside the try. If it throws, execute, postExecution and worksCompleted are
        // skipped, and the throwable leaves run.
        preExecution(packet); // before execution
        try {
            execute(packet);
        } catch (JMSException e) {
            // Exception
            if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1171_LEVEL)) {
                LogUtils.log(logger, JeusMessage_JMS1._1171_LEVEL, JeusMessage_JMS1._1171,
                        (Object) new Object[] { packet, e }, (Throwable) e);
            }
            // Logged and handed to exception() without rethrowing; postExecution still runs.
            exception(packet, e);

        } catch (Throwable t) {
            // Failed unexpected error, throwable
            if (LogUtils.isLoggable(logger, JeusMessage_JMS1._1172_LEVEL)) {
                // Catches runtime exceptions and Errors alike, so one bad message does not end the
                // loop.
                LogUtils.log(logger, JeusMessage_JMS1._1172_LEVEL, JeusMessage_JMS1._1172,
                        (Object) new Object[] { packet, t }, t);
            }
            failed(packet, t);
        }
        // Runs after success and after handled failures alike; its result decides whether to
        // continue.
        return postExecution(packet); // after execution
    }

    /**
     * preExecution is executed before this object executes a message. For
     * example, this method can be used to start a transaction.
     * 
     * @param packet
     *            Message operated by this object.
     */
    public void preExecution(MessageContainer packet) {}

    /**
     * Executes a message. A JMSException thrown from here is passed to
     * exception(), any other throwable to failed().
     * 
     * @param packet
     *            Message operated by this object.
     */
    public abstract void execute(MessageContainer packet) throws Exception;

    /**
     * If postExecution returns true, the worker polls the next message and
     * executes it until no message is left. If it returns false, the worker
     * stops processing messages.
     * 
     * @param packet
     *            Message operated by this object.
     * @return true means polling the next message, and false means stopping.
     */
    public boolean postExecution(MessageContainer packet) {
        return true;
    }

    /**
     * Called if a JMSException is thrown from execute().
     * 
     * @param packet
     */
    public void exception(MessageContainer packet, JMSException e) {}

    /**
     * Called if any other throwable is thrown from execute().
     * 
     * @param packet
     */
    public void failed(MessageContainer packet, Throwable t) {}

    public void worksCompleted() {}
}
