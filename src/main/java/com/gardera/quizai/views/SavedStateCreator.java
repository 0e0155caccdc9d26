/*
 * Parcelable creator that rebuilds FragmentTabHost.SavedState from a parcel and then reads the
 * current tab tag.
 */
package com.gardera.quizai.views;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * SavedState的Parcelable.Creator实现
 */
public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        FragmentTabHost.SavedState state = new FragmentTabHost.SavedState(parcel);
        // This read must come after the constructor's reads, matching the order the state was
        // written in.
        state.currentTabTag = parcel.readString();
        return state;
    }

    @Override
    public Object[] newArray(int size) {
        return new FragmentTabHost.SavedState[size];
    }
}
