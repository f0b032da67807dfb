package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

/**
 * Value class for the "nonEmptyStringType" type in "web-appType" XSD Schema.
 *
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nonEmptyStringType")
@XmlSeeAlso({
        // Registers these subclasses with the JAXB context, so a context built from this class can
        // also bind servlet-name and filter-name values.
        ServletNameType.class,
        FilterNameType.class
})
public class NonEmptyStringType
        extends String
        implements Serializable
{

    // -------------------------------------------------------------------
    // jeus.xml.binding.util.JeusBinding related
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    // This map is static and shared by all instances. A missing key makes _getElementId return
    // null.
    private static HashMap _elementIdMap = new HashMap();


    @Override
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and "web-app" is always returned, including for the
    // subclasses that do not override this method.
    @Override
    public java.lang.String getRootName(String dummy) {
        return "web-app";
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
