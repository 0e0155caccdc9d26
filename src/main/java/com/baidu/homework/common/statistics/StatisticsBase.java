/*
 * Helpers for sending statistics events whose extra parameters are a flat key, value, key, value
 * array. logStatEvent checks that array with checkParams and asks StatisticsUtils whether the
 * value is enabled. It then passes the array, with the stat type pair added by addStatType, to
 * Statistics.INSTANCE.
 */
package com.baidu.homework.common.statistics;

import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.nlog.utils.StatisticsUtils;

import app.device2.DeviceUtils;

public class StatisticsBase {

    public static final String statTypeKey = Statistics.BD_STATISTICS_PARAM_HITTYPE;
    public static final String statTypeValue = "1";

    /**
     * 每条统计必带参数 NStatType
     */
    public static String[] addStatType(String... params) {
        try {
            String[] newParams = new String[params.length + 2];
            System.arraycopy(params, 0, newParams, 0, params.length);
            newParams[params.length] = statTypeKey;
            newParams[params.length + 1] = statTypeValue;
            return newParams;
        } catch (Exception e) {
            // for dev
            if (DeviceUtils.isTestEnvironment()) {
                throw new RuntimeException(e.getMessage());
            }
        }

        return params;
    }

    /**
     * Only keys, at even indexes, must be non-null, so {"k",null} passes and {null,"v"} fails. An
     * odd length throws only in the test environment and otherwise still returns true.
     */
    public static boolean checkParams(String... params) {
        if (params == null) {
            return false;
        }

        for (int i = 0; i < params.length; i = i + 2) {
            if (params[i] == null) {
                return false;
            }
        }

        if(params.length % 2 != 0) {
            // for dev
            if (DeviceUtils.isTestEnvironment()) {
                throw new IllegalArgumentException("params length must be an even number");
            }
        }

        return true;
    }

    public static void logStatEvent(String name, int value, String... params) {
        if (!checkParams(params)) {
            return;
        }
        if (StatisticsUtils.enablePerformanceLog(value)) {
            Statistics.INSTANCE.onNlogStatEvent(name, addStatType(params));
        }
    }

}
