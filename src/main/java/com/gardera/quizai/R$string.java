/*
 * Maps named string entries to fixed int values, each held in a public static final field; the
 * class has no methods and no state besides these constants. Callers name a field and pass on its
 * number. Each field is a compile-time constant, so Java copies its value into every class that
 * reads it, and those classes see a changed number only after they are recompiled. The numbers
 * follow the ASCII order of the names, not the order of declaration, so fields are grouped by
 * screen while their values interleave across the whole class.
 */
package com.gardera.quizai;

/**
 * Final, and declares no constructor, so Java supplies a public no-argument one; an instance would
 * hold nothing, because every member is static. Each field is a constant variable, so a reference
 * to it can serve as a case label in a switch, and the value is fixed when the reading class is
 * compiled, not looked up here at run time.
 */
public final class R$string {

    /**
     * A leading underscore sorts after uppercase letters in ASCII, so 2132017179 comes right after
     * Textbook_instruction at 2132017178. That field and the other uppercase-led Discover_,
     * Picture_ and Similarquestion_ entries are declared near the end but hold the smallest
     * numbers.
     */
    public static final int _3_day_free_trial = 2132017179;
    /**
     * ad_free_studing through ad_free_use_banner_upgrade_btn run 2132017207 to 2132017210 in name
     * order.
     */
    public static final int ad_free_studing = 2132017207;
    public static final int ad_free_use_banner_main_title = 2132017208;
    public static final int ad_free_use_banner_sub_title = 2132017209;
    public static final int ad_free_use_banner_upgrade_btn = 2132017210;
    /**
     * Declared here but numbered 2132017554, between app_multipleQuestion_singlePrompt at
     * 2132017553 and app_photo_tipButton at 2132017555, because "app_n" sorts after "app_m" and
     * before "app_p".
     */
    public static final int app_name = 2132017554;
    /**
     * 'H' (72) sorts before '_' (95), so appHeadBar_, appIntro_ and appSys_ take 2132017415 to
     * 2132017424, below every app_ field, which start at app_Discover_aiWriter's 2132017425.
     */
    public static final int appHeadBar_describe1 = 2132017415;
    public static final int appHeadBar_describe2 = 2132017416;
    public static final int appIntro_page3_allowCam = 2132017417;
    public static final int appSys_Go_setting = 2132017418;
    public static final int appSys_Setting = 2132017419;
    public static final int appSys_System_default = 2132017420;
    public static final int appSys_authGuide = 2132017421;
    public static final int appSys_authImagePicker = 2132017422;
    public static final int appSys_authNotice = 2132017423;
    public static final int appSys_reflash = 2132017424;
    /**
     * These app_Discover_ numbers, 2132017425 to 2132017431, are separate from the Discover_
     * fields further down, which run 2132017152 to 2132017172. Discover_aiWriter and
     * app_Discover_aiWriter are different entries, and swapping one for the other still compiles.
     */
    public static final int app_Discover_aiWriter = 2132017425;
    public static final int app_Discover_calculator = 2132017426;
    public static final int app_Discover_generalQuestion = 2132017427;
    public static final int app_Discover_mathQuestion = 2132017428;
    public static final int app_Discover_summarize = 2132017429;
    public static final int app_Discover_textbookSolutions = 2132017430;
    public static final int app_Discover_translate = 2132017431;

    /**
     * The chatWrite run 2132017506 to 2132017512 comes just after app_chatBox_BE_example1Q at
     * 2132017505, which is declared under the chatBox group, because "chatB" sorts before "chatW".
     * app_chat_content and app_chat_recallMessage follow at 2132017513 and 2132017514, since '_'
     * sorts after 'W'.
     */
    public static final int app_chatWrite_dm1 = 2132017506;
    public static final int app_chatWrite_dm2 = 2132017507;
    public static final int app_chatWrite_dm3 = 2132017508;
    public static final int app_chatWrite_dm4 = 2132017509;
    public static final int app_chatWrite_dm5 = 2132017510;
    public static final int app_chatWrite_inputGuidance = 2132017511;
    public static final int app_chatWrite_title = 2132017512;
    public static final int app_chat_content = 2132017513;
    public static final int app_chat_recallMessage = 2132017514;
    /**
     * 'b' sorts before 'c', so the benefits entries take 2132017499 to 2132017503 and pick up
     * straight after app_ball_yx1 at 2132017498. app_campage_OCR_croppingTips follows at
     * 2132017504.
     */
    public static final int app_benefitsReceived_toast31 = 2132017499;
    public static final int app_benefitsView_benefits31 = 2132017500;
    public static final int app_benefitsView_benefits32 = 2132017501;
    public static final int app_benefitsView_benefits33 = 2132017502;
    public static final int app_benefitsView_title31 = 2132017503;
    public static final int app_campage_OCR_croppingTips = 2132017504;

