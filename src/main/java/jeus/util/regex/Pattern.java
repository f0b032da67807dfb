/*
 * Wraps a java.util.regex.Pattern; compile builds one, and matcher hands back a jeus Matcher
 * around the library's matcher over the input.
 */
package jeus.util.regex;

/**
 * A compiled regular expression (java.util.regex syntax).
 */
public final class Pattern {
    private final java.util.regex.Pattern pattern;

    private Pattern(java.util.regex.Pattern pattern) {
        this.pattern = pattern;
    }

    /**
     * A malformed regex makes the library throw PatternSyntaxException here.
     */
    public static Pattern compile(String regex) {
        return new Pattern(java.util.regex.Pattern.compile(regex));
    }

    public Matcher matcher(CharSequence input) {
        return new Matcher(pattern.matcher(input));
    }

    public String pattern() {
        return pattern.pattern();
    }
}
