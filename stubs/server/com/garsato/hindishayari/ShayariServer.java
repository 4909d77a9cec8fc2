// Replacement of the app's backend at Constants.baseUrl (not in the repo): an HTTP server on
// 127.0.0.1 with a small data set of its own. It answers
//   GET /finalshayari2018/                       200 (the app checks it is online)
//   GET /finalshayari2018/site/ads.php           {"ads_status": ..., "int_click": ...}
//   GET /finalshayari2018/get_updates/A/Q        the authors with id above A and the quotes with id above Q
//   GET /finalshayari2018/images/<au_picture>    a picture of one of the server's authors: a square of its colour
// and 404 to any other path.
package com.garsato.hindishayari;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

public class ShayariServer {
    static final String ROOT = "/finalshayari2018/";
    // _auid, au_name, au_picture, au_picture_sdcard, and the colour of the picture
    static final String[][] AUTHORS = {
            {"2", "गुलज़ार", "gulzar.png", "0", "#8E24AA"},
            {"4", "कबीर", "kabir.png", "0", "#FFB300"},
    };
    // _quid, qu_text, qu_author, qu_time
    static final String[][] QUOTES = {
            {"19", "बुरा जो देखन मैं चला, बुरा न मिलिया कोय", "4", "2026-11-20 08:00:00"},
            {"20", "तुम्हारी ख़ुश्क सी आँखें भली नहीं लगतीं", "2", "2026-11-25 12:30:00"},
            {"21", "पोथी पढ़ि पढ़ि जग मुआ, पंडित भया न कोय", "4", "2026-12-01 18:45:00"},
    };

    public volatile String adsStatus = "on";
    public volatile int interstitialClicks = 3;
    private final HttpServer server;

    private ShayariServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static ShayariServer start() throws IOException {
        return new ShayariServer();
    }

    /** The base url to set as Constants.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.startsWith(ROOT) ? path.substring(ROOT.length()).split("/") : new String[] {"?"};
        String pictureColor = parts.length == 2 && parts[0].equals("images") ? pictureColor(parts[1]) : null;
        if (path.equals(ROOT)) {
            send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(ROOT + "site/ads.php")) {
            sendJson(exchange, "{\"ads_status\": \"" + adsStatus + "\", \"int_click\": " + interstitialClicks + "}");
        } else if (parts.length == 3 && parts[0].equals("get_updates") && parts[1].matches("\\d+") && parts[2].matches("\\d+")) {
            sendJson(exchange, updates(Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
        } else if (pictureColor != null) {
            BufferedImage picture = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = picture.getGraphics();
            graphics.setColor(Color.decode(pictureColor));
            graphics.fillRect(0, 0, 48, 48);
            graphics.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(picture, "png", png);
            send(exchange, 200, "image/png", png.toByteArray());
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The colour of the author's picture of that name, or null when no author has it. */
    private static String pictureColor(String name) {
        for (String[] author : AUTHORS) {
            if (author[2].equals(name)) return author[4];
        }
        return null;
    }

    private static String updates(int lastAuthorId, int lastQuoteId) {
        List<String> authors = new ArrayList<>();
        for (String[] a : AUTHORS) {
            if (Integer.parseInt(a[0]) > lastAuthorId) {
                authors.add(String.format("{\"_auid\": \"%s\", \"au_name\": \"%s\", \"au_picture\": \"%s\", \"au_picture_sdcard\": \"%s\"}", (Object[]) a));
            }
        }
        List<String> quotes = new ArrayList<>();
        for (String[] q : QUOTES) {
            if (Integer.parseInt(q[0]) > lastQuoteId) {
                quotes.add(String.format("{\"_quid\": \"%s\", \"qu_text\": \"%s\", \"qu_author\": \"%s\", \"qu_time\": \"%s\"}", (Object[]) q));
            }
        }
        return "{\"authors\": [" + String.join(", ", authors) + "], \"quotes\": [" + String.join(", ", quotes) + "]}";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
