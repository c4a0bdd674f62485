/*
 * Stand-in for the app maker's REST server (server/ApiServer.java under NetConfig.BASE_URL, not served here).
 * Own code written from the app's calls and the DTO classes it reads: every path a screen or presenter calls
 * answers the BaseDTO envelope {code, msg, data} ("0" = success), with in-memory state and no canned answers.
 * Operator content (banners, device models and guides, about-us, agreement, versions, languages) comes from
 * stubs/server/data.json; the pictures it names are solid-colour placeholders served here. Mail is not sent:
 * verification codes are printed on standard output. The device registry starts empty and nothing fills it.
 * Run: java -cp <gson-2.8.9.jar> stubs/server/java/com/selviro/stub/server/StandInServer.java [port]
 */
package com.selviro.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Failure codes (the app maps them to net_error_* texts): 10000 server error, 10001 missing parameter,
 * 10002 bad parameter, 10003 record not found, 11001 no account for that email, 11002 wrong password,
 * 11003 email already registered, 11004 wrong or expired verification code, 11009 stale or unknown token,
 * 11011 no token, 60000 no such user, 60001 already friends, 60002 not friends, 70001 unknown device serial,
 * 70003 no such talk group, 70004 only the group's creator may do that, 70005 not a member of the group.
 */
public class StandInServer {

    private static final String ROOT = "/WalkieTalkie/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private long lastId = 100000;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, FileRec> files = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final List<Info> infos = new ArrayList<>();
    private final List<Map<String, Object>> repairs = new ArrayList<>();
    private final List<Map<String, Object>> suggestions = new ArrayList<>();
    // Device registry (serial -> record): it starts empty and nothing here fills it
    private final Map<String, Map<String, Object>> devices = new HashMap<>();

    static class User {
        String id, email, pwd, key, name, wtr, lan, pushId, token, mark, group, time;
        FileRec avatar;
        final Map<String, String> friends = new LinkedHashMap<>(); // friend id -> remark
        final Map<String, String> fm = new LinkedHashMap<>(); // channel -> record id
    }

    static class FileRec {
        String id, name, ext, type, time;
        byte[] bytes;
    }

    static class Group {
        String id, name, pairCode, createBy, time;
        FileRec avatar;
        final List<String> members = new ArrayList<>();
    }

    // A message written to one user when something happens to that user
    static class Info {
        String id, type, title, content, from, to, group, groupName, time, ipm = "";
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object run(Req r);
    }

    class Req {
        final Map<String, String> p = new HashMap<>();
        final List<FileRec> files = new ArrayList<>();

        String str(String k) {
            String v = opt(k);
            if (v.isEmpty()) throw new Fail("10001", "missing parameter " + k);
            return v;
        }

        String opt(String k) {
            return p.getOrDefault(k, "").trim();
        }

        int num(String k) {
            return opt(k).matches("\\d{1,9}") ? Integer.parseInt(opt(k)) : 0;
        }

        User me() {
            String token = opt("token");
            if (token.isEmpty()) throw new Fail("11011", "not signed in");
            User u = users.get(tokens.get(token));
            if (u == null) throw new Fail("11009", "sign-in is no longer valid");
            return u;
        }
    }

    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StandInServer(int port) throws IOException {
        data = loadData();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT, this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at http://127.0.0.1:" + server.port() + ROOT);
    }

