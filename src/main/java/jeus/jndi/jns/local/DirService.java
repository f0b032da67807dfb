/*
 * Resolves, binds and watches names for a client of a naming server: each operation converts the
 * name with getKey, consults the JVM-local binding repository and the binding cache, and otherwise
 * sends a numbered Message through sendMessage, treating response code 401 as success and turning
 * any other response into an exception with wrapClientException. Bindings judged local by
 * isLocalBinding are written only to the repository, and local renames stay in the repository.
 * Successful binds, rebinds and server lookups can fill the cache, while unbind, rename and
 * modifyAttributes call drop to evict entries and update dynamic link membership. A null
 * bindingCache is the shared signal that the server is down. Listeners are registered on the
 * server under generated IDs and kept in two tables so that dispatchEvent can route incoming
 * events back to them.
 */
package jeus.jndi.jns.local;

import java.rmi.Remote;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.naming.Binding;
import javax.naming.InitialContext;
import javax.naming.LinkRef;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.event.EventContext;
import javax.naming.event.EventDirContext;
import javax.naming.event.NamespaceChangeListener;
import javax.naming.event.NamingEvent;
import javax.naming.event.NamingListener;
import javax.naming.event.ObjectChangeListener;
import javax.naming.spi.NamingManager;

import jeus.jndi.JNSConstants;
import jeus.jndi.JNSContext;
import jeus.jndi.jns.common.ClusterManager;
import jeus.jndi.jns.common.DynamicLinkRef;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.JNS;
import jeus.jndi.jns.common.JeusNameClassPair;
import jeus.jndi.jns.common.Message;
import jeus.jndi.jns.common.NameEnumerationImpl;
import jeus.jndi.jns.common.PropertyLinkRef;
import jeus.jndi.jns.common.PropertyReference;
import jeus.jndi.jns.util.RMIStubWrapper;
import jeus.jndi.objectfactory.CosNamingResourceFactory;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_JNSLocal;

public class DirService extends Service {
	/**
	 * Read only by lookupFromServer, where it must be true together with the server's cache flag
	 * before a looked-up object is cached; when false, a DynamicLinkRef returned by the server is
	 * registered through addDynamicLink instead.
	 */
	private boolean useCacheForLookupObject = true;

	/**
	 * The cache flag is fixed here and applies to every later server lookup made through this
	 * instance.
	 */
	public DirService(JNSLocal _jnsLocal, boolean enableCache){
		super(_jnsLocal);
		useCacheForLookupObject = enableCache;
	}


	/**
	 * Resolves link references along the given name, component by component.
	 */
	@Override
	public String dereference(String linkname, boolean followLast, boolean dereferenceDynamicLinkRef) throws Exception{
		if  (logger.isLoggable(JeusMessage_JNSLocal._80_LEVEL))
			logger.logp(JeusMessage_JNSLocal._80_LEVEL, "DirService", "dereference", JeusMessage_JNSLocal._80, new Object[]{linkname, String.valueOf(followLast), String.valueOf(dereferenceDynamicLinkRef)});
		// derefName grows one component at a time, and each prefix is looked up with dereference
		// false so a LinkRef comes back unresolved. For "a/b" where "a" is a LinkRef to "x/y", the
		// first pass turns derefName into the resolved form of "x/y", then "/" is added and
		// "x/y/b" is the next prefix looked up.
		String derefName="";
		StringTokenizer atomicNames = new StringTokenizer(linkname, "/");
		while(atomicNames.hasMoreTokens()){
			derefName += atomicNames.nextToken();
			Object obj = lookup(derefName, false);

			// A LinkRef in the middle of the path is always followed, but on the last component
			// only when followLast is set; the recursive call passes true so that a link whose
			// target is itself a link is resolved all the way down.
			if( obj instanceof LinkRef && (atomicNames.hasMoreTokens() || followLast)  )
				derefName = dereference(((LinkRef)obj).getLinkName(), true, dereferenceDynamicLinkRef);
			else if (obj instanceof DynamicLinkRef && dereferenceDynamicLinkRef){
				// A DynamicLinkRef is replaced by its currently selected link name wherever it
				// appears in the path, but only when the caller asks for dynamic links to be
				// resolved.
				derefName = dereferenceDynamicLinkRef((DynamicLinkRef)obj);
			}
			// StringTokenizer skips empty tokens, so "a//b" is rebuilt as "a/b" and a leading or
			// trailing slash is dropped.
			if( atomicNames.hasMoreTokens() )
				derefName += "/";
		}
		if  (logger.isLoggable(JeusMessage_JNSLocal._81_LEVEL))
			logger.logp(JeusMessage_JNSLocal._81_LEVEL, "DirService", "dereference", JeusMessage_JNSLocal._81, derefName);
		return derefName;
	}

	/**
	 * Takes the link's selected name, looks that name up with full dereferencing, and stores the
	 * found object back into the link through setClusterInfo, so a later getLinkObject on the same
	 * link returns it.
	 */
	public String dereferenceDynamicLinkRef(DynamicLinkRef obj) throws Exception {
		String selectedLinkName = obj.getLinkName();
		Object clusterObj = lookup(selectedLinkName, true);
		obj.setClusterInfo(selectedLinkName, clusterObj);
		if  (logger.isLoggable(JeusMessage_JNSLocal._82_LEVEL))
			logger.logp(JeusMessage_JNSLocal._82_LEVEL, "DirService", "dereferenceDynamicLinkRef", JeusMessage_JNSLocal._82, selectedLinkName);
		return selectedLinkName;
	}

	@Override
	public void bind(String name, Object obj, Environment env)
			throws Exception {
		// Passing null attributes means no ATTRS entry is put into the request.
		bind(name, obj, env, null);
	}

