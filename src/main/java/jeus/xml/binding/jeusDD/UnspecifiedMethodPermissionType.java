/*
 * Models an unspecified-method-permission setting as a list of role tokens plus two optional
 * EmptyType markers, excluded and unchecked. The role list is created lazily by its getter and
 * counts as set only when it is non-empty. fillDefault and cleanDefault recurse into the two
 * markers, and cleanDefault drops a marker outright when _defaultFillMap has an entry for it.
 * strip writes the roles and markers as indented XML, and the clone methods build a new instance
 * through ObjectFactory and deep-copy the markers.
 */
package jeus.xml.binding.jeusDD;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "unspecified-method-permissionType", propOrder = { "role", "excluded", "unchecked" })
public class UnspecifiedMethodPermissionType implements java.io.Serializable, JeusBindingInterface {

	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected List<String> role;
	protected EmptyType excluded;
	protected EmptyType unchecked;

	// Creates and keeps an empty list on the first call, so the getter never returns null and
	// callers add roles by changing the returned list.
	public List<String> getRole() {
	    if(role == null)
	        role = new ArrayList<String>();
	    
		return this.role;
	}
	
	public boolean isSetRole() {
	    // An empty list counts as unset, so strip and cloneType skip it just as they skip null.
	    return(role != null && !role.isEmpty());
	}
	
	public void unsetRole() {
	    role = null;
	}

	public EmptyType getExcluded() {
		return this.excluded;
	}

	public void setExcluded(EmptyType value) {
		this.excluded = value;
	}
	
	public boolean isSetExcluded() {
		return (this.excluded != null);
	}

	public EmptyType getUnchecked() {
		return this.unchecked;
	}

	public void setUnchecked(EmptyType value) {
		this.unchecked = value;
	}
	
	public boolean isSetUnchecked() {
		return (this.unchecked != null);
	}

	private static HashMap _elementIdMap = new java.util.HashMap();

	static {
		_elementIdMap.put("Role", "14");
		_elementIdMap.put("Excluded", "15");
		_elementIdMap.put("Unchecked", "16");
	}

	@XmlTransient
    HashMap _defaultFillMap = new java.util.HashMap();

	public void fillDefault() throws javax.xml.bind.JAXBException {
		
		// Only the nested markers can hold defaults, and absent markers are skipped.
		if(isSetExcluded()) {
			getExcluded().fillDefault();
		}

		if(isSetUnchecked()) {
			getUnchecked().fillDefault();
		}
	}
	
	public void cleanDefault() {
		// A non-null entry under "excluded" makes this method drop the whole marker and clear the
		// entry instead of cleaning the marker recursively. If the marker is already absent, the
		// entry is kept.
		if(_defaultFillMap.get("excluded") != null) {
			if(isSetExcluded()) {
				setExcluded(null);
				_defaultFillMap.remove("excluded");
			}
		} else {
			if(isSetExcluded()) {
				getExcluded().cleanDefault();
			}
		}

		if(_defaultFillMap.get("unchecked") != null) {
			if(isSetUnchecked()) {
				setUnchecked(null);
				_defaultFillMap.remove("unchecked");
			}
		} else {
			if(isSetUnchecked()) {
				getUnchecked().cleanDefault();
			}
		}
	}


