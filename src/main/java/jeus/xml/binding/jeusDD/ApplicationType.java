/*
 * Binds applicationType, whose content begins with a mixed, ordered list of element choices kept
 * as JAXBElement entries. These are followed by optional single children, three Boolean flags,
 * three path strings and a version attribute. fillDefault and cleanDefault reach only the
 * deployment-target and auto-deploy children. strip prints the content as tab-indented tags,
 * writing the version attribute on the opening tag and dispatching list entries by value type.
 * Cloning follows the two-step pattern: cloneApplicationType gets an empty instance of the runtime
 * class from ObjectFactory, and cloneType(instance) deep-copies nested binding objects while
 * sharing the other values.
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
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlElementRefs;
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
 * <p>Java class for applicationType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "applicationType", propOrder = {"nameAndPathAndDeploymentType", "deploymentTarget", "classloading", "classFtpUnit", "fastDeploy", "keepGenerated", "deployWhenBooting", "autoDeploy", "absolutePath", "absoluteEjbJar", "absoluteJeusEjbDd", "javaSecurityPermission"})
public class ApplicationType implements Serializable, JeusBindingInterface {

    // Each entry keeps the element's QName with its value, so a reader can tell a name from a path
    // or a component by getName(), and the interleaving order read from XML is preserved.
    @XmlElementRefs({
        @XmlElementRef(name = "name", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "path", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "deployment-type", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "ejb-component", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "web-component", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "client-component", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class),
        @XmlElementRef(name = "connector-component", namespace = "http://www.tmaxsoft.com/xml/ns/jeus", type = JAXBElement.class)
    })
    protected List<JAXBElement<?>> nameAndPathAndDeploymentType;
    // Optional child; fillDefault, cleanDefault, strip and cloneType all forward to its own
    // methods when it is set.
    @XmlElement(name = "deployment-target")
    protected DeploymentTargetType deploymentTarget;
    // strip writes its value() text, and the clone shares the same object.
    @XmlElement(name = "classloading")
    protected ClassloadingType classloading;
    @XmlElement(name = "class-ftp-unit")
    protected ClassFtpUnitType classFtpUnit;
    // A Boolean wrapper, so absent and false differ; isFastDeploy returns null when the element is
    // absent, and unboxing that into a boolean throws NullPointerException.
    @XmlElement(name = "fast-deploy")
    protected Boolean fastDeploy;
    @XmlElement(name = "keep-generated")
    protected Boolean keepGenerated;
    @XmlElement(name = "deploy-when-booting")
    protected Boolean deployWhenBooting;
    @XmlElement(name = "auto-deploy")
    protected AutoDeployType autoDeploy;
    // Whitespace in the text is collapsed on read, as it is for the other two path strings below.
    @XmlElement(name = "absolute-path")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String absolutePath;
    @XmlElement(name = "absolute-ejb-jar")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String absoluteEjbJar;
    @XmlElement(name = "absolute-jeus-ejb-dd")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String absoluteJeusEjbDd;
    // Has no isSet method; cloneType tests the field for null directly and clones it through its
    // own clone method.
    @XmlElement(name = "java-security-permission")
    protected SecurityPermissionType javaSecurityPermission;
    // Collapsed on read; beginElement adds it to the opening tag only when it is set.
    @XmlAttribute(name = "version")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;

    /**
     * The live list of the nameAndPathAndDeploymentType property; null reads as a new empty list.
     */
    public List<JAXBElement<?>> getNameAndPathAndDeploymentType() {
        if (nameAndPathAndDeploymentType == null) {
            nameAndPathAndDeploymentType = new ArrayList<JAXBElement<?>>();
        }
        return this.nameAndPathAndDeploymentType;
    }

    // An empty list counts as unset, so strip and cloneType skip it.
    public boolean isSetNameAndPathAndDeploymentType() {
        return ((this.nameAndPathAndDeploymentType!= null)&&(!this.nameAndPathAndDeploymentType.isEmpty()));
    }

    // Clears the list; the next get creates a new empty one.
    public void unsetNameAndPathAndDeploymentType() {
        this.nameAndPathAndDeploymentType = null;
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

    public ClassloadingType getClassloading() {
        return classloading;
    }

    public void setClassloading(ClassloadingType value) {
        this.classloading = value;
    }

    public boolean isSetClassloading() {
        return (this.classloading!= null);
    }

    public ClassFtpUnitType getClassFtpUnit() {
        return classFtpUnit;
    }

    public void setClassFtpUnit(ClassFtpUnitType value) {
        this.classFtpUnit = value;
    }

    public boolean isSetClassFtpUnit() {
        return (this.classFtpUnit!= null);
    }

    public Boolean isFastDeploy() {
        return fastDeploy;
    }

    public void setFastDeploy(Boolean value) {
        this.fastDeploy = value;
    }

    public boolean isSetFastDeploy() {
        return (this.fastDeploy!= null);
    }

    // Sets the flag back to absent, so strip omits it and cloneType skips it.
    public void unsetFastDeploy() {
        this.fastDeploy = null;
    }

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

    public Boolean isDeployWhenBooting() {
        return deployWhenBooting;
    }

    public void setDeployWhenBooting(Boolean value) {
        this.deployWhenBooting = value;
    }

    public boolean isSetDeployWhenBooting() {
        return (this.deployWhenBooting!= null);
    }

    public void unsetDeployWhenBooting() {
        this.deployWhenBooting = null;
    }

    public AutoDeployType getAutoDeploy() {
        return autoDeploy;
    }

    public void setAutoDeploy(AutoDeployType value) {
        this.autoDeploy = value;
    }

    public boolean isSetAutoDeploy() {
        return (this.autoDeploy!= null);
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String value) {
        this.absolutePath = value;
    }

    public boolean isSetAbsolutePath() {
        return (this.absolutePath!= null);
    }

    public String getAbsoluteEjbJar() {
        return absoluteEjbJar;
    }

    public void setAbsoluteEjbJar(String value) {
        this.absoluteEjbJar = value;
    }

    public boolean isSetAbsoluteEjbJar() {
        return (this.absoluteEjbJar!= null);
    }

    public String getAbsoluteJeusEjbDd() {
        return absoluteJeusEjbDd;
    }

    public void setAbsoluteJeusEjbDd(String value) {
        this.absoluteJeusEjbDd = value;
    }

    public boolean isSetAbsoluteJeusEjbDd() {
        return (this.absoluteJeusEjbDd!= null);
    }

    public SecurityPermissionType getJavaSecurityPermission() {
        return javaSecurityPermission;
    }

    public void setJavaSecurityPermission(SecurityPermissionType value) {
        this.javaSecurityPermission = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public boolean isSetVersion() {
        return (this.version!= null);
    }

    // No entries are added anywhere in this class, so _getElementId and getElementId return null
    // for every name.
    private static HashMap _elementIdMap = new HashMap();
    // Default-fill markers; cloneType copies them into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
        // Only these two children are recursed into; no defaults are filled here for the other
        // fields.
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().fillDefault();
        }
        if (isSetAutoDeploy()) {
            getAutoDeploy().fillDefault();
        }
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
        // Walks the same two children as fillDefault.
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().cleanDefault();
        }
        if (isSetAutoDeploy()) {
            getAutoDeploy().cleanDefault();
        }
    }

    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        // Null gives a self-closing tag such as <absolute-path/>; strip never passes null for the
        // String and Boolean fields because each call sits behind an isSet check.
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    // With name app and version set to v, the output is <app version="v">; the val argument is
    // unused.
    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        if (isSetVersion()) {
            out.print(" version=\"" + this.version + "\"");
        }
        out.println(">");
    }

    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // Defaults to System.err and the root tag name applicationType at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("applicationType", 0, out);
    }

    // Collects the same output in memory; the PrintStream auto-flushes, and toString uses the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("applicationType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs becomes the child depth after the open tag is printed; endElement uses tabs - 1 to
        // return to the caller's depth.
        beginElement(tabs ++, elementName, null, out);
        if (isSetNameAndPathAndDeploymentType()) {
            // Entries print in list order, so the interleaving of names, paths and components read
            // from XML is kept.
            for (Iterator iter = getNameAndPathAndDeploymentType().iterator(); iter.hasNext();) {
                JAXBElement element = (JAXBElement) iter.next();
                Object val = element.getValue();
                // Binding objects print themselves through a strip(String, int, PrintStream)
                // method found by reflection, with the entry's local name as the tag; any
                // reflection failure becomes a RuntimeException.
                if (val instanceof JeusBindingInterface) {
                    try {
                        val.getClass().getMethod("strip", String.class, int.class, PrintStream.class).invoke(val, element.getName().getLocalPart(), tabs, out);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // Simple values print as text, enums through enumValue and others through
                    // String.valueOf; for example, a String path p gives <path>p</path>.
                    writeElement(tabs, element.getName().getLocalPart(), (val instanceof Enum) ? enumValue(val) : String.valueOf(val), out);
                }
            }
        }
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().strip("deployment-target", tabs, out);
        }
        if (isSetClassloading()) {
            writeElement(tabs, "classloading", this.classloading.value(), out);
        }
        if (isSetClassFtpUnit()) {
            writeElement(tabs, "class-ftp-unit", this.classFtpUnit.value(), out);
        }
        // Boolean values print as true or false.
        if (isSetFastDeploy()) {
            writeElement(tabs, "fast-deploy", String.valueOf(this.fastDeploy), out);
        }
        if (isSetKeepGenerated()) {
            writeElement(tabs, "keep-generated", String.valueOf(this.keepGenerated), out);
        }
        if (isSetDeployWhenBooting()) {
            writeElement(tabs, "deploy-when-booting", String.valueOf(this.deployWhenBooting), out);
        }
        if (isSetAutoDeploy()) {
            // auto-deploy prints as a nested element through its own strip.
            getAutoDeploy().strip("auto-deploy", tabs, out);
        }
        if (isSetAbsolutePath()) {
            writeElement(tabs, "absolute-path", String.valueOf(this.absolutePath), out);
        }
        if (isSetAbsoluteEjbJar()) {
            writeElement(tabs, "absolute-ejb-jar", String.valueOf(this.absoluteEjbJar), out);
        }
        if (isSetAbsoluteJeusEjbDd()) {
            writeElement(tabs, "absolute-jeus-ejb-dd", String.valueOf(this.absoluteJeusEjbDd), out);
        }
        endElement(tabs -1, elementName, null, out);
    }

    // Returns the enum's value() text, which is its XML spelling; if there is no such method or
    // the call fails, String.valueOf falls back to toString.
    private static String enumValue(Object val) {
        try {
            return String.valueOf(val.getClass().getMethod("value").invoke(val));
        } catch (Exception e) {
            return String.valueOf(val);
        }
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public ApplicationType cloneApplicationType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ApplicationType instance = null;
        // Only the exact class uses the direct factory call; a subclass goes through the derived
        // factory name below.
        String className = this.getClass().getName();
        if (className.equals("jeus.xml.binding.jeusDD.ApplicationType")) {
            instance = objFact.createApplicationType();
        } else {
            // For a subclass named jeus.xml.binding.jeusDD.ApplicationType$ExtType the string is
            // createApplicationType$ExtType; dropping the last four characters of each $-token
            // gives createApplication plus Ext, that is, createApplicationExt.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ApplicationType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // A missing method, a failed call or a wrong return type all surface as a
                // RuntimeException.
                throw new RuntimeException(e);
            }
        }
        // The empty instance is filled by cloneType and returned.
        return this.cloneType(instance);
    }

    // Untyped deep-copy entry point; it is the same no-argument cloneType that this class calls by
    // reflection on binding values in its mixed list.
    public Object cloneType() throws JAXBException {
        return cloneApplicationType();
    }

    // Copies into the given instance, normally the empty one from cloneApplicationType; the list
    // is appended to, and single fields are overwritten only when they are set here.
    public ApplicationType cloneType(ApplicationType instance) throws JAXBException {
        // Default-fill markers are merged into the clone's map first.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetNameAndPathAndDeploymentType()) {
            List dest = instance.getNameAndPathAndDeploymentType();
            for (Iterator iter = getNameAndPathAndDeploymentType().iterator(); iter.hasNext();) {
                JAXBElement element = (JAXBElement) iter.next();
                Object val = element.getValue();
                // Binding objects are deep-copied through their no-argument cloneType; other
                // values are shared as they are.
                if (val instanceof JeusBindingInterface) {
                    try {
                        val = val.getClass().getMethod("cloneType").invoke(val);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // A new JAXBElement keeps the original name, declared type and scope, so the
                // clone's entry marshals as the same element.
                dest.add(new JAXBElement(element.getName(), element.getDeclaredType(), element.getScope(), val));
            }
        }
        if (isSetDeploymentTarget()) {
            // Nested binding children are deep-copied through their typed clone methods, so edits
            // to the clone do not reach this object.
            instance.setDeploymentTarget(getDeploymentTarget().cloneDeploymentTargetType());
        }
        if (isSetClassloading()) {
            // Shared rather than copied; the clone refers to the same object.
            instance.setClassloading(this.classloading);
        }
        if (isSetClassFtpUnit()) {
            instance.setClassFtpUnit(this.classFtpUnit);
        }
        if (isSetFastDeploy()) {
            // Boolean and String values are immutable, so sharing them is enough.
            instance.setFastDeploy(this.fastDeploy);
        }
        if (isSetKeepGenerated()) {
            instance.setKeepGenerated(this.keepGenerated);
        }
        if (isSetDeployWhenBooting()) {
            instance.setDeployWhenBooting(this.deployWhenBooting);
        }
        if (isSetAutoDeploy()) {
            instance.setAutoDeploy(getAutoDeploy().cloneAutoDeployType());
        }
        if (isSetAbsolutePath()) {
            instance.setAbsolutePath(this.absolutePath);
        }
        if (isSetAbsoluteEjbJar()) {
            instance.setAbsoluteEjbJar(this.absoluteEjbJar);
        }
        if (isSetAbsoluteJeusEjbDd()) {
            instance.setAbsoluteJeusEjbDd(this.absoluteJeusEjbDd);
        }
        if (this.javaSecurityPermission != null) {
            instance.setJavaSecurityPermission(this.javaSecurityPermission.cloneSecurityPermissionType());
        }
        if (isSetVersion()) {
            instance.setVersion(this.version);
        }
        // Binding helper data is copied last, into the clone's own JeusBinding.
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

    // Excluded from XML and created per instance, so the delegating methods below always have a
    // helper.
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

    // Converts the XML name with JavaNamer.convert and looks it up; since the map is empty, this
    // returns null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates DOM element creation to the helper, passing this object as the source of content.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