    private static JsonObject loadData() throws IOException {
        String prop = System.getProperty("stub.data");
        Path file = Paths.get(prop != null ? prop : "stubs/server/data.json");
        if (prop != null || Files.exists(file)) return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("data.json")) {
            return JsonParser.parseReader(new InputStreamReader(Objects.requireNonNull(in, "data.json not found"), UTF_8)).getAsJsonObject();
        }
    }

    private void on(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void routes() {
        // Operator content and device look-ups (no sign-in needed)
        on("GET", "cus/appGuidance/getAppslideshow", r -> data.get("banners"));
        on("POST", "dev/aboutUs/getAboutUs", r -> data.get("aboutUs"));
        on("POST", "cus/regAgreement/getRegAgreement", r -> data.get("agreement"));
        on("POST", "cus/device/getDeviceModelList", r -> map("list", models().stream()
                .filter(m -> m.get("name").getAsString().toLowerCase().contains(r.opt("name").toLowerCase()))
                .map(this::modelView).collect(Collectors.toList())));
        on("POST", "dev/deviceModel/getDeviceModelByName", r -> modelView(models().stream()
                .filter(m -> m.get("name").getAsString().equalsIgnoreCase(r.str("name"))).findFirst()
                .orElseThrow(() -> new Fail("10003", "no such device model"))));
        on("POST", "back/guidance/getExplainList", r -> {
            JsonObject model = model(r.str("deviceModelId"));
            JsonArray list = new JsonArray();
            for (JsonElement e : model.getAsJsonArray("guides")) {
                JsonObject guide = e.getAsJsonObject().deepCopy();
                guide.add("deviceModelId", model.get("id"));
                list.add(guide);
            }
            return map("list", list);
        });
        on("POST", "cus/appVersion/getLatestAppVersion", r -> list("versions").stream()
                .filter(v -> v.get("versionType").getAsString().equalsIgnoreCase(r.str("versionType")))
                .max(Comparator.comparingInt(v -> v.get("versionNum").getAsInt()))
                .orElseThrow(() -> new Fail("10003", "no version of this type")));
        on("POST", "cus/language/getLanguageList", r -> page(list("languages"), r, "rows", l -> l));
        on("POST", "cus/device/checkDevice", r -> device(r).get("model"));
        on("POST", "cus/device/isactivate", this::device);
        on("POST", "cus/device/queryDeviceWarranty", r -> device(r).get("warrantyDate"));

        // Accounts
        on("POST", "cus/user/sendSmsCode", r -> {
            String email = r.str("email").toLowerCase(), type = r.str("type");
            if (!email.contains("@") || !type.matches("[1-5]")) throw new Fail("10002", "bad email or code type");
            // 1 register and 3 bind need a new address; 2 forgotten password, 4 unbind and 5 cancel a known one
            boolean fresh = type.equals("1") || type.equals("3");
            if (fresh && byEmail(email) != null) throw new Fail("11003", "email already registered");
            if (!fresh && byEmail(email) == null) throw new Fail("11001", "no account with this email");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(email + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis())});
            System.out.println("mail to " + email + ": code " + code);
            return "";
        });
        on("POST", "cus/user/registerUser", r -> {
            String email = r.str("email").toLowerCase(), pwd = r.str("password");
            if (byEmail(email) != null) throw new Fail("11003", "email already registered");
            codes.remove(code(email, "1", r.str("vcode")));
            User u = newUser(email.substring(0, email.indexOf('@')), "Email");
            u.email = email;
            u.pwd = pwd.toLowerCase();
            return signIn(u);
        });
        on("POST", "cus/user/login", r -> {
            User u = byEmail(r.str("email").toLowerCase());
            if (u == null) throw new Fail("11001", "no account with this email");
            if (!u.pwd.equalsIgnoreCase(r.str("password"))) throw new Fail("11002", "wrong password");
            return signIn(u);
        });
        // The sign-in service's id (or WeChat code) is the account key
        on("POST", "cus/user/loginByWX", r -> signIn(byKey("WX:" + r.str("wxCode"), "WX", null)));
        on("POST", "cus/user/loginByThire", r -> signIn(byKey(r.str("thireLoginType") + ":" + r.str("thireID"),
                r.str("thireLoginType"), r.opt("thireLoginName"))));
        on("POST", "cus/user/updatePasswordByCode", r -> {
            User u = byEmail(r.str("email").toLowerCase());
            if (u == null) throw new Fail("11001", "no account with this email");
            codes.remove(code(u.email, "2", r.str("vcode")));
            u.pwd = r.str("new_password").toLowerCase();
            tokens.remove(u.token);
            return "";
        });
        on("POST", "cus/user/offAccount", r -> {
            User me = r.me();
            if (!r.str("email").equalsIgnoreCase(me.email)) throw new Fail("10002", "not this account's email");
            codes.remove(code(me.email, "5", r.str("vcode")));
            for (Group g : new ArrayList<>(groups.values())) if (g.members.contains(me.id)) leave(g, me.id);
            for (User u : users.values()) u.friends.remove(me.id);
            infos.removeIf(i -> i.to.equals(me.id) || i.from.equals(me.id));
            users.remove(me.id);
            tokens.remove(me.token);
            return "";
        });
        on("GET", "cus/user/getUserInfor", r -> userView(r.me(), true));
        on("POST", "cus/user/updateName", r -> {
            User me = r.me();
            me.name = r.str("name");
            return userView(me, true);
        });
        on("POST", "cus/user/updateAvatar", r -> {
            User me = r.me();
            me.avatar = file(r.str("avatarId"));
            return userView(me, true);
        });
        on("POST", "cus/user/updateEmail", r -> {
            User me = r.me();
            String email = r.str("newEmail").toLowerCase();
            if (byEmail(email) != null) throw new Fail("11003", "email already registered");
            String unbind = code(me.email, "4", r.str("unBindVcode")), bind = code(email, "3", r.str("bindVcode"));
            codes.remove(unbind);
            codes.remove(bind);
            me.email = email;
            return userView(me, true);
        });
        on("POST", "cus/user/updatePassword", r -> {
            User me = r.me();
            if (!r.str("email").equalsIgnoreCase(me.email)) throw new Fail("10002", "not this account's email");
            if (!r.str("old_password").equalsIgnoreCase(me.pwd)) throw new Fail("11002", "wrong password");
            me.pwd = r.str("new_password").toLowerCase();
            return "";
        });
        on("POST", "cus/user/updatePushId", r -> r.me().pushId = r.str("pushId"));
        // The user's QR code carries {"id": ...}, which the app's scanner opens as an add-friend screen
        on("POST", "cus/user/getAfQRCodeInfor", r -> gson.toJson(map("id", r.me().id)));
        on("POST", "cus/language/setLanguage", r -> {
            User me = r.me();
            me.lan = list("languages").stream().filter(l -> l.get("id").getAsString().equals(r.str("languageId")))
                    .findFirst().orElseThrow(() -> new Fail("10003", "no such language")).get("remark").getAsString();
            return "";
        });
        on("POST", "file/uploadFile", r -> {
            r.me();
            if (r.files.isEmpty()) throw new Fail("10001", "missing file");
            List<Object> list = new ArrayList<>();
            for (FileRec f : r.files) {
                f.id = id();
                f.time = now();
                files.put(f.id, f);
                list.add(fileView(f, null));
            }
            return list;
        });

        // Device link, repairs, suggestions, FM collection
        on("POST", "cus/device/connectDevice.v2", r -> {
            User me = r.me();
            me.mark = r.str("mark");
            return map("actId", me.id, "mark", me.mark);
        });
        on("POST", "cus/device/disconnectDevice", r -> {
            r.me().mark = null;
            return "";
        });
        on("POST", "cus/device/applicationRepair", r -> {
            User me = r.me();
            repairs.add(0, map("id", id(), "actId", me.id, "dmId", r.str("dmId"), "deviceModel", modelView(model(r.str("dmId"))),
                    "imei", r.str("imei"), "contact", r.str("contact"), "contactInformation", r.str("contactInformation"),
                    "coi", r.str("coi"), "voucher", r.opt("voucher"), "finished", "0", "createTime", now()));
            return "";
        });
        on("POST", "cus/device/WarrantyListTwo", r -> {
            String me = r.me().id;
            return repairs.stream().filter(a -> a.get("actId").equals(me)).collect(Collectors.toList());
        });
        on("POST", "cus/suggestion/addSuggestion", r -> {
            suggestions.add(map("id", id(), "actId", r.me().id, "content", r.str("content"), "contact", r.opt("contact"), "createTime", now()));
            return "";
        });
        on("POST", "cus/fmbc/collectFmbc", r -> {
            r.me().fm.putIfAbsent(r.str("channel"), id());
            return "";
        });
        on("POST", "cus/fmbc/cancelCollectFmbc", r -> {
            if (r.me().fm.remove(r.str("channel")) == null) throw new Fail("10003", "channel not collected");
            return "";
        });
        on("POST", "cus/fmbc/getCollectFmbcList", r -> {
            User me = r.me();
            return page(new ArrayList<>(me.fm.entrySet()), r, "size", e -> map("id", e.getValue(), "channel", e.getKey(),
                    "actId", me.id, "isCollect", "Y", "isPlaying", "N"));
        });

        // Friends and friend requests
        on("POST", "cus/friend/getUserList", r -> {
            User me = r.me();
            String q = r.str("email").toLowerCase();
            return page(users.values().stream().filter(u -> u != me && u.email != null && u.email.contains(q))
                    .collect(Collectors.toList()), r, "size", u -> userView(u, false));
        });
        on("POST", "cus/friend/getFriendList", r -> {
            User me = r.me();
            String q = r.opt("searchContent").toLowerCase();
            List<User> list = me.friends.keySet().stream().map(users::get)
                    .filter(f -> (me.friends.get(f.id) + "|" + f.name + "|" + Objects.toString(f.email, "")).toLowerCase().contains(q))
                    .sorted(Comparator.comparing(f -> sortKey(me, f))).collect(Collectors.toList());
            List<List<Object>> ruler = new ArrayList<>();
            Object last = null;
            for (Object o : (List<?>) page(list, r, "size", f -> friendView(me, f)).get("list")) {
                Object letter = ((Map<?, ?>) o).get("headerWord");
                if (!letter.equals(last)) ruler.add(new ArrayList<>());
                last = letter;
                ruler.get(ruler.size() - 1).add(o);
            }
            return map("ruler", ruler.stream().map(l -> map("list", l)).collect(Collectors.toList()), "total", list.size());
        });
        on("POST", "cus/friend/getFriendById", r -> friendView(r.me(), user(r.str("actId"))));
        on("POST", "cus/friend/initiateFriendRequest", r -> {
            User me = r.me(), to = user(r.str("actId"));
            if (to == me) throw new Fail("10002", "cannot befriend yourself");
            if (me.friends.containsKey(to.id)) throw new Fail("60001", "already friends");
            inform("FriendRequest", "Friend request", me, to.id, null, me.name + " asks to be your friend");
            return "";
        });
        on("POST", "cus/friend/getFriendRequestList", r -> page(inbox(r.me(), "FriendRequest"), r, "size", this::infoView));
        on("POST", "cus/friend/getNewFriendRequestCount", r -> inbox(r.me(), "FriendRequest").stream().filter(i -> i.ipm.isEmpty()).count());
        on("POST", "cus/friend/replyFriendRequest", r -> {
            User me = r.me();
            Info i = pending(inbox(me, "FriendRequest"), r);
            i.ipm = ipm(r.str("zipm"));
            User from = users.get(i.from);
            if (i.ipm.equals("agree")) {
                me.friends.putIfAbsent(from.id, "");
                from.friends.putIfAbsent(me.id, "");
            }
            if (!i.ipm.equals("ignore")) inform("FriendRequestReply", "Friend request answered", me, from.id, null,
                    me.name + (i.ipm.equals("agree") ? " accepted" : " declined") + " your friend request");
            return "";
        });
        on("POST", "cus/friend/deleteFriendRequestMessage", r -> infos.remove(mine(inbox(r.me(), "FriendRequest"), r)));
        on("POST", "cus/friend/delFriend", r -> {
            User me = r.me(), f = user(r.str("actId"));
            if (me.friends.remove(f.id) == null) throw new Fail("60002", "not friends");
            f.friends.remove(me.id);
            inform("DELETE_FRIEND", "Friend removed", me, f.id, null, me.name + " removed you from the friend list");
            return "";
        });
        on("POST", "cus/friend/setFriendRemark", r -> {
            User me = r.me(), f = user(r.str("actId"));
            if (!me.friends.containsKey(f.id)) throw new Fail("60002", "not friends");
            me.friends.put(f.id, r.opt("remark"));
            return map("actId", me.id, "toId", f.id, "remark", r.opt("remark"));
        });

        // Messages
        on("POST", "cus/information/getInformationList", r -> page(inbox(r.me(), null), r, "rows", this::infoView));
        on("POST", "cus/information/getInformationById", r -> infoView(mine(inbox(r.me(), null), r)));

        // Talk groups
        on("POST", "cus/wtGroup/createWtGroup", r -> {
            User me = r.me();
            Group g = new Group();
            g.id = id();
            g.name = r.str("wtGroupName");
            do g.pairCode = String.format("%06d", random.nextInt(1000000)); while (byPairCode(g.pairCode) != null);
            g.createBy = me.id;
            g.time = now();
            g.members.add(me.id);
            invite(me, g, r.opt("actIdsStr").isEmpty() ? List.of() : users(r));
            groups.put(g.id, g);
            return groupView(g, me);
        });
        on("POST", "cus/wtGroup/getWtGroupList", r -> {
            User me = r.me();
            return page(groups.values().stream().filter(g -> g.members.contains(me.id)).collect(Collectors.toList()),
                    r, "rows", g -> groupView(g, me));
        });
        on("POST", "cus/wtGroup/getWtGroupByPairCode", r -> {
            User me = r.me();
            Group g = paired(r);
            Map<String, Object> view = groupView(g, me);
            view.put("list", g.members.stream().map(m -> friendView(me, users.get(m))).collect(Collectors.toList()));
            return view;
        });
        on("POST", "cus/wtGroup/addWtGroupByPairCode", r -> {
            User me = r.me();
            Group g = paired(r);
            if (!g.members.contains(me.id)) g.members.add(me.id);
            return groupView(g, me);
        });
        on("POST", "cus/wtGroup/getMemberListOfWtGroup", r -> {
            r.me();
            Group g = group(r);
            return page(g.members.stream().map(users::get).collect(Collectors.toList()), r, "rows", u -> memberView(g, u));
        });
        on("POST", "cus/wtGroup/enterWtGroup", r -> {
            User me = r.me();
            me.group = member(r, me).id;
            return "";
        });
        on("POST", "cus/wtGroup/quitWtGroup", r -> {
            r.me().group = null;
            return "";
        });
        on("POST", "cus/wtGroup/addMemberToWtGroup", r -> {
            User me = r.me();
            invite(me, member(r, me), users(r));
            return "";
        });
        on("POST", "cus/wtGroup/sendConnectionRequest", r -> {
            User me = r.me();
            Group g = member(r, me);
            List<User> to = users(r);
            for (User u : to) if (!g.members.contains(u.id)) throw new Fail("70005", u.id + " is not a member of the group");
            for (User u : to) if (u != me) inform("ConnectionRequest", "Connection request", me, u.id, g, me.name + " asks to talk in " + g.name);
            return "";
        });
        on("POST", "cus/wtGroup/updateWtGroupName", r -> {
            User me = r.me();
            Group g = owned(r, me);
            g.name = r.str("name");
            return groupView(g, me);
        });
        on("POST", "cus/wtGroup/updateAvatar", r -> {
            User me = r.me();
            Group g = member(r, me);
            g.avatar = file(r.str("avatarId"));
            return groupView(g, me);
        });
        on("POST", "cus/wtGroup/delWtGroup", r -> {
            User me = r.me();
            Group g = owned(r, me);
            for (String m : new ArrayList<>(g.members)) {
                if (!m.equals(me.id)) inform("DEL_WT_GROUP", "Talk group dismissed", me, m, g, me.name + " dismissed the talk group " + g.name);
                leave(g, m);
            }
            return "";
        });
        on("POST", "cus/wtGroup/delMemberFromWtGroup", r -> {
            User me = r.me();
            Group g = owned(r, me);
            for (User u : users(r)) {
                if (!g.members.contains(u.id)) continue;
                leave(g, u.id);
                inform("DEL_MEMBER_FROM_WT_GROUP", "Removed from talk group", me, u.id, g, me.name + " removed you from the talk group " + g.name);
            }
            return "";
        });
        on("POST", "cus/wtGroup/outWtGroup", r -> {
            User me = r.me();
            leave(member(r, me), me.id);
            return "";
        });
        on("POST", "cus/wtGroup/getInviteIntoGroupList", r -> {
            User me = r.me();
            return page(inbox(me, "InviteIntoGroup"), r, "rows", i -> inviteView(i, me));
        });
        on("POST", "cus/wtGroup/processingJoinInvitation", r -> {
            User me = r.me();
            Info i = pending(inbox(me, "InviteIntoGroup"), r);
            Group g = groups.get(i.group);
            if (g == null || !r.opt("wtGroupId").isEmpty() && !r.opt("wtGroupId").equals(g.id)) throw new Fail("70003", "no such talk group");
            i.ipm = ipm(r.str("ipm"));
            if (i.ipm.equals("agree") && !g.members.contains(me.id)) g.members.add(me.id);
            if (!i.ipm.equals("ignore")) inform("JOIN_INVITATION_WT_GROUP", "Invitation answered", me, i.from, g,
                    me.name + (i.ipm.equals("agree") ? " joined " : " declined to join ") + g.name);
            return page(inbox(me, "InviteIntoGroup"), r, "", x -> inviteView(x, me));
        });
        on("POST", "cus/wtGroup/deleteInviteIntoGroupMessage", r -> infos.remove(mine(inbox(r.me(), "InviteIntoGroup"), r)));
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().substring(ROOT.length()), method = ex.getRequestMethod();
            if (method.equals("GET") && path.matches("(pic|files)/[^/]+")) {
                servePicture(ex, path);
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + path));
                send(ex, known ? 405 : 404, "text/plain", (known ? "method not allowed" : "not found").getBytes(UTF_8));
                return;
            }
            Req r = new Req();
            form(ex.getRequestURI().getRawQuery(), r.p);
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, UTF_8), r.p);
            if (type.startsWith("multipart/form-data")) multipart(body, type, r);
            Map<String, Object> envelope;
            try {
                Object result = route.run(r);
                envelope = map("code", "0", "msg", "success", "data", result == null ? "" : result);
            } catch (Fail f) {
                envelope = map("code", f.code, "msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope = map("code", "10000", "msg", e.toString());
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            JsonElement json = absolute(gson.toJsonTree(envelope), "http://" + (host != null ? host : "127.0.0.1:" + port()) + ROOT);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // Uploaded files, or a solid-colour placeholder for a picture that data.json names
    private void servePicture(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        FileRec f = path.startsWith("files/") ? files.get(name.replaceAll("\\..*", "")) : null;
        if (f != null) {
            send(ex, 200, f.type, f.bytes);
        } else if (path.startsWith("pic/") && data.toString().contains("\"" + path + "\"")) {
            BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            int[] px = new int[120 * 120];
            Arrays.fill(px, java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f));
            img.setRGB(0, 0, 120, 120, px, 0, 120);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            send(ex, 200, "image/png", out.toByteArray());
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    // Stored paths (pic/..., files/...) become URLs on the host the client used
    private JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(absolute(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, absolute(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(pic|files)/[^/]+")) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.putIfAbsent(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static void multipart(byte[] body, String type, Req r) {
        String boundary = "--" + find(type, "boundary=\"?([^\";]+)");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4).replaceFirst("\r\n$", "");
            String name = find(head, "name=\"([^\"]*)\""), fileName = find(head, "filename=\"([^\"]*)\"");
            if (fileName == null) {
                r.p.putIfAbsent(name, new String(content.getBytes(ISO_8859_1), UTF_8));
                continue;
            }
            FileRec f = new FileRec();
            f.name = fileName;
            f.ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "";
            f.type = Objects.toString(find(head, "(?i)content-type:\\s*(\\S+)"), "application/octet-stream");
            f.bytes = content.getBytes(ISO_8859_1);
            r.files.add(f);
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    // ---- state helpers

    private String id() {
        return String.valueOf(++lastId);
    }

    private static String now() {
        return LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // One page ("page" from 1, rows <= 0 = all) as {list, total}
    private <T> Map<String, Object> page(List<T> all, Req r, String rowsKey, Function<T, Object> view) {
        int rows = r.num(rowsKey), page = Math.max(1, r.num("page"));
        int from = rows > 0 ? Math.min(all.size(), (page - 1) * rows) : 0, to = rows > 0 ? Math.min(all.size(), from + rows) : all.size();
        return map("list", all.subList(from, to).stream().map(view).collect(Collectors.toList()), "total", all.size());
    }

    private List<JsonObject> list(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        return list;
    }

    private List<JsonObject> models() {
        return list("deviceModels");
    }

    private JsonObject model(String id) {
        return models().stream().filter(m -> m.get("id").getAsString().equals(id)).findFirst()
                .orElseThrow(() -> new Fail("10003", "no such device model"));
    }

    private Map<String, Object> device(Req r) {
        Map<String, Object> device = devices.get(r.str("imei"));
        if (device == null) throw new Fail("70001", "unknown device serial");
        return device;
    }

    private FileRec file(String id) {
        FileRec f = files.get(id);
        if (f == null) throw new Fail("10003", "no such file");
        return f;
    }

    private String code(String email, String type, String code) {
        String key = email + "|" + type;
        String[] kept = codes.get(key);
        if (kept == null || !kept[0].equals(code) || System.currentTimeMillis() - Long.parseLong(kept[1]) > 600_000) {
            throw new Fail("11004", "wrong or expired verification code");
        }
        return key;
    }

    private User newUser(String name, String wtr) {
        User u = new User();
        u.id = id();
        u.name = name;
        u.wtr = wtr;
        u.lan = list("languages").get(0).get("remark").getAsString();
        u.time = now();
        users.put(u.id, u);
        return u;
    }

    private User byEmail(String email) {
        return users.values().stream().filter(u -> email.equals(u.email)).findFirst().orElse(null);
    }

    private User byKey(String key, String wtr, String name) {
        User found = users.values().stream().filter(u -> key.equals(u.key)).findFirst().orElse(null);
        if (found != null) return found;
        User u = newUser("", wtr);
        u.name = name == null || name.isEmpty() ? wtr + " " + u.id : name;
        u.key = key;
        return u;
    }

    // A new sign-in makes the account's earlier token stale
    private Map<String, Object> signIn(User u) {
        tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return userView(u, true);
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) throw new Fail("60000", "no such user");
        return u;
    }

    private List<User> users(Req r) {
        List<User> list = new ArrayList<>();
        for (String id : r.str("actIdsStr").split(",")) if (!id.trim().isEmpty()) list.add(user(id.trim()));
        return list;
    }

    private Group group(Req r) {
        Group g = groups.get(r.str("wtGroupId"));
        if (g == null) throw new Fail("70003", "no such talk group");
        return g;
    }

    private Group member(Req r, User me) {
        Group g = group(r);
        if (!g.members.contains(me.id)) throw new Fail("70005", "not a member of the group");
        return g;
    }

    private Group owned(Req r, User me) {
        Group g = group(r);
        if (!g.createBy.equals(me.id)) throw new Fail("70004", "only the group's creator may do that");
        return g;
    }

    private Group byPairCode(String code) {
        return groups.values().stream().filter(g -> g.pairCode.equals(code)).findFirst().orElse(null);
    }

    private Group paired(Req r) {
        Group g = byPairCode(r.str("pairCode"));
        if (g == null) throw new Fail("70003", "no talk group with this pair code");
        return g;
    }

    private void leave(Group g, String uid) {
        g.members.remove(uid);
        User u = users.get(uid);
        if (u != null && g.id.equals(u.group)) u.group = null;
        if (g.members.isEmpty()) groups.remove(g.id);
        else if (g.createBy.equals(uid)) g.createBy = g.members.get(0);
    }

    private void invite(User me, Group g, List<User> who) {
        for (User u : who) {
            if (!g.members.contains(u.id)) inform("InviteIntoGroup", "Talk group invitation", me, u.id, g, me.name + " invites you to the talk group " + g.name);
        }
    }

    private void inform(String type, String title, User from, String to, Group g, String content) {
        Info i = new Info();
        i.id = id();
        i.type = type;
        i.title = title;
        i.content = content;
        i.from = from.id;
        i.to = to;
        i.time = now();
        if (g != null) {
            i.group = g.id;
            i.groupName = g.name;
        }
        infos.add(i);
    }

    // The user's messages of one type (null = all), newest first
    private List<Info> inbox(User me, String type) {
        List<Info> list = new ArrayList<>();
        for (Info i : infos) if (i.to.equals(me.id) && (type == null || type.equals(i.type))) list.add(0, i);
        return list;
    }

    private Info mine(List<Info> inbox, Req r) {
        String id = r.str("informationId");
        return inbox.stream().filter(i -> i.id.equals(id)).findFirst().orElseThrow(() -> new Fail("10003", "no such message"));
    }

    private Info pending(List<Info> inbox, Req r) {
        Info i = mine(inbox, r);
        if (!i.ipm.isEmpty()) throw new Fail("10002", "already answered");
        return i;
    }

    private static String ipm(String answer) {
        if (!answer.matches("agree|refuse|ignore")) throw new Fail("10002", "answer must be agree, refuse or ignore");
        return answer;
    }

    // Friends sort and group by the first letter of remark, else name, else email ("#" when not A-Z)
    private String sortKey(User me, User f) {
        String remark = me.friends.get(f.id), s = remark != null && !remark.isEmpty() ? remark : f.name != null && !f.name.isEmpty() ? f.name : Objects.toString(f.email, "");
        String letter = s.isEmpty() ? "#" : s.substring(0, 1).toUpperCase();
        return (letter.matches("[A-Z]") ? letter : "~") + s.toUpperCase();
    }

    // ---- JSON views (names = the bean properties the app reads)

    private Map<String, Object> fileView(FileRec f, String placeholder) {
        if (f == null) return map("id", "", "fileUrl", data.get(placeholder).getAsString());
        return map("id", f.id, "fileUrl", "files/" + f.id + f.ext, "fileName", f.name, "ext", f.ext, "createTime", f.time);
    }

    private Map<String, Object> userView(User u, boolean own) {
        Map<String, Object> m = map("id", u.id, "email", u.email, "abi", map("name", u.name), "avatar", fileView(u.avatar, "defaultAvatar"),
                "wtr", u.wtr, "createTime", u.time, "device", u.mark == null ? null : map("mark", u.mark));
        if (own) m.putAll(map("userSetting", map("lan", u.lan), "token", u.token));
        return m;
    }

    private Map<String, Object> friendView(User me, User f) {
        Map<String, Object> m = userView(f, false);
        String remark = me.friends.get(f.id), key = sortKey(me, f);
        m.putAll(map("name", f.name, "headerWord", key.startsWith("~") ? "#" : key.substring(0, 1),
                "friendRelationship", remark == null ? null : map("actId", me.id, "toId", f.id, "remark", remark)));
        return m;
    }

    private Map<String, Object> memberView(Group g, User u) {
        Map<String, Object> m = userView(u, false);
        m.put("wtGroupToAct", map("wtgId", g.id, "actId", u.id, "rw", g.createBy.equals(u.id) ? 1 : 0));
        return m;
    }

    private Map<String, Object> groupView(Group g, User me) {
        return map("id", g.id, "name", g.name, "pairCode", g.pairCode, "createBy", g.createBy, "createTime", g.time, "delFlag", "0",
                "avatar", fileView(g.avatar, "defaultGroupAvatar"), "wtGroupToAct", g.members.contains(me.id) ? map("wtgId", g.id, "actId", me.id) : null);
    }

    private Map<String, Object> infoView(Info i) {
        return map("id", i.id, "itype", i.type, "title", i.title, "content", i.content, "createTime", i.time, "createBy", i.from,
                "from", userView(users.get(i.from), false), "wtGroupId", i.group, "wtGroupName", i.groupName,
                "informationToList", List.of(map("id", i.id, "informationId", i.id, "toId", i.to, "ipm", i.ipm)));
    }

    // A group invitation as the invited group (id = group id) with the invitation's entry
    private Object inviteView(Info i, User me) {
        Group g = groups.get(i.group);
        Map<String, Object> m = g != null ? groupView(g, me) : map("id", i.group, "name", i.groupName, "avatar", fileView(null, "defaultGroupAvatar"));
        m.putAll(map("from", userView(users.get(i.from), false), "content", i.content, "createTime", i.time,
                "informationToList", List.of(map("id", i.id, "informationId", i.id, "toId", i.to, "ipm", i.ipm))));
        return m;
    }

    private JsonObject modelView(JsonObject model) {
        JsonObject m = model.deepCopy();
        m.remove("guides");
        return m;
    }
}
