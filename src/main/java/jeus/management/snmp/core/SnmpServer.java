package jeus.management.snmp.core;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.descriptor.jeusserver.JMXManagerDescriptor;
import jeus.management.snmp.agent.SnmpAgent;
import jeus.util.PooledExecutorFactory;
import jeus.util.concurrent50.concurrent.Executor;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_SNMP;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * This Class represents SnmpServer, which is responsible for listening to Snmp
 * messages arriving on a specific port, and forwarding those messages to the
 * registered listeners through the SnmpDispatcher for further processing.
 */
public class SnmpServer extends Thread {
	/* bits declaring type of SnmpServerListenrs
	 * */
	public static int REPORT             = 0x01;
	public static int TRAP_V1            = 0x02;
	public static int TRAP_V2            = 0x04;
	public static int INFORM             = 0x08;

	protected static final boolean debug = false;
	
	protected DatagramSocket receive_socket = null;
	protected DatagramSocket send_socket    = null;

	protected BufferedReader in             = null;
	protected volatile boolean moreReqs;
	protected boolean responde = false;

	/**
	 * defaultPort is static, so every constructor and setDefaultPort overwrite it for all
	 * instances. run binds, and cancel sends to, whatever value it holds at that moment.
	 */
	protected static int defaultPort = 161;
	
	/** a specific ContextEngineId which can be presented by at most one SnmpServer
	 *  This Id is assigned from the Subagent that has used this SnmpServer
	 */
	String registeredContextEngineID;

	SnmpDispatcher snmpDispatcher;
	protected Vector listeners;
	
	protected static final int TYPE_MODE = 0;
    protected static final int LEN_MODE  = 1;
    protected static final int DATA_MODE = 2;
	
    protected static final JeusLogger  logger                = JeusLogger.getLogger("jeus.management");
    
    private Executor pooledExecutor;
    private static final String THREAD_NAME_PREFIX = "SnmpServer";
    private JMXManagerDescriptor desc;
    private SnmpAgent snmpAgent;
    
	/**
	 * Creates its pool of 10 threads at once, so initialize does nothing for servers built this
	 * way.
	 */
	public SnmpServer(String contextEngineId, String threadName, int port,SnmpAgent snmpAgent) throws IOException {
		super(threadName);
		this.snmpAgent = snmpAgent;
		snmpDispatcher = new SnmpDispatcher();
		listeners = new Vector();
		defaultPort = port;
		registeredContextEngineID = contextEngineId;
		
		this.pooledExecutor = PooledExecutorFactory.createPooledExecutor(THREAD_NAME_PREFIX, 10);
	}
	
	/**
	 * Leaves the pool unset, so initialize must be called before start, because run hands every
	 * received packet to the pool.
	 */
	public SnmpServer(String contextEngineId, String threadName, int port, JMXManagerDescriptor desc, SnmpAgent snmpAgent) {
		super(threadName);
		this.snmpAgent = snmpAgent;
		snmpDispatcher = new SnmpDispatcher();
		listeners = new Vector();
		defaultPort = port;
		registeredContextEngineID = contextEngineId;

		this.desc = desc;
	}
	
	/**
	 * Acts only when the pool is unset, and then reads pool max, min and period from desc, which
	 * must be non-null here.
	 */
	public void initialize(ObjectName parentName) throws InstanceAlreadyExistsException {
		if (pooledExecutor == null) {
			this.pooledExecutor = PooledExecutorFactory.createPooledExecutor(THREAD_NAME_PREFIX,
		                                                              desc.getSNMPPoolMax(),
		                                                              desc.getSNMPPoolMin(),
		                                                              desc.getSNMPPoolPeriod());
		}
	}
	
	public void addEventListener(LeafOIDListener listener) {
		snmpDispatcher.addEventListener(listener);
	}

	public void removeEventListener(String oid, String uniqueId){
		if(snmpDispatcher != null) {
			snmpDispatcher.removeEventListener(oid, uniqueId);
		}
	}

	public void addSnmpSecurityInterface(SecurityInterface security) {
		snmpDispatcher.addSnmpSecurityInterface(security);
	}

	public void addSnmpServerListener(SnmpServerListener serverListener, int type) {
		snmpDispatcher.addEventListener(serverListener,type);
	}

	public int getDefaultPort() {
		return defaultPort;
	}
	
