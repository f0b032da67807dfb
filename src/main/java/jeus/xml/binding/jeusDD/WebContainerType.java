/*
 * Holds the bound settings of a web-container element: stdout and stderr redirection flags, a
 * shutdown timeout, a list of context groups, optional monitoring, logging, properties and session
 * sections, and a version attribute. Each optional value counts as present only when its field is
 * non-null, and the other operations are driven by those isSet checks. fillDefault writes defaults
 * into unset fields and records each filled element name in a per-instance map, and cleanDefault
 * later reads that map to take those defaults back out. strip prints the set fields as
 * tab-indented XML, and cloneType deep-copies them through the child types' own clone methods.
 * Static metadata objects and an element-id table are built once in the static initializer and
 * shared by all instances, while comments, info and DOM element creation are delegated to a
 * per-instance JeusBinding helper.
 */
package jeus.xml.binding.jeusDD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.metadata.MetadataType;
import jeus.xml.binding.util.Base64;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * FIELD access makes JAXB read and write the protected fields directly rather than go through the
 * accessors, so getVersion's fallback and getContextGroup's lazy list are bypassed while binding;
 * propOrder fixes the order in which child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "web-containerType", propOrder = {"monitoring", "redirectStdout", "redirectStderr", "shutdownTimeout", "contextGroup", "logging", "properties", "sessionConfig", "sessionServer"})
public class WebContainerType implements Serializable, JeusBindingInterface {
    protected MonitoringType monitoring;

     // A wrapper type is used so that null can mean the element was absent; the annotation's
     // default only informs JAXB, and fillDefault supplies the same false through
     // getDefaultRedirectStdout.
     @XmlElement(name = "redirect-stdout", defaultValue = "false")
    protected Boolean redirectStdout;

     @XmlElement(name = "redirect-stderr", defaultValue = "false")
    protected Boolean redirectStderr;

     // The annotation default of -1 is the same value getDefaultShutdownTimeout returns, so filled
     // and schema defaults agree.
     @XmlElement(name = "shutdown-timeout", defaultValue = "-1")
    protected Long shutdownTimeout;
     // Although the schema marks this required, the field stays null until unmarshalling or
     // getContextGroup creates the list.
     @XmlElement(name = "context-group", required = true)
    protected List<ContextGroupType> contextGroup;
    protected LoggingType logging;
    protected PropertiesType properties;

     @XmlElement(name = "session-config")
    protected SessionConfigType sessionConfig;

     @XmlElement(name = "session-server")
    protected SessionServerType sessionServer;

     // CollapsedStringAdapter trims leading and trailing whitespace and turns inner whitespace
     // runs into single spaces when the attribute is read.
     @XmlAttribute
     @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    protected String version;



    public MonitoringType getMonitoring() {
        return monitoring;
    }
    
        public void setMonitoring(MonitoringType value) {
            this.monitoring = value;
        }
    

    // Each isSet method only null-tests its field; passing null to the matching setter is how a
    // value is unset.
    public boolean isSetMonitoring() {
        return ((this.monitoring!= null));
    }
    

        // Returns the wrapper, which is null when unset; a caller that unboxes it to boolean would
        // then get a NullPointerException.
        public Boolean isRedirectStdout() {
            return redirectStdout;
        }
    
    

        public void setRedirectStdout(Boolean value) {
            this.redirectStdout = value;
        }
    
    

    public boolean isSetRedirectStdout() {
        return ((this.redirectStdout != null));
    }

        public Boolean isRedirectStderr() {
            return redirectStderr;
        }
    
    

        public void setRedirectStderr(Boolean value) {
            this.redirectStderr = value;
        }
    
    

    public boolean isSetRedirectStderr() {
        return ((this.redirectStderr != null));
    }

        public Long getShutdownTimeout() {
            return shutdownTimeout;
        }
    
    

        public void setShutdownTimeout(Long value) {
            this.shutdownTimeout = value;
        }
    
    

    public boolean isSetShutdownTimeout() {
        return ((this.shutdownTimeout != null));
    }

    // Never returns null: the list is created on first access and returned live, so callers add
    // context groups by mutating it directly. Calling this on an empty object makes the field
    // non-null, yet isSetContextGroup still reports false.
    public List<ContextGroupType> getContextGroup() {
        if (contextGroup == null) {
            contextGroup = new ArrayList();
        }
        return this.contextGroup;
    }

    // An empty list counts as unset, so fillDefault, cleanDefault, strip and cloneType all skip
    // it.
    public boolean isSetContextGroup() {
        return ((this.contextGroup!= null)&&(!this.contextGroup.isEmpty()));
    }