    /**
     * The Essay run covers 35 consecutive numbers, 2132017432 to 2132017466, with none free inside
     * it. The next number, 2132017467, belongs to app_ad_Native, declared further down, because
     * uppercase 'E' sorts before lowercase 'a'.
     */
    public static final int app_Essay_OutputRetentionDescribe = 2132017432;
    public static final int app_Essay_OutputRetentionHold = 2132017433;
    public static final int app_Essay_OutputRetentionQuit = 2132017434;
    public static final int app_Essay_OutputRetentionTitle = 2132017435;
    public static final int app_Essay_aiWritingSubtitle = 2132017436;
    public static final int app_Essay_aiWritingTitle = 2132017437;
    public static final int app_Essay_casualDescribe = 2132017438;
    public static final int app_Essay_casualTitle = 2132017439;
    public static final int app_Essay_citationOption1 = 2132017440;
    public static final int app_Essay_citationOption2 = 2132017441;
    public static final int app_Essay_essayDescribe = 2132017442;
    public static final int app_Essay_essayInputUs = 2132017443;
    public static final int app_Essay_essayInputUs2 = 2132017444;
    public static final int app_Essay_essayResult = 2132017445;
    public static final int app_Essay_essayTitle = 2132017446;
    public static final int app_Essay_essayType = 2132017447;
    public static final int app_Essay_exportFailed = 2132017448;
    public static final int app_Essay_exportSuccessful = 2132017449;
    public static final int app_Essay_exportToast = 2132017450;
    public static final int app_Essay_inputDefault = 2132017451;
    public static final int app_Essay_outline = 2132017452;
    public static final int app_Essay_outlineDescribe = 2132017453;
    public static final int app_Essay_outlineInputUs = 2132017454;
    public static final int app_Essay_outlineResult = 2132017455;
    public static final int app_Essay_outlineTitle = 2132017456;
    public static final int app_Essay_outlineToInputUs = 2132017457;
    public static final int app_Essay_outlineType = 2132017458;
    public static final int app_Essay_shareError = 2132017459;
    public static final int app_Essay_shareEssay = 2132017460;
    public static final int app_Essay_snapEssay = 2132017461;
    public static final int app_Essay_snapOutline = 2132017462;
    public static final int app_Essay_snapWrite = 2132017463;
    public static final int app_Essay_snapWriting = 2132017464;
    public static final int app_Essay_typeSelecct = 2132017465;
    public static final int app_Essay_writeEssay = 2132017466;