	/**
	 * Notify Listeners registered with this SnmpServer through the SnmpDispatcher,
	 * or build a report for a failed message, and send back responses and reports.
	 * @param event
	 */
	protected void notifyListeners(SnmpMessageEvent event) {
		// Discovery messages are answered with their own PDU retyped to 0xa8 and never reach the
		// dispatcher.
		SnmpMessage message = event.getSnmpMessage();
		if (message.discoveryPhase) {
			message.getPdu().setMsgType((byte) 0xa8);
		} else if(message.errorStatus != 0) {
			// An error message that does not require a report gets no reply at all.
			if (!message.isReportRequired()) return;
			int stats = 0;
			String failureReason = message.secFailureReason;
			if(failureReason != null) {
				stats = snmpDispatcher.security.getStats(failureReason);
			}
			
			// The error reply is a fresh PDU. It carries the error status and, when a failure
			// reason is known, one pair naming that reason with its counter from security.
			SnmpGetSetPdu errorPdu = new SnmpGetSetPdu();
			errorPdu.setErrorStatus(message.errorStatus);
			if(failureReason != null) {
				AsnInteger asnStats = new AsnInteger(stats);
				AsnNameValuePair nameValuePair = new AsnNameValuePair(failureReason, asnStats);
				
				errorPdu.addNameValuePair(nameValuePair);
			}
			errorPdu.setMsgType((byte)0xa8);
			message.setPdu(errorPdu);
			// The report for these two failure reasons goes out without encryption.
			if(failureReason != null && (failureReason.equals("1.3.6.1.6.3.15.1.1.6") || failureReason.equals("1.3.6.1.6.3.15.1.1.1"))) {
				message.setEncryptionMode(false);
			}
			
		} else if (message.getSnmpVersion() == 3 && !registeredContextEngineID.equals("*")
				 && !registeredContextEngineID.equals(new String(message.getContextEngineID()))) {
			// SNMPv3 message for another context engine: not dispatched
		} else {
			// Reached for versions below 3, for a "*" engine id, or for a v3 message naming this
			// engine's id.
			snmpDispatcher.notifyEvent(event);
		}
		
		// responses and reports are sent back to the requester
		if (message.getPdu().getMsgType() == (byte) 0xA2 || message.getPdu().getMsgType() == (byte) 0xA8) {
			// Only PDUs typed 0xA2 or 0xA8 at this point are sent, which covers the report types
			// set above; any other type leaves the requester without a reply. Send failures are
			// printed and not passed on.
			try {
				sendSnmpMessage(event.getAddress(), event.getPort(), message);
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
			}
		}
	}

	/* 
	   print packet came from peer on SnmpServer port
	   as hex numbers */
	protected void printPacket(DatagramPacket packet) {
		System.out.println("DatagramPacket from " + packet.getAddress() + ":" + packet.getPort());
        System.out.println("-------------------------");
        byte[] data = packet.getData();
        Vector hexLines = new Vector();
        Vector charLines = new Vector();
		StringBuffer hexLine = new StringBuffer();
		hexLines.addElement(hexLine);
		StringBuffer charLine = new StringBuffer();
		charLines.addElement(charLine);
		byte b;
		// Only the received length is shown, not the unused rest of the buffer. Every 8 bytes
		// start a new hex line and char line, kept in step.
		for (int i = 0; i < packet.getLength(); i++) {
			b = data[i];
			hexLine.append(AsnFactory.toHex(b) + ",");
			
			if (!(Character.isWhitespace((char) b))) {
				charLine.append((char) b + ",");
			} else {
				charLine.append(" ,");
			}
			if ((i + 1) % 8 == 0) {
				hexLine = new StringBuffer();
				hexLines.addElement(hexLine);
				charLine = new StringBuffer();
				charLines.addElement(charLine);
			}
		}
		StringBuffer hexPart, charPart;
		for (int j = 0; j < hexLines.size(); j++) {
			hexPart = (StringBuffer) hexLines.elementAt(j);
			charPart = (StringBuffer) charLines.elementAt(j);
			System.out.println(hexPart + "    " + charPart);
		}
		System.out.println("-------------------------");
	}

