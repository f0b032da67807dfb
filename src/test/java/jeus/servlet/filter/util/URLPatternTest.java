/*
 * Checks how URLPattern matches prefix, extension and default patterns, and where a star may stand
 * in a valid pattern.
 */
package jeus.servlet.filter.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class URLPatternTest {

    @Test
    void prefixCoversTheDirectoryButNotASiblingWithTheSameStart() {
        assertTrue(URLPattern.matches("/admin/*", "/admin"));
        assertTrue(URLPattern.matches("/admin/*", "/admin/users/list"));
        assertFalse(URLPattern.matches("/admin/*", "/administrator"));
    }

    @Test
    void extensionLooksAtTheLastSegmentOnly() {
        assertTrue(URLPattern.matches("*.jsp", "/a/b/index.jsp"));
        // Only the last segment's extension counts, so .jsp in a directory name does not match.
        assertFalse(URLPattern.matches("*.jsp", "/a.jsp/index.html"));
        assertTrue(URLPattern.matches("/", "/anything"));
    }

    @Test
    void aStarOnlyEndsAPrefixPattern() {
        assertTrue(URLPattern.isValid("/a/*"));
        assertTrue(URLPattern.isValid("*.do"));
        // A pattern is invalid if more path follows the star, if the extension contains a slash,
        // or if it has neither a leading slash nor a star.
        assertFalse(URLPattern.isValid("/a/*.do"));
        assertFalse(URLPattern.isValid("*.d/o"));
        assertFalse(URLPattern.isValid("admin"));
    }
}
