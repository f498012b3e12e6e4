/*
 * Stand-in for the chat SDK's user: only whether it is the default (not yet bound) user.
 */
package com.melvodor.lobi.libnakamap.value;

import android.os.Parcel;
import android.os.Parcelable;

public class UserValue implements Parcelable {
    private final boolean mIsDefault;

    public UserValue(boolean isDefault) {
        mIsDefault = isDefault;
    }

    public boolean isDefault() {
        return mIsDefault;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mIsDefault ? 1 : 0);
    }
}
