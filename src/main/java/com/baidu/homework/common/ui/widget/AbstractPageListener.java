package com.baidu.homework.common.ui.widget;

/**
 * AbstractPageListener
 *
 */
public abstract class AbstractPageListener implements PageStateListener {
    /**
     * 是否启用
     */
    public boolean enabled;
}
