package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * <p>Java class for config-fileType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="config-fileType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *         &lt;element name="filepath" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "config-fileType", propOrder = {
    "filename",
    "filepath"
})
public class ConfigFileType implements Serializable,JeusBindingInterface
{
    
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String filename;
    
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String filepath;


    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Returns true if the filename property is set. 
     * 
     * @return
     *     true if filename is set. Otherwise false is returned.
     */
    public boolean isSetFilename() {
        return (this.filename!= null);
    }
    

    /**
     * Gets the value of the filepath property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFilepath() {
        return filepath;
    }

    /**
     * Sets the value of the filepath property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFilepath(String value) {
        this.filepath = value;
    }

    /**
     * Returns true if the filepath property is set. 
     * 
     * @return
     *     true if filepath is set. Otherwise false is returned.
     */
    public boolean isSetFilepath() {
        return (this.filepath!= null);
    }
    

    // This map is shared by all instances and filled once by the static block. Its keys are
    // capitalised property names.
    private static HashMap _elementIdMap = new HashMap();
    // Marks the properties that fillDefault filled in. It is transient, so it never appears in
    // marshalled XML. This type has no defaults, so entries arrive only through cloneType.
    @XmlTransient    
    HashMap _defaultFillMap = new HashMap(); 
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();


    /**
     * This type has no default values to set.
     */
    public void fillDefault()
    throws JAXBException
    {
    }

    /**
     * This type has no default values to clean.
     */
    public void cleanDefault()
    {
    }


    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        // A null value prints a self-closing tag. strip always passes text built with "" + x,
        // which is never null.
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }


    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }


    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {

        for (int i=0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("</" + name + ">");
    }


    /**
     * Print to standard error the properties in ConfigFile that are set.
     * There is no particular formatting imposed on the output.
     */
    public void strip() {
        strip(System.err);
    }


    /**
     * Print to standard error the properties of ConfigFile with the element
     * name and the number of tab spaces specified.
     * There is no particular formatting imposed on the output.
     * 
     * @param  elementName     
     *           name of the element
     * @param  tabs
     *           number of tab spaces to output
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    /**
     * Print to the given output stream the properties in ConfigFile that are set.
     * There is no particular formatting imposed on the output.
     * 
     * @param  out
     *           output stream
     */
    public void strip(java.io.PrintStream out) {
        strip("config-fileType", 0, out);
    }

    /**
     * Store the properties in ConfigFile that are set and return it as String.
     * There is no particular formatting imposed on the output.
     * 
     * @return
     *           String format of ConfigFileType
     */
    public String strip2() {
        // This builds the same output as strip(PrintStream), but in memory. The bytes are turned
        // back into text with the platform default charset.
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("config-fileType", 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * Print to the given output stream the properties of ConfigFile with the element
     * name and the number of tab spaces specified.
     * There is no particular formatting imposed on the output.
     * 
     * @param  elementName
     *           name of the element
     * @param  tabs
     *           number of tab spaces to output
     * @param  out
     *           output stream
     */
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment prints the opening tag at the given depth and indents children one
        // level deeper. The pre-decrement below restores the depth for the closing tag. With tabs
        // 0 the tags start at column 0 and each child line starts with one tab.
        beginElement(tabs++, elementName, null, out);
        if (isSetFilename()) {
            // Values are printed as their plain text, with no escaping of markup characters.
            writeElement(tabs, "filename", ("" + getFilename()), out);
        }
        if (isSetFilepath()) {
            writeElement(tabs, "filepath", ("" + getFilepath()), out);
        }
        endElement(--tabs, elementName, null, out);
    }


    /**
     * Returns a deep copy of this instance of ConfigFile. No data is shared between this new instance and the current instance. 
     * 
     * @return
     *     a deep copy of the current instanceof ConfigFile
     */
    public ConfigFileType cloneConfigFileType()
    throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ConfigFileType instance = null;
        // Only the exact class is built by the direct factory call. Any subclass takes the
        // reflective path, so the copy keeps the runtime type.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ConfigFileType")) 
            instance = objFact.createConfigFileType();
        else {
            // For a subclass, the factory method name is built from the runtime class name. The
            // package prefix is cut off, the rest is split at each '$', and each piece loses its
            // last four characters before the pieces are joined. A piece shorter than four
            // characters throws StringIndexOutOfBoundsException before the try block.
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName ="";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0,token.length()-4);
            }
            try {
                // The built name must match a public no-argument method on ObjectFactory. A failed
                // lookup, invocation or cast surfaces as an unchecked RuntimeException, not as
                // JAXBException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (ConfigFileType) createMethod.invoke(objFact);
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return   cloneType(instance);
    }


    public Object cloneType()
    throws JAXBException
    {
        return cloneConfigFileType();
    }
    public ConfigFileType cloneType(ConfigFileType instance)
    throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Default-fill marks are copied along with the values, so the copy carries the same record
        // of defaulted properties.
        instance._defaultFillMap.putAll(_defaultFillMap);        

        // Unset properties are skipped, so a value already present on the target instance is kept
        // rather than cleared.
        if (isSetFilename()) {
            instance.setFilename(getFilename());
        }
        if (isSetFilepath()) {
            instance.setFilepath(getFilepath());
        }

        // Binding state is copied from this object into the JeusBinding that the target instance
        // created for itself.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    
    // The argument is ignored, and every call returns the same root name.
    public String getRootName(String dummy) {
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

    public String getElementId(String elementName)
    {
        // The element name is converted before lookup. A name with no entry yields null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap)
    {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        _elementIdMap.put("Filename", "563");
        _elementIdMap.put("Filepath", "564");
    }

}