    /**
     * The field holds only an int that names the entry. The entry's text is not stored in this
     * class, so it cannot be read from here. Its number, 2132017517, follows
     * app_floatingball_floatingballLead at 2132017516, declared lower down.
     */
    public static final int app_flyer_dev_key = 2132017517;
    /**
     * The eight category entries run from fraud to spam in alphabetical order, 2132017518 to
     * 2132017525, and the two toast entries follow at 2132017526 and 2132017527.
     */
    public static final int app_googleRegulation_fraud = 2132017518;
    public static final int app_googleRegulation_law = 2132017519;
    public static final int app_googleRegulation_personalAttack = 2132017520;
    public static final int app_googleRegulation_politics = 2132017521;
    public static final int app_googleRegulation_porn = 2132017522;
    public static final int app_googleRegulation_privacy = 2132017523;
    public static final int app_googleRegulation_report = 2132017524;
    public static final int app_googleRegulation_spam = 2132017525;
    public static final int app_googleRegulation_toast2Fail = 2132017526;
    public static final int app_googleRegulation_toastSuccess = 2132017527;
    /**
     * This pair takes 2132017528 and 2132017529. The third app_group_ field, app_group_zalo, is
     * declared far below and takes 2132017530, the next number after this block.
     */
    public static final int app_group_messenger = 2132017528;
    public static final int app_group_whatsApp = 2132017529;
    /**
     * app_ad_Native (2132017467) comes before app_adspace_activity (2132017468) because uppercase
     * 'N' sorts before lowercase 's'.
     */
    public static final int app_ad_Native = 2132017467;
    public static final int app_adspace_activity = 2132017468;
    /**
     * The app_ball_ entries run 2132017469 to 2132017498 in name order. app_ball_ts is declared
     * near the end of the class, yet its 2132017492 belongs between app_ball_toast4 (2132017491)
     * and app_ball_xsyd (2132017493).
     */
    public static final int app_ball_bt = 2132017469;
    public static final int app_ball_fxrk = 2132017470;
    public static final int app_ball_gb = 2132017471;
    public static final int app_ball_gb1 = 2132017472;
    public static final int app_ball_gb2 = 2132017473;
    public static final int app_ball_grrk = 2132017474;
    public static final int app_ball_ht = 2132017475;
    public static final int app_ball_jh1 = 2132017476;
    public static final int app_ball_jh2 = 2132017477;
    public static final int app_ball_jh3 = 2132017478;
    public static final int app_ball_kg = 2132017479;
    public static final int app_ball_kg1 = 2132017480;
    public static final int app_ball_qxtc1 = 2132017481;
    public static final int app_ball_qxtc2 = 2132017482;
    public static final int app_ball_qxtc3 = 2132017483;
    public static final int app_ball_sm1 = 2132017484;
    public static final int app_ball_sm2 = 2132017485;
    public static final int app_ball_szkjrk = 2132017486;
    public static final int app_ball_szlc = 2132017487;
    public static final int app_ball_toast1 = 2132017488;
    public static final int app_ball_toast2 = 2132017489;
    public static final int app_ball_toast3 = 2132017490;
    public static final int app_ball_toast4 = 2132017491;
    /**
     * This value skips 2132017492, which goes to app_ball_ts, declared further down.
     */
    public static final int app_ball_xsyd = 2132017493;
    public static final int app_ball_xsyd1 = 2132017494;
    public static final int app_ball_ydtc = 2132017495;
    public static final int app_ball_ydtc1 = 2132017496;
    public static final int app_ball_yx = 2132017497;
    public static final int app_ball_yx1 = 2132017498;
    /**
     * 2132017515 and 2132017516 sit between app_chat_recallMessage at 2132017514 and
     * app_flyer_dev_key at 2132017517, following the name order "feedback" < "floatingball" <
     * "flyer".
     */
    public static final int app_feedback_viewReply = 2132017515;
    public static final int app_floatingball_floatingballLead = 2132017516;
    /**
     * Declared among the longpress fields but numbered 2132017558, between app_photo_tipTitle at
     * 2132017557 and app_reading_Tools at 2132017559, because "app_pr" sorts after "app_ph".
     */
    public static final int app_press_favoriteV = 2132017558;
    public static final int app_longpressBar_dislike = 2132017531;
    public static final int app_longpressBar_like = 2132017532;
    /**
     * 2132017534, between this field's 2132017533 and discoverTitle's 2132017535, belongs to
     * app_mainPage_chatTitle, declared under the chat page group near the end.
     */
    public static final int app_mainPage_aiWritingTitle = 2132017533;
    public static final int app_mainPage_discoverTitle = 2132017535;
    public static final int app_mainPage_readingTitle = 2132017536;
    public static final int app_multipleQuestion_blurryPopuptitle1 = 2132017537;
    public static final int app_multipleQuestion_blurryPopuptitle2 = 2132017538;
    public static final int app_multipleQuestion_blurryPrompt = 2132017539;
    public static final int app_multipleQuestion_chatButton = 2132017540;
    public static final int app_multipleQuestion_chatGuide = 2132017541;
    public static final int app_multipleQuestion_emptyPrompt = 2132017542;
    public static final int app_multipleQuestion_entrance = 2132017543;
    public static final int app_multipleQuestion_errorPrompt = 2132017544;
    public static final int app_multipleQuestion_multiplePrompt = 2132017545;
    public static final int app_multipleQuestion_newTag = 2132017546;
    public static final int app_multipleQuestion_popupButton = 2132017547;
    public static final int app_multipleQuestion_popupCopy = 2132017548;
    public static final int app_multipleQuestion_refreshButton = 2132017549;
    public static final int app_multipleQuestion_resultCopy = 2132017550;
    public static final int app_multipleQuestion_resultsCopy = 2132017551;
    public static final int app_multipleQuestion_singleEntrance = 2132017552;
    public static final int app_multipleQuestion_singlePrompt = 2132017553;
    public static final int app_photo_tipButton = 2132017555;
    public static final int app_photo_tipContent = 2132017556;
    public static final int app_photo_tipTitle = 2132017557;
    public static final int app_reading_Tools = 2132017559;
    public static final int app_reading_generalText1 = 2132017560;
    public static final int app_reading_generalText2 = 2132017561;
    public static final int app_reading_generalText3 = 2132017562;
    public static final int app_reading_generalText4 = 2132017563;
    public static final int app_reading_lastSeen = 2132017564;
    public static final int app_reading_newGuide1 = 2132017565;
    public static final int app_reading_newGuide2 = 2132017566;
    public static final int app_reading_pageSubTiltle1 = 2132017567;
    public static final int app_reading_pageTitle1 = 2132017568;
    public static final int app_reading_pageTitle2 = 2132017569;
    public static final int app_reading_pageTitle3 = 2132017570;
    public static final int app_reading_pageTitle4 = 2132017571;
    public static final int app_reading_searchText = 2132017572;
    public static final int app_redeemCode_button = 2132017573;
    public static final int app_redeemCode_content = 2132017574;
    public static final int app_redeemCode_title = 2132017575;
    public static final int app_scorePopup_options = 2132017576;
    public static final int app_scorePopup_subheading = 2132017577;
    public static final int app_scorePopup_title = 2132017578;
    public static final int app_screenshot_screenshotSlove = 2132017579;
    public static final int app_settingPage_clearChat = 2132017580;
    public static final int app_settingPage_facbookLogin = 2132017581;
    public static final int app_settingPage_facbookLogintoast = 2132017582;
    public static final int app_settingPage_favoriteN = 2132017583;
    /**
     * The six Segmentoptions entries take 2132017584 to 2132017589, and the grade options follow
     * from 2132017590.
     */
    public static final int app_settinggrade_Segmentoptions1 = 2132017584;
    public static final int app_settinggrade_Segmentoptions2 = 2132017585;
    public static final int app_settinggrade_Segmentoptions3 = 2132017586;
    public static final int app_settinggrade_Segmentoptions4 = 2132017587;
    public static final int app_settinggrade_Segmentoptions5 = 2132017588;
    public static final int app_settinggrade_Segmentoptions6 = 2132017589;
    /**
     * The digits in these names are compared as text, not as numbers. gradeOptions1 is 2132017590,
     * gradeOptions10 to gradeOptions17 are 2132017591 to 2132017598, and gradeOptions2 only comes
     * at 2132017599. So gradeOptions1 + 1 equals gradeOptions10, not gradeOptions2, and
     * gradeOptions9 is the last, at 2132017606.
     */
    public static final int app_settinggrade_gradeOptions1 = 2132017590;
    public static final int app_settinggrade_gradeOptions10 = 2132017591;
    public static final int app_settinggrade_gradeOptions11 = 2132017592;
    public static final int app_settinggrade_gradeOptions12 = 2132017593;
    public static final int app_settinggrade_gradeOptions13 = 2132017594;
    public static final int app_settinggrade_gradeOptions14 = 2132017595;
    public static final int app_settinggrade_gradeOptions15 = 2132017596;
    public static final int app_settinggrade_gradeOptions16 = 2132017597;
    public static final int app_settinggrade_gradeOptions17 = 2132017598;
    public static final int app_settinggrade_gradeOptions2 = 2132017599;
    public static final int app_settinggrade_gradeOptions3 = 2132017600;
    public static final int app_settinggrade_gradeOptions4 = 2132017601;
    public static final int app_settinggrade_gradeOptions5 = 2132017602;
    public static final int app_settinggrade_gradeOptions6 = 2132017603;
    public static final int app_settinggrade_gradeOptions7 = 2132017604;
    public static final int app_settinggrade_gradeOptions8 = 2132017605;
    public static final int app_settinggrade_gradeOptions9 = 2132017606;
    /**
     * The Fail, Lead, Successes, Title, Toast and entry groups continue from 2132017607 to
     * 2132017616. "Title" sorts before "Toast", and both uppercase-led names sort before "entry".
     */
    public static final int app_settinggrade_settinggradeFail1 = 2132017607;
    public static final int app_settinggrade_settinggradeFail2 = 2132017608;
    public static final int app_settinggrade_settinggradeLead1 = 2132017609;
    public static final int app_settinggrade_settinggradeLead2 = 2132017610;
    public static final int app_settinggrade_settinggradeSuccesses1 = 2132017611;
    public static final int app_settinggrade_settinggradeSuccesses2 = 2132017612;
    public static final int app_settinggrade_settinggradeTitle = 2132017613;
    public static final int app_settinggrade_settinggradeToast1 = 2132017614;
    public static final int app_settinggrade_settinggradeToast2 = 2132017615;
    public static final int app_settinggrade_settinggradeentry = 2132017616;
    public static final int app_structuredAnswers_loadingTips = 2132017617;
    public static final int app_structuredAnswers_resultTips = 2132017618;
    /**
     * The numbers jump from 2132017619 here to 2132017641 on the next line. The gap holds the
     * subscribeBenefits, subscribeEntrance, subscribeExplainit, subscribePopup and subscribeSplash
     * fields declared under the subscribe groups below. Uppercase "subS" sorts before lowercase
     * "subs", which puts this field first.
     */
    public static final int app_subSuccessful_concent = 2132017619;
    public static final int app_subscribe_interest01 = 2132017641;
    public static final int app_subscribe_interest02 = 2132017642;
    public static final int app_subscribe_interest03 = 2132017643;
    /**
     * The app_summarize_ entries (2132017644 to 2132017655) come before app_summaryTools_
     * (2132017656 to 2132017683) because 'i' sorts before 'y'.
     */
    public static final int app_summarize_abandon = 2132017644;
    public static final int app_summarize_abandonPhoto = 2132017645;
    public static final int app_summarize_cancel = 2132017646;
    public static final int app_summarize_chatFail = 2132017647;
    public static final int app_summarize_checkResults = 2132017648;
    public static final int app_summarize_complete = 2132017649;
    public static final int app_summarize_gallery = 2132017650;
    public static final int app_summarize_limitMost = 2132017651;
    public static final int app_summarize_nextStep = 2132017652;
    public static final int app_summarize_summarize = 2132017653;
    public static final int app_summarize_understood = 2132017654;
    public static final int app_summarize_viewPic = 2132017655;
    public static final int app_summaryTools_chatSnap_title = 2132017656;
    public static final int app_summaryTools_chatTextbox_default = 2132017657;
    public static final int app_summaryTools_chatTitle_pdf = 2132017658;
    public static final int app_summaryTools_chatTitle_photo = 2132017659;
    public static final int app_summaryTools_chatTitle_website = 2132017660;
    public static final int app_summaryTools_chatTitle_youtube = 2132017661;
    public static final int app_summaryTools_chat_exit = 2132017662;
    public static final int app_summaryTools_generalText1_getit = 2132017663;
    public static final int app_summaryTools_generalToast1 = 2132017664;
    public static final int app_summaryTools_newUserGuide = 2132017665;
    public static final int app_summaryTools_pdfChooseError1 = 2132017666;
    public static final int app_summaryTools_pdfSummary_des = 2132017667;
    public static final int app_summaryTools_pdfSummary_title = 2132017668;
    public static final int app_summaryTools_photoSummary_des = 2132017669;
    public static final int app_summaryTools_photoSummary_guide = 2132017670;
    public static final int app_summaryTools_photoSummary_title = 2132017671;
    public static final int app_summaryTools_popupButton = 2132017672;
    public static final int app_summaryTools_popupError1 = 2132017673;
    public static final int app_summaryTools_popupError2 = 2132017674;
    public static final int app_summaryTools_popupError3 = 2132017675;
    public static final int app_summaryTools_popupError4 = 2132017676;
    public static final int app_summaryTools_popupError5 = 2132017677;
    public static final int app_summaryTools_popupTextbox_website = 2132017678;
    public static final int app_summaryTools_popupTextbox_youtube = 2132017679;
    public static final int app_summaryTools_websiteSummary_des = 2132017680;
    public static final int app_summaryTools_websiteSummary_title = 2132017681;
    public static final int app_summaryTools_youtubeSummary_des = 2132017682;
    public static final int app_summaryTools_youtubeSummary_title = 2132017683;
    public static final int app_survey_surveyEntrance = 2132017684;
    public static final int app_survey_surveyNotice = 2132017685;
    public static final int app_tabBarMenu_read = 2132017686;
    public static final int app_tabBarMenu_write = 2132017687;
    public static final int app_tabImprove_chat = 2132017688;
    public static final int app_tabImprove_discover = 2132017689;
    public static final int app_tabImprove_scan = 2132017690;
    public static final int app_tab_profile = 2132017691;
    public static final int app_textbook_addIt = 2132017692;
    public static final int app_textbook_cantshot = 2132017693;
    public static final int app_textbook_enterISBN = 2132017694;
    public static final int app_textbook_gotIt = 2132017695;
    public static final int app_textbook_gotItone = 2132017696;
    public static final int app_textbook_manuaInput = 2132017697;
    public static final int app_textbook_manuallyRequest = 2132017698;
    public static final int app_textbook_manuallyRequest1 = 2132017699;
    public static final int app_textbook_notifiedLater = 2132017700;
    public static final int app_textbook_notify = 2132017701;
    public static final int app_textbook_received = 2132017702;
    public static final int app_textbook_submitManually = 2132017703;
    public static final int app_textbook_unableTo = 2132017704;
    public static final int app_textbook_unableTorecognize = 2132017705;
    public static final int app_textbook_whatsApp = 2132017706;
    public static final int app_tipsScan_scanTips = 2132017707;
    public static final int app_tipsScan_tips = 2132017708;
    public static final int app_tipsScan_tips1 = 2132017709;
    public static final int app_tipsScan_tips2 = 2132017710;
    public static final int app_translation_languageSelect = 2132017711;
    public static final int app_tutorialVideo_toast2 = 2132017712;
    public static final int app_upgrade_button0 = 2132017713;
    public static final int app_upgrade_content0 = 2132017714;
    public static final int app_upgrade_title = 2132017715;
    public static final int app_userReward_rewardVideo = 2132017716;
    /**
     * Only some app_userStatus_ fields are declared here. The others are under the user status
     * group, and the numbers interleave: expiredmember0 is 2132017719, this field 2132017720,
     * member0 2132017721, nonmember0 2132017722, then nonmember31 and nonmember32 here at
     * 2132017723 and 2132017724.
     */
    public static final int app_userStatus_expiredmember40 = 2132017720;
    public static final int app_userStatus_nonmember31 = 2132017723;
    public static final int app_userStatus_nonmember32 = 2132017724;
    public static final int app_userStatus_openbutton31 = 2132017727;
    /**
     * Three look-alike names hold three different numbers: app_userStatus_expiredmember0 is
     * 2132017719, this field is 2132017731, and user_Status_expiredmember is 2132018225. "userS"
     * sorts before "user_", which places this run after all app_userStatus_ entries.
     */
    public static final int app_user_Status_expiredmember = 2132017731;
    public static final int app_wolfram_buttonGot = 2132017735;
    public static final int app_wolfram_freshTip = 2132017736;
    public static final int app_wolfram_model = 2132017737;
    public static final int ban_ban_tips = 2132017750;
    public static final int bookMark_bookMark = 2132017751;
    public static final int calculator_calculatorTitle = 2132017758;
    public static final int calculator_explanation = 2132017759;
    /**
     * The coin_ entries run 2132017808 to 2132017815.
     * com_google_firebase_crashlytics_mapping_file_id follows at 2132017816, because "coi" sorts
     * before "com".
     */
    public static final int coin_expend_guide = 2132017808;
    public static final int coin_expend_subscriptionbutton = 2132017809;
    public static final int coin_expires_tips = 2132017810;
    public static final int coin_newusers_Noviceguide1 = 2132017811;
    public static final int coin_newusers_Noviceguide2 = 2132017812;
    public static final int coin_subscriptionreturn_popupbutton = 2132017813;
    public static final int coin_subscriptionreturn_popupsubhead = 2132017814;
    public static final int coin_subscriptionreturn_popuptitle = 2132017815;
    /**
     * Several fields share the word cancel but hold separate numbers: camPage_cancel 2132017771,
     * common_cancel 2132017840, app_summarize_cancel 2132017646 and mine_cancel 2132018024.
     * Choosing among them picks a different entry.
     */
    public static final int common_cancel = 2132017840;
    /**
     * common_network_unstable (2132017858) and networkError_networkUnstable (2132018103) are
     * separate entries despite the similar names.
     */
    public static final int common_network_unstable = 2132017858;
    public static final int common_suc = 2132017862;
    public static final int common_update_cancel_btn = 2132017863;
    public static final int common_update_confirm_btn = 2132017864;
    public static final int common_update_content = 2132017865;
    public static final int common_update_title = 2132017866;
    public static final int edit_editCancel = 2132017888;
    public static final int edit_editSubmit = 2132017889;
    public static final int extensionOCR_recognizing = 2132017893;
    public static final int extensionPDFHome_uploadFail2 = 2132017894;
    public static final int extensionRightClickOutput_errorNoti1 = 2132017895;
    public static final int feedBack_submitFail = 2132017905;
    public static final int feedBackpopup_content = 2132017906;
    public static final int feedBackpopup_ratenowButton = 2132017907;
    public static final int feedBackpopup_title = 2132017908;
    public static final int feedBackpopup_wantButton = 2132017909;
    public static final int free_use_times_msg = 2132017910;
    public static final int fullPage_fullPage1 = 2132017911;
    public static final int fullPage_fullPage3 = 2132017912;
    public static final int fullPage_fullPage6 = 2132017913;
    public static final int fullPage_fullPage7 = 2132017914;
    public static final int fullPage_fullPage8 = 2132017915;
    public static final int fullPage_fullPage9 = 2132017916;
    public static final int getcoins_donetips_failedtips = 2132017922;
    public static final int getcoins_donetips_successfultips = 2132017923;
    public static final int getcoins_invitepopups_invitationcode = 2132017924;
    public static final int getcoins_invitepopups_popupsubhead = 2132017925;
    public static final int getcoins_invitepopups_popuptitle = 2132017926;
    public static final int getcoins_invitepopups_shareappguide = 2132017927;
    public static final int getcoins_invitepopups_sharemessage = 2132017928;
    public static final int getcoins_survey_content = 2132017929;
    public static final int history_ok = 2132017937;
    public static final int history_questionsHistory = 2132017938;

