package com.gardera.quizai.views;

import com.gardera.quizai.R;

/**
 * 布局组件规格常量
 */
public final class LayoutSpec extends BaseChatItem {
    public static final LayoutSpec INSTANCE = new LayoutSpec();

    /**
     * Every use of this singleton inflates the history list layout.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.fragment_history_list;
    }
}
