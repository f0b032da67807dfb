package jeus.service.library;

/**
 * Thrown when a module refers to a shared library that is not installed in the version it asks for.
 */
public class LibraryNotFoundException extends Exception {

    public LibraryNotFoundException(String message) {
        super(message);
    }
}
