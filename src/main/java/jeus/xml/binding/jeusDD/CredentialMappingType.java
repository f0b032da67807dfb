/*
 * Holds the JAXB-bound content of a credential-mappingType element: an optional default service
 * and a repeatable list of custom SecurityServiceType entries. fillDefault, cleanDefault, strip
 * and cloneType each handle the default child first and then every custom entry in list order,
 * calling the child's method of the same name so they recurse down the tree. The custom list is
 * created lazily by its getter, and an empty list counts as absent, so it is neither printed nor
 * cloned. Each instance also keeps a _defaultFillMap, read by cleanDefault and copied on clone,
 * and a JeusBinding for info, comments and DOM building.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * With field access JAXB binds the fields directly, and propOrder puts the default service before
 * every custom service.
 */
@javax.xml.bind.annotation.XmlAccessorType(javax.xml.bind.annotation.XmlAccessType.FIELD)
@javax.xml.bind.annotation.XmlType(	name="credential-mappingType",
									propOrder={"defaultCredentialMappingService",
											 "customCredentialMappingService"
											 })
public class CredentialMappingType implements java.io.Serializable, JeusBindingInterface
{
	@javax.xml.bind.annotation.XmlElement(name="default-credential-mapping-service")
	protected DefaultCredentialMappingServiceType defaultCredentialMappingService;
	// Each custom-credential-mapping-service occurrence becomes one list entry, kept in document
	// order.
	@javax.xml.bind.annotation.XmlElement(name="custom-credential-mapping-service")
	protected List<SecurityServiceType> customCredentialMappingService;

	public DefaultCredentialMappingServiceType getDefaultCredentialMappingService() { return defaultCredentialMappingService; }
	public void setDefaultCredentialMappingService(DefaultCredentialMappingServiceType value) { defaultCredentialMappingService = value; }
	public boolean isSetDefaultCredentialMappingService()
	{
		return (defaultCredentialMappingService!=null);
	}

	// Never returns null: the first call creates an empty list and stores it, so items added to
	// the result stay on this object.
	public List<SecurityServiceType> getCustomCredentialMappingService() { 
		if (customCredentialMappingService == null)
			customCredentialMappingService = new ArrayList<SecurityServiceType>();
		return customCredentialMappingService;
	}

	// Both null and empty count as unset, so calling the getter alone does not make the list count
	// as set.
	public boolean isSetCustomCredentialMappingService()
	{
		return (customCredentialMappingService!=null
			&& !customCredentialMappingService.isEmpty());
	}

	// Discards the list and every entry in it; the next getter call starts a new empty list.
	public void unsetCustomCredentialMappingService()
	{
		customCredentialMappingService = null;
	}

	// Static and shared by all instances; keys are capitalised names such as
	// DefaultCredentialMappingService.
	private static HashMap	_elementIdMap = new HashMap();
	@javax.xml.bind.annotation.XmlTransient
	HashMap	_defaultFillMap = new HashMap();
	@javax.xml.bind.annotation.XmlTransient
	private JeusBinding	__jeusBinding = new JeusBinding();


	static
	{
		_elementIdMap.put("DefaultCredentialMappingService", "642");
		_elementIdMap.put("CustomCredentialMappingService", "646");
	}


	public void fillDefault() throws JAXBException
	{
		if(isSetDefaultCredentialMappingService()) {
			this.getDefaultCredentialMappingService().fillDefault();
		}
		if(isSetCustomCredentialMappingService()) {
			List list = this.getCustomCredentialMappingService();
			for(Iterator iter = list.iterator(); iter.hasNext();) {
				SecurityServiceType type = (SecurityServiceType)iter.next();
				type.fillDefault();
			}
		}
	}

	public void cleanDefault()
	{
		// A present default service listed in the marker map is dropped and its entry removed;
		// otherwise it cleans its own defaults.
		if(_defaultFillMap.get("default-credential-mapping-service") != null && isSetDefaultCredentialMappingService())
		{
			setDefaultCredentialMappingService(null);
			_defaultFillMap.remove("default-credential-mapping-service");
		}
		else if(isSetDefaultCredentialMappingService()) {
			this.getDefaultCredentialMappingService().cleanDefault();
		}
		// Custom entries are never removed here; each one only cleans its own defaults.
		if(isSetCustomCredentialMappingService()) {
			List list = this.getCustomCredentialMappingService();
			for(Iterator iter = list.iterator(); iter.hasNext();) {
				SecurityServiceType type = (SecurityServiceType)iter.next();
				type.cleanDefault();
			}
		}
	}

