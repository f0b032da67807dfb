/*
 * Wraps a repeated bindingTemplate element in a list that JAXB fills entry by entry on
 * unmarshalling and writes back in list order on marshalling.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for bindingTemplates complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bindingTemplates", propOrder = {"bindingTemplate"})
public class BindingTemplatesType {

    protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();

    // Returns the live list, not a copy, so callers add entries through it; a null field is
    // swapped for an empty Vector first, so the result is never null.
    public List<BindingTemplateType> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new Vector<BindingTemplateType>();
        }
        return this.bindingTemplate;
    }

}
