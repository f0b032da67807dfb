/*
 * Builds a security Domain from parsed deployment-descriptor objects held in a map keyed by domain
 * name. createDomain reads the domain's cache and keystore/truststore settings onto the Domain. It
 * then either installs the listed custom services or assembles a default chain of services, one
 * category at a time. Each service is created reflectively by class name through the getService
 * overloads, and its string properties are set from the descriptor. Store locations are resolved
 * as a URL or an existing file, and configured passwords may carry a "{algorithm}" prefix that
 * decryptPassword strips.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManagerFactory;

import jeus.security.base.Domain;
import jeus.security.base.Service;
import jeus.security.impl.login.JeusSecurityConfiguration;
import jeus.security.resource.CacheInfo;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.Constants;
import jeus.security.util.EncryptionUtil;
import jeus.security.util.NameAndPathUtil;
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
import jeus.xml.binding.jeusDD.RepositoryServiceType;
import jeus.xml.binding.jeusDD.SecurityDomainType;
import jeus.xml.binding.jeusDD.SecurityServicePropertyType;
import jeus.xml.binding.jeusDD.SecurityServiceType;
import jeus.xml.binding.jeusDD.SubjectValidationType;
import jeus.xml.binding.jeusDD.X509CredentialMappingType;
import jeus.xml.binding.jeusDD.X509IdentityAssertionType;
import jeus.xml.binding.jeusDD.XmlFileRepositoryType;

/**
 * Keeps no instance state; each createDomain call builds and returns a new Domain, apart from the
 * JVM-wide login-configuration property it may set.
 */
