/*
 * Maps the mail-sourceType XML element, an unbounded sequence of mail-entry elements, to a Java
 * object whose only content is a list of MailEntryType. It sits at the top of the mail tree:
 * fillDefault, cleanDefault, strip and cloning each loop over the entries and call the same
 * operation on each, which in turn reaches every MailPropertyType. The list is created lazily and
 * counts as unset while empty. An element-ID table and a JeusBinding helper serve the
 * JeusBindingInterface methods.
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

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for mail-sourceType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained     within this class.
 *
 * <pre>
 * &lt;complexType name="mail-sourceType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="mail-entry" type="mail-entryType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mail-sourceType", propOrder = {
    "mailEntry"
})
public class MailSourceType implements Serializable, JeusBindingInterface {

    // Null until JAXB fills it or getMailEntry is first called. Entries keep document order.
    @XmlElement(name = "mail-entry")
    protected List<MailEntryType> mailEntry;

    /**
     * Gets the value of the mailEntry property.
     *
     */
    public List<MailEntryType> getMailEntry() {
        // Returns the live list, creating it on first use, so code adds entries by calling
        // getMailEntry().add(...).
        if (mailEntry == null) {
            mailEntry = new ArrayList<MailEntryType>();
        }
        return this.mailEntry;
    }

    /**
     * Returns if the value of the mailEntry property is set
     */
    public boolean isSetMailEntry() {
        // True only with at least one entry; a created but empty list still reads as unset.
        return (this.mailEntry != null) &&
               !(this.mailEntry.isEmpty());
    }

    // Setting null discards every entry; the next getMailEntry starts from an empty list.
    public void unsetMailEntry() {
        this.mailEntry = null;
    }

    // Class-wide and populated once in the static block with the single "MailEntry" key.
    private static HashMap _elementIdMap = new HashMap();
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("MailEntry","734");
    }

    /**
     * Fills default values into the mail-entry child elements.
     *
     */
    public void fillDefault()
        throws JAXBException
    {
        // Each entry fills its own mail-property children. With no entries this returns at once.
        if (isSetMailEntry()) {
            java.util.List list;
            list = getMailEntry();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailEntryType type = ((MailEntryType)iter.next());
                type.fillDefault();
            }
        }
    }

    /**
     * Cleans default values out of the mail-entry child elements.
     */	
    public void cleanDefault()
    {
        // Same walk as fillDefault, calling cleanDefault on each entry.
        if (isSetMailEntry()) {
            java.util.List list;
            list = getMailEntry();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailEntryType type = ((MailEntryType)iter.next());
                type.cleanDefault();
            }
        }
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if (value == null)
            out.println("<"+ name + "/>");
        else
            out.println("<"+ name + ">" + value + "</" + name + ">");
    }

    // Indents and prints an opening tag; value is not used.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        out.println("</" + name + ">");
    }

    /**
     * Prints the set elements as XML to System.err.
     *
     */
    public void strip() {
        strip(System.err);
    }
    /**
     * Prints the set elements as XML to System.err.
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    public void strip(PrintStream out) {
        strip("mail-sourceType", 0, out);
    }

    // Collects the strip output in memory and returns it decoded with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("mail-sourceType", 0, out);
        out.flush();
        return bout.toString(); 
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The opening tag uses the caller's indent; tabs then grows by one for the entries and
        // shrinks back for the closing tag. With tabs 0 and two entries, each "<mail-entry>" line
        // has one tab and its children two.
        beginElement(tabs++, elementName, null, out);
        // About element mail-entry
        if (isSetMailEntry()) {
            java.util.List list;
            list = getMailEntry();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailEntryType type = ((MailEntryType)iter.next());
                // Each entry is printed as "mail-entry", the element name the schema uses, and
                // handles its own nesting from the deeper indent.
                type.strip("mail-entry", tabs, out);
            }
        }
        endElement(--tabs, elementName, null, out);
    }

    public MailSourceType cloneMailSourceType() throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        MailSourceType instance = null;

        // A plain MailSourceType is made by createMailSourceType; any subclass is matched to a
        // factory method by name.
        if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.MailSourceType")) {
            instance = objFact.createMailSourceType();
        } else {
            // Subclasses are created through the matching ObjectFactory method found by name
            String methodName = "create" + this.getClass().getName().substring( "jeus.xml.binding.jeusDD.".length());
            // Each '$'-separated part loses its last four characters. For
            // jeus.xml.binding.jeusDD.MailSourceType$LocalType, "createMailSourceType" and
            // "LocalType" turn into "createMailSource" and "Local", so "createMailSourceLocal" is
            // looked up. A part under four characters long throws from substring.
            StringTokenizer stk = new StringTokenizer( methodName, "$");
            methodName = "";
            while ( stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring( 0, token.length() - 4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod( methodName);
                // Reflection errors and a wrong result type are rethrown as RuntimeException with
                // the original as cause.
                instance = (MailSourceType)createMethod.invoke( objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType( instance);
    }


    public Object cloneType() throws JAXBException{
        return cloneMailSourceType();
    }

    public MailSourceType cloneType(MailSourceType instance) throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        // Merges this object's default-fill entries into the target first.
        instance._defaultFillMap.putAll( _defaultFillMap);

        if (isSetMailEntry()) {
            List srcMailEntryList =  this.getMailEntry();
            // Creates the target list if needed. The copies are appended, so entries already in
            // the target stay in front of them.
            List destMailEntryList = instance.getMailEntry();
            Iterator srcMailEntryIterator = srcMailEntryList.iterator();
            while (srcMailEntryIterator.hasNext()) {
                MailEntryType type = ((MailEntryType)srcMailEntryIterator.next());
                // cloneMailEntryType copies the entry together with its mail properties, so the
                // new tree holds no entry object from the source.
                destMailEntryList.add( type.cloneMailEntryType());
            }
        }
        // The JeusBinding helper is given the target's helper after the entries are copied.
        __jeusBinding.cloneType( instance.getJeusBinding());

        return instance;
    }

    /* Jeus Binding Interface */
    //--------------------------------------------

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    public String getRootName( String dummy) {
        // The parameter is ignored; the root name is constant.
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
        // The XML name passes through JavaNamer.convert before the lookup. Only a result equal to
        // "MailEntry" finds an ID; anything else gives null.
        return _getElementId( JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement( doc, tagName, bindingMap, this);
    }
}
