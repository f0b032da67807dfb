package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Message catalogue for the EJB module. It covers numbers 7001 to 7192 and 8001 to 8101. The class
 * is final, so the set of messages is fixed here and cannot be extended by subclassing.
 */
public final class JeusMessage_EJB11 extends JeusMessage{

	/**
	 * This is a compile-time constant, so it is inlined into referencing classes in the same way
	 * as the _MSG texts.
	 */
	public final static String moduleName = "EJB";
	/** EJBBeanClass Not Found */
	public static int _7001;
	/**
	 * Every message is a triple that shares its number: the id _N, the level _N_LEVEL, and the
	 * text _N_MSG. When adding, renaming or removing a message, keep all three names in step.
	 * Levels follow java.util.logging order, from highest to lowest: SEVERE, WARNING, INFO,
	 * CONFIG, FINE.
	 */
	public static final Level _7001_LEVEL = Level.SEVERE;
	/**
	 * Each _MSG field is a static final String set from a literal, so Java inlines it into any
	 * class that names it directly. After changing the text, recompile those classes, or they keep
	 * printing the old text. The _LEVEL fields are not inlined and are read when the code runs.
	 */
	public static final String _7001_MSG = "EJBBeanClass Not Found";
	/** Not an EnterpriseBean */
	public static int _7002;
	public static final Level _7002_LEVEL = Level.SEVERE;
	public static final String _7002_MSG = "Not an EnterpriseBean";
	/** It must be in a package */
	public static int _7003;
	public static final Level _7003_LEVEL = Level.SEVERE;
	public static final String _7003_MSG = "It must be in a package";
	/** Some methods have unspecified transaction attribute and there is no unspecified transaction attribute setting in jeus-ejb-dd */
	public static int _7004;
	public static final Level _7004_LEVEL = Level.SEVERE;
	public static final String _7004_MSG = "Some methods have unspecified transaction attribute and there is no unspecified transaction attribute setting in jeus-ejb-dd";
	/** there is no transaction attribute for {0} */
	public static int _7005;
	public static final Level _7005_LEVEL = Level.SEVERE;
	/**
	 * {0} is the only placeholder. The text has no brackets around it, unlike several later
	 * messages.
	 */
	public static final String _7005_MSG = "there is no transaction attribute for {0}";
	/** fail to load abstract ejb bean class */
	public static int _7006;
	public static final Level _7006_LEVEL = Level.SEVERE;
	public static final String _7006_MSG = "fail to load abstract ejb bean class";
	/** bean class must have a public constructor that takes no arguments */
	public static int _7007;
	public static final Level _7007_LEVEL = Level.SEVERE;
	public static final String _7007_MSG = "bean class must have a public constructor that takes no arguments";
	/** this field is excluded */
	public static int _7008;
	public static final Level _7008_LEVEL = Level.SEVERE;
	public static final String _7008_MSG = "this field is excluded";
	/** dependent value class must be serializable */
	public static int _7009;
	public static final Level _7009_LEVEL = Level.SEVERE;
	public static final String _7009_MSG = "dependent value class must be serializable";
	/** no 'get' method for field [{0}] */
	public static int _7010;
	public static final Level _7010_LEVEL = Level.SEVERE;
	/**
	 * {0} is printed inside square brackets after the word "field".
	 */
	public static final String _7010_MSG = "no 'get' method for field [{0}]";
	/** fail to get the current transaction context */
	public static int _7011;
	public static final Level _7011_LEVEL = Level.SEVERE;
	public static final String _7011_MSG = "fail to get the current transaction context";
	/** the following access methods are not implemented [{0}] */
	public static int _7012;
	public static final Level _7012_LEVEL = Level.SEVERE;
	public static final String _7012_MSG = "the following access methods are not implemented [{0}]";
	/** select method must throw javax.ejb.FindException [{0}] */
	public static int _7013;
	public static final Level _7013_LEVEL = Level.SEVERE;
	public static final String _7013_MSG = "select method must throw javax.ejb.FindException [{0}]";
	/** no 'set' method for field [{0}] */
	public static int _7014;
	public static final Level _7014_LEVEL = Level.SEVERE;
	public static final String _7014_MSG = "no 'set' method for field [{0}]";
	/** Bad primitive class */
	public static int _7015;
	public static final Level _7015_LEVEL = Level.SEVERE;
	public static final String _7015_MSG = "Bad primitive class";
	/** Generated File Compilation Process Failed */
	public static int _7016;
	public static final Level _7016_LEVEL = Level.SEVERE;
	public static final String _7016_MSG = "Generated File Compilation Process Failed";
	/** a problem during creating bean class with additional primary key field */
	public static int _7017;
	public static final Level _7017_LEVEL = Level.SEVERE;
	public static final String _7017_MSG = "a problem during creating bean class with additional primary key field";
	/** RMI Stub Generation Process Failed */
	public static int _7018;
	public static final Level _7018_LEVEL = Level.SEVERE;
	public static final String _7018_MSG = "RMI Stub Generation Process Failed";
	/** a problem during generating local stub classes */
	public static int _7019;
	public static final Level _7019_LEVEL = Level.SEVERE;
	public static final String _7019_MSG = "a problem during generating local stub classes";
	/** findByPrimaryKey() is not declared */
	public static int _7020;
	public static final Level _7020_LEVEL = Level.SEVERE;
	public static final String _7020_MSG = "findByPrimaryKey() is not declared";
	/** fail to get PkeyClassName */
	public static int _7021;
	public static final Level _7021_LEVEL = Level.SEVERE;
	public static final String _7021_MSG = "fail to get PkeyClassName";
	/** IIOP Stub Generation Process Failed */
	public static int _7022;
	public static final Level _7022_LEVEL = Level.SEVERE;
	public static final String _7022_MSG = "IIOP Stub Generation Process Failed";
	/** deployment failed */
	public static int _7023;
	public static final Level _7023_LEVEL = Level.SEVERE;
	public static final String _7023_MSG = "deployment failed";
	/** a problem during generating implementation class of abstract ejb bean class */
	public static int _7024;
	public static final Level _7024_LEVEL = Level.SEVERE;
	public static final String _7024_MSG = "a problem during generating implementation class of abstract ejb bean class";
	/** a problem during creating local stubs */
	public static int _7025;
	public static final Level _7025_LEVEL = Level.SEVERE;
	public static final String _7025_MSG = "a problem during creating local stubs";
	/** EJBHomeClass Not Found */
	public static int _7026;
	public static final Level _7026_LEVEL = Level.SEVERE;
	public static final String _7026_MSG = "EJBHomeClass Not Found";
	/** Invalid EJBHome class */
	public static int _7027;
	public static final Level _7027_LEVEL = Level.SEVERE;
	public static final String _7027_MSG = "Invalid EJBHome class";
	/** EJBLocalHomeClass Not Found */
	public static int _7028;
	public static final Level _7028_LEVEL = Level.SEVERE;
	public static final String _7028_MSG = "EJBLocalHomeClass Not Found";
	/** Invalid EJBLocalHome class */
	public static int _7029;
	public static final Level _7029_LEVEL = Level.SEVERE;
	public static final String _7029_MSG = "Invalid EJBLocalHome class";
	/** Fail to decide the type of EJBHome */
	public static int _7030;
	public static final Level _7030_LEVEL = Level.SEVERE;
	public static final String _7030_MSG = "Fail to decide the type of EJBHome";
	/** Could not find ejbCreate method for create method : {0} */
	public static int _7031;
	public static final Level _7031_LEVEL = Level.SEVERE;
	/**
	 * {0} is printed after the colon. _7032 and _7067 follow the same shape.
	 */
	public static final String _7031_MSG = "Could not find ejbCreate method for create method : {0}";
	/** Could not find ejbPostCreate method for create method : {0} */
	public static int _7032;
	public static final Level _7032_LEVEL = Level.SEVERE;
	public static final String _7032_MSG = "Could not find ejbPostCreate method for create method : {0}";
	/** RMICompiler initialization failed */
	public static int _7033;
	public static final Level _7033_LEVEL = Level.SEVERE;
	public static final String _7033_MSG = "RMICompiler initialization failed";
	/** Class {0} Not Found */
	public static int _7034;
	public static final Level _7034_LEVEL = Level.SEVERE;
	public static final String _7034_MSG = "Class {0} Not Found";
	/** generating ejbHome stub code ... */
	public static int _7035;
	/**
	 * From here to _7056, INFO progress lines are paired with SEVERE failure lines for the same
	 * step. For example, 7035 announces the ejbHome stub and 7036 reports a failure in it, and
	 * 7037 and 7038 do the same for the skeleton.
	 */
	public static final Level _7035_LEVEL = Level.INFO;
	public static final String _7035_MSG = "generating ejbHome stub code ...";
	/** a problem during generating ejbHome stub */
	public static int _7036;
	public static final Level _7036_LEVEL = Level.SEVERE;
	public static final String _7036_MSG = "a problem during generating ejbHome stub";
	/** generating ejbHome skeleton code ... */
	public static int _7037;
	public static final Level _7037_LEVEL = Level.INFO;
	public static final String _7037_MSG = "generating ejbHome skeleton code ...";
	/** a problem during generating ejbHome skeleton */
	public static int _7038;
	public static final Level _7038_LEVEL = Level.SEVERE;
	public static final String _7038_MSG = "a problem during generating ejbHome skeleton";
	/** generating ejbObject stub code ... */
	public static int _7039;
	public static final Level _7039_LEVEL = Level.INFO;
	public static final String _7039_MSG = "generating ejbObject stub code ...";
	/** a problem during generating ejbObject stub */
	public static int _7040;
	public static final Level _7040_LEVEL = Level.SEVERE;
	public static final String _7040_MSG = "a problem during generating ejbObject stub";
	/** generating ejbObject skeleton code ... */
	public static int _7041;
	public static final Level _7041_LEVEL = Level.INFO;
	public static final String _7041_MSG = "generating ejbObject skeleton code ...";
	/** a problem during generating ejbObject skeleton */
	public static int _7042;
	public static final Level _7042_LEVEL = Level.SEVERE;
	public static final String _7042_MSG = "a problem during generating ejbObject skeleton";
	/** a problem during compilation */
	public static int _7043;
	public static final Level _7043_LEVEL = Level.SEVERE;
	public static final String _7043_MSG = "a problem during compilation";
	/** compilation finished ... */
	public static int _7044;
	public static final Level _7044_LEVEL = Level.INFO;
	public static final String _7044_MSG = "compilation finished ...";
	/** cleaning the generated files ... */
	public static int _7045;
	public static final Level _7045_LEVEL = Level.INFO;
	public static final String _7045_MSG = "cleaning the generated files ...";
	/** error occured during deleting {0} ... */
	public static int _7046;
	public static final Level _7046_LEVEL = Level.INFO;
	/**
	 * This is INFO, not SEVERE, so it appears under the default threshold alongside the progress
	 * lines around it. {0} is placed before the trailing dots.
	 */
	public static final String _7046_MSG = "error occured during deleting {0} ...";
	/** a problem in writeReadContextsMethods() */
	public static int _7047;
	public static final Level _7047_LEVEL = Level.SEVERE;
	public static final String _7047_MSG = "a problem in writeReadContextsMethods()";
	/** unexpected exception computing intetrface hash */
	public static int _7048;
	public static final Level _7048_LEVEL = Level.SEVERE;
	public static final String _7048_MSG = "unexpected exception computing intetrface hash";
	/** command : {0} */
	public static int _7049;
	public static final Level _7049_LEVEL = Level.FINE;
	/**
	 * At FINE this is dropped under the default INFO threshold. It only shows when the logger is
	 * set to FINE or finer.
	 */
	public static final String _7049_MSG = "command : {0}";
	/** compiling the generated files ... */
	public static int _7050;
	public static final Level _7050_LEVEL = Level.INFO;
	public static final String _7050_MSG = "compiling the generated files ...";
	/** Compilation Process Failed */
	public static int _7051;
	public static final Level _7051_LEVEL = Level.SEVERE;
	public static final String _7051_MSG = "Compilation Process Failed";
	/** a problem in getApplicationMethod() */
	public static int _7052;
	public static final Level _7052_LEVEL = Level.SEVERE;
	public static final String _7052_MSG = "a problem in getApplicationMethod()";
	/** deleting the generated .java files ... */
	public static int _7053;
	public static final Level _7053_LEVEL = Level.INFO;
	public static final String _7053_MSG = "deleting the generated .java files ...";
	/** ready to generate stub files for rmi ... */
	public static int _7054;
	public static final Level _7054_LEVEL = Level.INFO;
	public static final String _7054_MSG = "ready to generate stub files for rmi ...";
	/** generating stub files for iiop ... */
	public static int _7055;
	public static final Level _7055_LEVEL = Level.INFO;
	public static final String _7055_MSG = "generating stub files for iiop ...";
	/** generating local stubs for [{0}] [{1}] */
	public static int _7056;
	public static final Level _7056_LEVEL = Level.INFO;
	/**
	 * Takes two arguments, each printed inside its own brackets. For example, {0} = "X" and {1} =
	 * "Y" gives "generating local stubs for [X] [Y]".
	 */
	public static final String _7056_MSG = "generating local stubs for [{0}] [{1}]";
	/** Services for this ejb bean is currently suspended */
	public static int _7057;
	public static final Level _7057_LEVEL = Level.SEVERE;
	public static final String _7057_MSG = "Services for this ejb bean is currently suspended";
	/** authorization failed for the method {0} */
	public static int _7058;
	public static final Level _7058_LEVEL = Level.SEVERE;
	public static final String _7058_MSG = "authorization failed for the method {0}";
	/** run-as-principal setting failed for the moethod {0} */
	public static int _7059;
	public static final Level _7059_LEVEL = Level.SEVERE;
	public static final String _7059_MSG = "run-as-principal setting failed for the moethod {0}";
	/** problem in handling the request */
	public static int _7060;
	public static final Level _7060_LEVEL = Level.FINE;
	public static final String _7060_MSG = "problem in handling the request";
	/** a problem in getting an application method list */
	public static int _7061;
	public static final Level _7061_LEVEL = Level.SEVERE;
	public static final String _7061_MSG = "a problem in getting an application method list";
	/** Unexpected exception */
	public static int _7062;
	public static final Level _7062_LEVEL = Level.SEVERE;
	public static final String _7062_MSG = "Unexpected exception";
	/** generating {0}.{1}.java ... */
	public static int _7063;
	public static final Level _7063_LEVEL = Level.INFO;
	/**
	 * The two arguments are joined by a dot before ".java". For example, {0} = "a.b" and {1} =
	 * "Foo" gives "generating a.b.Foo.java ...".
	 */
	public static final String _7063_MSG = "generating {0}.{1}.java ...";
	/** generating local stubs for {0} */
	public static int _7064;
	public static final Level _7064_LEVEL = Level.INFO;
	public static final String _7064_MSG = "generating local stubs for {0}";
	/** generating implementation class of abstract ejb bean class [{0}] */
	public static int _7065;
	public static final Level _7065_LEVEL = Level.INFO;
	public static final String _7065_MSG = "generating implementation class of abstract ejb bean class [{0}]";
	/** generating [{0}] .... */
	public static int _7066;
	public static final Level _7066_LEVEL = Level.INFO;
	public static final String _7066_MSG = "generating [{0}] ....";
	/** Could not find bean method for find method : {0} */
	public static int _7067;
	public static final Level _7067_LEVEL = Level.SEVERE;
	public static final String _7067_MSG = "Could not find bean method for find method : {0}";
	/** Could not find bean method for home method : {0} */
	public static int _7068;
	public static final Level _7068_LEVEL = Level.SEVERE;
	public static final String _7068_MSG = "Could not find bean method for home method : {0}";
	/** session bean can't use ejbHome<Method> : {0} */
	public static int _7069;
	public static final Level _7069_LEVEL = Level.SEVERE;
	/**
	 * The angle brackets are literal text. {0} follows the colon.
	 */
	public static final String _7069_MSG = "session bean can't use ejbHome<Method> : {0}";
	/** fail to convert to stub */
	public static int _7070;
	public static final Level _7070_LEVEL = Level.SEVERE;
	public static final String _7070_MSG = "fail to convert to stub";
	/** fail to get remove(javax.ejb.Handle) */
	public static int _7071;
	public static final Level _7071_LEVEL = Level.SEVERE;
	public static final String _7071_MSG = "fail to get remove(javax.ejb.Handle)";
	/** fail to get remove(java.lang.Object) */
	public static int _7072;
	public static final Level _7072_LEVEL = Level.SEVERE;
	public static final String _7072_MSG = "fail to get remove(java.lang.Object)";
	/** EJB Session is not allowed to call remove(primaryKey) */
	public static int _7073;
	public static final Level _7073_LEVEL = Level.SEVERE;
	public static final String _7073_MSG = "EJB Session is not allowed to call remove(primaryKey)";
	/** EJBObjectClass not found */
	public static int _7074;
	public static final Level _7074_LEVEL = Level.SEVERE;
	public static final String _7074_MSG = "EJBObjectClass not found";
	/** Invalid EJBObject class */
	public static int _7075;
	public static final Level _7075_LEVEL = Level.SEVERE;
	public static final String _7075_MSG = "Invalid EJBObject class";
	/** EJBLocalObjectClass not found */
	public static int _7076;
	public static final Level _7076_LEVEL = Level.SEVERE;
	public static final String _7076_MSG = "EJBLocalObjectClass not found";
	/** The local interface [{0}] is not javax.ejb.EJBLocalObject type */
	public static int _7077;
	public static final Level _7077_LEVEL = Level.SEVERE;
	/**
	 * {0} is printed inside brackets.
	 */
	public static final String _7077_MSG = "The local interface [{0}] is not javax.ejb.EJBLocalObject type";
	/** Fail to decide the type of EJBObject */
	public static int _7078;
	public static final Level _7078_LEVEL = Level.SEVERE;
	public static final String _7078_MSG = "Fail to decide the type of EJBObject";
	/** Could not find business method for {0} */
	public static int _7079;
	public static final Level _7079_LEVEL = Level.SEVERE;
	public static final String _7079_MSG = "Could not find business method for {0}";
	/** Could not find business method for {0} */
	public static int _7080;
	public static final Level _7080_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7079. The two stay separate ids, so a log reader cannot tell them
	 * apart by text alone.
	 */
	public static final String _7080_MSG = "Could not find business method for {0}";
	/** fail to get remove() */
	public static int _7081;
	public static final Level _7081_LEVEL = Level.SEVERE;
	public static final String _7081_MSG = "fail to get remove()";
	/** ServiceEndpoint class is not found */
	public static int _7082;
	public static final Level _7082_LEVEL = Level.SEVERE;
	public static final String _7082_MSG = "ServiceEndpoint class is not found";
	/** System Exception */
	public static int _7083;
	public static final Level _7083_LEVEL = Level.SEVERE;
	public static final String _7083_MSG = "System Exception";
	/** Engine [{0}] restart initiated by Active Management */
	public static int _7084;
	public static final Level _7084_LEVEL = Level.SEVERE;
	public static final String _7084_MSG = "Engine [{0}] restart initiated by Active Management";
	/** Module Deployment Process starts for {0} */
	public static int _7085;
	public static final Level _7085_LEVEL = Level.INFO;
	public static final String _7085_MSG = "Module Deployment Process starts for {0}";
	/** fail to create Serializer */
	public static int _7086;
	public static final Level _7086_LEVEL = Level.SEVERE;
	public static final String _7086_MSG = "fail to create Serializer";
	/** a problem in post_init() */
	public static int _7087;
	public static final Level _7087_LEVEL = Level.SEVERE;
	public static final String _7087_MSG = "a problem in post_init()";
	/** a problem in send_request() */
	public static int _7088;
	public static final Level _7088_LEVEL = Level.SEVERE;
	public static final String _7088_MSG = "a problem in send_request()";
	/** a problem in receive_reply() */
	public static int _7089;
	public static final Level _7089_LEVEL = Level.SEVERE;
	public static final String _7089_MSG = "a problem in receive_reply()";
	/** CompleteEstablishContextor ContextError must be received [{0}] */
	public static int _7090;
	public static final Level _7090_LEVEL = Level.SEVERE;
	public static final String _7090_MSG = "CompleteEstablishContextor ContextError must be received [{0}]";
	/** a problem during generating IOR */
	public static int _7091;
	public static final Level _7091_LEVEL = Level.SEVERE;
	public static final String _7091_MSG = "a problem during generating IOR";
	/** a problem in establish_components() */
	public static int _7092;
	public static final Level _7092_LEVEL = Level.FINE;
	/**
	 * Same text as _7113, which is logged at SEVERE. This one only appears at FINE or finer.
	 */
	public static final String _7092_MSG = "a problem in establish_components()";
	/** CSISocketFactory initialized */
	public static int _7093;
	public static final Level _7093_LEVEL = Level.INFO;
	public static final String _7093_MSG = "CSISocketFactory initialized";
	/** fail to initialize CSISocketFactory */
	public static int _7094;
	public static final Level _7094_LEVEL = Level.SEVERE;
	public static final String _7094_MSG = "fail to initialize CSISocketFactory";
	/** a problem in createServerSocket() */
	public static int _7095;
	public static final Level _7095_LEVEL = Level.SEVERE;
	public static final String _7095_MSG = "a problem in createServerSocket()";
	/** a problem in getEndPointInfo() */
	public static int _7096;
	public static final Level _7096_LEVEL = Level.SEVERE;
	public static final String _7096_MSG = "a problem in getEndPointInfo()";
	/** a problem in createSocket() */
	public static int _7097;
	public static final Level _7097_LEVEL = Level.SEVERE;
	public static final String _7097_MSG = "a problem in createSocket()";
	/** malformed export name */
	public static int _7098;
	public static final Level _7098_LEVEL = Level.SEVERE;
	public static final String _7098_MSG = "malformed export name";
	/** malformed initial token */
	public static int _7099;
	public static final Level _7099_LEVEL = Level.SEVERE;
	public static final String _7099_MSG = "malformed initial token";
	/** unsupported identity token [{0}] */
	public static int _7100;
	public static final Level _7100_LEVEL = Level.SEVERE;
	public static final String _7100_MSG = "unsupported identity token [{0}]";
	/** access from untrusted host [{0}] */
	public static int _7101;
	public static final Level _7101_LEVEL = Level.SEVERE;
	public static final String _7101_MSG = "access from untrusted host [{0}]";
	/** MessageInContext received */
	public static int _7102;
	public static final Level _7102_LEVEL = Level.SEVERE;
	public static final String _7102_MSG = "MessageInContext received";
	/** incurrect SAS Message */
	public static int _7103;
	public static final Level _7103_LEVEL = Level.SEVERE;
	public static final String _7103_MSG = "incurrect SAS Message";
	/** a problem in receive_request() */
	public static int _7104;
	public static final Level _7104_LEVEL = Level.SEVERE;
	public static final String _7104_MSG = "a problem in receive_request()";
	/** fail to create ContextError */
	public static int _7105;
	public static final Level _7105_LEVEL = Level.SEVERE;
	public static final String _7105_MSG = "fail to create ContextError";
	/** a problem in send_reply() */
	public static int _7106;
	public static final Level _7106_LEVEL = Level.SEVERE;
	public static final String _7106_MSG = "a problem in send_reply()";
	/** a problem in send_exception() */
	public static int _7107;
	public static final Level _7107_LEVEL = Level.SEVERE;
	public static final String _7107_MSG = "a problem in send_exception()";
	/** a problem in send_other() */
	public static int _7108;
	public static final Level _7108_LEVEL = Level.SEVERE;
	public static final String _7108_MSG = "a problem in send_other()";
	/** a problem in receive_request_service_contexts() */
	public static int _7109;
	public static final Level _7109_LEVEL = Level.SEVERE;
	public static final String _7109_MSG = "a problem in receive_request_service_contexts()";
	/** a problem in initialize() */
	public static int _7110;
	public static final Level _7110_LEVEL = Level.FINE;
	public static final String _7110_MSG = "a problem in initialize()";
	/** no such alias [{0}] */
	public static int _7111;
	public static final Level _7111_LEVEL = Level.SEVERE;
	public static final String _7111_MSG = "no such alias [{0}]";
	/** a problem in login() */
	public static int _7112;
	public static final Level _7112_LEVEL = Level.FINE;
	public static final String _7112_MSG = "a problem in login()";
	/** a problem in establish_components() */
	public static int _7113;
	public static final Level _7113_LEVEL = Level.SEVERE;
	/**
	 * Same text as _7092, but that one is FINE and this one is SEVERE. Pick the number for the
	 * level wanted, because the text alone does not tell them apart.
	 */
	public static final String _7113_MSG = "a problem in establish_components()";
	/** a problem in mapping bet. field type and JDBC type : {0} */
	public static int _7114;
	public static final Level _7114_LEVEL = Level.SEVERE;
	public static final String _7114_MSG = "a problem in mapping bet. field type and JDBC type : {0}";
	/** a problem in writing to DB */
	public static int _7115;
	public static final Level _7115_LEVEL = Level.SEVERE;
	public static final String _7115_MSG = "a problem in writing to DB";
	/** fail to deserialize */
	public static int _7116;
	public static final Level _7116_LEVEL = Level.SEVERE;
	/**
	 * SEVERE. It takes no arguments.
	 */
	public static final String _7116_MSG = "fail to deserialize";
	/** a problem in reading from DB */
	public static int _7117;
	public static final Level _7117_LEVEL = Level.SEVERE;
	public static final String _7117_MSG = "a problem in reading from DB";
	/** Informix doesn't support 'LOCATE' function */
	public static int _7118;
	public static final Level _7118_LEVEL = Level.SEVERE;
	public static final String _7118_MSG = "Informix doesn't support 'LOCATE' function";
	/** unsupported Persistent Storage */
	public static int _7119;
	public static final Level _7119_LEVEL = Level.SEVERE;
	public static final String _7119_MSG = "unsupported Persistent Storage";
	/** fail to get datasource {0} */
	public static int _7120;
	public static final Level _7120_LEVEL = Level.SEVERE;
	public static final String _7120_MSG = "fail to get datasource {0}";
	/** a connection closed improperly */
	public static int _7121;
	/**
	 * FINE, so this is not visible at the default INFO threshold.
	 */
	public static final Level _7121_LEVEL = Level.FINE;
	public static final String _7121_MSG = "a connection closed improperly";
	/** fail to get a connection */
	public static int _7122;
	public static final Level _7122_LEVEL = Level.SEVERE;
	public static final String _7122_MSG = "fail to get a connection";
	/** a problem during canceling auto-started tx for unspecified tx context */
	public static int _7123;
	public static final Level _7123_LEVEL = Level.FINE;
	public static final String _7123_MSG = "a problem during canceling auto-started tx for unspecified tx context";
	/** Connection is closed */
	public static int _7124;
	public static final Level _7124_LEVEL = Level.SEVERE;
	public static final String _7124_MSG = "Connection is closed";
	/** fail to commit virtual auto commit */
	public static int _7125;
	public static final Level _7125_LEVEL = Level.SEVERE;
	public static final String _7125_MSG = "fail to commit virtual auto commit";
	/** The DB vendor {0} is not supported */
	public static int _7126;
	public static final Level _7126_LEVEL = Level.SEVERE;
	public static final String _7126_MSG = "The DB vendor {0} is not supported";
	/** No matching JDBC type for {0} */
	public static int _7127;
	public static final Level _7127_LEVEL = Level.SEVERE;
	public static final String _7127_MSG = "No matching JDBC type for {0}";
	/** No matching DB type for {0} */
	public static int _7128;
	public static final Level _7128_LEVEL = Level.SEVERE;
	public static final String _7128_MSG = "No matching DB type for {0}";
	/** No matching SQL type for {0} */
	public static int _7129;
	public static final Level _7129_LEVEL = Level.SEVERE;
	public static final String _7129_MSG = "No matching SQL type for {0}";
	/** a pair container [{0}] is not activated */
	public static int _7130;
	public static final Level _7130_LEVEL = Level.SEVERE;
	public static final String _7130_MSG = "a pair container [{0}] is not activated";
	/** a cmr field of mutiplicity 1 found multiple relations to it */
	public static int _7131;
	public static final Level _7131_LEVEL = Level.SEVERE;
	public static final String _7131_MSG = "a cmr field of mutiplicity 1 found multiple relations to it";
	/** cmr field [{0}] shares its mapped columns partailly with cmp fields */
	public static int _7133;
	public static final Level _7133_LEVEL = Level.SEVERE;
	public static final String _7133_MSG = "cmr field [{0}] shares its mapped columns partailly with cmp fields";
	/** a problem in generateCachingSQL() */
	public static int _7134;
	public static final Level _7134_LEVEL = Level.SEVERE;
	public static final String _7134_MSG = "a problem in generateCachingSQL()";
	/** a problem in creating EJBBean(1) */
	public static int _7135;
	public static final Level _7135_LEVEL = Level.SEVERE;
	public static final String _7135_MSG = "a problem in creating EJBBean(1)";
	/** There are more than one bean for the condition */
	public static int _7136;
	public static final Level _7136_LEVEL = Level.SEVERE;
	public static final String _7136_MSG = "There are more than one bean for the condition";
	/** fail to get any primary key */
	public static int _7137;
	public static final Level _7137_LEVEL = Level.SEVERE;
	public static final String _7137_MSG = "fail to get any primary key";
	/** a problem in generateEJBLoadSQL() */
	public static int _7138;
	public static final Level _7138_LEVEL = Level.SEVERE;
	public static final String _7138_MSG = "a problem in generateEJBLoadSQL()";
	/** there is no such object */
	public static int _7139;
	public static final Level _7139_LEVEL = Level.SEVERE;
	public static final String _7139_MSG = "there is no such object";
	/** a problem in loading EJBBean */
	public static int _7140;
	public static final Level _7140_LEVEL = Level.SEVERE;
	public static final String _7140_MSG = "a problem in loading EJBBean";
	/** there is no such object */
	public static int _7141;
	public static final Level _7141_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7139, _7143, _7153 and _7159. Only the number shows which site
	 * raised it.
	 */
	public static final String _7141_MSG = "there is no such object";
	/** a problem in cmEJBRemove( rc != 1 ) : {0} */
	public static int _7142;
	public static final Level _7142_LEVEL = Level.SEVERE;
	/**
	 * The "( rc != 1 )" part is literal text and is not evaluated. The single argument {0} follows
	 * the colon.
	 */
	public static final String _7142_MSG = "a problem in cmEJBRemove( rc != 1 ) : {0}";
	/** there is no such object */
	public static int _7143;
	public static final Level _7143_LEVEL = Level.SEVERE;
	public static final String _7143_MSG = "there is no such object";
	/** a problem in cmEJBStore( rc != 1) : {0} */
	public static int _7144;
	public static final Level _7144_LEVEL = Level.SEVERE;
	/**
	 * As with _7142, the parenthesised condition is literal text, and {0} is printed after the
	 * colon.
	 */
	public static final String _7144_MSG = "a problem in cmEJBStore( rc != 1) : {0}";
	/** a problem in storing EJBBean */
	public static int _7145;
	public static final Level _7145_LEVEL = Level.SEVERE;
	public static final String _7145_MSG = "a problem in storing EJBBean";
	/** a problem in generateEJBStoreSQL() */
	public static int _7146;
	public static final Level _7146_LEVEL = Level.SEVERE;
	public static final String _7146_MSG = "a problem in generateEJBStoreSQL()";
	/** a cmr field of mutiplicity 1 found multiple relations to it */
	public static int _7147;
	public static final Level _7147_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7131.
	 */
	public static final String _7147_MSG = "a cmr field of mutiplicity 1 found multiple relations to it";
	/** a problem in generateCachingSQL() */
	public static int _7148;
	public static final Level _7148_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7134.
	 */
	public static final String _7148_MSG = "a problem in generateCachingSQL()";
	/** fail to close a connection */
	public static int _7149;
	/**
	 * FINE, so this is hidden unless the logger is set to FINE or finer.
	 */
	public static final Level _7149_LEVEL = Level.FINE;
	public static final String _7149_MSG = "fail to close a connection";
	/** a problem during handling instantQL [{0}] */
	public static int _7150;
	/**
	 * FINE. {0} is printed inside brackets.
	 */
	public static final Level _7150_LEVEL = Level.FINE;
	public static final String _7150_MSG = "a problem during handling instantQL [{0}]";
	/** a single object find method must return the same type of instance as its bean */
	public static int _7151;
	public static final Level _7151_LEVEL = Level.SEVERE;
	public static final String _7151_MSG = "a single object find method must return the same type of instance as its bean";
	/** a single object find method must return subclass of java.util.Collection, javax.ejb.EJBLocalObject, and javax.ejb.EJBObject */
	public static int _7152;
	public static final Level _7152_LEVEL = Level.SEVERE;
	/**
	 * SEVERE. It takes no arguments, so the types in the text are fixed wording.
	 */
	public static final String _7152_MSG = "a single object find method must return subclass of java.util.Collection, javax.ejb.EJBLocalObject, and javax.ejb.EJBObject";
	/** there is no such object */
	public static int _7153;
	public static final Level _7153_LEVEL = Level.SEVERE;
	public static final String _7153_MSG = "there is no such object";
	/** a problem in loading EJBBean */
	public static int _7154;
	public static final Level _7154_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7140.
	 */
	public static final String _7154_MSG = "a problem in loading EJBBean";
	/** a problem in generateEJBLoadSQL() */
	public static int _7155;
	public static final Level _7155_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7138.
	 */
	public static final String _7155_MSG = "a problem in generateEJBLoadSQL()";
	/** fail to get a Field Information of [{0}] */
	public static int _7156;
	public static final Level _7156_LEVEL = Level.SEVERE;
	public static final String _7156_MSG = "fail to get a Field Information of [{0}]";
	/** a problem during handling EJB query [{0}][{1}] */
	public static int _7157;
	/**
	 * Takes two arguments, each printed inside its own brackets, in index order.
	 */
	public static final Level _7157_LEVEL = Level.SEVERE;
	public static final String _7157_MSG = "a problem during handling EJB query [{0}][{1}]";
	/** no such bean {0} */
	public static int _7158;
	public static final Level _7158_LEVEL = Level.SEVERE;
	public static final String _7158_MSG = "no such bean {0}";
	/** there is no such object */
	public static int _7159;
	public static final Level _7159_LEVEL = Level.SEVERE;
	public static final String _7159_MSG = "there is no such object";
	/** a problem in remove( rc != 1 ) : {0} */
	public static int _7160;
	public static final Level _7160_LEVEL = Level.SEVERE;
	/**
	 * The parenthesised condition is literal text, and {0} is the only argument.
	 */
	public static final String _7160_MSG = "a problem in remove( rc != 1 ) : {0}";
	/** a problem in storing EJBBean */
	public static int _7161;
	public static final Level _7161_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7145.
	 */
	public static final String _7161_MSG = "a problem in storing EJBBean";
	/** a problem in generateEJBStoreSQL() */
	public static int _7162;
	public static final Level _7162_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7146.
	 */
	public static final String _7162_MSG = "a problem in generateEJBStoreSQL()";
	/** fail to init RelationSet */
	public static int _7163;
	public static final Level _7163_LEVEL = Level.SEVERE;
	public static final String _7163_MSG = "fail to init RelationSet";
	/** a problem during checking transaction context */
	public static int _7164;
	public static final Level _7164_LEVEL = Level.SEVERE;
	public static final String _7164_MSG = "a problem during checking transaction context";
	/** Collection value must be used in the same transaction context as it is materialized in */
	public static int _7165;
	public static final Level _7165_LEVEL = Level.SEVERE;
	public static final String _7165_MSG = "Collection value must be used in the same transaction context as it is materialized in";
	/** wrong relation type */
	public static int _7166;
	public static final Level _7166_LEVEL = Level.SEVERE;
	public static final String _7166_MSG = "wrong relation type";
	/** fail to initialize a cloner */
	public static int _7167;
	public static final Level _7167_LEVEL = Level.SEVERE;
	public static final String _7167_MSG = "fail to initialize a cloner";
	/** a problem during cloning a dependent value class */
	public static int _7168;
	public static final Level _7168_LEVEL = Level.SEVERE;
	public static final String _7168_MSG = "a problem during cloning a dependent value class";
	/** a problem in receive_request() */
	public static int _7169;
	public static final Level _7169_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7104.
	 */
	public static final String _7169_MSG = "a problem in receive_request()";
	/** interface does not match exception of bean */
	public static int _7170;
	public static final Level _7170_LEVEL = Level.INFO;
	/**
	 * This interface/bean exception mismatch is INFO, not SEVERE.
	 */
	public static final String _7170_MSG = "interface does not match exception of bean";
	/** ejbTimeout called setRollbackOnly */
	public static int _7171;
	public static final Level _7171_LEVEL = Level.FINE;
	/**
	 * FINE, so this is hidden at the default INFO threshold.
	 */
	public static final String _7171_MSG = "ejbTimeout called setRollbackOnly";
	/** internal error due to failure of setting value */
	public static int _7172;
	public static final Level _7172_LEVEL = Level.SEVERE;
	public static final String _7172_MSG = "internal error due to failure of setting value";
	/** Exception occurred during making table : {0} */
	public static int _7173;
	public static final Level _7173_LEVEL = Level.SEVERE;
	public static final String _7173_MSG = "Exception occurred during making table : {0}";
	/** TimerBean.postCreate() :: timerId={0}, containerId={1}, blob={2}, initialExpiration={3}, intervalDuration={4}, creationTimeRaw={5} */
	public static int _7174;
	public static final Level _7174_LEVEL = Level.CONFIG;
	/**
	 * Takes six arguments, indexed {0} through {5}, in the order the text names them. At CONFIG
	 * this message only appears when the logger is set to CONFIG or finer. Under the default INFO
	 * threshold of java.util.logging it is dropped.
	 */
	public static final String _7174_MSG = "TimerBean.postCreate() :: timerId={0}, containerId={1}, blob={2}, initialExpiration={3}, intervalDuration={4}, creationTimeRaw={5}";
	/** Connection is closed */
	public static int _7175;
	public static final Level _7175_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7124. The two ids are kept separate.
	 */
	public static final String _7175_MSG = "Connection is closed";
	/** ORB properties : {0} */
	public static int _7176;
	public static final Level _7176_LEVEL = Level.INFO;
	public static final String _7176_MSG = "ORB properties : {0}";
	/** Internal exception occurred */
	public static int _7177;
	public static final Level _7177_LEVEL = Level.WARNING;
	/**
	 * This is one of the few WARNING entries in the 7000 range. It sits between SEVERE and INFO,
	 * so an INFO threshold shows it and a SEVERE threshold hides it.
	 */
	public static final String _7177_MSG = "Internal exception occurred";
	/** Exception occurred during before delivery */
	public static int _7178;
	public static final Level _7178_LEVEL = Level.FINE;
	public static final String _7178_MSG = "Exception occurred during before delivery";
	/** Exception occurred during loading class for message endpoint */
	public static int _7179;
	public static final Level _7179_LEVEL = Level.FINE;
	/**
	 * FINE. This and the surrounding message-endpoint entries are hidden at the default INFO
	 * threshold.
	 */
	public static final String _7179_MSG = "Exception occurred during loading class for message endpoint";
	/** A message endpoint is not avalable due to the exception of pooling */
	public static int _7180;
	public static final Level _7180_LEVEL = Level.FINE;
	public static final String _7180_MSG = "A message endpoint is not avalable due to the exception of pooling";
	/** Exception occurred during unexporting object */
	public static int _7181;
	public static final Level _7181_LEVEL = Level.FINE;
	public static final String _7181_MSG = "Exception occurred during unexporting object";
	/** Exception occurred during removing pooled beans */
	public static int _7182;
	/**
	 * WARNING, unlike most failure texts here, which are SEVERE. A threshold set to SEVERE hides
	 * it.
	 */
	public static final Level _7182_LEVEL = Level.WARNING;
	public static final String _7182_MSG = "Exception occurred during removing pooled beans";
	/** Exception occurred during initailizing EJB Engine */
	public static int _7183;
	public static final Level _7183_LEVEL = Level.SEVERE;
	public static final String _7183_MSG = "Exception occurred during initailizing EJB Engine";
	/** Exception occurred during ORB initialization */
	public static int _7184;
	public static final Level _7184_LEVEL = Level.SEVERE;
	public static final String _7184_MSG = "Exception occurred during ORB initialization";
	/** Exception occurred during set TransactionCurrent CORBA object */
	public static int _7185;
	public static final Level _7185_LEVEL = Level.SEVERE;
	public static final String _7185_MSG = "Exception occurred during set TransactionCurrent CORBA object";
	/** Exception occurred during find resource {1} for the archive {0} */
	public static int _7186;
	public static final Level _7186_LEVEL = Level.SEVERE;
	/**
	 * Placeholders are matched by index, not by position in the text. The archive is argument {0}
	 * and the resource is argument {1}, even though the resource is printed first. Callers must
	 * pass the archive first.
	 */
	public static final String _7186_MSG = "Exception occurred during find resource {1} for the archive {0}";
	/** IIOP Home is exported */
	public static int _7187;
	public static final Level _7187_LEVEL = Level.INFO;
	public static final String _7187_MSG = "IIOP Home is exported";
	/** System Exception */
	public static int _7188;
	public static final Level _7188_LEVEL = Level.SEVERE;
	/**
	 * Same text and level as _7083.
	 */
	public static final String _7188_MSG = "System Exception";
	/** CMP does not support JDBC DataSource type. */
	public static int _7189;
	public static final Level _7189_LEVEL = Level.SEVERE;
	public static final String _7189_MSG = "CMP does not support JDBC DataSource type.";
	/** EJB compiler process does not give any output for {0} retries, destroy it */
	public static int _7190;
	public static final Level _7190_LEVEL = Level.SEVERE;
	/**
	 * {0} is the retry count. For example, 3 gives "EJB compiler process does not give any output
	 * for 3 retries, destroy it".
	 */
	public static final String _7190_MSG = "EJB compiler process does not give any output for {0} retries, destroy it";
	/** generating stub/skeleton of ejbHome/ejbObject... */
	public static int _7191;
	public static final Level _7191_LEVEL = Level.INFO;
	public static final String _7191_MSG = "generating stub/skeleton of ejbHome/ejbObject...";
	/** IllegalClassFormat - {0} */
	public static int _7192;
	public static final Level _7192_LEVEL = Level.SEVERE;
	/**
	 * {0} follows the dash and a space.
	 */
	public static final String _7192_MSG = "IllegalClassFormat - {0}";


