/*
 * Sets the thread's context class loader to this task's loader while doExecute runs, and restores
 * the previous loader in finally, even when doExecute throws.
 */
package jeus.util.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

abstract public class JeusTaskBase extends Task {
	public void execute() throws BuildException {
		ClassLoader oldClassLoader = Thread.currentThread()
				.getContextClassLoader();
		Thread.currentThread().setContextClassLoader(
				getClass().getClassLoader());
		try {
			doExecute();
		} finally {
			Thread.currentThread().setContextClassLoader(oldClassLoader);
		}
	}

	abstract protected void doExecute();
}