    // There is no list setter; nulling the field is the only way to reset it.
    public void unsetContextGroup() {
        this.contextGroup = null;
    }

    public LoggingType getLogging() {
        return logging;
    }
    
        public void setLogging(LoggingType value) {
            this.logging = value;
        }
    

    public boolean isSetLogging() {
        return ((this.logging!= null));
    }
    

    public PropertiesType getProperties() {
        return properties;
    }
    
        public void setProperties(PropertiesType value) {
            this.properties = value;
        }
    

    public boolean isSetProperties() {
        return ((this.properties!= null));
    }
    

    public SessionConfigType getSessionConfig() {
        return sessionConfig;
    }
    
        public void setSessionConfig(SessionConfigType value) {
            this.sessionConfig = value;
        }
    

    public boolean isSetSessionConfig() {
        return ((this.sessionConfig!= null));
    }
    

    public SessionServerType getSessionServer() {
        return sessionServer;
    }
    
        public void setSessionServer(SessionServerType value) {
            this.sessionServer = value;
        }
    

    public boolean isSetSessionServer() {
        return ((this.sessionServer!= null));
    }
    

        // Falls back to "5.0" when the attribute is absent; isSetVersion tests the raw field, so
        // this fallback never counts as a set value.
        public String getVersion() {
            if (version == null) {
                return "5.0";
            } else {
                return version;
            }
        }
    
    

        public void setVersion(String value) {
            this.version = value;
        }
    
    

    public boolean isSetVersion() {
        return ((this.version != null));
    }


    
    // These metadata fields are assigned once in the static initializer and returned unchanged to
    // every instance.
    private final static MetadataType monitoringMetadata;
    private final static MetadataType redirectStdoutMetadata;
    private final static MetadataType redirectStderrMetadata;
    private final static MetadataType shutdownTimeoutMetadata;
    private final static MetadataType propertiesMetadata;
    // Maps camel-case element names to id strings; it is static, so every instance shares the one
    // table filled in the static initializer.
    private static HashMap _elementIdMap = new HashMap();

    public MetadataType getMonitoringMetadata() {
        return monitoringMetadata;
    }


    public MetadataType getRedirectStdoutMetadata() {
        return redirectStdoutMetadata;
    }
    
    // Same false as the redirect-stdout annotation default; fillDefault uses it when the flag is
    // unset.
    public boolean getDefaultRedirectStdout() {
        return false;
    }


    public MetadataType getRedirectStderrMetadata() {
        return redirectStderrMetadata;
    }
    
    public boolean getDefaultRedirectStderr() {
        return false;
    }


    public MetadataType getShutdownTimeoutMetadata() {
        return shutdownTimeoutMetadata;
    }
    
    public long getDefaultShutdownTimeout() {
        return -1;
    }


    public MetadataType getPropertiesMetadata() {
        return propertiesMetadata;
    }


    // Per-instance record of the elements whose values fillDefault supplied, keyed by XML element
    // name with TRUE as value; XmlTransient keeps it out of the bound XML.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    // Must run before cleanDefault for that method to have anything to undo. For example, with
    // redirect-stdout unset this stores false in it and records "redirect-stdout"; a flag the user
    // had set explicitly is left alone and not recorded.
    public void fillDefault() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        // Monitoring is the only child section created when missing; logging, properties and the
        // session sections are only recursed into when already present.
        if (this.isSetMonitoring()) {
            this.getMonitoring().fillDefault();
        } else {
            // The new section is filled with its own defaults before it is attached, and its key
            // lets cleanDefault remove the whole section later.
            final MonitoringType type = objFact.createMonitoringType();

            _defaultFillMap.put("monitoring", Boolean.TRUE);

            type.fillDefault();
            this.setMonitoring(type);
        }



        if (!this.isSetRedirectStdout()) {
            this.setRedirectStdout(getDefaultRedirectStdout());

            _defaultFillMap.put("redirect-stdout", Boolean.TRUE);


        }



        if (!this.isSetRedirectStderr()) {
            this.setRedirectStderr(getDefaultRedirectStderr());

            _defaultFillMap.put("redirect-stderr", Boolean.TRUE);


        }



        if (!this.isSetShutdownTimeout()) {
            this.setShutdownTimeout(getDefaultShutdownTimeout());

            _defaultFillMap.put("shutdown-timeout", Boolean.TRUE);


        }


