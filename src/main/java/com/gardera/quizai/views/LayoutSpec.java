package com.gardera.quizai.views;

import com.gardera.quizai.R;

/**
 * 布局组件规格常量
 */
public final class LayoutSpec extends BaseChatItem {
    public static final LayoutSpec INSTANCE = new LayoutSpec();

    /**
     * The dislike entry of the chat menu.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_chat_message_menu_item_dislike;
    }
}
