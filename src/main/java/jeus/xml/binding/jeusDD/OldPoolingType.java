package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

/**
 * Binds oldPoolingType, which holds four optional numbers: min, max, step and period. Each has a
 * schema default that fillDefault can apply, and no check ties min to max.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "oldPoolingType", propOrder = {"min", "max", "step", "period"})
public class OldPoolingType implements Serializable, JeusBindingInterface {


    // Each defaultValue here must match its getDefault method, since fillDefault uses the methods
    // and not the annotations.
    @XmlElement(defaultValue = "2")
    protected Integer min;
    @XmlElement(defaultValue = "30")
    protected Integer max;
    @XmlElement(defaultValue = "1")
    protected Integer step;
    @XmlElement(defaultValue = "3600000")
    protected Long period;


    /**
     * Java Integer
     * Minimum 0, maximum 1.
     */
    public Integer getMin() {
        return min;
    }


    /**
     * @param _value
     * java.lang.Integer object to set.
     */
    public void setMin(Integer _value) {
        this.min = _value;
    }


    /**
     * @return true if and only if min
     * is non-null.
     */
    public boolean isSetMin() {
        return (this.min != null);
    }


    /**
     * Java Integer
     * Minimum 0, maximum 1.
     */
    public Integer getMax() {
        return max;
    }


    /**
     * @param _value
     * java.lang.Integer object to set.
     */
    public void setMax(Integer _value) {
        this.max = _value;
    }


    /**
     * @return true if and only if max
     * is non-null.
     */
    public boolean isSetMax() {
        return (this.max != null);
    }


    /**
     * Java Integer
     * Minimum 0, maximum 1.
     */
    public Integer getStep() {
        return step;
    }


    /**
     * @param _value
     * java.lang.Integer object to set.
     */
    public void setStep(Integer _value) {
        this.step = _value;
    }


    /**
     * @return true if and only if step
     * is non-null.
     */
    public boolean isSetStep() {
        return (this.step != null);
    }


    /**
     * Java Long
     * Minimum 0, maximum 1.
     * Java type that implements
     * XML Schema built-in datatype xsd:long
     */
    public Long getPeriod() {
        return period;
    }


    /**
     * @param _value
     * java.lang.Long object to set.
     */
    public void setPeriod(Long _value) {
        this.period = _value;
    }


    /**
     * @return true if and only if period
     * is non-null.
     */
    public boolean isSetPeriod() {
        return (this.period != null);
    }


    // Keys are capitalized Java names, filled once at class load and only read afterwards.
    private static java.util.HashMap _elementIdMap;


    static {
        _elementIdMap = new java.util.HashMap();
        _elementIdMap.put("Min", "708");
        _elementIdMap.put("Max", "709");
        _elementIdMap.put("Step", "710");
        _elementIdMap.put("Period", "711");
    }


    // @XmlTransient keeps this out of the XML. Keys are the XML names of fields that fillDefault
    // supplied.
    @XmlTransient
    java.util.HashMap _defaultFillMap = new java.util.HashMap();
    public int getDefaultMin() {
        return 2;
    }
    public int getDefaultMax() {
        return 30;
    }
    public int getDefaultStep() {
        return 1;
    }
    // The int literal is widened to long.
    public long getDefaultPeriod() {
        return 3600000;
    }


    /**
     * fills unset elements with their default values
     *
     * @throws javax.xml.bind.JAXBException declared for the binding interface
     */
    public void fillDefault() throws JAXBException {
        // Only unset fields get defaults, and only those are flagged, so document values survive
        // cleanDefault. With nothing set, the result is min 2, max 30, step 1, period 3600000, all
        // four flagged. There are no child elements, so the declared JAXBException is never thrown
        // here.
        if (!isSetMin()) {
            setMin(getDefaultMin());
            _defaultFillMap.put("min", Boolean.TRUE);
        }
        if (!isSetMax()) {
            setMax(getDefaultMax());
            _defaultFillMap.put("max", Boolean.TRUE);
        }
        if (!isSetStep()) {
            setStep(getDefaultStep());
            _defaultFillMap.put("step", Boolean.TRUE);
        }
        if (!isSetPeriod()) {
            setPeriod(getDefaultPeriod());
            _defaultFillMap.put("period", Boolean.TRUE);
        }
    }


    /**
     * removes the values that were set by fillDefault
     * description: an element filled by default is set to null.
     */
    public void cleanDefault() {
        // Only flagged fields that are still set are reset. A flag whose field was cleared in the
        // meantime stays in the map. A flagged value later replaced through a setter is still
        // removed, because the flag does not track the value.
        if (_defaultFillMap.get("min") != null && isSetMin()) {
            this.setMin(null);
            _defaultFillMap.remove("min");
        }
        if (_defaultFillMap.get("max") != null && isSetMax()) {
            this.setMax(null);
            _defaultFillMap.remove("max");
        }
        if (_defaultFillMap.get("step") != null && isSetStep()) {
            this.setStep(null);
            _defaultFillMap.remove("step");
        }
        if (_defaultFillMap.get("period") != null && isSetPeriod()) {
            this.setPeriod(null);
            _defaultFillMap.remove("period");
        }
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : value description:print out the values
     * @param out       : output stream, used for debugging
     */
    private void writeElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        if (value == null)
            out.println("<" + name + "/>");
        else
            out.println("<" + name + ">" + value + "</" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void beginElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("<" + name + ">");
    }


    /**
     * @param tabs      : indent for tab
     * @param name      : element name
     * @param value     : unused
     * @param out       : output stream, used for debugging
     */
    private void endElement(int tabs, java.lang.String name, java.lang.String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("	");
        }
        out.println("</" + name + ">");
    }


    /**
     * strip to standard error stream
     * description: print out this class information
     */
    public void strip() {
        strip(System.err);
    }


    /**
     * strip to standard error stream
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }


    /**
     * strip to the given stream
     * description: print out this class attribute and child information at 'out' stream
     */
    public void strip(PrintStream out) {
        strip("oldPoolingType", 0, out);
    }


    /**
     * strip to a string
     * description: returns this class attribute and child information as text
     */
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("oldPoolingType", 0, out);
        out.flush();
        return bout.toString();
    }


    // The post-increment gives the opening tag the caller's indent and each field one tab more.
    // The closing tag returns to the caller's indent, and unset fields are omitted.
    public void strip(java.lang.String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetMin()) {
            writeElement(tabs, "min", "" + this.getMin(), out);
        }
        if (isSetMax()) {
            writeElement(tabs, "max", "" + this.getMax(), out);
        }
        if (isSetStep()) {
            writeElement(tabs, "step", "" + this.getStep(), out);
        }
        if (isSetPeriod()) {
            writeElement(tabs, "period", "" + this.getPeriod(), out);
        }
        endElement(tabs - 1, elementName, null, out);
    }


    /**
     * clone method for jeus.xml.binding.jeusDD.OldPoolingType
     * description:
     *
     * @return jeus.xml.binding.jeusDD.OldPoolingType : the element that is clone of this
     * @throws javax.xml.bind.JAXBException
     */
    public jeus.xml.binding.jeusDD.OldPoolingType cloneOldPoolingType()
            throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        OldPoolingType instance = null;
        // An exact class match uses the plain factory method. A subclass is created reflectively
        // through a factory method named after its runtime class, and any failure comes back as
        // RuntimeException.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.OldPoolingType")) {
            instance = objFact.createOldPoolingType();
        } else {
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
                instance = (OldPoolingType) createMethod.invoke(objFact);
            } catch (java.lang.Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }


    public java.lang.Object cloneType() throws JAXBException {
        return cloneOldPoolingType();
    }


    public jeus.xml.binding.jeusDD.OldPoolingType cloneType(jeus.xml.binding.jeusDD.OldPoolingType instance)
            throws JAXBException {
        new ObjectFactory();
        // The flags are copied so the clone's cleanDefault removes the same defaulted fields. The
        // boxed numbers are immutable and shared with the clone.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        if (isSetMin()) {
            instance.setMin(getMin());
        }
        if (isSetMax()) {
            instance.setMax(getMax());
        }
        if (isSetStep()) {
            instance.setStep(getStep());
        }
        if (isSetPeriod()) {
            instance.setPeriod(getPeriod());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }


    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }


    // The argument is ignored; the root is always jeus-system.
    public String getRootName(String dummy) {
        return "jeus-system";
    }


    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // Returns null when the converted name is not a key of _elementIdMap.
    public String getElementId(String name) {
        return _getElementId(JavaNamer.convert(name, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String elementName, java.util.HashMap attrMap) {
        return __jeusBinding.createElement(doc, elementName, attrMap, this);
    }

}
