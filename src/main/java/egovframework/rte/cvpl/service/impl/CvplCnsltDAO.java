package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplCnsltVO;
import egovframework.rte.cvpl.service.CvplEmailVO;
import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 질문등록/답변 관련 DAO 클래스를 정의한다.
 *
 */
@Repository("cvplCnsltDAO")
public class CvplCnsltDAO extends EgovAbstractDAO {

	/**
	 * 질문등록/답변 정보를 등록한다.
	 * @param vo CvplCnsltVO
	 * @return cvplNo 민원상담번호
	 * @throws Exception
	 */
	public String insertCvplCnslt(CvplCnsltVO vo) throws Exception {
		return (String) insert("CvplCnsltDAO.insertCvplCnslt", vo);
	}

	/**
	 * 질문등록/답변 정보의 답변결과를 등록한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void insertAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {
		update("CvplCnsltDAO.insertAnswerCvplCnslt", vo);
	}

	/**
	 * 질문등록/답변 정보를 수정한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void updateCvplCnslt(CvplCnsltVO vo) throws Exception {
		update("CvplCnsltDAO.updateCvplCnslt", vo);
	}

	/**
	 * 민원상담 답변 정보를 수정한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void updateAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {
		update("CvplCnsltDAO.updateAnswerCvplCnslt", vo);
	}

	/**
	 * 민원상담 정보를 삭제한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void deleteCvplCnslt(CvplCnsltVO vo) throws Exception {
		delete("CvplCnsltDAO.deleteCvplCnslt", vo);
	}

	/**
	 * 민원상담 답변 정보를 삭제한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void deleteAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {
		update("CvplCnsltDAO.deleteAnswerCvplCnslt", vo);
	}

	/**
	 * 질문등록/답변 정보를 상세 조회한다.
	 * @param vo CvplCnsltVO
	 * @return CvplCnsltVO
	 * @throws Exception
	 */
	public CvplCnsltVO selectCvplCnslt(CvplCnsltVO vo) throws Exception {
		return (CvplCnsltVO) selectByPk("CvplCnsltDAO.selectCvplCnslt", vo);
	}

	/**
	 * 질문등록/답변 목록을 조회한다. (pageing)
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List selectCvplCnsltList(CvplSearchVO searchVO) throws Exception {
		return list("CvplCnsltDAO.selectCvplCnsltList", searchVO);
	}

	/**
	 * 질문등록/답변 총 갯수를 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return int
	 * @throws Exception
	 */
	public int selectCvplCnsltListTotCnt(CvplSearchVO searchVO) throws Exception {
        return Integer.parseInt(getSqlMapClientTemplate().queryForObject("CvplCnsltDAO.selectCvplCnsltListTotCnt",searchVO).toString());
	}

	/**
	 * 자동완성 검색키워드 리스트를 가져온다.
	 * @param srchPrefix String
	 * @return List
	 * @throws Exception
	 */
	public List<String> selectSearchKeywordList(String srchPrefix) throws Exception {
		return getSqlMapClientTemplate().queryForList("CvplCnsltDAO.selectSearchKeywordList", srchPrefix);
	}

	/**
	 * 입력하고자 하는 검색키워드와 중복된 검색키워드가 있는지 확인한다.
	 * @param dupSrchKeyword String
	 * @return String
	 * @throws Exception
	 */
	public String checkDupSearchKeywordList(String dupSrchKeyword) throws Exception {
		return (String)getSqlMapClientTemplate().queryForObject("CvplCnsltDAO.checkDupSearchKeywordList",dupSrchKeyword);
	}
	
	/**
	 * 검색키워드 리스트를 등록한다.
	 * @param searchKeyword String
	 * @throws Exception
	 */
	public void insertSearchKeywordList(String searchKeyword) throws Exception {
		insert("CvplCnsltDAO.insertSearchKeywordList", searchKeyword);
	}

	/**
	 * 질문등록/답변 목록 엑셀다운로드를 위해 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List excelDownCvplCnsltList(CvplSearchVO searchVO) throws Exception {
		return list("CvplCnsltDAO.excelDownCvplCnsltList", searchVO);
	}
	
	/**
	 * 답변 미등록자에게 메일발송을 위한 정보를 가져온다.
	 * @throws Exception
	 * @return List
	 */
	public List<CvplEmailVO> selectCvplEmail() throws Exception {
		return (List<CvplEmailVO>) list("CvplCnsltDAO.selectCvplEmail", null);
	}
	
	/**
	 * 메일발송 후 발송대상자의 발송 일시를 업데이트한다.
	 * @param vo CvplEmailVO
	 * @throws Exception
	 */
	public void updateCvplEmailSend(CvplEmailVO vo) throws Exception {
		update("CvplCnsltDAO.updateCvplEmailSend", vo);
	}

	/**
	 * 내 질문등록/답변만 목록을 조회한다. (pageing)
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List selectCvplCnsltMyList(CvplSearchVO searchVO) throws Exception {
		return list("CvplCnsltDAO.selectCvplCnsltMyList", searchVO);
	}

	/**
	 * 내 질문등록/답변 목록 엑셀다운로드를 위해 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List excelDownCvplCnsltMyList(CvplSearchVO searchVO) throws Exception {
		return list("CvplCnsltDAO.excelDownCvplCnsltMyList", searchVO);
	}

	/**
	 * Best 질문/답변 정보를 수정한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void updateCvplCnsltBest(CvplCnsltVO vo) throws Exception {
		update("CvplCnsltDAO.updateCvplCnsltBest", vo);
	}

	/**
	 * Best 질문/답변 정보를 등록한다.
	 * @param vo CvplCnsltVO
	 * @throws Exception
	 */
	public void insertBestCvplCnslt(CvplCnsltVO vo) throws Exception {
		insert("CvplCnsltDAO.insertBestCvplCnslt", vo);
	}
}
