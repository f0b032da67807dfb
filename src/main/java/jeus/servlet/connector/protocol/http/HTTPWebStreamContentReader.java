/*
 * Turns bytes read from a non-blocking socket channel into HTTP request messages, with readMessage
 * driving a state machine kept in fields so that a request can be parsed across several calls.
 * readRequestLine and parseRequestLine fill method, URI, query and protocol; parseHeader and
 * parseHeaderLine fill three header tables, which getHeader reads to size the body. A body of at
 * most LARGE_BODY_SIZE bytes is collected here before an HTTPMessage is returned. A larger or
 * chunked body makes the reader take the socket off the selector, set blockingMode and return a
 * message that carries the socket, the selector and the bytes read so far. eventOccurred and
 * resume later turn it back to selector reads.
 */
package jeus.servlet.connector.protocol.http;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.util.Hashtable;
import java.util.Vector;

import javax.net.ssl.SSLEngine;

import jeus.io.Selector;
import jeus.io.handler.StreamContentBuffer;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;
import jeus.io.impl.nio.util.ByteBufferCreator;
import jeus.servlet.connector.HTTPWebConnector;
import jeus.servlet.connector.WebStreamContentReader;
import jeus.servlet.connector.protocol.Message;
import jeus.servlet.connector.protocol.MessageFactory;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.message.JeusMessage_WebContainer10;
import jeus.util.message.JeusMessage_WebContainer2;

public class HTTPWebStreamContentReader extends WebStreamContentReader implements HTTPMessageConstant {
	private byte[] header;
	/**
	 * Current step of readMessage, 1 to 7: 1 reset, 2 read header bytes, 3 parse, 4 and 5 read
	 * body bytes, 6 append them, 7 build the message.
	 */
	private int readState = 1;
	/**
	 * Body bytes still to read; it starts as Content-Length and drops as bytes are appended.
	 */
	private int bodyCount;
	private Message message;

	private boolean SSL;

	public static final String DEFAULT_HTTP_CHARSET = "ISO-8859-1";
	protected static final int HEADER_BUFFER_SIZE = 1024;
	private static final int MAX_REQUEST_LINES = 64;

	/**
	 * Header tables filled by addHeader: headers maps each name as sent to its last value,
	 * headers2 maps the lower-case name to its last value, headers3 maps the lower-case name to a
	 * Vector of all its values.
	 */
	protected Hashtable headers = new Hashtable();
	protected Hashtable headers2 = new Hashtable();
	protected Hashtable headers3 = new Hashtable();

	private String method;
	private String protocol;
	private String requestURI;
	private String queryString;

	private HTTPWebConnector connector;

	/**
	 * While set, readMessage returns null at step 1; the large-body branch sets it and
	 * eventOccurred clears it.
	 */
	private boolean blockingMode;

	/**
	 * Set once header bytes arrive; while set, step 1 returns null and an end of stream in step 2
	 * returns null instead of throwing.
	 */
	private boolean processing;

	private static final String NIO_KEY_CANCELLED = "NIO_KEY_CANCELLED";

	private boolean blockingEnabled;

	ReadableByteChannel channel;

	HTTPBufferWrapper bufferWrapper;

	ByteBuffer byteBuffer;

	int readLength;

	/**
	 * Bodies above this many bytes (131072 unless the jeus.servlet.nio.datasize property sets it)
	 * are not collected here but handed to blocking reads.
	 */
	private int LARGE_BODY_SIZE = 128 * 1024;

	int totalReadLength;

	String line;
	/**
	 * Number of chunks read for the current request line; it survives calls and is reset only at
	 * step 1.
	 */
	int lineCount;

	byte[] lineBuffer;
	byte[] headerBuffer;
	/**
	 * offset is where the next header line starts in headerBuffer; headerIndex counts the bytes of
	 * the line being read. Both survive calls.
	 */
	int offset;
	int headerIndex;

	boolean direct = false;
	boolean chunkedMode = false;

	/** the bytes read past the chunked body of the last request: the start of the next */
	byte[] rest;