    /**
     * Declared apart from its group, 2132017795 falls between
     * chatBox_BE_scenario_translate2stResponseTransto at 2132017794 and
     * chatBox_error_cantFoundAnswer at 2132017796, because uppercase "BE" sorts before lowercase
     * "answer".
     */
    public static final int chatBox_answer_answer = 2132017795;
    public static final int loginPage_loginNoticeAccountDel = 2132017941;
    public static final int loginPage_loginNoticeHistory = 2132017942;
    public static final int loginPage_loginNoticeMark = 2132017943;
    public static final int loginPage_loginNoticeSubtitle = 2132017944;
    public static final int loginPage_loginNoticeUnlock = 2132017945;
    public static final int loginPage_loginNoticeUseanytime = 2132017946;
    /**
     * mark_cancel_mark, declared further down, takes 2132017968, one below this field, because 'c'
     * sorts before 'm'.
     */
    public static final int mark_marked = 2132017969;
    public static final int memberPopup_content = 2132018018;
    public static final int networkError_networkUnavailable = 2132018102;
    public static final int networkError_networkUnstable = 2132018103;
    public static final int networkError_serviceUnstable = 2132018104;
    public static final int newUserbootstrap_hoverContent = 2132018106;
    public static final int newUserbootstrap_title = 2132018107;
    public static final int photo_openButton = 2132018134;
    public static final int placeholder_cose_input = 2132018135;
    public static final int press_cancelBookmark = 2132018136;
    public static final int press_pressBookmark = 2132018137;
    public static final int press_pressCopy = 2132018138;
    public static final int press_pressRe = 2132018139;
    public static final int press_pressShare = 2132018140;
    public static final int profile_username = 2132018141;
    public static final int questionHistory_questionHistory = 2132018143;
    public static final int refuseNotice_askOverLimit = 2132018144;
    public static final int refuseNotice_cannotHelp = 2132018145;
    public static final int refuseNotice_entright = 2132018146;
    public static final int refuseNotice_lmfinsh = 2132018147;
    public static final int refuseNotice_notLogin = 2132018148;
    public static final int refuseNotice_svcExc = 2132018149;
    /**
     * title (2132018151) comes before title_highlight (2132018152) because a name that is a prefix
     * of another sorts first.
     */
    public static final int reward_video_dialog_subscribe_btn = 2132018150;
    public static final int reward_video_dialog_title = 2132018151;
    public static final int reward_video_dialog_title_highlight = 2132018152;
    public static final int reward_video_dialog_watch_ad_btn = 2132018153;
    public static final int reward_video_load_failed = 2132018154;
    /**
     * user_Status_ancurrentmember, declared further down, holds 2132018222, one below this field.
     * The user_Status_ run continues to toastDescription at 2132018234.
     */
    public static final int user_Status_currentmember = 2132018223;
    public static final int user_Status_equitybutton = 2132018224;
    public static final int user_Status_expiredmember = 2132018225;
    public static final int user_Status_member = 2132018226;
    public static final int user_Status_nonmember = 2132018227;
    public static final int user_Status_renewalbutton = 2132018233;
    public static final int user_Status_toastDescription = 2132018234;
    public static final int watchAds_toast3 = 2132018239;
    public static final int watchAds_toast5 = 2132018240;
    public static final int watchAds_toast6 = 2132018241;
    public static final int watchAds_toast7 = 2132018242;
    /**
     * The shareAPP_ fields take 2132018182 to 2132018192, which is below the watchAds_ values
     * declared just above them, because declaration order has no effect on the numbers.
     */
    public static final int shareAPP_copylink = 2132018182;
    public static final int shareAPP_discord = 2132018183;
    public static final int shareAPP_discordtips = 2132018184;
    public static final int shareAPP_functionEntry = 2132018185;
    public static final int shareAPP_installedTips = 2132018186;
    public static final int shareAPP_link_appcontent = 2132018187;
    public static final int shareAPP_link_chatcontent = 2132018188;
    public static final int shareAPP_message = 2132018189;
    public static final int shareAPP_sensitivitiesTips = 2132018190;
    public static final int shareAPP_shareFriends = 2132018191;
    public static final int shareAPP_whatsAPP = 2132018192;
    public static final int singleQuestion_singlePage1 = 2132018195;
    public static final int snapEntry_snapEntry = 2132018196;
    public static final int stop_stopBubble = 2132018198;
    public static final int textbook_textbookBubble = 2132018207;
    public static final int textbook_textbookEntry = 2132018208;
    public static final int textbook_textbookScan1 = 2132018209;
    public static final int textbook_textbookScan2 = 2132018210;
    public static final int textbook_textbookScan3 = 2132018211;
    public static final int textbook_textbookScan4 = 2132018212;
    public static final int textbook_textbookScan5 = 2132018213;
    public static final int textbook_textbookScan6 = 2132018214;
    /**
     * Like every field here, this holds only an int, 2132018238. It falls between
     * version_detection_versionUpgrade at 2132018237 and watchAds_toast3 at 2132018239.
     */
    public static final int view_pager_bottom_sheet_behavior = 2132018238;

