package jeus.management.snmp.adaptor;

import java.util.Hashtable;

import jeus.management.snmp.core.SecurityInterface;
import jeus.util.SecurityUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;

/**
 * SnmpSecurity 클래스는 SecurityInterface를 구현하여 SNMPv3의 default security를 제공한다.
 * 인증 password로는 SecurityUtil이 돌려주는 plain text password를 사용한다.
 */
public class SnmpSecurity implements SecurityInterface {

	Hashtable stats ;
	Hashtable passwordTable ;
	long startTime ;
	long engineBoots ;

	final static protected JeusLogger logger = JeusLogger.getLogger("jeus.management");

	public SnmpSecurity() {
		stats = new Hashtable() ;
		passwordTable = new Hashtable() ;
		startTime = System.currentTimeMillis() ;

		// should be set before boot
		engineBoots = 1 ;
	}

	/**
	 * This method returns application type.
	 */
	public int getUserProfile(byte[] userName) {
		return 5 ;
	}

	/**
	 * This method returns the password for encryption.
	 * authentication password를 그대로 사용한다.
	 */
	public byte[] getEncryptionPassword(byte[] userName) {
		return getAuthenticationPassword(userName);
	}

	/**
	 * This method returns the password for Authentication.
	 */
	public byte[] getAuthenticationPassword(byte[] userName) {

		String strUserName = new String(userName);
		try {
			return SecurityUtil.getPlainPassword(strUserName).getBytes() ;
		} catch (Throwable t) {
			if(logger.isLoggable(JeusMessage_SNMP.SNMP_32_LEVEL)) {
				logger.log(JeusMessage_SNMP.SNMP_32_LEVEL, JeusMessage_SNMP.SNMP_32, t);
			}            
			return null ;
		}
	}

	/**
	 * This method returns authentication algorithm.
	 */
	public int getAuthenticationAlgorithm(byte[] userName) {
		return 1 ;	
	}

	/**
	 * This method returns engine boots.
	 */
	public long getEngineBoots() {
		return engineBoots ;
	}

	/**
	 * This method returns engine time.
	 *
	 * engineBoots와 engineTime은 USM MIB에서 중요한 변수이다.
	 */
	public long getEngineTime() {
		// startTime 이후 경과한 시간(초)을 반환한다.
		return (System.currentTimeMillis() - startTime) / 1000 ;
	}

	/**
	 * This method returns engine id.
	 *
	 * 이 ID는 engine을 대표하는 것으로서
	 * authEngineID가 이 것을 가르킨다.
	 */
	public byte[] getEngineID() {
		return "JEUSEngineID".getBytes() ;
	}

	/**
	 * This method returns the number of statistics for each error.
	 */
	public int getStats(String OID) {

		int count ;

		Integer nbr = (Integer)stats.get(OID) ;

		if( nbr== null ) {
			count = 1 ;
		} else {
			count = nbr.intValue() +1 ;
		}

		stats.put(OID, new Integer(count)) ;

		return count ; 
	}
}
