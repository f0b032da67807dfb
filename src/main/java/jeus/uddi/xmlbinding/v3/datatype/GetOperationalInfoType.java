/*
 * Models a get_operationalInfo request carrying an optional authInfo and a list of entityKey
 * strings, with authInfo emitted first as propOrder fixes.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for get_operationalInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "get_operationalInfo", propOrder = {"authInfo", "entityKey"})
public class GetOperationalInfoType {

    protected String authInfo;
    @XmlElement(required = true)
    protected List<String> entityKey = new Vector<String>();

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    // Recreates the list when it is null and returns it uncopied, so the additions the caller
    // makes are what gets marshalled.
    public List<String> getEntityKey() {
        if (entityKey == null) {
            entityKey = new Vector<String>();
        }
        return this.entityKey;
    }

}
