/*
 * Binds keysOwned as an ordered list of toKey and fromKey string elements held in JAXB wrappers.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "keysOwned", propOrder = {"content"})
public class KeysOwnedType {
    // Both names feed one list, so the order of entries is the order they appear in the XML, and a
    // caller tells them apart by the wrapper's element name.
    @XmlElementRefs({
            @XmlElementRef(name = "toKey", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
            @XmlElementRef(name = "fromKey", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)
    })
    protected List<JAXBElement<String>> content;

    
    // Lazily creates the list and returns it live, so entries added here are what gets marshalled.
    public List<JAXBElement<String>> getContent() {
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
