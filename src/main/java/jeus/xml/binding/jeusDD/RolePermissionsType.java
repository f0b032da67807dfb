/*
 * Binds a wrapper element whose only content is a list of role-permission entries. It has the same
 * members and traversal as the role-mapping binding, but its own schema type name, element-id
 * table, dump element name and root name. fillDefault, cleanDefault, strip and cloneType each loop
 * over the list and call the matching RolePermissionType method, and a null or empty list makes
 * all four do nothing for the children. Binding metadata is held in a per-instance JeusBinding and
 * copied during cloning.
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RolePermissionsType", propOrder = "rolePermission")
public class RolePermissionsType implements Serializable, JeusBindingInterface {
	
    /**
     * Listed children in document order. Stays null until the getter runs or unmarshalling sets
     * the field.
     */
    @XmlElement(name = "role-permission")
    protected List<RolePermissionType> rolePermission;

    /**
     * Lazily creates and returns the live list, so adding to the result changes this object.
     */
    public List<RolePermissionType> getRolePermission() {
        if (rolePermission == null) {
            rolePermission = new ArrayList<RolePermissionType>();
        }
        return this.rolePermission;
    }

    /**
     * An empty list counts as unset, so strip and cloneType skip it just like null.
     */
    public boolean isSetRolePermission() {
        return ((this.rolePermission != null)&&(!this.rolePermission.isEmpty()));
    }

    public void unsetRolePermission() {
        this.rolePermission = null;
    }
	
   /**
    * Holds a single entry for the one bound property. Shared by all instances.
    */
   private static HashMap _elementIdMap = new HashMap(); 
   static {
     _elementIdMap.put("RolePermission", "4");
   }
 
   /**
    * Excluded from XML binding. Its entries are copied into clones, but nothing at this level
    * reads them.
    */
   @XmlTransient
   HashMap _defaultFillMap = new HashMap();

   @XmlTransient
   private JeusBinding __jeusBinding = new JeusBinding();

   /**
    * Delegates to every entry. This level holds no defaultable value of its own.
    */
   public void fillDefault() throws JAXBException{
	  	
	  if(isSetRolePermission()) {
	   	   List list = getRolePermission();
	   	   for(Iterator iter=list.iterator(); iter.hasNext();) {
			   RolePermissionType type = (RolePermissionType)iter.next();
			   type.fillDefault();
	   	   }
	   }
   }	  


   /**
    * Cleans each entry in place. No entry is removed from the list here.
    */
   public void cleanDefault() {
      
	  if(isSetRolePermission()) {
	  	List list = getRolePermission();
	  	for(Iterator iter=list.iterator(); iter.hasNext();) {
	  	    RolePermissionType type = (RolePermissionType)iter.next();
	 	 	type.cleanDefault();
	  	}
	   }
   }	  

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
    	strip("RolePermissionsType" , 0, out);
    }

    public String strip2() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		PrintStream out = new PrintStream(bout, true);
		strip("RolePermissionsType" , 0, out);
        out.flush();
        return bout.toString();
    }

    /**
     * The post-increment puts children one tab deeper than the wrapper, and tabs-1 brings the
     * closing tag back to the caller's depth. For example, depth 2 gives children at 3 and the
     * close tag at 2.
     */
    public void strip(String elementName, int tabs, PrintStream out) {
	
	beginElement(tabs++, elementName, null, out);
		
	if(isSetRolePermission()) {
        List list = getRolePermission();
        for(Iterator iter=list.iterator(); iter.hasNext();) {
	        RolePermissionType type = (RolePermissionType)iter.next();
	        type.strip("role-permission" , tabs, out);
        }
    }
    endElement(tabs-1, elementName, null, out);	
    }

  /**
   * The exact class uses createRolePermissionsType. A subclass name is split on '$', and each part
   * loses its trailing four characters before the reflective lookup. Any lookup or invocation
   * error becomes a RuntimeException.
   */
  public RolePermissionsType cloneRolePermissionsType() throws JAXBException {
	ObjectFactory objFact = new ObjectFactory();
	RolePermissionsType instance = null;
	if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.RolePermissionsType")) 
	    instance = objFact.createRolePermissionsType();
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
			instance = (RolePermissionsType) createMethod.invoke(objFact);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}
	return cloneType(instance);
    }

	public Object cloneType() throws JAXBException {
		return cloneRolePermissionsType();
    }

    /**
     * Deep-copies the entries by cloning each role permission and appending it to the instance's
     * list, then copies the default markers and binding metadata. The copy shares no
     * RolePermissionType objects with this one.
     */
    public RolePermissionsType cloneType(RolePermissionsType instance) throws JAXBException {
		ObjectFactory objFact = new ObjectFactory();
	instance._defaultFillMap.putAll(this._defaultFillMap);
	if(isSetRolePermission()) {
	List srcRolePermissionList = getRolePermission();
	List destRolePermissionList = instance.getRolePermission();

	for(Iterator srcRolePermissionIterator=srcRolePermissionList.iterator(); srcRolePermissionIterator.hasNext();) {
		RolePermissionType type = ((RolePermissionType)srcRolePermissionIterator.next());
		destRolePermissionList.add(type.cloneRolePermissionType());
	}
	}	
	__jeusBinding.cloneType(instance.getJeusBinding());
	return instance;
    }
	protected String _getElementId(String elementName) {
		return (String) this._elementIdMap.get(elementName);
	}

    /**
     * Ignores its argument and always returns the same fixed root name.
     */
    public String getRootName(String dummy)  {
    	return "policies"; 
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

	/**
	 * The JavaNamer conversion must yield the key RolePermission for this lookup to return an id;
	 * any other result gives null.
	 */
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
	return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
