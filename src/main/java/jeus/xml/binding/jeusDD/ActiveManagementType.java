/*
 * Holds the three optional settings of an active-management element (a blocked-thread limit, an
 * idle time and an email-notify child) as JAXB field-bound properties, with null meaning absent.
 * fillDefault writes schema defaults into absent numeric fields and marks each in _defaultFillMap,
 * and cleanDefault reads those marks to set just those fields back to null, so the two are used as
 * a pair. strip prints the set fields as tab-indented XML text and recurses into the email child.
 * The clone methods obtain a fresh instance from ObjectFactory, then copy the fields, the fill
 * marks and the JeusBinding state into it.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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
 * <p>Java content class for active-managementType complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "active-managementType", propOrder = {
								"maxBlockedThread",
								"maxIdleTime",
								"emailNotify"
})
public class ActiveManagementType
			implements Serializable, JeusBindingInterface {

    // Null means the element is absent; fillDefault supplies the same -1 that defaultValue names.
    @XmlElement(name = "max-blocked-thread", defaultValue = "-1")
    protected Integer maxBlockedThread;
    @XmlElement(name = "max-idle-time", defaultValue = "300000")
    protected Long maxIdleTime;
    @XmlElement(name = "email-notify")
    protected SmtpSenderType emailNotify;

	public Integer getMaxBlockedThread() {
        return maxBlockedThread;
    }

    public void setMaxBlockedThread(Integer value) {
        this.maxBlockedThread = value;
    }

    public boolean isSetMaxBlockedThread() {
        return (this.maxBlockedThread != null);
    }

	public Long getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(Long value) {
        this.maxIdleTime = value;
    }

    public boolean isSetMaxIdleTime() {
        return (this.maxIdleTime != null);
    }

	public SmtpSenderType getEmailNotify() {
        return emailNotify;
    }

    public void setEmailNotify(SmtpSenderType value) {
        this.emailNotify = value;
    }

    public boolean isSetEmailNotify() {
        return (this.emailNotify != null);
    }

	// Static and shared by all instances: maps each Java-style property name to a fixed element id
	// string, read by _getElementId.
	private static HashMap _elementIdMap = new HashMap();
	// Keys are the XML tag names that fillDefault filled in, so cleanDefault knows which values it
	// may remove; cloneType copies these marks to the clone.
	@XmlTransient HashMap _defaultFillMap = new HashMap();
@XmlTransient	private JeusBinding __jeusBinding = new JeusBinding();

    static {
		_elementIdMap.put("MaxBlockedThread", "5");
		_elementIdMap.put("MaxIdleTime", "6");
		_elementIdMap.put("EmailNotify", "7");
    }

	public int getDefaultMaxBlockedThread() {	return -1; }
	public long getDefaultMaxIdleTime() {	return 300000; }
	// Only null fields get defaults, so explicit values stay: an unset max-idle-time becomes
	// 300000 and is marked, while a set 1000 is left alone and unmarked. The email child is never
	// created here, only filled when present.
	public void fillDefault() throws JAXBException {
		if(!isSetMaxBlockedThread()) {
			setMaxBlockedThread(getDefaultMaxBlockedThread());
			_defaultFillMap.put("max-blocked-thread", Boolean.TRUE);
		}
		if(!isSetMaxIdleTime()) {
			setMaxIdleTime(getDefaultMaxIdleTime());
			_defaultFillMap.put("max-idle-time", Boolean.TRUE);
		}
		if(isSetEmailNotify()) getEmailNotify().fillDefault();
	}
	// Reverses fillDefault: a field is set back to null only when its tag is marked and it still
	// holds a value, and the mark is removed, so a second call changes nothing.
	public void cleanDefault() {
		if(_defaultFillMap.get("max-blocked-thread")!=null && isSetMaxBlockedThread()) {
			setMaxBlockedThread(null);
			_defaultFillMap.remove("max-blocked-thread");
		}
		if(_defaultFillMap.get("max-idle-time")!=null && isSetMaxIdleTime()) {
			setMaxIdleTime(null);
			_defaultFillMap.remove("max-idle-time");
		}
		// An email-notify child that is not marked is kept, and cleanDefault is run on it instead.
		if(_defaultFillMap.get("email-notify")!=null && isSetEmailNotify()) {
			setEmailNotify(null);
			_defaultFillMap.remove("email-notify");
		}
		else if(isSetEmailNotify()) getEmailNotify().cleanDefault();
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


	// Overloads without a stream print to standard error; every overload ends in the
	// three-argument strip.
	public void strip() {
		strip(System.err);
	}
	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}
	public void strip(PrintStream out) {
		strip("active-managementType", 0, out);
	}
	// Collects the same output as strip(out) in memory and returns it decoded with the platform
	// default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("active-managementType", 0, out);
		out.flush();
		return bout.toString();
	}
	// The post-increment opens the element at the given depth and indents children one tab deeper,
	// and tabs-1 closes at the starting depth; with tabs 0 and a limit of -1, the child line is a
	// tab then <max-blocked-thread>-1</max-blocked-thread>.
	public void strip(String elementName, int tabs, PrintStream out) {
		beginElement(tabs++, elementName, null, out);
		if(isSetMaxBlockedThread()) {
			writeElement(tabs, "max-blocked-thread", "" +getMaxBlockedThread(), out);
		}
		if(isSetMaxIdleTime()) {
			writeElement(tabs, "max-idle-time", "" +getMaxIdleTime(), out);
		}
		if(isSetEmailNotify()) {
			getEmailNotify().strip("email-notify", tabs, out);
		}
		endElement(tabs-1, elementName, null, out);
	}


	// The factory method is chosen by runtime class; for jeus.xml.binding.jeusDD.FooType$BarType
	// the tokens createFooType and BarType each lose their last four characters, giving
	// createFooBar. Reflection or cast failures are rethrown unchecked.
	public ActiveManagementType cloneActiveManagementType() throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		ActiveManagementType instance = null;
		if(getClass().getName().equals ("jeus.xml.binding.jeusDD.ActiveManagementType")) {
			instance = objFact.createActiveManagementType();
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
				instance = (ActiveManagementType)createMethod.invoke(objFact, new Object[0]);
			}
				catch(java.lang.Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}


	public Object cloneType () throws JAXBException {
		return cloneActiveManagementType();
	}
	// Fills the given instance instead of creating one; the boxed numbers are shared because they
	// are immutable, and the email child is replaced by the result of its cloneSmtpSenderType.
	public ActiveManagementType cloneType(ActiveManagementType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetMaxBlockedThread()) {
			instance.setMaxBlockedThread(getMaxBlockedThread());
		}
		if(isSetMaxIdleTime()) {
			instance.setMaxIdleTime(getMaxIdleTime());
		}
		if(isSetEmailNotify()) {
			instance.setEmailNotify(getEmailNotify().cloneSmtpSenderType());
		}
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}
	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}
	// Ignores its argument and returns a fixed root tag.
	public String getRootName(String dummy) {return "ejb-engine";}
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// Returns null for names whose converted form has no entry in _elementIdMap.
	public String getElementId(String elementName) {
		return (_getElementId(JavaNamer.convert(elementName, true)));
	}
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
			return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
}
