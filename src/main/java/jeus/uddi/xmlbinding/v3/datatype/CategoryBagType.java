/*
 * Binds a category bag whose single content list holds keyed references and keyed reference groups
 * in any mix, each wrapped in a JAXBElement whose element name in the UDDI v3 API namespace says
 * which kind it is.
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
@XmlType(name = "categoryBag", propOrder = {"content"})
public class CategoryBagType {

    @XmlElementRefs({
            @XmlElementRef(name = "keyedReferenceGroup", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class),
            @XmlElementRef(name = "keyedReference", namespace = "urn:uddi-org:api_v3", type = JAXBElement.class)})
    protected List<JAXBElement<?>> content;

    public List<JAXBElement<?>> getContent() {
        // Created on first access. Callers add JAXBElement entries to the returned list, and their
        // list order is the order in which they are written.
        if (content == null) {
            content = new ArrayList<JAXBElement<?>>();
        }
        return this.content;
    }
}
