// Stand-in for the TopOn (AnyThink) ads SDK: no ad is ever filled.
package com.anythink.core.api;

public class ATAdInfo {
}
