/*
 * Implements the exception handler contract by writing one debug log line per call; neither the
 * exception nor the package name is read.
 */
package egovframework.rte.cvpl.exception;

import egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EgovCvplOthersExcepHndlr implements ExceptionHandler {

	protected Log log = LogFactory.getLog(this.getClass());

	public void occur(Exception exception, String packageName) {

		log.debug(" EgovCvplOthersExcepHndlr run...............");

	}

}
