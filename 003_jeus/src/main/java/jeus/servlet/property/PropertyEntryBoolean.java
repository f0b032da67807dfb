package jeus.servlet.property;

/**
 * A web container option whose value is a boolean.
 */
public class PropertyEntryBoolean extends PropertyEntry {

    public boolean value;

    public void setStringValue(String value) {
        if (value == null)
            return;
        this.value = Boolean.valueOf(value.trim()).booleanValue();
    }

    public Object getValueObject() {
        return Boolean.valueOf(value);
    }
}
