/*
 * Binds the root of a web application descriptor: a single mixed list of child elements kept in
 * document order, plus the version, metadata-complete and id attributes. Each child element name
 * maps to one Java class, so reading a descriptor fills the list with objects of those classes,
 * and writing it back picks each element name from the class of the entry. Callers edit the
 * content through the live list getDescriptionAndDisplayNameAndIcon returns, since there is no
 * setter for it. Each attribute has a getter, a setter and an isSet check, and the optional
 * metadata-complete flag can also be unset.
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
 * <p>Java class for web-appType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "web-appType", propOrder = {"descriptionAndDisplayNameAndIcon"})
public class WebAppType implements Serializable {

    // One list holds every kind of child, so their interleaving is kept: a descriptor with
    // display-name, servlet, servlet-mapping and servlet in that order reads into four entries of
    // DisplayNameType, ServletType, ServletMappingType and ServletType, and writes back in the
    // same order.
    @XmlElements({
        @XmlElement(name = "description", type = DescriptionType.class),
        @XmlElement(name = "display-name", type = DisplayNameType.class),
        @XmlElement(name = "icon", type = IconType.class),
        @XmlElement(name = "distributable", type = EmptyType.class),
        @XmlElement(name = "context-param", type = ParamValueType.class),
        @XmlElement(name = "filter", type = FilterType.class),
        @XmlElement(name = "filter-mapping", type = FilterMappingType.class),
        @XmlElement(name = "listener", type = ListenerType.class),
        @XmlElement(name = "servlet", type = ServletType.class),
        @XmlElement(name = "servlet-mapping", type = ServletMappingType.class),
        @XmlElement(name = "session-config", type = SessionConfigType.class),
        @XmlElement(name = "mime-mapping", type = MimeMappingType.class),
        @XmlElement(name = "welcome-file-list", type = WelcomeFileListType.class),
        @XmlElement(name = "error-page", type = ErrorPageType.class),
        @XmlElement(name = "jsp-config", type = JspConfigType.class),
        @XmlElement(name = "security-constraint", type = SecurityConstraintType.class),
        @XmlElement(name = "login-config", type = LoginConfigType.class),
        @XmlElement(name = "security-role", type = SecurityRoleType.class),
        @XmlElement(name = "env-entry", type = EnvEntryType.class),
        @XmlElement(name = "ejb-ref", type = EjbRefType.class),
        @XmlElement(name = "ejb-local-ref", type = EjbLocalRefType.class),
        @XmlElement(name = "service-ref", type = ServiceRefType.class),
        @XmlElement(name = "resource-ref", type = ResourceRefType.class),
        @XmlElement(name = "resource-env-ref", type = ResourceEnvRefType.class),
        @XmlElement(name = "message-destination-ref", type = MessageDestinationRefType.class),
        @XmlElement(name = "persistence-context-ref", type = PersistenceContextRefType.class),
        @XmlElement(name = "persistence-unit-ref", type = PersistenceUnitRefType.class),
        @XmlElement(name = "message-destination", type = MessageDestinationType.class),
        @XmlElement(name = "locale-encoding-mapping-list", type = LocaleEncodingMappingListType.class)
    })
    protected List<Object> descriptionAndDisplayNameAndIcon;
    // Marked required for the schema, yet the field starts null; isSetVersion tells whether a
    // value was read or set.
    @XmlAttribute(name = "version", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected java.lang.String version;
    // A Boolean wrapper, so null stands for the attribute being absent, which is separate from an
    // explicit false.
    @XmlAttribute(name = "metadata-complete")
    protected Boolean metadataComplete;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the elements of this choice, in document order; null reads as a new
     * empty list.
     */
    public List<Object> getDescriptionAndDisplayNameAndIcon() {
        // Creating the list on first read lets callers append to it directly; the field stays null
        // until then, which isSetDescriptionAndDisplayNameAndIcon also treats as not set.
        if (descriptionAndDisplayNameAndIcon == null) {
            descriptionAndDisplayNameAndIcon = new ArrayList<Object>();
        }
        return this.descriptionAndDisplayNameAndIcon;
    }

    public boolean isSetDescriptionAndDisplayNameAndIcon() {
        // Both null and an empty list count as not set, so a list that has been emptied reads the
        // same as one never created.
        return ((this.descriptionAndDisplayNameAndIcon!= null)&&(!this.descriptionAndDisplayNameAndIcon.isEmpty()));
    }

    public java.lang.String getVersion() {
        return version;
    }

    public void setVersion(java.lang.String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // Returns the wrapper as stored, which is null when the attribute is absent; unboxing it
    // straight into a boolean then throws NullPointerException.
    public Boolean isMetadataComplete() {
        return metadataComplete;
    }

    public void setMetadataComplete(Boolean value) {
        this.metadataComplete = value;
    }

    public boolean isSetMetadataComplete() {
        return (this.metadataComplete!= null);
    }

    // Clearing to null makes the attribute absent again, rather than writing metadata-complete as
    // false.
    public void unsetMetadataComplete() {
        this.metadataComplete = null;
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
