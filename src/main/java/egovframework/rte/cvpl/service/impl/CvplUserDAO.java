package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.cvpl.service.CvplUserVO;
import egovframework.rte.psl.dataaccess.EgovAbstractDAO;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 사용자 관련 DAO 클래스를 정의한다.
 *
 */
@Repository("cvplUserDAO")
public class CvplUserDAO extends EgovAbstractDAO {

	/**
	 * 사용자 정보를 등록한다.
	 * @param vo CvplUserVO
	 * @return userId 사용자아이디
	 * @throws Exception
	 */
	public String insertCvplUser(CvplUserVO vo) throws Exception {
		return (String)insert("cvplUserDAO.insertCvplUser", vo);
	}

	/**
	 * 사용자 권한 정보를 등록한다.
	 * @param vo
	 */
	public String insertCvplUserAuth(CvplUserVO vo) throws Exception {
		return (String)insert("cvplUserDAO.insertCvplUserAuth", vo);
	}
	
	/**
	 * 사용자 정보를 수정한다.
	 * @param vo CvplUserVO
	 * @throws Exception
	 */
	public void updateCvplUser(CvplUserVO vo) throws Exception {
		update("cvplUserDAO.updateCvplUser", vo);
	}

	/**
	 * 사용자 정보를 삭제한다.
	 * @param vo CvplUserVO
	 * @throws Exception
	 */
	public void deleteCvplUser(CvplUserVO vo) throws Exception {
		delete("cvplUserDAO.deleteCvplUser", vo);
	}

	/**
	 * 사용자 권한 정보를 삭제한다.
	 * @param vo
	 */
	public void deleteCvplUserAuth(CvplUserVO vo) throws Exception {
		delete("cvplUserDAO.deleteCvplUserAuth", vo);
	}
	
	/**
	 * 사용자 정보를 상세 조회한다.
	 * @param vo CvplUserVO
	 * @return CvplUserVO
	 * @throws Exception
	 */
	public CvplUserVO selectCvplUser(CvplUserVO vo) throws Exception {
		return (CvplUserVO) selectByPk("cvplUserDAO.selectCvplUser", vo);
	}

	/**
	 * 사용자 목록을 조회한다. (pageing)
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List selectCvplUserList(CvplSearchVO searchVO) throws Exception {
		return list("cvplUserDAO.selectCvplUserList", searchVO);
	}

	/**
	 * 사용자 총 갯수를 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return int
	 */
	public int selectCvplUserListTotCnt(CvplSearchVO searchVO) {
        return Integer.parseInt(getSqlMapClientTemplate().queryForObject("cvplUserDAO.selectCvplUserListTotCnt",searchVO).toString());
	}

	/**
	 * 사용자아이디로 동일한 데이터가 있는지 확인한다.
	 * @param cvplUserVO CvplUserVO
	 * @return int
	 * @throws Exception
	 */
	public int checkCvplUserIdDplc(CvplUserVO cvplUserVO) throws Exception {
		return Integer.parseInt(getSqlMapClientTemplate().queryForObject("cvplUserDAO.checkCvplUserIdDplc",cvplUserVO).toString());
	}
	
	/**
	 * 사용자 목록 엑셀다운로드를 위해 조회한다.
	 * @param searchVO CvplSearchVO
	 * @return List
	 * @throws Exception
	 */
	public List excelDownCvplUserList(CvplSearchVO searchVO) throws Exception {
		return list("cvplUserDAO.excelDownCvplUserList", searchVO);
	}
}
