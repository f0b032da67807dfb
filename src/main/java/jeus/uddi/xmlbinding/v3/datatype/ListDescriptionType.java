/*
 * Holds the three int counters of a listDescription element, includeCount, actualCount and
 * listHead, written in that order with plain getters and setters.
 */
package jeus.uddi.xmlbinding.v3.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for listDescription complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listDescription", propOrder = {"includeCount", "actualCount", "listHead"})
public class ListDescriptionType {

    // Primitive ints default to 0 and can never be null, so every marshalled listDescription
    // carries all three elements, even when they were never set.
    protected int includeCount;
    protected int actualCount;
    protected int listHead;

    public int getIncludeCount() {
        return includeCount;
    }

    public void setIncludeCount(int value) {
        this.includeCount = value;
    }

    public int getActualCount() {
        return actualCount;
    }

    public void setActualCount(int value) {
        this.actualCount = value;
    }

    public int getListHead() {
        return listHead;
    }

    public void setListHead(int value) {
        this.listHead = value;
    }

}
