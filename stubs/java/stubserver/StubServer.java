// Replacement for the backend that HappyTVService calls: a small in-memory HTTP server over catalogue.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalmenia.happtvlive.util.Encoding;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Answers every HappyTVService call as {"retCode", "retMessage", "result"} from the catalogue
 * (system property stub.catalogue, default stubs/java/stubserver/catalogue.json) and members,
 * favorites, points, records, votes, comments and ratings kept in memory. Details name the MQTT
 * broker of stub.mqtt.host / stub.mqtt.port (default 127.0.0.1:1883) with stub.mqtt.user and
 * stub.mqtt.password. Requests are handled one at a time on the server's thread.
 */
public class StubServer implements HttpHandler {
    static final int NEED_LOGIN = 2003, BAD_REQUEST = 1001, ACCOUNT_TAKEN = 1002, WRONG_PASSWORD = 1003,
            NO_ACCOUNT = 1004, NO_RECORD = 3001, SHORT_BALANCE = 4001, VOTED = 4002;
    private static final long HOUR = 3600000L;
    private static final Gson GSON = new Gson();

    private final JsonObject mCatalogue;
    private final Map<String, JsonObject> mChannels = new LinkedHashMap<>();
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, Integer> mClicks = new HashMap<>();
    private final Map<String, Map<String, Integer>> mRatings = new HashMap<>();
    private final Map<String, Map<String, String[]>> mVotes = new HashMap<>();
    private final Map<String, JsonArray> mComments = new HashMap<>();
    private final Set<String> mOrders = new HashSet<>();
    private int mNextId = 1000;

    /** A member and what the server keeps for it. */
    static class Account {
        String id, email, password, nickname, fbId, googleId, token, deviceToken;
        int balance;
        long vipUntil;
        Set<String> favorites = new LinkedHashSet<>();
        JsonArray paidRecords = new JsonArray(), subscriptionRecords = new JsonArray();
    }

