package jeus.servlet.engine;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import javax.servlet.ServletException;

import jeus.servlet.engine.io.GenericOutputStream;
import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.util.HttpVersionNotSupportedException;
import jeus.servlet.util.NotAllowedAddressException;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.util.message.JeusMessage_WebContainer4;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * HttpRequestProcessor Processor for handling HTTP requests
 */
public class HttpRequestProcessor extends RequestProcessor {

	/* Whether keep-alive connections are limited by busy-thread ratio and request count */
	private boolean useKeepAliveAlgorithm = true;
	/**
	 * Cleared by unsetKeepAlive(); the inner loop keeps serving the same socket only while this
	 * stays true.
	 */
	private boolean keepAlive = true;
	/**
	 * A value of zero or less means no limit: checkKeepAliveLeft() only counts requests when this
	 * is positive.
	 */
	private int maxKeepAliveRequests = -1;

	/**
	 * Shared by every processor. It is raised once per connection in beginBusyThreadCheck() and
	 * lowered in finishBusyThreadCheck(), so each connection adds at most one to the count.
	 */
	private static AtomicInteger busyThreads = new AtomicInteger();

	/**
	 * Maximum keep-alive requests left when worker threads are getting short
	 */
	private final int REQUEST_NUM_OF_LACK_OF_RESOURCES = 2;

	/**
	 * Minimum read timeout in milliseconds
	 */
	private final int MINIMUM_READ_TIME_OUT = 2000;

	/**
	 * Real time to wait till connection will be disconected
	 */
	private int variableReadTimeout;

	/**
	 * Variable for keeping number of left requests till connection will be closed
	 */
	private int keepAliveLeft;

	/**
	 * The flag indicating check is on or not
	 */
	private boolean busyThreadChecked;

	/**
	 * Constructor
	 * @param poolManager ThreadPoolManager
	 * @param ctxGroup ContextGroup
	 */
	public HttpRequestProcessor(ThreadPoolManager poolManager, ContextGroup ctxGroup) {
		super(poolManager, ctxGroup);

		running = true;

		setThreadId();
	}

