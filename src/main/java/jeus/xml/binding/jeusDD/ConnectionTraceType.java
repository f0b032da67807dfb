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
 * <p>connection-traceType complex type에 대한 Java 클래스입니다.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connection-traceType", propOrder = {
    "enabled"
})
public class ConnectionTraceType
    implements Serializable, JeusBindingInterface
{
    // Null until set. fillDefault supplies false, which must match both this defaultValue and
    // getDefaultEnabled.
    @XmlElement(defaultValue = "false")
    protected Boolean enabled ;

    /**
     * enabled 속성의 값을 가져옵니다. 
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        return enabled ;
    }

    /**
     * enabled 속성의 값을 설정합니다. 
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value ;
    }

    /**
     * enabled이 설정되었는지 여부를 반환합니다.
     * 
     * @return enabled가 설정되었는지 여부
     */
    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    // Lookups first pass the name through JavaNamer.convert, and an unknown name yields null.
    private static HashMap _elementIdMap = new HashMap();

    static {
        _elementIdMap.put("Enabled", "726");
    }

    public boolean getDefaultEnabled() {
        return false;
    }

    @XmlTransient
    HashMap _defaultFillMap = new HashMap() ;

    // Sets enabled to false only when it is unset, and records "enabled" so that cleanDefault
    // removes only this filled value.
    public  void fillDefault() throws JAXBException {
        if (!isSetEnabled()) {
            this.setEnabled(this.getDefaultEnabled());
            _defaultFillMap.put("enabled", Boolean.TRUE);
        }
        
    }

    /**
     * <code>fillDefault()</code>에 의해 설정된 속성을 제거합니다.
     * 
     */
    public  void cleanDefault() {
        
        // The marker records only that the default was filled, so a value set after fillDefault is
        // cleared too. If the field is already null, the marker stays.
        if (_defaultFillMap.get("enabled") != null) {
            if (isSetEnabled()) {
                this.setEnabled(null);
                _defaultFillMap.remove("enabled");
            }
        }
        
    }

    private void writeElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        if (value == null) {
            out.println("<"+name+"/>") ;
        }
        else {
            out.println("<"+name+">"+value+"</"+name+">") ;
        }
    }
    
    private void beginElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        out.println("<"+name+">") ;
    }
    
    private void endElement(int tabs, String name, String value, PrintStream out) {
        int i ;
        for(i = 0 ; i< tabs ;i++) {
            out.print("\t") ;
        }
        out.println("</"+name+">") ;
    }
    
    /**
     * 자신의 속성의 정보를 표준 에러에 출력합니다.
     * 
     */
    public void strip() {
        strip(System.err) ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 elementName으로 지정된 Element이름과 주어진 탭에 지정된 수만큼의 탭 (TAB) 을 이용하여 표준 에러에 출력합니다.
     * 
     * @param elementName 엘리먼트 이름
     * @param tabs 탭 수
     */
    public void strip(String elementName, int tabs) {
        strip(elementName, tabs, System.err) ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 출력 스트림에 <code>strip(elementName, 0)</code>의 방식으로 출력합니다.
     * 
     * @param out 속성 정보를 출력할 출력 스트림
     */
    public void strip(PrintStream out) {
        strip("connection-traceType", 0, out) ;
    }
        
    /**
     * 자신의 속성의 정보를 String으로 반환합니다.
     * 
     * @return 자신의 속성의 값을 String으로 반환합니다.
     */
    public String strip2() {            
        // The output is decoded with the platform default charset.
        ByteArrayOutputStream bout = new ByteArrayOutputStream() ;
        PrintStream out = new PrintStream(bout, true) ;
        strip("connection-traceType", 0, out) ;
        out.flush() ;
        return bout.toString() ;
    }
        
    /**
     * 자신의 속성의 정보를 주어진 elementName으로 지정된 Element이름과 주어진 탭에 지정된 수만큼의 탭 (TAB) 을 이용하여 주어진 출력 스트림에 출력합니다.
     * 
     * @param elementName 엘리먼트 이름
     * @param tabs 탭 수
     * @param out 출력 스트림
     */
    public void strip(String elementName, int tabs, PrintStream out) {
        // The opening tag goes at the given depth and the child one tab deeper. Using tabs-1 puts
        // the closing tag back at the original depth.
        beginElement(tabs++, elementName, null, out) ;
        if (isSetEnabled()) {
            writeElement(tabs, "enabled", ""+this.isEnabled(), out) ;
        }
        endElement(tabs-1, elementName, null, out) ;
    }

    public ConnectionTraceType cloneConnectionTraceType() throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        ConnectionTraceType instance = null;
        
        // Only an exact class match uses the direct factory call. A subclass is built by
        // reflection so the clone keeps the runtime type.
        if (this.getClass().getName().equals("jeus.xml.binding.jeusDD.ConnectionTraceType")) {
            instance = objFact.createConnectionTraceType();
        }
        else {
            // Subclasses are created through the ObjectFactory method derived from the class name.
            String methodName = "create"+this.getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Each $-separated segment loses its last four characters before joining. Any lookup,
            // call or cast failure is rethrown as an unchecked RuntimeException.
            StringTokenizer stk = new StringTokenizer(methodName, "$");
            
            methodName = "";
            while (stk.hasMoreTokens()) {
                String token = stk.nextToken();
                methodName += token.substring(0, token.length()-4);
            }
            try {
                Method createMethod = objFact.getClass().getMethod(methodName);
                
                instance = (ConnectionTraceType)createMethod.invoke(objFact);
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return cloneType(instance);
    }
    
    public Object cloneType() throws JAXBException {
        return cloneConnectionTraceType();
    }
    
    public ConnectionTraceType cloneType(ConnectionTraceType instance) throws JAXBException {
        ObjectFactory objFact = new ObjectFactory();
        
        // Copying the markers lets cleanDefault on the clone undo the same filled default.
        instance._defaultFillMap.putAll(this._defaultFillMap);
        // enabled
        if (this.isSetEnabled()) {
            instance.setEnabled(this.isEnabled());
        }
        __jeusBinding.cloneType(instance.getJeusBinding()) ;
        
        return instance;
    }  
    
    @XmlTransient
    private JeusBinding __jeusBinding = new JeusBinding() ;

    protected String _getElementId(String elementName) {
        return (String) _elementIdMap.get(elementName) ;
    }

    // The argument is ignored; the root is always jeus-system.
    public String getRootName(String dummy) {
        return "jeus-system" ;
    }

    public HashMap getInfoMap() {
        return __jeusBinding.getInfoMap() ;
    }

    public ArrayList getComments() {
        return __jeusBinding.getComments() ;
    }
    
    public JeusBinding getJeusBinding() {
        return __jeusBinding ;
    }
    
    public String getElementId(String elementName) {
        return _getElementId(JavaNamer.convert(elementName, true)) ;
    }
    
    public Element createElement(Document doc, String tagName, HashMap bindingMap) {
        return __jeusBinding.createElement(doc, tagName, bindingMap, this);
    }   
}
