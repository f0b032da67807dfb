/*
 * Binds an element whose only content is a required bindingKey attribute, read and written through
 * a plain getter and setter.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "hostingRedirector")
public class HostingRedirectorType {

    @XmlAttribute(required = true)
    protected String bindingKey;

    public String getBindingKey() {
        return bindingKey;
    }

    public void setBindingKey(String value) {
        this.bindingKey = value;
    }
}
