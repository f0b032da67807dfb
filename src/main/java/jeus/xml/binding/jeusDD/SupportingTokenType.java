/*
 * Holds the four optional token children of a supporting-token block as JAXB-bound fields and
 * gives them the lifecycle operations each TokenType offers. fillDefault and cleanDefault walk
 * down into whichever children are set, and strip prints the set children as indented tag text
 * through their own strip. cloneSupportingTokenType builds a new instance through ObjectFactory
 * and deep-copies the children with cloneTokenType. Element ids, comments and DOM creation are
 * delegated to the per-instance JeusBinding, whose state is copied into every clone.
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

/**
 * &lt;complexType name="supportingTokenType">
 *   &lt;element name="supporting-token" type="tns:tokenType"/>
 *   &lt;element name="signed-supporting-token" type="tns:tokenType"/>
 *   &lt;element name="endorsing-supporting-token" type="tns:tokenType"/>
 *   &lt;element name="signed-endorsing-supporting-token" type="tns:tokenType"/>
 * &lt;/complexType>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "supportingTokenType", propOrder = {
                          "supportingToken","signedSupportingToken",
                          "endorsingSupportingToken", "signedEndorsingSupportingToken",
                      })
public class SupportingTokenType
implements Serializable, JeusBindingInterface
{


    public TokenType getSupportingToken() {
        return this.supportingToken;
    }

    public void setSupportingToken(TokenType value) {
        this.supportingToken = value;
    }

    public boolean isSetSupportingToken() {
        return this.supportingToken != null;
    }

    @XmlElement(name = "supporting-token")
    protected TokenType supportingToken;


    public TokenType getSignedSupportingToken() {
        return this.signedSupportingToken;
    }

    public void setSignedSupportingToken(TokenType value) {
        this.signedSupportingToken = value;
    }

    public boolean isSetSignedSupportingToken() {
        return this.signedSupportingToken != null;
    }

    @XmlElement(name = "signed-supporting-token")
    protected TokenType signedSupportingToken;


    public TokenType getEndorsingSupportingToken() {
        return this.endorsingSupportingToken;
    }

    public void setEndorsingSupportingToken(TokenType value) {
        this.endorsingSupportingToken = value;
    }

    public boolean isSetEndorsingSupportingToken() {
        return this.endorsingSupportingToken != null;
    }

    @XmlElement(name = "endorsing-supporting-token")
    protected TokenType endorsingSupportingToken;


    public TokenType getSignedEndorsingSupportingToken() {
        return this.signedEndorsingSupportingToken;
    }

    public void setSignedEndorsingSupportingToken(TokenType value) {
        this.signedEndorsingSupportingToken = value;
    }

    public boolean isSetSignedEndorsingSupportingToken() {
        return this.signedEndorsingSupportingToken != null;
    }

    @XmlElement(name = "signed-endorsing-supporting-token")
    protected TokenType signedEndorsingSupportingToken;


    // Static lookup from capitalised property name to element id string, shared by all instances;
    // it is filled once in the static block and read only through _getElementId.
    private static HashMap _elementIdMap = new HashMap();

    // Per-instance markers keyed by XML element name that tell cleanDefault which children were
    // put in as defaults rather than supplied. fillDefault in this class never adds entries, so
    // markers arrive only through cloneType's copy or from other package code that writes this
    // package-private field.
    @XmlTransient
    HashMap _defaultFillMap = new HashMap();

    static {
        _elementIdMap.put("SupportingToken","154");
        _elementIdMap.put("SignedSupportingToken","174");
        _elementIdMap.put("EndorsingSupportingToken","194");
        _elementIdMap.put("SignedEndorsingSupportingToken","214");
    }


    // Holds the binding metadata that getInfoMap, getComments and createElement read; XmlTransient
    // keeps it out of the XML mapping.
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding();

    // None of the four children has a default, so nothing is added at this level; the call only
    // forwards to each non-null child, and unset children stay null.
    public void fillDefault() throws JAXBException {
        if (isSetSupportingToken()) {
            getSupportingToken().fillDefault();
        }
        if (isSetSignedSupportingToken()) {
            getSignedSupportingToken().fillDefault();
        }
        if (isSetEndorsingSupportingToken()) {
            getEndorsingSupportingToken().fillDefault();
        }
        if (isSetSignedEndorsingSupportingToken()) {
            getSignedEndorsingSupportingToken().fillDefault();
        }
    }

    // For each child, a marked child is set back to null and its marker removed, while an unmarked
    // child keeps its value and is cleaned recursively. A marker whose child is already null stays
    // in the map.
    public void cleanDefault() {
        if (_defaultFillMap.get("supporting-token") != null && isSetSupportingToken()) {
            setSupportingToken(null);
            _defaultFillMap.remove("supporting-token");
        } else if (isSetSupportingToken()) {
            getSupportingToken().cleanDefault();
        }
        if (_defaultFillMap.get("signed-supporting-token") != null && isSetSignedSupportingToken()) {
            setSignedSupportingToken(null);
            _defaultFillMap.remove("signed-supporting-token");
        } else if (isSetSignedSupportingToken()) {
            getSignedSupportingToken().cleanDefault();
        }
        if (_defaultFillMap.get("endorsing-supporting-token") != null && isSetEndorsingSupportingToken()) {
            setEndorsingSupportingToken(null);
            _defaultFillMap.remove("endorsing-supporting-token");
        } else if (isSetEndorsingSupportingToken()) {
            getEndorsingSupportingToken().cleanDefault();
        }
        if (_defaultFillMap.get("signed-endorsing-supporting-token") != null && isSetSignedEndorsingSupportingToken()) {
            setSignedEndorsingSupportingToken(null);
            _defaultFillMap.remove("signed-endorsing-supporting-token");
        } else if (isSetSignedEndorsingSupportingToken()) {
            getSignedEndorsingSupportingToken().cleanDefault();
        }
    }


    private void writeElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        if (content == null) {
            ps.println("<"+tagName+"/>");
        } else {
            ps.println("<"+tagName+">"+content+"</"+tagName+">");
        }
    }

    // Prints indent tabs and an opening tag on its own line; the content argument is ignored.
    private void beginElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        ps.println("<"+tagName+">");
    }

    private void endElement(int indent, String tagName, String content, PrintStream ps) {
        for (int i = 0;i < indent;i++) {
            ps.print("\t");
        }
        ps.println("</"+tagName+">");
    }

    // Prints to System.err under the root tag name supportingTokenType at depth zero.
    public void strip() {
        strip(System.err);
    }

    public void strip(String elementName, int indent) {
        strip(elementName,indent,System.err);
    }

    public void strip(PrintStream ps) {
        strip("supportingTokenType",0, ps);
    }

    // Returns the text strip(PrintStream) would print, decoded from bytes with the platform
    // default charset.
    public String strip2() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bos, true);
        strip("supportingTokenType",0, ps);
        ps.flush();
        return bos.toString();
    }
    // The post-increment gives the opening tag the caller's indent and raises it by one for the
    // children, and the pre-decrement restores it for the closing tag; with indent 0, children
    // start at one tab. Unset children print nothing.
    public void strip(String elementName, int indent, PrintStream ps) {
        beginElement(indent++, elementName, null, ps);
        if (isSetSupportingToken()) {
            getSupportingToken().strip("supporting-token", indent, ps);
        }
        if (isSetSignedSupportingToken()) {
            getSignedSupportingToken().strip("signed-supporting-token", indent, ps);
        }
        if (isSetEndorsingSupportingToken()) {
            getEndorsingSupportingToken().strip("endorsing-supporting-token", indent, ps);
        }
        if (isSetSignedEndorsingSupportingToken()) {
            getSignedEndorsingSupportingToken().strip("signed-endorsing-supporting-token", indent, ps);
        }
        endElement(--indent, elementName, null, ps);
    }

    // Picks the factory method from the runtime class so a subclass clones as its own type. For a
    // nested class, the name after the package prefix is split at '$' and each segment loses its
    // last four characters, so AbcdType$EfghType gives createAbcd plus Efgh, that is
    // createAbcdEfgh. Any reflective failure, including a result of the wrong type, is rethrown as
    // RuntimeException.
    public SupportingTokenType cloneSupportingTokenType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        SupportingTokenType instance = null;
        if (getClass().getName().equals("jeus.xml.binding.jeusDD.SupportingTokenType")) {
            instance = objFact.createSupportingTokenType();
        } else {
            String methodName = "create" + getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            methodName = "";
            while(stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                instance = (SupportingTokenType)(createMethod.invoke(objFact));
            } catch(Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }

    public Object cloneType() throws JAXBException {
        return cloneSupportingTokenType();
    }

    // Fills the given instance rather than allocating one. It copies the default markers, gives
    // each set child a fresh copy from cloneTokenType so the two objects share no TokenType, and
    // lets JeusBinding copy its state into the target's binding. Children unset here are left
    // untouched on the target.
    public SupportingTokenType cloneType(SupportingTokenType instance) throws JAXBException {
        new ObjectFactory();
        instance._defaultFillMap.putAll(_defaultFillMap);
        if (isSetSupportingToken()) {
            instance.setSupportingToken(getSupportingToken().cloneTokenType());
        }
        if (isSetSignedSupportingToken()) {
            instance.setSignedSupportingToken(getSignedSupportingToken().cloneTokenType());
        }
        if (isSetEndorsingSupportingToken()) {
            instance.setEndorsingSupportingToken(getEndorsingSupportingToken().cloneTokenType());
        }
        if (isSetSignedEndorsingSupportingToken()) {
            instance.setSignedEndorsingSupportingToken(getSignedEndorsingSupportingToken().cloneTokenType());
        }
        __jeusBinding.cloneType(instance.getJeusBinding());
        return instance;
    }

    // Returns null for any name that is not one of the four keys.
    protected String _getElementId(String elementName) {
        return (String)_elementIdMap.get(elementName);
    }

    // Ignores its argument and always names the same document root.
    public String getRootName(String dummy) {
        return "web-services-config";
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

    // The element name goes through JavaNamer.convert before the lookup, so the result is non-null
    // only when the converted form matches one of the capitalised keys.
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true));
    }

    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }
}
