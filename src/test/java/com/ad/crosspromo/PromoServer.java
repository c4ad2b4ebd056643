/*
 * Test code fills bodies before requests arrive and reads requests and count afterwards, while the
 * handler runs on the server's own thread, hence the concurrent collections.
 */
package com.ad.crosspromo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test helper: a promo server on this machine. It answers each path with the body set for it and
 * records every request as "METHOD /path body".
 */
final class PromoServer implements AutoCloseable {
    final List<String> requests = new CopyOnWriteArrayList<>();
    final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final HttpServer server;

    PromoServer() throws IOException {
        // Port 0 lets the system pick a free port and backlog 0 takes the default; url() reads the
        // real port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + (body.isEmpty() ? "" : " " + body));
            byte[] answer = bodies.getOrDefault(path, new byte[0]);
            // An unset path answers 404; a length of -1 tells HttpExchange there is no body, since
            // 0 would mean a chunked one.
            exchange.sendResponseHeaders(bodies.containsKey(path) ? 200 : 404, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    long count(String methodAndPath) {
        // Matches the exact record or one followed by a body, so "GET /click" counts neither "GET
        // /click_b" nor any other path.
        return requests.stream().filter(r -> r.equals(methodAndPath) || r.startsWith(methodAndPath + " ")).count();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
