/*
 * Holds a catalog of web-container diagnostics for JSP pages, tag files and tag libraries, each
 * keyed by a numeric suffix and made of three public static fields: an int code, a
 * java.util.logging Level, and a message text that may hold zero-based {n} placeholders. The
 * levels and texts are set during class initialization, while every int code field has no
 * initializer and so reads 0 until other code assigns it. The static block at the end passes this
 * class object to ErrorMsgManager.init. Because Java runs static initializers in textual order,
 * every Level and String field above is already set when that call runs. Nothing in this class
 * formats or logs a message itself.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * Declares no constructor and no instance members, so everything it carries lives in static
 * fields. Being final, it cannot be subclassed to add or shadow codes.
 */
public final class JeusMessage_WebContainer5 extends JeusMessage {

	/**
	 * A compile-time constant String, so the compiler copies its value into any class that reads
	 * it; changing it needs those readers recompiled too.
	 */
	public static final String moduleName = "WEB";
	/**
	 * Like every int code here, this is neither final nor initialized, so it holds 0 until
	 * something assigns it, and any class can overwrite it. Each code is grouped with a matching
	 * _LEVEL and _MSG field that share its suffix.
	 */
	public static int _5200;
	/**
	 * Level fields are object references, not compile-time constants, so readers fetch them at run
	 * time, and reading one forces this class to initialize.
	 */
	public static final java.util.logging.Level _5200_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Message texts are compile-time constants, so callers get them inlined. Editing a text
	 * therefore has no effect on already compiled classes that read it until they are rebuilt.
	 */
	public static final String _5200_MSG = "possible type values for jsp:plugin is either applet or bean";
	public static int _5201;
	public static final java.util.logging.Level _5201_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Codes 5201 to 5211 form one family with one message per jsp:plugin attribute, differing only
	 * in the attribute named. None has a placeholder, so the attribute is fixed by the choice of
	 * code.
	 */
	public static final String _5201_MSG = "code iepluginurl of the jsp:plugin standard action does not accept any expressions";
	public static int _5202;
	public static final java.util.logging.Level _5202_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5202_MSG = "code attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5203;
	public static final java.util.logging.Level _5203_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5203_MSG = "codebase attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5204;
	public static final java.util.logging.Level _5204_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5204_MSG = "archive attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5205;
	public static final java.util.logging.Level _5205_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5205_MSG = "type attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5206;
	public static final java.util.logging.Level _5206_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5206_MSG = "jreversion attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5207;
	public static final java.util.logging.Level _5207_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5207_MSG = "nspluginurl attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5208;
	public static final java.util.logging.Level _5208_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5208_MSG = "name attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5209;
	public static final java.util.logging.Level _5209_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5209_MSG = "hspace attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5210;
	public static final java.util.logging.Level _5210_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5210_MSG = "vspace attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5211;
	public static final java.util.logging.Level _5211_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5211_MSG = "align attribute of the jsp:plugin standard action does not accept any expressions";
	public static int _5212;
	public static final java.util.logging.Level _5212_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Codes 5212, 5213 and 5222 to 5226 share the same "is invalidated" wording for different
	 * directives and elements, and take no arguments.
	 */
	public static final String _5212_MSG = "scriptlet is invalidated";
	public static int _5213;
	public static final java.util.logging.Level _5213_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5213_MSG = "attribute directive is invalidated";
	public static int _5214;
	public static final java.util.logging.Level _5214_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * The first text with a placeholder. If a caller substitutes "x.tld" for {0}, the result reads
	 * "fail to find x.tld"; 5215 follows the same one-argument pattern.
	 */
	public static final String _5214_MSG = "fail to find {0}";
	public static int _5215;
	public static final java.util.logging.Level _5215_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5215_MSG = "fail to open {0}";
	public static int _5216;
	public static final java.util.logging.Level _5216_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * {0} stands for the attribute that clashes with name-given.
	 */
	public static final String _5216_MSG = "name-given is duplicate with attribute : {0}";
	public static int _5217;
	public static final java.util.logging.Level _5217_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5217_MSG = "name attribute required in 'attribute' directive";
	public static int _5218;
	public static final java.util.logging.Level _5218_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5218_MSG = "duplicate name in 'attribute' directive : name = {0}";
	public static int _5219;
	public static final java.util.logging.Level _5219_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5219_MSG = "invalid body-content value : {0}";
	public static int _5220;
	public static final java.util.logging.Level _5220_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * The text states an exclusive choice: exactly one of name-given and name-from-attribute must
	 * be present, so both present and both absent fall under this one code.
	 */
	public static final String _5220_MSG = "specifying neither or both of 'name-given' and 'name-from-attribute' is illegal";
	public static int _5221;
	public static final java.util.logging.Level _5221_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Only the missing-name-from-attribute case is covered here; the conflict between the two name
	 * sources belongs to 5220.
	 */
	public static final String _5221_MSG = "'alias' require 'name-from-attribute'";
	public static int _5222;
	public static final java.util.logging.Level _5222_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5222_MSG = "page directive is invalidated";
	public static int _5223;
	public static final java.util.logging.Level _5223_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5223_MSG = "variable directive is invalidated";
	public static int _5224;
	public static final java.util.logging.Level _5224_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5224_MSG = "taglib directive is invalidated";
	public static int _5225;
	public static final java.util.logging.Level _5225_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5225_MSG = "Illegal element found in <jsp:text> element";
	public static int _5226;
	public static final java.util.logging.Level _5226_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5226_MSG = "tag directive is invalidated";
	public static int _5227;
	/**
	 * FINEST is the lowest standard java.util.logging level, so this text, which dumps a page's
	 * XML view, is the most verbose entry here. It takes two arguments in order: {0} for the page
	 * and {1} for the view, with brackets marking where the view starts and ends.
	 */
	public static final java.util.logging.Level _5227_LEVEL = java.util.logging.Level.FINEST;
	public static final String _5227_MSG = "JSP XML VIEW of {0} = [{1}]";
	/**
	 * The suffixes jump from 5227 to 5300, and later ones skip values such as 5371, 5374 and 5390.
	 * So a code cannot be found by counting up from a neighbour.
	 */
	public static int _5300;
	public static final java.util.logging.Level _5300_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5300_MSG = "value of fragment attribute must be specified";
	public static int _5301;
	/**
	 * One of the two FINE entries, along with 5320. {0} and {1} are joined by a single space, so
	 * the text reads as a command followed by its arguments.
	 */
	public static final java.util.logging.Level _5301_LEVEL = java.util.logging.Level.FINE;
	public static final String _5301_MSG = "java compile command : {0} {1}";
	public static int _5302;
	public static final java.util.logging.Level _5302_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5302_MSG = "<jsp:attribute> expected";
	public static int _5303;
	public static final java.util.logging.Level _5303_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * No placeholder, so the text does not say which tag is left open.
	 */
	public static final String _5303_MSG = "tag unterminated";
	public static int _5304;
	public static final java.util.logging.Level _5304_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5304 to 5306 and 5389 all concern jsp:root. 5305 and 5306 echo the offending value or
	 * attribute through {0}.
	 */
	public static final String _5304_MSG = "'version' attribute is required in <jsp:root>";
	public static int _5305;
	public static final java.util.logging.Level _5305_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5305_MSG = "invalid taglib value in <jsp:root> : {0}";
	public static int _5306;
	public static final java.util.logging.Level _5306_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5306_MSG = "invalid attribute in <jsp:root> : {0}";
	public static int _5307;
	public static final java.util.logging.Level _5307_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5307_MSG = "<jsp:param> or <jsp:body> expected";
	public static int _5320;
	public static final java.util.logging.Level _5320_LEVEL = java.util.logging.Level.FINE;
	/**
	 * Takes four arguments in fixed order: {0} the JSP, then the page, Java and compile encodings
	 * as {1}, {2} and {3}. Passing them in another order mislabels the encodings in the text.
	 */
	public static final String _5320_MSG = "compiling jsp = {0} with encoding : pageEncoding = {1}, javaEncoding = {2}, compileEncoding = {3}";
	public static int _5330;
	public static final java.util.logging.Level _5330_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5330 and 5356 both concern the page's output side: a failed buffer flush and a closed
	 * writer.
	 */
	public static final String _5330_MSG = "PageContext : fail to flush output buffer";
	public static int _5340;
	/**
	 * The only INFO entry in the class; every other text is WARNING except the FINE and FINEST
	 * ones noted above.
	 */
	public static final java.util.logging.Level _5340_LEVEL = java.util.logging.Level.INFO;
	public static final String _5340_MSG = "fail to init TagFileInfo for {0}";
	public static int _5341;
	public static final java.util.logging.Level _5341_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5341_MSG = "fail to open Tag mapping file {0}";
	public static int _5342;
	public static final java.util.logging.Level _5342_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5342_MSG = "fail to init TLD {0}";
	public static int _5350;
	public static final java.util.logging.Level _5350_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5350_MSG = "fail to compile {0}";
	public static int _5351;
	public static final java.util.logging.Level _5351_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * {0} is the configured page encoding and {1} the one found in the JSP file; swapping the
	 * arguments reverses the meaning of the text.
	 */
	public static final String _5351_MSG = "PageEncoding({0}) is different from that of jsp file({1})";
	public static int _5352;
	public static final java.util.logging.Level _5352_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Two arguments again: {0} the page directive's encoding and {1} the page-encoding setting,
	 * both compared against the XML declaration.
	 */
	public static final String _5352_MSG = "Different page encoding found in xml declaration from that in page directive {0} or in page-encoding {1}";
	public static int _5353;
	public static final java.util.logging.Level _5353_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5353_MSG = "Bean class({0}) has no BeanInfo";
	public static int _5354;
	public static final java.util.logging.Level _5354_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5354 and 5355 share a prefix with {0} the method and {1} the class. 5355 adds {2} for the
	 * type, while 5354 covers the case where the property type is null.
	 */
	public static final String _5354_MSG = "fail to get method '{0}' from '{1}'. PropertyType is null";
	public static int _5355;
	public static final java.util.logging.Level _5355_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5355_MSG = "fail to get method '{0}' from '{1}'. type is {2}";
	public static int _5356;
	public static final java.util.logging.Level _5356_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5356_MSG = "JspWriter is closed";
	public static int _5357;
	public static final java.util.logging.Level _5357_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * {0} is the unrecognised scope value and {1} the TLD file it came from.
	 */
	public static final String _5357_MSG = "unknown variable scope '{0}'. tld file = {1}";
	public static int _5358;
	public static final java.util.logging.Level _5358_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5358_MSG = "fail to init tag work dir : {0}";
	public static int _5359;
	public static final java.util.logging.Level _5359_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * The text requires a tagdir value that begins with /WEB-INF/tags. {0} is the value that
	 * failed this rule.
	 */
	public static final String _5359_MSG = "tagdir '{0}' should start with /WEB-INF/tags";
	public static int _5360;
	public static final java.util.logging.Level _5360_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5360_MSG = "<page directive> different value of language attribute not allowed";
	public static int _5361;
	public static final java.util.logging.Level _5361_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5361_MSG = "method not found in tld";
	public static int _5362;
	public static final java.util.logging.Level _5362_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5362_MSG = "tag prefix 'jsp' not allowed";
	public static int _5363;
	public static final java.util.logging.Level _5363_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5363_MSG = "no TagLibraryInfo for '{0}' found";
	public static int _5364;
	public static final java.util.logging.Level _5364_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Lists all six scripting forms in one text, so this one code covers declarations, expressions
	 * and scriptlets in both syntaxes.
	 */
	public static final String _5364_MSG = "Scripting elements ( <%!, <jsp:declaration, <%=, <jsp:expression, <%, <jsp:scriptlet ) are disallowed here";
	public static int _5365;
	public static final java.util.logging.Level _5365_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5365_MSG = "already used attribute : {0}";
	public static int _5366;
	public static final java.util.logging.Level _5366_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5366_MSG = "<{0}> has no name attribute";
	public static int _5367;
	public static final java.util.logging.Level _5367_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5365 to 5369 concern tag attributes checked against a TLD or tag file. 5366 inserts the
	 * element name inside angle brackets through {0}.
	 */
	public static final String _5367_MSG = "attribute '{0}' invalid for tag attribute according to TLD";
	public static int _5368;
	public static final java.util.logging.Level _5368_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5368_MSG = "No shortTagName in attribute '{0}'";
	public static int _5369;
	public static final java.util.logging.Level _5369_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5369_MSG = "According to TLD or attribute directive in tag file, attribute static does not accept any expressions";
	public static int _5370;
	public static final java.util.logging.Level _5370_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Covers an attribute whose value has length zero, which is separate from the attribute being
	 * absent.
	 */
	public static final String _5370_MSG = "attribute value length is zero";
	public static int _5372;
	public static final java.util.logging.Level _5372_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5372 and 5377 carry nearly the same text about var and varReader, so searching logs by
	 * wording can match either code; 5376 covers the case where neither is given.
	 */
	public static final String _5372_MSG = "specifying both of var and varReader is illegal";
	public static int _5373;
	public static final java.util.logging.Level _5373_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5373_MSG = "<jsp:element> should have name attribute";
	public static int _5375;
	public static final java.util.logging.Level _5375_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * The name attribute of jsp:param must be a literal, matching the rule the jsp:plugin family
	 * applies to its attributes.
	 */
	public static final String _5375_MSG = "The name attribute of the jsp:param standard action does not accept any expressions";
	public static int _5376;
	public static final java.util.logging.Level _5376_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5376_MSG = "'var' or 'varReader' should be specified";
	public static int _5377;
	public static final java.util.logging.Level _5377_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5377_MSG = "specifying both of 'var' and 'varReader' is illegal";
	public static int _5378;
	public static final java.util.logging.Level _5378_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5378 to 5381 state nesting rules. A jsp:attribute must sit inside an action, and jsp:body
	 * may appear neither inside jsp:attribute nor inside another jsp:body.
	 */
	public static final String _5378_MSG = "<jsp:attribute>  must be the subelement of a standard or custom action";
	public static int _5379;
	public static final java.util.logging.Level _5379_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5379_MSG = "<jsp:attribute> has no name attribute";
	public static int _5380;
	public static final java.util.logging.Level _5380_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5380_MSG = "jsp:body cannot be a child of jsp:attribute";
	public static int _5381;
	public static final java.util.logging.Level _5381_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5381_MSG = "jsp:body cannot be a child of jsp:body";
	public static int _5382;
	public static final java.util.logging.Level _5382_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5382 to 5387, together with 5360, report a page directive attribute given a second,
	 * different value. Each code is tied to one attribute name.
	 */
	public static final String _5382_MSG = "different 'session' value not allowed";
	public static int _5383;
	public static final java.util.logging.Level _5383_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5383_MSG = "different 'buffer' value not allowed";
	public static int _5384;
	public static final java.util.logging.Level _5384_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5384_MSG = "different 'autoFlush' value not allowed";
	public static int _5385;
	public static final java.util.logging.Level _5385_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5385_MSG = "different 'isThreadSafe' value not allowed";
	public static int _5386;
	public static final java.util.logging.Level _5386_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5386_MSG = "different 'info' value not allowed";
	public static int _5387;
	public static final java.util.logging.Level _5387_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5387_MSG = "different 'isErrorPage' value not allowed";
	public static int _5388;
	public static final java.util.logging.Level _5388_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Refers to the is-xml element in web.xml, so it applies when configuration marks the page as
	 * not XML.
	 */
	public static final String _5388_MSG = "current page is specified as not xml type. See is-xml element in web.xml";
	public static int _5389;
	public static final java.util.logging.Level _5389_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * Only the versions 1.2 and 2.0 are named as accepted for jsp:root.
	 */
	public static final String _5389_MSG = "version of jsp:root should be either 1.2 or 2.0";
	public static int _5391;
	public static final java.util.logging.Level _5391_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * {0} names the resource whose stream came back null; 5392 reports an unsupported encoding
	 * name through {0}.
	 */
	public static final String _5391_MSG = "null InputStream for {0}";
	public static int _5392;
	public static final java.util.logging.Level _5392_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5392_MSG = "unsupported encoding : {0}";
	public static int _5394;
	public static final java.util.logging.Level _5394_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5394_MSG = "fail to set parsing features";
	public static int _5397;
	public static final java.util.logging.Level _5397_LEVEL = java.util.logging.Level.WARNING;
	/**
	 * 5397 and 5398 split the checks on jsp:param into a missing name and a missing value.
	 */
	public static final String _5397_MSG = "<jsp:param> has no 'name' attribute";
	public static int _5398;
	public static final java.util.logging.Level _5398_LEVEL = java.util.logging.Level.WARNING;
	public static final String _5398_MSG = "<jsp:param> has no 'value' attribute";

	static {
		// Runs once per class loader when the class initializes, for example on the first read of
		// an int code or a Level field. Reading only moduleName or a _MSG constant from another
		// class does not trigger it, since those values are inlined.
		ErrorMsgManager.init(JeusMessage_WebContainer5.class);
	}
}
