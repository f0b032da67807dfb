/*
 * Binds an authorization element with three optional children: a repository service, a JACC
 * service with no content of its own, and a custom authorization service. Default filling, default
 * cleaning, text output and cloning each check whether a child is set and then delegate to it. All
 * four walks take the children in the order custom, repository, jacc, which differs from the JAXB
 * propOrder of repository, jacc, custom. _defaultFillMap marks whole children to drop on
 * cleanDefault, and a separate JeusBinding holds the info map and comments.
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
@XmlType(name = "authorizationType", propOrder = {
    "repositoryService",
    "jaccService",
    "customAuthorizationService"
})
public class AuthorizationType implements Serializable, JeusBindingInterface {

    @XmlElement(name = "repository-service")
    protected RepositoryServiceType repositoryService;
    // Although EmptyType has no content, its presence or absence is the information here. Null
    // means no jacc-service element, and a set value still takes part in fill, clean, strip and
    // clone like the other children.
    @XmlElement(name = "jacc-service")
    protected EmptyType jaccService;
    @XmlElement(name = "custom-authorization-service")
    protected SecurityServiceType customAuthorizationService;
    public RepositoryServiceType getRepositoryService() {
        return repositoryService;
    }
    public void setRepositoryService(RepositoryServiceType value) {
        this.repositoryService = value;
    }
    public boolean isSetRepositoryService() {
        return (this.repositoryService!= null);
    }
    public EmptyType getJaccService() {
        return jaccService;
    }
    public void setJaccService(EmptyType value) {
        this.jaccService = value;
    }
    // Like the other isSet checks, this guards every delegation, so an absent jacc-service is
    // skipped everywhere rather than dereferenced.
    public boolean isSetJaccService() {
        return (this.jaccService!= null);
    }
    public SecurityServiceType getCustomAuthorizationService() {
        return customAuthorizationService;
    }
    public void setCustomAuthorizationService(SecurityServiceType value) {
        this.customAuthorizationService = value;
    }
    public boolean isSetCustomAuthorizationService() {
        return (this.customAuthorizationService!= null);
    }

    // Static table shared by all instances. It maps each of the three capitalized property names
    // to an id string for getElementId.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("RepositoryService", "584");
        _elementIdMap.put("JaccService", "602");
        _elementIdMap.put("CustomAuthorizationService", "603");
     
    }

    // Marks children whose values came from defaults, and is kept out of XML binding. Within this
    // class only cloneType adds entries, by copying another instance's map, and cleanDefault reads
    // and removes them.
    @XmlTransient java.util.HashMap _defaultFillMap = new java.util.HashMap();


    // Sets nothing on this object. Each present child fills its own defaults, in the same custom,
    // repository, jacc order used elsewhere.
    public void fillDefault() throws javax.xml.bind.JAXBException {
      if (isSetCustomAuthorizationService()) getCustomAuthorizationService().fillDefault(); 
      if (isSetRepositoryService()) getRepositoryService().fillDefault(); 
      if (isSetJaccService()) getJaccService().fillDefault(); 
    }

    // For each child, a key in _defaultFillMap together with a set child means the child is nulled
    // and the key removed. Otherwise a present child cleans its own defaults. A key whose child is
    // already null is left in place, because neither branch applies.
    public void cleanDefault() {
      if (_defaultFillMap.get("custom-authorization-service") != null && isSetCustomAuthorizationService()) {
        setCustomAuthorizationService(null);
        _defaultFillMap.remove("custom-authorization-service");
      }
      else if (isSetCustomAuthorizationService()) getCustomAuthorizationService().cleanDefault();
      if (_defaultFillMap.get("repository-service") != null && isSetRepositoryService()) {
        setRepositoryService(null);
        _defaultFillMap.remove("repository-service");
      }
      else if (isSetRepositoryService()) getRepositoryService().cleanDefault();
      if (_defaultFillMap.get("jacc-service") != null && isSetJaccService()) {
        setJaccService(null);
        _defaultFillMap.remove("jacc-service");
      }
      else if (isSetJaccService()) getJaccService().cleanDefault();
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

   // Overloads without a stream print to System.err. The overload without a name uses the schema
   // type name at indent zero.
   public void strip() { strip(System.err); }
   public void strip(String elementName, int tabs) { strip(elementName, tabs, System.err); }

   public void strip(java.io.PrintStream out) {
      strip("authorizationType", 0, out);
   }

   // Builds the listing in an in-memory buffer and returns it as a string decoded with the
   // platform default charset.
   public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("authorizationType", 0, out);
        out.flush();

        return bout.toString();
   }

    // The opening tag uses the given indent, the post-increment puts children one tab deeper, and
    // tabs-1 brings the closing tag back to the given indent. With tabs 2 and only jaccService
    // set, the result is the open tag at two tabs, whatever the EmptyType child prints at three
    // tabs, and the close tag at two tabs. Output order is custom, repository, jacc, not the
    // propOrder.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
          if (isSetCustomAuthorizationService()) getCustomAuthorizationService().strip("custom-authorization-service", tabs, out);
          if (isSetRepositoryService()) getRepositoryService().strip("repository-service", tabs, out);
          if (isSetJaccService()) getJaccService().strip("jacc-service", tabs, out);
        endElement(tabs-1, elementName, null, out);
    }

    // A subclass's factory method name is derived by cutting the last four characters from each
    // $-separated token of the class name. A failed lookup or invoke is wrapped in a
    // RuntimeException, and the fresh instance is then filled by cloneType(instance).
    public AuthorizationType cloneAuthorizationType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AuthorizationType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AuthorizationType"))
            instance = objFact.createAuthorizationType();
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
                instance = (AuthorizationType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point that goes through cloneAuthorizationType, so the copy comes from the
    // factory.
    public Object cloneType() throws javax.xml.bind.JAXBException {
       return cloneAuthorizationType();
    }

    // Copies the default marks first, so a later cleanDefault on the copy drops the same children
    // as on the source. Each present child is deep-cloned through its own typed clone method,
    // absent ones are skipped, and binding data is copied last.
    public AuthorizationType cloneType(AuthorizationType instance) throws javax.xml.bind.JAXBException {
          new ObjectFactory();
     
          instance._defaultFillMap.putAll(_defaultFillMap);

          if (isSetCustomAuthorizationService()) instance.setCustomAuthorizationService(getCustomAuthorizationService().cloneSecurityServiceType());
          if (isSetRepositoryService()) instance.setRepositoryService(getRepositoryService().cloneRepositoryServiceType());
          if (isSetJaccService()) instance.setJaccService(getJaccService().cloneEmptyType());

        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

     // Returns null for a name not in the table.
     protected String _getElementId(String elementName) {
         return (String) _elementIdMap.get(elementName);
     }

     // The argument is not used, and the result is the same for every instance.
     public String getRootName(String dummy) {
        return "jeus-system";
     }

    // Per-instance binding data outside the XML mapping. The accessors and createElement below
    // delegate to it.
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    public java.util.ArrayList getComments() { return __jeusBinding.getComments(); }

    public JeusBinding getJeusBinding() { return __jeusBinding; }
    // The name is converted with JavaNamer before lookup. Only results equal to RepositoryService,
    // JaccService or CustomAuthorizationService give an id.
    public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
     return __jeusBinding.createElement(doc, tagName, bindingMap, this);
   }
}
