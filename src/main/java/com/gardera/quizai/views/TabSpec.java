package com.gardera.quizai.views;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One tab of {@link FragmentTabHost}: its tag, the fragment class it shows, the arguments for that
 * fragment and, once made, the fragment itself.
 */
public final class TabSpec {
    public final String tag;
    public final Class<?> fragmentClass;
    public final Bundle args;
    public Fragment fragment;

    public TabSpec(String tag, Class<?> fragmentClass) {
        this(tag, fragmentClass, null);
    }

    public TabSpec(String tag, Class<?> fragmentClass, Bundle args) {
        this.tag = tag;
        this.fragmentClass = fragmentClass;
        this.args = args;
    }
}
