/*
 * Binds cmp-versionType for JAXB as a subclass of this package's String type, since
 * java.lang.String is final and cannot be extended. It adds no mapped fields, so its XML content
 * comes from the superclass. The helpers report ejb-jar as root name and expose a per-instance
 * JeusBinding.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cmp-versionType")
public class CmpVersionType
    extends String
    implements java.io.Serializable
{


    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    /**
     * Returns ejb-jar for any argument.
     */
    public java.lang.String getRootName(String elementName){
        return "ejb-jar";
    }

    public java.util.HashMap getInfoMap(){
        return this.__jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments(){
        return this.__jeusBinding.getComments();
    }

    public jeus.xml.binding.util.JeusBinding getJeusBinding(){
        return this.__jeusBinding;
    }
}
