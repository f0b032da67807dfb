/*
 * Holds one SNMP adaptor configuration element bound by JAXB: port, version, maximum packet size,
 * security flag, a list of trap-demon children and one pooling child. fillDefault writes default
 * values into unset fields and records each one, keyed by its XML element name, in
 * _defaultFillMap. cleanDefault reads that map to null out only those filled values, so a fill
 * followed by a clean leaves the user-supplied values as they were. Both calls recurse into the
 * trap-demon and pooling children. strip renders the tree as tab-indented tags, and
 * cloneSnmpAdaptorType builds a new instance through ObjectFactory and deep-copies the set fields,
 * the fill map and the binding data.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
 * FIELD access makes JAXB bind the fields directly, and propOrder fixes the order in which child
 * elements are marshalled.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "snmp-adaptorType", propOrder = {
    "snmpAdaptorPort",
    "snmpVersion",
    "snmpMaxPacketSize",
    "snmpSecurity",
    "trapDemon",
    "pooling"
})
public class SnmpAdaptorType
    implements Serializable, JeusBindingInterface
{

    // A primitive int with no unset state: if the element is absent the value stays 0, and
    // isSetSnmpAdaptorPort still reports it as set.
    @XmlElement(name = "snmp-adaptor-port")
    protected int snmpAdaptorPort;
    // This field stays null until XML or a caller sets it; fillDefault then supplies 3, which is
    // the same value as defaultValue here.
    @XmlElement(name = "snmp-version", defaultValue = "3")
    protected Integer snmpVersion;
    @XmlElement(name = "snmp-max-packet-size", defaultValue = "4096")
    protected Integer snmpMaxPacketSize;
    @XmlElement(name = "snmp-security", defaultValue = "false")
    protected Boolean snmpSecurity;
    // Created lazily by getTrapDemon; a null list and an empty list both count as unset.
    @XmlElement(name = "trap-demon")
    protected List<TrapDemonType> trapDemon;
    protected PoolingType pooling;


    public int getSnmpAdaptorPort() {
        return snmpAdaptorPort;
    }

    public void setSnmpAdaptorPort(int value) {
        this.snmpAdaptorPort = value;
    }

    // Always true because an int cannot be absent, so strip and cloneType always emit or copy the
    // port, even when it is 0.
    public boolean isSetSnmpAdaptorPort() {
        return true;
    }


    public Integer getSnmpVersion() {
        return snmpVersion;
    }

    public void setSnmpVersion(Integer value) {
        this.snmpVersion = value;
    }

    public boolean isSetSnmpVersion() {
        return (this.snmpVersion!= null);
    }


    public Integer getSnmpMaxPacketSize() {
        return snmpMaxPacketSize;
    }

    public void setSnmpMaxPacketSize(Integer value) {
        this.snmpMaxPacketSize = value;
    }

    public boolean isSetSnmpMaxPacketSize() {
        return (this.snmpMaxPacketSize!= null);
    }


    public Boolean isSnmpSecurity() {
        return snmpSecurity;
    }

    public void setSnmpSecurity(Boolean value) {
        this.snmpSecurity = value;
    }

    public boolean isSetSnmpSecurity() {
        return (this.snmpSecurity!= null);
    }


    // Returns the live list, so callers add entries to it directly, as cloneType does on the
    // target. Calling this on an unset field creates an empty list, and isSetTrapDemon still
    // reports false.
    public List<TrapDemonType> getTrapDemon() {
        if (trapDemon == null) {
            trapDemon = new ArrayList<TrapDemonType>();
        }
        return this.trapDemon;
    }

    public boolean isSetTrapDemon() {
        return ((this.trapDemon!= null)&&(!this.trapDemon.isEmpty()));
    }

    public void unsetTrapDemon() {
        this.trapDemon = null;
    }


    public PoolingType getPooling() {
        return pooling;
    }

    public void setPooling(PoolingType value) {
        this.pooling = value;
    }

    public boolean isSetPooling() {
        return (this.pooling!= null);
    }


    // Allowed version values 1, 2 and 3, filled once in the static block and shared by every
    // instance through getSnmpVersionEnumeration.
    private final static List snmpVersionEnumeration ;
    // Static map from a capitalised property name to an id string; getElementId converts an
    // element name with JavaNamer before it looks up a key here.
    private static HashMap _elementIdMap = new HashMap();

    // Per-instance record of which fields fillDefault populated, keyed by XML element name;
    // XmlTransient keeps it out of the XML, and cloneType copies it into clones.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    static {
        snmpVersionEnumeration = new ArrayList();
        snmpVersionEnumeration.add(new Integer(1));
        snmpVersionEnumeration.add(new Integer(2));
        snmpVersionEnumeration.add(new Integer(3));
        _elementIdMap.put("SnmpAdaptorPort", "312");
        _elementIdMap.put("SnmpVersion", "313");
        _elementIdMap.put("SnmpMaxPacketSize", "314");
        _elementIdMap.put("SnmpSecurity", "315");
         _elementIdMap.put("TrapDemon", "316");
        _elementIdMap.put("Pooling", "319");
    }

    // Returns the same number as the annotation's defaultValue on snmpVersion; fillDefault boxes
    // it into the Integer field.
    public int getDefaultSnmpVersion() {
        return 3;
    }

    public java.util.List getSnmpVersionEnumeration() {
        return snmpVersionEnumeration;
    }

    public int getDefaultSnmpMaxPacketSize() {
        return 4096;
    }

    public boolean getDefaultSnmpSecurity() {
        return false;
    }

    // Each scalar is filled only when unset, so explicit values survive. Example: input with only
    // port 161 ends with version 3, packet size 4096, security false and a new pooling child, and
    // the map holds those four keys.
    public void fillDefault()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        if (!isSetSnmpVersion()) {
            setSnmpVersion(getDefaultSnmpVersion());
            _defaultFillMap.put("snmp-version", Boolean.TRUE);
        }
        if (!isSetSnmpMaxPacketSize()) {
            setSnmpMaxPacketSize(getDefaultSnmpMaxPacketSize());
            _defaultFillMap.put("snmp-max-packet-size", Boolean.TRUE);
        }
        if (!isSetSnmpSecurity()) {
            setSnmpSecurity(getDefaultSnmpSecurity());
            _defaultFillMap.put("snmp-security", Boolean.TRUE);
        }
        // Each trap-demon applies its own defaults; none are created when the list is empty.
        if (isSetTrapDemon()) {
            List list = getTrapDemon();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TrapDemonType type = ((TrapDemonType) iter.next());
                type.fillDefault();
            }
        }
        // An existing pooling child is filled in place; a missing one is created from the factory,
        // marked in the map and then filled.
        if (isSetPooling()) {
            getPooling().fillDefault();
        } else {
            PoolingType type = objFact.createPoolingType();
            _defaultFillMap.put("pooling", Boolean.TRUE);
            type.fillDefault();
            setPooling(type);
        }
    }

    // Clears a field only when its key is in the map and the field is still set, then removes the
    // key, so a second call does nothing.
    public void cleanDefault() {
        if ((_defaultFillMap.get("snmp-version")!= null)&&(isSetSnmpVersion())) {
            setSnmpVersion(null);
            _defaultFillMap.remove("snmp-version");
        }
        if ((_defaultFillMap.get("snmp-max-packet-size")!= null)&&(isSetSnmpMaxPacketSize())) {
            setSnmpMaxPacketSize(null);
            _defaultFillMap.remove("snmp-max-packet-size");
        }
        if ((_defaultFillMap.get("snmp-security")!= null)&&(isSetSnmpSecurity())) {
            setSnmpSecurity(null);
            _defaultFillMap.remove("snmp-security");
        }
        if (isSetTrapDemon()) {
            List list = getTrapDemon();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TrapDemonType type = ((TrapDemonType) iter.next());
                type.cleanDefault();
            }
        }
        // A pooling child created by fillDefault is dropped whole. A user-supplied child keeps its
        // place and only its own defaults are cleaned.
        if ((_defaultFillMap.get("pooling")!= null)&&(isSetPooling())) {
            setPooling(null);
            _defaultFillMap.remove("pooling");
        } else {
            if (isSetPooling()) {
                getPooling().cleanDefault();
            }
        }
    }

    // Indents with one tab per level; a null value produces a self-closing tag, and otherwise the
    // value is placed between an open and a close tag.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println(("<"+ name)+"/>");
        } else {
            out.println(((((("<"+ name)+">")+ value)+"</")+ name)+">");
        }
    }

    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println(("<"+ name)+">");
    }

    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; (i<tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    // With no stream given, the text goes to System.err under the type's own name at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("snmp-adaptorType", 0, out);
    }

    // Captures the same text in memory and decodes it with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("snmp-adaptorType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment writes the open tag at the caller's indent and the children one level
    // deeper, and tabs-1 puts the close tag back at the caller's indent; with tabs=0 the tags sit
    // at 0 and the children at 1. Unset optional fields are skipped.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        beginElement(tabs++, elementName, null, out);
        if (isSetSnmpAdaptorPort()) {
            writeElement(tabs, "snmp-adaptor-port", ""+ getSnmpAdaptorPort(), out);
        }
        if (isSetSnmpVersion()) {
            writeElement(tabs, "snmp-version", ""+ getSnmpVersion(), out);
        }
        if (isSetSnmpMaxPacketSize()) {
            writeElement(tabs, "snmp-max-packet-size", ""+ getSnmpMaxPacketSize(), out);
        }
        if (isSetSnmpSecurity()) {
            writeElement(tabs, "snmp-security", ""+ isSnmpSecurity(), out);
        }
        if (isSetTrapDemon()) {
            List list = getTrapDemon();
            java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                TrapDemonType type = ((TrapDemonType) iter.next());
                type.strip("trap-demon", tabs, out);
            }
        }
        if (isSetPooling()) {
            getPooling().strip("pooling", tabs, out);
        }
        endElement((tabs -1), elementName, null, out);
    }

    // The exact class uses the factory method directly. A subclass instead needs a factory method
    // name worked out from its class name, and that method is then called by reflection.
    public SnmpAdaptorType cloneSnmpAdaptorType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SnmpAdaptorType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SnmpAdaptorType")) {
            instance = objFact.createSnmpAdaptorType();
        } else {
            // Each $-separated token loses its last four characters, which assumes each one ends
            // in "Type": "createOuterType$InnerType" becomes "createOuter" + "Inner", giving
            // "createOuterInner".
            String methodName = "create"+ getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, (token.length()- 4));
            }
            try {
                // Looks for a no-argument method; a missing method, a failed invocation or a wrong
                // result type is rethrown unchecked.
                java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
                instance = ((SnmpAdaptorType)createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    // Untyped entry point for callers that only see the binding interface.
    public Object cloneType()
        throws JAXBException
    {
        return cloneSnmpAdaptorType();
    }

    // Copies the fill map first, so calling cleanDefault on the copy removes the same defaults.
    // The boxed scalars are immutable and are shared; trap-demons and pooling are deep-cloned, and
    // each trap-demon is appended to any entries the target already has.
    public SnmpAdaptorType cloneType(SnmpAdaptorType instance)
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetSnmpAdaptorPort()) {
            instance.setSnmpAdaptorPort(getSnmpAdaptorPort());
        }
        if (isSetSnmpVersion()) {
            instance.setSnmpVersion(getSnmpVersion());
        }
        if (isSetSnmpMaxPacketSize()) {
            instance.setSnmpMaxPacketSize(getSnmpMaxPacketSize());
        }
        if (isSetSnmpSecurity()) {
            instance.setSnmpSecurity(isSnmpSecurity());
        }
        if (isSetTrapDemon()) {
            List srcTrapDemonList = getTrapDemon();
            List destTrapDemonList = instance.getTrapDemon();
            java.util.Iterator srcTrapDemonIterator = srcTrapDemonList.iterator();
            while (srcTrapDemonIterator.hasNext()) {
                TrapDemonType type = ((TrapDemonType) srcTrapDemonIterator.next());
                destTrapDemonList.add(type.cloneTrapDemonType());
            }
        }
        if (isSetPooling()) {
            instance.setPooling(getPooling().clonePoolingType());
        }
        // Hands the target's binding object to this object's binding so the binding data carries
        // over as well.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for a name that has no id in the map.
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // The argument is ignored; this element always reports "jeus-system" as its root.
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public java.util.HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, java.util.HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

    // Holds the info map and comments, and builds DOM elements for this object; XmlTransient keeps
    // it out of the XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

}
