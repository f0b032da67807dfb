/*
 * Binds the UDDI subscriptionFilter type for JAXB as ten optional inquiry requests, each a find_
 * or get_ message from the UDDI API namespace. The class does not check how many are set. Every
 * non-null field is marshalled in propOrder order, and null ones are left out. Each getter and
 * setter touches only its own field.
 */
package jeus.uddi.xmlbinding.v3.subscription;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import jeus.uddi.xmlbinding.v3.datatype.FindBindingType;
import jeus.uddi.xmlbinding.v3.datatype.FindBusinessType;
import jeus.uddi.xmlbinding.v3.datatype.FindRelatedBusinessesType;
import jeus.uddi.xmlbinding.v3.datatype.FindServiceType;
import jeus.uddi.xmlbinding.v3.datatype.FindTModelType;
import jeus.uddi.xmlbinding.v3.datatype.GetAssertionStatusReportType;
import jeus.uddi.xmlbinding.v3.datatype.GetBindingDetailType;
import jeus.uddi.xmlbinding.v3.datatype.GetBusinessDetailType;
import jeus.uddi.xmlbinding.v3.datatype.GetServiceDetailType;
import jeus.uddi.xmlbinding.v3.datatype.GetTModelDetailType;

/**
 * <p>Java class for subscriptionFilter complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptionFilter", propOrder = {"findBinding", "findBusiness", "findRelatedBusinesses", "findService", "findTModel", "getBindingDetail", "getBusinessDetail", "getServiceDetail", "getTModelDetail", "getAssertionStatusReport"})
public class SubscriptionFilterType {

    // Element names are given explicitly because the XML names use underscores, such as
    // find_binding, that differ from the Java field names. All ten elements live in the UDDI API
    // namespace, not in this package's subscription namespace.
    @XmlElement(name = "find_binding", namespace = "urn:uddi-org:api_v3")
    protected FindBindingType findBinding;
    @XmlElement(name = "find_business", namespace = "urn:uddi-org:api_v3")
    protected FindBusinessType findBusiness;
    // The element name keeps the camel-case tail relatedBusinesses; changing any of these names
    // changes the wire format.
    @XmlElement(name = "find_relatedBusinesses", namespace = "urn:uddi-org:api_v3")
    protected FindRelatedBusinessesType findRelatedBusinesses;
    @XmlElement(name = "find_service", namespace = "urn:uddi-org:api_v3")
    protected FindServiceType findService;
    @XmlElement(name = "find_tModel", namespace = "urn:uddi-org:api_v3")
    protected FindTModelType findTModel;
    // The get_ requests start here. Their getters and setters double the prefix, as in
    // getGetBindingDetail, because the JavaBean prefix goes before a property name that already
    // begins with get.
    @XmlElement(name = "get_bindingDetail", namespace = "urn:uddi-org:api_v3")
    protected GetBindingDetailType getBindingDetail;
    @XmlElement(name = "get_businessDetail", namespace = "urn:uddi-org:api_v3")
    protected GetBusinessDetailType getBusinessDetail;
    @XmlElement(name = "get_serviceDetail", namespace = "urn:uddi-org:api_v3")
    protected GetServiceDetailType getServiceDetail;
    @XmlElement(name = "get_tModelDetail", namespace = "urn:uddi-org:api_v3")
    protected GetTModelDetailType getTModelDetail;
    // Last in propOrder, so when set together with other filters it is written after all of them.
    @XmlElement(name = "get_assertionStatusReport", namespace = "urn:uddi-org:api_v3")
    protected GetAssertionStatusReportType getAssertionStatusReport;

    public FindBindingType getFindBinding() {
        return findBinding;
    }

    // Setting one filter leaves the others as they are. To switch from one inquiry to another, the
    // old field must be set to null, or both are sent.
    public void setFindBinding(FindBindingType value) {
        this.findBinding = value;
    }

    public FindBusinessType getFindBusiness() {
        return findBusiness;
    }

    public void setFindBusiness(FindBusinessType value) {
        this.findBusiness = value;
    }

    public FindRelatedBusinessesType getFindRelatedBusinesses() {
        return findRelatedBusinesses;
    }

    public void setFindRelatedBusinesses(FindRelatedBusinessesType value) {
        this.findRelatedBusinesses = value;
    }

    public FindServiceType getFindService() {
        return findService;
    }

    public void setFindService(FindServiceType value) {
        this.findService = value;
    }

    public FindTModelType getFindTModel() {
        return findTModel;
    }

    public void setFindTModel(FindTModelType value) {
        this.findTModel = value;
    }

    public GetBindingDetailType getGetBindingDetail() {
        return getBindingDetail;
    }

    public void setGetBindingDetail(GetBindingDetailType value) {
        this.getBindingDetail = value;
    }

    public GetBusinessDetailType getGetBusinessDetail() {
        return getBusinessDetail;
    }

    public void setGetBusinessDetail(GetBusinessDetailType value) {
        this.getBusinessDetail = value;
    }

    public GetServiceDetailType getGetServiceDetail() {
        return getServiceDetail;
    }

    public void setGetServiceDetail(GetServiceDetailType value) {
        this.getServiceDetail = value;
    }

    public GetTModelDetailType getGetTModelDetail() {
        return getTModelDetail;
    }

    public void setGetTModelDetail(GetTModelDetailType value) {
        this.getTModelDetail = value;
    }

    public GetAssertionStatusReportType getGetAssertionStatusReport() {
        return getAssertionStatusReport;
    }

    public void setGetAssertionStatusReport(GetAssertionStatusReportType value) {
        this.getAssertionStatusReport = value;
    }

}
