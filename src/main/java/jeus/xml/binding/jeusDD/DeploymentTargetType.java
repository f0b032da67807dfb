/*
 * Holds one mixed list whose entries bind to either an all-targets or a target child of a
 * deployment-targetType element. fillDefault, cleanDefault, strip and cloneType each walk that
 * list and unwrap a JAXBElement to its value where one is present. Each then dispatches on whether
 * the value is an AllTargetsType or an AppTargetType and calls the same operation on that child.
 * cloneDeploymentTargetType builds a fresh instance through ObjectFactory, and cloneType fills it
 * with copies made by each child's own cloneType.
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
import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The single property holds both child kinds together, in the order they appear in the document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deployment-targetType", propOrder = {
    "allTargetsOrTarget"
})
public class DeploymentTargetType
    implements Serializable, JeusBindingInterface
{

    // Maps element names to Java types in both directions: all-targets becomes AllTargetsType and
    // target becomes AppTargetType, and on output the entry's type selects the tag.
    @XmlElements({
        @XmlElement(name = "all-targets", type = AllTargetsType.class),
        @XmlElement(name = "target", type = AppTargetType.class)
    })

    protected List<JeusBindingInterface> allTargetsOrTarget;
    // Lazily creates the list and returns the live reference; entries added through it are what
    // every walk below visits.
    public List<JeusBindingInterface> getAllTargetsOrTarget() {
        if (allTargetsOrTarget == null) {
            allTargetsOrTarget = new ArrayList<JeusBindingInterface>();
        }
        return allTargetsOrTarget;
    }
    // Set only when non-null and non-empty, so every walk below is skipped for an empty list.
    public boolean isSetAllTargetsOrTarget() {
        return ((allTargetsOrTarget!= null)&&(!allTargetsOrTarget.isEmpty()));
    }
    // The next getter call then starts a new empty list.
    public void unsetAllTargetsOrTarget() {
        allTargetsOrTarget = null;
    }

    // Shared by all instances and filled once in the static block at the end.
    private static HashMap _elementIdMap = new HashMap();


    public DeploymentTargetType() {
    
    
    }
    // Not bound to XML; cloneType copies its entries into the clone, and this class never adds any
    // itself.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Has no defaults of its own and forwards to each child in list order; a JAXBException from a
    // child stops the walk and propagates to the caller.
    public void fillDefault()
        throws
            JAXBException
    {
    
    
    
        if (isSetAllTargetsOrTarget()) {
            List list = getAllTargetsOrTarget();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                Object object = iter.next();
                Object obj = null;
                // An entry may be wrapped in a JAXBElement, so the type test uses the wrapped
                // value.
                if (object instanceof JAXBElement) {
                    obj = ((JAXBElement) object).getValue();
                } else {
                    obj = object;
                }
                if (obj instanceof AllTargetsType) {
                    AllTargetsType type = ((AllTargetsType) obj);
                    type.fillDefault();
                } else {
                    // Entries of any other type are passed over without any call.
                    if (obj instanceof AppTargetType) {
                        AppTargetType type = ((AppTargetType) obj);
                        type.fillDefault();
                    }
                }
            }
        }
    }

    // Mirrors fillDefault, forwarding cleanDefault to each child entry in list order.
    public void cleanDefault() {
    
    
    
        if (isSetAllTargetsOrTarget()) {
            List list = getAllTargetsOrTarget();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                Object object = iter.next();
                Object obj = null;
                if (object instanceof JAXBElement) {
                    obj = ((JAXBElement) object).getValue();
                } else {
                    obj = object;
                }
                if (obj instanceof AllTargetsType) {
                    AllTargetsType type = ((AllTargetsType) obj);
                    type.cleanDefault();
                } else {
                    if (obj instanceof AppTargetType) {
                        AppTargetType type = ((AppTargetType) obj);
                        type.cleanDefault();
                    }
                }
            }
        }
    }

    // Prints tabs tab characters, then an empty tag when value is null, otherwise the value
    // written as given between opening and closing tags.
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

    // The value argument is ignored; only the indented opening tag is printed.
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
        strip("deployment-targetType", 0, out);
    }

    // Prints into an in-memory buffer and returns the text; flushing before toString makes sure
    // every line has reached the buffer.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("deployment-targetType", 0, out);
        out.flush();
        return bout.toString();
    }

    // tabs is incremented after beginElement, so each child prints one level deeper at the depth
    // it is passed, and endElement uses tabs - 1 to close at the opening level. For example, tabs
    // 0 with one target entry prints <deployment-targetType>, the target's lines starting at one
    // tab, then </deployment-targetType>.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        if (isSetAllTargetsOrTarget()) {
            List list = getAllTargetsOrTarget();
            for (Iterator iter = list.iterator(); iter.hasNext();) {
                Object object = iter.next();
                Object obj = null;
                if (object instanceof JAXBElement) {
                    obj = ((JAXBElement) object).getValue();
                } else {
                    obj = object;
                }
                // A value whose class name lies outside the binding package is printed as a single
                // tag, named by the JAXBElement's local name and holding the value's string form.
                if (!obj.getClass().getName().startsWith("jeus.xml.binding.jeusDD")) {
                    writeElement(tabs, ("" + ((JAXBElement) object).getName().getLocalPart()), ("" + obj), out);
                }
                // Child types print themselves under the same tag names that the XmlElements
                // mapping uses.
                if (obj instanceof AllTargetsType) {
                    AllTargetsType type = ((AllTargetsType) obj);
                    type.strip("all-targets", tabs, out);
                } else {
                    if (obj instanceof AppTargetType) {
                        AppTargetType type = ((AppTargetType) obj);
                        type.strip("target", tabs, out);
                    }
                }
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    // The exact class uses createDeploymentTargetType directly; a subclass has its factory method
    // found by name, so it clones to its own type.
    public DeploymentTargetType cloneDeploymentTargetType()
        throws
            JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DeploymentTargetType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.DeploymentTargetType")) {
            instance = objFact.createDeploymentTargetType();
        } else {
            // Drops the package prefix, splits at $ and cuts four characters off the end of each
            // piece; jeus.xml.binding.jeusDD.OuterType$InnerType yields createOuterInner.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DeploymentTargetType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Reflection failures, including a missing factory method, are rethrown unchecked
                // with the cause attached.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws
            JAXBException
    {
        return cloneDeploymentTargetType();
    }

    // Appends to the list of instance, so existing entries stay first. Unlike the string lists of
    // DenyDownloadType, each entry is replaced in the clone by the result of the child's own
    // cloneType.
    public DeploymentTargetType cloneType(DeploymentTargetType instance)
        throws
            JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetAllTargetsOrTarget()) {
            List srcAllTargetsOrTargetList = getAllTargetsOrTarget();
            List destAllTargetsOrTargetList = instance.getAllTargetsOrTarget();
            Object nested;
            for (Iterator srcAllTargetsOrTargetIterator = srcAllTargetsOrTargetList.iterator(); srcAllTargetsOrTargetIterator.hasNext(); ) {
                nested = srcAllTargetsOrTargetIterator.next();
                Object object = nested;
                Object obj = null;
                if (object instanceof JAXBElement) {
                    obj = ((JAXBElement) object).getValue();
                } else {
                    obj = object;
                }
                // A JAXBElement wrapper is not carried over, so the clone's list holds the bare
                // copied value; values of any other type are left out of the clone.
                if (obj instanceof AllTargetsType) {
                    AllTargetsType copy = ((AllTargetsType) ((AllTargetsType) obj).cloneType());
                    destAllTargetsOrTargetList.add(copy);
                } else {
                    if (obj instanceof AppTargetType) {
                        AppTargetType copy = ((AppTargetType) ((AppTargetType) obj).cloneType());
                        destAllTargetsOrTargetList.add(copy);
                    }
                }
            }
        }
        // Passes the clone's JeusBinding to this object's JeusBinding.cloneType, so the binding
        // metadata goes along with the copy.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for any name not in the map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored and the same root name is always returned.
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

    // The name goes through JavaNamer.convert before lookup, so it has to convert to AllTargets or
    // Target to find an id.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates to the JeusBinding and passes this object along as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        // Runs once when the class is initialized; the keys match the capitalized child names.
        _elementIdMap.put("AllTargets", "792");
        _elementIdMap.put("Target", "796");
    }

}
