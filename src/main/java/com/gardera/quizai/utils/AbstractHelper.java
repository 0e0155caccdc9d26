/*
 * Abstract class with no members, usable only through a subclass.
 */
package com.gardera.quizai.utils;

public abstract class AbstractHelper {
}
