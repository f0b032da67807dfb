/*
 * JAXB binding for hostingRedirector, an element with no content whose only data is the required
 * bindingKey attribute.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hostingRedirector")
public class HostingRedirectorType {

    /**
     * No propOrder is given because the type has no child elements.
     */
    @XmlAttribute(required = true)
    protected String bindingKey;

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String value) {
        this.bindingKey = value;
    }

}
