/*
 * Serves as the JAXB registry for the jeusDD binding package. Plain create methods return a new
 * empty instance of each bound class. The @XmlElementDecl methods wrap a value in a JAXBElement
 * that names the XML element it is written as, taking the QName from the static constants at the
 * top, one constant per method. Global elements pass a null scope and can stand as document roots,
 * while the ApplicationType-scoped ones apply only inside application. Generated classes such as
 * NodeSpecificationType and MethodParamsType call the no-argument factories here when cloning.
 */
package jeus.xml.binding.jeusDD;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    /**
     * Every global element in this file is in one namespace URI. It must equal the target
     * namespace of the schema and the namespace used in instance documents exactly, including
     * scheme and case. If it differs, elements in otherwise valid files are not recognised as
     * roots. The constants are static and final, and every JAXBElement built here shares them.
     */
    private final static QName _Policies_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "policies");
    private final static QName _JeusWebservicesDd_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-webservices-dd");
    private final static QName _UserCertMap_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "user-cert-map");
    private final static QName _Application_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "application");
    private final static QName _Accounts_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "accounts");
    private final static QName _NodeSpecification_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "node-specification");
    private final static QName _TroubleMonitor_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "trouble-monitor");
    private final static QName _JeusWebDd_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-web-dd");
    private final static QName _WebServicesConfig_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "web-services-config");
    private final static QName _JeusEjbDd_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-ejb-dd");
    private final static QName _Libraries_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "libraries");
    private final static QName _JmsServer_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jms-server");
    private final static QName _CertUserMap_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "cert-user-map");
    private final static QName _JeusClientDd_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-client-dd");
    private final static QName _JeusConnectorDd_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-connector-dd");
    private final static QName _WebContainer_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "web-container");
    private final static QName _EjbEngine_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "ejb-engine");
    private final static QName _SecurityManager_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "security-manager");
    private final static QName _VirtualHosts_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "virtual-hosts");
    /**
     * The local part jeus-system is the same string that getRootName returns in generated classes
     * such as NodeSpecificationType and MethodParamsType, whatever argument they receive.
     */
    private final static QName _JeusSystem_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "jeus-system");
    /**
     * These constants are for elements that are local to ApplicationType. Their local names, such
     * as "path" and "name", are generic and could clash with other elements. They stay unambiguous
     * only because every declaration that uses them carries scope = ApplicationType.class. If the
     * scope is dropped from any of them, JAXB sees two global declarations under the same QName
     * and may refuse to build the context.
     */
    private final static QName _ApplicationTypePath_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "path");
    /**
     * ejb-component, web-component, client-component and connector-component share the jeus
     * namespace with the roots above. Each is bound to its component class only as content of
     * application, through the ApplicationType scope in its factory.
     */
    private final static QName _ApplicationTypeEjbComponent_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "ejb-component");
    private final static QName _ApplicationTypeWebComponent_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "web-component");
    private final static QName _ApplicationTypeClientComponent_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "client-component");
    /**
     * "name" uses the same jeus namespace as the root elements. It does not collide with other
     * name elements only because of the ApplicationType scope on its declaration.
     */
    private final static QName _ApplicationTypeName_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "name");
    private final static QName _ApplicationTypeConnectorComponent_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "connector-component");
    /**
     * deployment-type is the only scoped element here whose content is neither a String nor a
     * component class. Its factory takes a DeploymentTypeType.
     */
    private final static QName _ApplicationTypeDeploymentType_QNAME = new QName(
            "http://www.tmaxsoft.com/xml/ns/jeus", "deployment-type");

    /**
     * JAXB instantiates the registry reflectively and needs a public no-argument constructor. It
     * must stay, even though nothing is initialised here.
     */
    public ObjectFactory() {
    }

    /**
     * Each plain create method returns a new, empty instance on every call, with no caching or
     * pooling. The caller owns the object and fills in its fields. The order of these methods does
     * not matter to JAXB.
     */
    public DatabaseType createDatabaseType() {
        // Every plain factory here has the same form. It takes no arguments, and its name is
        // "create" plus the exact simple name of the class it returns, so any of them can be found
        // reflectively with Class.getMethod and that name.
        return new DatabaseType();
    }

    public FileCachingType createFileCachingType() {
        return new FileCachingType();
    }

    public JnsServerType createJnsServerType() {
        return new JnsServerType();
    }

    public DenyDownloadType createDenyDownloadType() {
        return new DenyDownloadType();
    }

    public MessagePolicySubjectType createMessagePolicySubjectType() {
        return new MessagePolicySubjectType();
    }

    public X509TokenType createX509TokenType() {
        return new X509TokenType();
    }

    /**
     * JmsThreadPoolType is its own class, separate from ThreadPoolType and WorkerPoolType further
     * down, and each of these factories returns only its own class.
     */
    public JmsThreadPoolType createJmsThreadPoolType() {
        return new JmsThreadPoolType();
    }

    public DefaultCredentialMappingServiceType createDefaultCredentialMappingServiceType() {
        return new DefaultCredentialMappingServiceType();
    }

    public DisposableConnectionType createDisposableConnectionType() {
        return new DisposableConnectionType();
    }

    /**
     * An instance from here can be the content of connector-component under application once
     * createApplicationTypeConnectorComponent wraps it with the ApplicationType scope.
     */
    public ConnectorComponentType createConnectorComponentType() {
        return new ConnectorComponentType();
    }

    public UserType createUserType() {
        return new UserType();
    }

    public WebtobBackupType createWebtobBackupType() {
        return new WebtobBackupType();
    }

    public SslConfigType createSslConfigType() {
        return new SslConfigType();
    }

    /**
     * An EjbEngineType becomes a document root only after createEjbEngine wraps it under the
     * ejb-engine element name.
     */
    public EjbEngineType createEjbEngineType() {
        return new EjbEngineType();
    }

    public WebserviceSecurityType createWebserviceSecurityType() {
        return new WebserviceSecurityType();
    }

    public AccessLogType createAccessLogType() {
        return new AccessLogType();
    }

    public FindMethodType createFindMethodType() {
        return new FindMethodType();
    }

    public SecurityInfoType createSecurityInfoType() {
        return new SecurityInfoType();
    }

    public LibraryRefVersionType createLibraryRefVersionType() {
        return new LibraryRefVersionType();
    }

    public OperationSecurityPolicyType createOperationSecurityPolicyType() {
        return new OperationSecurityPolicyType();
    }

    public JaxrSourceType createJaxrSourceType() {
        return new JaxrSourceType();
    }

    public EncryptionInfosType createEncryptionInfosType() {
        return new EncryptionInfosType();
    }

    /**
     * To marshal this object as a jeus-client-dd root, wrap it with createJeusClientDd.
     */
    public JeusClientDdType createJeusClientDdType() {
        return new JeusClientDdType();
    }

    public EngineContainerType createEngineContainerType() {
        return new EngineContainerType();
    }

    public SignatureVerificationType createSignatureVerificationType() {
        return new SignatureVerificationType();
    }

    public ActivationConfigPropertyType createActivationConfigPropertyType() {
        return new ActivationConfigPropertyType();
    }

    public DatabaseRepositoryType createDatabaseRepositoryType() {
        return new DatabaseRepositoryType();
    }

    public SessionCookieType createSessionCookieType() {
        return new SessionCookieType();
    }

    public ConnectionFactoryType createConnectionFactoryType() {
        return new ConnectionFactoryType();
    }

    public DurableTimerServiceType createDurableTimerServiceType() {
        return new DurableTimerServiceType();
    }

    public JobType createJobType() {
        return new JobType();
    }

    public EncodingType createEncodingType() {
        return new EncodingType();
    }

    public EmbeddedKeyType createEmbeddedKeyType() {
        return new EmbeddedKeyType();
    }

    public EncryptionInfoType createEncryptionInfoType() {
        return new EncryptionInfoType();
    }

    /**
     * jms-server roots wrap this class through createJmsServer. JmsServerClusterType and
     * JmsServerInfoType have their own factories here but no element declaration in this registry.
     */
    public JmsServerType createJmsServerType() {
        return new JmsServerType();
    }

    public VirtualNodeType createVirtualNodeType() {
        return new VirtualNodeType();
    }

    public DbStorageType createDbStorageType() {
        return new DbStorageType();
    }

    public ExternalResourceType createExternalResourceType() {
        return new ExternalResourceType();
    }

    public AppTargetType createAppTargetType() {
        return new AppTargetType();
    }

    public CredentialVerificationType createCredentialVerificationType() {
        return new CredentialVerificationType();
    }

    public JmsClientSslType createJmsClientSslType() {
        return new JmsClientSslType();
    }

    public AuthenticationType createAuthenticationType() {
        return new AuthenticationType();
    }

    public EjbLoginConfigType createEjbLoginConfigType() {
        return new EjbLoginConfigType();
    }

    public IntervalType createIntervalType() {
        return new IntervalType();
    }

    public ContextGroupType createContextGroupType() {
        return new ContextGroupType();
    }

    public UrlSourceType createUrlSourceType() {
        return new UrlSourceType();
    }

    public UsersType createUsersType() {
        return new UsersType();
    }

    public SecureConversationTokenType createSecureConversationTokenType() {
        return new SecureConversationTokenType();
    }

    /**
     * CertUserMapType and UserCertMapType have mirrored names but are separate classes with
     * separate roots, cert-user-map and user-cert-map. Each wrapper method is typed to its own
     * class, so passing the other one does not compile.
     */
    public CertUserMapType createCertUserMapType() {
        return new CertUserMapType();
    }

    public AllTargetsType createAllTargetsType() {
        return new AllTargetsType();
    }

    public SecurityDomainType createSecurityDomainType() {
        return new SecurityDomainType();
    }

    public TimeStampType createTimeStampType() {
        return new TimeStampType();
    }

    public SamlTokenType createSamlTokenType() {
        return new SamlTokenType();
    }

    public DefaultCredentialVerificationServiceType createDefaultCredentialVerificationServiceType() {
        return new DefaultCredentialVerificationServiceType();
    }

    public NamingServerType createNamingServerType() {
        return new NamingServerType();
    }

    public ResRefType createResRefType() {
        return new ResRefType();
    }

    public BeanlistType createBeanlistType() {
        return new BeanlistType();
    }

    public UserCertType createUserCertType() {
        return new UserCertType();
    }

    public JeusWebservicesClientDdType createJeusWebservicesClientDdType() {
        return new JeusWebservicesClientDdType();
    }

    public LifecycleInvocationType createLifecycleInvocationType() {
        return new LifecycleInvocationType();
    }

    public ClientAuthType createClientAuthType() {
        return new ClientAuthType();
    }

    public TopicClusterType createTopicClusterType() {
        return new TopicClusterType();
    }

    public DatabaseConnectionPoolType createDatabaseConnectionPoolType() {
        return new DatabaseConnectionPoolType();
    }

    public PersistenceOptimizeType createPersistenceOptimizeType() {
        return new PersistenceOptimizeType();
    }

    public JeusRelationshipRoleType createJeusRelationshipRoleType() {
        return new JeusRelationshipRoleType();
    }

    public ClusteringType createClusteringType() {
        return new ClusteringType();
    }

    public HandlerPropertySetType createHandlerPropertySetType() {
        return new HandlerPropertySetType();
    }

    /**
     * ApplicationType is the only type here that has scoped child elements: path, name,
     * deployment-type and the four component kinds. Those children are built through the
     * createApplicationType* methods at the end of this class, not set as plain fields.
     */
    public ApplicationType createApplicationType() {
        return new ApplicationType();
    }

    public GroupType createGroupType() {
        return new GroupType();
    }

    /**
     * An instance from here becomes a policies root once createPolicies wraps it.
     */
    public PoliciesType createPoliciesType() {
        return new PoliciesType();
    }

    public AuditType createAuditType() {
        return new AuditType();
    }

    public JndiRefType createJndiRefType() {
        return new JndiRefType();
    }

    public UserHandlerType createUserHandlerType() {
        return new UserHandlerType();
    }

    public ObjectManagementType createObjectManagementType() {
        return new ObjectManagementType();
    }

    public ThreadPoolType createThreadPoolType() {
        return new ThreadPoolType();
    }

    public ServiceImplBeanType createServiceImplBeanType() {
        return new ServiceImplBeanType();
    }

    public UserCertMapType createUserCertMapType() {
        return new UserCertMapType();
    }

    public AliasType createAliasType() {
        return new AliasType();
    }

    public JmxConnectorType createJmxConnectorType() {
        return new JmxConnectorType();
    }

    public EnvType createEnvType() {
        return new EnvType();
    }

    public DurableSettingType createDurableSettingType() {
        return new DurableSettingType();
    }

    public JmxmpConnectorType createJmxmpConnectorType() {
        return new JmxmpConnectorType();
    }

    public LocalType createLocalType() {
        return new LocalType();
    }

    public TypePropertyType createTypePropertyType() {
        return new TypePropertyType();
    }

    /**
     * createJeusConnectorDd wraps this class as the jeus-connector-dd root.
     */
    public JeusConnectorDdType createJeusConnectorDdType() {
        return new JeusConnectorDdType();
    }

    public X509IdentityAssertionType createX509IdentityAssertionType() {
        return new X509IdentityAssertionType();
    }

    public EncodingSubType createEncodingSubType() {
        return new EncodingSubType();
    }

    public WebadminMbeanType createWebadminMbeanType() {
        return new WebadminMbeanType();
    }

    public ActiveManagementType createActiveManagementType() {
        return new ActiveManagementType();
    }

    public WsdlPublishType createWsdlPublishType() {
        return new WsdlPublishType();
    }

    public SignatureInfoType createSignatureInfoType() {
        return new SignatureInfoType();
    }

    public CertUserType createCertUserType() {
        return new CertUserType();
    }

    public OptionType createOptionType() {
        return new OptionType();
    }

    public ConfigFileType createConfigFileType() {
        return new ConfigFileType();
    }

    public ExportIiopType createExportIiopType() {
        return new ExportIiopType();
    }

    public MbeanType createMbeanType() {
        return new MbeanType();
    }

    public CreatingTableType createCreatingTableType() {
        return new CreatingTableType();
    }

    public SocketHandlerType createSocketHandlerType() {
        return new SocketHandlerType();
    }

    public AppEncodingType createAppEncodingType() {
        return new AppEncodingType();
    }

    public SchemaInfoType createSchemaInfoType() {
        return new SchemaInfoType();
    }

    public ConnectionPoolType createConnectionPoolType() {
        return new ConnectionPoolType();
    }

    public EndpointSecurityPolicyType createEndpointSecurityPolicyType() {
        return new EndpointSecurityPolicyType();
    }

    public ReturnType createReturnType() {
        return new ReturnType();
    }

    public ActivationConfigType createActivationConfigType() {
        return new ActivationConfigType();
    }

    public PropertyType createPropertyType() {
        return new PropertyType();
    }

    public PoolManagementType createPoolManagementType() {
        return new PoolManagementType();
    }

    public Ajp13ListenerType createAjp13ListenerType() {
        return new Ajp13ListenerType();
    }

    public AliasingType createAliasingType() {
        return new AliasingType();
    }

    public RoleMappingType createRoleMappingType() {
        return new RoleMappingType();
    }

    public ThreadStateNotifyType createThreadStateNotifyType() {
        return new ThreadStateNotifyType();
    }

    public FilePublishType createFilePublishType() {
        return new FilePublishType();
    }

    public HttpPublishType createHttpPublishType() {
        return new HttpPublishType();
    }

    public TcpListenerType createTcpListenerType() {
        return new TcpListenerType();
    }

    public ClientModuleInfoType createClientModuleInfoType() {
        return new ClientModuleInfoType();
    }

    public JmsServerInfoType createJmsServerInfoType() {
        return new JmsServerInfoType();
    }

    public WebadminNodeType createWebadminNodeType() {
        return new WebadminNodeType();
    }

    public RepositoryServiceType createRepositoryServiceType() {
        return new RepositoryServiceType();
    }

    public WebContextGroupType createWebContextGroupType() {
        return new WebContextGroupType();
    }

    public DefaultAuditServiceType createDefaultAuditServiceType() {
        return new DefaultAuditServiceType();
    }

    public LibraryRefType createLibraryRefType() {
        return new LibraryRefType();
    }

    /**
     * createSecurityManager wraps instances from here under the security-manager element name.
     */
    public SecurityManagerType createSecurityManagerType() {
        return new SecurityManagerType();
    }

    public QueueClusterType createQueueClusterType() {
        return new QueueClusterType();
    }

    public ListenerType createListenerType() {
        return new ListenerType();
    }

    public HeaderType createHeaderType() {
        return new HeaderType();
    }

    public AsymmetricBindingType createAsymmetricBindingType() {
        return new AsymmetricBindingType();
    }

    public ClusterDsType createClusterDsType() {
        return new ClusterDsType();
    }

    public SupportingTokenType createSupportingTokenType() {
        return new SupportingTokenType();
    }

    public EngineCommandType createEngineCommandType() {
        return new EngineCommandType();
    }

    public ServiceClientType createServiceClientType() {
        return new ServiceClientType();
    }

    public JndiInfoType createJndiInfoType() {
        return new JndiInfoType();
    }

    public MailEntryType createMailEntryType() {
        return new MailEntryType();
    }

    public TimerServiceType createTimerServiceType() {
        return new TimerServiceType();
    }

    public SmtpSenderType createSmtpSenderType() {
        return new SmtpSenderType();
    }

    public TmConfigType createTmConfigType() {
        return new TmConfigType();
    }

    public InterfaceType createInterfaceType() {
        return new InterfaceType();
    }

    public PortType createPortType() {
        return new PortType();
    }

    public JaxrEntryType createJaxrEntryType() {
        return new JaxrEntryType();
    }

    public AssetType createAssetType() {
        return new AssetType();
    }

    public EndpointPolicySubjectType createEndpointPolicySubjectType() {
        return new EndpointPolicySubjectType();
    }

    /**
     * ServiceConfigType and ServiceConfig further down are separate classes with separate
     * factories. The web-services-config root uses WebServicesConfigType rather than either of
     * them.
     */
    public ServiceConfigType createServiceConfigType() {
        return new ServiceConfigType();
    }

    public ReplicationType createReplicationType() {
        return new ReplicationType();
    }

    public WebserverConnectionType createWebserverConnectionType() {
        return new WebserverConnectionType();
    }

    public SecurityServicePropertyType createSecurityServicePropertyType() {
        return new SecurityServicePropertyType();
    }

    /**
     * This class is also the content type of ejb-component under application.
     * createApplicationTypeEjbComponent fixes that pairing with EjbComponentType.class as the
     * declared type.
     */
    public EjbComponentType createEjbComponentType() {
        return new EjbComponentType();
    }

    public BeanPoolType createBeanPoolType() {
        return new BeanPoolType();
    }

    public ConnectorPropertyType createConnectorPropertyType() {
        return new ConnectorPropertyType();
    }

    public TrapDemonType createTrapDemonType() {
        return new TrapDemonType();
    }

    public AutoReloadType createAutoReloadType() {
        return new AutoReloadType();
    }

    public LibraryFilesIncludeType createLibraryFilesIncludeType() {
        return new LibraryFilesIncludeType();
    }

    public ExternalSourceType createExternalSourceType() {
        return new ExternalSourceType();
    }

    public CmPersistenceOptimizeType createCmPersistenceOptimizeType() {
        return new CmPersistenceOptimizeType();
    }

    public OldPoolingType createOldPoolingType() {
        return new OldPoolingType();
    }

    public WebServicesConfigType createWebServicesConfigType() {
        return new WebServicesConfigType();
    }

    public CustomHeaderType createCustomHeaderType() {
        return new CustomHeaderType();
    }

    public JaxrPropertyType createJaxrPropertyType() {
        return new JaxrPropertyType();
    }

    public UnspecifiedMethodPermissionType createUnspecifiedMethodPermissionType() {
        return new UnspecifiedMethodPermissionType();
    }

    public SessionRouterConfigType createSessionRouterConfigType() {
        return new SessionRouterConfigType();
    }

    public HeaderFieldType createHeaderFieldType() {
        return new HeaderFieldType();
    }

    public WaitFreeConnectionType createWaitFreeConnectionType() {
        return new WaitFreeConnectionType();
    }

    public DestinationType createDestinationType() {
        return new DestinationType();
    }

    /**
     * createJeusEjbDd wraps this class as the jeus-ejb-dd root.
     */
    public JeusEjbDdType createJeusEjbDdType() {
        return new JeusEjbDdType();
    }

    public OperationPolicySubjectType createOperationPolicySubjectType() {
        return new OperationPolicySubjectType();
    }

    public SystemLoggingType createSystemLoggingType() {
        return new SystemLoggingType();
    }

    public IdentityAssertionType createIdentityAssertionType() {
        return new IdentityAssertionType();
    }

    public SignatureInfosType createSignatureInfosType() {
        return new SignatureInfosType();
    }

    public SecurityInteropType createSecurityInteropType() {
        return new SecurityInteropType();
    }

    public CredentialMappingType createCredentialMappingType() {
        return new CredentialMappingType();
    }

    public ConsoleHandlerType createConsoleHandlerType() {
        return new ConsoleHandlerType();
    }

    public TxPolicyType createTxPolicyType() {
        return new TxPolicyType();
    }

    public PolicyConfigType createPolicyConfigType() {
        return new PolicyConfigType();
    }

    /**
     * The client-component element under application reads its content into this class, through
     * the declared type passed in createApplicationTypeClientComponent.
     */
    public ClientComponentType createClientComponentType() {
        return new ClientComponentType();
    }

    public SymmetricBindingType createSymmetricBindingType() {
        return new SymmetricBindingType();
    }

    public SnmpAdaptorType createSnmpAdaptorType() {
        return new SnmpAdaptorType();
    }

    public PortInfoType createPortInfoType() {
        return new PortInfoType();
    }

    public ResourcePermissionType createResourcePermissionType() {
        return new ResourcePermissionType();
    }

    public X509CredentialMappingType createX509CredentialMappingType() {
        return new X509CredentialMappingType();
    }

    public DefaultUserMapperType createDefaultUserMapperType() {
        return new DefaultUserMapperType();
    }

    public JspEngineType createJspEngineType() {
        return new JspEngineType();
    }

    public JeusBeanType createJeusBeanType() {
        return new JeusBeanType();
    }

    public JaasLoginConfigType createJaasLoginConfigType() {
        return new JaasLoginConfigType();
    }

    public ParamValueType createParamValueType() {
        return new ParamValueType();
    }

    public LoginModuleType createLoginModuleType() {
        return new LoginModuleType();
    }

    public ResponseHeaderType createResponseHeaderType() {
        return new ResponseHeaderType();
    }

    /**
     * The web-component element under application reads its content into this class, through
     * createApplicationTypeWebComponent.
     */
    public WebComponentType createWebComponentType() {
        return new WebComponentType();
    }

    public InvocationType createInvocationType() {
        return new InvocationType();
    }

    public JmxManagerType createJmxManagerType() {
        return new JmxManagerType();
    }

    public EjbRelationMapType createEjbRelationMapType() {
        return new EjbRelationMapType();
    }

    public ResourceType createResourceType() {
        return new ResourceType();
    }

    public MailSourceType createMailSourceType() {
        return new MailSourceType();
    }

    public PoolingType createPoolingType() {
        return new PoolingType();
    }

    /**
     * Unlike its neighbours, this factory and its class have no "Type" suffix. Both must be
     * renamed together with any code that refers to ServiceConfig by name.
     */
    public ServiceConfig createServiceConfig() {
        return new ServiceConfig();
    }

    public FileHandlerType createFileHandlerType() {
        return new FileHandlerType();
    }

    public SubjectValidationType createSubjectValidationType() {
        return new SubjectValidationType();
    }

    public ColumnMapType createColumnMapType() {
        return new ColumnMapType();
    }

    public SecurityPermissionType createSecurityPermissionType() {
        return new SecurityPermissionType();
    }

    public LoginServiceType createLoginServiceType() {
        return new LoginServiceType();
    }

    /**
     * createTroubleMonitor wraps this class under the trouble-monitor root name.
     */
    public TroubleMonitorType createTroubleMonitorType() {
        return new TroubleMonitorType();
    }

    public PolicyType createPolicyType() {
        return new PolicyType();
    }

    public UserNameTokenSenderType createUserNameTokenSenderType() {
        return new UserNameTokenSenderType();
    }

    public DurableSubscriberType createDurableSubscriberType() {
        return new DurableSubscriberType();
    }

    public TmaxListenerType createTmaxListenerType() {
        return new TmaxListenerType();
    }

    public PackageMappingType createPackageMappingType() {
        return new PackageMappingType();
    }

    public AuthorizationType createAuthorizationType() {
        return new AuthorizationType();
    }

    /**
     * VirtualHostsType is the content of the virtual-hosts root through createVirtualHosts.
     * VirtualHostType, a few factories further down, is a separate class with no element
     * declaration here.
     */
    public VirtualHostsType createVirtualHostsType() {
        return new VirtualHostsType();
    }

    public ProtectionType createProtectionType() {
        return new ProtectionType();
    }

    public WaitConnectionType createWaitConnectionType() {
        return new WaitConnectionType();
    }

    /**
     * NodeSpecificationType.cloneNodeSpecificationType calls this method by name when the object
     * being cloned is exactly NodeSpecificationType, so renaming it means changing that call too.
     * Subclasses go through a reflective lookup of a name derived from their class instead.
     */
    public NodeSpecificationType createNodeSpecificationType() {
        return new NodeSpecificationType();
    }

    public SessionConfigType createSessionConfigType() {
        return new SessionConfigType();
    }

    public KeystoreConfigType createKeystoreConfigType() {
        return new KeystoreConfigType();
    }

    public JspResourceType createJspResourceType() {
        return new JspResourceType();
    }

    public OperationType createOperationType() {
        return new OperationType();
    }

    public JobListType createJobListType() {
        return new JobListType();
    }

    public RunAsIdentityType createRunAsIdentityType() {
        return new RunAsIdentityType();
    }

    public KeystoreType createKeystoreType() {
        return new KeystoreType();
    }

    public EnableInteropType createEnableInteropType() {
        return new EnableInteropType();
    }

    public JmsSslBaseType createJmsSslBaseType() {
        return new JmsSslBaseType();
    }

    public JndiSpiType createJndiSpiType() {
        return new JndiSpiType();
    }

    public KeyTruststoreFileType createKeyTruststoreFileType() {
        return new KeyTruststoreFileType();
    }

    public WebadminConfigType createWebadminConfigType() {
        return new WebadminConfigType();
    }

    public SecurityDomainsType createSecurityDomainsType() {
        return new SecurityDomainsType();
    }

    public SchedulerType createSchedulerType() {
        return new SchedulerType();
    }

    public WorkerPoolType createWorkerPoolType() {
        return new WorkerPoolType();
    }

    public JmsServerClusterType createJmsServerClusterType() {
        return new JmsServerClusterType();
    }

    public ResourcePermissionsType createResourcePermissionsType() {
        return new ResourcePermissionsType();
    }

    /**
     * createJeusWebservicesDd wraps this class as the jeus-webservices-dd root.
     */
    public JeusWebservicesDdType createJeusWebservicesDdType() {
        return new JeusWebservicesDdType();
    }

    /**
     * Wrap an instance from here with createJeusSystem to marshal it under the jeus-system root
     * name.
     */
    public JeusSystemType createJeusSystemType() {
        return new JeusSystemType();
    }

    public ReplicationOfMethodType createReplicationOfMethodType() {
        return new ReplicationOfMethodType();
    }

    public SecurityType createSecurityType() {
        return new SecurityType();
    }

    public NameValueType createNameValueType() {
        return new NameValueType();
    }

    public JeusNodeType createJeusNodeType() {
        return new JeusNodeType();
    }

    public DecryptionType createDecryptionType() {
        return new DecryptionType();
    }

    public CustomPropertyType createCustomPropertyType() {
        return new CustomPropertyType();
    }

    /**
     * createWebContainer wraps this class under the web-container element name.
     */
    public WebContainerType createWebContainerType() {
        return new WebContainerType();
    }

    public PortComponentHandlerType createPortComponentHandlerType() {
        return new PortComponentHandlerType();
    }

    public ServiceType createServiceType() {
        return new ServiceType();
    }

    public XmlFileRepositoryType createXmlFileRepositoryType() {
        return new XmlFileRepositoryType();
    }

    public SmtpHandlerType createSmtpHandlerType() {
        return new SmtpHandlerType();
    }

    public JmsSourceType createJmsSourceType() {
        return new JmsSourceType();
    }

    public JmsServerSslType createJmsServerSslType() {
        return new JmsServerSslType();
    }

    public VirtualHostType createVirtualHostType() {
        return new VirtualHostType();
    }

    public CmFieldType createCmFieldType() {
        return new CmFieldType();
    }

    public AddressingPolicyType createAddressingPolicyType() {
        return new AddressingPolicyType();
    }

    public AllowIndexingType createAllowIndexingType() {
        return new AllowIndexingType();
    }

    public DataSourceType createDataSourceType() {
        return new DataSourceType();
    }

    public LibraryType createLibraryType() {
        return new LibraryType();
    }

    public HandlerType createHandlerType() {
        return new HandlerType();
    }

    public RmType createRmType() {
        return new RmType();
    }

    public ServletType createServletType() {
        return new ServletType();
    }

    public FunctionType createFunctionType() {
        return new FunctionType();
    }

    public GroupsType createGroupsType() {
        return new GroupsType();
    }

    public MailPropertyType createMailPropertyType() {
        return new MailPropertyType();
    }

    public TokenType createTokenType() {
        return new TokenType();
    }

    public AutoKeyGeneratorType createAutoKeyGeneratorType() {
        return new AutoKeyGeneratorType();
    }

    public DbdriverConfigType createDbdriverConfigType() {
        return new DbdriverConfigType();
    }

    public EjbModuleInfoType createEjbModuleInfoType() {
        return new EjbModuleInfoType();
    }

    public UserLogType createUserLogType() {
        return new UserLogType();
    }

    public HierarchicalPropertyType createHierarchicalPropertyType() {
        return new HierarchicalPropertyType();
    }

    public HttpListenerType createHttpListenerType() {
        return new HttpListenerType();
    }

    public UsernameTokenType createUsernameTokenType() {
        return new UsernameTokenType();
    }

    public LoggingType createLoggingType() {
        return new LoggingType();
    }

    public CertType createCertType() {
        return new CertType();
    }

    public SecretKeyType createSecretKeyType() {
        return new SecretKeyType();
    }

    public SecuritySenderType createSecuritySenderType() {
        return new SecuritySenderType();
    }

    /**
     * LibrariesType is the content of the libraries root. LibraryType and LibraryRefType are
     * separate classes whose factories take no part in that root.
     */
    public LibrariesType createLibrariesType() {
        return new LibrariesType();
    }

    public RolePermissionType createRolePermissionType() {
        return new RolePermissionType();
    }

    public SecuritySslType createSecuritySslType() {
        return new SecuritySslType();
    }

    public KeyTruststoreType createKeyTruststoreType() {
        return new KeyTruststoreType();
    }

    public SecurityServiceType createSecurityServiceType() {
        return new SecurityServiceType();
    }

    public RmPolicyType createRmPolicyType() {
        return new RmPolicyType();
    }

    /**
     * MethodParamType differs from MethodParamsType, near the end of this list, by one letter, and
     * they are separate classes. MethodParamsType holds its method-param entries as a list of
     * String rather than as instances of this class.
     */
    public MethodParamType createMethodParamType() {
        return new MethodParamType();
    }

    public EmptyType createEmptyType() {
        return new EmptyType();
    }

    public MonitoringType createMonitoringType() {
        return new MonitoringType();
    }

    public StorageType createStorageType() {
        return new StorageType();
    }

    public ProtectionPartType createProtectionPartType() {
        return new ProtectionPartType();
    }

    /**
     * ContextType is the content type of the jeus-web-dd root. ContextGroupType and
     * WebContextGroupType are unrelated classes with their own factories.
     */
    public ContextType createContextType() {
        return new ContextType();
    }

    /**
     * createAccounts wraps this class as the accounts root.
     */
    public AccountsType createAccountsType() {
        return new AccountsType();
    }

    public LibraryFilesType createLibraryFilesType() {
        return new LibraryFilesType();
    }

    public CacheConfigType createCacheConfigType() {
        return new CacheConfigType();
    }

    public RolePermissionsType createRolePermissionsType() {
        return new RolePermissionsType();
    }

    public SecurityBindingType createSecurityBindingType() {
        return new SecurityBindingType();
    }

    public SessionServerType createSessionServerType() {
        return new SessionServerType();
    }

    public MessageSecurityPolicyType createMessageSecurityPolicyType() {
        return new MessageSecurityPolicyType();
    }

    public LogFileType createLogFileType() {
        return new LogFileType();
    }

    public AutoDeployType createAutoDeployType() {
        return new AutoDeployType();
    }

    public DeploymentTargetType createDeploymentTargetType() {
        return new DeploymentTargetType();
    }

    /**
     * MethodParamsType.cloneMethodParamsType calls this method by name for an exact
     * MethodParamsType. The new object's method-param list stays null until getMethodParam first
     * creates it.
     */
    public MethodParamsType createMethodParamsType() {
        return new MethodParamsType();
    }

    public ReplicationMethodsType createReplicationMethodsType() {
        return new ReplicationMethodsType();
    }

    public UrlEntryType createUrlEntryType() {
        return new UrlEntryType();
    }

    public FileStorageType createFileStorageType() {
        return new FileStorageType();
    }

    public InvokeHttpType createInvokeHttpType() {
        return new InvokeHttpType();
    }

    public WebtobListenerType createWebtobListenerType() {
        return new WebtobListenerType();
    }

    public FileDbType createFileDbType() {
        return new FileDbType();
    }

    public ConnectionTraceType createConnectionTraceType() {
        return new ConnectionTraceType();
    }

    public DefaultIdentityAssertionType createDefaultIdentityAssertionType() {
        return new DefaultIdentityAssertionType();
    }

    public CommonHandlerType createCommonHandlerType() {
        return new CommonHandlerType();
    }

    public SessionRouterType createSessionRouterType() {
        return new SessionRouterType();
    }

    public SecurityReceiverType createSecurityReceiverType() {
        return new SecurityReceiverType();
    }

    public PropertiesType createPropertiesType() {
        return new PropertiesType();
    }

    public TransportBindingType createTransportBindingType() {
        return new TransportBindingType();
    }

    public AddedClasspathType createAddedClasspathType() {
        return new AddedClasspathType();
    }

    public EmbeddedType createEmbeddedType() {
        return new EmbeddedType();
    }

    public RmiConnectorType createRmiConnectorType() {
        return new RmiConnectorType();
    }

    public ParameterType createParameterType() {
        return new ParameterType();
    }

    /**
     * JeusmainSessionServerType is a separate class from SessionServerType, and neither has an
     * element declaration in this factory.
     */
    public JeusmainSessionServerType createJeusmainSessionServerType() {
        return new JeusmainSessionServerType();
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "policies")
    public JAXBElement<PoliciesType> createPolicies(PoliciesType value) {
        // The scope argument is null, which makes this a global element that can be a document
        // root. The declared type is PoliciesType.class. If the value's runtime class is a
        // subclass, JAXB adds xsi:type on output to record the actual class. A null value gives a
        // JAXBElement whose isNil() returns true, so it marshals as a nil element instead of
        // failing.
        return new JAXBElement<PoliciesType>(_Policies_QNAME, PoliciesType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-webservices-dd")
    public JAXBElement<JeusWebservicesDdType> createJeusWebservicesDd(JeusWebservicesDdType value) {
        // The name attribute in the annotation and the local part of _JeusWebservicesDd_QNAME both
        // hold jeus-webservices-dd. The annotation drives unmarshalling and the constant drives
        // what this method builds, so they must stay identical.
        return new JAXBElement<JeusWebservicesDdType>(_JeusWebservicesDd_QNAME, JeusWebservicesDdType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "user-cert-map")
    public JAXBElement<UserCertMapType> createUserCertMap(UserCertMapType value) {
        // The JAXBElement constructor replaces a null scope with JAXBElement.GlobalScope.class, so
        // getScope on the result is never null and isGlobalScope() returns true.
        return new JAXBElement<UserCertMapType>(_UserCertMap_QNAME, UserCertMapType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "application")
    public JAXBElement<ApplicationType> createApplication(ApplicationType value) {
        // This wraps the whole ApplicationType as the global application element. Its path, name,
        // deployment-type and component children come from the ApplicationType-scoped factories at
        // the end of the class, not from this method.
        return new JAXBElement<ApplicationType>(_Application_QNAME, ApplicationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "accounts")
    public JAXBElement<AccountsType> createAccounts(AccountsType value) {
        return new JAXBElement<AccountsType>(_Accounts_QNAME, AccountsType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "node-specification")
    public JAXBElement<NodeSpecificationType> createNodeSpecification(NodeSpecificationType value) {
        // This needs a value to wrap. An empty NodeSpecificationType from
        // createNodeSpecificationType is enough, since that type has no bound content.
        return new JAXBElement<NodeSpecificationType>(_NodeSpecification_QNAME, NodeSpecificationType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "trouble-monitor")
    public JAXBElement<TroubleMonitorType> createTroubleMonitor(TroubleMonitorType value) {
        // The declared type TroubleMonitorType.class is what a trouble-monitor root is read into.
        return new JAXBElement<TroubleMonitorType>(_TroubleMonitor_QNAME, TroubleMonitorType.class, null, value);
    }

    /**
     * The element name "jeus-web-dd" is bound to ContextType, not to a type named after the
     * element. Documents rooted at jeus-web-dd unmarshal into a ContextType, and a ContextType
     * wrapped here marshals back under jeus-web-dd. The element name and the Java type have to be
     * changed together, or either direction of the mapping stops matching.
     */
    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-web-dd")
    public JAXBElement<ContextType> createJeusWebDd(ContextType value) {
        // The declared type is ContextType.class, so unmarshalling jeus-web-dd always produces a
        // ContextType value. It is never a separate descriptor class.
        return new JAXBElement<ContextType>(_JeusWebDd_QNAME, ContextType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "web-services-config")
    public JAXBElement<WebServicesConfigType> createWebServicesConfig(WebServicesConfigType value) {
        // web-services-config pairs with WebServicesConfigType, not with ServiceConfigType or
        // ServiceConfig.
        return new JAXBElement<WebServicesConfigType>(_WebServicesConfig_QNAME, WebServicesConfigType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-ejb-dd")
    public JAXBElement<JeusEjbDdType> createJeusEjbDd(JeusEjbDdType value) {
        return new JAXBElement<JeusEjbDdType>(_JeusEjbDd_QNAME, JeusEjbDdType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "libraries")
    public JAXBElement<LibrariesType> createLibraries(LibrariesType value) {
        return new JAXBElement<LibrariesType>(_Libraries_QNAME, LibrariesType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jms-server")
    public JAXBElement<JmsServerType> createJmsServer(JmsServerType value) {
        // A jms-server document root unmarshals into JmsServerType through this declaration.
        return new JAXBElement<JmsServerType>(_JmsServer_QNAME, JmsServerType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "cert-user-map")
    public JAXBElement<CertUserMapType> createCertUserMap(CertUserMapType value) {
        // This is the counterpart of createUserCertMap. The element names differ only in word
        // order, and each is typed to its own class.
        return new JAXBElement<CertUserMapType>(_CertUserMap_QNAME, CertUserMapType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-client-dd")
    public JAXBElement<JeusClientDdType> createJeusClientDd(JeusClientDdType value) {
        return new JAXBElement<JeusClientDdType>(_JeusClientDd_QNAME, JeusClientDdType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-connector-dd")
    public JAXBElement<JeusConnectorDdType> createJeusConnectorDd(JeusConnectorDdType value) {
        // jeus-connector-dd roots are read into JeusConnectorDdType.
        return new JAXBElement<JeusConnectorDdType>(_JeusConnectorDd_QNAME, JeusConnectorDdType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "web-container")
    public JAXBElement<WebContainerType> createWebContainer(WebContainerType value) {
        return new JAXBElement<WebContainerType>(_WebContainer_QNAME, WebContainerType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "ejb-engine")
    public JAXBElement<EjbEngineType> createEjbEngine(EjbEngineType value) {
        return new JAXBElement<EjbEngineType>(_EjbEngine_QNAME, EjbEngineType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "security-manager")
    public JAXBElement<SecurityManagerType> createSecurityManager(SecurityManagerType value) {
        return new JAXBElement<SecurityManagerType>(_SecurityManager_QNAME, SecurityManagerType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "virtual-hosts")
    public JAXBElement<VirtualHostsType> createVirtualHosts(VirtualHostsType value) {
        // virtual-hosts is the only declaration here whose content type is VirtualHostsType.
        return new JAXBElement<VirtualHostsType>(_VirtualHosts_QNAME, VirtualHostsType.class, null, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "jeus-system")
    public JAXBElement<JeusSystemType> createJeusSystem(JeusSystemType value) {
        // jeus-system is a global element like the others above. A JeusSystemType wrapped here can
        // be marshalled as a full document root.
        return new JAXBElement<JeusSystemType>(_JeusSystem_QNAME, JeusSystemType.class, null, value);
    }

    /**
     * The "path" element is declared with scope ApplicationType, so JAXB uses this mapping only
     * when path appears as a child of application. The CollapsedStringAdapter applies xs:token
     * whitespace rules when the text is read. Leading and trailing whitespace is dropped, and each
     * inner run of spaces, tabs or newlines becomes a single space. For example, "  /apps/my   app
     * \n" is read as "/apps/my app". On marshalling the adapter returns the string unchanged, so a
     * value set in Java is written exactly as given. A path that really needs doubled or edge
     * whitespace cannot round-trip through a document.
     */
    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "path", scope = ApplicationType.class)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApplicationTypePath(String value) {
        // The third constructor argument is the scope. It must stay equal to the scope in the
        // annotation above. If it were null, this element would be marshalled as a global path
        // element rather than the one nested in application. The cast to String has no effect on
        // the value.
        return new JAXBElement<String>(_ApplicationTypePath_QNAME, String.class, ApplicationType.class, value);
    }

    /**
     * The four component factories build elements scoped to ApplicationType. The declared type
     * passed in each one fixes which class the element's content is read into when it appears
     * under application.
     */
    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "ejb-component", scope = ApplicationType.class)
    public JAXBElement<EjbComponentType> createApplicationTypeEjbComponent(EjbComponentType value) {
        // Passing ApplicationType.class as the scope makes isGlobalScope() false on the result.
        // The declared type EjbComponentType.class decides what class the element's content
        // becomes when read.
        return new JAXBElement<EjbComponentType>(_ApplicationTypeEjbComponent_QNAME, EjbComponentType.class, ApplicationType.class, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "web-component", scope = ApplicationType.class)
    public JAXBElement<WebComponentType> createApplicationTypeWebComponent(WebComponentType value) {
        // This uses the same pattern as the ejb-component factory, with WebComponentType.class as
        // the declared type and ApplicationType.class as the scope.
        return new JAXBElement<WebComponentType>(_ApplicationTypeWebComponent_QNAME, WebComponentType.class, ApplicationType.class, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "client-component", scope = ApplicationType.class)
    public JAXBElement<ClientComponentType> createApplicationTypeClientComponent(ClientComponentType value) {
        // client-component content is read into ClientComponentType only where it appears inside
        // application, because of the ApplicationType scope.
        return new JAXBElement<ClientComponentType>(_ApplicationTypeClientComponent_QNAME, ClientComponentType.class, ApplicationType.class, value);
    }

    /**
     * The "name" element is also scoped to ApplicationType and collapsed the same way. For
     * example, "\tbilling   app " is read as "billing app". Two names that differ only in
     * whitespace therefore become equal after unmarshalling. Any code that compares application
     * names sees them as the same name.
     */
    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "name", scope = ApplicationType.class)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    public JAXBElement<String> createApplicationTypeName(String value) {
        // The declared type is String.class, so the value is plain text. The whitespace collapsing
        // applies when that text is read, not to strings set in Java.
        return new JAXBElement<String>(_ApplicationTypeName_QNAME, String.class, ApplicationType.class, value);
    }

    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "connector-component", scope = ApplicationType.class)
    public JAXBElement<ConnectorComponentType> createApplicationTypeConnectorComponent(ConnectorComponentType value) {
        // connector-component content is read into ConnectorComponentType, again only under
        // application.
        return new JAXBElement<ConnectorComponentType>(_ApplicationTypeConnectorComponent_QNAME, ConnectorComponentType.class, ApplicationType.class, value);
    }

    /**
     * deployment-type has no whitespace adapter. How its text becomes a DeploymentTypeType depends
     * on that type's own JAXB mapping, not on collapsing done here.
     */
    @XmlElementDecl(namespace = "http://www.tmaxsoft.com/xml/ns/jeus", name = "deployment-type", scope = ApplicationType.class)
    public JAXBElement<DeploymentTypeType> createApplicationTypeDeploymentType(DeploymentTypeType value) {
        // Like the other scoped factories, this passes ApplicationType.class both in the
        // annotation and as the constructor's scope argument. The two must agree for the element
        // to be matched only inside application.
        return new JAXBElement<DeploymentTypeType>(_ApplicationTypeDeploymentType_QNAME, DeploymentTypeType.class, ApplicationType.class, value);
    }

}
