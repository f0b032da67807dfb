/*
 * Binds a welcome file list: one or more welcome-file names in document order, plus an optional
 * id. The names live in a list created on first read, so callers add, remove or reorder entries
 * through the list getWelcomeFile returns. isSetWelcomeFile treats a null or empty list as not
 * set, and unsetWelcomeFile returns the object to that null state.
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
 * <p>Java class for welcome-file-listType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "welcome-file-listType", propOrder = {"welcomeFile"})
public class WelcomeFileListType implements Serializable {

    // Entries are plain java.lang.String values kept in order; a list holding index.html then
    // index.jsp writes two welcome-file elements in that order.
    @XmlElement(name = "welcome-file", required = true)
    protected List<java.lang.String> welcomeFile;
    @XmlAttribute(name = "id")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    protected java.lang.String id;

    /**
     * The live list of the welcomeFile property; null reads as a new empty list.
     */
    public List<java.lang.String> getWelcomeFile() {
        // Creating the list here means a caller never gets null back, and a read alone does not
        // make isSetWelcomeFile true.
        if (welcomeFile == null) {
            welcomeFile = new ArrayList<java.lang.String>();
        }
        return this.welcomeFile;
    }

    public boolean isSetWelcomeFile() {
        return ((this.welcomeFile!= null)&&(!this.welcomeFile.isEmpty()));
    }

    public void unsetWelcomeFile() {
        this.welcomeFile = null;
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

    // Shared by every instance of this class; _getElementId only reads from it and casts the
    // result to String.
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
