/*
 * Maps the mail-entryType XML element to a Java object holding a required export name and an
 * ordered list of MailPropertyType children. JAXB writes the two annotated fields directly.
 * fillDefault, cleanDefault, strip and the clone methods each walk the child list in order and
 * hand every element to the matching method on MailPropertyType. Cloning builds an empty instance
 * through ObjectFactory, then copies fields into it and deep-copies each child. A class-wide
 * element-ID table and a per-instance JeusBinding back the JeusBindingInterface methods.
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
 * <p>Java class for mail-entryType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained     within this class.
 *
 * <pre>
 * &lt;complexType name="mail-entryType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="export-name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 *         &lt;element name="mail-property" type="mail-propertyType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mail-entryType", propOrder = {
    "exportName",
    "mailProperty"
})
public class MailEntryType implements Serializable, JeusBindingInterface {

    // Required by the schema, yet null until set or unmarshalled. On reading, the collapsed-string
    // adapter trims the token and reduces inner whitespace runs to single spaces.
    @XmlElement(name = "export-name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String exportName;
    @XmlElement(name = "mail-property")
    protected List<MailPropertyType> mailProperty;

    /**
     * Gets the value of the exportName property.
     *
     */
    public String getExportName() {
        return exportName;
    }

    /**
     * Sets the value of the exportName property.
     */
    public void setExportName(String value) {
        this.exportName = value;
    }

    /**
     * Returns if the value of the exportName property is set
     */
    public boolean isSetExportName() {
        return (this.exportName != null);
    }

    /**
     * Gets the value of the mailProperty property.
     *
     */
    public List<MailPropertyType> getMailProperty() {
        // Lazy creation hands callers the live list to add to. After this call the field is
        // non-null, but isSetMailProperty stays false while the list is empty.
        if (mailProperty == null) {
            mailProperty = new ArrayList<MailPropertyType>();
        }
        return this.mailProperty;
    }

    /**
     * Returns if the value of the mailProperty property is set
     */
    public boolean isSetMailProperty() {
        // Null and empty count alike as unset, so fillDefault, cleanDefault, strip and cloneType
        // skip both cases.
        return (this.mailProperty != null) &&
               !(this.mailProperty.isEmpty());
    }

    public void unsetMailProperty() {
        this.mailProperty = null;
    }

    // One table for all instances, filled once by the static block. Keys are capitalized property
    // names, and values are the ID strings that getElementId returns.
    private static HashMap _elementIdMap = new HashMap();
    // Within this class it is only read by cloneType, which copies its entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    // getInfoMap, getComments, createElement and cloneType delegate to this per-instance helper.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    static {
        _elementIdMap.put("ExportName","735");
        _elementIdMap.put("MailProperty","736");
    }

    /**
     * Fills default values into the mail-property child elements.
     *
     */
    public void fillDefault()
        throws JAXBException
    {
        // Only the children take defaults; the export name is left as is.
        if (isSetMailProperty()) {
            java.util.List list;
            list = getMailProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailPropertyType type = ((MailPropertyType)iter.next());
                type.fillDefault();
            }
        }
    }

    /**
     * Cleans default values out of the mail-property child elements.
     */	
    public void cleanDefault()
    {
        if (isSetMailProperty()) {
            java.util.List list;
            list = getMailProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailPropertyType type = ((MailPropertyType)iter.next());
                type.cleanDefault();
            }
        }
    }

    // Indents by tabs, then prints one leaf element. A null value gives a self-closing tag,
    // although callers here always pass a string.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++)
            out.print("\t");
        if (value == null)
            out.println("<"+ name + "/>");
        else
            out.println("<"+ name + ">" + value + "</" + name + ">");
    }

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
        strip("mail-entryType", 0, out);
    }

    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // Auto-flush and the flush below put every line in the buffer before toString decodes it
        // with the platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("mail-entryType", 0, out);
        out.flush();
        return bout.toString(); 
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment prints the opening tag at the caller's indent and leaves tabs one
        // deeper for the content; the pre-decrement restores it for the closing tag. With tabs 0,
        // "<mail-entryType>" and its closing tag are unindented, and each child line starts with
        // one tab.
        beginElement(tabs++, elementName, null, out);
        // About element export-name
        if (isSetExportName()) {
            writeElement(tabs, "export-name", "" + getExportName(), out);        }
        // About element mail-property
        if (isSetMailProperty()) {
            java.util.List list;
            list = getMailProperty();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                MailPropertyType type = ((MailPropertyType)iter.next());
                // Each child prints under the name "mail-property", not its own default root name,
                // at the deeper indent.
                type.strip("mail-property", tabs, out);
            }
        }
        endElement(--tabs, elementName, null, out);
    }

    public MailEntryType cloneMailEntryType() throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        MailEntryType instance = null;

        // Only an exact match on this class name takes the direct factory call; any subclass goes
        // the reflective way.
        if ( this.getClass().getName().equals("jeus.xml.binding.jeusDD.MailEntryType")) {
            instance = objFact.createMailEntryType();
        } else {
            // Subclasses are created through the matching ObjectFactory method found by name
            String methodName = "create" + this.getClass().getName().substring( "jeus.xml.binding.jeusDD.".length());
            // Splits the name at '$' and drops the last four characters of each part. For a nested
            // subclass jeus.xml.binding.jeusDD.MailEntryType$ExtraType, the parts
            // "createMailEntryType" and "ExtraType" become "createMailEntry" and "Extra", giving
            // "createMailEntryExtra". A part shorter than four characters makes substring throw.
            StringTokenizer stk = new StringTokenizer( methodName, "$");
            methodName = "";
            while ( stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring( 0, token.length() - 4);
            }

            try {
                // The factory must have a public no-argument method of that name. A missing
                // method, a failing call, or a result that is not a MailEntryType ends in a
                // RuntimeException wrapping the cause.
                Method createMethod = objFact.getClass().getMethod( methodName);
                instance = (MailEntryType)createMethod.invoke( objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return this.cloneType( instance);
    }


    public Object cloneType() throws JAXBException{
        return cloneMailEntryType();
    }

    public MailEntryType cloneType(MailEntryType instance) throws JAXBException{
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll( _defaultFillMap);

        if (isSetExportName()) {
            instance.setExportName(getExportName());
        }
        if (isSetMailProperty()) {
            List srcMailPropertyList =  this.getMailProperty();
            // The target's list is created on demand, and the clones are appended after any
            // children it already holds. Each is a fresh copy from cloneMailPropertyType, so
            // source and clone share no MailPropertyType objects.
            List destMailPropertyList = instance.getMailProperty();
            Iterator srcMailPropertyIterator = srcMailPropertyList.iterator();
            while (srcMailPropertyIterator.hasNext()) {
                MailPropertyType type = ((MailPropertyType)srcMailPropertyIterator.next());
                destMailPropertyList.add( type.cloneMailPropertyType());
            }
        }
        // Binding state goes last, through this object's JeusBinding with the target's binding as
        // argument.
        __jeusBinding.cloneType( instance.getJeusBinding());

        return instance;
    }

    /* Jeus Binding Interface */
    //--------------------------------------------

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    public String getRootName( String dummy) {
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
        // The XML name goes through JavaNamer.convert first so it can match keys such as
        // "ExportName". With no matching key, HashMap.get returns null.
        return _getElementId( JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement( doc, tagName, bindingMap, this);
    }
}
