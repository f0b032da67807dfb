/*
 * Holds one security domain's configuration as a JAXB-bound object: a required name, optional
 * child sections for caching, keystore, authentication, authorization, login, identity assertion,
 * credential mapping and verification, audit and subject validation, and a list of custom
 * services. fillDefault and cleanDefault walk the set children recursively, and cleanDefault also
 * drops any child whose element name is recorded in _defaultFillMap. The strip methods print the
 * object as indented XML-like text. cloneSecurityDomainType creates a fresh instance through
 * ObjectFactory, and cloneType(instance) deep-copies each set child into it. Per-instance
 * JeusBinding state backs the info map, the comments and DOM element creation.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * With field access, JAXB reads and writes the fields themselves rather than the accessors below,
 * and propOrder fixes the order of the child elements in the schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-domainType", propOrder = {
    "name",
    "cacheConfig",
    "keystoreConfig",
    "authentication",
    "authorization",
    "login",
    "identityAssertion",
    "credentialMapping",
    "credentialVerification",
    "audit",
    "subjectValidation",
    "customService"
})
public class SecurityDomainType implements Serializable, JeusBindingInterface
{

    // Required in the schema; the collapsed-string adapter trims and collapses whitespace on
    // unmarshal, matching the token type.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String name;
    // Each optional child is null when absent; the isSet methods test exactly that, and
    // fillDefault, cleanDefault, strip and cloneType skip null children.
    @XmlElement(name = "cache-config")
    protected CacheConfigType cacheConfig;
    @XmlElement(name = "keystore-config")
    protected KeystoreConfigType keystoreConfig;
    // With no explicit name, JAXB uses the field name, here "authentication", as the element name.
    protected AuthenticationType authentication;
    protected AuthorizationType authorization;
    protected LoginServiceType login;
    @XmlElement(name = "identity-assertion")
    protected IdentityAssertionType identityAssertion;
    @XmlElement(name = "credential-mapping")
    protected CredentialMappingType credentialMapping;
    @XmlElement(name = "credential-verification")
    protected CredentialVerificationType credentialVerification;
    protected AuditType audit;
    @XmlElement(name = "subject-validation")
    protected SubjectValidationType subjectValidation;
    // Repeated element; it stays null until getCustomService is first called.
    @XmlElement(name = "custom-service")
    protected List<SecurityServiceType> customService;

    
    public String getName() {
        return name;
    }

    
    public void setName(String value) {
        this.name = value;
    }

    
    public boolean isSetName() {
        return (this.name!= null);
    }

    
    public CacheConfigType getCacheConfig() {
        return cacheConfig;
    }

    
    public void setCacheConfig(CacheConfigType value) {
        this.cacheConfig = value;
    }

    
    public boolean isSetCacheConfig() {
        return (this.cacheConfig!= null);
    }

    
    public KeystoreConfigType getKeystoreConfig() {
        return keystoreConfig;
    }

    
    public void setKeystoreConfig(KeystoreConfigType value) {
        this.keystoreConfig = value;
    }

    
    public boolean isSetKeystoreConfig() {
        return (this.keystoreConfig!= null);
    }

    
    public AuthenticationType getAuthentication() {
        return authentication;
    }

    
    public void setAuthentication(AuthenticationType value) {
        this.authentication = value;
    }

    
    public boolean isSetAuthentication() {
        return (this.authentication!= null);
    }

    
    public AuthorizationType getAuthorization() {
        return authorization;
    }

    
    public void setAuthorization(AuthorizationType value) {
        this.authorization = value;
    }

    
    public boolean isSetAuthorization() {
        return (this.authorization!= null);
    }

    
    public LoginServiceType getLogin() {
        return login;
    }

    
    public void setLogin(LoginServiceType value) {
        this.login = value;
    }

    
    public boolean isSetLogin() {
        return (this.login!= null);
    }

    
    public IdentityAssertionType getIdentityAssertion() {
        return identityAssertion;
    }

    
    public void setIdentityAssertion(IdentityAssertionType value) {
        this.identityAssertion = value;
    }

    
    public boolean isSetIdentityAssertion() {
        return (this.identityAssertion!= null);
    }

    
    public CredentialMappingType getCredentialMapping() {
        return credentialMapping;
    }

    
    public void setCredentialMapping(CredentialMappingType value) {
        this.credentialMapping = value;
    }

    
    public boolean isSetCredentialMapping() {
        return (this.credentialMapping!= null);
    }

    
    public CredentialVerificationType getCredentialVerification() {
        return credentialVerification;
    }

    
    public void setCredentialVerification(CredentialVerificationType value) {
        this.credentialVerification = value;
    }

    
    public boolean isSetCredentialVerification() {
        return (this.credentialVerification!= null);
    }

    
    public AuditType getAudit() {
        return audit;
    }

    
    public void setAudit(AuditType value) {
        this.audit = value;
    }

    
    public boolean isSetAudit() {
        return (this.audit!= null);
    }

    
    public SubjectValidationType getSubjectValidation() {
        return subjectValidation;
    }

    
    public void setSubjectValidation(SubjectValidationType value) {
        this.subjectValidation = value;
    }

    
    public boolean isSetSubjectValidation() {
        return (this.subjectValidation!= null);
    }

    
    // Creates the list lazily, so this never returns null; the result is the live field, so adding
    // to it changes this object.
    public List<SecurityServiceType> getCustomService() {
        if (customService == null) {
            customService = new ArrayList<SecurityServiceType>();
        }
        return this.customService;
    }

    
    // An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType treat an
    // empty custom-service list the same as a null one.
    public boolean isSetCustomService() {
        return ((this.customService!= null)&&(!this.customService.isEmpty()));
    }

    
    // The next getCustomService call starts a new empty list.
    public void unsetCustomService() {
        this.customService = null;
    }

    
    // Shared by every instance and filled once by the static initializer; keys are capitalized
    // property names, and values are the ids returned by _getElementId.
    private static HashMap _elementIdMap = new HashMap();

    
    // Element names, such as "cache-config", that cleanDefault removes; the map is excluded from
    // XML and copied into clones by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    
    // Per-instance binding state excluded from XML; getInfoMap, getComments and createElement
    // delegate to it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    
    static {
        // Lookups through getElementId return null unless the converted name equals one of these
        // keys.
        _elementIdMap.put("Name", "547");
        _elementIdMap.put("CacheConfig", "548");
        _elementIdMap.put("KeystoreConfig", "552");
        _elementIdMap.put("Authentication", "559");
        _elementIdMap.put("Authorization", "583");
        _elementIdMap.put("Login", "608");
        _elementIdMap.put("IdentityAssertion", "622");
        _elementIdMap.put("CredentialMapping", "641");
        _elementIdMap.put("CredentialVerification", "651");
        _elementIdMap.put("Audit", "660");
        _elementIdMap.put("SubjectValidation", "671");
        _elementIdMap.put("CustomService", "678");
    }

    
    // Recurses into each set child so nested types can fill their own defaults; nothing is set on
    // this object itself, and name is left untouched. The order is cache config, keystore config,
    // each custom service, then the remaining sections, and a JAXBException thrown by a child
    // leaves the later children unvisited.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetCacheConfig()) {
            getCacheConfig().fillDefault();
        }
        if (isSetKeystoreConfig()) {
            getKeystoreConfig().fillDefault();
        }
        if (isSetCustomService()) {
            List list = (List) getCustomService();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                SecurityServiceType type = (SecurityServiceType) iter.next();
                type.fillDefault();
            }
        }
        {
            if (isSetAuthentication()) {
                getAuthentication().fillDefault();
            }
            if (isSetAuthorization()) {
                getAuthorization().fillDefault();
            }
            if (isSetLogin()) {
                getLogin().fillDefault();
            }
            if (isSetIdentityAssertion()) {
                getIdentityAssertion().fillDefault();
            }
            if (isSetCredentialMapping()) {
                getCredentialMapping().fillDefault();
            }
            if (isSetCredentialVerification()) {
                getCredentialVerification().fillDefault();
            }
            if (isSetAudit()) {
                getAudit().fillDefault();
            }
            if (isSetSubjectValidation()) {
                getSubjectValidation().fillDefault();
            }
        }
    }

    
    // For each single child, a recorded entry under its element name plus a non-null field drops
    // the child and removes the entry; otherwise a set child cleans its own defaults. Example:
    // with "audit" recorded and audit set, audit becomes null and "audit" leaves the map; with
    // "audit" recorded but audit null, the entry stays.
    public void cleanDefault() {
        if ((_defaultFillMap.get("cache-config")!= null)&&isSetCacheConfig()) {
            setCacheConfig(null);
            _defaultFillMap.remove("cache-config");
        } else {
            if (isSetCacheConfig()) {
                getCacheConfig().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("keystore-config")!= null)&&isSetKeystoreConfig()) {
            setKeystoreConfig(null);
            _defaultFillMap.remove("keystore-config");
        } else {
            if (isSetKeystoreConfig()) {
                getKeystoreConfig().cleanDefault();
            }
        }
        // Custom services are never dropped here, only cleaned one by one, since the map is not
        // checked for them.
        if (isSetCustomService()) {
            List list = (List) getCustomService();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                SecurityServiceType type = (SecurityServiceType) iter.next();
                type.cleanDefault();
            }
        }
        if ((_defaultFillMap.get("authentication")!= null)&&isSetAuthentication()) {
            setAuthentication(null);
            _defaultFillMap.remove("authentication");
        } else {
            if (isSetAuthentication()) {
                getAuthentication().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("authorization")!= null)&&isSetAuthorization()) {
            setAuthorization(null);
            _defaultFillMap.remove("authorization");
        } else {
            if (isSetAuthorization()) {
                getAuthorization().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("login")!= null)&&isSetLogin()) {
            setLogin(null);
            _defaultFillMap.remove("login");
        } else {
            if (isSetLogin()) {
                getLogin().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("identity-assertion")!= null)&&isSetIdentityAssertion()) {
            setIdentityAssertion(null);
            _defaultFillMap.remove("identity-assertion");
        } else {
            if (isSetIdentityAssertion()) {
                getIdentityAssertion().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("credential-mapping")!= null)&&isSetCredentialMapping()) {
            setCredentialMapping(null);
            _defaultFillMap.remove("credential-mapping");
        } else {
            if (isSetCredentialMapping()) {
                getCredentialMapping().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("credential-verification")!= null)&&isSetCredentialVerification()) {
            setCredentialVerification(null);
            _defaultFillMap.remove("credential-verification");
        } else {
            if (isSetCredentialVerification()) {
                getCredentialVerification().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("audit")!= null)&&isSetAudit()) {
            setAudit(null);
            _defaultFillMap.remove("audit");
        } else {
            if (isSetAudit()) {
                getAudit().cleanDefault();
            }
        }
        if ((_defaultFillMap.get("subject-validation")!= null)&&isSetSubjectValidation()) {
            setSubjectValidation(null);
            _defaultFillMap.remove("subject-validation");
        } else {
            if (isSetSubjectValidation()) {
                getSubjectValidation().cleanDefault();
            }
        }
    }

    // Writes one line at the given tab depth: a self-closing tag when value is null, otherwise the
    // open tag, the value and the close tag. Example: tabs 1, name "name", value "d1" prints a tab
    // and then <name>d1</name>.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((("<"+ name)+">")+ value)+(("</"+ name)+">")));
        }
    }

    // The value argument is ignored; only the opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    // The value argument is ignored; only the closing tag is printed.
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    // Prints to standard error under the type's own name at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("security-domainType", 0, out);
    }

    // Collects the same output in memory; the stream auto-flushes on println, and toString decodes
    // the bytes with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("security-domainType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens this element at the caller's depth and indents every child one tab
    // deeper, and endElement uses tabs - 1 to close at the opening depth. Example: tabs 0 prints
    // the open tag flush left, the children after one tab, and the close tag flush left. Children
    // print as name, cache-config, keystore-config, each custom-service, then the other sections,
    // and unset ones are omitted.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        {
            if (isSetName()) {
                // isSetName has ruled out null, so the concatenation never yields the text "null".
                writeElement(tabs, "name", ("" + getName()), out);
            }
            if (isSetCacheConfig()) {
                getCacheConfig().strip("cache-config", tabs, out);
            }
            if (isSetKeystoreConfig()) {
                getKeystoreConfig().strip("keystore-config", tabs, out);
            }
            if (isSetCustomService()) {
                List list = (List) getCustomService();
                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                        SecurityServiceType type = (SecurityServiceType) iter.next();
                        type.strip("custom-service", tabs, out);
                }
            }
            if (isSetAuthentication()) {
                getAuthentication().strip("authentication", tabs, out);
            }
            if (isSetAuthorization()) {
                getAuthorization().strip("authorization", tabs, out);
            }
            if (isSetLogin()) {
                getLogin().strip("login", tabs, out);
            }
            if (isSetIdentityAssertion()) {
                getIdentityAssertion().strip("identity-assertion", tabs, out);
            }
            if (isSetCredentialMapping()) {
                getCredentialMapping().strip("credential-mapping", tabs, out);
            }
            if (isSetCredentialVerification()) {
                getCredentialVerification().strip("credential-verification", tabs, out);
            }
            if (isSetAudit()) {
                getAudit().strip("audit", tabs, out);
            }
            if (isSetSubjectValidation()) {
                getSubjectValidation().strip("subject-validation", tabs, out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    
    // Picks the factory method for the runtime class so that a subclass is cloned as that
    // subclass, then fills the new instance through cloneType(instance).
    public SecurityDomainType cloneSecurityDomainType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SecurityDomainType instance = null;
        if (getClass(). getName().equals("jeus.xml.binding.jeusDD.SecurityDomainType")) {
            instance = objFact.createSecurityDomainType();
        } else {
            // extended
            String methodName = ("create"+ getClass(). getName().substring("jeus.xml.binding.jeusDD.".length()));
            // The name is "create" plus the class name after the package, and each $-separated
            // token then loses its last four characters. Example: "createFooType" becomes
            // "createFoo", and "createOuterType$InnerType" becomes "createOuter" + "Inner" =
            // "createOuterInner".
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {

                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }

            try {
                // getMethod finds only a public no-argument method; a missing method or a failed
                // invocation is wrapped in a RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);

                instance = ((SecurityDomainType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
        return cloneType(instance);
    }

    
    // Gives the same result as cloneSecurityDomainType, typed as Object.
    public Object cloneType()
        throws JAXBException
    {
        return cloneSecurityDomainType();
    }

    
    // Copies into the given instance rather than creating one. The default-fill entries are added
    // to its map, name is shared as the same String, and each set child is replaced by that
    // child's own clone. Each custom service's clone is appended to the instance's list, so
    // entries already there are kept, and children unset here are left as they are on the target.
    public SecurityDomainType cloneType(SecurityDomainType instance)
        throws JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetCacheConfig()) {
            instance.setCacheConfig(getCacheConfig().cloneCacheConfigType());
        }
        if (isSetKeystoreConfig()) {
            instance.setKeystoreConfig(getKeystoreConfig().cloneKeystoreConfigType());
        }
        if (isSetCustomService()) {
            List srcCustomServiceList = ((List) getCustomService());
            List destCustomServiceList = ((List) instance.getCustomService());
            for (Iterator srcCustomServiceIterator = srcCustomServiceList.iterator(); srcCustomServiceIterator.hasNext(); ) {
                SecurityServiceType type = ((SecurityServiceType) srcCustomServiceIterator.next());
                destCustomServiceList.add(type.cloneSecurityServiceType());
            }
        }
        if (isSetAuthentication()) {
            instance.setAuthentication(getAuthentication().cloneAuthenticationType());
        }
        if (isSetAuthorization()) {
            instance.setAuthorization(getAuthorization().cloneAuthorizationType());
        }
        if (isSetLogin()) {
            instance.setLogin(getLogin().cloneLoginServiceType());
        }
        if (isSetIdentityAssertion()) {
            instance.setIdentityAssertion(getIdentityAssertion().cloneIdentityAssertionType());
        }
        if (isSetCredentialMapping()) {
            instance.setCredentialMapping(getCredentialMapping().cloneCredentialMappingType());
        }
        if (isSetCredentialVerification()) {
            instance.setCredentialVerification(getCredentialVerification().cloneCredentialVerificationType());
        }
        if (isSetAudit()) {
            instance.setAudit(getAudit().cloneAuditType());
        }
        if (isSetSubjectValidation()) {
            instance.setSubjectValidation(getSubjectValidation().cloneSubjectValidationType());
        }
        // Runs after every field is copied; the target's JeusBinding is passed to this object's
        // binding's cloneType.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Returns null when the name is not a key of the static map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; every call returns "jeus-system".
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }
    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    // Converts the incoming name with JavaNamer before the lookup; the result is null when the
    // converted form matches no key such as "CacheConfig".
    public String getElementId(String elementName) {
        elementName = JavaNamer.convert(elementName, true);
        return _getElementId(elementName);
    }

    // Delegates to JeusBinding, passing this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
