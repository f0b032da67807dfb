/*
 * Drives XMLVersionConverter.processConversion with small 4.x inputs written to a JUnit temporary
 * directory, then reads back the target and checks chosen fragments. The document type is either
 * found by name through findingType or taken from a constant. The servlet type works on a whole
 * war, using a WorkingSpace directory beside it. The last test checks that
 * ConsolToolUtil.checkContinue reads its answer from System.in.
 */
package jeus.tool.converter.version;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.tool.converter.common.ConsolToolUtil;
import jeus.util.JeusException;

class XMLVersionConverterTest {
    @TempDir
    File dir;

    private static final String NS = "http://www.tmaxsoft.com/xml/ns/jeus";

    /** xmlconverter jms_main: a 4.x JMS main document becomes a 5.0 jms-server document. */
    @Test
    void convertsJmsMainDocument() throws Exception {
        File src = new File(dir, "node1_jms_main.xml");
        Files.writeString(src.toPath(), "<?xml version=\"1.0\"?>\n<jms-server><port>9800</port>"
                + "<destination><type>queue</type><name>Q1</name><export-name>jms/Q1</export-name></destination>"
                + "</jms-server>");
        // The target's directory, out, does not exist yet, so the test passes only if the
        // conversion creates it.
        File target = new File(dir, "out/JMSMain.xml");

        XMLVersionConverter.processConversion(XMLVersionConverter.findingType("JMS_MAIN"), src.getPath(), target.getPath());

        String out = Files.readString(target.toPath());
        assertTrue(out.contains("xmlns=\"" + NS + "\""), out);
        assertTrue(out.contains("<server-url>tcp://127.0.0.1:9800</server-url>"), out);
        assertTrue(out.contains("<export-name>jms/Q1</export-name>"), out);
    }

    /** A 4.x JMS main with an access log and a 4.x jeus-ejb-dd with CSI settings and an MDB convert. */
    @Test
    void convertsAccessLogAndSecurityInterop() throws Exception {
        File jms = new File(dir, "JMSMain.xml");
        Files.writeString(jms.toPath(), "<jms-server><port>9800</port>"
                + "<access-log><level>notice</level><target>stdout</target></access-log></jms-server>");
        File jmsOut = new File(dir, "out/JMSMain.xml");
        XMLVersionConverter.processConversion(XMLVersionConverter.JMS_MAIN, jms.getPath(), jmsOut.getPath());
        String out = Files.readString(jmsOut.toPath());
        // The access-log level notice comes out upper-cased, as NOTICE.
        assertTrue(out.contains("<level>NOTICE</level>"), out);

        File dd = new File(dir, "jeus-ejb-dd.xml");
        Files.writeString(dd.toPath(), "<jeus-ejb-dd><module-info/><beanlist>"
                + "<stateless><ejb-name>Hello</ejb-name><export-name>hello</export-name>"
                + "<security-interop><integrity-confidentiality>Supports</integrity-confidentiality>"
                + "<client-auth>Requires</client-auth></security-interop></stateless>"
                + "<message-driven><ejb-name>Mdb</ejb-name><destination>Q1</destination>"
                + "<ack-mode>Dups-ok-acknowledge</ack-mode><durable>NonDurable</durable></message-driven>"
                + "</beanlist></jeus-ejb-dd>");
        File ddOut = new File(dir, "out/jeus-ejb-dd.xml");
        XMLVersionConverter.processConversion(XMLVersionConverter.JEUS_EJB_DD, dd.getPath(), ddOut.getPath());
        out = Files.readString(ddOut.toPath());
        assertTrue(out.contains("<integrity-confidentiality>Supports</integrity-confidentiality>"), out);
        assertTrue(out.contains("<client-auth>Requires</client-auth>"), out);
        // The input has no trust-in-client, so the converted file is expected to carry
        // NotSupported for it.
        assertTrue(out.contains("<trust-in-client>NotSupported</trust-in-client>"), out);
        assertTrue(out.contains("<ack-mode>Dups-ok-acknowledge</ack-mode>"), out);
    }

