/*
 * Holds the optional uri token of a connector component as a JAXB-bound field and adds
 * hand-written helpers around it. Each strip overload funnels into strip(elementName, tabs, out),
 * which prints the object as tab-indented tags, and strip2 captures that text as a String. Cloning
 * takes two steps: cloneConnectorComponentType gets a blank instance from ObjectFactory, directly
 * or by reflection for subclasses, then cloneType(instance) copies the field and binding state
 * into it. Element ids come from a static table keyed by the name JavaNamer.convert produces,
 * while info map, comments and DOM element creation are delegated to the object's own JeusBinding.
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

 * <p>Java class for connector-componentType complex type.
 *
 * <div><pre style="background-color: #ccc">
 * &lt;complexType name="connector-componentType">
 * 	&lt;complexContent>
 * 		&lt;extension base="{http://www.w3.org/2001/XMLSchema}anyType">
 * 			&lt;sequence>
 * 				&lt;element name="uri" type="{http://www.w3.org/2001/XMLSchema}token" minOccurs="0"/>
 * 			&lt;/sequence>
 * 		&lt;/extension>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre></div>
 *
 *
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "connector-componentType", propOrder = { "uri" } )
@SuppressWarnings( "serial" )
public class ConnectorComponentType
		implements
      		Serializable,
      		JeusBindingInterface
{
   // Stays null until set or unmarshalled; CollapsedStringAdapter trims the text and collapses
   // inner whitespace runs when reading XML, matching the xs:token type.
   @XmlJavaTypeAdapter( CollapsedStringAdapter.class )
   @XmlSchemaType( name = "token" )
   protected String uri;

   public String getUri()
   {
      return uri;
   }

   public void setUri( String value )
   {
      this.uri = value;
   }

   // The print and copy steps check this first, so an unset uri is skipped rather than written or
   // copied as null.
   public boolean isSetUri()
   {
      return ( this.uri != null );
   }
   // Shared by all instances and filled once by the static block below; it maps a converted
   // element name to its id string.
   private static HashMap _elementIdMap = new HashMap();

   // Kept out of the XML mapping; cloneType copies its entries into the copy, and nothing in this
   // class adds any.
   @XmlTransient
   HashMap _defaultFillMap = new HashMap();

   // Each instance owns its own JeusBinding, which backs getInfoMap, getComments and
   // createElement.
   @XmlTransient
   private JeusBinding __jeusBinding = new JeusBinding();

   static
   {
      _elementIdMap.put( "Uri", "803" );
   }

   // Empty: no default is applied to uri and _defaultFillMap is left unchanged, so cleanDefault
   // has nothing to undo.
   public void fillDefault()
      throws JAXBException
   {
   }

   public void cleanDefault()
   {
   }

   private void writeElement( int tabs, String name, String value, PrintStream out )
   {
      for ( int i = 0; i < tabs; i++ ) out.print( "\t" );
      // strip passes "" + value and only for a set field, so from there the value is never null
      // and a full start and end tag pair is written.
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
      strip( "connector-componentType", 0, out );
   }

   public String strip2()
   {
      // Autoflushing stream over an in-memory buffer; toString decodes the bytes with the platform
      // default charset.
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      PrintStream out = new PrintStream( bout, true );
      strip( "connector-componentType", 0, out );
      out.flush();
      return bout.toString();
   }

   public void strip( String elementName, int tabs, PrintStream out )
   {
      // Post-increment: the opening and closing tags use the caller's indent while the child uses
      // one more. For strip("connector-componentType", 0, out) with uri "x" the output is the
      // opening tag, then a tab and <uri>x</uri>, then the closing tag with no tab.
      int _writeIndentTemp_ = tabs++;
      beginElement( _writeIndentTemp_, elementName, null, out );
      if ( isSetUri() ) writeElement( tabs, "uri", "" + getUri(), out );
      endElement( tabs - 1, elementName, null, out );
   }

   public ConnectorComponentType cloneConnectorComponentType()
      throws JAXBException
   {
      // invoke the objectFactory create method to get the object
      ObjectFactory objFact = new ObjectFactory();
      ConnectorComponentType instance = null;
      // An exact class-name match means no subclass, so the factory method is called directly.
      if ( getClass().getName().equals( "jeus.xml.binding.jeusDD.ConnectorComponentType" ) ) instance = objFact.createConnectorComponentType();
      else
      {
         // Support Invocation on Subtype
         String methodName = "create" + getClass().getName().substring( "jeus.xml.binding.jeusDD.".length() );
         // Example: a subclass jeus.xml.binding.jeusDD.ConnectorComponentType$ExtType gives
         // "createConnectorComponentType$ExtType"; splitting on $ and dropping four trailing
         // characters from each piece yields "createConnectorComponentExt".
         StringTokenizer stk = new StringTokenizer( methodName, "$" );
         methodName = "";
         while ( stk.hasMoreTokens() )
         {
            String token = stk.nextToken();
            // Each token must be at least four characters long, or substring throws
            // StringIndexOutOfBoundsException before the try below is reached.
            methodName += token.substring( 0, token.length() - 4 ); //-4 for Type string
         }
         try
         {
            // The factory method must be public and take no arguments; a missing method, a failing
            // call or a wrong result type is rethrown wrapped in a RuntimeException.
            Method createMethod = objFact.getClass().getMethod( methodName );
            instance = (ConnectorComponentType)createMethod.invoke( objFact );
         }
         catch ( Exception e )
         {
            throw new RuntimeException( e );
         }
      }
      return cloneType( instance );
   }

   public Object cloneType()
      throws JAXBException
   {
      return cloneConnectorComponentType();
   }

   public ConnectorComponentType cloneType( ConnectorComponentType instance )
      throws JAXBException
   {
      ObjectFactory objFact = new ObjectFactory();
      // putAll merges into the target's map, so entries already there stay unless the same key is
      // copied over them.
      instance._defaultFillMap.putAll( _defaultFillMap );
      // If uri is unset here, the target keeps whatever uri it already had.
      if ( isSetUri() ) instance.setUri( getUri() );
      __jeusBinding.cloneType( instance.getJeusBinding() );
      return instance;
   }

   protected String _getElementId( String elementName )
   {
      // Returns null for any name not in the table, which here holds only "Uri".
      return (String)_elementIdMap.get( elementName );
   }

   public String getRootName( String dummy )
   {
      // The argument is ignored; the same root name comes back for any input.
      return "jeus-system";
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
      return _getElementId( JavaNamer.convert( elementName, true ) );
   }

   public Element createElement( Document doc, String tagName, HashMap bindingMap )
   {
      return __jeusBinding.createElement( doc, tagName, bindingMap, this );
   }
}
