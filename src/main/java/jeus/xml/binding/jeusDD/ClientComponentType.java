/*
 * Binds a client-componentType element that holds an optional uri token and an optional nested
 * deployment target. fillDefault and cleanDefault recurse into the deployment target.
 * _defaultFillMap records which values were filled in as defaults, so they can be removed again.
 * strip renders the object as tab-indented element text. cloneClientComponentType makes a new
 * instance through ObjectFactory and deep-copies the set fields into it. Element ids come from a
 * static table, and comments, the info map and DOM elements come from a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "client-componentType", propOrder = {
    "uri",
    "deploymentTarget"
})
public class ClientComponentType
    implements Serializable, JeusBindingInterface
{

    // Whitespace inside the token is collapsed on unmarshalling, and the element is optional, so
    // null stands for an absent uri.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String uri;
    @XmlElement(name = "deployment-target")
    protected DeploymentTargetType deploymentTarget;

    /**
     * Gets the value of the uri property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets the value of the uri property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setUri(String value) {
        this.uri = value;
    }

    public boolean isSetUri() {
        return (this.uri!= null);
    }

    /**
     * Gets the value of the deploymentTarget property.
     *
     * @return
     *     possible object is
     *     {@link DeploymentTargetType }
     *
     */
    public DeploymentTargetType getDeploymentTarget() {
        return deploymentTarget;
    }

    /**
     * Sets the value of the deploymentTarget property.
     *
     * @param value
     *     allowed object is
     *     {@link DeploymentTargetType }
     *
     */
    public void setDeploymentTarget(DeploymentTargetType value) {
        this.deploymentTarget = value;
    }

    public boolean isSetDeploymentTarget() {
        return (this.deploymentTarget!= null);
    }

    // Shared by all instances and filled once by the static block below. The keys are capitalised
    // property names such as Uri, not the hyphenated XML names.
    private static HashMap _elementIdMap = new HashMap();
    // Marks which optional values were filled in as defaults, keyed by XML element name. It is
    // transient, so it never reaches the XML, and package-private, so code in this package can
    // read or set marks.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Uri", "790");
        _elementIdMap.put("DeploymentTarget", "791");
    }

    // Has no defaults of its own. It only passes the call down to an existing deployment target
    // and never creates one.
    public void fillDefault()
        throws JAXBException
    {
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().fillDefault();
        }
    }

    // A deployment-target marked as default-filled is dropped whole and its mark removed.
    // Otherwise the call recurses so the child strips its own filled defaults. fillDefault here
    // never adds that mark, so it can only come from the map being written directly or copied in
    // by cloneType.
    public void cleanDefault() {
        if ((_defaultFillMap.get("deployment-target")!= null)&&isSetDeploymentTarget()) {
            setDeploymentTarget(null) ;
            _defaultFillMap.remove("deployment-target");
        } else {
            if (isSetDeploymentTarget()) {
                getDeploymentTarget().cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("client-componentType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout,true);
        strip("client-componentType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment prints the opening tag at the caller's depth and puts children one tab
    // deeper, and tabs-1 brings the closing tag back. For example, strip(out) puts the opening tag
    // at column 0, the uri line after one tab, and the nested target starting at one tab.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetUri()) {
            writeElement(tabs, "uri", ""+ getUri(), out);
        }
        if (isSetDeploymentTarget()) {
            getDeploymentTarget().strip("deployment-target", tabs, out);
        }
        endElement((tabs-1), elementName, null, out);
    }

    // An exact ClientComponentType comes from its factory method. For a subclass, the method name
    // is built from the class name and called by reflection, and any failure is rethrown as a
    // RuntimeException. create is prefixed, the name is split at $ and four characters are cut
    // from each part: FooType$BarType gives createFooType and BarType, then createFoo plus Bar, so
    // createFooBar is called.
    public ClientComponentType cloneClientComponentType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ClientComponentType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ClientComponentType")) {
            instance = objFact.createClientComponentType();
        } else {
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = (methodName+ token.substring(0, (token.length()-4)));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((ClientComponentType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneClientComponentType();
    }

    // Copies the default marks, the uri string, a deep clone of the deployment target and the
    // JeusBinding data into the given instance. Unset fields are skipped, so they keep whatever
    // the target already holds.
    public ClientComponentType cloneType(ClientComponentType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetUri()) {
            instance.setUri(getUri());
        }
        if (isSetDeploymentTarget()) {
            instance.setDeploymentTarget(getDeploymentTarget().cloneDeploymentTargetType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    @Override
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @Override
    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    @Override
    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @Override
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    // The element name is converted by JavaNamer before the lookup, because the table is keyed by
    // property names. A name with no entry yields null.
    @Override
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    @Override
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
