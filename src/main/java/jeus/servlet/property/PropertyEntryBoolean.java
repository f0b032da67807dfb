/*
 * Holds one boolean option, set from text and given back as a Boolean.
 */
package jeus.servlet.property;

/**
 * A web container option whose value is a boolean.
 */
public class PropertyEntryBoolean extends PropertyEntry {

    public boolean value;

    public void setStringValue(String value) {
        if (value == null)
            return;
        String v = value.trim();
        // Only "true" or "false", in any case and trimmed, change the value; "yes" or "1" leave it
        // as it was.
        if (v.equalsIgnoreCase("true"))
            this.value = true;
        else if (v.equalsIgnoreCase("false"))
            this.value = false;
    }

    public Object getValueObject() {
        return Boolean.valueOf(value);
    }
}
