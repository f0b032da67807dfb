/*
 * Stand-in for egovframework.rte.fdl.cmmn.exception.EgovBizException of the e-government
 * framework runtime, which no registry serves: the business exception that
 * AbstractServiceImpl.processException builds, carrying its message key.
 */
package egovframework.rte.fdl.cmmn.exception;

public class EgovBizException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String messageKey;

	public EgovBizException(String messageKey, String message) {
		super(message);
		this.messageKey = messageKey;
	}

	public String getMessageKey() {
		return messageKey;
	}
}
