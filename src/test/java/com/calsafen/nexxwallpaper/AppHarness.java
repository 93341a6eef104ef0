/*
 * Test base that runs an HTTP server for stubs/images, rewrites the sample data file so its image
 * links reach that server, starts MainActivity under Robolectric and polls the main looper until a
 * condition holds. Each test gets a fresh server on a port the system picks, and the data file's
 * path is passed on through the firestore.data system property, which tests may set again before
 * starting or refreshing a screen.
 */
package com.calsafen.nexxwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher, with the images of stubs/images served on loopback (the image
 * host's part). Tests extending it run on the sample data, its images served on a free loopback
 * port.
 */
abstract class AppHarness {

    HttpServer server;

    @Before
    public void serveSampleData() throws IOException {
        // Port 0 lets the system pick a free port, so tests collide neither with each other nor
        // with StartApp's fixed port.
        server = serveImages(0);
        useSampleData(server);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    static HttpServer serveImages(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            // The request path is appended to stubs/images: a GET of /orange.png answers with the
            // bytes of stubs/images/orange.png.
            byte[] body = Files.readAllBytes(Paths.get("stubs/images" + exchange.getRequestURI().getPath()));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /**
     * Points the data at a copy of stubs/firestore.json whose image links reach the given server.
     */
    static void useSampleData(HttpServer server, String... replacements) throws IOException {
        String json = new String(Files.readAllBytes(Paths.get("stubs/firestore.json")), StandardCharsets.UTF_8)
                .replace("localhost:8642", "localhost:" + server.getAddress().getPort());
        // Replacements come in search-and-replace pairs applied in order after the port rewrite;
        // an odd count throws on the missing partner.
        for (int i = 0; i < replacements.length; i += 2) {
            json = json.replace(replacements[i], replacements[i + 1]);
        }
        Path file = Files.createTempFile("firestore", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.data", file.toString());
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs the main looper, giving background loads time, until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds with a 10 ms sleep each, about five seconds plus the time spent
        // idling; the condition is checked after each idle so posted results are seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
