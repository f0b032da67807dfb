/*
 * Maps the mime-mappingType complex type, pairing a file extension with a MIME type, to fields
 * that JAXB binds directly. Each element has get, set and isSet methods where isSet means
 * non-null, and the id attribute works the same way. The class reports web-app as its root name
 * and carries its own JeusBinding for an info map and comments.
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
 * <p>Java class for mime-mappingType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mime-mappingType", propOrder = {"extension", "mimeType"})
public class MimeMappingType implements Serializable {

    // Held as a plain String, unlike mimeType, which uses a typed wrapper. It is required in the
    // schema, but setExtension accepts null.
    @XmlElement(name = "extension", required = true)
    protected String extension;
    @XmlElement(name = "mime-type", required = true)
    protected MimeTypeType mimeType;
    // Whitespace is collapsed only when XML is read or written. @XmlID requires the value to be
    // unique within the document.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public String getExtension() {
        return extension;
    }

    public void setExtension(String value) {
        this.extension = value;
    }

    public boolean isSetExtension() {
        return (this.extension!= null);
    }

    public MimeTypeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeTypeType value) {
        this.mimeType = value;
    }

    public boolean isSetMimeType() {
        return (this.mimeType!= null);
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

    // Static and shared by all instances, and _getElementId returns null for names that are
    // absent.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        // Unlike the ejb-jar types in this package, this type always reports web-app.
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
