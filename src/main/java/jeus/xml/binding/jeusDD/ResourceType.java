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
 * <p>Java class for resourceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "resourceType", propOrder = {
        "dataSource",
        "mailSource",
        "urlSource",
        "externalSource",
        "externalResource",
        "jaxrSource"
})
public class ResourceType implements Serializable, JeusBindingInterface
{



    @XmlElement(name = "data-source")
    protected DataSourceType dataSource;
    @XmlElement(name = "mail-source")
    protected MailSourceType mailSource;
    @XmlElement(name = "url-source")
    protected UrlSourceType urlSource;
    @XmlElement(name = "external-source")
    protected ExternalSourceType externalSource;
    @XmlElement(name = "external-resource")
    protected List<ExternalResourceType> externalResource;
    @XmlElement(name = "jaxr-source")
    protected JaxrSourceType jaxrSource;

    /**
     * Gets the value of the dataSource property.
     *
     * @return possible object is
     *         {@link DataSourceType }
     */
    public DataSourceType getDataSource()
    {
        return dataSource;
    }

    /**
     * Sets the value of the dataSource property.
     *
     * @param value allowed object is
     *              {@link DataSourceType }
     */
    public void setDataSource(DataSourceType value)
    {
        this.dataSource = value;
    }

    /**
     * Returns true if dataSource is set.
     *
     * @return true if dataSource is set.
     */
    public boolean isSetDataSource()
    {
        return (this.dataSource != null);
    }

    /**
     * Gets the value of the mailSource property.
     *
     * @return possible object is
     *         {@link MailSourceType }
     */
    public MailSourceType getMailSource()
    {
        return mailSource;
    }

    /**
     * Sets the value of the mailSource property.
     *
     * @param value allowed object is
     *              {@link MailSourceType }
     */
    public void setMailSource(MailSourceType value)
    {
        this.mailSource = value;
    }

    /**
     * Returns true if mailSource is set.
     *
     * @return true if mailSource is set.
     */
    public boolean isSetMailSource()
    {
        return (this.mailSource != null);
    }

    /**
     * Gets the value of the urlSource property.
     *
     * @return possible object is
     *         {@link UrlSourceType }
     */
    public UrlSourceType getUrlSource()
    {
        return urlSource;
    }

    /**
     * Sets the value of the urlSource property.
     *
     * @param value allowed object is
     *              {@link UrlSourceType }
     */
    public void setUrlSource(UrlSourceType value)
    {
        this.urlSource = value;
    }

    /**
     * Returns true if urlSource is set.
     *
     * @return true if urlSource is set.
     */
    public boolean isSetUrlSource()
    {
        return (this.urlSource != null);
    }

    /**
     * Gets the value of the externalSource property.
     *
     * @return possible object is
     *         {@link ExternalSourceType }
     */
    public ExternalSourceType getExternalSource()
    {
        return externalSource;
    }

    /**
     * Sets the value of the externalSource property.
     *
     * @param value allowed object is
     *              {@link ExternalSourceType }
     */
    public void setExternalSource(ExternalSourceType value)
    {
        this.externalSource = value;
    }

    /**
     * Returns true if externalSource is set.
     *
     * @return true if externalSource is set.
     */
    public boolean isSetExternalSource()
    {
        return (this.externalSource != null);
    }

    /**
     * Gets the value of the externalResource property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the externalResource property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getExternalResource().add(newItem);
     * </pre>
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link ExternalResourceType }
     */
    public List<ExternalResourceType> getExternalResource()
    {
        // The list is created on first access, so this getter never returns null. An empty list
        // still counts as unset in isSetExternalResource.
        if (externalResource == null)
        {
            externalResource = new ArrayList<ExternalResourceType>();
        }
        return this.externalResource;
    }

    /**
     * Returns true if externalResource is set.
     *
     * @return true if externalResource is set.
     */
    public boolean isSetExternalResource()
    {
        return ((this.externalResource != null) && (!this.externalResource.isEmpty()));
    }

    /**
     * Unsets the externalResource array
     */
    public void unsetExternalResource()
    {
        // A list obtained before this call is no longer attached to the object; the next get
        // creates a fresh empty one.
        this.externalResource = null;
    }

    /**
     * Gets the value of the jaxrSource property.
     *
     * @return possible object is
     *         {@link JaxrSourceType }
     */
    public JaxrSourceType getJaxrSource()
    {
        return jaxrSource;
    }

    /**
     * Sets the value of the jaxrSource property.
     *
     * @param value allowed object is
     *              {@link JaxrSourceType }
     */
    public void setJaxrSource(JaxrSourceType value)
    {
        this.jaxrSource = value;
    }