    /**
     * 2132018034 follows mine_ (2132018024 to 2132018032) and module_feature_ai (2132018033),
     * matching "mi" < "mo" and "mod" < "mor".
     */
    public static final int more_accurate_answer = 2132018034;
    public static final int mine_cancel = 2132018024;
    public static final int mine_delete_account = 2132018025;
    public static final int mine_discord = 2132018026;
    public static final int mine_feedback = 2132018027;
    public static final int mine_help_center = 2132018028;
    public static final int mine_policy = 2132018029;
    public static final int mine_privacy_policy = 2132018030;
    public static final int mine_terms = 2132018031;
    public static final int mine_user_agreement = 2132018032;
    /**
     * 2132018203 sits between subscribeBenefits_benefits24 at 2132018202 and
     * taskSourceBanner_describe1 at 2132018204.
     */
    public static final int subscribeSourceMe_describe3 = 2132018203;

    // Common components
    public static final int common_copy = 2132017842;
    /**
     * Declared after common_copy, but numbered one lower (2132017841 against 2132017842), because
     * "copie" sorts before "copy".
     */
    public static final int common_copied = 2132017841;
    public static final int taskSourceBanner_describe1 = 2132018204;
    public static final int taskSourceBanner_describe2 = 2132018205;
    public static final int taskSourceBanner_describe3 = 2132018206;

