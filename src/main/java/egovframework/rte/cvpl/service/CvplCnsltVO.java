/*
 * Holds one consultation record: the question with two attachment slots and a disclosure code, the
 * asking user's identity, department and position, the answer with its own attachments and
 * answering user, and email, agency and best flags. It extends CvplSearchVO, so the same object
 * also carries whatever that class declares. Every field is a String that starts as the empty
 * string, so an untouched field reads as blank rather than null. Setters store whatever they are
 * given, null included. No accessor validates, trims or converts, so time and code formats are
 * exactly what the caller supplied.
 */
package egovframework.rte.cvpl.service;

/**
 * 민원상담 정보를 담기위한 VO 클래스를 정의한다.
 *
 */
public class CvplCnsltVO extends CvplSearchVO {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;
	
	/** 민원번호 */
	private String cvplNo = "";
	/** 질문제목 */
	private String cvplSj = "";
	/** 질문내용 */
	private String cvplContents = "";
	
	/** 질문첨부파일1 */
	private String cvplAtch1 = "";
	/** 질문첨부파일2 */
	private String cvplAtch2 = "";
	/** 질문공개코드 */
	private String cvplOthbcCode = "";
	/** 질문공개코드명 */
	private String cvplOthbcCodeNm = "";
	/** 질문시간 */
	private String receiptTime = "";
	
	/**
	 * Kept apart from receiptTime, with its own accessors at the end of the class. Nothing here
	 * copies one into the other, so each must be set explicitly.
	 */
	private String orgReceiptTime = "";
	
	/** 사용자아이디 */
	private String userId = "";
	/** 사용자명 */
	private String userName = "";
	/** 사용자부서 */
	private String userDept = "";
	/** 사용자부서명 */
	private String userDeptNm = "";
	/** 사용자직위 */
	private String userRspofc = "";
	/** 사용자직위명 */
	private String userRspofcNm = "";
	
	/** 답변내용 */
	private String answerContents = "";
	
	/** 답변첨부파일1 */
	private String answerAtch1 = "";
	/** 답변첨부파일2 */
	private String answerAtch2 = "";
	
	/** 답변시간 */
	private String answerTime = "";
	
	/**
	 * Like orgReceiptTime, this is independent of answerTime; changing answerTime leaves it
	 * untouched.
	 */
	private String orgAnswerTime = "";
	
	/** 답변사용자아이디 */
	private String answerUserId = "";
	/** 답변사용자명 */
	private String answerUserName = "";
	/** 답변사용자부서 */
	private String answerUserDept = "";
	/** 답변사용자부서명 */
	private String answerUserDeptNm = "";
	/** 답변사용자직위 */
	private String answerUserRspofc = "";
	/** 답변사용자직위명 */
	private String answerUserRspofcNm = "";
	
	/** 이메일전송여부 */
	private String emailYn = "";
	
	/** 소관기관코드 */
	private String admnstmachCode = "";
	/** 소관기관명 */
	private String admnstmachCodeNm = "";
	
