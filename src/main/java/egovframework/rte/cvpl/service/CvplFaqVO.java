/*
 * Holds one FAQ entry: number, title, contents, two attachment slots, registration time, the
 * registering user's identity, department and position, the responsible agency, and a best flag.
 * It extends CvplSearchVO, so one object can also carry whatever that class declares. Every field
 * is a String that starts as the empty string. The accessors only store and return values, without
 * checking or converting them.
 */
package egovframework.rte.cvpl.service;

/**
 * 자주묻는질문 정보를 담기위한 VO 클래스를 정의한다.
 *
 */
public class CvplFaqVO extends CvplSearchVO {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;
	
	/** FAQ번호 */
	private String faqNo = "";
	/** FAQ제목 */
	private String faqSj = "";
	/** FAQ내용 */
	private String faqContents = "";
	
	/** FAQ첨부파일1 */
	private String faqAtch1 = "";
	/** FAQ첨부파일2 */
	private String faqAtch2 = "";
	
	/** 등록시간 */
	private String registTime = "";
	/**
	 * Independent of registTime, with its own accessors at the end of the class; neither value is
	 * derived from the other.
	 */
	private String orgRegistTime = "";
	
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
	
	/** 소관기관코드 */
	private String admnstmachCode = "";
	/** 소관기관명 */
	private String admnstmachCodeNm = "";
	
	/** 베스트자주질문여부 */
	private String bestYn = "";
	
	/**
	 * A getter returns the empty string until its setter runs, and afterwards whatever was passed,
	 * null included.
	 */
	public String getFaqNo() {
		return faqNo;
	}
	public void setFaqNo(String faqNo) {
		this.faqNo = faqNo;
	}
	public String getFaqSj() {
		return faqSj;
	}
	public void setFaqSj(String faqSj) {
		this.faqSj = faqSj;
	}
	public String getFaqContents() {
		return faqContents;
	}
	public void setFaqContents(String faqContents) {
		this.faqContents = faqContents;
	}
	public String getFaqAtch1() {
		return faqAtch1;
	}
	public void setFaqAtch1(String faqAtch1) {
		this.faqAtch1 = faqAtch1;
	}
	public String getFaqAtch2() {
		return faqAtch2;
	}
	public void setFaqAtch2(String faqAtch2) {
		this.faqAtch2 = faqAtch2;
	}
	public String getRegistTime() {
		return registTime;
	}
	public void setRegistTime(String registTime) {
		this.registTime = registTime;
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
	 * Department and position codes sit beside their names as separate fields; setting one never
	 * updates the other.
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
	 * Placed after bestYn but is a plain field read and write like the rest, with no link to
	 * registTime.
	 */
	public String getOrgRegistTime() {
		return orgRegistTime;
	}
	public void setOrgRegistTime(String orgRegistTime) {
		this.orgRegistTime = orgRegistTime;
	}
	
	
}
