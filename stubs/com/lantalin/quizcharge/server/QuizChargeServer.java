/*
 * Stands in for QuizCharge's REST server, which cannot be had. Written from the app's own
 * callers (rest/RestApi and the managers and handlers that use it): it serves every relative URL
 * the app posts to, reads and writes the JSON keys those handlers use, and computes each answer
 * from its in-memory state, seeded from seed.json beside this class. Plain Java (the JDK's
 * com.sun.net.httpserver, org.json and the app's StringCipher); no android.* classes.
 */
package com.lantalin.quizcharge.server;

import com.lantalin.quizcharge.quiz.StringCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the app's REST calls and image links over loopback HTTP from in-memory state. The
 * constructor loads the seed, maps each route key to a handler and only then starts the
 * HttpServer. serveRest checks the method and headers, looks up the Route and runs it while
 * holding this object's monitor. The public test hooks are synchronized on the same monitor, so
 * every read and write of the lists, maps and counters below happens under one lock.
 */
public class QuizChargeServer {

    /**
     * Route keys are the remainder of the request path after this prefix. baseUrl also ends with
     * it, so the app's relative URLs append straight onto it.
     */
    static final String REST_PATH = "/quizchargerestwebservice/rest/";
    /**
     * Image files are looked up by the text after this prefix, and imageUrl builds every link
     * under it.
     */
    static final String IMAGE_PATH = "/images/";
    /**
     * These names are the keys of User.lifelines and the JSON field names written by userFigures,
     * pointsAndEarnings and earnings. updateEarnings accepts only these as column_name, because it
     * checks containsKey.
     */
    static final String[] LIFELINES = {"fifty_fifty_count", "change_question_count", "add_five_seconds_count"};
    /**
     * questions() sends min(QUESTIONS_PER_GAME, category size) entries, so a category with fewer
     * than seven questions sends all of them once.
     */
    static final int QUESTIONS_PER_GAME = 7; // six to play plus one spare for "change question"

    /** The values RestApi encrypts into its API_SECRET and API_KEY headers. */
    private static final String API_SECRET = "cYIoggSbd3voPcu";
    private static final String API_KEY = "Hf0r61cfL7y2636";

    /**
     * One cipher handles every encryption and decryption here: request headers, access tokens,
     * encrypted body fields and the options and tokens sent back.
     */
    private final StringCipher cipher = new StringCipher("Ks0c18huL5y6492");
    private final HttpServer http;
    /**
     * Filled only in the constructor, before http.start, so serveRest reads it without taking the
     * lock.
     */
    private final Map<String, Route> routes = new HashMap<>();

    /**
     * Every lookup scans this list in insertion order. byLogin, userFor and requireUser therefore
     * return the earliest match when two users share a login or token.
     */
    private final List<User> users = new ArrayList<>();
    /**
     * Keyed by category_id. A later seed entry with the same id replaces the earlier one, and the
     * map keeps the first insertion position.
     */
    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    /**
     * Each prize already carries a concrete yyyy-MM-dd date, computed at load time from its
     * days_from_today.
     */
    private final List<JSONObject> prizes = new ArrayList<>();
    /**
     * Kept in ascending notification_id order: loadSeed sorts the list and addNotification appends
     * last id + 1. notifications() relies on this for its oldest-first output.
     */
    private final List<JSONObject> notices = new ArrayList<>();
    /**
     * Copies of the accepted redeem rows, without the token. redeem_id is the list size + 1 at the
     * time of the request.
     */
    private final List<JSONObject> redeemRequests = new ArrayList<>();
    /**
     * One entry per username and question_id. reportQuestion refuses a second report of the same
     * pair.
     */
    private final List<JSONObject> reports = new ArrayList<>();
    /**
     * Image bytes by file name. loadSeed fills it with generated placeholders and updatePicture
     * adds uploads.
     */
    private final Map<String, byte[]> images = new HashMap<>();
    /**
     * The seed's new_user object. register takes a new user's starting coins, lifelines, cash,
     * games and pictures from it; addPlayer takes only the pictures.
     */
    private JSONObject newUser;
    /**
     * Read field by field by the appUpdate route. setUpdateStatus changes it in place, so the next
     * request sees the change.
     */
    private JSONObject appUpdate;
    /**
     * Shared by loadSeed, register and addPlayer, so user ids are unique and rising across all
     * three.
     */
    private int nextUserId = 1;
    /**
     * Gives every upload its own file names, so an old picture stays reachable under its old link.
     */
    private int nextPictureId = 1;

    /**
     * Handlers return the Response/Message/Data envelope built by ok or fail. A JSONException they
     * throw becomes "Invalid request" in serveRest.
     */
    interface Route {
        JSONObject answer(JSONObject body) throws JSONException;
    }

    /**
     * The token is held in plain text. Clients send it encrypted in access_token_encrypted, and
     * userFor decrypts it.
     */
    static class User {
        int id;
        String username, password, name, email, countryCode, countryName, mobile, city;
        String networkProvider, promoCode, token, profilePic, profilePicThumb, playStatus, referredBy;
        int coins, gamesLeft;
        double cash, totalCash;
        /**
         * Every creation path puts all three LIFELINES keys, so get() on those names never returns
         * null.
         */
        final Map<String, Integer> lifelines = new HashMap<>();
        /** Stored days, "yyyy-MM-dd" to points and plays of that day. */
        final TreeMap<String, Day> days = new TreeMap<>();

        /**
         * Creates and stores an empty Day on first access, so calling this records the date for
         * ranking and history. Code that must not create a day uses days.get, containsKey or
         * getOrDefault instead.
         */
        Day day(String date) {
            return days.computeIfAbsent(date, d -> new Day());
        }
    }

    static class Day {
        int points, plays;
    }

    /**
     * options[0..3] are sent as optionA..optionD. right holds the seed's right_option text as it
     * stands.
     */
    static class Question {
        int id;
        String text, right;
        String[] options = new String[4];
    }

    static class Category {
        /**
         * pointsPerQuestion defaults to 2 when the seed leaves it out, and is sent with each
         * question as question_points.
         */
        int id, pointsPerQuestion;
        String name;
        final List<Question> questions = new ArrayList<>();
    }

    /** One user's place on one day's list. */
    static class Ranked {
        User user;
        Day day;
        /**
         * Starts at 1 and is shared by rows with equal points and plays; ranking() sets it.
         */
        int rank;
    }

    // ---------------------------------------------------------------- life cycle

