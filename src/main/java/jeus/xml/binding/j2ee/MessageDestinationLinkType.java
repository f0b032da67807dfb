/*
 * Binds a message-destination-link value by extending the package's own String type, which is a
 * different type from java.lang.String, and declares no bound fields of its own. It adds a fixed
 * root name and a lookup over a class-wide element-ID map. It also gives each instance a
 * JeusBinding helper, which JAXB skips.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

@SuppressWarnings({"ALL"})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "message-destination-linkType")
public class MessageDestinationLinkType extends String implements Serializable {

    // java.lang.String is written out in full throughout this class because a plain String inside
    // this package names the package's own type.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument also has the package's String type, and it is ignored.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
    }

    // Created with each instance and never replaced, since the class has no setter for it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }
}
