/*
 * Checks how JspPropertyMapper turns the jsp-property-group entries of a parsed web.xml into the
 * JspProperty for one JSP. BindingHelper parses each descriptor from an in-memory string into a
 * WebAppType, and the mapper is built from that. getJspProperty takes the context-relative path
 * and a full path.
 */
package jeus.servlet.jsp;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.xml.binding.BindingHelper;
import jeus.xml.binding.j2ee.WebAppType;

import org.junit.jupiter.api.Test;

class JspPropertyMapperTest {

    private static final String WEB_XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\">\n"
            + " <jsp-config>\n"
            + "  <jsp-property-group><url-pattern>*.jsp</url-pattern>"
            + "<page-encoding>UTF-8</page-encoding><include-prelude>/WEB-INF/top.jspf</include-prelude></jsp-property-group>\n"
            + "  <jsp-property-group><url-pattern>/legacy/*</url-pattern>"
            + "<el-ignored>true</el-ignored><page-encoding>EUC-KR</page-encoding></jsp-property-group>\n"
            + "  <jsp-property-group><url-pattern>/legacy/raw.jsp</url-pattern>"
            + "<scripting-invalid>true</scripting-invalid><is-xml>true</is-xml></jsp-property-group>\n"
            + " </jsp-config>\n"
            + "</web-app>\n";

    /** W5: jsp-config property groups of web.xml decide how each JSP is translated. */
    @Test
    void propertyGroupsApplyByExactPrefixThenExtension() throws Exception {
        WebAppType webApp = (WebAppType) BindingHelper.getDescriptor(
                new ByteArrayInputStream(WEB_XML.getBytes(StandardCharsets.UTF_8)), new WebDeploymentDescriptorFile(), null);
        JspPropertyMapper mapper = new JspPropertyMapper(webApp);
        assertEquals(3, mapper.getPropertyGroups().size());

        // Only *.jsp matches, so the page encoding and the single prelude come from that group,
        // and el-ignored keeps its default false.
        JspProperty plain = mapper.getJspProperty("/shop/list.jsp", "/app/shop/list.jsp");
        assertEquals("UTF-8", plain.getPageEncoding());
        assertFalse(plain.isElIgnored());
        assertEquals(1, plain.getIncludePrelude().size());

        JspProperty legacy = mapper.getJspProperty("/legacy/old.jsp", "/app/legacy/old.jsp");
        assertTrue(legacy.isElIgnored());
        assertEquals("EUC-KR", legacy.getPageEncoding());

        JspProperty raw = mapper.getJspProperty("/legacy/raw.jsp", "/app/legacy/raw.jsp");
        assertTrue(raw.isScriptingInvalid());
        assertTrue(raw.isXml());
        assertFalse(raw.isElIgnored(), "only the best match sets el-ignored");

        // No group covers .jspx, yet the page is still treated as XML from its extension alone,
        // with the full path's extension in upper case.
        JspProperty doc = mapper.getJspProperty("/a/page.jspx", "/app/a/page.JSPX");
        assertTrue(doc.isXml());
    }

    @Test
    void aGroupMatchedByTwoOfItsPatternsGivesItsPreludeOnce() throws Exception {
        // One group lists two patterns, and both match /inc/a.jsp.
        String xml = "<web-app xmlns=\"http://java.sun.com/xml/ns/javaee\" version=\"2.5\"><jsp-config><jsp-property-group>"
                + "<url-pattern>/inc/*</url-pattern><url-pattern>*.jsp</url-pattern><include-prelude>/top.jspf</include-prelude>"
                + "</jsp-property-group></jsp-config></web-app>";
        WebAppType webApp = (WebAppType) BindingHelper.getDescriptor(
                new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), new WebDeploymentDescriptorFile(), null);
        // The prelude is added once per group, not once per matching pattern, so the size is 1.
        assertEquals(1, new JspPropertyMapper(webApp).getJspProperty("/inc/a.jsp", "/app/inc/a.jsp").getIncludePrelude().size());
    }
}
