package org.d.tls;

import java.util.logging.Logger;

/**
 * Owner of a local server's TLS managers (ServerKeyManager, LoggingTrustManager2), which log
 * through its logger.
 */
public class TlsContextFactory {
	static final Logger logger = Logger.getLogger(TlsContextFactory.class.getName());
}
