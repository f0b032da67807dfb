package jeus.servlet.property;

/**
 * A web container option whose value is a long.
 */
public class PropertyEntryLong extends PropertyEntry {

    public long value;

    public void setStringValue(String value) {
        if (value == null)
            return;
        try {
            this.value = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // not a number: the value stays as it was
        }
    }

    public Object getValueObject() {
        return Long.valueOf(value);
    }
}