    /**
     * Returns true if jaxrSource is set.
     *
     * @return true if jaxrSource is set.
     */
    public boolean isSetJaxrSource()
    {
        return (this.jaxrSource != null);
    }



    
// _defaultFillMap records elements that were filled with default values,
// so that cleanDefault can remove them again.



    private static HashMap _elementIdMap;
        // Keys are Java property names. getElementId passes an XML element name through
        // JavaNamer.convert before the lookup, and a name with no entry yields null.
        static
        {
                _elementIdMap = new HashMap();
        _elementIdMap.put("DataSource","684");
        _elementIdMap.put("MailSource","733");
        _elementIdMap.put("UrlSource","739");
        _elementIdMap.put("ExternalSource","743");
        _elementIdMap.put("ExternalResource","756");
        _elementIdMap.put("JaxrSource","774");
    }


    // Excluded from XML binding by @XmlTransient; cloneType copies its entries into the new
    // instance.
    @XmlTransient
        HashMap _defaultFillMap = new HashMap();

      public void fillDefault() throws JAXBException
      {
        // Only children that are already present are visited. Nothing is created here and nothing
        // is recorded in _defaultFillMap.
        if ( this.isSetDataSource() )
        {
            this.getDataSource().fillDefault();
        }    
    
        if ( this.isSetMailSource() )
        {
            this.getMailSource().fillDefault();
        }    
    
        if ( this.isSetUrlSource() )
        {
            this.getUrlSource().fillDefault();
        }    
    
        if ( this.isSetExternalSource() )
        {
            this.getExternalSource().fillDefault();
        }    

        if ( this.isSetExternalResource() )
        {
            List list = this.getExternalResource();
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
                ExternalResourceType type = (ExternalResourceType) iter.next();
                type.fillDefault();
            }
        }

