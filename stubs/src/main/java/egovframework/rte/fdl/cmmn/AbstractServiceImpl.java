/*
 * Stand-in for egovframework.rte.fdl.cmmn.AbstractServiceImpl of the e-government framework
 * runtime, which no registry serves. Only what the civil-petition services use: the log and
 * processException, which resolves a message key through the "messageSource" bean.
 */
package egovframework.rte.fdl.cmmn;

import egovframework.rte.fdl.cmmn.exception.EgovBizException;

import java.util.Locale;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.MessageSource;

public abstract class AbstractServiceImpl {

	protected Log log = LogFactory.getLog(this.getClass());

	@Resource(name = "messageSource")
	private MessageSource messageSource;

	/**
	 * Builds the business exception for msgKey, with the text the message source holds for it
	 * (the key itself where it holds none). The caller throws it.
	 */
	protected Exception processException(String msgKey) {
		String message = messageSource.getMessage(msgKey, null, msgKey, Locale.getDefault());
		return new EgovBizException(msgKey, message);
	}
}
