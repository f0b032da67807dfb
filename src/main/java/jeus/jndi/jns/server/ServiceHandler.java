/*
 * Serves one request message that arrived on a socket stream. The constructor unpacks the opcode,
 * environment and the two positional arguments, and handle dispatches on the opcode to one
 * handler; every handler works on the shared static directory service. Client operations reply on
 * the same stream with a 401 message on the success path, or with a 402 message that carries the
 * caught exception. After a successful bind, rebind, rename, unbind or attribute change, the
 * handler passes the change on: to other servers when the environment's replication flags ask for
 * it, and to the other local streams when the cache flag is set. Opcodes 301 to 303 are those
 * forwarded changes arriving here; they are applied locally, may be passed on to local streams,
 * and get no reply.
 */
package jeus.jndi.jns.server;

import java.io.IOException;
import java.util.List;

import javax.naming.LinkRef;
import javax.naming.NameNotFoundException;
import javax.naming.directory.Attributes;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;

import jeus.jndi.JNSConstants;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.JNS;
import jeus.jndi.jns.common.Message;
import jeus.jndi.jns.common.PropertyLinkRef;
import jeus.jndi.jns.common.PropertyReference;
import jeus.jndi.jns.server.repository.SearchFilter;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.security.base.AnonymousSubject;
import jeus.security.base.CodeSubject;
import jeus.security.base.Subject;
import jeus.security.resource.ResourcePermission;
import jeus.security.spi.AuthenticationService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.spi.SecurityRuntimeException;
import jeus.security.util.LoginUtil;
import jeus.security.util.PermissionMaker;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSServer;

public class ServiceHandler {
	/**
	 * Fetched once when the class loads and shared by every handler instance, so all requests read
	 * and change the same naming tree.
	 */
	private static final DirService dirService = JNSServer.getDirService();

	/**
	 * Captured at construction; removal of a naming listener is keyed by this id, while
	 * registration uses the stream itself.
	 */
	private final SocketID socketID;
	private final Message reqMsg;
	private final Environment env;
	/**
	 * Meaning depends on the opcode: it is the name for the naming operations, and the serialized
	 * subject bytes for authentication.
	 */
	private final Object firstArg;
	/**
	 * The bound object for bind and rebind, the new name for rename, and a two-element string
	 * array for authentication.
	 */
	private final Object secondArg;
	/**
	 * The stream that receives the reply. It is also the stream left out of "except source" local
	 * broadcasts, and the target that registered naming listeners write to.
	 */
	private SocketStream sockStream;

	protected static final JeusLogger logger = JNSServer.getLogger();
	private final int opcode;

	/**
	 * All request fields are read once here, so every handler works on these copies rather than on
	 * the message. Handlers that call env methods need the message to carry an environment.
	 */
	public ServiceHandler(SocketStream stream, Message msg) {
		this.sockStream = stream;
		this.socketID = stream.getSocketID();
		this.reqMsg = msg;
		this.opcode = msg.getCode();
		this.env = msg.getEnvironment();
		this.firstArg = msg.get(JNSConstants.FIRST);
		this.secondArg = msg.get(JNSConstants.SECOND);
	}

	/**
	 * Each recognised opcode runs exactly one handler. Unknown codes fall through to
	 * handleDefault, which only logs.
	 */
	public void handle() throws Exception {
		switch (opcode) {
		case 201:
			handleBind();
			break;
		case 202:
			handleRebind();
			break;
		case 203:
			handleUnbind();
			break;
		case 206:
			handleRename();
			break;
		case 204:
			handleLookup();
			break;
		case 205:
			handleList();
			break;
		case 207:
			handleAuthenticate();
			break;
		case 208:
			handleGetAttributes();
			break;
		case 209:
			handleModifyAttributes();
			break;
		case 210:
			handleSearch();
			break;
		case 211:
			handleGetSchema();
			break;
		case 213:
			handleAddNamingListener();
			break;
		case 214:
			handleRemoveNamingListener();
			break;
		// Codes 105 and 403 are accepted with no action and no reply, so they never reach
		// handleDefault.
		case 105:
		case 403:
			break;
		case 301:
			handleReplicate();
			break;
		case 302:
			handleReplace();
			break;
		case 303:
			handleDrop();
			break;
		default:
			handleDefault();
			break;
		}
	}

