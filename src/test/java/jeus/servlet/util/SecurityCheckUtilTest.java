/*
 * Checks that isUriWithWebInf finds WEB-INF as a URI's first segment despite case, dot-dot, a
 * trailing dot or backslashes. It finds META-INF only when the second argument is true.
 */
package jeus.servlet.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SecurityCheckUtilTest {

    @Test
    void webInfIsFoundWhateverTheSpellingOfThePath() {
        assertTrue(SecurityCheckUtil.isUriWithWebInf("/WEB-INF/web.xml", true));
        assertTrue(SecurityCheckUtil.isUriWithWebInf("/img/../web-inf/classes/A.class", true));
        assertTrue(SecurityCheckUtil.isUriWithWebInf("\\WEB-INF.\\web.xml", true));
        assertTrue(SecurityCheckUtil.isUriWithWebInf("/META-INF/MANIFEST.MF", true));
        assertFalse(SecurityCheckUtil.isUriWithWebInf("/META-INF/MANIFEST.MF", false));
        // WEB-INF below the first segment does not count, and neither does a longer name such as
        // WEB-INFO.
        assertFalse(SecurityCheckUtil.isUriWithWebInf("/docs/WEB-INF/x", true));
        assertFalse(SecurityCheckUtil.isUriWithWebInf("/WEB-INFO/x", true));
    }
}
