package jeus.servlet.jsp.compiler.batch;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.descriptor.ContextGroupDescriptor;
import jeus.servlet.engine.ContextGroup;

/**
 * A context group started only to batch-compile the JSP pages of its contexts. It takes no part
 * in boot events or backup-node checks (see ContextGroup).
 */
public class CompileContextGroup extends ContextGroup {

	public CompileContextGroup(ContextGroupDescriptor desc, WebContainerManager containerManager) {
		super(desc, containerManager);
	}
}
