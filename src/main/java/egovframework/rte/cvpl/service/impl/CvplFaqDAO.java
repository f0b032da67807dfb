package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplFaqVO;
import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * FAQ 관련 DAO 클래스를 정의한다.
 *
 */
@Repository("cvplFaqDAO")
public class CvplFaqDAO extends EgovAbstractDAO {

	/**
	 * FAQ 정보를 등록한다.
	 * @param vo CvplFaqVO
	 * @return faqNo FAQ번호
	 * @throws Exception
	 */
	public String insertCvplFaq(CvplFaqVO vo) throws Exception {
		return (String) insert("CvplFaqDAO.insertCvplFaq", vo);
	}

	/**
	 * FAQ 정보를 수정한다.
	 * @param vo CvplFaqVO
	 * @throws Exception
	 */
	public void updateCvplFaq(CvplFaqVO vo) throws Exception {
		update("CvplFaqDAO.updateCvplFaq", vo);
	}

	/**
	 * FAQ 정보를 삭제한다.
	 * @param vo CvplFaqVO
	 * @throws Exception
	 */
	public void deleteCvplFaq(CvplFaqVO vo) throws Exception {
		delete("CvplFaqDAO.deleteCvplFaq", vo);
	}

	/**
	 * FAQ 정보를 상세 조회한다.
	 * @param vo CvplFaqVO
	 * @return CvplFaqVO
	 * @throws Exception
	 */
	public CvplFaqVO selectCvplFaq(CvplFaqVO vo) throws Exception {
		return (CvplFaqVO) selectByPk("CvplFaqDAO.selectCvplFaq", vo);
	}

	/**
	 * FAQ 목록을 조회한다. (pageing)
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List selectCvplFaqList(CvplSearchVO searchVO) throws Exception {
		return list("CvplFaqDAO.selectCvplFaqList", searchVO);
	}

	/**
	 * FAQ 총 갯수를 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return int
	 * @throws Exception
	 */
	public int selectCvplFaqListTotCnt(CvplSearchVO searchVO) throws Exception {
        return Integer.parseInt(getSqlMapClientTemplate().queryForObject("CvplFaqDAO.selectCvplFaqListTotCnt",searchVO).toString());
	}

	/**
	 * 자동완성 검색키워드 리스트를 가져온다.
	 * @param srchPrefix String
	 * @return List
	 * @throws Exception
	 */
	public List<String> selectSearchKeywordList(String srchPrefix) throws Exception {
		return getSqlMapClientTemplate().queryForList("CvplFaqDAO.selectSearchKeywordList", srchPrefix);
	}

	/**
	 * 입력하고자 하는 검색키워드와 중복된 검색키워드가 있는지 확인한다.
	 * @param dupSrchKeyword String
	 * @return String
	 * @throws Exception
	 */
	public String checkDupSearchKeywordList(String dupSrchKeyword) throws Exception {
		return (String)getSqlMapClientTemplate().queryForObject("CvplFaqDAO.checkDupSearchKeywordList",dupSrchKeyword);
	}
	
	/**
	 * 검색키워드 리스트를 등록한다.
	 * @param searchKeyword String
	 * @throws Exception
	 */
	public void insertSearchKeywordList(String searchKeyword) throws Exception {
		insert("CvplFaqDAO.insertSearchKeywordList", searchKeyword);
	}

	/**
	 * FAQ 목록 엑셀다운로드를 위해 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List excelDownCvplFaqList(CvplSearchVO searchVO) throws Exception {
		return list("CvplFaqDAO.excelDownCvplFaqList", searchVO);
	}

	/**
	 * Best FAQ 정보를 수정한다.
	 * @param vo CvplFaqVO
	 * @throws Exception
	 */
	public void updateCvplFaqBest(CvplFaqVO vo) throws Exception {
		update("CvplFaqDAO.updateCvplFaqBest", vo);
	}

	/**
	 * Best FAQ 정보를 등록한다.
	 * @param vo CvplFaqVO
	 * @throws Exception
	 */
	public void insertBestCvplFaq(CvplFaqVO vo) throws Exception {
		update("CvplFaqDAO.insertBestCvplFaq", vo);
	}
}
