// Stand-in for the TopOn (AnyThink) ads SDK: per-source load reports, which the app does not use.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
