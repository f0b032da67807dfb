/*
 * Holds the optional http-publish and file-publish children of a WSDL publishing element, each a
 * nested binding object that is null when absent. It has no defaults of its own. fillDefault and
 * cleanDefault pass down to whichever children are present, and strip writes those children nested
 * one tab deeper. Cloning builds a new instance through ObjectFactory and stores in it what each
 * child's own clone method returns.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "wsdl-publishType", propOrder = { "httpPublish", "filePublish" })
public class WsdlPublishType implements Serializable, JeusBindingInterface {

    // Null means the http-publish element is absent; fillDefault never creates it, so only a child
    // that already exists receives defaults.
    @XmlElement(name = "http-publish")
    protected HttpPublishType httpPublish;

    public HttpPublishType getHttpPublish() {
        return this.httpPublish;
    }

    public void setHttpPublish(HttpPublishType value) {
        this.httpPublish = value;
    }

    public boolean isSetHttpPublish() {
        return (this.httpPublish != null);
    }

    @XmlElement(name = "file-publish")
    protected FilePublishType filePublish;

    public FilePublishType getFilePublish() {
        return this.filePublish;
    }

    public void setFilePublish(FilePublishType value) {
        this.filePublish = value;
    }

    public boolean isSetFilePublish() {
        return (this.filePublish != null);
    }

    // Static table, filled once below and only read afterwards. It maps capitalized property names
    // to element id strings and is shared by all instances.
    private static HashMap _elementIdMap = new HashMap();
    // Names of children recorded as filled by default. fillDefault in this class adds no keys, so
    // entries come from other code, such as the putAll in cloneType.
    @XmlTransient HashMap _defaultFillMap = new HashMap();
    static {
        _elementIdMap.put("HttpPublish","10");
        _elementIdMap.put("FilePublish","14");
    }
    // Only recurses into children that are present; what gets filled is decided by each child's
    // own fillDefault.
    public void fillDefault()throws JAXBException {
        if (isSetHttpPublish()) {
            getHttpPublish().fillDefault();
        }
        if (isSetFilePublish()) {
            getFilePublish().fillDefault();
        }
    }

    public void cleanDefault() {
        // A recorded child is dropped entirely. An unrecorded one is kept and asked to clear its
        // own defaults, so each child gets at most one of the two actions.
        if (_defaultFillMap.get("http-publish") != null) {
            if (isSetHttpPublish()) {
                setHttpPublish(null);
                _defaultFillMap.remove("http-publish");
            }
        }
        else if (isSetHttpPublish()) {
            getHttpPublish().cleanDefault();

        }
        if (_defaultFillMap.get("file-publish") != null) {
            if (isSetFilePublish()) {
                setFilePublish(null);
                _defaultFillMap.remove("file-publish");
            }
        }
        else if (isSetFilePublish()) {
            getFilePublish().cleanDefault();

        }
    }

    private void writeElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name,  String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName,int tabs) {
        strip(elementName,tabs,System.err);
    }

    public void strip(PrintStream out) {
        strip("wsdl-publishType",0,out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("wsdl-publishType",0,out);
        out.flush();
        return bout.toString();
    }

    // Prints the opening tag at the given indent and lets each present child print itself one tab
    // deeper under its XML element name. It then closes at the original indent; absent children
    // produce no output.
    public void strip(String elementName,int tabs,PrintStream out) {
        beginElement(tabs++,elementName,null,out);
        if (isSetHttpPublish()) {
            getHttpPublish().strip("http-publish",tabs,out);
        }
        if (isSetFilePublish()) {
            getFilePublish().strip("file-publish",tabs,out);
        }
        endElement(--tabs,elementName,null,out);
    }

    // Creates an empty instance of the runtime class, either with the direct factory method for
    // the base class or by reflective lookup of a name derived from a subclass name. It then fills
    // that instance with cloneType(instance).
    public WsdlPublishType cloneWsdlPublishType()throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        WsdlPublishType instance = null;

        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WsdlPublishType")) {
            instance = objFact.createWsdlPublishType();
        }
        else {
            // Each $-separated part loses its last four characters; for example, a class
            // AbcType$DefType here yields the method name createAbcDef.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName,"$");

            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0,token.length()-4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName,new Class[0]);
                instance = (WsdlPublishType)createMethod.invoke(objFact,new Object[0]);

            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneWsdlPublishType();
    }
    public WsdlPublishType cloneType(WsdlPublishType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        // Copying the fill record keeps cleanDefault on the copy consistent with the source.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetHttpPublish()) {
            // The copy receives whatever the child's own clone method returns, not the child field
            // itself.
            instance.setHttpPublish(getHttpPublish().cloneHttpPublishType());
        }
        if (isSetFilePublish()) {
            instance.setFilePublish(getFilePublish().cloneFilePublishType());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Ignores its argument and always returns this fixed root element name, which differs from the
    // one WorkerPoolType returns.
    public String getRootName(String dummy) {
        return "jeus-webservices-dd";
    }


    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId( JavaNamer.convert( elementName, true ) );
    }

    public Element createElement(Document doc,String tagName,HashMap bindingMap) {
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }

}
