/*
 * Turns a WebtoB/Tmax message into a servlet request, reading it either from a socket in
 * readRequest or from a header and body that a connector hands over through setHeader and setBody
 * followed by readRequest0. readRequest0 answers ping messages (203) and unregister messages (108)
 * directly; other messages go through processRequest, which wraps body in bodyAsStream and, in
 * HTTP gateway mode, calls webtobReadRequest. webtobReadRequest consumes bodyAsStream in order:
 * first the fixed WebtoB header, through parseWebtobHeader, then the tagged HTTP fields, which
 * fill in the URI, method, headers and environment, and it resolves the context. Whatever is left
 * in bodyAsStream is the posted content, which getInputStream exposes. The webtob* fields are
 * per-message state that each parse overwrites.
 */
package jeus.servlet.connector.protocol.tmax;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

import javax.servlet.ServletInputStream;

import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.connector.WebConnector;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.ServletInputStreamImpl;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxHeaderVer3;
import jeus.servlet.engine.io.TmaxHeaderVer4;
import jeus.servlet.engine.io.TmaxUtil;
import jeus.servlet.engine.io.WebtobHeader;
import jeus.servlet.tcp.TmaxServletRequest;
import jeus.util.ErrorMsgManager;
import jeus.util.StringUtil;
import jeus.util.message.JeusMessage_WebContainer1;

public class TMAXServletRequestImpl extends TmaxServletRequest {
    /**
     * Static, so every instance shares one Ver4 layout for reading and writing Tmax header
     * offsets.
     */
    private final static TmaxHeader tmaxHeader = new TmaxHeaderVer4();

    private OutputStream out;

    /**
     * True when body holds a WebtoB message whose HTTP fields must be parsed. setWebConnector sets
     * it from the connector manager, readRequest forces it to true, and processRequest and
     * clearPostData2 branch on it.
     */
    public boolean isHttpGW = false;

    public TMAXServletRequestImpl(ContextGroup ctxGroup, ThreadPoolManager manager) {
        super(ctxGroup, manager, null);
    }
	
	/**
	 * Sets the response and takes its output stream.
	 **/
	public void setResponse(HttpServletResponseImpl resp) {
		response = resp;
		out = resp.getOutputStream();
	}

	/**
	 * Only set through setHeaderLength and only reported in getRequestInfo.
	 */
	protected int headerLength;
	
	TMAXWebConnector tmaxWebConnector;

    public long startTime;

    /**
     * On a blocking WebtoB hth connection (set by setSocket): reads one message, the 96-byte
     * header and the data whose length it gives at offset 84, and parses it as webtobReadRequest
     * does. Without a socket (the selector connector sets header and body) nothing is read.
     */
    public int readRequest(int readTimeout, int postdataReadTimeout) throws IOException {
        if (socket == null) {
            return 0;
        }
        // Zero means block without limit, and any non-positive timeout maps to 0 because
        // Socket.setSoTimeout rejects negative values.
        socket.setSoTimeout(readTimeout > 0 ? readTimeout : 0);
        java.io.DataInputStream din = new java.io.DataInputStream(in);
        byte[] head = new byte[WebtobHeader.WEBTOB_HEADER_SIZE];
        din.readFully(head);
        // Big-endian length of the data after the header. It is checked before allocating because
        // a negative array size would throw a NegativeArraySizeException instead of an
        // IOException.
        int size = byteArrayToInt(head, WebtobHeader.DATA_SIZE_OFFSET);
        if (size < 0) {
            throw new IOException("[HttpGW-TmaxRequest] [E] invalid message size : " + size);
        }
        // The header is kept at the front of body because webtobReadRequest re-reads it from
        // bodyAsStream through parseWebtobHeader. With size 300, body is the header size plus 300
        // bytes.
        body = new byte[WebtobHeader.WEBTOB_HEADER_SIZE + size];
        System.arraycopy(head, 0, body, 0, WebtobHeader.WEBTOB_HEADER_SIZE);
        din.readFully(body, WebtobHeader.WEBTOB_HEADER_SIZE, size);
        bodyAsStream = new ByteArrayInputStream(body);
        isHttpGW = true;
        return webtobReadRequest();
    }

