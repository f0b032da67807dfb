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

//"설명", "역할 이름" 및 "메서드" 요소가 그 순서대로 되어야 합니다.
//"role-name" 요소는 "role-nameType" 값을 나타냅니다.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "method-permissionType", propOrder = {
        "description",
        "roleName",
        "unchecked",
        "method"
})
public class MethodPermissionType
        implements Serializable
{

    // This field has no @XmlElement, so its element name is the field name "description".
    protected List<DescriptionType> description;
    @XmlElement(name = "role-name")
    protected List<RoleNameType> roleName;
    // EmptyType has no content, so only its presence matters, and isSetUnchecked tests exactly
    // that. In propOrder it comes between the role names and the methods, a position the class
    // comment above leaves out.
    protected EmptyType unchecked;
    // Marked required, but an empty list still marshals no method elements, and isSetMethod then
    // reports false.
    @XmlElement(required = true)
    protected List<MethodType> method;
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected java.lang.String id;

    /**
     * Gets the value of the description property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the description property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDescription().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DescriptionType }
     */
    public List<DescriptionType> getDescription() {
        // The list is created on first access, so callers can always add to what this method
        // returns.
        if (description == null) {
            description = new ArrayList<DescriptionType>();
        }
        return this.description;
    }

    /**
     * 설명이 설정되어 있습니까?
     *
     * @return 설명이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetDescription() {
        // An empty list counts as unset, so calling the getter on its own never makes this return
        // true.
        return ((this.description != null)
                && (!this.description.isEmpty()));
    }

    /**
     * 사용자가 설정한 설명 요소를 설정되지 않은 상태로 만듭니다.
     */
    public void unsetDescription() {
        // A list obtained before this call stays detached. The next getter call creates a new
        // empty list.
        this.description = null;
    }

    /**
     * Gets the value of the roleName property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the roleName property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRoleName().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RoleNameType }
     */
    public List<RoleNameType> getRoleName() {
        if (roleName == null) {
            roleName = new ArrayList<RoleNameType>();
        }
        return this.roleName;
    }

    /**
     * roleName이 설정되어 있습니까?
     *
     * @return roleName이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetRoleName() {
        return ((this.roleName != null)
                && (!this.roleName.isEmpty()));
    }

    /**
     * 사용자가 설정한 roleName 요소를 설정되지 않은 상태로 만듭니다.
     */
    public void unsetRoleName() {
        // A list obtained before this call stays detached. The next getter call creates a new
        // empty list.
        this.roleName = null;
    }

    /**
     * {@code <unchecked>} 요소의 값을 가져옵니다.
     *
     * @return {@link EmptyType }
     */
    public EmptyType getUnchecked() {
        return this.unchecked;
    }

    /**
     * {@code <unchecked>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 개체는 {@link EmptyType }입니다.
     */
    public void setUnchecked(EmptyType value) {
        this.unchecked = value;
    }

    /**
     * 체크되지 않았나요?
     *
     * @return 선택되지 않음이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetUnchecked() {
        return (this.unchecked != null);
    }

    /**
     * Gets the value of the method property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the method property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMethod().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MethodType }
     */
    public List<MethodType> getMethod() {
        if (method == null) {
            method = new ArrayList<MethodType>();
        }
        return this.method;
    }

    /**
     * 방법이 설정되어 있습니까?
     *
     * @return 메서드가 설정되었고 값이 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetMethod() {
        return ((this.method != null)
                && (!this.method.isEmpty()));
    }

    /**
     * 사용자가 설정한 메서드 요소를 설정되지 않음으로 만듭니다.
     */
    public void unsetMethod() {
        // A list obtained before this call stays detached. The next getter call creates a new
        // empty list.
        this.method = null;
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
