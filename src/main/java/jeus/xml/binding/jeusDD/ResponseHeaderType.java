/*
 * Binds the optional custom-header child of a response-header element and carries per-object
 * binding data in a JeusBinding created by the constructor. fillDefault and cleanDefault pass down
 * to the child, except that cleanDefault drops the whole child when _defaultFillMap marks it as
 * default-filled. strip prints the object as tab-indented tags, nesting the child's own output one
 * level deeper. Cloning picks a new instance from ObjectFactory, then cloneType copies the
 * markers, a deep copy of the child, and the binding state into it.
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
 * <p>Java class for response-headerType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "response-headerType", propOrder = {
        "customHeader"
})
public class ResponseHeaderType implements Serializable, JeusBindingInterface
{



    @XmlElement(name = "custom-header")
    protected CustomHeaderType customHeader;

    /**
     * Gets the value of the customHeader property.
     *
     * @return possible object is
     *         {@link CustomHeaderType }
     */
    public CustomHeaderType getCustomHeader()
    {
        return customHeader;
    }

    /**
     * Sets the value of the customHeader property.
     *
     * @param value allowed object is
     *              {@link CustomHeaderType }
     */
    public void setCustomHeader(CustomHeaderType value)
    {
        this.customHeader = value;
    }

    /**
     * Returns true if customHeader is set.
     *
     * @return true if customHeader is set.
     */
    public boolean isSetCustomHeader()
    {
        return (this.customHeader != null);
    }



    
// _defaultFillMap records elements that were filled with default values,
// so that cleanDefault can remove them again.



    private static HashMap _elementIdMap;
        static
        {
                _elementIdMap = new HashMap();
        // Keys are Java-style property names; getElementId converts an element name before looking
        // it up here, so a name that converts to anything else yields null.
        _elementIdMap.put("CustomHeader","528");
    }


    // Marked transient, so JAXB does not marshal it; cleanDefault only reads and removes entries,
    // and cloneType copies them into the clone.
    @XmlTransient
        HashMap _defaultFillMap = new HashMap();

      public void fillDefault() throws JAXBException
      {
        if ( this.isSetCustomHeader() )
        {
            this.getCustomHeader().fillDefault();
        }    
    
      }


      public void cleanDefault()
      {
    
        // Needs both a non-null marker and a set child; a marker left with no child stays in the
        // map, and an unmarked child is asked to clean its own defaults instead.
        if ( _defaultFillMap.get("custom-header") != null && isSetCustomHeader())
       {
          setCustomHeader(null);
          _defaultFillMap.remove("custom-header");
       }
       else if ( isSetCustomHeader() )
       {
            this.getCustomHeader().cleanDefault();
       }
    
    }


        // A null value gives a self-closing tag; any other value is printed between the tags
        // exactly as given.
        private void writeElement(int tabs, String name, String value, PrintStream out){
           for ( int i=0; i< tabs; i++) { 
               out.print("\t");
           }
           if (value == null) {
               out.println("<"+name+"/>");
           } else {
               out.println("<"+name+">"+value+"</"+name+">");
           }
    }


        private void beginElement(int tabs, String name, String value, PrintStream out){
           for ( int i=0; i< tabs; i++){
              out.print("\t");
           }
           out.println("<"+name+">");
        }

        private void endElement(int tabs, String name, String value, PrintStream out){
           for ( int i=0; i< tabs; i++){
              out.print("\t");
           }
           out.println("</"+name+">");
        }



        public void strip()
        {
            strip(System.err);
        }

        public void strip(String elementName, int tabs)
        {
            strip(elementName, tabs , System.err);
        }

        public void strip(PrintStream out)
        {
            strip("response-headerType" ,0, out);
        }

      // The auto-flushing stream writes into memory, and the bytes are turned into a String with
      // the platform default charset.
      public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("response-headerType",0 ,out);
        out.flush();
        return (bout.toString());
      }



         public void strip(String elementName, int tabs , PrintStream out)
       {
          // Post-increment prints the opening tag at the caller's depth and the child one level
          // deeper; the pre-decrement below restores it, so with tabs 0 both tags sit at the
          // margin and custom-header gets one tab.
          beginElement(tabs++, elementName, null, out);
           
         
       if ( this.isSetCustomHeader() ) {
            this.getCustomHeader().strip("custom-header", tabs , out);
       } 
      
       
         endElement(--tabs, elementName, null, out);
       }




  //=====================================================
  //  Clone related methods
  //=====================================================


        
        public ResponseHeaderType cloneResponseHeaderType() throws JAXBException {
        
          ObjectFactory objFact = new ObjectFactory();
          ResponseHeaderType instance = null;
          // Only an exact class match uses the direct factory method; subclasses get a factory
          // method name built from their class name.
          if (getClass().getName().equals("jeus.xml.binding.jeusDD.ResponseHeaderType")) {        
            instance = objFact.createResponseHeaderType();    
          } else {
            // Find the name of object factory method.   
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // For a class named ResponseHeaderType$InnerType the name splits on $ into
            // createResponseHeaderType and InnerType, and losing four characters from each gives
            // createResponseHeaderInner; a part shorter than four characters throws before the try
            // block.
            StringTokenizer stk = new StringTokenizer(methodName,"$");
            String token = null;
            methodName = "";
            while (stk.hasMoreTokens()) {
               token = stk.nextToken();
               methodName = methodName + token.substring(0, token.length()-4); // drop the last four characters of each part
            }    
            try {
              // Find the method in the object factory
              Method createMethod = objFact.getClass().getMethod(methodName, new Class[0]);
              instance = (ResponseHeaderType) createMethod.invoke(objFact, new Object[0]);            
            } catch (Exception e) {
              // A missing method, a failed invocation or a result of the wrong type all surface as
              // an unchecked exception wrapping the cause.
              throw new RuntimeException(e);
            }
          }
          return cloneType(instance);
        }
        
      public Object cloneType() throws JAXBException {
    return (Object) cloneResponseHeaderType();
  }


      // Fills the given instance rather than a new one; when the child is unset, the instance
      // keeps whatever child it already had.
      public ResponseHeaderType cloneType(ResponseHeaderType instance) throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        
        
                //
        // Copy _defaultFillMap
        //

        instance._defaultFillMap.putAll(this._defaultFillMap);
                    
        
  if ( this.isSetCustomHeader() )
  {

    instance.setCustomHeader( this.getCustomHeader().cloneCustomHeaderType() );
  }
    
        // This object's binding is given the clone's binding, so binding state is carried over
        // after the fields.
        __jeusBinding.cloneType(instance.getJeusBinding());

          return instance;
      }

        
        
    protected String _getElementId(String elementName)
    {
        return (String) _elementIdMap.get(elementName);
    }


    // The argument is ignored; the same root name is always returned.
    public String getRootName(String dummy) {
      return "web-container";
    }
    
    
  // The binding is created here so that getInfoMap, getComments and createElement can delegate
  // without null checks.
  public ResponseHeaderType() {
      __jeusBinding = new JeusBinding();
  }

    
  @XmlTransient 
  private JeusBinding __jeusBinding;
    
  public HashMap getInfoMap() {
      return __jeusBinding.getInfoMap();
  }
    
  public ArrayList getComments() {
      return __jeusBinding.getComments();
  }
    
  public JeusBinding getJeusBinding() {
      return __jeusBinding;
  }

  // The lookup succeeds only when the converted name equals a key in _elementIdMap, such as
  // CustomHeader.
  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName,true));
  }

  // Passes this object along so the binding can build the DOM element from it.
  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return __jeusBinding.createElement(doc,tagName,bindingMap,this);
  }

}
