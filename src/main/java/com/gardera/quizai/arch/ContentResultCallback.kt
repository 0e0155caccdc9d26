/*
 * Uri result callback that can also be written into a Parcel.
 */
package com.gardera.quizai.arch

import android.net.Uri
import android.os.Parcelable

import androidx.activity.result.ActivityResultCallback

interface ContentResultCallback : ActivityResultCallback<Uri?>, Parcelable