    /** A 4.x jeus-client-dd with a res-ref but no ejb-ref converts, and no empty ejb-ref is written. */
    @Test
    void convertsClientDDWithoutEjbRef() throws Exception {
        File dd = new File(dir, "jeus-client-dd.xml");
        Files.writeString(dd.toPath(), "<jeus-client-dd><res-ref><jndi-info><ref-name>jdbc/db</ref-name>"
                + "<export-name>db</export-name></jndi-info></res-ref></jeus-client-dd>");
        File out = new File(dir, "out/jeus-client-dd.xml");

        XMLVersionConverter.processConversion(XMLVersionConverter.JEUS_CLIENT_DD, dd.getPath(), out.getPath());

        String xml = Files.readString(out.toPath());
        assertTrue(xml.contains("<export-name>db</export-name>"), xml);
        // The substring ejb-ref must not appear anywhere in the output, not even as an empty
        // element.
        assertFalse(xml.contains("ejb-ref"), xml);
    }

    /** A 4.x CMP bean's jeus-query entries are kept as jeus-query, with their method and JEUS-QL. */
    @Test
    void keepsJeusQueryOfCmpBean() throws Exception {
        File dd = new File(dir, "jeus-ejb-dd.xml");
        Files.writeString(dd.toPath(), "<jeus-ejb-dd><module-info/><beanlist>"
                + "<container-managed><ejb-name>Emp</ejb-name><export-name>emp</export-name><schema-info>"
                + "<jeus-query><query-method><method-name>findByName</method-name><method-params>"
                + "<method-param>java.lang.String</method-param></method-params></query-method>"
                + "<jeus-ql>SELECT OBJECT(e) FROM Emp e WHERE e.name = ?1</jeus-ql></jeus-query>"
                + "<db-vendor>oracle</db-vendor><data-source-name>ds</data-source-name>"
                + "</schema-info></container-managed></beanlist></jeus-ejb-dd>");
        File out = new File(dir, "out/jeus-ejb-dd.xml");

        XMLVersionConverter.processConversion(XMLVersionConverter.JEUS_EJB_DD, dd.getPath(), out.getPath());

        String xml = Files.readString(out.toPath());
        assertTrue(xml.contains("<jeus-query>"), xml);
        assertTrue(xml.contains("<method-name>findByName</method-name>"), xml);
        assertTrue(xml.contains("<method-param>java.lang.String</method-param>"), xml);
    }

    /** A 4.x bean's home idempotent methods stay home idempotent methods. */
    @Test
    void keepsHomeIdempotentMethods() throws Exception {
        File dd = new File(dir, "jeus-ejb-dd.xml");
        Files.writeString(dd.toPath(), "<jeus-ejb-dd><module-info/><beanlist>"
                + "<stateless><ejb-name>Hello</ejb-name><export-name>hello</export-name><clustering>"
                + "<ejb-home-idempotent-method>create()</ejb-home-idempotent-method></clustering></stateless>"
                + "</beanlist></jeus-ejb-dd>");
        File out = new File(dir, "out/jeus-ejb-dd.xml");

        XMLVersionConverter.processConversion(XMLVersionConverter.JEUS_EJB_DD, dd.getPath(), out.getPath());

        String xml = Files.readString(out.toPath());
        assertTrue(xml.contains("<ejb-home-idempotent-method>"), xml);
        // The method stays in the home set and is not moved to the remote one.
        assertFalse(xml.contains("<ejb-remote-idempotent-method>"), xml);
    }

