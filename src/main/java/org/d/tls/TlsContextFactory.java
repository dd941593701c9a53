package org.d.tls;

import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.logging.Logger;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Builds the TLS context of a local server: it offers one fixed key and chain, and checks peers
 * against the platform's trust store, logging every chain it is shown.
 */
public class TlsContextFactory {
	static final Logger logger = Logger.getLogger(TlsContextFactory.class.getName());

	public SSLContext createContext(KeyInfo keyInfo, PrivateKey privateKey) throws GeneralSecurityException {
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(new KeyManager[] { new ServerKeyManager(this, keyInfo, privateKey, keyInfo.certChain) },
				new TrustManager[] { new LoggingTrustManager2(this) }, null);
		return context;
	}
}
