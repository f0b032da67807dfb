/*
 * Checks RequestUtil's path normalisation and how it cuts a charset parameter out of a content
 * type.
 */
package jeus.servlet.engine;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RequestUtilTest {

    @Test
    void dotDotNeverClimbsAboveTheRoot() {
        assertEquals("/a/c.jsp", RequestUtil.removeDotDot("/a/./b/../c.jsp"));
        // Leading .. segments that would go above / are dropped, which leaves /etc/passwd.
        assertEquals("/etc/passwd", RequestUtil.removeDotDot("/../../etc/passwd"));
        assertEquals("/a/", RequestUtil.removeDotDot("/a//b/.."));
    }

    @Test
    void charsetIsCutFromTheContentType() {
        assertEquals("UTF-8", RequestUtil.getCharsetFromContentType("text/html; Charset=\"UTF-8\""));
        assertNull(RequestUtil.getCharsetFromContentType("text/html"));
        // The charset parameter is removed along with its spaces, and the remaining parameters are
        // rejoined without the space after the semicolon.
        assertEquals("text/html;level=1",
                RequestUtil.getContentTypeWithoutCharset("text/html; charset=EUC-KR; level=1"));
    }
}
