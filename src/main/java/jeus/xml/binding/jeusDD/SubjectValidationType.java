/*
 * Holds subject validation settings for JAXB binding: an optional default-service element and a
 * list of custom services. It works like StorageType: fillDefault and cleanDefault recurse into
 * children, strip prints indented tags, and cloneSubjectValidationType builds a deep copy through
 * ObjectFactory. Id lookup, comments and DOM creation go through a per-instance JeusBinding. This
 * class has no scalar defaults of its own, so its fill map is read only for the default-service
 * entry.
 */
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "subject-validationType", propOrder = {
		"defaultSubjectValidationService",
		"customSubjectValidationService"
})
public class SubjectValidationType implements Serializable, JeusBindingInterface {

	@XmlElement(name = "default-subject-validation-service")
	protected EmptyType defaultSubjectValidationService;
	// A null list and an empty list both count as unset.
	@XmlElement(name = "custom-subject-validation-service")
	protected List<SecurityServiceType> customSubjectValidationService;

    public EmptyType getDefaultSubjectValidationService() {
        return defaultSubjectValidationService;
    }

    public void setDefaultSubjectValidationService(EmptyType value) {
        this.defaultSubjectValidationService = value;
    }

    public boolean isSetDefaultSubjectValidationService() {
        return (this.defaultSubjectValidationService!= null);
    }

    // Creates an empty list on first call, so the result is never null and is the live list:
    // adding to it changes this object. The call alone marks nothing as set, because isSet also
    // requires a non-empty list.
    public List<SecurityServiceType> getCustomSubjectValidationService() {
        if (customSubjectValidationService == null) {
            customSubjectValidationService = new ArrayList<SecurityServiceType>();
        }
        return this.customSubjectValidationService;
    }

    public boolean isSetCustomSubjectValidationService() {
        return ((this.customSubjectValidationService!= null)&&(!this.customSubjectValidationService.isEmpty()));
    }

    // Drops the list, and the next getter call starts a fresh empty one.
    public void unsetCustomSubjectValidationService() {
        this.customSubjectValidationService = null;
    }

	// Shared by all instances; ids are opaque strings keyed by capitalised property name.
	private static HashMap _elementIdMap = new HashMap();
	
	static {
		_elementIdMap.put("DefaultSubjectValidationService", "672");
		_elementIdMap.put("CustomSubjectValidationService", "673");
	}
    
	@XmlTransient
	HashMap _defaultFillMap = new HashMap();
	@XmlTransient
	private JeusBinding __jeusBinding = new JeusBinding();

    // Filling only recurses, into the default-service child when present and into each custom
    // service in list order; nothing is recorded in _defaultFillMap here.
    public void fillDefault() throws JAXBException  {
        
		if (isSetDefaultSubjectValidationService()) {
			getDefaultSubjectValidationService().fillDefault();
		}
		if (isSetCustomSubjectValidationService()) {
			List list = getCustomSubjectValidationService();
			for (java.util.Iterator iter=list.iterator(); iter.hasNext();) {
				SecurityServiceType type = (SecurityServiceType)iter.next();
				type.fillDefault();

			}
		}
    }

    // The default-service child is dropped whole only when the map flags it and it is set;
    // otherwise it cleans itself. List entries are never removed, only cleaned one by one, and a
    // null or empty list is skipped.
    public void cleanDefault() {
        
		if (_defaultFillMap.get("default-subject-validation-service") != null && isSetDefaultSubjectValidationService()) {
			setDefaultSubjectValidationService(null);
			_defaultFillMap.remove("default-subject-validation-service");
		} else if (isSetDefaultSubjectValidationService()) {
			getDefaultSubjectValidationService().cleanDefault();
		}
		if (isSetCustomSubjectValidationService()) {
			List list = getCustomSubjectValidationService();
			for (java.util.Iterator iter=list.iterator(); iter.hasNext();) {
				SecurityServiceType type = (SecurityServiceType)iter.next();
				type.cleanDefault();
			}
		}
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        if (value == null) {
            out.println("<" + name + "/>");
        } else {
            out.println("<" + name + ">" + value + "</" + name + ">");
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("<" + name + ">");
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; i < tabs; i++) {
            out.print("\t");
        }
        out.println("</" + name + ">");
    }

