/*
 * Runs one worker thread that keeps its own socket to a Tmax server, registers on it, and then
 * reads, executes and answers requests in a loop. The constructors open the socket through
 * registerCLH. The run loop reconnects whenever the socket field is null, so null serves as the
 * shared sign of a lost connection. The step counter set in run lets the catch blocks and
 * checkTCPStep tell a failure before the request was read from one after it. recover and
 * sendNotify use the same socket and header layout to send transaction-recovery and notify
 * messages.
 */
package jeus.servlet.engine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.ServletException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxOutputStream;
import jeus.servlet.engine.io.TmaxUtil;
import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.tcp.TCPDispatcherConfig;
import jeus.servlet.tcp.TmaxServletRequestImpl;
import jeus.servlet.tcp.TmaxServletResponse;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.message.JeusMessage_WebContainer4;
import jeus.workarea.WorkAreaServiceHelper;

public class TmaxRequestProcessor extends RequestProcessor {
	/**
	 * Port on the web server address that registerCLH connects to; it is also shown in socketInfo
	 * and in the registration log line.
	 */
	private int myCLHPort;
	/**
	 * Current connection; null means disconnected, and the next loop pass in run then calls
	 * reconnect instead of reusing it.
	 */
	private Socket socket;
	/**
	 * Label of the form Socket[address:port], used only in the reconnect log messages.
	 */
	private String socketInfo;

	/**
	 * Index passed by the caller and written into the ETC field of the registration and notify
	 * headers.
	 */
	private int cpcId;

	/**
	 * Supplies the field offsets used to build and read every message header; the constructors
	 * reject null.
	 */
	private TmaxHeader tmaxHeader;

	/**
	 * Handed to each request, response and output stream this processor creates.
	 */
	private TCPDispatcherConfig config;

	/**
	 * Does the same setup as the other constructor. The listenerRegisted parameter is only
	 * overwritten locally and has no effect outside.
	 */
	public TmaxRequestProcessor(ThreadPoolManager threadPoolManager, ContextGroup contextGroup,
								TCPDispatcherConfig config, int clhPort, int index, boolean listenerRegisted) {
		super(threadPoolManager, contextGroup);

		this.config = config;
		myCLHPort = clhPort;
		this.cpcId = index;
		
		socketInfo = "Socket[" + ((TmaxThreadPoolManager) threadPoolManager).getWebServerAddress() + ":" + clhPort + "]";

		tmaxHeader = ((TmaxThreadPoolManager) poolManager).getTmaxHeader();
		if (tmaxHeader == null) {
			throw new IllegalStateException("tmaxHeader is null");
		}

		this.running = true;
		setThreadId();

		listenerRegisted = true;
		// A failed registration does not fail construction: the socket is closed and set to null,
		// so the first pass of run goes through reconnect.
		try {
			registerCLH();
		} catch (IOException ioe) {
			socketClose(socket);
			ioe.printStackTrace();
			socket = null;
		}
	}

	public TmaxRequestProcessor(ThreadPoolManager manager, ContextGroup ctxGroup, TCPDispatcherConfig config,
								int port, int index) {
		super(manager, ctxGroup);
		this.config = config;
		myCLHPort = port;
		this.cpcId = index;

		socketInfo = "Socket[" + ((TmaxThreadPoolManager) manager).getWebServerAddress() + ":" + port + "]";

		tmaxHeader = ((TmaxThreadPoolManager) poolManager).getTmaxHeader();
		if (tmaxHeader == null) {
			throw new IllegalStateException("tmaxHeader is null");
		}

		this.running = true;
		setThreadId();

		// On IOException the socket is dropped so that run starts with reconnect; an
		// IllegalStateException from registerCLH is not caught here.
		try {
			registerCLH();
		} catch (IOException ioe) {
			socketClose(socket);
			ioe.printStackTrace();
			socket = null;
		}
	}

	public int getCpcId() {
		return cpcId;
	}

