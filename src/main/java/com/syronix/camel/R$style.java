/*
 * Holds the integer resource identifier for the Widget_CameraView style.
 */
package com.syronix.camel;

public final class R$style {
    public static final int Widget_CameraView = 2132083597;
}
