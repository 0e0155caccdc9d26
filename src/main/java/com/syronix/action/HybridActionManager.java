package com.syronix.action;

import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.homework.activity.web.actions.WebAction;
import com.dradenor.annotation.WebActionContainer;
import com.dradenor.annotation.ZYBActionFinder_IMPL;
import com.gardera.quizai.lib_homework.hybrid.WebActionManager$DefaultAction;
import com.syronix.hybrid.plugin.HybridPluginManager;

/**
 * Finds the native action for a name a web page calls, through the generated action finder.
 */
public final class HybridActionManager {
    private static final HybridActionManager INSTANCE = new HybridActionManager();

    private final WebActionContainer.IActionFinder actionFinder = new ZYBActionFinder_IMPL();

    private HybridActionManager() {
    }

    public static HybridActionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a new action object on each call, since an action keeps the callback it answers. A
     * name with no registered class goes to the plugins; one that no plugin answers either, or
     * whose class is absent or cannot be built, gets the default action, which answers
     * {"callResult":false}.
     */
    public WebAction getWebAction(WebView webView, String name) {
        String className = TextUtils.isEmpty(name) ? null : actionFinder.findAction(name);
        if (className != null) {
            try {
                Object action = Class.forName(className).getDeclaredConstructor().newInstance();
                if (action instanceof WebAction) {
                    return (WebAction) action;
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                e.printStackTrace();
            }
        } else {
            WebAction pluginAction = HybridPluginManager.getInstance().getPluginAction(name);
            if (pluginAction != null) {
                return pluginAction;
            }
        }
        return new WebActionManager$DefaultAction();
    }
}
