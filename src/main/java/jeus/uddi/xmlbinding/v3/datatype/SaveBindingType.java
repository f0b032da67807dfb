/*
 * Models a save_binding request: an optional authInfo string followed by the BindingTemplateType
 * entries to save, marshalled in that order.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for save_binding complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "save_binding", propOrder = {"authInfo", "bindingTemplate"})
public class SaveBindingType {

    protected String authInfo;
    @XmlElement(required = true)
    protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Returns the uncopied list so callers add the templates to send. If the field was nulled, an
    // empty Vector takes its place first and is kept.
    public List<BindingTemplateType> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new Vector<BindingTemplateType>();
        }
        return this.bindingTemplate;
    }

}