    // subscribe page
    public static final int app_subscribeEntrance_content1 = 2132017624;
    public static final int app_subscribeEntrance_content2 = 2132017625;
    public static final int app_subscribeEntrance_content3 = 2132017626;
    public static final int app_subscribeEntrance_content4 = 2132017627;
    public static final int app_subscribeEntrance_content5 = 2132017628;
    public static final int app_subscribeEntrance_content6 = 2132017629;
    /**
     * "None" sorts before "Times", so remainingNone is 2132017630 and remainingTimes is
     * 2132017631.
     */
    public static final int app_subscribeExplainit_remainingNone = 2132017630;
    public static final int app_subscribeExplainit_remainingTimes = 2132017631;
    /**
     * The eight benifitContent entries, 51 to 58, run 2132017632 to 2132017639.
     * app_subscribeSplash_pushButton closes the subscribe range at 2132017640.
     */
    public static final int app_subscribePopup_benifitContent51 = 2132017632;
    public static final int app_subscribePopup_benifitContent52 = 2132017633;
    public static final int app_subscribePopup_benifitContent53 = 2132017634;
    public static final int app_subscribePopup_benifitContent54 = 2132017635;
    public static final int app_subscribePopup_benifitContent55 = 2132017636;
    public static final int app_subscribePopup_benifitContent56 = 2132017637;
    public static final int app_subscribePopup_benifitContent57 = 2132017638;
    public static final int app_subscribePopup_benifitContent58 = 2132017639;
    public static final int app_subscribeSplash_pushButton = 2132017640;

