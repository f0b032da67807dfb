/*
 * Binds the validate_values request for JAXB: an optional authInfo, then five lists of UDDI
 * entities, all in the API namespace. The XML writes every businessEntity first, then every
 * businessService, bindingTemplate, tModel and publisherAssertion. This follows propOrder,
 * whatever order the entries were added in. Each list getter returns the live list and recreates
 * it if the field is null.
 */
package jeus.uddi.xmlbinding.v3.valueset;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import jeus.uddi.xmlbinding.v3.datatype.BindingTemplateType;
import jeus.uddi.xmlbinding.v3.datatype.BusinessEntityType;
import jeus.uddi.xmlbinding.v3.datatype.BusinessServiceType;
import jeus.uddi.xmlbinding.v3.datatype.PublisherAssertionType;
import jeus.uddi.xmlbinding.v3.datatype.TModelType;

/**
 * <p>Java class for validate_values complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validate_values", propOrder = {"authInfo", "businessEntity", "businessService", "bindingTemplate", "tModel", "publisherAssertion"})
public class ValidateValuesType {

    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected String authInfo;
    // Each list starts empty, so a kind of entity nobody adds produces no elements. Nothing here
    // requires any list to be non-empty or limits the request to one kind.
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<BusinessEntityType> businessEntity = new Vector<BusinessEntityType>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<BusinessServiceType> businessService = new Vector<BusinessServiceType>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<BindingTemplateType> bindingTemplate = new Vector<BindingTemplateType>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<TModelType> tModel = new Vector<TModelType>();
    @XmlElement(namespace = "urn:uddi-org:api_v3")
    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // The lists have no setters; callers add to what these getters return. The null checks matter
    // only if a field was set to null directly, for instance by a subclass through the protected
    // field.
    public List<BusinessEntityType> getBusinessEntity() {
        if (businessEntity == null) {
            businessEntity = new Vector<BusinessEntityType>();
        }
        return this.businessEntity;
    }

    public List<BusinessServiceType> getBusinessService() {
        if (businessService == null) {
            businessService = new Vector<BusinessServiceType>();
        }
        return this.businessService;
    }

    public List<BindingTemplateType> getBindingTemplate() {
        if (bindingTemplate == null) {
            bindingTemplate = new Vector<BindingTemplateType>();
        }
        return this.bindingTemplate;
    }

    public List<TModelType> getTModel() {
        if (tModel == null) {
            tModel = new Vector<TModelType>();
        }
        return this.tModel;
    }

    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return this.publisherAssertion;
    }

}
