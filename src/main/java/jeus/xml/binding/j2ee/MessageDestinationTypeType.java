/*
 * Binds a message-destination-type value as a subclass of FullyQualifiedClassType and adds no
 * bound content. It adds a fixed application-client root name and an element-ID lookup over a
 * static map. It also gives each instance its own JeusBinding helper, hidden from JAXB, through
 * which the info map and comment list are read.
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
@XmlType(name = "message-destination-typeType")
public class MessageDestinationTypeType extends FullyQualifiedClassType
        implements Serializable {
    // Private to this class and static, so every instance shares it and a superclass's map of the
    // same name stays separate.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored; the root name is fixed for this class.
    public java.lang.String getRootName(String dummy) {
        return "application-client";
    }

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
