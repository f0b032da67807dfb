/*
 * Holds an SMTP host, a sender address and to, cc and bcc addresses as a JAXB-bound type with no
 * defaults of its own. Each field counts as set when non-null, and that test decides what strip
 * prints and what cloneType copies. strip renders the set fields as tab-indented XML text to a
 * stream or, through strip2, to a string. cloneSmtpSenderType obtains a new instance from
 * ObjectFactory, by reflection when called on a subclass, and cloneType fills it from this one.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smtp-senderType", propOrder = {
    "smtpHostAddress",
    "fromAddress",
    "toAddress",
    "ccAddress",
    "bccAddress"
})
public class SmtpSenderType
    implements Serializable, JeusBindingInterface
{

    // The three elements with required=true are declared mandatory in the schema;
    // CollapsedStringAdapter trims the text and collapses inner whitespace runs to one space, as
    // the XML token type does.
    @XmlElement(name = "smtp-host-address", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String smtpHostAddress;
    @XmlElement(name = "from-address", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String fromAddress;
    @XmlElement(name = "to-address", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String toAddress;
    @XmlElement(name = "cc-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String ccAddress;
    // Optional like ccAddress; null means the element is absent and is neither printed nor copied.
    @XmlElement(name = "bcc-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String bccAddress;

    public String getSmtpHostAddress() {
        return smtpHostAddress;
    }

    public void setSmtpHostAddress(String value) {
        this.smtpHostAddress = value;
    }

    public boolean isSetSmtpHostAddress() {
        return (this.smtpHostAddress!= null);
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String value) {
        this.fromAddress = value;
    }

    public boolean isSetFromAddress() {
        return (this.fromAddress!= null);
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String value) {
        this.toAddress = value;
    }

    public boolean isSetToAddress() {
        return (this.toAddress!= null);
    }

    public String getCcAddress() {
        return ccAddress;
    }

    public void setCcAddress(String value) {
        this.ccAddress = value;
    }

    public boolean isSetCcAddress() {
        return (this.ccAddress!= null);
    }

    public String getBccAddress() {
        return bccAddress;
    }

    public void setBccAddress(String value) {
        this.bccAddress = value;
    }

    public boolean isSetBccAddress() {
        return (this.bccAddress!= null);
    }

    // SRC_BEGIN_JEUSBIND
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // No field here has a default, so both methods do nothing and this class never writes to
    // _defaultFillMap; cloneType still copies the map into clones.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Writes one indented line with the value as given; a null value yields a self-closing tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    // The value parameter is ignored here and in endElement; only the name and depth shape the
    // line.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // The overloads without a stream print to System.err, and those without a name use the type
    // name at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("smtp-senderType", 0, out);
    }

    // Renders the same text into memory and returns it, decoded with the platform default charset
    // by ByteArrayOutputStream.toString.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("smtp-senderType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment opens the element at the caller's depth and writes children one tab
        // deeper; endElement at tabs - 1 closes at the opening depth, so with tabs 2 the tags sit
        // at two tabs and children at three.
        beginElement(tabs++, elementName, null, out);
        if (isSetSmtpHostAddress()) {
            writeElement(tabs, "smtp-host-address", ("")+ getSmtpHostAddress(), out);
        }
        if (isSetFromAddress()) {
            writeElement(tabs, "from-address", ("")+ getFromAddress(), out);
        }
        if (isSetToAddress()) {
            writeElement(tabs, "to-address", ("")+ getToAddress(), out);
        }
        if (isSetCcAddress()) {
            writeElement(tabs, "cc-address", ("")+ getCcAddress(), out);
        }
        if (isSetBccAddress()) {
            writeElement(tabs, "bcc-address", ("")+ getBccAddress(), out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // A base instance comes straight from ObjectFactory; for a subclass, the public no-argument
    // ObjectFactory method named after the runtime class is called, so the clone keeps the
    // caller's runtime type.
    public SmtpSenderType cloneSmtpSenderType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SmtpSenderType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SmtpSenderType")) {
            instance = objFact.createSmtpSenderType();
        } else {
            // derive the factory method name from the subclass name
            String methodName = (("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()))+"");
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each $-separated segment loses its last four characters:
                // jeus.xml.binding.jeusDD.FooType$BarType gives createFooType and BarType, then
                // createFoo plus Bar, so createFooBar.
                methodName = ((methodName+ token.substring(0, (token.length()- 4)))+"");
            }
            try {
                // A missing method, a failing factory call or a result that is not a
                // SmtpSenderType all surface as a RuntimeException wrapping the cause.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SmtpSenderType)(java.lang.Object) SmtpSenderType.class.cast(createMethod.invoke(objFact)));
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSmtpSenderType();
    }

    // Fills a caller-supplied instance and returns that same object; unset fields are skipped, so
    // whatever the target already holds there stays.
    public SmtpSenderType cloneType(SmtpSenderType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetSmtpHostAddress()) {
            instance.setSmtpHostAddress(getSmtpHostAddress());
        }
        if (isSetFromAddress()) {
            instance.setFromAddress(getFromAddress());
        }
        if (isSetToAddress()) {
            instance.setToAddress(getToAddress());
        }
        if (isSetCcAddress()) {
            instance.setCcAddress(getCcAddress());
        }
        if (isSetBccAddress()) {
            instance.setBccAddress(getBccAddress());
        }
        // This object's binding is given the clone's own JeusBinding, created when the clone was
        // constructed.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Maps bean-style element names to fixed ID strings; a name not in the map yields null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("SmtpHostAddress", "8");
        _elementIdMap.put("FromAddress", "9");
        _elementIdMap.put("ToAddress", "10");
        _elementIdMap.put("CcAddress", "11");
        _elementIdMap.put("BccAddress", "12");
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; the same root name is returned for any input.
    public String getRootName(String dummy) {
        return "ejb-engine";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The name is passed through JavaNamer.convert with true first; a match needs the result in
    // the key form above, such as FromAddress.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates DOM element building to the binding helper, passing this object as the source of
    // the values.
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
    // SRC_END_JEUSBIND
}
