/*
 * Binds role-nameType as a subclass of the package's String type. A per-instance JeusBinding,
 * marked transient for JAXB, backs the overridden getInfoMap, getComments and getJeusBinding.
 * _getElementId reads a map shared by all instances, and getRootName fixes the root name to
 * "application".
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "role-nameType")
public class RoleNameType extends String implements java.io.Serializable
{

    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    @Override
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String)_elementIdMap.get(elementName);
    }

    /**
     * The argument is unused, so "application" comes back for any input.
     */
    @Override
    public java.lang.String getRootName(String dummy) {
        return "application";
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
