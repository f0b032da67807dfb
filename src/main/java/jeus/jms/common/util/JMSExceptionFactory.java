/*
 * Builds javax.jms exceptions from either a caller's message or a numeric error code. Codes are
 * looked up through ErrorMsgManager and may be formatted with one parameter or a parameter array
 * and linked to a cause. Code-based overloads set the exception's error code to getErrorCode's
 * text. The four-argument path picks the JMSException subclass from the integer type constants,
 * and getExceptionCode maps an existing exception back to them. Most overloads funnel into the
 * reason-building methods or into the String-based switch factory.
 */
package jeus.jms.common.util;

import javax.jms.InvalidClientIDException;
import javax.jms.InvalidDestinationException;
import javax.jms.InvalidSelectorException;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.MessageNotWriteableException;
import javax.jms.TransactionInProgressException;

import jeus.util.ErrorMsgManager;

public final class JMSExceptionFactory {
    /**
     * Type constants read by the switch factory and getExceptionCode; values with no case there,
     * such as MESSAGE_EXPIRED and REQUEST_TIMEOUT, produce a plain JMSException.
     */
    public static final int JMS_EXCEPTION = 0;

    public static final int ILLEGAL_STATE_EXCEPTION = 1;

    public static final int TRANSACTION_IN_PROGRESS_EXCEPTION = 2;

    public static final int INVALID_DESTINATION_EXCEPTION = 3;

    public static final int INVALID_SELECTOR_EXCEPTION = 4;

    public static final int MESSAGE_NOT_READABLE_EXCEPTION = 5;

    public static final int MESSAGE_NOT_WRITEABLE_EXCEPTION = 6;

    public static final int MESSAGE_EOF_EXCEPTION = 7;

    public static final int MESSAGE_FORMAT_EXCEPTION = 8;

    public static final int INVALID_CLIENT_ID_EXCEPTION = 9;

    public static final int MESSAGE_EXPIRED = 10;

    public static final int REQUEST_TIMEOUT = 100;

    // create JMSException with a message and a linked exception
    public static JMSException createJMSException(String message, Exception linked) {
        // A cause that is already a JMSException is returned unchanged, so the message argument is
        // dropped and the exception is not wrapped twice.
        if (linked instanceof JMSException)
            return (JMSException) linked;

        JMSException ex = new JMSException(message);
        ex.setLinkedException(linked);
        return ex;
    }

    // by Exception itself
    public static JMSException createJMSException(Exception linked) {
        return createJMSException(linked.getMessage(), linked);
    }

    // create JMSException with an error code
    public static JMSException createJMSException(int errorCode) {
        // Unlike the other code-based overloads, this one sets no error-code text on the
        // exception.
        String reason = ErrorMsgManager.getLocalizedString(errorCode);

        return new JMSException(reason);
    }

    public static JMSException createJMSException(int errorCode, int exceptionType) {
        return createJMSException(errorCode, null, null, exceptionType);
    }

    /**
     * The argument has static type Object, so the call below binds to the single-Object overload
     * even when the value is an array at run time.
     */
    public static JMSException createJMSException(int errorCode, Object par) {
        return createJMSException(errorCode, par, null);
    }

    /**
     * A bare null as the parameter binds to the Object[] overload, the more specific match; with
     * par null only the code's message is used, so the outcome matches the single-Object path.
     */
    public static JMSException createJMSException(int errorCode, Exception e) {
        return createJMSException(errorCode, null, e);
    }

    public static JMSException createJMSException(int errorCode, Object par, int exceptionType) {
        return createJMSException(errorCode, par, null, exceptionType);
    }

    public static JMSException createJMSException(int errorCode, Object par, Exception linkedException) {
        // A null parameter selects the unformatted lookup; otherwise the parameter is passed into
        // the localized message for the code.
        String reason = par == null ? ErrorMsgManager.getLocalizedString(errorCode)
                : ErrorMsgManager.getLocalizedString(errorCode, par);
        String errorCodeText = getErrorCode(errorCode);

        // The second argument becomes the JMS error code, e.g. code 1234 gives "[TMQ-1234]".
        JMSException e = new JMSException(reason, errorCodeText);
        if (linkedException != null) {
            e.setLinkedException(linkedException);
        }
        return e;
    }

