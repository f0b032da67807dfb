/*
 * Maps the injection-targetType XML complex type: a fully qualified class, followed by a Java
 * identifier naming the target within it. It has no id attribute, so it cannot be an IDREF target.
 * Both elements are declared required, yet the setters take null, and the isSet methods report
 * whether each one is present. A per-instance JeusBinding kept out of XML backs the info map and
 * comment accessors.
 */
package jeus.xml.binding.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import jeus.xml.binding.util.JeusBinding;

/**
 * <p>Java class for injection-targetType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "injection-targetType", propOrder = {"injectionTargetClass", "injectionTargetName"})
public class InjectionTargetType implements Serializable {

    @XmlElement(name = "injection-target-class", required = true)
    protected FullyQualifiedClassType injectionTargetClass;
    @XmlElement(name = "injection-target-name", required = true)
    protected JavaIdentifierType injectionTargetName;

    public FullyQualifiedClassType getInjectionTargetClass() {
        return injectionTargetClass;
    }

    public void setInjectionTargetClass(FullyQualifiedClassType value) {
        this.injectionTargetClass = value;
    }

    // True only after a non-null class has been set or unmarshalled.
    public boolean isSetInjectionTargetClass() {
        return (this.injectionTargetClass!= null);
    }

    public JavaIdentifierType getInjectionTargetName() {
        return injectionTargetName;
    }

    public void setInjectionTargetName(JavaIdentifierType value) {
        this.injectionTargetName = value;
    }

    public boolean isSetInjectionTargetName() {
        return (this.injectionTargetName!= null);
    }

    // Static, so it is shared by all instances. A lookup of a name with no entry returns null.
    private static HashMap _elementIdMap = new HashMap();

    protected java.lang.String _getElementId(java.lang.String elementName) {
        return ((java.lang.String) _elementIdMap.get(elementName));
    }

    // The argument is ignored because the root name is fixed for this type.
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

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
}
