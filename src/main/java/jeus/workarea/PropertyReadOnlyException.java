package jeus.workarea;

/**
 * Thrown when the property is READ_ONLY.
 */
public class PropertyReadOnlyException extends Exception {

    public PropertyReadOnlyException(String message) {
        super(message);
    }
}
