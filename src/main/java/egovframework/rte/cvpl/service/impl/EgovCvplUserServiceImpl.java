/*
 * Implements user management on top of CvplUserDAO and a shared encryption bean. On registration
 * the password is hashed with salted PBKDF2 and the ihidnum value is encrypted before the user row
 * and then its authority row are inserted. Updates re-encrypt ihidnum, and deletes remove the
 * authority row before the user row. Reading a user decrypts ihidnum and splits it into two
 * display fields.
 */
package egovframework.rte.cvpl.service.impl;

import egovframework.rte.cvpl.service.CvplSearchVO;
import egovframework.rte.cvpl.service.CvplUserVO;
import egovframework.rte.cvpl.service.EgovCvplUserService;
import egovframework.rte.fdl.cmmn.AbstractServiceImpl;
import egovframework.rte.fdl.crypto.EgovEDcryptionService;
import egovframework.rte.fdl.string.EgovStringUtil;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.annotation.Resource;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.springframework.stereotype.Service;

/**
 * 사용자에 관한 비즈니스 구현을 위한 서비스 구현 클래스
 *
 */
@Service("cvplUserService")
public class EgovCvplUserServiceImpl extends AbstractServiceImpl implements EgovCvplUserService {

	/** cvplUserDAO */
	@Resource(name="cvplUserDAO")
	private CvplUserDAO cvplUserDAO;
	
