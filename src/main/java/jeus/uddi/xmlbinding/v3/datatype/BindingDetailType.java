/*
 * Binds bindingDetail as an optional listDescription followed by any number of bindingTemplate
 * elements, with an optional truncated attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingDetail", propOrder = {
    "listDescription",
    "bindingTemplate"
})
public class BindingDetailType {

    protected ListDescriptionType listDescription;
    protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();
    // A Boolean object, so isTruncated returns null when the attribute is absent, and unboxing
    // that to boolean would throw NullPointerException.
    @XmlAttribute
    protected Boolean truncated;

    public ListDescriptionType getListDescription() {
        return listDescription;
    }

    public void setListDescription(ListDescriptionType value) {
        this.listDescription = value;
    }

    // Returns the live list, creating an empty Vector when the field is null; with no setter,
    // templates are added here.
    public List<BindingTemplateType> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new Vector<BindingTemplateType>();
        }
        return this.bindingTemplate;
    }

    public Boolean isTruncated() {
        return truncated;
    }

    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
