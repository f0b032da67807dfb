/*
 * Declares a catalog of log messages for the module tagged "WSVC". Each entry is three static
 * fields that share a number: a code, a java.util.logging Level and a text. Each text is either a
 * literal pattern with numbered placeholders or a string fetched once, by key, from an EWSProvider
 * while the class initializes. Static initialization runs top to bottom. The provider is obtained
 * first, then every text is built, and only at the end does the static block pass the class to
 * ErrorMsgManager.init. The int codes have no initializer of their own and hold 0 until that last
 * step.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;
import jeus.webservices.api.EWSProvider;

/**
 * Only static members are declared here, so the class is used through its fields and its static
 * initializer, on top of whatever JeusMessage supplies.
 */
public class JeusMessage_Webservices0 extends JeusMessage{
	/**
	 * This is a compile-time constant, so code compiled against it keeps its own copy of "WSVC".
	 * Changing the tag takes effect in those callers only after they are recompiled.
	 */
	public static final String moduleName = "WSVC";
	/**
	 * Fetched once during class initialization and shared by every provider.getMessage initializer
	 * below. It must stay declared above its first use, because a static initializer may not refer
	 * by simple name to a field declared later; moving it down would not compile. If getProvider
	 * returned null, the first getMessage call would throw a NullPointerException. Class
	 * initialization would then fail with ExceptionInInitializerError, leaving every field here
	 * unusable.
	 */
	private static final EWSProvider provider = EWSProvider.getProvider();
 	/**
 	 * Every entry follows one pattern, named by the same number: 5000 here is _5000, _5000_LEVEL
 	 * and _5000_MSG. The code is a plain non-final static int with no initializer, so it starts at
 	 * 0 and can be assigned later. A blank final static field, by contrast, would have to be
 	 * assigned inside this class's own static initializer code. The Level fields hold objects, so
 	 * they are never compile-time constants. At FINER (intValue 400), this entry is dropped by a
 	 * logger set to INFO (800).
 	 */
 	public static int _5000; public static final Level _5000_LEVEL = Level.FINER; public static final String _5000_MSG = "initialize webservices engine. Configuration : '{0}' ";
	/**
	 * Text built only from a string literal, so it is a compile-time constant and is copied into
	 * the classes that reference it, like every literal-only text here. Editing the wording
	 * reaches those classes only after they are recompiled. The single placeholder {0} means this
	 * pattern takes one argument.
	 */
	public static int _5001; public static final Level _5001_LEVEL = Level.SEVERE; public static final String _5001_MSG = "Exception Occurred while initializing the engine '{0}'.";
	/**
	 * A text taken from provider.getMessage comes from a method call made during class
	 * initialization, so it is not a compile-time constant and callers read the field itself. The
	 * key is passed as it stands. Because the field is final, whatever string the provider returns
	 * for that key is fixed for the life of the class.
	 */
	public static int _5002; public static final Level _5002_LEVEL = Level.SEVERE; public static final String _5002_MSG = provider.getMessage("saveConfigFail00");
	public static int _5003; public static final Level _5003_LEVEL = Level.SEVERE; public static final String _5003_MSG = provider.getMessage("axisConfigurationException00");
	/**
	 * Texts that end in a colon and a space have no placeholder. Any detail about the exception
	 * therefore has to be supplied outside this pattern.
	 */
	public static int _5010; public static final Level _5010_LEVEL = Level.SEVERE; public static final String _5010_MSG = "Exception occurred while writing SOAPPart : ";
	public static int _5011; public static final Level _5011_LEVEL = Level.SEVERE; public static final String _5011_MSG = provider.getMessage("makeEnvFail00");
	public static int _5012; public static final Level _5012_LEVEL = Level.SEVERE; public static final String _5012_MSG = "Exception occured while converting input stream to bytes : ";
	public static int _5013; public static final Level _5013_LEVEL = Level.SEVERE; public static final String _5013_MSG = provider.getMessage("cantConvert00");
	public static int _5014; public static final Level _5014_LEVEL = Level.SEVERE; public static final String _5014_MSG = "Exception occurred while writing SOAPFault : ";
	public static int _5015; public static final Level _5015_LEVEL = Level.SEVERE; public static final String _5015_MSG = provider.getMessage("cantConvert01");
	public static int _5016; public static final Level _5016_LEVEL = Level.SEVERE; public static final String _5016_MSG = "Exception occurred while getting input stream from datasource : ";
	/**
	 * Entries 5017, 5019, 5320, 5350 and 5355 all have exactly this text and the SEVERE level.
	 * Only the numeric code tells them apart, so searching the log by wording cannot show which
	 * entry fired.
	 */
	public static int _5017; public static final Level _5017_LEVEL = Level.SEVERE; public static final String _5017_MSG = "Exception occurred : ";
	public static int _5018; public static final Level _5018_LEVEL = Level.SEVERE; public static final String _5018_MSG = "Exception occurred while loading image : ";
	public static int _5019; public static final Level _5019_LEVEL = Level.SEVERE; public static final String _5019_MSG = "Exception occurred : ";
	public static int _5320; public static final Level _5320_LEVEL = Level.SEVERE; public static final String _5320_MSG = "Exception occurred : ";
	public static int _5321; public static final Level _5321_LEVEL = Level.SEVERE; public static final String _5321_MSG = "Exception occurred while writing data handler to byte array output stream : ";
	public static int _5322; public static final Level _5322_LEVEL = Level.SEVERE; public static final String _5322_MSG = "IOException occurred : ";
	/**
	 * WARNING (intValue 900) sits between INFO (800) and SEVERE (1000). These two attachment
	 * entries therefore pass a logger set to INFO or WARNING but not one set to SEVERE.
	 */
	public static int _5330; public static final Level _5330_LEVEL = Level.WARNING; public static final String _5330_MSG = "Exception occurred while counting attachments : ";
	public static int _5331; public static final Level _5331_LEVEL = Level.WARNING; public static final String _5331_MSG = "Exception occurred while removing all attachments : ";
	/**
	 * The exception class name is part of the literal wording; only the value placed in {0}
	 * varies.
	 */
	public static int _5340; public static final Level _5340_LEVEL = Level.SEVERE; public static final String _5340_MSG = "java.lang.ArrayIndexOutOfBoundsException : {0}";
	public static int _5350; public static final Level _5350_LEVEL = Level.SEVERE; public static final String _5350_MSG = "Exception occurred : ";
	public static int _5355; public static final Level _5355_LEVEL = Level.SEVERE; public static final String _5355_MSG = "Exception occurred : ";
	/**
	 * One of several provider texts logged at INFO. A logger set to INFO publishes it, since 800
	 * is not below 800, whereas the FINER entries are suppressed at that setting.
	 */
	public static int _5360; public static final Level _5360_LEVEL = Level.INFO; public static final String _5360_MSG = provider.getMessage("nodisk00");
	/**
	 * Codes are not declared in numeric order: 5020 to 5023 follow 5360, and 5950 sits among the
	 * 538x entries. Within this class, declaration order matters only for initialization, since
	 * the provider calls run in the order the fields appear. 5020 and 5022 use the same key.
	 */
	public static int _5020; public static final Level _5020_LEVEL = Level.SEVERE; public static final String _5020_MSG = provider.getMessage("javaxMailMessagingException00");
	public static int _5021; public static final Level _5021_LEVEL = Level.SEVERE; public static final String _5021_MSG = provider.getMessage("javaIOException00");
	public static int _5022; public static final Level _5022_LEVEL = Level.SEVERE; public static final String _5022_MSG = provider.getMessage("javaxMailMessagingException00");
	public static int _5023; public static final Level _5023_LEVEL = Level.SEVERE; public static final String _5023_MSG = "Exception occurred while getting content length : ";
	public static int _5370; public static final Level _5370_LEVEL = Level.SEVERE; public static final String _5370_MSG = "Exception occured while invoking service : ";
	public static int _5380; public static final Level _5380_LEVEL = Level.SEVERE; public static final String _5380_MSG = "Exception occured : ";
	/**
	 * The key axisFault00 is looked up again for 5780 and 5781. Each field makes its own
	 * getMessage call during initialization, and all three are at INFO.
	 */
	public static int _5381; public static final Level _5381_LEVEL = Level.INFO; public static final String _5381_MSG = provider.getMessage("axisFault00");
	public static int _5382; public static final Level _5382_LEVEL = Level.SEVERE; public static final String _5382_MSG = provider.getMessage("mustSpecifyReturnType");
	public static int _5383; public static final Level _5383_LEVEL = Level.SEVERE; public static final String _5383_MSG = "Exception occurred : ";
	public static int _5950; public static final Level _5950_LEVEL = Level.SEVERE; public static final String _5950_MSG = "Exception occurred while getting port {0}";
	public static int _5390; public static final Level _5390_LEVEL = Level.SEVERE; public static final String _5390_MSG = provider.getMessage("noCompiler00");
	public static int _5391; public static final Level _5391_LEVEL = Level.SEVERE; public static final String _5391_MSG = "Exception occurred while creating or invoking java compiler";
	/**
	 * Uses four placeholders, {0} to {3}. Given the arguments "12" and "340" for {0} and {1}, the
	 * text begins "Compiling 12 files in 340 ms". At FINE (500) it is published only when the
	 * logger is at FINE or lower, not at INFO (800).
	 */
	public static int _5393; public static final Level _5393_LEVEL = Level.FINE; public static final String _5393_MSG = "Compiling {0} files in {1} ms using {2} compiler {3}";	
	public static int _5400; public static final Level _5400_LEVEL = Level.SEVERE; public static final String _5400_MSG = provider.getMessage("compilerFail00");
	public static int _5410; public static final Level _5410_LEVEL = Level.INFO; public static final String _5410_MSG = "Exception occured : ";
	/**
	 * Although it reports an exception, this entry is at FINER, so a keystore load failure shows
	 * up only when the logger is set to FINER or lower.
	 */
	public static int _5030; public static final Level _5030_LEVEL = Level.FINER; public static final String _5030_MSG = "Exception occurred while trying to load keystore '{0}'.";
	public static int _5420; public static final Level _5420_LEVEL = Level.SEVERE; public static final String _5420_MSG = provider.getMessage("engineConfigFactoryMissing");
	public static int _5421; public static final Level _5421_LEVEL = Level.SEVERE; public static final String _5421_MSG = provider.getMessage("engineConfigMissingNewFactory");
	/**
	 * 5422 and 5423 share the same key and level, so the code is the only thing that separates
	 * them.
	 */
	public static int _5422; public static final Level _5422_LEVEL = Level.SEVERE; public static final String _5422_MSG = provider.getMessage("engineConfigInvokeNewFactory");
	public static int _5423; public static final Level _5423_LEVEL = Level.SEVERE; public static final String _5423_MSG = provider.getMessage("engineConfigInvokeNewFactory");
	public static int _5424; public static final Level _5424_LEVEL = Level.SEVERE; public static final String _5424_MSG = "Exception occured : ";
	/**
	 * The level field, not anything in the key, decides how an entry is filtered. 5430 to 5432 are
	 * all SEVERE.
	 */
	public static int _5430; public static final Level _5430_LEVEL = Level.SEVERE; public static final String _5430_MSG = provider.getMessage("servletEngineWebInfError03");
	public static int _5431; public static final Level _5431_LEVEL = Level.SEVERE; public static final String _5431_MSG = provider.getMessage("servletEngineWebInfWarn00");
	public static int _5432; public static final Level _5432_LEVEL = Level.SEVERE; public static final String _5432_MSG = provider.getMessage("servletEngineWebInfError02");
	public static int _5440; public static final Level _5440_LEVEL = Level.INFO; public static final String _5440_MSG = provider.getMessage("readOnlyConfigFile");
	/**
	 * Takes three arguments, labelled in the text itself: {0} for the messages, {1} for the QName
	 * and {2} for the exception.
	 */
	public static int _5450; public static final Level _5450_LEVEL = Level.SEVERE; public static final String _5450_MSG = "Messages = '{0}', QName  = '{1}', Exception :  = '{2}' ";
	public static int _5460; public static final Level _5460_LEVEL = Level.FINER; public static final String _5460_MSG = "Exception occurred : ";
	public static int _5470; public static final Level _5470_LEVEL = Level.INFO; public static final String _5470_MSG = provider.getMessage("exception01");
	/**
	 * Trace entries like this one name their method inside the text, so FINER output identifies
	 * its place without needing a logger source.
	 */
	public static int _5480; public static final Level _5480_LEVEL = Level.FINER; public static final String _5480_MSG = "WSDDService#deployToRegistry() : getQName() = '{0}' ";
	/**
	 * 5481 and 5482 differ only in the words serializer and deserializer. Both take the Java type
	 * as {0} and the XML type as {1}.
	 */
	public static int _5481; public static final Level _5481_LEVEL = Level.FINER; public static final String _5481_MSG = "Error in register type mapping - can not find a serializer. javaType = '{0}', xmlType = '{1}'";
	public static int _5482; public static final Level _5482_LEVEL = Level.FINER; public static final String _5482_MSG = "Error in register type mapping - can not find a deserializer. javaType = '{0}', xmlType = '{1}'";
	public static int _5483; public static final Level _5483_LEVEL = Level.FINER; public static final String _5483_MSG = provider.getMessage("unabletoDeployTypemapping00");
	/**
	 * Neither 5041 nor 5042 has a placeholder, so each text is complete as written.
	 */
	public static int _5041; public static final Level _5041_LEVEL = Level.SEVERE; public static final String _5041_MSG = "Exception occurred while getting a deserializer";
	public static int _5042; public static final Level _5042_LEVEL = Level.SEVERE; public static final String _5042_MSG = "Exception occurred while getting a deserializer from DeserializerFactory.getDeserializerAs()";
	public static int _5050; public static final Level _5050_LEVEL = Level.SEVERE; public static final String _5050_MSG = provider.getMessage("noFactory00");
	public static int _5051; public static final Level _5051_LEVEL = Level.SEVERE; public static final String _5051_MSG = provider.getMessage("noDeser00");
	public static int _5052; public static final Level _5052_LEVEL = Level.SEVERE; public static final String _5052_MSG = "Exception occurred : {0}";
	public static int _5053; public static final Level _5053_LEVEL = Level.SEVERE; public static final String _5053_MSG = "Exception occurred : {0}";
	public static int _5054; public static final Level _5054_LEVEL = Level.SEVERE; public static final String _5054_MSG = "Exception occurred : ";
	/**
	 * 5066 to 5070 are FINER trace lines for one deserialization, running from element start
	 * through element end to registration under an ID passed as {0} in 5070.
	 */
	public static int _5066; public static final Level _5066_LEVEL = Level.FINER; public static final String _5066_MSG = "DeserializerImpl#onStartElement : this = '{0}',{'{1}'}'{2}', prefix = '{3}' ";
	public static int _5067; public static final Level _5067_LEVEL = Level.FINER; public static final String _5067_MSG = "type = '{0}' ";
	public static int _5068; public static final Level _5068_LEVEL = Level.FINER; public static final String _5068_MSG = "DeserializerImpl#endElement() : this = '{0}', ns = '{1}', local = '{2}' ";
	public static int _5069; public static final Level _5069_LEVEL = Level.FINER; public static final String _5069_MSG = "componentsReady calls valueComplete().";
	public static int _5070; public static final Level _5070_LEVEL = Level.FINER; public static final String _5070_MSG = "Finished deserialization and registered it for ID = '{0}'.";
	/**
	 * 5490 and 5550 to 5552 share the key illegalAccessException00 and the SEVERE level. These
	 * four entries can be told apart only by their codes.
	 */
	public static int _5490; public static final Level _5490_LEVEL = Level.SEVERE; public static final String _5490_MSG = provider.getMessage("illegalAccessException00");
	public static int _5491; public static final Level _5491_LEVEL = Level.SEVERE; public static final String _5491_MSG = provider.getMessage("illegalArgumentException00");
	public static int _5550; public static final Level _5550_LEVEL = Level.SEVERE; public static final String _5550_MSG = provider.getMessage("illegalAccessException00");
	public static int _5551; public static final Level _5551_LEVEL = Level.SEVERE; public static final String _5551_MSG = provider.getMessage("illegalAccessException00");
	public static int _5552; public static final Level _5552_LEVEL = Level.SEVERE; public static final String _5552_MSG = provider.getMessage("illegalAccessException00");
	public static int _5080; public static final Level _5080_LEVEL = Level.FINER; public static final String _5080_MSG = "Exception occurred while peeking current MessageElement : '{0}' ";
	public static int _5083; public static final Level _5083_LEVEL = Level.FINER; public static final String _5083_MSG = "Exception occurred while making MessageElement : {0} ";
	/**
	 * The three placeholders have fixed meanings: encoding style as {0}, Java type as {1} and
	 * qname as {2}. Arguments passed in any other order appear under the wrong labels.
	 */
	public static int _5084; public static final Level _5084_LEVEL = Level.FINER; public static final String _5084_MSG = "cannot find serializer - encoding style : {0} , java type : {1}, qname : {2}";
	public static int _5085; public static final Level _5085_LEVEL = Level.FINER; public static final String _5085_MSG = "cannot find helper class : {0} ";
	public static int _5090; public static final Level _5090_LEVEL = Level.FINER; public static final String _5090_MSG = "TypeMappingImpl#dump() : this = '{0}' ";
	/**
	 * 5120 to 5122 and 5130 to 5132 form parallel sets for deserializer and serializer factories.
	 * The create-method and constructor variants take four arguments: the factory as {0}, the
	 * method or constructor as {1}, and the Java and XML types as {2} and {3}. The newInstance
	 * variant drops the second slot, so there the Java type is {1} and the XML type is {2}.
	 */
	public static int _5120; public static final Level _5120_LEVEL = Level.SEVERE; public static final String _5120_MSG = "Runtime exception occurred while calling create method for deserializer factory : factory = '{0}' , method = '{1}', javaType = '{2}', xmlType = '{3}' ";
	public static int _5121; public static final Level _5121_LEVEL = Level.SEVERE; public static final String _5121_MSG = "Runtime exception occurred while calling constructor for deserializer factory : factory = '{0}' , constructor = '{1}', javaType = '{2}', xmlType = '{3}' ";
	public static int _5122; public static final Level _5122_LEVEL = Level.SEVERE; public static final String _5122_MSG = "Runtime exception occurred while calling newInstance() method for deserializer factory : factory = '{0}' , javaType = '{1}', xmlType = '{2}' ";
	/**
	 * 5123 and 5124, like 5133 and 5134, have no placeholder and end in a colon, so the cause has
	 * to be given outside the pattern.
	 */
	public static int _5123; public static final Level _5123_LEVEL = Level.SEVERE; public static final String _5123_MSG = "failed in creating deserializer factory : ";
	public static int _5124; public static final Level _5124_LEVEL = Level.SEVERE; public static final String _5124_MSG = "Exception occurred while creating deserializer factory : ";
	public static int _5130; public static final Level _5130_LEVEL = Level.SEVERE; public static final String _5130_MSG = "Runtime exception occurred while calling create method for serializer factory : factory = '{0}' , method = '{1}', javaType = '{2}', xmlType = '{3}' ";
	public static int _5131; public static final Level _5131_LEVEL = Level.SEVERE; public static final String _5131_MSG = "Runtime exception occurred while calling calling constructor for serializer factory : factory = '{0}' , constructor = '{1}', javaType = '{2}', xmlType = '{3}' ";
	public static int _5132; public static final Level _5132_LEVEL = Level.SEVERE; public static final String _5132_MSG = "Runtime Exception occurrs while calling newInstance() method for serializer factory : factory = '{0}' , javaType = '{1}', xmlType = '{2}' ";
	public static int _5133; public static final Level _5133_LEVEL = Level.SEVERE; public static final String _5133_MSG = "failed in creating serializer factory : ";
	public static int _5134; public static final Level _5134_LEVEL = Level.SEVERE; public static final String _5134_MSG = "Exception occurred while creating serializer factory : ";
	public static int _5150; public static final Level _5150_LEVEL = Level.SEVERE; public static final String _5150_MSG = "Exception occurred : ";
	public static int _5151; public static final Level _5151_LEVEL = Level.SEVERE; public static final String _5151_MSG = "Exception occurred : ";
	public static int _5152; public static final Level _5152_LEVEL = Level.SEVERE; public static final String _5152_MSG = "InvocationTargetException occurred : ";
	/**
	 * One of the few WARNING entries. It takes the qname as {0}, the Java class as {1} and the XML
	 * type as {2}.
	 */
	public static int _5156; public static final Level _5156_LEVEL = Level.WARNING; public static final String _5156_MSG = "FieldDesc is null for qname {0}. The java class is {1} and xml type is {2}.";
	/**
	 * Provider text at WARNING. The keys cantConvert00, cantConvert01 and cantConvert02 are
	 * distinct and back 5013, 5015 and this entry respectively.
	 */
	public static int _5930; public static final Level _5930_LEVEL = Level.WARNING; public static final String _5930_MSG = provider.getMessage("cantConvert02");
	public static int _5560; public static final Level _5560_LEVEL = Level.SEVERE; public static final String _5560_MSG = "Exception occurred : ";
	public static int _5561; public static final Level _5561_LEVEL = Level.SEVERE; public static final String _5561_MSG = "Exception occurred : ";
	public static int _5570; public static final Level _5570_LEVEL = Level.SEVERE; public static final String _5570_MSG = "Exception occurred : ";
	public static int _5160; public static final Level _5160_LEVEL = Level.SEVERE; public static final String _5160_MSG = "Exception occurred : ";
	/**
	 * A text of just {0} leaves all of the wording to the argument. At SEVERE it is published
	 * unless the logger is set above SEVERE, for example to OFF.
	 */
	public static int _5580; public static final Level _5580_LEVEL = Level.SEVERE; public static final String _5580_MSG = "{0}";
	public static int _5590; public static final Level _5590_LEVEL = Level.SEVERE; public static final String _5590_MSG = "Exception occurred : ";
	public static int _5600; public static final Level _5600_LEVEL = Level.SEVERE; public static final String _5600_MSG = "Exception occurred : ";
	public static int _5610; public static final Level _5610_LEVEL = Level.SEVERE; public static final String _5610_MSG = "Exception occurred : ";
	public static int _5611; public static final Level _5611_LEVEL = Level.SEVERE; public static final String _5611_MSG = "Exception occurred : ";
	public static int _5620; public static final Level _5620_LEVEL = Level.SEVERE; public static final String _5620_MSG = "Exception occurred : ";
	/**
	 * 5170 and 5171 mirror each other for handleRequest and handleResponse. Both are SEVERE and
	 * leave the cause outside the pattern.
	 */
	public static int _5170; public static final Level _5170_LEVEL = Level.SEVERE; public static final String _5170_MSG = "Exception occurred in handleRequest() of JAX-RPC Handler : ";
	public static int _5171; public static final Level _5171_LEVEL = Level.SEVERE; public static final String _5171_MSG = "Exception occurred in handleResponse() of JAX-RPC Handler : ";
	public static int _5172; public static final Level _5172_LEVEL = Level.FINER; public static final String _5172_MSG = "HandlerChianImpl#newHandler() : before calling Handler.init() : Handler = {0}";
	public static int _5630; public static final Level _5630_LEVEL = Level.SEVERE; public static final String _5630_MSG = "Exception occurred : ";
	/**
	 * FINEST (intValue 300) is the lowest level used in this class, so 5180 and 5181 appear only
	 * when the logger is set to FINEST or ALL.
	 */
	public static int _5180; public static final Level _5180_LEVEL = Level.FINEST; public static final String _5180_MSG = "loading wsdl file {0}";
	public static int _5181; public static final Level _5181_LEVEL = Level.FINEST; public static final String _5181_MSG = "The url from original wsdl is malformed. The http(s) request url is used instead.";
	public static int _5640; public static final Level _5640_LEVEL = Level.SEVERE; public static final String _5640_MSG = "Exception occurred : ";
	/**
	 * 5190 to 5194 are FINER. 5191 and 5193 mark the start and end of addTextNode, 5192 takes the
	 * text value as {0}, and 5194 takes {0} inside the parentheses and {1} after the equals sign.
	 */
	public static int _5190; public static final Level _5190_LEVEL = Level.FINER; public static final String _5190_MSG = "Exception Occurred when SAX attribute changes DOM attribute : {0} ";
	public static int _5191; public static final Level _5191_LEVEL = Level.FINER; public static final String _5191_MSG = "MessageElement#addTextNode() : start";
	public static int _5192; public static final Level _5192_LEVEL = Level.FINER; public static final String _5192_MSG = "text value = '{0}' ";
	public static int _5193; public static final Level _5193_LEVEL = Level.FINER; public static final String _5193_MSG = "MessageElement#addTextNode() : end";
	public static int _5194; public static final Level _5194_LEVEL = Level.FINER; public static final String _5194_MSG = "child({0}) = {1} ";
	/**
	 * 5195 to 5198 use three keys between them; xmlPresent serves both 5197 and 5198.
	 */
	public static int _5195; public static final Level _5195_LEVEL = Level.SEVERE; public static final String _5195_MSG = provider.getMessage("valuePresent");
	public static int _5196; public static final Level _5196_LEVEL = Level.SEVERE; public static final String _5196_MSG = provider.getMessage("childPresent");
	public static int _5197; public static final Level _5197_LEVEL = Level.SEVERE; public static final String _5197_MSG = provider.getMessage("xmlPresent");
	public static int _5198; public static final Level _5198_LEVEL = Level.SEVERE; public static final String _5198_MSG = provider.getMessage("xmlPresent");
	public static int _5199; public static final Level _5199_LEVEL = Level.SEVERE; public static final String _5199_MSG = "Exception occurred : ";
	public static int _5200; public static final Level _5200_LEVEL = Level.SEVERE; public static final String _5200_MSG = "IOException occurred while making RPC parameters to message element : ";
	public static int _5201; public static final Level _5201_LEVEL = Level.SEVERE; public static final String _5201_MSG = "SAXException occurred while deserializing RPC element : ";
	public static int _5650; public static final Level _5650_LEVEL = Level.SEVERE; public static final String _5650_MSG = "Exception occurred : ";
	public static int _5660; public static final Level _5660_LEVEL = Level.SEVERE; public static final String _5660_MSG = "Exception occurred : ";
	public static int _5661; public static final Level _5661_LEVEL = Level.SEVERE; public static final String _5661_MSG = "Exception occurred : ";
	public static int _5670; public static final Level _5670_LEVEL = Level.SEVERE; public static final String _5670_MSG = "Exception occurred : ";
	public static int _5671; public static final Level _5671_LEVEL = Level.SEVERE; public static final String _5671_MSG = "Exception occurred : ";
	public static int _5680; public static final Level _5680_LEVEL = Level.SEVERE; public static final String _5680_MSG = "Exception occurred : ";
	public static int _5681; public static final Level _5681_LEVEL = Level.SEVERE; public static final String _5681_MSG = "Exception occurred : ";
	public static int _5690; public static final Level _5690_LEVEL = Level.SEVERE; public static final String _5690_MSG = "Exception occurred : ";
	/**
	 * The key toAxisFault00 backs three INFO entries: 5700, 5701 and 5710.
	 */
	public static int _5700; public static final Level _5700_LEVEL = Level.INFO; public static final String _5700_MSG = provider.getMessage("toAxisFault00");
	public static int _5701; public static final Level _5701_LEVEL = Level.INFO; public static final String _5701_MSG = provider.getMessage("toAxisFault00");
	public static int _5710; public static final Level _5710_LEVEL = Level.INFO; public static final String _5710_MSG = provider.getMessage("toAxisFault00");
	public static int _5720; public static final Level _5720_LEVEL = Level.SEVERE; public static final String _5720_MSG = provider.getMessage("noAppSession");
	public static int _5721; public static final Level _5721_LEVEL = Level.SEVERE; public static final String _5721_MSG = "Exception occurred : ";
	public static int _5722; public static final Level _5722_LEVEL = Level.SEVERE; public static final String _5722_MSG = "Exception occurred : ";
	public static int _5730; public static final Level _5730_LEVEL = Level.INFO; public static final String _5730_MSG = provider.getMessage("dispatchIAE00");
	/**
	 * 5210 and 5211 are FINER. 5211 places {0} inside its label and {1} as the value.
	 */
	public static int _5210; public static final Level _5210_LEVEL = Level.FINER; public static final String _5210_MSG = "Request BodyElement's size when SOAPMessage processing = '{0}' ";
	public static int _5211; public static final Level _5211_LEVEL = Level.FINER; public static final String _5211_MSG = "Arguments-argValues '{0}' when SOAPMessage processing = '{1}' ";
	/**
	 * This entry has the same wording as many SEVERE entries but is at INFO, as are 5221, 5222 and
	 * 5830. The level field, not the text, sets how it is filtered.
	 */
	public static int _5740; public static final Level _5740_LEVEL = Level.INFO; public static final String _5740_MSG = "Exception occurred : ";
	/**
	 * 5751 and 5752 share one text at FINE (500), one step above FINER, so a logger set to INFO
	 * suppresses both.
	 */
	public static int _5750; public static final Level _5750_LEVEL = Level.INFO; public static final String _5750_MSG = "Exception occurred while creating web service server instance : ";
	public static int _5751; public static final Level _5751_LEVEL = Level.FINE; public static final String _5751_MSG = "Exception occurred. A SOAP Fault message will be generated : ";
	public static int _5752; public static final Level _5752_LEVEL = Level.FINE; public static final String _5752_MSG = "Exception occurred. A SOAP Fault message will be generated : ";
	/**
	 * 5760 to 5763 draw on four different keys, and all are SEVERE.
	 */
	public static int _5760; public static final Level _5760_LEVEL = Level.SEVERE; public static final String _5760_MSG = provider.getMessage("engineConfigNoClass00");
	public static int _5761; public static final Level _5761_LEVEL = Level.SEVERE; public static final String _5761_MSG = provider.getMessage("engineConfigNoInstance00");
	public static int _5762; public static final Level _5762_LEVEL = Level.SEVERE; public static final String _5762_MSG = provider.getMessage("engineConfigIllegalAccess00");
	public static int _5763; public static final Level _5763_LEVEL = Level.SEVERE; public static final String _5763_MSG = provider.getMessage("engineConfigWrongClass01");
	public static int _5770; public static final Level _5770_LEVEL = Level.SEVERE; public static final String _5770_MSG = provider.getMessage("jndiNotFound00");
	public static int _5771; public static final Level _5771_LEVEL = Level.SEVERE; public static final String _5771_MSG = provider.getMessage("servletContextWrongClass00");
	public static int _5780; public static final Level _5780_LEVEL = Level.INFO; public static final String _5780_MSG = provider.getMessage("axisFault00");
	public static int _5781; public static final Level _5781_LEVEL = Level.INFO; public static final String _5781_MSG = provider.getMessage("axisFault00");
	/**
	 * 5790 to 5792 are INFO, so a logger set to INFO publishes them while suppressing the FINE and
	 * FINER entries elsewhere in the class.
	 */
	public static int _5790; public static final Level _5790_LEVEL = Level.INFO; public static final String _5790_MSG = provider.getMessage("adminServiceStart");
	public static int _5791; public static final Level _5791_LEVEL = Level.INFO; public static final String _5791_MSG = provider.getMessage("adminServiceStop");
	public static int _5792; public static final Level _5792_LEVEL = Level.INFO; public static final String _5792_MSG = provider.getMessage("adminServiceDeny");
	/**
	 * The provider text is joined to a literal suffix during initialization. The stored pattern is
	 * that text followed by " Exception occurred : " and a quoted {0}. Because the value is
	 * computed rather than constant, the suffix appears in every read of the field.
	 */
	public static int _5800; public static final Level _5800_LEVEL = Level.SEVERE; public static final String _5800_MSG = provider.getMessage("autoRegServletApplyAndSaveSettings00") + " Exception occurred : '{0}' ";
	public static int _5801; public static final Level _5801_LEVEL = Level.SEVERE; public static final String _5801_MSG = provider.getMessage("autoRegServletLoadFailed01");
	public static int _5220; public static final Level _5220_LEVEL = Level.FINER; public static final String _5220_MSG = "Exception occurred while producing response message : '{0}' ";
	public static int _5221; public static final Level _5221_LEVEL = Level.INFO; public static final String _5221_MSG = "Exception occurred : ";
	public static int _5222; public static final Level _5222_LEVEL = Level.INFO; public static final String _5222_MSG = "Exception occurred : ";
	public static int _5810; public static final Level _5810_LEVEL = Level.SEVERE; public static final String _5810_MSG = "Exception occurred : ";
	public static int _5811; public static final Level _5811_LEVEL = Level.SEVERE; public static final String _5811_MSG = "Exception occurred : ";
	/**
	 * Takes three arguments: {0} before "on port", {1} as the port and {2} in parentheses. For the
	 * strings "srv", "8080" and "http", it reads "starting up srv on port 8080 (http)".
	 */
	public static int _5820; public static final Level _5820_LEVEL = Level.INFO; public static final String _5820_MSG = "starting up {0} on port {1} ({2})";
	public static int _5821; public static final Level _5821_LEVEL = Level.INFO; public static final String _5821_MSG = "{0} quitting";
	public static int _5822; public static final Level _5822_LEVEL = Level.SEVERE; public static final String _5822_MSG = "Exception occurred : ";
	/**
	 * The two-argument getMessage call receives a fixed argument, so the value is resolved once
	 * here and no caller can change it. The empty strings around the literal add nothing:
	 * ""+"SimpleAxisServer"+"" is the same constant as "SimpleAxisServer".
	 */
	public static int _5823; public static final Level _5823_LEVEL = Level.INFO; public static final String _5823_MSG = provider.getMessage("quit00", ""+"SimpleAxisServer"+"");
	public static int _5824; public static final Level _5824_LEVEL = Level.SEVERE; public static final String _5824_MSG = "Exception occurred : ";
	public static int _5830; public static final Level _5830_LEVEL = Level.INFO; public static final String _5830_MSG = "Exception occurred : ";
	/**
	 * 5840 to 5843 mix provider texts with one literal. All are SEVERE except 5840, which is INFO.
	 */
	public static int _5840; public static final Level _5840_LEVEL = Level.INFO; public static final String _5840_MSG = provider.getMessage("quitRequest00");
	public static int _5841; public static final Level _5841_LEVEL = Level.SEVERE; public static final String _5841_MSG = provider.getMessage("noAdminAccess01");
	public static int _5842; public static final Level _5842_LEVEL = Level.SEVERE; public static final String _5842_MSG = "Exception occurred : ";
	public static int _5843; public static final Level _5843_LEVEL = Level.SEVERE; public static final String _5843_MSG = provider.getMessage("errorProcess00");
	public static int _5850; public static final Level _5850_LEVEL = Level.SEVERE; public static final String _5850_MSG = provider.getMessage("badPropertyDesc00");
	/**
	 * 5860 is INFO and 5861 is FINE, so a logger set to INFO shows only the first of the two.
	 */
	public static int _5860; public static final Level _5860_LEVEL = Level.INFO; public static final String _5860_MSG = provider.getMessage("needImageIO");
	public static int _5861; public static final Level _5861_LEVEL = Level.FINE; public static final String _5861_MSG = provider.getMessage("attachDisabled");
	public static int _5870; public static final Level _5870_LEVEL = Level.SEVERE; public static final String _5870_MSG = provider.getMessage("cantDoURL00");
	public static int _5871; public static final Level _5871_LEVEL = Level.SEVERE; public static final String _5871_MSG = provider.getMessage("javaNetUnknownHostException00");
	public static int _5880; public static final Level _5880_LEVEL = Level.SEVERE; public static final String _5880_MSG = "Exception occurred : ";
	public static int _5881; public static final Level _5881_LEVEL = Level.SEVERE; public static final String _5881_MSG = "Exception occurred : ";
	/**
	 * 5882 to 5884 use two keys; SAXException00 is shared by 5883 and 5884.
	 */
	public static int _5882; public static final Level _5882_LEVEL = Level.SEVERE; public static final String _5882_MSG = provider.getMessage("parserConfigurationException00");
	public static int _5883; public static final Level _5883_LEVEL = Level.SEVERE; public static final String _5883_MSG = provider.getMessage("SAXException00");
	public static int _5884; public static final Level _5884_LEVEL = Level.SEVERE; public static final String _5884_MSG = provider.getMessage("SAXException00");
	public static int _5890; public static final Level _5890_LEVEL = Level.INFO; public static final String _5890_MSG = provider.getMessage("error00");

