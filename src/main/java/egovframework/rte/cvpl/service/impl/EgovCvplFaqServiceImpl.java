/*
 * Implements the FAQ service by delegating each request to the injected CvplFaqDAO. Registering an
 * FAQ first draws a new number from the injected ID generator, writes it into the value object,
 * inserts it and returns that number. The detail lookup raises an exception instead of returning
 * null. All other methods forward their argument and return the DAO result unchanged.
 */
package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplFaqVO;
import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.cvpl.service.EgovCvplFaqService;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;
import egovframework.rte.fdl.idgnr.EgovIdGnrService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * FAQ에 관한 비즈니스 구현을 위한 서비스 구현 클래스
 *
 */
@Service("cvplFaqService")
public class EgovCvplFaqServiceImpl extends AbstractServiceImpl implements EgovCvplFaqService {

	/** cvplFaqDAO */
	@Resource(name = "cvplFaqDAO")
	private CvplFaqDAO cvplFaqDAO;
	
	/** cvplFaqIdGnrService */
	@Resource(name = "egovCvplFaqIdGnr")
	private EgovIdGnrService egovCvplFaqIdGnr;

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#insertCvplFaq(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public String insertCvplFaq(CvplFaqVO vo) throws Exception {
		
		log.debug(vo.toString());

		/** ID Generation Service */
		String id = egovCvplFaqIdGnr.getNextStringId();
		// The number must be on vo before the insert, since the DAO gets nothing else. The
		// caller's object is modified in place.
		vo.setFaqNo(id);
		log.debug(vo.toString());

		// The DAO's return value is dropped, and the generated id above is what callers get back.
		cvplFaqDAO.insertCvplFaq(vo);
		
		return id;
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#updateCvplFaq(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public void updateCvplFaq(CvplFaqVO vo) throws Exception {

		cvplFaqDAO.updateCvplFaq(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#deleteCvplFaq(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public void deleteCvplFaq(CvplFaqVO vo) throws Exception {

		cvplFaqDAO.deleteCvplFaq(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#selectCvplFaq(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public CvplFaqVO selectCvplFaq(CvplFaqVO vo) throws Exception {

		CvplFaqVO resultVO = cvplFaqDAO.selectCvplFaq(vo);
		// A missing row becomes an exception built from the message key, so a null FAQ never
		// reaches the caller.
		if (resultVO == null) {
			throw processException("info.nodata.msg");
		}
		return resultVO;
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#selectCvplFaqList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List selectCvplFaqList(CvplSearchVO searchVO) throws Exception {
		
		// Pass the same searchVO to selectCvplFaqListTotCnt so the page and the total count
		// describe the same filter.
		return cvplFaqDAO.selectCvplFaqList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#selectCvplFaqListTotCnt(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public int selectCvplFaqListTotCnt(CvplSearchVO searchVO) throws Exception {
		
		// The count arrives as the text form of the query result, parsed to int by the DAO.
		return cvplFaqDAO.selectCvplFaqListTotCnt(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#selectSearchKeywordList(java.lang.String)
	 */
	public List<String> selectSearchKeywordList(String srchPrefix) throws Exception {
		
		return cvplFaqDAO.selectSearchKeywordList(srchPrefix);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#checkDupSearchKeywordList(java.lang.String)
	 */
	public String checkDupSearchKeywordList(String dupSrchKeyword) throws Exception {
		
		return cvplFaqDAO.checkDupSearchKeywordList(dupSrchKeyword);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#insertSearchKeywordList(java.lang.String)
	 */
	public void insertSearchKeywordList(String searchKeyword) throws Exception {
		
		// This inserts without first calling checkDupSearchKeywordList, so any duplicate check has
		// to happen before this call.
		cvplFaqDAO.insertSearchKeywordList(searchKeyword);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#excelDownCvplFaqList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List excelDownCvplFaqList(CvplSearchVO searchVO) throws Exception {
		
		return cvplFaqDAO.excelDownCvplFaqList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#updateCvplFaqBest(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public void updateCvplFaqBest(CvplFaqVO vo) throws Exception {

		cvplFaqDAO.updateCvplFaqBest(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplFaqService#insertBestCvplFaq(egovframework.rte.cvpl.service.CvplFaqVO)
	 */
	public void insertBestCvplFaq(CvplFaqVO vo) throws Exception {

		// Despite its name, the DAO runs this through update rather than insert. That differs from
		// the consultation service's insertBestCvplCnslt.
		cvplFaqDAO.insertBestCvplFaq(vo);
	}

}