	/* 
	   print packet came from peer on this SnmpServer 
	   as detailed format using ASN.1 */
	protected void printPacketDetails(DatagramPacket packet) {
		System.out.println("DatagramPacket from " + packet.getAddress() + ":" + packet.getPort());
        System.out.println("-------------------------");
        System.out.println("0x INT CHR INFO");
        System.out.println("-- --- --- --------------");
		byte[] data = packet.getData();
		int mode = 0;
		final int TYPE_MODE = 0;
		final int LEN_MODE = 1;
		final int DATA_MODE = 2;
		boolean consume1More = false;
		long count = 0;
		long len = 0;
		byte b;
        char in;
		for (int i = 0; i < packet.getLength(); i++) {
			b = data[i];
			switch (mode) {
				// type mode next byte after type should be len
				case TYPE_MODE :
					in = (char) b;
                    System.out.println(AsnFactory.toHex(b) + " " + threeChar(b) + " '" + (Character.isISOControl(in) || Character.isWhitespace(in) ? ' ' : in) + "' " + "TYPE=" + AsnFactory.asnType2String(b));

					// constructed types: their contents are read as further type/length pairs
					switch (b) {
						// Case values are signed bytes: -96 to -91 are 0xA0 to 0xA5, and 48 is
						// 0x30.
						case -96 :
						case -95 :
						case -94 :
						case -93 :
						case -92 :
						case -91 :
						case 48 :
                            consume1More =  true;
							break;
						default :
                            consume1More =  false;
							break;
					}

					// next read is always length
					mode = LEN_MODE;
					break;

				// length mode
				case LEN_MODE :
					in = (char) b;
                    // The length is taken as a single signed byte, and the data bytes that follow
                    // are printed until count reaches it.
                    len = b;
					System.out.println(AsnFactory.toHex(b) + " " + threeChar(b) + " '" + (Character.isISOControl(in) || Character.isWhitespace(in) ? ' ' : in) + "' " + "LEN =" + b);

					// For a constructed type only its length is printed; its contents are walked
					// as nested type/length pairs instead of being skipped.
					if (consume1More) {
						mode = TYPE_MODE;
						continue;
					}

					// With zero length no data follows, so the next byte is a new type.
					if (len == 0){
                        mode = TYPE_MODE;
                        continue;    
                    }

					// mode = DATA_MODE than in DATA_MODE consume len bytes of data
					mode = DATA_MODE;

					// counter of number of byte I just consumed in DATA mode
					count = 0;
					break;
				case DATA_MODE :
					in = (char) b;
					System.out.println(AsnFactory.toHex(b) + " " + threeChar(b) + " '" + (Character.isISOControl(in) || Character.isWhitespace(in) ? ' ' : in) + "'");
					count++;
					if (count >= len) {
						mode = TYPE_MODE;
					}
			}
		}
		System.out.println("-------------------------");
	}

	/**
     	    close internal socket
	         so receive operation
	         is canceled (thread
	         won't stop until any
	    receive), ie. request
	         is received */
    public void cancel() throws Exception {
        // moreReqs is cleared first so that the loop in run exits once the stop datagram wakes its
        // blocked receive.
        moreReqs = false;
        // Null means the socket is not open yet or was already closed by the stop message, so
        // there is nothing to wake.
        if (send_socket == null)
            return;
        byte[] msg = "SNMP_AGENT_STOP_MSG".getBytes();
        // Sent from the listening socket itself, so its source port equals the local port that
        // isFromOwnSocket checks.
        send_socket.send(new DatagramPacket(msg, msg.length, JeusNetPropertyValues.getLocalInetAddress(), defaultPort));
    }

    public void run() {
    	try {
	        // send_socket shares the listening socket, so replies leave from the port requests
	        // arrive on.
	        receive_socket = new DatagramSocket(defaultPort);
	        send_socket = receive_socket;
	        moreReqs = true;
    	} catch (Throwable t) {
    		// If binding fails the loop never starts, and the agent is stopped as well.
    		moreReqs = false;
			if(logger.isLoggable(JeusMessage_SNMP.SNMP_3_LEVEL)) logger.log(JeusMessage_SNMP.SNMP_3_LEVEL,
					JeusMessage_SNMP.SNMP_3, t);
			if(snmpAgent != null) 
				snmpAgent.stop();
			return;
    	}
	    while (moreReqs) {
	    	try {
		        // A fresh buffer per datagram is needed because the packet is handed to a pool
		        // thread; reusing one buffer would overwrite data still being processed.
		        byte buffer[] = new byte[AsnObject.MAX_PACKET_SIZE];
		        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		        synchronized(this) {
		            receive_socket.receive(packet);
		        }
		        pooledExecutor.execute(new ExecuteRunnable(packet, this));
	    	} catch (Throwable t) {
	    		// Any failure is printed and the loop goes on with the next receive.
	    		t.printStackTrace();
	    	}
	    }
	    DatagramSocket socket = receive_socket;
	    if (socket != null)
	        socket.close();
	}

