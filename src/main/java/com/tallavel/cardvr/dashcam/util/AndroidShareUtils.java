/*
 * Starts implicit intents from the given context: file sharing through a chooser, the feedback
 * mail with its fields from Contans, and the store page of this app's package.
 */
package com.tallavel.cardvr.dashcam.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tallavel.cardvr.dashcam.pojo.Contans;

/**
 * Hands files and messages on to other apps: sharing, the feedback e-mail and the store page.
 */
public class AndroidShareUtils {
    public static void moreShare(Context context, String path) {
        share(context, path, "video/*");
    }

    public static void bmoreShare(Context context, String path) {
        share(context, path, "image/*");
    }

    /**
     * The read grant lets the receiving app open the content uri from Util.getUri; the chooser
     * lists the apps that accept this type.
     */
    private static void share(Context context, String path, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, Util.getUri(context, path));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    public static void feedBack(Context context) {
        // ACTION_SENDTO with a bare mailto uri limits the choice to mail apps; when no app handles
        // it, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, Contans.strEmailReciver);
        intent.putExtra(Intent.EXTRA_CC, Contans.strEmailCC);
        intent.putExtra(Intent.EXTRA_SUBJECT, Contans.strEmailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, Contans.strEmailBody);
        context.startActivity(intent);
    }

    public static void goToMarket(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
    }
}
