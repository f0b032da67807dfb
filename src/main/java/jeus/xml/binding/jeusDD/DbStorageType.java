/*
 * Holds a JMS server's database storage settings as a JAXB-bound object whose getters, setters and
 * isSet checks treat null as absent. fillDefault writes 500 and true into an absent poll timeout
 * and wait switch and records each one it filled in _defaultFillMap, so cleanDefault can later
 * null exactly those values and recurse into the embedded part. If the two fields are not set in
 * between, calling fillDefault and then cleanDefault restores the earlier state. strip prints the
 * set fields as indented tag lines. cloneDbStorageType builds a new instance through ObjectFactory
 * and cloneType copies set values into it, while element ids, info maps, comments and DOM creation
 * go through a per-instance JeusBinding.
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
 * FIELD access makes JAXB read and write the fields directly, and propOrder fixes the child
 * element order when marshalling; strip uses its own, different order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "db-storageType", propOrder = {
    "dataSourceName",
    "embedded",
    "destinationTableName",
    "durableSubscriberTableName",
    "messageTableName",
    "userPropertyTableName",
    "durableMessageTableName",
    "xaTableName",
    "sqlPollTimeout",
    "waitSqlExecutor"
})
public class DbStorageType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims the token on unmarshal and collapses inner whitespace runs to
    // one space, so surrounding blanks in the XML never reach this field; each table-name field
    // below uses the same adapter.
    @XmlElement(name = "data-source-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String dataSourceName;
    // Nested element with its own defaults; fillDefault, cleanDefault, strip and cloneType recurse
    // into it only when it is non-null.
    protected EmbeddedType embedded;
    @XmlElement(name = "destination-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String destinationTableName;
    @XmlElement(name = "durable-subscriber-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String durableSubscriberTableName;
    @XmlElement(name = "message-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String messageTableName;
    @XmlElement(name = "user-property-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String userPropertyTableName;
    @XmlElement(name = "durable-message-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String durableMessageTableName;
    @XmlElement(name = "xa-table-name")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String xaTableName;
    // JAXB applies defaultValue only to an element that is present but empty, so an absent element
    // leaves this null until fillDefault sets 500.
    @XmlElement(name = "sql-poll-timeout", defaultValue = "500")
    protected Long sqlPollTimeout;
    // Same rule as the poll timeout: null after unmarshalling an absent element, true once
    // fillDefault runs.
    @XmlElement(name = "wait-sql-executor", defaultValue = "true")
    protected Boolean waitSqlExecutor;

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String value) {
        this.dataSourceName = value;
    }

    // Each isSet method is a plain null test, which strip, cloneType and the default handling use
    // to decide whether a field exists.
    public boolean isSetDataSourceName() {
        return (this.dataSourceName!= null);
    }

    public EmbeddedType getEmbedded() {
        return embedded;
    }

    public void setEmbedded(EmbeddedType value) {
        this.embedded = value;
    }

    public boolean isSetEmbedded() {
        return (this.embedded!= null);
    }

    public String getDestinationTableName() {
        return destinationTableName;
    }

    public void setDestinationTableName(String value) {
        this.destinationTableName = value;
    }

    public boolean isSetDestinationTableName() {
        return (this.destinationTableName!= null);
    }

    public String getDurableSubscriberTableName() {
        return durableSubscriberTableName;
    }

    public void setDurableSubscriberTableName(String value) {
        this.durableSubscriberTableName = value;
    }

    public boolean isSetDurableSubscriberTableName() {
        return (this.durableSubscriberTableName!= null);
    }

    public String getMessageTableName() {
        return messageTableName;
    }

    public void setMessageTableName(String value) {
        this.messageTableName = value;
    }

    public boolean isSetMessageTableName() {
        return (this.messageTableName!= null);
    }

    public String getUserPropertyTableName() {
        return userPropertyTableName;
    }

    public void setUserPropertyTableName(String value) {
        this.userPropertyTableName = value;
    }

    public boolean isSetUserPropertyTableName() {
        return (this.userPropertyTableName!= null);
    }

    public String getDurableMessageTableName() {
        return durableMessageTableName;
    }

    public void setDurableMessageTableName(String value) {
        this.durableMessageTableName = value;
    }

    public boolean isSetDurableMessageTableName() {
        return (this.durableMessageTableName!= null);
    }

    public String getXaTableName() {
        return xaTableName;
    }

    public void setXaTableName(String value) {
        this.xaTableName = value;
    }

    public boolean isSetXaTableName() {
        return (this.xaTableName!= null);
    }

    /**
     * 
     * Method getSqlPollTimeout
     * The default value is "500".
     */
    
    public Long getSqlPollTimeout() {
        return sqlPollTimeout;
    }

    public void setSqlPollTimeout(Long value) {
        this.sqlPollTimeout = value;
    }

    public boolean isSetSqlPollTimeout() {
        return (this.sqlPollTimeout!= null);
    }

    /**
     * 
     * Method isWaitSqlExecutor
     * A switch to turn off WaitSqlExecutor. The default value is "true".
     */
    
    public Boolean isWaitSqlExecutor() {
        return waitSqlExecutor;
    }

    public void setWaitSqlExecutor(Boolean value) {
        this.waitSqlExecutor = value;
    }

    public boolean isSetWaitSqlExecutor() {
        return (this.waitSqlExecutor!= null);
    }

    
    
    // Static, shared by every instance and filled once in the static block; keys are capitalized
    // property names and the id strings are returned unchanged by getElementId.
    static private HashMap _elementIdMap = new HashMap();
    
    // Records which elements fillDefault filled, keyed by XML element name with Boolean.TRUE;
    // package-private so cloneType can copy it onto another instance, and transient to JAXB so it
    // never reaches the XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    
    // Per-instance holder behind getInfoMap, getComments and createElement; XmlTransient keeps it
    // out of marshalled output.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {

        _elementIdMap.put("DataSourceName", "155");

        _elementIdMap.put("Embedded", "156");

        _elementIdMap.put("DestinationTableName", "158");

        _elementIdMap.put("DurableSubscriberTableName", "159");

        _elementIdMap.put("MessageTableName", "160");

        _elementIdMap.put("UserPropertyTableName", "161");

        _elementIdMap.put("DurableMessageTableName", "162");

        _elementIdMap.put("XaTableName", "163");

        _elementIdMap.put("SqlPollTimeout", "164");

        _elementIdMap.put("WaitSqlExecutor", "165");

        
    }

    
    // Matches the defaultValue on the sqlPollTimeout annotation; fillDefault boxes this long into
    // a Long.
    public long getDefaultSqlPollTimeout() {
        return 500 ;
    }

    
    public boolean getDefaultWaitSqlExecutor() {
        return true ;
    }

    
    public void fillDefault()
    throws
        JAXBException
    {
        // Only null fields are filled, so a value read from XML or set by a caller is kept and not
        // recorded in the map.
        if (!isSetSqlPollTimeout()) {
            setSqlPollTimeout(getDefaultSqlPollTimeout());
            _defaultFillMap.put("sql-poll-timeout", Boolean.TRUE);
        }
        if (!isSetWaitSqlExecutor()) {
            setWaitSqlExecutor(getDefaultWaitSqlExecutor());
            _defaultFillMap.put("wait-sql-executor", Boolean.TRUE);
        }
        // The embedded part is filled only if present; fillDefault never creates one.
        if (isSetEmbedded()) {
            getEmbedded().fillDefault();
        }
    }

    
    public void cleanDefault() {
        // The map entry alone is not enough, the field must still be non-null. A setter call after
        // fillDefault does not clear the entry, so such a value is also reset to null here.
        if (((_defaultFillMap.get("sql-poll-timeout")!= null)&&isSetSqlPollTimeout())) {
            setSqlPollTimeout(null);
            _defaultFillMap.remove("sql-poll-timeout");
        }
        if (((_defaultFillMap.get("wait-sql-executor")!= null)&&isSetWaitSqlExecutor())) {
            setWaitSqlExecutor(null);
            _defaultFillMap.remove("wait-sql-executor");
        }
        // If the map marks embedded as filled the whole object is dropped; otherwise its own
        // filled defaults are cleaned recursively.
        if (((_defaultFillMap.get("embedded")!= null)&&isSetEmbedded())) {
            setEmbedded(null);
            _defaultFillMap.remove("embedded");
        } else {
            if (isSetEmbedded()) {
                getEmbedded().cleanDefault();
            }
        }
    }

    
    // Prints tabs tab characters, then a self-closing tag for null or an open, value, close
    // sequence on one line; strip passes "" + value, which is never null, so it always takes the
    // second form.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        if (value == null) {
            out.println(("<"+name+"/>"));
        } else {
            out.println(((("<"+name)+">")+value)+(("</"+name)+">"));
        }
    }

    
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println((("<"+name)+">"));
    }

    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("	");
        }
        out.println((("</"+name)+">"));
    }

    
    public void strip() {
        strip(System.err);
    }

    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    
    public void strip(PrintStream out) {
        strip("db-storageType", 0, out);
    }

    
    // Captures the same listing in memory instead of on System.err; the stream autoflushes and is
    // flushed again before the buffer is decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("db-storageType", 0, out);
        out.flush();
        return bout.toString();
    }

    
    // The post-increment opens the element at the caller's depth and writes children one level
    // deeper, and endElement gets tabs - 1 to close at the original depth. With tabs 0 the open
    // and close tags have no indent and each child has one tab. Only set fields are written, with
    // data-source-name after the table names and embedded last.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetDestinationTableName()) {
            writeElement(tabs, "destination-table-name", ("" + getDestinationTableName()), out);
        }
        if (isSetDurableSubscriberTableName()) {
            writeElement(tabs, "durable-subscriber-table-name", ("" + getDurableSubscriberTableName()), out);
        }
        if (isSetMessageTableName()) {
            writeElement(tabs, "message-table-name", ("" + getMessageTableName()), out);
        }
        if (isSetUserPropertyTableName()) {
            writeElement(tabs, "user-property-table-name", ("" + getUserPropertyTableName()), out);
        }
        if (isSetDurableMessageTableName()) {
            writeElement(tabs, "durable-message-table-name", ("" + getDurableMessageTableName()), out);
        }
        if (isSetXaTableName()) {
            writeElement(tabs, "xa-table-name", ("" + getXaTableName()), out);
        }
        if (isSetSqlPollTimeout()) {
            writeElement(tabs, "sql-poll-timeout", ("" + getSqlPollTimeout()), out);
        }
        if (isSetWaitSqlExecutor()) {
            writeElement(tabs, "wait-sql-executor", ("" + isWaitSqlExecutor()), out);
        }
        if (isSetDataSourceName()) {
            writeElement(tabs, "data-source-name", ("" + getDataSourceName()), out);
        }
        if (isSetEmbedded()) {
            getEmbedded().strip("embedded", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    
    public DbStorageType cloneDbStorageType()
    throws
        JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DbStorageType instance = null;
        // Compares the full class name, so only this exact class is built by createDbStorageType
        // directly.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.DbStorageType")) {
            instance = objFact.createDbStorageType();
        } else {
            // Subclasses are created through the matching ObjectFactory method
            String methodName = ("create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length()));
            // The name is cut at each $ and every part loses its last four characters before
            // joining. For jeus.xml.binding.jeusDD.OuterType$InnerType, createOuterType$InnerType
            // splits into createOuterType and InnerType, giving createOuterInner.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((DbStorageType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    
    public Object cloneType()
    throws
        JAXBException
    {
        return cloneDbStorageType();
    }

    
    // Copies only set fields, so fields null here keep the target's own values. Strings, Long and
    // Boolean are shared as immutable values, while embedded is deep-copied through
    // cloneEmbeddedType.
    public DbStorageType cloneType(DbStorageType instance)
    throws
        JAXBException
    {
        new ObjectFactory();
        // Copying the fill map lets cleanDefault on the clone strip the same defaults that were
        // filled here.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetDestinationTableName()) {
            instance.setDestinationTableName(getDestinationTableName());
        }
        if (isSetDurableSubscriberTableName()) {
            instance.setDurableSubscriberTableName(getDurableSubscriberTableName());
        }
        if (isSetMessageTableName()) {
            instance.setMessageTableName(getMessageTableName());
        }
        if (isSetUserPropertyTableName()) {
            instance.setUserPropertyTableName(getUserPropertyTableName());
        }
        if (isSetDurableMessageTableName()) {
            instance.setDurableMessageTableName(getDurableMessageTableName());
        }
        if (isSetXaTableName()) {
            instance.setXaTableName(getXaTableName());
        }
        if (isSetSqlPollTimeout()) {
            instance.setSqlPollTimeout(getSqlPollTimeout());
        }
        if (isSetWaitSqlExecutor()) {
            instance.setWaitSqlExecutor(isWaitSqlExecutor());
        }
        if (isSetDataSourceName()) {
            instance.setDataSourceName(getDataSourceName());
        }
        if (isSetEmbedded()) {
            instance.setEmbedded(getEmbedded().cloneEmbeddedType());
        }
        // The target is the clone's existing JeusBinding, so the instance keeps the binding object
        // it was created with.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    
    // Ignores its argument and always returns jms-server as the root element name.
    public String getRootName(String dummy) {
        return "jms-server";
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

    
    // Converts the XML-style name with JavaNamer before the lookup; a name that does not convert
    // to one of the keys in the static block gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
