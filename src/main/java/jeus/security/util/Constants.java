/*
 * Holds static names and defaults for the security subsystem: implementation class names, system
 * property keys, profile attribute keys, configuration file names, fixed domain names,
 * loading-mode codes and supported algorithm names. The first group of class names comes from
 * class literals. The service class names near the end are each read once, when Constants
 * initializes, through System.getProperty with a fixed fallback, so changing a property later has
 * no effect in the running JVM. TEST_DIR, BAT_DIR and Security_ID are not final, so any code can
 * reassign them.
 */
package jeus.security.util;

import jeus.security.base.Policy;
import jeus.security.impl.callback.JAASUsernamePasswordCallbackHandler;
import jeus.security.impl.verification.PasswordWithMD5VerificationService;
import jeus.security.impl.verification.X509CertificateVerificationService;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.Password;
import jeus.security.resource.PasswordWithMD5Factory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.resource.RoleImpl;
import jeus.security.resource.RolePermission;
import jeus.security.resource.RolePrincipalImpl;

/**
 * <tt>JEUS Security</tt>의 구성과 동작에 필요한 정적 속성을 모아둔 클래스.
 *
 */
public class Constants {
    
    // /////////////////////////////
    //
    // Domain Constants
    //
    // /////////////////////////////
    public static final String DEFAULT_RR_PERMISSION_CLASSNAME = ResourcePermission.class.getName();
    /**
     * Like the resource permission name above, this field and each class-name field down to
     * CLIENT_CERT_VERIFICATION_SERVICE_IMPL_CLASSNAME comes from a class literal, so the name is
     * checked at compile time and the class must be available when Constants initializes.
     */
    public static final String DEFAULT_PR_PERMISSION_CLASSNAME = RolePermission.class.getName();

    /**
     * Default class names for principals, one for each principal kind: user, group and role.
     */
    public static final String DEFAULT_PRINCIPAL_IMPL_CLASSNAME = PrincipalImpl.class.getName();
    public static final String DEFAULT_GROUP_PRINCIPAL_IMPL_CLASSNAME = GroupPrincipalImpl.class.getName();
    public static final String DEFAULT_ROLE_PRINCIPAL_IMPL_CLASSNAME = RolePrincipalImpl.class.getName();

    /**
     * Names the role object class, which is separate from the role principal class named above.
     */
    public static final String DEFAULT_ROLE_IMPL_CLASSNAME = RoleImpl.class.getName();

    /**
     * Names Policy from the base package itself, not a class from an impl package.
     */
    public static final String DEFAULT_POLICY_IMPL_CLASSNAME = Policy.class.getName();

    /**
     * The default credential factory is DefaultPasswordFactory, while the MD5 factory is kept
     * separately in PASSWORD_MD5_FACTORY_IMPL_CLASSNAME.
     */
    public static final String DEFAULT_CREDENTIAL_FACTORY_IMPL_CLASSNAME = DefaultPasswordFactory.class.getName();
    /**
     * Holds the name of the Password class itself, not the name of a factory type, whatever the
     * field name says.
     */
    public static final String DEFAULT_PASSWORD_FACTORY_IMPL_CLASSNAME = Password.class.getName();

    public static final String DEFAULT_CALLBACK_HANDLER_IMPL_CLASSNAME = JAASUsernamePasswordCallbackHandler.class
            .getName();

    /**
     * The MD5 factory and verification names carry no DEFAULT_ prefix, unlike the fields above
     * them.
     */
    public static final String PASSWORD_MD5_FACTORY_IMPL_CLASSNAME = PasswordWithMD5Factory.class.getName();

    public static final String DIGEST_MD5_VERIFICATION_SERVICE_IMPL_CLASSNAME = PasswordWithMD5VerificationService.class
            .getName();

    /**
     * Names the same class as the fallback of DEFAULT_CERTIFICATE_VERIFICATION_SERVICE_CLASSNAME,
     * which writes it there as a plain string instead.
     */
    public static final String CLIENT_CERT_VERIFICATION_SERVICE_IMPL_CLASSNAME = X509CertificateVerificationService.class
            .getName();
	
    /**
     * Not final: computed once, when Constants initializes, from the jeus.security.test.dataDir
     * system property passed through NameAndPathUtil.getPathWithEndingSeparator. Later property
     * changes are not seen unless code reassigns this field.
     */
    public static String TEST_DIR = NameAndPathUtil.getPathWithEndingSeparator(System.getProperty("jeus.security.test.dataDir"));
    /**
     * Built the same way as TEST_DIR, but from jeus.security.test.batDir.
     */
    public static String BAT_DIR = NameAndPathUtil.getPathWithEndingSeparator(System.getProperty("jeus.security.test.batDir"));    
	
