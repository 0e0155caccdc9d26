package app.config

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.core.ServiceLocator
import com.gardera.quizai.data.network.model.InitConfigResponse
import com.gardera.quizai.data.preference.PreferenceModel

/**
 * 应用偏好设置
 * 管理应用启动、语言、主题和功能开关等配置
 */
object AppPreferences : PreferenceModel {
    /**
     * The string is the stored key. Renaming the property keeps existing data, but changing the
     * key string makes previously stored values unreachable.
     */
    var upgradeId by preference("KEY_UPGRADE_ID", 0)

    // 应用标识
    var appId by preference("APP_ID", "LearningAI")

    // 环境域名
    var currentBusinessDomainNewPrefs by preference("CURRENT_BUSINESS_DOMAIN_NEW", "https://app.service-host.example")
    /**
     * Unlike the business domain, these two have no fallback getter, so readers see the empty
     * default as is.
     */
    var currentPassportDomainNewPrefs by preference("CURRENT_PASSPORT_DOMAIN_NEW", "")
    var currentAntispamDomainNewPrefs by preference("CURRENT_ANTISPAM_DOMAIN_NEW", "")

    // 业务域名，未设置时使用默认域名
    var currentBusinessDomain: String
        get() {
            // A blank value, whether empty or whitespace-only, falls back to the built-in domain.
            // Writing "" to the stored key therefore restores the default.
            val value = currentBusinessDomainNewPrefs
            return if (value.isBlank()) "https://app.service-host.example" else value
        }
        set(value) {
            currentBusinessDomainNewPrefs = value
        }

    // 内存状态，不持久化
    var useDebugDomain = false
    /**
     * Plain fields like these live only in memory and reset to their initial values on every
     * process start.
     */
    var domainInitialized = false

    // 摄像头配置
    val CAMERA_CONFIG = "camera"

    var version1 = "1"
    val version2 = "2"

    val DEFAULT_GRADE_ID = 1
    val GRADE_NUM_LEVEL = 20
    val DEFAULT_GRADE_1 = "0"

    var localePrefs by preference("LOCALE_LANGUAGE", "")
    /**
     * This is in memory with an "en" default, separate from the persisted localePrefs, whose
     * default is empty.
     */
    var localeLanguage = "en"

    var hadGuide by preference("HAD_GUIDE", false)
    var userArea by preference("USER_AREA", "")
    var userAreaDebugger by preference("USER_AREA_DEBUGGER", "")

    // 启动统计
    var bootLoginCount by preference("BOOT_LOGIN_COUNT", 0)
    var hasShowBootLogin by preference("HAS_SHOW_BOOT_LOGIN", false)

    // 翻译设置
    var translateTo by preference("140_TRANSLATE_TO", "")

    /**
     * It is created on first access, and the same instance is returned afterwards.
     */
    val store: MutableLiveData<Any> by lazy { MutableLiveData<Any>() }

    /** [store] as EditMsgClickListener asks for it: whether the user agreed to the terms. */
    fun termAgreedState(): MutableLiveData<Any> = store

    /**
     * Whether the device is online, kept up to date by the NetworkObserver started on first access.
     */
    val networkState: MutableLiveData<Boolean> by lazy(NetworkObserverInit)

    var hadShowPositivePop by preference("HAD_SHOW_POSITIVE_POP", false)
    var hadShowPositivePopCount by preference("HAD_SHOW_POSITIVE_POP_COUNT", 0)
    var showOcrNotRecognizedTips by preference("OCR_SHOW_NOT_RECOGNIZED_TIPS", true)

    var nightMode by preference("NIGHT_MODE", 1)

    var lastClipboardText by preference("LAST_CLIPBOARD_TEXT", "")

    // 剪贴板检测
    var allowDetectClipboard by preference("ALLOW_DETECT_CLIPBOARD", false)

    var hasShowedPointsEntrance by preference("HAS_SHOWED_POINTS_ENTRANCE", false)
    var pointsEnable by preference("POINTS_ENABLE", true)

