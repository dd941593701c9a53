/*
 * Builds a SocketConnection for a given Socket; implementations choose the concrete connection.
 */
package org.d.tls;

import java.net.Socket;

import org.net.protocol.connection.SocketConnection;

public interface ConnectionFactory
{
	public SocketConnection createConnection(Socket conn);
}
