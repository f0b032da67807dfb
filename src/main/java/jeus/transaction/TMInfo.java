package jeus.transaction;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

import jeus.net.SocketID;
import jeus.util.ByteUtil;
import jeus.util.cnet.NetUtil;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.Utility;
import jeus.util.message.JeusMessage_TM3;

/**
 * 이 클래스는 트랜잭션 매니저을 대표한다. 
 * 클러스터안에서 특정 트랜잭션 매니저를 구별할 수 있는 단위이다.
 * 
 */
public final class TMInfo implements SocketID, Serializable {
    
    static final long serialVersionUID = -3385248128742451331L;
    private transient final static JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

	/** 
	 * ipaddr is 4 bytes if type is 0, 16 bytes otherwise.
	 * ipstr is cache value of ipaddr.
	 * vport and virtualID is for a node of a Virtual TM.
	 */
	private final byte[] ipaddr;
	private final String ipstr;
	private int port, vport, time;
	private byte[] id;
	/**
	 * -1 marks the hash as not yet computed; a real hash of -1 is simply recomputed on each call.
	 */
	private int hashCode = -1;

	private String cachedStr, virtualID;

	/**
	 * The connection type reported through the SocketID interface.
	 */
	private static final int TM_CONNECTION = 0;

	/** <code>SIZE_TMINFO_EXCEPT_IP_ADDR</code> represents the number of bytes
	 * of the byte form of <code>TMInfo</code> besides the IP address.
	 */
	private static final int SIZE_TMINFO_EXCEPT_IP_ADDR = 8;

	/** <code>SIZE_TMINFO_IPv4</code> is the number of bytes to represent
	 * 32-bits <code>TMInfo</code>
	 */
	public static final int SIZE_TMINFO_IPv4 = 12;
	
	/** <code>SIZE_TMINFO_IPv6</code> is the number of bytes to represent
	 * 128-bits <code>TMInfo</code>
	 */
	public static final int SIZE_TMINFO_IPv6 = 24;

	/**
	 * Byte form is type (1), address (4 or 16), port as unsigned short (2), virtual port (1) and
	 * start time (4). IPv4 gives 1+4+2+1+4 = 12 bytes and IPv6 gives 1+16+2+1+4 = 24; the 8
	 * non-address bytes match SIZE_TMINFO_EXCEPT_IP_ADDR.
	 */
	private byte type;
	
	/** <code>TYPE_IPv4</code> means <code>TMInfo</code> is 32-bits */
	public static final byte TYPE_IPv4 = 0;
	/** <code>TYPE_IPv6</code> means <code>TMInfo</code> is 128-bits */
	public static final byte TYPE_IPv6 = 1;

	/** <code>MAX_TMINFO_SIZE</code> is MAX size of <code>TMInfo</code> */
	public static final int MAX_TMINFO_SIZE = 24;

	/** <code>SIZE_START_TIME</code> means the size of a start time 
	 *	(a member of <code>TMInfo</code>)
	 */
	public static final int SIZE_START_TIME = 4;

	public TMInfo(byte[] ip, int port, int time, int vport) {
		this.ipaddr = ip;
		this.port = port;
		this.vport = vport;
		if (vport >= 0) {
			this.virtualID = "TM" + vport;
		}
		this.time = time;
		// Only a 4-byte address is IPv4; any other length is taken as IPv6.
		if (ip.length == 4) {
			this.type = TYPE_IPv4;
		} else {
			this.type = TYPE_IPv6;
		}
		this.ipstr = NetUtil.getIPAddrString(ipaddr);

		if (logger.isLoggable(JeusMessage_TM3._5301_LEVEL)) {
			logger.logp(JeusMessage_TM3._5301_LEVEL, "TMInfo", "<init>", JeusMessage_TM3._5301, this);
		}
	}

	/**
	 * Reads the layout written by toBytes(byte[], int) starting at ind. The given array is kept as
	 * id without copying when it holds exactly this TMInfo; otherwise its bytes are copied.
	 */
	public TMInfo(byte[] id, int ind) {
		int start = ind;
		type = id[ind];
		ind++;
		// Type 0 means a 4-byte address; any other type byte reads 16 address bytes.
		if (type == TYPE_IPv4) {
			ipaddr = new byte[4];
		} else {
			ipaddr = new byte[16];
		}
		System.arraycopy(id, ind, ipaddr, 0, ipaddr.length);
		ipstr = NetUtil.getIPAddrString(ipaddr);
		ind += ipaddr.length;

		port = ByteUtil.convertToUnsignedShort(id, ind);
		ind += 2;

		// The virtual port is one signed byte, so only 0 to 127 round-trip. Any negative byte is
		// read as -1, meaning no virtual TM.
		if (id[ind] >= 0) {
			this.vport = id[ind];
			this.virtualID = "TM" + vport;
		} else {
			// not a virtual TM.
			this.vport = -1;
		}

		ind++;

		this.time = ByteUtil.convertToInt(id, ind);
		int end = ind + SIZE_START_TIME;
		this.id = (start == 0 && id.length == end) ? id : Arrays.copyOfRange(id, start, end);

		if (logger.isLoggable(JeusMessage_TM3._5302_LEVEL)) {
			logger.logp(JeusMessage_TM3._5302_LEVEL, "TMInfo", "<init>", JeusMessage_TM3._5302, this);
		}
	}

