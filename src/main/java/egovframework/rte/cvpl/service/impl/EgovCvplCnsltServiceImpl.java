/*
 * Implements the consultation question-and-answer service by passing each request to the injected
 * CvplCnsltDAO, one DAO call per method. Only two methods add logic of their own. Registering a
 * question draws a new number from the injected ID generator, stores it on the value object and
 * then inserts. The detail lookup turns a missing row into an exception. Every other method
 * forwards its argument unchanged and returns the DAO result as is.
 */
package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplCnsltVO;
import egovframework.rte.cvpl.service.CvplEmailVO;
import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.cvpl.service.EgovCvplCnsltService;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 질문등록/답변에 관한 비즈니스 구현을 위한 서비스 구현 클래스
 *
 */
@Service("cvplCnsltService")
public class EgovCvplCnsltServiceImpl extends AbstractServiceImpl implements EgovCvplCnsltService {

	/** cvplCnsltDAO */
	@Resource(name = "cvplCnsltDAO")
	private CvplCnsltDAO cvplCnsltDAO;
	
	/** cvplCnsltIdGnrService */
	@Resource(name = "egovCvplCnsltIdGnr")
	private EgovIdGnrService egovCvplCnsltIdGnr;

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#insertCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public String insertCvplCnslt(CvplCnsltVO vo) throws Exception {
		
		// This logs the object before a number is assigned, so this debug line shows only the
		// caller's input.
		log.debug(vo.toString());

		/** ID Generation Service */
		String id = egovCvplCnsltIdGnr.getNextStringId();
		// The DAO receives only vo, so the generated number must be set on it before the insert.
		// This changes the caller's object in place.
		vo.setCvplNo(id);
		log.debug(vo.toString());

		// The DAO's return value is ignored. The number reported to the caller is the one
		// generated above.
		cvplCnsltDAO.insertCvplCnslt(vo);
		
		return id;
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#insertAnswerCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void insertAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {

		// The DAO runs this through its update call rather than insert, so no generated key is
		// produced or returned.
		cvplCnsltDAO.insertAnswerCvplCnslt(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#updateCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void updateCvplCnslt(CvplCnsltVO vo) throws Exception {

		cvplCnsltDAO.updateCvplCnslt(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#updateAnswerCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void updateAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {
		
		cvplCnsltDAO.updateAnswerCvplCnslt(vo);
	}


	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#deleteCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void deleteCvplCnslt(CvplCnsltVO vo) throws Exception {

		cvplCnsltDAO.deleteCvplCnslt(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#deleteAnswerCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void deleteAnswerCvplCnslt(CvplCnsltVO vo) throws Exception {

		// Unlike deleteCvplCnslt, removing an answer goes through the DAO's update call, not
		// delete.
		cvplCnsltDAO.deleteAnswerCvplCnslt(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public CvplCnsltVO selectCvplCnslt(CvplCnsltVO vo) throws Exception {

		// The lookup key is whatever identifying fields the caller has set on vo.
		CvplCnsltVO resultVO = cvplCnsltDAO.selectCvplCnslt(vo);
		// A null result means no row matched. It is raised as an exception built from the message
		// key, so callers never receive null from this method.
		if (resultVO == null) {
			throw processException("info.nodata.msg");
		}
		return resultVO;
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectCvplCnsltList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List selectCvplCnsltList(CvplSearchVO searchVO) throws Exception {
		
		// Returns a single page of rows chosen by searchVO. Use the same searchVO with
		// selectCvplCnsltListTotCnt so the total matches the page.
		return cvplCnsltDAO.selectCvplCnsltList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectCvplCnsltListTotCnt(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public int selectCvplCnsltListTotCnt(CvplSearchVO searchVO) throws Exception {
		
		// The DAO parses the text form of the count query's result into an int.
		return cvplCnsltDAO.selectCvplCnsltListTotCnt(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectSearchKeywordList(java.lang.String)
	 */
	public List<String> selectSearchKeywordList(String srchPrefix) throws Exception {
		
		return cvplCnsltDAO.selectSearchKeywordList(srchPrefix);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#checkDupSearchKeywordList(java.lang.String)
	 */
	public String checkDupSearchKeywordList(String dupSrchKeyword) throws Exception {
		
		// The result is cast straight to String by the DAO. The service-level
		// insertSearchKeywordList does not call this check itself.
		return cvplCnsltDAO.checkDupSearchKeywordList(dupSrchKeyword);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#insertSearchKeywordList(java.lang.String)
	 */
	public void insertSearchKeywordList(String searchKeyword) throws Exception {
		
		cvplCnsltDAO.insertSearchKeywordList(searchKeyword);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#excelDownCvplCnsltList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List excelDownCvplCnsltList(CvplSearchVO searchVO) throws Exception {
		
		return cvplCnsltDAO.excelDownCvplCnsltList(searchVO);
	}
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectCvplEmail()
	 */
	public List<CvplEmailVO> selectCvplEmail() throws Exception {
		
		// Lists the recipients for reminder mail. Each sent mail is meant to be followed by
		// updateCvplEmailSend for that recipient.
		return cvplCnsltDAO.selectCvplEmail();
	}
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#updateCvplEmailSend(egovframework.rte.cvpl.service.CvplEmailVO)
	 */
	public void updateCvplEmailSend(CvplEmailVO vo) throws Exception {
		
		cvplCnsltDAO.updateCvplEmailSend(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#selectCvplCnsltMyList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List selectCvplCnsltMyList(CvplSearchVO searchVO) throws Exception {
		
		return cvplCnsltDAO.selectCvplCnsltMyList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#excelDownCvplCnsltMyList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List excelDownCvplCnsltMyList(CvplSearchVO searchVO) throws Exception {
		
		return cvplCnsltDAO.excelDownCvplCnsltMyList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#updateCvplCnsltBest(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void updateCvplCnsltBest(CvplCnsltVO vo) throws Exception {

		cvplCnsltDAO.updateCvplCnsltBest(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCnsltService#insertBestCvplCnslt(egovframework.rte.cvpl.service.CvplCnsltVO)
	 */
	public void insertBestCvplCnslt(CvplCnsltVO vo) throws Exception {

		// This uses the DAO's insert call, and any returned key is discarded.
		cvplCnsltDAO.insertBestCvplCnslt(vo);
	}

}
