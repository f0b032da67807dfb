package jeus.servlet.jsp.compiler.batch;

import java.io.File;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.deploy.JeusDeploymentManager;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.deployment.descriptor.VirtualHostDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.VirtualHost;
import jeus.xml.binding.jeusDD.AllTargetsType;
import jeus.xml.binding.jeusDD.AppTargetType;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.EngineCommandType;
import jeus.xml.binding.jeusDD.EngineContainerType;
import jeus.xml.binding.jeusDD.JeusNodeType;

/**
 * A context group started only to batch-compile the JSP pages of its contexts. It takes no part
 * in boot events or backup-node checks (see ContextGroup), and its contexts are CompileContexts:
 * initialized and started only as far as their class loader, servlet manager and JSP engine.
 */
public class CompileContextGroup extends ContextGroup {

	private Vector compileContexts = new Vector();

	public CompileContextGroup(ContextGroupDescriptor desc, WebContainerManager containerManager) {
		super(desc, containerManager);
	}

	/**
	 * Builds the virtual hosts of the group with a CompileContext for each context they list (and
	 * each web module deployed to the group, see addDeployedContexts), or only for the context
	 * named contextName when it is not null. A context that fails to initialize is reported and
	 * left out.
	 */
	public void initCompile(boolean configByXML, boolean compileWebAdmin, String contextName) throws StartingException {
		addDeployedContexts();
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
				// a CompileContext's start makes its servlet manager and stops before serving
				ctx.execStart();
				vhost.addContext(ctxDesc, ctx);
				compileContexts.add(ctx);
			} catch (StartingException se) {
				System.out.println("[jspc] cannot prepare context " + ctxDesc.getContextName() + " of group " + getGroupName() + ": " + se);
			}
		}
	}

	/**
	 * Adds to the default virtual host the web modules JEUSMain.xml registers on the container of
	 * this engine, as the container deploys them: to the context group their target names for
	 * the container, else to the engine's first group; named after the module; rooted at its
	 * directory (a packed war's extracted one).
	 */
	private void addDeployedContexts() {
		WebContainerManager manager = getContainerManager();
		try {
			// the container of this engine, whose view of JEUSMain.xml (the applications that
			// target it) this process takes
			for (Iterator n = JeusMainDescriptorJB.getJeusMainDescriptor().getNode().iterator(); n.hasNext();) {
				JeusNodeType node = (JeusNodeType) n.next();
				for (Iterator c = node.getEngineContainer().iterator(); c.hasNext() && node.getName().equals(WebContainerManager.NODE_NAME);) {
					EngineContainerType container = (EngineContainerType) c.next();
					for (Iterator e = container.getEngineCommand().iterator(); e.hasNext();) {
						EngineCommandType engine = (EngineCommandType) e.next();
						if (manager.ENGINE_NAME.equals(node.getName() + "_" + engine.getType().value() + "_" + engine.getName())
								&& JeusManagerPropertyValues.containerName == null)
							JeusManagerPropertyValues.containerName = container.getName();
					}
				}
			}
			EngineContainerDescriptor container = (EngineContainerDescriptor) JeusMainDescriptorJB.getJeusMainDescriptor(
					WebContainerManager.NODE_NAME).engineContainers.get(JeusManagerPropertyValues.containerName);
			if (container != null) {
				for (Iterator apps = container.getApplications().iterator(); apps.hasNext();) {
					ApplicationType app = (ApplicationType) apps.next();
					// the auto-deploy directory's entry names no module
					if (JeusDeploymentManager.getApplicationPath(app) == null || !ModuleType.WAR.equals(JeusDeploymentManager.getModuleType(app)))
						continue;
					String group = null;
					for (Iterator t = app.getDeploymentTarget() == null ? null : app.getDeploymentTarget().getAllTargetsOrTarget().iterator(); t != null && t.hasNext() && group == null;) {
						Object target = t.next();
						if (target instanceof AllTargetsType && ((AllTargetsType) target).getWebContextGroup() != null)
							group = ((AllTargetsType) target).getWebContextGroup().getName();
						else if (target instanceof AppTargetType && ((AppTargetType) target).getWebContextGroup() != null
								&& (((AppTargetType) target).getEngineContainerName() == null || ((AppTargetType) target).getEngineContainerName().equals(container.getName())))
							group = ((AppTargetType) target).getWebContextGroup().getName();
					}
					if (!getGroupName().equals(group != null ? group : manager.getContextGroupNames().get(0)))
						continue;
					File path = new File(JeusDeploymentManager.getApplicationPath(app));
					String name = JeusDeploymentManager.getNameFromPath(app);
					ContextDescriptor ctx = new ContextDescriptor();
					ctx.setContextName(name);
					ctx.setContextPath("/" + name);
					ctx.setDocBase(path.isDirectory() ? path.getPath() : new File(path.getParent(), path.getName().replaceFirst("\\.war$", "")).getPath());
					contextGroupDesc.getDefaultVirtualHostDescriptor().addContextDescriptor(ctx);
				}
			}
		} catch (Exception e) {
			System.out.println("[jspc] cannot read the web modules of " + manager.ENGINE_NAME + " in JEUSMain.xml: " + e);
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