	// Prints one line at the given tab depth: a self-closing tag when value is null, otherwise the
	// open tag, the value as given, and the close tag.
	private void writeElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		if(value==null) {
			out.println("<"+name+"/>");
		} else {
			out.println("<"+name+">"+value+"</"+name+">");
		}
	}

	private void beginElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		out.println("<"+name+">");
	}

	private void endElement(int tabs, String name, String value, PrintStream out)
	{
		for(int i=0; i<tabs; i++) { out.print("\t"); }
		out.println("</"+name+">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabs) {
		strip(elementName, tabs, System.err);
	}

	public void strip(PrintStream out) {
		strip("credential-mappingType", 0, out);
	}


	// Produces the same text as strip(PrintStream), captured in memory and decoded with the
	// platform default charset.
	public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("credential-mappingType", 0, out);
		out.flush();
		return bout.toString();
	}

	public void strip(String elementName, int tabs, PrintStream out) {
		// The post-increment gives the opening tag the starting depth and the children one tab
		// more; tabs-1 closes at the starting depth, so tabs 0 gives column 0 for both tags and
		// one tab for the children.
		beginElement(tabs++, elementName, null, out);
		if(isSetDefaultCredentialMappingService()) {
			this.getDefaultCredentialMappingService().strip("default-credential-mapping-service", tabs, out);
		}
		// Each list entry is printed as its own element under the same
		// custom-credential-mapping-service name, in list order.
		if(isSetCustomCredentialMappingService()) {
			List list = this.getCustomCredentialMappingService();
			for(Iterator iter = list.iterator(); iter.hasNext();) {
				SecurityServiceType type = (SecurityServiceType)iter.next();
				type.strip("custom-credential-mapping-service", tabs, out);
			}
		}
		endElement(tabs-1, elementName, null, out);
	}

	public CredentialMappingType cloneCredentialMappingType() throws JAXBException
	{
		ObjectFactory objFact = new ObjectFactory();
		CredentialMappingType instance = null;
		// Only an exact class match can use the factory method directly; a subclass needs a
		// factory method looked up by name.
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.CredentialMappingType"))
		{
			instance = objFact.createCredentialMappingType();
		}
		else
		{
			// subclasses are created through the matching ObjectFactory method, looked up by name
			String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			// Each $-separated token loses its last four characters: createFooType$BarType gives
			// createFoo plus Bar, which is createFooBar. A token shorter than four characters
			// throws StringIndexOutOfBoundsException.
			StringTokenizer	stk = new StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens())
			{
				String	token = stk.nextToken();
				methodName = methodName + token.substring(0,token.length()-4);
			}

			// Any reflection failure, such as a missing factory method, is rethrown as an
			// unchecked RuntimeException.
			try {
				Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (CredentialMappingType) createMethod.invoke(objFact);
			} catch(Exception e) { throw new RuntimeException(e); }
		}
		return cloneType(instance);
	}

	public Object cloneType() throws JAXBException {
		return cloneCredentialMappingType();
	}

	public CredentialMappingType cloneType(CredentialMappingType instance) throws JAXBException
	{
		new ObjectFactory();
		// The target gets this object's marker entries, so a later cleanDefault on the copy drops
		// the same default child.
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(this.isSetDefaultCredentialMappingService()) instance.setDefaultCredentialMappingService(this.getDefaultCredentialMappingService().cloneDefaultCredentialMappingServiceType());
		// An empty source list is skipped, so the target list stays null unless it already had
		// one.
		if(this.isSetCustomCredentialMappingService()) {
			List	srcCustomCredentialMappingServiceList = this.getCustomCredentialMappingService();
			// The target's getter creates its list if needed; cloned entries are appended after
			// anything it already holds, in source order.
			List	destCustomCredentialMappingServiceList = instance.getCustomCredentialMappingService();
			Iterator	srcCustomCredentialMappingServiceIterator = srcCustomCredentialMappingServiceList.iterator();
			while (srcCustomCredentialMappingServiceIterator.hasNext()) {
				SecurityServiceType type = (SecurityServiceType)srcCustomCredentialMappingServiceIterator.next();
				destCustomCredentialMappingServiceList.add(type.cloneSecurityServiceType());
			}
		}

		// Binding data is copied into the target's existing JeusBinding.
		this.__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}


	protected String _getElementId(String elementName) { return (String)_elementIdMap.get(elementName); }
	// Ignores its argument and always returns the same root name.
	public String getRootName(String dummy) { return "jeus-system"; }
	public HashMap getInfoMap() { return this.__jeusBinding.getInfoMap(); }
	public java.util.ArrayList getComments() { return this.__jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return this.__jeusBinding; }

	// The XML name goes through JavaNamer.convert before lookup because the map keys are
	// capitalised forms; a name with no entry gives null.
	public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
	public Element createElement(Document doc, String tagName, HashMap bindingMap) { return this.__jeusBinding.createElement(doc, tagName, bindingMap, this); }
}
