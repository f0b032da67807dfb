/*
 * Binds operationalInfo: three timestamps, a nodeID and an authorizedName as child elements, plus
 * an entityKey attribute. With field access JAXB reads and writes the fields directly, so the
 * setters serve only Java callers, and an element whose field is null is left out of the output.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationalInfo", propOrder = {
        "created",
        "modified",
        "modifiedIncludingChildren",
        "nodeID",
        "authorizedName"
})
public class OperationalInfoType {
    // Timestamps are kept as XMLGregorianCalendar, so their lexical form, including whether a time
    // zone was given, carries through a round trip without conversion to a Java date type.
    protected XMLGregorianCalendar created;
    protected XMLGregorianCalendar modified;
    protected XMLGregorianCalendar modifiedIncludingChildren;
    protected String nodeID;
    protected String authorizedName;
    // Mapped as an XML attribute rather than a child element, so it has no place in propOrder and
    // is written on the operationalInfo start tag.
    @XmlAttribute(required = true)
    protected String entityKey;

    
    public XMLGregorianCalendar getCreated() {
        return created;
    }

    
    public void setCreated(XMLGregorianCalendar value) {
        this.created = value;
    }

    
    public XMLGregorianCalendar getModified() {
        return modified;
    }

    
    public void setModified(XMLGregorianCalendar value) {
        this.modified = value;
    }

    
    public XMLGregorianCalendar getModifiedIncludingChildren() {
        return modifiedIncludingChildren;
    }

    
    public void setModifiedIncludingChildren(XMLGregorianCalendar value) {
        this.modifiedIncludingChildren = value;
    }

    
    public String getNodeID() {
        return nodeID;
    }

    
    public void setNodeID(String value) {
        this.nodeID = value;
    }

    
    public String getAuthorizedName() {
        return authorizedName;
    }

    
    public void setAuthorizedName(String value) {
        this.authorizedName = value;
    }

    
    public String getEntityKey() {
        return entityKey;
    }

    
    public void setEntityKey(String value) {
        this.entityKey = value;
    }

}
