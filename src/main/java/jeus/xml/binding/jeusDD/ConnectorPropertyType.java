/*
 * Binds a connector property made of three required tokens, name, type and value, and wraps them
 * in the same print, clone and binding helpers as the other types here. The strip overloads all
 * lead to the three-argument strip, which writes the set fields in schema order under one
 * enclosing tag; strip2 returns that text instead of printing it. cloneConnectorPropertyType
 * obtains a blank object from ObjectFactory, through a reflective method lookup when called on a
 * subclass, and cloneType(instance) fills it. getElementId maps converted element names to ids
 * through a static table, and the remaining binding calls go to the object's own JeusBinding.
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
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;
import jeus.xml.binding.util.JeusBindingInterface;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**

 * <p>Java class for connectorPropertyType complex type.
 *
 * <div><pre style="background-color: #ccc">
 * &lt;complexType name="connectorPropertyType">
 * 	&lt;complexContent>
 * 		&lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}token"/>
 * 				&lt;element name="type" type="{http://www.w3.org/2001/XMLSchema}token"/>
 * 				&lt;element name="value" type="{http://www.w3.org/2001/XMLSchema}token"/>
 * 			&lt;/sequence>
 * 		&lt;/extension>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre></div>
 *
 *
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "connectorPropertyType", propOrder = { "name", "type", "value" } )
@SuppressWarnings( "serial" )
public class ConnectorPropertyType
		implements
      		Serializable,
      		JeusBindingInterface
{
   // required = true makes the element mandatory in the schema, but the field can still be null in
   // memory, which is why strip and cloneType check isSetName before using it.
   @XmlElement( required = true )
   @XmlJavaTypeAdapter( CollapsedStringAdapter.class )
   @XmlSchemaType( name = "token" )
   protected String name;
   // Same token handling as name: CollapsedStringAdapter trims and collapses whitespace when
   // unmarshalling.
   @XmlElement( required = true )
   @XmlJavaTypeAdapter( CollapsedStringAdapter.class )
   @XmlSchemaType( name = "token" )
   protected String type;
   // Also required by the schema yet nullable here; only isSetValue tells whether it was given.
   @XmlElement( required = true )
   @XmlJavaTypeAdapter( CollapsedStringAdapter.class )
   @XmlSchemaType( name = "token" )
   protected String value;

   public String getName()
   {
      return name;
   }

   public void setName( String value )
   {
      this.name = value;
   }

   public boolean isSetName()
   {
      return ( this.name != null );
   }

   public String getType()
   {
      return type;
   }

   public void setType( String value )
   {
      this.type = value;
   }

   public boolean isSetType()
   {
      return ( this.type != null );
   }

   public String getValue()
   {
      return value;
   }

   public void setValue( String value )
   {
      // this. is needed because the parameter shares the field's name; without it the assignment
      // would only change the parameter.
      this.value = value;
   }

   public boolean isSetValue()
   {
      return ( this.value != null );
   }
   // Static and shared by all instances; holds the ids for the keys "Name", "Type" and "Value".
   private static HashMap _elementIdMap = new HashMap();

   // Kept out of the XML mapping; its entries only travel through cloneType, since nothing in this
   // class adds any.
   @XmlTransient
   HashMap _defaultFillMap = new HashMap();

   // Per-instance binding helper behind getInfoMap, getComments and createElement.
   @XmlTransient
   private JeusBinding __jeusBinding = new JeusBinding();

   static
   {
      _elementIdMap.put( "Name", "40" );
      _elementIdMap.put( "Type", "41" );
      _elementIdMap.put( "Value", "42" );
   }

   // Empty, so none of the three fields gets a default and _defaultFillMap gains no entries.
   public void fillDefault()
      throws JAXBException
   {
   }

   public void cleanDefault()
   {
   }

   // A null value would give a self-closing tag, but strip passes "" + value only for set fields,
   // so a start and end tag pair is always written from there.
   private void writeElement( int tabs, String name, String value, PrintStream out )
   {
      for ( int i = 0; i < tabs; i++ ) out.print( "\t" );
      if ( value == null ) out.println( "<" + name + "/>" );
      else out.println( "<" + name + ">" + value + "</" + name + ">" );
   }

   // The value argument is ignored; only the opening tag is printed.
   private void beginElement( int tabs, String name, String value, PrintStream out )
   {
      for ( int i = 0; i < tabs; i++ ) out.print( "\t" );
      out.println( "<" + name + ">" );
   }

   private void endElement( int tabs, String name, String value, PrintStream out )
   {
      for ( int i = 0; i < tabs; i++ ) out.print( "\t" );
      out.println( "</" + name + ">" );
   }

   public void strip()
   {
      strip( System.err );
   }

   public void strip( String elementName, int tabs )
   {
      strip( elementName, tabs, System.err );
   }

   public void strip( PrintStream out )
   {
      strip( "connectorPropertyType", 0, out );
   }

   // Example: with name "a", type "int", value "1" and no indent, the result is five lines: the
   // opening tag, three tab-indented child elements and the closing tag.
   public String strip2()
   {
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      PrintStream out = new PrintStream( bout, true );
      strip( "connectorPropertyType", 0, out );
      out.flush();
      return bout.toString();
   }

   public void strip( String elementName, int tabs, PrintStream out )
   {
      // Post-increment keeps the enclosing tags at the caller's indent and puts the children one
      // tab deeper.
      int _writeIndentTemp_ = tabs++;
      beginElement( _writeIndentTemp_, elementName, null, out );
      // Unset fields are left out rather than written as empty tags; the order name, type, value
      // follows propOrder.
      if ( isSetName() ) writeElement( tabs, "name", "" + getName(), out );
      if ( isSetType() ) writeElement( tabs, "type", "" + getType(), out );
      if ( isSetValue() ) writeElement( tabs, "value", "" + getValue(), out );
      // tabs - 1 restores the indent used for the opening tag.
      endElement( tabs - 1, elementName, null, out );
   }

   public ConnectorPropertyType cloneConnectorPropertyType()
      throws JAXBException
   {
      // invoke the objectFactory create method to get the object
      ObjectFactory objFact = new ObjectFactory();
      ConnectorPropertyType instance = null;
      // Only an exact ConnectorPropertyType takes the direct factory call.
      if ( getClass().getName().equals( "jeus.xml.binding.jeusDD.ConnectorPropertyType" ) ) instance = objFact.createConnectorPropertyType();
      else
      {
         // Support Invocation on Subtype
         String methodName = "create" + getClass().getName().substring( "jeus.xml.binding.jeusDD.".length() );
         // Example: a subclass jeus.xml.binding.jeusDD.SpecialConnectorPropertyType gives
         // "createSpecialConnectorPropertyType", which has no $, and cutting the last four
         // characters leaves "createSpecialConnectorProperty".
         StringTokenizer stk = new StringTokenizer( methodName, "$" );
         methodName = "";
         while ( stk.hasMoreTokens() )
         {
            String token = stk.nextToken();
            methodName += token.substring( 0, token.length() - 4 ); //-4 for Type string
         }
         try
         {
            // getMethod finds only public no-argument methods; any lookup, invocation or cast
            // failure becomes a RuntimeException holding the cause.
            Method createMethod = objFact.getClass().getMethod( methodName );
            instance = (ConnectorPropertyType)createMethod.invoke( objFact );
         }
         catch ( Exception e )
         {
            throw new RuntimeException( e );
         }
      }
      // Copies this object's state into the blank instance and returns that instance.
      return cloneType( instance );
   }

   public Object cloneType()
      throws JAXBException
   {
      // The result is the typed copy from cloneConnectorPropertyType, returned as Object.
      return cloneConnectorPropertyType();
   }

   public ConnectorPropertyType cloneType( ConnectorPropertyType instance )
      throws JAXBException
   {
      ObjectFactory objFact = new ObjectFactory();
      // putAll merges, so keys already in the target's map stay unless overwritten.
      instance._defaultFillMap.putAll( _defaultFillMap );
      // Each field is copied only when set, so an unset field here never overwrites a value
      // already on the target.
      if ( isSetName() ) instance.setName( getName() );
      if ( isSetType() ) instance.setType( getType() );
      if ( isSetValue() ) instance.setValue( getValue() );
      // Binding state is passed along by handing the target's JeusBinding to this object's one.
      __jeusBinding.cloneType( instance.getJeusBinding() );
      return instance;
   }

   protected String _getElementId( String elementName )
   {
      // Returns null for names outside the three keys in the table.
      return (String)_elementIdMap.get( elementName );
   }

   public String getRootName( String dummy )
   {
      // The argument is ignored; this root name differs from the "jeus-system" returned by the
      // other two types here.
      return "jeus-connector-dd";
   }

   public HashMap getInfoMap()
   {
      return __jeusBinding.getInfoMap();
   }

   public ArrayList getComments()
   {
      return __jeusBinding.getComments();
   }

   public JeusBinding getJeusBinding()
   {
      return __jeusBinding;
   }

   public String getElementId( String elementName )
   {
      // The element name is converted by JavaNamer.convert with true before the lookup, and the
      // result must match a key such as "Name" to find an id.
      return _getElementId( JavaNamer.convert( elementName, true ) );
   }

   public Element createElement( Document doc, String tagName, HashMap bindingMap )
   {
      return __jeusBinding.createElement( doc, tagName, bindingMap, this );
   }
}
