/*
 * Holds a catalog of numbered messages for JSP parsing, tag library descriptor handling, page
 * context use, JSP compilation and resource download. Each message is a trio of static fields
 * sharing one numeric suffix: a non-final int slot, a java.util.logging.Level and a text template
 * with positional placeholders such as {0}. The class has no behaviour of its own beyond its
 * static initializer, which hands the class object to ErrorMsgManager.init when the class is first
 * initialized. Callers read the fields directly, so the texts are compiled into them while the
 * levels and int slots are read at run time.
 */
package jeus.util.message;

/**
 * Declared final and given only static members, so the public no-argument constructor creates an
 * instance that carries no per-object state. Every message stays reachable through the class
 * itself.
 */
public final class JeusMessage_WebContainer5_4 extends JeusMessage {
    public JeusMessage_WebContainer5_4() {
    }
    /**
     * A String constant initialized from a literal is a compile-time constant, so javac copies
     * "WEB" into each class that reads it. Changing it needs those callers recompiled, and reading
     * it does not trigger this class's static initializer.
     */
    static public final String moduleName="WEB";
    /**
     * The int slots are neither final nor assigned anywhere in this class, so each holds 0 until
     * some other code stores a value into it. Reading or writing one of them is an active use of
     * the class and so runs the static block first.
     */
    public static int _5400;
    /**
     * Level fields are not compile-time constants, because Level is an object and not a String or
     * primitive. They are assigned in textual order during class initialization, before the static
     * block at the bottom runs. For scale, Level.WARNING has intValue 900.
     */
    public static final java.util.logging.Level _5400_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Like every _MSG field here, this literal is inlined into referencing classes at compile
     * time, so editing the wording has no effect on callers compiled against the old text until
     * they are rebuilt.
     */
    public static final String _5400_MSG="EL expressions are not allowed with the name attribute";
    public static int _5401;
    public static final java.util.logging.Level _5401_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5401_MSG="RT expressions are not allowed with the name attribute";
    /**
     * The {0} slot takes one argument by position. With "/index.jsp" supplied, the text reads
     * "fail to execute jsp : /index.jsp".
     */
    public static int _5456;
    public static final java.util.logging.Level _5456_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5456_MSG="fail to execute jsp : {0}";
    /**
     * A message with no placeholder is complete as written and needs no arguments; the angle
     * brackets are ordinary characters in a Java string.
     */
    public static int _5487;
    public static final java.util.logging.Level _5487_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5487_MSG="</jsp:directive.page> tag not found";
    public static int _5492;
    public static final java.util.logging.Level _5492_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5492_MSG="Property Editor not registered with the PropertyEditorManager";
    /**
     * This run of codes, 5493 through 5498, covers reading tag library descriptors, both local and
     * remote, plus creating files. All of them except 5497 log at WARNING.
     */
    public static int _5493;
    public static final java.util.logging.Level _5493_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5493_MSG="fail to get remote tld information : {0}";
    public static int _5494;
    public static final java.util.logging.Level _5494_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5494_MSG="cannot find remote tld file {0}";
    public static int _5495;
    public static final java.util.logging.Level _5495_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5495_MSG="tld uri is malformed : {0}";
    public static int _5496;
    public static final java.util.logging.Level _5496_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5496_MSG="fail to create file : {0}";
    public static int _5497;
    /**
     * INFO has intValue 800, below WARNING's 900, so a java.util.logging logger whose threshold is
     * WARNING discards a record logged at this level, even though its neighbours pass.
     */
    public static final java.util.logging.Level _5497_LEVEL = java.util.logging.Level.INFO;
    public static final String _5497_MSG="fail to read TLD info from {0}";
    public static int _5498;
    public static final java.util.logging.Level _5498_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5498_MSG="fail to get tld infomation : {0}";
    public static int _5499;
    /**
     * CONFIG has intValue 700, so this compiler notice appears only when the threshold is CONFIG
     * or lower. With {0} filled by a compiler name, the text becomes "default java compiler is "
     * followed by that name.
     */
    public static final java.util.logging.Level _5499_LEVEL = java.util.logging.Level.CONFIG;
    public static final String _5499_MSG="default java compiler is {0}";
    public static int _5500;
    public static final java.util.logging.Level _5500_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5500_MSG="can't set indexed property";
    /**
     * Two positional slots: {0} is the item being looked up and {1} the place searched. With
     * "name" and "MyBean" the text reads "can't find bean method for name in MyBean".
     */
    public static int _5501;
    public static final java.util.logging.Level _5501_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5501_MSG="can't find bean method for {0} in {1}";
    public static int _5502;
    public static final java.util.logging.Level _5502_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5502_MSG="fail to invoke method : {0}";
    public static int _5503;
    public static final java.util.logging.Level _5503_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5503_MSG="fail to invoke setProperty for {0} in {1}";
    /**
     * The conversion text names the value first and the target type second. For example, "abc" and
     * int give "fail to convert abc to type int".
     */
    public static int _5504;
    public static final java.util.logging.Level _5504_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5504_MSG="fail to convert {0} to type {1}";
    public static int _5509;
    public static final java.util.logging.Level _5509_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The text contains a literal "<=" comparison and no placeholder, so the offending size itself
     * is not carried in the message.
     */
    public static final String _5509_MSG="buffer size <= 0";
    public static int _5513;
    public static final java.util.logging.Level _5513_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5513_MSG="stream closed";
    public static int _5514;
    public static final java.util.logging.Level _5514_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Codes 5514 through 5518 all begin their wording with "PageContext". 5517 alone carries a
     * slot, filled with the unrecognised scope value.
     */
    public static final String _5514_MSG="PageContext needs session but none is available";
    public static int _5515;
    public static final java.util.logging.Level _5515_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5515_MSG="PageContext : fail to initialize JspWriter";
    public static int _5516;
    public static final java.util.logging.Level _5516_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5516_MSG="PageContext : can't access SESSION_SCOPE without session";
    public static int _5517;
    public static final java.util.logging.Level _5517_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5517_MSG="PageContext : unknown scope : {0}";
    public static int _5518;
    public static final java.util.logging.Level _5518_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5518_MSG="PageContext : can't remove attribute from request scope";
    public static int _5519;
    public static final java.util.logging.Level _5519_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Codes 5519 through 5526 share the useBean subject. From 5522 onward the text opens with
     * "<useBean ({0})>", so the first argument is always the bean id and any detail goes into {1}.
     */
    public static final String _5519_MSG="useBean tag unterminated";
    public static int _5520;
    public static final java.util.logging.Level _5520_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5520_MSG="useBean begin tag and end tag must be in same file";
    public static int _5521;
    public static final java.util.logging.Level _5521_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5521_MSG="id attribute must be specified in useBean tag";
    public static int _5522;
    public static final java.util.logging.Level _5522_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5522_MSG="<useBean ({0})> either class or type attribute must be specified";
    public static int _5523;
    public static final java.util.logging.Level _5523_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5523_MSG="<useBean ({0})> bean name duplicated";
    public static int _5524;
    public static final java.util.logging.Level _5524_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5524_MSG="<useBean ({0})> can't have session scope because of early defined scope";
    public static int _5525;
    public static final java.util.logging.Level _5525_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5525_MSG="<useBean ({0})> can't have both of class and beanName attribute";
    public static int _5526;
    public static final java.util.logging.Level _5526_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Two arguments are needed here. For id "cart" and scope "global", the text reads "<useBean
     * (cart)> invalid scope attribute value : global".
     */
    public static final String _5526_MSG="<useBean ({0})> invalid scope attribute value : {1}";
    public static int _5527;
    public static final java.util.logging.Level _5527_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Both the buffer and autoFlush settings are spelled out in the text itself, so this message
     * takes no arguments.
     */
    public static final String _5527_MSG="<page directive> invalid page directive usage : buffer=0(none), autoFlush=false";
    public static int _5528;
    public static final java.util.logging.Level _5528_LEVEL = java.util.logging.Level.WARNING;
    /**
     * This template takes three positional arguments: uri, prefix, and the cause after "[cause]".
     * All three must be supplied in that order, or the slots are filled with the wrong values.
     */
    public static final String _5528_MSG="<taglib directive> unable to open TLD file : uri = {0}, prefix = {1} [cause] {2}";
    public static int _5529;
    public static final java.util.logging.Level _5529_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5529_MSG="<include directive> file attribute must be specified";
    public static int _5530;
    public static final java.util.logging.Level _5530_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5530_MSG="<include directive> file not found : {0}";
    public static int _5532;
    public static final java.util.logging.Level _5532_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5532_MSG="<page|tag directive> currently, language attribute only supports 'java' : {1}";
    /**
     * Codes 5536 through 5555 report page and tag directive attribute problems. The "invalid
     * value" messages take the rejected value as {0}, while the "duplicated" and "must be
     * specified" ones take no arguments.
     */
    public static int _5536;
    public static final java.util.logging.Level _5536_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5536_MSG="<page directive> invalid value of session attribute : {0}";
    public static int _5538;
    public static final java.util.logging.Level _5538_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5538_MSG="<page directive> invalid value of buffer attribute : {0}";
    public static int _5542;
    public static final java.util.logging.Level _5542_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5542_MSG="<page directive> invalid value of autoFlush attribute : {0}";
    /**
     * The fields are declared out of numeric order here, since 5551 comes before 5545. Nothing
     * depends on declaration order, so look codes up by number rather than by position.
     */
    public static int _5551;
    public static final java.util.logging.Level _5551_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5551_MSG="<page directive> isErrorPage attribute duplicated";
    public static int _5545;
    public static final java.util.logging.Level _5545_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5545_MSG="<page directive> invalid value of isThreadSafe attribute : {0}";
    public static int _5548;
    public static final java.util.logging.Level _5548_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5548_MSG="<page directive> errorPage attribute duplicated";
    public static int _5549;
    public static final java.util.logging.Level _5549_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5549_MSG="<page directive> contentType attribute duplicated";
    public static int _5550;
    public static final java.util.logging.Level _5550_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5550_MSG="<page directive> value of contentType attribute must be specified";
    public static int _5552;
    public static final java.util.logging.Level _5552_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The accepted values are written into the text itself, so no argument is needed. Its sibling
     * 5553 reports the value that was actually given.
     */
    public static final String _5552_MSG="<page directive> value of isErrorPage attribute must be specified ('true' or 'false')";
    public static int _5553;
    public static final java.util.logging.Level _5553_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5553_MSG="<page directive> invalid value of isErrorPage attribute : {0}";
    public static int _5554;
    public static final java.util.logging.Level _5554_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5554_MSG="<page|tag directive> pageEncoding attribute duplicated";
    public static int _5555;
    public static final java.util.logging.Level _5555_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5555_MSG="<page|tag directive> value of pageEncoding attribute must be specified";
    /**
     * Codes 5556 to 5572 describe lexical and tag-structure problems found while scanning a page.
     * Several of them, such as 5561 and 5571, use the "unterminated" wording.
     */
    public static int _5556;
    public static final java.util.logging.Level _5556_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5556_MSG="comment unterminated";
    public static int _5557;
    public static final java.util.logging.Level _5557_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5557_MSG="shortname missing";
    public static int _5558;
    public static final java.util.logging.Level _5558_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5558_MSG="can't find tag info : {0}";
    /**
     * From here to 5567 the tag messages put the tag name in {0} and the detail in {1}. For tag
     * "c:out" missing "value", 5563 reads "tag(c:out) required attribute missing : value".
     */
    public static int _5559;
    public static final java.util.logging.Level _5559_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5559_MSG="tag({0}) body content is supposed to be empty";
    public static int _5560;
    public static final java.util.logging.Level _5560_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5560_MSG="tag({0}) invalid body content type : {1}";
    public static int _5561;
    public static final java.util.logging.Level _5561_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5561_MSG="tag({0}) unterminated";
    public static int _5562;
    public static final java.util.logging.Level _5562_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5562_MSG="tag({0}) fail to load class : {1}";
    public static int _5563;
    public static final java.util.logging.Level _5563_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5563_MSG="tag({0}) required attribute missing : {1}";
    public static int _5564;
    public static final java.util.logging.Level _5564_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5564_MSG="tag({0}) bad attribute : {1}";
    public static int _5565;
    public static final java.util.logging.Level _5565_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5565_MSG="tag({0}) validation fail : {1}";
    public static int _5566;
    public static final java.util.logging.Level _5566_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5566_MSG="tag({0}) setter method not found : attribute = {1}";
    public static int _5567;
    public static final java.util.logging.Level _5567_LEVEL = java.util.logging.Level.WARNING;
    /**
     * This one uses two slots inside the parentheses, joined by a colon, followed by a fixed
     * instruction about getVariableInfo.
     */
    public static final String _5567_MSG="tag({0}:{1}) has variable attribute. getVariableInfo() must return null";
    public static int _5570;
    public static final java.util.logging.Level _5570_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5570_MSG="directive unterminated";
    public static int _5571;
    public static final java.util.logging.Level _5571_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The whole construct name goes into {0}, so the text is just that name followed by "
     * unterminated".
     */
    public static final String _5571_MSG="{0} unterminated";
    public static int _5572;
    public static final java.util.logging.Level _5572_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5572_MSG="{0} can only be used at tag files";
    public static int _5573;
    public static final java.util.logging.Level _5573_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5573_MSG="<jsp:param> expected";
    public static int _5576;
    public static final java.util.logging.Level _5576_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5576_MSG="invalid forward attribute";
    public static int _5577;
    public static final java.util.logging.Level _5577_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5577_MSG="value of page attribute must be specified";
    public static int _5579;
    public static final java.util.logging.Level _5579_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5579_MSG="bean not found : {0}";
    /**
     * 5579 and 5606 carry identical text, "bean not found : {0}", yet keep separate codes and
     * level fields. A change to one leaves the other as it was.
     */
    public static int _5580;
    public static final java.util.logging.Level _5580_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5580_MSG="invalid <jsp:root";
    public static int _5585;
    public static final java.util.logging.Level _5585_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 5585 takes no argument. Its neighbour 5586 takes the source in {0} and the compiler's error
     * text in {1}.
     */
    public static final String _5585_MSG="fail to initiate compilation";
    public static int _5586;
    public static final java.util.logging.Level _5586_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5586_MSG="fail to compile : source = {0}, error msg = {1}";
    public static int _5587;
    public static final java.util.logging.Level _5587_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5587_MSG="({0}) invalid attribute : {1}";
    public static int _5588;
    public static final java.util.logging.Level _5588_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Codes 5588 through 5594 cover reading a page and parsing its attributes. In 5591 the
     * attribute name sits inside single quotes written directly in the literal.
     */
    public static final String _5588_MSG="can't read file : {0}";
    public static int _5589;
    public static final java.util.logging.Level _5589_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5589_MSG="quote unterminated";
    public static int _5590;
    public static final java.util.logging.Level _5590_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5590_MSG="attribute value must be quoted";
    public static int _5591;
    public static final java.util.logging.Level _5591_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5591_MSG="attribute '{0}' has no value";
    public static int _5592;
    public static final java.util.logging.Level _5592_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5592_MSG="unterminated";
    public static int _5593;
    public static final java.util.logging.Level _5593_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5593_MSG="missing name in <jsp:param> tag";
    public static int _5594;
    public static final java.util.logging.Level _5594_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5594_MSG="missing value in <jsp:param> tag";
    public static int _5595;
    public static final java.util.logging.Level _5595_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Both descriptor messages take the descriptor identifier in {0}: 5595 for a parsing failure
     * and 5596 for a failure to open it.
     */
    public static final String _5595_MSG="exception when parsing tag library descriptor : {0}";
    public static int _5596;
    public static final java.util.logging.Level _5596_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5596_MSG="fail to open tag library descriptor : {0}";
    public static int _5602;
    public static final java.util.logging.Level _5602_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The two plugin messages name the missing attribute in their text and take no arguments.
     */
    public static final String _5602_MSG="<jsp:plugin> type attribute required";
    public static int _5603;
    public static final java.util.logging.Level _5603_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5603_MSG="<jsp:plugin> code attribute required";
    public static int _5606;
    public static final java.util.logging.Level _5606_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5606_MSG="bean not found : {0}";
    public static int _5609;
    public static final java.util.logging.Level _5609_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The cause after "<cause>" is {1}, and the introspected subject is {0}.
     */
    public static final String _5609_MSG="can't introspect {0} <cause> {1}";
    public static int _5611;
    public static final java.util.logging.Level _5611_LEVEL = java.util.logging.Level.WARNING;
    /**
     * From 5611 to 5617 the texts describe descriptor structure rules. Most end with "tld file ="
     * and the file name, while 5614 and 5615 also carry the tag name in {0}.
     */
    public static final String _5611_MSG="more than one taglib tag in tag library descriptor : {0}({1})";
    public static int _5612;
    public static final java.util.logging.Level _5612_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5612_MSG="listener-class tag is mandatory in listener tag. tld file = {1}";
    public static int _5613;
    public static final java.util.logging.Level _5613_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5613_MSG="validator-class tag is mandatory in validator tag.  tld file = {1}";
    public static int _5614;
    public static final java.util.logging.Level _5614_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5614_MSG="tag[{0}] either name-from-attribute or name-given must be specified. tld file = {1}";
    public static int _5615;
    public static final java.util.logging.Level _5615_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5615_MSG="tag[{0}] can't specify both of name-from-attribute or name-given. tld file = {1}";
    public static int _5616;
    public static final java.util.logging.Level _5616_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5616_MSG="taglib[{0}] validation failed. msg = {1}";
    public static int _5617;
    public static final java.util.logging.Level _5617_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5617_MSG="fail to load tag library validator class : {0}";
    public static int _5620;
    public static final java.util.logging.Level _5620_LEVEL = java.util.logging.Level.INFO;
    /**
     * Three slots hold the context name, the problem directory and the replacement directory. It
     * logs at INFO, so a WARNING threshold hides it.
     */
    public static final String _5620_MSG="Context({0}) has a problem on jspWork directory {1}. new jspWork directory is {2}";
    public static int _5621;
    public static final java.util.logging.Level _5621_LEVEL = java.util.logging.Level.INFO;
    /**
     * The backslash-quote escapes produce plain apostrophes in the Java string, so the text reads
     * "unknown element 'x' in TLD file.tld" for arguments "x" and "file.tld".
     */
    public static final String _5621_MSG="unknown element \'{0}\' in TLD {1}";
    public static int _5622;
    public static final java.util.logging.Level _5622_LEVEL = java.util.logging.Level.INFO;
    public static final String _5622_MSG="unknown element \'{0}\' in tag. tld file = {1}";
    public static int _5623;
    public static final java.util.logging.Level _5623_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5623_MSG="tei class not found : {0}";
    public static int _5624;
    public static final java.util.logging.Level _5624_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5624_MSG="fail to instantiate tei class : {0}";
    /**
     * 5625 and 5626 follow the same unknown-element pattern as 5621 and 5622, all at INFO,
     * differing only in where the element was found.
     */
    public static int _5625;
    public static final java.util.logging.Level _5625_LEVEL = java.util.logging.Level.INFO;
    public static final String _5625_MSG="unknown element \'{0}\' in variable. tld file = {1}";
    public static int _5626;
    public static final java.util.logging.Level _5626_LEVEL = java.util.logging.Level.INFO;
    public static final String _5626_MSG="unknown element \'{0}\' in attribute. tld file = {1}";
    public static int _5627;
    public static final java.util.logging.Level _5627_LEVEL = java.util.logging.Level.INFO;
    /**
     * Three slots: the file, the encoding that failed and the encoding tried next. For example,
     * "a.jsp", "UTF-8" and "EUC-KR" give "fail to read jsp file(a.jsp) with encoding(UTF-8). retry
     * with encoding(EUC-KR).".
     */
    public static final String _5627_MSG="fail to read jsp file({0}) with encoding({1}). retry with encoding({2}).";
    public static int _5628;
    public static final java.util.logging.Level _5628_LEVEL = java.util.logging.Level.WARNING;
    /**
     * {0} and {1} are joined by a dot and followed by "()", so passing "Foo" and "bar" yields
     * "Foo.bar()". 5629 uses the same form.
     */
    public static final String _5628_MSG="method not found : {0}.{1}()";
    public static int _5629;
    public static final java.util.logging.Level _5629_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5629_MSG="fail to invoke method : {0}.{1}()";
    public static int _5650;
    public static final java.util.logging.Level _5650_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The three arguments are the raw string, the target class and the attribute, in that order.
     */
    public static final String _5650_MSG="fail to convert string \'{0}\' to class {1} for attribute {2}";
    public static int _5651;
    public static final java.util.logging.Level _5651_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5651_MSG="<taglib directive> unable to open tag file : uri = {0}, prefix = {1}";
    public static int _5660;
    public static final java.util.logging.Level _5660_LEVEL = java.util.logging.Level.FINE;
    /**
     * FINE has intValue 500. Codes 5660 to 5667 at this level make up a compile progress report
     * that is hidden unless the threshold is FINE or lower.
     */
    public static final String _5660_MSG="({0}) compiling ({1}) ...";
    public static int _5661;
    public static final java.util.logging.Level _5661_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5661_MSG="context does not exist : name = {0}";
    public static int _5662;
    public static final java.util.logging.Level _5662_LEVEL = java.util.logging.Level.FINE;
    public static final String _5662_MSG="=== result ===";
    public static int _5663;
    public static final java.util.logging.Level _5663_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5663_MSG="bad context name : {0}";
    public static int _5664;
    public static final java.util.logging.Level _5664_LEVEL = java.util.logging.Level.FINE;
    /**
     * The leading spaces in 5664 through 5667 are part of the literals and indent these lines
     * under "=== result ===". Trimming them changes the report layout.
     */
    public static final String _5664_MSG="   === {0} ===";
    public static int _5665;
    public static final java.util.logging.Level _5665_LEVEL = java.util.logging.Level.FINE;
    public static final String _5665_MSG="     << success >>";
    public static int _5666;
    public static final java.util.logging.Level _5666_LEVEL = java.util.logging.Level.FINE;
    public static final String _5666_MSG="     << fail >>";
    public static int _5667;
    public static final java.util.logging.Level _5667_LEVEL = java.util.logging.Level.FINE;
    /**
     * Three counts fill the slots in order. Total 10, success 9 and fail 1 produce "     total :
     * 10    success : 9    fail : 1".
     */
    public static final String _5667_MSG="     total : {0}    success : {1}    fail : {2}";
    public static int _5668;
    public static final java.util.logging.Level _5668_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 5668 and 5669 are the context-group counterparts of 5663 and 5661, each taking the group
     * name in {0}.
     */
    public static final String _5668_MSG="bad context group name : {0}";
    public static int _5669;
    public static final java.util.logging.Level _5669_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5669_MSG="context group does not exist : name = {0}";
    public static int _5670;
    public static final java.util.logging.Level _5670_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Two slots: the list file and the read error, separated by " : ".
     */
    public static final String _5670_MSG="list file read error : {0} : {1}";
    public static int _5671;
    public static final java.util.logging.Level _5671_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5671_MSG="context root path \'{0}\' not found";
    public static int _5672;
    public static final java.util.logging.Level _5672_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5672_MSG="fail to unjar : {0}";
    public static int _5673;
    public static final java.util.logging.Level _5673_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5673_MSG="fail to delete temp file : {0}";
    public static int _5674;
    public static final java.util.logging.Level _5674_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5674_MSG="tag function already exist. ignored : {0}";
    public static int _5675;
    public static final java.util.logging.Level _5675_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5675_MSG="namespace must be specified for function : {0}";
    public static int _5676;
    public static final java.util.logging.Level _5676_LEVEL = java.util.logging.Level.FINEST;
    /**
     * FINEST has intValue 300, the lowest named level above ALL, so this fires only under the most
     * verbose threshold.
     */
    public static final String _5676_MSG="adding new _jspx_fnmap : {0}";
    public static int _5677;
    public static final java.util.logging.Level _5677_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The attribute name fills {0} at the start of the text, so the wording that follows is fixed.
     */
    public static final String _5677_MSG="{0} attribute cannot be a reques-time-expression";
    public static int _5678;
    public static final java.util.logging.Level _5678_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Codes 5678 to 5680 state where the standard actions may appear relative to one another. They
     * take no arguments because the allowed parents are written into each text.
     */
    public static final String _5678_MSG="<jsp:fallback> must be located only in <jsp:plugin>";
    public static int _5679;
    public static final java.util.logging.Level _5679_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5679_MSG="<jsp:param> must be located only in <jsp:forward>, <jsp:include> or <jsp:params>";
    public static int _5680;
    public static final java.util.logging.Level _5680_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5680_MSG="<jsp:plugin> can have only <jsp:params> or <jsp:fallback> element";
    public static int _5681;
    public static final java.util.logging.Level _5681_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5681_MSG="{0} invalidated";
    public static int _5682;
    public static final java.util.logging.Level _5682_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5682_MSG="<tag directive> isELIgnored attribute duplicated";
    /**
     * Codes 5682 to 5684 repeat the page-directive pattern for isELIgnored on the tag directive:
     * duplicated, missing value, invalid value passed in {0}.
     */
    public static int _5683;
    public static final java.util.logging.Level _5683_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5683_MSG="<tag directive> value of isELIgnored attribute must be specified ('true' or 'false')";
    public static int _5684;
    public static final java.util.logging.Level _5684_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5684_MSG="<tag directive> invalid value of isELIgnored attribute : {0}";
    public static int _5685;
    public static final java.util.logging.Level _5685_LEVEL = java.util.logging.Level.FINE;
    /**
     * FINE level with a trailing "ignored.", so this parse problem stays out of a log at INFO or
     * above.
     */
    public static final String _5685_MSG="error occurred while parsing customtag : {0}. ignored.";
    public static int _5686;
    public static final java.util.logging.Level _5686_LEVEL = java.util.logging.Level.FINE;
    /**
     * Codes 5686 to 5691 log downloads at FINE. Each download message takes the resource in {0}
     * and the local file in {1}, while 5689 takes only the resource.
     */
    public static final String _5686_MSG="modified resource {0} is downloaded into a file : {1}";
    public static int _5687;
    public static final java.util.logging.Level _5687_LEVEL = java.util.logging.Level.FINE;
    public static final String _5687_MSG="removed resource {0} is downloaded into a file : {1}";
    public static int _5688;
    public static final java.util.logging.Level _5688_LEVEL = java.util.logging.Level.FINE;
    public static final String _5688_MSG="resource {0} is downloaded into a file : {1}";
    public static int _5689;
    public static final java.util.logging.Level _5689_LEVEL = java.util.logging.Level.FINE;
    public static final String _5689_MSG="resource modified  : {0}";
    public static int _5690;
    public static final java.util.logging.Level _5690_LEVEL = java.util.logging.Level.FINE;
    public static final String _5690_MSG="modified include resource {0} is downloaded into a file : {1}";
    public static int _5691;
    public static final java.util.logging.Level _5691_LEVEL = java.util.logging.Level.FINE;
    public static final String _5691_MSG="include resource {0} is downloaded into a file : {1}";
    public static int _5692;
    public static final java.util.logging.Level _5692_LEVEL = java.util.logging.Level.WARNING;
    /**
     * The download failure is at WARNING, unlike the FINE download notices around it, so it passes
     * a WARNING threshold on its own.
     */
    public static final String _5692_MSG="fail to download resource : {0}";
    public static int _5693;
    public static final java.util.logging.Level _5693_LEVEL = java.util.logging.Level.FINE;
    public static final String _5693_MSG="loaded resource provider class  : {0}";
    public static int _5694;
    public static final java.util.logging.Level _5694_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 5693 logs a successful provider class load at FINE and 5694 a failed one at WARNING, each
     * with the class in {0}.
     */
    public static final String _5694_MSG="fail to load resource provider class : {0}";
    public static int _5695;
    public static final java.util.logging.Level _5695_LEVEL = java.util.logging.Level.FINE;
    public static final String _5695_MSG="ResourceJspReloader is created for the resource {0}";
    public static int _5696;
    public static final java.util.logging.Level _5696_LEVEL = java.util.logging.Level.INFO;
    /**
     * Codes 5696 to 5698 log batch progress at INFO, each with a file count in {0}. For example,
     * 12 gives "12 jsp file(s) successfully compiled".
     */
    public static final String _5696_MSG="{0} jsp file(s) successfully compiled";
    public static int _5697;
    public static final java.util.logging.Level _5697_LEVEL = java.util.logging.Level.INFO;
    public static final String _5697_MSG="parsing {0} jsp file(s)";
    public static int _5698;
    public static final java.util.logging.Level _5698_LEVEL = java.util.logging.Level.INFO;
    public static final String _5698_MSG="compiling the generated {0} java file(s)";
    public static int _5699;
    public static final java.util.logging.Level _5699_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5699_MSG="fail to compile java files";
    public static int _5700;
    public static final java.util.logging.Level _5700_LEVEL = java.util.logging.Level.FINE;
    /**
     * 5700 and 5701 mirror 5660 at FINE, with the same two slots, and differ only in the verb
     * phrase.
     */
    public static final String _5700_MSG="({0}) parsing ({1}) ...";
    public static int _5701;
    public static final java.util.logging.Level _5701_LEVEL = java.util.logging.Level.FINE;
    public static final String _5701_MSG="({0}) parsing and compiling ({1}) ...";
    public static int _5702;
    public static final java.util.logging.Level _5702_LEVEL = java.util.logging.Level.WARNING;
    public static final String _5702_MSG="fail to parse jsp file : {0}";


    static {
        // Runs once, when the class is first actively used, after every level field above has been
        // assigned. Reading only a _MSG or moduleName constant does not reach this line, because
        // those values are inlined.
        jeus.util.ErrorMsgManager.init(jeus.util.message.JeusMessage_WebContainer5_4.class);
    }
}
