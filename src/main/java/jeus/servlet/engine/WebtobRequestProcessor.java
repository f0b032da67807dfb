package jeus.servlet.engine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.logging.Level;

import javax.servlet.ServletException;

import jeus.servlet.connector.protocol.tmax.TMAXServletRequestImpl;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.engine.io.WebtobHeader;
import jeus.servlet.engine.io.WebtobOutputStream;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.util.cnet.NetUtil;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * A worker of a WebtoB hth: registers its own connection with the front server, then serves the
 * requests that come on it, one after another, answering on the same connection.
 */
public class WebtobRequestProcessor extends RequestProcessor implements WebtobHeader {
	private WebtobSocketInfo info;
	private Socket socket;

	/** set while the pool waits for this worker's suspension */
	private WebtobSuspendMonitor suspendMonitor;

	public WebtobRequestProcessor(ThreadPoolManager poolManager, ContextGroup ctxGroup, WebtobSocketInfo info) {
		super(poolManager, ctxGroup);
		this.info = info;
		running = true;
		setThreadId(info.getThreadId());
	}

	private WebtobThreadPoolManager manager() {
		return (WebtobThreadPoolManager) poolManager;
	}

	public void run() {
		endTime = System.currentTimeMillis();
		initRun();
		while (running) {
			boolean reqSuccess = false;
			boolean ioError = false;
			Context ctxt = null;
			boolean reqSessionInit = false;
			active = false;
			step = 0;
			try {
				if (socket == null) {
					reconnect(5000);
					if (socket == null) {
						continue;
					}
				} else {
					initializeReqRes(true);
				}
				step = 1;
				int msgtype = request.readRequest(poolManager.getReadTimeout(), poolManager.getPostdataReadTimeout());
				if (msgtype != MSG_REQUEST) {
					systemMessage(msgtype);
					continue;
				}
				manager().createThreads(((TMAXServletRequestImpl) request).getWebtobQcount());
				startTime = System.currentTimeMillis();
				active = true;
				step = 2;
				ctxt = request.getContext();
				if (ctxt != null) {
					doWorkRelatedReload(ctxt);
					reqSessionInit = true;
				}
				ExecutionWrapper executionWrapper = getExecutionWrapper();
				if (postRequest(executionWrapper)) {
					step = 3;
					prepareDataSourceConnections();
					executionWrapper.execute(request, response);
					reqSuccess = true;
				}
			} catch (InterruptedIOException ie) {
				// read timeout: the connection stays
				ioError = step >= 2;
				if (ioError) {
					checkStep(socket, ie);
				}
			} catch (FileNotFoundException fnfe) {
				sendError(fnfe, null);
			} catch (StartingException se) {
				sendError(se, null);
			} catch (ServletException se) {
				sendError(se, null);
			} catch (IOException ioe) {
				ioError = true;
				checkStep(socket, ioe);
				if (step < 2) {
					closeSocket();
				}
			} catch (Throwable t) {
				if (step < 2) {
					logger.log(Level.WARNING, threadId + " failed to read a request", t);
				} else {
					sendError(t, null);
				}
			} finally {
				finishRequest(reqSuccess, ioError, ctxt, reqSessionInit);
			}
		}
		super.clearing();
		closeSocket();
		poolManager.removeProcessorInThreadPool(this);
	}

	private void finishRequest(boolean reqSuccess, boolean ioError, Context ctxt, boolean reqSessionInit) {
		try {
			if (!active) {
				return;
			}
			requestNums++;
			endTime = System.currentTimeMillis();
			long reqProcTime = endTime - startTime;
			try {
				doTransactionRollback();
			} catch (Throwable e) {
				logger.log(Level.FINE, threadId, e);
			}
			cleanupDataSourceConnections();
			WorkAreaServiceHelper.clearUserWorkArea();
			request.postProcessSession();
			if (socket != null && !ioError) {
				if (reqSuccess) {
					incrementProcessingTime(reqProcTime);
					threadProcTime += reqProcTime;
				}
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
				if (accessLogger != null && accessLogger.isLoggable(Level.INFO)) {
					accessLogger.log(request, response, reqProcTime);
				}
			}
		} catch (Throwable e) {
			closeSocket();
		} finally {
			active = false;
			if (ctxt != null && reqSessionInit) {
				ctxt.decreaseExecutionThread();
			}
			try {
				request.clearing();
			} catch (Throwable e) {
			}
		}
	}

