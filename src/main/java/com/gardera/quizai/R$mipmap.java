/*
 * Holds the int ids, under prefix 0x7f10, of two mipmap images loadable through Resources.
 */
package com.gardera.quizai;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f100000;
    public static final int ic_launcher_round_light = 0x7f100001;
}
