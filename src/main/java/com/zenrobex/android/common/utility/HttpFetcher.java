/*
 * Downloads a URI's body as a UTF-8 string and packs it into an HttpResult with the status code,
 * Set-Cookie values and content type. Which client does the work is decided once, when the class
 * loads. On SDK levels below 9, each call builds a new Apache client with createHttpClient and
 * closes it with closeClient. On later levels, each call opens an HttpURLConnection and
 * disconnects it afterwards. Both paths decode the body with readStream.
 */
package com.zenrobex.android.common.utility;

import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Fetches the content of a URI, using the Apache HTTP client on old SDK levels
 * and HttpURLConnection otherwise.
 */
public class HttpFetcher {
    /**
     * Computed once at class load and shared by all instances, so every fetch in the process takes
     * the same path.
     */
    private static boolean legacyHttpClient = isLegacySdk();

    /**
     * Decodes the stream as UTF-8 in chunks of bufferSize chars until read returns -1. Closing the
     * reader also closes the wrapped stream, and an IOException from reading propagates after that
     * close.
     */
    private static String readStream(InputStream in, int bufferSize) throws IOException {
        final char[] buffer = new char[bufferSize];
        final StringBuilder out = new StringBuilder();
        try {
            final Reader in0 = new InputStreamReader(in, "UTF-8");
            try {
                for (;;) {
                    int rsz = in0.read(buffer, 0, buffer.length);
                    if (rsz < 0)
                        break;
                    out.append(buffer, 0, rsz);
                }
            }
            finally {
                in0.close();
            }
        }
        catch (UnsupportedEncodingException ex) {

        }
        // If UTF-8 cannot be selected, nothing is read and the result is an empty string.
        return out.toString();
    }

    /**
     * Closes an AndroidHttpClient through reflection and ignores any reflection failure. For a
     * DefaultHttpClient it shuts down the connection manager; any other client is left as is.
     */
    public static void closeClient(HttpClient client) {
        if (client.getClass().getName().equals("android.net.http.AndroidHttpClient")) {
            try {
                Method close = client.getClass().getMethod("close");
                close.invoke(client);
            } catch (NoSuchMethodException e) {
            } catch (InvocationTargetException e) {
            } catch (IllegalAccessException e) {
            }
        } else if (client instanceof DefaultHttpClient) {
            ((DefaultHttpClient)client).getConnectionManager().shutdown();
        }
    }

    /**
     * Build.VERSION.SDK is a string, so it is parsed first; for example "8" gives true and "10"
     * gives false.
     */
    public static boolean isLegacySdk() {
        // SDK levels below 9 use the Apache HTTP client
        return Integer.parseInt(Build.VERSION.SDK) < 9;
    }

    /**
     * Sets the http.keepAlive system property to false for the whole process, but only when the
     * parsed SDK level is below 8.
     */
    public static void disableKeepAlive() {
        if(Integer.parseInt(Build.VERSION.SDK) < 8) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Looks up AndroidHttpClient.newInstance by reflection, so the code still loads where that
     * class is absent. Only a missing class leads to the DefaultHttpClient fallback; other
     * reflection failures are rethrown as RuntimeException with the original as cause.
     */
    public static HttpClient createHttpClient() {

        final String NAME_FOR_CLIENT = "ImageCache";

        try {
            // Check if AndroidHttpClient is in the classpath
            Class c = Class.forName("android.net.http.AndroidHttpClient");
            Method newInstance = c.getMethod("newInstance", String.class);
            return (HttpClient) newInstance.invoke(null, NAME_FOR_CLIENT);
        } catch (ClassNotFoundException e) {

            DefaultHttpClient result = new DefaultHttpClient ();
            HttpParams params = result.getParams();

            // The connection timeout is in milliseconds: 20 * 1000 = 20000, or 20 seconds.
            params.setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 20 * 1000);

            // Registers plain sockets on port 80 for http and the default SSL factory on port 443
            // for https, the only schemes the returned client can reach.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http",
                    PlainSocketFactory.getSocketFactory(),
                    80));
            schemeRegistry.register(new Scheme("https",
                    SSLSocketFactory.getSocketFactory(),
                    443));

            ClientConnectionManager manager =
                    new ThreadSafeClientConnManager(params, schemeRegistry);

