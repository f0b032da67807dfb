package jeus.util;

/**
 * Extracting or making a jar file failed.
 */
public class JarExtractorException extends JeusException {
    public JarExtractorException(int code, Throwable cause) {
        super(code, cause);
    }

    public JarExtractorException(int code, Object arg, Throwable cause) {
        super(code, arg, cause);
    }
}
