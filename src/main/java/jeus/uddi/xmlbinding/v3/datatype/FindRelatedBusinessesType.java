/*
 * Binds a request to find businesses related to a given key. Auth info, find qualifiers, a
 * business key, a from key, a to key and one keyed reference are child elements in that order. Row
 * limit and list start are attributes. All members are single optional values with plain
 * accessors, and no field is initialised.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "find_relatedBusinesses", propOrder = {
        "authInfo",
        "findQualifiers",
        "businessKey",
        "fromKey",
        "toKey",
        "keyedReference"
})
public class FindRelatedBusinessesType {

    protected String authInfo;
    protected FindQualifiersType findQualifiers;
    // The three key fields are independent of one another. Nothing here stops several from being
    // set, and each non-null one is written as its own element.
    protected String businessKey;
    protected String fromKey;
    protected String toKey;
    // This is a single keyed reference rather than a list, so at most one is sent.
    protected KeyedReferenceType keyedReference;
    @XmlAttribute
    protected Integer maxRows;
    @XmlAttribute
    protected Integer listHead;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public FindQualifiersType getFindQualifiers() {
        return findQualifiers;
    }

    public void setFindQualifiers(FindQualifiersType value) {
        this.findQualifiers = value;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public void setBusinessKey(String value) {
        this.businessKey = value;
    }

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String value) {
        this.fromKey = value;
    }

    public String getToKey() {
        return toKey;
    }

    public void setToKey(String value) {
        this.toKey = value;
    }

    public KeyedReferenceType getKeyedReference() {
        return keyedReference;
    }

    public void setKeyedReference(KeyedReferenceType value) {
        this.keyedReference = value;
    }

    public Integer getMaxRows() {
        return maxRows;
    }

    public void setMaxRows(Integer value) {
        this.maxRows = value;
    }

    public Integer getListHead() {
        return listHead;
    }

    public void setListHead(Integer value) {
        this.listHead = value;
    }
}
