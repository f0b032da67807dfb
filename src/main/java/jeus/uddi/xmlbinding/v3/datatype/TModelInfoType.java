/*
 * Binds tModelInfo: a single required name element, any number of description elements after it,
 * and a required tModelKey attribute.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tModelInfo", propOrder = {"name", "description"})
public class TModelInfoType {
    // Only one name is held here, unlike the name list of ServiceInfoType; it stays null until
    // setName is called.
    @XmlElement(required = true)
    protected NameType name;
    // Starts empty; getDescription returns this live list, so descriptions are added by calling
    // add on it.
    protected List<DescriptionType> description = new Vector<DescriptionType>();
    @XmlAttribute(required = true)
    protected String tModelKey;

    
    public NameType getName() {
        return name;
    }

    
    public void setName(NameType value) {
        this.name = value;
    }

    
    public List<DescriptionType> getDescription() {
        if (description == null) {
            description = new Vector<>();
        }
        return this.description;
    }

    
    public String getTModelKey() {
        return tModelKey;
    }

    
    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
