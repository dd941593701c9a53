/*
 * Plain mutable holder for one key's alias, algorithm, size and certificate chain.
 */
package org.d.tls;

import java.security.cert.X509Certificate;

public class KeyInfo {

	public String alias;
	public String algorithm;
	public int keySize;
	public X509Certificate[] certChain;

}
