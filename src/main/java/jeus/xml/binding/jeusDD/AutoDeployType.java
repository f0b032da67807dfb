/*
 * Binds an auto-deploy element with two optional leaf values, a flag for checking absolute paths
 * and a check interval. Unlike the container types, it fills its own defaults: fillDefault stores
 * false and 10000 into unset fields and marks each in _defaultFillMap, and cleanDefault nulls the
 * marked fields again. strip writes each set value as a one-line element, and cloning copies the
 * values and marks onto a factory-made instance. Binding metadata is held per instance in a
 * JeusBinding.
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
@XmlType(name = "auto-deployType", propOrder = {
    "checkAbsolutePath",
    "autoDeployCheckInterval"
})
public class AutoDeployType implements Serializable, JeusBindingInterface {

    // The annotation default matches getDefaultCheckAbsolutePath. Null means unset, so fillDefault
    // can tell an absent element from an explicit false.
    @XmlElement(name = "check-absolute-path", defaultValue = "false")
    protected Boolean checkAbsolutePath;
    // The annotation default of 10000 matches getDefaultAutoDeployCheckInterval. The field stays
    // null until parsed, set or default-filled.
    @XmlElement(name = "auto-deploy-check-interval", defaultValue = "10000")
    protected Long autoDeployCheckInterval;
    // Returns the wrapper, which is null when unset. Unboxing it without checking
    // isSetCheckAbsolutePath first throws a NullPointerException.
    public Boolean isCheckAbsolutePath() {
        return checkAbsolutePath;
    }
    public void setCheckAbsolutePath(Boolean value) {
        this.checkAbsolutePath = value;
    }
    public boolean isSetCheckAbsolutePath() {
        return (this.checkAbsolutePath!= null);
    }
    public Long getAutoDeployCheckInterval() {
        return autoDeployCheckInterval;
    }
    public void setAutoDeployCheckInterval(Long value) {
        this.autoDeployCheckInterval = value;
    }
    public boolean isSetAutoDeployCheckInterval() {
        return (this.autoDeployCheckInterval!= null);
    }

    // Static table shared by all instances. It maps the two capitalized property names to id
    // strings used by getElementId.
    private static java.util.HashMap _elementIdMap = new java.util.HashMap();

    static {
        _elementIdMap.put("CheckAbsolutePath", "878");
        _elementIdMap.put("AutoDeployCheckInterval", "879");
     
    }

    // Marks fields that fillDefault filled, and is kept out of XML binding. cleanDefault clears
    // only marked fields, so values that were present before filling survive a fill and clean
    // cycle.
    @XmlTransient java.util.HashMap _defaultFillMap = new java.util.HashMap();


    public boolean getDefaultCheckAbsolutePath() {
        return false;
    }

    public long getDefaultAutoDeployCheckInterval() {
        return 10000L;
    }

    // Fills only unset fields. With the interval null, it is set to 10000 and marked; if it was
    // already 5000, neither the value nor the map changes.
    public void fillDefault() throws javax.xml.bind.JAXBException {
      if (! isSetCheckAbsolutePath() ) {
          setCheckAbsolutePath(getDefaultCheckAbsolutePath());
          _defaultFillMap.put("check-absolute-path", Boolean.TRUE);
      }
      if (! isSetAutoDeployCheckInterval() ) {
          setAutoDeployCheckInterval(getDefaultAutoDeployCheckInterval());
          _defaultFillMap.put("auto-deploy-check-interval", Boolean.TRUE);
      }
    }

    // Nulls each marked field that is still set and drops its mark. The mark stays until this
    // runs, so a value set by hand after fillDefault is also cleared. A fill then clean on an
    // empty instance leaves both fields null and the map empty.
    public void cleanDefault() {
      if (_defaultFillMap.get("check-absolute-path") != null && isSetCheckAbsolutePath()) {
        setCheckAbsolutePath(null);
        _defaultFillMap.remove("check-absolute-path");
      }
      if (_defaultFillMap.get("auto-deploy-check-interval") != null && isSetAutoDeployCheckInterval()) {
        setAutoDeployCheckInterval(null);
        _defaultFillMap.remove("auto-deploy-check-interval");
      }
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
      strip("auto-deployType", 0, out);
   }

   // Returns the listing as a string, decoded from an in-memory buffer with the platform default
   // charset.
   public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("auto-deployType", 0, out);
        out.flush();

        return bout.toString();
   }

    // Values are turned into text by string concatenation, so a set interval prints as 10000 and
    // the flag as true or false. Unset fields print nothing, and the post-increment puts child
    // lines one tab deeper than the open and close tags.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
          if (isSetCheckAbsolutePath()) writeElement(tabs, "check-absolute-path", "" + isCheckAbsolutePath(), out);
          if (isSetAutoDeployCheckInterval()) writeElement(tabs, "auto-deploy-check-interval", "" + getAutoDeployCheckInterval(), out);
        endElement(tabs-1, elementName, null, out);
    }

    // A subclass's factory method name comes from its class name, with the last four characters
    // cut from each $-separated token. Reflection failures are rethrown unchecked, and
    // cloneType(instance) then copies the state.
    public AutoDeployType cloneAutoDeployType() throws javax.xml.bind.JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        AutoDeployType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.AutoDeployType"))
            instance = objFact.createAutoDeployType();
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
                instance = (AutoDeployType) createMethod.invoke(objFact);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws javax.xml.bind.JAXBException {
       return cloneAutoDeployType();
    }

    // Copies the marks along with the values, so cleanDefault on the copy clears the same
    // defaulted fields. The Boolean and Long references are shared, not rebuilt, and unset fields
    // are left untouched on the target.
    public AutoDeployType cloneType(AutoDeployType instance) throws javax.xml.bind.JAXBException {
          new ObjectFactory();
     
          instance._defaultFillMap.putAll(_defaultFillMap);

          if (isSetCheckAbsolutePath()) instance.setCheckAbsolutePath(isCheckAbsolutePath());
          if (isSetAutoDeployCheckInterval()) instance.setAutoDeployCheckInterval(getAutoDeployCheckInterval());

        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

     // Returns null when the name has no entry.
     protected String _getElementId(String elementName) {
         return (String) _elementIdMap.get(elementName);
     }

     // Ignores its argument and gives the same root name for every instance.
     public String getRootName(String dummy) {
        return "jeus-system";
     }

    // Per-instance binding data not mapped to XML. The info map, comments and createElement all
    // delegate to it.
    @XmlTransient private JeusBinding __jeusBinding = new JeusBinding();
    public java.util.HashMap getInfoMap() { return __jeusBinding.getInfoMap(); }
    public java.util.ArrayList getComments() { return __jeusBinding.getComments(); }

    public JeusBinding getJeusBinding() { return __jeusBinding; }
    // Converts the name with JavaNamer first. Only CheckAbsolutePath and AutoDeployCheckInterval
    // match a stored key.
    public String getElementId(String elementName) { return _getElementId(JavaNamer.convert(elementName, true)); }
    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
     return __jeusBinding.createElement(doc, tagName, bindingMap, this);
   }
}
