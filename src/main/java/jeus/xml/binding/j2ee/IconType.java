/*
 * Maps the iconType XML complex type to a Java object holding optional small-icon and large-icon
 * paths, an xml:lang attribute and an id attribute. JAXB binds the fields directly and writes
 * small-icon before large-icon, in the order propOrder fixes. Each property has a getter, a setter
 * and an isSet test that is true only when the field is non-null. A per-instance JeusBinding,
 * excluded from XML, supplies the info map and comments.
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
 * <p>Java class for iconType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iconType", propOrder = {"smallIcon", "largeIcon"})
public class IconType implements Serializable {

    @XmlElement(name = "small-icon")
    protected PathType smallIcon;
    @XmlElement(name = "large-icon")
    protected PathType largeIcon;
    // Bound to the lang attribute in the XML namespace, which is xml:lang. Its whitespace is
    // collapsed the same way as the id.
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected java.lang.String lang;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    public PathType getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(PathType value) {
        this.smallIcon = value;
    }

    public boolean isSetSmallIcon() {
        return (this.smallIcon!= null);
    }

    public PathType getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(PathType value) {
        this.largeIcon = value;
    }

    public boolean isSetLargeIcon() {
        return (this.largeIcon!= null);
    }

    public java.lang.String getLang() {
        return lang;
    }

    public void setLang(java.lang.String value) {
        this.lang = value;
    }

    public boolean isSetLang() {
        return (this.lang!= null);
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

    // Because it is static, one map is shared by every IconType instance. _getElementId returns
    // null for any name that has no entry.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    // Delegates to this instance's own JeusBinding, so each icon has a separate info map.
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