	public TMInfo(String locStr) throws UnknownHostException {
		int separator = locStr.indexOf('_');
		type = (byte) Integer.parseInt(locStr.substring(0, separator));
		int lastSepIndex = separator + 1;

		separator = locStr.indexOf('_', lastSepIndex);
		port = Integer.parseInt(locStr.substring(lastSepIndex, separator));
		lastSepIndex = separator + 1;
		separator = locStr.lastIndexOf('_');
		String str = locStr.substring(lastSepIndex, separator);
		this.ipstr = str.replace('_', '.').replace('#', ':');

		this.vport = Integer.parseInt(locStr.substring(separator + 1));
		if (this.vport >= 0) {
			this.virtualID = "TM" + vport;
		}

		this.time = 0;
		InetAddress ia = InetAddress.getByName(ipstr);
		this.ipaddr = ia.getAddress();
	}

	public byte[] getIPAddress() {
		if (logger.isLoggable(JeusMessage_TM3._5304_LEVEL))
			logger.logp(JeusMessage_TM3._5304_LEVEL, "TMInfo", "getIPAddress", JeusMessage_TM3._5304, Utility.getDump(ipaddr));

		return ipaddr;
	}

	public String getIPString() {
		if (logger.isLoggable(JeusMessage_TM3._5305_LEVEL))
			logger.logp(JeusMessage_TM3._5305_LEVEL, "TMInfo", "getIPString", JeusMessage_TM3._5305, ipstr);

		return ipstr;
	}

	public int getPort() {
		if (logger.isLoggable(JeusMessage_TM3._5307_LEVEL))
			logger.logp(JeusMessage_TM3._5307_LEVEL, "TMInfo", "getPort", JeusMessage_TM3._5307, new Integer(port));

		return port;
	}

	public int getTime() {
		if (logger.isLoggable(JeusMessage_TM3._5308_LEVEL))
			logger.logp(JeusMessage_TM3._5308_LEVEL, "TMInfo", "getTime", JeusMessage_TM3._5308, new Integer(time));

		return time;
	}

	public String toString() {
		if (cachedStr == null) {
			cachedStr = "(" + type + ":" + ipstr + ":" + port + ":" + vport + ":0x" + Integer.toHexString(time) + ")";
		}
		return cachedStr;
	}

	/**
	 * 클러스터 안에서 이 TMInfo를 포함한 GTID 값을 돌려준다.
	 * 
	 * @param ltid local GTID
	 * @return a GlobalTransactionID
	 */
	public String getGTID(long ltid) {
		return "(" + type + ":" + ipstr + ":" + port + ":" + vport + ":0x" + Integer.toHexString(time) + ":0x" + Long.toHexString(ltid) + ")";
	}

	/**
	 * 두 개의 TMInfo 객체가 가리키는 트랜잭션 매니저의 IP주소, 포트번호, 시작시간, 가상포트가 
	 * 모두 같은지를 체크한다.
	 * 
	 * @param obj 다른 TMInfo 객체
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj instanceof TMInfo) {
			TMInfo tmInfo = (TMInfo) obj;
			// Start time is compared too, unlike isSameLocation.
			return Arrays.equals(tmInfo.ipaddr, ipaddr) && tmInfo.port == port && tmInfo.time == time && vport == tmInfo.vport;
		}
		return false;
	}

	/** 
	 * 주어진 GTID가 이 TM과 같은 위치에서 생성되었는지를 돌려준다.
	 * 
	 * @param gtid a GlobalTransactionID
	 * @return a GlobalTransactionID is generated at this TM
	 **/
	public boolean isGeneratedAtThisTM(GTID gtid) {
		return isSameLocation(gtid.getPort(), gtid.getIPAddress(), gtid.getVPort());
	}