	/** Trying to use closed(undeployed) classloader : name={0}, instance={1}, closed-time={2}, thread={3}, thread context classloader={4}, resource name={5} */
	public static int _8001;
	public static final Level _8001_LEVEL = Level.WARNING;
	/**
	 * Takes six arguments, {0} through {5}. The first is the loader name and the last is the
	 * resource name. Passing fewer arguments leaves the higher placeholders unfilled.
	 */
	public static final String _8001_MSG = "Trying to use closed(undeployed) classloader : name={0}, instance={1}, closed-time={2}, thread={3}, thread context classloader={4}, resource name={5}";
	/** Starting EJB [{0}] FAILED. See exception stack trace. */
	public static int _8002;
	public static final Level _8002_LEVEL = Level.WARNING;
	/**
	 * {0} is printed inside brackets. The stack trace itself is a separate message, _8003.
	 */
	public static final String _8002_MSG = "Starting EJB [{0}] FAILED. See exception stack trace.";
	/** Exception stack trace */
	public static int _8003;
	public static final Level _8003_LEVEL = Level.WARNING;
	/**
	 * Takes no arguments, and has the same level as _8002.
	 */
	public static final String _8003_MSG = "Exception stack trace";
	/** Created a bean instance {0} */
	public static int _8004;
	public static final Level _8004_LEVEL = Level.FINE;
	/**
	 * FINE, so this is only visible at FINE or finer.
	 */
	public static final String _8004_MSG = "Created a bean instance {0}";

	/**
	 * Like every message id in this class, this field is neither final nor initialized, so it
	 * reads 0 until something assigns it after the class loads. Making the ids final would forbid
	 * any such later assignment. This entry has no javadoc line, unlike the others, but follows
	 * the same three-field pattern.
	 */
	public static int _8101;
	public static final Level _8101_LEVEL = Level.INFO;
	/**
	 * The word "WARNING" is only part of the text. The level is INFO, so level-based filters and
	 * handlers treat this message as INFO.
	 */
	public static final String _8101_MSG = "WARNING: Defined Interceptor class [{0}] is not bound to any EJB";
	
	static {
		// Static initializers run in textual order, so this block runs only after every _LEVEL and
		// _MSG field above has been assigned. The Level fields are not compile-time constants and
		// hold null until their own line runs, so if this block moved above them,
		// ErrorMsgManager.init would receive the class while those fields were still null. New
		// messages belong above this block.
		ErrorMsgManager.init(JeusMessage_EJB11.class);
	}
}
