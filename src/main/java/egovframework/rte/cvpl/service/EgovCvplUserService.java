package egovframework.rte.cvpl.service;

import java.util.List;

/**
 * 사용자 정보를 등록/수정/삭제/조회 하기위한 인터페이스 클래스 정의
 *
 */
public interface EgovCvplUserService {

	 /**
	  * 사용자를 등록한다.
	  * @param CvplUserVO
	  * @return
	  * @throws Exception
	  */
    String insertCvplUser(CvplUserVO userVO) throws Exception;
    
    /**
     * 사용자를 수정한다.
     * @param CvplUserVO
     * @throws Exception
     */
    void updateCvplUser(CvplUserVO userVO) throws Exception;
    
    /** 
     * 사용자를 삭제한다.
     * @param CvplUserVO
     * @throws Exception
     */
    void deleteCvplUser(CvplUserVO userVO) throws Exception;
    
    /**
     * 사용자 상세정보를 조회한다.
     * @param CvplUserVO
     */
    CvplUserVO selectCvplUser(CvplUserVO userVO) throws Exception;
    
    /**
     * 사용자 목록을 조회한다.
     * @param CvplSearchVO
     * @return
     * @throws Exception
     */
    List selectCvplUserList(CvplSearchVO searchVO) throws Exception;
    
    /**
     * 사용자 전체 갯수를 조회한다.
     * @param CvplSearchVO
     * @return
     */
    int selectCvplUserListTotCnt(CvplSearchVO searchVO);
    
    /**
     * 사용자아이디 중복체크를 한다.
     * @return 중복 여부(true/false)
     * @param CvplUserVO
     * @throws Exception
     */
    boolean checkCvplUserIdDplc(CvplUserVO userVO) throws Exception;
    
    
    /**
	 * 사용자 엑셀 다운로드
	 * @param CvplSearchVO
	 * @return
	 * @throws Exception
	 */
	List excelDownCvplUserList(CvplSearchVO searchVO) throws Exception;
}
