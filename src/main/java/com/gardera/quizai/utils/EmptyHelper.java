/*
 * Final class with no members; only the implicit constructor exists.
 */
package com.gardera.quizai.utils;

public final class EmptyHelper {
}
