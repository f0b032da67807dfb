/*
 * Holds an SMTP host, sender, to, cc and bcc addresses and a send-for-all-messages flag as a
 * JAXB-bound type, alongside the name, level, encoding and filter class inherited from
 * CommonHandlerType. fillDefault writes defaults into an unset level and flag and records each one
 * in _defaultFillMap, and cleanDefault later clears only the recorded fields, so the two are
 * called as a pair. strip renders the set fields as tab-indented XML text, to a stream or, through
 * strip2, to a string. cloneSmtpHandlerType gets a fresh instance from ObjectFactory, by
 * reflection for subclasses, and cloneType copies the set fields and the fill record into it and
 * hands the clone's JeusBinding to this object's binding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "smtp-handlerType", propOrder = {
    "smtpHostAddress",
    "fromAddress",
    "toAddress",
    "ccAddress",
    "bccAddress",
    "sendForAllMessages"
})
public class SmtpHandlerType
    extends CommonHandlerType
    implements Serializable
{

    // The three address elements marked required=true are declared mandatory in the schema;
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
    @XmlElement(name = "bcc-address")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String bccAddress;
    // Boxed so that null can mean absent, which isSetSendForAllMessages and fillDefault rely on;
    // JAXB applies defaultValue only when the element is present but empty.
    @XmlElement(name = "send-for-all-messages", defaultValue = "false")
    protected Boolean sendForAllMessages;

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

    public Boolean isSendForAllMessages() {
        return sendForAllMessages;
    }

    public void setSendForAllMessages(Boolean value) {
        this.sendForAllMessages = value;
    }

    public boolean isSetSendForAllMessages() {
        return (this.sendForAllMessages!= null);
    }

    // SRC_BEGIN_JEUSBIND
    private static final List levelEnumeration;

    static {
        // Names of the accepted level values in fixed order, built once when the class loads and
        // shared by all instances.
        levelEnumeration = new ArrayList();
        levelEnumeration.add(new String("FATAL"));
        levelEnumeration.add(new String("NOTICE"));
        levelEnumeration.add(new String("INFORMATION"));
        levelEnumeration.add(new String("DEBUG"));
        levelEnumeration.add(new String("SEVERE"));
        levelEnumeration.add(new String("WARNING"));
        levelEnumeration.add(new String("INFO"));
        levelEnumeration.add(new String("CONFIG"));
        levelEnumeration.add(new String("FINE"));
        levelEnumeration.add(new String("FINER"));
        levelEnumeration.add(new String("FINEST"));
        levelEnumeration.add(new String("ALL"));
    }

    // Used by fillDefault when no level is set; the value is resolved through
    // LoggingLevelType.fromValue on each call.
    public LoggingLevelType getDefaultLevel() {
        return LoggingLevelType.fromValue("FINEST");
    }

    // Returns the static list itself, not a copy, so a change made through it is seen by every
    // instance.
    public List getLevelEnumeration() {
        return levelEnumeration;
    }

    // Primitive false, boxed to a Boolean when fillDefault passes it to setSendForAllMessages.
    public boolean getDefaultSendForAllMessages() {
        return false;
    }

    // Records which fields fillDefault filled, keyed by XML element name with Boolean.TRUE as
    // marker; kept out of XML binding and copied into clones by cloneType.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Only unset fields get a default, so values read from XML are kept: a handler with no level
    // gets FINEST and the key level is recorded, while an explicit WARNING is left alone and
    // unrecorded.
    public void fillDefault()
        throws JAXBException
    {
        if (!isSetLevel()) {
            setLevel(getDefaultLevel());
            _defaultFillMap.put("level", Boolean.TRUE);
        }
        if (!isSetSendForAllMessages()) {
            setSendForAllMessages(getDefaultSendForAllMessages());
            _defaultFillMap.put("send-for-all-messages", Boolean.TRUE);
        }
    }

    public void cleanDefault() {
        // The key shows the value came from fillDefault and isSet skips a field already null. Only
        // the key is recorded, not the value, so a value set after fillDefault on a recorded field
        // is cleared as well.
        if (((_defaultFillMap.get("level")!= null)&&isSetLevel())) {
            setLevel(null);
            _defaultFillMap.remove("level");
        }
        if (((_defaultFillMap.get("send-for-all-messages")!= null)&&isSetSendForAllMessages())) {
            setSendForAllMessages(null);
            _defaultFillMap.remove("send-for-all-messages");
        }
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
        strip("smtp-handlerType", 0, out);
    }

    // Renders the same text into memory and returns it, decoded with the platform default charset
    // by ByteArrayOutputStream.toString.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("smtp-handlerType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment opens the element at the caller's depth and writes children one tab
        // deeper; with tabs 0 the opening tag has no indent, each child one tab, and endElement at
        // tabs - 1 closes at no indent again.
        beginElement(tabs++, elementName, null, out);
        if (isSetName()) {
            writeElement(tabs, "name", ("")+ getName(), out);
        }
        if (isSetLevel()) {
            writeElement(tabs, "level", ("")+ getLevel(), out);
        }
        if (isSetEncoding()) {
            writeElement(tabs, "encoding", ("")+ getEncoding(), out);
        }
        if (isSetFilterClass()) {
            writeElement(tabs, "filter-class", ("")+ getFilterClass(), out);
        }
        // Only set fields are written; the Boolean flag prints as true or false.
        if (isSetSendForAllMessages()) {
            writeElement(tabs, "send-for-all-messages", ("")+ isSendForAllMessages(), out);
        }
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
    // caller's runtime type when such a method exists.
    public SmtpHandlerType cloneSmtpHandlerType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SmtpHandlerType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SmtpHandlerType")) {
            instance = objFact.createSmtpHandlerType();
        } else {
            // derive the factory method name from the subclass name
            String methodName = (("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()))+"");
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each $-separated segment loses its last four characters:
                // jeus.xml.binding.jeusDD.FooType$BarType gives the tokens createFooType and
                // BarType, then createFoo plus Bar, so createFooBar.
                methodName = ((methodName+ token.substring(0, (token.length()- 4)))+"");
            }
            try {
                // A missing method, a failing factory call or a result that is not a
                // SmtpHandlerType all surface as a RuntimeException wrapping the cause.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SmtpHandlerType)(java.lang.Object) SmtpHandlerType.class.cast(createMethod.invoke(objFact)));
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneSmtpHandlerType();
    }

    // Fills a caller-supplied instance and returns that same object; unset fields are skipped, so
    // whatever the target already holds there stays.
    public SmtpHandlerType cloneType(SmtpHandlerType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the fill record lets cleanDefault on the clone clear the same defaults as on the
        // original.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetName()) {
            instance.setName(getName());
        }
        if (isSetLevel()) {
            instance.setLevel(getLevel());
        }
        if (isSetEncoding()) {
            instance.setEncoding(getEncoding());
        }
        if (isSetFilterClass()) {
            instance.setFilterClass(getFilterClass());
        }
        if (isSetSendForAllMessages()) {
            instance.setSendForAllMessages(isSendForAllMessages());
        }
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
        _elementIdMap.put("Name", "51");
        _elementIdMap.put("Level", "52");
        _elementIdMap.put("Encoding", "53");
        _elementIdMap.put("FilterClass", "54");
        _elementIdMap.put("SmtpHostAddress", "55");
        _elementIdMap.put("FromAddress", "56");
        _elementIdMap.put("ToAddress", "57");
        _elementIdMap.put("CcAddress", "58");
        _elementIdMap.put("BccAddress", "59");
        _elementIdMap.put("SendForAllMessages", "60");
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; the same root name is returned for any input.
    public String getRootName(String dummy) {
        return "jeus-system";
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
    // the key form above, such as SmtpHostAddress.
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
