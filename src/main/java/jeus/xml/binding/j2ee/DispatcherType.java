/*
 * JAXB binding for dispatcherType. It extends this package's String class and adds no bound
 * fields, only the element id map, a transient per-instance JeusBinding, and a getRootName that
 * always answers web-app.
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
 * The superclass String is this package's class: java.lang.String is final and cannot be extended,
 * which is why java.lang.String is spelled out in full below.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dispatcherType")
public class DispatcherType extends String implements Serializable {


    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    /**
     * Always web-app; the parameter is ignored.
     */
    public java.lang.String getRootName(String elementName) {
        return "web-app";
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
