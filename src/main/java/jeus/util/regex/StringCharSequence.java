/*
 * Adapts a String to CharSequence by passing each call to it; subSequence wraps the substring
 * again, so a Matcher keeps reading this type.
 */
package jeus.util.regex;

/**
 * A String as the character sequence a {@link Matcher} reads.
 */
public class StringCharSequence implements CharSequence {
    private final String string;

    public StringCharSequence(String string) {
        this.string = string;
    }

    public int length() {
        return string.length();
    }

    public char charAt(int index) {
        return string.charAt(index);
    }

    /**
     * The indexes follow String.substring: start is included and end is not, and bounds outside
     * the string throw.
     */
    public CharSequence subSequence(int start, int end) {
        return new StringCharSequence(string.substring(start, end));
    }

    public String toString() {
        return string;
    }
}
