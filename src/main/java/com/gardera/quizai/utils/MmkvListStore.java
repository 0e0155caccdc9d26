/*
 * Abstract MMKVOwner holding one shared static list that starts empty.
 */
package com.gardera.quizai.utils;

import com.gardera.quizai.data.preference.MMKVOwner;

import java.util.ArrayList;

public abstract class MmkvListStore implements MMKVOwner {
    public static final ArrayList items = new ArrayList();

}