    private QuizChargeServer(int port) throws IOException {
        // Must run first: register, addPlayer and appUpdate read newUser and appUpdate. A seed
        // failure throws before any socket is bound.
        loadSeed();
        // A key matches only when it equals the posted path exactly, case included, after trailing
        // slashes are stripped.
        routes.put("checkinglogincredentials/docheckinglogincredentials", this::login);
        routes.put("userregistration/douserregistration", this::register);
        routes.put("forgotpassword/doforgotpassword", this::forgotPassword);
        routes.put("checkingappupdate/docheckingappupdate", this::appUpdate);
        routes.put("selectuserpointsandearnings/doselectuserpointsandearnings", this::pointsAndEarnings);
        routes.put("selectuserearnings/doselectuserearnings", this::earnings);
        routes.put("updateuserearnings/doupdateuserearnings", this::updateEarnings);
        routes.put("selectquestions/doselectquestions", this::questions);
        routes.put("insertuserplaydetails/doinsertuserplaydetails", this::playDetails);
        routes.put("insertuserpointdetails/doinsertuserpointdetails", this::pointDetails);
        routes.put("reportquestion/doreportquestion", this::reportQuestion);
        routes.put("selecttodaysprize/doselecttodaysprize", this::todaysPrize);
        routes.put("selecttodaysyesterdaystoppers/doselecttodaysyesterdaystoppers", this::toppers);
        routes.put("selectyesterdayswinner/doselectyesterdayswinner", this::yesterdaysWinner);
        routes.put("selectnotificcations/doselectnotificcations", this::notifications);
        routes.put("insertredeemrequest/doinsertredeemrequest", this::redeem);
        routes.put("selectuserprofiledetails/doselectuserprofiledetails", this::profileDetails);
        routes.put("updateuserprofiledetails/doupdateuserprofiledetails", this::updateProfile);
        routes.put("updateuserprofilepicture/doupdateuserprofilepicture", this::updatePicture);
        routes.put("changepassword/dochangepassword", this::changePassword);
        routes.put("selectusergamehistory/doselectusergamehistory", this::gameHistory);

        // Binds to the loopback address only. A backlog of 0 leaves the queue length to the system
        // default.
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // HttpServer sends each request to the context with the longest matching prefix, so image
        // paths never reach serveRest.
        http.createContext(REST_PATH, this::serveRest);
        http.createContext(IMAGE_PATH, this::serveImage);
        // No executor is set, so exchanges run on the server's default executor.
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the given port (0 picks a free one), fresh from the seed. */
    public static QuizChargeServer start(int port) {
        try {
            // Bind failures and unreadable seeds both arrive here as IOException and leave as an
            // unchecked exception.
            return new QuizChargeServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the QuizCharge server on port " + port, e);
        }
    }

    public int getPort() {
        // Returns the port actually bound, which is the only way to learn it when start was given
        // 0.
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + REST_PATH;
    }

    public void stop() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        // Defaults to port 8080. An argument that is not a number throws NumberFormatException
        // before anything starts.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        QuizChargeServer server = start(port);
        System.out.println(server.baseUrl());
        // Joining its own thread blocks main until it is interrupted, so the process keeps
        // serving.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- test hooks

    /** "appstop", "mustupdate", "notmust", or "charge5" (the current version: no update). */
    public synchronized void setUpdateStatus(String status) {
        try {
            // A null status throws NullPointerException here. "appstop" leaves
            // app_update_must_or_not as it was.
            if (status.equals("appstop")) {
                appUpdate.put("app_update_status", "appstop");
            } else if (status.equals("mustupdate") || status.equals("notmust")) {
                appUpdate.put("app_update_status", "newversion");
                appUpdate.put("app_update_must_or_not", status);
            } else {
                // Every status other than the three above, not only "charge5", resets the object
                // to the no-update state.
                appUpdate.put("app_update_status", "charge5");
                appUpdate.put("app_update_must_or_not", "notmust");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void setGamesLeft(String username, int gamesLeft) {
        // Throws IllegalArgumentException for an unknown username, like every hook that goes
        // through requireUser.
        requireUser(username).gamesLeft = gamesLeft;
    }

    /**
     * Adds a player (token "tok-" + username, otherwise as a new registration) with the given
     * days, each {days_ago, points, plays}.
     */
    public synchronized void addPlayer(String username, int[]... days) {
        User u = new User();
        u.id = nextUserId++;
        // The username also serves as name, email and password, so a test can log in with it as
        // both login and password.
        u.username = u.name = u.email = u.password = username;
        u.countryCode = u.countryName = u.mobile = u.city = u.networkProvider = u.referredBy = "";
        u.token = "tok-" + username;
        // Called before users.add, so the number part of the code counts the players already
        // stored.
        u.promoCode = newPromoCode(username);
        u.playStatus = "Play";
        // Unlike register, lifelines start at 0, and coins, cash and games left keep the int and
        // double default of 0 instead of newUser's values.
        for (String lifeline : LIFELINES) {
            u.lifelines.put(lifeline, 0);
        }
        u.profilePic = newUser.optString("profile_pic");
        u.profilePicThumb = newUser.optString("profile_pic_thumb");
        // Each entry is {days_ago, points, plays}. For example, {1, 30, 2} stores 30 points and 2
        // plays for yesterday. A repeated days_ago overwrites the earlier entry, because day()
        // returns the same Day.
        for (int[] day : days) {
            Day stored = u.day(LocalDate.now().minusDays(day[0]).toString());
            stored.points = day[1];
            stored.plays = day[2];
        }
        // No duplicate check is made. requireUser and byLogin would then find the earlier user of
        // that name.
        users.add(u);
    }

    /** A copy of one user's stored figures and profile, today's points and plays included. */
    public synchronized JSONObject userFigures(String username) {
        User u = requireUser(username);
        try {
            // getOrDefault does not store today, so reading figures never creates a day in the
            // ranking.
            Day today = u.days.getOrDefault(today(), new Day());
            JSONObject o = new JSONObject();
            o.put("username", u.username);
            o.put("password", u.password);
            o.put("name", u.name);
            o.put("email", u.email);
            o.put("mobile", u.mobile);
            o.put("city", u.city);
            o.put("network_provider", u.networkProvider);
            o.put("country_code", u.countryCode);
            o.put("country_name", u.countryName);
            o.put("promo_code", u.promoCode);
            o.put("token", u.token);
            // The same encrypted form that login and register return as tokenencypted.
            o.put("tokenencypted", cipher.encryptString(u.token));
            o.put("profile_pic", imageUrl(u.profilePic));
            o.put("profile_pic_thumb", imageUrl(u.profilePicThumb));
            o.put("points", today.points);
            o.put("play_count", today.plays);
            o.put("coins", u.coins);
            for (String lifeline : LIFELINES) {
                o.put(lifeline, u.lifelines.get(lifeline));
            }
            o.put("cash_in_account", u.cash);
            o.put("total_cash", u.totalCash);
            o.put("games_left", u.gamesLeft);
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops every stored notification and alert. */
    public synchronized void clearNotifications() {
        notices.clear();
    }

    /** Publishes one more item of a type (common_message / alert_message), dated today. */
    public synchronized void addNotification(String type, String title) {
        try {
            JSONObject n = new JSONObject();
            // The next id is the last stored id + 1, which depends on notices being sorted by id.
            // After clearNotifications the ids start again at 1.
            n.put("notification_id", notices.isEmpty() ? 1 : notices.get(notices.size() - 1).getInt("notification_id") + 1);
            n.put("notification_user_type", type);
            n.put("title", title);
            n.put("description", "");
            n.put("uploaded_date", today());
            notices.add(n);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last accepted redeem request, or null when there has been none. */
    public synchronized JSONObject lastRedeemRequest() {
        if (redeemRequests.isEmpty()) {
            return null;
        }
        try {
            // Returns a copy made by re-parsing, so the caller cannot change the stored request.
            return new JSONObject(redeemRequests.get(redeemRequests.size() - 1).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private User requireUser(String username) {
        for (User u : users) {
            // Exact, case-sensitive match on username only, unlike byLogin, which also matches
            // email.
            if (u.username.equals(username)) {
                return u;
            }
        }
        throw new IllegalArgumentException("No such user: " + username);
    }

    // ---------------------------------------------------------------- HTTP

    private void serveRest(HttpExchange exchange) throws IOException {
        try {
            // The method is checked before the headers, so a non-POST request gets 405 even
            // without credentials.
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, fail("Only POST is served").toString(), "application/json; charset=UTF-8");
                return;
            }
            // A missing header is replaced by an empty string before it is decrypted, so it fails
            // the comparison below instead of throwing.
            String secret = cipher.decryptString(nz(exchange.getRequestHeaders().getFirst("API_SECRET")));
            String key = cipher.decryptString(nz(exchange.getRequestHeaders().getFirst("API_KEY")));
            // Both decrypted values must match exactly. Otherwise the answer is a 401 with a fail
            // envelope, and no route runs.
            if (!secret.equals(API_SECRET) || !key.equals(API_KEY)) {
                send(exchange, 401, fail("Unauthorized").toString(), "application/json; charset=UTF-8");
                return;
            }
            // Trailing slashes are stripped, so ".../selectquestions/doselectquestions/" finds the
            // same route as the path without the slash.
            String path = exchange.getRequestURI().getPath().substring(REST_PATH.length());
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, fail("No such service").toString(), "application/json; charset=UTF-8");
                return;
            }
            // The body is read outside the lock. A blank body becomes an empty object, so
            // optString and optInt give their defaults, while handlers that call get or getInt
            // throw.
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject answer;
            // Holding the lock keeps each handler's reads and writes from interleaving with other
            // requests and with the test hooks.
            synchronized (this) {
                try {
                    answer = route.answer(text.isBlank() ? new JSONObject() : new JSONObject(text));
                } catch (JSONException | RuntimeException e) {
                    answer = fail("Invalid request");
                }
            }
            // Routed answers always carry HTTP 200. Success or failure is only in the envelope's
            // Response field.
            send(exchange, 200, answer.toString(), "application/json; charset=UTF-8");
        } finally {
            exchange.close();
        }
    }

    private void serveImage(HttpExchange exchange) throws IOException {
        try {
            // The name is used as it stands, with no URL decoding. The lookup takes the lock
            // because updatePicture writes the map.
            String name = exchange.getRequestURI().getPath().substring(IMAGE_PATH.length());
            byte[] bytes;
            synchronized (this) {
                bytes = images.get(name);
            }
            // Unknown names and methods other than GET or HEAD both get a 404 with no body, since
            // a length of -1 means no response body.
            if (bytes == null || !(exchange.getRequestMethod().equals("GET") || exchange.getRequestMethod().equals("HEAD"))) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            // The type comes from the first bytes: FF D8 is served as JPEG, 89 as PNG, anything
            // else as octet-stream.
            String type = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8
                    ? "image/jpeg" : bytes.length > 0 && (bytes[0] & 0xff) == 0x89 ? "image/png" : "application/octet-stream";
            exchange.getResponseHeaders().set("Content-Type", type);
            if (exchange.getRequestMethod().equals("HEAD")) {
                // HEAD gets the same headers as GET, without a body.
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String body, String type) throws IOException {
        // Content-Length is the UTF-8 byte count, not the character count, so non-ASCII messages
        // are not cut short.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- accounts

    /** usernameencrypted, passwordencrypted -> Data[0] tokenencypted, user_promo_code_encrypted, country_name. */
    private JSONObject login(JSONObject body) throws JSONException {
        // The decrypted login can be a username or an email, because byLogin accepts both.
        User u = byLogin(cipher.decryptString(body.optString("usernameencrypted")));
        String password = cipher.decryptString(body.optString("passwordencrypted"));
        // The same message serves an unknown login and a wrong password. An empty password is
        // refused even when the stored one is empty.
        if (u == null || password.isEmpty() || !u.password.equals(password)) {
            return fail("Username or Password is incorrect");
        }
        return ok("Welcome to QuizCharge", new JSONArray().put(session(u)));
    }

    /** user_details_array [email, password, name, country_code, country_name, mobile, promo_code, device_id]. */
    private JSONObject register(JSONObject body) throws JSONException {
        // firstRow accepts the array itself or its JSON text. A missing key throws, and the answer
        // becomes "Invalid request".
        JSONObject row = firstRow(body, "user_details_array");
        String email = row.optString("email").trim();
        String password = row.optString("password");
        String name = row.optString("name").trim();
        // Email and name are trimmed before the check; the password is stored exactly as sent.
        if (email.isEmpty() || password.isEmpty() || name.isEmpty()) {
            return fail("Name, email and password are required");
        }
        // byLogin compares with usernames as well as emails, so an email equal to any existing
        // username is also refused.
        if (byLogin(email) != null) {
            return fail("This email is already registered");
        }
        String promo = row.optString("promo_code").trim();
        User referrer = null;
        if (!promo.isEmpty()) {
            for (User other : users) {
                // Matches ignoring case. If several users hold the code, the last one in the list
                // becomes the referrer.
                if (other.promoCode.equalsIgnoreCase(promo)) {
                    referrer = other;
                }
            }
            if (referrer == null) {
                return fail("Invalid promo code");
            }
        }
        User u = new User();
        u.id = nextUserId++;
        u.username = email;
        u.password = password;
        u.name = name;
        u.email = email;
        u.countryCode = row.optString("country_code");
        u.countryName = row.optString("country_name");
        u.mobile = row.optString("mobile");
        u.city = "";
        u.networkProvider = "";
        // A random token, so a test learns a registered user's token only through userFigures or
        // the login answer.
        u.token = "tok-" + UUID.randomUUID();
        u.promoCode = newPromoCode(name);
        u.referredBy = referrer == null ? "" : referrer.username;
        u.playStatus = "Play";
        // optInt and optString give 0 or "" for fields that new_user leaves out. The two cash
        // fields use an explicit default of 0.
        u.coins = newUser.optInt("coins");
        for (String lifeline : LIFELINES) {
            u.lifelines.put(lifeline, newUser.optInt(lifeline));
        }
        u.cash = newUser.optDouble("cash_in_account", 0);
        u.totalCash = newUser.optDouble("total_cash", 0);
        u.gamesLeft = newUser.optInt("games_left");
        u.profilePic = newUser.optString("profile_pic");
        u.profilePicThumb = newUser.optString("profile_pic_thumb");
        users.add(u);
        return ok("Registered Successfully", new JSONArray().put(session(u)));
    }

    /** usernameencrypted -> Response; on failure Data is the message (ForgotPasswordHandler shows Data). */
    private JSONObject forgotPassword(JSONObject body) throws JSONException {
        User u = byLogin(cipher.decryptString(body.optString("usernameencrypted")));
        if (u == null) {
            JSONObject answer = fail("No account found for this username");
            // Data is replaced by the message string here, so the failure carries the text where
            // the handler reads it.
            answer.put("Data", "No account found for this username");
            return answer;
        }
        // Data is a plain string on success too. Nothing is sent: the answer only names the stored
        // email.
        return ok("Password has been sent to your email Id", "Password sent to " + u.email);
    }

    /** user_details_array [old_password, new_password, access_token_encrypted]. */
    private JSONObject changePassword(JSONObject body) throws JSONException {
        JSONObject row = firstRow(body, "user_details_array");
        // The token is read from the same row as the passwords, not from the top level of the
        // body.
        User u = userFor(row);
        if (u == null) {
            return invalidUser();
        }
        // The old password must match exactly. The only check on the new one is that it is not
        // empty.
        if (!u.password.equals(row.optString("old_password"))) {
            return fail("Old password is incorrect");
        }
        String newPassword = row.optString("new_password");
        if (newPassword.isEmpty()) {
            return fail("New password cannot be empty");
        }
        u.password = newPassword;
        return ok("Password Changed Successfully", new JSONArray());
    }

    /** access_token_encrypted -> Data[0] app_update_status, app_update_must_or_not, new_app_*, user_play_status. */
    private JSONObject appUpdate(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        JSONObject row = new JSONObject();
        row.put("app_update_status", appUpdate.optString("app_update_status"));
        row.put("app_update_must_or_not", appUpdate.optString("app_update_must_or_not"));
        row.put("new_app_name", appUpdate.optString("new_app_name"));
        // The seed holds only an image name; imageUrl turns it into a link on the current port.
        row.put("new_app_image_link", imageUrl(appUpdate.optString("new_app_image")));
        row.put("new_app_link", appUpdate.optString("new_app_link"));
        row.put("user_play_status", u.playStatus);
        return ok("", new JSONArray().put(row));
    }

    // ---------------------------------------------------------------- figures

    /** access_token_encrypted, date -> Data[0] points, coins, lifelines, games_left, point_fetched_date, cash_in_account. */
    private JSONObject pointsAndEarnings(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            // The failure message here is "novaliduser", not the invalidUser text that the other
            // routes send.
            return fail("novaliduser");
        }
        // A missing or malformed date falls back to today. point_fetched_date then reports the
        // date actually used.
        String date = validDate(body.optString("date"));
        if (date == null) {
            date = today();
        }
        JSONObject row = new JSONObject();
        // containsKey avoids creating the day, so asking for a date never adds the user to that
        // date's ranking.
        row.put("points", u.days.containsKey(date) ? u.days.get(date).points : 0);
        row.put("coins", u.coins);
        for (String lifeline : LIFELINES) {
            row.put(lifeline, u.lifelines.get(lifeline));
        }
        row.put("games_left", u.gamesLeft);
        row.put("point_fetched_date", date);
        row.put("cash_in_account", u.cash);
        row.put("total_cash", u.totalCash);
        return ok("", new JSONArray().put(row));
    }

    /** access_token_encrypted -> Data[0] coins, lifelines, cash_in_account, total_cash. */
    private JSONObject earnings(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        JSONObject row = new JSONObject();
        row.put("coins", u.coins);
        for (String lifeline : LIFELINES) {
            row.put(lifeline, u.lifelines.get(lifeline));
        }
        row.put("cash_in_account", u.cash);
        row.put("total_cash", u.totalCash);
        return ok("", new JSONArray().put(row));
    }

    /**
     * user_earnings_details_array [access_token_encrypted, coins, column_name, count]. The app does
     * not send its method: coins above 0 is a purchase (coins spent, count added to the column),
     * coins 0 is a use (the column lowered by count).
     */
    private JSONObject updateEarnings(JSONObject body) throws JSONException {
        JSONObject row = firstRow(body, "user_earnings_details_array");
        User u = userFor(row);
        if (u == null) {
            return invalidUser();
        }
        String column = row.optString("column_name");
        // Only the three LIFELINES names pass this check, so coins cannot be bought through this
        // route.
        if (!u.lifelines.containsKey(column)) {
            return fail("Unknown item");
        }
        // getInt throws when coins or count is missing or not a number, which ends as "Invalid
        // request".
        int coins = row.getInt("coins");
        // A negative count is treated as its absolute value. Example: coins 20, count 3, with 50
        // coins and 1 fifty_fifty_count leaves 30 coins and 4.
        int count = Math.abs(row.getInt("count"));
        if (coins < 0) {
            return fail("Invalid coins");
        }
        if (coins > 0) {
            if (coins > u.coins) {
                return fail("You don't have enough coins");
            }
            u.coins -= coins;
            u.lifelines.put(column, u.lifelines.get(column) + count);
        } else {
            // With coins 0, a count of 0 always succeeds and changes nothing. Otherwise the stock
            // may not go below zero.
            if (count > u.lifelines.get(column)) {
                return fail("You don't have this lifeline");
            }
            u.lifelines.put(column, u.lifelines.get(column) - count);
        }
        return ok("Updated", new JSONArray());
    }

    /** user_play_details_array [access_token_encrypted, category_id, questions_answered, date]: a play each. */
    private JSONObject playDetails(JSONObject body) throws JSONException {
        // Two passes: every row's token is resolved first, so one invalid token aborts the call
        // before any play is recorded.
        JSONArray rows = rows(body, "user_play_details_array");
        List<User> players = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            User u = userFor(rows.getJSONObject(i));
            if (u == null) {
                return invalidUser();
            }
            players.add(u);
        }
        for (int i = 0; i < rows.length(); i++) {
            // category_id and questions_answered are not read. Each row adds one play to its date,
            // or to today when the date is invalid.
            String date = validDate(rows.getJSONObject(i).optString("date"));
            User u = players.get(i);
            u.day(date == null ? today() : date).plays++;
            // Games left drops by one per row and stops at 0.
            u.gamesLeft = Math.max(0, u.gamesLeft - 1);
        }
        return ok("Play details saved", new JSONArray());
    }

    /** user_point_details_array [access_token_encrypted, points_encrypted, date_encrypted]: the day's total. */
    private JSONObject pointDetails(JSONObject body) throws JSONException {
        JSONArray rows = rows(body, "user_point_details_array");
        // A single pass: rows before a failing one are already saved when the failure is returned.
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            User u = userFor(row);
            if (u == null) {
                return invalidUser();
            }
            String date = validDate(cipher.decryptString(row.optString("date_encrypted")));
            int points;
            try {
                // Text that is not a number becomes -1 so that it fails the check below; 0 points
                // is accepted.
                points = Integer.parseInt(cipher.decryptString(row.optString("points_encrypted")).trim());
            } catch (NumberFormatException e) {
                points = -1;
            }
            if (date == null || points < 0) {
                return fail("Invalid points");
            }
            // Replaces the day's total rather than adding to it, and creates the day if it does
            // not exist yet.
            u.day(date).points = points;
        }
        return ok("Points saved", new JSONArray());
    }

    /** user_details_array [name, email, mobile, city, network_provider, access_token_encrypted]. */
    private JSONObject updateProfile(JSONObject body) throws JSONException {
        JSONObject row = firstRow(body, "user_details_array");
        User u = userFor(row);
        if (u == null) {
            return invalidUser();
        }
        String name = row.optString("name").trim();
        String email = row.optString("email").trim();
        String mobile = row.optString("mobile").trim();
        if (name.isEmpty() || email.isEmpty() || mobile.isEmpty()) {
            return fail("Name, email and mobile are required");
        }
        // byLogin also matches usernames, so an email equal to another user's username is refused.
        // Keeping one's own email passes.
        User other = byLogin(email);
        if (other != null && other != u) {
            return fail("This email is already registered");
        }
        u.name = name;
        u.email = email;
        u.mobile = mobile;
        u.city = row.optString("city");
        // Country and username are not changed by this route.
        u.networkProvider = row.optString("network_provider");
        return ok("Updated Successfully", new JSONArray());
    }

    /** access_token_encrypted -> Data[0] name, email, country_code, mobile, country, city, network_provider, profile_pic(_thumb). */
    private JSONObject profileDetails(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        JSONObject row = new JSONObject();
        row.put("username", u.username);
        row.put("name", u.name);
        row.put("email", u.email);
        row.put("country_code", u.countryCode);
        row.put("mobile", u.mobile);
        // The response key is "country" even though the value is the stored country name.
        row.put("country", u.countryName);
        row.put("city", u.city);
        row.put("network_provider", u.networkProvider);
        row.put("profile_pic", imageUrl(u.profilePic));
        row.put("profile_pic_thumb", imageUrl(u.profilePicThumb));
        return ok("", new JSONArray().put(row));
    }

    /** user_details_array [profile_pic, profile_pic_thumb (Base64 images), access_token_encrypted]. */
    private JSONObject updatePicture(JSONObject body) throws JSONException {
        JSONObject row = firstRow(body, "user_details_array");
        User u = userFor(row);
        if (u == null) {
            return invalidUser();
        }
        byte[] full;
        byte[] thumb;
        try {
            // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks,
            // and throws only on malformed padding or length.
            full = Base64.getMimeDecoder().decode(row.optString("profile_pic"));
            thumb = Base64.getMimeDecoder().decode(row.optString("profile_pic_thumb"));
        } catch (IllegalArgumentException e) {
            return fail("Invalid picture");
        }
        if (full.length == 0) {
            return fail("No picture received");
        }
        // Without a thumbnail, the full picture's bytes are stored under the thumb name as well.
        if (thumb.length == 0) {
            thumb = full;
        }
        // For example, user 3's fifth upload gets user3_5.png and user3_5_thumb.png, with .jpg
        // when the bytes start like a JPEG. The old files stay in images.
        int n = nextPictureId++;
        u.profilePic = "user" + u.id + "_" + n + extension(full);
        u.profilePicThumb = "user" + u.id + "_" + n + "_thumb" + extension(thumb);
        images.put(u.profilePic, full);
        images.put(u.profilePicThumb, thumb);
        JSONObject links = new JSONObject();
        links.put("profile_pic", imageUrl(u.profilePic));
        links.put("profile_pic_thumb", imageUrl(u.profilePicThumb));
        return ok("Uploaded Successfully", new JSONArray().put(links));
    }

    /**
     * redeem_details_array [access_token_encrypted, redeem_type_id, mobile_number, connection_type,
     * connection, circle, amount, amountindollars, dth_number, operator, user_email_id, website,
     * currency]. Rupee amounts are 60 to the dollar, as in the app; the cash is kept in dollars.
     */
    private JSONObject redeem(JSONObject body) throws JSONException {
        JSONObject row = firstRow(body, "redeem_details_array");
        User u = userFor(row);
        if (u == null) {
            return invalidUser();
        }
        int type = row.optInt("redeem_type_id");
        // Only ids 1 to 4 are accepted; no type-specific field is checked.
        if (type < 1 || type > 4) {
            return fail("Unknown redeem type");
        }
        double amount;
        try {
            // optString turns a numeric amount into its text, so amounts sent as numbers or as
            // strings both parse.
            amount = Double.parseDouble(row.optString("amount").trim());
        } catch (NumberFormatException e) {
            return fail("Invalid amount");
        }
        if (amount <= 0) {
            return fail("Amount should be greater than 0");
        }
        String currency = row.optString("currency");
        double dollars;
        boolean covered;
        if (currency.equals("Rupee")) {
            dollars = amount / 60.0;
            // The balance is compared in whole rupees, rounded. With 2.5 dollars, 2.5×60×100 =
            // 15000, /100 = 150, so up to 150 rupees pass, and 90 rupees charges 1.5 dollars. With
            // 2.51, 150.6 rounds to 151.
            covered = amount <= Math.round(Math.round(u.cash * 60 * 100) / 100.0);
        } else if (currency.equals("Dollar")) {
            dollars = amount;
            // The 1e-9 allowance lets an amount equal to the balance pass despite floating-point
            // error.
            covered = amount <= u.cash + 1e-9;
        } else {
            dollars = row.optDouble("amountindollars", Double.NaN);
            // Any other currency needs a positive amountindollars that the balance covers; amount
            // itself is then used only for the check above.
            covered = !Double.isNaN(dollars) && dollars > 0 && dollars <= u.cash + 1e-9;
        }
        if (!covered) {
            return fail("You don't have sufficient balance");
        }
        // The balance is rounded to four decimals and floored at 0, which covers a rupee charge
        // slightly above the balance. total_cash is not changed.
        u.cash = Math.max(0, Math.round((u.cash - dollars) * 10000) / 10000.0);
        // The stored request is a copy of the sent row without the token, plus the fields below.
        JSONObject request = new JSONObject(row.toString());
        request.remove("access_token_encrypted");
        request.put("redeem_id", redeemRequests.size() + 1);
        request.put("username", u.username);
        request.put("amount_in_dollars_charged", Math.round(dollars * 10000) / 10000.0);
        request.put("requested_date", today());
        request.put("status", "pending");
        redeemRequests.add(request);
        return ok("Request submitted Successfully", new JSONArray());
    }

    // ---------------------------------------------------------------- questions

    /**
     * categoryidencrypted, access_token_encrypted -> Data: seven questions with question_id,
     * question, optionA..optionD and right_option_encrypted (the letter A-D), all three encrypted
     * like the options, and question_points. The set turns with the user's total plays.
     */
    private JSONObject questions(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        Category category;
        try {
            // The category id comes encrypted. Text that is not a number, like an unknown id, ends
            // as "No such category".
            category = categories.get(Integer.parseInt(cipher.decryptString(body.optString("categoryidencrypted")).trim()));
        } catch (NumberFormatException e) {
            category = null;
        }
        if (category == null || category.questions.isEmpty()) {
            return fail("No such category");
        }
        // Total plays over every stored day picks where the window starts, so each recorded play
        // moves the set on by one question.
        int plays = 0;
        for (Day d : u.days.values()) {
            plays += d.plays;
        }
        List<Question> all = category.questions;
        JSONArray data = new JSONArray();
        for (int i = 0; i < Math.min(QUESTIONS_PER_GAME, all.size()); i++) {
            // The window wraps around the list. With 10 questions and 8 plays, indices 8, 9, 0, 1,
            // 2, 3 and 4 are sent.
            Question q = all.get((plays + i) % all.size());
            JSONObject o = new JSONObject();
            o.put("question_id", q.id);
            o.put("category_id", category.id);
            o.put("question", q.text);
            // Only the four options and the right option go through the cipher; the id, text,
            // category id and points are sent plain.
            o.put("optionA", cipher.encryptString(q.options[0]));
            o.put("optionB", cipher.encryptString(q.options[1]));
            o.put("optionC", cipher.encryptString(q.options[2]));
            o.put("optionD", cipher.encryptString(q.options[3]));
            o.put("right_option_encrypted", cipher.encryptString(q.right));
            o.put("question_points", category.pointsPerQuestion);
            data.put(o);
        }
        return ok("", data);
    }

    /** access_token_encrypted, category_id, question_id -> Response (once per user and question). */
    private JSONObject reportQuestion(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        // Both ids are read as plain numbers; a missing one counts as 0.
        int categoryId = body.optInt("category_id");
        int questionId = body.optInt("question_id");
        Category category = categories.get(categoryId);
        boolean known = false;
        if (category != null) {
            for (Question q : category.questions) {
                known |= q.id == questionId;
            }
        }
        if (!known) {
            return fail("No such question");
        }
        for (JSONObject r : reports) {
            // The duplicate check uses username and question id only, so the same question id in
            // another category also counts as reported.
            if (r.optString("username").equals(u.username) && r.optInt("question_id") == questionId) {
                return fail("You have already reported this question");
            }
        }
        JSONObject report = new JSONObject();
        report.put("username", u.username);
        report.put("category_id", categoryId);
        report.put("question_id", questionId);
        report.put("date", today());
        reports.add(report);
        return ok("Question reported", new JSONArray());
    }

    // ---------------------------------------------------------------- prizes, toppers, history

    /** access_token_encrypted -> Data: today's prize first, then the upcoming ones (prize_title, prize_amount, rank, date). */
    private JSONObject todaysPrize(JSONObject body) throws JSONException {
        if (userFor(body) == null) {
            return invalidUser();
        }
        List<JSONObject> coming = new ArrayList<>();
        for (JSONObject p : prizes) {
            // ISO date strings sort in date order, so comparing the strings keeps today and later
            // prizes.
            if (p.getString("date").compareTo(today()) >= 0) {
                coming.add(p);
            }
        }
        // List.sort is stable, so prizes on the same date keep their seed order.
        coming.sort(Comparator.comparing(p -> p.optString("date")));
        // Fails unless the earliest kept prize is dated today, even when later prizes exist.
        if (coming.isEmpty() || !coming.get(0).getString("date").equals(today())) {
            return fail("No prize today");
        }
        JSONArray data = new JSONArray();
        for (JSONObject p : coming) {
            data.put(new JSONObject(p.toString()));
        }
        return ok("", data);
    }

    /**
     * access_token_encrypted, pagefrom (gettodaystoppers / getyesterdayswinners), lowest_row,
     * number_of_rows -> Data: username, name, profile_pic, profile_pic_thumb, points,
     * perdays_play_count, rank.
     */
    private JSONObject toppers(JSONObject body) throws JSONException {
        if (userFor(body) == null) {
            return invalidUser();
        }
        String from = body.optString("pagefrom");
        String date;
        if (from.equals("gettodaystoppers")) {
            date = today();
        } else if (from.equals("getyesterdayswinners")) {
            date = yesterday();
        } else {
            return fail("Unknown list");
        }
        List<Ranked> list = ranking(date);
        // Paging over the ranked list: lowest_row defaults to 0 and number_of_rows to 10, and
        // negatives become 0. For example, 10 and 10 send places 11 to 20.
        int first = Math.max(0, body.optInt("lowest_row", 0));
        int count = Math.max(0, body.optInt("number_of_rows", 10));
        JSONArray data = new JSONArray();
        for (int i = first; i < list.size() && i < first + count; i++) {
            Ranked r = list.get(i);
            JSONObject row = new JSONObject();
            row.put("username", r.user.username);
            row.put("name", r.user.name);
            row.put("profile_pic", imageUrl(r.user.profilePic));
            row.put("profile_pic_thumb", imageUrl(r.user.profilePicThumb));
            // Points and plays go out as strings, while rank here is a number, unlike
            // yesterdaysWinner.
            row.put("points", String.valueOf(r.day.points));
            row.put("perdays_play_count", String.valueOf(r.day.plays));
            row.put("rank", r.rank);
            data.put(row);
        }
        return ok("", data);
    }

    /** access_token_encrypted -> Data: yesterday's top player (name, points, todays_play_count, profile_pic(_thumb), rank, date), or empty. */
    private JSONObject yesterdaysWinner(JSONObject body) throws JSONException {
        if (userFor(body) == null) {
            return invalidUser();
        }
        List<Ranked> list = ranking(yesterday());
        JSONArray data = new JSONArray();
        if (!list.isEmpty()) {
            // The first entry always has rank 1. Among tied players the earliest username comes
            // first.
            Ranked r = list.get(0);
            JSONObject row = new JSONObject();
            row.put("username", r.user.username);
            row.put("name", r.user.name);
            row.put("points", String.valueOf(r.day.points));
            // Despite the key name, this holds yesterday's play count.
            row.put("todays_play_count", String.valueOf(r.day.plays));
            row.put("profile_pic", imageUrl(r.user.profilePic));
            row.put("profile_pic_thumb", imageUrl(r.user.profilePicThumb));
            row.put("rank", String.valueOf(r.rank));
            row.put("date", yesterday());
            data.put(row);
        }
        return ok("", data);
    }

    /** access_token_encrypted -> Data: the user's stored days, newest first: user_points, user_rank, play_count, played_date. */
    private JSONObject gameHistory(JSONObject body) throws JSONException {
        User u = userFor(body);
        if (u == null) {
            return invalidUser();
        }
        JSONArray data = new JSONArray();
        // Newest date first. Every stored day appears, even one with no points, and each row costs
        // a full ranking of that date.
        for (String date : u.days.descendingKeySet()) {
            for (Ranked r : ranking(date)) {
                if (r.user == u) {
                    JSONObject row = new JSONObject();
                    row.put("user_points", String.valueOf(r.day.points));
                    row.put("user_rank", String.valueOf(r.rank));
                    row.put("play_count", String.valueOf(r.day.plays));
                    row.put("played_date", date);
                    data.put(row);
                }
            }
        }
        return ok("", data);
    }

    /**
     * Everyone with a stored day on the date, best first: more points first, then fewer plays.
     * Equal points and plays share a rank; the next differing row takes the next rank (1, 1, 2),
     * as toppers/ToppersResponseHandler counts.
     */
    private List<Ranked> ranking(String date) {
        List<Ranked> list = new ArrayList<>();
        for (User u : users) {
            Day d = u.days.get(date);
            // Anyone with a stored Day on the date is listed, even with 0 points and 0 plays.
            if (d != null) {
                Ranked r = new Ranked();
                r.user = u;
                r.day = d;
                list.add(r);
            }
        }
        list.sort(Comparator.comparingInt((Ranked r) -> -r.day.points)
                .thenComparingInt(r -> r.day.plays)
                .thenComparing(r -> r.user.username));
        for (int i = 0; i < list.size(); i++) {
            Ranked r = list.get(i);
            if (i == 0) {
                r.rank = 1;
            } else {
                Ranked before = list.get(i - 1);
                boolean same = before.day.points == r.day.points && before.day.plays == r.day.plays;
                // Rows tie only when both figures match: (50, 2), (50, 3) gets ranks 1 and 2,
                // while (50, 2), (50, 2), (40, 1) gets 1, 1 and 2.
                r.rank = same ? before.rank : before.rank + 1;
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- notifications

    /**
     * access_token_encrypted, notification_user_type (common_message / alert_message),
     * notification_last_id -> Data: the newer ones of that type, oldest first (notification_id,
     * title, description, image_url, site_url, uploaded_date, button_text).
     */
    private JSONObject notifications(JSONObject body) throws JSONException {
        if (userFor(body) == null) {
            return invalidUser();
        }
        String type = body.optString("notification_user_type");
        if (!type.equals("common_message") && !type.equals("alert_message")) {
            return fail("Unknown notification type");
        }
        // A missing last id counts as 0, which returns every notice of the type.
        int lastId = body.optInt("notification_last_id", 0);
        JSONArray data = new JSONArray();
        // The list is kept in id order, so the answer is oldest first without sorting.
        for (JSONObject n : notices) {
            if (n.getString("notification_user_type").equals(type) && n.getInt("notification_id") > lastId) {
                JSONObject row = new JSONObject();
                row.put("notification_id", n.getInt("notification_id"));
                row.put("title", n.getString("title"));
                row.put("description", n.getString("description"));
                row.put("image_url", imageUrl(n.optString("image")));
                row.put("site_url", n.optString("site_url"));
                row.put("uploaded_date", n.getString("uploaded_date"));
                // Fields missing from a stored notice come out as empty strings, and image names
                // become links on the current port.
                row.put("button_text", n.optString("button_text"));
                data.put(row);
            }
        }
        return ok("", data);
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject session(User u) throws JSONException {
        JSONObject row = new JSONObject();
        row.put("username", u.username);
        row.put("name", u.name);
        // Login and register both send the token and promo code encrypted, the form the app keeps.
        row.put("tokenencypted", cipher.encryptString(u.token));
        row.put("user_promo_code_encrypted", cipher.encryptString(u.promoCode));
        row.put("country_name", u.countryName);
        return row;
    }

    /**
     * The app keeps the login answer's tokenencypted as "accesstoken" and encrypts it once more
     * into access_token_encrypted, so two decryptions give the token; one is also accepted.
     */
    private User userFor(JSONObject row) {
        String once = cipher.decryptString(row.optString("access_token_encrypted"));
        String twice = cipher.decryptString(once);
        // When the second decryption yields an empty string, the once-decrypted text is used as
        // the token instead.
        String token = twice.isEmpty() ? once : twice;
        if (token.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    /** By username, or by email ignoring case. */
    private User byLogin(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (User u : users) {
            // The username must match exactly; the email matches ignoring case. The first user in
            // list order wins.
            if (u.username.equals(login) || u.email.equalsIgnoreCase(login)) {
                return u;
            }
        }
        return null;
    }

    private String newPromoCode(String name) {
        // Keeps the first four letters A to Z of the upper-cased name. For "Ann Lee" with 3 users
        // stored, that gives ANNL103 if it is free.
        String letters = name.toUpperCase().replaceAll("[^A-Z]", "");
        letters = letters.substring(0, Math.min(4, letters.length()));
        // The number starts at 100 + user count and rises until no code matches, ignoring case.
        // Names with no A–Z letter use QC.
        for (int n = 100 + users.size(); ; n++) {
            String code = (letters.isEmpty() ? "QC" : letters) + n;
            boolean taken = false;
            for (User u : users) {
                taken |= u.promoCode.equalsIgnoreCase(code);
            }
            if (!taken) {
                return code;
            }
        }
    }

    /** Rows sent as a JSON array, or as the text of one (the app's way). */
    private static JSONArray rows(JSONObject body, String key) throws JSONException {
        Object value = body.get(key);
        // A missing key throws from get. A string value is parsed as JSON array text.
        return value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
    }

    private static JSONObject firstRow(JSONObject body, String key) throws JSONException {
        // An empty array throws here, so the request ends as "Invalid request".
        return rows(body, key).getJSONObject(0);
    }

    private static JSONObject ok(String message, Object data) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("Response", true);
        o.put("Message", message);
        // Data holds whatever the caller passes: an array of rows, or a plain string in
        // forgotPassword.
        o.put("Data", data);
        return o;
    }

    private static JSONObject fail(String message) {
        // Catches JSONException so that callers which do not declare it, such as serveRest, can
        // build failures.
        try {
            JSONObject o = new JSONObject();
            o.put("Response", false);
            o.put("Message", message);
            o.put("Data", new JSONArray());
            return o;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject invalidUser() {
        return fail("Invalid user, please login again");
    }

    private String imageUrl(String name) {
        // null becomes "". Empty names and anything starting with "http" pass through unchanged,
        // so seed entries can hold full links.
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return "http://127.0.0.1:" + getPort() + IMAGE_PATH + name;
    }

    private static String today() {
        // Uses the system default time zone. All dates are ISO strings, so the TreeMap of days
        // keeps them in date order.
        return LocalDate.now().toString();
    }

    private static String yesterday() {
        return LocalDate.now().minusDays(1).toString();
    }

    private static String validDate(String text) {
        try {
            // The text is trimmed and re-emitted in ISO form. A null input and malformed text both
            // give null.
            return LocalDate.parse(text.trim()).toString();
        } catch (DateTimeParseException | NullPointerException e) {
            return null;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String extension(byte[] image) {
        // Only the JPEG signature is checked; anything else, PNG or not, gets ".png".
        return image.length > 1 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 ? ".jpg" : ".png";
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        // The resource is looked up relative to this class's package, next to the class file.
        try (InputStream in = QuizChargeServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                // Converted to IOException so that start reports it like a bind failure.
                throw new IOException("seed.json is not on the class path beside QuizChargeServer");
            }
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            newUser = seed.getJSONObject("new_user");
            addImage(newUser.optString("profile_pic"));
            addImage(newUser.optString("profile_pic_thumb"));

            JSONArray seedUsers = seed.getJSONArray("users");
            for (int i = 0; i < seedUsers.length(); i++) {
                JSONObject s = seedUsers.getJSONObject(i);
                User u = new User();
                u.id = nextUserId++;
                // getString and getInt make these fields required: a missing one throws, and
                // loadSeed turns that into IOException.
                u.username = s.getString("username");
                u.password = s.getString("password");
                u.name = s.getString("name");
                u.email = s.getString("email");
                u.countryCode = s.optString("country_code");
                u.countryName = s.getString("country_name");
                u.mobile = s.optString("mobile");
                u.city = s.optString("city");
                u.networkProvider = s.optString("network_provider");
                u.promoCode = s.getString("promo_code");
                u.token = s.getString("token");
                u.profilePic = s.optString("profile_pic");
                u.profilePicThumb = s.optString("profile_pic_thumb");
                u.playStatus = s.optString("play_status", "Play");
                u.referredBy = "";
                u.coins = s.getInt("coins");
                for (String lifeline : LIFELINES) {
                    u.lifelines.put(lifeline, s.getInt(lifeline));
                }
                u.cash = s.getDouble("cash_in_account");
                // total_cash defaults to the user's cash_in_account when the seed omits it.
                u.totalCash = s.optDouble("total_cash", u.cash);
                u.gamesLeft = s.getInt("games_left");
                JSONArray days = s.optJSONArray("days");
                for (int d = 0; days != null && d < days.length(); d++) {
                    JSONObject day = days.getJSONObject(d);
                    // days_ago is measured from the day the server starts, so seeded rankings keep
                    // the same shape on any date.
                    Day stored = u.day(LocalDate.now().minusDays(day.getInt("days_ago")).toString());
                    stored.points = day.getInt("points");
                    stored.plays = day.getInt("play_count");
                }
                addImage(u.profilePic);
                addImage(u.profilePicThumb);
                users.add(u);
            }

            JSONArray seedCategories = seed.getJSONArray("categories");
            for (int i = 0; i < seedCategories.length(); i++) {
                JSONObject s = seedCategories.getJSONObject(i);
                Category c = new Category();
                c.id = s.getInt("category_id");
                c.name = s.optString("name");
                c.pointsPerQuestion = s.optInt("points_per_question", 2);
                JSONArray qs = s.getJSONArray("questions");
                for (int j = 0; j < qs.length(); j++) {
                    JSONObject sq = qs.getJSONObject(j);
                    Question q = new Question();
                    q.id = sq.getInt("question_id");
                    q.text = sq.getString("question");
                    JSONArray options = sq.getJSONArray("options");
                    // Exactly four options are read: extras are ignored, and fewer than four
                    // throws.
                    for (int k = 0; k < 4; k++) {
                        q.options[k] = options.getString(k);
                    }
                    q.right = sq.getString("right_option");
                    c.questions.add(q);
                }
                categories.put(c.id, c);
            }

            JSONArray seedPrizes = seed.getJSONArray("prizes");
            for (int i = 0; i < seedPrizes.length(); i++) {
                JSONObject s = seedPrizes.getJSONObject(i);
                JSONObject p = new JSONObject();
                p.put("prize_title", s.getString("prize_title"));
                p.put("prize_amount", s.getString("prize_amount"));
                p.put("rank", s.getString("rank"));
                // Dates are fixed at load time, so a server running past midnight keeps the dates
                // it computed then.
                p.put("date", LocalDate.now().plusDays(s.getInt("days_from_today")).toString());
                prizes.add(p);
            }

            JSONArray seedNotices = seed.getJSONArray("notifications");
            for (int i = 0; i < seedNotices.length(); i++) {
                JSONObject n = new JSONObject(seedNotices.getJSONObject(i).toString());
                // A missing days_ago counts as 0, dating the notice today.
                n.put("uploaded_date", LocalDate.now().minusDays(n.optInt("days_ago")).toString());
                addImage(n.optString("image"));
                notices.add(n);
            }
            // Sorting here sets up the ascending id order that addNotification and notifications()
            // depend on.
            notices.sort(Comparator.comparingInt(n -> n.optInt("notification_id")));

            appUpdate = seed.getJSONObject("app_update");
            addImage(appUpdate.optString("new_app_image"));
        } catch (JSONException e) {
            throw new IOException("seed.json cannot be read", e);
        }
    }

    private void addImage(String name) {
        // Only local names get an image; links are left to their own host. computeIfAbsent keeps
        // bytes already stored under the name.
        if (name != null && !name.isEmpty() && !name.startsWith("http")) {
            images.computeIfAbsent(name, QuizChargeServer::tinyPng);
        }
    }

    /** A 16x16 PNG of one colour taken from the name. */
    static byte[] tinyPng(String name) {
        try {
            int size = 16;
            // Derives the colour from the name's hashCode, so one name always gives the same
            // colour.
            int colour = name.hashCode();
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                // Each PNG scanline starts with filter byte 0, meaning no filter.
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    // & binds tighter than |, so each channel keeps colour bits through the 0xbf
                    // mask and bit 6 is always set. Each channel lands in 0x40–0x7F or 0xC0–0xFF,
                    // never dark.
                    raw.write(0x40 | (colour >> 16) & 0xbf);
                    raw.write(0x40 | (colour >> 8) & 0xbf);
                    raw.write(0x40 | colour & 0xbf);
                }
            }
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            // DeflaterOutputStream writes a zlib stream, the form PNG requires inside IDAT.
            // Closing it flushes the last block.
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            // Width and height are 4-byte big-endian 16; then bit depth 8, colour type 2 (RGB) and
            // zero compression, filter and interlace. (byte) size is exact only because size is
            // below 128.
            byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
            chunk(png, "IHDR", header);
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        // The PNG CRC covers the type and the data but not the length field.
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, data.length);
        out.write(typeBytes);
        out.write(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        // Big-endian order. write(int) keeps only the low 8 bits, so no masking is needed.
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
