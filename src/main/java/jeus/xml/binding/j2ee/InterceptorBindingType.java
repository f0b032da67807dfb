/*
 * Maps the interceptor-bindingType XML complex type, which pairs an ejb-name with interceptor
 * classes and may name one method. JAXB fills the fields directly and writes them in the propOrder
 * sequence, from description to method. The two repeating elements, description and
 * interceptor-class, are lists created on first access through their getters and edited in place.
 * The other elements are single values with a getter, a setter and an isSet test, and they stay
 * null when not given. Extra info and comments sit in a per-instance JeusBinding excluded from
 * XML.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for interceptor-bindingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interceptor-bindingType", propOrder = {"description", "ejbName", "interceptorClass", "excludeDefaultInterceptors", "excludeClassInterceptors", "interceptorOrder", "method"})
public class InterceptorBindingType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    // Declared required, but the setter accepts null, and isSetEjbName is the only presence check
    // here.
    @XmlElement(name = "ejb-name", required = true)
    protected String ejbName;
    // Holds interceptor-class elements in document order. The order of this list is the order in
    // which they are written back out.
    @XmlElement(name = "interceptor-class")
    protected List<FullyQualifiedClassType> interceptorClass;
    // A null reference means the element was absent, which a primitive boolean could not express.
    // The same holds for excludeClassInterceptors.
    @XmlElement(name = "exclude-default-interceptors")
    protected TrueFalseType excludeDefaultInterceptors;
    @XmlElement(name = "exclude-class-interceptors")
    protected TrueFalseType excludeClassInterceptors;
    @XmlElement(name = "interceptor-order")
    protected InterceptorOrderType interceptorOrder;
    @XmlElement(name = "method")
    protected NamedMethodType method;
    // Whitespace is collapsed, and @XmlID means the value must be unique among ID values in the
    // same XML document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the description property; null reads as a new empty list.
     */
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    // False when the list is null or empty. Emptying the list returned by getDescription therefore
    // has the same effect on this check as unsetDescription.
    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    // Drops the list, so a later getDescription call returns a fresh empty list. Any list a caller
    // still holds is no longer attached to this object.
    public void unsetDescription() {
        this.description = null;
    }

    public String getEjbName() {
        return ejbName;
    }

    public void setEjbName(String value) {
        this.ejbName = value;
    }

    public boolean isSetEjbName() {
        return (this.ejbName!= null);
    }

    /**
     * The live list of the interceptorClass property; null reads as a new empty list.
     */
    public List<FullyQualifiedClassType> getInterceptorClass() {
        if (interceptorClass == null) {
            interceptorClass = new ArrayList<FullyQualifiedClassType>();
        }
        return this.interceptorClass;
    }

    public boolean isSetInterceptorClass() {
        return ((this.interceptorClass!= null)&&(!this.interceptorClass.isEmpty()));
    }

    public void unsetInterceptorClass() {
        this.interceptorClass = null;
    }

    public TrueFalseType getExcludeDefaultInterceptors() {
        return excludeDefaultInterceptors;
    }

    public void setExcludeDefaultInterceptors(TrueFalseType value) {
        this.excludeDefaultInterceptors = value;
    }

    public boolean isSetExcludeDefaultInterceptors() {
        return (this.excludeDefaultInterceptors!= null);
    }

    public TrueFalseType getExcludeClassInterceptors() {
        return excludeClassInterceptors;
    }

    public void setExcludeClassInterceptors(TrueFalseType value) {
        this.excludeClassInterceptors = value;
    }

    public boolean isSetExcludeClassInterceptors() {
        return (this.excludeClassInterceptors!= null);
    }

    public InterceptorOrderType getInterceptorOrder() {
        return interceptorOrder;
    }

    public void setInterceptorOrder(InterceptorOrderType value) {
        this.interceptorOrder = value;
    }

    public boolean isSetInterceptorOrder() {
        return (this.interceptorOrder!= null);
    }

    public NamedMethodType getMethod() {
        return method;
    }

    public void setMethod(NamedMethodType value) {
        this.method = value;
    }

    public boolean isSetMethod() {
        return (this.method!= null);
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String value) {
        this.id = value;
    }

    public boolean isSetId() {
        return (this.id!= null);
    }

    // Static map shared by all instances. _getElementId casts the stored value to
    // java.lang.String, so a value of another type stored under a name would throw
    // ClassCastException.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
