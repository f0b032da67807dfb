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

/**
 * JAXB binding for the persistence-optimizeType element. Fields are bound directly, and propOrder
 * fixes the order in which child elements are written. Every value field stays null when its
 * element is absent, and fillDefault supplies the defaults afterwards.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "persistence-optimizeType", propOrder = {
    "engineType",
    "nonModifyingMethod",
    "entityCacheSize",
    "updateDelayTillTx",
    "includeUpdate"
})
public class PersistenceOptimizeType  implements Serializable, JeusBindingInterface {

    @XmlElement(name = "engine-type", defaultValue = "EXCLUSIVE_ACCESS")
    protected EngineType engineType;
    @XmlElement(name = "non-modifying-method")
    protected List<MethodParamType> nonModifyingMethod;
    @XmlElement(name = "entity-cache-size", defaultValue = "2000")
    protected Integer entityCacheSize;
    @XmlElement(name = "update-delay-till-tx", defaultValue = "true")
    protected Boolean updateDelayTillTx;
    @XmlElement(name = "include-update", defaultValue = "false")
    protected Boolean includeUpdate;

    /**
     * Returns the value for 'engine-type'. 
     * 
     * 	The engine type of this optimized entity. 
     * 	EXCLUSIVE_ACCESS : All client share only one instance when accessing an entity
     * 	SINGLE_OBJECT : One client access one instance for an entity
     * 	MULTIPLE_OBJECT : One client may access multiple instances for an entity
     * 
     */
    public EngineType getEngineType() {
        return engineType;
    }

    /**
     * Sets the value of 'engineType'. 
     * 
     * 	The engine type of this optimized entity. 
     * 	EXCLUSIVE_ACCESS : All client share only one instance when accessing an entity
     * 	SINGLE_OBJECT : One client access one instance for an entity
     * 	MULTIPLE_OBJECT : One client may access multiple instances for an entity
     * 
     */
    public void setEngineType(EngineType value) {
        this.engineType = value;
    }

    /**
     * 
     * 	The engine type of this optimized entity. 
     * 	EXCLUSIVE_ACCESS : All client share only one instance when accessing an entity
     * 	SINGLE_OBJECT : One client access one instance for an entity
     * 	MULTIPLE_OBJECT : One client may access multiple instances for an entity
     * 
     */
    public boolean isSetEngineType() {
        return (this.engineType!= null);
    }

    /**
     * Returns the value for 'non-modifying-method'.
     * 
     * 		Non modifying methods of this optimized entity.
     * 
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the NonModifyingMethod property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNonModifyingMethod().add(newItem);
     * </pre>
     * 
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MethodParamType}
     * 
     * 
     */
    public List<MethodParamType> getNonModifyingMethod() {
        // The list is created on first access, so this getter never returns null. Calling it still
        // leaves isSetNonModifyingMethod false until an item is added.
        if (nonModifyingMethod == null) {
            nonModifyingMethod = new ArrayList<MethodParamType>();
        }
        return nonModifyingMethod;
    }

    /**
     * 
     * 		Non modifying methods of this optimized entity.
     * 
     */
    public boolean isSetNonModifyingMethod() {
        // An empty list counts as unset. It is then skipped by fillDefault, cleanDefault, strip
        // and cloneType, just like a null list.
        return ((this.nonModifyingMethod!= null)&&(!this.nonModifyingMethod.isEmpty()));
    }

    public void unsetNonModifyingMethod() {
        this.nonModifyingMethod = null;
    }

    /**
     * Returns the value for 'entity-cache-size'. 
     * 
     * 	The cache size of this optimized entity.
     * 
     */
    public Integer getEntityCacheSize() {
        return entityCacheSize;
    }

    /**
     * Sets the value of 'entityCacheSize'. 
     * 
     * 	The cache size of this optimized entity.
     * 
     */
    public void setEntityCacheSize(Integer value) {
        this.entityCacheSize = value;
    }

    /**
     * 
     * 	The cache size of this optimized entity.
     * 
     */
    public boolean isSetEntityCacheSize() {
        return (this.entityCacheSize!= null);
    }

    /**
     * Returns the value for 'update-delay-till-tx'. 
     * 
     * 	Spcifies when you actually modify the stored data of entities. If it is to be
     * updated in the same transaction (if true), when a client demands modification of
     * entity data, it may not be actually modified but only locked until it is committed.
     * The actual modification will occur after the corresponding transaction is committed.
     * You can set up to 'ture' if used in a cluster environment. 
     * Note, when the JEUS engine server fails, you may not be able to roll back the data
     * modified in the committed transaction.
     * 
     */
    public Boolean isUpdateDelayTillTx() {
        return updateDelayTillTx;
    }

    /**
     * Sets the value of 'updateDelayTillTx'. 
     * 
     * 	Spcifies when you actually modify the stored data of entities. If it is to be
     * updated in the same transaction (if true), when a client demands modification of
     * entity data, it may not be actually modified but only locked until it is committed.
     * The actual modification will occur after the corresponding transaction is committed.
     * You can set up to 'ture' if used in a cluster environment. 
     * Note, when the JEUS engine server fails, you may not be able to roll back the data
     * modified in the committed transaction.
     * 
     */
    public void setUpdateDelayTillTx(Boolean value) {
        this.updateDelayTillTx = value;
    }

    /**
     * 
     * 	Spcifies when you actually modify the stored data of entities. If it is to be
     * updated in the same transaction (if true), when a client demands modification of
     * entity data, it may not be actually modified but only locked until it is committed.
     * The actual modification will occur after the corresponding transaction is committed.
     * You can set up to 'ture' if used in a cluster environment. 
     * Note, when the JEUS engine server fails, you may not be able to roll back the data
     * modified in the committed transaction.
     * 
     */
    public boolean isSetUpdateDelayTillTx() {
        return (this.updateDelayTillTx!= null);
    }

    /**
     * Returns the value for 'include-update'.
     * 
     * 	Specifies whether to send insert/update SQL according to the order of changes when
     * synchronizing dirty entities (true), or to send delete-insert-update SQL in separate batches
     * in order (false).
     * The default value is 'false'.
     * 
     */
    public Boolean isIncludeUpdate() {
        return includeUpdate;
    }

    /**
     * Sets the value of 'includeUpdate'.
     * 
     * 	Specifies whether to send insert/update SQL according to the order of changes when
     * synchronizing dirty entities (true), or to send delete-insert-update SQL in separate batches
     * in order (false).
     * The default value is 'false'.
     * 
     */
    public void setIncludeUpdate(Boolean value) {
        this.includeUpdate = value;
    }

    /**
     * 
     * 	Specifies whether to send insert/update SQL according to the order of changes when
     * synchronizing dirty entities (true), or to send delete-insert-update SQL in separate batches
     * in order (false).
     * The default value is 'false'.
     * 
     */
    public boolean isSetIncludeUpdate() {
        return (this.includeUpdate!= null);
    }

    // The accepted engine-type values, in declaration order. getEngineTypeEnumeration returns this
    // same static list instance to every caller.
    private static final List engineTypeEnumeration;
    private static HashMap _elementIdMap = new HashMap();

    static {
        engineTypeEnumeration = new ArrayList();
        engineTypeEnumeration.add(new String("EXCLUSIVE_ACCESS"));
        engineTypeEnumeration.add(new String("SINGLE_OBJECT"));
        engineTypeEnumeration.add(new String("MULTIPLE_OBJECT"));
        // Keys use the capitalized Java property form, not the XML tag. getElementId converts a
        // tag name before looking it up, and unknown names yield null.
        _elementIdMap.put("EngineType", "179");
        _elementIdMap.put("NonModifyingMethod", "180");
        _elementIdMap.put("EntityCacheSize", "184");
        _elementIdMap.put("UpdateDelayTillTx", "185");
        _elementIdMap.put("IncludeUpdate", "186");
    }

    public EngineType getDefaultEngineType() {
        return EngineType.fromValue("EXCLUSIVE_ACCESS");
    }

    public List getEngineTypeEnumeration() {
        return engineTypeEnumeration;
    }

    // Must stay in step with defaultValue on entity-cache-size, since fillDefault uses this value
    // and not the annotation.
    public int getDefaultEntityCacheSize() {
        return 2000 ;
    }

    public boolean getDefaultUpdateDelayTillTx() {
        return true ;
    }

    public boolean getDefaultIncludeUpdate() {
        return false ;
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap();
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();
    
    
    // Each field that is still unset gets its default, and its XML name is recorded in
    // _defaultFillMap. cleanDefault can then remove only the filled-in values and keep values that
    // were read or set explicitly, even when they equal the default. Non-modifying-method entries
    // fill their own defaults. Calling this twice records nothing new, because the fields are
    // already set.
    public void fillDefault() throws JAXBException {
        if(!isSetEngineType()) {
            setEngineType(getDefaultEngineType());
            _defaultFillMap.put("engine-type", Boolean.TRUE);
        }
        if(isSetNonModifyingMethod()) {
            List list = getNonModifyingMethod();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                MethodParamType type = (MethodParamType)iter.next();
                type.fillDefault();
            }
        }
        if(!isSetEntityCacheSize()) {
            setEntityCacheSize(getDefaultEntityCacheSize());
            _defaultFillMap.put("entity-cache-size", Boolean.TRUE);
        }
        if(!isSetUpdateDelayTillTx()) {
            setUpdateDelayTillTx(getDefaultUpdateDelayTillTx());
            _defaultFillMap.put("update-delay-till-tx", Boolean.TRUE);
        }
        if(!isSetIncludeUpdate()) {
            setIncludeUpdate(getDefaultIncludeUpdate());
            _defaultFillMap.put("include-update", Boolean.TRUE);
        }
    }

    // Nulls only the fields recorded by fillDefault and forgets each record, so a second call does
    // nothing. A value set explicitly after fillDefault on a recorded field is still cleared here.
    // The isSet check keeps a record whose field was already nulled from being acted on.
    public void cleanDefault() {
        if((_defaultFillMap.get("engine-type") != null) && isSetEngineType()) {
            setEngineType(null);
            _defaultFillMap.remove("engine-type");
        }
        if(isSetNonModifyingMethod()) {
            List list = getNonModifyingMethod();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                MethodParamType type = (MethodParamType)iter.next();
                type.cleanDefault();
            }
        }
        if((_defaultFillMap.get("entity-cache-size") != null) && isSetEntityCacheSize()) {
            setEntityCacheSize(null);
            _defaultFillMap.remove("entity-cache-size");
        }
        if((_defaultFillMap.get("update-delay-till-tx") != null) && isSetUpdateDelayTillTx()) {
            setUpdateDelayTillTx(null);
            _defaultFillMap.remove("update-delay-till-tx");
        }
        if((_defaultFillMap.get("include-update") != null) && isSetIncludeUpdate()) {
            setIncludeUpdate(null);
            _defaultFillMap.remove("include-update");
        }
    }

    // A null value produces a self-closing tag. The value is printed verbatim.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        if(value == null) {
            out.println("<"+name+"/>");
        }
        else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        out.println("<"+name+">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for(int i=0; i<tabs; i++) out.print("\t");
        out.println("</"+name+">");
    }

    // With no stream given, output goes to System.err.
    public void strip() {
        strip(System.err);
    }
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("persistence-optimizeType", 0, out);
    }
    
    // Same output as strip, returned as a String decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("persistence-optimizeType", 0, out);
        out.flush();
        return bout.toString();
    }
    
    // The post-increment writes the opening tag at the caller's indent and the children one tab
    // deeper. For example, tabs=0 puts the open tag at column 0 and children at one tab, and
    // tabs-1 puts the close tag back at 0. Unset fields and an empty method list are omitted.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);

        if(isSetEngineType()) {
            writeElement(tabs, "engine-type", ""+getEngineType(), out);
        }
        if(isSetNonModifyingMethod()) {
            List list = getNonModifyingMethod();
            Iterator iter = list.iterator();
            while(iter.hasNext()) {
                MethodParamType type = (MethodParamType)iter.next();
                type.strip("non-modifying-method", tabs, out);
            }
        }
        if(isSetEntityCacheSize()) {
            writeElement(tabs, "entity-cache-size", ""+getEntityCacheSize(), out);
        }
        if(isSetUpdateDelayTillTx()) {
            writeElement(tabs, "update-delay-till-tx", ""+isUpdateDelayTillTx(), out);
        }
        if(isSetIncludeUpdate()) {
            writeElement(tabs, "include-update", ""+isIncludeUpdate(), out);
        }

        endElement(tabs-1, elementName, null, out);
    }
    
    public PersistenceOptimizeType clonePersistenceOptimizeType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        PersistenceOptimizeType instance = null;

        // The exact class is built through its own factory method. A subclass is instead looked up
        // on ObjectFactory by a name built from its class name.
        if(getClass().getName().equals("jeus.xml.binding.jeusDD.PersistenceOptimizeType")) {
            instance = objFact.createPersistenceOptimizeType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each '$'-separated part of the name drops its last four characters, for example
                // a trailing "Type".
                methodName += token.substring(0, token.length()-4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (PersistenceOptimizeType)
                    createMethod.invoke(objFact);
            }catch(Exception e) {
                // Any lookup or invocation failure is rethrown unchecked, so callers only see
                // JAXBException from cloneType.
                throw new RuntimeException(e);
            }
        }

        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return clonePersistenceOptimizeType();
    }
    // Copies this object's state into the given instance. Method entries are cloned one by one,
    // and the other values are shared references. The default-fill records are copied too, so
    // cleanDefault on the copy removes the same defaulted fields. Entries are appended to any the
    // destination list already holds.
    public PersistenceOptimizeType cloneType(PersistenceOptimizeType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();

        instance._defaultFillMap.putAll(this._defaultFillMap);
        if(isSetEngineType()) {
            instance.setEngineType(getEngineType());
        }

        if(isSetNonModifyingMethod()) {
            List srcNonModifyingMethodList = getNonModifyingMethod();
            List destNonModifyingMethodList = instance.getNonModifyingMethod(); 

            Iterator srcNonModifyingMethodIterator = srcNonModifyingMethodList.iterator();
            while(srcNonModifyingMethodIterator.hasNext()) {
                MethodParamType type = (MethodParamType)srcNonModifyingMethodIterator.next();
                destNonModifyingMethodList.add(type.cloneMethodParamType());
            }
        }
        if(isSetEntityCacheSize()) {
            instance.setEntityCacheSize(getEntityCacheSize());
        }
        if(isSetUpdateDelayTillTx()) {
            instance.setUpdateDelayTillTx(isUpdateDelayTillTx());
        }
        if(isSetIncludeUpdate()) {
            instance.setIncludeUpdate(isIncludeUpdate());
        }
        // Binding metadata (info map and comments) is copied into the instance's own JeusBinding,
        // not shared.
        this.__jeusBinding.cloneType(instance.getJeusBinding());

        return instance;
    }

    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // The root name is fixed and the argument is ignored.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";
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

    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName,true));
    }

    

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }

}
