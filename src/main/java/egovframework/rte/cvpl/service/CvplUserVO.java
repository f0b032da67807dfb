/*
 * Holds one user's account data in String fields, on top of the search and paging fields inherited
 * from CvplSearchVO, so one object can serve both as a record and as a list query's criteria. Each
 * setter stores its argument unchanged; none hashes, encrypts, splits or joins anything.
 */
package egovframework.rte.cvpl.service;

/**
 * 사용자 정보를 담기위한 VO 클래스를 정의한다.
 *
 */
public class CvplUserVO extends CvplSearchVO {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;

	/** 사용자아이디 */
	private String userId = "";
	/** 비밀번호 (저장될 때는 다이제스트) */
	private String password = "";
	/** 사용자명 */
	private String userName = "";
	/** 주민등록번호 (저장될 때는 암호문) */
	private String ihidnum = "";
	/** 주민등록번호 앞 6자리 */
	private String ihidnum1 = "";
	/** 주민등록번호 뒤 7자리 */
	private String ihidnum2 = "";
	/** 이메일 */
	private String email = "";
	/** 사용자부서 */
	private String userDept = "";
	/** 사용자직위 */
	private String userRspofc = "";
	/** 권한코드 */
	private String authorCode = "ROLE_USER";

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Returns whatever was last set, plain text or digest alike; this class does not transform the
	 * value.
	 */
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIhidnum() {
		return ihidnum;
	}
	public void setIhidnum(String ihidnum) {
		this.ihidnum = ihidnum;
	}
	/**
	 * ihidnum1 and ihidnum2 are independent of ihidnum: setting the two parts does not update the
	 * whole value, nor the reverse, so code needing the full value must combine them itself.
	 */
	public String getIhidnum1() {
		return ihidnum1;
	}
	public void setIhidnum1(String ihidnum1) {
		this.ihidnum1 = ihidnum1;
	}
	public String getIhidnum2() {
		return ihidnum2;
	}
	public void setIhidnum2(String ihidnum2) {
		this.ihidnum2 = ihidnum2;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getUserDept() {
		return userDept;
	}
	public void setUserDept(String userDept) {
		this.userDept = userDept;
	}
	public String getUserRspofc() {
		return userRspofc;
	}
	public void setUserRspofc(String userRspofc) {
		this.userRspofc = userRspofc;
	}
	/**
	 * authorCode starts as ROLE_USER, so a new object carries that code until a setter replaces
	 * it.
	 */
	public String getAuthorCode() {
		return authorCode;
	}
	public void setAuthorCode(String authorCode) {
		this.authorCode = authorCode;
	}
}