	/** Cryptolo */
	@Resource(name="cryptolerTxt")
	private EgovEDcryptionService cryptoTxt;
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#insertCvplUser(egovframework.rte.cvpl.service.CvplUserVO)
	 */
	public String insertCvplUser(CvplUserVO vo) throws Exception {
		
		log.debug(vo.toString());
		
		//Encryt password.
		String strPwd = vo.getPassword();
		// Example: the 16-byte salt encodes to 24 Base64 characters and the 32-byte (256-bit) hash
		// to 44, so the stored value is 24 + 1 + 44 = 69 characters. A null or empty password is
		// stored as the literal "1" without hashing.
		if(null != strPwd && 0 != strPwd.length()){
			//salted PBKDF2, kept as Base64 salt$hash
			byte[] salt = new byte[16];
			new SecureRandom().nextBytes(salt);
			// This uses 310000 iterations and a 256-bit derived key. Checking a password later
			// must reuse the salt before the "$" and these same parameters.
			byte[] ret_Pwdencryt = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
					.generateSecret(new PBEKeySpec(strPwd.toCharArray(), salt, 310000, 256)).getEncoded();
			
			String strPwdEncryt = Base64.getEncoder().encodeToString(salt) + "$" + Base64.getEncoder().encodeToString(ret_Pwdencryt);
			strPwd = strPwdEncryt;
		}else{
			//if password is null or empty, default 1
			strPwd = "1";
		}		
		vo.setPassword(strPwd);
		
		//Encryt ihidnum.
		String strIhidnum = vo.getIhidnum();
		if(null != strIhidnum && 0 != strIhidnum.length()){
			byte[] ret_encryt;
			// setConfig and encrypt are two separate calls on one shared bean. The lock keeps each
			// pair together so concurrent requests cannot interleave their inputs.
			synchronized (cryptoTxt) {
				cryptoTxt.setConfig(-1, strIhidnum);
				ret_encryt = cryptoTxt.encrypt();
			}
			
			// The encrypted bytes are turned into text using the platform default charset.
			String strEncryt = new String(ret_encryt);
			strIhidnum = strEncryt;
		}else{
			// A null or empty ihidnum is stored as an empty string and is never encrypted.
			strIhidnum = "";
		}		
		vo.setIhidnum(strIhidnum);

		// The user row is inserted before its authority row, from the same vo. Both DAO return
		// values are ignored.
		cvplUserDAO.insertCvplUser(vo);
		
		cvplUserDAO.insertCvplUserAuth(vo);
		
		// The returned id is the one the caller put on vo, not a generated value.
		return vo.getUserId(); 
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#updateCvplUser(egovframework.rte.cvpl.service.CvplUserVO)
	 */
	public void updateCvplUser(CvplUserVO vo) throws Exception {

		//Encryt ihidnum.
		String strIhidnum = vo.getIhidnum();
		if(null != strIhidnum && 0 != strIhidnum.length()){
			byte[] ret_encryt;
			synchronized (cryptoTxt) {
				cryptoTxt.setConfig(-1, strIhidnum);
				ret_encryt = cryptoTxt.encrypt();
			}
			
			String strEncryt = new String(ret_encryt);
			strIhidnum = strEncryt;
		}else{
			strIhidnum = "";
		}		
		vo.setIhidnum(strIhidnum);
		
		cvplUserDAO.updateCvplUser(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#deleteCvplUser(egovframework.rte.cvpl.service.CvplUserVO)
	 */
	public void deleteCvplUser(CvplUserVO vo) throws Exception {

		// Authority rows are removed first, which is the reverse of the insert order.
		cvplUserDAO.deleteCvplUserAuth(vo);

		cvplUserDAO.deleteCvplUser(vo);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#selectCvplUser(egovframework.rte.cvpl.service.CvplUserVO)
	 */
	public CvplUserVO selectCvplUser(CvplUserVO vo) throws Exception {
		
		CvplUserVO resultVO = cvplUserDAO.selectCvplUser(vo);
		String strIhidnum1 = "";
		String strIhidnum2 = "";
		
		// A missing user raises an exception built from the message key instead of returning null.
		if (resultVO == null) {
			throw processException("info.nodata.msg");
		}
		
	
		//Decrypt ihidnum.
		if(null != resultVO.getIhidnum() && 0 != resultVO.getIhidnum().length()){
			byte[] ret_decrypt;
			synchronized (cryptoTxt) {
				cryptoTxt.setConfig(-1, resultVO.getIhidnum());
				ret_decrypt = cryptoTxt.decrypt();
			}
			String strDecrypt = new String(ret_decrypt);
				
			// A 13-character plaintext is split at index 6. For example, "ABCDEFGHIJKLM" gives
			// "ABCDEF" and "GHIJKLM". Any other length goes whole into ihidnum1 and leaves
			// ihidnum2 empty.
			if(13 == strDecrypt.length()){
				strIhidnum1 = EgovStringUtil.toSubString(strDecrypt, 0, 6);
				strIhidnum2 = EgovStringUtil.toSubString(strDecrypt, 6);
			}else{
				strIhidnum1 = strDecrypt;
			}
		}else{
			strIhidnum1 = "";
			strIhidnum2 = "";
		}		
		resultVO.setIhidnum1(strIhidnum1);
		resultVO.setIhidnum2(strIhidnum2);
		
		return resultVO;
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#selectCvplUserList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List selectCvplUserList(CvplSearchVO searchVO) throws Exception {
		
		return cvplUserDAO.selectCvplUserList(searchVO);
	}

	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#selectCvplUserListTotCnt(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public int selectCvplUserListTotCnt(CvplSearchVO searchVO) {
		return cvplUserDAO.selectCvplUserListTotCnt(searchVO);
	}
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#checkCvplUserIdDplc(egovframework.rte.cvpl.service.CvplUserVO)
	 */
	public boolean checkCvplUserIdDplc(CvplUserVO cvplUserVO) throws Exception {

		boolean result = true;
		int count = 0;
		count = cvplUserDAO.checkCvplUserIdDplc(cvplUserVO);

		// Only a count of exactly zero means the id is free. Example: a count of 2 returns true,
		// meaning the id already exists.
		if (count == 0) {
			result = false;
		}
		return result;
	}
	
	/*
	 * @see egovframework.rte.cvpl.service.EgovCvplUserService#excelDownCvplUserList(egovframework.rte.cvpl.service.CvplSearchVO)
	 */
	public List excelDownCvplUserList(CvplSearchVO searchVO) throws Exception {
		
		return cvplUserDAO.excelDownCvplUserList(searchVO);
	}
}
