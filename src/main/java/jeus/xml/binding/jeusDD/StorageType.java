/*
 * Holds storage settings for JAXB binding: optional database and file storage children, a
 * reliability level and a flag for deleting invalid destinations. fillDefault puts defaults into
 * unset scalars and records each one in _defaultFillMap, and cleanDefault reads those records so
 * that it nulls only the values fillDefault supplied. strip renders the tree as indented tags, and
 * cloneStorageType builds a deep copy through ObjectFactory. Id lookup, comments and DOM element
 * creation are delegated to a per-instance JeusBinding.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Field access means JAXB reads and writes the protected fields directly, so the getters and
 * setters play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "storageType", propOrder = {
		"dbStorage",
		"fileStorage",
		"reliabilityLevel",
		"deleteInvalidDestinations"
})
public class StorageType implements Serializable, JeusBindingInterface {

	@XmlElement(name = "db-storage")
	protected DbStorageType dbStorage;
	@XmlElement(name = "file-storage")
	protected FileStorageType fileStorage;
	// JAXB applies defaultValue only to an element that is present but empty, so a missing element
	// leaves the field null; fillDefault supplies the same value in code.
	@XmlElement(name = "reliability-level", defaultValue = "produce")
	protected ReliabilityLevelType reliabilityLevel;
	@XmlElement(name = "delete-invalid-destinations", defaultValue = "false")
	protected Boolean deleteInvalidDestinations;

    public DbStorageType getDbStorage() {
        return dbStorage;
    }

    public void setDbStorage(DbStorageType value) {
        this.dbStorage = value;
    }
    
    // A null field means unset, and fillDefault, cleanDefault, strip and cloneType all branch on
    // these null checks.
    public boolean isSetDbStorage() {
        return (this.dbStorage!= null);
    }

    public FileStorageType getFileStorage() {
        return fileStorage;
    }

    public void setFileStorage(FileStorageType value) {
        this.fileStorage = value;
    }

    public boolean isSetFileStorage() {
        return (this.fileStorage!= null);
    }

    public ReliabilityLevelType getReliabilityLevel() {
        return reliabilityLevel;
    }
    
    public void setReliabilityLevel(ReliabilityLevelType value) {
        this.reliabilityLevel = value;
    }
    
    public boolean isSetReliabilityLevel() {
        return (this.reliabilityLevel!= null);
    }
    
    public Boolean isDeleteInvalidDestinations() {
        return deleteInvalidDestinations;
    }

    public void setDeleteInvalidDestinations(Boolean value) {
        this.deleteInvalidDestinations = value;
    }
    
    public boolean isSetDeleteInvalidDestinations() {
        return this.deleteInvalidDestinations != null;
    }

	// Shared by all instances, and getReliabilityLevelEnumeration returns this list itself, so a
	// change made through it is seen by every instance.
	private static final List reliabilityLevelEnumeration = new ArrayList();
	// Keyed by capitalised property name; the ids are opaque strings read only through
	// _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	
	static {
        reliabilityLevelEnumeration.add(new String("produce"));
        reliabilityLevelEnumeration.add(new String("consume"));
        reliabilityLevelEnumeration.add(new String("complete"));
		_elementIdMap.put("DbStorage", "154");
		_elementIdMap.put("FileStorage", "166");
		_elementIdMap.put("ReliabilityLevel", "168");
		_elementIdMap.put("DeleteInvalidDestinations", "169");
	}
    
    // Built from the same string as the field's defaultValue annotation, so the annotation and
    // fillDefault agree on the default level.
    public ReliabilityLevelType getDefaultReliabilityLevel() {
        return ReliabilityLevelType.fromValue("produce");
    }
    
    public List getReliabilityLevelEnumeration() {
        return reliabilityLevelEnumeration;
    }
    
    public boolean getDefaultDeleteInvalidDestinations() {
        return false;
    }
    
	// Records which elements fillDefault filled, keyed by XML element name; XmlTransient keeps it
	// out of XML, but cloneType copies it.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

    // Example: with reliabilityLevel null and deleteInvalidDestinations FALSE, only
    // reliability-level becomes produce and gets a map entry; the explicit FALSE has no entry and
    // survives cleanDefault. Storage children are filled recursively, and absent children are
    // never created.
    public void fillDefault() throws JAXBException  {
        if (!isSetReliabilityLevel()){
            setReliabilityLevel(getDefaultReliabilityLevel());
			_defaultFillMap.put("reliability-level", Boolean.TRUE);
        }
        if (!isSetDeleteInvalidDestinations()){
            setDeleteInvalidDestinations(getDefaultDeleteInvalidDestinations());
			_defaultFillMap.put("delete-invalid-destinations", Boolean.TRUE);
        }
        
		if (isSetDbStorage()) {
			getDbStorage().fillDefault();
		}
		if (isSetFileStorage()) {
			getFileStorage().fillDefault();
		}
    }

    // A value is cleared only when it has a map entry and the field is still set; the entry is
    // then removed, so a second call changes nothing. A value changed after fillDefault is still
    // cleared while its entry remains. A child flagged in the map is dropped whole; otherwise the
    // child cleans its own defaults.
    public void cleanDefault() {
        if (_defaultFillMap.get(
            "reliability-level") != null && isSetReliabilityLevel()) {
            setReliabilityLevel(null);
			_defaultFillMap.remove("reliability-level");
        }
        if (_defaultFillMap.get(
            "delete-invalid-destinations") != null && isSetDeleteInvalidDestinations()) {
            setDeleteInvalidDestinations(null);
			_defaultFillMap.remove("delete-invalid-destinations");
        }
        
		if (_defaultFillMap.get("db-storage") != null && isSetDbStorage()) {
			setDbStorage(null);
			_defaultFillMap.remove("db-storage");
		} else if (isSetDbStorage()) {
			getDbStorage().cleanDefault();
		}
		if (_defaultFillMap.get("file-storage") != null && isSetFileStorage()) {
			setFileStorage(null);
			_defaultFillMap.remove("file-storage");
		} else if (isSetFileStorage()) {
			getFileStorage().cleanDefault();
		}
    }

    // A null value produces a self-closing tag such as <name/>.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // beginElement and endElement ignore their value argument.
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // Prints to System.err under the storageType root name at depth zero.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
    
        strip(
            "storageType",
            0,
            out);
        
    }
    
    // Gives the same text as strip, captured in memory; toString decodes the bytes with the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip(
            "storageType",
            0,
            out);
        
        out.flush();
        return bout.toString();
    }
        
    // tabs++ gives beginElement the old depth and leaves children one level deeper, and --tabs
    // restores the depth for the closing tag. Example: with tabs 0 the opening and closing tags
    // have no tab, and each scalar child and each storage child's opening tag gets one. Unset
    // fields write nothing.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
    	if (isSetReliabilityLevel()) {
            writeElement(tabs, "reliability-level", ("" + getReliabilityLevel()), out);
        }
		if (isSetDeleteInvalidDestinations()) {
			writeElement(tabs, "delete-invalid-destinations", ("" + isDeleteInvalidDestinations()), out);
		}

	    if (isSetDbStorage()) 
	    	getDbStorage().strip("db-storage", tabs, out);
	    if (isSetFileStorage()) 
	    	getFileStorage().strip("file-storage", tabs, out);

		endElement(--tabs, elementName, null, out);
    }    
    
    // For a nested subclass the factory method name comes from the class name. Example:
    // jeus.xml.binding.jeusDD.StorageType$FooType gives createStorageType$FooType, which is split
    // at $ into createStorageType and FooType; each part loses its last four characters, so
    // createStorageFoo is looked up.
    public StorageType cloneStorageType()
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        StorageType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.StorageType")) {
            instance = objFact.createStorageType();
        } else {
          String methodName = "create"
            +this.getClass().getName().substring(
               "jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (StorageType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }
    
    public Object cloneType()
        throws JAXBException {
        return cloneStorageType();
    }
    
    public StorageType cloneType(StorageType instance)
        throws JAXBException {
        new ObjectFactory();
        // Copying the fill records makes cleanDefault on the copy remove the same defaults as on
        // the source.
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (this.isSetReliabilityLevel()) {
            // The level and Boolean references are assigned directly, while the storage children
            // below are copied through their own clone methods.
            instance.setReliabilityLevel(this.getReliabilityLevel());
        }
        if (this.isSetDeleteInvalidDestinations()) {
            instance.setDeleteInvalidDestinations(this.isDeleteInvalidDestinations());
        }
        
        if (isSetDbStorage()) instance.setDbStorage(this.getDbStorage().cloneDbStorageType());

        if (isSetFileStorage()) instance.setFileStorage(this.getFileStorage().cloneFileStorageType());

        // The copy's JeusBinding is handed to this instance's binding as the last step before
        // returning.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
    
    // Ignores its argument and returns the fixed root name jms-server.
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
	
	// The map keys use the capitalised form such as DbStorage, so the name passes through
	// JavaNamer.convert before lookup; an unknown name yields null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Passes this object to the binding along with the document, tag name and binding map.
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);	
	}
}
