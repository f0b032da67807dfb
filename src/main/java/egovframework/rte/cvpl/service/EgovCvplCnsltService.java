package egovframework.rte.cvpl.service;

import java.util.List;

/**
 * 민원상담 정보를 등록/수정/삭제/조회 하기위한 인터페이스 클래스 정의
 *
 */
public interface EgovCvplCnsltService {

	 /**
	  * 민원상담을 등록한다.
	  * @param CvplCnsltVO
	  * @return
	  * @throws Exception
	  */
    String insertCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담(답변) 등록한다.
     * @param CvplCnsltVO
     * @throws Exception
     */
    void insertAnswerCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담을 수정한다.
     * @param CvplCnsltVO
     * @throws Exception
     */
    void updateCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담(답변)을 수정한다.
     * @param CvplCnsltVO
     * @throws Exception
     */
    void updateAnswerCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /** 
     * 민원상담을 삭제한다.
     * @param CvplCnsltVO
     * @throws Exception
     */
    void deleteCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담(답변)을 삭제한다.
     * @param CvplCnsltVO
     * @throws Exception
     */
    void deleteAnswerCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담 상세정보를 조회한다.
     * @param CvplCnsltVO
     */
    CvplCnsltVO selectCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
    
    /**
     * 민원상담 목록을 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    List selectCvplCnsltList(CvplSearchVO searchVO) throws Exception;
    
    /**
     * 민원상담 전체 갯수를 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    int selectCvplCnsltListTotCnt(CvplSearchVO searchVO) throws Exception;
    
    /**
     * 검색어 목록을 조회한다.
     * @param String(keyword)
     * @return
     * @throws Exception
     */
    List<String> selectSearchKeywordList(String str) throws Exception;
    
    /**
     * 검색어 중복검사
     * @param String(keyword)
     * @return
     * @throws Exception
     */
    String checkDupSearchKeywordList(String str) throws Exception;
    
    /**
     * 검색어를 등록한다.
     * @param String(keyword)
     * @throws Exception
     */
    void insertSearchKeywordList(String str) throws Exception;
    
    /**
	 * 민원상담 엑셀 다운로드
	 * @param CvplSearchVO
	 * @return
	 * @throws Exception
	 */
	List excelDownCvplCnsltList(CvplSearchVO searchVO) throws Exception;
	
	/**
	 * 이메일 발송 할 만족도 리스트 받아오기
	 * @return
	 * @throws Exception
	 */
	List selectCvplEmail() throws Exception;
	
	/**
	 * 이메일 발송 한 만족도 업데이트
	 * @param CvplEmailVO
	 * @throws Exception
	 */
	void updateCvplEmailSend(CvplEmailVO emailVO) throws Exception;
	
	/**
     * 본인의 민원상담 목록을 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    List selectCvplCnsltMyList(CvplSearchVO searchVO) throws Exception;
    
    /**
	 * 본인의 민원상담 엑셀 다운로드
	 * @param CvplSearchVO
	 * @return
	 * @throws Exception
	 */
	List excelDownCvplCnsltMyList(CvplSearchVO searchVO) throws Exception;
	
	/**
	 * 베스트상담을 수정한다.
	 * @param CvplCnsltVO
	 * @throws Exception
	 */
	void updateCvplCnsltBest(CvplCnsltVO cnsltVO) throws Exception;
	
	/**
	 * 베스트상담으로 이동한다.
	 * @param CvplCnsltVO
	 * @throws Exception
	 */
	void insertBestCvplCnslt(CvplCnsltVO cnsltVO) throws Exception;
}
