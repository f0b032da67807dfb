/*
 * Binds overviewDoc as a mixed, ordered list of overviewURL and description children wrapped in
 * JAXB elements.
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
@XmlType(name = "overviewDoc", propOrder = {"content"})
public class OverviewDocType {
    // Because the list holds wildcard wrappers, a caller must check each entry's element name and
    // cast its value to read it.
    @XmlElementRefs({
            @XmlElementRef(name = "overviewURL", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
            @XmlElementRef(name = "description", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> content;

    
    // Creates the list lazily and hands back the live field, so additions show up in marshalled
    // output.
    public List<JAXBElement<?>> getContent() {
        if (content == null) {
            content = new ArrayList<>();
        }
        return this.content;
    }

}