	/** 베스트상담여부 */
	private String bestYn = "";

	
	/**
	 * Each getter returns exactly the last value its setter stored, or the empty string if that
	 * setter was never called.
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
	public String getCvplContents() {
		return cvplContents;
	}
	public void setCvplContents(String cvplContents) {
		this.cvplContents = cvplContents;
	}
	public String getCvplAtch1() {
		return cvplAtch1;
	}
	public void setCvplAtch1(String cvplAtch1) {
		this.cvplAtch1 = cvplAtch1;
	}
	public String getCvplAtch2() {
		return cvplAtch2;
	}
	public void setCvplAtch2(String cvplAtch2) {
		this.cvplAtch2 = cvplAtch2;
	}
	/**
	 * The code and its name below are separate fields. Setting the code does not refresh the name,
	 * so callers must keep the pair consistent.
	 */
	public String getCvplOthbcCode() {
		return cvplOthbcCode;
	}
	public void setCvplOthbcCode(String cvplOthbcCode) {
		this.cvplOthbcCode = cvplOthbcCode;
	}
	public String getCvplOthbcCodeNm() {
		return cvplOthbcCodeNm;
	}
	public void setCvplOthbcCodeNm(String cvplOthbcCodeNm) {
		this.cvplOthbcCodeNm = cvplOthbcCodeNm;
	}
	/**
	 * Returns only receiptTime; the separate orgReceiptTime is read through getOrgReceiptTime.
	 */
	public String getReceiptTime() {
		return receiptTime;
	}
	public void setReceiptTime(String receiptTime) {
		this.receiptTime = receiptTime;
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
	/**
	 * Department code and department name are stored independently, as are the position code and
	 * name further down.
	 */
	public String getUserDept() {
		return userDept;
	}
	public void setUserDept(String userDept) {
		this.userDept = userDept;
	}
	public String getUserDeptNm() {
		return userDeptNm;
	}
	public void setUserDeptNm(String userDeptNm) {
		this.userDeptNm = userDeptNm;
	}
	public String getUserRspofc() {
		return userRspofc;
	}
	public void setUserRspofc(String userRspofc) {
		this.userRspofc = userRspofc;
	}
	public String getUserRspofcNm() {
		return userRspofcNm;
	}
	public void setUserRspofcNm(String userRspofcNm) {
		this.userRspofcNm = userRspofcNm;
	}
	public String getAnswerContents() {
		return answerContents;
	}
	public void setAnswerContents(String answerContents) {
		this.answerContents = answerContents;
	}
	public String getAnswerAtch1() {
		return answerAtch1;
	}
	public void setAnswerAtch1(String answerAtch1) {
		this.answerAtch1 = answerAtch1;
	}
	public String getAnswerAtch2() {
		return answerAtch2;
	}
	public void setAnswerAtch2(String answerAtch2) {
		this.answerAtch2 = answerAtch2;
	}
	/**
	 * Returns answerTime only; orgAnswerTime has its own getter.
	 */
	public String getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}
	public String getAnswerUserId() {
		return answerUserId;
	}
	public void setAnswerUserId(String answerUserId) {
		this.answerUserId = answerUserId;
	}
	public String getAnswerUserName() {
		return answerUserName;
	}
	public void setAnswerUserName(String answerUserName) {
		this.answerUserName = answerUserName;
	}
	public String getAnswerUserDept() {
		return answerUserDept;
	}
	public void setAnswerUserDept(String answerUserDept) {
		this.answerUserDept = answerUserDept;
	}
	public String getAnswerUserDeptNm() {
		return answerUserDeptNm;
	}
	public void setAnswerUserDeptNm(String answerUserDeptNm) {
		this.answerUserDeptNm = answerUserDeptNm;
	}
	public String getAnswerUserRspofc() {
		return answerUserRspofc;
	}
	public void setAnswerUserRspofc(String answerUserRspofc) {
		this.answerUserRspofc = answerUserRspofc;
	}
	public String getAnswerUserRspofcNm() {
		return answerUserRspofcNm;
	}
	public void setAnswerUserRspofcNm(String answerUserRspofcNm) {
		this.answerUserRspofcNm = answerUserRspofcNm;
	}
	public String getEmailYn() {
		return emailYn;
	}
	public void setEmailYn(String emailYn) {
		this.emailYn = emailYn;
	}
	/**
	 * Agency code and agency name are independent, and neither setter touches the other.
	 */
	public String getAdmnstmachCode() {
		return admnstmachCode;
	}
	public void setAdmnstmachCode(String admnstmachCode) {
		this.admnstmachCode = admnstmachCode;
	}
	public String getAdmnstmachCodeNm() {
		return admnstmachCodeNm;
	}
	public void setAdmnstmachCodeNm(String admnstmachCodeNm) {
		this.admnstmachCodeNm = admnstmachCodeNm;
	}
	public String getBestYn() {
		return bestYn;
	}
	public void setBestYn(String bestYn) {
		this.bestYn = bestYn;
	}
	/**
	 * These accessors sit after the rest but behave the same way: plain reads and writes with no
	 * link to receiptTime or answerTime.
	 */
	public String getOrgReceiptTime() {
		return orgReceiptTime;
	}
	public void setOrgReceiptTime(String orgReceiptTime) {
		this.orgReceiptTime = orgReceiptTime;
	}
	public String getOrgAnswerTime() {
		return orgAnswerTime;
	}
	public void setOrgAnswerTime(String orgAnswerTime) {
		this.orgAnswerTime = orgAnswerTime;
	}
	
	
}
