package jeus.servlet.jsp.compiler.batch;

import java.util.Enumeration;
import java.util.Vector;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.VirtualHostDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.VirtualHost;

/**
 * A context group started only to batch-compile the JSP pages of its contexts. It takes no part
 * in boot events or backup-node checks (see ContextGroup), and its contexts are CompileContexts:
 * initialized (class loader, servlet manager, JSP engine) but never started for requests.
 */
public class CompileContextGroup extends ContextGroup {

	private Vector compileContexts = new Vector();

	public CompileContextGroup(ContextGroupDescriptor desc, WebContainerManager containerManager) {
		super(desc, containerManager);
	}

	/**
	 * Builds the virtual hosts of the group with a CompileContext for each context they list, or
	 * only for the context named contextName when it is not null. A context that fails to
	 * initialize is reported and left out.
	 */
	public void initCompile(boolean configByXML, boolean compileWebAdmin, String contextName) throws StartingException {
		initJSP();
		readWebCommonByXML();

		addVirtualHost(contextGroupDesc.getDefaultVirtualHostDescriptor(), configByXML, compileWebAdmin, contextName);
		Vector vhostDescs = contextGroupDesc.getVirtualHostDescriptors();
		if (vhostDescs != null) {
			for (Enumeration e = vhostDescs.elements(); e.hasMoreElements();)
				addVirtualHost((VirtualHostDescriptor) e.nextElement(), configByXML, compileWebAdmin, contextName);
		}
	}

	private void addVirtualHost(VirtualHostDescriptor vhostDesc, boolean configByXML, boolean compileWebAdmin, String contextName) {
		if (vhostDesc == null)
			return;
		VirtualHost vhost = new VirtualHost(this, vhostDesc);
		Vector ctxDescs = vhostDesc.getContextDescriptors();
		if (ctxDescs == null)
			return;
		for (Enumeration e = ctxDescs.elements(); e.hasMoreElements();) {
			ContextDescriptor ctxDesc = (ContextDescriptor) e.nextElement();
			if (contextName != null && !contextName.equals(ctxDesc.getContextName()))
				continue;
			try {
				CompileContext ctx = new CompileContext(vhost, ctxDesc, compileWebAdmin);
				ctx.init(configByXML, null, null, null, null);
				vhost.addContext(ctxDesc, ctx);
				compileContexts.add(ctx);
			} catch (StartingException se) {
				System.out.println("[jspc] cannot prepare context " + ctxDesc.getContextName() + " of group " + getGroupName() + ": " + se);
			}
		}
	}

	/** The contexts prepared by initCompile, in descriptor order. */
	public Vector getCompileContexts() {
		return compileContexts;
	}

	public CompileContext getCompileContext(String contextName) {
		for (int i = 0; i < compileContexts.size(); i++) {
			CompileContext ctx = (CompileContext) compileContexts.get(i);
			if (ctx.getContextName().equals(contextName))
				return ctx;
		}
		return null;
	}
}
