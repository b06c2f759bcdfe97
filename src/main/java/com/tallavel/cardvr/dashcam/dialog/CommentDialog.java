/*
 * Shows a prompt dialog asking the user to leave a comment or send feedback, limited to a window
 * of show() calls and with its state kept in the "commentDialog" SharedPreferences. The
 * constructor loads the stored opt-out flag and call count, show() checks and advances them, and
 * showOnce() skips both. Builder gathers texts and two listeners, then create() inflates the
 * layout and wires the opt-out, close, feedback and go-comment views. Every view except close
 * stores the opt-out before dismissing.
 */
package com.tallavel.cardvr.dashcam.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tallavel.cardvr.dashcam.R;

public class CommentDialog extends Dialog {

    /**
     * Static, so every instance shares it, and each constructor overwrites it with the stored
     * value; the opt-out click also sets it in memory, so later show() calls in the same process
     * return at once.
     */
    private static boolean noOpenAgain = false;
    private SharedPreferences sp;
    /**
     * Survives restarts under "startNum"; with a stored 3 the next call shows and saves 4, and
     * after 5 it keeps counting but never shows again.
     */
    private int startNum = 0;


    /**
     * Returns without showing once "don't show again" is set; otherwise it shows on the fourth to
     * the sixth call only, and each call adds one to startNum and saves it synchronously.
     */
    public void show() {
        if (noOpenAgain)
            return;
        if (startNum >= 3 && startNum <= 5) {
            super.show();
        }

        startNum++;

        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("startNum", startNum);
        editor.commit();

    }

    /**
     * Shows without checking the opt-out flag or touching the counter.
     */
    public void showOnce() {
        super.show();
    }

    /**
     * Missing keys read as false and 0, so a first run starts the count at zero.
     */
    public CommentDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        sp = context.getSharedPreferences("commentDialog", Context.MODE_PRIVATE);
        noOpenAgain = sp.getBoolean("noOpenAgain", false);
        startNum = sp.getInt("startNum", 0);
    }

    /**
     * Setters return this for chaining, and each int overload resolves a string resource through
     * context.getText and casts it to String; nothing is bound until create().
     */
    public static class Builder {
        private Context context;
        private String hint;
        private String feedback;
        private String goComment;
        private String noHintAgain;
        private OnClickListener feedbackButtonClickListener;
        private OnClickListener goCommentButtonClickListener;

        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }


        public Builder setContentView(View v) {
            contentView = v;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setHint(int hint) {
            this.hint = (String) context.getText(hint);
            return this;
        }

        public Builder setNoHintAgain(int noHintAgain) {
            this.noHintAgain = (String) context.getText(noHintAgain);
            return this;
        }

        public Builder setNoHintAgain(String noHintAgain) {
            this.noHintAgain = noHintAgain;
            return this;
        }

        public Builder setFeedback(int feedback) {
            this.feedback = (String) context.getText(feedback);
            return this;
        }

        public Builder setFeedback(String feedback) {
            this.feedback = feedback;
            return this;
        }

        public Builder setGoComment(int goComment) {
            this.goComment = (String) context.getText(goComment);
            return this;
        }

        public Builder setGoComment(String goComment) {
            this.goComment = goComment;
            return this;
        }

        /**
         * create() calls this listener without a null check, so one must be set before the
         * feedback view can be clicked.
         */
        public Builder setFeedbackButton(int feedback, OnClickListener listener) {
            this.feedback = (String) context.getText(feedback);
            this.feedbackButtonClickListener = listener;
            return this;
        }

        public Builder setFeedbackButton(String feedback, OnClickListener listener) {
            this.feedback = feedback;
            this.feedbackButtonClickListener = listener;
            return this;
        }

        public Builder setGoCommentButton(int goComment, OnClickListener listener) {
            this.goComment = (String) context.getText(goComment);
            this.goCommentButtonClickListener = listener;
            return this;
        }

        public Builder setGoCommentButton(String goComment, OnClickListener listener) {
            this.goComment = goComment;
            this.goCommentButtonClickListener = listener;
            return this;
        }


        public CommentDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each new dialog reloads both stored values through the constructor.
            final CommentDialog dialog = new CommentDialog(context, R.style.Dialog);

            View layout = inflater.inflate(R.layout.dialog_comment_layout, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置提示语句
            TextView hint = layout.findViewById(R.id.comment_hint);
            hint.setText(this.hint);

            // 设置不再提示
            TextView noHintAgain = layout.findViewById(R.id.comment_no_hint);
            noHintAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets both the shared static flag and the stored value, so show() stays
                    // silent in this process and in later launches.
                    noOpenAgain = true;
                    SharedPreferences.Editor editor = dialog.sp.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                }
            });
            noHintAgain.setText(this.noHintAgain);

            // 设置关闭按钮
            ImageView close = layout.findViewById(R.id.comment_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // 设置意见反馈
            TextView feedbackTextView = layout.findViewById(R.id.comment_feedback);
            feedbackTextView.setText(feedback);
            feedbackTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the stored flag changes here; the static field picks it up when the
                    // next CommentDialog is constructed.
                    SharedPreferences.Editor editor = dialog.sp.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                    // The dialog is dismissed before the callback runs, and BUTTON_NEGATIVE marks
                    // the feedback choice.
                    feedbackButtonClickListener.onClick(dialog, Dialog.BUTTON_NEGATIVE);
                }
            });

            // 设置去评论
            TextView goCommentTextView = layout.findViewById(R.id.comment_go_comment);
            goCommentTextView.setText(goComment);
            goCommentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferences.Editor editor = dialog.sp.edit();
                    editor.putBoolean("noOpenAgain", true);
                    editor.commit();
                    dialog.dismiss();
                    // BUTTON_POSITIVE lets a shared listener tell this choice apart from feedback.
                    goCommentButtonClickListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
                }
            });


            dialog.setContentView(layout);
            return dialog;
        }
    }
}
