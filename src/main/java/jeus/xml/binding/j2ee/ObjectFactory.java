/*
 * Gives JAXB one place to build each bound class of this package and to wrap four descriptor roots
 * as elements. The no-argument create methods call a constructor and return the result. They keep
 * no state, so callers and the unmarshaller never share objects through the factory. The element
 * methods pair a filled root object with a fixed QName held in a static constant. The QName, the
 * method's annotation and the declared class must agree, or a root would not be read and written
 * under the same name. The element methods pass their argument into the JAXBElement without
 * checking it.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Creates the bound types of the Java EE descriptors, and the root elements of application.xml, web.xml, ejb-jar.xml and ra.xml.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _Application_QNAME = new QName("http://java.sun.com/xml/ns/javaee", "application");
    private final static QName _WebApp_QNAME = new QName("http://java.sun.com/xml/ns/javaee", "web-app");
    private final static QName _EjbJar_QNAME = new QName("http://java.sun.com/xml/ns/javaee", "ejb-jar");
    /**
     * The connector name is tied to ConnectorType only through createConnector.
     * createConnectorType on its own builds the bare object, with no element name attached.
     */
    private final static QName _Connector_QNAME = new QName("http://java.sun.com/xml/ns/javaee", "connector");

    /**
     * JAXB instantiates the registry through this public no-argument constructor, so it must stay.
     * The factory has no instance fields, so any number of instances behave the same.
     */
    public ObjectFactory() {
    }

    /**
     * Each plain create method calls the type's no-argument constructor and returns it. Every call
     * yields a distinct object; nothing is cached or handed out twice, so filling one result never
     * affects another.
     */
    public ActivationConfigPropertyType createActivationConfigPropertyType() {
        return new ActivationConfigPropertyType();
    }

    public ActivationConfigType createActivationConfigType() {
        return new ActivationConfigType();
    }

    public ActivationspecType createActivationspecType() {
        return new ActivationspecType();
    }

    public AdminobjectType createAdminobjectType() {
        return new AdminobjectType();
    }

    public ApplicationExceptionType createApplicationExceptionType() {
        return new ApplicationExceptionType();
    }

    /**
     * An ApplicationType made here is only an object. It becomes an application root only when
     * createApplication wraps it with the element name, so fill it first and wrap it last.
     */
    public ApplicationType createApplicationType() {
        return new ApplicationType();
    }

    public AroundInvokeType createAroundInvokeType() {
        return new AroundInvokeType();
    }

    public AssemblyDescriptorType createAssemblyDescriptorType() {
        return new AssemblyDescriptorType();
    }

    public AuthConstraintType createAuthConstraintType() {
        return new AuthConstraintType();
    }

    public AuthMethodType createAuthMethodType() {
        return new AuthMethodType();
    }

    public AuthenticationMechanismType createAuthenticationMechanismType() {
        return new AuthenticationMechanismType();
    }

    public CmpFieldType createCmpFieldType() {
        return new CmpFieldType();
    }

    public CmpVersionType createCmpVersionType() {
        return new CmpVersionType();
    }

    public CmrFieldType createCmrFieldType() {
        return new CmrFieldType();
    }

    public CmrFieldTypeType createCmrFieldTypeType() {
        return new CmrFieldTypeType();
    }

    public ConfigPropertyNameType createConfigPropertyNameType() {
        return new ConfigPropertyNameType();
    }

    public ConfigPropertyType createConfigPropertyType() {
        return new ConfigPropertyType();
    }

    public ConfigPropertyTypeType createConfigPropertyTypeType() {
        return new ConfigPropertyTypeType();
    }

    public ConnectionDefinitionType createConnectionDefinitionType() {
        return new ConnectionDefinitionType();
    }

    /**
     * Roots follow the same steps: call createConnectorType, fill the result, then pass it to
     * createConnector. That gives an element that marshals under the connector name.
     */
    public ConnectorType createConnectorType() {
        return new ConnectorType();
    }

    public ConstructorParameterOrderType createConstructorParameterOrderType() {
        return new ConstructorParameterOrderType();
    }

    public ContainerTransactionType createContainerTransactionType() {
        return new ContainerTransactionType();
    }

    public CredentialInterfaceType createCredentialInterfaceType() {
        return new CredentialInterfaceType();
    }

    public DescriptionType createDescriptionType() {
        return new DescriptionType();
    }

    public DispatcherType createDispatcherType() {
        return new DispatcherType();
    }

    public DisplayNameType createDisplayNameType() {
        return new DisplayNameType();
    }

    public EjbClassType createEjbClassType() {
        return new EjbClassType();
    }

    /**
     * Build the ejb-jar content here, then hand it to createEjbJar. The same object can be wrapped
     * again later, because the wrapper method only pairs it with a name.
     */
    public EjbJarType createEjbJarType() {
        return new EjbJarType();
    }

    public EjbLocalRefType createEjbLocalRefType() {
        return new EjbLocalRefType();
    }

    public EjbNameType createEjbNameType() {
        return new EjbNameType();
    }

    public EjbRefType createEjbRefType() {
        return new EjbRefType();
    }

    public EjbRelationType createEjbRelationType() {
        return new EjbRelationType();
    }

    public EjbRelationshipRoleType createEjbRelationshipRoleType() {
        return new EjbRelationshipRoleType();
    }

    public EmptyType createEmptyType() {
        return new EmptyType();
    }

    public EnterpriseBeansType createEnterpriseBeansType() {
        return new EnterpriseBeansType();
    }

    public EntityBeanType createEntityBeanType() {
        return new EntityBeanType();
    }

    public EnvEntryType createEnvEntryType() {
        return new EnvEntryType();
    }

    public EnvEntryTypeValuesType createEnvEntryTypeValuesType() {
        return new EnvEntryTypeValuesType();
    }

    public ErrorCodeType createErrorCodeType() {
        return new ErrorCodeType();
    }

    public ErrorPageType createErrorPageType() {
        return new ErrorPageType();
    }

    public ExcludeListType createExcludeListType() {
        return new ExcludeListType();
    }

    public FilterMappingType createFilterMappingType() {
        return new FilterMappingType();
    }

    public FilterNameType createFilterNameType() {
        return new FilterNameType();
    }

    public FilterType createFilterType() {
        return new FilterType();
    }

    public FormLoginConfigType createFormLoginConfigType() {
        return new FormLoginConfigType();
    }

    /**
     * Instances of this type fill the package-type field of PackageMappingType and the
     * handler-class field of PortComponentHandlerType. Both fields are declared required but start
     * as null.
     */
    public FullyQualifiedClassType createFullyQualifiedClassType() {
        return new FullyQualifiedClassType();
    }

    public HandlerChainType createHandlerChainType() {
        return new HandlerChainType();
    }

    public HandlerChainsType createHandlerChainsType() {
        return new HandlerChainsType();
    }

    public HomeType createHomeType() {
        return new HomeType();
    }

    /**
     * Port component handlers keep icons in a list with no setter. Add a new IconType through
     * getIcon(), which creates that list the first time it is called.
     */
    public IconType createIconType() {
        return new IconType();
    }

    public InboundResourceadapterType createInboundResourceadapterType() {
        return new InboundResourceadapterType();
    }

    public InitMethodType createInitMethodType() {
        return new InitMethodType();
    }

    /**
     * PersistenceUnitRefType holds these objects in a list it creates lazily. Add each new
     * instance with getInjectionTarget().add(...), because the class has no setter for that list.
     */
    public InjectionTargetType createInjectionTargetType() {
        return new InjectionTargetType();
    }

    public InterceptorBindingType createInterceptorBindingType() {
        return new InterceptorBindingType();
    }

    public InterceptorOrderType createInterceptorOrderType() {
        return new InterceptorOrderType();
    }

    public InterceptorType createInterceptorType() {
        return new InterceptorType();
    }

    public InterceptorsType createInterceptorsType() {
        return new InterceptorsType();
    }

    public JavaIdentifierType createJavaIdentifierType() {
        return new JavaIdentifierType();
    }

    public JavaTypeType createJavaTypeType() {
        return new JavaTypeType();
    }

    /**
     * Used as the persistence-unit-ref-name value of PersistenceUnitRefType. The binding marks
     * that value required, yet its setter still accepts null, so set it before marshalling.
     */
    public JndiNameType createJndiNameType() {
        return new JndiNameType();
    }

    public JspConfigType createJspConfigType() {
        return new JspConfigType();
    }

    public JspFileType createJspFileType() {
        return new JspFileType();
    }

    public JspPropertyGroupType createJspPropertyGroupType() {
        return new JspPropertyGroupType();
    }

    public LicenseType createLicenseType() {
        return new LicenseType();
    }

    public LifecycleCallbackType createLifecycleCallbackType() {
        return new LifecycleCallbackType();
    }

    public ListenerType createListenerType() {
        return new ListenerType();
    }

    public LocalHomeType createLocalHomeType() {
        return new LocalHomeType();
    }

    public LocalType createLocalType() {
        return new LocalType();
    }

    public LocaleEncodingMappingListType createLocaleEncodingMappingListType() {
        return new LocaleEncodingMappingListType();
    }

    public LocaleEncodingMappingType createLocaleEncodingMappingType() {
        return new LocaleEncodingMappingType();
    }

    public LoginConfigType createLoginConfigType() {
        return new LoginConfigType();
    }

    public MessageDestinationLinkType createMessageDestinationLinkType() {
        return new MessageDestinationLinkType();
    }

    public MessageDestinationRefType createMessageDestinationRefType() {
        return new MessageDestinationRefType();
    }

    public MessageDestinationType createMessageDestinationType() {
        return new MessageDestinationType();
    }

    public MessageDestinationTypeType createMessageDestinationTypeType() {
        return new MessageDestinationTypeType();
    }

    public MessageDestinationUsageType createMessageDestinationUsageType() {
        return new MessageDestinationUsageType();
    }

    public MessageDrivenBeanType createMessageDrivenBeanType() {
        return new MessageDrivenBeanType();
    }

    public MessageDrivenDestinationType createMessageDrivenDestinationType() {
        return new MessageDrivenDestinationType();
    }

    public MessageadapterType createMessageadapterType() {
        return new MessageadapterType();
    }

    public MessagelistenerType createMessagelistenerType() {
        return new MessagelistenerType();
    }

    public MethodIntfType createMethodIntfType() {
        return new MethodIntfType();
    }

    public MethodNameType createMethodNameType() {
        return new MethodNameType();
    }

    public MethodParamPartsMappingType createMethodParamPartsMappingType() {
        return new MethodParamPartsMappingType();
    }

    public MethodParamsType createMethodParamsType() {
        return new MethodParamsType();
    }

    public MethodPermissionType createMethodPermissionType() {
        return new MethodPermissionType();
    }

    public MethodType createMethodType() {
        return new MethodType();
    }

    public MimeMappingType createMimeMappingType() {
        return new MimeMappingType();
    }

    public MimeTypeType createMimeTypeType() {
        return new MimeTypeType();
    }

    public ModuleType createModuleType() {
        return new ModuleType();
    }

    public MultiplicityType createMultiplicityType() {
        return new MultiplicityType();
    }

    public NamedMethodType createNamedMethodType() {
        return new NamedMethodType();
    }

    public NonEmptyStringType createNonEmptyStringType() {
        return new NonEmptyStringType();
    }

    public OutboundResourceadapterType createOutboundResourceadapterType() {
        return new OutboundResourceadapterType();
    }

    public PackageMappingType createPackageMappingType() {
        return new PackageMappingType();
    }

    /**
     * A new ParamValueType starts with param-name, param-value and id all null, since the class
     * has only its default constructor. Both elements are declared required, so set them before
     * marshalling. Then add the object to a handler's init-param list.
     */
    public ParamValueType createParamValueType() {
        return new ParamValueType();
    }

    public ParameterModeType createParameterModeType() {
        return new ParameterModeType();
    }

    public PathType createPathType() {
        return new PathType();
    }

    /**
     * Everything the factory builds is empty at first. For example, a fresh PersistenceUnitRefType
     * reports false from every isSet method until a value is set or a list entry is added.
     */
    public PersistenceContextRefType createPersistenceContextRefType() {
        return new PersistenceContextRefType();
    }

    public PersistenceContextTypeType createPersistenceContextTypeType() {
        return new PersistenceContextTypeType();
    }

    public PersistenceTypeType createPersistenceTypeType() {
        return new PersistenceTypeType();
    }

    public PersistenceUnitRefType createPersistenceUnitRefType() {
        return new PersistenceUnitRefType();
    }

    public PortComponentHandlerType createPortComponentHandlerType() {
        return new PortComponentHandlerType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public QueryMethodType createQueryMethodType() {
        return new QueryMethodType();
    }

    public QueryType createQueryType() {
        return new QueryType();
    }

    public RelationshipRoleSourceType createRelationshipRoleSourceType() {
        return new RelationshipRoleSourceType();
    }

    public RelationshipsType createRelationshipsType() {
        return new RelationshipsType();
    }

    public RemoteType createRemoteType() {
        return new RemoteType();
    }

    public RemoveMethodType createRemoveMethodType() {
        return new RemoveMethodType();
    }

    public RequiredConfigPropertyType createRequiredConfigPropertyType() {
        return new RequiredConfigPropertyType();
    }

    public ResAuthType createResAuthType() {
        return new ResAuthType();
    }

    public ResSharingScopeType createResSharingScopeType() {
        return new ResSharingScopeType();
    }

    public ResourceEnvRefType createResourceEnvRefType() {
        return new ResourceEnvRefType();
    }

    public ResourceRefType createResourceRefType() {
        return new ResourceRefType();
    }

    public ResourceadapterType createResourceadapterType() {
        return new ResourceadapterType();
    }

    public ResultTypeMappingType createResultTypeMappingType() {
        return new ResultTypeMappingType();
    }

    public RoleNameType createRoleNameType() {
        return new RoleNameType();
    }

    public RunAsType createRunAsType() {
        return new RunAsType();
    }

    public SecurityConstraintType createSecurityConstraintType() {
        return new SecurityConstraintType();
    }

    public SecurityIdentityType createSecurityIdentityType() {
        return new SecurityIdentityType();
    }

    public SecurityPermissionType createSecurityPermissionType() {
        return new SecurityPermissionType();
    }

    public SecurityRoleRefType createSecurityRoleRefType() {
        return new SecurityRoleRefType();
    }

    public SecurityRoleType createSecurityRoleType() {
        return new SecurityRoleType();
    }

    public ServiceEndpointInterfaceMappingType createServiceEndpointInterfaceMappingType() {
        return new ServiceEndpointInterfaceMappingType();
    }

    public ServiceEndpointMethodMappingType createServiceEndpointMethodMappingType() {
        return new ServiceEndpointMethodMappingType();
    }

    public ServiceRefHandlerChainType createServiceRefHandlerChainType() {
        return new ServiceRefHandlerChainType();
    }

    public ServiceRefHandlerChainsType createServiceRefHandlerChainsType() {
        return new ServiceRefHandlerChainsType();
    }

    public ServiceRefType createServiceRefType() {
        return new ServiceRefType();
    }

    public ServletMappingType createServletMappingType() {
        return new ServletMappingType();
    }

    public ServletNameType createServletNameType() {
        return new ServletNameType();
    }

    public ServletType createServletType() {
        return new ServletType();
    }

    public SessionBeanType createSessionBeanType() {
        return new SessionBeanType();
    }

    public SessionConfigType createSessionConfigType() {
        return new SessionConfigType();
    }

    public SessionTypeType createSessionTypeType() {
        return new SessionTypeType();
    }

    /**
     * Follows the same construct-and-return pattern as the other methods. The bound classes write
     * java.lang.String in full for their id fields, so check which String type a field uses before
     * passing this result to it.
     */
    public String createString() {
        return new String();
    }

    public TaglibType createTaglibType() {
        return new TaglibType();
    }

    public TransAttributeType createTransAttributeType() {
        return new TransAttributeType();
    }

    public TransactionTypeType createTransactionTypeType() {
        return new TransactionTypeType();
    }

    public TrueFalseType createTrueFalseType() {
        return new TrueFalseType();
    }

    public UrlPatternType createUrlPatternType() {
        return new UrlPatternType();
    }

    public UserDataConstraintType createUserDataConstraintType() {
        return new UserDataConstraintType();
    }

    /**
     * Build the web-app content here, then hand it to createWebApp to give it a root element name.
     */
    public WebAppType createWebAppType() {
        return new WebAppType();
    }

    public WebResourceCollectionType createWebResourceCollectionType() {
        return new WebResourceCollectionType();
    }

    public WebType createWebType() {
        return new WebType();
    }

    public WelcomeFileListType createWelcomeFileListType() {
        return new WelcomeFileListType();
    }

    public WsdlMessageMappingType createWsdlMessageMappingType() {
        return new WsdlMessageMappingType();
    }

    public WsdlMessageType createWsdlMessageType() {
        return new WsdlMessageType();
    }

    public XsdAnyURIType createXsdAnyURIType() {
        return new XsdAnyURIType();
    }

    public XsdIntegerType createXsdIntegerType() {
        return new XsdIntegerType();
    }

    public XsdNonNegativeIntegerType createXsdNonNegativeIntegerType() {
        return new XsdNonNegativeIntegerType();
    }

    public XsdPositiveIntegerType createXsdPositiveIntegerType() {
        return new XsdPositiveIntegerType();
    }

    /**
     * Instances of this type go into the soap-header list of PortComponentHandlerType. That list
     * is created on the first getSoapHeader call.
     */
    public XsdQNameType createXsdQNameType() {
        return new XsdQNameType();
    }

    /**
     * XsdStringType objects from here fill fields such as param-value in ParamValueType and
     * mapped-name in PersistenceUnitRefType.
     */
    public XsdStringType createXsdStringType() {
        return new XsdStringType();
    }

    /**
     * JAXB reads this annotation when it builds a context from the registry. It learns that a
     * global application element in the Java EE namespace unmarshals to ApplicationType. The
     * namespace and name must stay equal to those in _Application_QNAME.
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/javaee", name = "application")
    public JAXBElement<ApplicationType> createApplication(ApplicationType value) {
        // The scope argument is null, which marks a global element that is not local to any class.
        // The value is passed through exactly as given.
        return new JAXBElement<ApplicationType>(_Application_QNAME, ApplicationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/javaee", name = "web-app")
    public JAXBElement<WebAppType> createWebApp(WebAppType value) {
        // For example, createWebApp(w) returns an element whose name is the web-app QName, whose
        // declared type is WebAppType.class and whose value is w. A Marshaller given that element
        // writes w as a web-app element in the Java EE namespace.
        return new JAXBElement<WebAppType>(_WebApp_QNAME, WebAppType.class, null, value);
    }

    /**
     * Reads of ejb-jar in this namespace map to EjbJarType. createEjbJar must use the same
     * namespace and name through _EjbJar_QNAME.
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/javaee", name = "ejb-jar")
    public JAXBElement<EjbJarType> createEjbJar(EjbJarType value) {
        return new JAXBElement<EjbJarType>(_EjbJar_QNAME, EjbJarType.class, null, value);
    }

    /**
     * Declares the connector root, which maps to ConnectorType. It must stay in step with
     * _Connector_QNAME, just as the other three declarations match their constants.
     */
    @XmlElementDecl(namespace = "http://java.sun.com/xml/ns/javaee", name = "connector")
    public JAXBElement<ConnectorType> createConnector(ConnectorType value) {
        return new JAXBElement<ConnectorType>(_Connector_QNAME, ConnectorType.class, null, value);
    }

}
