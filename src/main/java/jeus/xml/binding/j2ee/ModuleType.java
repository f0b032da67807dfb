package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.lang.String;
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

//"connector", "ejb", "java", "web" 및 "alt-dd" 요소가 이 순서대로 되어야 합니다.

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "moduleType", propOrder = {
        "connector",
        "ejb",
        "java",
        "web",
        "altDd"
})
public class ModuleType
        implements Serializable
{

    // All five elements are optional, and nothing in this class requires any one of them to be
    // set. Callers have to test each isSet* method.
    protected PathType connector;
    protected PathType ejb;
    // the field "java" hides the "java" package inside this class, so java.lang.String is imported
    protected PathType java;
    // web is a WebType, while connector, ejb, java and alt-dd are all PathType.
    protected WebType web;
    // The element name "alt-dd" differs from the field name altDd, which is the name propOrder
    // uses.
    @XmlElement(name = "alt-dd")
    protected PathType altDd;
    // String here is java.lang.String, taken from the explicit import. Unmarshalling collapses
    // whitespace in the id, and as an XML ID it must be unique in the document.
    @XmlAttribute
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlID
    @XmlSchemaType(name = "ID")
    protected String id;

    /**
     * {@code <connector>} 요소의 값을 가져옵니다.
     *
     * @return {@link PathType }
     */
    public PathType getConnector() {
        return this.connector;
    }

    /**
     * {@code <connector>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 개체는 {@link PathType }입니다.
     */
    public void setConnector(PathType value) {
        this.connector = value;
    }

    /**
     * 커넥터가 설정되어 있습니까?
     *
     * @return 커넥터가 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetConnector() {
        return (this.connector != null);
    }

    /**
     * {@code <ejb>} 요소의 값을 가져옵니다.
     *
     * @return {@link PathType }
     */
    public PathType getEjb() {
        return this.ejb;
    }

    /**
     * {@code <ejb>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 객체는 {@link PathType }입니다.
     */
    public void setEjb(PathType value) {
        this.ejb = value;
    }

    /**
     * ejb가 설정되었습니까?
     *
     * @return ejb가 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetEjb() {
        return (this.ejb != null);
    }

    /**
     * {@code <java>} 요소의 값을 가져옵니다.
     *
     * @return {@link PathType }
     */
    public PathType getJava() {
        return this.java;
    }

    /**
     * {@code <java>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 객체는 {@link PathType }입니다.
     */
    public void setJava(PathType value) {
        this.java = value;
    }

    /**
     * java가 설정되어 있습니까?
     *
     * @return java가 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetJava() {
        return (this.java != null);
    }

    /**
     * {@code <web>} 요소의 값을 가져옵니다.
     *
     * @return {@link WebType }
     */
    public WebType getWeb() {
        return this.web;
    }

    /**
     * {@code <web>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 개체는 {@link WebType }입니다.
     */
    public void setWeb(WebType value) {
        this.web = value;
    }

    /**
     * 웹이 설정되었습니까?
     *
     * @return web이 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetWeb() {
        return (this.web != null);
    }

    /**
     * {@code <alt-dd>} 요소의 값을 가져옵니다.
     *
     * @return {@link PathType }
     */
    public PathType getAltDd() {
        return this.altDd;
    }

    /**
     * {@code <alt-dd>} 요소의 값을 설정합니다.
     *
     * @param value 허용 가능한 개체는 {@link PathType }입니다.
     */
    public void setAltDd(PathType value) {
        this.altDd = value;
    }

    /**
     * altDd가 설정되어 있습니까?
     *
     * @return altDd가 설정되었는지 여부와 null로 설정되었는지 여부를 나타내는 부울 값
     */
    public boolean isSetAltDd() {
        return (this.altDd != null);
    }

    /**
     * {@code <id>} 속성의 값을 가져옵니다.
     *
     * @return Java 바인딩을 생성하는 데 사용되는 {@link String } 값
     */
    public String getId() {
        return this.id;
    }

    /**
     * {@code <id>} 속성의 값을 설정합니다.
     *
     * @param value Java 바인딩을 생성할 때 'java.lang.String'이 사용됩니다.
     */
    public void setId(String value) {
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


    // The single-type import of java.lang.String shadows this package's own String class
    // throughout this file.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }

    // Because of that import, the parameter must name jeus.xml.binding.j2ee.String in full to
    // match the other binding classes. The argument is ignored and "application" is always
    // returned.
    public String getRootName(jeus.xml.binding.j2ee.String dummy) {
        return "application";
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