	/**
	 * 5230 to 5232 report exceptions but are at FINER, so a logger set to INFO or above never
	 * publishes them.
	 */
	public static int _5230; public static final Level _5230_LEVEL = Level.FINER; public static final String _5230_MSG = "Exception occurred while setting implementation class : '{0}' ";
	public static int _5231; public static final Level _5231_LEVEL = Level.FINER; public static final String _5231_MSG = "Exception occurred : ";
	public static int _5232; public static final Level _5232_LEVEL = Level.FINER; public static final String _5232_MSG = "Exception occurred : ";
	public static int _5900; public static final Level _5900_LEVEL = Level.SEVERE; public static final String _5900_MSG = "Exception occurred : ";
	/**
	 * 5901, 5902 and 5904 take their texts from three separate keys, with the literal entries 5900
	 * and 5903 declared between them.
	 */
	public static int _5901; public static final Level _5901_LEVEL = Level.SEVERE; public static final String _5901_MSG = provider.getMessage("beanCompatType00");
	public static int _5902; public static final Level _5902_LEVEL = Level.SEVERE; public static final String _5902_MSG = provider.getMessage("beanCompatPkg00");
	public static int _5903; public static final Level _5903_LEVEL = Level.SEVERE; public static final String _5903_MSG = "Exception occurred : ";
	public static int _5904; public static final Level _5904_LEVEL = Level.SEVERE; public static final String _5904_MSG = provider.getMessage("beanCompatExtends00");
	public static int _5910; public static final Level _5910_LEVEL = Level.SEVERE; public static final String _5910_MSG = provider.getMessage("missingPartsForMessage00");
	/**
	 * 5920 and 5921 share a key and a level, so only the code separates them.
	 */
	public static int _5920; public static final Level _5920_LEVEL = Level.SEVERE; public static final String _5920_MSG = provider.getMessage("badNamespaceForOperation00");	
	public static int _5921; public static final Level _5921_LEVEL = Level.SEVERE; public static final String _5921_MSG = provider.getMessage("badNamespaceForOperation00");
	/**
	 * 5240 is INFO and 5241 is SEVERE, and each takes the WSDL location as {0}.
	 */
	public static int _5240; public static final Level _5240_LEVEL = Level.INFO; public static final String _5240_MSG = "Analyzing WSDL : {0}";
	public static int _5241; public static final Level _5241_LEVEL = Level.SEVERE; public static final String _5241_MSG = "Cannot connect to WSDL uri : {0}";
	/**
	 * From here to 5310, most texts are just {0} at FINER or FINE, so the caller supplies the
	 * whole line and nothing in this class shapes it.
	 */
	public static int _5251; public static final Level _5251_LEVEL = Level.FINER; public static final String _5251_MSG = "{0}";
	/**
	 * Takes the url as {0} and the filename as {1}.
	 */
	public static int _5252; public static final Level _5252_LEVEL = Level.FINER; public static final String _5252_MSG = "Populating import - url = {0}, filename = {1}";
	public static int _5253; public static final Level _5253_LEVEL = Level.FINER; public static final String _5253_MSG = "The importing url {0} is already imported. skip it.";
	public static int _5254; public static final Level _5254_LEVEL = Level.FINER; public static final String _5254_MSG = "The service(s) defined in {0} is document-literal wrapped style";
	/**
	 * 5255 is at FINE, one level above its FINER neighbours. It therefore shows with the logger at
	 * FINE, while 5251 to 5254 need FINER.
	 */
	public static int _5255; public static final Level _5255_LEVEL = Level.FINE; public static final String _5255_MSG = "The wrapped-style detection is disabled.";
	public static int _5259; public static final Level _5259_LEVEL = Level.FINER; public static final String _5259_MSG = "{0}";
	public static int _5270; public static final Level _5270_LEVEL = Level.FINER; public static final String _5270_MSG = "Exception occurred : '{0}' ";
	public static int _5271; public static final Level _5271_LEVEL = Level.FINER; public static final String _5271_MSG = "Exception occurred when setting the writeFactory class : '{0}' ";
	public static int _5272; public static final Level _5272_LEVEL = Level.FINER; public static final String _5272_MSG = "{0}";
	public static int _5273; public static final Level _5273_LEVEL = Level.FINER; public static final String _5273_MSG = "{0}";
	public static int _5274; public static final Level _5274_LEVEL = Level.FINER; public static final String _5274_MSG = "tojava.Emitter#postGenerateTypes()";
	/**
	 * Two placeholders, each quoted in the text: genClass as {0} and arrayType as {1}.
	 */
	public static int _5275; public static final Level _5275_LEVEL = Level.FINER; public static final String _5275_MSG = "genClass = '{0}' , arrayType = '{1}' ";
	public static int _5280; public static final Level _5280_LEVEL = Level.FINER; public static final String _5280_MSG = "{0}";
	public static int _5281; public static final Level _5281_LEVEL = Level.FINER; public static final String _5281_MSG = "{0}";
	public static int _5290; public static final Level _5290_LEVEL = Level.FINER; public static final String _5290_MSG = "{0}";
	/**
	 * Shows a mapping between type QNames, with {0} before the arrow and {1} after it.
	 */
	public static int _5300; public static final Level _5300_LEVEL = Level.FINER; public static final String _5300_MSG = "JavaGeneratorFactory#javifyTypeEntryName() : hooked [ANONYMOUS] typeQName = '{0}' -> '{1}' ";
	public static int _5301; public static final Level _5301_LEVEL = Level.FINER; public static final String _5301_MSG = "{0}";
	public static int _5302; public static final Level _5302_LEVEL = Level.FINER; public static final String _5302_MSG = "{0}";
	public static int _5303; public static final Level _5303_LEVEL = Level.FINER; public static final String _5303_MSG = "{0}";
	/**
	 * 5310 is the only FINE entry among the {0}-only texts at the end of the list.
	 */
	public static int _5310; public static final Level _5310_LEVEL = Level.FINE; public static final String _5310_MSG = "{0}";
	/**
	 * The final SEVERE entry, with no placeholder. A field added above the static block is built
	 * before ErrorMsgManager.init runs. A field declared below that block would be initialized
	 * only after init had finished.
	 */
	public static int _5940; public static final Level _5940_LEVEL = Level.SEVERE; public static final String _5940_MSG = "Operation synchronization failed. Try isolated class loading mode.";

	// assigns the message codes declared above
	static {
		// Runs as the last step of class initialization, after every field above has its value,
		// because Java runs static initializers in textual order. If init throws, initialization
		// fails with ExceptionInInitializerError, and later uses of the class raise
		// NoClassDefFoundError. Evaluating the class literal does not start this class's
		// initialization again.
		ErrorMsgManager.init(JeusMessage_Webservices0.class);
	}
};
