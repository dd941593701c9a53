/*
 * Checks peer certificate chains by delegating to the platform's default X509 trust manager,
 * looked up once at construction, while logging through the owning TlsContext's logger at fine
 * level. Both check methods log the auth type and every chain certificate before delegating, and
 * turn a rejected chain into an unchecked SecurityException. Accepted issuers come straight from
 * the platform manager.
 */
package org.d.tls;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Logs the presented certificate chains and checks them against the platform's default trust store.
class LoggingTrustManager implements X509TrustManager
{
	final TlsContext owner;
	
	private final X509TrustManager platform;
	
	LoggingTrustManager(TlsContext owner)
	{
		this.owner = owner;
		this.platform = platformTrustManager();
	}
	
	private static X509TrustManager platformTrustManager()
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store.
			tmf.init((KeyStore) null);
			// The first X509TrustManager found is used; any others are ignored.
			for(TrustManager tm : tmf.getTrustManagers())
				if(tm instanceof X509TrustManager)
					return (X509TrustManager) tm;
		}
		catch(GeneralSecurityException e)
		{
			throw new IllegalStateException(e);
		}
		throw new IllegalStateException("no default X509TrustManager");
	}
	
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) 
	{
		owner.logger.fine("trust manager checkClientTrusted authType:" + authType);
		// A null chain is only skipped for logging; it is still passed to the platform check.
		if(chain != null)
		     for(int i=0;i < chain.length;i++)
		    	 owner.logger.fine("trust manager checkClientTrusted:" + chain[i]);
		try
		{
			platform.checkClientTrusted(chain, authType);
		}
		catch(CertificateException e)
		{
			owner.logger.fine("trust manager checkClientTrusted rejected:" + e);
			// This override declares no checked exceptions, so the rejection is rethrown unchecked
			// with the original as cause.
			throw new SecurityException(e.getMessage(), e);
		}
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
	{
		owner.logger.fine("trust manager checkServerTrusted authType:" + authType);
		if(chain != null)
		     for(int i=0;i < chain.length;i++)
			     owner.logger.fine("trust manager checkServerTrusted:" + chain[i]);
		try
		{
			platform.checkServerTrusted(chain, authType);
		}
		catch(CertificateException e)
		{
			owner.logger.fine("trust manager checkServerTrusted rejected:" + e);
			throw new SecurityException(e.getMessage(), e);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return platform.getAcceptedIssuers();
	}

}
