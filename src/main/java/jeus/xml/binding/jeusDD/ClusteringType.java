/*
 * Holds the clustering settings of a deployment descriptor as a JAXB-bound object: two Boolean
 * flags, four lists of MethodParamType entries and an optional ReplicationType child. fillDefault
 * puts false into an unset enable-clustering flag, records that in _defaultFillMap, then lets
 * every list entry and the replication child fill their own defaults. cleanDefault uses that
 * record to null out only the value fillDefault supplied, so calling it after fillDefault brings
 * back the absent flag. strip writes the set properties as indented tag text, cloneClusteringType
 * builds a deep copy through ObjectFactory, and the JeusBinding field supplies the info map,
 * comments and DOM element creation.
 */
package jeus.xml.binding.jeusDD;

import java.io.PrintStream;
import java.io.Serializable;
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clusteringType", propOrder = {
    "enableClustering",
    "createIdempotent",
    "ejbHomeIdempotentMethod",
    "ejbHomeIdempotentExcludeMethod",
    "ejbRemoteIdempotentMethod",
    "ejbRemoteIdempotentExcludeMethod",
    "replication"
})
public class ClusteringType
    implements Serializable, JeusBindingInterface
{

    // The schema default only applies when the element is present but empty; an absent element
    // leaves the field null until fillDefault sets it to false.
    @XmlElement(name = "enable-clustering", defaultValue = "false")
    protected Boolean enableClustering;
    // This flag has no default, so fillDefault leaves it null, and strip and cloneType simply skip
    // it while it is null.
    @XmlElement(name = "create-idempotent")
    protected Boolean createIdempotent;
    // Each of the four method lists is created lazily by its getter and counts as set only when it
    // is non-null and non-empty, so an empty list is skipped by fillDefault, cleanDefault, strip
    // and cloneType just like a null one.
    @XmlElement(name = "ejb-home-idempotent-method")
    protected List<MethodParamType> ejbHomeIdempotentMethod;
    @XmlElement(name = "ejb-home-idempotent-exclude-method")
    protected List<MethodParamType> ejbHomeIdempotentExcludeMethod;
    @XmlElement(name = "ejb-remote-idempotent-method")
    protected List<MethodParamType> ejbRemoteIdempotentMethod;
    @XmlElement(name = "ejb-remote-idempotent-exclude-method")
    protected List<MethodParamType> ejbRemoteIdempotentExcludeMethod;
    // Optional nested replication settings; fillDefault, cleanDefault, strip and cloneType each
    // hand work on to it when it is non-null.
    protected ReplicationType replication;

    /**
     * enableClustering 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isEnableClustering() {
        // Returns null, not false, when the element was absent and fillDefault has not run, so
        // unboxing it without checking isSetEnableClustering first throws NullPointerException.
        return enableClustering;
    }

    /**
     * Sets the value of the enableClustering property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setEnableClustering(Boolean value) {
        this.enableClustering = value;
    }

    public boolean isSetEnableClustering() {
        return (this.enableClustering != null);
    }

    /**
     * createIdempotent 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean isCreateIdempotent() {
        return createIdempotent;
    }

    /**
     * Sets the value of the createIdempotent property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setCreateIdempotent(Boolean value) {
        this.createIdempotent = value;
    }

    public boolean isSetCreateIdempotent() {
        return (this.createIdempotent != null);
    }

    /**
     * Gets the value of the ejbHomeIdempotentMethod property.
     * <p>
     * <p>
     * 이 메소드에 의해 반환된 객체를 수정하면 이 Java 클래스의 객체에 다시 반영됩니다.
     * <p>
     * <p>
     * 예: <pre>getEjbHomeIdempotentMethod().add(newItem);</pre>
     * <p>
     * <p>
     * 이 속성에 대한 객체 유형은 다음과 같습니다. {@link MethodParamType }
     *
     * @return list {@link MethodParamType }
     */
    public List<MethodParamType> getEjbHomeIdempotentMethod() {
        // The returned list is the live field, so items added to it belong to this object; calling
        // the getter alone only creates an empty list and does not make
        // isSetEjbHomeIdempotentMethod true.
        if (ejbHomeIdempotentMethod == null) {
            ejbHomeIdempotentMethod = new ArrayList<MethodParamType>();
        }
        return this.ejbHomeIdempotentMethod;
    }

    public boolean isSetEjbHomeIdempotentMethod() {
        return ((this.ejbHomeIdempotentMethod != null) && (!this.ejbHomeIdempotentMethod.isEmpty()));
    }

    public void unsetEjbHomeIdempotentMethod() {
        // Dropping the reference detaches any list a caller already holds, and the next getter
        // call creates a new empty one.
        this.ejbHomeIdempotentMethod = null;
    }

    /**
     * Gets the value of the ejbHomeIdempotentExcludeMethod property.
     * <p>
     * <p>
     * 이 메소드에 의해 반환된 객체를 수정하면 이 Java 클래스의 객체에 다시 반영됩니다.
     * <p>
     * <p>
     * 예: <pre>getEjbHomeIdempotentExcludeMethod().add(newItem);</pre>
     * <p>
     * <p>
     * 이 속성에 대한 객체 유형은 다음과 같습니다. {@link MethodParamType }
     *
     * @return list {@link MethodParamType }
     */
    public List<MethodParamType> getEjbHomeIdempotentExcludeMethod() {
        // Same lazy creation and live-list rule as the home idempotent list.
        if (ejbHomeIdempotentExcludeMethod == null) {
            ejbHomeIdempotentExcludeMethod = new ArrayList<MethodParamType>();
        }
        return this.ejbHomeIdempotentExcludeMethod;
    }

    public boolean isSetEjbHomeIdempotentExcludeMethod() {
        return ((this.ejbHomeIdempotentExcludeMethod != null) && (!this.ejbHomeIdempotentExcludeMethod.isEmpty()));
    }

    public void unsetEjbHomeIdempotentExcludeMethod() {
        this.ejbHomeIdempotentExcludeMethod = null;
    }

    /**
     * Gets the value of the ejbRemoteIdempotentMethod property.
     * <p>
     * <p>
     * 이 메소드에 의해 반환된 객체를 수정하면 이 Java 클래스의 객체에 다시 반영됩니다.
     * <p>
     * <p>
     * 예: <pre>getEjbRemoteIdempotentMethod().add(newItem);</pre>
     * <p>
     * <p>
     * 이 속성에 대한 객체 유형은 다음과 같습니다. {@link MethodParamType }
     *
     * @return list {@link MethodParamType }
     */
    public List<MethodParamType> getEjbRemoteIdempotentMethod() {
        // Same lazy creation and live-list rule as the home idempotent list.
        if (ejbRemoteIdempotentMethod == null) {
            ejbRemoteIdempotentMethod = new ArrayList<MethodParamType>();
        }
        return this.ejbRemoteIdempotentMethod;
    }

    public boolean isSetEjbRemoteIdempotentMethod() {
        return ((this.ejbRemoteIdempotentMethod != null) && (!this.ejbRemoteIdempotentMethod.isEmpty()));
    }

    public void unsetEjbRemoteIdempotentMethod() {
        this.ejbRemoteIdempotentMethod = null;
    }

    /**
     * Gets the value of the ejbRemoteIdempotentExcludeMethod property.
     * <p>
     * <p>
     * 이 메소드에 의해 반환된 객체를 수정하면 이 Java 클래스의 객체에 다시 반영됩니다.
     * <p>
     * <p>
     * 예: <pre>getEjbRemoteIdempotentExcludeMethod().add(newItem);</pre>
     * <p>
     * <p>
     * 이 속성에 대한 객체 유형은 다음과 같습니다. {@link MethodParamType }
     *
     * @return list {@link MethodParamType }
     */
    public List<MethodParamType> getEjbRemoteIdempotentExcludeMethod() {
        // Same lazy creation and live-list rule as the home idempotent list.
        if (ejbRemoteIdempotentExcludeMethod == null) {
            ejbRemoteIdempotentExcludeMethod = new ArrayList<MethodParamType>();
        }
        return this.ejbRemoteIdempotentExcludeMethod;
    }

    public boolean isSetEjbRemoteIdempotentExcludeMethod() {
        return ((this.ejbRemoteIdempotentExcludeMethod != null) && (!this.ejbRemoteIdempotentExcludeMethod.isEmpty()));
    }

    public void unsetEjbRemoteIdempotentExcludeMethod() {
        this.ejbRemoteIdempotentExcludeMethod = null;
    }

    /**
     * replication 속성의 값을 가져옵니다.
     *
     * @return possible object is
     * {@link ReplicationType }
     */
    public ReplicationType getReplication() {
        return replication;
    }

    /**
     * Sets the value of the replication property.
     *
     * @param value allowed object is
     *              {@link ReplicationType }
     */
    public void setReplication(ReplicationType value) {
        this.replication = value;
    }

    public boolean isSetReplication() {
        return (this.replication != null);
    }


    // Maps the capitalised property names to element id strings. It is filled once by the static
    // block and shared by all instances, and getElementId reads it after converting the requested
    // name.
    private static HashMap _elementIdMap;


    // Records, keyed by XML element name, which properties fillDefault set itself; cleanDefault
    // reads it to undo only those, and cloneType copies it into the copy. @XmlTransient keeps it
    // out of JAXB binding.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {

        _elementIdMap = new HashMap();

        _elementIdMap.put("EnableClustering", "135");
        _elementIdMap.put("CreateIdempotent", "136");
        _elementIdMap.put("EjbHomeIdempotentMethod", "137");
        _elementIdMap.put("EjbHomeIdempotentExcludeMethod", "141");
        _elementIdMap.put("EjbRemoteIdempotentMethod", "145");
        _elementIdMap.put("EjbRemoteIdempotentExcludeMethod", "149");
        _elementIdMap.put("Replication", "153");

    }

    // Default used for enable-clustering, matching the schema defaultValue on the field.
    public boolean getDefaultEnableClustering() {
        return false;
    }


    // Running cleanDefault afterwards nulls the filled flag again, so strip then omits it as it
    // would before filling.
    public void fillDefault()
        throws JAXBException {
        // Example: with enable-clustering absent, the field becomes false and _defaultFillMap
        // gains enable-clustering mapped to TRUE; with the flag already true or false, neither the
        // field nor the map changes.
        if (!isSetEnableClustering()) {
            setEnableClustering(getDefaultEnableClustering());
            _defaultFillMap.put("enable-clustering", Boolean.TRUE);
        }


        // Child defaults are filled by each MethodParamType's own fillDefault, and the isSet check
        // skips null and empty lists alike.
        if (isSetEjbHomeIdempotentMethod()) {
            List list = getEjbHomeIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.fillDefault();
            }
        }

        if (isSetEjbHomeIdempotentExcludeMethod()) {
            List list = getEjbHomeIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.fillDefault();
            }
        }

        if (isSetEjbRemoteIdempotentMethod()) {
            List list = getEjbRemoteIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.fillDefault();
            }
        }

        if (isSetEjbRemoteIdempotentExcludeMethod()) {
            List list = getEjbRemoteIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.fillDefault();
            }
        }
        // The replication child is filled in place and gets no entry in this object's map.
        if (isSetReplication()) {
            getReplication().fillDefault();
        }
    }

    public void cleanDefault() {
        // The map entry shows that this object supplied the value, and the isSet check skips the
        // reset when the field is already null. A value set through setEnableClustering after
        // fillDefault is still cleared while the entry remains.
        if ((_defaultFillMap.get("enable-clustering") != null) && isSetEnableClustering()) {
            setEnableClustering(null);
            _defaultFillMap.remove("enable-clustering");

        }

        if (isSetEjbHomeIdempotentMethod()) {
            List list = getEjbHomeIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.cleanDefault();
            }
        }

        if (isSetEjbHomeIdempotentExcludeMethod()) {
            List list = getEjbHomeIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.cleanDefault();
            }
        }

        if (isSetEjbRemoteIdempotentMethod()) {
            List list = getEjbRemoteIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.cleanDefault();
            }
        }

        if (isSetEjbRemoteIdempotentExcludeMethod()) {
            List list = getEjbRemoteIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.cleanDefault();
            }
        }
        // A replication entry in _defaultFillMap drops the whole child; otherwise an existing
        // child cleans its own defaults.
        if ((_defaultFillMap.get("replication") != null) && isSetReplication()) {
            setReplication(null);
            _defaultFillMap.remove("replication");

        } else if (isSetReplication()) {
            getReplication().cleanDefault();
        }
    }


    // Writes one line: tabs tab characters, then an empty tag for a null value, or an open tag,
    // the value and a close tag. Example: tabs 1, name create-idempotent, value true gives a tab
    // followed by <create-idempotent>true</create-idempotent>.
    private void writeElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    // Writes the indented open tag on its own line; strip pairs it with endElement at the same
    // depth.
    private void beginElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("<" + name + ">");
    }


    private void endElement(int tabs, String name, String value, java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }

        out.println("</" + name + ">");
    }

    // Writes the whole element under the name clusteringType, starting with no indentation, to
    // standard error.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("clusteringType", 0, out);
    }

    // Collects the same text in memory and returns it; ByteArrayOutputStream.toString decodes the
    // bytes with the platform default charset.
    public String strip2() {
        java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("clusteringType", 0, out);
        out.flush();
        return bout.toString();

    }


    // Writes only the set properties, in propOrder order, with each child one tab deeper than the
    // open tag; nested types write themselves through their own strip with the depth passed on.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment gives beginElement the incoming depth and leaves tabs one higher for
        // the children, so endElement uses tabs - 1 to line up with the open tag. Example: tabs 0
        // puts <clusteringType> at column 0, <enable-clustering>false</enable-clustering> after
        // one tab, and </clusteringType> at column 0.
        beginElement(tabs++, elementName, null, out);

        if (isSetEnableClustering()) {
            writeElement(tabs, "enable-clustering", "" + isEnableClustering(), out);
        }
        if (isSetCreateIdempotent()) {
            writeElement(tabs, "create-idempotent", "" + isCreateIdempotent(), out);
        }
        if (isSetEjbHomeIdempotentMethod()) {
            List list = getEjbHomeIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                // Each list entry is written as its own element under the list's tag name, so a
                // list of two entries gives two sibling elements.
                type.strip("ejb-home-idempotent-method", tabs, out);
            }

        }
        if (isSetEjbHomeIdempotentExcludeMethod()) {
            List list = getEjbHomeIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.strip("ejb-home-idempotent-exclude-method", tabs, out);
            }

        }
        if (isSetEjbRemoteIdempotentMethod()) {
            List list = getEjbRemoteIdempotentMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.strip("ejb-remote-idempotent-method", tabs, out);
            }

        }
        if (isSetEjbRemoteIdempotentExcludeMethod()) {
            List list = getEjbRemoteIdempotentExcludeMethod();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                MethodParamType type = (MethodParamType) iter.next();
                type.strip("ejb-remote-idempotent-exclude-method", tabs, out);
            }

        }
        if (isSetReplication()) {
            getReplication().strip("replication", tabs, out);
        }
        endElement(tabs - 1, elementName, null, out);
    }


    /**
     * 이 인스턴스가 캡슐화하는 콘텐츠의 복사본을 생성하고 반환합니다.
     *
     * @return 이 인스턴스를 복제하는 객체
     */
    public ClusteringType cloneClusteringType()
        throws JAXBException {
        // The copy's class is chosen first, so a subclass instance is copied into an instance of
        // the same subclass, and cloneType(ClusteringType) then fills it.
        ObjectFactory objFact = new ObjectFactory();
        ClusteringType instance = null;
        // The exact class-name test sends a plain ClusteringType straight to createClusteringType;
        // any subclass takes the reflective path.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ClusteringType")) {
            instance = objFact.createClusteringType();
        } else {
            java.lang.reflect.Method createMethod;
            // subclasses are created through an ObjectFactory create method looked up by name
            String methodName = "create" + this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated part of the name loses its last four characters before the parts
            // are joined. Example: FooType gives createFooType and then createFoo;
            // OuterType$InnerType gives the parts createOuterType and InnerType, so
            // createOuterInner is looked up.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                // Each part must be at least four characters long; a shorter part makes substring
                // throw StringIndexOutOfBoundsException, which is raised outside the try.
                methodName += token.substring(0, token.length() - 4);
            }
            try {
                // getMethod finds only a public no-argument method. A failed lookup, a failed
                // invoke or a result of the wrong class is rethrown wrapped in RuntimeException,
                // not as JAXBException.
                createMethod = objFact.getClass().getMethod(methodName);
                instance = (ClusteringType) createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new java.lang.RuntimeException(e);
            }
        }

        return cloneType(instance);
    }


    /**
     * 이 객체의 복제본을 생성합니다.
     */
    public Object cloneType()
        throws JAXBException {
        // Returns the same deep copy as cloneClusteringType, typed as Object.
        return cloneClusteringType();
    }

    // Copies into the given instance and returns it. List entries are appended to whatever the
    // target lists already hold, and properties unset here leave the target's values as they are.
    public ClusteringType cloneType(ClusteringType instance)
        throws JAXBException {
        new ObjectFactory();
        // Copying the default record lets cleanDefault on the copy undo the same filled values as
        // on the original.
        instance._defaultFillMap.putAll(_defaultFillMap);

        if (isSetEnableClustering()) {
            instance.setEnableClustering(this.isEnableClustering());
        }
        if (isSetCreateIdempotent()) {
            instance.setCreateIdempotent(this.isCreateIdempotent());
        }
        // Each MethodParamType is cloned, so the copy shares no lists or list entries with the
        // original.
        if (isSetEjbHomeIdempotentMethod()) {
            List srcEjbHomeIdempotentMethodList = getEjbHomeIdempotentMethod();
            List destEjbHomeIdempotentMethodList = instance.getEjbHomeIdempotentMethod();
            for (Iterator srcEjbHomeIdempotentMethodIterator = srcEjbHomeIdempotentMethodList
                .iterator(); srcEjbHomeIdempotentMethodIterator.hasNext(); ) {
                MethodParamType type = (MethodParamType) srcEjbHomeIdempotentMethodIterator.next();
                destEjbHomeIdempotentMethodList
                    .add(type.cloneMethodParamType());
            }
        }
        if (isSetEjbHomeIdempotentExcludeMethod()) {
            List srcEjbHomeIdempotentExcludeMethodList = getEjbHomeIdempotentExcludeMethod();
            List destEjbHomeIdempotentExcludeMethodList = instance.getEjbHomeIdempotentExcludeMethod();
            for (Iterator srcEjbHomeIdempotentExcludeMethodIterator = srcEjbHomeIdempotentExcludeMethodList
                .iterator(); srcEjbHomeIdempotentExcludeMethodIterator.hasNext(); ) {
                MethodParamType type = (MethodParamType) srcEjbHomeIdempotentExcludeMethodIterator.next();
                destEjbHomeIdempotentExcludeMethodList
                    .add(type.cloneMethodParamType());
            }
        }
        if (isSetEjbRemoteIdempotentMethod()) {
            List srcEjbRemoteIdempotentMethodList = getEjbRemoteIdempotentMethod();
            List destEjbRemoteIdempotentMethodList = instance.getEjbRemoteIdempotentMethod();
            for (Iterator srcEjbRemoteIdempotentMethodIterator = srcEjbRemoteIdempotentMethodList
                .iterator(); srcEjbRemoteIdempotentMethodIterator.hasNext(); ) {
                MethodParamType type = (MethodParamType) srcEjbRemoteIdempotentMethodIterator.next();
                destEjbRemoteIdempotentMethodList
                    .add(type.cloneMethodParamType());
            }
        }
        if (isSetEjbRemoteIdempotentExcludeMethod()) {
            List srcEjbRemoteIdempotentExcludeMethodList = getEjbRemoteIdempotentExcludeMethod();
            List destEjbRemoteIdempotentExcludeMethodList = instance.getEjbRemoteIdempotentExcludeMethod();
            for (Iterator srcEjbRemoteIdempotentExcludeMethodIterator = srcEjbRemoteIdempotentExcludeMethodList
                .iterator(); srcEjbRemoteIdempotentExcludeMethodIterator.hasNext(); ) {
                MethodParamType type = (MethodParamType) srcEjbRemoteIdempotentExcludeMethodIterator.next();
                destEjbRemoteIdempotentExcludeMethodList
                    .add(type.cloneMethodParamType());
            }
        }
        if (isSetReplication()) {
            // The replication child is deep-copied as well, not shared.
            instance.setReplication(getReplication().cloneReplicationType());
        }

        // Done after all properties are set: this object's JeusBinding receives the copy's
        // JeusBinding through cloneType.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for a name that is not a key of the map.
    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName);
    }


    // Returns the same root name whatever the argument.
    public String getRootName(String dummy) {
        return "jeus-ejb-dd";

    }

    // Per-instance binding helper kept out of JAXB binding by @XmlTransient; the info map,
    // comments and DOM element creation below all go through it.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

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

        // The name is converted by JavaNamer.convert, and the result must match one of the
        // capitalised keys in _elementIdMap or null is returned.
        return (_getElementId(JavaNamer.convert(elementName, true)));

    }

    public org.w3c.dom.Element createElement(org.w3c.dom.Document doc, String tagName, HashMap bindingMap) {

        // Delegates to JeusBinding, passing this object along with the document, tag name and
        // binding map.
        return (__jeusBinding.createElement(doc, tagName, bindingMap, this));

    }
}
