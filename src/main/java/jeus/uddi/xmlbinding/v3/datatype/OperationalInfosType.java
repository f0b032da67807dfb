/*
 * Binds operationalInfos: a list of operationalInfo elements and an optional truncated flag.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationalInfos", propOrder = {"operationalInfo"})
public class OperationalInfosType {

    // Starts empty, so the getter's null branch runs only if the field has been set to null
    // elsewhere.
    protected List<OperationalInfoType> operationalInfo = new Vector<OperationalInfoType>();
    @XmlAttribute
    protected Boolean truncated;

    
    public List<OperationalInfoType> getOperationalInfo() {
        if (operationalInfo == null) {
            operationalInfo = new Vector<>();
        }
        return this.operationalInfo;
    }

    
    // Returns the boxed flag, which stays null when the attribute is absent; unboxing it directly
    // would then throw a NullPointerException.
    public Boolean isTruncated() {
        return truncated;
    }

    
    public void setTruncated(Boolean value) {
        this.truncated = value;
    }

}
