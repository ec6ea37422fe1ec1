// Stand-in for the app's backend: the table of handlers, one per path of RestService (plus Google
// Places' nearby search and the SAK registration). Every answer is computed from the Store.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static backend.Store.FILES;
import static backend.Store.num;
import static backend.Store.str;

class Api {

    private static final int OK = 200;
    private static final String TIME = "dd/MM/yyyy HH:mm:ss";

    /** kind, table, id key, prefix of the seeded picture, favourite action. */
    private static final String[][] KINDS = {
            {"business", "businesses", "newsid", "b", "web_news"},
            {"duplicate", "activities", "duplicateid", "d", "web_duplicate"},
            {"intelligence", "intelligences", "intelligenceid", "i", "web_intelligence"},
            {"group", "groups", "groupid", "g", "web_group"},
            {"coupon", "coupons", "couponid", "c", "-"},
            {"special", "specials", "specialid", "s", "-"},
            {"photo", "photos", "photoid", "p", "-"},
            {"user", "users", "uid", "u", "-"}};

    /** A refusal: answered as {code, message}. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final Store s;
    private final Map<String, Function<BackendServer.Req, JsonElement>> mHandlers = new HashMap<>();

    Api(Store store) {
        s = store;
        account();
        businesses();
        discounts();
        articles();
        groups();
        wallet();
        photos();
    }

    JsonElement handle(BackendServer.Req r) {
        String path = r.path;
        if (path.endsWith("/cdsakreg")) {
            path = "/cdsakreg";
        } else if (path.endsWith("/nearbysearch/json")) {
            path = "/nearbysearch/json";
        }
        Function<BackendServer.Req, JsonElement> h = mHandlers.get(path);
        if (h == null) {
            return null;
        }
        try {
            return h.apply(r);
        } catch (Fail f) {
            return o("code", f.code, "message", f.getMessage());
        }
    }

    private void on(String path, Function<BackendServer.Req, JsonElement> handler) {
        mHandlers.put(path, handler);
    }

    // ---- account ----

    private void account() {
        on("/login.ashx", r -> {
            JsonObject u = s.find("users", "username", r.str("username"));
            if (u == null) {
                throw new Fail(-1, "No such user");
            }
            if (!r.str("password").equals(str(u, "password"))) {
                throw new Fail(0, "Wrong password");
            }
            return loginAnswer(u);
        });
        on("/login_other.ashx", r -> {
            if (!r.has("platform") || !r.has("platform_userid")) {
                throw new Fail(201, "Sign-in failed");
            }
            JsonObject u = null;
            for (JsonObject x : s.where("users", x -> r.str("platform").equals(str(x, "platform"))
                    && r.str("platform_userid").equals(str(x, "platform_userid")))) {
                u = x;
            }
            if (u == null) {
                String name = r.has("username") ? r.str("username") : r.str("platform") + "_" + r.str("platform_userid");
                if (s.find("users", "username", name) != null) {
                    name += "_" + r.str("platform_userid");
                }
                u = s.insert("users", "uid", o("username", name, "password", r.str("password"), "nickname", name,
                        "platform", r.str("platform"), "platform_userid", r.str("platform_userid"),
                        "issak", 0, "score", 0, "due", 0, "paid", true, "regtime", now()));
                if (r.has("head_img")) {
                    u.addProperty("head_img", r.str("head_img"));
                }
            }
            return loginAnswer(u);
        });
        on("/reg.ashx", r -> {
            if ("info".equals(r.str("action"))) {
                JsonObject u = byId("users", "uid", r.num("uid", -1));
                if (u == null) {
                    throw new Fail(404, "No such user");
                }
                return o("code", OK, "message", "", "userid", l(u, "uid"), "username", str(u, "username"),
                        "email", str(u, "email"), "mobile", str(u, "mobile"), "firstname", str(u, "firstname"),
                        "lastname", str(u, "lastname"), "issak", l(u, "issak"));
            }
            if (!r.has("username") || !r.has("password")) {
                throw new Fail(201, "Please enter a user name and a password");
            }
            if (s.find("users", "username", r.str("username")) != null) {
                throw new Fail(201, "This user name is already registered");
            }
            double money = r.num("iscard", 2) == 1 ? num(s.object("settings"), "card_price") : 0;
            JsonObject u = o("nickname", r.str("username"), "issak", 0, "score", 0, "due", money, "paid", money == 0,
                    "regtime", now());
            for (String key : new String[]{"username", "password", "email", "firstname", "lastname", "mobile",
                    "state", "area", "zip", "address"}) {
                u.addProperty(key, r.str(key));
            }
            s.insert("users", "uid", u);
            return o("code", OK, "message", money == 0 ? "Registered" : "Registered, please pay for the card",
                    "userid", l(u, "uid"), "money", money);
        });
        on("/forget.ashx", r -> {
            JsonObject u = s.find("users", "username", r.str("username"));
            if (u == null || !r.str("email").equalsIgnoreCase(str(u, "email"))) {
                throw new Fail(201, "User name and e-mail do not match");
            }
            return o("code", OK, "message", "Password help was sent to " + str(u, "email"));
        });
        on("/member.ashx", r -> {
            JsonObject u = need(r);
            long uid = l(u, "uid");
            return o("code", OK, "message", "", "uid", uid, "username", str(u, "username"),
                    "head_img", img(kind("user"), u), "email", str(u, "email"), "address", str(u, "address"),
                    "state", str(u, "state"), "regtime", str(u, "regtime"), "begintime", str(u, "begintime"),
                    "endtime", str(u, "endtime"), "endtimeint", time(str(u, "endtime")), "score", l(u, "score"),
                    "other_cards", s.where("my_cards", c -> l(c, "userid") == uid).size(),
                    "follow", s.where("follows", f -> l(f, "to_userid") == uid).size(),
                    "likes", s.where("follows", f -> l(f, "userid") == uid).size(),
                    "photos", s.where("photos", p -> l(p, "userid") == uid).size());
        });
        on("/up_userinfo.ashx", r -> {
            JsonObject u = need(r);
            if (r.files.containsKey("head_img")) {
                u.addProperty("head_img", s.putFile(r.files.get("head_img"), r.fileTypes.get("head_img")));
            }
            if (r.has("issak")) {
                if (s.find("sak_accounts", "username", str(u, "username")) == null) {
                    throw new Fail(201, "Please register the SAK account first");
                }
                u.addProperty("issak", r.num("issak", 0));
            }
            for (String key : new String[]{"email", "firstname", "lastname", "birth", "address", "area", "zip",
                    "state", "tel_work", "tel_home", "mobile", "comefrom", "isemail"}) {
                if (r.params.containsKey(key)) {
                    u.addProperty(key, r.str(key));
                }
            }
            return o("code", OK, "message", "Saved");
        });
        on("/continue_card.ashx", r -> {
            JsonObject u = need(r);
            if ("add".equals(r.str("action"))) {
                // a card renewal: priced and kept until /continue_card_pay.ashx reports its payment
                if (!u.has("cardno")) {
                    throw new Fail(201, "You have no member card yet");
                }
                JsonObject renewal = s.insert("renewals", "cardcontinueid", o("userid", l(u, "uid"),
                        "no", str(u, "cardno"), "money", money(num(s.object("settings"), "card_price")),
                        "iscard", r.num("iscard", 2), "address", r.params.get("address"), "zip", r.params.get("zip"),
                        "state", r.params.get("state"), "area", r.params.get("area"), "mobile", r.params.get("mobile"),
                        "message", r.params.get("message"), "dtime", now()));
                return o("code", OK, "message", "", "cardcontinueid", l(renewal, "cardcontinueid"),
                        "no", str(renewal, "no"), "money", str(renewal, "money"));
            }
            return o("code", OK, "message", "", "mobile", str(u, "mobile"), "cardno", str(u, "cardno"),
                    "endtime", str(u, "endtime"), "money", num(s.object("settings"), "card_price"));
        });
        on("/continue_card_pay.ashx", r -> {
            JsonObject u = need(r);
            JsonObject renewal = byId("renewals", "cardcontinueid", r.num("cardcontinueid", -1));
            if (renewal == null || l(renewal, "userid") != l(u, "uid")) {
                throw new Fail(404, "No such renewal");
            }
            if (renewal.has("pay_id")) {
                throw new Fail(201, "This renewal is already paid");
            }
            if (!r.has("pay_id")) {
                throw new Fail(201, "The payment was not accepted");
            }
            renewal.addProperty("pay_id", r.str("pay_id"));
            Calendar end = Calendar.getInstance();
            end.setTimeInMillis(Math.max(end.getTimeInMillis(), time(str(u, "endtime"))));
            end.add(Calendar.YEAR, (int) num(s.object("settings"), "card_years"));
            u.addProperty("endtime", new SimpleDateFormat(TIME, Locale.US).format(end.getTime()));
            return o("code", OK, "message", "Card renewed", "endtime", str(u, "endtime"));
        });
        on("/paypal.ashx", r -> {
            JsonObject u = byId("users", "uid", r.num("uid", -1));
            if (u == null) {
                throw new Fail(404, "No such user");
            }
            double due = num(u, "due");
            if (due > 0 && !"true".equals(str(u, "paid"))) {
                if (!r.has("pay_id") || !"approved".equals(r.str("state")) || Math.abs(r.dbl("money", 0) - due) > 0.005) {
                    throw new Fail(201, "The payment was not accepted");
                }
                giveCard(u, "CD" + (100000 + l(u, "uid")));
                u.addProperty("pay_id", r.str("pay_id"));
            }
            u.addProperty("paid", true);
            return o("code", OK, "message", "Registration complete");
        });
        on("/pay_card.ashx", r -> {
            JsonObject u = byId("users", "uid", r.num("uid", -1));
            JsonObject card = s.find("cards", "no", r.str("no"));
            if (u == null || card == null) {
                throw new Fail(201, "Unknown card number");
            }
            if (u.has("cardno")) {
                throw new Fail(201, "You already have a member card");
            }
            s.remove("cards", card);
            giveCard(u, r.str("no"));
            u.addProperty("paid", true);
            if (r.num("issak", 0) == 1) {
                u.addProperty("issak", 1);
            }
            return o("code", OK, "message", "The card is yours");
        });
        on("/cdsakreg", r -> {
            if (!r.has("username") || !r.has("pw") || !r.has("pwtrade")) {
                throw new Fail(201, "Please fill in all fields");
            }
            if (!r.str("pw").equals(r.str("repw")) || !r.str("pwtrade").equals(r.str("repwtrade"))) {
                throw new Fail(201, "The passwords do not match");
            }
            if (s.find("sak_accounts", "username", r.str("username")) != null) {
                throw new Fail(201, "This SAK account already exists");
            }
            s.table("sak_accounts").add(o("username", r.str("username"), "mobile", r.str("mobile"),
                    "email", r.str("email"), "dtime", now()));
            return o("code", OK, "message", "SAK account registered");
        });
    }

    private JsonObject loginAnswer(JsonObject u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        s.table("sessions").add(o("login_key", key, "uid", l(u, "uid")));
        return o("code", OK, "message", "Welcome", "uid", l(u, "uid"), "username", str(u, "username"),
                "login_key", key, "endtime", str(u, "endtime"), "nickname", str(u, "nickname"),
                "head_img", img(kind("user"), u));
    }

    private void giveCard(JsonObject u, String no) {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, (int) num(s.object("settings"), "card_years"));
        u.addProperty("cardno", no);
        u.addProperty("begintime", now());
        u.addProperty("endtime", new SimpleDateFormat(TIME, Locale.US).format(end.getTime()));
    }

    /** The user whose login key the request carries (and whose userid it names, if any), or null. */
    private JsonObject me(BackendServer.Req r) {
        JsonObject session = s.find("sessions", "login_key", r.params.get("login_key"));
        if (session == null || (r.has("userid") && r.num("userid", -1) != l(session, "uid"))) {
            return null;
        }
        return byId("users", "uid", l(session, "uid"));
    }

