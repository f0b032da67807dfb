package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the
 * jeus.uddi.xmlbinding.v2.datatype package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	private static final QName _RelatedBusinessesList_QNAME =
		new QName("urn:uddi-org:api_v2", "relatedBusinessesList");
	/**
	 * tModelKey has plain String content, so there is no TModelKeyType to create. createTModelKey
	 * wraps the bare key text directly.
	 */
	private static final QName _TModelKey_QNAME = new QName("urn:uddi-org:api_v2", "tModelKey");
	/**
	 * API message names keep the underscore spelling used on the wire, as in "get_serviceDetail",
	 * even though the Java names are camel case. Changing the string to match the Java name would
	 * stop incoming elements from matching this declaration.
	 */
	private static final QName _GetServiceDetail_QNAME = new QName("urn:uddi-org:api_v2", "get_serviceDetail");
	/**
	 * findQualifier is a single String element. findQualifiers is a separate element whose type is
	 * FindQualifiersType. Keep the two QNames apart when editing either one.
	 */
	private static final QName _FindQualifier_QNAME = new QName("urn:uddi-org:api_v2", "findQualifier");
	private static final QName _ToKey_QNAME = new QName("urn:uddi-org:api_v2", "toKey");
	private static final QName _BindingTemplate_QNAME =
		new QName("urn:uddi-org:api_v2", "bindingTemplate");
	private static final QName _FindService_QNAME = new QName("urn:uddi-org:api_v2", "find_service");
	private static final QName _CategoryBag_QNAME = new QName("urn:uddi-org:api_v2", "categoryBag");
	/**
	 * save_business and businessEntity are separate elements with different types,
	 * SaveBusinessType and BusinessEntityType. One cannot be marshalled under the other's name.
	 */
	private static final QName _SaveBusiness_QNAME = new QName("urn:uddi-org:api_v2", "save_business");
	private static final QName _IdentifierBag_QNAME = new QName("urn:uddi-org:api_v2", "identifierBag");
	private static final QName _SaveService_QNAME = new QName("urn:uddi-org:api_v2", "save_service");
	private static final QName _ValidateValues_QNAME = new QName("urn:uddi-org:api_v2", "validate_values");
	private static final QName _Contacts_QNAME = new QName("urn:uddi-org:api_v2", "contacts");
	private static final QName _Phone_QNAME = new QName("urn:uddi-org:api_v2", "phone");
	/**
	 * businessEntityExt has its own QName and its own type, separate from businessEntity. Both are
	 * registered, so either element name is recognised on input.
	 */
	private static final QName _BusinessEntityExt_QNAME =
		new QName("urn:uddi-org:api_v2", "businessEntityExt");
	private static final QName _Contact_QNAME = new QName("urn:uddi-org:api_v2", "contact");
	private static final QName _GetAssertionStatusReport_QNAME =
		new QName("urn:uddi-org:api_v2", "get_assertionStatusReport");
	private static final QName _GetBusinessDetailExt_QNAME =
		new QName("urn:uddi-org:api_v2", "get_businessDetailExt");
	private static final QName _BindingDetail_QNAME = new QName("urn:uddi-org:api_v2", "bindingDetail");
	private static final QName _TModelDetail_QNAME = new QName("urn:uddi-org:api_v2", "tModelDetail");
	private static final QName _AccessPoint_QNAME = new QName("urn:uddi-org:api_v2", "accessPoint");
	/**
	 * set_, add_, delete_ and get_publisherAssertions each have their own QName and type, and
	 * publisherAssertions and publisherAssertion have two more. These six names differ only by
	 * prefix or a trailing "s", so check the exact spelling when editing any of them.
	 */
	private static final QName _SetPublisherAssertions_QNAME =
		new QName("urn:uddi-org:api_v2", "set_publisherAssertions");
	private static final QName _SharedRelationships_QNAME =
		new QName("urn:uddi-org:api_v2", "sharedRelationships");
	private static final QName _GetAuthToken_QNAME = new QName("urn:uddi-org:api_v2", "get_authToken");
	private static final QName _HostingRedirector_QNAME =
		new QName("urn:uddi-org:api_v2", "hostingRedirector");
	private static final QName _Address_QNAME = new QName("urn:uddi-org:api_v2", "address");
	private static final QName _FindBusiness_QNAME = new QName("urn:uddi-org:api_v2", "find_business");
	private static final QName _BusinessList_QNAME = new QName("urn:uddi-org:api_v2", "businessList");
	private static final QName _FindTModel_QNAME = new QName("urn:uddi-org:api_v2", "find_tModel");
	private static final QName _ServiceInfos_QNAME = new QName("urn:uddi-org:api_v2", "serviceInfos");
	private static final QName _ServiceKey_QNAME = new QName("urn:uddi-org:api_v2", "serviceKey");
	private static final QName _BusinessDetailExt_QNAME =
		new QName("urn:uddi-org:api_v2", "businessDetailExt");
	private static final QName _RelatedBusinessInfo_QNAME =
		new QName("urn:uddi-org:api_v2", "relatedBusinessInfo");
	private static final QName _DispositionReport_QNAME =
		new QName("urn:uddi-org:api_v2", "dispositionReport");
	private static final QName _FindBinding_QNAME = new QName("urn:uddi-org:api_v2", "find_binding");
	private static final QName _ServiceList_QNAME = new QName("urn:uddi-org:api_v2", "serviceList");
	private static final QName _PublisherAssertion_QNAME =
		new QName("urn:uddi-org:api_v2", "publisherAssertion");
	private static final QName _AuthToken_QNAME = new QName("urn:uddi-org:api_v2", "authToken");
	private static final QName _OverviewURL_QNAME = new QName("urn:uddi-org:api_v2", "overviewURL");
	private static final QName _DeleteService_QNAME = new QName("urn:uddi-org:api_v2", "delete_service");
	private static final QName _FindQualifiers_QNAME = new QName("urn:uddi-org:api_v2", "findQualifiers");
	private static final QName _DiscoveryURLs_QNAME = new QName("urn:uddi-org:api_v2", "discoveryURLs");
	private static final QName _BusinessService_QNAME =
		new QName("urn:uddi-org:api_v2", "businessService");
	private static final QName _DiscardAuthToken_QNAME =
		new QName("urn:uddi-org:api_v2", "discard_authToken");
	private static final QName _DeleteBinding_QNAME = new QName("urn:uddi-org:api_v2", "delete_binding");
	private static final QName _TModel_QNAME = new QName("urn:uddi-org:api_v2", "tModel");
	private static final QName _BusinessServices_QNAME =
		new QName("urn:uddi-org:api_v2", "businessServices");
	private static final QName _TModelInfos_QNAME = new QName("urn:uddi-org:api_v2", "tModelInfos");
	private static final QName _Result_QNAME = new QName("urn:uddi-org:api_v2", "result");
	/**
	 * uploadRegister is one of the String-valued elements, so it has no matching create*Type
	 * method.
	 */
	private static final QName _UploadRegister_QNAME =
		new QName("urn:uddi-org:api_v2", "uploadRegister");
	private static final QName _GetBusinessDetail_QNAME =
		new QName("urn:uddi-org:api_v2", "get_businessDetail");
	private static final QName _AddPublisherAssertions_QNAME =
		new QName("urn:uddi-org:api_v2", "add_publisherAssertions");
	private static final QName _CompletionStatus_QNAME =
		new QName("urn:uddi-org:api_v2", "completionStatus");
	private static final QName _GetBindingDetail_QNAME =
		new QName("urn:uddi-org:api_v2", "get_bindingDetail");
	private static final QName _TModelInstanceDetails_QNAME =
		new QName("urn:uddi-org:api_v2", "tModelInstanceDetails");
	private static final QName _TModelBag_QNAME = new QName("urn:uddi-org:api_v2", "tModelBag");
	private static final QName _TModelList_QNAME = new QName("urn:uddi-org:api_v2", "tModelList");
	private static final QName _KeysOwned_QNAME = new QName("urn:uddi-org:api_v2", "keysOwned");
	private static final QName _DeleteBusiness_QNAME =
		new QName("urn:uddi-org:api_v2", "delete_business");
	private static final QName _AssertionStatusReport_QNAME =
		new QName("urn:uddi-org:api_v2", "assertionStatusReport");
	private static final QName _KeyedReference_QNAME = new QName("urn:uddi-org:api_v2", "keyedReference");
	private static final QName _BindingTemplates_QNAME =
		new QName("urn:uddi-org:api_v2", "bindingTemplates");
	private static final QName _DeleteTModel_QNAME = new QName("urn:uddi-org:api_v2", "delete_tModel");
	private static final QName _Email_QNAME = new QName("urn:uddi-org:api_v2", "email");
	private static final QName _TModelInstanceInfo_QNAME =
		new QName("urn:uddi-org:api_v2", "tModelInstanceInfo");
	private static final QName _BusinessEntity_QNAME =
		new QName("urn:uddi-org:api_v2", "businessEntity");
	private static final QName _PublisherAssertions_QNAME =
		new QName("urn:uddi-org:api_v2", "publisherAssertions");
	private static final QName _GetPublisherAssertions_QNAME =
		new QName("urn:uddi-org:api_v2", "get_publisherAssertions");
	private static final QName _Description_QNAME = new QName("urn:uddi-org:api_v2", "description");
	private static final QName _FindRelatedBusinesses_QNAME =
		new QName("urn:uddi-org:api_v2", "find_relatedBusinesses");
	private static final QName _ServiceInfo_QNAME = new QName("urn:uddi-org:api_v2", "serviceInfo");
	private static final QName _FromKey_QNAME = new QName("urn:uddi-org:api_v2", "fromKey");
	private static final QName _BusinessDetail_QNAME =
		new QName("urn:uddi-org:api_v2", "businessDetail");
	private static final QName _AddressLine_QNAME = new QName("urn:uddi-org:api_v2", "addressLine");
	private static final QName _PersonName_QNAME = new QName("urn:uddi-org:api_v2", "personName");
	private static final QName _AuthInfo_QNAME = new QName("urn:uddi-org:api_v2", "authInfo");
	private static final QName _SaveTModel_QNAME = new QName("urn:uddi-org:api_v2", "save_tModel");
	private static final QName _GetRegisteredInfo_QNAME =
		new QName("urn:uddi-org:api_v2", "get_registeredInfo");
	private static final QName _GetTModelDetail_QNAME =
		new QName("urn:uddi-org:api_v2", "get_tModelDetail");
	private static final QName _Name_QNAME = new QName("urn:uddi-org:api_v2", "name");
	private static final QName _BusinessInfo_QNAME = new QName("urn:uddi-org:api_v2", "businessInfo");
	private static final QName _BindingKey_QNAME = new QName("urn:uddi-org:api_v2", "bindingKey");
	private static final QName _DiscoveryURL_QNAME = new QName("urn:uddi-org:api_v2", "discoveryURL");
	private static final QName _BusinessInfos_QNAME = new QName("urn:uddi-org:api_v2", "businessInfos");
	private static final QName _DeletePublisherAssertions_QNAME =
		new QName("urn:uddi-org:api_v2", "delete_publisherAssertions");
	private static final QName _InstanceParms_QNAME =
		new QName("urn:uddi-org:api_v2", "instanceParms");
	private static final QName _TModelInfo_QNAME = new QName("urn:uddi-org:api_v2", "tModelInfo");
	private static final QName _RelatedBusinessInfos_QNAME =
		new QName("urn:uddi-org:api_v2", "relatedBusinessInfos");
	private static final QName _ServiceDetail_QNAME = new QName("urn:uddi-org:api_v2", "serviceDetail");
	private static final QName _InstanceDetails_QNAME =
		new QName("urn:uddi-org:api_v2", "instanceDetails");
	private static final QName _OverviewDoc_QNAME = new QName("urn:uddi-org:api_v2", "overviewDoc");
	private static final QName _SaveBinding_QNAME = new QName("urn:uddi-org:api_v2", "save_binding");
	private static final QName _BusinessKey_QNAME = new QName("urn:uddi-org:api_v2", "businessKey");
	private static final QName _RegisteredInfo_QNAME =
		new QName("urn:uddi-org:api_v2", "registeredInfo");
	private static final QName _AssertionStatusItem_QNAME =
		new QName("urn:uddi-org:api_v2", "assertionStatusItem");
	/**
	 * Every QName here is static final, and QName is immutable. Each one is built once when the
	 * class loads and is shared by every call on every ObjectFactory instance.
	 */
	private static final QName _ErrInfo_QNAME = new QName("urn:uddi-org:api_v2", "errInfo");

	/**
	 * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package:
	 * jeus.uddi.xmlbinding.v2.datatype
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link AddPublisherAssertionsType }
	 *
	 */
	public AddPublisherAssertionsType createAddPublisherAssertionsType() {
		// Each create*Type method returns a new, unshared instance with default field values and
		// keeps no reference to it. The object carries no element name of its own. To marshal it
		// as a document root, pass it to the matching create method further down, which wraps it
		// in a JAXBElement.
		return new AddPublisherAssertionsType();
	}

	/**
	 * Create an instance of {@link RelatedBusinessesListType }
	 *
	 */
	public RelatedBusinessesListType createRelatedBusinessesListType() {
		return new RelatedBusinessesListType();
	}

	/**
	 * Create an instance of {@link TModelInfoType }
	 *
	 */
	public TModelInfoType createTModelInfoType() {
		return new TModelInfoType();
	}

	/**
	 * Create an instance of {@link EmailType }
	 *
	 */
	public EmailType createEmailType() {
		return new EmailType();
	}

	/**
	 * Create an instance of {@link NameType }
	 *
	 */
	public NameType createNameType() {
		return new NameType();
	}

	/**
	 * Create an instance of {@link ContactsType }
	 *
	 */
	public ContactsType createContactsType() {
		return new ContactsType();
	}

	/**
	 * Create an instance of {@link AuthTokenType }
	 *
	 */
	public AuthTokenType createAuthTokenType() {
		// AuthTokenType is the type of the authToken element. authInfo is a different element with
		// plain String content, created by createAuthInfo.
		return new AuthTokenType();
	}

	/**
	 * Create an instance of {@link GetBusinessDetailExtType }
	 *
	 */
	public GetBusinessDetailExtType createGetBusinessDetailExtType() {
		return new GetBusinessDetailExtType();
	}

	/**
	 * Create an instance of {@link BindingDetailType }
	 *
	 */
	public BindingDetailType createBindingDetailType() {
		return new BindingDetailType();
	}

	/**
	 * Create an instance of {@link SaveServiceType }
	 *
	 */
	public SaveServiceType createSaveServiceType() {
		return new SaveServiceType();
	}

	/**
	 * Create an instance of {@link IdentifierBagType }
	 *
	 */
	public IdentifierBagType createIdentifierBagType() {
		return new IdentifierBagType();
	}

	/**
	 * Create an instance of {@link SaveTModelType }
	 *
	 */
	public SaveTModelType createSaveTModelType() {
		return new SaveTModelType();
	}

	/**
	 * Create an instance of {@link DeleteTModelType }
	 *
	 */
	public DeleteTModelType createDeleteTModelType() {
		return new DeleteTModelType();
	}

	/**
	 * Create an instance of {@link GetAuthTokenType }
	 *
	 */
	public GetAuthTokenType createGetAuthTokenType() {
		return new GetAuthTokenType();
	}

	/**
	 * Create an instance of {@link SetPublisherAssertionsType }
	 *
	 */
	public SetPublisherAssertionsType createSetPublisherAssertionsType() {
		return new SetPublisherAssertionsType();
	}

	/**
	 * Create an instance of {@link BindingTemplatesType }
	 *
	 */
	public BindingTemplatesType createBindingTemplatesType() {
		return new BindingTemplatesType();
	}

	/**
	 * Create an instance of {@link BusinessDetailType }
	 *
	 */
	public BusinessDetailType createBusinessDetailType() {
		// BusinessDetailType and BusinessDetailExtType are unrelated as far as this factory shows.
		// Each has its own create method and its own element.
		return new BusinessDetailType();
	}

	/**
	 * Create an instance of {@link TModelType }
	 *
	 */
	public TModelType createTModelType() {
		return new TModelType();
	}

	/**
	 * Create an instance of {@link FindRelatedBusinessesType }
	 *
	 */
	public FindRelatedBusinessesType createFindRelatedBusinessesType() {
		return new FindRelatedBusinessesType();
	}

	/**
	 * Create an instance of {@link AssertionStatusItemType }
	 *
	 */
	public AssertionStatusItemType createAssertionStatusItemType() {
		return new AssertionStatusItemType();
	}

	/**
	 * Create an instance of {@link RegisteredInfoType }
	 *
	 */
	public RegisteredInfoType createRegisteredInfoType() {
		return new RegisteredInfoType();
	}

	/**
	 * Create an instance of {@link KeyedReferenceType }
	 *
	 */
	public KeyedReferenceType createKeyedReferenceType() {
		return new KeyedReferenceType();
	}

	/**
	 * Create an instance of {@link DiscoveryURLsType }
	 *
	 */
	public DiscoveryURLsType createDiscoveryURLsType() {
		return new DiscoveryURLsType();
	}

	/**
	 * Create an instance of {@link GetServiceDetailType }
	 *
	 */
	public GetServiceDetailType createGetServiceDetailType() {
		return new GetServiceDetailType();
	}

	/**
	 * Create an instance of {@link BusinessServiceType }
	 *
	 */
	public BusinessServiceType createBusinessServiceType() {
		return new BusinessServiceType();
	}

	/**
	 * Create an instance of {@link GetRegisteredInfoType }
	 *
	 */
	public GetRegisteredInfoType createGetRegisteredInfoType() {
		return new GetRegisteredInfoType();
	}

	/**
	 * Create an instance of {@link OverviewDocType }
	 *
	 */
	public OverviewDocType createOverviewDocType() {
		return new OverviewDocType();
	}

	/**
	 * Create an instance of {@link ErrInfoType }
	 *
	 */
	public ErrInfoType createErrInfoType() {
		return new ErrInfoType();
	}

	/**
	 * Create an instance of {@link TModelDetailType }
	 *
	 */
	public TModelDetailType createTModelDetailType() {
		return new TModelDetailType();
	}

	/**
	 * Create an instance of {@link AddressLineType }
	 *
	 */
	public AddressLineType createAddressLineType() {
		// AddressLineType belongs to the addressLine element. The enclosing address element uses
		// AddressType.
		return new AddressLineType();
	}

	/**
	 * Create an instance of {@link ResultType }
	 *
	 */
	public ResultType createResultType() {
		return new ResultType();
	}

	/**
	 * Create an instance of {@link InstanceDetailsType }
	 *
	 */
	public InstanceDetailsType createInstanceDetailsType() {
		return new InstanceDetailsType();
	}

	/**
	 * Create an instance of {@link BusinessListType }
	 *
	 */
	public BusinessListType createBusinessListType() {
		return new BusinessListType();
	}

	/**
	 * Create an instance of {@link GetAssertionStatusReportType }
	 *
	 */
	public GetAssertionStatusReportType createGetAssertionStatusReportType() {
		return new GetAssertionStatusReportType();
	}

	/**
	 * Create an instance of {@link PublisherAssertionType }
	 *
	 */
	public PublisherAssertionType createPublisherAssertionType() {
		return new PublisherAssertionType();
	}

	/**
	 * Create an instance of {@link BusinessDetailExtType }
	 *
	 */
	public BusinessDetailExtType createBusinessDetailExtType() {
		return new BusinessDetailExtType();
	}

	/**
	 * Create an instance of {@link CategoryBagType }
	 *
	 */
	public CategoryBagType createCategoryBagType() {
		return new CategoryBagType();
	}

	/**
	 * Create an instance of {@link DeleteServiceType }
	 *
	 */
	public DeleteServiceType createDeleteServiceType() {
		return new DeleteServiceType();
	}

	/**
	 * Create an instance of {@link GetBindingDetailType }
	 *
	 */
	public GetBindingDetailType createGetBindingDetailType() {
		return new GetBindingDetailType();
	}

	/**
	 * Create an instance of {@link KeysOwnedType }
	 *
	 */
	public KeysOwnedType createKeysOwnedType() {
		return new KeysOwnedType();
	}

	/**
	 * Create an instance of {@link BusinessInfosType }
	 *
	 */
	public BusinessInfosType createBusinessInfosType() {
		return new BusinessInfosType();
	}

	/**
	 * Create an instance of {@link FindTModelType }
	 *
	 */
	public FindTModelType createFindTModelType() {
		return new FindTModelType();
	}

	/**
	 * Create an instance of {@link PublisherAssertionsType }
	 *
	 */
	public PublisherAssertionsType createPublisherAssertionsType() {
		return new PublisherAssertionsType();
	}

	/**
	 * Create an instance of {@link ServiceInfosType }
	 *
	 */
	public ServiceInfosType createServiceInfosType() {
		return new ServiceInfosType();
	}

	/**
	 * Create an instance of {@link DeleteBusinessType }
	 *
	 */
	public DeleteBusinessType createDeleteBusinessType() {
		return new DeleteBusinessType();
	}

	/**
	 * Create an instance of {@link ServiceDetailType }
	 *
	 */
	public ServiceDetailType createServiceDetailType() {
		return new ServiceDetailType();
	}

	/**
	 * Create an instance of {@link BusinessServicesType }
	 *
	 */
	public BusinessServicesType createBusinessServicesType() {
		return new BusinessServicesType();
	}

	/**
	 * Create an instance of {@link FindBusinessType }
	 *
	 */
	public FindBusinessType createFindBusinessType() {
		return new FindBusinessType();
	}

	/**
	 * Create an instance of {@link ServiceInfoType }
	 *
	 */
	public ServiceInfoType createServiceInfoType() {
		return new ServiceInfoType();
	}

	/**
	 * Create an instance of {@link ServiceListType }
	 *
	 */
	public ServiceListType createServiceListType() {
		return new ServiceListType();
	}

	/**
	 * Create an instance of {@link FindServiceType }
	 *
	 */
	public FindServiceType createFindServiceType() {
		return new FindServiceType();
	}

	/**
	 * Create an instance of {@link BusinessInfoType }
	 *
	 */
	public BusinessInfoType createBusinessInfoType() {
		return new BusinessInfoType();
	}

	/**
	 * Create an instance of {@link AssertionStatusReportType }
	 *
	 */
	public AssertionStatusReportType createAssertionStatusReportType() {
		return new AssertionStatusReportType();
	}

	/**
	 * Create an instance of {@link BindingTemplateType }
	 *
	 */
	public BindingTemplateType createBindingTemplateType() {
		return new BindingTemplateType();
	}

	/**
	 * Create an instance of {@link ContactType }
	 *
	 */
	public ContactType createContactType() {
		return new ContactType();
	}

	/**
	 * Create an instance of {@link PhoneType }
	 *
	 */
	public PhoneType createPhoneType() {
		return new PhoneType();
	}

	/**
	 * Create an instance of {@link BusinessEntityExtType }
	 *
	 */
	public BusinessEntityExtType createBusinessEntityExtType() {
		return new BusinessEntityExtType();
	}

	/**
	 * Create an instance of {@link DiscardAuthTokenType }
	 *
	 */
	public DiscardAuthTokenType createDiscardAuthTokenType() {
		return new DiscardAuthTokenType();
	}

	/**
	 * Create an instance of {@link TModelListType }
	 *
	 */
	public TModelListType createTModelListType() {
		return new TModelListType();
	}

	/**
	 * Create an instance of {@link GetBusinessDetailType }
	 *
	 */
	public GetBusinessDetailType createGetBusinessDetailType() {
		return new GetBusinessDetailType();
	}

	/**
	 * Create an instance of {@link BusinessEntityType }
	 *
	 */
	public BusinessEntityType createBusinessEntityType() {
		return new BusinessEntityType();
	}

	/**
	 * Create an instance of {@link SaveBindingType }
	 *
	 */
	public SaveBindingType createSaveBindingType() {
		return new SaveBindingType();
	}

	/**
	 * Create an instance of {@link FindBindingType }
	 *
	 */
	public FindBindingType createFindBindingType() {
		return new FindBindingType();
	}

	/**
	 * Create an instance of {@link AccessPointType }
	 *
	 */
	public AccessPointType createAccessPointType() {
		return new AccessPointType();
	}

	/**
	 * Create an instance of {@link TModelBagType }
	 *
	 */
	public TModelBagType createTModelBagType() {
		return new TModelBagType();
	}

	/**
	 * Create an instance of {@link RelatedBusinessInfosType }
	 *
	 */
	public RelatedBusinessInfosType createRelatedBusinessInfosType() {
		return new RelatedBusinessInfosType();
	}

	/**
	 * Create an instance of {@link DispositionReportType }
	 *
	 */
	public DispositionReportType createDispositionReportType() {
		return new DispositionReportType();
	}

	/**
	 * Create an instance of {@link DeleteBindingType }
	 *
	 */
	public DeleteBindingType createDeleteBindingType() {
		return new DeleteBindingType();
	}

	/**
	 * Create an instance of {@link DescriptionType }
	 *
	 */
	public DescriptionType createDescriptionType() {
		return new DescriptionType();
	}

	/**
	 * Create an instance of {@link SharedRelationshipsType }
	 *
	 */
	public SharedRelationshipsType createSharedRelationshipsType() {
		return new SharedRelationshipsType();
	}

	/**
	 * Create an instance of {@link HostingRedirectorType }
	 *
	 */
	public HostingRedirectorType createHostingRedirectorType() {
		return new HostingRedirectorType();
	}

	/**
	 * Create an instance of {@link TModelInstanceInfoType }
	 *
	 */
	public TModelInstanceInfoType createTModelInstanceInfoType() {
		return new TModelInstanceInfoType();
	}

	/**
	 * Create an instance of {@link SaveBusinessType }
	 *
	 */
	public SaveBusinessType createSaveBusinessType() {
		return new SaveBusinessType();
	}

	/**
	 * Create an instance of {@link AddressType }
	 *
	 */
	public AddressType createAddressType() {
		return new AddressType();
	}

	/**
	 * Create an instance of {@link GetPublisherAssertionsType }
	 *
	 */
	public GetPublisherAssertionsType createGetPublisherAssertionsType() {
		return new GetPublisherAssertionsType();
	}

	/**
	 * Create an instance of {@link DeletePublisherAssertionsType }
	 *
	 */
	public DeletePublisherAssertionsType createDeletePublisherAssertionsType() {
		return new DeletePublisherAssertionsType();
	}

	/**
	 * Create an instance of {@link RelatedBusinessInfoType }
	 *
	 */
	public RelatedBusinessInfoType createRelatedBusinessInfoType() {
		return new RelatedBusinessInfoType();
	}

	/**
	 * Create an instance of {@link DiscoveryURLType }
	 *
	 */
	public DiscoveryURLType createDiscoveryURLType() {
		return new DiscoveryURLType();
	}

	/**
	 * Create an instance of {@link ValidateValuesType }
	 *
	 */
	public ValidateValuesType createValidateValuesType() {
		return new ValidateValuesType();
	}

	/**
	 * Create an instance of {@link TModelInstanceDetailsType }
	 *
	 */
	public TModelInstanceDetailsType createTModelInstanceDetailsType() {
		return new TModelInstanceDetailsType();
	}

	/**
	 * Create an instance of {@link FindQualifiersType }
	 *
	 */
	public FindQualifiersType createFindQualifiersType() {
		return new FindQualifiersType();
	}

	/**
	 * Create an instance of {@link TModelInfosType }
	 *
	 */
	public TModelInfosType createTModelInfosType() {
		return new TModelInfosType();
	}

	/**
	 * Create an instance of {@link GetTModelDetailType }
	 *
	 */
	public GetTModelDetailType createGetTModelDetailType() {
		// The create*Type methods cover only the complex types. Elements with String content have
		// no such method, and their create method takes the String directly.
		return new GetTModelDetailType();
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RelatedBusinessesListType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "relatedBusinessesList")
	public JAXBElement<RelatedBusinessesListType> createRelatedBusinessesList(RelatedBusinessesListType value) {
		// The null third argument is the scope. JAXBElement treats null as the global scope, which
		// matches this @XmlElementDecl, since it names no scope. The second argument is the
		// declared type. If a subclass instance is passed as value, the marshaller adds an
		// xsi:type attribute to record the runtime class. A null value is accepted and makes the
		// element nil. relatedBusinessesList is a different element from relatedBusinessInfos and
		// relatedBusinessInfo.
		return new JAXBElement<RelatedBusinessesListType>(_RelatedBusinessesList_QNAME, RelatedBusinessesListType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelKey")
	public JAXBElement<String> createTModelKey(String value) {
		// For String elements the value is written as text content. An empty string produces an
		// empty element, but a null value produces a nil element, so the two are not
		// interchangeable on the wire.
		return new JAXBElement<String>(_TModelKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetServiceDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_serviceDetail")
	public JAXBElement<GetServiceDetailType> createGetServiceDetail(GetServiceDetailType value) {
		// get_serviceDetail and serviceDetail are separate elements with separate types,
		// GetServiceDetailType and ServiceDetailType.
		return new JAXBElement<GetServiceDetailType>(_GetServiceDetail_QNAME, GetServiceDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "findQualifier")
	public JAXBElement<String> createFindQualifier(String value) {
		// This takes one qualifier as a String. To write the enclosing list, use
		// createFindQualifiers with a FindQualifiersType.
		return new JAXBElement<String>(_FindQualifier_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "toKey")
	public JAXBElement<String> createToKey(String value) {
		// toKey and fromKey both take a String. Swapping createToKey and createFromKey compiles
		// and marshals without error but writes the other element name.
		return new JAXBElement<String>(_ToKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BindingTemplateType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "bindingTemplate")
	public JAXBElement<BindingTemplateType> createBindingTemplate(BindingTemplateType value) {
		return new JAXBElement<BindingTemplateType>(_BindingTemplate_QNAME, BindingTemplateType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindServiceType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "find_service")
	public JAXBElement<FindServiceType> createFindService(FindServiceType value) {
		return new JAXBElement<FindServiceType>(_FindService_QNAME, FindServiceType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link CategoryBagType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "categoryBag")
	public JAXBElement<CategoryBagType> createCategoryBag(CategoryBagType value) {
		return new JAXBElement<CategoryBagType>(_CategoryBag_QNAME, CategoryBagType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveBusinessType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "save_business")
	public JAXBElement<SaveBusinessType> createSaveBusiness(SaveBusinessType value) {
		return new JAXBElement<SaveBusinessType>(_SaveBusiness_QNAME, SaveBusinessType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link IdentifierBagType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "identifierBag")
	public JAXBElement<IdentifierBagType> createIdentifierBag(IdentifierBagType value) {
		return new JAXBElement<IdentifierBagType>(_IdentifierBag_QNAME, IdentifierBagType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveServiceType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "save_service")
	public JAXBElement<SaveServiceType> createSaveService(SaveServiceType value) {
		return new JAXBElement<SaveServiceType>(_SaveService_QNAME, SaveServiceType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ValidateValuesType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "validate_values")
	public JAXBElement<ValidateValuesType> createValidateValues(ValidateValuesType value) {
		return new JAXBElement<ValidateValuesType>(_ValidateValues_QNAME, ValidateValuesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ContactsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "contacts")
	public JAXBElement<ContactsType> createContacts(ContactsType value) {
		return new JAXBElement<ContactsType>(_Contacts_QNAME, ContactsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PhoneType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "phone")
	public JAXBElement<PhoneType> createPhone(PhoneType value) {
		return new JAXBElement<PhoneType>(_Phone_QNAME, PhoneType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessEntityExtType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessEntityExt")
	public JAXBElement<BusinessEntityExtType> createBusinessEntityExt(BusinessEntityExtType value) {
		// The declared type is BusinessEntityExtType, not BusinessEntityType. Passing a
		// BusinessEntityType here does not compile, even though the element names are close.
		return new JAXBElement<BusinessEntityExtType>(_BusinessEntityExt_QNAME, BusinessEntityExtType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ContactType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "contact")
	public JAXBElement<ContactType> createContact(ContactType value) {
		return new JAXBElement<ContactType>(_Contact_QNAME, ContactType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetAssertionStatusReportType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_assertionStatusReport")
	public JAXBElement<GetAssertionStatusReportType> createGetAssertionStatusReport(GetAssertionStatusReportType value) {
		// get_assertionStatusReport and assertionStatusReport differ only by the prefix and map to
		// different types.
		return new JAXBElement<GetAssertionStatusReportType>(_GetAssertionStatusReport_QNAME, GetAssertionStatusReportType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetBusinessDetailExtType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_businessDetailExt")
	public JAXBElement<GetBusinessDetailExtType> createGetBusinessDetailExt(GetBusinessDetailExtType value) {
		return new JAXBElement<GetBusinessDetailExtType>(_GetBusinessDetailExt_QNAME, GetBusinessDetailExtType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BindingDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "bindingDetail")
	public JAXBElement<BindingDetailType> createBindingDetail(BindingDetailType value) {
		return new JAXBElement<BindingDetailType>(_BindingDetail_QNAME, BindingDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelDetail")
	public JAXBElement<TModelDetailType> createTModelDetail(TModelDetailType value) {
		return new JAXBElement<TModelDetailType>(_TModelDetail_QNAME, TModelDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AccessPointType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "accessPoint")
	public JAXBElement<AccessPointType> createAccessPoint(AccessPointType value) {
		return new JAXBElement<AccessPointType>(_AccessPoint_QNAME, AccessPointType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SetPublisherAssertionsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "set_publisherAssertions")
	public JAXBElement<SetPublisherAssertionsType> createSetPublisherAssertions(SetPublisherAssertionsType value) {
		// set_publisherAssertions, add_publisherAssertions and delete_publisherAssertions each
		// carry their own type, so a value built for one cannot be wrapped by another's create
		// method.
		return new JAXBElement<SetPublisherAssertionsType>(_SetPublisherAssertions_QNAME, SetPublisherAssertionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SharedRelationshipsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "sharedRelationships")
	public JAXBElement<SharedRelationshipsType> createSharedRelationships(SharedRelationshipsType value) {
		return new JAXBElement<SharedRelationshipsType>(_SharedRelationships_QNAME, SharedRelationshipsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetAuthTokenType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_authToken")
	public JAXBElement<GetAuthTokenType> createGetAuthToken(GetAuthTokenType value) {
		return new JAXBElement<GetAuthTokenType>(_GetAuthToken_QNAME, GetAuthTokenType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link HostingRedirectorType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "hostingRedirector")
	public JAXBElement<HostingRedirectorType> createHostingRedirector(HostingRedirectorType value) {
		return new JAXBElement<HostingRedirectorType>(_HostingRedirector_QNAME, HostingRedirectorType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AddressType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "address")
	public JAXBElement<AddressType> createAddress(AddressType value) {
		return new JAXBElement<AddressType>(_Address_QNAME, AddressType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindBusinessType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "find_business")
	public JAXBElement<FindBusinessType> createFindBusiness(FindBusinessType value) {
		return new JAXBElement<FindBusinessType>(_FindBusiness_QNAME, FindBusinessType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessListType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessList")
	public JAXBElement<BusinessListType> createBusinessList(BusinessListType value) {
		return new JAXBElement<BusinessListType>(_BusinessList_QNAME, BusinessListType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindTModelType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "find_tModel")
	public JAXBElement<FindTModelType> createFindTModel(FindTModelType value) {
		return new JAXBElement<FindTModelType>(_FindTModel_QNAME, FindTModelType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ServiceInfosType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "serviceInfos")
	public JAXBElement<ServiceInfosType> createServiceInfos(ServiceInfosType value) {
		return new JAXBElement<ServiceInfosType>(_ServiceInfos_QNAME, ServiceInfosType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "serviceKey")
	public JAXBElement<String> createServiceKey(String value) {
		// serviceKey, bindingKey, businessKey and tModelKey all take a plain String. The compiler
		// cannot tell one kind of key from another, so the right create method must be chosen by
		// hand.
		return new JAXBElement<String>(_ServiceKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessDetailExtType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessDetailExt")
	public JAXBElement<BusinessDetailExtType> createBusinessDetailExt(BusinessDetailExtType value) {
		// businessDetailExt is a different element from businessDetail. Each is tied to its own
		// type.
		return new JAXBElement<BusinessDetailExtType>(_BusinessDetailExt_QNAME, BusinessDetailExtType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RelatedBusinessInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "relatedBusinessInfo")
	public JAXBElement<RelatedBusinessInfoType> createRelatedBusinessInfo(RelatedBusinessInfoType value) {
		// This wraps one RelatedBusinessInfoType. The plural relatedBusinessInfos element uses
		// RelatedBusinessInfosType and its own QName.
		return new JAXBElement<RelatedBusinessInfoType>(_RelatedBusinessInfo_QNAME, RelatedBusinessInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DispositionReportType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "dispositionReport")
	public JAXBElement<DispositionReportType> createDispositionReport(DispositionReportType value) {
		return new JAXBElement<DispositionReportType>(_DispositionReport_QNAME, DispositionReportType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindBindingType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "find_binding")
	public JAXBElement<FindBindingType> createFindBinding(FindBindingType value) {
		return new JAXBElement<FindBindingType>(_FindBinding_QNAME, FindBindingType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ServiceListType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "serviceList")
	public JAXBElement<ServiceListType> createServiceList(ServiceListType value) {
		return new JAXBElement<ServiceListType>(_ServiceList_QNAME, ServiceListType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PublisherAssertionType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "publisherAssertion")
	public JAXBElement<PublisherAssertionType> createPublisherAssertion(PublisherAssertionType value) {
		// This is the single publisherAssertion element. The plural publisherAssertions uses
		// PublisherAssertionsType.
		return new JAXBElement<PublisherAssertionType>(_PublisherAssertion_QNAME, PublisherAssertionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AuthTokenType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "authToken")
	public JAXBElement<AuthTokenType> createAuthToken(AuthTokenType value) {
		return new JAXBElement<AuthTokenType>(_AuthToken_QNAME, AuthTokenType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "overviewURL")
	public JAXBElement<String> createOverviewURL(String value) {
		// overviewURL has String content. discoveryURL, though its name is similar, uses
		// DiscoveryURLType.
		return new JAXBElement<String>(_OverviewURL_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeleteServiceType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "delete_service")
	public JAXBElement<DeleteServiceType> createDeleteService(DeleteServiceType value) {
		return new JAXBElement<DeleteServiceType>(_DeleteService_QNAME, DeleteServiceType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindQualifiersType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "findQualifiers")
	public JAXBElement<FindQualifiersType> createFindQualifiers(FindQualifiersType value) {
		// This is the container element for find qualifiers. Single qualifiers go through
		// createFindQualifier as Strings.
		return new JAXBElement<FindQualifiersType>(_FindQualifiers_QNAME, FindQualifiersType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DiscoveryURLsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "discoveryURLs")
	public JAXBElement<DiscoveryURLsType> createDiscoveryURLs(DiscoveryURLsType value) {
		// discoveryURLs is the plural container with DiscoveryURLsType. The single discoveryURL
		// element uses DiscoveryURLType.
		return new JAXBElement<DiscoveryURLsType>(_DiscoveryURLs_QNAME, DiscoveryURLsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessServiceType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessService")
	public JAXBElement<BusinessServiceType> createBusinessService(BusinessServiceType value) {
		return new JAXBElement<BusinessServiceType>(_BusinessService_QNAME, BusinessServiceType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DiscardAuthTokenType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "discard_authToken")
	public JAXBElement<DiscardAuthTokenType> createDiscardAuthToken(DiscardAuthTokenType value) {
		return new JAXBElement<DiscardAuthTokenType>(_DiscardAuthToken_QNAME, DiscardAuthTokenType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeleteBindingType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "delete_binding")
	public JAXBElement<DeleteBindingType> createDeleteBinding(DeleteBindingType value) {
		return new JAXBElement<DeleteBindingType>(_DeleteBinding_QNAME, DeleteBindingType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModel")
	public JAXBElement<TModelType> createTModel(TModelType value) {
		return new JAXBElement<TModelType>(_TModel_QNAME, TModelType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessServicesType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessServices")
	public JAXBElement<BusinessServicesType> createBusinessServices(BusinessServicesType value) {
		return new JAXBElement<BusinessServicesType>(_BusinessServices_QNAME, BusinessServicesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelInfosType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelInfos")
	public JAXBElement<TModelInfosType> createTModelInfos(TModelInfosType value) {
		return new JAXBElement<TModelInfosType>(_TModelInfos_QNAME, TModelInfosType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ResultType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "result")
	public JAXBElement<ResultType> createResult(ResultType value) {
		// result is wrapped with ResultType. The dispositionReport and errInfo elements each have
		// separate types and QNames.
		return new JAXBElement<ResultType>(_Result_QNAME, ResultType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "uploadRegister")
	public JAXBElement<String> createUploadRegister(String value) {
		// uploadRegister is written as plain text, with no complex type around it.
		return new JAXBElement<String>(_UploadRegister_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetBusinessDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_businessDetail")
	public JAXBElement<GetBusinessDetailType> createGetBusinessDetail(GetBusinessDetailType value) {
		return new JAXBElement<GetBusinessDetailType>(_GetBusinessDetail_QNAME, GetBusinessDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AddPublisherAssertionsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "add_publisherAssertions")
	public JAXBElement<AddPublisherAssertionsType> createAddPublisherAssertions(AddPublisherAssertionsType value) {
		return new JAXBElement<AddPublisherAssertionsType>(_AddPublisherAssertions_QNAME, AddPublisherAssertionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "completionStatus")
	public JAXBElement<String> createCompletionStatus(String value) {
		// completionStatus has String content. Any text passes here, because the String type puts
		// no limit on the value.
		return new JAXBElement<String>(_CompletionStatus_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetBindingDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_bindingDetail")
	public JAXBElement<GetBindingDetailType> createGetBindingDetail(GetBindingDetailType value) {
		return new JAXBElement<GetBindingDetailType>(_GetBindingDetail_QNAME, GetBindingDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelInstanceDetailsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelInstanceDetails")
	public JAXBElement<TModelInstanceDetailsType> createTModelInstanceDetails(TModelInstanceDetailsType value) {
		// tModelInstanceDetails, tModelInstanceInfo and instanceDetails are three distinct
		// elements with three distinct types. Keep their QNames and declared types paired as they
		// are.
		return new JAXBElement<TModelInstanceDetailsType>(_TModelInstanceDetails_QNAME, TModelInstanceDetailsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelBagType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelBag")
	public JAXBElement<TModelBagType> createTModelBag(TModelBagType value) {
		return new JAXBElement<TModelBagType>(_TModelBag_QNAME, TModelBagType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelListType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelList")
	public JAXBElement<TModelListType> createTModelList(TModelListType value) {
		return new JAXBElement<TModelListType>(_TModelList_QNAME, TModelListType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link KeysOwnedType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "keysOwned")
	public JAXBElement<KeysOwnedType> createKeysOwned(KeysOwnedType value) {
		return new JAXBElement<KeysOwnedType>(_KeysOwned_QNAME, KeysOwnedType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeleteBusinessType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "delete_business")
	public JAXBElement<DeleteBusinessType> createDeleteBusiness(DeleteBusinessType value) {
		return new JAXBElement<DeleteBusinessType>(_DeleteBusiness_QNAME, DeleteBusinessType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AssertionStatusReportType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "assertionStatusReport")
	public JAXBElement<AssertionStatusReportType> createAssertionStatusReport(AssertionStatusReportType value) {
		// assertionStatusReport pairs with AssertionStatusReportType. Its single entries use
		// assertionStatusItem with AssertionStatusItemType.
		return new JAXBElement<AssertionStatusReportType>(_AssertionStatusReport_QNAME, AssertionStatusReportType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link KeyedReferenceType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "keyedReference")
	public JAXBElement<KeyedReferenceType> createKeyedReference(KeyedReferenceType value) {
		return new JAXBElement<KeyedReferenceType>(_KeyedReference_QNAME, KeyedReferenceType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BindingTemplatesType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "bindingTemplates")
	public JAXBElement<BindingTemplatesType> createBindingTemplates(BindingTemplatesType value) {
		return new JAXBElement<BindingTemplatesType>(_BindingTemplates_QNAME, BindingTemplatesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeleteTModelType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "delete_tModel")
	public JAXBElement<DeleteTModelType> createDeleteTModel(DeleteTModelType value) {
		return new JAXBElement<DeleteTModelType>(_DeleteTModel_QNAME, DeleteTModelType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link EmailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "email")
	public JAXBElement<EmailType> createEmail(EmailType value) {
		return new JAXBElement<EmailType>(_Email_QNAME, EmailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelInstanceInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelInstanceInfo")
	public JAXBElement<TModelInstanceInfoType> createTModelInstanceInfo(TModelInstanceInfoType value) {
		// tModelInstanceInfo is the singular entry type. The plural container is
		// tModelInstanceDetails, not tModelInstanceInfos.
		return new JAXBElement<TModelInstanceInfoType>(_TModelInstanceInfo_QNAME, TModelInstanceInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessEntityType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessEntity")
	public JAXBElement<BusinessEntityType> createBusinessEntity(BusinessEntityType value) {
		// businessEntity pairs with BusinessEntityType. The Ext variant is registered separately
		// under businessEntityExt.
		return new JAXBElement<BusinessEntityType>(_BusinessEntity_QNAME, BusinessEntityType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link PublisherAssertionsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "publisherAssertions")
	public JAXBElement<PublisherAssertionsType> createPublisherAssertions(PublisherAssertionsType value) {
		// publisherAssertions is the plural element. It differs from get_publisherAssertions,
		// which is the element for the GetPublisherAssertionsType value.
		return new JAXBElement<PublisherAssertionsType>(_PublisherAssertions_QNAME, PublisherAssertionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetPublisherAssertionsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_publisherAssertions")
	public JAXBElement<GetPublisherAssertionsType> createGetPublisherAssertions(GetPublisherAssertionsType value) {
		// get_publisherAssertions keeps the underscore in its local name, like the other API
		// message elements.
		return new JAXBElement<GetPublisherAssertionsType>(_GetPublisherAssertions_QNAME, GetPublisherAssertionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DescriptionType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "description")
	public JAXBElement<DescriptionType> createDescription(DescriptionType value) {
		return new JAXBElement<DescriptionType>(_Description_QNAME, DescriptionType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link FindRelatedBusinessesType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "find_relatedBusinesses")
	public JAXBElement<FindRelatedBusinessesType> createFindRelatedBusinesses(FindRelatedBusinessesType value) {
		return new JAXBElement<FindRelatedBusinessesType>(_FindRelatedBusinesses_QNAME, FindRelatedBusinessesType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ServiceInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "serviceInfo")
	public JAXBElement<ServiceInfoType> createServiceInfo(ServiceInfoType value) {
		return new JAXBElement<ServiceInfoType>(_ServiceInfo_QNAME, ServiceInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "fromKey")
	public JAXBElement<String> createFromKey(String value) {
		// fromKey mirrors toKey. Both take a String and differ only in the QName they write.
		return new JAXBElement<String>(_FromKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessDetail")
	public JAXBElement<BusinessDetailType> createBusinessDetail(BusinessDetailType value) {
		// businessDetail pairs with BusinessDetailType. The Ext form is a separate element,
		// created by createBusinessDetailExt.
		return new JAXBElement<BusinessDetailType>(_BusinessDetail_QNAME, BusinessDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AddressLineType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "addressLine")
	public JAXBElement<AddressLineType> createAddressLine(AddressLineType value) {
		return new JAXBElement<AddressLineType>(_AddressLine_QNAME, AddressLineType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "personName")
	public JAXBElement<String> createPersonName(String value) {
		// personName has String content, unlike name, which wraps a NameType.
		return new JAXBElement<String>(_PersonName_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "authInfo")
	public JAXBElement<String> createAuthInfo(String value) {
		// authInfo has plain String content. The authToken element uses AuthTokenType and is
		// created by createAuthToken.
		return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveTModelType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "save_tModel")
	public JAXBElement<SaveTModelType> createSaveTModel(SaveTModelType value) {
		return new JAXBElement<SaveTModelType>(_SaveTModel_QNAME, SaveTModelType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetRegisteredInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_registeredInfo")
	public JAXBElement<GetRegisteredInfoType> createGetRegisteredInfo(GetRegisteredInfoType value) {
		return new JAXBElement<GetRegisteredInfoType>(_GetRegisteredInfo_QNAME, GetRegisteredInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link GetTModelDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "get_tModelDetail")
	public JAXBElement<GetTModelDetailType> createGetTModelDetail(GetTModelDetailType value) {
		return new JAXBElement<GetTModelDetailType>(_GetTModelDetail_QNAME, GetTModelDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link NameType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "name")
	public JAXBElement<NameType> createName(NameType value) {
		// name is wrapped with NameType, not String. personName is the String-valued element.
		return new JAXBElement<NameType>(_Name_QNAME, NameType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessInfo")
	public JAXBElement<BusinessInfoType> createBusinessInfo(BusinessInfoType value) {
		return new JAXBElement<BusinessInfoType>(_BusinessInfo_QNAME, BusinessInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "bindingKey")
	public JAXBElement<String> createBindingKey(String value) {
		// bindingKey is another String-typed key element. Nothing here checks its format.
		return new JAXBElement<String>(_BindingKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DiscoveryURLType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "discoveryURL")
	public JAXBElement<DiscoveryURLType> createDiscoveryURL(DiscoveryURLType value) {
		// discoveryURL is the single entry. Lists go through createDiscoveryURLs with
		// DiscoveryURLsType.
		return new JAXBElement<DiscoveryURLType>(_DiscoveryURL_QNAME, DiscoveryURLType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link BusinessInfosType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessInfos")
	public JAXBElement<BusinessInfosType> createBusinessInfos(BusinessInfosType value) {
		return new JAXBElement<BusinessInfosType>(_BusinessInfos_QNAME, BusinessInfosType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link DeletePublisherAssertionsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "delete_publisherAssertions")
	public JAXBElement<DeletePublisherAssertionsType> createDeletePublisherAssertions(DeletePublisherAssertionsType value) {
		return new JAXBElement<DeletePublisherAssertionsType>(_DeletePublisherAssertions_QNAME, DeletePublisherAssertionsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "instanceParms")
	public JAXBElement<String> createInstanceParms(String value) {
		// instanceParms has String content. The enclosing instanceDetails element uses
		// InstanceDetailsType.
		return new JAXBElement<String>(_InstanceParms_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link TModelInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "tModelInfo")
	public JAXBElement<TModelInfoType> createTModelInfo(TModelInfoType value) {
		return new JAXBElement<TModelInfoType>(_TModelInfo_QNAME, TModelInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RelatedBusinessInfosType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "relatedBusinessInfos")
	public JAXBElement<RelatedBusinessInfosType> createRelatedBusinessInfos(RelatedBusinessInfosType value) {
		// relatedBusinessInfos is the plural element with RelatedBusinessInfosType. It is distinct
		// from relatedBusinessesList, which uses RelatedBusinessesListType.
		return new JAXBElement<RelatedBusinessInfosType>(_RelatedBusinessInfos_QNAME, RelatedBusinessInfosType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ServiceDetailType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "serviceDetail")
	public JAXBElement<ServiceDetailType> createServiceDetail(ServiceDetailType value) {
		return new JAXBElement<ServiceDetailType>(_ServiceDetail_QNAME, ServiceDetailType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link InstanceDetailsType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "instanceDetails")
	public JAXBElement<InstanceDetailsType> createInstanceDetails(InstanceDetailsType value) {
		// instanceDetails wraps InstanceDetailsType. It is separate from tModelInstanceDetails,
		// which uses TModelInstanceDetailsType.
		return new JAXBElement<InstanceDetailsType>(_InstanceDetails_QNAME, InstanceDetailsType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link OverviewDocType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "overviewDoc")
	public JAXBElement<OverviewDocType> createOverviewDoc(OverviewDocType value) {
		return new JAXBElement<OverviewDocType>(_OverviewDoc_QNAME, OverviewDocType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link SaveBindingType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "save_binding")
	public JAXBElement<SaveBindingType> createSaveBinding(SaveBindingType value) {
		return new JAXBElement<SaveBindingType>(_SaveBinding_QNAME, SaveBindingType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "businessKey")
	public JAXBElement<String> createBusinessKey(String value) {
		// businessKey takes a String like the other key elements. Passing a key of another kind
		// here still compiles.
		return new JAXBElement<String>(_BusinessKey_QNAME, String.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link RegisteredInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "registeredInfo")
	public JAXBElement<RegisteredInfoType> createRegisteredInfo(RegisteredInfoType value) {
		return new JAXBElement<RegisteredInfoType>(_RegisteredInfo_QNAME, RegisteredInfoType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link AssertionStatusItemType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "assertionStatusItem")
	public JAXBElement<AssertionStatusItemType> createAssertionStatusItem(AssertionStatusItemType value) {
		// assertionStatusItem is the single entry element inside an assertionStatusReport.
		return new JAXBElement<AssertionStatusItemType>(_AssertionStatusItem_QNAME, AssertionStatusItemType.class, null, value);
	}

	/**
	 * Create an instance of {@link JAXBElement }{@code <}{@link ErrInfoType }{@code >}}
	 *
	 */
	@XmlElementDecl(namespace = "urn:uddi-org:api_v2", name = "errInfo")
	public JAXBElement<ErrInfoType> createErrInfo(ErrInfoType value) {
		// errInfo uses ErrInfoType. Like every other wrapper here, it passes null as the scope, so
		// the element is treated as a global declaration.
		return new JAXBElement<ErrInfoType>(_ErrInfo_QNAME, ErrInfoType.class, null, value);
	}

}
