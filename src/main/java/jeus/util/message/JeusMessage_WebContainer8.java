/*
 * Defines the web container's servlet and JSP servicing messages as code, Level and text triples,
 * all but one SEVERE; ErrorMsgManager.init in the closing static block assigns the codes.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Web container servlet messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_WebContainer8 extends JeusMessage {
    public static final String moduleName = "WEB";

    public static int _8401;
    public static final Level _8401_LEVEL = Level.WARNING;
    /**
     * The only WARNING here, and one of several texts without a placeholder, so it is logged with
     * no argument.
     */
    public static final String _8401_MSG = "JSP is disabled in this context";
    public static int _8402;
    public static final Level _8402_LEVEL = Level.SEVERE;
    public static final String _8402_MSG = "failed to service the JSP {0}";
    public static int _8403;
    public static final Level _8403_LEVEL = Level.SEVERE;
    public static final String _8403_MSG = "the response is not an HTTP response";
    public static int _8404;
    public static final Level _8404_LEVEL = Level.SEVERE;
    /**
     * {0} is the encoding name as given, so "X-unknown" gives "unsupported character encoding
     * X-unknown".
     */
    public static final String _8404_MSG = "unsupported character encoding {0}";
    public static int _8407;
    public static final Level _8407_LEVEL = Level.SEVERE;
    public static final String _8407_MSG = "the include URI does not belong to this context";
    public static int _8408;
    public static final Level _8408_LEVEL = Level.SEVERE;
    public static final String _8408_MSG = "the request is not a wrapper of the original request";
    public static int _8410;
    public static final Level _8410_LEVEL = Level.SEVERE;
    public static final String _8410_MSG = "the servlet root URL is malformed";
    public static int _8411;
    public static final Level _8411_LEVEL = Level.SEVERE;
    /**
     * Same shape as _8402 for JSPs; here {0} names the request that could not be serviced.
     */
    public static final String _8411_MSG = "failed to service the request {0}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_WebContainer8.class);
    }
}
