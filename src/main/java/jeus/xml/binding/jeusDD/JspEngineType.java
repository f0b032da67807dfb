/*
 * Binds the jsp-engineType element to seven optional properties, where a null field means the
 * element was absent and each isSet method is a null test. strip walks the set fields in schema
 * order and prints them as tab-indented tags, to a given stream, to System.err, or into a string
 * through strip2. cloneJspEngineType gets a fresh instance from ObjectFactory, reflectively for
 * subclasses, and cloneType then copies the set fields, the default flags and the JeusBinding
 * state into it. The per-instance JeusBinding also backs the info map, the comments and DOM
 * element creation.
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
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Java class for jsp-engineType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jsp-engineType", propOrder = {"javaCompiler", "compileOutputDir", "compileOption", "compileEncoding", "keepGenerated", "checkIncludedJspfile", "jspWorkDir"})
public class JspEngineType implements Serializable, JeusBindingInterface {

    // CollapsedStringAdapter trims the text and turns each run of whitespace into one space when
    // unmarshalling, so a value split across lines arrives as a single line.
    @XmlElement(name = "java-compiler")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String javaCompiler;
    @XmlElement(name = "compile-output-dir")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String compileOutputDir;
    @XmlElement(name = "compile-option")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String compileOption;
    @XmlElement(name = "compile-encoding")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String compileEncoding;
    // A Boolean wrapper rather than boolean, so null can mean the element was absent, separate
    // from an explicit false; isSetKeepGenerated and unsetKeepGenerated depend on that.
    @XmlElement(name = "keep-generated")
    protected Boolean keepGenerated;
    @XmlElement(name = "check-included-jspfile")
    protected Boolean checkIncludedJspfile;
    @XmlElement(name = "jsp-work-dir")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String jspWorkDir;

    public String getJavaCompiler() {
        return javaCompiler;
    }

    public void setJavaCompiler(String value) {
        this.javaCompiler = value;
    }

    // Only null counts as unset; an empty string is set, and strip prints it as an empty element
    // pair.
    public boolean isSetJavaCompiler() {
        return (this.javaCompiler!= null);
    }

    public String getCompileOutputDir() {
        return compileOutputDir;
    }

    public void setCompileOutputDir(String value) {
        this.compileOutputDir = value;
    }

    public boolean isSetCompileOutputDir() {
        return (this.compileOutputDir!= null);
    }

    public String getCompileOption() {
        return compileOption;
    }

    public void setCompileOption(String value) {
        this.compileOption = value;
    }

    public boolean isSetCompileOption() {
        return (this.compileOption!= null);
    }

    public String getCompileEncoding() {
        return compileEncoding;
    }

    public void setCompileEncoding(String value) {
        this.compileEncoding = value;
    }

    public boolean isSetCompileEncoding() {
        return (this.compileEncoding!= null);
    }

    public Boolean isKeepGenerated() {
        return keepGenerated;
    }

    public void setKeepGenerated(Boolean value) {
        this.keepGenerated = value;
    }

    public boolean isSetKeepGenerated() {
        return (this.keepGenerated!= null);
    }

    // Putting the field back to null makes strip and cloneType skip it, as if the element had
    // never been read.
    public void unsetKeepGenerated() {
        this.keepGenerated = null;
    }

    public Boolean isCheckIncludedJspfile() {
        return checkIncludedJspfile;
    }

    public void setCheckIncludedJspfile(Boolean value) {
        this.checkIncludedJspfile = value;
    }

    public boolean isSetCheckIncludedJspfile() {
        return (this.checkIncludedJspfile!= null);
    }

    public void unsetCheckIncludedJspfile() {
        this.checkIncludedJspfile = null;
    }

    public String getJspWorkDir() {
        return jspWorkDir;
    }

    public void setJspWorkDir(String value) {
        this.jspWorkDir = value;
    }

    public boolean isSetJspWorkDir() {
        return (this.jspWorkDir!= null);
    }

    // Static, so one map serves every instance; lookups through _getElementId return null for any
    // name with no entry.
    private static HashMap _elementIdMap = new HashMap();
    // Kept out of the XML by XmlTransient; cloneType copies its entries into the clone.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    /** Fill the default value specified in schema. */
    public void fillDefault() throws JAXBException {
    }

    /** Clean the default values fillDefault filled; values given in the XML stay. */
    public void cleanDefault() {
    }

    // Indents with one tab per level, then prints a whole element on one line; a null val gives a
    // self-closing tag instead.
    private void writeElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        if (val == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+val+"</"+name+">");
        }
    }

    // Prints the opening tag alone on its line at the given depth, with no attributes; children
    // follow on the next lines.
    private void beginElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.print("<"+name);
        out.println(">");
    }

    private void endElement(int tabs, String name, String val, PrintStream out) {
        for (int i = 0; i<tabs; i ++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("jsp-engineType", 0, out);
    }

    // Captures the same text strip would print, decoded back to a String with the platform default
    // charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("jsp-engineType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Set fields appear in propOrder order and unset ones are left out. With javaCompiler "javac"
    // and keepGenerated true, strip("jsp-engine", 1, out) prints "\t<jsp-engine>",
    // "\t\t<java-compiler>javac</java-compiler>", "\t\t<keep-generated>true</keep-generated>" and
    // "\t</jsp-engine>".
    public void strip(String elementName, int tabs, PrintStream out) {
        // The post-increment writes the opening tag at the caller's depth and leaves tabs one
        // deeper for every child line.
        beginElement(tabs ++, elementName, null, out);
        if (isSetJavaCompiler()) {
            // The field is non-null inside this branch, so String.valueOf never yields the text
            // null here.
            writeElement(tabs, "java-compiler", String.valueOf(this.javaCompiler), out);
        }
        if (isSetCompileOutputDir()) {
            writeElement(tabs, "compile-output-dir", String.valueOf(this.compileOutputDir), out);
        }
        if (isSetCompileOption()) {
            writeElement(tabs, "compile-option", String.valueOf(this.compileOption), out);
        }
        if (isSetCompileEncoding()) {
            writeElement(tabs, "compile-encoding", String.valueOf(this.compileEncoding), out);
        }
        if (isSetKeepGenerated()) {
            writeElement(tabs, "keep-generated", String.valueOf(this.keepGenerated), out);
        }
        if (isSetCheckIncludedJspfile()) {
            writeElement(tabs, "check-included-jspfile", String.valueOf(this.checkIncludedJspfile), out);
        }
        if (isSetJspWorkDir()) {
            writeElement(tabs, "jsp-work-dir", String.valueOf(this.jspWorkDir), out);
        }
        // tabs - 1 brings the closing tag back to the opening tag's depth.
        endElement(tabs -1, elementName, null, out);
    }

    /**
     * Deep clone this object. Make a clone instance when subclass.
     */
    public JspEngineType cloneJspEngineType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        JspEngineType instance = null;
        String className = this.getClass().getName();
        // Only an exact class match uses the plain factory method; any subclass takes the
        // reflective path.
        if (className.equals("jeus.xml.binding.jeusDD.JspEngineType")) {
            instance = objFact.createJspEngineType();
        } else {
            // Each '$'-separated token loses its last four characters. For a nested class
            // JspEngineType$ExtraType, the tokens "createJspEngineType" and "ExtraType" give
            // "createJspEngine" + "Extra" = "createJspEngineExtra". A token shorter than four
            // characters makes substring throw outside the try.
            String methodName = ("create" + className.substring("jeus.xml.binding.jeusDD.".length()));
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String tk = stk.nextToken();
                methodName += tk.substring(0, tk.length()-4);
            }
            try {
                // getMethod finds only a public method with no parameters; a missing method, a
                // failing call or a result of the wrong type all surface as RuntimeException.
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (JspEngineType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneJspEngineType();
    }

    public JspEngineType cloneType(JspEngineType instance) throws JAXBException {
        // The default flags are copied first so the clone's cleanDefault sees the same record as
        // this object.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // Only set fields are copied, so a field this object leaves null keeps whatever value
        // instance already had. Strings and Booleans are immutable, so sharing the references is
        // enough.
        if (isSetJavaCompiler()) {
            instance.setJavaCompiler(this.javaCompiler);
        }
        if (isSetCompileOutputDir()) {
            instance.setCompileOutputDir(this.compileOutputDir);
        }
        if (isSetCompileOption()) {
            instance.setCompileOption(this.compileOption);
        }
        if (isSetCompileEncoding()) {
            instance.setCompileEncoding(this.compileEncoding);
        }
        if (isSetKeepGenerated()) {
            instance.setKeepGenerated(this.keepGenerated);
        }
        if (isSetCheckIncludedJspfile()) {
            instance.setCheckIncludedJspfile(this.checkIncludedJspfile);
        }
        if (isSetJspWorkDir()) {
            instance.setJspWorkDir(this.jspWorkDir);
        }
        // After the fields, the clone's own JeusBinding is handed to this object's
        // JeusBinding.cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    protected String _getElementId(String name) {
        return ((String) _elementIdMap.get(name));
    }

    // The root name is fixed and the argument is not consulted.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
