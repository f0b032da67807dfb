package jeus.security.spi;

import java.security.KeyStore;
import java.security.Permission;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jeus.security.base.Service;
import jeus.security.resource.ResourcePermission;

/**
 * Maps the users of a domain to their certificates and keys (in the domain's key store) and
 * certificates (by subject DN, subject key identifier, or issuer and serial) to users.
 */
public abstract class UserCertMappingService extends Service {
    /** what a caller needs to read a user's keys */
    public static final Permission USER_CERT_MAPPING_PERMISSION = new ResourcePermission("jeus.security.usercert",
            "getKey");

    /** user name -> UserCertInfo */
    protected final Map userCertMap = new ConcurrentHashMap();

    /** certificate key (DN, SKI, or issuer followed by serial) -> user name */
    protected final Map certUserMap = java.util.Collections.synchronizedMap(new java.util.HashMap());

    protected final Map trustStoreToCertMap = new ConcurrentHashMap();

    protected final Map keyStoreToCertMap = new ConcurrentHashMap();

    protected final Map privateKeyMap = new ConcurrentHashMap();

    protected KeyStore keyStore;

    protected KeyStore trustStore;

    /** Takes the key and trust stores of the domain. */
    protected void doCreate() throws jeus.security.base.ServiceException, jeus.security.base.SecurityException {
        keyStore = getDomain().getKeyStore();
        trustStore = getDomain().getTrustStore();
    }
}
