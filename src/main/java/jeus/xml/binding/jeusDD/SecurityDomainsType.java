/*
 * Wraps the list of security domains as a JAXB-bound object and forwards each operation to the
 * listed SecurityDomainType entries. fillDefault, cleanDefault, strip and cloning walk the list in
 * order and call the same operation on each domain, with strip nesting each domain under a
 * security-domain tag. An empty list is treated as unset throughout. JeusBinding state backs the
 * info map, the comments and DOM element creation.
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
@XmlType(name = "security-domainsType", propOrder = {
    "securityDomain"
})
public class SecurityDomainsType implements Serializable, JeusBindingInterface
{

    // Repeated element, null until getSecurityDomain is first called.
    @XmlElement(name = "security-domain")
    protected List<SecurityDomainType> securityDomain;

    
    // Creates the list lazily, so the result is never null and is the live field itself.
    public List<SecurityDomainType> getSecurityDomain() {
        if (securityDomain == null) {
            securityDomain = new ArrayList<SecurityDomainType>();
        }
        return this.securityDomain;
    }

    
    // An empty list counts as unset, so every walk below skips it.
    public boolean isSetSecurityDomain() {
        return ((this.securityDomain!= null)&&(!this.securityDomain.isEmpty()));
    }

    
    public void unsetSecurityDomain() {
        this.securityDomain = null;
    }

    
    // Shared by all instances and holding one entry, for "SecurityDomain".
    private static HashMap _elementIdMap = new HashMap();

    
    // Excluded from XML; cleanDefault here never reads it, but cloneType copies its entries into
    // the target.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    
    static {
        _elementIdMap.put("SecurityDomain", "546");
    }

    
    public void fillDefault()
        throws JAXBException
    {
        if (isSetSecurityDomain()) {
            List list = (List) getSecurityDomain();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                SecurityDomainType type = (SecurityDomainType) iter.next();
                type.fillDefault();
            }
        }
    }

    
    // No domain is ever removed from the list here; each one only cleans its own defaults.
    public void cleanDefault() {
        if (isSetSecurityDomain()) {
            List list = (List) getSecurityDomain();
            for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                SecurityDomainType type = (SecurityDomainType) iter.next();
                type.cleanDefault();
            }
        }
    }

    // Prints tabs tab characters, then a self-closing tag for a null value or else the open tag,
    // the value and the close tag.
    private void writeElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        if (value == null) {
            out.println((("<"+ name)+"/>"));
        } else {
            out.println((((("<"+ name)+">")+ value)+(("</"+ name)+">")));
        }
    }

    private void beginElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        out.println((("<"+ name)+">"));
    }

    private void endElement(int tabs, String name, String value, PrintStream out) {
        for (int i = 0; (i< tabs); i ++) {
            out.print("\t");
        }
        out.println((("</"+ name)+">"));
    }

    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err);
    }

    public void strip(PrintStream out) {
        strip("security-domainsType", 0, out);
    }

    // Returns the same text as a String, decoded with the platform default charset.
    public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("security-domainsType", 0, out);
        out.flush();
        return bout.toString();
    }

    // The post-increment opens this element at the caller's depth, each domain prints one tab
    // deeper, and the close tag at tabs - 1 returns to the opening depth. Example: strip() gives
    // <security-domainsType> flush left, each <security-domain> block starting one tab in, and the
    // closing tag flush left.
    public void strip(String elementName, int tabs, PrintStream out) {
        beginElement(tabs ++, elementName, null, out);
        {
            if (isSetSecurityDomain()) {
                List list = (List) getSecurityDomain();
                for (Iterator iter = list.iterator(); iter.hasNext(); ) {
                        SecurityDomainType type = (SecurityDomainType) iter.next();
                        type.strip("security-domain", tabs, out);
                }
            }
        }
        endElement((tabs -1), elementName, null, out);
    }

    
    // Uses createSecurityDomainsType for this exact class; for a subclass it derives a factory
    // method name from the class name, and reflection failures become a RuntimeException.
    public SecurityDomainsType cloneSecurityDomainsType()
        throws JAXBException
    {
        ObjectFactory objFact = new ObjectFactory();
        SecurityDomainsType instance = null;
        if (getClass(). getName().equals("jeus.xml.binding.jeusDD.SecurityDomainsType")) {
            instance = objFact.createSecurityDomainsType();
        } else {
            // extended
            String methodName = ("create"+ getClass(). getName().substring("jeus.xml.binding.jeusDD.".length()));
            // Each $-separated token loses its last four characters before the pieces are joined,
            // so "createFooType" yields "createFoo".
            java.util.StringTokenizer stk = new java.util.StringTokenizer(methodName, "$");
            methodName = "";
            while (stk.hasMoreTokens()) {

                String token = stk.nextToken();
                methodName += token.substring(0, (token.length() - 4));
            }

            try {
                Method createMethod = objFact.getClass().getMethod(methodName);

                instance = ((SecurityDomainsType) createMethod.invoke(objFact));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
        return cloneType(instance);
    }

    
    public Object cloneType()
        throws JAXBException
    {
        return cloneSecurityDomainsType();
    }

    
    // After copying the default-fill entries, appends a deep clone of each domain to the target's
    // list and keeps any entries already there. The binding state is copied last.
    public SecurityDomainsType cloneType(SecurityDomainsType instance)
        throws JAXBException
    {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetSecurityDomain()) {
            List srcSecurityDomainList = ((List) getSecurityDomain());
            List destSecurityDomainList = ((List) instance.getSecurityDomain());
            for (Iterator srcSecurityDomainIterator = srcSecurityDomainList.iterator(); srcSecurityDomainIterator.hasNext(); ) {
                SecurityDomainType type = ((SecurityDomainType) srcSecurityDomainIterator.next());
                destSecurityDomainList.add(type.cloneSecurityDomainType());
            }
        }
        this.__jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    
    // Returns null for any name other than "SecurityDomain".
    protected String _getElementId(String elementName) {
        return ((String) _elementIdMap.get(elementName));
    }

    // Ignores its argument and always returns "jeus-system".
    public String getRootName(String dummy) {
        return "jeus-system";
    }

    public HashMap getInfoMap() {
        return this.__jeusBinding.getInfoMap();
    }
    public ArrayList getComments() {
        return this.__jeusBinding.getComments();
    }
    public JeusBinding getJeusBinding() {
        return this.__jeusBinding;
    }
    // Converts the name with JavaNamer before the lookup in the static map.
    public String getElementId(String elementName) {
        elementName = JavaNamer.convert(elementName, true);
        return _getElementId(elementName);
    }

    // Delegates to JeusBinding with this object as the source.
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return this.__jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
