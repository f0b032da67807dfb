/*
 * Binds result-type-mappingType as a subclass of the package's String type, adding a per-instance
 * JeusBinding that JAXB skips. It overrides that superclass's hooks: _getElementId reads a
 * class-wide static map, getRootName always answers "ejb-jar", and getInfoMap, getComments and
 * getJeusBinding expose the JeusBinding.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "result-type-mappingType")
public class ResultTypeMappingType extends String implements java.io.Serializable
{

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     * A name with no entry in the shared map yields null.
     */
    @Override
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    @Override
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    @Override
    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    @Override
    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override
    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

}
