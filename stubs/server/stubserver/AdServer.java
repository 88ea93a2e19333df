package stubserver;

// Stand-in for the in-house ad servers: the NorriFen mediation config server and the altavel ad server (host
// discovery, ad requests, click redirects, beacons, the ads' video and images). Records every request it receives.

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

public class AdServer {
    /** The mediation config every app gets: config values, placements, show limit, show record, price table. */
    public final JsonObject config = JsonParser.parseString("{config:{CacheSizeLimit:'20971520'},"
            + "placements:[{scene:'YOUR_PELNOTRA_SCENE_ID',type:'2',adcontent:{third_altavel:'100'}}],limit:{limit:0},"
            + "record:{level:[],lastTime:'0',duration:-1},price:{altavel:[{placement:'reward_video',price:'1.0',type:'2'}]}}")
            .getAsJsonObject();
    /** The ctrl block of every ad (caps noadnum/noadwait, denypkg…). */
    public final JsonObject ctrl = JsonParser.parseString("{noadnum:5,noadwait:1}").getAsJsonObject();
    /** Every request received: path?query, then the body if any. */
    public final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /** Whether ad requests get an ad (else "no fill"). */
    public volatile boolean fill = true;
    /** The click ids the click redirect handed out. */
    public final List<String> clickIds = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;

    public static AdServer start(int port) throws IOException {
        AdServer s = new AdServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException { System.out.println("Ad stub server at " + start(8090).baseUrl()); }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); }

    /** The requests received whose path starts with prefix. */
    public List<String> received(String prefix) {
        synchronized (received) {
            return received.stream().filter(r -> r.startsWith(prefix)).collect(Collectors.toList());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1), query = ex.getRequestURI().getRawQuery();
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int r; (r = ex.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, r);
        String body = in.toString("UTF-8"), base = baseUrl();
        received.add(path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        byte[] out;
        if (path.equals("norrifen/config")) {
            out = config.toString().getBytes(UTF_8);
        } else if (path.equals("q/hq.php")) {
            out = ("{\"ret\":1,\"hvapi\":\"" + base + "ad/get.php\",\"hxapi\":\"" + base + "x\"}").getBytes(UTF_8);
        } else if (path.equals("ad/get.php")) {
            out = ad(JsonParser.parseString(body).getAsJsonObject(), base).toString().getBytes(UTF_8);
        } else if (path.equals("click")) {
            // GDT-style click redirect: the landing link and a click id for the click beacons
            String id = UUID.randomUUID().toString().replace("-", "");
            clickIds.add(id);
            out = ("{\"ret\":0,\"data\":{\"dstlink\":\"" + base + "landing?" + query + "\",\"clickid\":\"" + id + "\"}}").getBytes(UTF_8);
        } else if (path.startsWith("media/")) {
            out = path.endsWith(".mp4") ? ApiServer.mp4(15) : ApiServer.png(path);
        } else {
            out = path.startsWith("track/") ? "ok".getBytes(UTF_8) : null;
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    /** A video ad for the asked slot and size, with its media and beacons on this server. */
    private JsonObject ad(JsonObject req, String base) {
        String slot = req.get("slotid").getAsString(), media = base + "media/" + slot, track = base + "track/";
        JsonObject ad = new JsonObject(), ext = new JsonObject(), video = new JsonObject(), pt = new JsonObject();
        ad.add("adt", req.get("adt"));
        ad.add("adw", req.get("adw"));
        ad.add("adh", req.get("adh"));
        ad.addProperty("img", media + ".png");
        ad.addProperty("title", "ad of " + slot);
        ad.addProperty("lpg", base + "click?slot=" + slot);
        ad.add("click", list(track + "click?slot=" + slot + "&cid=__CLICK_ID__"));
        ad.add("imp", list(track + "imp?slot=" + slot + "&t=__TMS__"));
        ad.add("ctrl", ctrl.deepCopy());
        ext.addProperty("pkg", "com.example." + slot);
        ext.add("downsucc", list(track + "downsucc?slot=" + slot));
        ad.add("adext", ext);
        video.addProperty("vurl", media + ".mp4");
        video.addProperty("duation", 15);
        for (int p : new int[]{25, 50, 100}) pt.add(String.valueOf(p), list(track + "pt?slot=" + slot + "&p=" + p + "&ms={_PLAYMSEC_}"));
        video.add("pt", pt);
        ad.add("videoext", video);
        JsonObject res = new JsonObject();
        res.addProperty("res", fill ? 1 : 0);
        res.addProperty("msg", fill ? "ok" : "暂无填充");
        if (fill) res.add("ad", ad);
        return res;
    }

    private static JsonArray list(String url) {
        JsonArray a = new JsonArray();
        a.add(url);
        return a;
    }
}
