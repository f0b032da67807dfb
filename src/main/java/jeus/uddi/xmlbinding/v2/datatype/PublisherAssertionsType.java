/*
 * JAXB binding for the publisherAssertions response: a list of PublisherAssertionType children and
 * three required attributes, generic, operator and authorizedName. The list is exposed only
 * through its getter, which callers fill in place.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import java.util.List;
import java.util.Vector;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "publisherAssertions", propOrder = {"publisherAssertion"})
public class PublisherAssertionsType {

    // Unannotated, but field access still binds it as repeated publisherAssertion elements; an
    // empty list writes none.
    protected List<PublisherAssertionType> publisherAssertion = new Vector<PublisherAssertionType>();
    @XmlAttribute(required = true)
    protected String generic;
    @XmlAttribute(required = true)
    protected String operator;
    @XmlAttribute(required = true)
    protected String authorizedName;

    // Returns the live Vector, recreating it first if the field is null, so the result is never
    // null.
    public List<PublisherAssertionType> getPublisherAssertion() {
        if (publisherAssertion == null) {
            publisherAssertion = new Vector<PublisherAssertionType>();
        }
        return this.publisherAssertion;
    }

    public String getGeneric() {
        return generic;
    }

    public void setGeneric(String value) {
        this.generic = value;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String value) {
        this.operator = value;
    }

    public String getAuthorizedName() {
        return authorizedName;
    }

    public void setAuthorizedName(String value) {
        this.authorizedName = value;
    }

}
