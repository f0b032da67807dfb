/*
 * Binds the validValuesList result for JAXB: an optional chunkToken first, then one validValue
 * element per list entry, in list order.
 */
package jeus.uddi.xmlbinding.v3.valueset;

import java.util.List;
import java.util.Vector;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for validValuesList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validValuesList", propOrder = {"chunkToken", "validValue"})
public class ValidValuesListType {

    protected String chunkToken;
    protected List<ValidValueType> validValue = new Vector<ValidValueType>();

    public String getChunkToken() {
        return chunkToken;
    }

    public void setChunkToken(String value) {
        this.chunkToken = value;
    }

    // The live list, filled by adding to it since there is no setter; an empty list writes no
    // validValue elements.
    public List<ValidValueType> getValidValue() {
        if (validValue == null) {
            validValue = new Vector<ValidValueType>();
        }
        return this.validValue;
    }

}
