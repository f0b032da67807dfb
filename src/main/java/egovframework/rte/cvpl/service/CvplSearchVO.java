package egovframework.rte.cvpl.service;

import java.io.Serializable;

/**
 * 목록 조회의 검색조건과 페이징 정보를 담는 VO 클래스를 정의한다.
 * 다른 민원 VO 클래스들의 상위 클래스이다.
 *
 */
public class CvplSearchVO implements Serializable {
	/** SerialVersion UID */
	private static final long serialVersionUID = 1L;

	/** 검색조건 (SQL 맵마다 정한 값, 비어 있으면 조건 없음) */
	private String searchCondition = "";
	/** 검색어 */
	private String searchKeyword = "";

	/** 첫 레코드의 위치 (0부터) */
	private int firstIndex = 0;
	/** 한 페이지의 레코드 수 */
	private int recordCountPerPage = 10;

	public String getSearchCondition() {
		return searchCondition;
	}
	public void setSearchCondition(String searchCondition) {
		this.searchCondition = searchCondition;
	}
	public String getSearchKeyword() {
		return searchKeyword;
	}
	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}
	public int getFirstIndex() {
		return firstIndex;
	}
	public void setFirstIndex(int firstIndex) {
		this.firstIndex = firstIndex;
	}
	public int getRecordCountPerPage() {
		return recordCountPerPage;
	}
	public void setRecordCountPerPage(int recordCountPerPage) {
		this.recordCountPerPage = recordCountPerPage;
	}
}
