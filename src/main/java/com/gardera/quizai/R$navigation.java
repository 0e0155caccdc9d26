/*
 * Gives the single navigation graph resource its int id, 0x7f110000, for navigation APIs to
 * inflate.
 */
package com.gardera.quizai;

public final class R$navigation {
    public static final int main = 0x7f110000;
}
