package com.baidu.homework.activity.base;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Base activity of the hybrid pages; opens the "zyb:" URLs a page hands to it.
 */
public class ZybBaseActivity extends FragmentActivity {

    public void handleZybUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
