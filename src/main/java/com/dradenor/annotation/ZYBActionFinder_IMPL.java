/*
 * Maps action names sent from web content onto the fully qualified class names of the native
 * handlers for them. The constructor fills a static map shared by all instances, and findAction is
 * a plain lookup in that map. A lookup therefore finds entries only after at least one instance
 * has been constructed. The finder returns the class name as a string and loads no class itself.
 */
package com.dradenor.annotation;

import com.dradenor.annotation.WebActionContainer;

import java.util.HashMap;

/**
 * Declared final, so no subclass can alter the table; every entry is fixed in the constructor
 * below.
 */
public final class ZYBActionFinder_IMPL implements WebActionContainer.IActionFinder {
    /**
     * Static, so one map serves all instances. Each key is an action name and each value a class
     * name; a second put with the same key would replace the earlier value, so each action
     * resolves to exactly one class.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    /**
     * Every construction puts the same keys and values again. HashMap.put replaces equal keys, so
     * constructing many instances leaves the map with the same entries rather than growing it.
     */
    public ZYBActionFinder_IMPL() {
        // Class names are plain strings that the compiler does not check, so renaming or moving a
        // handler class silently breaks its lookup until the matching string here is updated.
        annoCaches.put("core_uplogger_Action", "com.gardera.quizai.core.hybrid.Uplogger");
        annoCaches.put("core_navigationFunctionItemClick", "com.gardera.quizai.core.hybrid.FunctionNaviClickAction");
        annoCaches.put("core_startSSE", "com.gardera.quizai.core.hybrid.StartSse");
        annoCaches.put("core_getMessageHistory", "com.gardera.quizai.core.hybrid.GetMessageHistory");
        annoCaches.put("core_aihomework_disable_screenShot", "com.gardera.quizai.core.hybrid.DisableScreenShotAction");
        annoCaches.put("core_ShowKeyboard", "com.gardera.quizai.core.hybrid.ShowKeyboardAction");
        annoCaches.put("core_aihomework_subscribe_close", "com.gardera.quizai.core.hybrid.SubscribeCloseAction");
        annoCaches.put("core_renderMessageFinished", "com.gardera.quizai.core.hybrid.RenderMessageFinishedAction");
        annoCaches.put("core_viewAd", "com.gardera.quizai.core.hybrid.WatchRewardVideoAction");
        annoCaches.put("core_aihomework_changeAppLanguage", "com.gardera.quizai.core.hybrid.ChangeLanguageAction");
        annoCaches.put("core_aihomework_changeAppearance", "com.gardera.quizai.core.hybrid.DarkModeAction");
        annoCaches.put("core_FIRE_Android", "com.gardera.quizai.core.hybrid.GooglePayAction");
        annoCaches.put("core_aihomework_showLanguageDialog", "com.gardera.quizai.core.hybrid.ShowLanguageDialog");
        annoCaches.put("core_openCameraPage", "com.gardera.quizai.core.hybrid.OpenSecondaryCameraPage");
        annoCaches.put("core_aihomework_changeTab", "com.gardera.quizai.core.hybrid.ChangeTab");
        annoCaches.put("core_aihomework_selectPhoto", "com.gardera.quizai.core.hybrid.SelectPhoto");
        annoCaches.put("core_refresh_user_info", "com.gardera.quizai.core.hybrid.RefreshUserInfoAction");
        annoCaches.put("core_close", "com.gardera.quizai.core.hybrid.CloseWeb");
        annoCaches.put("core_aihomework_clearChat", "com.gardera.quizai.core.hybrid.ClearChatAction");
        annoCaches.put("core_aihomework_cancelAccount", "com.gardera.quizai.core.hybrid.DelAccount");
        // This handler sits in a different package from the others listed here, so a search for
        // handlers must not rely on a single package prefix.
        annoCaches.put("core_aihomework_getOrcContent", "com.gardera.quizai.ui.camera.GetOcrContent");
        annoCaches.put("core_unlockReplyMessage", "com.gardera.quizai.core.hybrid.UnlockReplyMessageAction");
        annoCaches.put("core_showSubscribeRetainDialog", "com.gardera.quizai.core.hybrid.ShowSubscribeRetainDialogAction");
        // Keys are used verbatim and compared case-sensitively, with no prefix added or stripped.
        // This key and feEndCloseLoading lack the core_ prefix that the rest share, so a web
        // caller must send them exactly as written.
        annoCaches.put("feCloseSplashScreen", "com.gardera.quizai.core.hybrid.FeCloseSplashScreen");
        annoCaches.put("core_getLastSeeBookInfo", "com.gardera.quizai.core.hybrid.GetLastSeeBookInfoAction");
        annoCaches.put("core_aihomework_setTranslateTo", "com.gardera.quizai.core.hybrid.SetTranslateTo");
        annoCaches.put("core_checkLogin", "com.gardera.quizai.core.hybrid.CheckLogin");
        annoCaches.put("core_get_tran_id", "com.gardera.quizai.core.hybrid.GetTransIdAction");
        annoCaches.put("core_aihomework_feedBackDone", "com.gardera.quizai.core.hybrid.FeedBackDone");
        annoCaches.put("core_aihomework_login", "com.gardera.quizai.core.hybrid.LoginAction");
        annoCaches.put("core_aihomework_checkHasBootLogin", "com.gardera.quizai.core.hybrid.CheckHasBootLogin");
        annoCaches.put("core_aihomework_getBootLoginCount", "com.gardera.quizai.core.hybrid.GetBootLoginCountAction");
        annoCaches.put("core_viewLargeImage", "com.gardera.quizai.core.hybrid.ViewLargeImage");
        annoCaches.put("core_aihomework_getTranslateTo", "com.gardera.quizai.core.hybrid.GetTranslateTo");
        annoCaches.put("core_closeMessageListAd", "com.gardera.quizai.core.hybrid.CloseFeedAdAction");
        annoCaches.put("core_clickMessageListAd", "com.gardera.quizai.core.hybrid.ClickFeedAdAction");
        annoCaches.put("core_get_subscribe_info", "com.gardera.quizai.core.hybrid.GetSubscribeInfoAction");
        annoCaches.put("core_openSubscribe", "com.gardera.quizai.core.hybrid.OpenSubscribeAction");
        annoCaches.put("core_aihomework_copy", "com.gardera.quizai.core.hybrid.Copy");
        annoCaches.put("core_show_appbar_dot", "com.gardera.quizai.core.hybrid.ShowAppBarRightDotAction");
        annoCaches.put("core_aihomework_showUpgrade", "com.gardera.quizai.core.hybrid.ShowUpgradeDialog");
        annoCaches.put("core_aihomework_share", "com.gardera.quizai.core.hybrid.ShareAction");
        annoCaches.put("core_createEssayMessage", "com.gardera.quizai.core.hybrid.CreateEssayMessage");
        annoCaches.put("core_toast", "com.gardera.quizai.core.hybrid.ToastAction");
        annoCaches.put("core_getStatusBar", "com.gardera.quizai.core.hybrid.GetStatusBar");
        annoCaches.put("core_subscribed", "com.gardera.quizai.core.hybrid.Subscribed");
        annoCaches.put("feEndCloseLoading", "com.gardera.quizai.core.hybrid.FeEndCloseLoading");
        annoCaches.put("core_aihomework_logout", "com.gardera.quizai.core.hybrid.LogoutAction");
        annoCaches.put("core_getNetworkState", "com.gardera.quizai.core.hybrid.GetNetworkState");
        annoCaches.put("core_openDebugPage", "com.gardera.quizai.core.hybrid.OpenDebugPage");
        annoCaches.put("core_aihomework_customAppBar", "com.gardera.quizai.core.hybrid.CustomAppBar");
        annoCaches.put("core_updateClickSubscribeCancelCount", "com.gardera.quizai.core.hybrid.UpdateClickSubscribeCancelCountAction");
    }


    /**
     * Part of the WebActionContainer.IActionFinder contract; it returns a handler class name, or
     * null when the action is unknown.
     */
    @Override
    public String findAction(String str) {
        // An unregistered name returns null, and so does a null name, because HashMap accepts a
        // null key in get and none was stored.
        return annoCaches.get(str);
    }
    
}