    /** the requests waiting at the front server, as the last request's header told */
    public int getWebtobQcount() {
        return webtobQcount;
    }

    public int readRequest0(StreamHandlerImpl streamHandler) throws IOException, InterruptedException {
		// Reads the message type from the header set by setHeader, so setHeader must be called
		// first.
		int msgtype = TmaxUtil.readInt(header, tmaxHeader.MSGTYPE_OFFSET());

        // Pings are answered on the stream handler with a copy of the header retyped to 1203. The
        // method returns 203 so the caller can tell that no servlet request was parsed.
        if (msgtype == 203) {
			processAsyncPingRequest(header, streamHandler);
			return 203;
		} else if (msgtype == 108) {
            try {
                // Failures while unregistering are swallowed, so 108 is still returned to the
                // caller.
                TmaxUtil.unregisterConnection(tmaxHeader, out, in, false, -1);
			} catch (IOException e) { /* ignore */ }
			return msgtype;
		}

		return processRequest();
	}


    /**
     * Shared read cursor over body: the header is consumed first, then the HTTP fields, and the
     * rest is the posted content.
     */
    ByteArrayInputStream bodyAsStream = null;
    
    private int processRequest() throws IOException, InterruptedException {
		// Rebuilt from the current body on every call. The method returns 1 whatever branch runs.
		bodyAsStream = new ByteArrayInputStream(body);

		// tmaxHeader is a TmaxHeaderVer4, so the decision falls to isHttpGW as already set by
		// setWebConnector or readRequest.
		if(tmaxHeader instanceof TmaxHeaderVer3) {
			int gw = TmaxUtil.readInt(header, tmaxHeader.XID_SEQNO_OFFSET());
			if(gw == 100) {
				isHttpGW = true;
				webtobReadRequest();
			} else {
				isHttpGW = false;
			}
		} else if(isHttpGW) {
			webtobReadRequest();
		}

        return 1;
	}

	private void processPingRequest(byte[] header) throws IOException {
		// Unlike processAsyncPingRequest, this overwrites the caller's array in place and writes
		// synchronously to out.
		TmaxUtil.writeInt(header, 1203, tmaxHeader.MSGTYPE_OFFSET());
		out.write(header);
		out.flush();
	}
	
	public void processAsyncPingRequest(byte[] header, StreamHandlerImpl streamHandler) throws IOException {
        // The reply is built on a copy so this request's header keeps its original message type.
        byte[] copyHeader = new byte[header.length];
        System.arraycopy(header, 0, copyHeader, 0, header.length);
        TmaxUtil.writeInt(copyHeader, 1203, tmaxHeader.MSGTYPE_OFFSET());
        streamHandler.write(copyHeader);
    }
    
    public void processAsyncRequest(StreamHandlerImpl streamHandler) throws IOException {
        byte[] copyHeader = new byte[header.length];
        System.arraycopy(header, 0, copyHeader, 0, header.length);

        int msgtype = TmaxUtil.readInt(copyHeader, tmaxHeader.MSGTYPE_OFFSET());

        // The reply type is the request type plus 1000, so 203 becomes 1203. The size fields are
        // zeroed, making the reply a header with no payload.
        TmaxUtil.writeInt(copyHeader, msgtype + 1000, tmaxHeader.MSGTYPE_OFFSET());
        TmaxUtil.writeInt(copyHeader, 0, tmaxHeader.ASIZE_OFFSET());
        TmaxUtil.writeInt(copyHeader, 0, tmaxHeader.SVCILEN_OFFSET());
        TmaxUtil.writeInt(copyHeader, 0, tmaxHeader.RCODE_OFFSET());
        TmaxUtil.writeInt(copyHeader, 4, tmaxHeader.SVCIFLAGS_OFFSET());
        streamHandler.write(copyHeader);
    }