    // 启动计数和配置
    var launchNum by preference("LAUNCH_NUM", 1)
    var activeDayNum by preference("ACTIVE_DAY_NUM", 0)
    var lastActiveDay by preference("LAST_ACTIVE_DAY", 0)
    var initConfig by preference("INIT_CONFIG", "")

    // 功能引导开关
    var isGuideToTakePhoto by preference("GUIDE_TAKE_PHOTO", true)
    var needShowFullPageTips by preference("SHOW_FULLPAGE_TIPS", true)

    // 风控开关
    var isOpenAntiCrawling by preference("OPEN_ANTI_CRAWLING", true)
    /**
     * The stored key differs from the property name, so keep "DP_CUID" when renaming.
     */
    var antiCrawlingKey by preference("DP_CUID", "")

    var cropEssayType by preference("CROP_ESSAY_TYPE", 0)

    // 历史数据修复标记
    var hadFixDirtyData by preference("HAD_FIX_DIRTY_DATA", false)

    var receiveMsgNum4Feed by preference("RECEIVE_MSG_NUM_4_FEED", 0)
    var receiveMsgNum4Native by preference("RECEIVE_MSG_NUM_4_CHAT_BOTTOM", 0)

    var splashAdShowData by preference("SPLASH_AD_SHOW_DATA", "")

    var rebuild by preference("REBUILD", false)
    /**
     * This is an in-memory counterpart to the persisted rebuild flag above. It is cleared each
     * process start while REBUILD survives.
     */
    var rebuildInSession = false

    /**
     * This is in memory only, unlike the persisted MESSAGE_REPLY_COUNT below.
     */
    var maxMessageReplyCount = 8

    var currentRatingDialogMessageReplyCount by preference("MESSAGE_REPLY_COUNT", 0)
    var currentRatingDialogCheckStage by preference("CURRENT_RATINGDIALOG_CHECK_STAGE", 1)

    var lastShowRatingDialogDate by preference("LAST_SHOW_RATING_DIALOG_DATE", 0L)
    var hitoricalRating by preference("HAS_RATED", false)

    var hadDefinedCameraPermission by preference("HAD_DEFINED_CAMERA", false)

    /**
     * The key strings carry their own suffix. Changing them starts from the empty default.
     */
    var resPosBannerLimitData by preference("resPosBannerLimitDataV3", "")
    var resPosDialogLimitData by preference("resPosDialogLimitDataV3", "")

    var lastSeenReadingBookId by preference("LAST_SEEN_READING_BOOK_ID", 0)

    val emptyString = ""

    var hasShowedFuncNaviBar by preference("HAS_SHOW_FUNC_NAVI_BAR", false)

    var lastPaySuccessData by preference("lastPaySuccessData", "")
    var firstOpenTimestamp by preference("firstOpenTimestamp", 0L)

    var videoAnswerReplyData by preference("VIDEO_ANSWER_REPLY_DATA", "")
    var lastVc by preference("LAST_VERSION_CODE", "")
    var hasShowFullPageRectDragGuide by preference("HAS_SHOW_WHOLE_PAGE_RECT_DRAG_GUIDE", false)

    var stuckPointChatLimitData by preference("stuckPointChatLimitData", "")
    var stuckPointWriteLimitData by preference("stuckPointWriteLimitData", "")
    /**
     * This is in memory only and resets to 5 every process start.
     */
    var stuckPointLimit = 5

    /**
     * In memory only; while true the free-use limit is not applied.
     */
    var developerMode = false

    var versionStr = ""
    var cachedScale = 0f

    /**
     * In memory only; true while the activity is in multi-window mode.
     */
    var isReady = false

    /**
     * In memory only; the window height in px while in multi-window mode, used for the height of
     * bottom sheets.
     */
    var scaleFactor = 0f

    fun markReady() {
        isReady = true
    }

    fun updateScaleFactor(height: Int) {
        scaleFactor = height.toFloat()
    }

