/*
 * Holds file-caching settings: a maximum idle time, a maximum cache memory and a list of directory
 * tokens, bound by JAXB through direct field access. fillDefault sets each unset number to -1, the
 * value the annotations declare as defaultValue, and records the tag name in _defaultFillMap.
 * cleanDefault later uses that record to null those fields again, so filling and then cleaning
 * leaves values that were set beforehand untouched. strip prints the settings as indented tags.
 * cloneFileCachingType copies the values, directories and the fill record into a new instance, so
 * the copy can still be cleaned.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "file-cachingType", propOrder = {
    "maxIdleTime",
    "maxCacheMemory",
    "directory"
})
public class FileCachingType
    implements Serializable, JeusBindingInterface
{

    // Boxed; null marks the element as absent for isSetMaxIdleTime, strip and cloning.
    @XmlElement(name = "max-idle-time", defaultValue = "-1")
    protected Integer maxIdleTime;
    @XmlElement(name = "max-cache-memory", defaultValue = "-1")
    protected Integer maxCacheMemory;
    // Each entry is a whitespace-collapsed token and maps to one directory element.
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> directory;

    public Integer getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(Integer value) {
        this.maxIdleTime = value;
    }

    public boolean isSetMaxIdleTime() {
        return (this.maxIdleTime!= null);
    }

    public Integer getMaxCacheMemory() {
        return maxCacheMemory;
    }

    public void setMaxCacheMemory(Integer value) {
        this.maxCacheMemory = value;
    }

    public boolean isSetMaxCacheMemory() {
        return (this.maxCacheMemory!= null);
    }

    // Creates the list on first use; the returned list is live, so additions change this object.
    public List<String> getDirectory() {
        if (directory == null) {
            directory = new ArrayList<String>();
        }
        return directory;
    }

    // Null and empty both count as unset.
    public boolean isSetDirectory() {
        return ((this.directory!= null)&&(!this.directory.isEmpty()));
    }

    public void unsetDirectory() {
    	this.directory = null;
    }

    // Static map shared by all instances, from capitalized property names to element id strings.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();
    // Keys are tag names that fillDefault filled in, with the value Boolean.TRUE. cleanDefault
    // reads and removes them, and clones copy them.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();

    static {
        _elementIdMap.put("MaxIdleTime", "168");
        _elementIdMap.put("MaxCacheMemory", "169");
        _elementIdMap.put("Directory", "170");
    }
    
    @XmlTransient
    private jeus.xml.binding.util.JeusBinding __jeusBinding = new jeus.xml.binding.util.JeusBinding();

    // Default used by fillDefault; it matches the defaultValue on the field annotation.
    public int getDefaultMaxIdleTime() {
        return -1;
    }

    public int getDefaultMaxCacheMemory() {
        return -1;
    }
    
    // Only fields that are still null get the default, so explicit values survive. For example,
    // with maxIdleTime 30 and maxCacheMemory null, only max-cache-memory becomes -1 and is
    // recorded.
    public void fillDefault()
            throws javax.xml.bind.JAXBException
    {
        if (!this.isSetMaxIdleTime()) {
            this.setMaxIdleTime(getDefaultMaxIdleTime());
            _defaultFillMap.put("max-idle-time", Boolean.TRUE);
        } 
        if (!this.isSetMaxCacheMemory()) {
            this.setMaxCacheMemory(getDefaultMaxCacheMemory());
            _defaultFillMap.put("max-cache-memory", Boolean.TRUE);
        } 
    }

    // The record decides, not the value: a field recorded as filled is set back to null even if it
    // changed after fillDefault. The record entry is removed only when a value was present.
    // Continuing the example, max-cache-memory goes back to null and 30 stays.
    public void cleanDefault() {
		if(_defaultFillMap.get("max-idle-time") != null) {
			if(isSetMaxIdleTime()) {
				this.setMaxIdleTime(null);
				_defaultFillMap.remove("max-idle-time");	
			}
		}
		if(_defaultFillMap.get("max-cache-memory") != null) {
			if(isSetMaxCacheMemory()) {
				this.setMaxCacheMemory(null);
				_defaultFillMap.remove("max-cache-memory");	
			}
		}
    }

    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        if (value == null) {
        	out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; ++i) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }
    
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("file-cachingType", 0, out);
    }

    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("file-cachingType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // The opening tag is at the caller's depth and the children one tab deeper; tabs-1 brings the
    // closing tag back.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);

        // String concatenation prints the number in decimal form, for example -1.
        if (this.isSetMaxIdleTime()) {
            writeElement(tabs, "max-idle-time", "" + this.getMaxIdleTime(), out);
        }

        if (this.isSetMaxCacheMemory()) {
            writeElement(tabs, "max-cache-memory", "" + this.getMaxCacheMemory(), out);
        }

        // Prints one directory line per entry, in list order.
        if (this.isSetDirectory()) {
            java.util.List list = this.getDirectory();
            for (java.util.Iterator iter = list.iterator(); iter.hasNext(); ) {
                writeElement(tabs, "directory", iter.next().toString(), out);
            }
        }

        endElement(tabs-1, elementName, null, out);
    }

    // For a subclass, the factory method name drops the last four characters of each "$" token of
    // the simple name. Reflection failures are rethrown as RuntimeException.
    public jeus.xml.binding.jeusDD.FileCachingType cloneFileCachingType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        jeus.xml.binding.jeusDD.FileCachingType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.FileCachingType")) {
            instance = objFact.createFileCachingType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (jeus.xml.binding.jeusDD.FileCachingType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
        return cloneFileCachingType();
    }    
    
    // The numbers and directory strings are copied as references, which Integer and String allow
    // because they cannot change. The directories are appended to the target's own list, after any
    // entries it already holds.
    public jeus.xml.binding.jeusDD.FileCachingType cloneType(jeus.xml.binding.jeusDD.FileCachingType instance) throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Copying the record lets cleanDefault on the clone remove the same filled defaults.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (this.isSetMaxIdleTime()) {
            instance.setMaxIdleTime(this.getMaxIdleTime());
        }

        if (this.isSetMaxCacheMemory()) {
            instance.setMaxCacheMemory(this.getMaxCacheMemory());
        }

        if (this.isSetDirectory()) {
            java.util.List srcDirectoryList = this.getDirectory();
            java.util.List destDirectoryList = instance.getDirectory();
            for (java.util.Iterator srcDirectoryIterator = srcDirectoryList.iterator(); srcDirectoryIterator.hasNext(); ) {
                destDirectoryList.add(srcDirectoryIterator.next());
            }
        }

        this.__jeusBinding.cloneType(instance.getJeusBinding());
        
        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // The argument is ignored; this type reports a fixed root name of its own.
    public String getRootName(String dummy) {
        return "jeus-web-dd";
    }

    public java.util.HashMap getInfoMap () {
        return this.__jeusBinding.getInfoMap();
    }
    
    public java.util.ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    
    public jeus.xml.binding.util.JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    
    // Converts the tag name with JavaNamer before the lookup, since the map keys are capitalized
    // forms such as "MaxIdleTime"; unknown names yield null.
    public String getElementId(String elementName) {
        return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
