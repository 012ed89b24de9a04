/*
 * Stand-in for the app's API server, whose host can't be reached here. It serves the sample
 * posts of stubs/server/posts.json (kept in id order) and the media files beside them. The app
 * reaches it as its HTTP proxy (http.proxyHost, http.proxyPort), so the app's URLs stay as
 * they are.
 *   .../getuserlist.php?post_id=N  {"result":[...]}: the posts whose id is above N
 *   .../postlike.php?post_id=X&isLike=true|false  raises or lowers X's likes:
 *                                  {"success":1,"likes":"<count>"}, or {"success":0}
 *   .../navratri/<path>            the file at <path> under stubs/server, or 404
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer implements HttpHandler {
    public final JSONArray posts;
    private final File dir;
    private final HttpServer http;

    public ApiServer(File dir, int port) throws IOException, JSONException {
        this.dir = dir;
        posts = new JSONArray(new String(Files.readAllBytes(new File(dir, "posts.json").toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length > 1 ? parts[1] : "");
        }
        byte[] body = null;
        try {
            if (path.endsWith("/getuserlist.php")) {
                body = postsAfter(Integer.parseInt(query.get("post_id"))).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith("/postlike.php")) {
                body = like(Integer.parseInt(query.get("post_id")), Boolean.parseBoolean(query.get("isLike"))).getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/navratri/")) {
                File file = new File(dir, path.substring("/navratri/".length()));
                body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            }
        } catch (JSONException | RuntimeException e) {
            body = null;
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    private synchronized String postsAfter(int id) throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getInt("id") > id) {
                result.put(posts.getJSONObject(i));
            }
        }
        return new JSONObject().put("result", result).toString();
    }

    private synchronized String like(int id, boolean isLike) throws JSONException {
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (post.getInt("id") == id) {
                post.put("likes", String.valueOf(post.getInt("likes") + (isLike ? 1 : -1)));
                return new JSONObject().put("success", 1).put("likes", post.getString("likes")).toString();
            }
        }
        return new JSONObject().put("success", 0).toString();
    }
}