	public HTTPWebStreamContentReader(HTTPWebConnector connector, StreamHandlerImpl streamHandler, StreamContentBuffer buffer,
			SSLEngine sslEngine) {
		super(streamHandler, buffer);
		// A property value that is not an integer is printed and the default size kept.
		String datasize = JeusBootstrapPropertyValues.getSystemProperty("jeus.servlet.nio.datasize");
		if (datasize != null) {
			try {
				LARGE_BODY_SIZE = Integer.parseInt(datasize);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String directbuffer = JeusBootstrapPropertyValues.getSystemProperty("jeus.servlet.nio.directbuffer");
		if (directbuffer != null) {
			if (directbuffer.equals("true")) {
				direct = true;
			} else
				direct = false;
		}
		channel = streamHandler.getSocket().getChannel();
		// 16384 bytes without SSL, otherwise the session's application buffer size, so one
		// unwrapped SSL record fits.
		byteBuffer = ByteBufferCreator.allocateByteBuffer(direct, sslEngine == null ? 16384 : sslEngine.getSession().getApplicationBufferSize());
		bufferWrapper = new HTTPBufferWrapper(byteBuffer, sslEngine, streamHandler);
		this.connector = connector;
	}

	/** a reply as the buffers written, wrapped by the connection's SSL engine when it has one */
	public Object[] toBuffers(Object message) throws IOException {
		Object[] buffers = super.toBuffers(message);
		if (bufferWrapper.sslEngine != null) {
			buffers[0] = bufferWrapper.wrap((ByteBuffer) buffers[0]);
		}
		return buffers;
	}

	public Object readMessage() throws Exception {
		boolean running = true;
		try {
			while (!isClosed() && running == true) {
				switch (readState) {
				case 1: // start a new request
					if (blockingMode) {
						return null;
					} else if (processing) {
						return null;
					}

					totalReadLength = 0;
					bufferWrapper.clear();
					// Bytes read past the last chunked body are put in the buffer first, so the
					// next request is parsed from them.
					if (rest != null) {
						byteBuffer.put(rest);
						rest = null;
					}
					readState = 2;
					header = null;
					message = null;

					headers = new Hashtable();
					headers2 = new Hashtable();
					headers3 = new Hashtable();

					line = null;
					lineCount = 0;
					lineBuffer = new byte[HEADER_BUFFER_SIZE];

					headerBuffer = new byte[HEADER_BUFFER_SIZE];
					offset = 0;
					headerIndex = 0;
					continue;
				case 2: // read the request line and headers from the channel
					readLength = bufferWrapper.read(channel);
					// Nothing read and nothing buffered: the call ends and the state stays 2 for
					// the next one.
					if (readLength == 0 && byteBuffer.position() == 0) {
						return null;
					} else if (readLength < 0) {
						if (!processing)
							throw new EOFException("connection closed by the client");
						return null;
					}

					processing = true;
					totalReadLength += readLength;
					readState = 3;
					continue;
				case 3: // parse the request line and headers
					// Flips the buffer from filling to draining, so the parsers read the bytes
					// just received.
					bufferWrapper.flip();
					// line and header stay set once parsed, so this step skips what was already
					// done.
					if (line == null) {
						try {
							line = readRequestLine();
						} catch (IOException e) {
							readState = 2;
							throw e;
						} catch (Throwable t) {
							readState = 2;
							throw t;
						}
						if (parseRequestLine(line) == false) {
							IOException ie = new IOException("failed to read a message");
							throw ie;
						}
					}

					if (header == null) {
						try {
							if (protocol != null) {
								parseHeader();
							}
						} catch (IOException e) {
							readState = 2;
							throw e;
						} catch (Throwable t) {
							readState = 2;
							throw t;
						}
					}

					try {
						// A missing or non-numeric Content-Length makes valueOf throw, and the
						// body length is taken as 0.
						bodyCount = Integer.valueOf(getHeader("Content-Length"));
					} catch (Exception e) {
						bodyCount = 0;
					}

					if (getHeader("Transfer-Encoding") != null
							&& getHeader("Transfer-Encoding").equalsIgnoreCase("chunked")) {
						// chunkedMode stays set until resume clears it.
						chunkedMode = true;
					}

					// Example: Content-Length 10 with 4 body bytes after the headers gives
					// bodyCount 6 and step 4; Content-Length 200000 exceeds the default 131072 and
					// takes the blocking branch below.
					if (bodyCount <= LARGE_BODY_SIZE && chunkedMode == false) {
						byte[] tempBuffer = new byte[bufferWrapper.remaining()];
						if (bufferWrapper.remaining() > 0) {
							bufferWrapper.get(tempBuffer);
						}

						if (bodyCount > 0) {
							message = MessageFactory.createMessage(bodyCount, "httpservletmsg", ".tmp");
							if (message == null) {
								throw new IllegalStateException("the message must be allocated");
							}
							bodyCount -= tempBuffer.length;
							message.appendMessage(tempBuffer);
							if (bodyCount <= 0) {
								readState = 7;
								continue;
							} else {
								readState = 4;
								continue;
							}
						} else if (bodyCount == 0) {
							message = MessageFactory.createMessage(bodyCount, "httpservletmsg", ".tmp");
							readState = 7;
							continue;
						} else {
							readState = 7;
							continue;
						}
					} else {
						// large or chunked body: hand the socket over to blocking reads
						Selector selector = connector.getJeusSelector();
						// The handler leaves the selector; blockingMode makes later calls return
						// null at step 1 until eventOccurred clears it.
						streamHandler.deregister(true);
						blockingMode = true;
						HTTPMessage httpMsg = new HTTPMessage();
						httpMsg.setHeader(header);
						httpMsg.setContentLength(bodyCount);
						httpMsg.setBlockingMode(true);
						if (chunkedMode) {
							httpMsg.setChunkedMode(true);
						}

						httpMsg.setSelector(selector);
						httpMsg.setSocket(streamHandler.getSocket());
						httpMsg.setStreamHandler(streamHandler);
						httpMsg.setHeaderLength(header.length);
						httpMsg.setContextPath(requestURI);
						httpMsg.setMethod(method);
						httpMsg.setProtocol(protocol);
						httpMsg.setSSL(SSL);
						httpMsg.setRequestURI(requestURI);
						httpMsg.setQueryString(queryString);
						httpMsg.setHeaders(headers, headers2, headers3);
						// Clearing header makes the next request parse its headers again.
						header = null;

						// remaining bytes
						message = MessageFactory.createMessage(bufferWrapper.remaining());
						httpMsg.setBody(message);
						if (message == null) {
							throw new IllegalStateException("the message must be allocated");
						}
						byte[] tempBuffer = new byte[bufferWrapper.remaining()];
						bufferWrapper.get(tempBuffer);
						message.setMessage(tempBuffer);
						readState = 1;
						return httpMsg;
					}

				case 4: // continue reading the body
					// Step 4 always moves on to step 5.
					int remain = header.length + bodyCount - totalReadLength;
					readState = 5;
					continue;
				case 5: // read more body bytes from the channel
					// Each body read refills the buffer from the start, since step 6 drained it.
					bufferWrapper.clear();
					readLength = bufferWrapper.read(channel);
					if (readLength == 0) {
						return null;
					} else if (readLength < 0) {
						throw new EOFException("connection closed in the request body");
					}
					readState = 6;
					continue;
				case 6: // append the read bytes to the message body
					if (message == null) {
						throw new IllegalStateException("the message must be allocated");
					}
					bufferWrapper.flip();
					byte[] tempBuffer = new byte[bufferWrapper.remaining()];
					bufferWrapper.get(tempBuffer);
					message.appendMessage(tempBuffer);
					bodyCount -= tempBuffer.length;
					// A read of more bytes than remain drives bodyCount below zero, which still
					// ends the body.
					if (bodyCount <= 0) {
						readState = 7;
						continue;
					} else {
						readState = 5;
						continue;
					}
				case 7: // body complete
					((NIOStreamHandlerImpl) streamHandler).removeEventOp(SelectionKey.OP_READ);
					HTTPMessage httpMsg = new HTTPMessage();
					httpMsg.setHeader(header);
					httpMsg.setBody(message);
					httpMsg.setHeaderLength(header == null ? 0 : header.length);
					httpMsg.setContextPath(requestURI);
					int contentLength = 0;
					try {
						// The length is read again from the header, since bodyCount has been
						// counted down; it is 0 when missing or not a number.
						contentLength = Integer.valueOf(getHeader("Content-Length"));
					} catch (Exception e) {

					}
					httpMsg.setContentLength(contentLength);
					httpMsg.setMethod(method);
					httpMsg.setProtocol(protocol);
					httpMsg.setSSL(SSL);
					httpMsg.setRequestURI(requestURI);
					httpMsg.setQueryString(queryString);
					httpMsg.setHeaders(headers, headers2, headers3);
					readState = 1;
					return httpMsg;
				default:
					IOException ie = new IOException("failed to read a message");

					if (logger.isLoggable(JeusMessage_WebContainer10._10205_LEVEL)) {
						logger.log(JeusMessage_WebContainer10._10205_LEVEL, JeusMessage_WebContainer10._10205,
								new Object[] { streamHandler.toString(), String.valueOf(readState) }, ie);
					}

					throw ie;
				}
			}
			// Reached only when the reader is closed.
			return null;
		} catch (IOException e) {
			// An IOException leaves step 2 next, keeping the partly parsed line and headers
			// instead of resetting them.
			readState = 2;
			throw e;
		} catch (Throwable t) {
			// Any other failure drops the request, frees its body and restarts at step 1, and
			// callers see only an IOException.
			t.printStackTrace();
			header = null;
			if (message != null) {
				message.destroy();
				message = null;
			}
			readState = 1;
			IOException ie = new IOException("unknown exception");

			throw ie;
		}
	}
	

	/**
	 * Reads bytes into chunks of at most HEADER_BUFFER_SIZE, each ending at a '\n' or when full,
	 * and joins them until a chunk ends with '\n' or 64 chunks were read. A line of 1500 bytes
	 * comes back from two chunks of 1024 and 476. A line that never ends gives 64 KiB without a
	 * '\n', which parseRequestLine rejects.
	 */
	private String readRequestLine() throws IOException {
		String lines = "";
		boolean end = false;

		while (!end && lineCount < MAX_REQUEST_LINES) {
			byte b = (byte) 0x20;
			int count = 0, index = 0;

			do {
				b = (byte) 0x20;
				b = bufferWrapper.get();
				try {
					lineBuffer[count++] = b;
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (lineBuffer[count - 1] != '\n' && count != HEADER_BUFFER_SIZE);

			String line = null;
			if (count < 0) {
				throw new EOFException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3325));
			}
			
			try {
				// ISO-8859-1 maps each byte to one char, so charAt(count - 1) below is the last
				// byte read.
				line = new String(lineBuffer, 0, count, DEFAULT_HTTP_CHARSET);
			} catch (Exception e) {
				line = new String(lineBuffer, 0, count);
			}

			if (line.charAt(count - 1) == '\n') {
				end = true;
			}
			lineCount++;
			lines = lines + line;
		}
		return lines;
	}

	/**
	 * Splits the trimmed line at its first and last space. For "GET /a?b=1 HTTP/1.1" this gives
	 * method GET, protocol HTTP/1.1, URI /a and query b=1. It returns false, leaving the fields
	 * partly set, when the line is shorter than 2 chars, lacks its final '\n', or the URI is
	 * missing, holds a space or does not start with '/'.
	 */
	private boolean parseRequestLine(String line) {
		String buffer = line.trim();
		int firstDelim = buffer.indexOf(' ');
		int lastDelim = buffer.lastIndexOf(' ');

		if ((firstDelim == -1) && lastDelim == -1 && buffer.trim().length() > 0) {
			// ONE word RequestLine
			firstDelim = buffer.trim().length();
			lastDelim = buffer.trim().length();
		}

		if (firstDelim != lastDelim) {
			// For "GET  /a" the spaces are adjacent, so both delimiters move to the second space
			// and the line is read as method and URI with no protocol.
			String s = buffer.substring(firstDelim, lastDelim);
			if (s.trim().length() == 0) {
				// Don't treat multiple adjacent spaces as delims.
				firstDelim = lastDelim;
			}
		}

		String requestString = null;

		if (firstDelim != lastDelim) {
			this.method = buffer.substring(0, firstDelim).trim();
			this.protocol = buffer.substring(lastDelim + 1).trim();
			requestString = buffer.substring(firstDelim + 1, lastDelim).trim();
			// strip the scheme and host from an absolute request URI
			if (requestString.toLowerCase().startsWith("http://")) {
				requestString = requestString.substring(7);
				int slash = requestString.indexOf("/");
				requestString = slash < 0 ? "/" : requestString.substring(slash);
			}
		} else { /*
					 * Only two tokens, or 1 token.
					 */
			if (firstDelim != -1 && lastDelim != -1) {
				this.method = buffer.substring(0, firstDelim).trim();
				this.protocol = null;
				// A one-word line has both delimiters at its length, so requestString stays null
				// and the line fails as a bad request.
				if (lastDelim < buffer.length())
					requestString = buffer.substring(lastDelim + 1).trim();
			}
		}

		if (!SSL && protocol != null && protocol.toLowerCase().startsWith("http/") == false) {
			// the last token is not a protocol, so it belongs to the request URI
			requestString = requestString + ' ' + protocol;
			protocol = null;
		}

		if (SSL && protocol != null) {
			protocol = "HTTPS";
		}

		int requestErrorCode = 0;
		try {
			int len = line.length();
			if (len < 2) {
				requestErrorCode = 400;
			} else if (line.charAt(len - 1) != '\n') {
				requestErrorCode = 414;
				// The protocol is set, but the method still returns false.
				protocol = "HTTP/1.0";
			}
		} catch (StringIndexOutOfBoundsException siobe) {
		}
		if ((requestErrorCode == 0) && (requestString == null || requestString.indexOf(' ') > -1 || requestString.indexOf('/') != 0)) {
			// Bad request line - invalid URL
			requestErrorCode = 400;
		}
		if (requestErrorCode != 0) {
			return false;
		}

		int indexQ = requestString.indexOf("?");
		int rLen = requestString.length();
		// The split is at the first '?'; anything after it, more '?' included, is the query.
		if (indexQ > -1 && indexQ < rLen) {
			// is the index of ? inside of the requestUri
			requestURI = requestString.substring(0, indexQ);
			queryString = requestString.substring(indexQ + 1, requestString.length());
		} else {
			requestURI = requestString;
			queryString = null;
		}
		return true;
	}

	/**
	 * Reads header lines one at a time into headerBuffer at offset, doubling the buffer when it
	 * fills. Each line's CRLF or LF is dropped and the next line is written over it, so the lines
	 * lie packed without terminators. An empty line ends the headers, and header becomes a copy of
	 * these packed bytes, without the request line.
	 */
	private void parseHeader() throws IOException {
		// Read the incoming headers
		while (true) {
			// read one full line
			int start = offset;
			while (true) {
				int len = headerBuffer.length - offset;
				if (len > 0) {
					byte b = (byte) 0x20;
					do {
						b = (byte) 0x20;
						b = bufferWrapper.get();
						try {
							headerBuffer[offset + headerIndex++] = b;
						} catch (Exception e) {
							e.printStackTrace();
							break;
						}
						if (offset + headerIndex == headerBuffer.length) {
							byte[] tmp = new byte[headerBuffer.length * 2];
							System.arraycopy(headerBuffer, 0, tmp, 0, headerBuffer.length);
							headerBuffer = tmp;
						}
					} while (headerBuffer[offset + headerIndex - 1] != '\n');
					len = headerIndex;
					headerIndex = 0;
					if (len == -1) {
						throw new EOFException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3325));
					}
				}
				offset += len;
				if (len == 0 || (headerBuffer[offset - 1] == '\n')) {
					break;
				}

				// expand the buffer
				{
					byte[] tmp = new byte[headerBuffer.length * 2];
					System.arraycopy(headerBuffer, 0, tmp, 0, headerBuffer.length);
					headerBuffer = tmp;
				}

			}

			// ignore trailing crlf
			if (--offset > start && headerBuffer[offset - 1] == '\r') {
				offset--;
			}

			// an empty line ends the headers
			if (offset == start) {
				header = new byte[offset];
				System.arraycopy(headerBuffer, 0, header, 0, offset);
				return;
			}

			parseHeaderLine(headerBuffer, start, offset - start);
		}
	}

