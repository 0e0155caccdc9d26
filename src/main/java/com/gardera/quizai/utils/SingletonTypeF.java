/*
 * Exposes two distinct fixed instances of an ImageUtils subclass.
 */
package com.gardera.quizai.utils;

public final class SingletonTypeF extends ImageUtils {
    public static final SingletonTypeF first = new SingletonTypeF();
    public static final SingletonTypeF second = new SingletonTypeF();
}
