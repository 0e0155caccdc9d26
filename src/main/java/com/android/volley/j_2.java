/*
 * File download request. parseNetworkResponse saves the body to a cache file named by the MD5 of
 * URL n. When a target path v is given, it copies the file there and deletes the cache copy.
 * deliverResponse then hands the resulting File to listener u, if one is set.
 */
package com.android.volley;

import android.text.TextUtils;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.core.ResponseHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import core.FileHashUtils;
import app.device2.DeviceUtils;
import http.CacheHeaderParser;
import util.ActivityHolder;
import crypto.Md5Utils;
import util.StorageDir;

public final class j_2 extends d_2 {
    public final y_2 u;
    public final String n;
    public final String v;

    public j_2(String str, Net.SuccessListener successListener, Net.ErrorListener errorListener, String str2) {
        super(0, str, errorListener);
        this.u = successListener;
        this.n = str;
        this.v = str2;
    }

    @Override // com.android.volley.u_2
    public final void deliverResponse(Object obj) {
        File file = (File) obj;
        y_2 listener = this.u;
        if (listener != null) {
            listener.onResponse(file);
        }
    }

    @Override // com.android.volley.u_2
    public final z_2 parseNetworkResponse(p_2 networkResponse) {
        boolean testEnvironment = DeviceUtils.isTestEnvironment();
        byte[] data = networkResponse.a;
        // Only in a test environment do bodies of 512000 bytes or more fail; for example, 600000
        // bytes reports 585kb.
        if (testEnvironment && data != null && data.length >= 512000) {
            throw new RuntimeException("FileRequest download too large file " + (data.length / 1024) + "kb, please use FileDownloader instead!");
        }
        // The same URL always maps to the same cache file name, so a repeat download overwrites
        // the earlier file.
        String fileName = Md5Utils.md5(this.n);
        File file = new File(ActivityHolder.getDirectory(StorageDir.CACHE), fileName);
        FileHashUtils.writeBytes(file.getAbsolutePath(), data);
        String str = this.v;
        if (!TextUtils.isEmpty(str)) {
            File file2 = new File(str);
            if (file2.exists()) {
                file2.delete();
            }
            try {
                if (file2.exists()) {
                    file2.delete();
                }
                FileInputStream fileInputStream = new FileInputStream(file);
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(file2);
                    FileHashUtils.copyStream(fileInputStream, fileOutputStream);
                } finally {
                    fileInputStream.close();
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                }
                // The cache copy is deleted only after a successful copy. If any step throws, the
                // exception is swallowed and the response carries the cache file instead of the
                // target.
                FileHashUtils.deleteFile(file);
                file = file2;
            } catch (Exception unused) {
            }
        }
        // Cache headers for the response are parsed from the same network response.
        return ResponseHelper.processSuccessResponse(file, CacheHeaderParser.parse(networkResponse));
    }
}
