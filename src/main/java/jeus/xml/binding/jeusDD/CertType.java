/*
 * Binds five optional strings as XML elements, with null meaning unset and each value trimmed and
 * whitespace-collapsed when read. strip writes the set values as tab-indented tags to a
 * PrintStream, and strip2 captures the same text as a String. cloneCertType picks a factory method
 * on ObjectFactory for the runtime class, then cloneType copies fields, default-fill markers and
 * binding state into the new object. The element-id lookup, createElement, getInfoMap and
 * getComments all go through a JeusBinding held by each instance.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An empty propOrder leaves the element order unspecified, so the five elements may appear in any
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CertType", propOrder = {

})
public class CertType implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the value and collapses inner whitespace runs to single spaces
    // when unmarshalling.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String alias;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String subjectDN;
    // Only this field has an explicit element name; the others take their field names.
    @XmlElement(name = "SKI")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String ski;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String issuer;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String serialNo;

    public String getAlias()
    {
        return this.alias;
    }

    public void setAlias(String value)
    {
        this.alias = value;
    }

    public boolean isSetAlias()
    {
        // Only null counts as unset, so an empty string is set and strip writes it as an element
        // with no text between its tags.
        return this.alias != null;
    }

    public String getSubjectDN()
    {
        return this.subjectDN;
    }

    public void setSubjectDN(String value)
    {
        this.subjectDN = value;
    }

    public boolean isSetSubjectDN()
    {
        return this.subjectDN != null;
    }

    public String getSKI()
    {
        return this.ski;
    }

    public void setSKI(String value)
    {
        this.ski = value;
    }

    public boolean isSetSKI()
    {
        return this.ski != null;
    }

    public String getIssuer()
    {
        return this.issuer;
    }

    public void setIssuer(String value)
    {
        this.issuer = value;
    }

    public boolean isSetIssuer()
    {
        return this.issuer != null;
    }

    public String getSerialNo()
    {
        return this.serialNo;
    }

    public void setSerialNo(String value)
    {
        this.serialNo = value;
    }

    public boolean isSetSerialNo()
    {
        return this.serialNo != null;
    }

    // Nothing is ever put into this map, so getElementId always returns null for this type.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Held by each instance. Nothing in this class puts a key in it, but cloneType copies whatever
    // it holds into the target.
    @javax.xml.bind.annotation.XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    // Holds this object's info map and comments. cloneType copies it into the target's own binding
    // and does not share it.
    @javax.xml.bind.annotation.XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // No field has a default, so this method and cleanDefault do nothing.
    public void fillDefault()
            throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Indents with one tab per level. A null value gives the self-closing form, but every caller
    // in this class checks isSet first, so that form is not reached here.
    private void writeElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out)
    {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // Writes to System.err under the root tag CertType at depth zero.
    public void strip()
    {
        strip(System.err);
    }

    public void strip(String elementName, int tabs)
    {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out)
    {
        strip("CertType", 0, out);
    }

    public String strip2()
    {
        // The PrintStream flushes on each println, and the explicit flush below runs before the
        // buffer is read.
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("CertType", 0, out);
        out.flush();
        return bout.toString();
    }
    // Writes the opening and closing tags with each set field between them.
    public void strip(String elementName, int tabs, PrintStream out) {
        // tabs++ passes the old depth to the opening tag and leaves the children one level deeper.
        // For example, tabs 0 prints the opening tag with no tab, each field with one tab, and the
        // closing tag again with none.
        beginElement(tabs++, elementName, null, out);
        if (isSetAlias()) {
            writeElement(tabs, "alias", this.alias, out);
        }
        if (isSetSubjectDN()) {
            writeElement(tabs, "subjectDN", this.subjectDN, out);
        }
        if (isSetSKI()) {
            writeElement(tabs, "SKI", this.ski, out);
        }
        if (isSetIssuer()) {
            writeElement(tabs, "issuer", this.issuer, out);
        }
        if (isSetSerialNo()) {
            writeElement(tabs, "serialNo", this.serialNo, out);
        }
        endElement(tabs - 1, elementName, null, out);
    }

    public CertType cloneCertType()
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        CertType instance = null;

        // Only an exact class match uses createCertType. Any subclass takes the reflective path,
        // so that the copy keeps the subclass type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.CertType")) {
            instance = objFact.createCertType();
        } else {
            // A subclass name is split at "$", and each segment drops its last four characters
            // before the segments are joined. Reflective failures are rethrown as
            // RuntimeException.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // The first token still carries the "create" prefix, so it loses four characters too.
            // For example, "createCertTypeType$ExtType" splits into "createCertTypeType" and
            // "ExtType", which trim to "createCertType" and "Ext", giving "createCertTypeExt".
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName = methodName + token.substring(0, token.length() - 4);
            }
            try {
                // getMethod finds only public methods with no parameters, inherited ones included.
                // A missing method ends as a RuntimeException that wraps NoSuchMethodException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (CertType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The freshly created instance is passed on to be filled, so the caller gets a new object,
        // never this one.
        return cloneType(instance);
    }

    public Object cloneType()
            throws JAXBException
    {
        return cloneCertType();
    }


    // alias, subjectDN, SKI, issuer and serialNo are copied along with the default-fill markers
    // and binding state.
    public CertType cloneType(CertType instance)
            throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();

        // Each field is assigned without an isSet check, so a null here clears the target's value.
        // The String references are shared, which is enough because strings are immutable.
        instance.alias = this.alias;
        instance.subjectDN = this.subjectDN;
        instance.ski = this.ski;
        instance.issuer = this.issuer;
        instance.serialNo = this.serialNo;
        // putAll adds and overwrites keys but removes none, so markers the target already holds
        // stay.
        instance._defaultFillMap.putAll(this._defaultFillMap);

        // The copy runs from this binding into the target's binding, so the order of the two
        // objects matters.
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Expects a name already converted by JavaNamer and reads the static map shared by all
    // instances.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Fixed root name; the argument is ignored.
    public String getRootName(String dummy) {
        return "cert-user-map";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Passes this object along so the binding can build the DOM element from this instance.
    public Element createElement(Document doc, String tagName, HashMap bindingMap)
    {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
