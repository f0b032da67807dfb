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

/**
 * FIELD access: JAXB uses the field directly, bypassing the lazy getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webadmin-configType", propOrder = { "allowedServer" })
public class WebadminConfigType implements Serializable, JeusBindingInterface {

    // Repeatable. Each entry is trimmed and whitespace-collapsed, as for the token schema type.
    @XmlElement(name = "allowed-server")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> allowedServer;


    public List<String> getAllowedServer() {
        // Never returns null. Changes made through the returned list change this object.
        if (allowedServer == null) {
            allowedServer = new ArrayList<String>();
        }
        return this.allowedServer;
    }


    public boolean isSetAllowedServer() {
        // Empty counts as unset, so strip and cloneType write and copy nothing for it.
        return ((this.allowedServer!= null)&&(!this.allowedServer.isEmpty()));
    }


    public void unsetAllowedServer() {
        // The next getAllowedServer call starts a new empty list.
        this.allowedServer = null;
    }

    // Shared by all instances and filled only in the static initializer.
    private static HashMap _elementIdMap = new HashMap();

    // Not bound to XML. cloneType merges its entries into the target.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    /**
     *
     * Fill the unfilled variable with the default value
     * @throws javax.xml.bind.JAXBException
     */

    public void fillDefault()
        throws JAXBException
    {
    }

    /**
     *
     * Delete element with default value
     * 
     */

    public void cleanDefault() {
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        // A null value gives a self-closing tag. strip always passes a non-null string.
        if (value == null) {
            out.println("<"+ name + "/>");
        }
         else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    /**
     *
     * Write element to PrintStream out
     * @param tabs
     *     indentation count
     * @param name
     *     element name
     * @param value
     *     element value
     * @param out
     *     PrintStream to write
     * 
     */

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    /**
     *
     * Print the variable according to the XML format
     * 
     */

    public void strip() {
        // Writes to standard error.
        strip(System.err);
    }

    /**
     *
     * Print the variable according to the XML format
     * with certain number of tabs and to certain element
     * 
     */

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    /**
     *
     * Print the variable according to the XML format
     * to PrintStream out
     * @param out
     *     PrintStream to write
     * 
     */

    public void strip(PrintStream out) {
        strip("webadmin-configType", 0, out);
    }

    /**
     *
     * Print the variable according to the XML format
     * to String
     * 
     */

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Autoflush is on. bout.toString() decodes with the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("webadmin-configType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     *
     * Print the variable according to the XML format
     * to PrintStream out
     * @param elementName
     *     name of the element
     * @param tabs
     *     start tab count
     * @param out
     *     PrintStream to write
     * 
     */

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment: the opening tag uses the caller's depth and each allowed-server sits one
        // tab deeper. With tabs=1, the tags get one tab and the entries two.
        beginElement(tabs ++, elementName, null, out);
        if (isSetAllowedServer()) {
            List list = getAllowedServer();
            Iterator iter = list.iterator();
            while (iter.hasNext()) {
                writeElement(tabs, "allowed-server", iter.next().toString(), out);
            }
        }
        // Remove the increment so the closing tag matches the opening tag.
        endElement((tabs -1), elementName, null, out);
    }

    /**
     *
     * Copy variable using JAXB
     * @return
     *     WebadminConfigType
     * @throws javax.xml.bind.JAXBException
     */

    public WebadminConfigType cloneWebadminConfigType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        WebadminConfigType instance = null;
        // Only the exact class calls its factory method directly. A subclass looks one up by name.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.WebadminConfigType")) {
            instance = objFact.createWebadminConfigType();
        }
         else {
            // Each '$'-separated part of the class name loses its last four characters before
            // joining. Any reflective or cast failure is rethrown unchecked.
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((WebadminConfigType) createMethod.invoke(objFact));
            }
             catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    /**
     *
     * Copy variable using JAXB
     * @return
     *     Object
     * @throws javax.xml.bind.JAXBException
     */

    public Object cloneType()
        throws JAXBException
    {
        return cloneWebadminConfigType();
    }

    /**
     *
     * Copy variable using JAXB
     * @param instance
     *     WebadminConfigType
     * @return
     *     WebadminConfigType
     * @throws javax.xml.bind.JAXBException
     */

    public WebadminConfigType cloneType(WebadminConfigType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Entries are appended to whatever the target list already holds. The strings are shared,
        // which is safe because String is immutable.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetAllowedServer()) {
            List srcAllowedServerList = this.getAllowedServer();
            List destAllowedServerList = instance.getAllowedServer();
            Iterator srcAllowedServerIterator = srcAllowedServerList.iterator();
            while (srcAllowedServerIterator.hasNext()) {
                destAllowedServerList.add(srcAllowedServerIterator.next());
            }
        }
        // Runs after the element list. The target keeps its own binding object.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    /**
     *
     * Returns root name of this class for Document Parsing.
     * @param dummy
     *     unused; the parameter is just to unify the interface.
     * @return
     *     name of the root element of the descriptor
     */

    public String getRootName(String dummy) {
        // Always returns the same root name regardless of the argument.
        return "jeus-system";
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

    public String getElementId(String elementName) {
        // The name is converted with JavaNamer before lookup. An unmapped name yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        _elementIdMap.put("AllowedServer", "384");
    }

}