	/**
	 * Splits one header line at its first ':', skipping spaces before and after the colon. For
	 * "Host: a" the name is bytes 0 to 3, the scan stops at pos 7 after the space, and the value
	 * is 1 byte from index 6. A line whose name stops at a space not followed by ':' is logged and
	 * ignored.
	 */
	private void parseHeaderLine(byte[] bytes, int pos, int len) {
		byte ch;

		int start = pos;
		while ((ch = bytes[pos++]) != ':' && ch != ' ') {
			// if we see a \n, then this is a bad header, just ignore
			// that the last line to prevent hackers from adding
			// additional headers or a response body
			if (ch == '\n') {
				if (logger.isLoggable(JeusMessage_WebContainer2._3326_LEVEL)) {
					logger.log(JeusMessage_WebContainer2._3326_LEVEL, JeusMessage_WebContainer2._3326);
				}
				return;
			}
		}

		String name = null;
		try {
			name = new String(bytes, start, (pos - start) - 1, DEFAULT_HTTP_CHARSET);
		} catch (Exception e) {
			name = new String(bytes, start, (pos - start) - 1);
		}

		while (ch == ' ') {
			ch = bytes[pos++];
		}

		if (ch != ':') {
			if (logger.isLoggable(JeusMessage_WebContainer2._3326_LEVEL)) {
				logger.log(JeusMessage_WebContainer2._3326_LEVEL, JeusMessage_WebContainer2._3326);
			}
			return;
		}

		while ((ch = bytes[pos++]) == ' ') {
		}

		String value = null;
		try {
			// pos points one past the first value byte, so the value starts at pos - 1 and takes
			// what is left of len.
			value = new String(bytes, pos - 1, len - ((pos - start) - 1), DEFAULT_HTTP_CHARSET);
		} catch (Exception e) {
			value = new String(bytes, pos - 1, len - ((pos - start) - 1));
		}

		addHeader(name, value);
	}

