package egovframework.rte.cvpl.service;

import java.util.List;

/**
 * 공통코드 정보를 조회하기 위한 인터페이스 클래스 정의
 *
 */
public interface EgovCvplCmmnCdService {

	/**
	 * 민원 공통코드 리스트 조회
	 * @return
	 * @throws Exception
	 */
	List selectCvplCmmnCdList() throws Exception;
}
