package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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

//"paramPosition" 요소는 XsdNonNegativeIntegerType 값을 나타냅니다.
//" paramType " 요소는 " javaTypeType " 값을 나타냅니다.
//" WsdlMessageMapping " 요소는 "WsdlMessageMappingType" 값을 나타냅니다.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "method-param-parts-mappingType", propOrder = {
        "paramPosition",
        "paramType",
        "wsdlMessageMapping"
})
public class MethodParamPartsMappingType
        implements Serializable
{

    // All three elements are required in the schema, but the setters still accept null, which the
    // matching isSet* method reports as false. Output order follows propOrder, which uses field
    // names rather than the hyphenated element names.
    @XmlElement(name = "param-position", required = true)
    protected XsdNonNegativeIntegerType paramPosition;
    @XmlElement(name = "param-type", required = true)
    protected JavaTypeType paramType;
    @XmlElement(name = "wsdl-message-mapping", required = true)
    protected WsdlMessageMappingType wsdlMessageMapping;
    // Unmarshalling collapses whitespace in the id. As an XML ID it must be unique across the
    // whole document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * {@code <paramPosition>} 요소의 값을 가져옵니다.
     *
     * @return {@link XsdNonNegativeIntegerType }
     */
    public XsdNonNegativeIntegerType getParamPosition() {
        return this.paramPosition;
    }

    /**
     * {@code <paramPosition>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 개체는 {@link XsdNonNegativeIntegerType}입니다.
     */
    public void setParamPosition(XsdNonNegativeIntegerType value) {
        this.paramPosition = value;
    }

    /**
     * paramPosition이 설정되었습니까?
     *
     * @return paramPosition이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetParamPosition() {
        return (this.paramPosition != null);
    }

    /**
     * {@code <paramType>} 요소의 값을 가져옵니다.
     *
     * @return the paramType 값
     */
    public JavaTypeType getParamType() {
        return this.paramType;
    }

    /**
     * {@code <paramType>} 요소의 값을 설정합니다.
     *
     * @param value the paramType 값
     */
    public void setParamType(JavaTypeType value) {
        this.paramType = value;
    }

    /**
     * paramType이 설정되었습니까?
     *
     * @return paramType이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetParamType() {
        return (this.paramType != null);
    }

    /**
     * {@code <WsdlMessageMapping>} 요소의 값을 가져옵니다.
     *
     * @return the WsdlMessageMapping 값
     */
    public WsdlMessageMappingType getWsdlMessageMapping() {
        return this.wsdlMessageMapping;
    }

    /**
     * {@code <WsdlMessageMapping>} 요소의 값을 설정합니다.
     *
     * @param value WsdlMessageMapping 값
     */
    public void setWsdlMessageMapping(WsdlMessageMappingType value) {
        this.wsdlMessageMapping = value;
    }

    /**
     * wsdlMessageMapping이 설정되었습니까?
     *
     * @return wsdlMessageMapping이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetWsdlMessageMapping() {
        return (this.wsdlMessageMapping != null);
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
    // This map is static, so every instance of this class shares one map. The raw type makes the
    // cast below unchecked.
    private static HashMap _elementIdMap = new HashMap();


    // Returns null for a reference that has no entry in the map.
    protected java.lang.String _getElementId(java.lang.String elementName) {
        return (java.lang.String) _elementIdMap.get(elementName);
    }

    // The argument is ignored. The root is always "java-wsdl-mapping", unlike the
    // "ejb-jar" root of the neighbouring method types.
    public java.lang.String getRootName(String dummy) {
        return "java-wsdl-mapping";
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
