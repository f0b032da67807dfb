/*
 * Handles an exception given to occur by writing two debug log lines. Anything thrown inside the
 * try block is printed with its stack trace and is never rethrown.
 */
package egovframework.rte.cvpl.exception;

import egovframework.rte.fdl.cmmn.exception.handler.ExceptionHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EgovCvplExcepHndlr implements ExceptionHandler {


	protected Log log = LogFactory.getLog(this.getClass());

	public void occur(Exception ex, String packageName) {

		log.debug(" EgovCvplExcepHndlr run...............");
		try {
			log.debug(" sending a alert mail  is completed ");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
