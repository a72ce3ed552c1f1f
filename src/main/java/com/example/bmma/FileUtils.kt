/*
 * Lets the user browse device storage and open a CSV data archive. The permission helpers check
 * and request read access to external storage, getFilesList and the render functions build a
 * folder listing with its labels, and openFile turns the chosen file into a content URI, checks
 * its type and name, and passes the stream to readCSVFilePhone or shows an error toast. Toasts and
 * the content resolver go through contextThis, so openFile depends on MainActivity.onCreate having
 * already set MAIN.
 */
package com.example.bmma

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.example.bmma.csv.readCSVFilePhone
import com.example.bmma.csv.validNameFile
import java.io.BufferedInputStream
import java.io.File

private const val AUTHORITY: String = "com.example.bmma.provider"

/**
 * Reads MAIN on each use, so it is the current MainActivity and must follow MainActivity.onCreate.
 */
val contextThis get() = MAIN

/**
 * True only when READ_EXTERNAL_STORAGE is already granted; requestStoragePermission asks for it,
 * and the answer returns to the activity tagged with OPEN_DIRECTORY_REQUEST_CODE.
 */
fun checkStoragePermission(activity: AppCompatActivity): Boolean =
    ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED

fun requestStoragePermission(activity: AppCompatActivity) = ActivityCompat.requestPermissions(
    activity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), OPEN_DIRECTORY_REQUEST_CODE
)

/**
 * Takes the MIME type from the URL's extension; when there is no extension or it is not known, the
 * result falls back to "text/csv".
 */
fun getMimeType(url: String): String {
    val ext = MimeTypeMap.getFileExtensionFromUrl(url)
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    return if (mimeType != null) {
        mimeType
    } else {
        "text/csv"
    }
}

/**
 * Hidden entries are dropped, and a null from listFiles (not a folder, or unreadable) becomes an
 * empty list. Below the storage root the parent folder comes first, so index 0 is the entry shown
 * with renderParentLink.
 */
fun getFilesList(selectedItem: File): List<File> {
    val rawFilesList = selectedItem.listFiles()?.filter { it.isHidden.not() }

    return if (selectedItem == Environment.getExternalStorageDirectory()) {
        rawFilesList?.toList() ?: emptyList()
    } else {
        listOf(
            selectedItem.parentFile,
            *(rawFilesList?.toTypedArray() ?: emptyArray()),
        )
    }
}

fun renderParentLink(activity: AppCompatActivity) = activity.getString(R.string.go_parent_label)
fun renderItem(activity: AppCompatActivity, file: File) =
    if (file.isDirectory) activity.getString(R.string.folder_item, file.name)
    else activity.getString(R.string.file_item, file.name)

fun openFile(activity: AppCompatActivity, selectedItem: File) {

    val uri: Uri = FileProvider.getUriForFile(activity.applicationContext, AUTHORITY, selectedItem)
    val mimeType = getMimeType(uri.toString())
    // The last path segment of the content URI, which validNameFile checks as the archive file
    // name.
    val nameFile = uri.toString().substringAfterLast('/')

    // The "text/csv" fallback from getMimeType does not equal this string, so a file with an
    // unknown extension ends up at the toast.
    if (mimeType == "text/comma-separated-values" && validNameFile(nameFile)) {

        // читаем файл
        BufferedInputStream(contextThis.contentResolver.openInputStream(uri)).use { readCSVFilePhone(it) }

    } else {                                                        // выбран некорректный файл
        Toast.makeText(
            contextThis,
            contextThis.getString(R.string.InvalidFileFormat),
            Toast.LENGTH_SHORT
        ).show()
    }

}