	/** 
	 * 두 개의 TMInfo 객체가 사실은 동일한 TM 인지를 tmInfo.vport 가 동일한 .. 
	 * 즉 동일한 virtual node 인지까지 체크해서 돌려준다.
	 * 
	 * */
	public boolean isSameLocation(TMInfo tmInfo) {
		return isSameLocation(tmInfo.getPort(), tmInfo.getIPAddress(), tmInfo.getVirtualPort());
	}

	/**
	 * 주어진 주소, 포트와 이 TM 주소,포트가 동일한 곳인지를 돌려준다.
	 * 
	 * @param aPort port number
	 * @param aIP IP address 
	 * @param anAvport 가상포트
	 **/
	public boolean isSameLocation(int aPort, byte[] aIP, int anAvport) {
		return this.port == aPort && Arrays.equals(this.ipaddr, aIP) && this.vport == anAvport;
	}

	public int hashCode() {
		if (hashCode == -1)	{
			hashCode = this.port
					+ ByteUtil.getHashCode(this.ipaddr) + this.time + this.vport;
		}
		return hashCode;
	}

	/**
	 * Gets the byte array converted from the TMInfo values
	 * 
	 * @return the TMInfo byte array, no copied
	 */
	public byte[] toBytes() {
		// Built once and cached. The returned array is the internal one, so callers must not
		// modify it.
		if (id == null) {
			byte[] idBytes;
			if (type == TYPE_IPv4) {
				idBytes = new byte[SIZE_TMINFO_IPv4];
			} else {
				idBytes = new byte[SIZE_TMINFO_IPv6];
			}
			toBytes(idBytes, 0);
			this.id = idBytes;
		}
		return id;
	}

	/**
	 * Changes the values of TMInfo into byte array format
	 * 
	 * @param idBytes byte array container
	 * @param ind the position of the array to begin the copy
	 * @return the ending position
	 */
	public int toBytes(byte[] idBytes, int ind) {
		idBytes[ind] = type;
		ind++;
		System.arraycopy(this.ipaddr, 0, idBytes, ind, this.ipaddr.length);
		ind += this.ipaddr.length;
		ByteUtil.putUnsingedShort(idBytes, ind, this.port);
		ind += 2;
		idBytes[ind] = (byte) vport;
		ind++;
		ByteUtil.putInt(idBytes, ind, time);
		ind += SIZE_START_TIME;
		// Returns the next free index, e.g. 12 for an IPv4 TMInfo written at 0.
		return ind;
	}

	public boolean isServer() {
		return this.vport >= 0;
	}

	/**
	 * Gets an virtual TM port
	 */
	public int getVirtualPort() {
		return vport;
	}

	public String getHost() {
		return ipstr;
	}

	public int getBasePort() {
		return port;
	}

	/** 
	 * When two tm s get connection information of each other,
	 * only one tm must try to connect on that information.
	 */
	public boolean needConnect(SocketID id2) {
		TMInfo info2 = (TMInfo) id2;
		int iret = this.ipstr.compareTo(info2.ipstr);
		if (iret > 0) {
			return true;
		} else if (iret < 0) {
			return false;
		}
		
		// port가 다르면 port로 비교한다.
		if (this.port != info2.port) {
			return this.port > info2.port;
		}
		
		// virtual port가 틀리면 틀린 것이다.
		if(this.vport != info2.vport) {
			return this.vport > info2.vport;
		}
		return this.time > info2.time;
	}

	public String getVirtualID() {
		return virtualID;
	}

	public void setPort(int aPort) {
		// toString, hashCode and toBytes() cache their results, so a port set after their first
		// call is not reflected in them.
		port = aPort;
	}

	/** 
	 * Always reports the TM connection type.
	 */
	public int getConnectionType() {
		return TM_CONNECTION;
	}

	/* dummy method */
	public void setConnectionType(int type) {
	}

	/* dummy method */
	public void setNotConnectable() {
	}

	/* dummy method */
	public boolean isNotConnectable() {
		return false;
	}

	public String getLocationString() {
		String tmpStr = this.ipstr.replace('.', '_');
		tmpStr = tmpStr.replace(':', '#');
		return type + "_" + port + "_" + tmpStr + "_" + vport;
	}

	public byte getType() {
		return type;
	}

	/** 
	 * This method returns the length of the byte array.
	 * The function distinguishes the type of the IP Address.
	 *  
	 * @return size of the bye array
	 */
	public int getByteLength() {
		if (type == TYPE_IPv4) {
			return TMInfo.SIZE_TMINFO_IPv4;
		} else {
			return TMInfo.SIZE_TMINFO_IPv6;
		}
	}
}
