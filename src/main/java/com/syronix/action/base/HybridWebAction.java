package com.syronix.action.base;

import com.baidu.homework.activity.web.actions.WebAction;

/**
 * An action that needs only the activity of the page that calls it.
 */
public abstract class HybridWebAction extends WebAction {
}
