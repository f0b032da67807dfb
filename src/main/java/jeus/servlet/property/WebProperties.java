/*
 * Defines the web container's options as entry objects, each holding a key, a scope, a typed
 * default value, deprecated and open flags, and a description. An instance starts either empty, to
 * be filled by initDefaultValue, or from clones of another map's entries. init then uses
 * reflection and the static nameKeyMap to point each public entry field at the matching object in
 * properties. It next applies the user key/value pairs that currentScope may override, and finally
 * adjusts a few dependent or negative values. Because J2EE_COMPATIBLE is static, its entry is
 * shared across all instances and changes whenever initDefaultValue or init runs on any of them.
 * initSystemProperty is static and separate, handing every key to JeusBootstrapPropertyValues.
 */
package jeus.servlet.property;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.PropertiesType;
import jeus.xml.binding.jeusDD.PropertyType;

/**
 * Holds the web container options. Each option is a PropertyEntry stored in properties under its
 * *_NAME key, and it is also reachable through the public field of the same stem.
 */
public abstract class WebProperties {
	/**
	 * Shared by every instance. init is the only user here, logging at FINER for user properties
	 * whose key has no entry or whose scope forbids the override; each message is built only after
	 * isLoggable confirms FINER is enabled.
	 */
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.property");

	/**
	 * Maps property key to PropertyEntry. The keys are the *_NAME strings.
	 */
	public HashMap properties;

	/**
	 * Static and shared by all instances. init reads it to turn each entry field's Java name into
	 * its property key.
	 */
	public static HashMap nameKeyMap = new HashMap();

	/**
	 * Read by init, which passes it to each entry scope's canOverride and prints it in the FINER
	 * messages. It is protected, so a subclass can give it a value before calling init.
	 */
	protected PropertyScope currentScope;

	/**
	 * Every public PropertyEntry field such as this one is assigned twice. initDefaultValue
	 * creates a fresh entry and puts it in properties, then init reassigns the field by reflection
	 * to whatever properties holds under the key nameKeyMap gives for the field's name. After
	 * initDefaultValue the two are the same object; after the copy constructor, init is what
	 * points the field at the cloned entry.
	 */
	public PropertyEntryBoolean URL_ENCODE_JSP_PARAM;

	/**
	 * Each *_NAME string serves as the entry's key field, as its key in properties, and as the
	 * argument in initSystemProperty. User properties in init are looked up with this exact
	 * string, so renaming a constant changes which user key takes effect.
	 */
	public static final String URL_ENCODE_JSP_PARAM_NAME = "jeus.servlet.jsp.jspParam.urlEncode";

	public PropertyEntryBoolean JSP_PRINT_NULL_AS_EMPTY_STRING;

	public static final String JSP_PRINT_NULL_AS_EMPTY_STRING_NAME = "jeus.servlet.jsp.print.null.as.emptystring";

	public PropertyEntryBoolean SERVLET23_CLASSLOADER_MODEL;

	public static final String SERVLET23_CLASSLOADER_MODEL_NAME = "jeus.servlet.classloader.spec23";

	public PropertyEntryBoolean ENFORCE_JSP_RECOMPILE;

	public static final String ENFORCE_JSP_RECOMPILE_NAME = "jeus.servlet.jsp.enforceJspRecompile";

	public PropertyEntryBoolean RESPONSE_HEADER_INCLUDE_SERVER_INFO;

	public static final String RESPONSE_HEADER_INCLUDE_SERVER_INFO_NAME = "jeus.servlet.response.header.serverInfo";

	public PropertyEntryBoolean ALLOW_LOADING_SERVLET_API_CLASS;

	public static final String ALLOW_LOADING_SERVLET_API_CLASS_NAME = "jeus.servlet.classloader.allowServletAPI";

	/**
	 * Bound in init only if nameKeyMap maps the Java name JASPER to a key present in properties;
	 * the field name and its key string do not share a stem.
	 */
	public PropertyEntryBoolean JASPER;

	public static final String JASPER_NAME = "jeus.servlet.jsp.modern";

	public PropertyEntryBoolean FORWARD_FILENOTFOUND;

	public static final String FORWARD_FILENOTFOUND_NAME = "jeus.webcontainer.j2ee.compatible.forward";

	public PropertyEntryBoolean JSP_NO_PACKAGE_PREFIX;

	public static final String JSP_NO_PACKAGE_PREFIX_NAME = "jeus.servlet.jsp.noPackagePrefix";

	public PropertyEntryBoolean OLD_POSTDATA_ENCODING;

	public static final String OLD_POSTDATA_ENCODING_NAME = "jeus.servlet.postdataEncoding.old";

	public PropertyEntryBoolean ENSURE_CONTENT_ORDER;

	public static final String ENSURE_CONTENT_ORDER_NAME = "jeus.servlet.out.ensureContentOrder";

	public PropertyEntryBoolean URL_ALLOW_DOTDOT;

	public static final String URL_ALLOW_DOTDOT_NAME = "jeus.servlet.request.url.allowDotDot";

	public PropertyEntryBoolean URLDECODE_COOKIE;

	public static final String URLDECODE_COOKIE_NAME = "jeus.servlet.urldecode.cookie";