    // Prints to System.err under the subject-validationType root name.
    public void strip() {
        strip(System.err);
    }
    
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
    
        strip(
            "subject-validationType",
            0,
            out);
        
    }
    
    // Gives the same text as strip, captured in a byte buffer and decoded with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip(
            "subject-validationType",
            0,
            out);
        
        out.flush();
        return bout.toString();
    }
        
    // tabs++ indents the children one level and --tabs restores the depth for the closing tag.
    // Each list entry becomes its own custom-subject-validation-service element, so two services
    // give two sibling elements after the default-service element.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs++, elementName, null, out);

	    if (isSetDefaultSubjectValidationService()) 
	    	getDefaultSubjectValidationService().strip("default-subject-validation-service", tabs, out);

	    if (isSetCustomSubjectValidationService()) {
	    	java.util.List list = getCustomSubjectValidationService();
	    	for (java.util.Iterator iter = list.iterator(); iter.hasNext();) 
				((SecurityServiceType)iter.next()).strip("custom-subject-validation-service", tabs, out);
		}

		endElement(--tabs, elementName, null, out);
    }    
    
    // A nested subclass gets its factory method from the class name: SubjectValidationType$XType
    // yields the parts createSubjectValidationType and XType, each trimmed by four characters,
    // giving createSubjectValidationX.
    public SubjectValidationType cloneSubjectValidationType()
        throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SubjectValidationType instance = null;
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.SubjectValidationType")) {
            instance = objFact.createSubjectValidationType();
        } else {
          String methodName = "create"
            +this.getClass().getName().substring(
               "jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SubjectValidationType)createMethod.invoke(objFact);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return this.cloneType(instance);
    }
    
    public Object cloneType()
        throws JAXBException {
        return cloneSubjectValidationType();
    }
    
    public SubjectValidationType cloneType(SubjectValidationType instance)
        throws JAXBException {
        new ObjectFactory();
        // The fill records are copied so that the copy is cleaned the same way as the source.
        instance._defaultFillMap.putAll(_defaultFillMap);
        
        if (isSetDefaultSubjectValidationService()) instance.setDefaultSubjectValidationService(this.getDefaultSubjectValidationService().cloneEmptyType());

        if (isSetCustomSubjectValidationService()) {
            List srcCustomSubjectValidationServiceList = this.getCustomSubjectValidationService();
            // The getter creates the destination list if needed, and the clones are appended after
            // anything it already holds.
            List destCustomSubjectValidationServiceList = instance.getCustomSubjectValidationService();
            for (Iterator srcCustomSubjectValidationServiceIterator = srcCustomSubjectValidationServiceList
                .iterator(); srcCustomSubjectValidationServiceIterator.hasNext();) {
                SecurityServiceType type = (SecurityServiceType) srcCustomSubjectValidationServiceIterator.next();
                destCustomSubjectValidationServiceList.add(type.cloneSecurityServiceType());
            }
        }
        // The copy's JeusBinding is passed to this instance's binding once all fields are copied.
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }
    
	protected String _getElementId(String elementName) {
		return (String)_elementIdMap.get(elementName);
	}
    
    // Ignores its argument and returns a fixed root name.
    public String getRootName(String dummy) {
    	return "jeus-system";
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
	
	// The name passes through JavaNamer.convert before lookup, and an unknown name returns null.
	public String getElementId(String elementName) {
		return _getElementId(JavaNamer.convert(elementName, true));
	}

	// Passes this object to the binding along with the document, tag name and binding map.
	public Element createElement(Document doc, String tagName, HashMap bindingMap) {
		return __jeusBinding.createElement(doc, tagName, bindingMap, this);	
	}
}
