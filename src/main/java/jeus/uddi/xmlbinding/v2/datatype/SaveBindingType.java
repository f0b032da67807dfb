/*
 * JAXB binding for the save_binding request: an authInfo element, then one bindingTemplate element
 * per list entry, plus a required generic attribute. The template list has no setter and is filled
 * through its getter.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_binding", propOrder = {"authInfo", "bindingTemplate"})
public class SaveBindingType {

    @XmlElement(required = true)
    protected String authInfo;
    // Starts as an empty Vector, so a new instance marshals with no bindingTemplate elements.
    @XmlElement(required = true)
    protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();
    @XmlAttribute(required = true)
    protected String generic;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Rebuilds the list if it is null, and returns the same instance on each later call.
    public List<BindingTemplateType> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new Vector<BindingTemplateType>();
        }
        return this.bindingTemplate;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

}
