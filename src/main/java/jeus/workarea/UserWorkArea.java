package jeus.workarea;

import java.io.Serializable;

/**
 * User context carried along a call chain. Entries are begun and completed as a stack on the
 * calling thread; each entry holds keyed values with a property mode.
 */
public interface UserWorkArea {

    void begin(String name);

    void complete() throws NoWorkAreaException, NotOriginatorException;

    String getName();

    String[] retrieveAllKeys();

    void set(String key, Serializable value)
        throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException;

    void set(String key, Serializable value, PropertyModeType mode)
        throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException;

    Serializable get(String key);

    PropertyModeType getMode(String key);

    void remove(String key) throws NoWorkAreaException, NotOriginatorException, PropertyReadOnlyException;
}