    // user status
    public static final int app_user_Status_toastDescription = 2132017734;
    public static final int app_user_Status_member = 2132017732;
    public static final int app_user_Status_currentmember = 2132017729;
    public static final int app_user_Status_equitybutton = 2132017730;
    public static final int app_user_Status_renewalbutton = 2132017733;
    /**
     * Lowercase-led values here go from currentmember0 at 2132017717 to renewalbutton0 at
     * 2132017728. They fit around the fields declared in the earlier block, so nonmember40 here is
     * 2132017725, two above nonmember32's 2132017724 and one above nonmember0's 2132017722 + 3.
     */
    public static final int app_userStatus_nonmember0 = 2132017722;
    public static final int app_userStatus_member0 = 2132017721;
    public static final int app_userStatus_currentmember0 = 2132017717;
    public static final int app_userStatus_expiredmember0 = 2132017719;
    public static final int app_userStatus_equitybutton0 = 2132017718;
    public static final int app_userStatus_renewalbutton0 = 2132017728;
    public static final int app_userStatus_openbutton0 = 2132017726;
    public static final int app_userStatus_nonmember40 = 2132017725;

    // Get Coins
    public static final int getcoins_codepage_pagetitle = 2132017921;
    public static final int getcoins_codepage_okbutton = 2132017920;
    public static final int getcoins_codepage_inputbox = 2132017919;

    // topBar
    public static final int topBar_noFreebutton = 2132018220;
    public static final int topBar_hasFreebutton = 2132018218;
    public static final int topBar_hasFreeContent = 2132018217;
    public static final int topBar_noFreeContent = 2132018219;

    // chatBox
    public static final int app_chatBox_BE_example1Q = 2132017505;
    public static final int chatBox_BE_scenario_languageSelector = 2132017793;
    public static final int chatBox_BE_scenario_translate2stResponseTransto = 2132017794;
    /**
     * 2132017797 lies between chatBox_error_cantFoundAnswer (2132017796) and
     * chatBox_error_needRegenerate (2132017798), both declared further down.
     */
    public static final int chatBox_error_cantSolve = 2132017797;

    // subscribe benefits
    public static final int app_subscribeBenefits_subHeading1 = 2132017620;
    public static final int app_subscribeBenefits_subHeading2 = 2132017621;
    public static final int app_subscribeBenefits_subHeading3 = 2132017622;
    public static final int app_subscribeBenefits_subHeading4 = 2132017623;

    // merge payments
    public static final int mergePayments_content = 2132018019;
    public static final int mergePayments_noButton = 2132018020;
    public static final int mergePayments_okButton = 2132018021;
    public static final int mergePayments_title = 2132018022;

    /**
     * 2132017492 fills the one number missing from the app_ball_ run above, between
     * app_ball_toast4 and app_ball_xsyd.
     */
    public static final int app_ball_ts = 2132017492;
    public static final int scrolling_view_behavior = 2132018162;
    /**
     * These three fields give only the ints that name their entries; the entries' text is not held
     * in this class. fb_login_protocol_scheme at 2132017903 sorts between facebook_client_token at
     * 2132017899 and feedBack_submitFail at 2132017905.
     */
    public static final int facebook_app_id = 2132017898;
    public static final int facebook_client_token = 2132017899;
    public static final int fb_login_protocol_scheme = 2132017903;

    /**
     * 2132017530 is the number right after app_group_whatsApp's 2132017529.
     */
    public static final int app_group_zalo = 2132017530;

    // setting page
    public static final int settingPage_appPrivacy = 2132018168;
    public static final int settingPage_appTerms = 2132018169;
    public static final int settingPage_appearance = 2132018170;
    public static final int settingPage_appleLogin = 2132018171;
    public static final int settingPage_clearChat = 2132018172;
    public static final int settingPage_facebookLogin = 2132018173;
    public static final int settingPage_googleLogin = 2132018174;
    public static final int settingPage_logIn = 2132018175;
    public static final int settingPage_logOut = 2132018176;
    public static final int settingPage_logOutSuccess = 2132018177;
    public static final int settingPage_loginNotOK = 2132018178;
    public static final int settingPage_loginOK = 2132018179;
    public static final int settingPage_loginProccessing = 2132018180;
    public static final int settingPage_loginReuired = 2132018181;

    // Firebase
    public static final int default_web_client_id = 2132017869;
    public static final int gcm_defaultSenderId = 2132017917;
    public static final int google_api_key = 2132017930;
    public static final int google_app_id = 2132017931;
    public static final int google_crash_reporting_api_key = 2132017932;
    public static final int google_storage_bucket = 2132017933;
    public static final int google_web_client_id = 2132017934;
    public static final int project_id = 2132018142;

    // chat page
    public static final int app_mainPage_chatTitle = 2132017534;

    public static final int version_detection_chancelBttton = 2132018235;
    public static final int version_detection_upgradeButton = 2132018236;
    public static final int version_detection_versionUpgrade = 2132018237;
    /**
     * clear_chat_ (2132017803 to 2132017806) comes after chat_copycheck_ (2132017800 to
     * 2132017802) because "chat" sorts before "clea".
     */
    public static final int clear_chat_chancelBttton = 2132017803;
    public static final int clear_chat_clearChatips = 2132017804;
    public static final int clear_chat_deleteSuccessful = 2132017805;
    public static final int clear_chat_okButton = 2132017806;