    private int webtobMessageType;
    private int webtobBodySize;
    private int webtobSequenceNumber;
    private int webtobClientId;
    private int webtobEtc;
    private int webtobSvciFlags;
    private int webtobSvciCd;
    private int webtobQcount;

    /**
     * These types carry no HTTP request, so webtobReadRequest returns right after the header for
     * them.
     */
    private boolean isSystemMessage() {
    	if(webtobMessageType == WebtobHeader.MSG_RESUME ||
    	   webtobMessageType == WebtobHeader.MSG_SUSPEND_REPLY ||
    	   webtobMessageType == WebtobHeader.MSG_CLOSE ||
    	   webtobMessageType == 1124 ||
    	   webtobMessageType == 140)
		return true;
    	return false;
    }

    public int webtobReadRequest() throws IOException {
        // Reset so that values from an earlier message on a reused object do not survive if the
        // header read fails.
        webtobMessageType = 0;
        webtobBodySize = 0;
        webtobQcount = 0;

        parseWebtobHeader();

        if (logger.isLoggable(JeusMessage_WebContainer1._2401_LEVEL)) {
			StringBuffer buf = new StringBuffer();
            buf.append("\tcontext-path : " + contextPath + StringUtil.lineSeparator);
            buf.append("\tservlet-path : " + servletPath + StringUtil.lineSeparator);
            buf.append("\tpath-info    : " + pathInfo + StringUtil.lineSeparator);
            buf.append("\trequest-uri  : " + requestURI + StringUtil.lineSeparator);
            buf.append("\tcontent-len  : " + contentLength + StringUtil.lineSeparator);
            logger.log(JeusMessage_WebContainer1._2401_LEVEL, JeusMessage_WebContainer1._2401, buf.toString());
		}
		
        // System messages skip field parsing and context lookup, and the method returns their
        // type.
        if (isSystemMessage()) return webtobMessageType;

        if (webtobBodySize <= 0) {
            throw new IOException(ErrorMsgManager.getLocalizedString(9767, new String[]{String.valueOf(webtobBodySize)}));
        }

		// The body size counts the HTTP fields plus the posted content, and the header gives the
		// content length, so the difference is the size of the fields. A body size of 300 with a
		// content length of 120 gives 180 bytes of fields, and the other 120 stay in bodyAsStream
		// for getInputStream.
		int httpHeaderSize = webtobBodySize - contentLength;
		if (httpHeaderSize < 0 || httpHeaderSize > bodyAsStream.available()) {
			throw new IOException("[HttpGW-TmaxRequest] [E] invalid message size : " + httpHeaderSize);
		}
        byte[] buf = new byte[httpHeaderSize];

		int size = bodyAsStream.read(buf, 0, httpHeaderSize);
		if(size != httpHeaderSize)
			throw new IOException("[HttpGW-TmaxRequest] [E] read size not equal to message size (" + size + ", " + httpHeaderSize + ")");

		String str=null;
		int mark = 0;
		int fieldSize=0;
		byte id;

		// each field: 4-digit ASCII length, 1-byte tag, then the value
		while (mark < httpHeaderSize) {
			if (httpHeaderSize - mark < 4) {
				throw new IOException(ErrorMsgManager.getLocalizedString(9764));
			}
			// Four ASCII digits, each less 48 ('0'): "0012" gives 12. A byte below '0' can make
			// the result negative, which the next check rejects.
			fieldSize = (buf[mark++] - 48) * 1000 +
				(buf[mark++] - 48) * 100 +
				(buf[mark++] - 48) * 10 +
				(buf[mark++] - 48);
			if (fieldSize < 0) {
                throw new IOException("[HttpGW-TmaxRequest] [E] invalid message size : " + fieldSize);
			}
			// A zero length ends the field list, and any remaining field bytes are left unparsed.
			if (fieldSize == 0) {
				break;
			}
			// The value needs fieldSize bytes after the one tag byte.
			if (fieldSize > httpHeaderSize - mark - 1) {
				throw new IOException(ErrorMsgManager.getLocalizedString(9764));
			}
			id = buf[mark++];
			try {
				// ISO-8859-1 maps each byte to one char, so str.length() equals fieldSize.
				str = new String(buf, mark, fieldSize,"ISO-8859-1");
			} catch(UnsupportedEncodingException uee) {
				str = new String(buf, mark, fieldSize);
			}
			mark += fieldSize;

			switch (id) {
			case 'C':
				// Drops the value's last char and then trims: "/app/" becomes "/app". fieldSize is
				// at least 1 here, so substring cannot fail.
				contextPath = str.substring(0, str.length() - 1);
				contextPath = contextPath.trim();
				break;
			
			case 'M':
				method.setString(str);
				break;
				
			case 'P':
				protocol.setString(str);
				break;
				
			case 'R':
				int indexQ = str.indexOf("?");
				int rLen = str.length();
				// Splits at the first '?': "/a/b?x=1" gives the URI "/a/b" and the query string
				// "x=1", and a trailing '?' gives an empty query string.
				if (indexQ > -1 && indexQ < rLen) { // found QueryString...
					requestURI.setString(str.substring(0, indexQ));
					queryString.setString(str.substring(indexQ + 1, rLen));
				}
				else {
					requestURI.setString(str);
				}
				break;
				
			case 'H':
				// The format is name, tab, value. pos > 0 requires a non-empty name, and a field
				// without a tab is dropped. 'X' fields are handled the same way.
				int pos = str.indexOf("\t");
				if (pos > 0) {
					String name = str.substring(0, pos);
					String value = str.substring(pos + 1);
					addHeader(name, value);	
				}
				break;
				
			case 'X':
				pos = str.indexOf("\t");
				if (pos > 0) {
					String name = str.substring(0, pos);
					String value = str.substring(pos + 1);
					addHeader(name, value);	
				}
				break;
				
			case 'E':
				pos = str.indexOf("\t");
				if (pos > 0) {
					String name = str.substring(0, pos);
					String value = str.substring(pos + 1);

					// Only the names listed here are used, and any other environment entry is
					// ignored.
					if (name.equals("REMOTE_ADDR")) {
						remoteAddr = value;
					}
					else if (name.equals("REMOTE_HOST")) {
						remoteHost = value;
					}
					else if (name.equals("SERVER_PORT")) {
						serverPort = Integer.parseInt(value);
					}
					else if (name.equals("REMOTE_USER")) {
						// ignored
					}
					else if (name.equals("REQUEST_SCHEME")) {
						// Both this entry and a 'Q' field set scheme, and whichever comes later in
						// the message wins.
						scheme = value.toLowerCase();
					}
					else if (name.equals("AUTH_TYPE")) {
						// "basic" and "digest" in any case become BASIC and DIGEST, and other
						// values are kept as sent. An empty value leaves authType unchanged.
						if (value != null && !value.equals("")) {
							if (value.equalsIgnoreCase("basic")) {
								authType = "BASIC";
							}
							else if (value.equalsIgnoreCase("digest")) {
								authType = "DIGEST";
							}
							else {
								authType = value;
							}
						}
					}
				}
				break;
					
			case 'S':
				// Only names with a dot after the first char are kept, so "localhost" is ignored
				// and "a.b" is stored.
				if (str != null && str.indexOf(".") > 0) {
					serverName = str;
				}
				break;
			case 'V':
				try {
					// A value that is not a number is ignored, keeping whatever port was set
					// before.
					serverPort = Integer.parseInt(str);
				}
				catch (Exception e) {}
				break;

            case 'Q':
                scheme = str.toLowerCase();
                break;
                
			default:
				// An unknown tag byte aborts the whole request.
				throw new IOException(ErrorMsgManager.getLocalizedString(9763, new String[]{new Byte(id).toString()}));
			}
		}

		if (mark > httpHeaderSize) {
			throw new IOException(ErrorMsgManager.getLocalizedString(9764));
		}
		
		// Stores the URI back in the form encodeRequestURI returns, before it is used for the
		// context lookup.
		requestURI.setString(encodeRequestURI(requestURI.getString()));
		
		// no context path given: look the context up by the request URI
		if (contextPath.length() == 0) {
			// Without a 'C' field, the context is matched by the request URI and contextPath is
			// copied from it. If nothing matches, context stays null and contextPath stays empty.
			context = contextGroup.getContextByPath(getServerName(), requestURI.getString());
			if (context != null) {
				contextPath = context.getContextPath();
			}
		}
		else {
			context = contextGroup.getContextByPath(getServerName(), contextPath);
		}
		findRequestedSessionId();
		
		if (logger.isLoggable(JeusMessage_WebContainer1._2401_LEVEL)) {
			StringBuffer buff = new StringBuffer();
			buff.append("\theader length  : " + httpHeaderSize + StringUtil.lineSeparator);
			buff.append("\tcontent length : " + contentLength + StringUtil.lineSeparator);
			buff.append("\tcontent type   : " + getContentType() + StringUtil.lineSeparator);
			buff.append("\tserver name    : " + getServerName() + StringUtil.lineSeparator);
			buff.append("\trequest uri    : " + requestURI + StringUtil.lineSeparator);
			buff.append("\tquery string   : " + queryString + StringUtil.lineSeparator);
			buff.append("\tmethod         : " + method + StringUtil.lineSeparator);
			buff.append("\tprotocol       : " + protocol + StringUtil.lineSeparator);
			buff.append("\tcontext path   : " + contextPath + StringUtil.lineSeparator);
			buff.append("\tcontext name   : " + (context != null ? context.getContextName() : null) + StringUtil.lineSeparator);
			buff.append("\t>>>>>>>>>>>>>>>>>>> request parse end " + Thread.currentThread().getName() + StringUtil.lineSeparator);
			logger.log(JeusMessage_WebContainer1._2401_LEVEL, JeusMessage_WebContainer1._2401, buff.toString());
        }

        // Normal requests also return their WebtoB message type to the caller.
        return webtobMessageType;

	}

