/*
 * Binds one filter-mapping element of a web-app descriptor through JAXB field access. The element
 * links a filter name to URL patterns or servlet names and optional dispatchers, written in
 * propOrder sequence. Targets of both kinds share one mixed list, so their relative document order
 * is kept. Lists are created on first read and count as set only when non-empty, and a
 * per-instance JeusBinding hidden from JAXB backs the info and comment getters.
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
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for filter-mappingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "filter-mappingType", propOrder = {"filterName", "urlPatternOrServletName", "dispatcher"})
public class FilterMappingType implements Serializable {

    @XmlElement(name = "filter-name", required = true)
    protected FilterNameType filterName;
    // @XmlElements maps both element names into this one list. On unmarshal, a url-pattern becomes
    // a UrlPatternType and a servlet-name becomes a ServletNameType. On marshal, each entry's
    // runtime class picks its element name.
    @XmlElements({
        @XmlElement(name = "url-pattern", type = UrlPatternType.class),
        @XmlElement(name = "servlet-name", type = ServletNameType.class)
    })
    protected List<Object> urlPatternOrServletName;
    @XmlElement(name = "dispatcher")
    protected List<DispatcherType> dispatcher;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public FilterNameType getFilterName() {
        return filterName;
    }

    public void setFilterName(FilterNameType value) {
        this.filterName = value;
    }

    public boolean isSetFilterName() {
        return (this.filterName!= null);
    }

    /**
     * The live list of the elements of this choice, in document order; null reads as a new
     * empty list.
     */
    public List<Object> getUrlPatternOrServletName() {
        // The list is typed Object, so a caller must test each entry with instanceof
        // UrlPatternType or ServletNameType before using it.
        if (urlPatternOrServletName == null) {
            urlPatternOrServletName = new ArrayList<Object>();
        }
        return this.urlPatternOrServletName;
    }

    // To clear the targets, empty the returned list; this check then returns false again.
    public boolean isSetUrlPatternOrServletName() {
        return ((this.urlPatternOrServletName!= null)&&(!this.urlPatternOrServletName.isEmpty()));
    }

    /**
     * The live list of the dispatcher property; null reads as a new empty list.
     */
    public List<DispatcherType> getDispatcher() {
        // dispatcher entries are kept in their own list, separate from the mixed target list, and
        // are written after all targets.
        if (dispatcher == null) {
            dispatcher = new ArrayList<DispatcherType>();
        }
        return this.dispatcher;
    }

    public boolean isSetDispatcher() {
        return ((this.dispatcher!= null)&&(!this.dispatcher.isEmpty()));
    }

    public void unsetDispatcher() {
        this.dispatcher = null;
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
        // Returns "web-app" for every argument, for example for getRootName(null).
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

    // JAXB skips this field because of @XmlTransient; each instance has its own binding.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