    /** An answer with a retCode other than SUCCESS. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    StubServer(JsonObject catalogue) {
        mCatalogue = catalogue;
        for (JsonElement channel : catalogue.getAsJsonArray("channels")) {
            mChannels.put(str(channel.getAsJsonObject(), "channel_id"), channel.getAsJsonObject());
        }
        for (JsonElement member : catalogue.getAsJsonArray("members")) {
            Account account = newAccount(str(member.getAsJsonObject(), "nickname"));
            account.email = str(member.getAsJsonObject(), "email");
            account.password = str(member.getAsJsonObject(), "password");
        }
    }

    /**
     * Starts a fresh server on 127.0.0.1 (port 0 takes a free one); its address is
     * http://127.0.0.1:getAddress().getPort()/. The catalogue's {server} becomes that address, and
     * /images/NAME answers the PNG of that name from the images folder beside the catalogue.
     */
    public static HttpServer start(int port) throws IOException {
        Path path = Paths.get(System.getProperty("stub.catalogue", "stubs/java/stubserver/catalogue.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8)
                .replace("{server}", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.createContext("/", new StubServer(GSON.fromJson(text, JsonObject.class)));
        server.createContext("/images/", exchange -> {
            Path image = path.resolveSibling("images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            byte[] png = Files.isRegularFile(image) ? Files.readAllBytes(image) : null;
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(png != null ? 200 : 404, png != null ? png.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (png != null) out.write(png);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            JsonObject body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            query.put("token", exchange.getRequestHeaders().getFirst("Member-Token"));
            JsonElement result = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1).split("/"),
                    query, body != null ? body : new JsonObject());
            reply.addProperty("retCode", 0);
            reply.addProperty("retMessage", "成功");
            reply.add("result", result);
        } catch (Fail fail) {
            reply.addProperty("retCode", fail.code);
            reply.addProperty("retMessage", fail.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
        }
        byte[] bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonElement route(String method, String[] p, Map<String, String> q, JsonObject body) {
        switch (p[0]) {
            case "banners":
                return banner(p[1]);
            case "login":
                return login(p[1], body);
            case "signup":
                return signup(body);
            case "verify_email":
            case "resend_password":
                // No mail goes out from here; the account only has to exist.
                findByEmail(q.get("account"));
                return JsonNull.INSTANCE;
            case "menus":
                if (p.length == 1) return mCatalogue.get("menus");
                if (p[2].equals("hot_blocks")) return hotBlocks(p[1]);
                if (p[2].equals("categories")) return categories(p[1]);
                JsonArray channels = new JsonArray();
                for (JsonObject channel : mChannels.values()) {
                    if (channel.getAsJsonArray("menus").contains(new JsonPrimitive(p[1]))) channels.add(block(channel));
                }
                return channels;
            case "channels": {
                JsonObject programs = new JsonObject();
                JsonElement list = mCatalogue.getAsJsonObject("programs").get(channel(p[1]).get("channel_id").getAsString());
                programs.add("programs", list != null ? list : new JsonArray());
                return programs;
            }
            case "search": {
                String text = q.containsKey("query") ? q.get("query").trim() : "";
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject channel : mChannels.values()) {
                    if (!text.isEmpty() && str(channel, "channel_name").contains(text)) found.add(channel);
                }
                JsonArray groups = group(found);
                if (groups.size() == 0) throw new Fail(NO_RECORD, "查無符合的頻道");
                return groups;
            }
            case "hpoint_items":
            case "subscription_items":
                return mCatalogue.get(p[0]);
            case "members":
                return member(method, p, q, body);
        }
        throw new Fail(BAD_REQUEST, "不支援的請求");
    }

    /** The calls of one member; all but the password change carry the member's token. */
    JsonElement member(String method, String[] p, Map<String, String> q, JsonObject body) {
        if (p[2].equals("password")) return changePassword(p[1], body);
        Account a = mAccounts.get(p[1]);
        if (a == null || a.token == null || !a.token.equals(q.get("token"))) throw new Fail(NEED_LOGIN, "登入已逾時，請重新登入");
        switch (method + " " + p[2] + (p.length > 4 ? " " + p[4] : "")) {
            case "POST device":
                a.deviceToken = q.get("device_token");
                return JsonNull.INSTANCE;
            case "GET favorites":
                List<JsonObject> favorites = new ArrayList<>();
                for (String id : a.favorites) favorites.add(mChannels.get(id));
                return group(favorites);
            case "POST favorites":
                return new JsonPrimitive(a.favorites.add(str(channel(p[3]), "channel_id")));
            case "DELETE favorites":
                return new JsonPrimitive(a.favorites.remove(p[3]));
            case "GET balance":
                return new JsonPrimitive(a.balance);
            case "GET banners":
                return banner(p[3]);
            case "POST receipts":
                return receipt(a, body);
            case "POST subscriptions":
                return subscribe(a, p[3]);
            case "GET subscriptions":
                return a.subscriptionRecords;
            case "GET paid_records":
                return a.paidRecords;
            case "POST votes":
                return castVote(a, p[3], q.get("candidate_id"));
            case "GET channels":
                return detail(a, channel(p[3]), false, null);
            case "GET vods":
                return detail(a, channel(p[3]), true, q.get("episode_id"));
            case "GET channels comments":
                return newestFirst(comments(channel(p[3])));
            case "POST channels comments":
                if (str(body, "message") == null || str(body, "message").trim().isEmpty()) throw new Fail(BAD_REQUEST, "請輸入留言");
                JsonObject comment = new JsonObject();
                comment.addProperty("nickname", a.nickname);
                comment.addProperty("message", str(body, "message"));
                comment.addProperty("create_time", iso(System.currentTimeMillis()));
                comments(channel(p[3])).add(comment);
                return newestFirst(comments(channel(p[3])));
            case "POST channels rating":
                String id = str(channel(p[3]), "channel_id");
                ratings(id).put(a.id, Math.round(Float.parseFloat(q.get("rate"))));
                JsonObject count = new JsonObject();
                count.addProperty("rate_average", Math.round(average(id)));
                count.addProperty("click_count", clicks(id));
                return count;
        }
        throw new Fail(BAD_REQUEST, "不支援的請求");
    }

    JsonElement login(String type, JsonObject body) {
        Account account = null;
        switch (type) {
            case "email":
                for (Account a : mAccounts.values()) {
                    if (a.email != null && a.email.equals(str(body, "email"))) account = a;
                }
                if (account == null || !account.password.equals(str(body, "password"))) throw new Fail(WRONG_PASSWORD, "帳號或密碼錯誤");
                break;
            case "facebook":
            case "google":
                // Facebook members are known by their fb id, Google members by their ID token.
                String key = str(body, type.equals("facebook") ? "fb_id" : "google_id_token");
                if (key == null || key.isEmpty()) throw new Fail(BAD_REQUEST, "登入資料不完整");
                for (Account a : mAccounts.values()) {
                    if (key.equals(type.equals("facebook") ? a.fbId : a.googleId)) account = a;
                }
                if (account == null) {
                    account = newAccount(type.equals("facebook") ? "Facebook 會員" : "Google 會員");
                    if (type.equals("facebook")) account.fbId = key; else account.googleId = key;
                }
                break;
            default:
                throw new Fail(BAD_REQUEST, "不支援的登入方式");
        }
        account.token = UUID.randomUUID().toString();
        return memberJson(account);
    }

    JsonElement signup(JsonObject body) {
        String email = str(body, "email"), password = str(body, "password"), nickname = str(body, "nickname");
        if (email == null || email.isEmpty() || password == null || password.isEmpty() || nickname == null || nickname.isEmpty()) {
            throw new Fail(BAD_REQUEST, "註冊資料不完整");
        }
        for (Account a : mAccounts.values()) {
            if (email.equals(a.email)) throw new Fail(ACCOUNT_TAKEN, "此帳號已註冊");
        }
        Account account = newAccount(nickname);
        account.email = email;
        account.password = password;
        return memberJson(account);
    }

    /**
     * Checks old_password against the hash PasswordRequest sends and stores new_password
     * decrypted with the app's AES key.
     */
    JsonElement changePassword(String memberId, JsonObject body) {
        Account a = mAccounts.get(memberId);
        if (a == null) throw new Fail(NEED_LOGIN, "登入已逾時，請重新登入");
        try {
            String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256")
                    .digest(("h@ppytvXXX" + a.password).getBytes(StandardCharsets.UTF_8))));
            if (!hash.equalsIgnoreCase(str(body, "old_password"))) throw new Fail(WRONG_PASSWORD, "舊密碼錯誤");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Encoding.AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            a.password = new String(cipher.doFinal(Base64.getDecoder().decode(str(body, "new_password"))), StandardCharsets.UTF_8);
        } catch (Fail fail) {
            throw fail;
        } catch (Exception e) {
            throw new Fail(BAD_REQUEST, "新密碼格式錯誤");
        }
        return JsonNull.INSTANCE;
    }

    /** Credits the bought package's points once per order and records the payment. */
    JsonElement receipt(Account a, JsonObject body) {
        String orderId = str(body, "order_id");
        JsonObject bought = body.getAsJsonObject("item");
        JsonObject item = find("hpoint_items", "id", bought != null ? str(bought, "id") : null);
        if (orderId == null || !mOrders.add(orderId)) throw new Fail(BAD_REQUEST, "訂單已處理或不完整");
        a.balance += item.get("point").getAsInt();
        JsonObject record = new JsonObject();
        record.addProperty("order_id", orderId);
        record.addProperty("create_time", iso(System.currentTimeMillis()));
        record.addProperty("order_from", 2);
        record.add("hpoint", item.get("point"));
        record.addProperty("amount", item.get("amount").getAsInt() - item.get("discount").getAsInt());
        record.add("currency", item.get("currency"));
        a.paidRecords.add(record);
        return new JsonPrimitive(a.balance);
    }

    /** Debits point minus discount and extends the member's ad-free time by the package's days. */
    JsonElement subscribe(Account a, String itemId) {
        JsonObject item = find("subscription_items", "id", itemId);
        int price = item.get("point").getAsInt() - item.get("discount").getAsInt();
        if (a.balance < price) throw new Fail(SHORT_BALANCE, "點數不足，請先儲值");
        a.balance -= price;
        long now = System.currentTimeMillis();
        a.vipUntil = Math.max(a.vipUntil, now) + item.get("package_day").getAsInt() * 24 * HOUR;
        JsonObject record = new JsonObject();
        record.add("item_id", item.get("id"));
        record.add("item_title", item.get("title"));
        record.add("item_info", item.get("info"));
        record.addProperty("hpoint", price);
        record.add("discount", item.get("discount"));
        record.add("package_day", item.get("package_day"));
        record.addProperty("create_time", iso(now));
        record.addProperty("update_time", iso(now));
        record.addProperty("end_time", iso(a.vipUntil));
        a.subscriptionRecords.add(record);
        return new JsonPrimitive(a.balance);
    }

    JsonElement castVote(Account a, String voteId, String candidateId) {
        JsonObject vote = find("votes", "vote_id", voteId);
        boolean known = false;
        for (JsonElement candidate : vote.getAsJsonArray("candidates")) {
            known |= str(candidate.getAsJsonObject(), "candidate_id").equals(candidateId);
        }
        if (!known) throw new Fail(NO_RECORD, "查無此候選人");
        if (votes(voteId).containsKey(a.id)) throw new Fail(VOTED, "您已經投過票了");
        votes(voteId).put(a.id, new String[]{candidateId, iso(System.currentTimeMillis())});
        return vote(a, voteId);
    }

    /** The vote with its candidates' counts and this member's choice. */
    JsonObject vote(Account a, String voteId) {
        JsonObject vote = find("votes", "vote_id", voteId).deepCopy();
        for (JsonElement element : vote.getAsJsonArray("candidates")) {
            int count = 0;
            for (String[] cast : votes(voteId).values()) {
                if (cast[0].equals(str(element.getAsJsonObject(), "candidate_id"))) count++;
            }
            element.getAsJsonObject().addProperty("candidate_count", count);
        }
        String[] mine = votes(voteId).get(a.id);
        if (mine != null) {
            vote.addProperty("voted_candidate", mine[0]);
            vote.addProperty("voted_time", mine[1]);
        }
        return vote;
    }

    /**
     * A ChannelDetail, or for a VOD a VodAutoPlayDetail set to the episode (the first one when
     * none is named). Each detail counts as a click.
     */
    JsonObject detail(Account a, JsonObject channel, boolean vod, String episodeId) {
        String id = str(channel, "channel_id");
        mClicks.put(id, clicks(id) + 1);
        JsonObject detail = channel.deepCopy();
        detail.remove("menus");
        detail.remove("vote_id");
        JsonArray episodes = (JsonArray) detail.remove("episodes");
        boolean vip = a.vipUntil > System.currentTimeMillis();
        detail.addProperty("click_count", clicks(id));
        detail.addProperty("my_rate", ratings(id).containsKey(a.id) ? ratings(id).get(a.id) : 0);
        detail.addProperty("is_favorite", a.favorites.contains(id));
        detail.addProperty("is_need_watch_ad", !vip);
        detail.addProperty("mqtt_server", System.getProperty("stub.mqtt.host", "127.0.0.1"));
        detail.addProperty("mqtt_port", System.getProperty("stub.mqtt.port", "1883"));
        detail.addProperty("user_name", System.getProperty("stub.mqtt.user", "happytv"));
        detail.addProperty("password", System.getProperty("stub.mqtt.password", "happytv"));
        detail.addProperty("pub_topic", "happytv/chat/" + id);
        detail.addProperty("sub_topic", "happytv/chat/" + id);
        if (channel.has("vote_id")) detail.add("vote", vote(a, str(channel, "vote_id")));
        detail.addProperty("rate_average", Math.round(average(id)));
        if (!vod) {
            detail.add("epg", epg(channel.has("epg") ? channel.getAsJsonArray("epg") : mCatalogue.getAsJsonArray("epg"),
                    new ArrayList<>(mChannels.keySet()).indexOf(id)));
            return detail;
        }
        if (episodes == null || episodes.size() == 0) throw new Fail(NO_RECORD, "查無此影片");
        int index = 0;
        for (int i = 0; i < episodes.size(); i++) {
            if (str(episodes.get(i).getAsJsonObject(), "id").equals(episodeId)) index = i;
        }
        JsonObject playing = episodes.get(index).getAsJsonObject();
        detail.add("source", playing.get("source"));
        detail.add("play_id", playing.get("id"));
        detail.addProperty("on_play_index", String.valueOf(index));
        detail.addProperty("is_vip", vip);
        detail.addProperty("episode_count", String.valueOf(episodes.size()));
        for (JsonElement episode : episodes) episode.getAsJsonObject().remove("source");
        detail.add("episodes", episodes);
        return detail;
    }

    /**
     * 18 two-hour programmes from 12 hours before the current hour: ended, running and coming
     * ones over at least two dates, named in turn from the given epg list (the channel's own, or
     * the catalogue's).
     */
    JsonArray epg(JsonArray names, int offset) {
        JsonArray epg = new JsonArray();
        long start = System.currentTimeMillis() / HOUR * HOUR - 12 * HOUR;
        for (int i = 0; i < 18; i++) {
            JsonObject programme = names.get((i + offset) % names.size()).getAsJsonObject().deepCopy();
            programme.addProperty("start_time", iso(start + i * 2 * HOUR));
            programme.addProperty("end_time", iso(start + (i + 1) * 2 * HOUR));
            epg.add(programme);
        }
        return epg;
    }

    JsonArray hotBlocks(String menuId) {
        JsonArray blocks = mCatalogue.getAsJsonObject("hot_blocks").has(menuId)
                ? mCatalogue.getAsJsonObject("hot_blocks").getAsJsonArray(menuId).deepCopy() : new JsonArray();
        for (JsonElement block : blocks) {
            JsonArray items = block.getAsJsonObject().getAsJsonArray("dataInfo");
            for (int i = 0; i < items.size(); i++) {
                // {"channel": id} stands for that channel's current row, opened by its id.
                JsonObject item = items.get(i).getAsJsonObject();
                if (item.has("channel")) {
                    JsonObject row = block(channel(str(item, "channel")));
                    row.add("source", row.get("channel_id"));
                    items.set(i, row);
                }
            }
        }
        return blocks;
    }

    JsonArray categories(String menuId) {
        JsonArray categories = new JsonArray();
        JsonArray list = mCatalogue.getAsJsonObject("categories").getAsJsonArray(menuId);
        for (JsonElement element : list != null ? list : new JsonArray()) {
            JsonObject category = new JsonObject();
            category.add("name", element.getAsJsonObject().get("name"));
            JsonArray channels = new JsonArray();
            for (JsonElement id : element.getAsJsonObject().getAsJsonArray("channels")) channels.add(block(channel(id.getAsString())));
            category.add("channels", channels);
            categories.add(category);
        }
        return categories;
    }

    /** Channels grouped into SearchResults by the catalogue's search_groups; empty groups left out. */
    JsonArray group(List<JsonObject> channels) {
        JsonArray groups = new JsonArray();
        for (JsonElement element : mCatalogue.getAsJsonArray("search_groups")) {
            JsonObject group = element.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject channel : channels) {
                if (channel.get("channel_type").equals(group.get("channel_type"))) list.add(block(channel));
            }
            if (list.size() > 0) {
                JsonObject result = new JsonObject();
                result.add("title", group.get("title"));
                result.add("type", group.get("type"));
                result.add("channels", list);
                groups.add(result);
            }
        }
        return groups;
    }

    /** A channel as a Block row, with its current clicks and rounded average rating. */
    JsonObject block(JsonObject channel) {
        JsonObject block = new JsonObject();
        for (String key : new String[]{"channel_id", "channel_name", "image_path", "tag_image", "channel_type"}) {
            if (channel.has(key)) block.add(key, channel.get(key));
        }
        String id = str(channel, "channel_id");
        block.addProperty("click_count", clicks(id));
        block.addProperty("rate_average", Math.round(average(id)));
        block.addProperty("episode_count", channel.has("episodes") ? channel.getAsJsonArray("episodes").size() : 0);
        return block;
    }

    JsonElement banner(String location) {
        JsonElement banner = mCatalogue.getAsJsonObject("banners").get(location);
        if (banner == null) throw new Fail(NO_RECORD, "查無橫幅");
        return banner;
    }

    JsonObject channel(String id) {
        if (!mChannels.containsKey(id)) throw new Fail(NO_RECORD, "查無此頻道");
        return mChannels.get(id);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement element : mCatalogue.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) return element.getAsJsonObject();
        }
        throw new Fail(NO_RECORD, "查無此項目");
    }

