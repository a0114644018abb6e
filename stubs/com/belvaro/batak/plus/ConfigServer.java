package com.belvaro.batak.plus;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

// Stand-in for the app's config server (the address SplashActivity reads by default): a small
// HTTP server on 127.0.0.1, on a free port, serving a JSON file ("version", "isForce",
// "adFrequent") read on each request. start points the setting batak.config.url at it.
public final class ConfigServer {

    private static HttpServer server;

    public static void start(final Path json) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/batakConfigApi16.html", exchange -> {
            byte[] body = Files.readAllBytes(json);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("batak.config.url",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/batakConfigApi16.html");
    }

    public static void stop() {
        server.stop(0);
    }
}