	/**
	 * Add a Header to the Request object so users can get to it.
	 * 
	 * @param name
	 *            The name of the HTTP Header
	 * @param value
	 *            The value of the HTTP Header
	 */
	protected final void addHeader(String name, String value) {
		// Later values of a repeated name replace earlier ones in headers and headers2 but are
		// appended to the Vector in headers3; names differing only in case share one lower-case
		// entry.
		String lowerCaseName = name.toLowerCase();
		Vector values = (Vector) headers3.get(lowerCaseName);
		if (values == null) {
			values = new Vector();
		}

		// normalize the spacing of this Accept-Language value
		if (lowerCaseName.equalsIgnoreCase("Accept-Language") && value.equalsIgnoreCase("en-us,ga-us")) {
			value = "en-us, ga-us";
		}

		values.addElement(value);
		headers.put(name, value);
		headers2.put(lowerCaseName, value);
		headers3.put(lowerCaseName, values);
	}

	/**
	 * Returns the value of the HTTP Header whose name is the one submitted as
	 * parameter, or <code>null</code> if there is no such HTTP Header.
	 * 
	 * @param name
	 *            The name of the HTTP Header being searched for.
	 * @return The value of the HTTP Header or <code>null</code>
	 */
	public String getHeader(String name) {
		// Case-insensitive; with a repeated header it returns the last value.
		return (String) headers2.get(name.toLowerCase());
	}