    var hasClearUnusedData by preference("HAS_CLEAR_UNUSED_DATA", false)

    var fePageBaseUrl by preference("FE_PAGE_BASE_URL", "")

    /**
     * The server's audit switch (InitConfigResponse.auditSwitch), kept from the last init config.
     * While on, no paywall or free-use banner is shown, and FE pages get auditSwitch=true.
     */
    var isInitialized by preference("AUDIT_SWITCH", false)
    var fePageBaseUrlReady = false
    var cachedRatio = 0f

    var gradeSelectedIdRecord by preference("gradeSelectedIdRecord", 0)

    var screenshotTimeRecorder by preference("screenshotTimeRecorder", 0L)
    var screenshotInAppTimeRecorder by preference("screenshotInAppTimeRecorder", 0L)
    var screenshotPathRecorder by preference("screenshotPathRecorder", "")

    var inAppReview by preference("inAppReview", "1")

    var screenShotRunCount by preference("screenShotRunCount", 0)

    var versionCode = ""

    var userInfoData by preference("userinfoData", "")
    var subscribeHomeData by preference("subscribeHomeData", "")

    var hasShowSelectGradeDialog by preference("hasShowSelectGradeDialog", false)

    // 已选择的年级 ID
    var selectGradeId by preference("selectGradeId", 0)

    // 原始年级 ID
    var originGradeId by preference("ORIGIN_GRADE_ID", 0)

    // 1 when the selected grade follows the country's grade system (sent as countryGrade in GUB_128)
    var countryGrade by preference("countryGrade", 0)

    // 点击订阅页面"取消"按钮的次数
    var clickSubscribeCancelCount by preference("clickSubscribeCancelCount", 0)
    var subscribeCancelled = false

    // 是否已显示新手引导
    var hasShowNewGuide130 by preference("hasShowNewGuide130", false)

    // 新用户标记
    var quizAi136NewUser by preference("new_user_136", 0)

    var quizAi136 by preference("QUIZAI136", 1)

    /**
     * The default is an empty HashMap exposed as a read-only Map, so callers replace the whole map
     * instead of editing it.
     */
    var cachedMap: Map<String, Any?> = HashMap()

    val GUIDE_QUIZ = "guide"

    // 广告调试开关
    var adsDebug by preference("ADS_DEBUG", false)

    // 广告调试平台类型
    var adsDebugPlatform by preference("ADS_DEBUG_PLATFORM", 2)

    /** Set once the ad debug platform has been picked in the debug menu. */
    var adsDebugPlatformChanged by preference("ADS_DEBUG_PLATFORM_CHANGED", false)

    /**
     * GAID (Google Advertising ID)
     */
    var gaid by preference("GAID", "")

    // 系统初始化数据（内存缓存）
    var initConfigResponse: InitConfigResponse? = null

    /**
     * The context is looked up through ServiceLocator on each access rather than held by this
     * object.
     */
    override val context: Context
        get() = ServiceLocator.getAppContext()

