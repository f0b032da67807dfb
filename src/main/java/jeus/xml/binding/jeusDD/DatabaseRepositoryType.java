/*
 * JAXB-bound holder for a database repository setting: a whitespace-collapsed data source export
 * name and a nested driver configuration. Each property counts as set when it is non-null, and
 * that check decides what is filled, cleaned, printed and copied. Default filling and cleaning are
 * passed down to the nested driver config. strip writes the object as indented XML-like text.
 * Cloning builds an instance through ObjectFactory and deep-copies into it, and a JeusBinding
 * helper owned by each instance supplies the info map, the comments and DOM element creation.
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

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * FIELD access binds the fields directly, and propOrder makes datasource-export-name come before
 * dbdriver-config when marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "database-repositoryType", propOrder = {
    "datasourceExportName",
    "dbdriverConfig"
})
public class DatabaseRepositoryType
    implements Serializable, JeusBindingInterface
{

    // The collapsed-string adapter trims the value and reduces inner whitespace runs to single
    // spaces, matching the schema token type.
    @XmlElement(name = "datasource-export-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String datasourceExportName;
    @XmlElement(name = "dbdriver-config")
    protected DbdriverConfigType dbdriverConfig;

    public DatabaseRepositoryType() {

    }

    /**
     * 
     * Data Source to use.
     * 
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDatasourceExportName() {
        return datasourceExportName;
    }

    /**
     * Sets the value of the datasourceExportName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDatasourceExportName(String value) {
        this.datasourceExportName = value;
    }

    /**
     * isSet method for datasourceExportName property.
     * 
     * @return
     *     true if property was set or false otherwise
     */
    public boolean isSetDatasourceExportName() {
        return(this.datasourceExportName!= null);
    }

    /**
     * 
     * The following elements are based on com.tmax.jdbc.dbconfig.DBDriverConfig
     * 
     * 
     * @return
     *     possible object is
     *     {@link DbdriverConfigType }
     *     
     */
    public DbdriverConfigType getDbdriverConfig() {
        return dbdriverConfig;
    }

    /**
     * Sets the value of the dbdriverConfig property.
     * 
     * @param value
     *     allowed object is
     *     {@link DbdriverConfigType }
     *     
     */
    public void setDbdriverConfig(DbdriverConfigType value) {
        this.dbdriverConfig = value;
    }

    /**
     * isSet method for dbdriverConfig property.
     * 
     * @return
     *     true if property was set or false otherwise
     */
    public boolean isSetDbdriverConfig() {
        return(this.dbdriverConfig!= null);
    }

    // This map is static, so all instances share it. It maps property names in Java form to
    // element id strings, and getElementId reads it after converting an element name with
    // JavaNamer.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("DatasourceExportName", "566");
        _elementIdMap.put("DbdriverConfig", "567");
    }

    // Marks which children were filled by defaults, keyed by element name. It is transient, so it
    // is never marshalled. cloneType copies it into the clone, and cleanDefault reads its
    // "dbdriver-config" key.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    public void fillDefault()
        throws JAXBException
    {
        // Only the nested config gets defaults, and nothing is filled when it is null.
        if (this.isSetDbdriverConfig()) {
            getDbdriverConfig().fillDefault();
        }
    }

    public void cleanDefault() {
        // A config marked as default-filled is dropped whole and its marker removed. Otherwise
        // only the defaults inside the nested config are cleaned.
        if ((_defaultFillMap.get("dbdriver-config")!= null)&&this.isSetDbdriverConfig()) {
            setDbdriverConfig(null);
            _defaultFillMap.remove("dbdriver-config");
        } else {
            if (this.isSetDbdriverConfig()) {
                getDbdriverConfig().cleanDefault();
            }
        }
    }

    // Each tab level adds one tab character. A null value prints a self-closing tag, and any other
    // value is printed as it is between the open and close tags.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); (i) ++) {
            out.print("	");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); (i) ++) {
            out.print("	");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); (i) ++) {
            out.print("	");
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
        strip("database-repositoryType", 0, out);
    }

    // Builds the same text as strip(PrintStream) and returns it as a String, using the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("database-repositoryType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        // Post-increment opens the element at the caller's level and puts the children one level
        // deeper. With tabs 0, the tag opens at 0, the children sit at 1, and the closing tag
        // returns to 0 through tabs - 1.
        beginElement(((tabs)++), elementName, null, out);
        if (this.isSetDatasourceExportName()) {
            writeElement(tabs, "datasource-export-name", ("" + getDatasourceExportName()), out);
        }
        if (this.isSetDbdriverConfig()) {
            // The nested config prints itself under the "dbdriver-config" name at the children's
            // indent.
            getDbdriverConfig().strip("dbdriver-config", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    public DatabaseRepositoryType cloneDatabaseRepositoryType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DatabaseRepositoryType instance = null;
        // An exact class-name match uses the direct factory method. Any subclass instead has its
        // factory method found by reflection.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DatabaseRepositoryType")) {
            instance = objFact.createDatabaseRepositoryType();
        } else {
            // Derive the factory method name from the nested class name, dropping each "Type" suffix
            String methodName = ("create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // For a class named DatabaseRepositoryType$FooType, the tokens
            // "createDatabaseRepositoryType" and "FooType" become "createDatabaseRepository" +
            // "Foo". A token shorter than four characters makes substring throw.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()-4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((DatabaseRepositoryType) createMethod.invoke(objFact));
            } catch (Exception e) {
                // Lookup and invoke failures, including a missing method or a wrong return type,
                // come out unchecked.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneDatabaseRepositoryType();
    }

    public DatabaseRepositoryType cloneType(DatabaseRepositoryType instance)
        throws JAXBException
    {
        new ObjectFactory();
        // Copying the default markers lets cleanDefault on the clone remove the same defaults as
        // on the source.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetDatasourceExportName()) {
            instance.setDatasourceExportName(this.getDatasourceExportName());
        }
        if (this.isSetDbdriverConfig()) {
            // The driver config is deep-copied, while the export name String is shared because
            // strings are immutable.
            instance.setDbdriverConfig(this.getDbdriverConfig().cloneDbdriverConfigType());
        }
        // Copies this object's binding state into the clone's own JeusBinding helper.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored, and the root is always "jeus-system".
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

    public String getElementId(String elementName) {
        // An element name with no matching id gives null.
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
