package com.gardera.quizai.utils;

/**
 * A scene that asks for the free-use check; the scenes differ only by identity.
 */
public abstract class LottieStateController {
}