    private void parseWebtobHeader() throws IOException {
    	byte[] header = new byte[WebtobHeader.WEBTOB_HEADER_SIZE];
        // Consumes the first header-size bytes of bodyAsStream. startTime is stamped only when the
        // full header was read.
        int size = bodyAsStream.read(header, 0, WebtobHeader.WEBTOB_HEADER_SIZE);
        if (size < WebtobHeader.WEBTOB_HEADER_SIZE) {
            throw new IOException(ErrorMsgManager.getLocalizedString(9765, String.valueOf(size)));
        } else {
            startTime = System.currentTimeMillis();
        }
        int magic = byteArrayToInt(header, WebtobHeader.MAGIC_OFFSET);

        webtobQcount = byteArrayToInt(header, WebtobHeader.SVRI_OFFSET);
        webtobBodySize = byteArrayToInt(header, WebtobHeader.DATA_SIZE_OFFSET);
        webtobMessageType = byteArrayToInt(header, WebtobHeader.MSGTYPE_OFFSET);
        webtobSequenceNumber = byteArrayToInt(header, WebtobHeader.SEQNO_OFFSET);
        webtobClientId = byteArrayToInt(header, WebtobHeader.CLID_OFFSET);
        webtobEtc = byteArrayToInt(header, WebtobHeader.ETC_OFFSET);
        webtobSvciFlags = byteArrayToInt(header, WebtobHeader.SVCIFLAGS_OFFSET);
        // A four-byte value at fixed offset 92, the last field inside the header.
        webtobSvciCd = byteArrayToInt(header, 92);
        contentLength = byteArrayToInt(header, WebtobHeader.CONTENT_LENGTH_OFFSET);

        // The magic is checked only after every field has been read, so on a bad magic the fields
        // already hold that message's values.
        if (magic != WebtobHeader.WEBTOB_MAGIC) {
            throw new IOException(ErrorMsgManager.getLocalizedString(9766, new String[]{String.valueOf(magic)}));
        }
    }


