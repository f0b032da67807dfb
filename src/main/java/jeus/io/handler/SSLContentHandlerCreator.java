package jeus.io.handler;

import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * A content handler creator whose content handlers do SSL themselves; it is given the context
 * and properties by IOComponentCreator.setSSLInfo.
 */
public interface SSLContentHandlerCreator extends StreamContentHandlerCreator {
	void setSSLInfo(SSLContext sslContext, Map sslProperty);
}
