package jeus.security.base;

import java.util.Enumeration;

/** What is made from named string properties, e.g. a credential factory from what a repository stored. */
public interface PropertyHolder {
    void setProperty(String key, String value);

    String getProperty(String key);

    /** the names of the properties set */
    Enumeration propertyNames();
}
