package jeus.xml.util;

/**
 * A descriptor element that is not where its schema allows it, found when elements are put in
 * their schema order.
 */
public class ElementException extends Exception {

    public ElementException(String message) {
        super(message);
    }
}
