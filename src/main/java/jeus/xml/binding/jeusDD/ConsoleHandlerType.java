/*
 * Binds a console logging handler, extending CommonHandlerType and reusing its name, level,
 * encoding and filter-class accessors while supplying its own default level, allowed level names
 * and element ids. fillDefault and cleanDefault work as a pair through _defaultFillMap: a level
 * filled in by default is recorded there, so cleanDefault can later remove just that value.
 * Printing, cloning and binding follow the same pattern as the other types here: the strip
 * overloads end in the three-argument strip, and cloning creates a blank object through
 * ObjectFactory before cloneType copies the four handler fields into it.
 */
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
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import jeus.xml.binding.util.JavaNamer;
import jeus.xml.binding.util.JeusBinding;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**

 * <p>Java class for console-handlerType complex type.
 *
 * <div><pre style="background-color: #ccc">
 * &lt;complexType name="console-handlerType">
 * 	&lt;complexContent>
 * 		&lt;extension base="common-handlerType">
 * 		&lt;/extension>
 * 	&lt;/complexContent>
 * &lt;/complexType>
 * </pre></div>
 *
 *
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "console-handlerType" )
@SuppressWarnings( "serial" )
public class ConsoleHandlerType
		extends
      		CommonHandlerType
		implements
      		Serializable
{
   /**
    * Twelve level names filled once in the static block; getLevelEnumeration hands out this very
    * list, so a change made through it is seen by every instance.
    */
   private static final List levelEnumeration = new ArrayList();
   /**
    * Ids keyed by "Name", "Level", "Encoding" and "FilterClass", filled once in the static block.
    */
   private static HashMap _elementIdMap = new HashMap();

   /**
    * Records which fields fillDefault filled, keyed by lower-case field name with Boolean.TRUE;
    * the methods in this class use this field, not any same-named one the superclass may declare.
    */
   @XmlTransient
   HashMap _defaultFillMap = new HashMap();

   /**
    * Per-instance JeusBinding behind getInfoMap, getComments and createElement.
    */
   @XmlTransient
   private JeusBinding __jeusBinding = new JeusBinding();

   @Override
   public LoggingLevelType getDefaultLevel()
   {
      // A value is produced through LoggingLevelType.fromValue on each call; fillDefault uses it
      // when no level is set.
      return LoggingLevelType.fromValue( "FINEST" );
   }

   @Override
   public List getLevelEnumeration()
   {
      return levelEnumeration;
   }

   static
   {
      // Callers iterating the list see the names in this order; FINEST, the default level, is
      // among them.
      levelEnumeration.add( new String( "FATAL" ) );
      levelEnumeration.add( new String( "NOTICE" ) );
      levelEnumeration.add( new String( "INFORMATION" ) );
      levelEnumeration.add( new String( "DEBUG" ) );
      levelEnumeration.add( new String( "SEVERE" ) );
      levelEnumeration.add( new String( "WARNING" ) );
      levelEnumeration.add( new String( "INFO" ) );
      levelEnumeration.add( new String( "CONFIG" ) );
      levelEnumeration.add( new String( "FINE" ) );
      levelEnumeration.add( new String( "FINER" ) );
      levelEnumeration.add( new String( "FINEST" ) );
      levelEnumeration.add( new String( "ALL" ) );
      _elementIdMap.put( "Name", "28" );
      _elementIdMap.put( "Level", "29" );
      _elementIdMap.put( "Encoding", "30" );
      _elementIdMap.put( "FilterClass", "31" );
   }

   @Override
   public void fillDefault()
      throws JAXBException
   {
      // Only an unset level is filled, so a level from the XML or from a setter is kept and left
      // unmarked.
      if ( !isSetLevel() )
      {
         setLevel( getDefaultLevel() );
         // The marker tells cleanDefault that the level came from the default, not from input.
         _defaultFillMap.put( "level", Boolean.TRUE );
      }
   }

   @Override
   public void cleanDefault()
   {
      // Both checks matter: without the marker a user-set level would be erased, and if level is
      // already null the entry is left in place. Example: fillDefault on a handler without a level
      // sets FINEST and stores the marker; cleanDefault then sets level back to null and drops the
      // marker.
      if ( _defaultFillMap.get( "level" ) != null && isSetLevel() )
      {
         setLevel( null );
         _defaultFillMap.remove( "level" );
      }
   }

   private void writeElement( int tabs, String name, String value, PrintStream out )
   {
      for ( int i = 0; i < tabs; i++ ) out.print( "\t" );
      // strip passes "" + value only for set fields, so this branch is not reached from there.
      if ( value == null ) out.println( "<" + name + "/>" );
      else out.println( "<" + name + ">" + value + "</" + name + ">" );
   }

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

   @Override
   public void strip()
   {
      strip( System.err );
   }

   @Override
   public void strip( String elementName, int tabs )
   {
      strip( elementName, tabs, System.err );
   }

   @Override
   public void strip( PrintStream out )
   {
      // With no element name given, the schema type name is used as the enclosing tag.
      strip( "console-handlerType", 0, out );
   }

   @Override
   public String strip2()
   {
      // Autoflushing stream over an in-memory buffer; the text is decoded with the platform
      // default charset.
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      PrintStream out = new PrintStream( bout, true );
      strip( "console-handlerType", 0, out );
      out.flush();
      return bout.toString();
   }

   @Override
   public void strip( String elementName, int tabs, PrintStream out )
   {
      // Post-increment keeps the enclosing tags at the caller's indent and the children one tab
      // deeper.
      int _writeIndentTemp_ = tabs++;
      beginElement( _writeIndentTemp_, elementName, null, out );
      if ( isSetName() ) writeElement( tabs, "name", "" + getName(), out );
      // Level becomes text through string concatenation, so what is printed is whatever
      // LoggingLevelType's toString returns.
      if ( isSetLevel() ) writeElement( tabs, "level", "" + getLevel(), out );
      if ( isSetEncoding() ) writeElement( tabs, "encoding", "" + getEncoding(), out );
      // The printed tag is filter-class, while the id table key for the same field is FilterClass.
      if ( isSetFilterClass() ) writeElement( tabs, "filter-class", "" + getFilterClass(), out );
      endElement( tabs - 1, elementName, null, out );
   }

   public ConsoleHandlerType cloneConsoleHandlerType()
      throws JAXBException
   {
      // invoke the objectFactory create method to get the object
      ObjectFactory objFact = new ObjectFactory();
      ConsoleHandlerType instance = null;
      // An exact class-name match takes the direct factory call.
      if ( getClass().getName().equals( "jeus.xml.binding.jeusDD.ConsoleHandlerType" ) ) instance = objFact.createConsoleHandlerType();
      else
      {
         // Support Invocation on Subtype
         String methodName = "create" + getClass().getName().substring( "jeus.xml.binding.jeusDD.".length() );
         // Example: a nested subclass jeus.xml.binding.jeusDD.ConsoleHandlerType$ColorType gives
         // "createConsoleHandlerType$ColorType", and dropping "Type" from each $ piece yields
         // "createConsoleHandlerColor".
         StringTokenizer stk = new StringTokenizer( methodName, "$" );
         methodName = "";
         while ( stk.hasMoreTokens() )
         {
            String token = stk.nextToken();
            methodName += token.substring( 0, token.length() - 4 ); //-4 for Type string
         }
         try
         {
            // Any lookup, invocation or cast failure is rethrown as a RuntimeException holding the
            // cause.
            Method createMethod = objFact.getClass().getMethod( methodName );
            instance = (ConsoleHandlerType)createMethod.invoke( objFact );
         }
         catch ( Exception e )
         {
            throw new RuntimeException( e );
         }
      }
      return cloneType( instance );
   }

   @Override
   public Object cloneType()
      throws JAXBException
   {
      return cloneConsoleHandlerType();
   }

   public ConsoleHandlerType cloneType( ConsoleHandlerType instance )
      throws JAXBException
   {
      ObjectFactory objFact = new ObjectFactory();
      // Copies the "level" marker too, so cleanDefault on the copy can still remove a level that
      // was filled by default.
      instance._defaultFillMap.putAll( _defaultFillMap );
      // Each field is copied only when set, so the target keeps its own value for unset fields.
      if ( isSetName() ) instance.setName( getName() );
      if ( isSetLevel() ) instance.setLevel( getLevel() );
      if ( isSetEncoding() ) instance.setEncoding( getEncoding() );
      if ( isSetFilterClass() ) instance.setFilterClass( getFilterClass() );
      // Binding state is passed along by handing the target's JeusBinding to this object's one.
      __jeusBinding.cloneType( instance.getJeusBinding() );
      return instance;
   }

   @Override
   protected String _getElementId( String elementName )
   {
      // Looks up only this class's static table and returns null for unknown names.
      return (String)_elementIdMap.get( elementName );
   }

   @Override
   public String getRootName( String dummy )
   {
      // The argument is ignored; the same root name comes back for any input.
      return "jeus-system";
   }

   @Override
   public HashMap getInfoMap()
   {
      return __jeusBinding.getInfoMap();
   }

   @Override
   public ArrayList getComments()
   {
      return __jeusBinding.getComments();
   }

   @Override
   public JeusBinding getJeusBinding()
   {
      return __jeusBinding;
   }

   @Override
   public String getElementId( String elementName )
   {
      // The element name is converted by JavaNamer.convert with true before the lookup in this
      // class's id table.
      return _getElementId( JavaNamer.convert( elementName, true ) );
   }

   @Override
   public Element createElement( Document doc, String tagName, HashMap bindingMap )
   {
      return __jeusBinding.createElement( doc, tagName, bindingMap, this );
   }
}
