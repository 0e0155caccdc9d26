package com.gardera.quizai.views;

import com.gardera.quizai.R;

/**
 * Shared singleton pairing an icon resource id with the copy label.
 */
public final class ThemedIconSpec extends BaseChatItem {
    public static final ThemedIconSpec INSTANCE = new ThemedIconSpec();

    public static final ResourceTextValue style =
            new ResourceTextValue(R.string.chat_menu_copy);
    public static final int iconRes = 2131231395;

    @Override
    public int getViewType() {
        return iconRes;
    }

    @Override
    public LabelText getDefaultAction() {
        return style;
    }
}