	/**
	 * Passes every *_NAME constant of this class to JeusBootstrapPropertyValues.getSystemProperty
	 * and discards the results. A newly declared property name would follow the same pattern here.
	 */
	public static void initSystemProperty() {
		// Static, so it can run before any instance exists or any entry has been created. The
		// calls follow the declaration order of the constants. No result is stored, so nothing in
		// properties changes because of this method.
		JeusBootstrapPropertyValues.getSystemProperty(URL_ENCODE_JSP_PARAM_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_PRINT_NULL_AS_EMPTY_STRING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(SERVLET23_CLASSLOADER_MODEL_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(ENFORCE_JSP_RECOMPILE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(RESPONSE_HEADER_INCLUDE_SERVER_INFO_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(ALLOW_LOADING_SERVLET_API_CLASS_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JASPER_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(FORWARD_FILENOTFOUND_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_NO_PACKAGE_PREFIX_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(OLD_POSTDATA_ENCODING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(ENSURE_CONTENT_ORDER_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(URL_ALLOW_DOTDOT_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(URLDECODE_COOKIE_NAME);
		// J2EE_COMPATIBLE_NAME is declared further down; a method body may use a static constant
		// regardless of where it appears in the source.
		JeusBootstrapPropertyValues.getSystemProperty(J2EE_COMPATIBLE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(ENFORCE_RELOADING_NATIVE_LIBRARIES_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_ENABLE_RELOAD_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(COOKIE_VERSION0_STYLE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_INCLUDE_FLUSH_ENABLE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(REQUEST_GET_REMOTE_HOST_ENABLE_DNS_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(WELCOMEFILE_SENDREDIRECT_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(PERSISTENT_CONTEXT_ATTRIBUTE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(TOMCAT_COMPATIBLE_QUERY_STRING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(PERSISTENT_REQUEST_URL_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(MAX_JSPCOUNT_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_COMPILE_RETRYCOUNT_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(WEBTOB_SUSPEND_COMMAND_TIMEOUT_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(JSP_JSPWRITER_DEFAULT_NULL_STRING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(REQUEST_COOKIE_ENCODING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(DEFAULT_CONTENT_TYPE_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(RESPONSE_HEADER_ENCODING_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(FILE_PERSISTENT_MESSAGE_LOWER_BOUND_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY_NAME);
		JeusBootstrapPropertyValues.getSystemProperty(FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE_NAME);
	}
	
	/**
	 * This is the only static entry. One object is shared by all WebProperties instances and
	 * exists from class load, before initDefaultValue gives it a key and a scope.
	 */
	public static PropertyEntryBoolean J2EE_COMPATIBLE = new PropertyEntryBoolean();

	public static final String J2EE_COMPATIBLE_NAME = "jeus.webcontainer.j2ee.compatible";

	public PropertyEntryBoolean ENFORCE_RELOADING_NATIVE_LIBRARIES;

	public static final String ENFORCE_RELOADING_NATIVE_LIBRARIES_NAME = "jeus.servlet.jsp.reload.enforceReloadingNativeLibraries";

	public PropertyEntryBoolean JSP_ENABLE_RELOAD;

	public static final String JSP_ENABLE_RELOAD_NAME = "jeus.servlet.jsp.reload";

	public PropertyEntryBoolean COOKIE_VERSION0_STYLE;

	public static final String COOKIE_VERSION0_STYLE_NAME = "jeus.servlet.response.cookie.version0Style";

	public PropertyEntryBoolean JSP_INCLUDE_FLUSH_ENABLE;

	public static final String JSP_INCLUDE_FLUSH_ENABLE_NAME = "jeus.servlet.jsp.include.enableFlush";

	public PropertyEntryBoolean REQUEST_GET_REMOTE_HOST_ENABLE_DNS;

	public static final String REQUEST_GET_REMOTE_HOST_ENABLE_DNS_NAME = "jeus.servlet.request.enableDns";

	public PropertyEntryBoolean WELCOMEFILE_SENDREDIRECT;

	public static final String WELCOMEFILE_SENDREDIRECT_NAME = "jeus.servlet.welcomefile.sendRedirect";

	public PropertyEntryBoolean PERSISTENT_CONTEXT_ATTRIBUTE;

	public static final String PERSISTENT_CONTEXT_ATTRIBUTE_NAME = "jeus.servlet.context.attribute.serialize";

	public PropertyEntryBoolean TOMCAT_COMPATIBLE_QUERY_STRING;

	public static final String TOMCAT_COMPATIBLE_QUERY_STRING_NAME = "jeus.servlet.tomcat.compatible.querystring";

	public PropertyEntryBoolean PERSISTENT_REQUEST_URL;

	public static final String PERSISTENT_REQUEST_URL_NAME = "jeus.servlet.request.url.persistent";

	public PropertyEntryInteger MAX_JSPCOUNT;

	public static final String MAX_JSPCOUNT_NAME = "jeus.servlet.loader.jspcount";

	public PropertyEntryInteger JSP_COMPILE_RETRYCOUNT;

	public static final String JSP_COMPILE_RETRYCOUNT_NAME = "jeus.servlet.jsp.compile.retrycount";

	public PropertyEntryBoolean STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER;

	public static final String STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER_NAME = "jeus.servlet.session.central.stickysession";
	
	public PropertyEntryString STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER;

	public static final String STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER_NAME = "jeus.servlet.session.central.routename";

	/**
	 * Long entry, set to 120000 by initDefaultValue. init neither checks nor converts it, so a
	 * user override stays exactly as setStringValue leaves it.
	 */
	public PropertyEntryLong WEBTOB_SUSPEND_COMMAND_TIMEOUT;

	public static final String WEBTOB_SUSPEND_COMMAND_TIMEOUT_NAME = "jeus.servlet.webadmin.suspendCmd.tmout";

	public PropertyEntryString JSP_JSPWRITER_DEFAULT_NULL_STRING;

	public static final String JSP_JSPWRITER_DEFAULT_NULL_STRING_NAME = "jeus.servlet.jsp.jspwriter.null";

	public PropertyEntryString REQUEST_COOKIE_ENCODING;
	
	public static final String REQUEST_COOKIE_ENCODING_NAME = "jeus.servlet.request.cookie.encoding";
	
	public PropertyEntryString DEFAULT_CONTENT_TYPE;
	
	public static final String DEFAULT_CONTENT_TYPE_NAME = "jeus.servlet.response.defaultContentType";

	public PropertyEntryString RESPONSE_HEADER_ENCODING;
	
	public static final String RESPONSE_HEADER_ENCODING_NAME = "jeus.servlet.response.header.encoding";

	/**
	 * Holds a size as text with a unit letter, default "64m" from initDefaultValue. This class
	 * stores the string and never turns it into a number.
	 */
	public PropertyEntryString FILE_PERSISTENT_MESSAGE_LOWER_BOUND;

	public static final String FILE_PERSISTENT_MESSAGE_LOWER_BOUND_NAME = "jeus.servlet.nio.messagetofile.lower.bound";

	public PropertyEntryString FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY;

	public static final String FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY_NAME = "jeus.servlet.nio.messagetofile.tempdir";

	/**
	 * Same textual size form as the lower bound, default "64k", and likewise never parsed in this
	 * class.
	 */
	public PropertyEntryString FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE;

	public static final String FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE_NAME = "jeus.servlet.filesaving.adaptor.write.block.size";

	/**
	 * Starts with an empty map. initDefaultValue has to run before init, otherwise every entry
	 * field binds to null.
	 */
	public WebProperties() {
		// J2EE_COMPATIBLE is static and created at class load. Right after this constructor it is
		// therefore the only entry field that is not null, and it is not yet in the new, empty
		// map.
		properties = new HashMap();
	}

	/**
	 * Builds a new map, so adding or removing keys on the copy does not touch the source map.
	 * Every key must be a String and every value a non-null PropertyEntry, or the cast or the
	 * cloneEntry call fails. The typed entry fields stay null until init binds them to the new
	 * entries.
	 */
	public WebProperties(HashMap properties) {
		this.properties = new HashMap();
		// Here properties names the constructor parameter, which hides the field. The field was
		// reassigned through this on the line above, so the loop reads from the source map and
		// writes into the copy.
		Iterator iter = properties.keySet().iterator();
		while (iter.hasNext()) {
			String key = (String) iter.next();
			PropertyEntry entry = (PropertyEntry) properties.get(key);
			// Each clone is stored under the source map's key rather than under the clone's own
			// key field, so the copy's key set matches the source exactly. Once init runs on this
			// copy, the static J2EE_COMPATIBLE is rebound to the cloned entry, as long as the
			// source held one under its mapped key.
			this.properties.put(key, entry.cloneEntry());
		}
	}

	/**
	 * Registers one entry per option under its *_NAME key, replacing any entry already stored
	 * under that key. The field and the map hold the same object, so a later change through either
	 * one is seen by both.
	 */
	protected void initDefaultValue() {
		// Every option follows the same block: create the entry; set its scope, key, default
		// value, deprecated and open flags, and description; then put it in properties. Adding an
		// option takes such a block, a public field, a *_NAME constant, and a nameKeyMap mapping
		// from the field's Java name to the key, or init will bind the field to null. To follow
		// the existing pattern it also takes a line in initSystemProperty.
		URL_ENCODE_JSP_PARAM = new PropertyEntryBoolean();
		URL_ENCODE_JSP_PARAM.scope = PropertyScope.SCOPE_CONTEXT;
		URL_ENCODE_JSP_PARAM.key = URL_ENCODE_JSP_PARAM_NAME;
		URL_ENCODE_JSP_PARAM.value = true;
		URL_ENCODE_JSP_PARAM.deprecated = false;
		// The deprecated and open flags are set on every entry but never read in this class.
		// Several entries, such as SERVLET23_CLASSLOADER_MODEL and ENFORCE_JSP_RECOMPILE, set open
		// to false.
		URL_ENCODE_JSP_PARAM.open = true;
		URL_ENCODE_JSP_PARAM.description = "URL의 파리미터에 대한 인코딩 여부 설정";
		// The map key is the entry's own key field, so a lookup by the *_NAME string returns this
		// very object, the same one the field holds.
		properties.put(URL_ENCODE_JSP_PARAM.key, URL_ENCODE_JSP_PARAM);

		JSP_PRINT_NULL_AS_EMPTY_STRING = new PropertyEntryBoolean();
		JSP_PRINT_NULL_AS_EMPTY_STRING.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_PRINT_NULL_AS_EMPTY_STRING.key = JSP_PRINT_NULL_AS_EMPTY_STRING_NAME;
		JSP_PRINT_NULL_AS_EMPTY_STRING.value = false;
		JSP_PRINT_NULL_AS_EMPTY_STRING.deprecated = false;
		JSP_PRINT_NULL_AS_EMPTY_STRING.open = true;
		JSP_PRINT_NULL_AS_EMPTY_STRING.description = "Jsp에서 null 출력시 공백문자 사용 여부 설정";
		properties.put(JSP_PRINT_NULL_AS_EMPTY_STRING.key, JSP_PRINT_NULL_AS_EMPTY_STRING);

		SERVLET23_CLASSLOADER_MODEL = new PropertyEntryBoolean();
		SERVLET23_CLASSLOADER_MODEL.scope = PropertyScope.SCOPE_CONTEXT;
		SERVLET23_CLASSLOADER_MODEL.key = SERVLET23_CLASSLOADER_MODEL_NAME;
		SERVLET23_CLASSLOADER_MODEL.value = false;
		SERVLET23_CLASSLOADER_MODEL.deprecated = false;
		SERVLET23_CLASSLOADER_MODEL.open = false;
		SERVLET23_CLASSLOADER_MODEL.description = "true로 설정하면 SRV.9.7.2의 권고대로 WEB-INF 아래의 클래스를 컨테이너 전체에 적용되는 클래스보다 먼저 로딩";
		properties.put(SERVLET23_CLASSLOADER_MODEL.key, SERVLET23_CLASSLOADER_MODEL);

		ENFORCE_JSP_RECOMPILE = new PropertyEntryBoolean();
		ENFORCE_JSP_RECOMPILE.scope = PropertyScope.SCOPE_CONTEXT;
		ENFORCE_JSP_RECOMPILE.key = ENFORCE_JSP_RECOMPILE_NAME;
		ENFORCE_JSP_RECOMPILE.value = false;
		ENFORCE_JSP_RECOMPILE.deprecated = false;
		ENFORCE_JSP_RECOMPILE.open = false;
		ENFORCE_JSP_RECOMPILE.description = "Jsp 변경 여부에 관계 없이 항상 재컴파일 여부 설정";
		properties.put(ENFORCE_JSP_RECOMPILE.key, ENFORCE_JSP_RECOMPILE);

		RESPONSE_HEADER_INCLUDE_SERVER_INFO = new PropertyEntryBoolean();
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.scope = PropertyScope.SCOPE_CONTEXT;
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.key = RESPONSE_HEADER_INCLUDE_SERVER_INFO_NAME;
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.value = true;
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.deprecated = false;
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.open = true;
		RESPONSE_HEADER_INCLUDE_SERVER_INFO.description = "헤더에 JEUS 버전 정보 포함 여부 설정";
		properties.put(RESPONSE_HEADER_INCLUDE_SERVER_INFO.key, RESPONSE_HEADER_INCLUDE_SERVER_INFO);

		ALLOW_LOADING_SERVLET_API_CLASS = new PropertyEntryBoolean();
		ALLOW_LOADING_SERVLET_API_CLASS.scope = PropertyScope.SCOPE_CONTEXT;
		ALLOW_LOADING_SERVLET_API_CLASS.key = ALLOW_LOADING_SERVLET_API_CLASS_NAME;
		ALLOW_LOADING_SERVLET_API_CLASS.value = false;
		ALLOW_LOADING_SERVLET_API_CLASS.deprecated = false;
		ALLOW_LOADING_SERVLET_API_CLASS.open = true;
		ALLOW_LOADING_SERVLET_API_CLASS.description = "application의 class중 servlet api관련 class를 loading할지의 여부 설정";
		properties.put(ALLOW_LOADING_SERVLET_API_CLASS.key, ALLOW_LOADING_SERVLET_API_CLASS);

		JASPER = new PropertyEntryBoolean();
		JASPER.scope = PropertyScope.SCOPE_CONTEXT;
		JASPER.key = JASPER_NAME;
		JASPER.value = true;
		JASPER.deprecated = false;
		JASPER.open = true;
		JASPER.description = "false로 설정하는 경우 JEUS 5.0 호환 JSP 엔진을 사용함. 이 경우 Servlet 2.4/JSP 2.0 버전만 지원됨. 기본값은 true임.";
		properties.put(JASPER.key, JASPER);

		FORWARD_FILENOTFOUND = new PropertyEntryBoolean();
		FORWARD_FILENOTFOUND.scope = PropertyScope.SCOPE_CONTEXT;
		FORWARD_FILENOTFOUND.key = FORWARD_FILENOTFOUND_NAME;
		FORWARD_FILENOTFOUND.value = true;
		FORWARD_FILENOTFOUND.deprecated = false;
		FORWARD_FILENOTFOUND.open = true;
		FORWARD_FILENOTFOUND.description = "RequestDispatcher.doForward()에서 404 FileNotFoundException 발생시 HttpServletResponse.sendError() 사용 여부 설정. false 시 ServletException 처리";
		properties.put(FORWARD_FILENOTFOUND.key, FORWARD_FILENOTFOUND);

		JSP_NO_PACKAGE_PREFIX = new PropertyEntryBoolean();
		JSP_NO_PACKAGE_PREFIX.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_NO_PACKAGE_PREFIX.key = JSP_NO_PACKAGE_PREFIX_NAME;
		JSP_NO_PACKAGE_PREFIX.value = false;
		JSP_NO_PACKAGE_PREFIX.deprecated = false;
		JSP_NO_PACKAGE_PREFIX.open = true;
		JSP_NO_PACKAGE_PREFIX.description = "Jsp에서 생성되는 Servlet 클래스에 패키지 추가 여부 설정. false면 jeus_jspwork 패키지가 적용됨";
		properties.put(JSP_NO_PACKAGE_PREFIX.key, JSP_NO_PACKAGE_PREFIX);

		OLD_POSTDATA_ENCODING = new PropertyEntryBoolean();
		OLD_POSTDATA_ENCODING.scope = PropertyScope.SCOPE_CONTEXT;
		OLD_POSTDATA_ENCODING.key = OLD_POSTDATA_ENCODING_NAME;
		OLD_POSTDATA_ENCODING.value = false;
		OLD_POSTDATA_ENCODING.deprecated = false;
		OLD_POSTDATA_ENCODING.open = true;
		OLD_POSTDATA_ENCODING.description = "true로 설정하면 WEBMain의 forced postdata-encoding을 사용하지 않는 JEUS2.x 호환 모드";
		properties.put(OLD_POSTDATA_ENCODING.key, OLD_POSTDATA_ENCODING);

		ENSURE_CONTENT_ORDER = new PropertyEntryBoolean();
		ENSURE_CONTENT_ORDER.scope = PropertyScope.SCOPE_CONTEXT;
		ENSURE_CONTENT_ORDER.key = ENSURE_CONTENT_ORDER_NAME;
		ENSURE_CONTENT_ORDER.value = false;
		ENSURE_CONTENT_ORDER.deprecated = false;
		ENSURE_CONTENT_ORDER.open = true;
		ENSURE_CONTENT_ORDER.description = "사용자가 출력하는 순서 유지 여부 설정";
		properties.put(ENSURE_CONTENT_ORDER.key, ENSURE_CONTENT_ORDER);

		URL_ALLOW_DOTDOT = new PropertyEntryBoolean();
		// Uses context-group scope, as MAX_JSPCOUNT does, while most entries here use context
		// scope. That scope decides where init accepts a user override.
		URL_ALLOW_DOTDOT.scope = PropertyScope.SCOPE_CONTEXT_GROUP;
		URL_ALLOW_DOTDOT.key = URL_ALLOW_DOTDOT_NAME;
		URL_ALLOW_DOTDOT.value = false;
		URL_ALLOW_DOTDOT.deprecated = false;
		URL_ALLOW_DOTDOT.open = true;
		URL_ALLOW_DOTDOT.description = "URL에 ..을 사용할 경우 서버에서 해당 URL에 매칭되는 리소스를 찾을때 웹 애플리케이션 루트 디렉토리를 벗어나는 경우도 허용함";
		properties.put(URL_ALLOW_DOTDOT.key, URL_ALLOW_DOTDOT);

		URLDECODE_COOKIE = new PropertyEntryBoolean();
		URLDECODE_COOKIE.scope = PropertyScope.SCOPE_CONTEXT;
		URLDECODE_COOKIE.key = URLDECODE_COOKIE_NAME;
		URLDECODE_COOKIE.value = false;
		URLDECODE_COOKIE.deprecated = false;
		URLDECODE_COOKIE.open = true;
		URLDECODE_COOKIE.description = "Request의 쿠키에 대해서 디코딩 여부 설정";
		properties.put(URLDECODE_COOKIE.key, URLDECODE_COOKIE);

		// J2EE_COMPATIBLE is static, so this replaces the entry seen by every instance, not only
		// this one.
		J2EE_COMPATIBLE = new PropertyEntryBoolean();
		// Container scope is shared with the two sticky-session entries and the three file-message
		// entries. URL_ALLOW_DOTDOT and MAX_JSPCOUNT use context-group scope, and every other
		// entry uses context scope.
		J2EE_COMPATIBLE.scope = PropertyScope.SCOPE_CONTAINER;
		J2EE_COMPATIBLE.key = J2EE_COMPATIBLE_NAME;
		J2EE_COMPATIBLE.value = false;
		J2EE_COMPATIBLE.deprecated = false;
		J2EE_COMPATIBLE.open = false;
		J2EE_COMPATIBLE.description = "Servlet 스펙을 엄격하게 적용함.";
		properties.put(J2EE_COMPATIBLE.key, J2EE_COMPATIBLE);

		ENFORCE_RELOADING_NATIVE_LIBRARIES = new PropertyEntryBoolean();
		ENFORCE_RELOADING_NATIVE_LIBRARIES.scope = PropertyScope.SCOPE_CONTEXT;
		ENFORCE_RELOADING_NATIVE_LIBRARIES.key = ENFORCE_RELOADING_NATIVE_LIBRARIES_NAME;
		ENFORCE_RELOADING_NATIVE_LIBRARIES.value = true;
		ENFORCE_RELOADING_NATIVE_LIBRARIES.deprecated = false;
		ENFORCE_RELOADING_NATIVE_LIBRARIES.open = false;
		ENFORCE_RELOADING_NATIVE_LIBRARIES.description = "undeploy하고 deploy할 때 메모리에 올라와 있던 native library가 없어지지를 않아 발생하는 exception 처리용 옵션. 성능상 문제시 false 설정.";
		properties.put(ENFORCE_RELOADING_NATIVE_LIBRARIES.key, ENFORCE_RELOADING_NATIVE_LIBRARIES);

		JSP_ENABLE_RELOAD = new PropertyEntryBoolean();
		JSP_ENABLE_RELOAD.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_ENABLE_RELOAD.key = JSP_ENABLE_RELOAD_NAME;
		JSP_ENABLE_RELOAD.value = true;
		JSP_ENABLE_RELOAD.deprecated = false;
		JSP_ENABLE_RELOAD.open = true;
		JSP_ENABLE_RELOAD.description = "Jsp 변경 시 리로딩 지원 여부 설정";
		properties.put(JSP_ENABLE_RELOAD.key, JSP_ENABLE_RELOAD);

		COOKIE_VERSION0_STYLE = new PropertyEntryBoolean();
		COOKIE_VERSION0_STYLE.scope = PropertyScope.SCOPE_CONTEXT;
		COOKIE_VERSION0_STYLE.key = COOKIE_VERSION0_STYLE_NAME;
		COOKIE_VERSION0_STYLE.value = false;
		COOKIE_VERSION0_STYLE.deprecated = false;
		COOKIE_VERSION0_STYLE.open = true;
		COOKIE_VERSION0_STYLE.description = "version0 스타일의 쿠키 헤더 사용 여부 설정";
		properties.put(COOKIE_VERSION0_STYLE.key, COOKIE_VERSION0_STYLE);

		JSP_INCLUDE_FLUSH_ENABLE = new PropertyEntryBoolean();
		JSP_INCLUDE_FLUSH_ENABLE.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_INCLUDE_FLUSH_ENABLE.key = JSP_INCLUDE_FLUSH_ENABLE_NAME;
		JSP_INCLUDE_FLUSH_ENABLE.value = false;
		JSP_INCLUDE_FLUSH_ENABLE.deprecated = false;
		JSP_INCLUDE_FLUSH_ENABLE.open = false;
		JSP_INCLUDE_FLUSH_ENABLE.description = "true로 설정하면 include 처리하기 전에 OutputStream을 flush 하는 sevlet spec을 적용함";
		properties.put(JSP_INCLUDE_FLUSH_ENABLE.key, JSP_INCLUDE_FLUSH_ENABLE);

		REQUEST_GET_REMOTE_HOST_ENABLE_DNS = new PropertyEntryBoolean();
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.scope = PropertyScope.SCOPE_CONTEXT;
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.key = REQUEST_GET_REMOTE_HOST_ENABLE_DNS_NAME;
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.value = true;
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.deprecated = false;
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.open = true;
		REQUEST_GET_REMOTE_HOST_ENABLE_DNS.description = "ServletReqeust.getRemoteHost() 호출 시 DNS를 통해서 호스트명을 얻어올지 여부 설정";
		properties.put(REQUEST_GET_REMOTE_HOST_ENABLE_DNS.key, REQUEST_GET_REMOTE_HOST_ENABLE_DNS);

		WELCOMEFILE_SENDREDIRECT = new PropertyEntryBoolean();
		WELCOMEFILE_SENDREDIRECT.scope = PropertyScope.SCOPE_CONTEXT;
		WELCOMEFILE_SENDREDIRECT.key = WELCOMEFILE_SENDREDIRECT_NAME;
		WELCOMEFILE_SENDREDIRECT.value = false;
		WELCOMEFILE_SENDREDIRECT.deprecated = false;
		WELCOMEFILE_SENDREDIRECT.open = true;
		WELCOMEFILE_SENDREDIRECT.description = "HttpServletResponse.sendRedirect()를 통해서 welcome 파일 전송 여부 설정. false일 경우 RequestDispatcher 사용";
		properties.put(WELCOMEFILE_SENDREDIRECT.key, WELCOMEFILE_SENDREDIRECT);

		PERSISTENT_CONTEXT_ATTRIBUTE = new PropertyEntryBoolean();
		PERSISTENT_CONTEXT_ATTRIBUTE.scope = PropertyScope.SCOPE_CONTEXT;
		PERSISTENT_CONTEXT_ATTRIBUTE.key = PERSISTENT_CONTEXT_ATTRIBUTE_NAME;
		PERSISTENT_CONTEXT_ATTRIBUTE.value = false;
		PERSISTENT_CONTEXT_ATTRIBUTE.deprecated = false;
		PERSISTENT_CONTEXT_ATTRIBUTE.open = false;
		PERSISTENT_CONTEXT_ATTRIBUTE.description = "reload시에도 context attribute를 serialize하여 유지할지에 대한 옵션.";
		properties.put(PERSISTENT_CONTEXT_ATTRIBUTE.key, PERSISTENT_CONTEXT_ATTRIBUTE);

		TOMCAT_COMPATIBLE_QUERY_STRING = new PropertyEntryBoolean();
		TOMCAT_COMPATIBLE_QUERY_STRING.scope = PropertyScope.SCOPE_CONTEXT;
		TOMCAT_COMPATIBLE_QUERY_STRING.key = TOMCAT_COMPATIBLE_QUERY_STRING_NAME;
		TOMCAT_COMPATIBLE_QUERY_STRING.value = false;
		TOMCAT_COMPATIBLE_QUERY_STRING.deprecated = false;
		TOMCAT_COMPATIBLE_QUERY_STRING.open = true;
		TOMCAT_COMPATIBLE_QUERY_STRING.description = "톰캣처럼 include 페이지의 query string을 설정하지 않고 메인 페이지의 query string 사용 여부 설정";
		properties.put(TOMCAT_COMPATIBLE_QUERY_STRING.key, TOMCAT_COMPATIBLE_QUERY_STRING);

		PERSISTENT_REQUEST_URL = new PropertyEntryBoolean();
		PERSISTENT_REQUEST_URL.scope = PropertyScope.SCOPE_CONTEXT;
		PERSISTENT_REQUEST_URL.key = PERSISTENT_REQUEST_URL_NAME;
		PERSISTENT_REQUEST_URL.value = false;
		PERSISTENT_REQUEST_URL.deprecated = false;
		PERSISTENT_REQUEST_URL.open = true;
		PERSISTENT_REQUEST_URL.description = "톰캣과 동일하게 Forward한 페이지의 URL을 Request에서 얻기 위한 옵션.";
		properties.put(PERSISTENT_REQUEST_URL.key, PERSISTENT_REQUEST_URL);

		MAX_JSPCOUNT = new PropertyEntryInteger();
		// Context-group scope. Because init clamps negatives after the override loop, the value is
		// at least 0 once init returns, whatever a user supplied.
		MAX_JSPCOUNT.scope = PropertyScope.SCOPE_CONTEXT_GROUP;
		MAX_JSPCOUNT.key = MAX_JSPCOUNT_NAME;
		MAX_JSPCOUNT.value = 0;
		MAX_JSPCOUNT.deprecated = false;
		MAX_JSPCOUNT.open = true;
		MAX_JSPCOUNT.description = "ContextGroup별로 동시에 로딩할 수 있는 있는 Jsp 개수";
		properties.put(MAX_JSPCOUNT.key, MAX_JSPCOUNT);

		JSP_COMPILE_RETRYCOUNT = new PropertyEntryInteger();
		JSP_COMPILE_RETRYCOUNT.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_COMPILE_RETRYCOUNT.key = JSP_COMPILE_RETRYCOUNT_NAME;
		JSP_COMPILE_RETRYCOUNT.value = 2;
		JSP_COMPILE_RETRYCOUNT.deprecated = false;
		JSP_COMPILE_RETRYCOUNT.open = true;
		JSP_COMPILE_RETRYCOUNT.description = "Jsp에서 생성된 Servlet을 로딩할 수 없을 때 재컴파일을 시도하는 회수";
		properties.put(JSP_COMPILE_RETRYCOUNT.key, JSP_COMPILE_RETRYCOUNT);

		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER = new PropertyEntryBoolean();
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.scope = PropertyScope.SCOPE_CONTAINER;
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.key = STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER_NAME;
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.value = true;
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.deprecated = false;
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.open = true;
		STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.description = "중앙 세션 매니저를 사용할때 sticky session을 할지의 여부";
		properties.put(STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER.key, STICKY_SESSION_IN_CENTRAL_SESSION_MANAGER);
		
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER = new PropertyEntryString();
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.scope = PropertyScope.SCOPE_CONTAINER;
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.key = STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER_NAME;
		// Starts as null. Within this class, only a user override through setStringValue in init
		// can give it a value; none of init's later adjustments touch it.
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.value = null;
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.deprecated = false;
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.open = true;
		STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.description = "중앙 세션 매니저를 사용할때 sticky session의 route name을 지정한다. 지정하지 않을 경우 내부적으로 engine name을 사용";
		properties.put(STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER.key, STICKY_SESSION_ROUTE_NAME_IN_CENTRAL_SESSION_MANAGER);

		WEBTOB_SUSPEND_COMMAND_TIMEOUT = new PropertyEntryLong();
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.scope = PropertyScope.SCOPE_CONTEXT;
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.key = WEBTOB_SUSPEND_COMMAND_TIMEOUT_NAME;
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.value = 120000;
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.deprecated = false;
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.open = true;
		WEBTOB_SUSPEND_COMMAND_TIMEOUT.description = "webtob에 suspend 신호를 보낸후, 모든 webtob request processor들이 다시 webtob로 부터 suspend신호를 받고 suspend wait을 하게 될때까지 기다리는 최대 시간.";
		properties.put(WEBTOB_SUSPEND_COMMAND_TIMEOUT.key, WEBTOB_SUSPEND_COMMAND_TIMEOUT);

		JSP_JSPWRITER_DEFAULT_NULL_STRING = new PropertyEntryString();
		JSP_JSPWRITER_DEFAULT_NULL_STRING.scope = PropertyScope.SCOPE_CONTEXT;
		JSP_JSPWRITER_DEFAULT_NULL_STRING.key = JSP_JSPWRITER_DEFAULT_NULL_STRING_NAME;
		// The default is the four-character string "null", not a null reference.
		JSP_JSPWRITER_DEFAULT_NULL_STRING.value = "null";
		JSP_JSPWRITER_DEFAULT_NULL_STRING.deprecated = false;
		JSP_JSPWRITER_DEFAULT_NULL_STRING.open = false;
		JSP_JSPWRITER_DEFAULT_NULL_STRING.description = "Jsp에서 null 출력시 대체할 문자열";
		properties.put(JSP_JSPWRITER_DEFAULT_NULL_STRING.key, JSP_JSPWRITER_DEFAULT_NULL_STRING);
		
		REQUEST_COOKIE_ENCODING = new PropertyEntryString();
		REQUEST_COOKIE_ENCODING.scope = PropertyScope.SCOPE_CONTEXT;
		REQUEST_COOKIE_ENCODING.key = REQUEST_COOKIE_ENCODING_NAME;
		// One of four string entries whose default is null, together with the sticky-session route
		// name, RESPONSE_HEADER_ENCODING and the file-message temp directory.
		REQUEST_COOKIE_ENCODING.value = null;
		REQUEST_COOKIE_ENCODING.deprecated = false;
		REQUEST_COOKIE_ENCODING.open = true;
		REQUEST_COOKIE_ENCODING.description = "Request의 쿠키를 읽을 때 사용할 인코딩";
		properties.put(REQUEST_COOKIE_ENCODING.key, REQUEST_COOKIE_ENCODING);
		
		DEFAULT_CONTENT_TYPE = new PropertyEntryString();
		DEFAULT_CONTENT_TYPE.scope = PropertyScope.SCOPE_CONTEXT;
		DEFAULT_CONTENT_TYPE.key = DEFAULT_CONTENT_TYPE_NAME;
		DEFAULT_CONTENT_TYPE.value = "text/plain";
		DEFAULT_CONTENT_TYPE.deprecated = false;
		DEFAULT_CONTENT_TYPE.open = true;
		DEFAULT_CONTENT_TYPE.description = "디폴트 ContentType. text/plain"; 
		properties.put(DEFAULT_CONTENT_TYPE.key, DEFAULT_CONTENT_TYPE); 
		
		RESPONSE_HEADER_ENCODING = new PropertyEntryString();
		RESPONSE_HEADER_ENCODING.scope = PropertyScope.SCOPE_CONTEXT;
		RESPONSE_HEADER_ENCODING.key = RESPONSE_HEADER_ENCODING_NAME;
		RESPONSE_HEADER_ENCODING.value = null;
		RESPONSE_HEADER_ENCODING.deprecated = false;
		RESPONSE_HEADER_ENCODING.open = false;
		RESPONSE_HEADER_ENCODING.description = "Response의 헤더에 사용할 인코딩";
		properties.put(RESPONSE_HEADER_ENCODING.key, RESPONSE_HEADER_ENCODING);

		FILE_PERSISTENT_MESSAGE_LOWER_BOUND = new PropertyEntryString();
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.scope = PropertyScope.SCOPE_CONTAINER;
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.key = FILE_PERSISTENT_MESSAGE_LOWER_BOUND_NAME;
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.value = "64m";
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.deprecated = false;
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.open = true;
		FILE_PERSISTENT_MESSAGE_LOWER_BOUND.description = "NIO connector에서 큰 사이즈의 데이타가 들어올때 파일에 저장하는 메시지 크기의 하한";
		properties.put(FILE_PERSISTENT_MESSAGE_LOWER_BOUND.key, FILE_PERSISTENT_MESSAGE_LOWER_BOUND);

		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY = new PropertyEntryString();
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.scope = PropertyScope.SCOPE_CONTAINER;
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.key = FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY_NAME;
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.value = null;
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.deprecated = false;
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.open = true;
		FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.description = "NIO connector에서 큰 사이즈의 데이타에 대해 IO작업을 할때 파일 메세지로 저장될 수 있다. 이때 파일이 저장될 디렉토리를 설정";
		properties.put(FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY.key, FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY);

		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE = new PropertyEntryString();
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.scope = PropertyScope.SCOPE_CONTAINER;
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.key = FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE_NAME;
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.value = "64k";
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.deprecated = false;
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.open = true;
		FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.description = "FileSavingAdaptor에서 한번에 write하는 block의 크기";
		properties.put(FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE.key, FILE_SAVING_ADAPTOR_WRITE_BLOCK_SIZE);
	}

	/**
	 * Builds a dump of every registered entry with append(Object), which uses each entry's own
	 * toString. The leading part comes from Object.toString, since the class extends nothing, so
	 * it shows the runtime class name and hash code.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		Iterator iter = properties.values().iterator();
		while (iter.hasNext()) {
			buffer.append(iter.next());
			if (iter.hasNext()) {
				buffer.append('\n');
			}
		}
		// Entries are joined by newlines, with none after the last one. They appear in HashMap
		// iteration order, not registration order.
		return super.toString() + "\n" + buffer.toString();

	}

	/**
	 * Binds the typed entry fields to the entries in properties, applies the user overrides that
	 * currentScope allows, then adjusts dependent and negative values. Expects properties to
	 * already hold every entry. A null userProperties skips only the override step; field binding
	 * and the adjustments still run.
	 */
	public void init(PropertiesType userProperties) {
		// bind each public entry field to the entry registered under its mapped key
		Class clazz = this.getClass();
		// getFields returns only public fields, static ones included, so the static
		// J2EE_COMPATIBLE is rebound here as well. Field.set ignores the instance for a static
		// field, so every WebProperties shares whichever entry the most recent init bound.
		Field[] fields = clazz.getFields();
		// getClass yields the runtime subclass, and getFields includes inherited public fields.
		// Entry fields declared here and public ones declared in a subclass are therefore bound
		// the same way.
		for (int i = 0; i < fields.length; i++) {
			// The test is on the declared field type, so the Boolean, Integer, Long and String
			// entry fields qualify. The *_NAME strings and the two HashMap fields are passed over.
			if (PropertyEntry.class.isAssignableFrom(fields[i].getType())) {
				try {
					// Looks up the field's Java name in nameKeyMap, then the entry under that key.
					// If a field has no mapping, or its key was never registered in properties,
					// the field becomes null. The post-processing below then throws
					// NullPointerException when it reads such a field.
					fields[i].set(this, properties.get(nameKeyMap.get(fields[i].getName())));
				} catch (IllegalArgumentException e) {
					// A failed set is printed and the loop continues, leaving that field
					// unchanged.
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					// Handled like IllegalArgumentException: the stack trace is printed and the
					// loop goes on to the next field.
					e.printStackTrace();
				}
			}
		}
		// User properties are applied after field binding, so each override changes the same
		// object the field refers to.
		if (userProperties != null) {
			// An empty list leaves every entry as initDefaultValue or the copy constructor set it.
			Iterator iter = userProperties.getProperty().iterator();
			// Properties are applied in list order, so when a key appears twice the later value
			// wins.
			while (iter.hasNext()) {
				PropertyType property = (PropertyType) iter.next();
				String key = property.getKey();
				// The raw string is passed on unchanged. How it is converted, and what happens to
				// text that does not fit the entry's type, is up to that entry's setStringValue.
				String value = property.getValue();

				// Keys must match a registered *_NAME string exactly. Unknown keys are skipped and
				// only logged at FINER.
				PropertyEntry entry = (PropertyEntry) properties.get(key);
				if (entry == null) {
					if (logger.isLoggable(Level.FINER)) {
						logger.log(Level.FINER, "The key[" + key + "] does not have entry. Current scope is " + currentScope + ".");
					}
					// Only this property is skipped; the remaining user properties are still
					// applied.
					continue;
				}
				// An entry whose scope cannot be overridden from currentScope keeps its current
				// value. currentScope is not assigned in this class, so whatever it holds when
				// init runs decides which user properties apply.
				if (entry.scope.canOverride(currentScope) == false) {
					if (logger.isLoggable(Level.FINER)) {
						logger.log(Level.FINER, "Cannot override option [" + key + "] with value[" + value + "]. " + "option scope [" + entry.scope + "], current scope [" + currentScope + "]");
					}
					continue;
				}
				// Changes the entry in place, so the field bound to it sees the new value at once;
				// for the static J2EE_COMPATIBLE, every instance sees it. For example, if
				// setStringValue stores 5 for jeus.servlet.jsp.compile.retrycount, the negative
				// check further down leaves 5 as it is.
				entry.setStringValue(value);
			}
		}

		// These adjustments read the fields after the override loop, so they act on user values.
		// If they ran before it, a later override could undo them.
		if (JSP_PRINT_NULL_AS_EMPTY_STRING.value) {
			JSP_JSPWRITER_DEFAULT_NULL_STRING.value = "";
		}
		
		// This runs after the empty-string rule, so J2EE compatibility wins. With
		// print.null.as.emptystring=true and j2ee.compatible=true, the writer's null string ends
		// up as "null". Both rules overwrite any value a user set for jspwriter.null.
		if (J2EE_COMPATIBLE.value) {
			JSP_JSPWRITER_DEFAULT_NULL_STRING.value = "null";
		}

		// A negative retry count becomes 1, not the default of 2, while zero is kept as is. For
		// example, -3 becomes 1.
		if (JSP_COMPILE_RETRYCOUNT.value < 0) {
			JSP_COMPILE_RETRYCOUNT.value = 1;
		}
		
		// Negative counts are clamped to 0, which is also the default.
		if (MAX_JSPCOUNT.value < 0) {
			MAX_JSPCOUNT.value = 0;
		}
	}

	static {
		// Lets J2EE_COMPATIBLE.value be read as false before any instance has run
		// initDefaultValue.
		J2EE_COMPATIBLE.value = false;
	}

}
