package jeus.util;

import java.io.IOException;

/**
 * Extracting or making a jar file failed. It is an IOException, so that it passes through the
 * jar writing code, which declares IOException.
 */
public class JarExtractorException extends IOException {
    public JarExtractorException(int code, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code), cause);
    }

    public JarExtractorException(int code, Object arg, Throwable cause) {
        super(ErrorMsgManager.getLocalizedString(code, arg), cause);
    }
}
