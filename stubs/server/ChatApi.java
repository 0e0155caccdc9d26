// Stand-in for the app's chat backend (not available): the SSE ask stream, OCR, praise, stop, confirm, report, delete history, share.
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static server.LocalServer.fail;
import static server.LocalServer.map;
import static server.LocalServer.ok;

final class ChatApi {
    /** errNo the app shows as "OCR failed" (MessageErrNo.OCR_FAILED); card type 14 = OCR_FAILED_CARD. */
    static final int OCR_FAILED = 7;
    private final LocalServer server;
    private final State state;

    ChatApi(LocalServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register(Map<String, LocalServer.Route> routes) {
        routes.put("POST /quizai/chat/ask", (LocalServer.Streaming) req -> ask(req, false));   // SseMessenger.openStream
        routes.put("POST /quizai/chat/reAsk", (LocalServer.Streaming) req -> ask(req, true));  // ReGenerateMessenger, SingleQuestionPhotoMessengerNew
        routes.put("POST /quizai/chat/identifyPic", this::identifyPic);   // BusinessServices.foreignOcr, OcrReq
        routes.put("POST /quizai/chat/confirm", this::confirm);           // BusinessServices.chatAck
        routes.put("POST /quizai/chat/applaud", this::praise);            // BusinessServices.chatPraise
        routes.put("POST /quizai/chat/halt", this::halt);                 // BusinessServices.stopReceive
        routes.put("POST /quizai/chat/check", this::report);              // BusinessServices.msgReport
        routes.put("POST /quizai/chat/delHisMsg", this::deleteHistory);   // BusinessServices.deleteHistoryMessage
        routes.put("POST /learnai/chat/genShareLink", this::shareLink);   // BusinessServices.getShareLink
        routes.put("POST /learnai/chat/msgshare", this::shareText);       // BusinessServices.chatMsgShare
        routes.put("GET /share/", this::sharePage);                       // the page a share link opens
        routes.put("GET /quizai/img/", this::image);                      // imgUrl of an uploaded question image
    }

    // ---- the ask stream ----

    private void ask(Request req, boolean reAsk) throws IOException {
        // SseMessenger URL-encodes each multipart text value; page-driven asks (core_startSSE) send a plain form.
        if (req.header("Content-Type").startsWith("multipart/")) req.urlDecodeParams();
        byte[] image = image(req, req.files.get("img"));
        String fromQr = image != null ? QrReader.read(image) : null; // decoded outside the lock

        SseOut out = new SseOut(req);
        State.Msg askMsg, reply;
        String question;
        boolean fromImage;
        int chatLimitStatus;
        String imgUrl = "";
        State.Account who;
        synchronized (state) {
            who = server.caller(req);
            int category = req.intParam("msgCategory", 200);
            int sceneId = req.intParam("presetId", 0);
            State.Msg earlier = reAsk ? state.messages.get(req.param("msgId")) : null;
            String ocrId = req.param("ocrId");
            question = req.param("content");
            if (question.isBlank()) question = req.param("transOcrRes");
            if (question.isBlank() && image != null) question = fromQr == null ? "" : fromQr;
            if (question.isBlank() && !ocrId.isEmpty()) question = state.ocrTexts.getOrDefault(ocrId, "");
            if (question.isBlank() && earlier != null && earlier.ask && earlier.owner == who) {
                question = earlier.text;
                ocrId = earlier.ocrId;
            }
            fromImage = image != null || !ocrId.isEmpty();
            if (question.isBlank() && !fromImage) {
                out.event("verification", map("errNo", 2, "errMsg", reAsk ? "msgId names no question of yours" : "the question is empty"));
                out.finish(who);
                return;
            }
            boolean ocrOk = !question.isBlank();
            boolean vip = who.isVip();
            boolean counted = category != 211 && !vip; // edits (211) are not limited by the app either
            boolean allowed = !counted || who.usedToday() < server.freeLimit() + server.adUses();
            chatLimitStatus = vip ? 1 : allowed ? 2 : 3;
            if (allowed && counted && ocrOk) who.usedToday++;

            if (earlier != null && earlier.ask && earlier.owner == who) {
                askMsg = earlier;
            } else {
                askMsg = new State.Msg(state.newId("a"), who, true, state.counter.incrementAndGet(),
                        req.param("localMsgId"), sceneId, category, ocrOk ? question : "");
                state.messages.put(askMsg.id, askMsg);
            }
            if (image != null && image.length > 0) {
                String imageId = state.newId("img");
                state.images.put(imageId, image);
                imgUrl = server.baseUrl() + "quizai/img/" + imageId;
            }
            if (fromImage && ocrOk) {
                if (ocrId.isEmpty() || !question.equals(state.ocrTexts.get(ocrId))) {
                    ocrId = state.newId("ocr");
                    state.ocrTexts.put(ocrId, question);
                }
                askMsg.ocrId = ocrId;
            }
            int replyCategory = category >= 0 ? category - 100 : category + 100;
            reply = allowed ? new State.Msg(state.newId("r"), who, false, state.counter.incrementAndGet(),
                    req.param("localMsgId"), sceneId, replyCategory, "") : null;
            if (reply != null) {
                reply.pairId = askMsg.id;
                askMsg.pairId = reply.id;
                state.messages.put(reply.id, reply);
            }
        }

        // ChatAskResponse inside the Response envelope; auditStatus 2 refuses a question holding a word of the
        // config's "bannedWords" (the app then shows the question as banned)
        boolean banned = false;
        if (server.config.has("bannedWords")) {
            for (var word : server.config.getAsJsonArray("bannedWords")) {
                banned |= question.toLowerCase().contains(word.getAsString().toLowerCase());
            }
        }
        out.event("verification", map("errNo", 0, "errMsg", "", "data", map("msgId", askMsg.id, "auditStatus", banned ? 2 : 1,
                "chatLimitStatus", chatLimitStatus, "imgUrl", imgUrl)));
        if (banned) {
            out.finish(who);
            return;
        }
        if (reply == null) { // daily free uses are spent: the app shows its limit page
            out.finish(who);
            return;
        }
        if (fromImage && question.isBlank()) {
            String text = "No question could be read from the image: it holds no readable QR code with the question text.";
            synchronized (state) {
                reply.text = text;
                reply.segments.add(text);
            }
            Map<String, Object> n = notification(reply, askMsg, -1, text, 14, true);
            n.put("errNo", OCR_FAILED);
            out.event("notification", n);
            out.finish(who);
            return;
        }
        if (fromImage) { // RecognitionData; questionType 1 -> the app shows a GPT card (type 13)
            out.event("recognition", map("ocrContent", question, "ocrId", askMsg.ocrId, "quality", 1, "questionType", 1,
                    "showStyle", 0, "isBlur", false, "isFasterAnswer", 0, "pvalLabel", 0, "graphDesc", "", "category", 0));
        }
        Tutor.Answer answer = Tutor.answer(question);
        List<String> chunks = chunks(answer.text());
        for (int i = 0; i < chunks.size(); i++) {
            boolean last = i == chunks.size() - 1;
            synchronized (state) {
                if (reply.halted) break;
                reply.segments.add(chunks.get(i));
                reply.text += chunks.get(i);
            }
            Map<String, Object> n = notification(reply, askMsg, last ? -1 : i + 1, chunks.get(i), fromImage ? 13 : 5, false);
            if (last) {
                List<Map<String, Object>> steps = new ArrayList<>();
                for (Tutor.Step s : answer.steps()) steps.add(map("explain", s.explain(), "formula", s.formula()));
                n.put("steps", steps);
                n.put("showReAnswer", true);
                if (!steps.isEmpty()) { // ChaseContent: a follow-up the app offers under the answer
                    n.put("chase", map("category", req.intParam("msgCategory", 200), "list", List.of(map("type", 1,
                            "title", "Work it out again", "content", "Work it out again: " + question))));
                }
            }
            if (!out.event("notification", n)) return; // the app closed the stream
            if (!last) pause();
        }
        out.finish(who);
    }

    /**
     * ReplyMsgData. segment counts 1, 2, ... and the last one is -1 (the app ends the reply at segment <= 0).
     * shortcut (non-null in the model) is sent empty; chase and tinfo are left out (null).
     */
    private static Map<String, Object> notification(State.Msg reply, State.Msg ask, int segment, String text, int type,
                                                    boolean exception) {
        return map("id", reply.id, "askId", ask.id, "localMsgId", reply.localMsgId, "isException", exception,
                "errNo", 0, "sceneId", reply.sceneId, "segment", segment, "text", text, "type", type,
                "category", reply.category, "language", "", "showAnswerSource", false, "quality", 1, "textType", 1,
                "pvalLabel", 0, "showReAnswer", false, "styleVersion", 0, "graphDesc", "",
                "shortcut", map("title", "", "cardList", List.of(), "content", ""));
    }

    /** Splits the answer into pieces of about 40 characters, on word boundaries. */
    static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        Matcher m = Pattern.compile("\\S+\\s*").matcher(text);
        while (m.find()) {
            cur.append(m.group());
            if (cur.length() >= 40) {
                out.add(cur.toString());
                cur.setLength(0);
            }
        }
        if (cur.length() > 0 || out.isEmpty()) out.add(cur.toString());
        return out;
    }

