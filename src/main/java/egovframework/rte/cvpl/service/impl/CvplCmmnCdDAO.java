package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplCmmnCdVO;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 공통코드 관련 DAO 클래스를 정의한다.
 *
 */
@Repository("cvplCmmnCdDAO")
public class CvplCmmnCdDAO extends EgovAbstractDAO {

	/**
	 * 기관 목록을 조회한다.
	 * @return List
	 * @throws Exception
	 */
	public List<CvplCmmnCdVO> selectCvplCmmnCdList() throws Exception {
		return (List<CvplCmmnCdVO>) list("cvplCmmnCdDAO.selectCvplCmmnCdList", null);
	}
}
