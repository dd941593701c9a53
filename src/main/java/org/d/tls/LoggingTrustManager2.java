/*
 * Wraps the JVM's default X509 trust manager. Each check logs the auth type and each certificate
 * at FINE level through TlsContextFactory's static logger, then leaves the trust decision to the
 * wrapped manager. Any CertificateException from the wrapped manager propagates unchanged.
 */
package org.d.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Logs every peer certificate that was presented and validates it with the
 * platform's default trust manager.
 */
class LoggingTrustManager2 implements X509TrustManager {

	final TlsContextFactory owner;

	private final X509TrustManager delegate;

	LoggingTrustManager2(final TlsContextFactory owner) {
		this.owner = owner;
		// The delegate is resolved once per instance, so construction fails with
		// IllegalStateException if no default manager can be found.
		this.delegate = defaultTrustManager();
	}

	private static X509TrustManager defaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trusted certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager is used, and managers of other types are skipped.
			for (TrustManager tm : factory.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no default X509TrustManager available");
	}

	public void checkClientTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		TlsContextFactory.logger.fine("trust manager checkClientTrusted authType:" + authType);
		// A null chain skips logging but is still passed to the delegate.
		if (chain != null) {
			for (int i = 0; i < chain.length; i++) {
				TlsContextFactory.logger.fine("trust manager checkClientTrusted:" + chain[i]);
			}
		}
		// Logging comes before validation, so chains that get rejected are logged too.
		delegate.checkClientTrusted(chain, authType);
	}

	public void checkServerTrusted(final X509Certificate[] chain,
			final String authType) throws CertificateException {
		TlsContextFactory.logger.fine("trust manager checkServerTrusted authType:" + authType);
		if (chain != null) {
			for (int i = 0; i < chain.length; i++) {
				TlsContextFactory.logger.fine("trust manager checkServerTrusted:" + chain[i]);
			}
		}
		delegate.checkServerTrusted(chain, authType);
	}

	public X509Certificate[] getAcceptedIssuers() {
		return delegate.getAcceptedIssuers();
	}

}