    // 清理已废弃的偏好键
    fun clearUnusedData() {
        // All removals share one editor and are committed together by apply(), which writes to
        // disk asynchronously. Removing a key that is not stored does nothing, so this can run
        // more than once. None of these keys are declared as properties here.
        val editor = prefs.edit()
        editor.remove("SYNC_WEB_VIEW_DB")
        editor.remove("LAST_SHOW_ADV_DIALOG_DATE")
        editor.remove("LAST_QUERY_EXPIRE_SCORE_DATE")
        editor.remove("ENTERED_POINTS_PAGE")
        editor.remove("LAST_SIGN_TIME")
        editor.remove("OPEN_SCREEN_SHOW_NUM")
        editor.remove("ADD_COMMUNITY_ENTRANCE")
        editor.remove("OPEN_SHOW_SURVEY")
        editor.remove("SHOW_SURVEY_COIN")
        editor.remove("WOLFRAM_SWITCH")
        editor.remove("WOLFRAM_CONFIG")
        editor.remove("VIDEO_VIP_SWITCH")
        editor.remove("LAST_SHOW_DIALOG_TIME_BY_CLOSE_AD")
        editor.remove("EXPLAIN_IT_FREE_NUM")
        editor.remove("VIP_3_AWARD_DURATION")
        editor.remove("VIP_3_HALF_POP_LIMIT")
        editor.remove("CHANGE_SHOW_SCORE")
        editor.remove("PACKAGE_SHOW_TYPE")
        editor.remove("SERVICE_UPGRADE_DIALOG_SHOWED")
        editor.remove("OPEN_SECTION")
        editor.remove("MESSAGE_REPLY_COUNT_MAX_EIGHT")
        editor.remove("RATING_DIALOG_SWITCH")
        editor.remove("FLOATING_SEARCH_TOTAL_SWITCH")
        editor.remove("FLOATING_SEARCH_GUIDE_DIALOG_SWITCH")
        editor.remove("COMMUNITY_APP_NAME")
        editor.remove("COMMUNITY_APP_LINK")
        editor.remove("YOUTUBE_WAIT_TIME")
        editor.remove("WEBSITE_WAIT_TIME")
        editor.remove("resPosConfig")
        editor.remove("FREE_CHAT_LIMIT_COUNT")
        editor.remove("hoverballAndroid14")
        editor.remove("tutorialGreeting")
        editor.remove("tutorialGreetingDuration")
        editor.remove("APP_ONLINE_DOMAIN")
        editor.remove("APP_DOMAIN")
        editor.remove("SAN_XIA_DOMAIN")
        editor.remove("SAN_XIA_H5_MODULE")
        editor.remove("PASSPORT_DOMAIN")
        editor.remove("ANTI_SPAM_DOMAIN")
        editor.remove("AB_TEST_DOMAIN")
        editor.remove("AB_TEST_API")
        editor.remove("GUIDE_PHOTO_VISIBLE")
        editor.apply()
    }

    // --- Start-up (launch path) ---

    /** True once the app has been started after an upgrade over an earlier version ("isOverInstall"). */
    var inForeground by preference("IS_OVER_INSTALL", false)

    fun markForeground() {
        inForeground = true
    }

    /** Device id sent with the device login. */
    var deviceToken by preference("DEVICE_TOKEN", "")

    // --- Start-up config and payment (launch path) ---

    /** InitConfigResponse.uploadFullPic from the last applied init config; in memory only. */
    var uploadFullPic = false

    /** True when the last applied init config opens the rating popup (ratingPopup.open == 1); in memory only. */
    var isFirstLaunch = false

    /** InitConfigResponse.tutorialGreeting from the last applied init config; in memory only. */
    var scaleString = ""

    /** Last like or dislike state of the chat page, sent to it as appBuss0220. */
    var zeroString by preference("APP_BUSS_0220", "")

    /** transId of the last purchase the server confirmed; read and cleared by the page. */
    var defaultUserInfo by preference("LAST_PAY_TRANS_ID", "")

    // --- Guide questionnaire (app/quiz/feedback, SubscribeViewModel) ---

    /** MMKV id of the store that keeps the guide answers, one entry per page key. */
    val guideTag = "guide"

    /** Guide pages ("page1".."page11") switched on by the remote configuration; in memory only. */
    val pageEnabled = HashMap<String, Boolean>()

    /** App language code chosen on the language page (core ChangeLanguageAction); sent to the chat page. */
    var defaultLocale: String
        get() = localePrefs.ifEmpty { java.util.Locale.getDefault().language }
        set(value) {
            localePrefs = value
        }

    /** Camera mode a standalone camera page starts in: 1 or 3 = general (203), else math (202). */
    var defaultSearchType by preference("DEFAULT_SEARCH_TYPE", 0)

    /** Seconds between crop-configuration preloads on the crop page; -1 turns the preload off. */
    var cropConfigInterval by preference("CROP_CONFIG_INTERVAL", -1)
}
