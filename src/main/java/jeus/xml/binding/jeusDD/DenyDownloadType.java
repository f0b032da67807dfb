/*
 * Holds three lists of token strings (file, extension and directory) that JAXB binds to a
 * deny-downloadType element, and adds printing and copying on top of that. Each list is created
 * lazily by its getter. A list counts as set only when it is non-null and non-empty, so the print
 * and copy steps skip empty lists. strip writes the set lists as indented tags;
 * cloneDenyDownloadType gets a new instance from ObjectFactory and cloneType copies the lists, the
 * default map and the binding metadata into it.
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
 * Field access means JAXB reads and writes the list fields directly, and propOrder fixes the child
 * order as file, extension, directory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deny-downloadType", propOrder = {
    "file",
    "extension",
    "directory"
})
public class DenyDownloadType
    implements Serializable, JeusBindingInterface
{

    // CollapsedStringAdapter trims each value and collapses inner whitespace runs to single
    // spaces, matching the token schema type.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")

    protected List<String> file;
    // Returns the live list, creating it on first call, so callers add entries through the
    // returned reference; calling it alone leaves the list non-null but still not set.
    public List<String> getFile() {
        if (file == null) {
            file = new ArrayList<String>();
        }
        return file;
    }
    // True only for a non-null, non-empty list, so an empty list obtained from getFile still reads
    // as unset.
    public boolean isSetFile() {
        return ((file!= null)&&(!file.isEmpty()));
    }
    // A later getFile call then starts again from a fresh empty list.
    public void unsetFile() {
        file = null;
    }

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")

    protected List<String> extension;
    // The extension and directory lists follow the same lazy-creation and set rules as the file
    // list.
    public List<String> getExtension() {
        if (extension == null) {
            extension = new ArrayList<String>();
        }
        return extension;
    }
    public boolean isSetExtension() {
        return ((extension!= null)&&(!extension.isEmpty()));
    }
    public void unsetExtension() {
        extension = null;
    }

    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")

    protected List<String> directory;
    public List<String> getDirectory() {
        if (directory == null) {
            directory = new ArrayList<String>();
        }
        return directory;
    }
    public boolean isSetDirectory() {
        return ((directory!= null)&&(!directory.isEmpty()));
    }
    public void unsetDirectory() {
        directory = null;
    }

    // Shared by all instances and filled once in the static block at the end; keys are capitalized
    // member names.
    private static HashMap _elementIdMap = new HashMap();


    public DenyDownloadType() {
    
    
    }
    // Not bound to XML; cloneType copies its entries into the clone, and this class never adds any
    // itself.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // No member of this type has a default, so fillDefault and cleanDefault have nothing to do.
    public void fillDefault()
        throws
            JAXBException
    {
    
    
    
    
    }

    public void cleanDefault() {
    
    
    
    
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((((("<"+ name)+">")+ value)+"</")+ name)+">"));
        }
    }

    // The value argument is ignored; only the indented opening tag is printed.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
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
        strip("deny-downloadType", 0, out);
    }

    // Prints into an in-memory buffer and returns the text; flushing before toString makes sure
    // every line has reached the buffer.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("deny-downloadType", 0, out);
        out.flush();
        return bout.toString();
    }

    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        if (isSetFile()) {
            List list = getFile();
            for (Iterator iter = list.iterator(); iter .hasNext();) {
                writeElement(tabs, "file", iter.next().toString(), out);
            }
        }
        if (isSetExtension()) {
            List list = getExtension();
            for (Iterator iter = list.iterator(); iter .hasNext();) {
                writeElement(tabs, "extension", iter.next().toString(), out);
            }
        }
        if (isSetDirectory()) {
            List list = getDirectory();
            for (Iterator iter = list.iterator(); iter .hasNext();) {
                writeElement(tabs, "directory", iter.next().toString(), out);
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    // Picks the factory method by runtime class, so a subclass gets an instance of its own type,
    // and then fills that instance through cloneType(instance).
    public DenyDownloadType cloneDenyDownloadType()
        throws
            JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        DenyDownloadType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.DenyDownloadType")) {
            instance = objFact.createDenyDownloadType();
        } else {
            // Drops the package prefix, splits at $ and cuts the last four characters off each
            // piece; for jeus.xml.binding.jeusDD.OuterType$InnerType the pieces createOuterType
            // and InnerType give createOuterInner.
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (DenyDownloadType) createMethod.invoke(objFact);
            } catch (Exception e) {
                // Any lookup or invocation failure, including a missing factory method, is
                // rethrown as an unchecked exception that wraps the cause.
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType()
        throws
            JAXBException
    {
        return cloneDenyDownloadType();
    }

    // Appends to the lists of instance rather than replacing them, so entries already there stay
    // ahead of the copied ones; the String values themselves are shared between the two objects.
    public DenyDownloadType cloneType(DenyDownloadType instance)
        throws
            JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetFile()) {
            List srcFileList = getFile();
            List destFileList = instance.getFile();
            Object nested;
            for (Iterator srcFileIterator = srcFileList.iterator(); srcFileIterator.hasNext(); ) {
                nested = srcFileIterator.next();
                destFileList.add(nested);
            }
        }
        if (isSetExtension()) {
            List srcExtensionList = getExtension();
            List destExtensionList = instance.getExtension();
            Object nested;
            for (Iterator srcExtensionIterator = srcExtensionList.iterator(); srcExtensionIterator.hasNext(); ) {
                nested = srcExtensionIterator.next();
                destExtensionList.add(nested);
            }
        }
        if (isSetDirectory()) {
            List srcDirectoryList = getDirectory();
            List destDirectoryList = instance.getDirectory();
            Object nested;
            for (Iterator srcDirectoryIterator = srcDirectoryList.iterator(); srcDirectoryIterator.hasNext(); ) {
                nested = srcDirectoryIterator.next();
                destDirectoryList.add(nested);
            }
        }
        // Passes the clone's JeusBinding to this object's JeusBinding.cloneType, so the binding
        // metadata goes along with the copy.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for any name not in the map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    public String getRootName(String dummy) {
        return "jeus-web-dd";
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

    // The name goes through JavaNamer.convert before lookup, so it has to convert to one of the
    // capitalized keys such as File.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    // Delegates to the JeusBinding and passes this object along as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    static {
        // Runs once when the class is initialized; the keys match the capitalized member names.
        _elementIdMap.put("File", "160");
        _elementIdMap.put("Extension", "161");
        _elementIdMap.put("Directory", "162");
    }

}
