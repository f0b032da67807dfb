/*
 * Maps the XML elements of the urn:uddi-org:api_v3 namespace to Java types so that a JAXB context
 * built on this package can read and write them. Two kinds of methods sit side by side. The
 * no-argument create*Type methods each return a new, empty content bean. The create* methods take
 * a value and wrap it in a JAXBElement under a fixed element name, which is how a bean or a plain
 * String or Integer gets its tag when marshalled. Every element name is a static final QName built
 * once at class load and reused on each call. The factory has no instance fields, so the order of
 * calls never matters and no call affects another.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName joins the shared namespace with the element's local name exactly as written in
     * XML, so underscores stay. This one is add_publisherAssertions, while its wrapper method is
     * spelled createAddPublisherAssertions. The constant is built once and handed to every
     * JAXBElement the wrapper creates.
     */
    private static final QName _AddPublisherAssertions_QNAME = new QName("urn:uddi-org:api_v3", "add_publisherAssertions");
    /**
     * Request names such as get_businessDetail keep the underscore, while the reply name
     * businessDetail a few lines down has none. They are separate QNames, and marshalling a bean
     * under the wrong one writes a different element.
     */
    private static final QName _GetBusinessDetail_QNAME = new QName("urn:uddi-org:api_v3", "get_businessDetail");
    private static final QName _FindService_QNAME = new QName("urn:uddi-org:api_v3", "find_service");
    /**
     * Used only by createPhone. A PhoneType wrapped with it is written as a phone element in the
     * UDDI v3 namespace.
     */
    private static final QName _Phone_QNAME = new QName("urn:uddi-org:api_v3", "phone");
    private static final QName _SetPublisherAssertions_QNAME = new QName("urn:uddi-org:api_v3", "set_publisherAssertions");
    /**
     * identifierBag and categoryBag are distinct names even though both wrap a bean. Every
     * constant has the same QName type, so passing the wrong constant in a wrapper would compile
     * cleanly and silently change the element name written.
     */
    private static final QName _IdentifierBag_QNAME = new QName("urn:uddi-org:api_v3", "identifierBag");
    private static final QName _BusinessDetail_QNAME = new QName("urn:uddi-org:api_v3", "businessDetail");
    private static final QName _PersonName_QNAME = new QName("urn:uddi-org:api_v3", "personName");
    private static final QName _BusinessService_QNAME = new QName("urn:uddi-org:api_v3", "businessService");
    /**
     * operationalInfo and operationalInfos, declared further down, differ only by the trailing s.
     * Each has its own wrapper, and mixing them up would write the singular name around the list
     * type or the reverse.
     */
    private static final QName _OperationalInfo_QNAME = new QName("urn:uddi-org:api_v3", "operationalInfo");
    private static final QName _FindRelatedBusinesses_QNAME = new QName("urn:uddi-org:api_v3", "find_relatedBusinesses");
    private static final QName _BusinessEntity_QNAME = new QName("urn:uddi-org:api_v3", "businessEntity");
    private static final QName _BindingTemplate_QNAME = new QName("urn:uddi-org:api_v3", "bindingTemplate");
    private static final QName _TModelBag_QNAME = new QName("urn:uddi-org:api_v3", "tModelBag");
    /**
     * The local part starts with a lowercase t. QName matching is case-sensitive, so an incoming
     * element spelled TModel would not match this declaration.
     */
    private static final QName _TModel_QNAME = new QName("urn:uddi-org:api_v3", "tModel");
    private static final QName _GetBindingDetail_QNAME = new QName("urn:uddi-org:api_v3", "get_bindingDetail");
    private static final QName _TModelInstanceDetails_QNAME = new QName("urn:uddi-org:api_v3", "tModelInstanceDetails");
    private static final QName _SharedRelationships_QNAME = new QName("urn:uddi-org:api_v3", "sharedRelationships");
    private static final QName _DeleteTModel_QNAME = new QName("urn:uddi-org:api_v3", "delete_tModel");
    /**
     * errInfo names the element that createErrInfo wraps around an ErrInfoType. It is one of the
     * names used when building error content such as a disposition report.
     */
    private static final QName _ErrInfo_QNAME = new QName("urn:uddi-org:api_v3", "errInfo");
    private static final QName _TModelInstanceInfo_QNAME = new QName("urn:uddi-org:api_v3", "tModelInstanceInfo");
    private static final QName _DiscardAuthToken_QNAME = new QName("urn:uddi-org:api_v3", "discard_authToken");
    private static final QName _AssertionStatusItem_QNAME = new QName("urn:uddi-org:api_v3", "assertionStatusItem");
    private static final QName _RelatedBusinessInfos_QNAME = new QName("urn:uddi-org:api_v3", "relatedBusinessInfos");
    private static final QName _ServiceList_QNAME = new QName("urn:uddi-org:api_v3", "serviceList");
    private static final QName _FindTModel_QNAME = new QName("urn:uddi-org:api_v3", "find_tModel");
    private static final QName _RegisteredInfo_QNAME = new QName("urn:uddi-org:api_v3", "registeredInfo");
    private static final QName _DiscoveryURL_QNAME = new QName("urn:uddi-org:api_v3", "discoveryURL");
    private static final QName _DeleteBinding_QNAME = new QName("urn:uddi-org:api_v3", "delete_binding");
    private static final QName _TModelInfos_QNAME = new QName("urn:uddi-org:api_v3", "tModelInfos");
    private static final QName _BindingDetail_QNAME = new QName("urn:uddi-org:api_v3", "bindingDetail");
    private static final QName _HostingRedirector_QNAME = new QName("urn:uddi-org:api_v3", "hostingRedirector");
    private static final QName _TModelInfo_QNAME = new QName("urn:uddi-org:api_v3", "tModelInfo");
    private static final QName _SaveService_QNAME = new QName("urn:uddi-org:api_v3", "save_service");
    private static final QName _GetAuthToken_QNAME = new QName("urn:uddi-org:api_v3", "get_authToken");
    private static final QName _BusinessServices_QNAME = new QName("urn:uddi-org:api_v3", "businessServices");
    private static final QName _AddressLine_QNAME = new QName("urn:uddi-org:api_v3", "addressLine");
    private static final QName _Description_QNAME = new QName("urn:uddi-org:api_v3", "description");
    private static final QName _GetTModelDetail_QNAME = new QName("urn:uddi-org:api_v3", "get_tModelDetail");
    /**
     * actualCount, listHead and includeCount are the three names whose wrappers take an Integer
     * instead of a generated bean, so their content is a single number in the element text.
     */
    private static final QName _ActualCount_QNAME = new QName("urn:uddi-org:api_v3", "actualCount");
    private static final QName _RelatedBusinessInfo_QNAME = new QName("urn:uddi-org:api_v3", "relatedBusinessInfo");
    /**
     * bindingKey is one of the names whose wrapper holds a plain String rather than a generated
     * type.
     */
    private static final QName _BindingKey_QNAME = new QName("urn:uddi-org:api_v3", "bindingKey");
    private static final QName _AccessPoint_QNAME = new QName("urn:uddi-org:api_v3", "accessPoint");
    private static final QName _FindBinding_QNAME = new QName("urn:uddi-org:api_v3", "find_binding");
    private static final QName _ListDescription_QNAME = new QName("urn:uddi-org:api_v3", "listDescription");
    private static final QName _Contacts_QNAME = new QName("urn:uddi-org:api_v3", "contacts");
    private static final QName _AssertionStatusReport_QNAME = new QName("urn:uddi-org:api_v3", "assertionStatusReport");
    private static final QName _OverviewDoc_QNAME = new QName("urn:uddi-org:api_v3", "overviewDoc");
    private static final QName _DeletePublisherAssertions_QNAME = new QName("urn:uddi-org:api_v3", "delete_publisherAssertions");
    private static final QName _ServiceKey_QNAME = new QName("urn:uddi-org:api_v3", "serviceKey");
    private static final QName _ServiceInfos_QNAME = new QName("urn:uddi-org:api_v3", "serviceInfos");
    private static final QName _SaveTModel_QNAME = new QName("urn:uddi-org:api_v3", "save_tModel");
    private static final QName _BusinessInfos_QNAME = new QName("urn:uddi-org:api_v3", "businessInfos");
    private static final QName _ListHead_QNAME = new QName("urn:uddi-org:api_v3", "listHead");
    private static final QName _ServiceDetail_QNAME = new QName("urn:uddi-org:api_v3", "serviceDetail");
    private static final QName _FromKey_QNAME = new QName("urn:uddi-org:api_v3", "fromKey");
    private static final QName _BusinessKey_QNAME = new QName("urn:uddi-org:api_v3", "businessKey");
    /**
     * findQualifier wraps a single String, while findQualifiers further down wraps a
     * FindQualifiersType bean. The singular and plural names carry different content types and are
     * not interchangeable.
     */
    private static final QName _FindQualifier_QNAME = new QName("urn:uddi-org:api_v3", "findQualifier");
    private static final QName _GetOperationalInfo_QNAME = new QName("urn:uddi-org:api_v3", "get_operationalInfo");
    private static final QName _Name_QNAME = new QName("urn:uddi-org:api_v3", "name");
    private static final QName _FindBusiness_QNAME = new QName("urn:uddi-org:api_v3", "find_business");
    private static final QName _GetAssertionStatusReport_QNAME = new QName("urn:uddi-org:api_v3", "get_assertionStatusReport");
    private static final QName _DiscoveryURLs_QNAME = new QName("urn:uddi-org:api_v3", "discoveryURLs");
    private static final QName _OperationalInfos_QNAME = new QName("urn:uddi-org:api_v3", "operationalInfos");
    private static final QName _Contact_QNAME = new QName("urn:uddi-org:api_v3", "contact");
    private static final QName _InstanceParms_QNAME = new QName("urn:uddi-org:api_v3", "instanceParms");
    /**
     * authInfo wraps a String passed straight through by createAuthInfo. Nothing in this class
     * inspects or alters its content.
     */
    private static final QName _AuthInfo_QNAME = new QName("urn:uddi-org:api_v3", "authInfo");
    private static final QName _BusinessList_QNAME = new QName("urn:uddi-org:api_v3", "businessList");
    private static final QName _KeyedReferenceGroup_QNAME = new QName("urn:uddi-org:api_v3", "keyedReferenceGroup");
    private static final QName _ServiceInfo_QNAME = new QName("urn:uddi-org:api_v3", "serviceInfo");
    private static final QName _AuthorizedName_QNAME = new QName("urn:uddi-org:api_v3", "authorizedName");
    private static final QName _KeyedReference_QNAME = new QName("urn:uddi-org:api_v3", "keyedReference");
    private static final QName _DeleteService_QNAME = new QName("urn:uddi-org:api_v3", "delete_service");
    private static final QName _OverviewURL_QNAME = new QName("urn:uddi-org:api_v3", "overviewURL");
    private static final QName _TModelDetail_QNAME = new QName("urn:uddi-org:api_v3", "tModelDetail");
    private static final QName _InstanceDetails_QNAME = new QName("urn:uddi-org:api_v3", "instanceDetails");
    private static final QName _TModelKey_QNAME = new QName("urn:uddi-org:api_v3", "tModelKey");
    private static final QName _GetServiceDetail_QNAME = new QName("urn:uddi-org:api_v3", "get_serviceDetail");
    private static final QName _CategoryBag_QNAME = new QName("urn:uddi-org:api_v3", "categoryBag");
    private static final QName _SaveBinding_QNAME = new QName("urn:uddi-org:api_v3", "save_binding");
    private static final QName _BusinessInfo_QNAME = new QName("urn:uddi-org:api_v3", "businessInfo");
    private static final QName _IncludeCount_QNAME = new QName("urn:uddi-org:api_v3", "includeCount");
    private static final QName _DispositionReport_QNAME = new QName("urn:uddi-org:api_v3", "dispositionReport");
    private static final QName _BindingTemplates_QNAME = new QName("urn:uddi-org:api_v3", "bindingTemplates");
    /**
     * toKey and the earlier fromKey both wrap Strings. The wrapper that is called decides which of
     * the two names the same string is written under.
     */
    private static final QName _ToKey_QNAME = new QName("urn:uddi-org:api_v3", "toKey");
    private static final QName _KeysOwned_QNAME = new QName("urn:uddi-org:api_v3", "keysOwned");
    private static final QName _PublisherAssertion_QNAME = new QName("urn:uddi-org:api_v3", "publisherAssertion");
    private static final QName _Email_QNAME = new QName("urn:uddi-org:api_v3", "email");
    private static final QName _PublisherAssertions_QNAME = new QName("urn:uddi-org:api_v3", "publisherAssertions");
    /**
     * result is the element name for a ResultType, which createResult attaches.
     */
    private static final QName _Result_QNAME = new QName("urn:uddi-org:api_v3", "result");
    private static final QName _NodeID_QNAME = new QName("urn:uddi-org:api_v3", "nodeID");
    private static final QName _GetRegisteredInfo_QNAME = new QName("urn:uddi-org:api_v3", "get_registeredInfo");
    private static final QName _TModelList_QNAME = new QName("urn:uddi-org:api_v3", "tModelList");
    private static final QName _CompletionStatus_QNAME = new QName("urn:uddi-org:api_v3", "completionStatus");
    private static final QName _FindQualifiers_QNAME = new QName("urn:uddi-org:api_v3", "findQualifiers");
    private static final QName _DeleteBusiness_QNAME = new QName("urn:uddi-org:api_v3", "delete_business");
    private static final QName _GetPublisherAssertions_QNAME = new QName("urn:uddi-org:api_v3", "get_publisherAssertions");
    private static final QName _RelatedBusinessesList_QNAME = new QName("urn:uddi-org:api_v3", "relatedBusinessesList");
    private static final QName _SaveBusiness_QNAME = new QName("urn:uddi-org:api_v3", "save_business");
    private static final QName _Address_QNAME = new QName("urn:uddi-org:api_v3", "address");
    private static final QName _AuthToken_QNAME = new QName("urn:uddi-org:api_v3", "authToken");
    /**
     * infoSelection is the only name whose wrapper also carries a whitespace-collapsing adapter;
     * see createInfoSelection.
     */
    private static final QName _InfoSelection_QNAME = new QName("urn:uddi-org:api_v3", "infoSelection");

    /**
     * The factory keeps no fields, so the constructor sets nothing up and any number of instances
     * behave identically.
     */
    public ObjectFactory() {
    }

    /**
     * Each create*Type method returns a new instance on every call and caches nothing, so two
     * calls give two independent objects and changing one never affects the other. The bean comes
     * back with no element name; to marshal it as a root, pass it to the matching wrapper,
     * createFindRelatedBusinesses here.
     */
    public FindRelatedBusinessesType createFindRelatedBusinessesType() {
        return new FindRelatedBusinessesType();
    }

    /**
     * Returns a bare BindingDetailType. It gains the bindingDetail element name only once it has
     * been passed through createBindingDetail.
     */
    public BindingDetailType createBindingDetailType() {
        return new BindingDetailType();
    }

    /**
     * ServiceInfosType is the content type behind the serviceInfos element, and createServiceInfos
     * attaches that name.
     */
    public ServiceInfosType createServiceInfosType() {
        return new ServiceInfosType();
    }

    /**
     * The plural FindQualifiersType bean is distinct from the single String that
     * createFindQualifier wraps.
     */
    public FindQualifiersType createFindQualifiersType() {
        return new FindQualifiersType();
    }

    /**
     * ResultType content is named through createResult.
     */
    public ResultType createResultType() {
        return new ResultType();
    }

    /**
     * A single assertion bean. createPublisherAssertion names it publisherAssertion, while the
     * plural PublisherAssertionsType has its own factory further down.
     */
    public PublisherAssertionType createPublisherAssertionType() {
        return new PublisherAssertionType();
    }

    public TModelInfosType createTModelInfosType() {
        return new TModelInfosType();
    }

    /**
     * Request bean for get_businessDetail. Passing it to createGetBusinessDetail tags it with the
     * underscored request name.
     */
    public GetBusinessDetailType createGetBusinessDetailType() {
        return new GetBusinessDetailType();
    }

    public GetTModelDetailType createGetTModelDetailType() {
        return new GetTModelDetailType();
    }

    public DiscoveryURLsType createDiscoveryURLsType() {
        return new DiscoveryURLsType();
    }

    /**
     * A fresh IdentifierBagType. Its element name comes from createIdentifierBag, not from the
     * type itself.
     */
    public IdentifierBagType createIdentifierBagType() {
        return new IdentifierBagType();
    }

    /**
     * Content for the set_publisherAssertions request. It is a separate type from the add_ and
     * delete_ request beans even though all three deal with publisher assertions.
     */
    public SetPublisherAssertionsType createSetPublisherAssertionsType() {
        return new SetPublisherAssertionsType();
    }

    public ServiceDetailType createServiceDetailType() {
        return new ServiceDetailType();
    }

    /**
     * PublisherAssertionsType is the plural container bean, named publisherAssertions when wrapped
     * by createPublisherAssertions.
     */
    public PublisherAssertionsType createPublisherAssertionsType() {
        return new PublisherAssertionsType();
    }

    public RelatedBusinessInfoType createRelatedBusinessInfoType() {
        return new RelatedBusinessInfoType();
    }

    /**
     * Report bean for the assertionStatusReport element. Its request counterpart is
     * GetAssertionStatusReportType, created further down.
     */
    public AssertionStatusReportType createAssertionStatusReportType() {
        return new AssertionStatusReportType();
    }

    public ServiceInfoType createServiceInfoType() {
        return new ServiceInfoType();
    }

    /**
     * BusinessListType is a result bean, named businessList only after being passed through
     * createBusinessList.
     */
    public BusinessListType createBusinessListType() {
        return new BusinessListType();
    }

    public TModelDetailType createTModelDetailType() {
        return new TModelDetailType();
    }

    /**
     * A single ContactType. The plural ContactsType is produced by createContactsType, and each
     * has its own element name.
     */
    public ContactType createContactType() {
        return new ContactType();
    }

    /**
     * Request bean for save_business. No fields are set here, so the caller must fill it before
     * marshalling.
     */
    public SaveBusinessType createSaveBusinessType() {
        return new SaveBusinessType();
    }

    public TModelBagType createTModelBagType() {
        return new TModelBagType();
    }

    /**
     * PersonNameType has a matching personName element wrapper, createPersonName.
     */
    public PersonNameType createPersonNameType() {
        return new PersonNameType();
    }

    public HostingRedirectorType createHostingRedirectorType() {
        return new HostingRedirectorType();
    }

    /**
     * KeyedReferenceGroupType is separate from KeyedReferenceType. Each has its own factory and
     * its own element name.
     */
    public KeyedReferenceGroupType createKeyedReferenceGroupType() {
        return new KeyedReferenceGroupType();
    }

    /**
     * ErrInfoType content is named errInfo when passed to createErrInfo.
     */
    public ErrInfoType createErrInfoType() {
        return new ErrInfoType();
    }

    public GetAssertionStatusReportType createGetAssertionStatusReportType() {
        return new GetAssertionStatusReportType();
    }

    /**
     * A single DiscoveryURLType. The plural DiscoveryURLsType comes from createDiscoveryURLsType.
     */
    public DiscoveryURLType createDiscoveryURLType() {
        return new DiscoveryURLType();
    }

    public BusinessServicesType createBusinessServicesType() {
        return new BusinessServicesType();
    }

    public BindingTemplatesType createBindingTemplatesType() {
        return new BindingTemplatesType();
    }

    /**
     * TModelInstanceDetailsType is a different type from InstanceDetailsType, created a few
     * methods below, and each maps to its own element.
     */
    public TModelInstanceDetailsType createTModelInstanceDetailsType() {
        return new TModelInstanceDetailsType();
    }

    public FindBusinessType createFindBusinessType() {
        return new FindBusinessType();
    }

    public GetPublisherAssertionsType createGetPublisherAssertionsType() {
        return new GetPublisherAssertionsType();
    }

    /**
     * Request bean for save_binding. Like every *Type factory here, it starts empty.
     */
    public SaveBindingType createSaveBindingType() {
        return new SaveBindingType();
    }

    public InstanceDetailsType createInstanceDetailsType() {
        return new InstanceDetailsType();
    }

    /**
     * AuthTokenType is the bean form behind the authToken element, while authInfo elsewhere wraps
     * only a String.
     */
    public AuthTokenType createAuthTokenType() {
        return new AuthTokenType();
    }

    public OperationalInfosType createOperationalInfosType() {
        return new OperationalInfosType();
    }

    /**
     * DispositionReportType has a matching wrapper, createDispositionReport, that names it
     * dispositionReport.
     */
    public DispositionReportType createDispositionReportType() {
        return new DispositionReportType();
    }

    public DeletePublisherAssertionsType createDeletePublisherAssertionsType() {
        return new DeletePublisherAssertionsType();
    }

    public FindBindingType createFindBindingType() {
        return new FindBindingType();
    }

    public TModelInfoType createTModelInfoType() {
        return new TModelInfoType();
    }

    /**
     * CategoryBagType is filled by the caller and named categoryBag through createCategoryBag.
     */
    public CategoryBagType createCategoryBagType() {
        return new CategoryBagType();
    }

    public BindingTemplateType createBindingTemplateType() {
        return new BindingTemplateType();
    }

    public EmailType createEmailType() {
        return new EmailType();
    }

    /**
     * AddressType holds address content. Single lines use AddressLineType, from
     * createAddressLineType.
     */
    public AddressType createAddressType() {
        return new AddressType();
    }

    public SaveTModelType createSaveTModelType() {
        return new SaveTModelType();
    }

    /**
     * The bean spelled RelatedBusinessesList, with "Businesses", pairs with the
     * relatedBusinessesList element, unlike the RelatedBusinessInfo types above.
     */
    public RelatedBusinessesListType createRelatedBusinessesListType() {
        return new RelatedBusinessesListType();
    }

    public BusinessInfoType createBusinessInfoType() {
        return new BusinessInfoType();
    }

    public DeleteBusinessType createDeleteBusinessType() {
        return new DeleteBusinessType();
    }

    public DeleteTModelType createDeleteTModelType() {
        return new DeleteTModelType();
    }

    /**
     * The singular OperationalInfoType. Its plural counterpart was produced by
     * createOperationalInfosType.
     */
    public OperationalInfoType createOperationalInfoType() {
        return new OperationalInfoType();
    }

    /**
     * AccessPointType gets its accessPoint element name from createAccessPoint.
     */
    public AccessPointType createAccessPointType() {
        return new AccessPointType();
    }

    public BusinessInfosType createBusinessInfosType() {
        return new BusinessInfosType();
    }

    public SharedRelationshipsType createSharedRelationshipsType() {
        return new SharedRelationshipsType();
    }

    public FindServiceType createFindServiceType() {
        return new FindServiceType();
    }

    public DeleteBindingType createDeleteBindingType() {
        return new DeleteBindingType();
    }

    /**
     * ListDescriptionType sits alongside the Integer-valued listHead, actualCount and includeCount
     * wrappers. Those take Integers, not this bean.
     */
    public ListDescriptionType createListDescriptionType() {
        return new ListDescriptionType();
    }

    public GetAuthTokenType createGetAuthTokenType() {
        return new GetAuthTokenType();
    }

    /**
     * DescriptionType and NameType on the next factory are separate beans, each named by its own
     * wrapper.
     */
    public DescriptionType createDescriptionType() {
        return new DescriptionType();
    }

    public NameType createNameType() {
        return new NameType();
    }

    public SaveServiceType createSaveServiceType() {
        return new SaveServiceType();
    }

    public BusinessServiceType createBusinessServiceType() {
        return new BusinessServiceType();
    }

    public OverviewDocType createOverviewDocType() {
        return new OverviewDocType();
    }

    /**
     * BusinessDetailType is the reply bean, as opposed to GetBusinessDetailType, the request.
     */
    public BusinessDetailType createBusinessDetailType() {
        return new BusinessDetailType();
    }

    public FindTModelType createFindTModelType() {
        return new FindTModelType();
    }

    public GetOperationalInfoType createGetOperationalInfoType() {
        return new GetOperationalInfoType();
    }

    public TModelListType createTModelListType() {
        return new TModelListType();
    }

    /**
     * KeysOwnedType content is named keysOwned by createKeysOwned.
     */
    public KeysOwnedType createKeysOwnedType() {
        return new KeysOwnedType();
    }

    public AssertionStatusItemType createAssertionStatusItemType() {
        return new AssertionStatusItemType();
    }

    /**
     * TModelType maps to the element tModel, with a lowercase t, through createTModel.
     */
    public TModelType createTModelType() {
        return new TModelType();
    }

    public KeyedReferenceType createKeyedReferenceType() {
        return new KeyedReferenceType();
    }

    /**
     * BusinessEntityType is named businessEntity by createBusinessEntity.
     */
    public BusinessEntityType createBusinessEntityType() {
        return new BusinessEntityType();
    }

    public ServiceListType createServiceListType() {
        return new ServiceListType();
    }

    public AddPublisherAssertionsType createAddPublisherAssertionsType() {
        return new AddPublisherAssertionsType();
    }

    public GetBindingDetailType createGetBindingDetailType() {
        return new GetBindingDetailType();
    }

    public ContactsType createContactsType() {
        return new ContactsType();
    }

    /**
     * A single address line bean, named addressLine through createAddressLine.
     */
    public AddressLineType createAddressLineType() {
        return new AddressLineType();
    }

    public DiscardAuthTokenType createDiscardAuthTokenType() {
        return new DiscardAuthTokenType();
    }

    /**
     * RegisteredInfoType is the reply bean. GetRegisteredInfoType, created a few methods below, is
     * the request.
     */
    public RegisteredInfoType createRegisteredInfoType() {
        return new RegisteredInfoType();
    }

    public OverviewURLType createOverviewURLType() {
        return new OverviewURLType();
    }

    public RelatedBusinessInfosType createRelatedBusinessInfosType() {
        return new RelatedBusinessInfosType();
    }

    public GetServiceDetailType createGetServiceDetailType() {
        return new GetServiceDetailType();
    }

    public GetRegisteredInfoType createGetRegisteredInfoType() {
        return new GetRegisteredInfoType();
    }

    /**
     * PhoneType is given the phone element name by createPhone.
     */
    public PhoneType createPhoneType() {
        return new PhoneType();
    }

    public DeleteServiceType createDeleteServiceType() {
        return new DeleteServiceType();
    }

    /**
     * TModelInstanceInfoType is the singular entry, distinct from TModelInstanceDetailsType.
     */
    public TModelInstanceInfoType createTModelInstanceInfoType() {
        return new TModelInstanceInfoType();
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "add_publisherAssertions")
    public JAXBElement<AddPublisherAssertionsType> createAddPublisherAssertions(AddPublisherAssertionsType value) {
        // JAXBElement arguments in order: the element name, the declared type, a null scope
        // marking a global element rather than one local to an enclosing class, and the value.
        // JAXB compares the declared type with the value's runtime class and writes xsi:type only
        // when they differ, for example when a subclass is passed.
        return new JAXBElement<AddPublisherAssertionsType>(_AddPublisherAssertions_QNAME, AddPublisherAssertionsType.class, null, value);
    }

    /**
     * The Java method drops the underscore, but the element is written as get_businessDetail
     * because the QName keeps it.
     */
    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_businessDetail")
    public JAXBElement<GetBusinessDetailType> createGetBusinessDetail(GetBusinessDetailType value) {
        return new JAXBElement<GetBusinessDetailType>(_GetBusinessDetail_QNAME, GetBusinessDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_service")
    public JAXBElement<FindServiceType> createFindService(FindServiceType value) {
        // find_service takes a FindServiceType. The matching reply bean is ServiceListType, named
        // through createServiceList.
        return new JAXBElement<FindServiceType>(_FindService_QNAME, FindServiceType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "phone")
    public JAXBElement<PhoneType> createPhone(PhoneType value) {
        // Example: createPhone(p) returns an element whose getName() is {urn:uddi-org:api_v3}phone
        // and whose getValue() is p itself. JAXBElement keeps the reference, so changes made to p
        // afterwards appear when the element is marshalled.
        return new JAXBElement<PhoneType>(_Phone_QNAME, PhoneType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "set_publisherAssertions")
    public JAXBElement<SetPublisherAssertionsType> createSetPublisherAssertions(SetPublisherAssertionsType value) {
        // A new JAXBElement is returned on each call. Two calls with the same bean give two
        // wrappers that share that one bean.
        return new JAXBElement<SetPublisherAssertionsType>(_SetPublisherAssertions_QNAME, SetPublisherAssertionsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "identifierBag")
    public JAXBElement<IdentifierBagType> createIdentifierBag(IdentifierBagType value) {
        return new JAXBElement<IdentifierBagType>(_IdentifierBag_QNAME, IdentifierBagType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessDetail")
    public JAXBElement<BusinessDetailType> createBusinessDetail(BusinessDetailType value) {
        // Reply element businessDetail, distinct from the get_businessDetail request wrapper
        // above.
        return new JAXBElement<BusinessDetailType>(_BusinessDetail_QNAME, BusinessDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "personName")
    public JAXBElement<PersonNameType> createPersonName(PersonNameType value) {
        return new JAXBElement<PersonNameType>(_PersonName_QNAME, PersonNameType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessService")
    public JAXBElement<BusinessServiceType> createBusinessService(BusinessServiceType value) {
        // Wraps a BusinessServiceType as businessService. The plural businessServices has its own
        // wrapper further down.
        return new JAXBElement<BusinessServiceType>(_BusinessService_QNAME, BusinessServiceType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "operationalInfo")
    public JAXBElement<OperationalInfoType> createOperationalInfo(OperationalInfoType value) {
        return new JAXBElement<OperationalInfoType>(_OperationalInfo_QNAME, OperationalInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_relatedBusinesses")
    public JAXBElement<FindRelatedBusinessesType> createFindRelatedBusinesses(FindRelatedBusinessesType value) {
        // The QName local part is find_relatedBusinesses, spelled with "Businesses", matching the
        // request bean's type name.
        return new JAXBElement<FindRelatedBusinessesType>(_FindRelatedBusinesses_QNAME, FindRelatedBusinessesType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessEntity")
    public JAXBElement<BusinessEntityType> createBusinessEntity(BusinessEntityType value) {
        // Wrapping a BusinessEntityType here is what makes it marshal as a businessEntity root
        // element. The bare bean from createBusinessEntityType has no element name of its own.
        return new JAXBElement<BusinessEntityType>(_BusinessEntity_QNAME, BusinessEntityType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingTemplate")
    public JAXBElement<BindingTemplateType> createBindingTemplate(BindingTemplateType value) {
        return new JAXBElement<BindingTemplateType>(_BindingTemplate_QNAME, BindingTemplateType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelBag")
    public JAXBElement<TModelBagType> createTModelBag(TModelBagType value) {
        return new JAXBElement<TModelBagType>(_TModelBag_QNAME, TModelBagType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModel")
    public JAXBElement<TModelType> createTModel(TModelType value) {
        // Written as tModel in the UDDI v3 namespace. The case of the leading t matters when JAXB
        // matches incoming elements.
        return new JAXBElement<TModelType>(_TModel_QNAME, TModelType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_bindingDetail")
    public JAXBElement<GetBindingDetailType> createGetBindingDetail(GetBindingDetailType value) {
        return new JAXBElement<GetBindingDetailType>(_GetBindingDetail_QNAME, GetBindingDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInstanceDetails")
    public JAXBElement<TModelInstanceDetailsType> createTModelInstanceDetails(TModelInstanceDetailsType value) {
        return new JAXBElement<TModelInstanceDetailsType>(_TModelInstanceDetails_QNAME, TModelInstanceDetailsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "sharedRelationships")
    public JAXBElement<SharedRelationshipsType> createSharedRelationships(SharedRelationshipsType value) {
        return new JAXBElement<SharedRelationshipsType>(_SharedRelationships_QNAME, SharedRelationshipsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_tModel")
    public JAXBElement<DeleteTModelType> createDeleteTModel(DeleteTModelType value) {
        // delete_tModel request wrapper. Its QName keeps both the underscore and the lowercase t.
        return new JAXBElement<DeleteTModelType>(_DeleteTModel_QNAME, DeleteTModelType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "errInfo")
    public JAXBElement<ErrInfoType> createErrInfo(ErrInfoType value) {
        // Gives an ErrInfoType the errInfo element name.
        return new JAXBElement<ErrInfoType>(_ErrInfo_QNAME, ErrInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInstanceInfo")
    public JAXBElement<TModelInstanceInfoType> createTModelInstanceInfo(TModelInstanceInfoType value) {
        return new JAXBElement<TModelInstanceInfoType>(_TModelInstanceInfo_QNAME, TModelInstanceInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discard_authToken")
    public JAXBElement<DiscardAuthTokenType> createDiscardAuthToken(DiscardAuthTokenType value) {
        return new JAXBElement<DiscardAuthTokenType>(_DiscardAuthToken_QNAME, DiscardAuthTokenType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "assertionStatusItem")
    public JAXBElement<AssertionStatusItemType> createAssertionStatusItem(AssertionStatusItemType value) {
        // Wraps one assertionStatusItem. Several such items are typically carried inside an
        // assertionStatusReport, wrapped by createAssertionStatusReport.
        return new JAXBElement<AssertionStatusItemType>(_AssertionStatusItem_QNAME, AssertionStatusItemType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessInfos")
    public JAXBElement<RelatedBusinessInfosType> createRelatedBusinessInfos(RelatedBusinessInfosType value) {
        return new JAXBElement<RelatedBusinessInfosType>(_RelatedBusinessInfos_QNAME, RelatedBusinessInfosType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceList")
    public JAXBElement<ServiceListType> createServiceList(ServiceListType value) {
        return new JAXBElement<ServiceListType>(_ServiceList_QNAME, ServiceListType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_tModel")
    public JAXBElement<FindTModelType> createFindTModel(FindTModelType value) {
        // find_tModel request. The matching reply bean is TModelListType, named by
        // createTModelList.
        return new JAXBElement<FindTModelType>(_FindTModel_QNAME, FindTModelType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "registeredInfo")
    public JAXBElement<RegisteredInfoType> createRegisteredInfo(RegisteredInfoType value) {
        return new JAXBElement<RegisteredInfoType>(_RegisteredInfo_QNAME, RegisteredInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discoveryURL")
    public JAXBElement<DiscoveryURLType> createDiscoveryURL(DiscoveryURLType value) {
        return new JAXBElement<DiscoveryURLType>(_DiscoveryURL_QNAME, DiscoveryURLType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_binding")
    public JAXBElement<DeleteBindingType> createDeleteBinding(DeleteBindingType value) {
        // delete_binding request wrapper. Like every wrapper here, it passes the value through
        // without checking it.
        return new JAXBElement<DeleteBindingType>(_DeleteBinding_QNAME, DeleteBindingType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInfos")
    public JAXBElement<TModelInfosType> createTModelInfos(TModelInfosType value) {
        return new JAXBElement<TModelInfosType>(_TModelInfos_QNAME, TModelInfosType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingDetail")
    public JAXBElement<BindingDetailType> createBindingDetail(BindingDetailType value) {
        return new JAXBElement<BindingDetailType>(_BindingDetail_QNAME, BindingDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "hostingRedirector")
    public JAXBElement<HostingRedirectorType> createHostingRedirector(HostingRedirectorType value) {
        return new JAXBElement<HostingRedirectorType>(_HostingRedirector_QNAME, HostingRedirectorType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelInfo")
    public JAXBElement<TModelInfoType> createTModelInfo(TModelInfoType value) {
        // The singular tModelInfo. tModelInfos, the container, uses a different QName and wrapper.
        return new JAXBElement<TModelInfoType>(_TModelInfo_QNAME, TModelInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_service")
    public JAXBElement<SaveServiceType> createSaveService(SaveServiceType value) {
        return new JAXBElement<SaveServiceType>(_SaveService_QNAME, SaveServiceType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_authToken")
    public JAXBElement<GetAuthTokenType> createGetAuthToken(GetAuthTokenType value) {
        // get_authToken request wrapper. The returned token is wrapped separately by
        // createAuthToken.
        return new JAXBElement<GetAuthTokenType>(_GetAuthToken_QNAME, GetAuthTokenType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessServices")
    public JAXBElement<BusinessServicesType> createBusinessServices(BusinessServicesType value) {
        return new JAXBElement<BusinessServicesType>(_BusinessServices_QNAME, BusinessServicesType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "addressLine")
    public JAXBElement<AddressLineType> createAddressLine(AddressLineType value) {
        // A single addressLine element, usually nested inside an address wrapped by createAddress.
        return new JAXBElement<AddressLineType>(_AddressLine_QNAME, AddressLineType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "description")
    public JAXBElement<DescriptionType> createDescription(DescriptionType value) {
        return new JAXBElement<DescriptionType>(_Description_QNAME, DescriptionType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_tModelDetail")
    public JAXBElement<GetTModelDetailType> createGetTModelDetail(GetTModelDetailType value) {
        return new JAXBElement<GetTModelDetailType>(_GetTModelDetail_QNAME, GetTModelDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "actualCount")
    public JAXBElement<Integer> createActualCount(Integer value) {
        // The declared type is Integer, so the number is written as the element's text. A null
        // Integer gives an element whose isNil() returns true, because JAXBElement treats a null
        // value as nil.
        return new JAXBElement<Integer>(_ActualCount_QNAME, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessInfo")
    public JAXBElement<RelatedBusinessInfoType> createRelatedBusinessInfo(RelatedBusinessInfoType value) {
        return new JAXBElement<RelatedBusinessInfoType>(_RelatedBusinessInfo_QNAME, RelatedBusinessInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingKey")
    public JAXBElement<String> createBindingKey(String value) {
        // The String is written as element text exactly as given. Unlike createInfoSelection, this
        // wrapper applies no whitespace adapter.
        return new JAXBElement<String>(_BindingKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "accessPoint")
    public JAXBElement<AccessPointType> createAccessPoint(AccessPointType value) {
        return new JAXBElement<AccessPointType>(_AccessPoint_QNAME, AccessPointType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_binding")
    public JAXBElement<FindBindingType> createFindBinding(FindBindingType value) {
        return new JAXBElement<FindBindingType>(_FindBinding_QNAME, FindBindingType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "listDescription")
    public JAXBElement<ListDescriptionType> createListDescription(ListDescriptionType value) {
        // listDescription wraps a bean, while listHead, actualCount and includeCount wrap bare
        // Integers.
        return new JAXBElement<ListDescriptionType>(_ListDescription_QNAME, ListDescriptionType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "contacts")
    public JAXBElement<ContactsType> createContacts(ContactsType value) {
        return new JAXBElement<ContactsType>(_Contacts_QNAME, ContactsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "assertionStatusReport")
    public JAXBElement<AssertionStatusReportType> createAssertionStatusReport(AssertionStatusReportType value) {
        return new JAXBElement<AssertionStatusReportType>(_AssertionStatusReport_QNAME, AssertionStatusReportType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "overviewDoc")
    public JAXBElement<OverviewDocType> createOverviewDoc(OverviewDocType value) {
        // overviewDoc wraps a bean. overviewURL, further down, is a separate element with its own
        // bean type.
        return new JAXBElement<OverviewDocType>(_OverviewDoc_QNAME, OverviewDocType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_publisherAssertions")
    public JAXBElement<DeletePublisherAssertionsType> createDeletePublisherAssertions(DeletePublisherAssertionsType value) {
        return new JAXBElement<DeletePublisherAssertionsType>(_DeletePublisherAssertions_QNAME, DeletePublisherAssertionsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceKey")
    public JAXBElement<String> createServiceKey(String value) {
        // serviceKey wraps a plain String, in the same way as bindingKey, businessKey and
        // tModelKey.
        return new JAXBElement<String>(_ServiceKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceInfos")
    public JAXBElement<ServiceInfosType> createServiceInfos(ServiceInfosType value) {
        return new JAXBElement<ServiceInfosType>(_ServiceInfos_QNAME, ServiceInfosType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_tModel")
    public JAXBElement<SaveTModelType> createSaveTModel(SaveTModelType value) {
        return new JAXBElement<SaveTModelType>(_SaveTModel_QNAME, SaveTModelType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessInfos")
    public JAXBElement<BusinessInfosType> createBusinessInfos(BusinessInfosType value) {
        return new JAXBElement<BusinessInfosType>(_BusinessInfos_QNAME, BusinessInfosType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "listHead")
    public JAXBElement<Integer> createListHead(Integer value) {
        // listHead is one of the three Integer-valued elements. It is marshalled as its decimal
        // text, so 1 is written as 1.
        return new JAXBElement<Integer>(_ListHead_QNAME, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceDetail")
    public JAXBElement<ServiceDetailType> createServiceDetail(ServiceDetailType value) {
        return new JAXBElement<ServiceDetailType>(_ServiceDetail_QNAME, ServiceDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "fromKey")
    public JAXBElement<String> createFromKey(String value) {
        // fromKey and toKey both wrap Strings. Choosing this wrapper is what writes the value
        // under the fromKey name.
        return new JAXBElement<String>(_FromKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessKey")
    public JAXBElement<String> createBusinessKey(String value) {
        return new JAXBElement<String>(_BusinessKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "findQualifier")
    public JAXBElement<String> createFindQualifier(String value) {
        // Wraps one qualifier String. The container element findQualifiers wraps a
        // FindQualifiersType instead.
        return new JAXBElement<String>(_FindQualifier_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_operationalInfo")
    public JAXBElement<GetOperationalInfoType> createGetOperationalInfo(GetOperationalInfoType value) {
        return new JAXBElement<GetOperationalInfoType>(_GetOperationalInfo_QNAME, GetOperationalInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "name")
    public JAXBElement<NameType> createName(NameType value) {
        // name wraps a NameType bean rather than a String, so any extra content the bean carries
        // is written along with the text.
        return new JAXBElement<NameType>(_Name_QNAME, NameType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "find_business")
    public JAXBElement<FindBusinessType> createFindBusiness(FindBusinessType value) {
        // find_business request. Its reply is named through createBusinessList.
        return new JAXBElement<FindBusinessType>(_FindBusiness_QNAME, FindBusinessType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_assertionStatusReport")
    public JAXBElement<GetAssertionStatusReportType> createGetAssertionStatusReport(GetAssertionStatusReportType value) {
        return new JAXBElement<GetAssertionStatusReportType>(_GetAssertionStatusReport_QNAME, GetAssertionStatusReportType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "discoveryURLs")
    public JAXBElement<DiscoveryURLsType> createDiscoveryURLs(DiscoveryURLsType value) {
        return new JAXBElement<DiscoveryURLsType>(_DiscoveryURLs_QNAME, DiscoveryURLsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "operationalInfos")
    public JAXBElement<OperationalInfosType> createOperationalInfos(OperationalInfosType value) {
        return new JAXBElement<OperationalInfosType>(_OperationalInfos_QNAME, OperationalInfosType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "contact")
    public JAXBElement<ContactType> createContact(ContactType value) {
        return new JAXBElement<ContactType>(_Contact_QNAME, ContactType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "instanceParms")
    public JAXBElement<String> createInstanceParms(String value) {
        // instanceParms takes a String. Nothing here escapes it specially, since JAXB's normal
        // text escaping applies when marshalling.
        return new JAXBElement<String>(_InstanceParms_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authInfo")
    public JAXBElement<String> createAuthInfo(String value) {
        // authInfo wraps a String and passes it through unchanged.
        return new JAXBElement<String>(_AuthInfo_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessList")
    public JAXBElement<BusinessListType> createBusinessList(BusinessListType value) {
        return new JAXBElement<BusinessListType>(_BusinessList_QNAME, BusinessListType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keyedReferenceGroup")
    public JAXBElement<KeyedReferenceGroupType> createKeyedReferenceGroup(KeyedReferenceGroupType value) {
        return new JAXBElement<KeyedReferenceGroupType>(_KeyedReferenceGroup_QNAME, KeyedReferenceGroupType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "serviceInfo")
    public JAXBElement<ServiceInfoType> createServiceInfo(ServiceInfoType value) {
        return new JAXBElement<ServiceInfoType>(_ServiceInfo_QNAME, ServiceInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authorizedName")
    public JAXBElement<String> createAuthorizedName(String value) {
        // authorizedName wraps a String, unlike personName, which wraps a PersonNameType bean.
        return new JAXBElement<String>(_AuthorizedName_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keyedReference")
    public JAXBElement<KeyedReferenceType> createKeyedReference(KeyedReferenceType value) {
        return new JAXBElement<KeyedReferenceType>(_KeyedReference_QNAME, KeyedReferenceType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_service")
    public JAXBElement<DeleteServiceType> createDeleteService(DeleteServiceType value) {
        return new JAXBElement<DeleteServiceType>(_DeleteService_QNAME, DeleteServiceType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "overviewURL")
    public JAXBElement<OverviewURLType> createOverviewURL(OverviewURLType value) {
        // overviewURL wraps an OverviewURLType bean, not a String.
        return new JAXBElement<OverviewURLType>(_OverviewURL_QNAME, OverviewURLType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelDetail")
    public JAXBElement<TModelDetailType> createTModelDetail(TModelDetailType value) {
        return new JAXBElement<TModelDetailType>(_TModelDetail_QNAME, TModelDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "instanceDetails")
    public JAXBElement<InstanceDetailsType> createInstanceDetails(InstanceDetailsType value) {
        return new JAXBElement<InstanceDetailsType>(_InstanceDetails_QNAME, InstanceDetailsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelKey")
    public JAXBElement<String> createTModelKey(String value) {
        // tModelKey wraps a String under the tModelKey name.
        return new JAXBElement<String>(_TModelKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_serviceDetail")
    public JAXBElement<GetServiceDetailType> createGetServiceDetail(GetServiceDetailType value) {
        return new JAXBElement<GetServiceDetailType>(_GetServiceDetail_QNAME, GetServiceDetailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "categoryBag")
    public JAXBElement<CategoryBagType> createCategoryBag(CategoryBagType value) {
        return new JAXBElement<CategoryBagType>(_CategoryBag_QNAME, CategoryBagType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_binding")
    public JAXBElement<SaveBindingType> createSaveBinding(SaveBindingType value) {
        return new JAXBElement<SaveBindingType>(_SaveBinding_QNAME, SaveBindingType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "businessInfo")
    public JAXBElement<BusinessInfoType> createBusinessInfo(BusinessInfoType value) {
        return new JAXBElement<BusinessInfoType>(_BusinessInfo_QNAME, BusinessInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "includeCount")
    public JAXBElement<Integer> createIncludeCount(Integer value) {
        // includeCount is the third Integer-valued element, alongside actualCount and listHead.
        return new JAXBElement<Integer>(_IncludeCount_QNAME, Integer.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "dispositionReport")
    public JAXBElement<DispositionReportType> createDispositionReport(DispositionReportType value) {
        return new JAXBElement<DispositionReportType>(_DispositionReport_QNAME, DispositionReportType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "bindingTemplates")
    public JAXBElement<BindingTemplatesType> createBindingTemplates(BindingTemplatesType value) {
        return new JAXBElement<BindingTemplatesType>(_BindingTemplates_QNAME, BindingTemplatesType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "toKey")
    public JAXBElement<String> createToKey(String value) {
        // toKey is the String partner of fromKey.
        return new JAXBElement<String>(_ToKey_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "keysOwned")
    public JAXBElement<KeysOwnedType> createKeysOwned(KeysOwnedType value) {
        return new JAXBElement<KeysOwnedType>(_KeysOwned_QNAME, KeysOwnedType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "publisherAssertion")
    public JAXBElement<PublisherAssertionType> createPublisherAssertion(PublisherAssertionType value) {
        return new JAXBElement<PublisherAssertionType>(_PublisherAssertion_QNAME, PublisherAssertionType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "email")
    public JAXBElement<EmailType> createEmail(EmailType value) {
        return new JAXBElement<EmailType>(_Email_QNAME, EmailType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "publisherAssertions")
    public JAXBElement<PublisherAssertionsType> createPublisherAssertions(PublisherAssertionsType value) {
        return new JAXBElement<PublisherAssertionsType>(_PublisherAssertions_QNAME, PublisherAssertionsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "result")
    public JAXBElement<ResultType> createResult(ResultType value) {
        return new JAXBElement<ResultType>(_Result_QNAME, ResultType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "nodeID")
    public JAXBElement<String> createNodeID(String value) {
        // nodeID wraps a String with no adapter or check.
        return new JAXBElement<String>(_NodeID_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_registeredInfo")
    public JAXBElement<GetRegisteredInfoType> createGetRegisteredInfo(GetRegisteredInfoType value) {
        return new JAXBElement<GetRegisteredInfoType>(_GetRegisteredInfo_QNAME, GetRegisteredInfoType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "tModelList")
    public JAXBElement<TModelListType> createTModelList(TModelListType value) {
        return new JAXBElement<TModelListType>(_TModelList_QNAME, TModelListType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "completionStatus")
    public JAXBElement<String> createCompletionStatus(String value) {
        // completionStatus wraps a String, and no value is checked or restricted here.
        return new JAXBElement<String>(_CompletionStatus_QNAME, String.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "findQualifiers")
    public JAXBElement<FindQualifiersType> createFindQualifiers(FindQualifiersType value) {
        return new JAXBElement<FindQualifiersType>(_FindQualifiers_QNAME, FindQualifiersType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "delete_business")
    public JAXBElement<DeleteBusinessType> createDeleteBusiness(DeleteBusinessType value) {
        // delete_business request wrapper. The bean comes from createDeleteBusinessType.
        return new JAXBElement<DeleteBusinessType>(_DeleteBusiness_QNAME, DeleteBusinessType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "get_publisherAssertions")
    public JAXBElement<GetPublisherAssertionsType> createGetPublisherAssertions(GetPublisherAssertionsType value) {
        return new JAXBElement<GetPublisherAssertionsType>(_GetPublisherAssertions_QNAME, GetPublisherAssertionsType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "relatedBusinessesList")
    public JAXBElement<RelatedBusinessesListType> createRelatedBusinessesList(RelatedBusinessesListType value) {
        // relatedBusinessesList is the reply name for find_relatedBusinesses.
        return new JAXBElement<RelatedBusinessesListType>(_RelatedBusinessesList_QNAME, RelatedBusinessesListType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "save_business")
    public JAXBElement<SaveBusinessType> createSaveBusiness(SaveBusinessType value) {
        return new JAXBElement<SaveBusinessType>(_SaveBusiness_QNAME, SaveBusinessType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "address")
    public JAXBElement<AddressType> createAddress(AddressType value) {
        return new JAXBElement<AddressType>(_Address_QNAME, AddressType.class, null, value);
    }

    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "authToken")
    public JAXBElement<AuthTokenType> createAuthToken(AuthTokenType value) {
        // authToken wraps the AuthTokenType bean. The plain authInfo String uses a different
        // element.
        return new JAXBElement<AuthTokenType>(_AuthToken_QNAME, AuthTokenType.class, null, value);
    }

    /**
     * The only wrapper with an adapter. When reading, CollapsedStringAdapter trims leading and
     * trailing whitespace and reduces each inner run of whitespace to one space, so "  a \n b "
     * reads back as "a b". When writing, it passes the string through unchanged.
     */
    @XmlElementDecl(namespace = "urn:uddi-org:api_v3", name = "infoSelection")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createInfoSelection(String value) {
        // Same construction as the other String wrappers. The whitespace handling comes only from
        // the annotation above, not from this call.
        return new JAXBElement<String>(_InfoSelection_QNAME, String.class, null, value);
    }

}
