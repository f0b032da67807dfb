package jeus.security.container.web;

import java.util.Iterator;

/**
 * class <code>URLPattern</code> deals with and represents a J2EE URL pattern.
 */
public class URLPattern {
    /**
     * A String representation of the URL pattern.
     */
    private String thePattern;

    /**
     * The constructor for a <code>String</code> representation of the URL pattern.
     */
    public URLPattern(String pattern) {
        thePattern = pattern;
    }

    /**
     * This method returns this pattern followed by all qualifying patterns from the supplied iterator, joined by ':'
     * characters.
     * 
     * @param patts The supplying iterator object.
     * @return The qualified pattern string.
     */
    public String getQualifiedPattern(Iterator patts) {
        StringBuffer buf = new StringBuffer();

        buf.append(getCompletePattern());

        // An exact pattern gets no qualifiers, and a null iterator gives only the pattern itself.
        if (patts != null && !isExactPattern()) {
            if (isPathPrefixPattern()) {
                while (patts.hasNext()) {
                    URLPattern pattern = (URLPattern) patts.next();

                    if (pattern != null
                            && ((pattern.isPathPrefixPattern() && !this.equals(pattern) && pattern.matches(this)) || (pattern
                                    .isExactPattern() && pattern.matches(this)))) {
                        buf.append(":");
                        buf.append(pattern.getCompletePattern());
                    }
                }
            } else if (isExtensionPattern()) {
                while (patts.hasNext()) {
                    URLPattern pattern = (URLPattern) patts.next();

                    if (pattern != null
                            && (pattern.isPathPrefixPattern() || (pattern.isExactPattern() && pattern.matches(this)))) {
                        buf.append(":");
                        buf.append(pattern.getCompletePattern());
                    }
                }
            } else if (isDefaultPattern()) {
                while (patts.hasNext()) {
                    URLPattern pattern = (URLPattern) patts.next();

                    // Every non-default pattern qualifies the default pattern, extension patterns
                    // included.
                    if (pattern != null && !pattern.isDefaultPattern()) {
                        buf.append(":");
                        buf.append(pattern.getCompletePattern());
                    }
                }
            }
        }

        return buf.toString();
    }

    /**
     * This method returns the underlying pattern unmodified.
     * 
     * @return The underlying pattern String.
     */
    public String getCompletePattern() {
        return thePattern;
    }

    /**
     * This method returns the underlying pattern without the leading '*' of an extension pattern or the trailing '/*'
     * of a path prefix pattern.
     * 
     * @return The underlying pattern String in a trimmed form.
     */
    public String getTrimmedPattern() {
        if (isPathPrefixPattern()) {
            return thePattern.substring(0, thePattern.length() - 2);
        } else if (isExtensionPattern()) {
            return thePattern.substring(1);
        }

        return thePattern;
    }

    /**
     * This method checks the underlying pattern for a trailing '/*'.
     * 
     * @return <code>true</code> if it ends with <code>/*</code>, else <code>false</code>.
     */
    public boolean isPathPrefixPattern() {
        return (thePattern != null && thePattern.endsWith("/*"));
    }

    /**
     * This method checks the underlying pattern for an exact pattern.
     * 
     * @return <code>true</code> if it is not a prefix, extension or default pattern and starts with '/', else
     *         <code>false</code>.
     */
    public boolean isExactPattern() {
        // A pattern such as "/a/" is an exact pattern, so getQualifiedPattern adds no
        // qualifiers to it.
        return (thePattern != null && !isPathPrefixPattern() && !isExtensionPattern() && !isDefaultPattern()
                && thePattern.startsWith("/"));
    }

    /**
     * This method checks the underlying pattern for a leading '*.'.
     * 
     * @return <code>true</code> if the underlying pattern starts with '*.'.
     */
    public boolean isExtensionPattern() {
        return (thePattern != null && thePattern.startsWith("*."));
    }

    /**
     * This method checks the underlying pattern for the default '/' pattern.
     * 
     * @return <code>true</code> if the underlying pattern is exactly '/', else <code>false</code>.
     */
    public boolean isDefaultPattern() {
        return (thePattern != null && thePattern.equals("/"));
    }

    /**
     * This method checks if this pattern and the supplied other pattern are equal or one of them contains the other.
     * 
     * @param otherPattern The pattern to match against this pattern.
     * @return <code>true</code> if the patterns are equal or one contains the other. Else <code>false</code>.
     */
    public boolean matches(URLPattern otherPattern) {
        return doMatches(otherPattern, true);
    }

    /**
     * The method implementing all matching rules underlying the public containment check method.
     * 
     * @param otherPattern The pattern to match against this pattern.
     * @param testOtherDirection If <code>true</code> the match is performed in both directions.
     * @return <code>true</code> if otherPattern is equal or matching this pattern. Else <code>false</code>.
     */
    private boolean doMatches(URLPattern otherPattern, boolean testOtherDirection) {
        // null pattern are fully equivalent if both are null
        if ((otherPattern == null) && (thePattern == null)) {
            return true;
        }

        // if a comparing pattern is null and another one is not, they cannot be equivalent
        if ((otherPattern == null) || (thePattern == null)) {
            return false;
        }

        // check if both patterns are equivalent
        if (equals(otherPattern)) {
            return true;
        }

        // the universe pattern matches all other patterns
        if (thePattern.equals("/*") || isDefaultPattern()) {
            return true;
        }

        // check if this pattern is a pathprefix and is contained in the other one
        try {
            if (isPathPrefixPattern() && otherPattern.thePattern.startsWith(getTrimmedPattern())) {
                int plainLength = getTrimmedPattern().length();

                if (otherPattern.thePattern.length() <= plainLength) {
                    return true;
                }

                if (otherPattern.thePattern.charAt(plainLength) == '/') {
                    return true;
                }
            }
        } catch (IndexOutOfBoundsException ioobe) {
        }

        // check if this pattern is an extension and is contained in the other one
        if (isExtensionPattern() && otherPattern.thePattern.endsWith(getTrimmedPattern())) {
            return true;
        }

        // The other pattern could be a container including this pattern
        if (testOtherDirection) {
            return otherPattern.doMatches(this, false);
        }

        return false;
    }

    /**
     * Compares two URL patterns.
     * 
     * @param anotherObject The other object used to match the URLPattern
     */
    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject)
            return true;

        if (anotherObject == null)
            return false;

        if (anotherObject instanceof URLPattern) {
            // equals and hashCode need a non-null pattern; doMatches handles null before it calls
            // equals.
            return thePattern.equals(((URLPattern) anotherObject).thePattern);
        }

        return false;
    }

    /**
     * Computes the hash code of the underlying pattern.
     */
    @Override
    public int hashCode() {
        return thePattern.hashCode();
    }
}
