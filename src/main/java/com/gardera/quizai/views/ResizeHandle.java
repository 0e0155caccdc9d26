/*
 * Same ten resize targets: none, sides, corners and the whole area.
 */
package com.gardera.quizai.views;

/**
 * 边缘/角落句柄枚举
 */
public enum ResizeHandle {
    NONE,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    ALL,
    LEFT_TOP,
    TOP_RIGHT,
    RIGHT_BOTTOM,
    BOTTOM_LEFT
}
