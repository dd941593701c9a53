/*
 * Parses one HTTP/1.x request and writes it out again. read takes the request line, then header
 * lines up to the blank line through readLine, then exactly Content-Length body bytes. setHeader
 * and deleteHeader edit the header list by case-insensitive name. write sends the request with
 * only the path and query on its request line.
 */
package org.net.protocol.frame;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * An HTTP request read from the proxy's client: request line, headers in their order, and the body
 * that Content-Length announces.
 */
public class Request
{
	private String method;
	private URI uri;
	private String version;
	/**
	 * Name/value pairs in arrival order; duplicates are kept, and getHeader returns the first
	 * match.
	 */
	private final List<String[]> headers = new ArrayList<String[]>();
	/**
	 * Empty rather than null, so write sends no body bytes when Content-Length was absent.
	 */
	private byte[] body = new byte[0];

	/**
	 * Reads one request from in, or returns null at the end of the stream.
	 */
	public static Request read(InputStream in) throws IOException
	{
		String line = readLine(in);
		if (line == null || line.length() == 0)
			return null;
		String[] parts = line.split(" ");
		if (parts.length != 3)
			throw new IOException("bad request line: " + line);
		Request request = new Request();
		request.method = parts[0];
		request.uri = URI.create(parts[1].contains("://") || "CONNECT".equals(parts[0]) ? parts[1] : "http://" + parts[1]);
		request.version = parts[2];
		while ((line = readLine(in)) != null && line.length() > 0) {
			int colon = line.indexOf(':');
			// colon > 0 skips lines with no colon or with an empty name.
			if (colon > 0)
				request.headers.add(new String[] { line.substring(0, colon).trim(), line.substring(colon + 1).trim() });
		}
		String length = request.getHeader("Content-Length");
		if (length != null) {
			// A non-numeric value makes parseInt throw NumberFormatException.
			int n = Integer.parseInt(length);
			byte[] body = new byte[n];
			int off = 0;
			// read may return fewer bytes than asked for, so the loop runs until all n bytes are
			// in.
			while (off < n) {
				int r = in.read(body, off, n - off);
				if (r < 0)
					throw new IOException("body ended early");
				off += r;
			}
			request.body = body;
		}
		return request;
	}

	static String readLine(InputStream in) throws IOException
	{
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		// Reads one byte at a time so no body byte is taken past the line; CR is dropped and LF
		// ends the line.
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r')
				line.write(c);
		}
		// Null only at the end of the stream with nothing read; a last line without LF is still
		// returned.
		if (c == -1 && line.size() == 0)
			return null;
		// ISO-8859-1 maps each byte to exactly one char.
		return line.toString("ISO-8859-1");
	}

	public String getMethod()
	{
		return method;
	}

	public URI getUri()
	{
		return uri;
	}

	public String getHeader(String name)
	{
		for (String[] header : headers)
			if (header[0].equalsIgnoreCase(name))
				return header[1];
		return null;
	}

	public void setHeader(String name, String value)
	{
		// Removes every header of that name, then appends the new one at the end.
		deleteHeader(name);
		headers.add(new String[] { name, value });
	}

	public void deleteHeader(String name)
	{
		// Runs backwards so that removing an entry does not shift the indices still to be visited.
		for (int i = headers.size() - 1; i >= 0; i--)
			if (headers.get(i)[0].equalsIgnoreCase(name))
				headers.remove(i);
	}

	/**
	 * Writes the request as a server expects it: the path alone on the request line.
	 */
	public void write(OutputStream out) throws IOException
	{
		String path = uri.getRawPath() == null || uri.getRawPath().length() == 0 ? "/" : uri.getRawPath();
		if (uri.getRawQuery() != null)
			path += "?" + uri.getRawQuery();
		StringBuilder head = new StringBuilder(method + " " + path + " " + version + "\r\n");
		for (String[] header : headers)
			head.append(header[0]).append(": ").append(header[1]).append("\r\n");
		head.append("\r\n");
		out.write(head.toString().getBytes("ISO-8859-1"));
		out.write(body);
		out.flush();
	}
}
