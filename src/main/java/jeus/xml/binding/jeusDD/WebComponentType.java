/*
 * Holds the settings of one web-component XML element: uri, context root, deployment target,
 * keep-generated flag, jeus-web-dd token, security permission and session timeout. It has no
 * defaults of its own: fillDefault and cleanDefault pass down to the nested deployment-target and
 * security-permission objects, which keep their own records of filled defaults. strip writes the
 * set fields as indented tags and lets the nested objects write themselves one level deeper.
 * cloneWebComponentType builds a new instance through ObjectFactory, and cloneType copies into it,
 * deep-copying the two nested objects.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.HashMap;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "web-componentType", 
	propOrder = {
	"uri",
	"contextRoot",
	"deploymentTarget",
	"keepGenerated",
	"jeusWebDd",
	"javaSecurityPermission",
	"sessionTimeout"
	})




public  class WebComponentType
	implements Serializable, JeusBindingInterface
{

	
	// The uri element takes its name from the field. CollapsedStringAdapter trims and collapses
	// inner runs of whitespace when reading, so "  a   b " becomes "a b".
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String uri;

	public String getUri() {
	    return uri;
	}

	public void setUri(String value) {
	    this.uri = value;
	}

	public boolean isSetUri() {
	    return (this.uri!= null);
	}

	
	@XmlElement(name = "context-root")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String contextRoot;

	public String getContextRoot() {
	    return contextRoot;
	}

	public void setContextRoot(String value) {
	    this.contextRoot = value;
	}

	public boolean isSetContextRoot() {
	    return (this.contextRoot!= null);
	}

	
	@XmlElement(name = "deployment-target")
	protected DeploymentTargetType deploymentTarget;

	public DeploymentTargetType getDeploymentTarget() {
	    return deploymentTarget;
	}

	public void setDeploymentTarget(DeploymentTargetType value) {
	    this.deploymentTarget = value;
	}

	public boolean isSetDeploymentTarget() {
	    return (this.deploymentTarget!= null);
	}

	
	// Boxed so that null can mean the element is absent; no default exists for it, and fillDefault
	// leaves it null.
	@XmlElement(name = "keep-generated")
	protected Boolean keepGenerated;

	public Boolean isKeepGenerated() {
	    return keepGenerated;
	}

	public void setKeepGenerated(Boolean value) {
	    this.keepGenerated = value;
	}

	public boolean isSetKeepGenerated() {
	    return (this.keepGenerated!= null);
	}

	
	@XmlElement(name = "jeus-web-dd")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	@XmlSchemaType(name = "token")
	protected String jeusWebDd;

	public String getJeusWebDd() {
	    return jeusWebDd;
	}

	public void setJeusWebDd(String value) {
	    this.jeusWebDd = value;
	}

	public boolean isSetJeusWebDd() {
	    return (this.jeusWebDd!= null);
	}

	
	@XmlElement(name = "java-security-permission")
	protected SecurityPermissionType javaSecurityPermission;

	public SecurityPermissionType getJavaSecurityPermission() {
	    return javaSecurityPermission;
	}

	public void setJavaSecurityPermission(SecurityPermissionType value) {
	    this.javaSecurityPermission = value;
	}

	public boolean isSetJavaSecurityPermission() {
	    return (this.javaSecurityPermission!= null);
	}

	
	// No default is supplied; it stays null until set or unmarshalled.
	@XmlElement(name = "session-timeout")
	protected Integer sessionTimeout;

	public Integer getSessionTimeout() {
	    return sessionTimeout;
	}

	public void setSessionTimeout(Integer value) {
	    this.sessionTimeout = value;
	}

	public boolean isSetSessionTimeout() {
	    return (this.sessionTimeout!= null);
	}


	// Static and filled once at class load; each key is the capitalised property name that
	// getElementId produces before lookup.
	private static HashMap _elementIdMap = new HashMap();
	static {

		_elementIdMap.put("Uri", "825");
		_elementIdMap.put("ContextRoot", "826");
		_elementIdMap.put("DeploymentTarget", "827");
		_elementIdMap.put("KeepGenerated", "838");
		_elementIdMap.put("JeusWebDd", "839");
		_elementIdMap.put("JavaSecurityPermission", "840");
		_elementIdMap.put("SessionTimeout", "843");
	}

	// Keyed by XML element name. fillDefault in this class adds no entries; cloneType copies the
	// entries of the source instance into the copy.
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();



	// Only the two object-valued children are visited, and a missing child is not created, so an
	// absent deployment-target stays absent.
	public void fillDefault() throws JAXBException {

		if(isSetDeploymentTarget()){
			getDeploymentTarget().fillDefault();
		}
		if(isSetJavaSecurityPermission()){
			getJavaSecurityPermission().fillDefault();
		}
	}

	// For each child, a flagged child is dropped whole and its flag removed; otherwise a present
	// child cleans its own filled fields. Scalar fields are never touched here.
	public void cleanDefault() {

		if(_defaultFillMap.get("deployment-target") != null && isSetDeploymentTarget()){
			setDeploymentTarget(null);
			_defaultFillMap.remove("deployment-target");
		}
		else {
			if(isSetDeploymentTarget()){
				getDeploymentTarget().cleanDefault();
			}
		}
		if(_defaultFillMap.get("java-security-permission") != null && isSetJavaSecurityPermission()){
			setJavaSecurityPermission(null);
			_defaultFillMap.remove("java-security-permission");
		}
		else {
			if(isSetJavaSecurityPermission()){
				getJavaSecurityPermission().cleanDefault();
			}
		}
	}

	private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		if(value == null) 
			out.println("<"+name+"/>");
		else
			out.println("<"+name+">"+value+"</"+name+">");
	}
	private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		out.println("<"+name+">");
	}
	private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
		for(int i = 0; i< tabs; i++) out.print("	");
		out.println("</"+name+">");
	}

	public void strip(){
		strip(System.err);
	}

	public void strip(String elementName,int tab){
		strip(elementName, tab, System.err);
	}

	public void strip(java.io.PrintStream out){
		strip("web-componentType",0, out);
	}

	public String strip2(){
		java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
		java.io.PrintStream out = new java.io.PrintStream( bout, true );
		strip("web-componentType",0, out);
		out.flush();
		return bout.toString();
	}

	// Children print in schema order. Nested types print through their own strip, under the
	// element name given here and at tabCount, one tab deeper than this element's own tags.
	public void strip(String elementName, int tabCount, java.io.PrintStream out) {
		beginElement(tabCount++, elementName, null,out);




		if(isSetUri()) {
		writeElement(tabCount , "uri", ""+getUri(),out);
		}
		if(isSetContextRoot()) {
		writeElement(tabCount , "context-root", ""+getContextRoot(),out);
		}
		if(isSetDeploymentTarget()) {
		getDeploymentTarget().strip("deployment-target", tabCount, out);
		}
		if(isSetKeepGenerated()) {
		writeElement(tabCount , "keep-generated", ""+isKeepGenerated(),out);
		}
		if(isSetJeusWebDd()) {
		writeElement(tabCount , "jeus-web-dd", ""+getJeusWebDd(),out);
		}
		if(isSetJavaSecurityPermission()) {
		getJavaSecurityPermission().strip("java-security-permission", tabCount, out);
		}
		if(isSetSessionTimeout()) {
		writeElement(tabCount , "session-timeout", ""+getSessionTimeout(),out);
		}
		endElement(tabCount -1, elementName,null,out);
	}


	// The exact class uses createWebComponentType; a subclass resolves a factory method name by
	// reflection, and a failed lookup or call is rethrown as RuntimeException.
	public WebComponentType cloneWebComponentType() throws JAXBException{

		ObjectFactory objFact = new ObjectFactory();

		WebComponentType instance = null;
		if(this.getClass().getName().equals("jeus.xml.binding.jeusDD.WebComponentType"))
			instance = objFact.createWebComponentType();
		else {
			// For example, jeus.xml.binding.jeusDD.WebComponentType$XyzwType becomes
			// "createWebComponentType$XyzwType"; its tokens lose four characters each, giving
			// createWebComponent and Xyzw, so createWebComponentXyzw is looked up.
			String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());

			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while(stk.hasMoreTokens()) {
				String token = stk.nextToken();
				methodName += token.substring(0, token.length()-4);
			}

			try {
				java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (WebComponentType)createMethod.invoke(objFact);
			}catch(Exception e) {
				throw new RuntimeException(e);
			}
		}
		return cloneType(instance);
	}// end clone
	public Object cloneType() throws JAXBException{
		return cloneWebComponentType();
	}
	// Strings, Boolean and Integer are immutable and shared; deploymentTarget and
	// javaSecurityPermission are cloned through their own clone methods, so edits to the copy's
	// children leave this object alone. Unset fields are skipped, so any value the target already
	// holds for them stays.
	public WebComponentType cloneType(WebComponentType instance) throws JAXBException{

		ObjectFactory objFact = new ObjectFactory();

		instance._defaultFillMap.putAll(_defaultFillMap);

		if(isSetUri())
			 instance.setUri(getUri());


		if(isSetContextRoot())
			 instance.setContextRoot(getContextRoot());


		if(isSetDeploymentTarget())
			 instance.setDeploymentTarget(getDeploymentTarget().cloneDeploymentTargetType());


		if(isSetKeepGenerated())
			 instance.setKeepGenerated(isKeepGenerated());


		if(isSetJeusWebDd())
			 instance.setJeusWebDd(getJeusWebDd());


		if(isSetJavaSecurityPermission())
			 instance.setJavaSecurityPermission(getJavaSecurityPermission().cloneSecurityPermissionType());


		if(isSetSessionTimeout())
			 instance.setSessionTimeout(getSessionTimeout());


		// The target keeps its own JeusBinding object, and this object's binding is asked to fill
		// it.
		__jeusBinding.cloneType(instance.getJeusBinding());
		return instance;
	}// end clone

	protected String _getElementId(String elName) {
		return (String)_elementIdMap.get(elName);
	}

	// The argument is ignored. Every instance reports "jeus-system" as its root.
	public String getRootName(String dummy) {
		return "jeus-system";
	}

	public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap();}
	public java.util.ArrayList getComments() { return __jeusBinding.getComments();}
	public JeusBinding getJeusBinding() { return __jeusBinding;}
	// The XML name is converted with JavaNamer.convert before lookup; a name whose converted form
	// is not a key yields null.
	public String getElementId(String elementName) {
		return _getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
	}
	// DOM building is delegated to the binding helper, with this object passed as the source.
	public Element createElement(Document doc, String tagName, java.util.HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);
	}
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

}
