package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend, the PHP API (.../mobile_api/.../index.php on the *.example
 * hosts) and the picture URLs it hands out, which can't be had here. It answers the app's POST
 * forms (Action, AppVersion, RequestToken, RequestData) from stubs/data/data.json and what it was
 * sent, and serves the pictures of stubs/data/images and the photos of saved members. The app
 * reaches it through the JVM's http.proxyHost/http.proxyPort settings, so every host goes here.
 */
public class ApiServer {

    private static final Path DATA = Paths.get("stubs", "data");

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, byte[]> photos = new HashMap<>();

    private ApiServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(DATA.resolve("data.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in with fresh data on a free port of 127.0.0.1. */
    public static ApiServer start() throws IOException, JSONException {
        return new ApiServer();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath();
            if (exchange.getRequestMethod().equals("POST") && path.endsWith("/index.php")) {
                body = answer(form(exchange.getRequestBody())).toString().getBytes(StandardCharsets.UTF_8);
            } else if (exchange.getRequestMethod().equals("GET")) {
                body = picture(path.substring(path.lastIndexOf('/') + 1));
                type = path.endsWith(".jpg") ? "image/jpeg" : "image/png";
            }
        } catch (Exception e) {
            body = null;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    /** The url-encoded fields of a form body; both "&k=v" and "k=v&" bodies come in. */
    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        Map<String, String> fields = new HashMap<>();
        for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private synchronized JSONObject answer(Map<String, String> form) throws JSONException {
        String request = form.getOrDefault("RequestData", "");
        JSONObject result = new JSONObject().put("ServerResponse", 1);
        switch (form.getOrDefault("Action", "")) {
            case "GetHomeData":
                return result.put("QueryStatus", new JSONObject()
                        .put("ArrPosts", posts(null, null))
                        .put("AppVersion", data.getInt("AppVersion")));
            case "GetPostDetail":
                JSONObject asked = new JSONObject(request);
                JSONObject post = post(asked.getString("PostID"));
                if (post == null) {
                    return new JSONObject().put("ServerResponse", 0);
                }
                return result.put("QueryStatus", new JSONObject()
                        .put("Post", post)
                        .put("ArrPosts", posts(post.getString("categories"), post.getString("id"))));
            case "GetGallary":
                JSONArray images = new JSONArray();
                JSONArray gallery = data.getJSONArray("Gallery");
                for (int i = 0; i < gallery.length(); i++) {
                    images.put(pictureUrl(gallery.getString(i)));
                }
                return result.put("QueryStatus", images);
            case "Search":
                return result.put("QueryStatus", search(request));
            case "SaveMember":
                saveMember(new JSONObject(request));
                return result;
            default:
                return new JSONObject().put("ServerResponse", 0);
        }
    }

    private String pictureUrl(String name) throws JSONException {
        return data.getString("PictureBase") + name;
    }

    /** A post as the app reads it, its picture's name made a URL. */
    private JSONObject appPost(JSONObject post) throws JSONException {
        return new JSONObject(post.toString()).put("fimage", pictureUrl(post.getString("fimage")));
    }

    private JSONObject post(String id) throws JSONException {
        JSONArray posts = data.getJSONArray("Posts");
        for (int i = 0; i < posts.length(); i++) {
            if (posts.getJSONObject(i).getString("id").equals(id)) {
                return appPost(posts.getJSONObject(i));
            }
        }
        return null;
    }

    /** Posts newest first: all of them, or those of a category but the one left out. */
    private JSONArray posts(String category, String leftOut) throws JSONException {
        List<JSONObject> list = new ArrayList<>();
        JSONArray posts = data.getJSONArray("Posts");
        for (int i = 0; i < posts.length(); i++) {
            JSONObject post = posts.getJSONObject(i);
            if (category == null || (post.getString("categories").equals(category) && !post.getString("id").equals(leftOut))) {
                list.add(appPost(post));
            }
        }
        list.sort((a, b) -> b.optString("date").compareTo(a.optString("date")));
        return new JSONArray(list);
    }

    /** "NoData": every member; else the members whose address names that panchayat. */
    private JSONObject search(String panchayat) throws JSONException {
        JSONArray spinner = new JSONArray().put("पंचायत चयन करे");
        JSONArray panchayats = data.getJSONArray("Panchayats");
        for (int i = 0; i < panchayats.length(); i++) {
            spinner.put(panchayats.getString(i));
        }
        JSONArray users = new JSONArray();
        JSONArray members = data.getJSONArray("Members");
        for (int i = 0; i < members.length(); i++) {
            JSONObject member = members.getJSONObject(i);
            if (panchayat.equals("NoData") || member.getString("etFullAddress").contains(panchayat)) {
                users.put(new JSONObject()
                        .put("name", member.getString("name"))
                        .put("mob_no", member.getString("mob_no"))
                        .put("photo_path", pictureUrl(member.optString("photo", data.getString("DefaultPhoto")))));
            }
        }
        return new JSONObject().put("ArrSpinnerItems", spinner).put("ArrUsers", users);
    }

    /** Keeps the member, and its Base64 photo as a .jpg of its own. */
    private void saveMember(JSONObject form) throws JSONException {
        JSONArray members = data.getJSONArray("Members");
        JSONObject member = new JSONObject()
                .put("name", form.getString("etName"))
                .put("mob_no", form.getString("etMobileNo1"))
                .put("etFullAddress", form.optString("etFullAddress"));
        String image = form.optString("Image");
        if (!image.isEmpty()) {
            String name = "member" + (members.length() + 1) + ".jpg";
            photos.put(name, Base64.getMimeDecoder().decode(image));
            member.put("photo", name);
        }
        members.put(member);
    }

    private synchronized byte[] picture(String name) throws IOException {
        if (photos.containsKey(name)) {
            return photos.get(name);
        }
        Path file = DATA.resolve("images").resolve(name);
        return name.endsWith(".png") && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }
}
