package jeus.servlet.property;

/**
 * A web container option whose value is a int.
 */
public class PropertyEntryInteger extends PropertyEntry {

    public int value;

    public void setStringValue(String value) {
        if (value == null)
            return;
        try {
            this.value = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // not a number: the value stays as it was
        }
    }

    public Object getValueObject() {
        return Integer.valueOf(value);
    }
}