    /**
     * Platform line separator, read at class initialization: a line feed on Linux, a carriage
     * return plus line feed on Windows.
     */
    public static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Platform file separator, for example / on Linux and \ on Windows.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Separator between entries of a path list, for example : on Linux and ; on Windows.
     */
    public static final String PATH_SEPARATOR = System.getProperty("path.separator");

    /**
     * A fixed literal, not read from any property.
     */
    public static final String DEFAULT_SUBJECT_DESCRIPTION = "No description";
    
	/**
	 * Bootstrap이 생성할 ServerID
	 */
    public static String Security_ID = "SecurityServer";

    // /////////////////////////////
    //
    // Directory Constants
    //
    // /////////////////////////////

    public static final String DEFAULT_SECURITY_MANAGER_FILE_NAME = "security-manager.xml";

    /** 기본 Authentication Repository 파일 이름. */
    public static final String DEFAULT_ACCOUNTS_FILE_NAME = "accounts.xml";

    /** 기본 Subject 파일 이름. */
    public static final String DEFAULT_SUBJECTS_FILE_NAME = "subjects.xml";
    
    /**
     * A bare file name with no directory part, like the accounts and subjects names above.
     */
    public static final String DEFAULT_POLICIES_FILE_NAME = "policies.xml";

    /**
     * Two mapping file names, one for each direction: user to certificate here, certificate to
     * user on the next line.
     */
    public static final String DEFAULT_USER_CERT_MAP_FILE_NAME = "user-cert-map.xml";
    public static final String DEFAULT_CERT_USER_MAP_FILE_NAME = "cert-user-map.xml";

    /** 기본 secret key를 가지고 있는 파일 이름 */
    public static final String DEFAULT_SECRET_KEY_FILEN_NAME = "security.key";

    /** 기본 감사 로그 파일 이름. */
    public static final String DEFAULT_AUDIT_LOG_FILE_NAME = "audit.log";

    /** 감사 로그 레벨을 가지는 Property Key. */
    public static final String AUDIT_LOG_LEVEL_PROPERTY_KEY = "audit.level";

    // /////////////////////////////
    //
    // Variables for Domain
    //
    // JEUS Security Domain 컨셉에 필요한 Constants Variable
    //
    // /////////////////////////////

    /** 시스템 Domain의 이름. */
    public static final String JEUS_SECURITY_SYSTEM_DOMAIN_NAME = "SYSTEM_DOMAIN";

    /** 기본 어플리케이션 Domain의 이름. */
    public static final String JEUS_SECURITY_DEFAULT_APP_DOMAIN_NAME = "DEFAULT_APPLICATION_DOMAIN";
    
    /**
     * Third fixed domain name, beside the system domain and the default application domain.
     */
    public static final String JEUS_SECURITY_SHARED_DOMAIN_NAME = "SHARED_DOMAIN";    

    // /////////////////////////////
    //
    // Jeus Security property key constant
    // JEUS Security에 필요한 property 값들
    //
    // /////////////////////////////

    public static final String JEUS_SECURITY_DEFAULT_CONFIGURATION_DIRECTORY_PROPERTY_KEY = "jeus.security.default.configDir";

    /**
     * JEUS Security Domain의 configuration file이름을 가지는 System Property의
     * 이름.
     */
    public static final String JEUS_SECURITY_DEFAULT_CONFIGURATION_FILENAME_PROPERTY_KEY = "jeus.security.default.configFile";

    /**
     * 기본 Domain 이름을 가지는 System Property의 이름.
     */
    public static final String JEUS_SECURITY_DEFAULT_DOMAIN_NAME_PROPERTY_KEY = "jeus.security.default.domainName";

    /**
     * Client 쪽 Authentication Repository 캐시 사용 여부를 가지는 System Property의 이름.
     */
    public static final String JEUS_SECURITY_CLIENT_ATN_CACHE_PROPERTY_KEY = "jeus.security.atnrep.enable.cache";

    /**
     * Client 쪽 Authorization Repository 캐시 사용 여부를 가지는 System Property의 이름.
     */
    public static final String JEUS_SECURITY_CLIENT_AZN_CACHE_PROPERTY_KEY = "jeus.security.aznrep.enable.cache";
    
    /**
     * Remote Security Server와의 접속의 실패시 재접속시도 회수
     */
    public static final String JEUS_SECURITY_CONNECT_RETRIES_PROPERTY_KEY = "jeus.security.connect.retries";

    /**
     * Property Load mode : 무조건 update한다.
     */
    public static final int FORCED_UPDATE_LOADING_MODE = 0;

    /**
     * Property Load mode : repeat update 한다.
     */
    public static final int REPEATE_UPDATE_LOADING_MODE = 1;

    /**
     * Property Load mode : disable update 한다. (즉 시작될때만 load하고 그 다음은
     * 아무것도 하지 않는다.)
     */
    public static final int DISABLE_UPDATE_LOADING_MODE = 2;

