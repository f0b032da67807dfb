/*
 * A serializable holder of six String values (inquiry number, title, user id, user name, email
 * address and answer time), read and written through plain getter and setter pairs that do no
 * checking.
 */
package egovframework.rte.cvpl.service;

import java.io.Serializable;

/**
 * 답변이 등록된 민원상담의 만족도 메일 발송 대상 정보를 담기위한 VO 클래스를 정의한다.
 *
 */
public class CvplEmailVO implements Serializable {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;

	/** 민원번호 */
	private String cvplNo = "";
	/** 질문제목 */
	private String cvplSj = "";
	/** 사용자아이디 */
	private String userId = "";
	/** 사용자명 */
	private String userName = "";
	/** 이메일 */
	private String email = "";
	/** 답변시간 */
	private String answerTime = "";

	/**
	 * Every field starts as an empty string, so a getter returns "" rather than null until its
	 * setter runs; a setter given null stores null.
	 */
	public String getCvplNo() {
		return cvplNo;
	}
	public void setCvplNo(String cvplNo) {
		this.cvplNo = cvplNo;
	}
	public String getCvplSj() {
		return cvplSj;
	}
	public void setCvplSj(String cvplSj) {
		this.cvplSj = cvplSj;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	/**
	 * The answer time is kept as text only; nothing here parses or checks its format, so callers
	 * decide its layout.
	 */
	public String getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}
}
