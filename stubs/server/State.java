// Stand-in for the app's backend (not available): its in-memory records (accounts, sessions, messages, shares, orders).
package server;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class State {
    static final class Account {
        final String key;          // "u<uid>" for a signed-in user, "d<device>" for a guest device
        final long uid;            // 0 for a guest
        final String uname;
        final long registerTime;   // seconds
        int vipStatus;             // 1 = VIP
        long vipExpireAt;          // seconds
        int subStatus;             // 1 = auto-renewing subscription
        int score;
        int stageId;
        int origStageId;
        String usageDay = "";
        int usedToday;
        final Map<String, String> surveys = new LinkedHashMap<>();
        final Set<String> pushTokens = new HashSet<>();

        Account(String key, long uid, String uname) {
            this.key = key;
            this.uid = uid;
            this.uname = uname;
            this.registerTime = System.currentTimeMillis() / 1000;
        }

        boolean isVip() {
            if (vipStatus == 1 && vipExpireAt > 0 && vipExpireAt < System.currentTimeMillis() / 1000) {
                vipStatus = 0;
                subStatus = 0;
            }
            return vipStatus == 1;
        }

        int usedToday() {
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            if (!today.equals(usageDay)) {
                usageDay = today;
                usedToday = 0;
            }
            return usedToday;
        }
    }

    static final class Msg {
        final String id;
        final Account owner;
        final boolean ask;
        final long seq;
        final String localMsgId;
        final int sceneId;
        final int category;
        String text;
        String ocrId = "";
        String pairId = "";            // ask -> its latest reply, reply -> its ask
        final List<String> segments = new ArrayList<>();
        int praise;                    // 0 none, 1 like, 2 dislike
        boolean confirmed;
        boolean halted;
        final Map<String, Integer> reports = new HashMap<>(); // reporter key -> reason
        String shareToken;

        Msg(String id, Account owner, boolean ask, long seq, String localMsgId, int sceneId, int category, String text) {
            this.id = id;
            this.owner = owner;
            this.ask = ask;
            this.seq = seq;
            this.localMsgId = localMsgId;
            this.sceneId = sceneId;
            this.category = category;
            this.text = text;
        }
    }

    static final class Share {
        final String token, askId, replyId;

        Share(String token, String askId, String replyId) {
            this.token = token;
            this.askId = askId;
            this.replyId = replyId;
        }
    }

    static final class Feedback {
        final Account from;
        final String content, contact;
        boolean logUploaded;       // the app sent its log for it (FeedbackLog)

        Feedback(Account from, String content, String contact) {
            this.from = from;
            this.content = content;
            this.contact = contact;
        }
    }

    final AtomicLong counter = new AtomicLong(1000);
    final Map<String, Account> accountsByToken = new HashMap<>();  // sign-in token text -> account
    final Map<String, Account> sessions = new HashMap<>();         // session -> account
    final Map<String, Account> guests = new HashMap<>();           // device id -> guest account
    final Map<String, Msg> messages = new LinkedHashMap<>();       // server msg id -> message
    final Map<String, Share> shares = new HashMap<>();             // share token -> share
    final Map<String, String> ocrTexts = new HashMap<>();          // ocrId -> recognised text
    final Map<String, byte[]> images = new HashMap<>();            // image id -> uploaded bytes
    final Map<Long, String> orders = new HashMap<>();              // one-time order id -> skuId
    final Map<String, String> usedPurchaseTokens = new HashMap<>(); // purchase token -> account key
    final Map<Long, Feedback> feedbacks = new LinkedHashMap<>();    // feedback id -> feedback

    String newId(String prefix) {
        return prefix + counter.incrementAndGet();
    }

    Account guest(String device) {
        return guests.computeIfAbsent(device, d -> new Account("d" + d, 0, ""));
    }

    void forget(Account account) {
        messages.values().removeIf(m -> m.owner == account);
        sessions.values().removeIf(a -> a == account);
        accountsByToken.values().removeIf(a -> a == account);
        shares.values().removeIf(s -> !messages.containsKey(s.replyId));
    }
}
