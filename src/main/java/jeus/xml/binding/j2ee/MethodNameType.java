/*
 * Binds the schema type "method-nameType" as a subclass of this package's String class and adds no
 * bound fields of its own. Its overrides return a fixed root name and pass on the info map and
 * comments of a JeusBinding made with each instance, which @XmlTransient keeps out of the XML.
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

/**
 * Value class for the "method-name" element's type in "ejb-jarType" XSD Schema.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "method-nameType")
public class MethodNameType
        extends String
        implements Serializable
{

    // -------------------------------------------------------------------
    // jeus.xml.binding.util.JeusBinding related
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    /**
     * Static, so every instance shares this one map, keyed by element name.
     */
    private static HashMap _elementIdMap = new HashMap();


    @Override
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    @Override
    public java.lang.String getRootName(String dummy) {
        // The argument is ignored; "ejb-jar" is always returned.
        return "ejb-jar";
    }

    @Override
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    @Override
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

}
