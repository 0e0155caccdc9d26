// Stand-in for the app's backend (not available): start-up config, passport login, user, grade, SKUs, payment, push, survey, feedback, FE package.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static server.LocalServer.fail;
import static server.LocalServer.map;
import static server.LocalServer.ok;

final class AccountApi {
    private static final List<String> OAUTH_TYPES = List.of("google", "facebook", "apple");
    private final LocalServer server;
    private final State state;
    private final AtomicLong nextUid = new AtomicLong(10000);

    AccountApi(LocalServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register(Map<String, LocalServer.Route> routes) {
        routes.put("GET /quizai/general/config", req -> ok(req, server.config));          // BusinessServices.getInitConfig
        routes.put("GET /quizai/user/userInfo", req -> ok(req, userInfo(req)));           // BusinessServices.getUserInfo
        routes.put("POST /session/submit/oauthlogin", this::oauthLogin);                  // PassportServices.oauthLogin
        routes.put("POST /session/submit/userlogout", this::logout);                      // PassportServices.oauthLogout
        routes.put("POST /session/submit/logoff", this::logoff);                          // PassportServices.oauthLogoff
        routes.put("GET /quizai/user/getStage", this::getStage);                          // BusinessServices.getGrade
        routes.put("POST /quizai/user/setStage", this::setStage);                         // BusinessServices.setGrade
        routes.put("GET /quizai/contract/sku", this::skus);                               // BusinessServices.getSubscribeHome
        routes.put("POST /quizpay/order/googlePayment", this::payment);                   // BusinessServices.reportPayment
        routes.put("POST /quizai/general/renewToken", this::pushToken);                   // BusinessServices.registerPushToken
        routes.put("POST /quizai/user/setSurvey", this::survey);                          // BusinessServices.setSurvey
        routes.put("POST /quizai/user/doMigrate", this::migrate);                         // BusinessServices.confirmMigrateVip
        routes.put("GET /package/publish/get", this::fePackage);                          // BusinessServices.checkFeHotUpdate
        routes.put("GET /package/file/", this::fePackageFile);                            // FeHotUpdateManager download
        routes.put("GET /quizai/general/deviceLoc", this::deviceLocation);                // LocationReq (Net.post)
        routes.put("HEAD /quizai/general/preconnect", req -> LocalServer.send(req.exchange, 200, "text/plain", new byte[0])); // sseLiveKeep
        routes.put("GET /quizai/general/guideMsg", this::guide);                          // BusinessServices.getGuideMessage
        routes.put("GET /quizai/general/convenient", req -> ok(req, server.shortcuts));   // BusinessServices.getShortcutList
        routes.put("POST /learnai/user/submitfeedback", this::submitFeedback);          // feedback page (core_httpRequest)
        routes.put("POST /learnai/user/uploadfeedbacklog", this::feedbackLog);          // FeedbackLog (FeedBackDone)
    }

    /** GetUserInfoResponse. */
    private Map<String, Object> userInfo(Request req) {
        State.Account a = server.caller(req);
        int left = a.isVip() ? server.freeLimit() : Math.max(0, server.freeLimit() - a.usedToday());
        long now = System.currentTimeMillis() / 1000;
        State.Account device = deviceGuest(req);
        boolean canMerge = a.uid > 0 && device != null && device.isVip();
        return map("uid", a.uid, "uname", a.uname, "avatar", "", "vipStatus", a.vipStatus, "vipExpireAt", a.vipExpireAt,
                "subStatus", a.subStatus, "score", a.score, "vipCanMerge", canMerge, "registerTime", a.registerTime,
                "prizeVipExpireAt", 0, "hitoricalRating", 0, "isNewUser", now - a.registerTime < 86400,
                "hasFree", left > 0, "freeLeftCnt", left, "stageId", a.stageId, "origStageId", a.origStageId,
                "laiCanExperiment", 0, "quiz130DiscountStep", 0);
    }

    private State.Account deviceGuest(Request req) {
        String device = req.param("cuid").isEmpty() ? req.param("adid") : req.param("cuid");
        if (device.isEmpty()) device = req.cookies.getOrDefault("adid", req.header("adid"));
        return device.isEmpty() ? null : state.guests.get(device);
    }

    /** OauthLoginRequest{code, oauthType, country} -> OauthLoginResponse{session, isNewUser}. */
    private void oauthLogin(Request req) throws IOException {
        String token = req.param("code").trim();
        String type = req.param("oauthType").trim();
        if (token.isEmpty()) {
            fail(req, 1, "code (the sign-in token) is missing");
            return;
        }
        if (!OAUTH_TYPES.contains(type)) {
            fail(req, 1, "unknown oauthType (expected google, facebook or apple)");
            return;
        }
        State.Account account = state.accountsByToken.get(token);
        boolean isNew = account == null;
        if (isNew) {
            long uid = nextUid.incrementAndGet();
            account = new State.Account("u" + uid, uid, nameFromToken(token, uid));
            state.accountsByToken.put(token, account);
        }
        String session = LocalServer.newSecret();
        state.sessions.put(session, account);
        ok(req, map("session", session, "isNewUser", isNew));
    }

    /** A name from the token: an e-mail address inside its text, else "User <uid>". */
    private static String nameFromToken(String token, long uid) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+").matcher(token);
        return m.find() ? m.group() : "User " + uid;
    }