            return new DefaultHttpClient(manager, params);
        } catch (NoSuchMethodException e) {
            RuntimeException runtimeException = new RuntimeException("Programming error");
            runtimeException.initCause(e);
            throw runtimeException;
        } catch (IllegalAccessException e) {
            RuntimeException runtimeException = new RuntimeException("Programming error");
            runtimeException.initCause(e);
            throw runtimeException;
        } catch (InvocationTargetException e) {
            RuntimeException runtimeException = new RuntimeException("Programming error");
            runtimeException.initCause(e);
            throw runtimeException;
        }
    }

    /**
     * Calls disableKeepAlive only when the HttpURLConnection path is in use.
     */
    public HttpFetcher() {
        if(!legacyHttpClient) {
            disableKeepAlive();
        }
    }

    public String fetchContent(Uri uri, Header[] requestHeaders) throws IOException {
        return fetchResponse(uri, requestHeaders).getContent();
    }

    public HttpResult fetchResponse(Uri uri, Header[] requestHeaders) throws IOException {
        final HttpResult fetchResult = new HttpResult();
        if(legacyHttpClient) {
            HttpGet request = new HttpGet(uri.toString());
            // Tells the Apache client to follow redirects for this request.
            request.getParams().setParameter("http.protocol.handle-redirects", true);
            request.setHeaders(requestHeaders);
            // Set after the caller's headers, so it replaces any Accept-Encoding they supplied;
            // the response is checked for gzip below.
            request.setHeader("Accept-Encoding", "gzip");

            HttpClient client = createHttpClient();

            HttpResponse res = null;
            String fetchContent = null;
            try {
                res = client.execute(request);
                StatusLine status = res.getStatusLine();
                int statusCode = status.getStatusCode();
                // Only 200 and 206 are read. Any other status throws HttpResponseException, an
                // IOException, so no result is returned.
                if(statusCode == HttpStatus.SC_OK
                        || statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
                    HttpEntity entity = res.getEntity();
                    try {
                        Header encoding = entity.getContentEncoding();
                        // The Content-Encoding value is compared ignoring case, so "GZIP" also
                        // selects the GZIPInputStream.
                        boolean isGzipContent = (encoding != null && encoding.getValue().equalsIgnoreCase("gzip"));
                        if(isGzipContent) {
                            fetchContent = readStream(new GZIPInputStream(entity.getContent()), 1024);
                        } else {
                            fetchContent = readStream(entity.getContent(), 1024);
                        }

                        fetchResult.setStatusCode(statusCode);
                        fetchResult.setContent(fetchContent);

                        // Only headers named exactly "Set-Cookie" are kept, in response order; the
                        // list is empty when there are none.
                        List<String> cookies = new ArrayList<String>();
                        for (Header header : res.getAllHeaders()) {
                            if ("Set-Cookie".equals(header.getName())) {
                                cookies.add(header.getValue());
                            }
                        }
                        fetchResult.setHeaders(cookies);

                        Header contentType = entity.getContentType();
                        if(contentType != null) {
                            fetchResult.setContentType(contentType.getValue());
                        }
                    } finally {
                        // Runs even when decoding fails, so the entity's stream is consumed before
                        // the client is closed below.
                        entity.consumeContent();
                    }
                } else {
                    throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
                }
            }
            finally {
                closeClient(client);
            }
        } else {
            HttpURLConnection connection = null;
            try {
                URL url = new URL(uri.toString());
                connection = (HttpURLConnection) url.openConnection();

                if(requestHeaders != null) {
                    for(Header header : requestHeaders) {
                        connection.setRequestProperty(header.getName(), header.getValue());
                    }
                }

                int statusCode = connection.getResponseCode();
                fetchResult.setStatusCode(statusCode);
                // This is a map lookup, so it stores null when the response sets no cookie.
                fetchResult.setHeaders(connection.getHeaderFields().get("Set-Cookie"));
                // For error statuses, HttpURLConnection.getInputStream throws an IOException, so
                // the caller gets that exception instead of the status recorded above.
                fetchResult.setContent(readStream(connection.getInputStream(), 1024));
                fetchResult.setContentType(connection.getContentType());
            }
            finally {
                if (connection != null)
                    connection.disconnect();
            }
        }
        return fetchResult;
    }
}
