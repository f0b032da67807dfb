/*
 * JAXB binding for result: an optional errInfo child element, an optional keyType attribute whose
 * whitespace is collapsed on reading, and a required errno attribute held as an int.
 */
package jeus.uddi.xmlbinding.v2.datatype;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "result", propOrder = {"errInfo"})
public class ResultType {

    // No annotation, yet field access binds it as the errInfo element; null leaves the element
    // out.
    protected ErrInfoType errInfo;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String keyType;
    // As a primitive it defaults to 0 and is always written, even if never set.
    @XmlAttribute(required = true)
    protected int errno;

    public ErrInfoType getErrInfo() {
        return errInfo;
    }

    public void setErrInfo(ErrInfoType value) {
        this.errInfo = value;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String value) {
        this.keyType = value;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int value) {
        this.errno = value;
    }

}
