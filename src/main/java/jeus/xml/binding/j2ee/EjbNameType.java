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
 * <p>Java class for ejb-nameType complex type.
 *
 * <p>Only the type name differs from String; the content is bound as String binds it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-nameType")
public class EjbNameType extends String implements Serializable {


    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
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
