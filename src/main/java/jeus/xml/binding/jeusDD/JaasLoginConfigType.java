/*
 * Binds a JAAS login configuration made of an optional callback handler class name and a list of
 * login module entries. Default filling and cleaning here just walk the module list in order and
 * call each entry. The strip methods print the class name and then each module one level deeper.
 * Cloning copies the name and deep-copies every module through its own clone method. Element ids,
 * comments and DOM element creation come from a static id table and a per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jaas-login-configType", propOrder = { "callbackHandlerClassname", "loginModule" })
public class JaasLoginConfigType implements Serializable, JeusBindingInterface {
	@XmlElement(name = "callback-handler-classname")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String callbackHandlerClassname;
	
	@XmlElement(name = "login-module")
	protected List<LoginModuleType> loginModule;
	
	public String getCallbackHandlerClassname() {
		return (callbackHandlerClassname);
	}
	
	public void setCallbackHandlerClassname(String value) {
		this.callbackHandlerClassname = value;
	}
	
	public boolean isSetCallbackHandlerClassname() {
		return (this.callbackHandlerClassname != null);
	}

	// Creates the list lazily and returns the live list, so callers add modules directly to it.
	public List<LoginModuleType> getLoginModule() {
		if (loginModule == null)
			loginModule = new ArrayList<LoginModuleType>();
		return this.loginModule;
	}

	public boolean isSetLoginModule() {
		// A null list and an empty list both count as unset, so fillDefault, cleanDefault, strip
		// and cloneType all skip them.
		return ((this.loginModule != null) && (!loginModule.isEmpty()));
	}

	public void unsetLoginModule() {
		this.loginModule = null;
	}
	
	private static HashMap _elementIdMap = new HashMap();
	static {
		// Keys are capitalized property names, reached through getElementId after it converts the
		// XML element name.
		_elementIdMap.put("CallbackHandlerClassname", "610");
		_elementIdMap.put("LoginModule", "611");
	}
	
	@XmlTransient
	HashMap _defaultFillMap = new HashMap(); 
	
	@XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
	
	public void fillDefault() throws JAXBException {
		// Each module fills its own defaults. Entries are cast to LoginModuleType, so the list
		// must hold only that type.
		if (isSetLoginModule()) {
			List list = getLoginModule();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				LoginModuleType type = (LoginModuleType) iter.next();
				type.fillDefault();
			}
		}
	}

	public void cleanDefault() {
		// Mirrors fillDefault: each module removes the defaults that it filled itself.
		if (isSetLoginModule()) {
			List list = getLoginModule();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				LoginModuleType type = (LoginModuleType) iter.next();
				type.cleanDefault();
			}
		}
	}
	
	private void writeElement(int tabs, String name, String value, PrintStream out) {
		for (int i = 0; i < tabs; i++)
			out.print("\t");
		if (value == null) {
			out.println("<" + name + "/>");
		} else {
			out.println("<" + name + ">" + value + "</" + name + ">");
		}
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

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(java.io.PrintStream out) {
		strip("jaas-login-configType", 0, out);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream(bout, true);
		strip("jaas-login-configType", 0, out);
		out.flush();
		return (bout.toString());
	}

	public void strip(String elementName, int tabs, java.io.PrintStream out) {
		// The post-increment opens the element at the caller's depth and puts the children one tab
		// deeper. The close at tabs - 1 returns to the opening depth.
		beginElement(tabs++, elementName, null, out);

		if (this.isSetCallbackHandlerClassname()) {
			// The class name is printed before the modules, matching the propOrder of the binding.
			writeElement(tabs, "callback-handler-classname", "" + getCallbackHandlerClassname(), out);
		}
		
		if (this.isSetLoginModule()) {
			List list = this.getLoginModule();
			Iterator iter = list.iterator();
			while (iter.hasNext()) {
				LoginModuleType type = (LoginModuleType) iter.next();
				// Each module prints itself under the login-module tag, one tab deeper than this
				// element.
				type.strip("login-module", tabs, out);
			}
		}

		endElement(tabs - 1, elementName, null, out);
	}
	
	public JaasLoginConfigType cloneJaasLoginConfigType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		JaasLoginConfigType instance = null;

		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.JaasLoginConfigType")) {
			instance = objFact.createJaasLoginConfigType();
		} else {
			String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";

			// For a nested class such as JaasLoginConfigType$XType, the tokens
			// createJaasLoginConfigType and XType each lose their last four characters, which
			// gives createJaasLoginConfigX.
			while (stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4); // 4 = "Type".length()
			}

			try {
				// Passing null as the parameter types finds the no-argument factory method. Any
				// reflective or cast failure is rethrown as an unchecked exception.
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, null);
				instance = (JaasLoginConfigType) createMethod.invoke(objFact, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}


	public Object cloneType() throws JAXBException {
		return cloneJaasLoginConfigType(); 
	}

	public JaasLoginConfigType cloneType(JaasLoginConfigType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		
		// The default markers are carried over so the copy tracks the same filled values as the
		// source.
		instance._defaultFillMap.putAll(_defaultFillMap);

		if (isSetCallbackHandlerClassname()) {
			// The class name is an immutable String, so sharing the reference is enough.
			instance.setCallbackHandlerClassname(getCallbackHandlerClassname());
		} 
		if (isSetLoginModule()) {
			List srcLoginModuleList = getLoginModule();
			List destLoginModuleList = instance.getLoginModule();
			for (Iterator srcLoginModuleIterator = srcLoginModuleList.iterator(); srcLoginModuleIterator.hasNext();) {
				LoginModuleType srcLoginModuleElement = (LoginModuleType) srcLoginModuleIterator.next();
				// Every module is cloned rather than shared, so editing a module in the copy
				// leaves the source untouched. The copies go after any entries the destination
				// list already has.
				destLoginModuleList.add(srcLoginModuleElement.cloneLoginModuleType());
		    }
		}
		
		// This object's binding data is copied into the clone's own JeusBinding.
		__jeusBinding.cloneType(instance.getJeusBinding());
		
		return (instance);
	}
	
	protected String _getElementId(String elementName) {
		return ((String) _elementIdMap.get(elementName));
	}

	// The argument is ignored and the root name is fixed.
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

	public String getElementId(String elementName) {
        // The element name is converted before the lookup, which returns null when the converted
        // name is neither CallbackHandlerClassname nor LoginModule.
        return _getElementId( JavaNamer.convert(elementName, true) );
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
