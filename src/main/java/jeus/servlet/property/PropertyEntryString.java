package jeus.servlet.property;

/**
 * A web container option whose value is a String.
 */
public class PropertyEntryString extends PropertyEntry {

    public String value;

    public void setStringValue(String value) {
        if (value == null)
            return;
        this.value = value;
    }

    public Object getValueObject() {
        return value;
    }
}
