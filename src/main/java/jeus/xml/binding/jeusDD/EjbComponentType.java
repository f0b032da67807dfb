/*
 * Binds ejb-componentType: four whitespace-collapsed string elements, an optional keep-generated
 * flag and an optional nested deployment-target. keepGenerated is returned as a nullable Boolean
 * with no default fallback. fillDefault and cleanDefault have nothing of their own to handle and
 * only forward to the nested DeploymentTargetType when it is present. strip prints the set
 * children in propOrder order with deployment-target nested one tab deeper. cloneType copies
 * strings and the flag by reference, but gets the deployment target from cloneDeploymentTargetType
 * instead of sharing the same reference.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for ejb-componentType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ejb-componentType", propOrder = {"uri", "ejbJar", "jeusEjbDd", "clientViewPath", "keepGenerated", "deploymentTarget"})
public class EjbComponentType implements Serializable, JeusBindingInterface {

    // CollapsedStringAdapter trims the value and folds each internal whitespace run to one space
    // when unmarshalling, so "  a   b " arrives as "a b". The same applies to the next three
    // strings.
    @XmlElement(name = "uri")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String uri;
    @XmlElement(name = "ejb-jar")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String ejbJar;
    @XmlElement(name = "jeus-ejb-dd")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String jeusEjbDd;
    @XmlElement(name = "client-view-path")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String clientViewPath;
    // Null means keep-generated was absent. Unlike a primitive-returning getter, isKeepGenerated
    // hands that null back to the caller.
    @XmlElement(name = "keep-generated")
    protected Boolean keepGenerated;
    // Optional nested element. It is the only child that fillDefault, cleanDefault and the clone
    // step recurse into.
    @XmlElement(name = "deployment-target")
    protected DeploymentTargetType deploymentTarget;

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        this.uri = value;
    }

    public boolean isSetUri() {
        return (this.uri!= null);
    }

    public String getEjbJar() {
        return ejbJar;
    }

    public void setEjbJar(String value) {
        this.ejbJar = value;
    }

    public boolean isSetEjbJar() {
        return (this.ejbJar!= null);
    }

    public String getJeusEjbDd() {
        return jeusEjbDd;
    }

    public void setJeusEjbDd(String value) {
        this.jeusEjbDd = value;
    }

    public boolean isSetJeusEjbDd() {
        return (this.jeusEjbDd!= null);
    }

    public String getClientViewPath() {
        return clientViewPath;
    }

    public void setClientViewPath(String value) {
        this.clientViewPath = value;
    }

    public boolean isSetClientViewPath() {
        return (this.clientViewPath!= null);
    }

    // Returns the raw Boolean, which may be null. Check isSetKeepGenerated before unboxing.
    public Boolean isKeepGenerated() {
        return keepGenerated;
    }

    public void setKeepGenerated(Boolean value) {
        this.keepGenerated = value;
    }

    public boolean isSetKeepGenerated() {
        return (this.keepGenerated!= null);
    }

    public void unsetKeepGenerated() {
        this.keepGenerated = null;
    }

    public DeploymentTargetType getDeploymentTarget() {
        return deploymentTarget;
    }

    public void setDeploymentTarget(DeploymentTargetType value) {
        this.deploymentTarget = value;
    }

    public boolean isSetDeploymentTarget() {
        return (this.deploymentTarget!= null);
    }

    // Static and never written in this class, so getElementId always returns null here.
    private static HashMap _elementIdMap = new HashMap();
    // Copied into clones by cloneType; nothing in this class adds entries.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only the nested deployment target can hold schema defaults. A null target is skipped,
        // not created.
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Mirrors fillDefault: only an existing deployment target is asked to remove its filled
        // defaults.
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().cleanDefault();
        }
    }

    // Writes one indented line: a self-closing tag for null val, otherwise val between the tags as
    // given.
    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        out.println(">");
    }

    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("ejb-componentType", 0, out);
    }

    // Returns the strip output as a String, decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("ejb-componentType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Children are written only when set, in the schema's propOrder order. The open tag uses the
    // caller's depth, the post-increment makes children one tab deeper, and tabs - 1 restores the
    // depth for the close tag.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        if (isSetUri()) {
            writeElement(tabs, "uri", String.valueOf(this.uri), out);
        }
        if (isSetEjbJar()) {
            writeElement(tabs, "ejb-jar", String.valueOf(this.ejbJar), out);
        }
        if (isSetJeusEjbDd()) {
            writeElement(tabs, "jeus-ejb-dd", String.valueOf(this.jeusEjbDd), out);
        }
        if (isSetClientViewPath()) {
            writeElement(tabs, "client-view-path", String.valueOf(this.clientViewPath), out);
        }
        // String.valueOf on the Boolean prints true or false; it is reached only when the flag is
        // non-null.
        if (isSetKeepGenerated()) {
            writeElement(tabs, "keep-generated", String.valueOf(this.keepGenerated), out);
        }
        if (isSetDeploymentTarget()) {
            // The nested bean prints itself under the tag name deployment-target at the deeper
            // depth. With tabs 0 here, its own tags get one tab and its children two.
            getDeploymentTarget().strip("deployment-target", tabs, out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public EjbComponentType cloneEjbComponentType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        EjbComponentType instance = null;
        String className = this.getClass().getName();
        // An exact class-name match means no subclass, so createEjbComponentType builds the copy.
        if (className.equals("jeus.xml.binding.jeusDD.EjbComponentType")) {
            instance = objFact.createEjbComponentType();
        } else {
            // Subclass case: each '$'-separated part of the name loses its last four characters.
            // For example, OuterType$InnerType gives createOuterInner. A part under four
            // characters throws before the try.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                // A missing method, a failed invocation or a result that is not an
                // EjbComponentType is wrapped in RuntimeException.
                instance = (EjbComponentType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneEjbComponentType();
    }

    // Only set fields are copied, so unset ones stay null in the copy. Strings and the Boolean are
    // immutable and assigned by reference.
    public EjbComponentType cloneType(EjbComponentType instance) throws JAXBException {
        // The markers are copied before the fields, so the copy's cleanDefault treats the same
        // element names as defaulted.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetUri()) {
            instance.setUri(this.uri);
        }
        if (isSetEjbJar()) {
            instance.setEjbJar(this.ejbJar);
        }
        if (isSetJeusEjbDd()) {
            instance.setJeusEjbDd(this.jeusEjbDd);
        }
        if (isSetClientViewPath()) {
            instance.setClientViewPath(this.clientViewPath);
        }
        if (isSetKeepGenerated()) {
            instance.setKeepGenerated(this.keepGenerated);
        }
        // The target comes from cloneDeploymentTargetType, so the copy does not get the original's
        // reference.
        if (isSetDeploymentTarget()) {
            instance.setDeploymentTarget(getDeploymentTarget().cloneDeploymentTargetType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        // The element name is converted by JavaNamer.convert(name, true) before the static map
        // lookup.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
