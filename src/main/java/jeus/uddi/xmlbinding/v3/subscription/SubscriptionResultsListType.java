package jeus.uddi.xmlbinding.v3.subscription;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import jeus.uddi.xmlbinding.v3.datatype.AssertionStatusReportType;
import jeus.uddi.xmlbinding.v3.datatype.BindingDetailType;
import jeus.uddi.xmlbinding.v3.datatype.BusinessDetailType;
import jeus.uddi.xmlbinding.v3.datatype.BusinessListType;
import jeus.uddi.xmlbinding.v3.datatype.RelatedBusinessesListType;
import jeus.uddi.xmlbinding.v3.datatype.ServiceDetailType;
import jeus.uddi.xmlbinding.v3.datatype.ServiceListType;
import jeus.uddi.xmlbinding.v3.datatype.TModelDetailType;
import jeus.uddi.xmlbinding.v3.datatype.TModelListType;

/**
 * <p>
 * j2ee class for subscriptionResultsList complex type.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subscriptionResultsList", propOrder = { "chunkToken", "coveragePeriod", "subscription", "bindingDetail", "businessDetail", "serviceDetail",
		"tModelDetail", "businessList", "relatedBusinessesList", "serviceList", "tModelList", "assertionStatusReport", "keyBag" })
public class SubscriptionResultsListType {

	// propOrder fixes the element order on output, with chunkToken first and keyBag last, whatever
	// order the fields are declared in.
	protected String chunkToken;
	// coveragePeriod and subscription are marked required, but their setters accept null and
	// nothing here enforces the requirement.
	@XmlElement(required = true)
	protected CoveragePeriodType coveragePeriod;
	@XmlElement(required = true)
	protected SubscriptionType subscription;
	// Each result element from here to assertionStatusReport is bound to urn:uddi-org:api_v3. The
	// fields without a namespace take the package default instead. These fields are independent,
	// and the setters allow any combination of them to be set.
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected BindingDetailType bindingDetail;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected BusinessDetailType businessDetail;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected ServiceDetailType serviceDetail;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected TModelDetailType tModelDetail;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected BusinessListType businessList;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected RelatedBusinessesListType relatedBusinessesList;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected ServiceListType serviceList;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected TModelListType tModelList;
	@XmlElement(namespace = "urn:uddi-org:api_v3")
	protected AssertionStatusReportType assertionStatusReport;
	// keyBag is a repeatable element, held as a list that starts out empty.
	protected List<KeyBagType> keyBag = new Vector<KeyBagType>();
	// This is an attribute, not an element, so it is not in propOrder. A null value means the
	// attribute is omitted.
	@XmlAttribute
	protected Boolean someResultsUnavailable;

	/**
	 * Gets the value of the chunkToken property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChunkToken() {
		return chunkToken;
	}

	/**
	 * Sets the value of the chunkToken property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChunkToken(String value) {
		chunkToken = value;
	}

	/**
	 * Gets the value of the coveragePeriod property.
	 * 
	 * @return possible object is {@link CoveragePeriodType }
	 * 
	 */
	public CoveragePeriodType getCoveragePeriod() {
		// This can return null even though the element is required, for example on a new instance
		// or after setCoveragePeriod(null).
		return coveragePeriod;
	}

	/**
	 * Sets the value of the coveragePeriod property.
	 * 
	 * @param value
	 *            allowed object is {@link CoveragePeriodType }
	 * 
	 */
	public void setCoveragePeriod(CoveragePeriodType value) {
		coveragePeriod = value;
	}

	/**
	 * Gets the value of the subscription property.
	 * 
	 * @return possible object is {@link SubscriptionType }
	 * 
	 */
	public SubscriptionType getSubscription() {
		// This can return null in the same cases as getCoveragePeriod.
		return subscription;
	}

	/**
	 * Sets the value of the subscription property.
	 * 
	 * @param value
	 *            allowed object is {@link SubscriptionType }
	 * 
	 */
	public void setSubscription(SubscriptionType value) {
		subscription = value;
	}

	/**
	 * Gets the value of the bindingDetail property.
	 * 
	 * @return possible object is {@link BindingDetailType }
	 * 
	 */
	public BindingDetailType getBindingDetail() {
		return bindingDetail;
	}

	/**
	 * Sets the value of the bindingDetail property.
	 * 
	 * @param value
	 *            allowed object is {@link BindingDetailType }
	 * 
	 */
	public void setBindingDetail(BindingDetailType value) {
		bindingDetail = value;
	}

	/**
	 * Gets the value of the businessDetail property.
	 * 
	 * @return possible object is {@link BusinessDetailType }
	 * 
	 */
	public BusinessDetailType getBusinessDetail() {
		return businessDetail;
	}

	/**
	 * Sets the value of the businessDetail property.
	 * 
	 * @param value
	 *            allowed object is {@link BusinessDetailType }
	 * 
	 */
	public void setBusinessDetail(BusinessDetailType value) {
		businessDetail = value;
	}

	/**
	 * Gets the value of the serviceDetail property.
	 * 
	 * @return possible object is {@link ServiceDetailType }
	 * 
	 */
	public ServiceDetailType getServiceDetail() {
		return serviceDetail;
	}

	/**
	 * Sets the value of the serviceDetail property.
	 * 
	 * @param value
	 *            allowed object is {@link ServiceDetailType }
	 * 
	 */
	public void setServiceDetail(ServiceDetailType value) {
		serviceDetail = value;
	}

	/**
	 * Gets the value of the tModelDetail property.
	 * 
	 * @return possible object is {@link TModelDetailType }
	 * 
	 */
	public TModelDetailType getTModelDetail() {
		return tModelDetail;
	}

	/**
	 * Sets the value of the tModelDetail property.
	 * 
	 * @param value
	 *            allowed object is {@link TModelDetailType }
	 * 
	 */
	public void setTModelDetail(TModelDetailType value) {
		tModelDetail = value;
	}

	/**
	 * Gets the value of the businessList property.
	 * 
	 * @return possible object is {@link BusinessListType }
	 * 
	 */
	public BusinessListType getBusinessList() {
		return businessList;
	}

	/**
	 * Sets the value of the businessList property.
	 * 
	 * @param value
	 *            allowed object is {@link BusinessListType }
	 * 
	 */
	public void setBusinessList(BusinessListType value) {
		businessList = value;
	}

	/**
	 * Gets the value of the relatedBusinessesList property.
	 * 
	 * @return possible object is {@link RelatedBusinessesListType }
	 * 
	 */
	public RelatedBusinessesListType getRelatedBusinessesList() {
		return relatedBusinessesList;
	}

	/**
	 * Sets the value of the relatedBusinessesList property.
	 * 
	 * @param value
	 *            allowed object is {@link RelatedBusinessesListType }
	 * 
	 */
	public void setRelatedBusinessesList(RelatedBusinessesListType value) {
		relatedBusinessesList = value;
	}

	/**
	 * Gets the value of the serviceList property.
	 * 
	 * @return possible object is {@link ServiceListType }
	 * 
	 */
	public ServiceListType getServiceList() {
		return serviceList;
	}

	/**
	 * Sets the value of the serviceList property.
	 * 
	 * @param value
	 *            allowed object is {@link ServiceListType }
	 * 
	 */
	public void setServiceList(ServiceListType value) {
		serviceList = value;
	}

	/**
	 * Gets the value of the tModelList property.
	 * 
	 * @return possible object is {@link TModelListType }
	 * 
	 */
	public TModelListType getTModelList() {
		return tModelList;
	}

	/**
	 * Sets the value of the tModelList property.
	 * 
	 * @param value
	 *            allowed object is {@link TModelListType }
	 * 
	 */
	public void setTModelList(TModelListType value) {
		tModelList = value;
	}

	/**
	 * Gets the value of the assertionStatusReport property.
	 * 
	 * @return possible object is {@link AssertionStatusReportType }
	 * 
	 */
	public AssertionStatusReportType getAssertionStatusReport() {
		return assertionStatusReport;
	}

	/**
	 * Sets the value of the assertionStatusReport property.
	 * 
	 * @param value
	 *            allowed object is {@link AssertionStatusReportType }
	 * 
	 */
	public void setAssertionStatusReport(AssertionStatusReportType value) {
		assertionStatusReport = value;
	}

	/**
	 * Gets the value of the keyBag property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the keyBag property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getKeyBag().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link KeyBagType }
	 * 
	 * 
	 */
	public List<KeyBagType> getKeyBag() {
		// A null keyBag field is replaced with an empty list, so callers can add to the result
		// without a null check.
		if (keyBag == null) {
			keyBag = new Vector<KeyBagType>();
		}
		return this.keyBag;
	}

	/**
	 * Gets the value of the someResultsUnavailable property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isSomeResultsUnavailable() {
		// This returns the boxed Boolean, which is null when the attribute was not present.
		// Unboxing it without a check throws NullPointerException.
		return someResultsUnavailable;
	}

	/**
	 * Sets the value of the someResultsUnavailable property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setSomeResultsUnavailable(Boolean value) {
		someResultsUnavailable = value;
	}

}