    private void execute(DatagramPacket packet) throws IOException {
    	ByteArrayInputStream input = new ByteArrayInputStream(packet.getData(), 0, packet.getLength());
        // The whole buffer is read here. trim strips the zero bytes left after the payload, since
        // it removes every char up to space. Only a match that also comes from this server's own
        // socket stops it.
        if (new String(packet.getData()).trim().equals("SNMP_AGENT_STOP_MSG") && isFromOwnSocket(packet)) {
            receive_socket.close();
            receive_socket = null;
            send_socket = null;
            return;
        }
        // Anything that does not decode as a sequence is dropped without a reply.
        AsnObject asnObject = AsnFactory.extractAsnObject(input);
        if (asnObject != null && asnObject instanceof AsnSequence) {
            AsnSequence snmpSequence = (AsnSequence) asnObject;
            SnmpMessage message = new SnmpMessage(snmpSequence, snmpDispatcher.security);
			// A version above the agent's gets error 23, and a version below 3 while security is
			// enabled gets error 16. Both are answered through the report path in notifyListeners.
			if (message.getSnmpVersion() > snmpAgent.getSnmpVersion()) {
				if(logger.isLoggable(JeusMessage_SNMP.SNMP_18_LEVEL)) logger.log(JeusMessage_SNMP.SNMP_18_LEVEL,
						JeusMessage_SNMP.SNMP_18);
				message.errorStatus = 23;
			} else if(message.getSnmpVersion() < 3 && snmpAgent.isSecurityEnabled()) {
				if(logger.isLoggable(JeusMessage_SNMP.SNMP_19_LEVEL)) logger.log(JeusMessage_SNMP.SNMP_19_LEVEL,
						JeusMessage_SNMP.SNMP_19);
				message.errorStatus = 16;
			} else { // normal case
				// check authentication parameters
				byte[] data = new byte[packet.getLength()];
				byte[] packetData = packet.getData();
				for(int i = 0; i < data.length; i++) {
					data[i] = packetData[i];
				}
				// verify authentication data: on failure the message is marked with an error
				if(!Authenticator.doSnmpAuthentication(data, false, -1, null, snmpDispatcher.security)) {
					if(logger.isLoggable(JeusMessage_SNMP.SNMP_20_LEVEL)) logger.log(JeusMessage_SNMP.SNMP_20_LEVEL,
							JeusMessage_SNMP.SNMP_20);
					message.errorStatus = 16;
					message.secFailureReason = "1.3.6.1.6.3.15.1.1.5";
				}
			}
			SnmpMessageEvent event = new SnmpMessageEvent(packet.getAddress(), packet.getPort(), message);
			notifyListeners(event);
        }
    }

	/**
	 * Encodes the SnmpMessage, applies authentication to the encoded packet by using
	 * the message's algorithm and password, and sends it.
	 * @param address
	 * @param port
	 * @param snmpMessage
	 * @throws IOException
	 */
	public void sendSnmpMessage(InetAddress address, int port, SnmpMessage snmpMessage) throws IOException {
		// The message is fully encoded first because authentication is applied to the finished
		// bytes in data, before the packet is built from them.
		AsnSequence snmpSeq = snmpMessage.createAsnSequence(snmpDispatcher.security);
		ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
		snmpSeq.write(byteOutputStream);
		byteOutputStream.close();
		byte[] data = byteOutputStream.toByteArray();
		// authenticate the packet so that normal peer send/receive function
		// can be used
		byte[] password = snmpMessage.getAuthPassword();
		int algorithm = snmpMessage.getAuthAlgorithm();
		Authenticator.doSnmpAuthentication(data, true, algorithm, password, snmpDispatcher.security);
		DatagramPacket packet = new DatagramPacket(data, data.length, address, port);
		// With no socket, whether not started or stopped, the message is dropped silently.
		if(send_socket != null) {
			send_socket.send(packet);
		}
	}

    public void setDefaultPort(int port) {
        defaultPort = port;
    }

    /* 
       the stop message is sent by cancel() through
       this server's own socket on this host */
    private boolean isFromOwnSocket(DatagramPacket packet) throws IOException {
        DatagramSocket socket = send_socket;
        // The sender must use this server's local port and a loopback or local interface address.
        // Other datagrams carrying the stop text are processed as SNMP.
        if (socket == null || packet.getPort() != socket.getLocalPort())
            return false;
        InetAddress source = packet.getAddress();
        return source != null
                && (source.isLoopbackAddress() || NetworkInterface.getByInetAddress(source) != null);
    }

    /* 
       helper methods consume
       same size of blank
       space when len is 1
       2 or more */
    protected String threeChar(byte value) {
        // Maps a signed byte to 0..255 and pads it to three digits, e.g. -96 gives 32 + 128 =
        // "160", and 5 gives "005".
        int i = value;
        if (i < 0) {
            i = 0x7f & value;
            i += 128;
        }
        if (i < 10)
            return "00" + i;
        if (i < 100) {
            return "0" + i;
        }
        return String.valueOf(i);
    }
    
    /**
     * Runnable implementation which encapsulates DatagramPacket for the ThreadPool
     */
    class ExecuteRunnable implements Runnable {
    	
    	private DatagramPacket packet;
    	private SnmpServer snmpserver;
    	
    	public ExecuteRunnable(DatagramPacket packet, SnmpServer snmpserver) {
    		this.packet = packet;
    		this.snmpserver = snmpserver;
    	}
    	
		public void run() {
			try {
				snmpserver.execute(packet);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