	protected void handleBind() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._98_LEVEL)) {
			logger.log(JeusMessage_JNSServer._98_LEVEL, JeusMessage_JNSServer._98);
		}
		String name = (String) firstArg;
		try {
			Attributes attrs = (Attributes) reqMsg.get(JNSConstants.ATTRS);
			if (logger.isLoggable(JeusMessage_JNSServer._99_LEVEL)) {
				logger.log(JeusMessage_JNSServer._99_LEVEL, JeusMessage_JNSServer._99, name);
			}
			// Marks the client's own binding as direct. Forwarded copies built in replicateBinding
			// clear this flag on a separate Environment.
			env.setDirectBind(true);
			dirService.bind(name, secondArg, env, attrs);
			Message resMsg = new Message(401, null);
			// The reply is written before any forwarding, so the client's answer does not wait on
			// the broadcasts.
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._100_LEVEL)) {
				logger.log(JeusMessage_JNSServer._100_LEVEL, JeusMessage_JNSServer._100, name);
			}
			// A JNS context follows the replicate-context flag and any other object follows the
			// plain replicate flag. For example, binding a context with only the plain flag set is
			// not sent to other servers.
			if (isReplicateBinding(secondArg, env)) {
				replicateBinding(attrs);
			}
			// The cache flag sends the new binding to every other local stream; the requester is
			// excluded because it already has the binding.
			if (env.getCache()) {
				replicateBindingToLocalsExceptSource(attrs, null);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._101_LEVEL)) {
				logger.log(JeusMessage_JNSServer._101_LEVEL, JeusMessage_JNSServer._101, name);
			}
		}
	}

	private void sendExceptionResponse(Exception e) throws IOException {
		// The exception travels as the message's first argument, with no environment and no second
		// argument.
		Message resMsg = new Message(402, null, e, null);
		sockStream.writeReply(resMsg);
	}

	/**
	 * Broadcasts the binding to the other servers as a replicate request.
	 * 
	 * @param attrs
	 *            attributes of the bound object, may be null
	 * @throws Exception
	 */
	private void replicateBinding(Attributes attrs) throws Exception {
		// A fresh Environment is built from env.toInt() so that clearing directBind does not
		// change the request's own env, which the caller still reads afterwards for the cache
		// check.
		Environment newEnv = new Environment(env.toInt());
		newEnv.setDirectBind(false);
		// Opcode 301 makes the receiving server run handleReplicate, which stores the binding with
		// this copied environment.
		Message manageRequest = new Message(301, newEnv, firstArg, secondArg);
		if (logger.isLoggable(JeusMessage_JNSServer._175_LEVEL)) {
			logger.log(JeusMessage_JNSServer._175_LEVEL, JeusMessage_JNSServer._175, firstArg);
		}
		// Attributes go in only when present; handleReplicate on the receiving side reads ATTRS
		// and gets null otherwise.
		if (attrs != null) {
			manageRequest.put(JNSConstants.ATTRS, attrs);
		}
		broadcastToServer(manageRequest);
	}

	protected void handleRebind() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._102_LEVEL)) {
			logger.log(JeusMessage_JNSServer._102_LEVEL, JeusMessage_JNSServer._102);
		}
		String name = (String) firstArg;
		try {
			Attributes attrs = (Attributes) reqMsg.get(JNSConstants.ATTRS);
			if (logger.isLoggable(JeusMessage_JNSServer._103_LEVEL)) {
				logger.log(JeusMessage_JNSServer._103_LEVEL, JeusMessage_JNSServer._103, name);
			}
			env.setDirectBind(true);
			dirService.rebind(name, secondArg, env, attrs);
			Message resMsg = new Message(401, null);
			// For a DynamicLinkRef the name is looked up again after the rebind, and the result
			// rides back as the reply's second argument. The client therefore gets the object the
			// directory service now holds under the name.
			if (secondArg instanceof DynamicLinkRef) {
				Object obj = dirService.lookup(name);
				resMsg.put(JNSConstants.SECOND, obj);
			}
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._104_LEVEL)) {
				logger.log(JeusMessage_JNSServer._104_LEVEL, JeusMessage_JNSServer._104, name);
			}
			if (isReplicateBinding(secondArg, env)) {
				replicateBinding(attrs);
			}
			if (env.getCache()) {
				replicateBindingToLocalsExceptSource(attrs, null);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._105_LEVEL)) {
				logger.log(JeusMessage_JNSServer._105_LEVEL, JeusMessage_JNSServer._105, name);
			}
		}
	}

	/**
	 * Sends opcode 303 with only the name to every local stream except the requester; the
	 * receivers run handleDrop.
	 */
	private void dropLocalBindingExceptSource() throws Exception {
		Message manageRequest = new Message(303, null, firstArg, null);
		broadcastToLocal(manageRequest, sockStream);
	}

	protected void handleRename() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._106_LEVEL)) {
			logger.log(JeusMessage_JNSServer._106_LEVEL, JeusMessage_JNSServer._106);
		}
		String name = (String) firstArg;
		try {
			if (logger.isLoggable(JeusMessage_JNSServer._107_LEVEL)) {
				logger.log(JeusMessage_JNSServer._107_LEVEL, JeusMessage_JNSServer._107, new String[] { name, (String) secondArg });
			}
			// secondArg must be a String here; any other type fails the cast and is answered with
			// a 402 reply.
			dirService.rename(name, (String) secondArg);
			Message resMsg = new Message(401, null);
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._108_LEVEL)) {
				logger.log(JeusMessage_JNSServer._108_LEVEL, JeusMessage_JNSServer._108, name);
			}
			// Rename checks the plain replicate flag directly, not isReplicateBinding, so the kind
			// of the bound object plays no part.
			if (env.getReplicate()) {
				replaceBindingToServer();
			}
			if (env.getCache()) {
				// Locals get a 301 whose first argument is the old name and whose second is the
				// new name, with neither attributes nor modifications.
				replicateBindingToLocalsExceptSource(null, null);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._109_LEVEL)) {
				logger.log(JeusMessage_JNSServer._109_LEVEL, JeusMessage_JNSServer._109, name);
			}
		}
	}

	/**
	 * Follows the same copy-and-clear-directBind pattern as replicateBinding, but sends opcode 302
	 * carrying the old and new names, which the receiving server applies in handleReplace.
	 */
	private void replaceBindingToServer() throws Exception {
		Environment newEnv = new Environment(env.toInt());
		newEnv.setDirectBind(false);
		Message manageRequest = new Message(302, newEnv, firstArg, secondArg);
		if (logger.isLoggable(JeusMessage_JNSServer._175_LEVEL)) {
			logger.log(JeusMessage_JNSServer._175_LEVEL, JeusMessage_JNSServer._175, firstArg);
		}
		broadcastToServer(manageRequest);
	}

	/**
	 * The one-argument broadcast excludes no stream, so every local stream gets the drop. That
	 * includes the stream the forwarded request came on.
	 */
	private void dropLocalBinding() throws Exception {
		Message manageRequest = new Message(303, null, firstArg, null);
		broadcastToLocal(manageRequest);
	}

	protected void handleUnbind() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._110_LEVEL)) {
			logger.log(JeusMessage_JNSServer._110_LEVEL, JeusMessage_JNSServer._110);
		}
		String name = (String) firstArg;
		try {
			if (logger.isLoggable(JeusMessage_JNSServer._111_LEVEL)) {
				logger.log(JeusMessage_JNSServer._111_LEVEL, JeusMessage_JNSServer._111);
			}
			// The request carries only the name, so the object returned by unbind is what decides,
			// in isReplicateBinding, whether other servers are told to drop it.
			Object bindedObject = dirService.unbind(name);
			Message resMsg = new Message(401, null);
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._112_LEVEL)) {
				logger.log(JeusMessage_JNSServer._112_LEVEL, JeusMessage_JNSServer._112, name);
			}
			if (isReplicateBinding(bindedObject, env)) {
				dropServerBinding();
			}
			if (env.getCache()) {
				dropLocalBindingExceptSource();
			}
		} catch (Exception e) {
			if (logger.isLoggable(JeusMessage_JNSServer._113_LEVEL)) {
				logger.log(JeusMessage_JNSServer._113_LEVEL, JeusMessage_JNSServer._113, name, e);
			}
			sendExceptionResponse(e);
		}
	}

	/**
	 * Opcode 303 makes each receiving server run handleDrop for this name.
	 */
	private void dropServerBinding() throws Exception {
		Message manageRequest = new Message(303, null, firstArg, null);
		broadcastToServer(manageRequest);
	}

	protected void handleLookup() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._114_LEVEL)) {
			logger.log(JeusMessage_JNSServer._114_LEVEL, JeusMessage_JNSServer._114);
		}
		String name = (String) firstArg;
		if (logger.isLoggable(JeusMessage_JNSServer._115_LEVEL)) {
			logger.log(JeusMessage_JNSServer._115_LEVEL, JeusMessage_JNSServer._115, name);
		}
		// Stays empty when the direct lookup succeeds, so the corbaname/corbaloc prefix checks
		// below fail for a name that was found directly.
		String derefName = "";
		// Cleared only when the fallback turned the dereferenced name into a CORBA URL link. That
		// link is returned as is and not resolved here.
		boolean dereferenceLink = true;
		try {
			Object obj;
			Environment objEnv;
			try {
				// lookupAndEnv returns a two-element array: the bound object at index 0 and its
				// Environment at index 1.
				Object[] array = dirService.lookupAndEnv(name);
				obj = array[0];
				objEnv = (Environment) array[1];
			} catch (NameNotFoundException e) {
				derefName = dirService.dereference(name);
				if (derefName.startsWith("corbaname:") || derefName.startsWith("corbaloc:")) {
					obj = new LinkRef(derefName);
					objEnv = Environment.defaultEnv;
					dereferenceLink = false;
				} else {
					Object[] array = dirService.lookupAndEnv(derefName);
					obj = array[0];
					objEnv = (Environment) array[1];
				}
			}
			Object derefObj = null;
			// A LinkRef that was found is resolved through dereference(name). Its target becomes
			// the reply's second argument, and the target's environment replaces the link's own.
			if (obj instanceof LinkRef && dereferenceLink) {
				if (derefName.startsWith("corbaname:") || derefName.startsWith("corbaloc:")) {
					objEnv = Environment.defaultEnv;
				} else {
					derefName = dirService.dereference(name);
					Object[] array = dirService.lookupAndEnv(derefName);
					derefObj = array[0];
					objEnv = (Environment) array[1];
					// The property link's properties are copied onto the resolved reference before
					// it is sent, so the client receives the reference configured by the link.
					if (obj instanceof PropertyLinkRef && derefObj instanceof PropertyReference) {
						((PropertyReference) derefObj).setProperties(((PropertyLinkRef) obj).getProperties());
					}
				}
			}
			// The reply carries the found object first and the resolved target second; the second
			// is null unless a link was resolved.
			sockStream.writeReply(new Message(401, objEnv, obj, derefObj));
			if (logger.isLoggable(JeusMessage_JNSServer._116_LEVEL)) {
				logger.log(JeusMessage_JNSServer._116_LEVEL, JeusMessage_JNSServer._116, name);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._117_LEVEL)) {
				logger.log(JeusMessage_JNSServer._117_LEVEL, JeusMessage_JNSServer._117, name);
			}
		}
	}

	protected void handleList() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._118_LEVEL)) {
			logger.log(JeusMessage_JNSServer._118_LEVEL, JeusMessage_JNSServer._118);
		}
		String name = (String) firstArg;
		try {
			if (logger.isLoggable(JeusMessage_JNSServer._119_LEVEL)) {
				logger.log(JeusMessage_JNSServer._119_LEVEL, JeusMessage_JNSServer._119, name);
			}
			// Whatever list returns is sent unchanged as the reply's first argument.
			Object obj = dirService.list(name);
			Message resMsg = new Message(401, null, obj, null);
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._120_LEVEL)) {
				logger.log(JeusMessage_JNSServer._120_LEVEL, JeusMessage_JNSServer._120, name);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._121_LEVEL)) {
				logger.log(JeusMessage_JNSServer._121_LEVEL, JeusMessage_JNSServer._121, name);
			}
		}
	}

	/**
	 * firstArg : serialized subject, secondArg : permission spec checked after login.
	 * 
	 * @throws Exception
	 */
	protected void handleAuthenticate() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._122_LEVEL)) {
			logger.log(JeusMessage_JNSServer._122_LEVEL, JeusMessage_JNSServer._122);
		}
		byte[] serializedSubject = (byte[])firstArg;
		// The subject is deserialized before the try, so a failure here reaches handle's caller
		// and is not turned into a 402 reply.
		Subject propagatedSubject = Subject.deserialize(serializedSubject);
		boolean result;
		try {
			// taken as the node controller takes a propagated subject: any but the anonymous and
			// code subjects is authenticated by the credentials it carries
			Subject subject = propagatedSubject;
			// The authentication step is skipped when security is off or the subject is anonymous
			// or a code subject. Otherwise it runs under a code-subject login, and the finally
			// block logs that login out whether authenticate succeeds or throws.
			if (!SecurityInstaller.isSecurityOff() && !AnonymousSubject.isAnonymous(subject) && !CodeSubject.isCode(subject)) {
				LoginService.loginCodeSubject();
				try {
					subject = AuthenticationService.authenticate(subject, false);
				} finally {
					LoginService.logout();
				}
			}
			// The resulting subject is logged in for the permission check below. Any failure up to
			// here sends a 402 reply and returns before the permission step.
			LoginService.login(subject, true);
			result = true;
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._125_LEVEL)) {
				logger.log(JeusMessage_JNSServer._125_LEVEL, JeusMessage_JNSServer._125, propagatedSubject);
			}
			return;
		}
		try {
			// The two spec strings, index 0 and index 1, are passed unchanged to PermissionMaker.
			// A shorter array throws an exception that SecurityRuntimeException does not catch,
			// but the finally still logs out.
			String[] permissionSpec = (String[]) secondArg;
			ResourcePermission permission = PermissionMaker.makeResourcePermission(permissionSpec[0], permissionSpec[1]);
			// A denied permission throws SecurityRuntimeException, which becomes a 402 reply
			// instead of the 401 reply.
			LoginUtil.checkPermissionWithRuntimeException(permission);
			Message resMsg = new Message(401, null);
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._124_LEVEL)) {
				logger.log(JeusMessage_JNSServer._124_LEVEL, JeusMessage_JNSServer._124, new String[] { propagatedSubject.toString(), String.valueOf(result) });
			}
		} catch (SecurityRuntimeException s) {
			sendExceptionResponse(s);
		} finally { //login 후 logout을 한다.
			LoginService.logout();
		}
	}

	protected void handleGetAttributes() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._126_LEVEL)) {
			logger.log(JeusMessage_JNSServer._126_LEVEL, JeusMessage_JNSServer._126);
		}
		String name = (String) reqMsg.get(JNSConstants.FIRST);
		// A null id array is passed through as is to getAttributes.
		String[] attrIds = (String[]) reqMsg.get(JNSConstants.ATTR_IDS);
		try {
			Attributes attrs = dirService.getAttributes(name, attrIds);
			Message resMsg = new Message(401, null, attrs, null);
			sockStream.writeReply(resMsg);
			if (logger.isLoggable(JeusMessage_JNSServer._128_LEVEL)) {
				logger.log(JeusMessage_JNSServer._128_LEVEL, JeusMessage_JNSServer._128, name);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._129_LEVEL)) {
				logger.log(JeusMessage_JNSServer._129_LEVEL, JeusMessage_JNSServer._129, name);
			}
		}
	}

	protected void handleModifyAttributes() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._130_LEVEL)) {
			logger.log(JeusMessage_JNSServer._130_LEVEL, JeusMessage_JNSServer._130);
		}
		String name = (String) firstArg;
		ModificationItem[] mods = (ModificationItem[]) reqMsg.get(JNSConstants.MODS);
		Environment objEnv = null;
		try {
			dirService.modifyAttributes(name, mods);
			Message res = new Message(401, objEnv);
			if (logger.isLoggable(JeusMessage_JNSServer._132_LEVEL)) {
				logger.log(JeusMessage_JNSServer._132_LEVEL, JeusMessage_JNSServer._132, name);
			}
			if (env.getReplicate()) {
				// The forwarded copy clears both directBind and replicate. The receiving server,
				// given opcode 209, runs this same method and sees getReplicate() false, so it
				// does not broadcast again.
				Environment newEnv = new Environment(env.toInt());
				newEnv.setDirectBind(false);
				newEnv.setReplicate(false);
				Message manageRequest = new Message(209, newEnv);
				manageRequest.put(JNSConstants.FIRST, name);
				manageRequest.put(JNSConstants.MODS, mods);
				broadcastToServer(manageRequest);
				sockStream.writeReply(res);
			}
			if (env.getCache()) {
				// Locals receive a 301 that carries the modification items and no attributes.
				replicateBindingToLocalsExceptSource(null, mods);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._133_LEVEL)) {
				logger.log(JeusMessage_JNSServer._133_LEVEL, JeusMessage_JNSServer._133, name);
			}
		}
	}

	protected void handleSearch() throws Exception {
		// The presence of a filter expression chooses the search form. Without one, the request's
		// ATTRS and ATTR_IDS drive an attribute-matching search.
		String filterExpr = (String) reqMsg.get(JNSConstants.FILTER_EXPR);
		if (filterExpr == null) { // no filter expression
			handleSearchAttrs();
		} else { // filter expression given
			handleSearchFilter();
		}
	}

	protected void handleSearchAttrs() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._134_LEVEL)) {
			logger.log(JeusMessage_JNSServer._134_LEVEL, JeusMessage_JNSServer._134);
		}
		String name = (String) reqMsg.get(JNSConstants.FIRST);
		Attributes attrs = (Attributes) reqMsg.get(JNSConstants.ATTRS);
		String[] attrIds = (String[]) reqMsg.get(JNSConstants.ATTR_IDS);
		Environment objEnv = null;
		try {
			// The result list is sent under FIRST in a 401 message that has no environment.
			List results = dirService.search(name, attrs, attrIds);
			Message res = new Message(401, objEnv);
			res.put(JNSConstants.FIRST, results);
			sockStream.writeReply(res);
			if (logger.isLoggable(JeusMessage_JNSServer._136_LEVEL)) {
				logger.log(JeusMessage_JNSServer._136_LEVEL, JeusMessage_JNSServer._136, name);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._137_LEVEL)) {
				logger.log(JeusMessage_JNSServer._137_LEVEL, JeusMessage_JNSServer._137, name);
			}
		}
	}

	protected void handleSearchFilter() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._134_LEVEL)) {
			logger.log(JeusMessage_JNSServer._134_LEVEL, JeusMessage_JNSServer._134);
		}
		String name = (String) reqMsg.get(JNSConstants.FIRST);
		String filterExpr = (String) reqMsg.get(JNSConstants.FILTER_EXPR);
		Object[] filterArgs = (Object[]) reqMsg.get(JNSConstants.FILTER_ARGS);
		SearchControls cons = (SearchControls) reqMsg.get(JNSConstants.CONS);
		Environment objEnv = null;
		try {
			// The filter text, its arguments and the search controls are passed to the directory
			// service unchanged; any parse or search failure becomes a 402 reply.
			List results = dirService.search(name, filterExpr, filterArgs, cons);
			Message res = new Message(401, objEnv);
			res.put(JNSConstants.FIRST, results);
			sockStream.writeReply(res);
			if (logger.isLoggable(JeusMessage_JNSServer._136_LEVEL)) {
				logger.log(JeusMessage_JNSServer._136_LEVEL, JeusMessage_JNSServer._136, name);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._137_LEVEL)) {
				logger.log(JeusMessage_JNSServer._137_LEVEL, JeusMessage_JNSServer._137, name);
			}
		}
	}

	protected void handleGetSchema() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._138_LEVEL)) {
			logger.log(JeusMessage_JNSServer._138_LEVEL, JeusMessage_JNSServer._138);
		}
	}

	public void handleAddNamingListener() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._142_LEVEL)) {
			logger.log(JeusMessage_JNSServer._142_LEVEL, JeusMessage_JNSServer._142);
		}
		Integer listenerID = (Integer) reqMsg.get(JNSConstants.LISTENER_ID);
		String name = (String) reqMsg.get(JNSConstants.FIRST);
		Integer type = (Integer) reqMsg.get(JNSConstants.LISTENER_TYPE);
		Integer scope = (Integer) reqMsg.get(JNSConstants.SCOPE);
		String filterExpr = (String) reqMsg.get(JNSConstants.FILTER_EXPR);
		Object[] filterArgs = (Object[]) reqMsg.get(JNSConstants.FILTER_ARGS);
		SearchControls cons = (SearchControls) reqMsg.get(JNSConstants.CONS);
		Environment objEnv = null;
		try {
			// A non-null scope selects scope-based registration. Otherwise a SearchFilter is
			// built, with the arguments substituted first: expression "(cn={0})" with argument
			// "a*b" becomes "(cn=a\2ab)", so the star is matched literally. In both branches type
			// must be non-null, because intValue is called on it.
			if (scope != null) {
				dirService.addNamingListener(sockStream, name, listenerID, scope, type.intValue());
			} else {
				SearchFilter filter;
				if (filterArgs == null) {
					filter = new SearchFilter(filterExpr);
				} else {
					filter = new SearchFilter(SearchFilter.format(filterExpr, filterArgs));
				}
				// The listener is registered against this stream, so events for it are written
				// back on the connection that asked for it.
				dirService.addNamingListener(sockStream, name, listenerID, filter, cons, type.intValue());
			}
			Message res = new Message(401, objEnv);
			sockStream.writeReply(res);
			if (logger.isLoggable(JeusMessage_JNSServer._144_LEVEL)) {
				logger.log(JeusMessage_JNSServer._144_LEVEL, JeusMessage_JNSServer._144, listenerID);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._145_LEVEL)) {
				logger.log(JeusMessage_JNSServer._145_LEVEL, JeusMessage_JNSServer._145, listenerID);
			}
		}
	}

	public void handleRemoveNamingListener() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._146_LEVEL)) {
			logger.log(JeusMessage_JNSServer._146_LEVEL, JeusMessage_JNSServer._146);
		}
		Integer listenerID = (Integer) reqMsg.get(JNSConstants.LISTENER_ID);
		try {
			// Removal is keyed by this connection's socket id together with the listener id.
			dirService.removeNamingListener(socketID, listenerID);
			Message res = new Message(401, null);
			sockStream.writeReply(res);
			if (logger.isLoggable(JeusMessage_JNSServer._148_LEVEL)) {
				logger.log(JeusMessage_JNSServer._148_LEVEL, JeusMessage_JNSServer._148, listenerID);
			}
		} catch (Exception e) {
			sendExceptionResponse(e);
			if (logger.isLoggable(JeusMessage_JNSServer._149_LEVEL)) {
				logger.log(JeusMessage_JNSServer._149_LEVEL, JeusMessage_JNSServer._149);
			}
		}
	}

	protected void handleReplicate() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._150_LEVEL)) {
			logger.log(JeusMessage_JNSServer._150_LEVEL, JeusMessage_JNSServer._150);
		}
		try {
			Attributes attrs = (Attributes) reqMsg.get(JNSConstants.ATTRS);
			// Applies a binding forwarded by another server using the forwarded environment.
			// Exceptions are only printed, and no reply is written.
			dirService.replicate((String) firstArg, secondArg, env, attrs);
			if (env.getCache()) {
				replicateBindingToLocalsExceptSource(attrs, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Broadcasts the binding, with its attributes or modifications, to the local
	 * clients except the one that sent the request.
	 * 
	 * @param attrs
	 *            attributes of the bound object, may be null
	 * @param mods
	 *            attribute modifications, may be null
	 * @throws Exception
	 */
	private void replicateBindingToLocalsExceptSource(Attributes attrs, ModificationItem[] mods) throws Exception {
		// The message has no environment, and always carries the request's first and second
		// arguments.
		Message manageRequest = new Message(301, null, firstArg, secondArg);
		if (attrs != null) {
			manageRequest.put(JNSConstants.ATTRS, attrs);
		}
		if (mods != null) {
			manageRequest.put(JNSConstants.MODS, mods);
		}
		if (logger.isLoggable(JeusMessage_JNSServer._175_LEVEL)) {
			logger.log(JeusMessage_JNSServer._175_LEVEL, JeusMessage_JNSServer._175, firstArg);
		}
		// The stream this request came on is left out of the broadcast.
		broadcastToLocal(manageRequest, sockStream);
	}

	protected void handleReplace() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._154_LEVEL)) {
			logger.log(JeusMessage_JNSServer._154_LEVEL, JeusMessage_JNSServer._154);
		}
		try {
			// The old name is renamed to the new name, then a drop of the old name goes to every
			// local stream.
			dirService.rename((String) firstArg, (String) secondArg);
			dropLocalBinding();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleDrop() throws Exception {
		if (logger.isLoggable(JeusMessage_JNSServer._158_LEVEL)) {
			logger.log(JeusMessage_JNSServer._158_LEVEL, JeusMessage_JNSServer._158);
		}
		try {
			// The drop reaches local streams only when the forwarded environment has the cache
			// flag set.
			dirService.unbind((String) firstArg);
			if (env.getCache()) {
				dropLocalBinding();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void handleDefault() throws Exception {
		// Logs without a level check and writes no reply, so the sender gets no answer for an
		// unknown opcode.
		logger.log(JeusMessage_JNSServer._243_LEVEL, JeusMessage_JNSServer._243, "[JNSServer]");
	}

	protected void broadcastToServer(Message request) {
		// JNSServer reports whether the request was sent, and the message is logged only then.
		if (JNSServer.broadcastToServers(request)) {
			if (logger.isLoggable(JeusMessage_JNSServer._95_LEVEL)) {
				logger.log(JeusMessage_JNSServer._95_LEVEL, JeusMessage_JNSServer._95);
			}
		}
	}

	protected void broadcastToLocal(Message request) {
		// Passing null as the excluded stream sends the request to every local stream.
		boolean sent = JNSServer.broadcastToLocals(null, request);
		if (sent) {
			if (logger.isLoggable(JeusMessage_JNSServer._96_LEVEL)) {
				logger.log(JeusMessage_JNSServer._96_LEVEL, JeusMessage_JNSServer._96);
			}
		}
	}

	protected void broadcastToLocal(Message request, SocketStream excludingSockStream) {
		boolean sent = JNSServer.broadcastToLocals(excludingSockStream, request);
		if (sent) {
			if (logger.isLoggable(JeusMessage_JNSServer._96_LEVEL)) {
				logger.log(JeusMessage_JNSServer._96_LEVEL, JeusMessage_JNSServer._96);
			}
		}
	}

	/**
	 * JNS contexts follow bindEnv.getReplicateContext(), other objects
	 * bindEnv.getReplicate().
	 * 
	 * @return whether the binding is replicated to the other servers
	 */
	public static boolean isReplicateBinding(final Object obj, final Environment bindEnv) {
		if (JNS.isJNSContext(obj)) {
			return bindEnv.getReplicateContext();
		}
		return bindEnv.getReplicate();
	}
}
