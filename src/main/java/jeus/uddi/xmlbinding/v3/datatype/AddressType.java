/*
 * Binds address as a list of addressLine elements plus optional xml:lang, useType, sortCode and
 * tModelKey attributes. Lines are added through the list that getAddressLine returns, and the
 * attributes use plain setters.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "address", propOrder = {
    "addressLine"
})
public class AddressType {

    // Required in the derived schema, yet the list starts empty and nothing here rejects an
    // address with no lines.
    @XmlElement(required = true)
    protected List<AddressLineType> addressLine = new Vector<AddressLineType>();

    // Placed in the XML namespace, so it is written as xml:lang; it is typed as a schema language,
    // and CollapsedStringAdapter trims a value read as " en " to "en".
    @XmlAttribute(namespace = "http://www.w3.org/XML/1998/namespace")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "language")
    protected String lang;
    @XmlAttribute
    protected String useType;
    @XmlAttribute
    protected String sortCode;
    @XmlAttribute
    protected String tModelKey;

    // Replaces a null field with an empty Vector first, so the returned list is never null.
    public List<AddressLineType> getAddressLine() {
        if (addressLine == null) {
            addressLine = new Vector<AddressLineType>();
        }
        return this.addressLine;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String value) {
        this.lang = value;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String value) {
        this.useType = value;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String value) {
        this.sortCode = value;
    }

    public String getTModelKey() {
        return tModelKey;
    }

    public void setTModelKey(String value) {
        this.tModelKey = value;
    }

}