	@Override
	protected HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager threadPoolManager) {
		return new WebServletRequest(contextGroup, threadPoolManager);
	}

	@Override
	protected HttpServletResponseImpl createResponse(ContextGroup contextGroup, WebServerOutputStream outputStream) {
		return new HttpServletResponseImpl(contextGroup, outputStream);
	}

	@Override
	protected WebServerOutputStream createOutputStream(OutputStream outStream, int bufferSize) {
		return new GenericOutputStream(outStream, bufferSize);
	}

	/**
	 * Runnable interface inherited method, executes Thread internal algorithm
	 */
	@Override
	public void run() {
		endTime = System.currentTimeMillis();
		Context ctx = null; /* one time per request  */
		Socket socket = null;
		boolean success = false;
		boolean isExecution = false;

		initRun();

		/* Thread internal algorithm from connection wait to their processing and closing */
		while (running) {
			socket = null;
			step = 0;

			success = false;
			active = false;         /* indication if in correct processing flow */
			isExecution = false; /* whether the context execution thread count was incremented for smooth reload */

			/* one processor - one pair request/response */
			initializeReqRes(false);

			/* keep alive cycle flag */
			setKeepAlive();

			// A stop may have come in while the request and response were being reset, so check
			// before blocking on the pool.
			if (!running) break; /* processor was stopped */

			/* obtain connection */
			try {
				socket = poolManager.getConnection();
			} catch (InterruptedException ie) {
				// An interrupt while waiting for a connection ends this processor, not just this
				// connection.
				socket = checkStep(socket, ie);
				running = false;
				unsetKeepAlive();

				break;
			} catch (Throwable t) {
				socket = checkStep(socket, t);
				running = false;
				unsetKeepAlive();

				break;
			}

			if (socket != null) {
				try {
					/* initiation of Request and Response objects for waiting connection */
					request.setSocket(socket);
					response.setSocket(socket);
				} catch (IOException ie) {
					socket = checkStep(socket, ie);
					// The keep-alive loop is skipped and the next connection is taken.
					continue;
				} catch (Throwable t) {
					socket = checkStep(socket, t);
					continue;
				}

				/* fill sslsocket attributes */
				setSSLSupport(socket, request);

				busyThreadChecked = false;

				// Each connection starts with the full request budget; with no limit set this is
				// -1.
				keepAliveLeft = maxKeepAliveRequests;
				variableReadTimeout = poolManager.getReadTimeout();
				// Only positive timeouts below the minimum are raised, e.g. 500 becomes 2000; zero
				// or negative is passed on unchanged. The busy-thread check divides afterwards, so
				// the value can still drop below 2000 (2000 / 5 = 400).
				if (variableReadTimeout > 0 && variableReadTimeout < MINIMUM_READ_TIME_OUT) {
					variableReadTimeout = MINIMUM_READ_TIME_OUT;
				}

				/* Here is an algorithm for each keep-alive connection */
				while (keepAlive) {
					success = false; /* no success yet */
					active = false;  /* initially considered as inactive */

					/* setting SSLsocket attributes */
					setSSLAttribute();

					/* setting keepalive flag */
					setKeepAlive();

					processing: try {
						/* read the request; a negative result means no more request on this connection */
						step = 1;
						try {
							// This break and the others below still run the finally block. Because
							// active is false there, the socket is closed.
							if (request.readRequest(variableReadTimeout, poolManager.getPostdataReadTimeout()) < 0) {
								/* leave the keep-alive loop */
								active = false;
								unsetKeepAlive();

								break;
							}
						} catch (java.io.EOFException eofe) {
						  	/* leave the keep-alive loop */
							active = false;
							unsetKeepAlive();
							// The socket is closed and nulled here, so the finally block skips
							// finishing and closing it.
							socketClose(socket);
							socket = null;
							break;
						} catch (java.net.SocketException se) {
							/* leave the keep-alive loop */
							active = false;
							unsetKeepAlive();
							socketClose(socket);
							socket = null;
							break;
						} catch (SocketTimeoutException ste) {
							/* read timed out while waiting on a keep-alive connection */
							if (keepAlive) {
								if (logger.isLoggable(Level.FINEST)) {
					        		logger.log(JeusMessage_WebContainer4._4000_LEVEL, JeusMessage_WebContainer4._4000, new String[] { threadId, ste.toString() }, ste);
					        	} else if (logger.isLoggable(JeusMessage_WebContainer4._4000_LEVEL)){
					        		logger.log(JeusMessage_WebContainer4._4000_LEVEL, JeusMessage_WebContainer4._4000, new String[] { threadId, ste.toString() });
					        	}

								active = false;
								unsetKeepAlive();
								socketClose(socket);
								socket = null;
								break;
							} else {
								throw ste;
							}
						}

						/* request processing start time */
						startTime = System.currentTimeMillis();
						// From here on, finally treats the connection as having a request: it may
						// keep the socket open and writes an access log entry.
						active = true;

						if (enableAccessControl) {
							doSocketFilter(socket);
						}

						/* parsing request content */
						try {
							prepareRequest();
						} catch (HttpVersionNotSupportedException hvnse) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4005_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer4._4005_LEVEL, JeusMessage_WebContainer4._4005, threadId, hvnse);
				        		}
							// The error reply is flushed in finally before the loop is left.
							response.sendError(HttpURLConnection.HTTP_VERSION);
							unsetKeepAlive();
							break;
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4005_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer4._4005_LEVEL, JeusMessage_WebContainer4._4005, threadId, t);
				        	}
							response.sendError(HttpURLConnection.HTTP_BAD_REQUEST);
							unsetKeepAlive();
							break;
						}

						/* client statistics */
						if (!contextGroup.getContainerManager().updateClientStats(request)) {
							response.sendError(HttpURLConnection.HTTP_FORBIDDEN, "Licensed number of clients exceeds");
							unsetKeepAlive();
							break;
						}

						/* check if worrying about keep-alive connection is considered neccessary */
						if (useKeepAliveAlgorithm) {
							// Only the first request on a connection counts as busy and shortens
							// the timeout. Later calls return at once.
							beginBusyThreadCheck();
							checkKeepAliveLeft();
						} else { /* else keep-alive is unwanted */
							unsetKeepAlive();
						}

						/* mapping to context */
						step = 2;

						/* Context mapping */
						ctx = request.getContext();

						/* increase number of threads in order Context reload could be proceeded smoothly */
						if (ctx != null) {
							doWorkRelatedReload(ctx);
							
							// Set only after doWorkRelatedReload() returns, so the decrease in
							// finally is paired with an increase that happened.
							isExecution = true;
						}

						/* all necessary preparations before request processing */
						ExecutionWrapper wrapper = getExecutionWrapper();
						try {
							// Leaving the try still runs the finally block, then resets request and
							// response before the next keep-alive iteration.
							if (!postRequest(wrapper)) break processing;
						} catch (IOException ioe) {
							sendError(ioe, "IOException occurred");
							unsetKeepAlive();
							break;
						}

						/* answer an Expect: 100-continue request */
						String expectHeader = request.getHeader("Expect");
						if (expectHeader != null && expectHeader.contains("100-continue")) {
							// The interim reply goes straight to the socket stream, ahead of the
							// buffered response, so the client sends its body before the servlet
							// reads it.
							request.socket.getOutputStream().write("HTTP/1.1 100 Continue\r\n\r\n".getBytes());
						}

						/* deal with connection pooling */
						step = 3;

						/* established database connection are put into the thread in order to be used in servlet */
						prepareDataSourceConnections();

						/* servlet execution */
						wrapper.execute(request, response);

						// Processing time statistics count only requests that reach this line.
						success = true;

					} catch (java.io.InterruptedIOException iioe) {
						unsetKeepAlive();

						// The returned value replaces socket; finally finishes and closes only a
						// non-null socket.
						socket = checkStep(socket, iioe);
					} catch (java.net.SocketException soe) {
						unsetKeepAlive();

						socket = checkStep(socket, soe);
					} catch (jeus.servlet.util.NotAllowedAddressException naae) {
						unsetKeepAlive();

						socket = checkStep(socket, naae);
					} catch (java.io.FileNotFoundException fnfe) {
						unsetKeepAlive();

						// The socket is kept so the error page can be flushed in finally;
						// keep-alive is already off.
						sendError(fnfe, null);
					} catch (java.io.IOException ioe) {
						unsetKeepAlive();

						socket = checkStep(socket, ioe);
					} catch (ServletException se) {
						unsetKeepAlive();

						sendError(se, null);
					} catch (Throwable t) {
						unsetKeepAlive();

						socket = checkStep(socket, t);
					} finally {
						step = 4;

						++requestNums;												/* number of processed requests */
						endTime = System.currentTimeMillis();

						long processingTime = endTime - startTime;

						// Any error reply forces the connection to close after this request.
						if (response.errorSent()) {
							unsetKeepAlive();
						}

						/* rollback transaction whether previous step successful or not */
						try {
							doTransactionRollback();
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer2._3960_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer2._3960_LEVEL, JeusMessage_WebContainer2._3960, threadId, t);
				        	}
						}

						/* put back connections obtained from connection pool to pool to be reused */
						try {
							cleanupDataSourceConnections();
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4007_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer4._4007_LEVEL, JeusMessage_WebContainer4._4007, threadId, t);
				        	}
						}

						/* initialize WorkArea */
						WorkAreaServiceHelper.clearUserWorkArea();

						// session post-processing: update
						step = 5;

						try {
							request.postProcessSession();
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4008_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer4._4008_LEVEL, JeusMessage_WebContainer4._4008, new String[] { threadId, String.valueOf(socket) }, t);
				        	}
						}

						if (socket != null)	{
							if (success) {	// Number of successfully processed transactions
								step = 6;
								incrementProcessingTime(processingTime);
								threadProcTime += processingTime;
							}

							/* flush output stream and set to unusable */
							try {
								request.finish();
								response.finish();

								if (logger.isLoggable(JeusMessage_WebContainer2._3850_LEVEL)) {
						    			logger.log(JeusMessage_WebContainer2._3850_LEVEL, JeusMessage_WebContainer2._3850, response.getResponseInfo());
						    		}
							} catch (java.io.IOException ie) {
								/* Logging is enough */
								if (logger.isLoggable(JeusMessage_WebContainer4._4009_LEVEL)) {
					        		logger.log(JeusMessage_WebContainer4._4009_LEVEL, JeusMessage_WebContainer4._4009, new String[] { threadId, socket.toString() }, ie);
					        	}
							} catch (Throwable t) {
				        		if (logger.isLoggable(JeusMessage_WebContainer4._4010_LEVEL)) {
									logger.log(JeusMessage_WebContainer4._4010_LEVEL, JeusMessage_WebContainer4._4010, new String[] { threadId, socket.toString() }, t);
				        		}

								running = false;
								unsetKeepAlive();

								socketClose(socket);
								socket = null;
							}

							// A socket survives only when a request was read and keep-alive is
							// still on; otherwise the next iteration ends the loop.
							if (!active || !keepAlive) {
								socketClose(socket);
								socket = null;
							}

							// each request will be logged only once, even if keep-alive connection
							step = 7;
							// One entry per request, not per connection. It runs after a possible
							// close, so socket may already be null in the message.
							if (active && accessLogger != null && accessLogger.isLoggable(Level.INFO)) {
								try {
									accessLogger.log(request, response, processingTime);
								} catch (Throwable t) {
								    if (logger.isLoggable(JeusMessage_WebContainer4._4011_LEVEL)) {
								        logger.log(JeusMessage_WebContainer4._4011_LEVEL, JeusMessage_WebContainer4._4011, new String[] { threadId, String.valueOf(socket) }, t);
    								}

									running = false;
									unsetKeepAlive();

									socketClose(socket);
									socket = null;
								}
							}
						}

						/* decrese the number of thread in order to have context reloaded smooth */
						step = 8;
						// Undoes the count raised by doWorkRelatedReload() for this request, once.
						if (ctx != null && isExecution) {
							ctx.decreaseExecutionThread();
							isExecution = false;
						}

						/* Clear servlet-related information */
						/* delete request attributes, except read request data */
						try {
							request.clearing();
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4014_LEVEL)) {
				        		logger.log(JeusMessage_WebContainer4._4014_LEVEL, JeusMessage_WebContainer4._4014, threadId, t);
				        	}

							running = false;
							unsetKeepAlive();

							socketClose(socket);
							socket = null;
						}

						/* delete response attributes */
						try {
							response.clearing();
						} catch (Throwable t) {
							if (logger.isLoggable(JeusMessage_WebContainer4._4015_LEVEL)) {
				        			logger.log(JeusMessage_WebContainer4._4015_LEVEL, JeusMessage_WebContainer4._4015, threadId, t);
				        		}
							running = false;
							unsetKeepAlive();

							socketClose(socket);
							socket = null;
						}

						step = 9;
						ctx = null;
					}

					// Resets request and response for the next request on the same socket.
					initializeReqRes(true);
				}

				if (useKeepAliveAlgorithm) {
					// Releases this connection's share of the busy count once its keep-alive loop
					// ends.
					finishBusyThreadCheck();
				}

			} else {
				 /* no connection and processor stopped */
				if (!running)
					break;
			}
		}

		/* the last action is to redistribute worker thread related information */
		super.clearing();

		poolManager.removeProcessorInThreadPool(this);

		if (logger.isLoggable(JeusMessage_WebContainer2._3324_LEVEL)) {
    			logger.log(JeusMessage_WebContainer2._3324_LEVEL, JeusMessage_WebContainer2._3324, threadId);
    		}
	}

	/**
	 * Parses the request and adjusts keep-alive by protocol version and Connection header
	 */
	@Override
	public void prepareRequest() throws Throwable {
			super.prepareRequest();
			int protocolInt = request.getProtocolInt();

			/* check if host header is found in HTTP 1.1 requests */
			switch (protocolInt) {
				case HttpServletRequestImpl.HTTP_09: /* HTTP 0.9 */
				case HttpServletRequestImpl.HTTP_10: /* HTTP 1.0 */
				// Handled like HTTP 1.0 and 0.9: the connection closes after the response.
				case 33:
					unsetKeepAlive(); /* keep-alive is neglicted */
					break;
				case HttpServletRequestImpl.HTTP_11: /* HTTP-1.1 */
					if (request.getHeader("host") == null) {
						// Caught by the Throwable handler in run(), which answers 400.
						throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer4._4012, threadId));
					}

					/* information transforming into response */
					setKeepAlive();
					break;
				default:
					// unknown protocol - invalid value
					throw new HttpVersionNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer4._4013, threadId));
			}

			/* checking on Connection header */
			int connectionHeaderInt = request.getConnectionHeaderInt();

			// Checked after the protocol switch, so the header wins: value 1 turns keep-alive on
			// even for a 1.0 request, and value 2 turns it off.
			switch (connectionHeaderInt) {
				case HttpServletRequestImpl.CONNECTION_KEEP_ALIVE:
					/* this is also suggestion for information transforming into response */
					setKeepAlive();
					break;
				case HttpServletRequestImpl.CONNECTION_CLOSE:
					/* adjust related variables closing connection */
					unsetKeepAlive();
					break;
				default: // ignore
			}

	}

	/**
	 * Enables the keep-alive algorithm
	 */
	public void setUseKeepAliveAlgorithm() {
		useKeepAliveAlgorithm = true;
	}

	/**
	 * Disables the keep-alive algorithm
	 */
	public void unsetUseKeepAliveAlgorithm() {
		useKeepAliveAlgorithm = false;
	}

	/**
	 * Set to not persistent connection
	 */
	private void unsetKeepAlive() {
		keepAlive = false;

		/* setting on response handling */
		response.unsetKeepAlive();
	}

	/**
	 * Set to persistent connection.
	 */
	private void setKeepAlive() {
		keepAlive = true;

		/* information transforming into response */
		response.setKeepAlive();
	}

	/**
     * Set maximum keep alive request
     * 
	 * @param mkar maximum keep alive request
	 */
	public void setMaxKeepAliveRequests(int mkar) {
		maxKeepAliveRequests = mkar;
	}

	/**
	 * Returns maximum keep alive request
	 * 
	 * @return maximum keep alive request
	 */
	public int getMaxKeepAliveRequests() {
		return maxKeepAliveRequests;
	}

	/**
	 * Counts this thread as busy and, when many worker threads are busy,
	 * shortens the read timeout and the keep-alive request count
	 */
	private void beginBusyThreadCheck() {
		/** repetitive invocation not effected */
		if (busyThreadChecked) return;

		/** increment count of busy-threads */
		float currentBusyThreads = busyThreads.incrementAndGet();

		// The busy count rises even when keep-alive is off. Only the adjustments below depend on
		// it.
		if (keepAlive) {

			/** comparing relative number of busy-threads with predefined constants */
			float threadRatio = currentBusyThreads/poolManager.getMaxThreadNum();
			if (threadRatio > 0.33 && threadRatio <= 0.66) {
				variableReadTimeout /= 2;
			} else if (threadRatio > 0.66) {
				// logging event about getting busy state of worker-thread
				if (logger.isLoggable(JeusMessage_WebContainer4._4002_LEVEL)) {
					                logger.log(JeusMessage_WebContainer4._4002_LEVEL, JeusMessage_WebContainer4._4002, new String[] { threadId, busyThreads.toString(), String.valueOf(poolManager.getMaxThreadNum()) });
				                }

				/** Here threadRatio is greater than 0.66 */
				variableReadTimeout /= 5;
				// With no limit configured, keepAliveLeft is -1 and this cap does not apply.
				if (keepAliveLeft > REQUEST_NUM_OF_LACK_OF_RESOURCES) {
					keepAliveLeft = REQUEST_NUM_OF_LACK_OF_RESOURCES;
				}
			}
		}

		/** set the flag corresponding busy-state of worker-threads */
		busyThreadChecked = true;
	}

	private void finishBusyThreadCheck() {
		/** repetitive invocation not effected */
		if (!busyThreadChecked) return;

		// Paired with the single increment made for this connection.
		busyThreads.decrementAndGet();
		busyThreadChecked = false;
	}

	/** decrement the keep-alive request counter and close keep-alive when it runs out */
	private void checkKeepAliveLeft() {
		// Pre-decrement: with a limit of 3 the counter goes 3→2→1→0, so the third request is the
		// last. After the busy cap of 2, the current request and one more are served.
		if (maxKeepAliveRequests > 0 && --keepAliveLeft == 0) {
			// logging event about completion of keep-alive connection algorithm
			if (logger.isLoggable(JeusMessage_WebContainer4._4001_LEVEL)) {
				                logger.log(JeusMessage_WebContainer4._4001_LEVEL, JeusMessage_WebContainer4._4001, threadId);
			            }

			/* if all preliminary calculated requests already accepted */
			unsetKeepAlive();
		}
	}
}
