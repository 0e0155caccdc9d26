package com.baidu.homework.common.utils;

/**
 * Marker for classes whose names and members must be kept as they are (e.g. read by Gson).
 */
public interface INoProguard {
}
