/*
 * Binds the instanceDetails element as a mixed list of overviewDoc, instanceParms and description
 * children, kept as JAXB wrappers in the order they appear in the XML.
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
@XmlType(name = "instanceDetails", propOrder = {"content"})
public class InstanceDetailsType {
    @XmlElementRefs({
            @XmlElementRef(name = "overviewDoc", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
            @XmlElementRef(name = "instanceParms", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
            @XmlElementRef(name = "description", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> content;

    
    // Creates the list on first call and returns the live field, so adding entries to it changes
    // what gets marshalled; each entry's element name, not its Java type, tells which child it is.
    public List<JAXBElement<?>> getContent() {
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
