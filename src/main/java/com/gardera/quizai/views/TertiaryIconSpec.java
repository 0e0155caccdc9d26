package com.gardera.quizai.views;

import com.gardera.quizai.R;

/**
 * Shared singleton pairing an icon resource id with the report label.
 */
public final class TertiaryIconSpec extends BaseChatItem {
    public static final TertiaryIconSpec INSTANCE = new TertiaryIconSpec();

    public static final ResourceTextValue style =
            new ResourceTextValue(R.string.chat_menu_report);
    public static final int iconRes = 2131231400;

    @Override
    public int getViewType() {
        return iconRes;
    }

    @Override
    public LabelText getDefaultAction() {
        return style;
    }
}
