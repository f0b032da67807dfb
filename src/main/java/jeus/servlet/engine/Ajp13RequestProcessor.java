package jeus.servlet.engine;

import java.io.OutputStream;

import jeus.servlet.engine.io.Ajp13OutputStream;
import jeus.servlet.engine.io.WebServerOutputStream;

/**
 * A worker of an AJP13 listener: serves the requests a web server (Apache httpd's mod_jk)
 * forwards on a kept connection, as the HTTP worker serves a keep-alive connection; the requests
 * and replies travel in AJP 1.3 packets.
 */
public class Ajp13RequestProcessor extends HttpRequestProcessor {

	public Ajp13RequestProcessor(ThreadPoolManager poolManager, ContextGroup ctxGroup) {
		super(poolManager, ctxGroup);
	}

	protected HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager threadPoolManager) {
		return new Ajp13ServletRequest(contextGroup, threadPoolManager);
	}

	protected WebServerOutputStream createOutputStream(OutputStream outStream, int bufferSize) {
		return new Ajp13OutputStream(outStream, bufferSize);
	}
}