	@Override
	public void run() {
		// Sets endTime before the first request; from then on endTime is reset in each pass's
		// finally block.
		endTime = System.currentTimeMillis();

		boolean req_success = false;
		boolean io_error_occur = false;
		Context ctxt = null;
		boolean reqSessionInit = false;

		long reqProcTime = 0;
		initRun();

		// Each pass handles one request. A continue inside the try still runs the finally block,
		// so cleanup and keep-or-close happen even for skipped or failed reads.
		for (;;) {
			if (running == false) {
				super.clearing();
				poolManager.removeProcessorInThreadPool(this);
				if (logger.isLoggable(JeusMessage_WebContainer2._3324_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3324_LEVEL, JeusMessage_WebContainer2._3324, threadId);
				}

				return;
			}

			req_success = false;
			active = false;
			io_error_occur = false;
			reqSessionInit = false;
			step = 0;

			try {
				if (!running) {
					continue;
				}

				// A null socket means the previous pass closed it or registration failed;
				// otherwise request and response are reset for reuse on the same connection.
				if (socket == null) {
					reconnect(5000);
				} else {
					initializeReqRes(true);
				}

				// From step 1 on, the connection is up. A failure while step is still below 2 is
				// treated as a connection-level error, not a request error.
				step = 1;

				int msgtype = request.readRequest(poolManager.getReadTimeout(), poolManager.getPostdataReadTimeout());

				// message type 108: close the connection and stop processing
				if (msgtype == TmaxServletRequestImpl.CONNECTION_DOWN) {
					socketClose(socket);
					socket = null;

					running = false;
				} else if (msgtype < 0) {
					active = false;
					continue;
				}

				// Catches a stop request, including the CONNECTION_DOWN case above; the finally
				// block runs, sees a null socket and skips finishing the response.
				if (!running) {
					continue;
				}
				startTime = System.currentTimeMillis();
				active = true;
				try {
					prepareRequest();
				} catch (Throwable t) {
				}

				step = 2;

				ctxt = request.getContext();

				// reqSessionInit records that this pass has to call decreaseExecutionThread on the
				// context in the final cleanup.
				if (ctxt != null) {
					doWorkRelatedReload(ctxt);

					reqSessionInit = true;
				}

				ExecutionWrapper executionWrapper = getExecutionWrapper();

				// The start time and header are copied to the response, and the request is
				// executed, only when postRequest returns true; req_success then enables time
				// accounting.
				if (postRequest(executionWrapper)) {
					if (logger.isLoggable(JeusMessage_WebContainer2._3850_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3850_LEVEL, JeusMessage_WebContainer2._3850,
								((TmaxServletRequestImpl) request).getRequestInfo());
					}

					((TmaxServletResponse) response).setStartTime(startTime);
					((TmaxServletResponse) response).setTmaxHeader(((TmaxServletRequestImpl) request).getHeader());

					step = 3;

					prepareDataSourceConnections();

					executionWrapper.execute(request, response);
					req_success = true;
				}
			} catch (InterruptedIOException ie) {
				checkTCPStep(socket, ie);
				io_error_occur = true;
			} catch (SocketException soe) {
				checkTCPStep(socket, soe);
				socketClose(socket);
				socket = null;
				io_error_occur = true;
			} catch (FileNotFoundException fnfe) {
				sendError(fnfe, null);
			} catch (StartingException me) {
				sendError(me, null);
			} catch (IOException ioe) {
				io_error_occur = true;
				checkTCPStep(socket, ioe);
				if (step < 2) {
					socketClose(socket);
					socket = null;
				}
			} catch (ServletException se) {
				sendError(se, null);
			} catch (Throwable e) {
				// Before step 2 there is no request to answer, so the error is only logged; from
				// step 2 on, an error response is sent.
				if (step < 2) {
					active = false;
					if (logger.isLoggable(JeusMessage_WebContainer2._3322_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3322_LEVEL, JeusMessage_WebContainer2._3322,
								new String[] { threadId, e.toString() });
					}

				} else {

					String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3323, threadId);

					if (logger.isLoggable(JeusMessage_WebContainer2._3323_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3323_LEVEL, msg, e);
					}

					sendError(e, msg);
				}

			} finally {
				// 정상이든 예외이든 여기에서 처리한다.
				try {
					step = 4;

					requestNums++;
					endTime = System.currentTimeMillis();
					reqProcTime = endTime - startTime;

					// Rollback and data source cleanup each have their own guard, so a failure in
					// one still lets the other and the later steps run.
					try {
						doTransactionRollback();
					} catch (Throwable e) {
						if (logger.isLoggable(JeusMessage_WebContainer2._3960_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3960_LEVEL, JeusMessage_WebContainer2._3960, threadId, e);
						}
					}

					try {
						cleanupDataSourceConnections();
					} catch (Throwable e) {
						if (logger.isLoggable(JeusMessage_WebContainer4._4007_LEVEL)) {
							logger.log(JeusMessage_WebContainer4._4007_LEVEL, JeusMessage_WebContainer4._4007, threadId, e);
						}
					}

					WorkAreaServiceHelper.clearUserWorkArea();

					step = 5;
					request.postProcessSession();

					// With no socket left there is nothing to answer on, so finishing the
					// response, timing and access logging are all skipped.
					if (socket != null) {
						if (req_success == true) {
							step = 6;
							incrementProcessingTime(reqProcTime);
							threadProcTime += reqProcTime;
						}

						// response.finish runs under the web application's class loader, and the
						// switch is always undone, even if finish throws.
						ctxt = request.getContext();
						try {
							if (ctxt != null) {
								WebAppContextSwitch.preContextSwitch(ctxt.getContextLoader());
							}

							response.finish();
						} finally {
							if (ctxt != null) {
								WebAppContextSwitch.postContextSwitch();
							}
						}

						if (logger.isLoggable(JeusMessage_WebContainer2._3850_LEVEL)) {
							logger.log(JeusMessage_WebContainer2._3850_LEVEL, JeusMessage_WebContainer2._3850,
									response.getResponseInfo());
						}

						step = 7;

						// The connection is reused only when the request became active, no I/O
						// error occurred and the response did not ask to close on exit. For
						// example, after a read timeout io_error_occur is true, so the socket is
						// closed.
						if (active == true && io_error_occur == false && (((TmaxServletResponse) response).isCloseOnExit()) == false)
						{
							((TmaxServletRequestImpl) request).clearPostData2();
						} else {
							socketClose(socket);
							socket = null;
						}

						if (active == true && accessLogger != null && accessLogger.isLoggable(Level.INFO)) {
							accessLogger.log(request, response, reqProcTime);
						}
					}
				} catch (IOException exc) {
					socketClose(socket);
					socket = null;
				} catch (Throwable e) {
					running = false;
					socketClose(socket);
					socket = null;
					if (logger.isLoggable(JeusMessage_WebContainer2._3323_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3323_LEVEL, JeusMessage_WebContainer2._3323, threadId, e);
					}
				} finally {
					step = 8;
					// Balances the execution count taken when the request found its context; the
					// flag stops a second decrease.
					if (ctxt != null) {
						if (reqSessionInit == true) {
							ctxt.decreaseExecutionThread();
							reqSessionInit = false;
						}
					}

					// Request and response are cleared even if an earlier cleanup failed, so the
					// next pass starts from a clean state.
					try {
						request.clearing();
					} catch (Throwable e) {
					}
					try {
						((TmaxServletResponse) response).clearing(true);
					} catch (Throwable e) {
					}

					step = 9;
					ctxt = null;
				}
			}
		}
	}
	
	/**
	 * Logs an I/O failure; once the request has been read, also sends an error response.
	 */
	final protected void checkTCPStep(Socket socket, Throwable t) {

		// Below step 2 the failure is a connection problem: the processor is marked inactive and
		// the error is logged. Otherwise the request was read, and the client gets an error
		// response with the localized message.
		if (step < 2) {
			active = false;
			String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3322, new String[] { threadId,
					t.toString() });
			if (logger.isLoggable(JeusMessage_WebContainer2._3900_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3900_LEVEL, JeusMessage_WebContainer2._3900, msg, t);
			}
		} else {
			String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3323, threadId);
			if (logger.isLoggable(JeusMessage_WebContainer2._3901_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3901_LEVEL, JeusMessage_WebContainer2._3901, msg, t);
			}

			sendError(t, msg);
		}
	}

	/**
	 * Opens a new socket and stores it in the field before the handshake, so callers that catch a
	 * failure close that field. The registration header carries message type 101, a type value of
	 * 26 or 25 depending on isTms, the spri value, cpcId, an XA flag when an XA resource class is
	 * configured, the server group name and, for TMS, the clid. Any reply type other than 1101
	 * raises IOException. After success, request and response are bound to the new socket.
	 */
	private void registerCLH() throws IOException {
		socket = new Socket(((TmaxThreadPoolManager) poolManager).getWebServerAddress(), myCLHPort);
		OutputStream out = socket.getOutputStream();
		InputStream in = socket.getInputStream();

		byte[] msgHeader = TmaxUtil.makeHeader(tmaxHeader, 101);

		if (((TmaxThreadPoolManager) poolManager).isTms()) {
			TmaxUtil.writeInt(msgHeader, 26, tmaxHeader.TYPE_OFFSET());
		}
		else
		{
			TmaxUtil.writeInt(msgHeader, 25, tmaxHeader.TYPE_OFFSET());
		}

		int spri = ((TmaxThreadPoolManager) poolManager).getSpri();
		TmaxUtil.writeInt(msgHeader, spri, tmaxHeader.SVCICD_OFFSET());

		TmaxUtil.writeInt(msgHeader, cpcId, tmaxHeader.ETC_OFFSET());

		String xaResourceClass = poolManager.getConnectionDescriptor().getXAResourceClass();
		// The XA flag is set only for a non-null, non-empty class name; otherwise the field is
		// left as makeHeader produced it.
		if (xaResourceClass != null && !xaResourceClass.equals("")) {
			TmaxUtil.writeInt(msgHeader, 1, tmaxHeader.SVCIFLAGS_OFFSET());
		}

		String svgname = ((TmaxThreadPoolManager) poolManager).getServerGroupName();
		if (svgname != null) {
			TmaxUtil.writeString(tmaxHeader, msgHeader, svgname, tmaxHeader.SUBTYPE_OFFSET());
		}

		if (((TmaxThreadPoolManager) poolManager).isTms()) {
			int clid = ((TmaxThreadPoolManager) poolManager).getClid();
			TmaxUtil.writeInt(msgHeader, clid, tmaxHeader.RCODE_OFFSET());
		}

		out.write(msgHeader);
		out.flush();

		byte[] reply = TmaxUtil.recvHeader(tmaxHeader, in);

		int msgtype = TmaxUtil.readInt(reply, tmaxHeader.MSGTYPE_OFFSET());

		if (msgtype != 1101) {
			throw new IOException("clh_register : error replied : " + msgtype);
		}

		// The request and response are created only after the reply has been accepted; a rejected
		// handshake leaves the old ones unchanged.
		initializeReqRes(false);

		request.setSocket(socket);

		response.setSocket(socket);

		if (logger.isLoggable(JeusMessage_WebContainer2._3902_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3902_LEVEL, JeusMessage_WebContainer2._3902, new String[] { threadId,
					String.valueOf(myCLHPort), String.valueOf(socket.getLocalPort()) });
		}
	}

	// Reconnect to Tmax, retrying every wtime milliseconds until the reconnect timeout runs out

	private void reconnect(long wtime) {
		if (logger.isLoggable(JeusMessage_WebContainer2._3903_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3903_LEVEL, JeusMessage_WebContainer2._3903, new String[] { threadId,
					socketInfo });
		}

		// A value of 0 means no retry, a negative value means retry without limit, and a positive
		// value is a budget in milliseconds that each failed attempt reduces by wtime.
		long localConnectTimeout = poolManager.getReconnectTimeout();

		// 재접속 시간을 0으로 주면 재접속 시도를 안하고 바로 빠져나간다.
		if (localConnectTimeout == 0) {
			running = false;
			return;
		}

		boolean infinite = false;
		if (localConnectTimeout < 0) {
			infinite = true;
		}
		// Attempts are made only while both running and reconnecting are true. Example: a budget
		// of 12000 with wtime 5000 allows attempts at 12000, 7000 and 2000; the budget then
		// reaches -3000, the loop ends and running is cleared.
		while (this.running == true && this.reconnecting == true && (infinite == true || localConnectTimeout > 0)) {
			try {
				reconnecting = true;
				registerCLH();
				this.reconnecting = false;
				if (logger.isLoggable(JeusMessage_WebContainer2._3904_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3904_LEVEL, JeusMessage_WebContainer2._3904, new String[] {
							threadId, socketInfo.toString() });
				}

				return;
			} catch (IOException ie) {
				socketClose(socket);
				socket = null;

				if (logger.isLoggable(JeusMessage_WebContainer2._3905_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3905_LEVEL, JeusMessage_WebContainer2._3905, new String[] {
							threadId, socketInfo });
				}

				// An interrupted sleep is ignored, so the retry goes on at once; the budget is
				// still reduced by the full wtime.
				try {
					Thread.sleep(wtime);
				} catch (InterruptedException ie1) {
				}

				if (infinite == false) {
					localConnectTimeout = localConnectTimeout - wtime;
				}
			} catch (IllegalStateException ise) {
				socketClose(socket);
				socket = null;
				ise.printStackTrace();
				running = false;
				return;
			}
		}

		//if connection is not established within timeout interval, force to die completely
		running = false;
	}

	@Override
	public void terminate() {
		super.terminate();
	}

	/**
	 * Requires a connected socket. It writes a header-only message of type 177 with type 26, spri,
	 * cpcId and the server group name, and reads no reply.
	 */
	public void sendNotify() throws IOException {
		OutputStream out = socket.getOutputStream();

		byte[] msgHeader = TmaxUtil.makeHeader(tmaxHeader, 177);
		int spri = ((TmaxThreadPoolManager) poolManager).getSpri();

		TmaxUtil.writeInt(msgHeader, 26, tmaxHeader.TYPE_OFFSET());
		TmaxUtil.writeInt(msgHeader, spri, tmaxHeader.SVCICD_OFFSET());
		TmaxUtil.writeInt(msgHeader, cpcId, tmaxHeader.ETC_OFFSET());

		String serverGroupName = ((TmaxThreadPoolManager) poolManager).getServerGroupName();
		if (serverGroupName != null) {
			TmaxUtil.writeString(tmaxHeader, msgHeader, serverGroupName, tmaxHeader.SUBTYPE_OFFSET());
		}

		out.write(msgHeader);
		out.flush();
	}

	/**
	 * Sends the given transaction ids for recovery and applies the returned decision
	 * (commit or rollback) to each matching transaction.
	 */
	public void recover(Vector xids) throws IOException {
		// Uses a 30-second read timeout for the exchange and restores the previous timeout at the
		// end of the normal path.
		OutputStream out = socket.getOutputStream();
		InputStream in = socket.getInputStream();

		int soTimeout = socket.getSoTimeout();
		socket.setSoTimeout(30 * 1000); // 30 초

		if (logger.isLoggable(JeusMessage_WebContainer2._3906_LEVEL)) {
			logger.log(JeusMessage_WebContainer2._3906_LEVEL, JeusMessage_WebContainer2._3906, new String[] { threadId });
		}

		byte[] msgHeader = TmaxUtil.makeHeader(tmaxHeader, 173);
		int spri = ((TmaxThreadPoolManager) poolManager).getSpri();

		TmaxUtil.writeInt(msgHeader, 26, tmaxHeader.TYPE_OFFSET());
		// xids must not be empty. The ETC field takes the first four bytes of the first Xid's
		// global transaction id, read as an int.
		int transactionId = TmaxUtil.readInt(((Xid) xids.elementAt(0)).getGlobalTransactionId(), 0);
		TmaxUtil.writeInt(msgHeader, spri, tmaxHeader.SVCICD_OFFSET());
		TmaxUtil.writeInt(msgHeader, transactionId, tmaxHeader.ETC_OFFSET());
		// RCODE carries the number of Xids, and both size fields carry the body length of 20 bytes
		// per Xid; for 3 Xids that is 60.
		TmaxUtil.writeInt(msgHeader, xids.size(), tmaxHeader.RCODE_OFFSET());
		TmaxUtil.writeInt(msgHeader, (xids.size() * 20), tmaxHeader.ASIZE_OFFSET());
		TmaxUtil.writeInt(msgHeader, (xids.size() * 20), tmaxHeader.SVCILEN_OFFSET());

		String serverGroupName = ((TmaxThreadPoolManager) poolManager).getServerGroupName();
		if (serverGroupName != null) {
			TmaxUtil.writeString(tmaxHeader, msgHeader, serverGroupName, tmaxHeader.SUBTYPE_OFFSET());
		}

		// Each 20-byte record has bytes 0 to 3 left zero, bytes 4 to 11 holding the first 8 bytes
		// of the global id, bytes 12 to 15 the first 4 bytes of the branch qualifier, and bytes 16
		// to 19 zero. For index 2, the global id goes to bytes 44 to 51 and the branch qualifier
		// to bytes 52 to 55.
		byte[] body = new byte[xids.size() * 20];

		for (int i = 0; i < xids.size(); i++) {
			byte[] gtxid = ((Xid) xids.elementAt(i)).getGlobalTransactionId();
			System.arraycopy(gtxid, 0, body, i * 20 + 4, 8);

			byte[] btxid = ((Xid) xids.elementAt(i)).getBranchQualifier();
			System.arraycopy(btxid, 0, body, i * 20 + 8 + 4, 4);
		}

		out.write(msgHeader);
		out.flush();
		out.write(body);
		out.flush();

		byte[] reply = TmaxUtil.recvHeader(tmaxHeader, in);

		int msgtype = TmaxUtil.readInt(reply, tmaxHeader.MSGTYPE_OFFSET());
		if (msgtype != 1173) {
			throw new IOException("TMS clh_recover error replied : " + msgtype);
		}

		// The reply's RCODE gives the number of 20-byte result records that follow the header.
		int count = TmaxUtil.readInt(reply, tmaxHeader.RCODE_OFFSET());

		// read result
		try {
			body = TmaxUtil.recvData(in, 20 * count);
		} catch (IOException ioe) {
			throw ioe;
		}

		if (body != null) {
			XAResource xar = ((TmaxThreadPoolManager) poolManager).getConnector().getXar();

			Xid xid = null;
			byte[] gtrid = new byte[8];
			// Each result record has an int decision at offset 0 and an 8-byte global id at offset
			// 4. The global id is compared byte by byte with the first 8 bytes of each sent Xid,
			// and the first match is used.
			for (int idx = 0; idx < count; idx++) {
				int decision = TmaxUtil.readInt(body, 20 * idx);

				System.arraycopy(body, 20 * idx + 4, gtrid, 0, 8);

				for (int i = 0; i < xids.size(); i++) {
					byte[] gt = ((Xid) xids.elementAt(i)).getGlobalTransactionId();
					boolean match = true;

					for (int j = 0; j < 8; j++) {
						if (gt[j] != gtrid[j]) {
							match = false;
							break;
						}
					}

					if (match) {
						xid = (Xid) xids.elementAt(i);

						try {
							// Decisions -1 and 0 are only logged, 113 commits, 114 and 115 roll
							// back, and any other value ends recovery with an IOException that is
							// not caught here.
							switch (decision) {
							case -1:
							case 0:
								if (logger.isLoggable(JeusMessage_WebContainer2._3907_LEVEL)) {
									logger.log(JeusMessage_WebContainer2._3907_LEVEL, JeusMessage_WebContainer2._3907,
											new String[] { TmaxUtil.byteArrayToHexString(gtrid), "Suppended" });
								}
								break;
							case 113:
								xar.commit(xid, false);

								if (logger.isLoggable(JeusMessage_WebContainer2._3907_LEVEL)) {
									logger.log(JeusMessage_WebContainer2._3907_LEVEL, JeusMessage_WebContainer2._3907,
											new String[] { TmaxUtil.byteArrayToHexString(gtrid), "Committed" });
								}

								break;
							case 114:
								xar.rollback(xid);

								if (logger.isLoggable(JeusMessage_WebContainer2._3907_LEVEL)) {
									logger.log(JeusMessage_WebContainer2._3907_LEVEL, JeusMessage_WebContainer2._3907,
											new String[] { TmaxUtil.byteArrayToHexString(gtrid), "Rollbacked" });
								}

								break;
							case 115:
								xar.rollback(xid);

								if (logger.isLoggable(JeusMessage_WebContainer2._3907_LEVEL)) {
									logger.log(JeusMessage_WebContainer2._3907_LEVEL, JeusMessage_WebContainer2._3907,
											new String[] { TmaxUtil.byteArrayToHexString(gtrid), "Rollbacked" });
								}

								break;
							default:
								throw new IOException("(" + threadId + ") TMS Recovery Error - Unsupported Decision Type ["
										+ decision + "]");
							}
						} catch (XAException xae) {
							xae.printStackTrace();
						}

						break;
					} else {
						xid = null;
					}
				}

				// A returned global id that matches none of the sent Xids leaves xid null and is
				// logged.
				if (xid == null && logger.isLoggable(JeusMessage_WebContainer2._3909_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3909_LEVEL, JeusMessage_WebContainer2._3908, new String[] { threadId,
							TmaxUtil.byteArrayToHexString(gtrid) });
				}
			}
		}

		socket.setSoTimeout(soTimeout);
	}

	@Override
	public void prepareRequest() throws Throwable {
		// ignore
	}

	@Override
	protected HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager threadPoolManager) {
		return new TmaxServletRequestImpl(contextGroup, threadPoolManager, config);
	}

	@Override
	protected HttpServletResponseImpl createResponse(ContextGroup contextGroup, WebServerOutputStream outputStream) {
		return new TmaxServletResponse(contextGroup, config, outputStream);
	}

	@Override
	protected WebServerOutputStream createOutputStream(OutputStream outStream, int bufferSize) {
		// The output stream frames what it writes with the same tmaxHeader layout used for the
		// control messages.
		return new TmaxOutputStream(tmaxHeader,outStream, bufferSize);
	}
}
