package com.seldedex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.d.tls.TlsContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Proxy;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CloakProxyTest {

    @Test
    public void theCloakProxyPassesPagesOnWithoutTheAppsHeader() throws Exception {
        final Headers[] seen = new Headers[1];
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", x -> {
            seen[0] = x.getRequestHeaders();
            x.sendResponseHeaders(200, 4);
            x.getResponseBody().write("page".getBytes());
            x.close();
        });
        site.start();
        // As the browse screen starts it when the configuration asks for cloaking.
        // On a port known to be free (the app's random pick may clash with another program's).
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        TlsContext proxy = new TlsContext(RuntimeEnvironment.getApplication(), port);
        proxy.addTransformer(new HeaderInterceptorFactory(null));
        proxy.start();
        try {
            URL page = new URL("http://127.0.0.1:" + site.getAddress().getPort() + "/item?id=1");
            HttpURLConnection c = (HttpURLConnection) page.openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", proxy.getPort())));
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
        }
    }
}
