/*
 * Stores one text file, google_pay_suspend_data.txt, in the app's Android/data folder on external
 * storage and reads it back. Writing happens only if WRITE_EXTERNAL_STORAGE is granted, which
 * requestPermission asks for through PermissionRequester. Reading checks no permission and returns
 * an empty string if the file is missing or reading fails. Errors are logged and not thrown to the
 * caller.
 */
package com.gardera.quizai.ui.pay.data

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import com.gardera.quizai.utils.PermissionRequester
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class SdDataManager(private val context: Context) {

    val fileName = "google_pay_suspend_data.txt"

    /**
     * Each write replaces the whole file content, since FileWriter is opened without append mode.
     */
    fun createFileAndWriteData(data: String) {
        if (hasWritePermission()) {
            val directory = ensureDirectoryExists()
            val file = File(directory, fileName)
            try {
                val fileWriter = FileWriter(file)
                fileWriter.write(data)
                fileWriter.close()
                logE("Data written to file.")
            } catch (e: IOException) {
                e.printStackTrace()
                logE("Error writing data to file: ${e.message}")
            }
        } else {
            logE("Write permission is not granted.")
        }
    }

    fun readDataFromFile(): String {
        val packageName = context.packageName
        // Must match the path from ensureDirectoryExists plus fileName, or the reader will miss
        // what the writer stored.
        val path = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + packageName + "/" + fileName
        val file = File(path)
        return if (file.exists()) {
            try {
                val fileReader = FileReader(file)
                val buffer = CharArray(1024)
                val stringBuilder = StringBuilder()
                var read: Int
                // Reads in 1024-char chunks until read returns -1 at end of file; e.g. a 2500-char
                // file takes reads of 1024, 1024 and 452.
                while (fileReader.read(buffer).also { read = it } > 0) {
                    stringBuilder.append(buffer, 0, read)
                }
                fileReader.close()
                val data = stringBuilder.toString()
                data
            } catch (e: IOException) {
                e.printStackTrace()
                logE("Error reading data from file: ${e.message}")
                ""
            }
        } else {
            logE("File does not exist.")
            ""
        }
    }

    fun requestPermission(activity: Activity) {
        val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // The request is asynchronous; a write attempted before the grant arrives is skipped, not
        // queued.
        PermissionRequester.requestPermissions(activity, {
            logE("requestPermission, granted all. write and read.")
        }, null, writePermission)
    }

    private fun hasWritePermission(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    private fun ensureDirectoryExists(): File {
        val packageName = context.packageName
        val path = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + packageName + "/"
        val directory = File(path)
        if (!directory.exists()) {
            // If mkdirs fails, opening the FileWriter throws an IOException, which
            // createFileAndWriteData logs.
            directory.mkdirs()
        }
        return directory
    }

    // Helper function for logging
    private fun logE(message: String) {
        Log.e("SdDataManager", message)
    }
}
