/*
 * Binds config-property-typeType for JAXB as a subclass of this package's String type, since
 * java.lang.String is final and cannot be extended. It adds no mapped fields. Its helpers report
 * connector as root name for any argument and expose a per-instance JeusBinding that XmlTransient
 * keeps out of the XML.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "config-property-typeType")
public class ConfigPropertyTypeType
    extends String
    implements java.io.Serializable
{


    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    public java.lang.String getRootName(String elementName){
        return "connector";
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
