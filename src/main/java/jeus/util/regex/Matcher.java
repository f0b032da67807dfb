package jeus.util.regex;

/**
 * Matches a {@link Pattern} against a character sequence.
 */
public final class Matcher {
    private final java.util.regex.Matcher matcher;

    Matcher(java.util.regex.Matcher matcher) {
        this.matcher = matcher;
    }

    /** whether the whole input matches */
    public boolean matches() {
        return matcher.matches();
    }

    /** whether a further part of the input matches */
    public boolean find() {
        return matcher.find();
    }

    public int groupCount() {
        return matcher.groupCount();
    }

    /** the input the group of the last match took, or null */
    public String group(int group) {
        return matcher.group(group);
    }

    /** starts over on new input */
    public Matcher reset(CharSequence input) {
        matcher.reset(input);
        return this;
    }
}
