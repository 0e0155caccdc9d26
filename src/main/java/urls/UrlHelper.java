package urls;

import hosts.ChatFlowCoroutine;

/**
 * Builds request URLs of the input models: the host that serves the product id, then the path.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static void appendUrl(String pid, StringBuilder sb, String path) {
        sb.append(ChatFlowCoroutine.getHost(pid)).append(path);
    }
}
