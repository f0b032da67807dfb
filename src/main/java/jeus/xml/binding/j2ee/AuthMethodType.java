/*
 * Binds auth-methodType for JAXB as a subclass of this package's own String type, since
 * java.lang.String is final and a same-package type shadows it. It adds no mapped fields, only
 * helpers that report web-app as root name and expose a per-instance JeusBinding.
 */
package jeus.xml.binding.j2ee;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "auth-methodType")
public class AuthMethodType
    extends String
    implements java.io.Serializable
{


    /**
     * A single map is shared by all instances, and names without an entry give null.
     */
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    protected java.lang.String _getElementId(java.lang.String elementName){
         return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    public java.lang.String getRootName(String elementName){
        return "web-app";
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
