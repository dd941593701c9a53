package org.net.protocol.frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A server's whole answer, status line, headers and body, as the bytes it sent.
 */
public class Response
{
	private final byte[] content;

	public Response(byte[] content)
	{
		this.content = content;
	}

	/**
	 * Reads until the server closes the connection.
	 */
	public static Response read(InputStream in) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1)
			out.write(buffer, 0, n);
		return new Response(out.toByteArray());
	}

	public byte[] getContent()
	{
		return content;
	}

	public void write(OutputStream out) throws IOException
	{
		out.write(content);
		out.flush();
	}
}
