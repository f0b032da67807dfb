/*
 * Binds one role-permission element: a list of principal tokens, a role, optional actions and
 * class name, and two optional empty marker elements, excluded and unchecked. Besides the JAXB
 * accessors, it supplies default filling and cleaning, a tab-indented text dump, deep cloning and
 * element-id lookup, which are the operations its container classes call on each entry. The string
 * fields go through a collapsing adapter, so runs of whitespace are normalized when unmarshalled.
 * Only the two EmptyType children take part in fillDefault and cleanDefault; both methods leave
 * the string fields alone.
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
@XmlType(name = "rolePermissionType", propOrder = {
    "principal",
    "role",
    "actions",
    "classname",
    "excluded",
    "unchecked"
})
public class RolePermissionType implements Serializable, JeusBindingInterface {
	
    // Required by the schema but held as a list that may be empty or null. The getter creates it
    // on first use.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected List<String> principal;
    // A null role is skipped by both strip and cloneType.
    @XmlElement(required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String role;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String actions;
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "token")
    protected String classname;
    // Presence flags: a non-null value means the element appears, and its content is an EmptyType.
    protected EmptyType excluded;
    protected EmptyType unchecked;

    // Returns the live list, creating it when null. An empty list still reports isSetPrincipal as
    // false.
    public List<String> getPrincipal() {
        if (principal == null) {
            principal = new ArrayList<String>();
        }
        return this.principal;
    }

    public boolean isSetPrincipal() {
        return ((this.principal != null)&&(!this.principal.isEmpty()));
    }

    public void unsetPrincipal() {
        this.principal = null;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String value) {
        this.role = value;
    }

    public boolean isSetRole() {
        return (this.role != null);
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String value) {
        this.actions = value;
    }

    public boolean isSetActions() {
        return (this.actions != null);
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String value) {
        this.classname = value;
    }

    public boolean isSetClassname() {
        return (this.classname != null);
    }

    public EmptyType getExcluded() {
        return excluded;
    }

    public void setExcluded(EmptyType value) {
        this.excluded = value;
    }

    public boolean isSetExcluded() {
        return (this.excluded != null);
    }

    public EmptyType getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(EmptyType value) {
        this.unchecked = value;
    }

    public boolean isSetUnchecked() {
        return (this.unchecked != null);
    }
	
   // One fixed id per bound property, six in all, keyed by the capitalized property name.
   private static HashMap _elementIdMap = new HashMap(); 
   static {
     _elementIdMap.put("Principal", "861");  
     _elementIdMap.put("Role", "862");  
     _elementIdMap.put("Actions", "863");  
     _elementIdMap.put("Classname", "864");  
     _elementIdMap.put("Excluded", "865");  
     _elementIdMap.put("Unchecked", "866");  
   }
 
   // Keyed by child element name. A non-null value under excluded or unchecked makes cleanDefault
   // remove that child instead of cleaning it. Copied into clones.
   @XmlTransient
   HashMap _defaultFillMap = new HashMap();

   @XmlTransient
   private JeusBinding __jeusBinding = new JeusBinding();

   // Recurses only into marker children that are present. Absent ones are not created here.
   public void fillDefault() throws JAXBException{
	  	if(isSetExcluded()) {
			getExcluded().fillDefault();
	    }
	  	if(isSetUnchecked()) {
			getUnchecked().fillDefault();
	    }
   }	  


   // Each marker child is handled on its own. If _defaultFillMap holds an entry for it, the child
   // and its entry are dropped; otherwise a present child cleans itself. So one child can be
   // removed while the other only recurses.
   public void cleanDefault() {
     if((_defaultFillMap.get("excluded") != null)&&isSetExcluded()) {
           setExcluded(null);
           _defaultFillMap.remove("excluded");
     }
     else {
     	if(isSetExcluded()) {
     		getExcluded().cleanDefault();
     	}
     }
     if((_defaultFillMap.get("unchecked") != null)&&isSetUnchecked()) {
           setUnchecked(null);
           _defaultFillMap.remove("unchecked");
     }
     else {
     	if(isSetUnchecked()) {
     		getUnchecked().cleanDefault();
     	}
     }
   }	  

   // Writes one indented line, self-closed when value is null. The value is printed without any
   // conversion.
   private void writeElement(int tabs, String name, String value, PrintStream out) {
	for(int i=0; i<tabs; i++)
		out.print("\t");
	if(value == null)
		out.println("<" + name + "/>");
	else
		out.println("<" + name + ">" + value + "</" + name + ">");
   }

   private void beginElement(int tabs, String name, String value, PrintStream out) {
	for(int i=0; i<tabs; i++)
		out.print("\t");
	out.println("<" + name + ">");
   }

   private void endElement(int tabs, String name, String value, PrintStream out) {
     	for(int i=0; i<tabs; i++)
   		out.print("\t");
   	out.println("</" + name + ">");
   }

   public void strip() {
	strip(System.err);
   } 
   
   public void strip(String elementName, int tabs) {
	strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
    	strip("rolePermissionType" , 0, out);
    }

    public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("rolePermissionType" , 0, out);
        out.flush();
        return bout.toString();
    }

    // Emits the fields in the schema's propOrder, one tab inside the wrapper, with each principal
    // on its own line. The marker children delegate to EmptyType.strip at that same depth. The
    // closing tag returns to the caller's depth through tabs-1.
    public void strip(String elementName, int tabs, PrintStream out) {
	
	beginElement(tabs++, elementName, null, out);
		if(isSetPrincipal()) {
	    List list = getPrincipal();
	    for(Iterator iter=list.iterator(); iter.hasNext();) {
			// toString is needed because the raw Iterator yields Object. The list holds Strings,
			// so this returns the token unchanged.
			writeElement(tabs, "principal", iter.next().toString(), out);
		}
	    }
	   if(isSetRole()) {
			// Concatenating with an empty string turns the value into text. isSetRole has already
			// ruled out null, so no literal "null" is written.
			writeElement(tabs, "role", ""+getRole(), out);
    }
	   if(isSetActions()) {
			writeElement(tabs, "actions", ""+getActions(), out);
    }
	   if(isSetClassname()) {
			writeElement(tabs, "classname", ""+getClassname(), out);
    }
	   if(isSetExcluded()) {
			getExcluded().strip("excluded" , tabs, out);
	    }
	   if(isSetUnchecked()) {
			getUnchecked().strip("unchecked" , tabs, out);
	    }
    endElement(tabs-1, elementName, null, out);	
    }

  // Chooses the factory method as RoleMappingType does. The exact class calls
  // createRolePermissionType. A subclass name such as XType$YType is reduced to createXY, and that
  // method is invoked reflectively, with failures rethrown unchecked.
  public RolePermissionType cloneRolePermissionType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	RolePermissionType instance = null;
	if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.RolePermissionType")) 
	    instance = objFact.createRolePermissionType();
	else {
		String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
		StringTokenizer stk = new StringTokenizer(methodName, "$");
		methodName = "";
		while(stk.hasMoreTokens()) {
			String token = stk.nextToken();
			methodName += token.substring(0, token.length() - 4);
		}
		try {
			Method createMethod = objFact.getClass().getMethod(methodName);
			instance = (RolePermissionType) createMethod.invoke(objFact);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	return cloneType(instance);
    }

	public Object cloneType() throws JAXBException {
		return cloneRolePermissionType();
    }

    // Strings are copied by reference, which is enough because they are immutable. The EmptyType
    // children are cloned, so the copy owns its own instances. Principals are appended after any
    // the instance already has, and unset fields on this side leave the instance's values
    // untouched.
    public RolePermissionType cloneType(RolePermissionType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
	instance._defaultFillMap.putAll(this._defaultFillMap);
	if(isSetPrincipal()) {
	List srcPrincipalList = getPrincipal();
	List destPrincipalList = instance.getPrincipal();

	for(Iterator srcPrincipalIterator=srcPrincipalList.iterator(); srcPrincipalIterator.hasNext();) {
		destPrincipalList.add((String)srcPrincipalIterator.next());
	}
	}	
	if(isSetRole()) {
		instance.setRole(getRole());
	}
	if(isSetActions()) {
		instance.setActions(getActions());
	}
	if(isSetClassname()) {
		instance.setClassname(getClassname());
	}
	if(isSetExcluded()) {
		instance.setExcluded(getExcluded().cloneEmptyType());
	} 
	if(isSetUnchecked()) {
		instance.setUnchecked(getUnchecked().cloneEmptyType());
	} 
	// Copies the binding metadata last, from this object's JeusBinding into the instance's own.
	__jeusBinding.cloneType(instance.getJeusBinding());
	return instance;
    }
	protected String _getElementId(String elementName) {
		return (String) this._elementIdMap.get(elementName);
	}

    // Ignores its argument and always returns the same root element name, which differs from the
    // one the role-mapping binding returns.
    public String getRootName(String dummy)  {
    	return "jeus-system"; 
    }

    public HashMap getInfoMap() {
    	return __jeusBinding.getInfoMap();
    }

    public ArrayList getComments() 
    {
    	return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
	return __jeusBinding;
    }

	// Converts the name through JavaNamer, then looks it up. Names outside the six keys yield
	// null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
