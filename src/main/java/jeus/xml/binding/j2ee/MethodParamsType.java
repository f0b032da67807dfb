package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlID;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;

//"methodParam" 요소는 "javaTypeType" 값을 사용합니다.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "method-paramsType", propOrder = {
        "methodParam"
})
public class MethodParamsType
        implements Serializable
{

    // This element is not marked required, so zero method-param elements is valid. A null list and
    // an empty list both count as having no parameters.
    @XmlElement(name = "method-param")
    protected List<JavaTypeType> methodParam;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the methodParam property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the methodParam property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMethodParam().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JavaTypeType }
     */
    public List<JavaTypeType> getMethodParam() {
        // The list is created on first access, so callers can always add to what this method
        // returns.
        if (methodParam == null) {
            methodParam = new ArrayList<JavaTypeType>();
        }
        return this.methodParam;
    }

    /**
     * methodParam이 설정되었습니까?
     *
     * @return methodParam이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetMethodParam() {
        // An empty list counts as unset, so calling getMethodParam on its own never makes this
        // return true.
        return ((this.methodParam != null)
                && (!this.methodParam.isEmpty()));
    }

    /**
     * 사용자가 설정한 methodParam 요소를 설정되지 않은 상태로 만듭니다.
     */
    public void unsetMethodParam() {
        // A list obtained before this call stays detached, and anything added to it later is lost.
        // The next getMethodParam call creates a new empty list.
        this.methodParam = null;
    }

    /**
     * {@code <id>} 속성의 값을 가져옵니다.
     *
     * @return Java 바인딩을 생성하는 데 사용되는 {@link java.lang.String } 값
     */
    public java.lang.String getId() {
        return this.id;
    }

    /**
     * {@code <id>} 속성의 값을 설정합니다.
     *
     * @param value Java 바인딩을 생성할 때 'java.lang.String'이 사용됩니다.
     */
    public void setId(java.lang.String value) {
        this.id = value;
    }

    /**
     * id가 설정되어 있습니까?
     *
     * @return id가 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetId() {
        return (this.id != null);
    }

    // -------------------------------------------------------------------
    // jeus.xml.binding.util.JeusBinding related
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    // This map is static and shared by all instances. A missing key makes _getElementId return
    // null.
    private static HashMap _elementIdMap = new HashMap();


    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored, and "ejb-jar" is always returned.
    public java.lang.String getRootName(String dummy) {
        return "ejb-jar";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

}