    Account findByEmail(String email) {
        for (Account a : mAccounts.values()) {
            if (a.email != null && a.email.equals(email)) return a;
        }
        throw new Fail(NO_ACCOUNT, "查無此帳號");
    }

    Account newAccount(String nickname) {
        Account account = new Account();
        account.id = String.valueOf(++mNextId);
        account.nickname = nickname;
        mAccounts.put(account.id, account);
        return account;
    }

    JsonObject memberJson(Account account) {
        JsonObject member = new JsonObject();
        member.addProperty("id", account.id);
        member.addProperty("member_token", account.token);
        member.addProperty("nickname", account.nickname);
        member.addProperty("email", account.email);
        return member;
    }

    JsonArray comments(JsonObject channel) {
        String id = str(channel, "channel_id");
        if (!mComments.containsKey(id)) mComments.put(id, new JsonArray());
        return mComments.get(id);
    }

    static JsonArray newestFirst(JsonArray comments) {
        JsonArray list = new JsonArray();
        for (int i = comments.size() - 1; i >= 0; i--) list.add(comments.get(i));
        return list;
    }

    Map<String, Integer> ratings(String channelId) {
        if (!mRatings.containsKey(channelId)) mRatings.put(channelId, new HashMap<String, Integer>());
        return mRatings.get(channelId);
    }

    Map<String, String[]> votes(String voteId) {
        if (!mVotes.containsKey(voteId)) mVotes.put(voteId, new HashMap<String, String[]>());
        return mVotes.get(voteId);
    }

    double average(String channelId) {
        double sum = 0;
        for (int rate : ratings(channelId).values()) sum += rate;
        return ratings(channelId).isEmpty() ? 0 : sum / ratings(channelId).size();
    }

    int clicks(String channelId) {
        Integer clicks = mClicks.get(channelId);
        JsonObject channel = mChannels.get(channelId);
        return clicks != null ? clicks : channel != null && channel.has("click_count") ? channel.get("click_count").getAsInt() : 0;
    }

    static String str(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
