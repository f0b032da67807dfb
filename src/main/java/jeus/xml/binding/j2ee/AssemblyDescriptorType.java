/*
 * Binds the assembly-descriptorType element to Java for JAXB. It holds security roles, method
 * permissions, container transactions, interceptor bindings, message destinations, one exclude
 * list and application exceptions. JAXB reads and writes the annotated fields directly, while
 * callers reach repeated elements through lazily created live lists and the single exclude list
 * through plain accessors. Each isSet method tells whether a value is present, and each unset
 * method drops a list back to null. A per-instance JeusBinding backs getInfoMap and getComments,
 * and getRootName reports ejb-jar.
 */
package jeus.xml.binding.j2ee;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FIELD access makes JAXB bind the fields rather than the getters, so unmarshalling fills the
 * lists without going through the lazy getters; propOrder names fields, not elements, and fixes
 * the order in which the children are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "assembly-descriptorType", propOrder = {
    "securityRole",
    "methodPermission",
    "containerTransaction",
    "interceptorBinding",
    "messageDestination",
    "excludeList",
    "applicationException"
})
public class AssemblyDescriptorType implements java.io.Serializable
{

    // Each list stays null until its getter or JAXB fills it, and both null and empty count as not
    // set.
    @XmlElement(name = "security-role")
    protected List<SecurityRoleType> securityRole;
    @XmlElement(name = "method-permission")
    protected List<MethodPermissionType> methodPermission;
    @XmlElement(name = "container-transaction")
    protected List<ContainerTransactionType> containerTransaction;
    @XmlElement(name = "interceptor-binding")
    protected List<InterceptorBindingType> interceptorBinding;
    @XmlElement(name = "message-destination")
    protected List<MessageDestinationType> messageDestination;
    // This is the only single element here; it has a setter but no unset method, so
    // setExcludeList(null) is how it is cleared.
    @XmlElement(name = "exclude-list")
    protected ExcludeListType excludeList;
    @XmlElement(name = "application-exception")
    protected List<ApplicationExceptionType> applicationException;
    // CollapsedStringAdapter trims the id and folds inner runs of whitespace on the way in and
    // out, so "  a  b " becomes "a b", and XmlID makes it the key that IDREF values in the same
    // document resolve against.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    // Creates the list on first call and returns the live list itself, so callers add or remove
    // entries on it directly, since there is no setter; later calls return the same list until
    // unsetSecurityRole replaces it with null.
    public List<SecurityRoleType> getSecurityRole()
    {
        if (securityRole == null) {
            securityRole = new ArrayList<SecurityRoleType>();
        }
        return this.securityRole;
    }

    // Returns false both for null and for an empty list, so calling getSecurityRole alone creates
    // a list yet leaves this false.
    public boolean isSetSecurityRole()
    {
        return ((this.securityRole!= null)&&(!this.securityRole.isEmpty()));
    }

    // References taken earlier from getSecurityRole keep the old list, and the next get builds a
    // new empty one.
    public void unsetSecurityRole()
    {
        this.securityRole = null;
    }

    // The remaining list properties repeat the same lazy get, isSet and unset pattern as security
    // roles.
    public List<MethodPermissionType> getMethodPermission()
    {
        if (methodPermission == null) {
            methodPermission = new ArrayList<MethodPermissionType>();
        }
        return this.methodPermission;
    }

    public boolean isSetMethodPermission()
    {
        return ((this.methodPermission!= null)&&(!this.methodPermission.isEmpty()));
    }

    public void unsetMethodPermission()
    {
        this.methodPermission = null;
    }

    public List<ContainerTransactionType> getContainerTransaction()
    {
        if (containerTransaction == null) {
            containerTransaction = new ArrayList<ContainerTransactionType>();
        }
        return this.containerTransaction;
    }

    public boolean isSetContainerTransaction()
    {
        return ((this.containerTransaction!= null)&&(!this.containerTransaction.isEmpty()));
    }

    public void unsetContainerTransaction()
    {
        this.containerTransaction = null;
    }

    public List<InterceptorBindingType> getInterceptorBinding()
    {
        if (interceptorBinding == null) {
            interceptorBinding = new ArrayList<InterceptorBindingType>();
        }
        return this.interceptorBinding;
    }

    public boolean isSetInterceptorBinding()
    {
        return ((this.interceptorBinding!= null)&&(!this.interceptorBinding.isEmpty()));
    }

    public void unsetInterceptorBinding()
    {
        this.interceptorBinding = null;
    }

    public List<MessageDestinationType> getMessageDestination()
    {
        if (messageDestination == null) {
            messageDestination = new ArrayList<MessageDestinationType>();
        }
        return this.messageDestination;
    }

    public boolean isSetMessageDestination()
    {
        return ((this.messageDestination!= null)&&(!this.messageDestination.isEmpty()));
    }

    public void unsetMessageDestination()
    {
        this.messageDestination = null;
    }

    public ExcludeListType getExcludeList()
    {
        return excludeList;
    }

    public void setExcludeList(ExcludeListType value)
    {
        this.excludeList = value;
    }

    public boolean isSetExcludeList()
    {
        return (this.excludeList!= null);
    }

    public List<ApplicationExceptionType> getApplicationException()
    {
        if (applicationException == null) {
            applicationException = new ArrayList<ApplicationExceptionType>();
        }
        return this.applicationException;
    }

    public boolean isSetApplicationException()
    {
        return ((this.applicationException!= null)&&(!this.applicationException.isEmpty()));
    }

    public void unsetApplicationException()
    {
        this.applicationException = null;
    }

    public java.lang.String getId()
    {
        return id;
    }

    public void setId(java.lang.String value)
    {
        this.id = value;
    }

    public boolean isSetId()
    {
        return (this.id!= null);
    }

    // Being static, one map is shared by every instance; HashMap.get returns null for any element
    // name without an entry, and the cast passes that null through.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    // XmlTransient keeps this helper out of the XML mapping; it is built with the object and never
    // reassigned, so the three delegating accessors below always reach the same instance.
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Ignores elementName and always returns ejb-jar, e.g. getRootName("method-permission") gives
    // "ejb-jar".
    public java.lang.String getRootName(String elementName){
        return "ejb-jar";
    }

    public java.util.HashMap getInfoMap(){
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments(){
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding(){
        return this.__jeusBinding;
    }
}