    /** xmlconverter servlet: a war is unpacked beside it, its entries kept, and packed again into the target. */
    @Test
    void convertsWebModule() throws Exception {
        File war = new File(dir, "shop.war");
        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(war))) {
            jos.putNextEntry(new ZipEntry("WEB-INF/jeus-web-dd.xml"));
            jos.write("<jeus-web-dd><context-path>/shop</context-path></jeus-web-dd>".getBytes());
            jos.putNextEntry(new ZipEntry("WEB-INF/classes/a/Shop.class"));
            // Arbitrary bytes, compared byte for byte below to show that entries other than the
            // descriptor are copied unchanged.
            jos.write(new byte[] {1, 2, 3});
        }
        // For SERVLET the target is a directory, and the converted war keeps the source file's
        // name inside it.
        File outDir = new File(dir, "converted");

        XMLVersionConverter.processConversion(XMLVersionConverter.SERVLET, war.getPath(), outDir.getPath());

        File converted = new File(outDir, "shop.war");
        assertTrue(converted.isFile());
        // The WorkingSpace directory beside the source war is gone once the conversion finishes.
        assertFalse(new File(dir, "WorkingSpace").exists());
        try (JarFile jf = new JarFile(converted)) {
            assertArrayEquals(new byte[] {1, 2, 3}, jf.getInputStream(jf.getEntry("WEB-INF/classes/a/Shop.class")).readAllBytes());
            String dd = new String(jf.getInputStream(jf.getEntry("WEB-INF/jeus-web-dd.xml")).readAllBytes());
            assertTrue(dd.contains("<context-path>/shop</context-path>"), dd);
        }
        // the target exists now: a second conversion refuses to overwrite it
        XMLVersionConverter.processConversion(XMLVersionConverter.SERVLET, war.getPath(), outDir.getPath());
        // The second run into the existing target returns without throwing, and the source war is
        // still in place.
        assertTrue(war.isFile());
    }

    /** A working space left from an earlier run is emptied first: its files do not get into the converted war. */
    @Test
    void staleWorkingSpaceIsNotPacked() throws Exception {
        File war = new File(dir, "shop.war");
        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(war))) {
            jos.putNextEntry(new ZipEntry("WEB-INF/jeus-web-dd.xml"));
            jos.write("<jeus-web-dd><context-path>/shop</context-path></jeus-web-dd>".getBytes());
        }
        // A file planted in WorkingSpace before the run. The conversion must empty that directory,
        // so it is not packed.
        File stale = new File(dir, "WorkingSpace/old/Stale.class");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[] {9});
        File outDir = new File(dir, "converted");

        XMLVersionConverter.processConversion(XMLVersionConverter.SERVLET, war.getPath(), outDir.getPath());

        try (JarFile jf = new JarFile(new File(outDir, "shop.war"))) {
            assertNotNull(jf.getEntry("WEB-INF/jeus-web-dd.xml"));
            assertNull(jf.getEntry("old/Stale.class"));
        }
    }

    /** A document type without converter, and a missing source, write nothing. */
    @Test
    void unconvertibleInputWritesNothing() throws Exception {
        File src = new File(dir, "JEUSMain.xml");
        Files.writeString(src.toPath(), "<jeus-system/>");
        File target = new File(dir, "out.xml");
        // jeus_main resolves to a type with no converter, and none.xml does not exist. Neither
        // call may create out.xml.
        XMLVersionConverter.processConversion(XMLVersionConverter.findingType("jeus_main"), src.getPath(), target.getPath());
        XMLVersionConverter.processConversion(XMLVersionConverter.JMS_MAIN, new File(dir, "none.xml").getPath(), target.getPath());
        assertFalse(target.exists());
    }

    /** The conversion asks first; anything but yes stops it. */
    @Test
    void confirmationRefused() throws Exception {
        // System.in is replaced with canned answers, and the original is restored in finally so
        // that later tests read the real stream.
        InputStream in = System.in;
        try {
            System.setIn(new ByteArrayInputStream("n\n".getBytes()));
            // "n" is refused with JeusException, while "Yes" with a capital letter is accepted and
            // returns normally.
            assertThrows(JeusException.class, ConsolToolUtil::checkContinue);
            System.setIn(new ByteArrayInputStream("Yes\n".getBytes()));
            ConsolToolUtil.checkContinue();
        } finally {
            System.setIn(in);
        }
    }
}