    private void logout(Request req) throws IOException {
        if (state.sessions.remove(req.param("session")) == null) {
            fail(req, 3, "session not found");
            return;
        }
        ok(req, null);
    }

    private void logoff(Request req) throws IOException {
        State.Account a = state.sessions.get(req.param("session"));
        if (a == null) {
            fail(req, 3, "session not found");
            return;
        }
        if (a.isVip() && a.subStatus == 1) {
            fail(req, 5, "account has an active subscription");
            return;
        }
        state.forget(a);
        ok(req, null);
    }

    /** GradeResponse{gradeId, origStageId}. */
    private void getStage(Request req) throws IOException {
        State.Account a = server.caller(req);
        ok(req, map("gradeId", a.stageId, "origStageId", a.origStageId));
    }

    private void setStage(Request req) throws IOException {
        int grade = req.intParam("gradeId", 0);
        if (grade <= 0) {
            fail(req, 2, "gradeId must be a positive grade id");
            return;
        }
        State.Account a = server.caller(req);
        a.stageId = grade;
        if (a.origStageId == 0) a.origStageId = grade;
        ok(req, null);
    }

    /** Subscribe page data: the caller's VIP state and the SKUs from skus.json (one-time SKUs get an order id). */
    private void skus(Request req) throws IOException {
        State.Account a = server.caller(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : server.skus) {
            JsonObject sku = e.getAsJsonObject().deepCopy();
            if (sku.has("contractType") && sku.get("contractType").getAsInt() == 0) {
                long orderId = state.counter.incrementAndGet();
                state.orders.put(orderId, sku.get("skuId").getAsString());
                sku.addProperty("orderId", String.valueOf(orderId));
            }
            list.add(sku);
        }
        ok(req, map("stageId", req.intParam("stageId", a.stageId), "vipStatus", a.isVip() ? 1 : 0,
                "subStatus", a.subStatus, "vipExpireAt", a.vipExpireAt, "skuList", list));
    }

