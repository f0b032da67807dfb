/*
 * Maps the interceptorsType XML complex type: optional description entries followed by interceptor
 * entries, each an InterceptorType, plus an optional id attribute. Both repeating elements are
 * lists created on the first call to their getters and changed in place, since there are no list
 * setters. JAXB binds the fields directly and writes description before interceptor. Info and
 * comments are kept in a per-instance JeusBinding that never reaches the XML.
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
 * <p>Java class for interceptorsType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interceptorsType", propOrder = {"description", "interceptor"})
public class InterceptorsType implements Serializable {

    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    // Marked required, yet getInterceptor can still return an empty list, and isSetInterceptor
    // then reports false.
    @XmlElement(name = "interceptor", required = true)
    protected List<InterceptorType> interceptor;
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

    public boolean isSetDescription() {
        return ((this.description!= null)&&(!this.description.isEmpty()));
    }

    public void unsetDescription() {
        this.description = null;
    }

    /**
     * The live list of the interceptor property; null reads as a new empty list.
     */
    public List<InterceptorType> getInterceptor() {
        // Storing the new list in the field makes entries added to the returned list visible to
        // JAXB when marshalling.
        if (interceptor == null) {
            interceptor = new ArrayList<InterceptorType>();
        }
        return this.interceptor;
    }

    public boolean isSetInterceptor() {
        return ((this.interceptor!= null)&&(!this.interceptor.isEmpty()));
    }

    // After this, the next getInterceptor call creates a new empty list. References to the old
    // list no longer affect this object.
    public void unsetInterceptor() {
        this.interceptor = null;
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

    private static HashMap _elementIdMap = new HashMap();

    // Returns null for any element name that has no entry in the static map shared by all
    // instances.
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