        // Each context group fills its own defaults, while none are added or recorded at this
        // level.
        if (this.isSetContextGroup()) {
            final java.util.List list = this.getContextGroup();
            final java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                final ContextGroupType type = (ContextGroupType)iter.next();
                type.fillDefault();
            }
        }


        if (this.isSetLogging()) {
            this.getLogging().fillDefault();
        }


        if (this.isSetProperties()) {
            this.getProperties().fillDefault();
        }


        if (this.isSetSessionConfig()) {
            this.getSessionConfig().fillDefault();
        }


        if (this.isSetSessionServer()) {
            this.getSessionServer().fillDefault();
        }

    }

    // Reverses fillDefault by nulling every field whose element name is in the map and removing
    // that key, so a second call does nothing more. Example: after fillDefault recorded
    // "shutdown-timeout", this sets the timeout back to null, whereas a timeout the user set
    // explicitly has no key and stays.
    public void cleanDefault() {


        // A recorded, still-present section was generated entirely by fillDefault and is dropped
        // whole; an unrecorded one belonged to the user, so only its own filled defaults are
        // cleaned.
        if ((_defaultFillMap.get("monitoring") != null)
            && this.isSetMonitoring()) {
            this.setMonitoring(null);

            _defaultFillMap.remove("monitoring");
        } else if (this.isSetMonitoring()) {
            this.getMonitoring().cleanDefault();
        }


        if ((_defaultFillMap.get("redirect-stdout") != null)
            && this.isSetRedirectStdout()) {
            this.setRedirectStdout(null);

            _defaultFillMap.remove("redirect-stdout");
        }


        if ((_defaultFillMap.get("redirect-stderr") != null)
            && this.isSetRedirectStderr()) {
            this.setRedirectStderr(null);

            _defaultFillMap.remove("redirect-stderr");
        }


        if ((_defaultFillMap.get("shutdown-timeout") != null)
            && this.isSetShutdownTimeout()) {
            this.setShutdownTimeout(null);

            _defaultFillMap.remove("shutdown-timeout");
        }


        // Context groups are always recursed into and never removed, because fillDefault records
        // none of them here.
        if (this.isSetContextGroup()) {
            final java.util.List list = this.getContextGroup();
            final java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                final ContextGroupType type = (ContextGroupType)iter.next();
                type.cleanDefault();

            }
        }


        // Follows the same rule as monitoring: drop the section when its key is recorded,
        // otherwise let it clean its own defaults.
        if ((_defaultFillMap.get("logging") != null)
            && this.isSetLogging()) {
            this.setLogging(null);

            _defaultFillMap.remove("logging");
        } else if (this.isSetLogging()) {
            this.getLogging().cleanDefault();
        }


        if ((_defaultFillMap.get("properties") != null)
            && this.isSetProperties()) {
            this.setProperties(null);

            _defaultFillMap.remove("properties");
        } else if (this.isSetProperties()) {
            this.getProperties().cleanDefault();
        }


        if ((_defaultFillMap.get("session-config") != null)
            && this.isSetSessionConfig()) {
            this.setSessionConfig(null);

            _defaultFillMap.remove("session-config");
        } else if (this.isSetSessionConfig()) {
            this.getSessionConfig().cleanDefault();
        }


        if ((_defaultFillMap.get("session-server") != null)
            && this.isSetSessionServer()) {
            this.setSessionServer(null);

            _defaultFillMap.remove("session-server");
        } else if (this.isSetSessionServer()) {
            this.getSessionServer().cleanDefault();
        }

    }



    // Indents by the given number of tabs, then prints either a self-closing tag when value is
    // null or an open-value-close line; the value is printed exactly as given.
    private void writeElement(int tabs, String name, String value,
                              java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<"+name+"/>");
        } else {
            out.println("<"+name+">"+value+"</"+name+">");
        }
    }

    // Prints the opening tag and adds the version attribute only when the field is set, so the
    // "5.0" fallback is never written out.
    private void beginElement(int tabs, String name, String value,
                              java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.print("<"+name);
        if (this.isSetVersion()) {
            out.print(" version=\""+ this.getVersion()+"\"");
        }
        out.println(">");
    }

    // Prints the closing tag at the given indent; callers pass the same indent used for the
    // opening tag.
    private void endElement(int tabs, String name, String value,
                              java.io.PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</"+name+">");
    }

    // The overloads without a stream write to System.err, and those without a name use
    // "web-containerType" at indent 0.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(java.io.PrintStream out) {
        strip("web-containerType", 0, out);
    }

    // Returns the same output as a string: the PrintStream writes into an in-memory buffer whose
    // toString decodes the bytes with the platform default charset.
    public String strip2() {
        final java.io.ByteArrayOutputStream bout = new java.io.ByteArrayOutputStream();
        final java.io.PrintStream out = new java.io.PrintStream(bout, true);
        strip("web-containerType", 0, out);
        out.flush();
        return bout.toString();
    }

    // Writes only the set fields, in the same order as propOrder. For a call with tabs 0, the
    // opening tag is at indent 0, every child at indent 1, and the closing tag back at indent 0.
    public void strip(String elementName, int tabs, java.io.PrintStream out) {
        // The post-increment passes the old indent to the opening tag and leaves tabs one deeper
        // for the children.
        beginElement(tabs++, elementName, null, out);
    

        if (this.isSetMonitoring()) {
            getMonitoring().strip("monitoring", tabs, out);
        }
    

        // Concatenating with "" turns the Boolean into "true" or "false".
        if (this.isSetRedirectStdout()) {
            writeElement(tabs, "redirect-stdout", ""+ isRedirectStdout(), out);
        }
    

        if (this.isSetRedirectStderr()) {
            writeElement(tabs, "redirect-stderr", ""+ isRedirectStderr(), out);
        }
    

        if (this.isSetShutdownTimeout()) {
            writeElement(tabs, "shutdown-timeout", ""+ getShutdownTimeout(), out);
        }
    

        // Each context group is printed as its own context-group element, in list order.
        if (this.isSetContextGroup()) {
            final java.util.List list = this.getContextGroup();
            final java.util.Iterator iter = list.iterator();
            while (iter.hasNext()) {
                final ContextGroupType type = (ContextGroupType)iter.next();
        
                type.strip("context-group", tabs, out);
            }
        }
    

        if (this.isSetLogging()) {
            getLogging().strip("logging", tabs, out);
        }
    

        if (this.isSetProperties()) {
            getProperties().strip("properties", tabs, out);
        }
    

        if (this.isSetSessionConfig()) {
            getSessionConfig().strip("session-config", tabs, out);
        }
    

        if (this.isSetSessionServer()) {
            getSessionServer().strip("session-server", tabs, out);
        }
    

      // tabs was raised by one at the top, so tabs-1 closes at the opening tag's indent.
      endElement(tabs-1, elementName, null, out);
    }


	// Builds an empty instance of this object's exact runtime class and fills it through
	// cloneType. Objects of this very class come from ObjectFactory directly, while subclasses go
	// through a factory method found by name.
	public WebContainerType cloneWebContainerType()
            throws JAXBException {
		final ObjectFactory objFact = new ObjectFactory();
		WebContainerType instance = null;

		if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.WebContainerType")) {
			instance = objFact.createWebContainerType();
		} else {
			// subclasses are created through the matching ObjectFactory method, looked up by name
			String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
			// The remainder of the class name is split at each '$', the last four characters of
			// every piece are dropped, and the pieces are joined back together to form the method
			// name.
			java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
			methodName = "";
			while (stk.hasMoreTokens()) {
				final String token = stk.nextToken();
				methodName += token.substring(0, token.length() - 4);
			}
			try {
				// Only a public no-argument factory method is found; any reflective failure,
				// whether a missing method, denied access or an exception thrown inside it, is
				// rethrown as an unchecked RuntimeException rather than a JAXBException.
				final java.lang.reflect.Method createMethod = objFact.getClass().getMethod(methodName);
				instance = (WebContainerType)createMethod.invoke(objFact);
			} catch (Exception e) {
				throw new java.lang.RuntimeException(e);
			}
		}

        return this.cloneType(instance);
    }

    // This is the untyped entry point from JeusBindingInterface, and it gives the same result as
    // cloneWebContainerType.
    public Object cloneType() throws JAXBException {
    		return this.cloneWebContainerType();
	}

    // Copies only set fields into the given instance. Child sections are deep-copied through their
    // own clone methods, while the Boolean and Long values can be shared because those wrapper
    // types are immutable.
    public WebContainerType cloneType(WebContainerType instance)
            throws JAXBException {
        new ObjectFactory();
        
        // Copying the default-fill record lets cleanDefault on the clone strip the same filled
        // defaults as it would on this object.
        instance._defaultFillMap.putAll(_defaultFillMap);

		// The raw attribute is copied only when set, so an unset source does not give the clone an
		// explicit "5.0".
		if (this.isSetVersion()) {
            instance.setVersion(this.getVersion());
        }
    

        if (this.isSetMonitoring()) {
            instance.setMonitoring(this.getMonitoring().cloneMonitoringType());
        }
    

        if (this.isSetRedirectStdout()) {
            instance.setRedirectStdout(this.isRedirectStdout());
        }
    

        if (this.isSetRedirectStderr()) {
            instance.setRedirectStderr(this.isRedirectStderr());
        }
    

        if (this.isSetShutdownTimeout()) {
            instance.setShutdownTimeout(this.getShutdownTimeout());
        }
    

        if (this.isSetContextGroup()) {
            // instance.getContextGroup creates the target list if needed, and the cloned groups
            // are appended in source order.
            final java.util.List instanceList = instance.getContextGroup();
            final java.util.List thisList = this.getContextGroup();
            final java.util.Iterator iter = thisList.iterator();
            while (iter.hasNext()) {
                final ContextGroupType type = (ContextGroupType)iter.next();
                instanceList.add(type.cloneContextGroupType());
            }

        }
    

        if (this.isSetLogging()) {
            instance.setLogging(this.getLogging().cloneLoggingType());
        }
    

        if (this.isSetProperties()) {
            instance.setProperties(this.getProperties().clonePropertiesType());
        }
    

        if (this.isSetSessionConfig()) {
            instance.setSessionConfig(this.getSessionConfig().cloneSessionConfigType());
        }
    

        if (this.isSetSessionServer()) {
            instance.setSessionServer(this.getSessionServer().cloneSessionServerType());
        }
    

        // Hands the clone's own JeusBinding to this object's helper so that helper's cloneType can
        // fill it; each instance keeps a separate helper.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
    // Returns null when the name has no entry in the static table.
    protected String _getElementId(String elementName) {
            return (String) _elementIdMap.get(elementName);
    }


    // Each instance creates its own helper; XmlTransient keeps it out of the bound XML.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    static {
        // Each of the five metadata fields gets its own object, deserialized once from the
        // embedded Base64 text through the Base64 helper.
        monitoringMetadata = (jeus.xml.binding.metadata.MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        redirectStdoutMetadata = (jeus.xml.binding.metadata.MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        redirectStderrMetadata = (jeus.xml.binding.metadata.MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        shutdownTimeoutMetadata = (jeus.xml.binding.metadata.MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        propertiesMetadata = (jeus.xml.binding.metadata.MetadataType)Base64.deserialize("rO0ABXNyACZqZXVzLnhtbC5iaW5kaW5nLm1ldGFkYXRhLk1ldGFkYXRhVHlwZQAAAAAAADA5AgAGTAAOZGVmYXVsdEVsZW1lbnR0ABNMamF2YS9sYW5nL0Jvb2xlYW47TAAMZWxlbWVudExldmVsdAAsTGpldXMveG1sL2JpbmRpbmcvbWV0YWRhdGEvRWxlbWVudExldmVsVHlwZTtMAAZlbmFibGV0ABJMamF2YS9sYW5nL1N0cmluZztMAA5tYmVhbkF0dHJpYnV0ZXEAfgADTAAKb3JpZ2luTmFtZXEAfgADTAAHc2VjdGlvbnEAfgABeHBwfnIAKmpldXMueG1sLmJpbmRpbmcubWV0YWRhdGEuRWxlbWVudExldmVsVHlwZQAAAAAAAAAAEgAAeHIADmphdmEubGFuZy5FbnVtAAAAAAAAAAASAAB4cHQACEFEVkFOQ0VEcHBwcA==");
        // The keys are camel-case element names, and getElementId converts an element name before
        // looking it up here.
        _elementIdMap.put("WebContainer", "1");
        _elementIdMap.put("Monitoring", "2");
        _elementIdMap.put("RedirectStdout", "6");
        _elementIdMap.put("RedirectStderr", "7");
        _elementIdMap.put("ShutdownTimeout", "8");
        _elementIdMap.put("ContextGroup", "9");

        _elementIdMap.put("Logging", "549");


        _elementIdMap.put("Properties", "847");


        _elementIdMap.put("SessionConfig", "851");


        _elementIdMap.put("SessionServer", "864");

    }

    // The argument is ignored; the root name is always "web-container".
    public String getRootName(String name) {
        return "web-container";
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap();
    }

    public java.util.ArrayList getComments() {
        return __jeusBinding.getComments();
    }

    public JeusBinding getJeusBinding() {
        return __jeusBinding;
    }

    // The element name is passed through JavaNamer.convert with true before the table lookup, and
    // the result is null when the converted name is not in the table.
    public String getElementId(String elementName) {
        return this._getElementId(jeus.xml.binding.util.JavaNamer.convert(elementName, true));
    }

    // Delegates to the helper and passes this object as the source of the element's content.
    public Element createElement(Document document, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(document, tagName, bindingMap, this);
    }

}