        if ( this.isSetJaxrSource() )
        {
            this.getJaxrSource().fillDefault();
        }    
    
      }


      public void cleanDefault()
      {
    
        // Keys here are XML element names such as "data-source", unlike the property names used in
        // _elementIdMap. A recorded name means the whole child came from defaults, so it is
        // dropped and its key cleared. Otherwise the child strips its own defaults.
        if ( _defaultFillMap.get("data-source") != null && isSetDataSource())
       {
          setDataSource(null);
          _defaultFillMap.remove("data-source");
       }
       else if ( isSetDataSource() )
       {
            this.getDataSource().cleanDefault();
       }
    
        if ( _defaultFillMap.get("mail-source") != null && isSetMailSource())
       {
          setMailSource(null);
          _defaultFillMap.remove("mail-source");
       }
       else if ( isSetMailSource() )
       {
            this.getMailSource().cleanDefault();
       }
    
        if ( _defaultFillMap.get("url-source") != null && isSetUrlSource())
       {
          setUrlSource(null);
          _defaultFillMap.remove("url-source");
       }
       else if ( isSetUrlSource() )
       {
            this.getUrlSource().cleanDefault();
       }
    
        if ( _defaultFillMap.get("external-source") != null && isSetExternalSource())
       {
          setExternalSource(null);
          _defaultFillMap.remove("external-source");
       }
       else if ( isSetExternalSource() )
       {
            this.getExternalSource().cleanDefault();
       }
    

        // List entries have no _defaultFillMap check; each entry is always kept and only cleans
        // its own contents.
        if ( this.isSetExternalResource() )
        {
            List list = this.getExternalResource();
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
                ExternalResourceType type = (ExternalResourceType) iter.next();
                type.cleanDefault();
            }
        }

    
        if ( _defaultFillMap.get("jaxr-source") != null && isSetJaxrSource())
       {
          setJaxrSource(null);
          _defaultFillMap.remove("jaxr-source");
       }
       else if ( isSetJaxrSource() )
       {
            this.getJaxrSource().cleanDefault();
       }
    
    }


        private void writeElement(int tabs, String name, String value, PrintStream out){
           for ( int i=0; i< tabs; i++) { 
               out.print("\t");
           }
           // A null value gives an empty element "<name/>"; any other value is written exactly as
           // given.
           if (value == null) {
               out.println("<"+name+"/>");
           } else {
               out.println("<"+name+">"+value+"</"+name+">");
           }
    }


        // The value argument is ignored; only the opening tag is written.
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



        // Output with no stream given goes to System.err.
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
            strip("resourceType" ,0, out);
        }

      public String strip2() {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // An auto-flushing stream over an in-memory buffer; toString decodes the bytes with the
        // platform default charset.
        PrintStream out = new PrintStream(bout, true);
        strip("resourceType",0 ,out);
        out.flush();
        return (bout.toString());
      }



         public void strip(String elementName, int tabs , PrintStream out)
       {
          // The post-increment writes the opening tag at the caller's depth and passes children
          // one tab deeper. The pre-decrement at the end returns to the caller's depth for the
          // closing tag. With tabs 0, "<resourceType>" starts at column 0 and each child strip
          // receives tabs 1.
          beginElement(tabs++, elementName, null, out);
           
         
       // Children are written in propOrder sequence; unset children produce no output at all.
       if ( this.isSetDataSource() ) {
            this.getDataSource().strip("data-source", tabs , out);
       } 
      
       
         
       if ( this.isSetMailSource() ) {
            this.getMailSource().strip("mail-source", tabs , out);
       } 
      
       
         
       if ( this.isSetUrlSource() ) {
            this.getUrlSource().strip("url-source", tabs , out);
       } 
      
       
         
       if ( this.isSetExternalSource() ) {
            this.getExternalSource().strip("external-source", tabs , out);
       } 
      
       

        if ( this.isSetExternalResource() )
        {
            List list = this.getExternalResource();
            Iterator iter = list.iterator();
            while(iter.hasNext())
            {
                ExternalResourceType type = (ExternalResourceType) iter.next();
                type.strip("external-resource", tabs , out);
            }
        }

       
         
       if ( this.isSetJaxrSource() ) {
            this.getJaxrSource().strip("jaxr-source", tabs , out);
       } 
      
       
         endElement(--tabs, elementName, null, out);
       }




  //=====================================================
  //  Clone related methods
  //=====================================================


        
        public ResourceType cloneResourceType() throws JAXBException {
        
          ObjectFactory objFact = new ObjectFactory();
          ResourceType instance = null;
          // Only the exact class gets its own factory method here. A subclass takes the reflective
          // path below, which builds the factory method name from the runtime class name. Any
          // failure to find or call that method is rethrown unchecked as a RuntimeException.
          if (getClass().getName().equals("jeus.xml.binding.jeusDD.ResourceType")) {        
            instance = objFact.createResourceType();    
          } else {
            // Find the name of object factory method.   
            String methodName = "create"+getClass().getName().substring("jeus.xml.binding.jeusDD.".length());
            // Every "$"-separated part, including the first one that still carries the "create"
            // prefix, is trimmed before the parts are joined back together.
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
              instance = (ResourceType) createMethod.invoke(objFact, new Object[0]);            
            } catch (Exception e) {
              throw new RuntimeException(e);
            }
          }
          return cloneType(instance);
        }
        
      public Object cloneType() throws JAXBException {
    return (Object) cloneResourceType();
  }


      public ResourceType cloneType(ResourceType instance) throws JAXBException {

        ObjectFactory objFact = new ObjectFactory();
        
        
                //
        // Copy _defaultFillMap
        //

        instance._defaultFillMap.putAll(this._defaultFillMap);
                    
        
  // Each set child is deep-copied through its own clone method. A property that is unset here
  // leaves whatever the target already holds, so a reused target can keep values this object
  // lacks. The _defaultFillMap copied above travels with the copy, so cleanDefault on the copy
  // drops the same children.
  if ( this.isSetDataSource() )
  {

    instance.setDataSource( this.getDataSource().cloneDataSourceType() );
  }
    
  if ( this.isSetMailSource() )
  {

    instance.setMailSource( this.getMailSource().cloneMailSourceType() );
  }
    
  if ( this.isSetUrlSource() )
  {

    instance.setUrlSource( this.getUrlSource().cloneUrlSourceType() );
  }
    
  if ( this.isSetExternalSource() )
  {

    instance.setExternalSource( this.getExternalSource().cloneExternalSourceType() );
  }
    
  // Cloned entries are appended to the target's existing list rather than replacing it. A target
  // that already has entries ends up with both sets.
  if ( this.isSetExternalResource() )  {
       List srcExternalResourceList = this.getExternalResource();
       List destExternalResourceList = instance.getExternalResource();
       Iterator srcExternalResourceIterator = srcExternalResourceList.iterator();
       while(srcExternalResourceIterator.hasNext())
       {
           ExternalResourceType type = (ExternalResourceType)srcExternalResourceIterator.next();
           destExternalResourceList.add(type.cloneExternalResourceType());
       }  
   }
    
  if ( this.isSetJaxrSource() )
  {

    instance.setJaxrSource( this.getJaxrSource().cloneJaxrSourceType() );
  }
    
        // Binding data goes into the JeusBinding the target built in its constructor; the target's
        // binding object itself is not replaced.
        __jeusBinding.cloneType(instance.getJeusBinding());

          return instance;
      }



        
        
    protected String _getElementId(String elementName)
    {
        return (String) _elementIdMap.get(elementName);
    }


    // The argument is ignored; this type always reports "jeus-system" as its document root.
    public String getRootName(String dummy) {
      return "jeus-system";
    }
    
    
  // Each instance gets its own JeusBinding here. getInfoMap, getComments, getJeusBinding and
  // createElement all delegate to it.
  public ResourceType() {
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
