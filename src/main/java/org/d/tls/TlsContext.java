package org.d.tls;

import android.content.Context;

import org.net.protocol.frame.Frame;
import org.net.protocol.frame.Request;
import org.net.protocol.frame.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The local web proxy: listens on 127.0.0.1 at the given port, passes each plain HTTP request
 * through the added transformers to the server, and tunnels CONNECT (HTTPS) requests unchanged.
 */
public class TlsContext
{
	final Logger logger = Logger.getLogger(TlsContext.class.getName());

	private final Context context;
	private final int port;
	/**
	 * buildChain applies these in insertion order, so the last one added becomes the outermost
	 * frame.
	 */
	private final List<FrameTransformer> transformers = new ArrayList<FrameTransformer>();
	/**
	 * Null until start binds, and null again after stop.
	 */
	private ServerSocket serverSocket;

	public TlsContext(Context context, int port)
	{
		this.context = context;
		this.port = port;
	}

	public void addTransformer(FrameTransformer transformer)
	{
		transformers.add(transformer);
	}

	/**
	 * Binds the port and accepts clients on a background thread.
	 */
	public void start()
	{
		try {
			serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			logger.log(Level.WARNING, "proxy port " + port + " unavailable", e);
			// Returns with serverSocket still null, so a later stop does nothing.
			return;
		}
		// The acceptor keeps its own reference, so it still sees the closed socket and leaves its
		// loop after stop has nulled the field.
		final ServerSocket server = serverSocket;
		Thread acceptor = new Thread("proxy-" + port) {
			@Override
			public void run() {
				// After stop, accept throws, isClosed is then true, and the loop ends.
				while (!server.isClosed()) {
					try {
						final Socket client = server.accept();
						// One thread per client, so a slow request does not hold up accepting the
						// next.
						new Thread("proxy-client") {
							@Override
							public void run() {
								serve(client);
							}
						}.start();
					} catch (IOException e) {
						// closed by stop()
					}
				}
			}
		};
		// A daemon thread, so the acceptor alone does not keep the process alive.
		acceptor.setDaemon(true);
		acceptor.start();
	}

	public void stop()
	{
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (IOException e) {
				// already closed
			}
			serverSocket = null;
		}
	}

	public int getPort()
	{
		return port;
	}

	private Frame buildChain()
	{
		// ServerFrame is innermost: with transformers A then B added, the chain is B wrapping A
		// wrapping ServerFrame.
		Frame frame = new ServerFrame();
		for (FrameTransformer transformer : transformers)
			frame = transformer.transform(frame);
		return frame;
	}

	void serve(Socket client)
	{
		try {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			// Null when the client closes or sends a blank first line before any request.
			Request request = Request.read(in);
			if (request == null)
				return;
			if ("CONNECT".equals(request.getMethod())) {
				tunnel(client, request);
				return;
			}
			// ServerFrame reads the answer until the server closes, through Response.read. This
			// header asks the server to close after one answer, so that read can finish.
			request.setHeader("Connection", "close");
			Response response = buildChain().fetchResponse(request);
			response.write(out);
		} catch (IOException e) {
			logger.log(Level.FINE, "proxy request failed", e);
		} finally {
			// Only one request is served per connection; the client socket is closed after every
			// outcome.
			close(client);
		}
	}

	private void tunnel(Socket client, Request request) throws IOException
	{
		// For CONNECT the URI holds host:port and is split at the last colon, so "example.com:443"
		// gives host "example.com" and port 443.
		String authority = request.getUri().toString();
		int colon = authority.lastIndexOf(':');
		final Socket server = new Socket(authority.substring(0, colon), Integer.parseInt(authority.substring(colon + 1)));
		try {
			// The 200 reply goes out before any piping, so the client can start its TLS handshake
			// through the tunnel.
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("ISO-8859-1"));
			client.getOutputStream().flush();
			Thread upstream = pipe(client.getInputStream(), server.getOutputStream());
			// Both directions run on their own pipe threads; only the client-to-server one is kept
			// for joining.
			pipe(server.getInputStream(), client.getOutputStream());
			try {
				// When the client stops sending, this returns and the finally closes the server
				// socket. That makes the server-to-client pipe's read fail and end.
				upstream.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} finally {
			close(server);
		}
	}

	private static Thread pipe(final InputStream from, final OutputStream to)
	{
		Thread thread = new Thread("proxy-pipe") {
			@Override
			public void run() {
				byte[] buffer = new byte[8192];
				int n;
				try {
					while ((n = from.read(buffer)) != -1) {
						to.write(buffer, 0, n);
						// Flushing each chunk forwards data as soon as it arrives instead of
						// holding it in a buffer.
						to.flush();
					}
				} catch (IOException e) {
					// one side closed
				} finally {
					try {
						// Closing a socket's stream closes that socket, so the peer sees the end
						// of the stream.
						to.close();
					} catch (IOException e) {
						// already closed
					}
				}
			}
		};
		thread.start();
		return thread;
	}

	private static void close(Socket socket)
	{
		try {
			socket.close();
		} catch (IOException e) {
			// nothing more to do
		}
	}

	/**
	 * The last step of the chain: sends the request to its server and reads the whole answer.
	 */
	static class ServerFrame implements Frame
	{
		@Override
		public Response fetchResponse(Request request) throws IOException
		{
			int port = request.getUri().getPort() == -1 ? 80 : request.getUri().getPort();
			Socket server = new Socket(request.getUri().getHost(), port);
			try {
				// Request.write puts only the path and query on the request line, and
				// Response.read then reads until the server closes.
				request.write(server.getOutputStream());
				return Response.read(server.getInputStream());
			} finally {
				close(server);
			}
		}
	}
}