    // exceptionType is one of JMS_EXCEPTION, ILLEGAL_STATE_EXCEPTION, etc..
    public static JMSException createJMSException(int errorCode, Object par, Exception linkedException,
            int exceptionType) {
        String reason = par == null ? ErrorMsgManager.getLocalizedString(errorCode)
                : ErrorMsgManager.getLocalizedString(errorCode, par);
        String errorCodeText = getErrorCode(errorCode);
        return createJMSException(reason, errorCodeText, exceptionType, linkedException);
    }

    public static JMSException createJMSException(String reason, String jmsXCode, int exceptionType,
            Exception linkedException) {
        JMSException jmsException = null;

        // Each known type constant picks the matching javax.jms subclass; anything else, including
        // negative or unlisted values, falls to the plain JMSException.
        switch (exceptionType) {
        case ILLEGAL_STATE_EXCEPTION:
            jmsException = new javax.jms.IllegalStateException(reason, jmsXCode);
            break;
        case TRANSACTION_IN_PROGRESS_EXCEPTION:
            jmsException = new TransactionInProgressException(reason, jmsXCode);
            break;
        case INVALID_DESTINATION_EXCEPTION:
            jmsException = new InvalidDestinationException(reason, jmsXCode);
            break;
        case INVALID_SELECTOR_EXCEPTION:
            jmsException = new InvalidSelectorException(reason, jmsXCode);
            break;
        case MESSAGE_NOT_READABLE_EXCEPTION:
            jmsException = new MessageNotReadableException(reason, jmsXCode);
            break;
        case MESSAGE_NOT_WRITEABLE_EXCEPTION:
            jmsException = new MessageNotWriteableException(reason, jmsXCode);
            break;
        case MESSAGE_EOF_EXCEPTION:
            jmsException = new MessageEOFException(reason, jmsXCode);
            break;
        case MESSAGE_FORMAT_EXCEPTION:
            jmsException = new MessageFormatException(reason, jmsXCode);
            break;
        case INVALID_CLIENT_ID_EXCEPTION:
            jmsException = new InvalidClientIDException(reason, jmsXCode);
            break;
        default:
            jmsException = new JMSException(reason, jmsXCode);
        }

        // Unlike the code-based overloads, the link is set here even when linkedException is null.
        jmsException.setLinkedException(linkedException);
        return jmsException;
    }

    // by Object list
    public static JMSException createJMSException(int errorCode, Object par[]) {
        // Because par is declared Object[], this call binds to the array overload below, not the
        // single-Object one.
        return createJMSException(errorCode, par, null);
    }

    public static JMSException createJMSException(int errorCode, Object par[], Exception linkedException) {
        String reason = par == null ? ErrorMsgManager.getLocalizedString(errorCode)
                : ErrorMsgManager.getLocalizedString(errorCode, par);
        String errorCodeText = getErrorCode(errorCode);

        JMSException e = new JMSException(reason, errorCodeText);
        if (linkedException != null) {
            e.setLinkedException(linkedException);
        }
        return e;
    }

    /**
     * Inverse of the switch above: feeding the returned constant back into createJMSException
     * rebuilds the same exception class. The generic JMSException test must stay last because
     * every other checked type extends it; non-JMS exceptions also map to JMS_EXCEPTION.
     */
    public static int getExceptionCode(Exception e) {
        if (e instanceof javax.jms.IllegalStateException) {
            return ILLEGAL_STATE_EXCEPTION;
        } else if (e instanceof TransactionInProgressException) {
            return TRANSACTION_IN_PROGRESS_EXCEPTION;
        } else if (e instanceof InvalidDestinationException) {
            return INVALID_DESTINATION_EXCEPTION;
        } else if (e instanceof InvalidSelectorException) {
            return INVALID_SELECTOR_EXCEPTION;
        } else if (e instanceof MessageNotReadableException) {
            return MESSAGE_NOT_READABLE_EXCEPTION;
        } else if (e instanceof MessageNotWriteableException) {
            return MESSAGE_NOT_WRITEABLE_EXCEPTION;
        } else if (e instanceof MessageEOFException) {
            return MESSAGE_EOF_EXCEPTION;
        } else if (e instanceof MessageFormatException) {
            return MESSAGE_FORMAT_EXCEPTION;
        } else if (e instanceof InvalidClientIDException) {
            return INVALID_CLIENT_ID_EXCEPTION;
        } else if (e instanceof JMSException) {
            return JMS_EXCEPTION;
        } else {
            return JMS_EXCEPTION;
        }
    }

    /**
     * Formats a code as the bracketed TMQ tag used as the JMS error code text.
     */
    private static String getErrorCode(int errorCode) {
        return "[TMQ-" + errorCode + "]";
    }
}
