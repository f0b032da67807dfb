/*
 * Binds one web resource collection: a required name, then any descriptions, one or more URL
 * patterns and any HTTP methods, plus an optional id. The propOrder fixes that element order when
 * writing, whatever order the fields were filled in. Each of the three lists is created on its
 * first read and edited through the list its getter returns; isSet means non-null and non-empty,
 * and unset discards the list. The single-valued name and id use plain getters, setters and null
 * checks.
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
 * <p>Java class for web-resource-collectionType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "web-resource-collectionType", propOrder = {"webResourceName", "description", "urlPattern", "httpMethod"})
public class WebResourceCollectionType implements Serializable {

    // This package's String class, so the name text is reached through
    // getWebResourceName().getValue().
    @XmlElement(name = "web-resource-name", required = true)
    protected String webResourceName;
    @XmlElement(name = "description")
    protected List<DescriptionType> description;
    @XmlElement(name = "url-pattern", required = true)
    protected List<UrlPatternType> urlPattern;
    // Plain java.lang.String entries, one per http-method element; an empty or unset list writes
    // no http-method elements.
    @XmlElement(name = "http-method")
    protected List<java.lang.String> httpMethod;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public String getWebResourceName() {
        return webResourceName;
    }

    public void setWebResourceName(String value) {
        this.webResourceName = value;
    }

    public boolean isSetWebResourceName() {
        return (this.webResourceName!= null);
    }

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
     * The live list of the urlPattern property; null reads as a new empty list.
     */
    public List<UrlPatternType> getUrlPattern() {
        // Until this getter runs the field is null; after it runs on a fresh object the list
        // exists, but isSetUrlPattern still returns false because the list is empty.
        if (urlPattern == null) {
            urlPattern = new ArrayList<UrlPatternType>();
        }
        return this.urlPattern;
    }

    public boolean isSetUrlPattern() {
        return ((this.urlPattern!= null)&&(!this.urlPattern.isEmpty()));
    }

    public void unsetUrlPattern() {
        // Drops the list itself, so a list reference taken earlier no longer affects this object,
        // and the next getUrlPattern call starts a new empty list.
        this.urlPattern = null;
    }

    /**
     * The live list of the httpMethod property; null reads as a new empty list.
     */
    public List<java.lang.String> getHttpMethod() {
        if (httpMethod == null) {
            httpMethod = new ArrayList<java.lang.String>();
        }
        return this.httpMethod;
    }

    public boolean isSetHttpMethod() {
        return ((this.httpMethod!= null)&&(!this.httpMethod.isEmpty()));
    }

    public void unsetHttpMethod() {
        this.httpMethod = null;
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

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "web-app";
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