    /** 기본으로 지원되는 알고리즘. */
    public static final String[] DEFAULT_SUPPORT_ALGORITHM_VALUES = new String[] {
            // Byte Encoding schemes
            "base64",
            // Digests
            "SHA",
            // Symmetric Ciphers
            "DES", "DESede", "AES", "SEED", "Blowfish"
    };

    // ////////////////////////////
    //
    // Security Profile에 나오는 Attribute Key
    // /////////////////////////////

    public static final String JEUS_SECURITY_SWITCH_PROPERTY_KEY = "jeus.security.enable";

    /**
     * Property key for enabling JACC, in the same jeus.security family as the switch key above.
     */
    public static final String JEUS_SECURITY_JACC_PROPERTY_KEY = "jeus.security.jacc.enable";

    /**
     * The key jeus.security.enable.oneport extends the jeus.security.enable prefix of the switch
     * key.
     */
    public static final String ENABLE_ONEPORT_PROPERTY_KEY = "jeus.security.enable.oneport";

    /**
     * TrustStore File Name을 가지는 System Property의 이름.
     */
    public static final String TRUSTSTORE_PROPERTY_KEY = "truststore";

    /**
     * Truststore password property의 key 이름 JEUS에서 사용됨.
     */
    public static final String TRUSTSTORE_PASS_PROPERTY_KEY = "truststore-password";

    /**
     * These profile keys, from hash-algorithm to credential-factory-classname, are short
     * hyphenated names with no jeus.security prefix, unlike the system property keys.
     */
    public static final String HASH_ALGORITHM_PROPERTY_KEY = "hash-algorithm";
    public static final String ENCODING_PROPERTY_KEY = "encoding";
    public static final String HASH_CHARSET_PROPERTY_KEY = "hash-charset";
    /**
     * Key whose value names a credential factory class.
     */
    public static final String CREDENTIAL_FACTORY_IMPL_CLASSNAME_PROPERTY_KEY = "credential-factory-classname";

    /**
     * Password로 사용될 key이름 JEUS에서 사용됨.
     */
    public static final String PASSWORD_KEY_PROPERTY_KEY = "password-keyname";

    /**
     * The attribute type, attribute key and value delimiter are three separate keys, so each can
     * be set on its own.
     */
    public static final String ATTRIBUTE_CERT_METHOD_PROPERTY_KEY = "cert-attr-type";

    public static final String ATTRIBUTE_TYPE_PROPERTY_KEY = "attr-key";

    public static final String ATTRIBUTE_VALUE_DELIMITER_PROPERTY_KEY = "attr-value-delimiter";

    /**
     * File의 이름으로 사용될 key이름 JEUS에서 사용됨.
     */
    public static final String FILE_NAME = "filename";

    /**
     * Synchronization trigger를 가지는 key이름.
     */
    public static final String SYNCHRONIZATION_TRIGGER_PROPERTY_KEY = "synchtrigger";

    /**
     * 사용자 이름를 가지는는 System Property의 이름.
     */
    public static final String USERNAME_SYSTEM_PROPERTY_KEY = "jeus.security.username";

    /**
     * 비밀번호를 가지는는 System Property의 이름.
     */
    public static final String PASSWORD_SYSTEM_PROPERTY_KEY = "jeus.security.password";

    /**
     * Another plain profile key with no prefix.
     */
    public static final String MAX_ATTEMPTS_PROPERTY_KEY = "maxattempts";

    /**
     * Key export-name for a security data source.
     */
    public static final String SECURITY_DATASOURCE_EXPORTNAME_PROPERTY_KEY = "export-name";

    // /////////////////////
    //
    // JEUS Security Domain Components
    //
    // /////////////////////

