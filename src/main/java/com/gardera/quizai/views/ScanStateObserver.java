/*
 * Empty interface; implementers are given no methods to provide.
 */
package com.gardera.quizai.views;

public interface ScanStateObserver {
}
