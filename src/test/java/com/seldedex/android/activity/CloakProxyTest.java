/*
 * Checks the local proxy that the browse screen starts when the configuration from StubServer asks
 * for it. The first test restarts StubServer with the cloak property set, waits until
 * ConfigManager holds a configuration, and opens BrowseProductActivity. It then sends a request
 * through that activity's proxy to a local site, which must receive the Referer but not the
 * X-Requested-With header. The second test starts a proxy by itself and opens a CONNECT tunnel to
 * a socket that writes a short reply and closes. Both tests stop the proxy in finally blocks, so a
 * failed assertion leaves no proxy listening for the next test.
 */
package com.seldedex.android.activity;

import static com.seldedex.android.AppSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.seldedex.android.AppSession;
import com.seldedex.android.MidasApp;
import com.seldedex.android.StartRunner;
import com.seldedex.android.manager.ConfigManager;
import com.seldedex.stub.StubServer;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.d.tls.TlsContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

@RunWith(StartRunner.class)
public class CloakProxyTest {

    @Rule
    public final AppSession session = new AppSession();

    @Test
    public void aCloakingServerSendsTheBrowseScreenThroughTheProxyWithoutTheAppsHeader() throws Exception {
        final Headers[] seen = new Headers[1];
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler keeps the forwarded headers so the test can inspect them once the response
        // is read; the declared length 4 matches the bytes of "page".
        site.createContext("/", x -> {
            seen[0] = x.getRequestHeaders();
            x.sendResponseHeaders(200, 4);
            x.getResponseBody().write("page".getBytes());
            x.close();
        });
        site.start();
        // The server's operator turns cloaking on; the browse screen, given that configuration, starts the proxy.
        System.setProperty(StubServer.PROPERTY + ".cloak", "1");
        // The property only matters while StubServer starts, so it is cleared right after, even
        // when the start fails, and later tests get a server without cloaking.
        try {
            StubServer.start(0);
        } finally {
            System.clearProperty(StubServer.PROPERTY + ".cloak");
        }
        ConfigManager configs = MidasApp.getInstance().getObjectGraph().get(ConfigManager.class);
        // The browse screen decides on the proxy from the fetched configuration, so the activity
        // is not built until a configuration is there.
        waitFor(() -> configs.getConfig(false) != null);
        URL page = new URL("http://127.0.0.1:" + site.getAddress().getPort() + "/item?id=1");
        BrowseProductActivity browse = Robolectric.buildActivity(BrowseProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowseProductActivity.class).putExtra("extra_product_url", page.toString())).setup().get();
        TlsContext proxy = browse.tlsContext;
        try {
            // The activity points the JVM-wide http.proxyPort at its proxy; the finally block
            // clears all four proxy properties so that later connections in the same JVM go
            // direct.
            assertEquals(String.valueOf(proxy.getPort()), System.getProperty("http.proxyPort")); // the web view's proxy
            HttpURLConnection c = (HttpURLConnection) page.openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getPort())));
            // The header is sent with the value the app's web view would send, so its absence at
            // the site shows the proxy removed it; the Referer must arrive unchanged.
            c.setRequestProperty("X-Requested-With", "com.seldedex");
            c.setRequestProperty("Referer", "http://s.etao.com/detail/1.html");
            try (InputStream in = c.getInputStream()) {
                assertEquals("page", new String(in.readAllBytes()));
            }
            assertNull(seen[0].getFirst("X-Requested-With"));
            assertEquals("http://s.etao.com/detail/1.html", seen[0].getFirst("Referer"));
        } finally {
            proxy.stop();
            site.stop(0);
            for (String key : new String[] { "http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort" }) System.clearProperty(key);
        }
    }

    @Test
    public void anHttpsTunnelEndsWhenTheSiteClosesIt() throws Exception {
        // Binding port 0 lets the OS pick a free port; the socket is closed at once so that the
        // proxy can bind the same number.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        TlsContext proxy = new TlsContext(RuntimeEnvironment.getApplication(), port);
        proxy.start();
        try (ServerSocket site = new ServerSocket(0, 1, InetAddress.getByName("localhost"));
             Socket browser = new Socket("127.0.0.1", port)) {
            // The site accepts the one tunnelled connection, writes three bytes and closes it, and
            // that close is what must end the tunnel.
            new Thread(() -> {
                try (Socket s = site.accept()) {
                    s.getOutputStream().write("bye".getBytes());
                } catch (IOException e) {
                }
            }).start();
            // readAllBytes only returns once the proxy closes the browser's side, so the 5-second
            // timeout turns a tunnel that never ends into a failure instead of a hang.
            browser.setSoTimeout(5000);
            browser.getOutputStream().write(("CONNECT localhost:" + site.getLocalPort() + " HTTP/1.1\r\n\r\n").getBytes());
            // The expected text is the proxy's status line and blank line followed by the site's
            // bytes, which shows both that the reply came through and that the stream then reached
            // its end.
            assertEquals("HTTP/1.1 200 Connection established\r\n\r\nbye", new String(browser.getInputStream().readAllBytes()));
        } finally {
            proxy.stop();
        }
    }
}
