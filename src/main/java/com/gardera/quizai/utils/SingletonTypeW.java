/*
 * Exposes two distinct fixed instances of an AppConfig subclass, created at class load.
 */
package com.gardera.quizai.utils;

public final class SingletonTypeW extends AppConfig {
    public static final SingletonTypeW first = new SingletonTypeW();
    public static final SingletonTypeW second = new SingletonTypeW();
}
