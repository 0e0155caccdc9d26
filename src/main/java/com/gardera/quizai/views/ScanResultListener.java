package com.gardera.quizai.views;

/**
 * Marker interface with no methods.
 */
public interface ScanResultListener {
}
