/*
 * Maps the security-constraintType XML complex type onto a JAXB bean read and written through its
 * fields. Its children are output in propOrder: display names, web resource collections, then the
 * optional auth and user-data constraints. Both list properties are created on first access by
 * their getters and reset to null by their unset methods. The two single constraints use plain
 * setters and null checks. A private JeusBinding excluded from the XML backs the info map and
 * comment accessors, and getRootName answers web-app.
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
 * <p>Java class for security-constraintType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "security-constraintType", propOrder = {"displayName", "webResourceCollection", "authConstraint", "userDataConstraint"})
public class SecurityConstraintType implements Serializable {

    @XmlElement(name = "display-name")
    protected List<DisplayNameType> displayName;
    // Required in the binding, but nothing here keeps the list non-empty:
    // unsetWebResourceCollection nulls it and an empty list is accepted.
    @XmlElement(name = "web-resource-collection", required = true)
    protected List<WebResourceCollectionType> webResourceCollection;
    @XmlElement(name = "auth-constraint")
    protected AuthConstraintType authConstraint;
    @XmlElement(name = "user-data-constraint")
    protected UserDataConstraintType userDataConstraint;
    // On unmarshal the attribute is whitespace-collapsed, so "c  1 " is held as "c 1"; @XmlID lets
    // other elements refer to this object by that value.
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the displayName property; null reads as a new empty list.
     */
    public List<DisplayNameType> getDisplayName() {
        if (displayName == null) {
            displayName = new ArrayList<DisplayNameType>();
        }
        return this.displayName;
    }

    public boolean isSetDisplayName() {
        // False for null and for an empty list alike; getDisplayName on its own creates an empty
        // list and leaves this false.
        return ((this.displayName!= null)&&(!this.displayName.isEmpty()));
    }

    public void unsetDisplayName() {
        // Any list previously returned stays intact for its holder but is no longer this object's;
        // the next getter call makes a fresh one.
        this.displayName = null;
    }

    /**
     * The live list of the webResourceCollection property; null reads as a new empty list.
     */
    public List<WebResourceCollectionType> getWebResourceCollection() {
        if (webResourceCollection == null) {
            webResourceCollection = new ArrayList<WebResourceCollectionType>();
        }
        return this.webResourceCollection;
    }

    public boolean isSetWebResourceCollection() {
        // A constraint whose collection list exists but holds nothing still counts as unset here.
        return ((this.webResourceCollection!= null)&&(!this.webResourceCollection.isEmpty()));
    }

    public void unsetWebResourceCollection() {
        this.webResourceCollection = null;
    }

    public AuthConstraintType getAuthConstraint() {
        return authConstraint;
    }

    public void setAuthConstraint(AuthConstraintType value) {
        this.authConstraint = value;
    }

    public boolean isSetAuthConstraint() {
        // Null means no auth-constraint element is held.
        return (this.authConstraint!= null);
    }

    public UserDataConstraintType getUserDataConstraint() {
        return userDataConstraint;
    }

    public void setUserDataConstraint(UserDataConstraintType value) {
        this.userDataConstraint = value;
    }

    public boolean isSetUserDataConstraint() {
        return (this.userDataConstraint!= null);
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

    // One static map shared across all instances; a lookup with an unknown name returns null.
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
