// Stand-in for the TopOn (AnyThink) ads SDK: no ad is ever filled, so no ad source reports.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
