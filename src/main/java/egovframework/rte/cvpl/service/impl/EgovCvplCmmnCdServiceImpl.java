/*
 * Returns the common-code list by handing the call straight to the injected DAO, with no logic of
 * its own.
 */
package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.EgovCvplCmmnCdService;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 공통코드에 관한 비즈니스 구현을 위한 서비스 구현 클래스
 *
 */
@Service("cvplCmmnCdService")
public class EgovCvplCmmnCdServiceImpl extends AbstractServiceImpl implements EgovCvplCmmnCdService {

	/** CvplCmmnCdDAO */
	@Resource(name = "cvplCmmnCdDAO")
	private CvplCmmnCdDAO cvplCmmnCdDAO;
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplCmmnCdService#selectCvplCmmnCdList()
	 */
	public List selectCvplCmmnCdList() throws Exception {
		// The DAO's typed list comes back unchanged as a raw List, so callers must cast its
		// elements themselves.
		return cvplCmmnCdDAO.selectCvplCmmnCdList();
	}

}
