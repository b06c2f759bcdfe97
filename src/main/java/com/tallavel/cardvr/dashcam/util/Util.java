package com.tallavel.cardvr.dashcam.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class Util {
    /**
     * Plays the recording in the phone's video player.
     */
    public static void playVideo(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, path), "video/*");
        // The player needs the read grant to open a content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * The file's content uri from the app's FileProvider, which the manifest declares.
     */
    static Uri getUri(Context context, String path) {
        // The authority is the package name plus ".provider" and must match the manifest. A path
        // outside the provider's roots makes getUriForFile throw IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
    }
}
