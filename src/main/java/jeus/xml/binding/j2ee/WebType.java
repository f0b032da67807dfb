/*
 * Binds a web entry under an application root: the web URI followed by the context root, plus an
 * optional id. Both child elements are required by the schema, but either field stays null until
 * it is read or set, which the isSet methods report. getRootName returns "application" for this
 * type, unlike the web-app classes, and the remaining methods expose the per-object JeusBinding
 * with its info map and comment list.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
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
 * <p>Java class for webType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webType", propOrder = {"webUri", "contextRoot"})
public class WebType implements Serializable {

    @XmlElement(name = "web-uri", required = true)
    protected PathType webUri;
    // This package's String class rather than java.lang.String, so the context root text is read
    // with getContextRoot().getValue(); that class's adapter collapses its whitespace.
    @XmlElement(name = "context-root", required = true)
    protected String contextRoot;
    // Whitespace in the id is trimmed and collapsed when read, and as an XML ID the value must be
    // unique within the document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public PathType getWebUri() {
        return webUri;
    }

    public void setWebUri(PathType value) {
        this.webUri = value;
    }

    public boolean isSetWebUri() {
        return (this.webUri!= null);
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String value) {
        this.contextRoot = value;
    }

    public boolean isSetContextRoot() {
        return (this.contextRoot!= null);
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
        return "application";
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
