package jeus.xml.binding.util;

/**
 * Turns XML names into the Java names the binding classes use: "naming-server" becomes
 * "NamingServer" (or "namingServer").
 */
public class JavaNamer {

    /**
     * Each '-', '_' or '.' starts a new word whose first letter is upper-cased; the separators are
     * dropped. The first letter of the result is upper-cased when firstUpper is set, lower-cased
     * otherwise. Null gives null.
     */
    public static String convert(String xmlName, boolean firstUpper) {
        if (xmlName == null)
            return null;
        StringBuffer buf = new StringBuffer(xmlName.length());
        boolean upper = firstUpper;
        for (int i = 0; i < xmlName.length(); i++) {
            char c = xmlName.charAt(i);
            if (c == '-' || c == '_' || c == '.') {
                upper = true;
                continue;
            }
            if (buf.length() == 0)
                buf.append(firstUpper ? Character.toUpperCase(c) : Character.toLowerCase(c));
            else
                buf.append(upper ? Character.toUpperCase(c) : c);
            upper = false;
        }
        return buf.toString();
    }
}
