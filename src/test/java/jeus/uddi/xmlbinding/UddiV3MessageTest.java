/*
 * Builds a UDDI v3 find_business request through the generated ObjectFactory and marshals it with
 * the context of the v3 datatype package. It checks that the XML carries the v3 namespace and the
 * element name, then unmarshals the same text and checks that each field set comes back unchanged.
 */
package jeus.uddi.xmlbinding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;

import jeus.uddi.xmlbinding.v3.datatype.FindBusinessType;
import jeus.uddi.xmlbinding.v3.datatype.FindQualifiersType;
import jeus.uddi.xmlbinding.v3.datatype.NameType;
import jeus.uddi.xmlbinding.v3.datatype.ObjectFactory;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.Test;

class UddiV3MessageTest {

    @Test
    void findBusinessMarshalsInTheV3NamespaceAndReadsBack() throws Exception {
        ObjectFactory of = new ObjectFactory();
        FindBusinessType find = of.createFindBusinessType();
        NameType name = of.createNameType();
        name.setValue("Petition%");
        name.setLang("ko");
        find.getName().add(name);
        FindQualifiersType qualifiers = of.createFindQualifiersType();
        qualifiers.getFindQualifier().add("approximateMatch");
        find.setFindQualifiers(qualifiers);
        find.setMaxRows(10);

        JAXBContext jc = JAXBContextFactory.getContext("jeus.uddi.xmlbinding.v3.datatype");
        StringWriter out = new StringWriter();
        // The type alone carries no element name, so createFindBusiness wraps it in a JAXBElement
        // before it is marshalled.
        jc.createMarshaller().marshal(of.createFindBusiness(find), out);
        String xml = out.toString();
        assertTrue(xml.contains("urn:uddi-org:api_v3") && xml.contains("find_business"), xml);

        Object read = jc.createUnmarshaller().unmarshal(new StringReader(xml));
        // Unmarshalling gives back the JAXBElement wrapper, so its value is taken out before the
        // cast to the type.
        FindBusinessType again = (FindBusinessType) ((JAXBElement<?>) read).getValue();
        assertEquals("Petition%", again.getName().get(0).getValue());
        assertEquals("ko", again.getName().get(0).getLang());
        assertEquals("approximateMatch", again.getFindQualifiers().getFindQualifier().get(0));
        // getMaxRows returns an Integer, so the expected value is boxed and assertEquals compares
        // two objects.
        assertEquals(Integer.valueOf(10), again.getMaxRows());
    }
}
