package jeus.xml.binding.jeusDD;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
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
 * <p>Java class for returnType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnType", propOrder = {
        "wsdlName",
        "location",
        "mimeType"
})
public class ReturnType implements Serializable, JeusBindingInterface
{



    @XmlElement(name = "wsdl-name")
    protected String wsdlName;
    // Without @XmlElement, field access makes the XML element name the field name, "location".
    protected LocationType location;
    @XmlElement(name = "mime-type")
    protected String mimeType;

    /**
     * Gets the value of the wsdlName property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getWsdlName()
    {
        return wsdlName;
    }

    /**
     * Sets the value of the wsdlName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWsdlName(String value)
    {
        this.wsdlName = value;
    }

    /**
     * Returns true if wsdlName is set.
     *
     * @return true if wsdlName is set.
     */
    public boolean isSetWsdlName()
    {
        return (this.wsdlName != null);
    }

    /**
     * Gets the value of the location property.
     *
     * @return possible object is
     *         {@link LocationType }
     */
    public LocationType getLocation()
    {
        return location;
    }

    /**
     * Sets the value of the location property.
     *
     * @param value allowed object is
     *              {@link LocationType }
     */
    public void setLocation(LocationType value)
    {
        this.location = value;
    }

    /**
     * Returns true if location is set.
     *
     * @return true if location is set.
     */
    public boolean isSetLocation()
    {
        return (this.location != null);
    }

    /**
     * Gets the value of the mimeType property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getMimeType()
    {
        return mimeType;
    }

    /**
     * Sets the value of the mimeType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMimeType(String value)
    {
        this.mimeType = value;
    }

    /**
     * Returns true if mimeType is set.
     *
     * @return true if mimeType is set.
     */
    public boolean isSetMimeType()
    {
        return (this.mimeType != null);
    }



    
// _defaultFillMap records elements that were filled with default values,
// so that cleanDefault can remove them again.



    private static final List locationEnumeration = new ArrayList();
    private static HashMap _elementIdMap;
        static
        {
        // These are the allowed location values. getLocationEnumeration returns this shared static
        // list itself, so a change made through it is seen by every instance.
        locationEnumeration.add(new String("header"));
        locationEnumeration.add(new String("body"));
        locationEnumeration.add(new String("attachment"));
                _elementIdMap = new HashMap();
        // Keyed by Java property name; getElementId converts XML names with JavaNamer.convert
        // first, and unknown names yield null.
        _elementIdMap.put("WsdlName","30");
        _elementIdMap.put("Location","31");
        _elementIdMap.put("MimeType","32");
    }

    public List getLocationEnumeration()
    {
        return locationEnumeration;
    }


    @XmlTransient
        HashMap _defaultFillMap = new HashMap();

      // All three properties are leaf values with no child objects, so there is nothing to recurse
      // into for filling or cleaning.
      public void fillDefault() throws JAXBException
      {
      }


      public void cleanDefault()
      {
    
    }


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
            strip("returnType" ,0, out);
        }

      public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bout, true);
        strip("returnType",0 ,out);
        // Decodes the buffered output with the platform default charset.
        out.flush();
        return (bout.toString());
      }



         public void strip(String elementName, int tabs , PrintStream out)
       {
          // The opening tag goes at the caller's depth and each property one tab deeper; the
          // closing tag returns to the caller's depth.
          beginElement(tabs++, elementName, null, out);
           
         
       if ( this.isSetWsdlName() ) {
            // Only null counts as unset, so an empty string still produces
            // "<wsdl-name></wsdl-name>".
            this.writeElement(tabs, "wsdl-name", ""+this.getWsdlName(), out);
       } 
      
       
         
       if ( this.isSetLocation() ) {
            // String concatenation writes the text from LocationType's toString, not a nested
            // element.
            this.writeElement(tabs, "location", ""+this.getLocation(), out);
       } 
      
       
         
       if ( this.isSetMimeType() ) {
            this.writeElement(tabs, "mime-type", ""+this.getMimeType(), out);
       } 
      
       
         endElement(--tabs, elementName, null, out);
       }




  //=====================================================
  //  Clone related methods
  //=====================================================


        
        public ReturnType cloneReturnType() throws JAXBException {
        
          ObjectFactory objFact = new ObjectFactory();
          ReturnType instance = null;
          // Only the exact class is built directly. A subclass has its factory method name derived
          // from the runtime class name, and a lookup or call failure is rethrown as a
          // RuntimeException.
          if (getClass().getName().equals("jeus.xml.binding.jeusDD.ReturnType")) {        
            instance = objFact.createReturnType();    
          } else {
            // Find the name of object factory method.   
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Every "$"-separated part, including the first one with the "create" prefix, is
            // trimmed before joining.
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
              instance = (ReturnType) createMethod.invoke(objFact, new Object[0]);            
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          }
          return cloneType(instance);
        }
        
      public Object cloneType() throws JAXBException {
    return (Object) cloneReturnType();
  }


      public ReturnType cloneType(ReturnType instance) throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        
        
                //
        // Copy _defaultFillMap
        //

        instance._defaultFillMap.putAll(this._defaultFillMap);
                    
        
  // Strings are immutable, so sharing them is enough. The LocationType reference is assigned
  // directly, so source and copy hold the same object. An unset property leaves the target's value
  // in place.
  if ( this.isSetWsdlName() )
  {

    instance.setWsdlName( this.getWsdlName() );
  }
    
  if ( this.isSetLocation() )
  {

    instance.setLocation( this.getLocation() );
  }
    
  if ( this.isSetMimeType() )
  {

    instance.setMimeType( this.getMimeType() );
  }
    
        // Binding data is copied into the target's own JeusBinding, which is not replaced.
        __jeusBinding.cloneType(instance.getJeusBinding());

          return instance;
      }

        
        
    protected String _getElementId(String elementName)
    {
        return (String) _elementIdMap.get(elementName);
    }


    public String getRootName(String dummy) {
      // The argument is ignored; this type always reports "web-services-config" as its root.
      return "web-services-config";
    }
    
    
  public ReturnType() {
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

  public String getElementId(String elementName) {
    return _getElementId(JavaNamer.convert(elementName,true));
  }

  public Element createElement(Document doc, String tagName, HashMap bindingMap) {
    return __jeusBinding.createElement(doc,tagName,bindingMap,this);
  }

}
