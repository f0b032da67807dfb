/*
 * JAXB binding for the credential-interfaceType schema type. It adds no bound fields to
 * FullyQualifiedClassType, only a class-level element id map, a per-instance JeusBinding kept out
 * of the XML, and a getRootName that always answers connector.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "credential-interfaceType")
public class CredentialInterfaceType extends FullyQualifiedClassType implements Serializable{


    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    public java.lang.String getRootName(String elementName) {
        return "connector";
    }

    public HashMap getInfoMap(){
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments(){
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding(){
        return __jeusBinding;
    }
}