	@Override
	public void eventOccurred(String event) {
		// For this event the channel is set to blocking; every event sets blockingEnabled and
		// clears blockingMode, so step 1 reads again.
		if (event.equals(NIO_KEY_CANCELLED)) {
			if (streamHandler != null) {
				try {
					streamHandler.getSocket().getChannel().configureBlocking(true);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		blockingEnabled = true;
		blockingMode = false;
	}

	/**
	 * After a chunked request, whose body was read blocking, was served: the channel reads
	 * non-blocking again and is put back on the selector (with no interest yet), and the next
	 * request starts with the bytes read past the body. Whether the last request was such.
	 */
	public boolean resume() throws IOException {
		if (!chunkedMode) {
			return false;
		}
		if (rest == null) {
			// With no bytes kept from past the chunked body, the connection cannot be resumed.
			throw new EOFException("the chunked body was not read to its end");
		}
		chunkedMode = false;
		streamHandler.getSocket().getChannel().configureBlocking(false);
		((NIOStreamHandlerImpl) streamHandler).removeEventOp(SelectionKey.OP_READ, false);
		connector.getJeusSelector().addSelectItem(streamHandler);
		return true;
	}

	public boolean isBlockingEnabled() {
		return blockingEnabled;
	}
	
	public void setBlockingEnabled(boolean blockingEnabled) {
		this.blockingEnabled = blockingEnabled;
	}

	@Override
	public void close() {
		super.close();
		// The buffer is freed here, so the reader must not be read from after close.
		ByteBufferCreator.freeByteBuffer(byteBuffer);
		byteBuffer = null;
		header = null;
		message = null;
		readState = 1;
	}

	public void setProcessing(boolean value) {
		processing = value;
	}

}