	/**
	 * If the server accepts the binding and env.getCache() is true,
	 * the object is also put into the local cache. Otherwise the failure is thrown.
	 */
	@Override
	public void bind(String name, Object obj, Environment env, Attributes attrs)
			throws Exception {
		if (logger.isLoggable(JeusMessage_JNSLocal._83_LEVEL))
			logger.logp(JeusMessage_JNSLocal._83_LEVEL, "DirService", "bind", JeusMessage_JNSLocal._83, new Object[]{obj, name});

		// The conversion must happen before the duplicate checks, because the repository and cache
		// are keyed by the converted form.
		name = getKey(name);

		// The cache check is skipped when the server is down, since bindingCache is then null; the
		// local repository is checked either way. These checks see only what this JVM holds, so
		// the server may still refuse the bind.
		if ((!isDown() && bindingCache.containsKey(name))
				|| localBindingRepository.containsKey(name)) {
			throw new NameAlreadyBoundException(ErrorMsgManager
					.getLocalizedString(JeusMessage_JNSLocal._68, name));
		}

		/** Local Binding
		 * Local bindings are kept only in this JVM's repository.
		 */
		if (isLocalBinding(obj, env)) {
			// The environment is stored with the object so that list, localList and rename can
			// later tell the entry is local.
			addRepository(name, obj, env);
			if (logger.isLoggable(JeusMessage_JNSLocal._84_LEVEL))
				logger.logp(JeusMessage_JNSLocal._84_LEVEL, "DirService", "bind", JeusMessage_JNSLocal._84, new Object[]{obj, name});
			return;
		}

		// objToCache keeps the caller's original object for the cache, while a Remote object is
		// wrapped in RMIStubWrapper only for the request sent to the server.
		Message req = new Message(201, env);
		Object objToCache = obj;
		if( obj instanceof Remote )
			obj = new RMIStubWrapper(obj);

		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.SECOND, obj);
		if (attrs != null)
			req.put(JNSConstants.ATTRS, attrs);
		Message res = sendMessage(req);
		// The cache is written only after the server accepts, so a refused bind leaves this JVM's
		// cache unchanged.
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._85_LEVEL))
				logger.logp(JeusMessage_JNSLocal._85_LEVEL, "DirService", "bind", JeusMessage_JNSLocal._85);
			if (env.getCache()) {
				addCache(name, objToCache, env);
			}
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._86_LEVEL))
				logger.logp(JeusMessage_JNSLocal._86_LEVEL, "DirService", "bind", JeusMessage_JNSLocal._86);
			// The failure response is converted and thrown; neither the cache nor the repository
			// has been touched at this point.
			throw wrapClientException(res);
		}
	}

	@Override
	public void rebind(String name, Object obj, Environment env)
			throws Exception {
		// Same as the attribute form with null attributes, so no ATTRS entry is sent.
		rebind(name, obj, env, null);
	}

	/**
	 * If the server accepts the rebinding and env.getCache() is true,
	 * the object is also put into the local cache. Otherwise the failure is thrown.
	 */
	@Override
	public void rebind(String name, Object obj, Environment env,
			Attributes attrs) throws Exception {
		if (logger.isLoggable(JeusMessage_JNSLocal._87_LEVEL))
			logger.logp(JeusMessage_JNSLocal._87_LEVEL, "DirService", "rebind", JeusMessage_JNSLocal._87, new Object[]{obj, name});

		// Unlike bind, there is no already-bound check, so a local rebind simply overwrites the
		// repository entry.
		name = getKey(name);

		if (isLocalBinding(obj, env)) {
			addRepository(name, obj, env);
			return;
		}

		// For a DynamicLinkRef the name may already be registered in this JVM. If that registered
		// link already has a local export name, a second export is refused; otherwise the new
		// export name is recorded on it before the server is contacted.
		boolean isDynamicLinkRef = (obj instanceof DynamicLinkRef);
		String localExportName = null;
		if (isDynamicLinkRef){
			localExportName = ((DynamicLinkRef)obj).getLocalExportName();
			DynamicLinkRef prevLinkRef = DynamicLinkRef.getDynamicLink(name);
			if (prevLinkRef != null){
				if (prevLinkRef.getLocalExportName() != null){
					throw new NamingException("The dynamic link ref with name "+name+" is already exported for another EJB");
				} else{
					prevLinkRef.setLocalExportName(localExportName);
				}
			}
		}

		// The request mirrors bind except for the request code, with the same wrapping of Remote
		// objects.
		Message req = new Message(202, env);
		Object objToCache = obj;
		if( obj instanceof Remote )
			obj = new RMIStubWrapper(obj);

		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.SECOND, obj);
		if (attrs != null)
			req.put(JNSConstants.ATTRS, attrs);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._90_LEVEL))
				logger.logp(JeusMessage_JNSLocal._90_LEVEL, "DirService", "rebind", JeusMessage_JNSLocal._90, new Object[]{name, obj});

			// For a DynamicLinkRef, the object cached is the one the server returns in SECOND
			// rather than the caller's, with the local export name copied onto it; other objects
			// are cached as passed in.
			if (env.getCache()) {
				if (isDynamicLinkRef){
					objToCache = res.get(JNSConstants.SECOND);
					((DynamicLinkRef)objToCache).setLocalExportName(localExportName);
				}
				addCache(name, objToCache, env);
			}
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._91_LEVEL))
				logger.logp(JeusMessage_JNSLocal._91_LEVEL, "DirService", "rebind", JeusMessage_JNSLocal._91, new Object[]{name, obj});
			// On failure nothing is cached, but any export name set on a previously registered
			// DynamicLinkRef above stays in place.
			throw wrapClientException(res);
		}

	}

	/**
	 * A JNS context is judged by the local-context-binding flag, every other object by the plain
	 * local flag, so one environment can bind contexts locally and other objects remotely or the
	 * reverse.
	 */
	private boolean isLocalBinding(Object obj, Environment env){
		boolean isLocalBinding;
		// a JNSContext is bound locally according to the local context binding flag
		if( JNS.isJNSContext(obj))
			isLocalBinding = env.getLocalContextBinding();		
		else
			/** 
			 * Other objects are bound locally when the local flag is set.
			 */
			isLocalBinding = env.getLocal();

		return isLocalBinding;
	}

	/**
	 * Removes the name and every name below it from both the cache and the local repository
	 * without contacting the server. The test adds "/" to the prefix, so destroying "ab" removes
	 * "ab" and "ab/x" but leaves "abc".
	 */
	public void localDestroySubcontext(String name) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._138_LEVEL))
			logger.logp(JeusMessage_JNSLocal._138_LEVEL, "DirService", "localDestroySubcontext", JeusMessage_JNSLocal._138, name);
		String key;
		Enumeration e = bindingCache.keys();
		while(e.hasMoreElements()){
			key = (String)e.nextElement();
			// Matches the name itself and names below it, so "ab" matches "ab/x" but not "abc".
			if (key.equals(name) || key.startsWith(name + "/"))
				removeCache(key);
		}

		e = localBindingRepository.keys();
		while(e.hasMoreElements()){
			key = (String)e.nextElement();
			if (key.equals(name) || key.startsWith(name + "/"))
				removeRepository(key);
		}
	}
	@Override
	public void unbind(String name, Environment env, boolean dereference)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._92_LEVEL))
			logger.logp(JeusMessage_JNSLocal._92_LEVEL, "DirService", "unbind", JeusMessage_JNSLocal._92, new Object[]{name, String.valueOf(dereference)});

		// The last component is dereferenced only when asked, and dynamic links are never resolved
		// here, so unbinding a DynamicLinkRef name removes the link itself.
		name = getKey(name);
		name = dereference(name, dereference, false);

		// A local binding is removed from the repository and the method returns without any server
		// call.
		Object obj = removeRepository(name);
		if (obj != null){
			return;
		}
		// remove cache
		removeCache(name);

		// The cache entry was already removed above, so it stays removed even if the server then
		// refuses the unbind.
		Message req = new Message(203, env);
		req.put(JNSConstants.FIRST, name);

		Message res = sendMessage(req);
		if (res.getCode() != 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._96_LEVEL))
				logger.logp(JeusMessage_JNSLocal._96_LEVEL, "DirService", "unbind", JeusMessage_JNSLocal._96, name);
			throw wrapClientException(res);
		}

		if (logger.isLoggable(JeusMessage_JNSLocal._95_LEVEL))
			logger.logp(JeusMessage_JNSLocal._95_LEVEL, "DirService", "unbind", JeusMessage_JNSLocal._95, name);

		// drop runs only after success, updating dynamic link membership for the removed name.
		drop(name);
	}

	@Override
	public void rename(String oldName, String newName, Environment env)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._97_LEVEL))
			logger.logp(JeusMessage_JNSLocal._97_LEVEL, "DirService", "rename", JeusMessage_JNSLocal._97, new Object[]{oldName, newName});

		// Both names are converted before the duplicate check on newName, which uses the same
		// cache and repository rules as bind.
		oldName = getKey(oldName);
		newName = getKey(newName);

		if ((!isDown() && bindingCache.containsKey(newName))
				|| localBindingRepository.containsKey(newName)) {
			throw new NameAlreadyBoundException(ErrorMsgManager
					.getLocalizedString(JeusMessage_JNSLocal._68, newName));
		}

		// With a local environment, the rename stays in this JVM only if oldName has a stored
		// environment that is itself local; the object and its environment are copied to newName
		// before oldName is removed. A missing entry gives NameNotFoundException and a non-local
		// entry gives OperationNotSupportedException.
		if( env.getLocal() ){
			Environment localEnv = (Environment)localEnvRepository.get(oldName);
			if( localEnv != null && localEnv.getLocal() == true ){
				if (logger.isLoggable(JeusMessage_JNSLocal._98_LEVEL))
					logger.logp(JeusMessage_JNSLocal._98_LEVEL, "DirService", "rename", JeusMessage_JNSLocal._98, new Object[]{oldName, newName});
				addRepository(newName, localBindingRepository.get(oldName), localEnvRepository.get(oldName));
				removeRepository(oldName);
				return ;
			}else if( localEnv == null ){
				throw new NameNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_JNSLocal._70, oldName));
			}else{
				if (logger.isLoggable(JeusMessage_JNSLocal._99_LEVEL))
					logger.logp(JeusMessage_JNSLocal._99_LEVEL, "DirService", "rename", JeusMessage_JNSLocal._99, new Object[]{oldName, newName});
				throw new OperationNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_JNSLocal._72, oldName));
			}
		}

		// Without the local flag the server performs the rename even if oldName happens to be in
		// the local repository.
		Message req = new Message(206, env);
		req.put(JNSConstants.FIRST, oldName);
		req.put(JNSConstants.SECOND, newName);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._100_LEVEL))
				logger.logp(JeusMessage_JNSLocal._100_LEVEL, "DirService", "rename", JeusMessage_JNSLocal._100, new Object[]{oldName, newName});
			// Only the old name is evicted; the new name is not put into the cache here.
			drop(oldName);
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._101_LEVEL))
				logger.logp(JeusMessage_JNSLocal._101_LEVEL, "DirService", "rename", JeusMessage_JNSLocal._101, new Object[]{oldName, newName});
			throw wrapClientException(res);
		}
	}

	@Override
	public NameEnumerationImpl list(String name, boolean dereferenceDynamicLinkRef)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._102_LEVEL))
			logger.logp(JeusMessage_JNSLocal._102_LEVEL, "DirService", "list", JeusMessage_JNSLocal._102, name);

		// The whole path, including dynamic links, is resolved before listing, so listing a link
		// lists its target.
		name = getKey(name);
		name = dereference(name, true, dereferenceDynamicLinkRef);

		// nameLength is compared with the last slash of each candidate to find direct children.
		// For the root, -1 matches top-level names such as "x"; for "ctx" (length 3), "ctx/x" has
		// its last slash at 3 and matches, while "ctx/a/x" does not.
		int nameLength = name.length();
		if (nameLength == 0)
			nameLength = -1;

		Message req = new Message(205, null);
		req.put(JNSConstants.FIRST, name);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._103_LEVEL))
				logger.logp(JeusMessage_JNSLocal._103_LEVEL, "DirService", "list", JeusMessage_JNSLocal._103, name);
			Object obj = res.get(JNSConstants.FIRST);
			// Local entries from the environment cache are added to the server's own list, so the
			// returned enumeration holds both server names and this JVM's local names.
			if (obj instanceof NameEnumerationImpl) {
				NameEnumerationImpl enumeration = (NameEnumerationImpl) obj;
				List v = enumeration.getList();
				List listed = new ArrayList();
				for (int i = 0; i < v.size(); i++)
					listed.add(((NameClassPair) v.get(i)).getName());

				Enumeration e = envCache.keys();
				while (e.hasMoreElements()) {
					String localName = (String) e.nextElement();
					String localLastName = localName;
					int lastSlash = localName.lastIndexOf("/");
					if (lastSlash >= 0)
						localLastName = localName
								.substring(lastSlash + 1);

					Environment localEnv = (Environment) envCache.get(localName);

					// startsWith alone would accept "abc/x" for name "ab", but its last slash is
					// at 3, not 2, so the slash position test rejects it; names already returned
					// by the server are skipped by their last component.
					if (localEnv.getLocal() && !listed.contains(localLastName)
							&& localName.startsWith(name)) {
						// The bound object is fetched from bindingCache, so every local name in
						// envCache is expected to have a cache entry there.
						if (lastSlash == nameLength) {
							Object bindingObj = bindingCache.get(localName);
							v.add(new JeusNameClassPair(
									localLastName, bindingObj.getClass()
											.getName(), bindingObj,
											true));
						}
					}
				}

				return enumeration;

			} else {
				// A successful response that does not carry a NameEnumerationImpl yields null
				// instead of an enumeration.
				return null;
			}
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._104_LEVEL))
				logger.logp(JeusMessage_JNSLocal._104_LEVEL, "DirService", "list", JeusMessage_JNSLocal._104, name);
			throw wrapClientException(res);
		}
	}

	@Override
	public NameEnumerationImpl localList(String name, boolean dereferenceDynamicLinkRef)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._105_LEVEL))
			logger.logp(JeusMessage_JNSLocal._105_LEVEL, "DirService", "localList", JeusMessage_JNSLocal._105, name);

		// Same name resolution as list, but the result is built only from this JVM's repository
		// and cache, with no server call.
		name = getKey(name);
		name = dereference(name, true, dereferenceDynamicLinkRef);

		// After dereferencing, an empty name means the root, which is never listed locally.
		if( name.equals("") ){ 
			// if name is "", then return null always
			return null;
		}

		List v = new ArrayList();

		// The repository is checked before the cache. A binding that is not a context is returned
		// as a one-entry enumeration under its full name, with the flag false instead of true.
		Object bindingObj = localBindingRepository.get(name);
		if (bindingObj == null)
			bindingObj = bindingCache.get(name);

		if( bindingObj != null && !JNS.isJNSContext(bindingObj) ){
			v.add(new JeusNameClassPair(name, bindingObj.getClass().getName(), bindingObj, true));
			return new NameEnumerationImpl(v, false);
		}

		int nameLength = name.length();
		if (nameLength == 0)
			nameLength = -1;

		// Otherwise the direct local children of the name are collected from the local environment
		// repository, using the same slash position test as list.
		Enumeration e = localEnvRepository.keys();
		while (e.hasMoreElements()) {
			String localName = (String) e.nextElement();
			String localLastName = localName;
			int lastSlash = localName.lastIndexOf("/");
			if (lastSlash >= 0)
				localLastName = localName
						.substring(lastSlash + 1);

			Environment localEnv = (Environment) localEnvRepository.get(localName);
			if( localEnv.getLocal()			// this name is local 
					&& !v.contains(localLastName)			// v doesn't contains this name
					&& localName.startsWith(name)) {			// this name starts with "name"
				if (lastSlash == nameLength) {			// this name is in the given context
					// The binding is taken from localBindingRepository, so each key in
					// localEnvRepository must also have an object there.
					bindingObj = localBindingRepository.get(localName);
					v.add(new JeusNameClassPair(localLastName, bindingObj.getClass().getName(), bindingObj, true));
				}
			}
		}

		return new NameEnumerationImpl(v, true);
	}

	/**
	 * Looks the name up in the local repository, then in the cache,
	 * and finally asks the server.
	 */
	@Override
	public Object lookup(String name, boolean dereference) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._106_LEVEL))
			logger.logp(JeusMessage_JNSLocal._106_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._106, new Object[]{name, String.valueOf(dereference)});
		// The local repository is checked before the down test, so local bindings still resolve
		// after the server is gone.
		name = getKey(name);
		Object obj = localBindingRepository.get(name);
		if (obj == null){
			// it can be null when server is down
			if( bindingCache == null ){
				jnsLocal.cancel();
				throw new JNSServerAlreadyDownException("already server down");
			}
			obj = bindingCache.get(name);
			if (obj != null) {
				return getDereferencedObject(dereference, obj, name);
			} else {
				// On a cache miss with dereferencing, the whole path is resolved first, then the
				// resolved name is looked up once more with dereference false; resolution itself
				// may call the server for each prefix.
				if( dereference ){
					name = dereference(name, true, true);
					if (logger.isLoggable(JeusMessage_JNSLocal._111_LEVEL))
						logger.logp(JeusMessage_JNSLocal._111_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._111, new Object[]{name, String.valueOf(dereference)});
					return lookup(name, false);
				}
				// Without dereferencing a cache miss goes straight to the server.
				return lookupFromServer(name);
			}
		}
		else{
			return getDereferencedObject(dereference, obj, name);
		}
	}

	/**
	 * Sends request 204 and, on success, may cache the result according to both this instance's
	 * flag and the environment returned with the object.
	 */
	private Object lookupFromServer(String name) throws Exception{
		Message req = new Message(204, null);
		req.put(JNSConstants.FIRST, name);

		Message res = sendMessage(req);

		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._112_LEVEL))
				logger.logp(JeusMessage_JNSLocal._112_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._112);

			Object obj = res.get(JNSConstants.FIRST);
			Environment objEnv = res.getEnvironment();
			boolean cacheObject = useCacheForLookupObject && objEnv.getCache();
			if( cacheObject == true ){
				addCache(name, obj, objEnv);
			}else{
				// When not caching, a DynamicLinkRef is registered under the name and obj becomes
				// the value addDynamicLink returns, which is what the caller gets.
				if( obj instanceof DynamicLinkRef){
					// register the dynamic link
					obj = DynamicLinkRef.addDynamicLink(name, (DynamicLinkRef)obj);
				}
			}

			// For a LinkRef, corbaname: and corbaloc: targets are resolved through a new
			// InitialContext built from JNSContext.currentContextEnvironment. Any other link
			// returns the object the server sent in SECOND, so the caller receives the target
			// rather than the LinkRef even when lookup was called without dereferencing.
			if( obj instanceof LinkRef ){
				String url = ((LinkRef)obj).getLinkName();
				if( url.startsWith("corbaname:") || url.startsWith("corbaloc:")){
					InitialContext ctx = new InitialContext((Hashtable)JNSContext.currentContextEnvironment.get());
					return ctx.lookup(url);
				}
				obj = res.get(JNSConstants.SECOND);
				if( cacheObject == true ){
					// With caching on, the LinkRef is already cached under name and its target is
					// also cached under the link's own name.
					addCache(url, obj, objEnv);
				}
			}
			return obj;
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._113_LEVEL))
				logger.logp(JeusMessage_JNSLocal._113_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._113);
			throw wrapClientException(res);
		}
	}


	/**
	 * Resolves a cached or local object only when dereference is true; otherwise, or for plain
	 * objects, obj is returned as is.
	 */
	private Object getDereferencedObject(boolean dereference, Object obj,
			String name) throws Exception {
		if( dereference ){
			if( obj instanceof LinkRef ){
				String url = ((LinkRef)obj).getLinkName();
				if (logger.isLoggable(JeusMessage_JNSLocal._107_LEVEL))
					logger.logp(JeusMessage_JNSLocal._107_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._107, new Object[]{name, url});

				// CORBA URLs go through the context from CosNamingResourceFactory.getCNCtx, java:
				// URLs through a new default InitialContext, and anything else back through lookup
				// with dereferencing, so chains of links are followed.
				if( url.startsWith("corbaname:") || url.startsWith("corbaloc:")){
					if( logger.isLoggable(JeusMessage_JNSLocal._139_LEVEL)){
						logger.logp(JeusMessage_JNSLocal._139_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._139, url);
					}
					InitialContext ctx = CosNamingResourceFactory.getCNCtx();
					return ctx.lookup(url);
				}
				Object lookupObject;
				if( url.startsWith("java:")){
					InitialContext ctx = new InitialContext();
					lookupObject = ctx.lookup(url);
				}else
					lookupObject = lookup(url, true);

				/*
				 * set property only when LinkRef is PropertyLinkRef 
				 * and the referred object is a PropertyReference.
				 */
				if( obj instanceof PropertyLinkRef && lookupObject instanceof PropertyReference ){
					((PropertyReference)lookupObject).setProperties(((PropertyLinkRef)obj).getProperties());
				}
				if (logger.isLoggable(JeusMessage_JNSLocal._108_LEVEL))
					logger.logp(JeusMessage_JNSLocal._108_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._108, lookupObject);
				return lookupObject;

			}else if (obj instanceof DynamicLinkRef){
				// The object returned is the one last stored into the link by setClusterInfo, and
				// no lookup is made here.
				Object clusterObj = ((DynamicLinkRef)obj).getLinkObject();
				if (logger.isLoggable(JeusMessage_JNSLocal._109_LEVEL))
					logger.logp(JeusMessage_JNSLocal._109_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._109, clusterObj);
				return clusterObj;
			}
		}

		if (logger.isLoggable(JeusMessage_JNSLocal._110_LEVEL))
			logger.logp(JeusMessage_JNSLocal._110_LEVEL, "DirService", "lookup", JeusMessage_JNSLocal._110, obj);
		return obj;
	}

	@Override
	public Attributes getAttributes(String name, String[] attrIds)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._114_LEVEL))
			logger.logp(JeusMessage_JNSLocal._114_LEVEL, "DirService", "getAttributes", JeusMessage_JNSLocal._114, name);

		// Attribute reads always go to the server; the cache and local repository are not
		// consulted.
		name = getKey(name);
		Message req = new Message(208, null);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.ATTR_IDS, attrIds);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._115_LEVEL))
				logger.logp(JeusMessage_JNSLocal._115_LEVEL, "DirService", "getAttributes", JeusMessage_JNSLocal._115);
			Attributes ret = (Attributes) res.get(JNSConstants.FIRST);
			// A null attribute set from the server is replaced by an empty BasicAttributes, so
			// callers never get null on success.
			if (ret == null)
				ret = new BasicAttributes();
			return ret;
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._116_LEVEL))
				logger.logp(JeusMessage_JNSLocal._116_LEVEL, "DirService", "getAttributes", JeusMessage_JNSLocal._116);
			throw wrapClientException(res);
		}
	}

	@Override
	public void modifyAttributes(String name, ModificationItem[] mods)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._117_LEVEL))
			logger.logp(JeusMessage_JNSLocal._117_LEVEL, "DirService", "modifyAttributes", JeusMessage_JNSLocal._117, name);

		name = getKey(name);
		Message req = new Message(209, null);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.MODS, mods);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			// The cached copy is dropped after a successful change so a later lookup fetches the
			// updated binding from the server.
			drop(name);
			if (logger.isLoggable(JeusMessage_JNSLocal._119_LEVEL))
				logger.logp(JeusMessage_JNSLocal._119_LEVEL, "DirService", "modifyAttributes", JeusMessage_JNSLocal._119);

		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._118_LEVEL))
				logger.logp(JeusMessage_JNSLocal._118_LEVEL, "DirService", "modifyAttributes", JeusMessage_JNSLocal._118);
			throw wrapClientException(res);
		}
	}

	@Override
	public List search(String name, Attributes attrs, String[] attrIds)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._120_LEVEL))
			logger.logp(JeusMessage_JNSLocal._120_LEVEL, "DirService", "search", JeusMessage_JNSLocal._120, new Object[]{attrs, name});

		// The server's list is returned unchanged; local bindings are not searched.
		name = getKey(name);
		Message req = new Message(210, null);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.ATTRS, attrs);
		req.put(JNSConstants.ATTR_IDS, attrIds);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._121_LEVEL))
				logger.logp(JeusMessage_JNSLocal._121_LEVEL, "DirService", "search", JeusMessage_JNSLocal._121);
			return (List) res.get(JNSConstants.FIRST);
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._122_LEVEL))
				logger.logp(JeusMessage_JNSLocal._122_LEVEL, "DirService", "search", JeusMessage_JNSLocal._122);
			throw wrapClientException(res);
		}
	}

	@Override
	public List search(String name, String filterExpr, Object[] filterArgs,
			SearchControls cons) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._123_LEVEL))
			logger.logp(JeusMessage_JNSLocal._123_LEVEL, "DirService", "search", JeusMessage_JNSLocal._123, new Object[]{name, filterExpr, cons});

		// Uses the same request code as the attribute search, differing only in the filter,
		// filter-argument and controls entries sent.
		name = getKey(name);
		Message req = new Message(210, null);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.FILTER_EXPR, filterExpr);
		req.put(JNSConstants.FILTER_ARGS, filterArgs);
		req.put(JNSConstants.CONS, cons);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._124_LEVEL))
				logger.logp(JeusMessage_JNSLocal._124_LEVEL, "DirService", "search", JeusMessage_JNSLocal._124);
			return (List) res.get(JNSConstants.FIRST);
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._125_LEVEL))
				logger.logp(JeusMessage_JNSLocal._125_LEVEL, "DirService", "search", JeusMessage_JNSLocal._125);
			throw wrapClientException(res);
		}
	}

	@Override
	public DirContext getSchema(String name) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._126_LEVEL))
			logger.logp(JeusMessage_JNSLocal._126_LEVEL, "DirService", "getSchema", JeusMessage_JNSLocal._126, name);

		// Schema requests have no local handling and pass straight through to the server.
		name = getKey(name);
		Message req = new Message(211, null);
		req.put(JNSConstants.FIRST, name);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._127_LEVEL))
				logger.logp(JeusMessage_JNSLocal._127_LEVEL, "DirService", "getSchema", JeusMessage_JNSLocal._127, name);
			return (DirContext) res.get(JNSConstants.FIRST);
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._128_LEVEL))
				logger.logp(JeusMessage_JNSLocal._128_LEVEL, "DirService", "getSchema", JeusMessage_JNSLocal._128, name);
			throw wrapClientException(res);
		}
	}

	@Override
	public DirContext getSchemaClassDefinition(String name) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._129_LEVEL))
			logger.logp(JeusMessage_JNSLocal._129_LEVEL, "DirService", "getSchemaClassDefinition", JeusMessage_JNSLocal._129,name);

		// Same pattern as getSchema with its own request code.
		name = getKey(name);
		Message req = new Message(212, null);
		req.put(JNSConstants.FIRST, name);
		Message res = sendMessage(req);
		if (res.getCode() == 401) {
			if (logger.isLoggable(JeusMessage_JNSLocal._130_LEVEL))
				logger.logp(JeusMessage_JNSLocal._130_LEVEL, "DirService", "getSchemaClassDefinition", JeusMessage_JNSLocal._130);
			return (DirContext) res.get(JNSConstants.FIRST);
		} else {
			if (logger.isLoggable(JeusMessage_JNSLocal._131_LEVEL))
				logger.logp(JeusMessage_JNSLocal._131_LEVEL, "DirService", "getSchemaClassDefinition", JeusMessage_JNSLocal._131);
			throw wrapClientException(res);
		}
	}

	/**
	 * Handles an event message pushed by the server: the event source is rebuilt, a NamingEvent is
	 * created, and it is delivered to the listener registered under the message's listener ID.
	 */
	public void dispatchEvent(Message msg) {
		if (logger.isLoggable(JeusMessage_JNSLocal._51_LEVEL))
			logger.log(JeusMessage_JNSLocal._51_LEVEL, JeusMessage_JNSLocal._51, msg);

		// parse message
		Integer listenerID = (Integer) msg.get(JNSConstants.LISTENER_ID);
		Reference ctxRef = (Reference) msg.get(JNSConstants.EVENT_SOURCE);
		Integer type = (Integer) msg.get(JNSConstants.LISTENER_TYPE);
		Binding newBd = (Binding) msg.get(JNSConstants.NEW_BD);
		Binding oldBd = (Binding) msg.get(JNSConstants.OLD_BD);


		EventContext eventSource;

		try {
			// With no source reference, the root of a new InitialDirContext is used as the source,
			// which must be an EventDirContext; otherwise the reference is turned into a context
			// by NamingManager.
			if (ctxRef == null) {
				InitialDirContext initial = new InitialDirContext();
				eventSource = (EventDirContext) initial.lookup("");
			} else {
				eventSource = (EventContext) NamingManager
						.getObjectInstance(ctxRef, null, null,
						null);
			}

			NamingEvent event = new NamingEvent(eventSource, type.intValue(),
					newBd, oldBd, null);
			NamingListener listener = (NamingListener) listenerTable
					.get(listenerID);
			// An ID with no registered listener, for example one already removed locally, is
			// ignored.
			if (listener == null)
				return;

			if (logger.isLoggable(JeusMessage_JNSLocal._133_LEVEL))
				logger.logp(JeusMessage_JNSLocal._133_LEVEL, "DirService", "dispatchEvent", JeusMessage_JNSLocal._133, new Object[]{event, listener});


			// Each event type is delivered only if the listener implements the matching interface,
			// so a mismatched listener gets nothing.
			switch (event.getType()) {
			case NamingEvent.OBJECT_ADDED:
				if (listener instanceof NamespaceChangeListener)
					((NamespaceChangeListener) listener)
					.objectAdded(event);
				break;

			case NamingEvent.OBJECT_REMOVED:
				if (listener instanceof NamespaceChangeListener)
					((NamespaceChangeListener) listener)
					.objectRemoved(event);
				break;

			case NamingEvent.OBJECT_RENAMED:
				if (listener instanceof NamespaceChangeListener)
					((NamespaceChangeListener) listener)
					.objectRenamed(event);
				break;

			case NamingEvent.OBJECT_CHANGED:
				if (listener instanceof ObjectChangeListener)
					((ObjectChangeListener) listener)
					.objectChanged(event);
				break;
			}
		} catch (Exception e) {
			// Failures are printed and not rethrown, so one bad event does not stop later
			// messages.
			e.printStackTrace();
		}
	}

	@Override
	public void addNamingListener(String name, int scope, NamingListener listener)
			throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._134_LEVEL))
			logger.logp(JeusMessage_JNSLocal._134_LEVEL, "DirService", "addNamingListener", JeusMessage_JNSLocal._134, new Object[]{listener, name ,String.valueOf(scope)});
		// ObjectChangeListener is tested first, so a listener implementing both interfaces is
		// registered as an object-change listener.
		name = getKey(name);
		Integer type;
		if (listener instanceof ObjectChangeListener)
			type = JNSContext.OBJECT_CHANGE_LISTENER;
		else if (listener instanceof NamespaceChangeListener)
			type = JNSContext.NAMESPACE_CHANGE_LISTENER;
		else
			type = JNSContext.ETC_LISTENER;

		Integer listenerID = getNextListenerID();

		Message req = new Message(213, null);
		req.put(JNSConstants.LISTENER_ID, listenerID);
		req.put(JNSConstants.LISTENER_TYPE, type);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.SCOPE, new Integer(scope));
		Message res = sendMessage(req);

		// The listener is stored in both tables only after the server accepts, so a failed
		// registration leaves no local trace.
		if (res.getCode() == 401) {
			listenerTable.put(listenerID, listener);
			listenerReverseTable.put(listener, listenerID);
			return;
		} else {
			throw wrapClientException(res);
		}
	}

	@Override
	public void removeNamingListener(NamingListener listener)
			throws Exception {
		if (logger.isLoggable(JeusMessage_JNSLocal._135_LEVEL))
			logger.logp(JeusMessage_JNSLocal._135_LEVEL, "DirService", "removeNamingListener", JeusMessage_JNSLocal._135, listener);

		// A listener that was never registered, or was already removed, returns quietly without a
		// server call.
		Integer listenerID = (Integer) listenerReverseTable.get(listener);
		if (listenerID == null)
			return;

		// Local entries are removed before the server call, so the listener stops receiving events
		// here even if the server then refuses the removal.
		listenerTable.remove(listenerID);
		listenerReverseTable.remove(listener);

		Message req = new Message(214, null);
		req.put(JNSConstants.LISTENER_ID, listenerID);
		Message res = sendMessage(req);

		if (res.getCode() == 401) {
			return;
		} else {
			throw wrapClientException(res);
		}
	}

	@Override
	public void addNamingListener(String name, String filterExpr,
			SearchControls cons, NamingListener listener) throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._136_LEVEL))
			logger.logp(JeusMessage_JNSLocal._136_LEVEL, "DirService", "removeNamingListener", JeusMessage_JNSLocal._136, new Object[]{listener, name, filterExpr, cons});

		// Unlike the scope form, no LISTENER_TYPE entry is sent; the filter and controls go in its
		// place.
		name = getKey(name);
		Integer listenerID = getNextListenerID();

		Message req = new Message(213, null);
		req.put(JNSConstants.LISTENER_ID, listenerID);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.FILTER_EXPR, filterExpr);
		req.put(JNSConstants.CONS, cons);
		Message res = sendMessage(req);

		if (res.getCode() == 401) {
			listenerTable.put(listenerID, listener);
			listenerReverseTable.put(listener, listenerID);
			return;
		} else {
			throw wrapClientException(res);
		}
	}

	@Override
	public void addNamingListener(String name, String filterExpr,
			Object[] filterArgs, SearchControls cons, NamingListener listener)
	throws Exception {
		if  (logger.isLoggable(JeusMessage_JNSLocal._137_LEVEL))
			logger.logp(JeusMessage_JNSLocal._137_LEVEL, "DirService", "removeNamingListener", JeusMessage_JNSLocal._137, new Object[]{listener, name, filterExpr, cons});

		// Same as the form above, with the filter arguments also sent.
		name = getKey(name);
		Integer listenerID = getNextListenerID();

		Message req = new Message(213, null);
		req.put(JNSConstants.LISTENER_ID, listenerID);
		req.put(JNSConstants.FIRST, name);
		req.put(JNSConstants.FILTER_EXPR, filterExpr);
		req.put(JNSConstants.FILTER_ARGS, filterArgs);
		req.put(JNSConstants.CONS, cons);
		Message res = sendMessage(req);

		if (res.getCode() == 401) {
			listenerTable.put(listenerID, listener);
			listenerReverseTable.put(listener, listenerID);
			return;
		} else {
			throw wrapClientException(res);
		}
	}

	/** Removes the name from the dynamic links it belongs to and from the cache.
	 * 
	 */
	public void drop(String name) throws Exception {
		// if name is clusterLinkName
		String dynamicLinkName = getClusterExportName(name);
		// When the name is a cluster export name, its failed-link record is cleared and the name
		// is removed from its dynamic link; if the link was exported locally under this name the
		// export is cleared, and when no links remain the dynamic link and its cache entry are
		// removed. Errors here are logged, not thrown.
		if(dynamicLinkName != null){
			ClusterManager.removeFailedLink(name);
			DynamicLinkRef linkRef = DynamicLinkRef.getDynamicLink(dynamicLinkName);
			if (linkRef != null){
				try{
					boolean noMoreLinks = linkRef.remove(name);

					String localExportName = linkRef.getLocalExportName();
					if (localExportName != null && localExportName.equals(name)){
						linkRef.setLocalExportName(null);
					}
					if (noMoreLinks){
						// no links left: discard the dynamic link
						DynamicLinkRef.removeDynamicLink(dynamicLinkName);
						// remove the DynamicLinkRef from bindingCache
						if (bindingCache != null)
							removeCache(dynamicLinkName);
					}
				} catch (Throwable t){
					if (logger.isLoggable(JeusMessage_JNSLocal._65_LEVEL))
						logger.logp(JeusMessage_JNSLocal._65_LEVEL, "Service", "drop", JeusMessage_JNSLocal._65, t);
				}
			}
		} else{
			// if name is an item of an exported dynamic link
			dynamicLinkName = getDynamicLinkExportName(name);
			// Otherwise, if the name is an item of an exported dynamic link, only that item is
			// removed from the link.
			if (dynamicLinkName != null){
				DynamicLinkRef linkRef = DynamicLinkRef.getDynamicLink(dynamicLinkName);
				String item = getDynamicLinkItem(name);
				if (linkRef != null)
					linkRef.remove(item);
			}
		}
		// The cache entry is kept for a DynamicLinkRef or a JNS context and removed for any other
		// object; with the server down there is no cache to change.
		if (bindingCache == null)
			return;
		Object obj = bindingCache.get(name);
		if ((obj instanceof DynamicLinkRef) || (JNS.isJNSContext(obj)))
			return;
		removeCache(name);
	}

	/**
	 * Replicate the DynamicLinkRef which is in this JVM with this value.
	 * If the value is neither a DynamicLinkRef nor a JNS context, remove name from cache.
	 */
	public void replicate(String name, Object updateDynamicLinkRef) throws Exception{
		// If both the registered link for the name and the update are DynamicLinkRefs, the
		// registered one is updated in place and errors are only logged. Otherwise a JNS context
		// update is ignored, and for any other value the failed-link record is cleared for cluster
		// export names and the cached entry is evicted.
		Object localDynamicLinkRef = DynamicLinkRef.getDynamicLink(name);
		if ((localDynamicLinkRef instanceof DynamicLinkRef) && (updateDynamicLinkRef instanceof DynamicLinkRef)){
			DynamicLinkRef linkRef = null;
			try{
				linkRef = (DynamicLinkRef)localDynamicLinkRef;
				linkRef.replicate((DynamicLinkRef)updateDynamicLinkRef);
			} catch (Throwable t){
				if (logger.isLoggable(JeusMessage_JNSLocal._65_LEVEL))
					logger.logp(JeusMessage_JNSLocal._65_LEVEL, "Service", "drop", JeusMessage_JNSLocal._65, t);
			}
		} else{
			if (JNS.isJNSContext(updateDynamicLinkRef))
				return;
			if( getClusterExportName(name) != null ){
				ClusterManager.removeFailedLink(name);
			}
			removeCache(name);
		}
	}

	/**
	 * A null binding cache is the only down signal used by bind, rename, lookup and drop.
	 */
	public boolean isDown(){
		return bindingCache == null;
	}
}
