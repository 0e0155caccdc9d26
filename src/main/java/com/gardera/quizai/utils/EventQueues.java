/*
 * Holds two shared static deques, pending and active, which start empty.
 */
package com.gardera.quizai.utils;

import java.util.ArrayDeque;

public abstract class EventQueues {
    public static final ArrayDeque pending = new ArrayDeque();
    public static final ArrayDeque active = new ArrayDeque();

}
