/*
 * Stand-in for the app's content server (emoji packs, magic fingers, theme banners, game covers, SMS-show themes,
 * the daily gallery...): a small static file server on this machine that serves the placeholder files under
 * stubs/content/ at the base URL that src/main/assets/config-r.ya names (ContentServer: BaseUrl).
 * AppStart and the tests start it.
 */
package contentserver;

import com.sun.net.httpserver.HttpServer;

import org.yaml.snakeyaml.Yaml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.Map;

public final class ContentServer {

    private static HttpServer sServer;

    private ContentServer() {
    }

    /** Starts the server once, on the host and port of the config's base URL. */
    public static synchronized URI start() throws IOException {
        URI base = baseUrl();
        if (sServer == null) {
            final File root = new File("stubs/content").getAbsoluteFile();
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
            } catch (BindException alreadyServed) {
                // Another sandbox of this JVM (a Robolectric class loader of its own) serves it already.
                return base;
            }
            server.createContext("/", exchange -> {
                File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
                boolean found = file.isFile() && file.getPath().startsWith(root.getPath());
                byte[] body = found ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            sServer = server;
        }
        return base;
    }

    @SuppressWarnings("unchecked")
    private static URI baseUrl() throws IOException {
        try (InputStream in = new FileInputStream("src/main/assets/config-r.ya")) {
            Map<String, Object> config = (Map<String, Object>) new Yaml().load(in);
            Map<String, Object> server = (Map<String, Object>) config.get("ContentServer");
            return URI.create(String.valueOf(server.get("BaseUrl")));
        }
    }
}
