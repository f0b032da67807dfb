/*
 * Stand-in for egovframework.rte.fdl.idgnr.EgovIdGnrService of the e-government framework
 * runtime, which no registry serves: hands out ids; see impl.EgovTableIdGnrService.
 */
package egovframework.rte.fdl.idgnr;

public interface EgovIdGnrService {

	/**
	 * Returns the next id, never handed out before.
	 */
	String getNextStringId() throws Exception;
}
