/*
 * Exposes eight fixed instances of a LottieStateController subclass, created at class load. The
 * class is final and each instance is distinct, so callers tell them apart by identity, not by
 * type.
 */
package com.gardera.quizai.utils;

public final class SingletonTypeY extends LottieStateController {
    public static final SingletonTypeY first = new SingletonTypeY();
    public static final SingletonTypeY second = new SingletonTypeY();
    public static final SingletonTypeY third = new SingletonTypeY();
    public static final SingletonTypeY fourth = new SingletonTypeY();
    public static final SingletonTypeY fifth = new SingletonTypeY();
    public static final SingletonTypeY sixth = new SingletonTypeY();
    public static final SingletonTypeY seventh = new SingletonTypeY();
    public static final SingletonTypeY eighth = new SingletonTypeY();
}