	private void writeElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		if(elementValue == null) 
			ps.println("<" + elementName + "/>");
		else 
			ps.println("<" + elementName + ">" + elementValue + "</" + elementName + ">");
	}

	private void beginElement(int tabNum, String elementName, String
			elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("<" + elementName + ">");
	}

	private void endElement(int tabNum, String elementName, String elementValue, java.io.PrintStream ps) {
		for(int i = 0; i < tabNum; i++)
			ps.print("\t");

		ps.println("</" + elementName + ">");
	}

	public void strip() {
		strip(System.err);
	}

	public void strip(String elementName, int tabNum) {
		strip(elementName, tabNum, System.err);
	}

	public void strip(java.io.PrintStream ps) {
		strip("unspecified-method-permissionType", 0, ps);
	}

	public String strip2() {
		java.io.ByteArrayOutputStream byteos = new java.io.ByteArrayOutputStream();
		java.io.PrintStream ps = new java.io.PrintStream(byteos, true);
		strip("unspecified-method-permissionType", 0, ps);
		ps.flush();
		return byteos.toString();
	}

	public void strip(String elementName, int tabNum, java.io.PrintStream ps) {
		// The opening tag goes at the caller's depth, and every role and nested marker goes one
		// level deeper. The closing tag returns to the caller's depth through tabNum - 1.
		beginElement(tabNum++, elementName, null, ps);

		if(isSetRole()) {
			List list = getRole();

			for(Iterator iter = list.iterator(); iter.hasNext();) {
				// Each role becomes its own <role> element, in list order.
				writeElement(tabNum, "role", iter.next().toString(), ps);
			}
		}

		if (isSetExcluded()) {
			// The nested marker writes its own opening and closing tags under the name given here,
			// at the current child depth.
			getExcluded().strip("excluded", tabNum, ps);
		}


		if (isSetUnchecked()) {
			getUnchecked().strip("unchecked", tabNum, ps);
		}


		endElement(tabNum - 1, elementName, null, ps);
	}

	public UnspecifiedMethodPermissionType cloneUnspecifiedMethodPermissionType() throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		UnspecifiedMethodPermissionType instance = null;

		if(getClass().getName().equals("jeus.xml.binding.jeusDD.UnspecifiedMethodPermissionType")) 
		    instance = objFact.createUnspecifiedMethodPermissionType();
		else {
			// Builds the factory name from the class name: drop the package, split on '$' and cut
			// four characters off each segment. For example, jeusDD.FooType$BarType becomes
			// createFooBar.
			String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			StringTokenizer stk = new StringTokenizer(methodName, "$");
			methodName = "";

			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}

			Method createMethod = null;

			try {
				createMethod = objFact.getClass().getMethod(methodName);
				instance = (UnspecifiedMethodPermissionType) createMethod.invoke(objFact);
			} catch (Exception e) {
				// Reflection failures, including a result of the wrong type, surface as an
				// unchecked exception.
				throw new RuntimeException(e);
			}
		}

		return cloneType(instance);
	}

	public Object cloneType() throws javax.xml.bind.JAXBException {
		return cloneUnspecifiedMethodPermissionType();
	}

	public UnspecifiedMethodPermissionType cloneType(UnspecifiedMethodPermissionType instance) throws javax.xml.bind.JAXBException {
		ObjectFactory objFact = new ObjectFactory();
		instance._defaultFillMap.putAll(_defaultFillMap);
		if(isSetRole()) {
			List srcRoleList = getRole();
			List destRoleList = instance.getRole();

			// Roles are appended to whatever the target list already holds, so cloning into a
			// non-empty instance keeps its earlier roles.
			for(Iterator srcRoleIterator = srcRoleList.iterator();
			srcRoleIterator.hasNext();) {
				destRoleList.add(srcRoleIterator.next());
			}
		}

		if (isSetExcluded()) {
			// Markers are deep-copied with cloneEmptyType, so the clone does not share them with
			// this object.
			instance.setExcluded(getExcluded().cloneEmptyType());
		}


		if (isSetUnchecked()) {
			instance.setUnchecked(getUnchecked().cloneEmptyType());
		}

        __jeusBinding.cloneType(instance.getJeusBinding());

		return instance;
	}

	protected String _getElementId(String elementName) {
		return (String) _elementIdMap.get(elementName);
	}

	public String getRootName(String elementName) {
		// Returns this constant whatever element name is passed.
		return "jeus-ejb-dd";
	}

	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();
	public HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
	public ArrayList getComments() { return __jeusBinding.getComments(); }
	public JeusBinding getJeusBinding() { return __jeusBinding; }
	// Names with no entry in the static map give null.
	public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
	public Element createElement(Document doc, String tagName, HashMap bindingMap) 
	{ return __jeusBinding.createElement(doc, tagName, bindingMap, this); }
}
