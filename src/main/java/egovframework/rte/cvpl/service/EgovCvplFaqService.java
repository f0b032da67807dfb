package egovframework.rte.cvpl.service;

import java.util.List;

/**
 * 자주묻는질문 정보를 등록/수정/삭제/조회 하기위한 인터페이스 클래스 정의
 *
 */
public interface EgovCvplFaqService {

	 /**
	  * 자주묻는질문을 등록한다.
	  * @param CvplFaqVO
	  * @return
	  * @throws Exception
	  */
    String insertCvplFaq(CvplFaqVO faqVO) throws Exception;
    
    /**
     * 자주묻는질문을 수정한다.
     * @param CvplFaqVO
     * @throws Exception
     */
    void updateCvplFaq(CvplFaqVO faqVO) throws Exception;
    
    /** 
     * 자주묻는질문을 삭제한다.
     * @param CvplFaqVO
     * @throws Exception
     */
    void deleteCvplFaq(CvplFaqVO faqVO) throws Exception;
    
    /**
     * 자주묻는질문 상세정보를 조회한다.
     * @param CvplFaqVO
     */
    CvplFaqVO selectCvplFaq(CvplFaqVO faqVO) throws Exception;
    
    /**
     * 자주묻는질문 목록을 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    List selectCvplFaqList(CvplSearchVO searchVO) throws Exception;
    
    /**
     * 자주묻는질문 전체 갯수를 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    int selectCvplFaqListTotCnt(CvplSearchVO searchVO) throws Exception;
    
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
	 * 자주묻는질문 엑셀 다운로드
	 * @param CvplSearchVO
	 * @return
	 * @throws Exception
	 */
	List excelDownCvplFaqList(CvplSearchVO searchVO) throws Exception;
	
	/**
	 * 베스트자주질문을 수정한다.
	 * @param CvplFaqVO
	 * @throws Exception
	 */
	void updateCvplFaqBest(CvplFaqVO faqVO) throws Exception;
	
	/**
	 * 베스트자주질문으로 이동한다.
	 * @param CvplFaqVO
	 * @throws Exception
	 */
	void insertBestCvplFaq(CvplFaqVO faqVO) throws Exception;
}
