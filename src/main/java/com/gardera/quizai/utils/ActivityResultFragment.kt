/*
 * Hosts a system photo picker inside a fragment. On creation it reads the "isSingle" and
 * "maxItems" arguments, registers either a multi-item or a single-item visual media picker, and
 * launches it with a request from PickerRequests.newRequest(). The result goes to the callback
 * object passed at registration.
 */
package com.gardera.quizai.utils

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.Fragment
import app.picker.PickerRequests
import com.applovin.impl.pv
import com.google.android.material.sidesheet.g_2

class ActivityResultFragment : Fragment() {

    private var launcher: ActivityResultLauncher<Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isSingle = arguments?.getBoolean("isSingle") ?: false
        // Bundle.getInt returns 0 for a missing key. With no "maxItems" key, or with no arguments
        // at all (defaultValue 0), the single picker branch runs.
        val maxItems = arguments?.getInt("maxItems") ?: defaultValue
        // A limit of exactly 1 also takes the single picker, because PickMultipleVisualMedia only
        // accepts limits above 1.
        if (maxItems > 1) {
            // Registered in onCreate, before the fragment starts, as registerForActivityResult
            // requires; the picker launches right away on first creation only.
            val pickLauncher = registerForActivityResult(PickMultipleVisualMedia(maxItems), g_2(this, 1))
            if (savedInstanceState == null) pickLauncher.launch(PickerRequests.newRequest())
        } else {
            val pickLauncher = registerForActivityResult(PickVisualMedia(), pv(isSingle, this))
            if (savedInstanceState == null) pickLauncher.launch(PickerRequests.newRequest())
        }
    }

    override fun onDestroy() {
        launcher = null
        super.onDestroy()
    }

    companion object {
        val defaultValue = 0
    }
}
