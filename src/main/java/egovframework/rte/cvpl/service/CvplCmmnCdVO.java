package egovframework.rte.cvpl.service;

import java.io.Serializable;

/**
 * 공통코드(소관기관) 정보를 담기위한 VO 클래스를 정의한다.
 *
 */
public class CvplCmmnCdVO implements Serializable {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;

	/** 코드 */
	private String code = "";
	/** 코드명 */
	private String codeNm = "";

	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCodeNm() {
		return codeNm;
	}
	public void setCodeNm(String codeNm) {
		this.codeNm = codeNm;
	}
}