    /**
     * Uppercase 'P' puts these at 2132017173 to 2132017176, just after the Discover_ run and
     * before Similarquestion_content.
     */
    public static final int Picture_Loading = 2132017173;
    public static final int Picture_SaveFailed = 2132017174;
    public static final int Picture_SaveSuccessful = 2132017175;
    public static final int Picture_SavetoLocal = 2132017176;
    public static final int Similarquestion_content = 2132017177;
    /**
     * camPage_ takes 2132017767 to 2132017777, and campage_ follows from 2132017778 to 2132017786,
     * because uppercase 'P' sorts before lowercase 'p'.
     */
    public static final int camPage_All_Photos = 2132017767;
    public static final int camPage_No_Photos = 2132017768;
    public static final int camPage_allowAccessToCam = 2132017769;
    public static final int camPage_camera = 2132017770;
    public static final int camPage_cancel = 2132017771;
    public static final int camPage_gallery = 2132017772;
    public static final int camPage_generalQuestion = 2132017773;
    public static final int camPage_mathQuestion = 2132017774;
    public static final int camPage_scanSloveQuestion = 2132017775;
    public static final int camPage_translate = 2132017776;
    public static final int camPage_unableDetect = 2132017777;
    public static final int campage_OCR_checkPhotos = 2132017778;
    public static final int campage_OCR_distanceFar = 2132017779;
    public static final int campage_OCR_lightDim = 2132017780;
    public static final int campage_OCR_nocontentTips = 2132017781;
    public static final int campage_OCR_pictureNotClear = 2132017782;
    public static final int campage_OCR_pictureTilted = 2132017783;
    public static final int campage_OCR_remindAgain = 2132017784;
    public static final int campage_OCR_retakePhoto = 2132017785;
    public static final int campage_guidanceTips = 2132017786;
    /**
     * 2132017796 is one below chatBox_error_cantSolve, which is declared under the chatBox group,
     * because "cantF" sorts before "cantS".
     */
    public static final int chatBox_error_cantFoundAnswer = 2132017796;
    public static final int chatBox_error_needRegenerate = 2132017798;
    public static final int chatBox_responseContentBox_ExplainIt = 2132017799;
    public static final int chat_copycheck_chancelBttton = 2132017800;
    public static final int chat_copycheck_checktips = 2132017801;
    public static final int chat_copycheck_okButton = 2132017802;
    public static final int com_google_firebase_crashlytics_mapping_file_id = 2132017816;
    public static final int default_notification_channel_id = 2132017868;
    public static final int get_a_on_everything_get_unlimited_use_now = 2132017918;
    /**
     * 2132017968 is one below mark_marked, which is declared further up.
     */
    public static final int mark_cancel_mark = 2132017968;
    public static final int module_feature_ai = 2132018033;
    public static final int newUserbootstrap_example = 2132018105;
    public static final int subscribeBenefits_benefits21 = 2132018199;
    public static final int subscribeBenefits_benefits22 = 2132018200;
    public static final int subscribeBenefits_benefits23 = 2132018201;
    public static final int subscribeBenefits_benefits24 = 2132018202;
    /**
     * The numbers of this group fit around the user_Status_ fields declared above: ancurrentmember
     * 2132018222, nonmember21 and 22 at 2132018228 and 2132018229, openButton21 and 22 at
     * 2132018230 and 2132018231, and openbutton at 2132018232, where uppercase 'B' sorts before
     * lowercase 'b'.
     */
    public static final int user_Status_ancurrentmember = 2132018222;
    public static final int user_Status_nonmember21 = 2132018228;
    public static final int user_Status_nonmember22 = 2132018229;
    public static final int user_Status_openButton21 = 2132018230;
    public static final int user_Status_openButton22 = 2132018231;
    public static final int user_Status_openbutton = 2132018232;

    // Discover
    public static final int Discover_aiWriter = 2132017152;
    public static final int Discover_algebraCalculus = 2132017153;
    public static final int Discover_allLanguages = 2132017154;
    public static final int Discover_allSubjects = 2132017155;
    public static final int Discover_calculator = 2132017156;
    public static final int Discover_efficiencyTitle = 2132017157;
    public static final int Discover_essayWriting = 2132017158;
    public static final int Discover_generalQuestion = 2132017159;
    public static final int Discover_historyLiterature = 2132017160;
    public static final int Discover_massiveTextbooks = 2132017161;
    public static final int Discover_mathQuestion = 2132017162;
    public static final int Discover_multipleQuestions = 2132017163;
    public static final int Discover_saveTime = 2132017164;
    public static final int Discover_singleQuestion = 2132017165;
    public static final int Discover_snapToSolve = 2132017166;
    public static final int Discover_solutionTitle = 2132017167;
    public static final int Discover_summarize = 2132017168;
    public static final int Discover_summarizeTip = 2132017169;
    public static final int Discover_textbookSolutions = 2132017170;
    public static final int Discover_translate = 2132017171;
    public static final int Discover_typeTitle = 2132017172;

    /**
     * Textbook_instruction (2132017178) is separate from the lowercase textbook_ fields
     * (2132018207 to 2132018214) and from the app_textbook_ fields (2132017692 to 2132017706).
     */
    public static final int Textbook_instruction = 2132017178;
    /**
     * select_your_grades (2132018167) and hi_please_select_your_grades (2132017935) are different
     * entries.
     */
    public static final int select_your_grades = 2132018167;
    public static final int this_will_help_us_offer_you_a_better_experience = 2132018215;
    /**
     * At 2132018244, this holds the largest number in the class, since 'y' is the last leading
     * letter of any name here.
     */
    public static final int you_have_not_yet_claimed_the_3_day_free_trial_tap_to_claim = 2132018244;
    public static final int unlimited_snap_ask = 2132018221;

    /**
     * 2132017935 falls between google_web_client_id at 2132017934 and history_ok at 2132017937.
     */
    public static final int hi_please_select_your_grades = 2132017935;

}