    /**
     * Reads four bytes as an unsigned big-endian int, and needs offset + 3 inside the array. For
     * example, bytes 00 00 01 2C give 300.
     */
    private int byteArrayToInt(byte[] array, int offset) {
        int ch1 = (array[offset] >= 0) ? (int) array[offset] : (256 + array[offset]);
        int ch2 = (array[(offset + 1)] >= 0) ? (int) array[(offset + 1)] : (256 + array[(offset + 1)]);
        int ch3 = (array[(offset + 2)] >= 0) ? (int) array[(offset + 2)] : (256 + array[(offset + 2)]);
        int ch4 = (array[(offset + 3)] >= 0) ? (int) array[(offset + 3)] : (256 + array[(offset + 3)]);
        return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
    }
    
    public int getWebtobSequenceNumber() {
        return webtobSequenceNumber;
    }
    
    public int getWebtobClientId() {
        return webtobClientId;
    }
    
    public int getWebtobSvciFlags() {
    	return webtobSvciFlags;
    }
    
    public int getWebtobEtc() {
    	return webtobEtc;
    }

	public int getWebtobSvciCd() {
		return webtobSvciCd;
	}

	public TmaxHeader getTmaxHeader(){
		return tmaxHeader;
	}
	public final void clearPostData2() throws IOException {
		// In gateway mode the posted data is cleared through clearPostData. Otherwise the content
		// is already in memory as body, and nothing is read.
		if(isHttpGW) 
			clearPostData();
		else {
			if(body != null)
				return;
			getBody();
		}
	}


