/*
 * Maps the servlet-mappingType XML complex type onto a field-bound JAXB bean linking one servlet
 * name to a list of URL patterns, output in that order, with an id attribute. The pattern list is
 * created on first get, counts as set only when non-empty and goes back to null on unset. A
 * private JeusBinding outside the XML supplies the info map and comments, and getRootName answers
 * web-app.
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
 * <p>Java class for servlet-mappingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "servlet-mappingType", propOrder = {"servletName", "urlPattern"})
public class ServletMappingType implements Serializable {

    @XmlElement(name = "servlet-name", required = true)
    protected ServletNameType servletName;
    // Required in the binding, yet an empty or null list is accepted here.
    @XmlElement(name = "url-pattern", required = true)
    protected List<UrlPatternType> urlPattern;
    // Collapsed on unmarshal, so " m  4" becomes "m 4"; @XmlID makes it the XML identifier.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public ServletNameType getServletName() {
        return servletName;
    }

    public void setServletName(ServletNameType value) {
        this.servletName = value;
    }

    public boolean isSetServletName() {
        return (this.servletName!= null);
    }

    /**
     * The live list of the urlPattern property; null reads as a new empty list.
     */
    public List<UrlPatternType> getUrlPattern() {
        if (urlPattern == null) {
            urlPattern = new ArrayList<UrlPatternType>();
        }
        return this.urlPattern;
    }

    public boolean isSetUrlPattern() {
        // A mapping whose pattern list exists but is empty reads as unset.
        return ((this.urlPattern!= null)&&(!this.urlPattern.isEmpty()));
    }

    public void unsetUrlPattern() {
        // Patterns obtained earlier stay with their holder; the next getUrlPattern call starts an
        // empty list.
        this.urlPattern = null;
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

    // Static and shared by every instance; unknown names give null.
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
