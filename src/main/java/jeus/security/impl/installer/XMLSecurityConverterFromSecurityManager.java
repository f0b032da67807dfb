/*
 * Turns a bound security-manager XML tree into Domain objects and writes a Domain back into such a
 * tree. fromXMLTree walks each security-domain element and hands it to addServiceInDomain. That
 * method reads the cache settings and loads the key store and trust store with passwords taken
 * from the XML or system properties. It then creates Service instances by reflection, either from
 * custom-service entries or from the per-category elements, with built-in classes filling in for
 * missing ones. Each finished Domain goes into the domains map of the Environment passed to the
 * constructor. toXMLTree goes the other way and writes every service of one Domain as a
 * custom-service element with its class name and properties.
 */
package jeus.security.impl.installer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.Security;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.Service;
import jeus.security.impl.login.JeusSecurityConfiguration;
import jeus.security.resource.CacheInfo;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.Constants;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.NameAndPathUtil;
import jeus.security.util.XMLConverter;
import jeus.util.EnvironmentCall;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.xml.binding.jeusDD.AuditType;
import jeus.xml.binding.jeusDD.AuthenticationType;
import jeus.xml.binding.jeusDD.AuthorizationType;
import jeus.xml.binding.jeusDD.CacheConfigType;
import jeus.xml.binding.jeusDD.ConfigFileType;
import jeus.xml.binding.jeusDD.CredentialMappingType;
import jeus.xml.binding.jeusDD.CredentialVerificationType;
import jeus.xml.binding.jeusDD.CustomPropertyType;
import jeus.xml.binding.jeusDD.DatabaseRepositoryType;
import jeus.xml.binding.jeusDD.DbdriverConfigType;
import jeus.xml.binding.jeusDD.DefaultAuditServiceType;
import jeus.xml.binding.jeusDD.DefaultCredentialMappingServiceType;
import jeus.xml.binding.jeusDD.DefaultCredentialVerificationServiceType;
import jeus.xml.binding.jeusDD.DefaultIdentityAssertionType;
import jeus.xml.binding.jeusDD.DefaultUserMapperType;
import jeus.xml.binding.jeusDD.IdentityAssertionType;
import jeus.xml.binding.jeusDD.JaasLoginConfigType;
import jeus.xml.binding.jeusDD.KeystoreConfigType;
import jeus.xml.binding.jeusDD.LoginServiceType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.RepositoryServiceType;
import jeus.xml.binding.jeusDD.SecurityDomainType;
import jeus.xml.binding.jeusDD.SecurityDomainsType;
import jeus.xml.binding.jeusDD.SecurityManagerType;
import jeus.xml.binding.jeusDD.SecurityServicePropertyType;
import jeus.xml.binding.jeusDD.SecurityServiceType;
import jeus.xml.binding.jeusDD.SubjectValidationType;
import jeus.xml.binding.jeusDD.X509CredentialMappingType;
import jeus.xml.binding.jeusDD.X509IdentityAssertionType;
import jeus.xml.binding.jeusDD.XmlFileRepositoryType;

/**
 * Builds Domain objects, each with its services, keystores and cache settings, from a bound
 * security-manager XML tree, and writes a domain's services back as custom-service elements of
 * its security-domain element.
 */
public class XMLSecurityConverterFromSecurityManager extends XMLConverter {
	/**
	 * Creates the bound element objects that toXMLTree and addServiceToTree insert into the tree.
	 */
	private ObjectFactory of;
	
	/**
	 * Environment whose domains map receives every Domain built by fromXMLTree, keyed by domain
	 * name.
	 */
	private Environment env;
	
	/**
	 * Passes the package name of the generated binding classes to XMLConverter; the Environment is
	 * kept for fromXMLTree to fill.
	 */
	public XMLSecurityConverterFromSecurityManager (Environment config) throws Exception{
		super(SecurityManagerType.class.getPackage().getName());
		of = new ObjectFactory();
		env = config;
	}
	
	/**
	 * The root must be a SecurityManagerType, or the cast throws ClassCastException. When no
	 * security-domain element is set, nothing is added and the map is returned as the environment
	 * already held it. Any exception from building a domain, such as an unloadable key store or an
	 * unknown service class, ends the whole call, and domains put in before the failure stay in
	 * the map.
	 */
	protected Object fromXMLTree (Object contentTree) throws Exception {
		
		SecurityManagerType smType = (SecurityManagerType) contentTree;
		SecurityDomainsType securityDomainsType = smType.getSecurityDomains();
		if ( securityDomainsType.isSetSecurityDomain() ){
			List sdList = securityDomainsType.getSecurityDomain();
			for ( int i = 0; i < sdList.size(); i ++ ){
				Domain domain = addServiceInDomain((SecurityDomainType) sdList.get(i));
				// Stored under the domain name, so a later element with the same name is put under
				// the same key as an earlier one.
				env.getDomainsInfoMap().put(domain.getName(), domain);
			}	
		}
		return env.getDomainsInfoMap();
	}
	
