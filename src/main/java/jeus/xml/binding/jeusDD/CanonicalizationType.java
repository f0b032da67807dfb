/*
 * Binds the canonicalizationType schema enumeration to Java. Each constant carries one W3C XML
 * canonicalization algorithm URI: exclusive or inclusive, with or without comments. JAXB maps
 * between that URI text and the constant through the XmlEnumValue annotations.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "canonicalizationType")
@XmlEnum
public enum CanonicalizationType {

    @XmlEnumValue("http://www.w3.org/2001/10/xml-exc-c14n#")
    HTTP_WWW_W3_ORG_2001_10_XML_EXC_C14N("http://www.w3.org/2001/10/xml-exc-c14n#"),
    @XmlEnumValue("http://www.w3.org/2001/10/xml-exc-c14n#WithComments")
    HTTP_WWW_W3_ORG_2001_10_XML_EXC_C14N_WITH_COMMENTS("http://www.w3.org/2001/10/xml-exc-c14n#WithComments"),
    @XmlEnumValue("http://www.w3.org/TR/2001/REC-xml-c14n-20010315")
    HTTP_WWW_W3_ORG_TR_2001_REC_XML_C14N_20010315("http://www.w3.org/TR/2001/REC-xml-c14n-20010315"),
    @XmlEnumValue("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments")
    HTTP_WWW_W3_ORG_TR_2001_REC_XML_C14N_20010315_WITH_COMMENTS("http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments");
    /**
     * Holds the exact URI string, including any #WithComments fragment. value() returns it and
     * fromValue compares against it, so the two round-trip for every constant.
     */
    private final String value;

    CanonicalizationType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the exact XML value; any other value, or null, throws IllegalArgumentException.
     */
    public static CanonicalizationType fromValue(String v) {
        for (CanonicalizationType c: CanonicalizationType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
