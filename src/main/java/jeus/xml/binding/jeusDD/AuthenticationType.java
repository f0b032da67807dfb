/*
 * Binds an authentication element with two optional children, a repository service and a custom
 * authentication service, and walks them for default handling, text output and deep copying. Each
 * operation checks a child's isSet method and then delegates to that child, so the child types do
 * the real work and this class only fixes the order. fillDefault and cleanDefault are meant as a
 * pair: children fill in values, and cleanDefault uses _defaultFillMap to decide whether to drop a
 * whole child or let it clean itself. Cloning starts from an ObjectFactory instance, and
 * per-instance binding data lives in a separate JeusBinding object.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authenticationType", propOrder = {
    "repositoryService",
    "customAuthenticationService"
})
public class AuthenticationType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "repository-service")
    protected RepositoryServiceType repositoryService;
    @XmlElement(name = "custom-authentication-service")
    protected SecurityServiceType customAuthenticationService;
    public RepositoryServiceType getRepositoryService() {
        return repositoryService;
    }
    public void setRepositoryService(RepositoryServiceType value) {
        this.repositoryService = value;
    }
    // Null means the element was absent. Every other method here runs this check before touching
    // the child, so a null child is skipped rather than dereferenced.
    public boolean isSetRepositoryService() {
        return (this.repositoryService!= null);
    }
    public SecurityServiceType getCustomAuthenticationService() {
        return customAuthenticationService;
    }
    public void setCustomAuthenticationService(SecurityServiceType value) {
        this.customAuthenticationService = value;
    }
    public boolean isSetCustomAuthenticationService() {
        return (this.customAuthenticationService!= null);
    }

    // Static table shared by all instances. It is keyed by capitalized property name and holds one
    // id string per child element, and getElementId reads it.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("RepositoryService", "560");
        _elementIdMap.put("CustomAuthenticationService", "578");
     
    }

    // Holds marks for child elements whose values came from defaults, and is kept out of XML
    // binding. Within this class only cloneType writes to it, by copying another instance's
    // entries, and cleanDefault reads and removes entries.
    @XmlTransient java.util.HashMap _defaultFillMap = new java.util.HashMap();


    // Fills none of its own fields, so an absent child stays absent. Only children already present
    // are asked to fill their own defaults.
    public void fillDefault() throws javax.xml.bind.JAXBException {
      if (isSetRepositoryService()) getRepositoryService().fillDefault(); 
      if (isSetCustomAuthenticationService()) getCustomAuthenticationService().fillDefault(); 
    }

    // For each child, a key in _defaultFillMap means the child itself is dropped and the key
    // removed. Without the key, a present child cleans its own defaulted values instead. Both
    // branches need the child to be set, so a key whose child is already null stays in the map.
    public void cleanDefault() {
      if (_defaultFillMap.get("repository-service") != null && isSetRepositoryService()) {
        setRepositoryService(null);
        _defaultFillMap.remove("repository-service");
      }
      else if (isSetRepositoryService()) getRepositoryService().cleanDefault();
      if (_defaultFillMap.get("custom-authentication-service") != null && isSetCustomAuthenticationService()) {
        setCustomAuthenticationService(null);
        _defaultFillMap.remove("custom-authentication-service");
      }
      else if (isSetCustomAuthenticationService()) getCustomAuthenticationService().cleanDefault();
    }
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) out.print("\t");
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) out.print("\t");
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i=0; i<tabs; i++) out.print("\t");
        out.println("</" + name + ">");
    }

   // Overloads without a stream print to System.err. The form without a name uses the schema type
   // name as the outer tag at indent zero.
   public void strip() { strip(System.err); }
   public void strip(String elementName, int tabs) { strip(elementName, tabs, System.err); }

   public void strip(java.io.PrintStream out) {
      strip("authenticationType", 0, out);
   }

   // Captures the same listing as a string by printing into an in-memory buffer. toString decodes
   // the bytes with the platform default charset.
   public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("authenticationType", 0, out);
        out.flush();

        return bout.toString();
   }

    // The post-increment gives the opening tag the caller's indent and gives children one more
    // tab, and tabs-1 restores the caller's indent for the closing tag. For tabs 0: open tag with
    // no tab, each child at one tab, close tag with no tab. Absent children print nothing, so an
    // empty instance yields only the open and close lines.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
          if (isSetRepositoryService()) getRepositoryService().strip("repository-service", tabs, out);
          if (isSetCustomAuthenticationService()) getCustomAuthenticationService().strip("custom-authentication-service", tabs, out);
        endElement(tabs-1, elementName, null, out);
    }

    // The exact class uses its factory method directly, while a subclass gets a method name built
    // from its own class name. Each $-separated token loses its last four characters, so a nested
    // AuthenticationType$FooType gives tokens createAuthenticationType and FooType, and so the
    // method createAuthenticationFoo. A failure to find or invoke that method is rethrown
    // unchecked, and the new instance is then filled by cloneType(instance).
    public AuthenticationType cloneAuthenticationType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AuthenticationType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AuthenticationType"))
            instance = objFact.createAuthenticationType();
        else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");

            methodName = "";
            String token;
            while (stk.hasMoreTokens()) {
              token = stk.nextToken();
              methodName += token.substring(0, token.length()-4);
            }

            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (AuthenticationType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point that goes through cloneAuthenticationType, so a subclass gets a
    // factory-made copy of its own class.
    public Object cloneType() throws javax.xml.bind.JAXBException {
       return cloneAuthenticationType();
    }

    // Copies the default marks first, so the copy's cleanDefault drops the same children. It then
    // deep-clones each present child and leaves absent children untouched on the target. Binding
    // data is copied last, from this object's JeusBinding into the target's.
    public AuthenticationType cloneType(AuthenticationType instance) throws javax.xml.bind.JAXBException {
          new ObjectFactory();
     
          instance._defaultFillMap.putAll(_defaultFillMap);

          if (isSetRepositoryService()) instance.setRepositoryService(getRepositoryService().cloneRepositoryServiceType());
          if (isSetCustomAuthenticationService()) instance.setCustomAuthenticationService(getCustomAuthenticationService().cloneSecurityServiceType());

        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

     // Returns null for a name with no entry.
     protected String _getElementId(String elementName) {
         return (String) _elementIdMap.get(elementName);
     }

     // Ignores its argument, so every instance reports the same root element name.
     public String getRootName(String dummy) {
        return "jeus-system";
     }

    // Per-instance holder for the info map and comments, not bound to XML. getInfoMap, getComments
    // and createElement all delegate to it.
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    public java.util.ArrayList getComments() { return __jeusBinding.getComments(); }

    public JeusBinding getJeusBinding() { return __jeusBinding; }
    // Converts the incoming element name with JavaNamer first. The result must equal a stored key
    // such as RepositoryService to get a non-null id.
    public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
     return __jeusBinding.createElement(doc, tagName, bindingMap, this);
   }
}