    private JsonObject need(BackendServer.Req r) {
        JsonObject u = me(r);
        if (u == null) {
            throw new Fail(403, "Please log in first");
        }
        return u;
    }

    // ---- businesses, search, favourites, reviews, feedback, places ----

    private void businesses() {
        on("/index.ashx", r -> {
            List<JsonObject> acts = s.all("activities");
            JsonObject special = latest("specials", "specialid");
            return o("code", OK, "message", "",
                    "banner1", ads("index1"), "banner2", ads("index2"), "banner3", ads("index3"),
                    "duplicate1", list(s.where("activities", a -> l(a, "ishot") == 1), this::activityItem),
                    "duplicate2", list(top(acts, Comparator.comparingLong(a -> -time(str(a, "begintime"))), 3), this::activityItem),
                    "duplicate3", list(top(acts, Comparator.comparingInt(a -> -favCount("duplicate", a) - reviewCount("duplicate", a)), 3), this::activityItem),
                    "group", list(s.where("groups", g -> "0".equals(str(g, "sty"))), this::groupItem),
                    "special_title", special == null ? null : str(special, "title"),
                    "special_message", special == null ? null : str(special, "message"),
                    "special_img", special == null ? null : img(kind("special"), special),
                    "type", "Special", "app_fid", special == null ? 0 : l(special, "specialid"));
        });
        on("/business_keys.ashx", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject q : s.all("searches")) {
                counts.merge(str(q, "keys"), (int) l(q, "count") * 2, Integer::sum);
            }
            for (JsonObject b : s.all("businesses")) {
                for (String k : str(b, "keys").split(";")) {
                    counts.merge(k.trim(), 1, Integer::sum);
                }
            }
            return keys(counts);
        });
        on("/ad.ashx", r -> ads(r.str("action")));
        on("/business.ashx", r -> {
            String keys = r.str("keys").trim().toLowerCase();
            if (!keys.isEmpty()) {
                JsonObject q = s.find("searches", "keys", keys);
                if (q == null) {
                    s.table("searches").add(q = o("keys", keys, "count", 0));
                }
                q.addProperty("count", l(q, "count") + 1);
            }
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            long meter = r.num("meter", 0);
            List<JsonObject> found = s.where("businesses", b -> (!r.has("categoryid") || r.str("categoryid").equals(str(b, "categoryid")))
                    && (keys.isEmpty() || Arrays.stream(keys.split(";")).anyMatch(k -> !k.trim().isEmpty()
                            && (str(b, "title") + " " + str(b, "keys") + " " + str(b, "address")).toLowerCase().contains(k.trim())))
                    && (r.num("V3_app_isdiscount", 0) != 1 || l(b, "V3_app_isdiscount") == 1)
                    && (meter <= 0 || distance(lat, lng, b) <= meter));
            switch ((int) r.num("sort", 0)) {
                case 1: found.sort(Comparator.comparingDouble(b -> distance(lat, lng, b))); break;
                case 2: found.sort(Comparator.comparingDouble(b -> -star(b))); break;
                case 3: found.sort(Comparator.comparingLong(b -> -time(str(b, "updated")))); break;
                case 4: found.sort(Comparator.comparingLong(b -> -l(b, "store_nums"))); break;
                case 5: found.sort(Comparator.comparingDouble(b -> -num(b, "dtime"))); break;
                default: break;
            }
            return page(r, found, b -> o("newsid", l(b, "newsid"), "title", str(b, "title"), "address", str(b, "address"),
                    "V3_app_img", img(kind("business"), b), "img1", img(kind("business"), b), "keys", str(b, "keys"),
                    "jl", located(lat, lng) ? meters(distance(lat, lng, b)) : "", "store_nums", l(b, "store_nums"),
                    "V3_app_isdiscount", String.valueOf(l(b, "V3_app_isdiscount")), "star", star(b),
                    "lat", str(b, "lat"), "lng", str(b, "lng")));
        });
        on("/business_info.ashx", r -> {
            JsonObject b = existing("business", r.num("newsid", -1));
            return o("code", OK, "message", "", "title", str(b, "title"), "V3_app_img", img(kind("business"), b),
                    "banner", img(kind("business"), b) + "|" + FILES + "s-b" + l(b, "newsid") + "x.png",
                    "address", str(b, "address"), "tel", str(b, "tel"), "lat", str(b, "lat"), "lng", str(b, "lng"),
                    "keys", str(b, "keys"), "disinfo", str(b, "disinfo"), "time", str(b, "time"),
                    "V3_app_intro", str(b, "V3_app_intro"), "V3_app_isdiscount", l(b, "V3_app_isdiscount"),
                    "star", star(b), "reviewnums", reviewCount("business", b), "isfav", isFav(r, "business", b));
        });
        reviews("business", "newsid", "/business_review.ashx", "/business_review_add.ashx");
        on("/add_fav.ashx", r -> {
            JsonObject u = need(r);
            String[] k = kind(r.str("action"));
            if (k == null) {
                throw new Fail(201, "Unknown kind of favourite");
            }
            JsonObject item = existing(k[0], r.num("fid", -1));
            List<JsonObject> mine = s.where("favs", f -> k[0].equals(str(f, "kind"))
                    && l(f, "fid") == l(item, k[2]) && l(f, "userid") == l(u, "uid"));
            if (r.num("isfav", 1) == 2) {
                for (JsonObject f : mine) {
                    s.remove("favs", f);
                }
                return o("code", OK, "message", "Removed from favourites");
            }
            if (mine.isEmpty()) {
                s.table("favs").add(o("kind", k[0], "fid", l(item, k[2]), "userid", l(u, "uid"), "dtime", now()));
            }
            return o("code", OK, "message", "Added to favourites");
        });
        on("/myfav.ashx", r -> {
            JsonObject u = need(r);
            String[] k = kind(r.str("action"));
            if (k == null) {
                throw new Fail(201, "Unknown kind of favourite");
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : s.where("favs", f -> k[0].equals(str(f, "kind")) && l(f, "userid") == l(u, "uid"))) {
                JsonObject item = byId(k[1], k[2], l(f, "fid"));
                if (item != null) {
                    items.add(0, item);
                }
            }
            return page(r, items, item -> o("fid", l(item, k[2]), "title", str(item, "title"), "img", img(k, item),
                    "message", str(item, item.has("address") ? "address" : item.has("message") ? "message"
                            : item.has("subtitle") ? "subtitle" : "intro")));
        });
        on("/comments.ashx", r -> {
            if (!r.has("message")) {
                throw new Fail(201, "Please write a message");
            }
            if ("Business".equals(r.str("type"))) {
                existing("business", r.num("infoid", -1));
            }
            s.insert("feedback", "feedbackid", o("userid", r.num("userid", 0), "type", r.str("type"),
                    "infoid", r.num("infoid", 0), "email", r.str("email"), "title", r.str("title"),
                    "message", r.str("message"), "dtime", now()));
            return o("code", OK, "message", "Thank you for your message");
        });
        on("/other.ashx", r -> {
            JsonObject p = s.find("pages", "treeid", r.str("treeid"));
            if (p == null) {
                throw new Fail(404, "No such page");
            }
            return o("code", OK, "message", "", "title", str(p, "title"), "content", str(p, "content"));
        });
        // No key parameter is read here; Google's Nearby Search refuses a request without a valid
        // API key with status REQUEST_DENIED.
        on("/nearbysearch/json", r -> {
            String[] at = r.str("location").split(",");
            double lat = Double.parseDouble(at[0]), lng = Double.parseDouble(at[1]);
            List<String> types = List.of(r.str("types").split("\\|"));
            JsonArray results = new JsonArray();
            for (JsonObject p : s.all("places")) {
                boolean typed = r.str("types").isEmpty();
                for (JsonElement t : p.getAsJsonArray("types")) {
                    typed |= types.contains(t.getAsString());
                }
                // A missing radius counts as 50000 m here, whereas Google's Nearby Search needs a
                // radius unless it ranks by distance.
                if (typed && distance(lat, lng, p) <= r.num("radius", 50000)) {
                    results.add(o("name", str(p, "name"), "vicinity", str(p, "vicinity"), "types", p.get("types"),
                            "geometry", o("location", o("lat", num(p, "lat"), "lng", num(p, "lng")))));
                }
            }
            // Every match comes back in one answer, in table order; Google's Nearby Search orders
            // by prominence and returns at most 20 results per page, with next_page_token for
            // more.
            return o("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results);
        });
    }

    /** The list and the add paths of one kind of reviews. */
    private void reviews(String kindName, String idParam, String listPath, String addPath) {
        on(listPath, r -> {
            JsonObject item = existing(kindName, r.num(idParam, -1));
            List<JsonObject> found = reviewsOf(kindName, item);
            found.sort(Comparator.comparingLong(v -> -time(str(v, "dtime"))));
            return page(r, found, v -> {
                JsonObject u = byId("users", "uid", l(v, "userid"));
                return o("username", u == null ? "" : str(u, "nickname"), "headimg", u == null ? null : img(kind("user"), u),
                        "content", str(v, "content"), "dtime", str(v, "dtime"), "star", num(v, "star"),
                        "quality", num(v, "quality"), "environmental", num(v, "environmental"), "service", num(v, "service"));
            });
        });
        on(addPath, r -> {
            JsonObject u = need(r);
            JsonObject item = existing(kindName, r.num(idParam, -1));
            if (!r.has("comment")) {
                throw new Fail(201, "Please write a comment");
            }
            s.table("reviews").add(o("kind", kindName, "fid", l(item, kind(kindName)[2]), "userid", l(u, "uid"),
                    "content", r.str("comment"), "star", r.dbl("star", 0), "quality", r.dbl("quality", 0),
                    "environmental", r.dbl("environment", 0), "service", r.dbl("service", 0), "dtime", now()));
            return o("code", OK, "message", "Thank you for your review");
        });
    }

    // ---- discount activities, coupons ----

    private void discounts() {
        on("/duplicate_category.ashx", r -> list(s.all("categories"), c -> Store.copy(c)));
        on("/duplicate.ashx", r -> {
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            long meter = r.num("meter", 0);
            List<JsonObject> found = s.where("activities", a -> (!r.has("categoryid") || r.str("categoryid").equals(str(a, "categoryid")))
                    && (meter <= 0 || distance(lat, lng, business(a)) <= meter));
            switch (r.str("sty")) {
                case "hot": found.sort(Comparator.comparingLong(a -> -l(a, "ishot") * 1000 - favCount("duplicate", a) - reviewCount("duplicate", a))); break;
                case "1": found.sort(Comparator.comparingDouble(a -> distance(lat, lng, business(a)))); break;
                case "2": found.sort(Comparator.comparingDouble(a -> -star(business(a)))); break;
                case "4": found.sort(Comparator.comparingLong(a -> -l(business(a), "store_nums"))); break;
                default: found.sort(Comparator.comparingLong(a -> -time(str(a, "begintime")))); break;
            }
            return page(r, found, this::activityItem);
        });
        on("/duplicate_info.ashx", r -> {
            JsonObject a = existing("duplicate", r.num("duplicateid", -1));
            JsonObject b = business(a);
            return o("code", OK, "message", "", "title", str(a, "title"), "subtitle", str(a, "subtitle"),
                    "company", str(b, "title"), "V3_app_img", img(kind("duplicate"), a),
                    "banner", img(kind("duplicate"), a) + "|" + img(kind("business"), b), "price", str(a, "price"),
                    "market_price", str(a, "market_price"), "comefrom", str(b, "title"), "note", str(a, "note"),
                    "V3_app_intro", str(a, "V3_app_intro"), "sty2", l(a, "sty2"), "isfav", isFav(r, "duplicate", a),
                    "words", str(a, "words"), "words_url", str(a, "words_url"));
        });
        reviews("duplicate", "duplicateid", "/duplicate_review.ashx", "/duplicate_review_add.ashx");
        on("/coupon.ashx", r -> page(r, s.all("coupons"), c -> couponItem(c, null)));
        on("/coupon_info.ashx", r -> {
            JsonObject c = existing("coupon", r.num("couponid", -1));
            JsonArray match = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("match")) {
                JsonObject b = byId("businesses", "newsid", id.getAsLong());
                match.add(o("V3_app_isdiscount", l(b, "V3_app_isdiscount"), "V3_app_img", img(kind("business"), b),
                        "title", str(b, "title"), "address", str(b, "address"), "star", star(b)));
            }
            return o("code", OK, "message", "", "title", str(c, "title"), "img", img(kind("coupon"), c),
                    "intro", str(c, "intro"), "sty", str(c, "sty"), "nums", l(c, "nums"),
                    "begintime", str(c, "begintime"), "endtime", str(c, "endtime"), "list", match);
        });
        on("/add_coupon_info.ashx", r -> {
            JsonObject u = need(r);
            JsonObject c = existing("coupon", r.num("couponid", -1));
            if (!s.where("coupon_infos", i -> l(i, "couponid") == l(c, "couponid") && l(i, "userid") == l(u, "uid")
                    && l(i, "isuse") == 0).isEmpty()) {
                throw new Fail(201, "You already have this coupon");
            }
            if (l(c, "nums") <= 0 || ("1".equals(str(c, "sty")) && time(str(c, "endtime")) < System.currentTimeMillis())) {
                throw new Fail(201, "This coupon is no longer available");
            }
            c.addProperty("nums", l(c, "nums") - 1);
            JsonObject info = s.insert("coupon_infos", "coupon_infoid", o("couponid", l(c, "couponid"),
                    "userid", l(u, "uid"), "isuse", 0, "dtime", now()));
            JsonObject answer = couponItem(c, info);
            answer.addProperty("code", OK);
            answer.addProperty("message", "The coupon is yours");
            answer.addProperty("username", str(u, "username"));
            return answer;
        });
        on("/mycoupon.ashx", r -> {
            JsonObject u = need(r);
            List<JsonObject> mine = s.where("coupon_infos", i -> l(i, "userid") == l(u, "uid"));
            mine.sort(Comparator.comparingLong(i -> -l(i, "coupon_infoid")));
            return page(r, mine, i -> couponItem(byId("coupons", "couponid", l(i, "couponid")), i));
        });
        on("/mycoupon_isuse.ashx", r -> {
            JsonObject u = need(r);
            JsonObject info = byId("coupon_infos", "coupon_infoid", r.num("coupon_infoid", -1));
            if (info == null || l(info, "userid") != l(u, "uid")) {
                throw new Fail(404, "No such coupon");
            }
            if (r.num("isuse", 0) == 1) {
                s.remove("coupon_infos", info);
                return o("code", OK, "message", "Coupon removed");
            }
            if (l(info, "isuse") != 0) {
                throw new Fail(201, "This coupon was already used");
            }
            info.addProperty("isuse", 1);
            info.addProperty("usetime", now());
            return o("code", OK, "message", "Coupon used");
        });
    }

    // ---- intelligence articles ----

    private void articles() {
        on("/intelligence_category.ashx", r -> list(s.all("intelligence_categories"), c -> Store.copy(c)));
        on("/intelligence.ashx", r -> {
            List<JsonObject> found = s.where("intelligences", i -> !r.has("categoryid")
                    || r.num("categoryid", 0) == l(i, "categoryid"));
            found.sort(Comparator.comparingLong(i -> -time(str(i, "sendtime"))));
            return page(r, found, i -> o("intelligenceid", l(i, "intelligenceid"), "title", str(i, "title"),
                    "message", str(i, "message"), "img", img(kind("intelligence"), i), "sendtime", str(i, "sendtime")));
        });
        on("/intelligence_info.ashx", r -> {
            JsonObject i = existing("intelligence", r.num("intelligenceid", -1));
            return o("code", OK, "message", "", "title", str(i, "title"), "img", img(kind("intelligence"), i),
                    "app_img", img(kind("intelligence"), i), "sendtime", str(i, "sendtime"),
                    "comefrom", str(i, "comefrom"), "V3_app_intro", "<p>" + str(i, "message") + "</p>",
                    "isfav", isFav(r, "intelligence", i));
        });
        reviews("intelligence", "intelligenceid", "/intelligence_review.ashx", "/intelligence_review_add.ashx");
    }

    // ---- group goods, points goods, orders ----

    private void groups() {
        on("/group.ashx", r -> page(r, s.where("groups", g -> !r.has("sty") || r.str("sty").equals(str(g, "sty"))),
                this::groupItem));
        on("/group_info.ashx", r -> {
            JsonObject g = existing("group", r.num("groupid", -1));
            JsonObject answer = groupItem(g);
            answer.addProperty("code", OK);
            answer.addProperty("message", "");
            answer.addProperty("share_url", img(kind("group"), g));
            answer.addProperty("isfav", s.where("favs", f -> "group".equals(str(f, "kind"))
                    && l(f, "fid") == l(g, "groupid") && l(f, "userid") == r.num("userid", -1)).isEmpty() ? 0 : 1);
            return answer;
        });
        on("/add_group_order.ashx", r -> {
            JsonObject u = need(r);
            String sty = String.valueOf(r.num("sty", 0));
            JsonArray wanted;
            try {
                wanted = new JsonParser().parse(r.str("group_list")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail(201, "The cart is empty");
            }
            JsonArray items = new JsonArray();
            double price = 0, score = 0;
            for (JsonElement e : wanted) {
                JsonObject g = existing("group", num(e.getAsJsonObject(), "groupid"));
                long nums = (long) num(e.getAsJsonObject(), "nums");
                if (!sty.equals(str(g, "sty")) || nums <= 0) {
                    throw new Fail(201, "This item cannot be ordered here");
                }
                if (nums > l(g, "nums")) {
                    throw new Fail(201, "Only " + l(g, "nums") + " left of " + str(g, "title"));
                }
                price += num(g, "price") * nums;
                score += num(g, "score") * nums;
                items.add(o("groupid", l(g, "groupid"), "nums", nums, "used", false));
            }
            if (items.size() == 0) {
                throw new Fail(201, "The cart is empty");
            }
            boolean points = "1".equals(sty);
            if (points && score > l(u, "score")) {
                throw new Fail(201, "Not enough points");
            }
            for (JsonElement e : items) {
                JsonObject g = byId("groups", "groupid", l(e.getAsJsonObject(), "groupid"));
                g.addProperty("nums", l(g, "nums") - l(e.getAsJsonObject(), "nums"));
            }
            if (points) {
                u.addProperty("score", l(u, "score") - (long) score);
            }
            JsonObject order = s.insert("orders", "group_orderid", o("userid", l(u, "uid"), "sty", sty,
                    "total_price", money(price), "score", (long) score, "dtime", now(), "issend", points ? "1" : "0",
                    "items", items));
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getAsJsonObject().addProperty("group_order_infoid", l(order, "group_orderid") * 100 + i);
            }
            for (String key : new String[]{"address", "area", "name", "tel", "zip"}) {
                order.addProperty(key, r.str(key));
            }
            return o("code", OK, "message", points ? "Exchanged for " + (long) score + " points" : "Order placed",
                    "orderid", String.valueOf(l(order, "group_orderid")), "price", price > 0 ? money(price) : "");
        });
        on("/group_order_pay.ashx", r -> {
            JsonObject order = myOrder(r);
            if (!"0".equals(str(order, "issend"))) {
                throw new Fail(201, "This order is already paid");
            }
            if (!r.has("txn_id") || Math.abs(r.dbl("pay_price", -1) - num(order, "total_price")) > 0.005) {
                throw new Fail(201, "The payment does not match the order");
            }
            order.addProperty("issend", "1");
            order.addProperty("txn_id", r.str("txn_id"));
            order.addProperty("paytime", now());
            return o("code", OK, "message", "Paid, thank you");
        });
        on("/group_order_receipt.ashx", r -> {
            JsonObject order = myOrder(r);
            if (!"1".equals(str(order, "issend"))) {
                throw new Fail(201, "This order is not on its way yet");
            }
            order.addProperty("issend", "2");
            JsonObject answer = orderList(r, List.of(order));
            answer.addProperty("message", "Receipt confirmed");
            return answer;
        });
        on("/mygroup.ashx", r -> {
            JsonObject u = need(r);
            List<JsonObject> orders = s.where("orders", x -> l(x, "userid") == l(u, "uid")
                    && (!r.has("sty") || r.str("sty").equals(str(x, "sty"))));
            orders.sort(Comparator.comparingLong(x -> -l(x, "group_orderid")));
            if (r.has("sty")) {
                return orderList(r, orders);
            }
            List<JsonObject> sak = new ArrayList<>();
            double open = 0;
            for (JsonObject order : orders) {
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    JsonObject g = byId("groups", "groupid", l(item, "groupid"));
                    if (!"0".equals(str(order, "issend")) && num(g, "sak_price") > 0 && !item.has("deleted")) {
                        JsonObject row = o("group_order_infoid", l(item, "group_order_infoid"), "title", str(g, "title"),
                                "img", img(kind("group"), g), "sak_money", money(num(g, "sak_price") * l(item, "nums")),
                                "dtime", str(order, "dtime"), "issend", item.get("used").getAsBoolean() ? 1 : 0);
                        open += item.get("used").getAsBoolean() ? 0 : num(row, "sak_money");
                        sak.add(row);
                    }
                }
            }
            JsonObject answer = page(r, sak, row -> row);
            answer.addProperty("sak_money", money(open));
            return answer;
        });
        on("/mygroup_isuse.ashx", r -> {
            JsonObject u = need(r);
            for (JsonObject order : s.where("orders", x -> l(x, "userid") == l(u, "uid"))) {
                for (JsonElement e : order.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    if (l(item, "group_order_infoid") == r.num("group_order_infoid", -1) && !item.has("deleted")) {
                        if (r.num("isuse", 0) == 1) {
                            item.addProperty("deleted", true);
                            return o("code", OK, "message", "Removed");
                        }
                        if (item.get("used").getAsBoolean()) {
                            throw new Fail(201, "Already used");
                        }
                        item.addProperty("used", true);
                        return o("code", OK, "message", "Used");
                    }
                }
            }
            throw new Fail(404, "No such item");
        });
    }

    private JsonObject myOrder(BackendServer.Req r) {
        JsonObject u = need(r);
        JsonObject order = byId("orders", "group_orderid", r.num("orderid", -1));
        if (order == null || l(order, "userid") != l(u, "uid")) {
            throw new Fail(404, "No such order");
        }
        return order;
    }

    private JsonObject orderList(BackendServer.Req r, List<JsonObject> orders) {
        return page(r, orders, order -> {
            JsonArray detail = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject g = byId("groups", "groupid", l(item, "groupid"));
                detail.add(o("group_order_infoid", l(item, "group_order_infoid"), "group_orderid", l(order, "group_orderid"),
                        "title", str(g, "title"), "img", img(kind("group"), g), "nums", l(item, "nums"),
                        "price", str(g, "price"), "score", str(g, "score"), "sty", str(order, "sty"),
                        "begintime", str(order, "dtime"), "endtime", str(g, "endtime"), "address", str(order, "address"),
                        "tel", str(order, "tel"), "issend", str(order, "issend")));
            }
            return o("group_orderid", l(order, "group_orderid"), "orderno", String.format(Locale.US, "CD%06d", l(order, "group_orderid")),
                    "total_price", str(order, "total_price"), "dtime", str(order, "dtime"), "issend", str(order, "issend"),
                    "detail", detail);
        });
    }

    // ---- cards, vouchers, lottery, pushes ----

    private void wallet() {
        on("/voucher.ashx", r -> {
            JsonObject u = need(r);
            if (!u.has("cardno")) {
                throw new Fail(201, "You have no member card yet");
            }
            JsonObject answer = page(r, s.where("businesses", b -> l(b, "V3_app_isdiscount") == 1),
                    b -> o("newsid", l(b, "newsid"), "title", str(b, "title"), "address", str(b, "address"),
                            "img", img(kind("business"), b), "dtime", str(b, "disinfo")));
            answer.addProperty("name", str(u, "firstname") + " " + str(u, "lastname"));
            answer.addProperty("cardno", str(u, "cardno"));
            answer.addProperty("endtime", str(u, "endtime"));
            return answer;
        });
        on("/voucher_info.ashx", r -> {
            need(r);
            JsonObject b = existing("business", r.num("qrcode", -1));
            return o("code", OK, "message", "", "company", str(b, "title"), "disinfo", str(b, "disinfo"),
                    "img", img(kind("business"), b), "sakpay_type", str(b, "sakpay_type"),
                    "sak_sid", "S" + l(b, "newsid") + "-" + (s.table("payments").size() + 1));
        });
        on("/voucher_pay.ashx", r -> pay(r, "paypal", r.dbl("money", 0), r.has("pay_id")));
        on("/voucher_sakpay.ashx", r -> {
            if (l(need(r), "issak") != 1) {
                throw new Fail(201, "Please activate SAK first");
            }
            return pay(r, "sak", r.dbl("sak_money", 0), r.has("sak_sid"));
        });
        on("/get_other_card.ashx", r -> {
            JsonObject u = need(r);
            // the request has no page: the answer is the whole list
            List<JsonObject> free = s.where("other_cards", c -> s.where("my_cards", m -> l(m, "userid") == l(u, "uid")
                    && l(m, "other_cardid") == l(c, "other_cardid")).isEmpty());
            return o("code", OK, "message", "", "total", free.size(), "totalpage", 1, "list", list(free, c -> Store.copy(c)));
        });
        on("/my_other_cards.ashx", r -> {
            JsonObject u = need(r);
            List<JsonObject> mine = s.where("my_cards", m -> l(m, "userid") == l(u, "uid"));
            return o("code", OK, "message", "", "total", mine.size(), "list", list(mine, m -> o("mycardid", l(m, "mycardid"),
                    "card_name", str(m, "card_name"), "dtime", str(m, "dtime"), "img", str(m, "img"), "img1", str(m, "img1"),
                    "isend", l(m, "isend"))));
        });
        on("/bind_card.ashx", r -> {
            JsonObject u = need(r);
            JsonObject card = byId("other_cards", "other_cardid", r.num("other_cardid", -1));
            if (card == null) {
                throw new Fail(404, "No such card");
            }
            if (!r.files.containsKey("img")) {
                throw new Fail(201, "Please add a picture of the card");
            }
            for (JsonObject old : s.where("my_cards", m -> l(m, "userid") == l(u, "uid") && l(m, "other_cardid") == l(card, "other_cardid"))) {
                s.remove("my_cards", old);
            }
            JsonObject mine = s.insert("my_cards", "mycardid", o("userid", l(u, "uid"), "other_cardid", l(card, "other_cardid"),
                    "card_name", str(card, "card_name"), "isend", 0, "dtime", now(),
                    "img", s.putFile(r.files.get("img"), r.fileTypes.get("img"))));
            if (r.files.containsKey("img1")) {
                mine.addProperty("img1", s.putFile(r.files.get("img1"), r.fileTypes.get("img1")));
            }
            return o("code", OK, "message", "Card saved");
        });
        on("/lottery.ashx", r -> {
            JsonObject lottery = r.has("lotteryid") ? s.find("lotteries", "lotteryid", r.str("lotteryid")) : latest("lotteries", "lotteryid");
            if (lottery == null) {
                throw new Fail(404, "No lottery now");
            }
            if (!"lottery".equals(r.str("action"))) {
                JsonObject answer = Store.copy(lottery);
                answer.addProperty("code", OK);
                answer.addProperty("message", "");
                answer.addProperty("endtimeint", time(str(lottery, "endtime")));
                return answer;
            }
            JsonObject u = need(r);
            long now = System.currentTimeMillis();
            if (now < time(str(lottery, "begintime")) || now > time(str(lottery, "endtime"))) {
                throw new Fail(201, "This lottery is closed");
            }
            List<JsonObject> all = s.where("draws", d -> str(lottery, "lotteryid").equals(str(d, "lotteryid")));
            if (all.stream().filter(d -> l(d, "userid") == l(u, "uid")).count() >= l(lottery, "draws_per_user")) {
                throw new Fail(201, "You have used all your shakes");
            }
            boolean won = l(lottery, "prizes") > 0 && (all.size() + 1) % l(lottery, "win_every") == 0;
            if (won) {
                lottery.addProperty("prizes", l(lottery, "prizes") - 1);
            }
            JsonObject draw = s.insert("draws", "lottery_infoid", o("lotteryid", str(lottery, "lotteryid"),
                    "userid", l(u, "uid"), "isok", won ? 1 : 0, "dtime", now()));
            return o("code", OK, "message", won ? "You won " + str(lottery, "aword") : "Not this time, shake again",
                    "isok", won ? 1 : 0, "lotteryid", str(lottery, "lotteryid"), "lottery_infoid", String.valueOf(l(draw, "lottery_infoid")),
                    "aword", won ? str(lottery, "aword") : "", "intro", str(lottery, "intro"));
        });
        on("/push.ashx", r -> {
            List<JsonObject> pushes = s.all("pushes");
            pushes.sort(Comparator.comparingLong(p -> -time(str(p, "sendtime"))));
            return page(r, pushes, p -> o("keys", str(p, "keys"), "title", str(p, "title"), "sendtime", str(p, "sendtime")));
        });
        on("/push_info.ashx", r -> {
            JsonObject p = s.find("pushes", "keys", r.str("keys"));
            if (p == null) {
                throw new Fail(404, "No such message");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : p.getAsJsonArray("items")) {
                String[] k = kind(str(e.getAsJsonObject(), "sty"));
                JsonObject target = k == null ? null : byId(k[1], k[2], l(e.getAsJsonObject(), "id"));
                if (target != null) {
                    items.add(o("id", l(target, k[2]), "sty", str(e.getAsJsonObject(), "sty"), "title", str(target, "title"),
                            "message", str(p, "message"), "img", img(k, target), "sendtime", str(p, "sendtime")));
                }
            }
            return o("code", OK, "message", str(p, "title"), "img", items.size() > 0 ? str(items.get(0).getAsJsonObject(), "img") : null,
                    "list", items);
        });
    }

    private JsonObject pay(BackendServer.Req r, String way, double money, boolean proof) {
        JsonObject u = need(r);
        JsonObject b = existing("business", r.num("qrcode", -1));
        if (money <= 0 || !proof) {
            throw new Fail(201, "The payment was not accepted");
        }
        JsonObject payment = s.insert("payments", "recordsid", o("way", way, "userid", l(u, "uid"), "newsid", l(b, "newsid"),
                "money", money(money), "pay_id", r.str("pay_id"), "sak_sid", r.str("sak_sid"), "dtime", now()));
        if ("sak".equals(way) && "0".equals(r.str("sakpay_type"))) {
            u.addProperty("score", l(u, "score") + (long) money);
        }
        return o("code", OK, "message", "Paid", "recordsid", String.valueOf(l(payment, "recordsid")));
    }

    // ---- photo sharing ----

    private void photos() {
        on("/photo_index.ashx", r -> {
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            long meter = r.num("meter", 0);
            JsonArray categories = new JsonArray();
            for (JsonObject c : s.all("photo_categories")) {
                List<JsonObject> found = s.where("photos", p -> str(c, "photo_categoryid").equals(str(p, "photo_categoryid"))
                        && (meter <= 0 || !p.has("lat") || distance(lat, lng, p) <= meter));
                found.sort(Comparator.comparingLong(p -> -l(p, "photoid")));
                categories.add(o("photo_categoryid", str(c, "photo_categoryid"), "column_name", str(c, "column_name"),
                        "photos", list(top(found, null, 4), p -> o("photoid", String.valueOf(l(p, "photoid")), "img", img(kind("photo"), p)))));
            }
            return o("code", OK, "message", "", "banner", ads("photo"), "keywords", photoKeys(), "category", categories);
        });
        on("/photo_keys.ashx", r -> photoKeys());
        on("/photo.ashx", r -> {
            JsonObject me = me(r);
            if ("1".equals(r.str("islike")) && me == null) {
                throw new Fail(403, "Please log in first");
            }
            String keys = r.str("keys").toLowerCase();
            String rec = r.str("isrecommend");
            double lat = r.dbl("lat", 0), lng = r.dbl("lng", 0);
            long meter = r.num("meter", 0);
            List<JsonObject> found = s.where("photos", p -> (keys.isEmpty() || str(p, "keys").toLowerCase().contains(keys))
                    && (!r.has("categoryid") || r.str("categoryid").equals(str(p, "photo_categoryid")))
                    && (!r.has("photo_userid") || r.num("photo_userid", -1) == l(p, "userid"))
                    && (!"1".equals(r.str("islike")) || follows(me, l(p, "userid")))
                    && (!"1".equals(rec) || l(p, "recommend") == 1)
                    && (!"biao".equals(rec) || "2".equals(str(p, "photo_categoryid")))
                    && (!"yonghu".equals(rec) || "1".equals(str(p, "photo_categoryid")))
                    && (meter <= 0 || !p.has("lat") || distance(lat, lng, p) <= meter));
            found.sort(Comparator.comparingLong(p -> -l(p, "photoid")));
            return page(r, found, p -> photoItem(p, me));
        });
        on("/photo_info.ashx", r -> {
            if ("Like".equals(r.str("action"))) {
                JsonObject u = need(r);
                JsonObject other = byId("users", "uid", r.num("to_userid", -1));
                if (other == null || other == u) {
                    throw new Fail(201, other == null ? "No such user" : "You cannot follow yourself");
                }
                for (JsonObject f : s.where("follows", f -> l(f, "userid") == l(u, "uid") && l(f, "to_userid") == l(other, "uid"))) {
                    s.remove("follows", f);
                }
                boolean like = r.num("islike", 0) == 1;
                if (like) {
                    s.table("follows").add(o("userid", l(u, "uid"), "to_userid", l(other, "uid")));
                }
                return o("code", OK, "message", like ? "Following " + str(other, "nickname") : "Unfollowed", "islike", like ? 1 : 0);
            }
            JsonObject p = existing("photo", r.num("photoid", -1));
            if ("Up".equals(r.str("action"))) {
                JsonObject u = need(r);
                for (JsonObject up : s.where("ups", x -> l(x, "photoid") == l(p, "photoid") && l(x, "userid") == l(u, "uid"))) {
                    s.remove("ups", up);
                }
                boolean up = "1".equals(r.str("isup"));
                if (up) {
                    s.table("ups").add(o("photoid", l(p, "photoid"), "userid", l(u, "uid")));
                }
                return o("code", OK, "message", up ? "Liked" : "Like taken back", "isup", up ? 1 : 0);
            }
            return photoInfo(p, me(r));
        });
        on("/photo_share.ashx", r -> {
            JsonObject p = existing("photo", r.num("photoid", -1));
            p.addProperty("share", l(p, "share") + 1);
            return photoInfo(p, me(r));
        });
        reviews("photo", "photoid", "/photo_review.ashx", "/photo_review_add.ashx");
        on("/photo_add.ashx", r -> {
            JsonObject u = need(r);
            if (!r.files.containsKey("img")) {
                throw new Fail(201, "Please choose a picture");
            }
            JsonObject p = o("userid", l(u, "uid"), "keys", r.str("keys"), "message", r.str("message"),
                    "photo_categoryid", r.has("photo_categoryid") ? r.str("photo_categoryid") : "1",
                    "address", r.str("address"), "specialid", r.num("specialid", 0), "recommend", 0, "share", 0,
                    "dtime", now(), "img", s.putFile(r.files.get("img"), r.fileTypes.get("img")));
            p.addProperty("img_size", r.files.get("img").length);
            if (r.dbl("lat", 0) != 0 || r.dbl("lng", 0) != 0) {
                p.addProperty("lat", r.dbl("lat", 0));
                p.addProperty("lng", r.dbl("lng", 0));
            }
            s.insert("photos", "photoid", p);
            return o("code", OK, "message", "Your photo is shared");
        });
        on("/special.ashx", r -> {
            JsonObject sp = latest("specials", "specialid");
            if (sp == null) {
                throw new Fail(404, "No topic now");
            }
            sp.addProperty("hits", l(sp, "hits") + 1);
            JsonObject me = me(r);
            List<JsonObject> found = s.where("photos", p -> l(p, "specialid") == l(sp, "specialid"));
            found.sort(Comparator.comparingLong(p -> -l(p, "photoid")));
            JsonObject answer = page(r, found, p -> photoItem(p, me));
            answer.addProperty("specialid", l(sp, "specialid"));
            answer.addProperty("title", str(sp, "title"));
            answer.addProperty("hits", String.valueOf(l(sp, "hits")));
            answer.addProperty("enddtime", str(sp, "enddtime"));
            answer.addProperty("banner", img(kind("special"), sp));
            return answer;
        });
        on("/myfollow.ashx", r -> {
            JsonObject u = need(r);
            return page(r, s.where("follows", f -> l(f, "to_userid") == l(u, "uid")), f -> userItem(l(f, "userid")));
        });
        on("/mylikes.ashx", r -> {
            JsonObject u = need(r);
            return page(r, s.where("follows", f -> l(f, "userid") == l(u, "uid")), f -> userItem(l(f, "to_userid")));
        });
    }

    private JsonObject photoItem(JsonObject p, JsonObject me) {
        JsonObject u = byId("users", "uid", l(p, "userid"));
        long photoid = l(p, "photoid");
        return o("photoid", String.valueOf(photoid), "photo_userid", String.valueOf(l(p, "userid")),
                "nickname", str(u, "nickname"), "head_img", img(kind("user"), u), "img", img(kind("photo"), p),
                "message", str(p, "message"), "keys", str(p, "keys"), "dtime", str(p, "dtime"),
                "islike", follows(me, l(p, "userid")) ? "1" : "0", "ups", s.where("ups", x -> l(x, "photoid") == photoid).size(),
                "isup", me == null || s.where("ups", x -> l(x, "photoid") == photoid && l(x, "userid") == l(me, "uid")).isEmpty() ? 0 : 1,
                "review_nums", reviewCount("photo", p), "likes", String.valueOf(s.where("follows", f -> l(f, "to_userid") == l(p, "userid")).size()),
                "recommend", l(p, "recommend"), "address", str(p, "address"), "lat", str(p, "lat"), "lng", str(p, "lng"), "isend", 0);
    }

    private JsonObject photoInfo(JsonObject p, JsonObject me) {
        JsonObject answer = photoItem(p, me);
        answer.addProperty("islike", follows(me, l(p, "userid")) ? 1 : 0);
        answer.addProperty("likes", s.where("follows", f -> l(f, "to_userid") == l(p, "userid")).size());
        answer.addProperty("share", l(p, "share"));
        answer.addProperty("share_url", img(kind("photo"), p));
        answer.addProperty("share_title", str(p, "message"));
        answer.addProperty("code", OK);
        answer.addProperty("message", str(p, "message"));
        return answer;
    }

    private boolean follows(JsonObject me, long uid) {
        return me != null && !s.where("follows", f -> l(f, "userid") == l(me, "uid") && l(f, "to_userid") == uid).isEmpty();
    }

    private JsonObject userItem(long uid) {
        JsonObject u = byId("users", "uid", uid);
        return o("uid", uid, "username", str(u, "nickname"), "head_img", img(kind("user"), u));
    }

    private JsonArray photoKeys() {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject p : s.all("photos")) {
            for (String k : str(p, "keys").split(",")) {
                counts.merge(k.trim(), 1, Integer::sum);
            }
        }
        return keys(counts);
    }

    // ---- views of stored objects ----

    private JsonObject activityItem(JsonObject a) {
        JsonObject b = business(a);
        JsonObject c = s.find("categories", "categoryid", str(a, "categoryid"));
        return o("duplicateid", l(a, "duplicateid"), "title", str(a, "title"), "note", str(a, "note"),
                "V3_app_img", img(kind("duplicate"), a), "img", img(kind("duplicate"), a), "price", str(a, "price"),
                "market_price", str(a, "market_price"), "comefrom", str(b, "title"), "company", str(b, "title"),
                "review_nums", reviewCount("duplicate", a), "fav_nums", String.valueOf(favCount("duplicate", a)),
                "ishot", l(a, "ishot"), "address", str(b, "address"), "lat", str(b, "lat"), "lng", str(b, "lng"),
                "category", c == null ? "" : str(c, "category_name"), "app_category", str(a, "categoryid"),
                "begintime", str(a, "begintime"), "endtime", str(a, "endtime"),
                "isend", time(str(a, "endtime")) < System.currentTimeMillis() ? 1 : 0);
    }

    private JsonObject couponItem(JsonObject c, JsonObject info) {
        JsonObject b = byId("businesses", "newsid", l(c, "newsid"));
        return o("couponid", String.valueOf(l(c, "couponid")), "coupon_infoid", info == null ? null : String.valueOf(l(info, "coupon_infoid")),
                "title", str(c, "title"), "company", b == null ? "" : str(b, "title"), "img", img(kind("coupon"), c),
                "intro", str(c, "intro"), "sty", str(c, "sty"), "nums", String.valueOf(l(c, "nums")),
                "isuse", info == null ? 0 : l(info, "isuse"), "dtime", info == null ? null : str(info, "dtime"),
                "begintime", str(c, "begintime"), "endtime", str(c, "endtime"));
    }

    private JsonObject groupItem(JsonObject g) {
        return o("groupid", l(g, "groupid"), "title", str(g, "title"), "intro", str(g, "intro"), "img", img(kind("group"), g),
                "banner", img(kind("group"), g), "price", str(g, "price"), "market_price", str(g, "market_price"),
                "maket_price", str(g, "market_price"), "score", str(g, "score"), "sak_price", str(g, "sak_price"),
                "nums", String.valueOf(l(g, "nums")), "endtime", str(g, "endtime"));
    }

    private JsonArray ads(String position) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : s.where("ads", a -> position.equals(str(a, "position")))) {
            String[] k = kind(str(ad, "type"));
            JsonObject target = k == null ? null : byId(k[1], k[2], l(ad, "app_fid"));
            if (target != null) {
                out.add(o("title", str(target, "title"), "img", img(k, target), "type", str(ad, "type"),
                        "app_fid", str(ad, "app_fid")));
            }
        }
        return out;
    }

    private static JsonArray keys(Map<String, Integer> counts) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((x, y) -> y.getValue() - x.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(10, entries.size()))) {
            if (!e.getKey().isEmpty()) {
                out.add(o("keys", e.getKey()));
            }
        }
        return out;
    }

    // ---- store helpers ----

    private String[] kind(String name) {
        String n = name == null ? "" : name.toLowerCase();
        n = n.equals("discount") ? "duplicate" : n.equals("group_today") ? "group" : n;
        for (String[] k : KINDS) {
            if (k[0].equals(n) || k[4].equals(n)) {
                return k;
            }
        }
        return null;
    }

    /** The picture of an object: an uploaded or given one, else the seeded placeholder of its kind. */
    private static String img(String[] kind, JsonObject o) {
        if (o == null) {
            return null;
        }
        String own = str(o, kind[0].equals("user") ? "head_img" : "img");
        return own != null && !own.isEmpty() ? own : FILES + "s-" + kind[3] + l(o, kind[2]) + ".png";
    }

    private JsonObject byId(String table, String key, double id) {
        for (JsonObject o : s.where(table, o -> o.has(key) && l(o, key) == (long) id)) {
            return o;
        }
        return null;
    }

    private JsonObject existing(String kindName, double id) {
        String[] k = kind(kindName);
        JsonObject o = byId(k[1], k[2], id);
        if (o == null) {
            throw new Fail(404, "Not found");
        }
        return o;
    }

    private JsonObject latest(String table, String idKey) {
        JsonObject last = null;
        for (JsonObject o : s.all(table)) {
            last = last == null || l(o, idKey) > l(last, idKey) ? o : last;
        }
        return last;
    }

    private JsonObject business(JsonObject a) {
        return byId("businesses", "newsid", l(a, "newsid"));
    }

    private List<JsonObject> reviewsOf(String kindName, JsonObject item) {
        long id = l(item, kind(kindName)[2]);
        return s.where("reviews", v -> kindName.equals(str(v, "kind")) && l(v, "fid") == id);
    }

    private int reviewCount(String kindName, JsonObject item) {
        return reviewsOf(kindName, item).size();
    }

    private int favCount(String kindName, JsonObject item) {
        long id = l(item, kind(kindName)[2]);
        return s.where("favs", f -> kindName.equals(str(f, "kind")) && l(f, "fid") == id).size();
    }

    private int isFav(BackendServer.Req r, String kindName, JsonObject item) {
        JsonObject u = me(r);
        long id = l(item, kind(kindName)[2]);
        return u == null || s.where("favs", f -> kindName.equals(str(f, "kind")) && l(f, "fid") == id
                && l(f, "userid") == l(u, "uid")).isEmpty() ? 0 : 1;
    }

    /** The business's stars: the average of its own and of those its reviews gave. */
    private double star(JsonObject b) {
        double sum = num(b, "star");
        int n = 1;
        for (JsonObject v : reviewsOf("business", b)) {
            if (num(v, "star") > 0) {
                sum += num(v, "star");
                n++;
            }
        }
        return Math.round(sum / n * 10) / 10.0;
    }

    private static long l(JsonObject o, String key) {
        return o == null ? 0 : (long) num(o, key);
    }

    private static boolean located(double lat, double lng) {
        return lat != 0 || lng != 0;
    }

    /** Metres from (lat, lng) to the object's lat/lng; 0 when no position is known. */
    private static double distance(double lat, double lng, JsonObject o) {
        if (!located(lat, lng) || o == null || !o.has("lat")) {
            return 0;
        }
        double dLat = Math.toRadians(num(o, "lat") - lat), dLng = Math.toRadians(num(o, "lng") - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(num(o, "lat"))) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static String meters(double m) {
        return m < 1000 ? Math.round(m) + "m" : String.format(Locale.US, "%.1fkm", m / 1000);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date());
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private static List<JsonObject> top(List<JsonObject> items, Comparator<JsonObject> order, int n) {
        List<JsonObject> sorted = new ArrayList<>(items);
        if (order != null) {
            sorted.sort(order);
        }
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    private static JsonArray list(List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            out.add(view.apply(item));
        }
        return out;
    }

    /** One page (page from 1, pagesize, 10 by default) of the items, with total and totalpage. */
    private static JsonObject page(BackendServer.Req r, List<JsonObject> items, Function<JsonObject, JsonObject> view) {
        int size = (int) r.num("pagesize", 10);
        size = size <= 0 ? 10 : size;
        int page = (int) Math.max(1, r.num("page", 1));
        int from = Math.min(items.size(), (page - 1) * size);
        return o("code", OK, "message", "", "total", items.size(), "totalpage", (items.size() + size - 1) / size,
                "list", list(items.subList(from, Math.min(items.size(), from + size)), view));
    }

    /** A JSON object of key, value pairs; null values are left out. */
    static JsonObject o(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                out.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Number) {
                out.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                out.addProperty((String) pairs[i], (Boolean) v);
            } else if (v != null) {
                out.add((String) pairs[i], new JsonPrimitive(v.toString()));
            }
        }
        return out;
    }
}
