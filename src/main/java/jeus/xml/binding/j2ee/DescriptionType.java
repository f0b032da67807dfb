/*
 * JAXB binding that adds an xml:lang attribute to what XsdStringType binds. lang has get, set and
 * isSet. A transient per-instance JeusBinding supplies the info map and comments, and getRootName
 * always answers application.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "descriptionType")
public class DescriptionType extends XsdStringType implements Serializable {

    /**
     * The XML namespace makes this the xml:lang attribute; whitespace is collapsed on read, so "
     * en " becomes "en".
     */
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "language")
    protected java.lang.String lang;

    
    public java.lang.String getLang() {
        return lang;
    }

    
    public void setLang(java.lang.String value) {
        this.lang = value;
    }

    
    /**
     * False when no xml:lang was read or set.
     */
    public boolean isSetLang() {
        return (this.lang!= null);
    }

    private static HashMap _elementIdMap = new HashMap();
    
    protected java.lang.String _getElementId(java.lang.String elementName) {
    	return (java.lang.String)_elementIdMap.get(elementName);
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    
    /**
     * Constant answer; elementName is ignored.
     */
    public java.lang.String getRootName(String elementName) {
        return "application";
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