public class XMLSecurityConverterFromJeusDD {
	/**
	 * Returns null when the map or name is null or the name has no entry; otherwise returns a
	 * Domain whose services were added in list order. Any failure to load a store or instantiate a
	 * service class propagates as an exception.
	 */
	public Domain createDomain(Map domainsInfoMap, String domainName, String description) throws Exception {
		if (domainsInfoMap == null || domainName == null) {
			return null;
		}

		SecurityDomainType securityDomainType = (SecurityDomainType) domainsInfoMap.get(domainName);
		if(securityDomainType == null) {
			return null;
		}
		
		// Services are collected in this list first and handed to the domain only at the end, so
		// the order of add calls below is the order the domain receives them.
		Domain domain = new Domain(domainName, description);
		List servicesList = new ArrayList();

		// Custom-service branch: only cache, stores, the user-to-certificate mapping service and
		// the listed custom services are installed, and it returns early without building any
		// default category.
		if(securityDomainType.isSetCustomService()) {
			int min = 0;
			int max = 0;
			long timeout = -1L;
			CacheInfo cacheInfo = null;
			// Unset cache fields keep min 0, max 0 and timeout -1; with no cache-config element at
			// all the domain gets no CacheInfo.
			if (securityDomainType.isSetCacheConfig()) {
				CacheConfigType cacheConfig = securityDomainType.getCacheConfig();
				if (cacheConfig.isSetMin())
					min = cacheConfig.getMin();
				if (cacheConfig.isSetMax())
					max = cacheConfig.getMax();
				if (cacheConfig.isSetTimeout())
					timeout = cacheConfig.getTimeout();

				cacheInfo = new CacheInfo(min, max, timeout);
			}

			if (cacheInfo != null)
				domain.setCacheInfo(cacheInfo);

			// An empty key password makes loadKeyStore fall back to the store password when
			// checking the keys.
			char[] keypassword = new char[0];
			if (securityDomainType.isSetKeystoreConfig()) {
				KeystoreConfigType keystoreConfig = securityDomainType.getKeystoreConfig();
				if (keystoreConfig.isSetKeystorePath()) {
					String path = keystoreConfig.getKeystorePath();
					char[] password;
					// Without a configured password, setKeyStorePass supplies one from system
					// properties or a built-in default.
					if (keystoreConfig.isSetKeystorePassword())
						password = decryptPassword(keystoreConfig.getKeystorePassword());
					else
						password = setKeyStorePass(null);
					if (keystoreConfig.isSetKeystoreKeypassword())
						keypassword = decryptPassword(keystoreConfig.getKeystoreKeypassword());

					// Loading throws if the store cannot be found, opened or decrypted, so a bad
					// path or password aborts domain creation.
					KeyStore keystore = loadKeyStore(path, password, keypassword);
					if (keystore != null) {
						domain.setKeyStore(keystore);
						domain.setKeyStorePass(password);
						domain.setKeyStorePath(path);
						domain.setKeyStoreKeyPass(keypassword);
						if (keystoreConfig.isSetKeystoreAlias())
							domain.setKeyStoreAlias(keystoreConfig.getKeystoreAlias());
					}
				}

				// The truststore is handled independently of the keystore; either can be
				// configured without the other.
				if (keystoreConfig.isSetTruststorePath()) {
					String path = keystoreConfig.getTruststorePath();
					char[] password;
					if (keystoreConfig.isSetTruststorePassword())
						password = decryptPassword(keystoreConfig.getTruststorePassword());
					else
						password = setTrustStorePass(null);

					KeyStore truststore = loadTrustStore(path, password);
					if (truststore != null) {
						domain.setTrustStore(truststore);
						domain.setTrustStorePass(password);
						domain.setTrustStorePath(path);
					}
				}
			}

			// Added first in both branches, so the user-to-certificate mapping service always
			// precedes every other service.
			servicesList.add(getService(Constants.DEFAULT_USER_TO_CERT_MAPPING_SERVICE_CLASSNAME));
			
			for(int i=0;i<servicesList.size();i++) {
				Service service = (Service) servicesList.get(i);
				domain.addService(service);
			}
			
			// Custom services follow in the order the descriptor lists them.
			domain = getDomain(domain, securityDomainType.getCustomService());
			return domain;
		} else {
			// Default branch: the same cache and keystore handling, followed by one block per
			// service category, each falling back to a built-in service class where the category
			// is absent.
			int min = 0;
			int max = 0;
			long timeout = -1L;
			CacheInfo cacheInfo = null;
			if (securityDomainType.isSetCacheConfig()) {
				CacheConfigType cacheConfig = securityDomainType.getCacheConfig();
				if (cacheConfig.isSetMin())
					min = cacheConfig.getMin();
				if (cacheConfig.isSetMax())
					max = cacheConfig.getMax();
				if (cacheConfig.isSetTimeout())
					timeout = cacheConfig.getTimeout();

				cacheInfo = new CacheInfo(min, max, timeout);
			}

			if (cacheInfo != null)
				domain.setCacheInfo(cacheInfo);

			char[] keypassword = new char[0];
			if (securityDomainType.isSetKeystoreConfig()) {
				KeystoreConfigType keystoreConfig = securityDomainType.getKeystoreConfig();
				if (keystoreConfig.isSetKeystorePath()) {
					String path = keystoreConfig.getKeystorePath();
					char[] password;
					if (keystoreConfig.isSetKeystorePassword())
						password = decryptPassword(keystoreConfig.getKeystorePassword());
					else
						password = setKeyStorePass(null);
					if (keystoreConfig.isSetKeystoreKeypassword())
						keypassword = decryptPassword(keystoreConfig.getKeystoreKeypassword());

					KeyStore keystore = loadKeyStore(path, password, keypassword);
					if (keystore != null) {
						domain.setKeyStore(keystore);
						domain.setKeyStorePass(password);
						domain.setKeyStorePath(path);
						domain.setKeyStoreKeyPass(keypassword);
						if (keystoreConfig.isSetKeystoreAlias())
							domain.setKeyStoreAlias(keystoreConfig.getKeystoreAlias());
					}
				}

				if (keystoreConfig.isSetTruststorePath()) {
					String path = keystoreConfig.getTruststorePath();
					char[] password;
					if (keystoreConfig.isSetTruststorePassword())
						password = decryptPassword(keystoreConfig.getTruststorePassword());
					else
						password = setTrustStorePass(null);

					KeyStore truststore = loadTrustStore(path, password);
					if (truststore != null) {
						domain.setTrustStore(truststore);
						domain.setTrustStorePass(password);
						domain.setTrustStorePath(path);
					}
				}
			}

			servicesList.add(getService(Constants.DEFAULT_USER_TO_CERT_MAPPING_SERVICE_CLASSNAME));

			// When authentication is configured, the repository service is added before the
			// authentication service; when it is not, the order below is reversed.
			if (securityDomainType.isSetAuthentication()) {
				AuthenticationType authenticationType = securityDomainType.getAuthentication();
				Service s;
				if(authenticationType.isSetRepositoryService()) {
					RepositoryServiceType repositoryService = authenticationType.getRepositoryService();

					// XML file repository: the file is the configured or base directory, then the
					// domain name through getPathWithEndingSeparator, then the file name,
					// defaulting to accounts.xml, so each domain reads its own subdirectory.
					if(repositoryService.isSetXmlFileRepository()) {
						XmlFileRepositoryType xmlRepository = repositoryService.getXmlFileRepository();
						s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
						String filePath = null;
						String fileName = null;
						if(xmlRepository.isSetConfigFile()) {
							ConfigFileType configFile = xmlRepository.getConfigFile();
							
							if(configFile.isSetFilepath())
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
							if(configFile.isSetFilename())
								fileName = configFile.getFilename();
						}
						
						if(filePath == null)
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
						if(fileName == null)
							fileName = "accounts.xml";
						s.setProperty("filename", filePath
								+ NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);
					} else if(repositoryService.isSetDatabaseRepository()) {
						DatabaseRepositoryType databaseRepository = repositoryService.getDatabaseRepository();
						s = getService(Constants.DEFAULT_AUTHENTICATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME);
						// A datasource export name takes precedence over driver settings; with
						// neither set, the service gets no connection properties.
						if(databaseRepository.isSetDatasourceExportName()) {
							s.setProperty("export-name", databaseRepository.getDatasourceExportName());
						} else if(databaseRepository.isSetDbdriverConfig()) {
							DbdriverConfigType dbdriverConfig = databaseRepository.getDbdriverConfig();
							s.setProperty("vendor", dbdriverConfig.getVendor());
							s.setProperty("driver", dbdriverConfig.getDriver());
							s.setProperty("url", dbdriverConfig.getUrl());
							s.setProperty("username", dbdriverConfig.getUsername());
							s.setProperty("password", dbdriverConfig.getPassword());
						}
					} else if(repositoryService.isSetCustomRepository()) {
						SecurityServiceType sst = repositoryService.getCustomRepository();
						s = getService(sst);
					} else {
						s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
						
					}
				} else {
					s = getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
				}
				
				servicesList.add(s);
				
				if(authenticationType.isSetCustomAuthenticationService()) {
					SecurityServiceType sst = authenticationType.getCustomAuthenticationService();
					servicesList.add(getService(sst));
				} else {
					servicesList.add(getService(Constants.DEFAULT_AUTHENTICATION_SERVICE_CLASSNAME));

				}
			} else {
				// No authentication element: default authentication service, then the default
				// file-realm repository with no filename property.
				servicesList.add(getService(Constants.DEFAULT_AUTHENTICATION_SERVICE_CLASSNAME));
				servicesList.add(getService(Constants.DEFAULT_SYSTEM_AUTHENTICATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME));
			}

			// Authorization mirrors authentication, with policies.xml as the default file name and
			// a JACC option.
			if (securityDomainType.isSetAuthorization()) {
				AuthorizationType authorizationType = securityDomainType.getAuthorization();
				Service s;
				if(authorizationType.isSetRepositoryService()) {
					RepositoryServiceType repositoryService = authorizationType.getRepositoryService();

					if(repositoryService.isSetXmlFileRepository()) {
						XmlFileRepositoryType xmlRepository = repositoryService.getXmlFileRepository();
						s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
						String filePath = null;
						String fileName = null;
						if(xmlRepository.isSetConfigFile()) {
							ConfigFileType configFile = xmlRepository.getConfigFile();
							
							if(configFile.isSetFilepath())
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
							if(configFile.isSetFilename())
								fileName = configFile.getFilename();
						}
						
						if(filePath == null)
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
						if(fileName == null)
							fileName = "policies.xml";
						s.setProperty("filename", filePath
								+ NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);
					} else if(repositoryService.isSetDatabaseRepository()) {
						DatabaseRepositoryType databaseRepository = repositoryService.getDatabaseRepository();
						s = getService(Constants.DEFAULT_AUTHORIZATION_DBREALM_REPOSITORY_SERVICE_CLASSNAME);
						if(databaseRepository.isSetDatasourceExportName()) {
							s.setProperty("export-name", databaseRepository.getDatasourceExportName());
						} else if(databaseRepository.isSetDbdriverConfig()) {
							DbdriverConfigType dbdriverConfig = databaseRepository.getDbdriverConfig();
							s.setProperty("vendor", dbdriverConfig.getVendor());
							s.setProperty("driver", dbdriverConfig.getDriver());
							s.setProperty("url", dbdriverConfig.getUrl());
							s.setProperty("username", dbdriverConfig.getUsername());
							s.setProperty("password", dbdriverConfig.getPassword());
						}
					} else if(repositoryService.isSetCustomRepository()) {
						SecurityServiceType sst = repositoryService.getCustomRepository();
						s = getService(sst);
					} else {
						s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
					}
				} else if(authorizationType.isSetJaccService()) {
					s = getService(Constants.DEFAULT_JACC_AUTHORIZATION_REPOSITORY_SERVICE_CLASSNAME);
				} else {
					s = getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME);
				}
				
				servicesList.add(s);

				// JACC takes precedence over a custom authorization service when both are set.
				if(authorizationType.isSetJaccService()) {
					servicesList.add(getService(Constants.DEFAULT_JACC_AUTHORIZATION_SERVICE_CLASSNAME));
				} else if(authorizationType.isSetCustomAuthorizationService()) {
					SecurityServiceType sst = authorizationType.getCustomAuthorizationService();
					servicesList.add(getService(sst));
				} else {
					servicesList.add(getService(Constants.DEFAULT_AUTHORIZATION_SERVICE_CLASSNAME));
				}
			} else {
				servicesList.add(getService(Constants.DEFAULT_AUTHORIZATION_SERVICE_CLASSNAME));
				servicesList.add(getService(Constants.DEFAULT_SYSTEM_AUTHORIZATION_FILEREALM_REPOSITORY_SERVICE_CLASSNAME));
			}

			// Exactly one login service is added, the server login service unless JAAS or a custom
			// one is configured.
			if(securityDomainType.isSetLogin()) {
				LoginServiceType loginType = securityDomainType.getLogin();
				Service s;
				if(loginType.isSetJaasLoginConfig()) {
					JaasLoginConfigType loginConfigType = loginType.getJaasLoginConfig();
					
					s = getService(Constants.DEFAULT_JAAS_LOGIN_SERVICE_CLASSNAME);
					// Sets a JVM-wide security property, so every domain built with a JAAS login
					// config shares this provider setting; the per-domain configuration object is
					// stored on the domain.
					Security.setProperty("login.configuration.provider","jeus.security.impl.login.JeusSecurityConfiguration");
					JeusSecurityConfiguration loginConfig = new JeusSecurityConfiguration();
					loginConfig.loadLoginConfig(domainName, loginConfigType);
					domain.setLoginConfig(loginConfig);
				} else if(loginType.isSetCustomLoginService()) {
					SecurityServiceType sst = loginType.getCustomLoginService();
					s = getService(sst);
				} else {
					s = getService(Constants.DEFAULT_SERVER_LOGIN_SERVICE_CLASSNAME);
				}
				servicesList.add(s);
			} else {
				servicesList.add(getService(Constants.DEFAULT_SERVER_LOGIN_SERVICE_CLASSNAME));
			}

			// With no identity-assertion element nothing is added for this category.
			if (securityDomainType.isSetIdentityAssertion()) {
				IdentityAssertionType identityAssertionType = securityDomainType.getIdentityAssertion();
				Service s;
				if (identityAssertionType.isSetDefaultIdentityAssertionService()) {
					DefaultIdentityAssertionType defaultIdentityAssertionType = identityAssertionType
							.getDefaultIdentityAssertionService();
					// A default service without an X509 assertion adds no service at all.
					if (defaultIdentityAssertionType.isSetX509IdentityAssertion()) {
						String filePath = null;
						String fileName = null;
						s = getService(Constants.DEFAULT_IDENTITYASSERTION_SERVICE_CLASSNAME);

						X509IdentityAssertionType x509IdentityAssertionType = defaultIdentityAssertionType
								.getX509IdentityAssertion();
						if(x509IdentityAssertionType.isSetConfigFile()) {
							ConfigFileType configFile = x509IdentityAssertionType.getConfigFile();
							
							if(configFile.isSetFilepath())
								filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
							if(configFile.isSetFilename())
								fileName = configFile.getFilename();
						}
						
						// Same path composition as the repositories, with cert-user-map.xml as the
						// default file name.
						if(filePath == null)
							filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
						if(fileName == null)
							fileName = "cert-user-map.xml";
						s.setProperty("filename", filePath
								+ NameAndPathUtil.getPathWithEndingSeparator(securityDomainType.getName()) + fileName);

						// The default user mapper sets only the attributes present; a custom
						// mapper's properties are copied by name unchanged, and a missing custom
						// mapper adds none.
						if(x509IdentityAssertionType.isSetDefaultUserMapper()) {
							DefaultUserMapperType defaultUserMapperType = x509IdentityAssertionType.getDefaultUserMapper();
							if(defaultUserMapperType.isSetCertAttrType())
								s.setProperty("cert-attr-type",
								defaultUserMapperType.getCertAttrType());
							if(defaultUserMapperType.isSetAttributeType())
								s.setProperty("attr-key",
								defaultUserMapperType.getAttributeType());
							if(defaultUserMapperType.isSetAttributeValueDelimiter())
								s.setProperty("attr-value-delimiter",
								defaultUserMapperType.getAttributeValueDelimiter());
						} else {
							CustomPropertyType cpt = x509IdentityAssertionType.getCustomUserMapper();
							if(cpt != null) {
								Iterator iter = cpt.getProperty().iterator();
								while(iter.hasNext()) {
									SecurityServicePropertyType pt = (SecurityServicePropertyType)iter.next();
									s.setProperty(pt.getName(), pt.getValue());
								}	
							}
						}
						
						servicesList.add(s);
					}
				} else {
					// If the default service is not set, the custom identity-assertion service is
					// built instead.
					SecurityServiceType sst = identityAssertionType.getCustomIdentityAssertionService();
					servicesList.add(getService(sst));
				}
			}

			// Default and custom credential mapping services are not exclusive; the default one
			// comes first, then each custom one in list order.
			if (securityDomainType.isSetCredentialMapping()) {
				CredentialMappingType credentialMappingType = securityDomainType.getCredentialMapping();
				Service s;
				if (credentialMappingType.isSetDefaultCredentialMappingService()) {
					DefaultCredentialMappingServiceType defaultCredentialMappingServiceType = credentialMappingType
							.getDefaultCredentialMappingService();
					if (defaultCredentialMappingServiceType.isSetX509CredentialMapping()) {
						s = getService(Constants.DEFAULT_CREDENTIALMAPPING_SERVICE_CLASSNAME);
						X509CredentialMappingType x509CredentialMappingServiceType = defaultCredentialMappingServiceType
								.getX509CredentialMapping();
						// Truststore path and password are passed through as configured strings,
						// without the prefix stripping decryptPassword applies.
						if (x509CredentialMappingServiceType.isSetTruststorePath())
							s.setProperty("truststore", x509CredentialMappingServiceType
									.getTruststorePath());
						if (x509CredentialMappingServiceType.isSetTruststorePassword())
							s.setProperty("truststore-password",
									x509CredentialMappingServiceType.getTruststorePassword());

						servicesList.add(s);
					}
				}
				if (credentialMappingType.isSetCustomCredentialMappingService()) {
					List customCredentialMappingServices = credentialMappingType.getCustomCredentialMappingService();
					Iterator iter = customCredentialMappingServices.iterator();
					while(iter.hasNext()) {
						SecurityServiceType sst = (SecurityServiceType)iter.next();
						servicesList.add(getService(sst));
					}
				}
			}

			// Only when this element is absent is password verification added by default; an
			// element with neither default nor custom services adds nothing.
			if (securityDomainType.isSetCredentialVerification()) {
				CredentialVerificationType credentialVerificationType = securityDomainType.getCredentialVerification();
				Service s;
				if (credentialVerificationType.isSetDefaultCredentialVerificationService()) {
					DefaultCredentialVerificationServiceType defaultCredentialVerifictionService = credentialVerificationType
							.getDefaultCredentialVerificationService();
					// Password verification wins over certificate verification, and a default
					// element with neither chooses password verification.
					if (defaultCredentialVerifictionService.isSetPasswordVerification()) {
						s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
					} else if (defaultCredentialVerifictionService.isSetJeusCertificateVerification()) {
						s = getService(Constants.DEFAULT_CERTIFICATE_VERIFICATION_SERVICE_CLASSNAME);
					} else {
						s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
					}
					servicesList.add(s);
				}
				if (credentialVerificationType.isSetCustomCredentialVerificationService()) {
					List customCredentialVerificationServices = credentialVerificationType.getCustomCredentialVerificationService();
					Iterator iter = customCredentialVerificationServices.iterator();
					while(iter.hasNext()) {
						SecurityServiceType sst = (SecurityServiceType)iter.next();
						servicesList.add(getService(sst));
					}
				}
			} else {
				Service s = getService(Constants.DEFAULT_PASSWORD_VERIFICATION_SERVICE_CLASSNAME);
				servicesList.add(s);
			}

			// Audit is added only when configured.
			if (securityDomainType.isSetAudit()) {
				AuditType auditType = securityDomainType.getAudit();
				if (auditType.isSetDefaultAuditService()) {
					DefaultAuditServiceType defaultAuditService = auditType.getDefaultAuditService();
					Service s = getService(Constants.DEFAULT_AUDIT_SERVICE_CLASSNAME);
					
					String filePath = null;
					String fileName = null;
					if(defaultAuditService.isSetConfigFile()) {
						ConfigFileType configFile = defaultAuditService.getConfigFile();
						
						if(configFile.isSetFilepath())
							filePath = NameAndPathUtil.getPathWithEndingSeparator(configFile.getFilepath());
						if(configFile.isSetFilename())
							fileName = configFile.getFilename();
					}
					
					if(filePath == null)
						filePath = NameAndPathUtil.getPathWithEndingSeparator(SecurityInstaller.getEnvironment().baseSecurityConfigurationDirectory);
					if(fileName == null)
						fileName = "audit.log";
					// Unlike the repositories, the domain name is not inserted, so every domain's
					// default audit file is the same base-directory audit.log unless a path is
					// configured.
					s.setProperty("filename", filePath + fileName);
					
					if (defaultAuditService.isSetAuditLevel())
						s.setProperty("audit.level", defaultAuditService.getAuditLevel());

					servicesList.add(s);
				}
				if (auditType.isSetCustomAuditService()) {
					List customAuditServices = auditType.getCustomAuditService();
					Iterator iter = customAuditServices.iterator();
					while(iter.hasNext()) {
						SecurityServiceType sst = (SecurityServiceType)iter.next();
						servicesList.add(getService(sst));
					}
				}
			}

			// Subject validation may add the default service, custom services, both or none.
			if (securityDomainType.isSetSubjectValidation()) {
				SubjectValidationType subjectValidationType = securityDomainType.getSubjectValidation();
				Service s;
				if (subjectValidationType.isSetDefaultSubjectValidationService()) {
					s = getService(Constants.DEFAULT_SUBJECT_VALIDATION_SERVICE_CLASSNAME);
					servicesList.add(s);
				}
				if (subjectValidationType.isSetCustomSubjectValidationService()) {
					List customSubjectValidationServices = subjectValidationType.getCustomSubjectValidationService();
					Iterator iter = customSubjectValidationServices.iterator();
					while(iter.hasNext()) {
						SecurityServiceType sst = (SecurityServiceType)iter.next();
						servicesList.add(getService(sst));
					}
				}
			}
		}
		
