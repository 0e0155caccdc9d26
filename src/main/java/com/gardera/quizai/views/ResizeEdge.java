/*
 * Edge, corner, whole-area or no-target choices used for resizing.
 */
package com.gardera.quizai.views;

/**
 * 交互控制点类型
 */
public enum ResizeEdge {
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