	/** A message that is not a request: the front server closes, suspends or resumes the worker. */
	private void systemMessage(int msgtype) throws IOException {
		if (msgtype == MSG_CLOSE) {
			closeSocket();
		} else if (msgtype == MSG_SUSPEND_REPLY) {
			WebtobSuspendMonitor monitor = suspendMonitor;
			suspendMonitor = null;
			if (monitor != null) {
				monitor.suspended(this);
			}
		}
		// MSG_RESUME and the other system messages need nothing of the worker
	}

	/** Registers with the front server, retrying every wtime milliseconds until the reconnect timeout runs out. */
	private void reconnect(long wtime) {
		reconnecting = true;
		long timeout = poolManager.getReconnectTimeout();
		boolean infinite = timeout < 0;
		try {
			while (running) {
				try {
					manager().registryConnection(info);
					socket = info.getSocket();
					initializeReqRes(false);
					request.setSocket(socket);
					response.setSocket(socket);
					if (logger.isLoggable(JeusMessage_WebContainer2._3904_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3904_LEVEL, JeusMessage_WebContainer2._3904,
								new String[] { threadId, info.toString() });
					}
					return;
				} catch (IOException ioe) {
					closeSocket();
					if (logger.isLoggable(JeusMessage_WebContainer2._3905_LEVEL)) {
						logger.log(JeusMessage_WebContainer2._3905_LEVEL, JeusMessage_WebContainer2._3905,
								new String[] { threadId, ioe.toString() });
					}
				}
				if (!infinite && timeout < wtime) {
					break;
				}
				try {
					Thread.sleep(wtime);
				} catch (InterruptedException ie) {
					break;
				}
				timeout -= wtime;
			}
			// not connected within the reconnect timeout: the worker ends
			running = false;
			manager().alarmReconnectFail();
		} finally {
			reconnecting = false;
		}
	}

	private void closeSocket() {
		socketClose(socket);
		socket = null;
	}

	/**
	 * Asks the front server to suspend this worker; the worker reports to the monitor when the
	 * front server confirms.
	 *
	 * @return false when the worker has no connection to suspend
	 */
	public boolean suspendWork(WebtobSuspendMonitor monitor) throws IOException {
		Socket s = socket;
		if (s == null) {
			return false;
		}
		suspendMonitor = monitor;
		sendSystemMessage(s, MSG_SUSPEND);
		return true;
	}

	/** Registers this worker again on its connection, so the front server sends it requests anew. */
	public void resumeWork() throws IOException {
		Socket s = socket;
		if (s != null) {
			manager().registerWebtob(info, s, true);
		}
	}

	private void sendSystemMessage(Socket s, int msgtype) throws IOException {
		byte[] header = new byte[WEBTOB_HEADER_SIZE];
		NetUtil.writeInt(header, MAGIC_OFFSET, WEBTOB_MAGIC);
		NetUtil.writeInt(header, MSGTYPE_OFFSET, msgtype);
		NetUtil.writeInt(header, ETC_OFFSET, info.getThreadId());
		synchronized (s) {
			OutputStream out = s.getOutputStream();
			out.write(header);
			out.flush();
		}
	}

	/** Gives the connection information back to the pool, for the worker that replaces this one. */
	public WebtobSocketInfo removeSocketInfo() {
		return info;
	}

	public void terminate() {
		super.terminate();
		if (!active) {
			closeSocket();
		}
	}

	protected HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager threadPoolManager) {
		return new TMAXServletRequestImpl(contextGroup, threadPoolManager) {
			public void setResponse(HttpServletResponseImpl resp) {
				// the response's stream is the worker's; the selector connector's ping answers are not needed here
				response = resp;
			}
		};
	}

	protected HttpServletResponseImpl createResponse(ContextGroup contextGroup, WebServerOutputStream outputStream) {
		return new HttpServletResponseImpl(contextGroup, outputStream);
	}

	protected WebServerOutputStream createOutputStream(OutputStream outStream, int bufferSize) {
		return new WebtobOutputStream(outStream, bufferSize);
	}
}