		// Only the default branch reaches here; the custom branch returned already.
		Iterator services = servicesList.iterator();
		while(services.hasNext()) {
			Service service = (Service)services.next();
			domain.addService(service);
		}
		return domain;
	}
	
	/**
	 * Instantiates each listed custom service via getService and adds it to the domain in list
	 * order; an empty list leaves the domain unchanged.
	 */
	private Domain getDomain(Domain domain, List servicesList) throws Exception {		
		if(servicesList.isEmpty()) {
			return domain;
		}
		
		Iterator services = servicesList.iterator();
		while(services.hasNext()) {
			SecurityServiceType sst = (SecurityServiceType)services.next();
			domain.addService(getService(sst));
		}
		
		return domain;
	}
	
	/**
	 * The class must be a Service with a public no-argument constructor; class loading and
	 * instantiation failures propagate as exceptions.
	 */
	private Service getService(SecurityServiceType sst) throws Exception {		
		String clazz = sst.getClassname();
		Service s = (Service) Class.forName(clazz).newInstance();
		Iterator props = sst.getProperty().iterator();
		while (props.hasNext()) {
			SecurityServicePropertyType pt = (SecurityServicePropertyType) props.next();
			String name = pt.getName();
			String value = pt.getValue();
			// A property given without a value is treated as a flag and set to "true".
			if (value != null) {
				s.setProperty(name, value);
			} else {
				s.setProperty(name, "true");
			}
		}
		return s;
	}
	
	/**
	 * Creates a service with no properties; callers add any properties afterward.
	 */
	private Service getService(String clazz) throws Exception { 
		return (Service)Class.forName(clazz).newInstance();
	}

	/**
	 * Reads a JKS store from the resolved location with the given store password, closing the
	 * stream even if load fails.
	 */
	private KeyStore loadKeyStore(String path, char[] password, char[] keyPassword) throws Exception {
		URL keystoreURL = setKeyStoreURL(path);
		if (keystoreURL != null) {
			KeyStore keyStore = KeyStore.getInstance("JKS");
			InputStream is = keystoreURL.openStream();
			try {
				keyStore.load(is, password);
			} finally {
				is.close();
			}
			// The factory is built only so that init fails early when keyPassword (the store password
			// when none is configured) cannot recover the keys. The factory itself is not kept.
			String algorithm = KeyManagerFactory.getDefaultAlgorithm();
			KeyManagerFactory keyMgr = KeyManagerFactory.getInstance(algorithm);
			keyMgr.init(keyStore, keyPassword.length == 0 ? password : keyPassword);
			return keyStore;
		}
		return null;
	}

	/**
	 * The trust manager factory is initialised only to validate the loaded store; only the
	 * KeyStore is returned.
	 */
	private KeyStore loadTrustStore(String path, char[] password) throws Exception {
		URL trustStoreURL = setKeyStoreURL(path);
		if (trustStoreURL != null) {
			KeyStore trustStore = KeyStore.getInstance("JKS");
			InputStream is = trustStoreURL.openStream();
			try {
				trustStore.load(is, password);
			} finally {
				is.close();
			}
			// Uses the platform default trust manager algorithm.
			String algorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory trustMgr = TrustManagerFactory.getInstance(algorithm);
			trustMgr.init(trustStore);

			return trustStore;
		}
		return null;
	}

	/**
	 * Resolves a null location from jeus.ssl.keystore, then javax.net.ssl.keyStore, then a
	 * keystore file under the configuration home's security directory. Without a configuration
	 * home it uses the relative name "keystore".
	 */
	private URL setKeyStoreURL(String storeURL) throws IOException {
		if (storeURL == null) {
			storeURL = System.getProperty("jeus.ssl.keystore");
			if (storeURL == null) {
				storeURL = System.getProperty("javax.net.ssl.keyStore");
			}
		}

		if (storeURL == null) {
			String jeusConfigHome = EnvironmentCall.getJeusConfigHome();
			if (jeusConfigHome == null) {
				storeURL = "keystore";
			} else {
				storeURL = jeusConfigHome + JeusBootstrapPropertyValues.fs + EnvironmentCall.getLocalVirutalName()
						+ JeusBootstrapPropertyValues.fs + "security" + JeusBootstrapPropertyValues.fs + "keystore";
			}
		}

		// Any location that is neither a valid URL nor an existing file makes this throw rather
		// than return null.
		return validateStoreURL(storeURL);
	}

	/**
	 * Same fallback chain as setKeyStoreURL, using the truststore properties and file name.
	 */
	private URL setTrustStoreURL(String storeURL) throws IOException {
		if (storeURL == null) {
			storeURL = System.getProperty("jeus.ssl.truststore");
			if (storeURL == null) {
				storeURL = System.getProperty("javax.net.ssl.trustStore");
			}
		}

		if (storeURL == null) {
			String jeusConfigHome = EnvironmentCall.getJeusConfigHome();
			if (jeusConfigHome == null) {
				storeURL = "truststore";
			} else {
				storeURL = jeusConfigHome + JeusBootstrapPropertyValues.fs + EnvironmentCall.getLocalVirutalName()
						+ JeusBootstrapPropertyValues.fs + "security" + JeusBootstrapPropertyValues.fs + "truststore";
			}
		}

		return validateStoreURL(storeURL);
	}

	/**
	 * For example "file:/opt/ks.jks" parses directly as a URL, while "/opt/ks.jks" has no
	 * protocol, fails URL parsing and is accepted only if that file exists.
	 */
	private URL validateStoreURL(String storeURL) throws IOException {
		// Try as a URL
		URL url = null;

		try {
			url = new URL(storeURL);
		} catch (MalformedURLException e) {
		}

		if (url == null) {
			// Try as a file
			File tst = new File(storeURL);
			if (tst.exists()) {
				url = tst.toURL();
			}
		}

		// The message reports the location as given, which helps trace which fallback produced it.
		if (url == null) {
			String msg = "Failed to find url=" + storeURL + " as a URL, file or resource";
			throw new MalformedURLException(msg);
		}

		return url;
	}

	/**
	 * Requires a non-null password. A leading "{algorithm}" is removed when
	 * EncryptionUtil.checkAlgorithm accepts the name. Otherwise the string is kept whole, for
	 * example "{AES}abc" becomes "abc" only if AES is accepted. No decryption is performed here.
	 */
	private char[] decryptPassword(String password) {
		String onlyPassword = password;
		if (password.startsWith("{")) {
			int endIdx = password.indexOf("}");
			// Without a closing brace indexOf returns -1, substring throws, and the catch keeps
			// the full string.
			try {
				String algorithm = password.substring(1, endIdx);
				if (EncryptionUtil.checkAlgorithm(algorithm)) {
					onlyPassword = password.substring(endIdx + 1);
				}
			} catch (StringIndexOutOfBoundsException se) {
			}
		}
		return onlyPassword.toCharArray();
	}

	/**
	 * A null or empty argument falls back to jeus.ssl.keypass, then
	 * javax.net.ssl.keyStorePassword. An empty javax value is kept as an empty password, and only
	 * null reaches the built-in default.
	 */
	private char[] setKeyStorePass(String password) {
		if (password == null || password.equals("")) {
			password = System.getProperty("jeus.ssl.keypass");
			if (password == null || password.equals("")) {
				password = System.getProperty("javax.net.ssl.keyStorePassword");
			}
		}

		if (password == null)
			password = "changeit";

		// The chosen value also goes through prefix stripping, so system-property passwords may
		// carry an algorithm prefix too.
		return decryptPassword(password);
	}

	private char[] setTrustStorePass(String password) {
		if (password == null || password.equals("")) {
			// With a default supplied, getProperty returns null only if the property exists with
			// no value. The javax fallback therefore applies only when jeus.ssl.trustpass is set
			// to an empty string.
			password = System.getProperty("jeus.ssl.trustpass", "jeustrustpass");
			if (password == null || password.equals("")) {
				password = System.getProperty("javax.net.ssl.trustStorePassword");
			}
		}

		if (password == null)
			password = "changeit";

		return decryptPassword(password);
	}
}
