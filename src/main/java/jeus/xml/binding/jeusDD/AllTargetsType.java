/*
 * Holds an optional web-context-group child and passes default handling, printing and cloning down
 * to it. cleanDefault checks the per-instance default-fill map: an entry under web-context-group
 * decides whether the child is removed outright or cleaned recursively. Cloning gets a new
 * instance from ObjectFactory and then deep-copies the child through cloneWebContextGroupType.
 * getRootName reports jeus-system, not jeus-web-dd as the alias types do.
 */
package jeus.xml.binding.jeusDD;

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
@XmlType(name = "all-targetsType", propOrder = { "webContextGroup" })
public class AllTargetsType implements Serializable, JeusBindingInterface {

    // Not required, and null means the group is absent, in which case every method here skips it.
    @XmlElement(name = "web-context-group")
    protected WebContextGroupType webContextGroup;

    public WebContextGroupType getWebContextGroup() {
        return this.webContextGroup;
    }
    public void setWebContextGroup(WebContextGroupType webContextGroup) {
        this.webContextGroup = webContextGroup;
    }

    public boolean isSetWebContextGroup() {
        return (this.webContextGroup != null);
    }

    private static HashMap _elementIdMap = new HashMap();
    
    static {
        _elementIdMap.put("WebContextGroup", "793");
    }

    @XmlTransient
    HashMap _defaultFillMap      = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // Defaults are filled only inside the child, and this method adds nothing to _defaultFillMap.
    public void fillDefault() throws JAXBException {
        if (isSetWebContextGroup()) {
            this.getWebContextGroup().fillDefault();
        }
    } // fillDefault

    // The order of the tests matters. A marked group that is present is dropped and its mark
    // removed, so a second call finds no mark and cleans any group set since. A mark with no group
    // matches neither branch and stays in the map.
    public void cleanDefault() {
        if (this._defaultFillMap.get("web-context-group") != null
                && isSetWebContextGroup()) {
            setWebContextGroup(null);
            this._defaultFillMap.remove("web-context-group");
        } else if (isSetWebContextGroup()) {
            getWebContextGroup().cleanDefault();
        }
    } // cleanDefault

    private void writeElement(int tabs, String elemName, String elemValue,
                              PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if (elemValue == null) {
            out.println("<" + elemName + "/>");
        } else {
            out.println("<" + elemName + ">" + elemValue + "</" + elemName
                    + ">");
        }
    }

    // elemValue is ignored, and only the tag name is printed.
    private void beginElement(int tabs, String elemName, String elemValue,
            PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");

        out.println("<" + elemName + ">");
    }

    private void endElement(int tabs, String elemName, String elemValue,
            PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");

        out.println("</" + elemName + ">");
    }

    public void strip() {
        strip(System.err);
    } // strip

    public void strip(String name, int tabs) {
        strip(name, tabs, System.err);
    } // strip

    public void strip(PrintStream out) {
        strip("all-targetsType", 0, out);
    } // strip

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("all-targetsType", 0, out);
        out.flush();
        return bout.toString();
    } // strip2

    // With a group set at depth 0, the output is the open tag at column 0, then the group printed
    // by its own strip at depth 1 under web-context-group, then the close tag at column 0. With no
    // group, only the two tags appear.
    public void strip(String name, int tabs, PrintStream out) {
        beginElement(tabs++, name, null, out);

        if (isSetWebContextGroup()) {
            getWebContextGroup().strip("web-context-group", tabs, out);
        }

        endElement(tabs - 1, name, null, out);
    } // strip

    public AllTargetsType cloneAllTargetsType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AllTargetsType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.AllTargetsType"))
        {
            instance = objFact.createAllTargetsType();
        }
        else
        {
            // Reflective factory lookup for subclasses, which builds the method name from the
            // class name split at $, with four characters cut from each piece. Failures are
            // rethrown as RuntimeException.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");            
            methodName = "";
            while(stk.hasMoreTokens()){
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }            
            try{
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AllTargetsType)createMethod.invoke(objFact);
            }catch(Exception e){
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    } // clone

    public Object cloneType() throws JAXBException {
        return cloneAllTargetsType();
    } // clone
    
    // The group is cloned deeply and set on the target, replacing any group the target had. If the
    // source has no group, the target keeps its own.
    public AllTargetsType cloneType(AllTargetsType instance) throws JAXBException {
        new ObjectFactory();

    
        // Copies the map entries first, so the clone keeps the same marks that cleanDefault later
        // reads.
        instance._defaultFillMap.putAll(this._defaultFillMap);

        if (isSetWebContextGroup()) {
            instance.setWebContextGroup(getWebContextGroup()
                    .cloneWebContextGroupType());
        }

        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    } // clone


    protected String _getElementId(String name) {
        return (String) _elementIdMap.get(name);
    }

    // Ignores its argument and always returns the same root.
    public String getRootName(String name) {
        return "jeus-system";
    } // getRootName

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    } // getJeusBinding

    // Returns null unless the JavaNamer-converted name is the table's one key.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    } // getElementId

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap,
                this);
    } // createElement

} // AllTargetsType