    /** PayReportResponse{payStatus}: 1 only for a purchase the billing stand-in confirms. */
    private void payment(Request req) throws IOException {
        String receipt = req.param("receipt").trim();
        String skuId = req.param("skuId").trim();
        JsonObject sku = null;
        for (JsonElement e : server.skus) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) sku = e.getAsJsonObject();
        }
        State.Account a = server.caller(req);
        if (receipt.isEmpty()) {
            LocalServer.reply(req, 2, "receipt (purchase token) is missing", map("payStatus", 0));
        } else if (sku == null) {
            LocalServer.reply(req, 2, "unknown skuId", map("payStatus", 0));
        } else if (req.intParam("orderType", 1) == 0 && !skuId.equals(state.orders.get(req.longParam("payOrderId", 0)))) {
            LocalServer.reply(req, 2, "payOrderId is not an order issued for this SKU", map("payStatus", 0));
        } else if (!a.key.equals(state.usedPurchaseTokens.getOrDefault(receipt, a.key))) {
            LocalServer.reply(req, 4002, "purchase already used by another account", map("payStatus", 0));
        } else if (!LocalServer.billing.isPaid(receipt)) {
            LocalServer.reply(req, 4001, "purchase not confirmed by the store", map("payStatus", 0));
        } else {
            if (!state.usedPurchaseTokens.containsKey(receipt)) {
                long now = System.currentTimeMillis() / 1000;
                long days = sku.has("periodDays") ? sku.get("periodDays").getAsLong() : 30;
                a.vipExpireAt = Math.max(now, a.vipExpireAt) + days * 86400;
                a.vipStatus = 1;
                if (sku.get("contractType").getAsInt() == 1) a.subStatus = 1;
                state.usedPurchaseTokens.put(receipt, a.key);
            }
            ok(req, map("payStatus", 1));
        }
    }

    private void pushToken(Request req) throws IOException {
        String token = req.param("fcmToken").trim();
        if (token.isEmpty()) {
            fail(req, 2, "fcmToken is missing");
            return;
        }
        State.Account a = server.caller(req);
        for (State.Account other : state.guests.values()) other.pushTokens.remove(token);
        for (State.Account other : state.sessions.values()) other.pushTokens.remove(token);
        a.pushTokens.add(token);
        ok(req, null);
    }

    private void survey(Request req) throws IOException {
        if (req.param("info").isBlank()) {
            fail(req, 2, "info is missing");
            return;
        }
        String type = req.param("type").isEmpty() ? "quizGuide" : req.param("type");
        server.caller(req).surveys.put(type, req.param("info"));
        ok(req, null);
    }

    /** A feedback from the feedback page: {feedbackId}. */
    private void submitFeedback(Request req) throws IOException {
        if (req.param("content").isBlank()) {
            fail(req, 2, "content is missing");
            return;
        }
        long id = state.counter.incrementAndGet();
        state.feedbacks.put(id, new State.Feedback(server.caller(req), req.param("content"), req.param("contact")));
        ok(req, map("feedbackId", id));
    }

    /** The app's log for a feedback of the same caller. */
    private void feedbackLog(Request req) throws IOException {
        State.Feedback f = state.feedbacks.get((long) req.intParam("feedbackId", 0));
        if (f == null || f.from != server.caller(req)) {
            fail(req, 2, "no such feedback");
            return;
        }
        f.logUploaded = true;
        ok(req, null);
    }

    /** Moves a guest device's VIP to the signed-in caller. */
    private void migrate(Request req) throws IOException {
        State.Account a = server.caller(req);
        State.Account device = state.guests.get(req.param("cuid"));
        if (a.uid == 0) {
            fail(req, 3, "not signed in");
        } else if (device == null || !device.isVip()) {
            fail(req, 2, "this device has no VIP to move");
        } else {
            a.vipStatus = 1;
            a.vipExpireAt = Math.max(a.vipExpireAt, device.vipExpireAt);
            a.subStatus = Math.max(a.subStatus, device.subStatus);
            device.vipStatus = 0;
            device.subStatus = 0;
            device.vipExpireAt = 0;
            ok(req, null);
        }
    }

    /** The newest zip placed in <dataDir>/fe/, if any. */
    private File newestPackage() {
        File[] zips = new File(server.dataDir, "fe").listFiles((d, n) -> n.endsWith(".zip"));
        File newest = null;
        if (zips != null) {
            for (File f : zips) if (newest == null || f.lastModified() > newest.lastModified()) newest = f;
        }
        return newest;
    }

    /** CheckFeHotUpdateResponse{ossFileURL, sha, crc32}: blank URL = the app's package is current. */
    private void fePackage(Request req) throws IOException {
        String have = req.param("sha");
        File zip = newestPackage();
        if (zip != null) {
            byte[] bytes = Files.readAllBytes(zip.toPath());
            String sha = LocalServer.sha1(bytes);
            if (!sha.equals(have)) {
                ok(req, map("ossFileURL", server.baseUrl() + "package/file/" + zip.getName(), "sha", sha,
                        "crc32", LocalServer.crc32(bytes)));
                return;
            }
        }
        ok(req, map("ossFileURL", "", "sha", have, "crc32", ""));
    }

    private void fePackageFile(Request req) throws IOException {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        File zip = newestPackage();
        if (zip == null || !zip.getName().equals(name)) {
            LocalServer.send(req.exchange, 404, "text/plain", "no such package".getBytes(StandardCharsets.UTF_8));
            return;
        }
        LocalServer.send(req.exchange, 200, "application/zip", Files.readAllBytes(zip.toPath()));
    }

    /** The country the request comes from, as far as its language header tells. */
    private void deviceLocation(Request req) throws IOException {
        String lang = req.header("Accept-Language");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^[a-zA-Z]{2,3}[-_]([a-zA-Z]{2})").matcher(lang);
        ok(req, map("country", m.find() ? m.group(1).toUpperCase() : ""));
    }

    /** List<GetGuideMessageResponse> from guide.json; the greeting entries (guideFlag) only on the first visit. */
    private void guide(Request req) throws IOException {
        boolean first = req.intParam("firstTime", 0) == 1;
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : server.guide) {
            JsonObject o = e.getAsJsonObject();
            if (first || !(o.has("guideFlag") && o.get("guideFlag").getAsBoolean())) list.add(o);
        }
        ok(req, list);
    }
}
