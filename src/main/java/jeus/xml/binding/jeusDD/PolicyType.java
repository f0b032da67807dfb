/*
 * Binds an optional role-permissions element and a list of resource-permissions elements, and has
 * the same default-fill, printing and cloning calls as the other types in this package.
 * fillDefault and cleanDefault walk both properties and recurse into each child that is present.
 * cleanDefault also drops the role-permissions child entirely when _defaultFillMap marks it as a
 * filled default. strip prints role-permissions before the resource-permissions entries, in
 * propOrder. Cloning makes the target through ObjectFactory, reflectively for subclasses, and
 * cloneType(instance) then copies both properties and the default markers.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType", propOrder = {
        "rolePermissions",
        "resourcePermissions"
})
@SuppressWarnings("all")

public class PolicyType
        implements Serializable, JeusBindingInterface
{

    // Optional single child; null means the element is absent, and isSetRolePermissions tests
    // exactly that.
    @XmlElement(name = "role-permissions")
    protected RolePermissionsType rolePermissions;
    // Optional repeated child; its getter creates the list lazily.
    @XmlElement(name = "resource-permissions")
    protected List<ResourcePermissionsType> resourcePermissions;

    public RolePermissionsType getRolePermissions() {
	    return this.rolePermissions;
    }

    public void setRolePermissions(RolePermissionsType value) {
      this.rolePermissions= value;
    }

    public boolean isSetRolePermissions() {
      return (this.rolePermissions!= null);
    }

    // Returns the live list and creates an empty one on the first call; there is no setter, so
    // entries are added through this list.
    public List<ResourcePermissionsType> getResourcePermissions() {
	    if (resourcePermissions == null) {
	       resourcePermissions = new ArrayList<ResourcePermissionsType>();
	     }
	    return this.resourcePermissions;
    }

    // A null list and an empty one both count as unset.
    public boolean isSetResourcePermissions() {
      return ((this.resourcePermissions!= null)&&(!this.resourcePermissions.isEmpty()));
    }

    public void unsetResourcePermissions() {
      this.resourcePermissions = null;
    }

    
    // Shared by all instances; maps the two property names to element ids and is only read after
    // the static initializer has run.
    private static HashMap _elementIdMap;

    // Per-instance record of properties filled with defaults; @XmlTransient keeps it out of the
    // XML, and cloneType copies it.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    
    static {
        _elementIdMap = new HashMap();
        _elementIdMap.put("RolePermissions", "3");
        _elementIdMap.put("ResourcePermissions", "11");
    }

    // Neither property gets a default at this level. Each child that is present fills its own
    // defaults, and a missing role-permissions stays missing.
    public void fillDefault()
        throws JAXBException
    {

        if (isSetRolePermissions()) {
                getRolePermissions().fillDefault();
        }

        if (isSetResourcePermissions()) {
            List list = getResourcePermissions();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ResourcePermissionsType type = ((ResourcePermissionsType) iter.next());
                type.fillDefault();
            }
        }

    }

    public void cleanDefault() {

	// A role-permissions child marked in _defaultFillMap is dropped whole, together with its
	// marker; an unmarked one is kept and cleaned recursively. The fillDefault of this class never
	// sets that marker, so it reaches the map only through cloneType or other code in the package.
	if ((_defaultFillMap.get("role-permissions") != null)&&isSetRolePermissions()) {
		setRolePermissions(null);
	        _defaultFillMap.remove("role-permissions");
	} else if (isSetRolePermissions()) {
	        getRolePermissions().cleanDefault();
        }

        // Resource-permissions entries are never removed here; each one is only cleaned.
        if (isSetResourcePermissions()) {
            List list = getResourcePermissions();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ResourcePermissionsType type = ((ResourcePermissionsType) iter.next());
                type.cleanDefault();
            }
        }
    }

    // Prints one indented line: a self-closing tag for a null value, otherwise the value between
    // open and close tags.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println((((("<"+ name)+">")+ value)+"</")+ name +">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i<tabs); ++ i) {
            out.print("\t");
        }
        out.println(("</"+ name)+">");
    }

    // Writes to standard error, with the schema type name as the root tag.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("PolicyType", 0, out);
    }

    // Returns the text strip would print, collected in a byte buffer and decoded with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("PolicyType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Children print one tab deeper than the open tag: role-permissions first, then each
    // resource-permissions entry in list order. The close tag goes back to the caller's depth.
    // Example: strip() writes the PolicyType open tag at column 0, the children at one tab, and
    // the close tag at column 0.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetRolePermissions()) {
                getRolePermissions().strip("role-permissions", tabs, out);
        }
        if (isSetResourcePermissions()) {
            List list = getResourcePermissions();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                ResourcePermissionsType type = ((ResourcePermissionsType) iter.next());
                type.strip("resource-permissions", tabs, out);
            }
        }
        endElement((tabs-1), elementName, null, out);
    }

    // Clones into the same runtime class. A plain PolicyType uses createPolicyType directly; a
    // subclass goes through a factory method found by name.
    public PolicyType clonePolicyType()
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();
        Method createMethod;
	PolicyType instance = null;
	if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PolicyType")) {
	    instance = objFact.createPolicyType();
	} else {
	// Each $-separated token loses four trailing characters. Example: a nested class
	// PolicyType$XType gives createPolicyType and XType, which become createPolicy plus X, so the
	// factory method looked up is createPolicyX.
	String methodName= "create"+ this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
	StringTokenizer stk = new StringTokenizer(methodName, "$");
	methodName = "";
	while(stk.hasMoreTokens()) {
	   String token = stk.nextToken();
	   methodName = methodName + token.substring(0, token.length()-4);
	}

	// Reflection failures and a wrong return type are wrapped in a RuntimeException.
	try {
        createMethod = objFact.getClass().getMethod(methodName);
	instance = (PolicyType) createMethod.invoke(objFact);
	} catch (Exception e) {
	  throw new RuntimeException(e);
	}
	}
        return cloneType(instance);

    }

    public Object cloneType()
        throws JAXBException
    {

        return clonePolicyType();

    }

    // Markers are copied before the properties so the clone remembers which values were defaults.
    // Entries are appended to the target's list and are not replacing it.
    public PolicyType cloneType(PolicyType instance)
        throws JAXBException
    {

        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);

        // The child is copied through its own clone method rather than by assigning the same
        // reference.
        if (isSetRolePermissions()) {
                instance.setRolePermissions(this.getRolePermissions().cloneRolePermissionsType());
        }
        if (isSetResourcePermissions()) {
            List srcResourcePermissionsList = this.getResourcePermissions();
            List destResourcePermissionsList = instance.getResourcePermissions();
            java.util.Iterator srcResourcePermissionsIterator = srcResourcePermissionsList.iterator();
            while (srcResourcePermissionsIterator.hasNext()) {
                ResourcePermissionsType type = ((ResourcePermissionsType) srcResourcePermissionsIterator.next());
                 destResourcePermissionsList.add(type.cloneResourcePermissionsType());
            }
        }

	// Hands the clone's JeusBinding to this object's JeusBinding.cloneType.
	__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;

    }

    
    
    // Returns null when the name is not among the two keys.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }
    
    // The argument is ignored; the result is the fixed root element name.
    public String getRootName(String dummy) {
	
        return "policies";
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
    
    // Converts the name with JavaNamer.convert(name, true) before looking it up in the static
    // table.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }
    
    public Element createElement(Document doc,String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc,tagName,bindingMap,this);
    }

}
