/*
 * Empty interface with no methods, so implementing it requires nothing.
 */
package com.gardera.quizai.views;

public interface ThemeListener {
}