	/**
	 * Builds one Domain from a security-domain element. Both branches read cache and keystore
	 * settings in the same way. When custom-service entries exist, only they and the
	 * user-to-certificate mapping service are used, and every per-category element is ignored.
	 * Otherwise services are added by category in this order: mapping, authentication,
	 * authorization, login, identity assertion, credential mapping, credential verification,
	 * audit, subject validation. Within authentication and authorization, the repository comes
	 * before the service when the element is present and after it when the element is absent.
	 */
	private Domain addServiceInDomain(SecurityDomainType securityDomainType) throws Exception {
		
		String domainName = securityDomainType.getName();
		Domain domain = new Domain(domainName, "");
		
		// Holds services in the order in which they are later passed to domain.addService.
		List servicesList = new ArrayList();
		/*
		 * If custom services are set for the security domain, only the
		 * custom services and the default user to certificate mapping
		 * service are used in creating the domain.
		 */		
		if ( securityDomainType.isSetCustomService() ){
			CacheInfo cacheInfo;
			// Unset cache fields fall back to 0 for min and max and -1 for timeout, so a
			// cache-config with only max 100 gives CacheInfo(0, 100, -1).
			int min = 0, max = 0; long timeout = -1L;
			if ( securityDomainType.isSetCacheConfig() ){
				CacheConfigType cacheConfig = securityDomainType.getCacheConfig();
				if ( cacheConfig.isSetMin() ){
					 min = cacheConfig.getMin();
				}
				if ( cacheConfig.isSetMax() ){
					max = cacheConfig.getMax();
				}
				if ( cacheConfig.isSetTimeout() ){
					timeout = cacheConfig.getTimeout();
				}
				cacheInfo = new CacheInfo(min, max, timeout);
			}else{
				cacheInfo = null;
			}
			// Without a cache-config element the domain's cache info is not touched, rather than
			// being set to null.
			if ( cacheInfo != null ){
				domain.setCacheInfo(cacheInfo);
			}
			// An empty key password means none was configured, and loadKeyStore then uses the
			// store password for the keys. It also stays empty when no key store path is set.
			char[] keypassword = new char[0];
			if ( securityDomainType.isSetKeystoreConfig() ){
				KeystoreConfigType keystoreConfig = securityDomainType.getKeystoreConfig();
				if ( keystoreConfig.isSetKeystorePath() ){
					String path = keystoreConfig.getKeystorePath();
					char[] password = null;
					if ( keystoreConfig.isSetKeystorePassword() ){
						password = decryptPassword(keystoreConfig.getKeystorePassword());
					}else{
						// With no store password in the XML, setKeyStorePass(null) takes one from
						// system properties or a built-in default and strips any known algorithm
						// prefix.
						password = setKeyStorePass(null);	
					}
					if ( keystoreConfig.isSetKeystoreKeypassword() ){
						keypassword = decryptPassword(keystoreConfig.getKeystoreKeypassword());
					}
					// Throws when the path resolves to neither a URL nor an existing file, or when
					// a password is wrong, which aborts this domain and the enclosing fromXMLTree
					// call.
					KeyStore keystore = loadKeyStore(path, password, keypassword);
					// Store, passwords, path and alias are set together only after the store has
					// loaded and passed the key manager check.
					if ( keystore != null ){
						domain.setKeyStore(keystore);
						domain.setKeyStorePass(password);
						domain.setKeyStorePath(path);
						domain.setKeyStoreKeyPass(keypassword);
						if ( keystoreConfig.isSetKeystoreAlias() ){
							domain.setKeyStoreAlias(keystoreConfig.getKeystoreAlias());	
						}
					}
				}
				// The trust store is handled apart from the key store, so either one may be
				// configured without the other.
				if ( keystoreConfig.isSetTruststorePath() ){
					String path = keystoreConfig.getTruststorePath();
					char[] password = null;
					if ( keystoreConfig.isSetTruststorePassword() ){
						password = decryptPassword(keystoreConfig.getTruststorePassword());
					}else{
						password = setTrustStorePass(null);
					}
					// Takes only the store password; trust stores here have no key password.
					KeyStore truststore = loadTrustStore(path, password);
					if ( truststore != null ){
						domain.setTrustStore(truststore);
						domain.setTrustStorePass(password);
						domain.setTrustStorePath(path);
					}
				}
			}			
		
			/*
			 * Always add the default user to certificate mapping service
			 */
			servicesList.add(getService(Constants.DEFAULT_USER_TO_CERT_MAPPING_SERVICE_CLASSNAME));
			// At this point the list holds only the mapping service, so it is added before the
			// custom services.
			for ( int i = 0; i < servicesList.size(); i ++ ){
				Service service = (Service) servicesList.get(i);
				domain.addService(service);
			}
			
			// getDomain adds the custom services to the same Domain object and returns it, so this
			// assignment keeps the same instance.
			domain = getDomain(domain, securityDomainType.getCustomService());
			
		}else{
			
			// Repeats the cache and keystore handling of the custom-service branch step for step;
			// a change to one branch has to be made in the other as well.
			CacheInfo cacheInfo;
			int min = 0, max = 0; long timeout = -1L;
			if ( securityDomainType.isSetCacheConfig() ){
				CacheConfigType cacheConfig = securityDomainType.getCacheConfig();
				if ( cacheConfig.isSetMin() ){
					 min = cacheConfig.getMin();
				}
				if ( cacheConfig.isSetMax() ){
					max = cacheConfig.getMax();
				}
				if ( cacheConfig.isSetTimeout() ){
					timeout = cacheConfig.getTimeout();
				}
				cacheInfo = new CacheInfo(min, max, timeout);
			}else{
				cacheInfo = null;
			}
			if ( cacheInfo != null ){
				domain.setCacheInfo(cacheInfo);
			}
			
			char[] keypassword = new char[0];
			if ( securityDomainType.isSetKeystoreConfig() ){
				KeystoreConfigType keystoreConfig = securityDomainType.getKeystoreConfig();
				if ( keystoreConfig.isSetKeystorePath() ){
					String path = keystoreConfig.getKeystorePath();
					char[] password = null;
					if ( keystoreConfig.isSetKeystorePassword() ){
						password = decryptPassword(keystoreConfig.getKeystorePassword());
					}else{
						password = setKeyStorePass(null);	
					}
					if ( keystoreConfig.isSetKeystoreKeypassword() ){
						keypassword = decryptPassword(keystoreConfig.getKeystoreKeypassword());
					}
					KeyStore keystore = loadKeyStore(path, password, keypassword);
					if ( keystore != null ){
						domain.setKeyStore(keystore);
						domain.setKeyStorePass(password);
						domain.setKeyStorePath(path);
						domain.setKeyStoreKeyPass(keypassword);
						if ( keystoreConfig.isSetKeystoreAlias() ){
							domain.setKeyStoreAlias(keystoreConfig.getKeystoreAlias());	
						}
					}
				}
				if ( keystoreConfig.isSetTruststorePath() ){
					String path = keystoreConfig.getTruststorePath();
					char[] password = null;
					if ( keystoreConfig.isSetTruststorePassword() ){
						password = decryptPassword(keystoreConfig.getTruststorePassword());
					}else{
						password = setTrustStorePass(null);
					}
					KeyStore truststore = loadTrustStore(path, password);
					if ( truststore != null ){
						domain.setTrustStore(truststore);
						domain.setTrustStorePass(password);
						domain.setTrustStorePath(path);
					}
				}
			}			
			
			/*
			 * Always add the default user to certificate mapping service
			 */
			servicesList.add(getService(Constants.DEFAULT_USER_TO_CERT_MAPPING_SERVICE_CLASSNAME));
			
			/*
			 * Check whether authentication is set
			 */
			if ( securityDomainType.isSetAuthentication() ) {
				// The repository is taken from the first choice that is set: XML file, database,
				// then custom. The file repository is used when none is set or when the repository
				// element itself is absent.
				AuthenticationType authenticationType = securityDomainType.getAuthentication();
				Service s;
				if ( authenticationType.isSetRepositoryService() ){
					RepositoryServiceType repositoryService = authenticationType.getRepositoryService();
					if ( repositoryService.isSetXmlFileRepository() ){
						XmlFileRepositoryType xmlRepository = repositoryService.getXmlFileRepository();
						// xml file repository
						s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
						// Path and name default separately, so only the missing part comes from
						// the environment's base directory or the fixed file name.
						String filePath = null;
						String fileName = null;
						if ( xmlRepository.isSetConfigFile() ){
							ConfigFileType configFile = xmlRepository.getConfigFile();
							if ( configFile.isSetFilepath() ){
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
								
							}
							if (configFile.isSetFilename() ){
								fileName = configFile.getFilename();
							}
						}
						if ( filePath == null ){
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
						}
						if ( fileName == null ){
							fileName = "accounts.xml";
						}
						// Built as directory, then domain name with an ending separator, then file
						// name, so each domain reads its accounts file from its own subdirectory
						// under the chosen path.
						s.setProperty("filename", filePath + NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);
					}else if ( repositoryService.isSetDatabaseRepository() ){
						DatabaseRepositoryType databaseRepository = repositoryService.getDatabaseRepository();
						// database repository
						s = getService(Constants.DEFAULT_AUTHENTICATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME);
						// A data-source export name takes precedence over driver settings. With
						// neither set, the repository service gets no connection properties. The
						// driver password is copied as stored, without decryptPassword.
						if (databaseRepository.isSetDatasourceExportName()){
							s.setProperty("export-name", databaseRepository.getDatasourceExportName());
						}else if ( databaseRepository.isSetDbdriverConfig() ){
							DbdriverConfigType dbdriverConfig = databaseRepository.getDbdriverConfig();
							s.setProperty("vendor", dbdriverConfig.getVendor());
							s.setProperty("driver", dbdriverConfig.getDriver());
							s.setProperty("url", dbdriverConfig.getUrl());
							s.setProperty("username", dbdriverConfig.getUsername());
							s.setProperty("password", dbdriverConfig.getPassword());
						}
					}else if ( repositoryService.isSetCustomRepository() ) {
						SecurityServiceType sst = repositoryService.getCustomRepository();
						s = getService(sst);	
					}else {
						// xml file repository
						s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
					}									
				}else{
					// xml file repository
					s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
				}						
				// Added before the authentication service; in the branch without an authentication
				// element the order is the other way round.
				servicesList.add(s);
				
				// A custom authentication service replaces the default one, and only one is ever
				// added.
				if ( authenticationType.isSetCustomAuthenticationService() ){
					SecurityServiceType sst = authenticationType.getCustomAuthenticationService();
					servicesList.add(getService(sst));
				}else {
					servicesList.add(getService(Constants.DEFAULT_AUTHENTICATION_SERVICE_CLASSNAME));
				}
			}else{
				servicesList.add(getService(Constants.DEFAULT_AUTHENTICATION_SERVICE_CLASSNAME));
				// xml file repository
				servicesList.add(getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME));
			}
			// Picks the repository the same way as authentication and defaults to policies.xml. A
			// JACC choice supplies the JACC repository only when no repository-service element is
			// set.
			if ( securityDomainType.isSetAuthorization() ) {
				AuthorizationType authorizationType = securityDomainType.getAuthorization();
				Service s;
				if ( authorizationType.isSetRepositoryService() ){
					RepositoryServiceType repositoryService = authorizationType.getRepositoryService();
					if ( repositoryService.isSetXmlFileRepository() ){
						XmlFileRepositoryType xmlRepository = repositoryService.getXmlFileRepository();
						// xml file repository
						s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
						String filePath = null;
						String fileName = null;
						if ( xmlRepository.isSetConfigFile() ){
							ConfigFileType configFile = xmlRepository.getConfigFile();
							if ( configFile.isSetFilepath() ){
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
							}
							if (configFile.isSetFilename() ){
								fileName = configFile.getFilename();
							}
						}
						if ( filePath == null ){
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);	
						}
						if ( fileName == null ){
							fileName = "policies.xml";
						}
						// Uses the same per-domain directory layout as the accounts file.
						s.setProperty("filename", filePath + NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);
					}else if ( repositoryService.isSetDatabaseRepository() ) {
						DatabaseRepositoryType databaseRepository = repositoryService.getDatabaseRepository();
						s = getService(Constants.DEFAULT_AUTHORIZATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME);
						if (databaseRepository.isSetDatasourceExportName()){
							s.setProperty("export-name", databaseRepository.getDatasourceExportName());
						}else if ( databaseRepository.isSetDbdriverConfig() ){
							DbdriverConfigType dbdriverConfig = databaseRepository.getDbdriverConfig();
							s.setProperty("vendor", dbdriverConfig.getVendor());
							s.setProperty("driver", dbdriverConfig.getDriver());
							s.setProperty("url", dbdriverConfig.getUrl());
							s.setProperty("username", dbdriverConfig.getUsername());
							s.setProperty("password", dbdriverConfig.getPassword());
						}					
					}else if ( repositoryService.isSetCustomRepository() ) {
						SecurityServiceType sst = repositoryService.getCustomRepository();
						s = getService(sst);	
					}else{
						// xml file repository
						s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
					}
				}else if ( authorizationType.isSetJaccService() ){
					// Jacc Authorization Service
					s = getService(Constants.DEFAULT_JACC_AUTHORIZATION_REPOSITORY_SERVICE_CLASSNAME);
				}else{ 
					// xml file repository
					s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
				}						
				servicesList.add(s);	
				// JACC is checked before a custom service, so an element that carries both gets
				// the JACC authorization service.
				if ( authorizationType.isSetJaccService() ){
					servicesList.add(getService(Constants.DEFAULT_JACC_AUTHORIZATION_SERVICE_CLASSNAME));
				}else if ( authorizationType.isSetCustomAuthorizationService() ){
					SecurityServiceType sst = authorizationType.getCustomAuthorizationService();		
					servicesList.add(getService(sst));	
				}else{
					servicesList.add(getService(Constants.DEFAULT_AUTHORIZATION_SERVICE_CLASSNAME));
				}
			}else{
				servicesList.add(getService(Constants.DEFAULT_AUTHORIZATION_SERVICE_CLASSNAME));
				// xml file repository
				servicesList.add(getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME));
			}
			if ( securityDomainType.isSetLogin() ){
				LoginServiceType loginType = securityDomainType.getLogin();
				Service s;
				// The JAAS branch also builds a login configuration that is stored on the domain,
				// besides choosing the service.
				if ( loginType.isSetJaasLoginConfig() ){
					JaasLoginConfigType loginConfigType = loginType.getJaasLoginConfig();
					// Load Login Config
					
					s = getService(Constants.DEFAULT_JAAS_LOGIN_SERVICE_CLASSNAME);
					
					// Security.setProperty is JVM-wide, so this points JAAS configuration lookup
					// at JeusSecurityConfiguration for every domain in the process, not only this
					// one.
					Security.setProperty("login.configuration.provider","jeus.security.impl.login.JeusSecurityConfiguration");
					JeusSecurityConfiguration loginConfig = new JeusSecurityConfiguration();
					// Loads this domain's JAAS entries from the element; the domain name tells the
					// configuration which domain they belong to.
					loginConfig.loadLoginConfig(domainName, loginConfigType);
					domain.setLoginConfig(loginConfig);
					
				}else if ( loginType.isSetCustomLoginService() ){
					SecurityServiceType sst = loginType.getCustomLoginService();
					s = getService(sst);
				}else{
					// A login element with neither option set gets the server login service, the
					// same as when the element is absent.
					s = getService(Constants.DEFAULT_SERVER_LOGIN_SERVICE_CLASSNAME);
				}					
				servicesList.add(s);				
			}else{
				servicesList.add(getService(Constants.DEFAULT_SERVER_LOGIN_SERVICE_CLASSNAME));
			}
			
			// Only the X.509 variant of the default service produces a service, so a default
			// element without it adds nothing. Without a default element, the custom
			// identity-assertion service is used instead.
			if ( securityDomainType.isSetIdentityAssertion() ) {
				IdentityAssertionType identityAssertionType = securityDomainType.getIdentityAssertion(); 
				if ( identityAssertionType.isSetDefaultIdentityAssertionService() ){
					DefaultIdentityAssertionType defaultIdentityAssertionType = identityAssertionType.getDefaultIdentityAssertionService();
					if ( defaultIdentityAssertionType.isSetX509IdentityAssertion() ) {
						Service s = getService(Constants.DEFAULT_IDENTITYASSERTION_SERVICE_CLASSNAME);
						X509IdentityAssertionType x509IdentityAssertionType = defaultIdentityAssertionType.getX509IdentityAssertion();
						String filePath = null;
						String fileName = null;
						
						if ( x509IdentityAssertionType.isSetConfigFile() ) {
							ConfigFileType configFile = x509IdentityAssertionType.getConfigFile();
							if ( configFile.isSetFilepath() ){
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
							}
							if (configFile.isSetFilename() ){
								fileName = configFile.getFilename();
							}
						}
						if ( filePath == null ){
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
						}
						if ( fileName == null ){
							fileName = "cert-user-map.xml";
						}
						// Uses the same per-domain directory layout as the repository files, with
						// cert-user-map.xml as the default name.
						s.setProperty("filename", filePath + NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);
						if ( x509IdentityAssertionType.isSetDefaultUserMapper() ) {
							DefaultUserMapperType defaultUserMapperType = x509IdentityAssertionType.getDefaultUserMapper();
							if ( defaultUserMapperType.isSetAttributeType() ) {
								s.setProperty("attr-key", defaultUserMapperType.getAttributeType());
							}
							if ( defaultUserMapperType.isSetAttributeValueDelimiter() ) {
								s.setProperty("attr-value-delimiter", defaultUserMapperType.getAttributeValueDelimiter());
							}
						}else{
							// Without a default user mapper, the properties of a custom user
							// mapper, if one exists, are copied onto this same service. A null
							// value is passed on as it is, unlike getService(SecurityServiceType),
							// which turns it into "true".
							CustomPropertyType cpt = x509IdentityAssertionType.getCustomUserMapper();
							if ( cpt != null ){
								Iterator iter = cpt.getProperty().iterator();
								while ( iter.hasNext() ){
									SecurityServicePropertyType pt = (SecurityServicePropertyType) iter.next();
									s.setProperty(pt.getName(), pt.getValue());
								}
							}
						}
						servicesList.add(s);						
					}			
				}else{
					SecurityServiceType sst = identityAssertionType.getCustomIdentityAssertionService();
					servicesList.add(getService(sst));			
				}
			}
			
			// The default X.509 mapping service and any number of custom ones can coexist, and no
			// mapping service is added when the element is absent.
			if ( securityDomainType.isSetCredentialMapping() ){
				CredentialMappingType credentialMappingType = securityDomainType.getCredentialMapping(); 
				if ( credentialMappingType.isSetDefaultCredentialMappingService() ){
					DefaultCredentialMappingServiceType defaultCredentialMappingServiceType = credentialMappingType.getDefaultCredentialMappingService();
					if ( defaultCredentialMappingServiceType.isSetX509CredentialMapping() ){
						Service s = getService(Constants.DEFAULT_CREDENTIALMAPPING_SERVICE_CLASSNAME);
						X509CredentialMappingType x509CredentialMappingServiceType = defaultCredentialMappingServiceType.getX509CredentialMapping();
						// Truststore path and password are copied verbatim into properties; they
						// are neither loaded nor stripped of a prefix here.
						if ( x509CredentialMappingServiceType.isSetTruststorePath() ){
							s.setProperty("truststore", x509CredentialMappingServiceType.getTruststorePath());
						}
						if ( x509CredentialMappingServiceType.isSetTruststorePassword() ){
							s.setProperty("truststore-password", x509CredentialMappingServiceType.getTruststorePassword());
						}
						servicesList.add(s);
					}
				}
				if ( credentialMappingType.isSetCustomCredentialMappingService() ){
					List customCredentialMappingServices = credentialMappingType.getCustomCredentialMappingService();
					Iterator iter = customCredentialMappingServices.iterator();
					while ( iter.hasNext() ){
						SecurityServiceType sst = (SecurityServiceType) iter.next();
						servicesList.add(getService(sst));
					}
				}
			}
			
			// Password verification is used both when the element is absent and when a default
			// element names neither variant. An element that holds only custom verifiers gets no
			// default one.
			if ( securityDomainType.isSetCredentialVerification() ) {
				CredentialVerificationType credentialVerificationType = securityDomainType.getCredentialVerification();
				if ( credentialVerificationType.isSetDefaultCredentialVerificationService() ) {
					DefaultCredentialVerificationServiceType defaultCredentialVerifictionService = credentialVerificationType.getDefaultCredentialVerificationService();
					Service s;
					if ( defaultCredentialVerifictionService.isSetPasswordVerification() ) {
						s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
					}else if ( defaultCredentialVerifictionService.isSetJeusCertificateVerification() ) {
						s = getService(Constants.DEFAULT_CERTIFICATE_VERIFICATION_SERVICE_CLASSNAME);
					}else{
						s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
					}
					servicesList.add(s);
				}
				if ( credentialVerificationType.isSetCustomCredentialVerificationService() ) {
					List customCredentialVerificationServices = credentialVerificationType.getCustomCredentialVerificationService();
					Iterator iter = customCredentialVerificationServices.iterator();
					while ( iter.hasNext() ){
						SecurityServiceType sst = (SecurityServiceType) iter.next();
						servicesList.add(getService(sst));
					}
				}
			}else{
				Service s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
				servicesList.add(s);
			}
			
			// Audit is added only when the element is present; there is no default audit service.
			if ( securityDomainType.isSetAudit() ){
				AuditType auditType = securityDomainType.getAudit();
				if ( auditType.isSetDefaultAuditService() ) {
					DefaultAuditServiceType defaultAuditService = auditType.getDefaultAuditService();
					Service s = getService(Constants.DEFAULT_AUDIT_SERVICE_CLASSNAME);
					String filePath = null;
					String fileName = null;
					if ( defaultAuditService.isSetConfigFile() ) {
						ConfigFileType configFile = defaultAuditService.getConfigFile();
						if ( configFile.isSetFilepath() ){
							filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
						}
						if (configFile.isSetFilename() ){
							fileName = configFile.getFilename();
						}
					}
					if ( filePath == null ){
						filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
					}
					if ( fileName == null ){
						fileName = "audit.log";
					}
					// Unlike the other files, the audit file has no per-domain subdirectory: with
					// no config-file it is the base directory followed by audit.log.
					s.setProperty("filename", filePath + fileName);
					if ( defaultAuditService.isSetAuditLevel() ){
						s.setProperty("audit.level", defaultAuditService.getAuditLevel());
					}
					servicesList.add(s);
				}
				if ( auditType.isSetCustomAuditService() ) {
					List customAuditServices = auditType.getCustomAuditService();
					Iterator iter = customAuditServices.iterator();
					while ( iter.hasNext() ){
						SecurityServiceType sst = (SecurityServiceType) iter.next();
						servicesList.add(getService(sst));
					}
				}
			}

			// Nothing is added when the element is absent, and a default service and custom ones
			// may both be added.
			if ( securityDomainType.isSetSubjectValidation() ){
				SubjectValidationType subjectValidationType = securityDomainType.getSubjectValidation();
				if ( subjectValidationType.isSetDefaultSubjectValidationService() ){
					Service s = getService(Constants.DEFAULT_SUBJECT_VALIDATION_SERVICE_CLASSNAME);
					servicesList.add(s);
				}
				if ( subjectValidationType.isSetCustomSubjectValidationService() ){
					List customSubjectValidationServices = subjectValidationType.getCustomSubjectValidationService();
					Iterator iter = customSubjectValidationServices.iterator();
					while ( iter.hasNext() ){
						SecurityServiceType sst = (SecurityServiceType) iter.next();
						servicesList.add(getService(sst));
					}
				}				
			}

			// Services reach the domain in list order, which is the category order built above.
			Iterator services = servicesList.iterator();
			while ( services.hasNext() ){
				Service service = (Service) services.next();
				domain.addService(service);
			}
	
		}
		return domain;
	}
	
	/**
	 * Loads the named class with Class.forName and calls its public no-argument constructor;
	 * loading, access or cast failures propagate to the caller. A property without a value is
	 * stored as "true", so a bare property element works as a flag. addServiceToTree undoes this
	 * by leaving out the value "true".
	 */
	private Service getService(SecurityServiceType sst) throws Exception {
		String clazz = sst.getClassname();
		Service s = (Service)Class.forName(clazz).newInstance();
		Iterator props = sst.getProperty().iterator();
		while ( props.hasNext() ){
			SecurityServicePropertyType pt = (SecurityServicePropertyType) props.next();
			String name =  pt.getName();
			String value = pt.getValue();
			if ( value != null ) {
				s.setProperty(name, value);	
			}else{
				s.setProperty(name, "true");
			}
		}
		return s;
	}
	
	/**
	 * Creates a built-in service with no properties; callers set any properties on the returned
	 * instance directly.
	 */
	private Service getService(String clazz) throws Exception {
		return (Service)Class.forName(clazz).newInstance();
	}

	/**
	 * Adds one service per custom-service entry, in list order, and returns the same Domain; an
	 * empty list leaves it unchanged.
	 */
	private Domain getDomain( Domain domain, List servicesList ) throws Exception {
		if ( servicesList.isEmpty() ){
			return domain;
		}
		Iterator services = servicesList.iterator();
		while ( services.hasNext() ){
			SecurityServiceType sst = (SecurityServiceType) services.next();
			domain.addService(getService(sst));
		}
		return domain;
	}
	
	
	/**
	 * Merges one Domain into a new or given tree. An existing security-domain element with the
	 * same name is reused, and the services are appended to its custom-service list rather than
	 * replacing the entries already there.
	 */
	protected Object toXMLTree (Object object, Object tree) throws Exception {
		Domain d = (Domain) object;
		if (tree == null) {
			tree = of.createSecurityManagerType();
		}
		SecurityManagerType sm = (SecurityManagerType) tree;

		// A tree without a security-domains element first gets an empty one, so the name lookup
		// below has a list to search.
		SecurityDomainsType sd = sm.getSecurityDomains();
		if (sd == null) {
			sd = of.createSecurityDomainsType();
			sm.setSecurityDomains(sd);
		}
		// The services go in as custom services of the security domain of the same name.
		SecurityDomainType sdt = null;
		Iterator domains = sd.getSecurityDomain().iterator();
		// Stops at the first match. Names are compared with equals, so the match is
		// case-sensitive.
		while ( domains.hasNext() && sdt == null ){
			SecurityDomainType candidate = (SecurityDomainType) domains.next();
			if ( d.getName().equals(candidate.getName()) ){
				sdt = candidate;
			}
		}
		if (sdt == null) {
			sdt = of.createSecurityDomainType();
			sdt.setName(d.getName());
			sd.getSecurityDomain().add(sdt);
		}
		// Every service is written as a custom service, including those built from per-category
		// elements, so reading the tree back takes the custom-service branch of
		// addServiceInDomain.
		Iterator services = d.getServices().iterator();
		while ( services.hasNext() ){
			Service s = (Service) services.next();
			SecurityServiceType sst = of.createSecurityServiceType();
			addServiceToTree(s, sst);
			sdt.getCustomService().add(sst);
		}
		return sm;

	}

	/**
	 * Writes the class name and one property element for each name from propertyNames. A null or
	 * "true" value is left out, so properties {filename=/a/b.xml, debug=true} give filename with
	 * value /a/b.xml and a bare debug, which getService(SecurityServiceType) reads back as "true".
	 */
	private void addServiceToTree(Service s, SecurityServiceType sst) throws Exception {
		sst.setClassname(s.getClass().getName());
		Enumeration en = s.propertyNames();
		while (en.hasMoreElements()) {
			String name = (String)en.nextElement();
			String value = s.getProperty(name);
			SecurityServicePropertyType pt = of.createSecurityServicePropertyType();
			pt.setName(name);
			if ( value != null && !value.equals("true")) {
				pt.setValue(value);
			}
			sst.getProperty().add(pt);
		}
	}
	
	/**
	 * Resolves the path to a URL, opens a stream and loads it as a JKS store, closing the stream
	 * even when loading fails. A wrong store password makes load throw. The KeyManagerFactory
	 * below is only used as a check and is then discarded; only the store is returned.
	 */
	private KeyStore loadKeyStore(String path, char[] password, char[] keyPassword) throws Exception{
		URL keystoreURL = setKeyStoreURL(path);
		if(keystoreURL == null) return null;

		// The store type is fixed to JKS, whatever the file's name or extension.
		KeyStore keyStore = KeyStore.getInstance("JKS");
		InputStream is = keystoreURL.openStream();
		try {
			keyStore.load(is, password);
		} finally {
			is.close();
		}
		
		String algorithm = KeyManagerFactory.getDefaultAlgorithm();		
		KeyManagerFactory keyMgr = KeyManagerFactory.getInstance(algorithm);
		// Initialising the factory makes a wrong key password fail here, while the domain is being
		// built, rather than later when SSL is first used. When no key password is configured
		// (an empty array), the store password is used for the keys.
		keyMgr.init(keyStore, keyPassword.length == 0 ? password : keyPassword);
		
		return keyStore;
	}

	/**
	 * Works like loadKeyStore but without a key password. The path is resolved through
	 * setKeyStoreURL, and initialising a TrustManagerFactory is only a check; the factory is
	 * discarded and only the store is returned.
	 */
	private KeyStore loadTrustStore(String path, char[] password) throws Exception{
		URL trustStoreURL = setKeyStoreURL(path);
		if(trustStoreURL == null) return null;

		KeyStore trustStore = KeyStore.getInstance("JKS");
		InputStream is = trustStoreURL.openStream();
		try {
			trustStore.load(is, password);
		} finally {
			is.close();
		}
		
		String algorithm = TrustManagerFactory.getDefaultAlgorithm();		
		TrustManagerFactory trustMgr = TrustManagerFactory.getInstance(algorithm);
		trustMgr.init(trustStore);

		return trustStore;
	}
	
	/**
	 * Fallbacks apply only to a null argument: the jeus.ssl.keystore property, then
	 * javax.net.ssl.keyStore, then a keystore file in the security directory for the local virtual
	 * name under the config home. When no config home is known, a relative file named keystore is
	 * used.
	 */
	private URL setKeyStoreURL(String storeURL) throws IOException
	{
		if(storeURL == null){
			storeURL = System.getProperty("jeus.ssl.keystore");
			if (storeURL == null){
				storeURL = System.getProperty("javax.net.ssl.keyStore");
			}
		}
	
		if(storeURL == null){
			String jeusConfigHome = EnvironmentCall.getJeusConfigHome();

			if (jeusConfigHome == null) {
				storeURL = "keystore";
			} else {
				// The parts are joined with JeusBootstrapPropertyValues.fs between them: config
				// home, virtual name, security, keystore.
				storeURL = jeusConfigHome + JeusBootstrapPropertyValues.fs +
					EnvironmentCall.getLocalVirutalName() + JeusBootstrapPropertyValues.fs +
					"security" + JeusBootstrapPropertyValues.fs + "keystore";
			}			
		}

		return validateStoreURL(storeURL);	
	}

	/**
	 * Same fallback chain as setKeyStoreURL, using the trust store properties and a file named
	 * truststore.
	 */
	private URL setTrustStoreURL(String storeURL) throws IOException
	{
		if(storeURL == null){
			storeURL = System.getProperty("jeus.ssl.truststore");
			if (storeURL == null){
				storeURL = System.getProperty("javax.net.ssl.trustStore");
			}
		}
	
		if(storeURL == null){
			String jeusConfigHome = EnvironmentCall.getJeusConfigHome();

			if (jeusConfigHome == null) {
				storeURL = "truststore";
			} else {
				storeURL = jeusConfigHome + JeusBootstrapPropertyValues.fs +
					EnvironmentCall.getLocalVirutalName() + JeusBootstrapPropertyValues.fs +
					"security" + JeusBootstrapPropertyValues.fs + "truststore";
			}			
		}

		return validateStoreURL(storeURL);	
	}

	/**
	 * Only URLs and existing files are accepted, and anything else ends in MalformedURLException.
	 * For example, file:/x/ks.jks parses as a URL without any check that the file exists, while
	 * /x/ks.jks has no scheme, fails URL parsing and must exist on disk.
	 */
	private URL validateStoreURL(String storeURL) throws IOException{
		URL url = null;
		try {
			// A parse failure is ignored on purpose so that the string is tried as a file path
			// next.
			url = new URL(storeURL);
		} catch (MalformedURLException e) {}
		
		if(url == null) {
			File tst = new File(storeURL);
			// A relative path is checked against the process working directory and turned into a
			// file URL.
			if(tst.exists()) url = tst.toURL();
		}
		
		if(url == null) {
			String msg = "Failed to find url="+storeURL+" as a URL, file or resource";
			throw new MalformedURLException(msg);
		}
		
		return url;
	}

	/**
	 * Returns the password as characters after removing a leading {algorithm} tag, and only when
	 * EncryptionUtil.checkAlgorithm accepts the name. For example, {X}abc gives abc when X is
	 * accepted and {X}abc unchanged otherwise.
	 */
	private char[] decryptPassword (String password) {
		String onlyPassword = password;
		
		// strip a leading "{algorithm}" prefix when the algorithm is known
		if(password.startsWith("{")) {
			int endIdx = password.indexOf("}");
			// A string that starts with { but has no } makes substring throw; the exception is
			// caught and the whole string is returned.
			try {
				String algorithm = password.substring(1, endIdx);
				if(EncryptionUtil.checkAlgorithm(algorithm)) {
					onlyPassword = password.substring(endIdx+1);
				}
			} catch(StringIndexOutOfBoundsException se) {
			}
		}
		
		return onlyPassword.toCharArray();
	}

	/**
	 * Fallback order: the argument, then jeus.ssl.keypass, then javax.net.ssl.keyStorePassword,
	 * then a built-in default. Empty strings are skipped at the first two steps, but an empty
	 * standard property is kept and gives an empty password array.
	 */
	private char[] setKeyStorePass(String password){
		if ((password == null) || (password.equals(""))) {
			password = System.getProperty("jeus.ssl.keypass");
			if ((password == null) || (password.equals(""))){
				password = System.getProperty("javax.net.ssl.keyStorePassword");
			}
		}		
		if (password == null){
			password = "changeit";
		}		

		return decryptPassword(password);
	}

	private char[] setTrustStorePass(String password){
		if ((password == null) || (password.equals(""))) {
			// Because getProperty has a default here, an unset jeus.ssl.trustpass gives a built-in
			// value. javax.net.ssl.trustStorePassword is read only when jeus.ssl.trustpass is set
			// to an empty string.
			password = System.getProperty("jeus.ssl.trustpass", "jeustrustpass");
			if ((password == null) || (password.equals(""))){ 
				password = System.getProperty("javax.net.ssl.trustStorePassword");
			}
		}		
		// Reached with null only when jeus.ssl.trustpass is empty and the standard property is
		// unset; the result still passes through decryptPassword.
		if (password == null){
			password = "changeit";
		}		

		return decryptPassword(password);
	}
}
