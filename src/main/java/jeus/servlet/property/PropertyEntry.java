package jeus.servlet.property;

/**
 * One web container option: its key, the scope it is set at, whether it is deprecated or shown
 * to users, a description, and (in each subclass) its typed value.
 */
public abstract class PropertyEntry implements Cloneable {

    public PropertyScope scope;
    public String key;
    public boolean deprecated;
    public boolean open;
    public String description;

    /**
     * Sets the value from its text form; text that does not parse leaves the value as it was.
     */
    public abstract void setStringValue(String value);

    public abstract Object getValueObject();

    /**
     * A copy of the entry, so that one set of options can be changed without touching another.
     */
    public PropertyEntry cloneEntry() {
        try {
            return (PropertyEntry) clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public String toString() {
        return key + "=" + getValueObject();
    }
}
