/*
 * Holds the three optional pooling settings min, max and period as a JAXB-bound element, with
 * helpers to fill in and later remove schema defaults, print the element as indented XML text, and
 * deep-copy it. fillDefault records in _defaultFillMap which fields it filled, so cleanDefault can
 * null just those and leave values set by the caller. Cloning copies that record, so a clone's
 * cleanDefault behaves the same way. Element ids, info maps, comments and DOM element creation are
 * delegated to the per-instance JeusBinding.
 */
package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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
@XmlType(name = "poolingType", propOrder = {
    "min",
    "max",
    "period"
})
public class PoolingType implements Serializable, JeusBindingInterface {

    // A null field means the element was absent; the isSet methods test only for null, and strip
    // and cloneType skip null fields.
    @XmlElement(defaultValue = "2")
    protected Integer min;
    @XmlElement(defaultValue = "30")
    protected Integer max;
    @XmlElement(defaultValue = "3600000")
    protected Long period;

    public Integer getMin() {
        return min;
    }

    public void setMin(Integer value) {
        this.min = value;
    }

    public boolean isSetMin() {
        return (this.min!= null);
    }

    public Integer getMax() {
        return max;
    }

    public void setMax(Integer value) {
        this.max = value;
    }

    public boolean isSetMax() {
        return (this.max!= null);
    }

    public Long getPeriod() {
        return period;
    }

    public void setPeriod(Long value) {
        this.period = value;
    }

    public boolean isSetPeriod() {
        return (this.period!= null);
    }

    // Shared by all instances and filled once by the static block below; keys are capitalized
    // property names, as looked up by _getElementId.
    private static HashMap _elementIdMap = new HashMap();
    // Keys are lowercase field names whose value was supplied by fillDefault rather than by the
    // caller; marked transient so it is never bound to XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        _elementIdMap.put("Min", "9");
        _elementIdMap.put("Max", "10");
        _elementIdMap.put("Period", "11");
    }
  // The returned values match the defaultValue of each @XmlElement above; fillDefault boxes them
  // into the fields.
  public int getDefaultMin  (){
      return 2;
  }
  public int getDefaultMax  (){
      return 30;
  }
  public long getDefaultPeriod  (){
      return 3600000L;
  }  
    // Only null fields get a default, so a second call changes nothing and an explicit value such
    // as min=5 stays untouched.
    public void fillDefault() 
        throws JAXBException {
        if (!isSetMin()) {
            setMin(getDefaultMin());
            _defaultFillMap.put("min", Boolean.TRUE);
        }
        if (!isSetMax()) {
            setMax(getDefaultMax());
            _defaultFillMap.put("max", Boolean.TRUE);
        }
        if (!isSetPeriod()) {
            setPeriod(getDefaultPeriod());
            _defaultFillMap.put("period", Boolean.TRUE);
        }
    }
    
    // A field is cleared only if fillDefault marked it and it is still non-null; a field the
    // caller set to 2 itself is kept, because it was never marked.
    public void cleanDefault() {
        if ((_defaultFillMap.get("min")!= null)&&(isSetMin())) {
            setMin(null);
            _defaultFillMap.remove("min");
        }
        if ((_defaultFillMap.get("max")!= null)&&(isSetMax())) {
            setMax(null);
            _defaultFillMap.remove("max");
        }
        if ((_defaultFillMap.get("period")!= null)&&(isSetPeriod())) {
            setPeriod(null);
            _defaultFillMap.remove("period");
        }
    }
    
    // A null value prints a self-closing tag; strip always passes a concatenated string, so that
    // branch is not reached from here.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        if(value == null) {
            out.println("<"+name+"/>"); }
        else {
            out.println("<"+name+">"+value+"</"+name+">"); } }
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        out.println("<"+name+">"); }
    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) {
            out.print("\t");}
        out.println("</"+name+">"); } 
    // Without a stream the text goes to System.err.
    public void strip() {
        strip(System.err);
    }
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }
    public void strip(PrintStream out) {
        strip("poolingType", 0, out);
    }
    // Captures the same text as strip in memory and returns it, decoding the bytes with the
    // platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("poolingType", 0, out);
        out.flush();
        return bout.toString();
    }
    // tabs++ passes the original depth to the opening tag and indents each child one tab deeper;
    // endElement gets tabs-1 so the closing tag lines up with the opening one. With tabs 0 and
    // only max set to 30, the output is <poolingType>, then a tab plus <max>30</max>, then
    // </poolingType>.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetMin()) {
            writeElement(tabs, "min", ""+getMin(),out);
        }
        if (isSetMax()) {
            writeElement(tabs, "max", ""+getMax(),out);
        }
        if (isSetPeriod()) {
            writeElement(tabs, "period", ""+getPeriod(),out);
        }
        endElement(tabs-1, elementName, null, out);
    }

    // Creates an empty instance of the runtime class through ObjectFactory, then copies this
    // object's state into it with cloneType(PoolingType).
    public PoolingType clonePoolingType() 
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PoolingType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.PoolingType")) {
            instance = objFact.createPoolingType();
        } else {
            // For a subclass, the package prefix is dropped and "create" is put in front. The name
            // is then split on '$', and the last four characters of each piece are removed before
            // the pieces are joined again. For example, a class FooImpl in this package yields
            // createFooImpl and then createFoo. A missing or failing factory method is rethrown as
            // a RuntimeException.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4); }
            try {
                Class objectFactory = objFact.getClass();
                Method createMethod = objectFactory.getMethod(methodName);
                instance = (PoolingType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e); } }
        return cloneType(instance);
    }
    public Object cloneType() 
        throws JAXBException {
        return clonePoolingType();  }
    // Copies the default-fill record first and then each set field, so the copy can later undo the
    // same defaults; unset fields keep whatever the target already holds. The JeusBinding state is
    // copied into the target's own binding.
    public PoolingType cloneType(PoolingType instance) 
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetMin()) {
            instance.setMin(this.getMin());
        }
        if (isSetMax()) {
            instance.setMax(this.getMax());
        }
        if (isSetPeriod()) {
            instance.setPeriod(this.getPeriod());
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }
    // The argument is ignored; every instance reports the same root element name.
    public String getRootName(String dummy) {
        return "jeus-system";
    }
    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }
    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding () {
        return this.__jeusBinding;
    }
    // The name is passed through JavaNamer.convert before the lookup in _elementIdMap; a name with
    // no entry gives null.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true)); }
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
} // PoolingType
