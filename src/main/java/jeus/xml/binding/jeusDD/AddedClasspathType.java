/*
 * Holds the class-path token list of an added-classpath element, bound by JAXB with whitespace
 * collapsed as an XML token. The getter creates the list on first use, and a null or empty list
 * both count as unset. No defaults exist, so fillDefault and cleanDefault are empty and only meet
 * the shared binding contract. strip prints one class-path line per entry inside a tab-indented
 * wrapper, and the clone methods get a new instance from ObjectFactory and append each entry to
 * its list.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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
 * <p>Java content class for added-classpathType complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "added-classpathType", propOrder = {
								"classPath"
})
public class AddedClasspathType
			implements Serializable, JeusBindingInterface {

	@XmlElement(name = "class-path")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> classPath;

	// Returns the live list, creating it on the first call, so callers add entries through it; one
	// call to this getter leaves the field non-null.
	public List<String> getClassPath() {
		if(classPath == null) {
			classPath = new ArrayList<String>();
		}
		return classPath;
	}

	// An empty list counts as unset, so strip and cloneType skip it just as they skip null.
	public boolean isSetClassPath() {
		return ((this.classPath != null) && (!this.classPath.isEmpty()));
	}

	// Drops the list itself; the next getClassPath call starts a new empty one.
	public void unsetClassPath() {
		this.classPath = null;
	}

	// Static and shared by all instances; the single property maps to id 156.
	private static HashMap _elementIdMap = new HashMap();
	@XmlTransient HashMap _defaultFillMap = new HashMap();
@XmlTransient	private JeusBinding __jeusBinding = new JeusBinding();

	static {
		_elementIdMap.put("ClassPath", "156");
	}

	public void fillDefault() throws JAXBException {
			}

	public void cleanDefault() {
			}

	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		if(value == null)	out.println("<" + name + "/>");
		else				out.println("<" + name + ">" + value + "</" + name + ">");
	}


	private void beginElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		out.println("<" + name + ">");
	}


	private void endElement(int tabs, String name, String value, PrintStream out) {
		for(int i=0;i<tabs;i++) out.print("\t");
		out.println("</" + name + ">");
	}


	// Overloads without a stream print to standard error; each ends in the three-argument strip.
	public void strip() {
		strip(System.err);
	}
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out) {
		strip("added-classpathType", 0, out);
	}
	// Returns the printed text decoded with the platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("added-classpathType", 0, out);
		out.flush();
		return bout.toString();
	}
	// With tabs 0 and entries a and b, prints the opening tag, then a tab and
	// <class-path>a</class-path>, the same for b, then the closing tag at depth 0.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if(isSetClassPath()) {
			java.util.List list = getClassPath();
			java.util.Iterator iter = list.iterator();
			while(iter.hasNext()) {
				writeElement(tabs, "class-path", iter.next().toString(), out);
			}
		}
		endElement(tabs-1, elementName, null, out);
	}


	// For a runtime subclass the factory name comes from the class name: each '$'-separated token
	// loses its last four characters, so createFooType$BarType becomes createFooBar. Failures are
	// rethrown unchecked.
	public AddedClasspathType cloneAddedClasspathType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		AddedClasspathType instance = null;
		if(getClass().getName().equals ("jeus.xml.binding.jeusDD.AddedClasspathType")) {
			instance = objFact.createAddedClasspathType();
		}
		else {
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName = methodName + token.substring(0, token.length() - 4);
			}
				try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, new java.lang.Class[0]);
				instance = (AddedClasspathType)createMethod.invoke(objFact, new Object[0]);
			}
				catch(java.lang.Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}


	public Object cloneType () throws JAXBException {
		return cloneAddedClasspathType();
	}
	// Entries are appended after whatever the target list already holds, and the String objects
	// themselves are shared, not copied.
	public AddedClasspathType cloneType(AddedClasspathType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetClassPath()) {
			java.util.List srcClassPathList = getClassPath();
			java.util.List destClassPathList = instance.getClassPath();
			Iterator srcClassPathIterator = srcClassPathList.iterator();
			while(srcClassPathIterator.hasNext()) {
				destClassPathList.add(srcClassPathIterator.next());
			}
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	// Ignores its argument and returns a fixed root tag.
	public String getRootName(String dummy) {return "jeus-web-dd";}
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// Returns null when the converted name has no entry in _elementIdMap.
	public String getElementId(String elementName) {
		return (_getElementId(JavaNamer.convert(elementName, true)));
	}
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
			return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
