package com.tallavel.cardvr.dashcam.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class MyDialog {
    /**
     * Shows the view in a dialog with a button that closes it.
     */
    public static void showViewDialog(Context context, View view) {
        // A null listener still lets the button dismiss the dialog.
        new AlertDialog.Builder(context).setView(view).setPositiveButton("关闭", null).show();
    }
}