    private static void pause() {
        try {
            Thread.sleep(LocalServer.segmentDelayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Writes `event:`/`data:` blocks; a write to a closed connection ends the stream quietly. */
    private static final class SseOut {
        private final OutputStream out;
        private boolean broken;

        SseOut(Request req) throws IOException {
            req.exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
            req.exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            req.exchange.sendResponseHeaders(200, 0);
            out = req.exchange.getResponseBody();
        }

        boolean event(String name, Object data) {
            if (broken) return false;
            try {
                out.write(("event: " + name + "\ndata: " + LocalServer.GSON.toJson(data) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                broken = true;
                return false;
            }
        }

        /** FinishMsgData{pointBalance}, then the end of the stream. */
        void finish(State.Account who) {
            event("finish", map("pointBalance", who.score));
            try {
                out.close();
            } catch (IOException ignored) {
                // the app already went away
            }
        }
    }

    // ---- OCR ----

    /** ForeignOcrResponse{text, htmlContent, ocrId, imgUrl}; the question text comes from a QR code. */
    private void identifyPic(Request req) throws IOException {
        // any file part (Retrofit names it "fileName"), else imgBase64 (OcrReq)
        byte[] image = image(req, req.files.isEmpty() ? null : req.files.values().iterator().next());
        if (image == null || image.length == 0) {
            fail(req, 2, "no image was sent");
            return;
        }
        String text = QrReader.read(image);
        if (text == null || text.isBlank()) {
            fail(req, OCR_FAILED, "no question could be read from the image (no QR code found)");
            return;
        }
        String ocrId = state.newId("ocr");
        state.ocrTexts.put(ocrId, text);
        String imageId = state.newId("img");
        state.images.put(imageId, image);
        ok(req, map("text", text, "htmlContent", "<p>" + escape(text) + "</p>", "ocrId", ocrId,
                "imgUrl", server.baseUrl() + "quizai/img/" + imageId));
    }

    /** The uploaded file, else the image in the imgBase64 parameter, else null. */
    private static byte[] image(Request req, byte[] file) {
        if (file != null || req.param("imgBase64").isBlank()) return file;
        try {
            return Base64.getMimeDecoder().decode(req.param("imgBase64"));
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    private void image(Request req) throws IOException {
        byte[] bytes = state.images.get(req.path.substring(req.path.lastIndexOf('/') + 1));
        if (bytes == null) {
            LocalServer.send(req.exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        boolean png = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        LocalServer.send(req.exchange, 200, png ? "image/png" : "image/jpeg", bytes);
    }

    // ---- message actions ----

    /** The caller's own message with the given server id, or null (and an error reply). */
    private State.Msg own(Request req, String name) throws IOException {
        State.Msg m = state.messages.get(req.param(name));
        if (m == null || m.owner != server.caller(req)) {
            fail(req, 2, name + " names no message of yours");
            return null;
        }
        return m;
    }

    private void confirm(Request req) throws IOException {
        State.Msg m = own(req, "msgId");
        if (m == null) return;
        m.confirmed = true;
        ok(req, null);
    }

    private void praise(Request req) throws IOException {
        State.Msg m = own(req, "msgId");
        if (m == null) return;
        int praise = req.intParam("isPraise", -1);
        if (praise < 0 || praise > 2) {
            fail(req, 2, "isPraise must be 0 (none), 1 (like) or 2 (dislike)");
            return;
        }
        m.praise = praise;
        ok(req, null);
    }

    /** Stops a reply: no more segments are sent, and the stored text is cut where the reader stopped. */
    private void halt(Request req) throws IOException {
        State.Msg m = own(req, "msgId");
        if (m == null) return;
        if (m.ask) {
            fail(req, 2, "msgId names a question, not a reply");
            return;
        }
        m.halted = true;
        int cut = req.intParam("cutOffSegment", 0), offset = req.intParam("offset", -1);
        if (cut >= 1 && cut <= m.segments.size()) {
            StringBuilder kept = new StringBuilder();
            for (int i = 0; i < cut - 1; i++) kept.append(m.segments.get(i));
            String last = m.segments.get(cut - 1);
            kept.append(offset < 0 ? last : last.substring(0, Math.min(offset, last.length())));
            m.text = kept.toString();
        }
        ok(req, null);
    }

    /** MsgReportResponse{result}: 1 = report recorded, 0 = this reporter had already reported the message. */
    private void report(Request req) throws IOException {
        State.Msg m = state.messages.get(req.param("msgId"));
        if (m == null) {
            fail(req, 2, "msgId names no message");
            return;
        }
        int reason = req.intParam("reason", 0);
        if (reason <= 0) {
            fail(req, 2, "reason must be a positive reason number");
            return;
        }
        String reporter = server.caller(req).key;
        boolean fresh = !m.reports.containsKey(reporter);
        m.reports.put(reporter, reason);
        ok(req, map("result", fresh ? 1 : 0));
    }

    /** Deletes the caller's messages of a scene up to and including lastMsgId. */
    private void deleteHistory(Request req) throws IOException {
        State.Msg last = own(req, "lastMsgId");
        if (last == null) return;
        int sceneId = req.intParam("sceneId", last.sceneId);
        State.Account who = last.owner;
        state.messages.values().removeIf(m -> m.owner == who && m.seq <= last.seq
                && (m.sceneId == sceneId || m.sceneId == last.sceneId));
        state.shares.values().removeIf(s -> !state.messages.containsKey(s.replyId));
        ok(req, null);
    }

    // ---- sharing ----

    private State.Share share(Request req) throws IOException {
        State.Msg reply = own(req, "replyMsgId");
        if (reply == null) return null;
        String askId = req.param("askMsgId").isEmpty() ? reply.pairId : req.param("askMsgId");
        if (reply.shareToken == null) {
            reply.shareToken = LocalServer.newSecret().substring(0, 12);
            state.shares.put(reply.shareToken, new State.Share(reply.shareToken, askId, reply.id));
        }
        return state.shares.get(reply.shareToken);
    }

    /** GetShareLinkResponse{shareLink}: one link per message. */
    private void shareLink(Request req) throws IOException {
        State.Share s = share(req);
        if (s != null) ok(req, map("shareLink", server.baseUrl() + "share/" + s.token));
    }

    /** ChatMsgShareResponse{sharedId, shareText, isViolation}. */
    private void shareText(Request req) throws IOException {
        State.Share s = share(req);
        if (s == null) return;
        State.Msg ask = state.messages.get(s.askId);
        State.Msg reply = state.messages.get(s.replyId);
        String q = ask == null ? "" : ask.text;
        String text = q.isEmpty() ? "An answer from QuizAI" : "QuizAI answered: \"" + shorten(q) + "\"";
        ok(req, map("sharedId", s.token, "shareText", text, "isViolation", false));
    }

    private void sharePage(Request req) throws IOException {
        State.Share s = state.shares.get(req.path.substring(req.path.lastIndexOf('/') + 1));
        State.Msg reply = s == null ? null : state.messages.get(s.replyId);
        if (reply == null) {
            LocalServer.send(req.exchange, 404, "text/plain", "this shared answer no longer exists".getBytes(StandardCharsets.UTF_8));
            return;
        }
        State.Msg ask = state.messages.get(s.askId);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Shared answer</title></head><body>"
                + "<h3>Question</h3><p>" + escape(ask == null ? "" : ask.text) + "</p>"
                + "<h3>Answer</h3><pre style=\"white-space:pre-wrap\">" + escape(reply.text) + "</pre></body></html>";
        LocalServer.send(req.exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String shorten(String s) {
        return s.length() <= 80 ? s : s.substring(0, 77) + "...";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
