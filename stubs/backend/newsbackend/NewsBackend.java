/*
 * Stand-in for the app's news backend (a WordPress API that can't be had here), built for the tests
 * and not into the app. It answers the calls the app makes, each computed from the request and the
 * posts of a data file (posts.json beside this folder):
 *   POST homeList     the latest posts outside the gallery, the slider's posts, the gallery's (term 11)
 *   POST compactList  the posts whose title holds "search", else those of "term_id"
 *   POST singlePost   the text of "post_id"
 *   GET  appver.html  the version of the app that is served, given when started
 *   GET  uploads/...  a plain placeholder image for every image path of the data
 * Image and media paths in the data are relative; the answers make them absolute on this server.
 * Start it alone with: java -cp CLASSPATH newsbackend.NewsBackend PORT DATA_FILE VERSION
 */
package newsbackend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class NewsBackend {

    public static final int GALLERY_TERM = 11;
    private static final int HOME_LIST_SIZE = 10;

    static class Post {
        int post_id;
        int term_id;
        boolean slider;
        String postTitle, postType, taxonomy, mediaUrl, source, imgUrl, postDate, content;
    }

    private final Gson gson = new Gson();
    private final List<Post> posts;
    private final int version;
    private final byte[] image;
    private final HttpServer server;

    public NewsBackend(int port, String dataFile, int version) throws IOException {
        this.version = version;
        posts = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8),
                new TypeToken<List<Post>>() { }.getType());
        posts.sort(Comparator.comparing((Post p) -> p.postDate).reversed());
        image = placeholderImage();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL the app is to be pointed at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/wp-json/news/v1/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        Map<String, Object> answer = new LinkedHashMap<>();
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "homeList":
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("homeList", select(p -> p.term_id != GALLERY_TERM, HOME_LIST_SIZE, host));
                home.put("sliderList", select(p -> p.slider, posts.size(), host));
                home.put("galleryList", select(p -> p.term_id == GALLERY_TERM, posts.size(), host));
                answer.put("homePostModelResponse", Collections.singletonList(home));
                break;
            case "compactList":
                String search = request.has("search") ? request.get("search").getAsString() : null;
                int term = request.has("term_id") ? request.get("term_id").getAsInt() : 0;
                answer.put("newsCompactModelResponse", select(
                        search != null ? p -> p.postTitle.contains(search) : p -> p.term_id == term, posts.size(), host));
                break;
            case "singlePost":
                int id = request.get("post_id").getAsInt();
                for (Post post : posts) {
                    if (post.post_id == id) {
                        answer.put("newsPostModelResponse", post.content);
                    }
                }
                break;
            case "appver.html":
                answer.put("appVerModelResponse", Collections.singletonMap("ver", version));
                break;
            default:
                if (path.startsWith("/uploads/")) {
                    send(exchange, 200, "image/png", image);
                    return;
                }
        }
        if (answer.isEmpty()) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The posts that match, newest first, as the app's list rows with absolute URLs. */
    private List<Map<String, Object>> select(Predicate<Post> match, int limit, String host) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post post : posts) {
            if (match.test(post) && rows.size() < limit) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("post_id", post.post_id);
                row.put("postTitle", post.postTitle);
                row.put("postType", post.postType);
                row.put("taxonomy", post.taxonomy);
                row.put("mediaUrl", post.mediaUrl == null ? null : host + post.mediaUrl);
                row.put("source", post.source);
                row.put("imgUrl", post.imgUrl == null ? null : host + post.imgUrl);
                row.put("postDate", post.postDate);
                rows.add(row);
            }
        }
        return rows;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderImage() throws IOException {
        BufferedImage picture = new BufferedImage(150, 150, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = picture.getGraphics();
        graphics.setColor(new Color(0x546E7A));
        graphics.fillRect(0, 0, 150, 150);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        NewsBackend backend = new NewsBackend(Integer.parseInt(args[0]), args[1], Integer.parseInt(args[2]));
        System.out.println("Serving " + args[1] + " at " + backend.baseUrl());
    }
}
