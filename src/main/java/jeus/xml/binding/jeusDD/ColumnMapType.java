/*
 * Holds two required token strings, a foreign-key-column and a target-primary-key-column value, as
 * a JAXB-bound bean. Neither element has a schema default, so fillDefault and cleanDefault do
 * nothing and this class adds no entries to _defaultFillMap. The strip methods print the set
 * values as indented tag text. cloneColumnMapType builds a new instance through ObjectFactory and
 * copies both strings, the fill record and the JeusBinding state into it.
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
 * required = true makes both elements mandatory in the schema, but in memory either field may
 * still be null, which the isSet methods report.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "column-mapType", propOrder = {
    "foreignKeyColumn",
    "targetPrimaryKeyColumn"
})
public class ColumnMapType
    implements Serializable,
        JeusBindingInterface
{

    // CollapsedStringAdapter trims the text and collapses inner whitespace runs to one space when
    // XML is read, matching the token schema type.
    @XmlElement(name = "foreign-key-column", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String foreignKeyColumn;
    @XmlElement(name = "target-primary-key-column", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String targetPrimaryKeyColumn;

    public String getForeignKeyColumn() {
        return foreignKeyColumn;
    }

    public void setForeignKeyColumn(String value) {
        this.foreignKeyColumn = value;
    }

    public boolean isSetForeignKeyColumn() {
        return (this.foreignKeyColumn!= null);
    }

    public String getTargetPrimaryKeyColumn() {
        return targetPrimaryKeyColumn;
    }

    public void setTargetPrimaryKeyColumn(String value) {
        this.targetPrimaryKeyColumn = value;
    }

    public boolean isSetTargetPrimaryKeyColumn() {
        return (this.targetPrimaryKeyColumn!= null);
    }

    // Maps capitalised Java-style element names to fixed id strings; getElementId converts its
    // argument with JavaNamer first, e.g. a name that converts to ForeignKeyColumn yields 256, and
    // an unlisted name yields null.
    private static HashMap _elementIdMap = new HashMap();

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("ForeignKeyColumn", "256");
        _elementIdMap.put("TargetPrimaryKeyColumn", "257");
    }

    // No field has a schema default, so nothing is filled or recorded; cleanDefault is the
    // matching no-op.
    public void fillDefault()
        throws JAXBException
    {
    }

    public void cleanDefault() {
    }

    // Writes one leaf tag after tabs tab characters; a null value gives an empty tag, and text is
    // not XML-escaped.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+ name +"/>");
        } else {
            out.println("<"+ name +">"+ value +"</"+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("<"+ name +">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+ name +">");
    }

    public void strip() {
        strip(System.err); //NOI18N
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err); //NOI18N
    }

    public void strip(java.io.PrintStream out) {
        // Uses the schema type name as the outer tag.
        strip("column-mapType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout= new java.io.ByteArrayOutputStream();
        // Autoflush is on and the stream is flushed before the buffer is read, so the returned
        // String holds all printed lines.
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("column-mapType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // Post-incrementing tabs opens the outer tag at the caller's depth and puts children one
        // tab deeper; endElement then closes at tabs - 1, e.g. a call with tabs 2 prints both
        // outer tags after two tabs and each column after three.
        beginElement(tabs++, elementName, null, out);
        if (isSetForeignKeyColumn() == true) {
            // A null column is left out rather than printed empty, so a required element can be
            // absent from the output.
            writeElement(tabs, "foreign-key-column", ("" + getForeignKeyColumn()), out); //NOI18N
        }
        if (isSetTargetPrimaryKeyColumn() == true) {
            writeElement(tabs, "target-primary-key-column", ("" + getTargetPrimaryKeyColumn()), out); //NOI18N
        }
        endElement(tabs -1, elementName, null, out);
    }

    public ColumnMapType cloneColumnMapType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        ColumnMapType instance = null;
        // Only an exact class match uses the direct factory call; a subclass's factory method is
        // found by name and invoked by reflection.
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.ColumnMapType") == true) { //NOI18N
            instance = objFact.createColumnMapType();
        } else {
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length()); //NOI18N
            StringTokenizer stk = new StringTokenizer(methodName, "$"); //NOI18N
            methodName = "";
            while (stk.hasMoreTokens() == true) {
                String token = stk.nextToken();
                // Each $-separated part loses its last four characters before joining, e.g.
                // createAType$BType gives createAB; a part shorter than four characters makes
                // substring throw outside the try block.
                methodName += token.substring(0, (token.length() -4));
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = ((ColumnMapType) createMethod.invoke(objFact, new Object[0]));
            } catch (Exception e) {
                // Reflection and invocation failures are rethrown unchecked with the original as
                // cause.
                throw new RuntimeException(e); //NOI18N
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws JAXBException
    {
        return cloneColumnMapType();
    }

    public ColumnMapType cloneType(ColumnMapType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        // Copies the fill record so the clone mirrors the original's default-fill state.
        instance._defaultFillMap.putAll(_defaultFillMap);
        // String is immutable, so sharing the reference leaves the copy independent of later
        // changes to the original.
        if (isSetForeignKeyColumn() == true) {
            instance.setForeignKeyColumn(getForeignKeyColumn());
        }
        if (isSetTargetPrimaryKeyColumn() == true) {
            instance.setTargetPrimaryKeyColumn(getTargetPrimaryKeyColumn());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        // The argument is ignored; the fixed root is jeus-ejb-dd.
        return "jeus-ejb-dd"; //NOI18N
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
