/*
 * Feeds HttpServletRequestImpl one stream that holds a form POST followed by a second request. It
 * checks the parsed values, then reuses the same object for the next request on that stream.
 */
package jeus.servlet.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

class HttpServletRequestImplTest {

    @Test
    void formPostIsParsedAndTheNextRequestOnTheConnectionIsKept() throws Exception {
        String body = "x=2&x=3&name=a%20b";
        String raw = "POST /cart;jsessionid=u1?x=1 HTTP/1.1\r\nHost: shop:8088\r\n"
                + "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: " + body.length()
                + "\r\nCookie: $Version=1; JSESSIONID=\"s1\"\r\n\r\n" + body + "GET /next HTTP/1.0\r\n\r\n";
        InputStream in = new ByteArrayInputStream(raw.getBytes("ISO-8859-1"));
        HttpServletRequestImpl request = new HttpServletRequestImpl(null, null);

        // parseRequest returns the body length here, 18 bytes for x=2&x=3&name=a%20b. It returns 0
        // for a GET without a body and -1 once the stream is exhausted.
        assertEquals(body.length(), request.parseRequest(in));
        assertEquals("/cart;jsessionid=u1", request.getRequestURI());
        assertEquals("shop", request.getServerName());
        assertEquals(8088, request.getServerPort());
        // The session id comes from the quoted cookie value as s1, past the $Version attribute,
        // while the path parameter jsessionid=u1 stays in the URI.
        assertEquals("s1", request.getRequestedSessionId());
        // Query values come before body values: x=1 from the URI, then 2 and 3 from the form.
        assertArrayEquals(new String[] {"1", "2", "3"}, request.getParameterValues("x"));
        assertEquals("a b", request.getParameter("name"));

        // finish and clearing reset the object, so the bytes left after the body are read as the
        // next request.
        request.finish();
        request.clearing();
        assertEquals(0, request.parseRequest(in));
        assertEquals("/next", request.getRequestURI());
        assertEquals(HttpServletRequestImpl.HTTP_10, request.getProtocolInt());
        assertEquals(-1, request.parseRequest(in));
    }
}
