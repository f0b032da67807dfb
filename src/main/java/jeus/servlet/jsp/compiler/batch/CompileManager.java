package jeus.servlet.jsp.compiler.batch;

import java.io.File;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.loader.ClassLoadManager;
import jeus.servlet.util.URLResolver;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusRootClassLoader;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.property.ContainerProperties;

/**
 * The web container manager of a batch JSP compile run (jspc). startContainer prepares compile
 * context groups instead of serving ones, and the startCompile methods compile the pages of an
 * engine, a group, a context, a path in a context or the pages a list file names. Context groups
 * of such a run configure no logs (see ContextGroup).
 */
public class CompileManager extends WebContainerManager {

	private String compileOption;

	/**
	 * @param compileOption extra Java compiler options for every page; may be null
	 */
	public CompileManager(String compileOption) {
		super();
		this.compileOption = compileOption;
	}

	public String getCompileOption() {
		return compileOption;
	}

	/**
	 * Prepares the named context group (every group when groupName is null) and in it the named
	 * context (every context when contextName is null).
	 */
	public void startContainer(boolean compileWebAdmin, String groupName, String contextName) throws StartingException {
		if (getContainerProperties() == null) {
			ContainerProperties props = new ContainerProperties();
			props.init(null);
			setContainerProperties(props);
		}
		if (contextGroups == null)
			contextGroups = new Hashtable();
		// the loader of the contexts' classes, as a serving container makes it
		try {
			classLoadManager = new ClassLoadManager(JeusRootClassLoader.loader, URLResolver.resolve(JeusBootstrapProperties.JEUS_HOME),
					ENGINE_NAME, STANDALONE_MODE);
		} catch (MalformedURLException e) {
			throw new StartingException("cannot make the class loaders under " + JeusBootstrapProperties.JEUS_HOME + ": " + e);
		}

		Hashtable descs = webContainerDesc.getContextGroupDescriptor();
		ctxGroupNames = webContainerDesc.getContextGroupNames();
		for (Enumeration names = ctxGroupNames.elements(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			if (groupName != null && !groupName.equals(name))
				continue;
			CompileContextGroup group = new CompileContextGroup((ContextGroupDescriptor) descs.get(name), this);
			group.setConfigByXML(configByXML);
			group.initCompile(configByXML, compileWebAdmin, contextName);
			contextGroups.put(name, group);
		}
		if (groupName != null && contextGroups.get(groupName) == null)
			throw new StartingException("no context group " + groupName + " in " + ENGINE_NAME);
	}

	/** Compiles every page of every prepared context. */
	public void startCompile() throws CompileFailedException {
		Vector contexts = new Vector();
		for (Enumeration e = contextGroups.elements(); e.hasMoreElements();)
			contexts.addAll(((CompileContextGroup) e.nextElement()).getCompileContexts());
		compile(contexts, null, null, null);
	}

	/** Compiles every page of the contexts of one group. */
	public void startCompile(String groupName) throws CompileFailedException {
		compile(getGroup(groupName).getCompileContexts(), null, null, null);
	}

	/** Compiles every page of one context. */
	public void startCompile(String groupName, String contextName, PrintWriter out) throws CompileFailedException {
		compile(getContext(groupName, contextName), out, "/", null);
	}

	/** Compiles the pages under a path of one context (e.g. "/admin"). */
	public void startCompile(String groupName, String contextName, PrintWriter out, String subPath) throws CompileFailedException {
		compile(getContext(groupName, contextName), out, subPath, null);
	}

	/** Compiles the pages of one context that a list file names, one context path a line. */
	public void startCompile(String groupName, String contextName, PrintWriter out, File listFile) throws CompileFailedException {
		compile(getContext(groupName, contextName), out, null, listFile);
	}

	private CompileContextGroup getGroup(String groupName) {
		CompileContextGroup group = (CompileContextGroup) contextGroups.get(groupName);
		if (group == null)
			throw new IllegalArgumentException("no context group " + groupName);
		return group;
	}

	private Vector getContext(String groupName, String contextName) {
		CompileContext ctx = getGroup(groupName).getCompileContext(contextName);
		if (ctx == null)
			throw new IllegalArgumentException("no context " + contextName + " in context group " + groupName);
		Vector v = new Vector();
		v.add(ctx);
		return v;
	}

	/**
	 * Collects the pages of every context first (each context keeps its own list), so the
	 * progress counts over all of them, then compiles them context by context.
	 */
	private void compile(Vector contexts, PrintWriter out, String root, File listFile) throws CompileFailedException {
		int[] counts = new int[contexts.size()];
		int total = 0;
		for (int i = 0; i < contexts.size(); i++) {
			CompileContext ctx = (CompileContext) contexts.get(i);
			counts[i] = listFile != null ? ctx.prepareCompile(listFile) : ctx.prepareCompile(root == null ? "/" : root);
			if (counts[i] > 0)
				total += counts[i];
		}

		Vector success = new Vector();
		Vector fail = new Vector();
		int done = 0;
		for (int i = 0; i < contexts.size(); i++) {
			if (counts[i] <= 0)
				continue;
			CompileContext ctx = (CompileContext) contexts.get(i);
			done += ctx.preCompile(total, done, success, fail, false);
		}

		String summary = "[jspc] " + success.size() + " compiled, " + fail.size() + " failed";
		if (out != null) {
			out.println(summary);
			out.flush();
		} else {
			System.out.println(summary);
		}
		if (!fail.isEmpty())
			throw new CompileFailedException(fail);
	}
}