	public void clearing() {
		// Drops the per-message buffers before the superclass clears the rest, so a reused request
		// starts without the last message.
		header = null;
		body = null;
		
		super.clearing();
	}

	public String getRequestInfo() {
		String servletName = "unknown";
		if(wrapper != null) {
			servletName = wrapper.getClassName();
		}
		return "request from " + getRemoteAddr() + ":" + getRemotePort() + ". servlet = " + servletName + ", hdrlen = " + headerLength + ", bodylen = " + contentLength;
	}

	public void setHeaderLength(int headerLength) {
		this.headerLength = headerLength;
	}

	/** 
	 * Sets the tmax header to the servlet request.
	 * @param header    Tmax header 
	 */
	public void setHeader(byte[] header) {
		this.header = header;
	}

	/**
	 * Gets the byte[] for Tmax body.
	 *
	 * @return              the body
	 */
	public byte[] getBody() {
		return body;
	}

	/**
	 * Sets Tmax's body to the servlet request.
	 * 
	 * @param body              the body
	 */
	public void setBody(byte[] body) {
		this.body = body;
	}

	/**
	 * Returns Socket
	 */
	public Socket getSocket() {
		return socket;
	}

	public void setWebConnector(WebConnector connector) {
		// The connector must be a TMAXWebConnector or the cast throws. The gateway mode comes from
		// its connector manager.
		tmaxWebConnector = (TMAXWebConnector)connector;
		isHttpGW = tmaxWebConnector.getConnectorManager().isHttpGW();
	}

	public String getServerGroupName() {
		// Requires setWebConnector to have been called first.
		return tmaxWebConnector.getServerGroupName();
	}

    public void finish() {
    }

    public ServletInputStream getInputStream() throws IOException {
        // Each call wraps the same bodyAsStream, so bytes read through one stream are gone for the
        // next. After webtobReadRequest, the stream is positioned at the posted content.
        return new ServletInputStreamImpl(bodyAsStream);
    }

}
