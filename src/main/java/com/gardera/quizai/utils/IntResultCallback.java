/*
 * Callback interface with one method taking an int result, so a lambda can implement it.
 */
package com.gardera.quizai.utils;

public interface IntResultCallback {
    void onResult(int i);
}
