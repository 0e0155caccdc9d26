/*
 * BaseChatItem singleton whose getViewType returns the fixed iconRes constant and whose
 * getDefaultAction returns the shared regenerate label, so every call yields the same values.
 */
package com.gardera.quizai.views;

import com.gardera.quizai.R;

/**
 * Shared singleton pairing an icon resource id with the regenerate label.
 */
public final class SecondaryIconSpec extends BaseChatItem {
    public static final SecondaryIconSpec INSTANCE = new SecondaryIconSpec();

    public static final ResourceTextValue style =
            new ResourceTextValue(R.string.chat_menu_regenerate);
    public static final int iconRes = 2131231399;

    @Override
    public int getViewType() {
        return iconRes;
    }

    @Override
    public LabelText getDefaultAction() {
        return style;
    }
}
