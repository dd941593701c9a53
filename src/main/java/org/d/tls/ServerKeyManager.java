/*
 * Serves one preconfigured key for the server side of TLS. Every server alias lookup returns
 * keyInfo.alias, and the chain and private-key getters ignore their alias argument and return what
 * the constructor received. The client-side methods return null, so no client key is ever offered.
 */
package org.d.tls;

import java.net.Socket;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509KeyManager;

/**
 * Key manager that always offers a single fixed server key and chain.
 */
class ServerKeyManager implements X509KeyManager {

	final TlsContextFactory owner;

	/**
	 * keyInfo must be non-null, since the server alias methods dereference it.
	 */
	public ServerKeyManager(final TlsContextFactory owner, final KeyInfo keyInfo,
			final PrivateKey privateKey, final X509Certificate[] certChain) {
		this.owner = owner;
		this.keyInfo = keyInfo;
		this.privateKey = privateKey;
		this.certChain = certChain;
	}

	private KeyInfo keyInfo;
	private PrivateKey privateKey;
	private X509Certificate[] certChain;

	public String chooseClientAlias(final String[] keyTypes,
			final Principal[] issuers, final Socket socket) {
		return null;
	}

	public String chooseServerAlias(final String keyType,
			final Principal[] issuers, final Socket socket) {
		// keyType and issuers are not checked, so the same alias is offered for any request.
		return keyInfo.alias;
	}

	public X509Certificate[] getCertificateChain(final String alias) {
		// Returns the chain passed to the constructor, not keyInfo.certChain, whatever alias is
		// asked for.
		return certChain;
	}

	public String[] getClientAliases(final String keyType,
			final Principal[] issuers) {
		return null;
	}

	public PrivateKey getPrivateKey(final String alias) {
		return privateKey;
	}

	public String[] getServerAliases(final String keyType,
			final Principal[] issuers) {
		return new String[] { keyInfo.alias };
	}
}