    public static final String DEFAULT_SERVER_NETWORK_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.server.network",
            "jeus.security.impl.network.ServerSocketNetworkService");

    /**
     * Like the server network name above, this is read with a fallback that applies only when the
     * property is not set at class initialization.
     */
    public static final String DEFAULT_CLIENT_NETWORK_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.client.network",
            "jeus.security.impl.network.ClientSocketNetworkService");

    /**
     * Default cache manager; override it with jeus.security.default.cache before Constants loads.
     */
    public static final String DEFAULT_CACHE_MANAGER_CLASSNAME = System.getProperty(
            "jeus.security.default.cache",
            "jeus.security.impl.installer.CacheManagerService");

    /**
     * Default keystore manager, in the same installer package as the cache manager.
     */
    public static final String DEFAULT_KEYSTORE_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.keystore",
            "jeus.security.impl.installer.KeyStoreManagerService");

    /**
     * Default authentication service, overridable with jeus.security.default.authentication.
     */
    public static final String DEFAULT_AUTHENTICATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.authentication",
            "jeus.security.impl.atn.DefaultAuthenticationService");

    /**
     * DB realm authentication repository; its key jeus.security.default.atnrep.db is shared with
     * the next field.
     */
    public static final String DEFAULT_AUTHENTICATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.atnrep.db",
            "jeus.security.impl.atnrep.DBRealmAuthenticationRepositoryService");

    /**
     * Reads the same key as the field above, so setting jeus.security.default.atnrep.db gives both
     * fields one class name; the two fallbacks differ only while the property is unset.
     */
    public static final String DEFAULT_SYSTEM_AUTHENTICATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.atnrep.db",
            "jeus.security.impl.atnrep.DBAccountPersistedDistributedAuthenticationRepositoryService");

    /**
     * Default authorization service, chosen by jeus.security.default.authorization.
     */
    public static final String DEFAULT_AUTHORIZATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.authorization",
            "jeus.security.impl.azn.DefaultAuthorizationService");

    /**
     * JACC authorization service, with its own key separate from the plain authorization service.
     */
    public static final String DEFAULT_JACC_AUTHORIZATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.jacc",
            "jeus.security.impl.azn.JACCAuthorizationService");

    /**
     * File realm authentication repository, keyed by atnrep.file rather than atnrep.db.
     */
    public static final String DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.atnrep.file",
            "jeus.security.impl.atnrep.FileRealmAuthenticationRepositoryService");

    /**
     * Keyed by aznrep.file, the authorization counterpart of the atnrep.file key above.
     */
    public static final String DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.aznrep.file",
            "jeus.security.impl.aznrep.XMLPersistedDistributedMemoryAuthorizationRepositoryService");

    /**
     * DB realm authorization repository; its key jeus.security.default.aznrep.db is shared with
     * the next field.
     */
    public static final String DEFAULT_AUTHORIZATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.aznrep.db",
            "jeus.security.impl.aznrep.DBRealmAuthorizationRepositoryService");

    /**
     * Same key as the field above, mirroring the authentication pair: one property value overrides
     * both fields.
     */
    public static final String DEFAULT_SYSTEM_AUTHORIZATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.aznrep.db",
            "jeus.security.impl.aznrep.DBPersistedDistributedAuthorizationRepositoryService");

    /**
     * JACC authorization repository, keyed apart from the JACC authorization service.
     */
    public static final String DEFAULT_JACC_AUTHORIZATION_REPOSITORY_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.aznrep.jacc",
            "jeus.security.impl.aznrep.JACCAuthorizationRepositoryService");

    /**
     * JAAS login module service, keyed by jeus.security.default.jaas.
     */
    public static final String DEFAULT_JAAS_LOGIN_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.jaas",
            "jeus.security.impl.login.LoginModuleService");

    /**
     * Server login service, with its own key distinct from the JAAS one.
     */
    public static final String DEFAULT_SERVER_LOGIN_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.server.login",
            "jeus.security.impl.login.ServerLoginService");

    /**
     * The key is spelled jeus.security.default.atn.identy; a property set under any other spelling
     * is not read.
     */
    public static final String DEFAULT_IDENTITYASSERTION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.atn.identy",
            "jeus.security.impl.atn.DefaultIdentityAssertionService");

    /**
     * Default credential mapping service, keyed by credmap.
     */
    public static final String DEFAULT_CREDENTIALMAPPING_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.credmap",
            "jeus.security.impl.credmap.JKSCertificateCredentialMappingService");

    /**
     * Default password verification service.
     */
    public static final String DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.verification.password",
            "jeus.security.impl.verification.PasswordVerificationService");

    /**
     * The fallback names the class that CLIENT_CERT_VERIFICATION_SERVICE_IMPL_CLASSNAME takes from
     * a class literal, but here it is only a string, so a rename would not be caught at compile
     * time.
     */
    public static final String DEFAULT_CERTIFICATE_VERIFICATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.verification.usertocert",
            "jeus.security.impl.verification.X509CertificateVerificationService");

    /**
     * Its key differs from the verification key above only in the atnrep segment in place of
     * verification.
     */
    public static final String DEFAULT_USER_TO_CERT_MAPPING_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.atnrep.usertocert",
            "jeus.security.impl.atnrep.XMLUserCertMappingService");

    /**
     * Default audit service, keyed by jeus.security.default.audit.
     */
    public static final String DEFAULT_AUDIT_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.audit",
            "jeus.security.impl.auditlog.BasicAuditLogFileService");

    /**
     * Subject validation service; its fallback class comes from the expiration package.
     */
    public static final String DEFAULT_SUBJECT_VALIDATION_SERVICE_CLASSNAME = System.getProperty(
            "jeus.security.default.validation.subject",
            "jeus.security.impl.expiration.SubjectExpirationValidationService");
}
