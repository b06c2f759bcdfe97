/*
 * Shows stored photos from Assist.imageDBHelper in a scaling, fading gallery and lets the user
 * open, delete, share, inspect or rate them. onCreate wires the buttons, then initdata copies
 * every database row into list, which the adapter, the selection listener and onClick all read.
 * The gallery's selection callback keeps positionInt and the name label in step, and each button
 * action works on list.get(positionInt). Deleting removes the row from the database and from the
 * list together, and an empty list swaps the gallery for a blank page.
 */
package com.tallavel.cardvr.dashcam.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lafonapps.common.base.BaseActivity;
import com.tallavel.cardvr.dashcam.GalleryRecyclerView;
import com.tallavel.cardvr.dashcam.OnRecyclerViewScrollListener;
import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.dialog.CommentDialog;
import com.tallavel.cardvr.dashcam.dialog.MyDialog;
import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;
import com.tallavel.cardvr.dashcam.util.AndroidShareUtils;
import com.tallavel.cardvr.dashcam.util.Assist;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener itself, so every button registered in onCreate is dispatched through
 * onClick by view id.
 */
public class ImageListActivity extends BaseActivity implements View.OnClickListener {
    private GalleryRecyclerView mGalleryRecyclerView;
    private TextView mPosition;
    private LinearLayout image_buttonsLayout;
    private LinearLayout nativeViewContainer;
    private LinearLayout shanchuLayout, fenxiangLayout, chongmingmLayout;
    private ImageView fanhuiImage, huaImage;
    /**
     * Backing list handed to the adapter and read by position everywhere; it is filled once in
     * initdata and after that only shrinks on delete.
     */
    private List<ImageFileBean> list = new ArrayList<>();
    /**
     * Index of the item the gallery last reported as selected; it starts at 0, matching the first
     * name shown in initView.
     */
    private int positionInt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);
        image_buttonsLayout = findViewById(R.id.video_buttons);
        shanchuLayout = findViewById(R.id.shanchu);
        shanchuLayout.setOnClickListener(this);
        fenxiangLayout = findViewById(R.id.fenxiang);
        fenxiangLayout.setOnClickListener(this);
        chongmingmLayout = findViewById(R.id.chongmingm);
        chongmingmLayout.setOnClickListener(this);
        fanhuiImage = findViewById(R.id.fanhui);
        fanhuiImage.setOnClickListener(this);
        huaImage = findViewById(R.id.hua);
        huaImage.setOnClickListener(this);
        // Called only after the views above are found, since the empty case hides
        // image_buttonsLayout.
        initdata();
    }

    private void initdata() {
        // Rows are copied into the existing list rather than replacing it, so the adapter built
        // later shares this same list instance.
        List<ImageFileBean> imageFileBeans = Assist.imageDBHelper.getAll_Image();
        if (imageFileBeans.size() > 0) {
            for (int i = 0; i < imageFileBeans.size(); i++) {
                list.add(imageFileBeans.get(i));
            }
            initView();
        } else {
            // Empty database shows the blank page and hides the buttons, as there is nothing to
            // act on, and skips initView, so the gallery view and mPosition are never set up.
            findViewById(R.id.kongbaiye).setVisibility(View.VISIBLE);
            image_buttonsLayout.setVisibility(View.GONE);
        }
    }

    private void initView() {
        mGalleryRecyclerView = findViewById(R.id.gallery);
        mPosition = findViewById(R.id.position);
        mGalleryRecyclerView.setCanAlpha(true);
        mGalleryRecyclerView.setCanScale(true);
        mGalleryRecyclerView.setBaseScale(0.50f);
        mGalleryRecyclerView.setBaseAlpha(0.95f);
        // Seeds the label with the first item, matching positionInt's starting value of 0.
        if (list.size() > 0) {
            mPosition.setText(list.get(0).getName());
        }
        mGalleryRecyclerView.setAdapter(new CommonAdapter<ImageFileBean>(this, R.layout.item_fancycoverflow, list) {
            @Override
            public void convert(ViewHolder holder, final ImageFileBean s, int position) {
                // decodeFile returns null for a missing or unreadable thumbnail file, which leaves
                // the image view without a bitmap.
                Bitmap bm = BitmapFactory.decodeFile(s.getThumbpath());
                holder.setImageBitmap(R.id.profile_image, bm);
                // The click listener is rebound on every convert call so it captures the bean now
                // shown in this recycled holder.
                holder.getView(R.id.profile_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        String filePath = s.getPath();
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 包括24在内
                            File file = new File(filePath);
                            Log.i("mine", file.length() + "");
                            uri = FileProvider.getUriForFile
                                    (ImageListActivity.this, getApplicationContext().getPackageName() + ".provider", new File(filePath));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else { // 包括小于24的所有版本
                            // Older versions accept a plain file URI.
                            uri = Uri.fromFile(new File(filePath));
                        }
                        // The wildcard image type lets any installed image viewer take the intent.
                        intent.setDataAndType(uri, "image/*");
                        startActivity(intent);
                    }
                });
            }
        });
        // The selection callback is the only place positionInt is reassigned, so the buttons act
        // on the last item the gallery reported.
        mGalleryRecyclerView.setOnViewSelectedListener(new GalleryRecyclerView.OnViewSelectedListener() {
            @Override
            public void onSelected(View view, int position) {
                Log.v("MainActivity", list.get(position).getName() + "");
                mPosition.setText(list.get(position).getName());
                positionInt = position;
            }
        });
        // The scroll listener only defers to the base behaviour when the last item shows; nothing
        // more is loaded here.
        mGalleryRecyclerView.setOnScrollListener(new OnRecyclerViewScrollListener() {
            @Override
            public void onLastItemVisible() {
                super.onLastItemVisible();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhui:
                finish();
                break;
            case R.id.hua:
                // Builds the rating dialog, whose two buttons hand off to AndroidShareUtils for
                // feedback or the market page.
                CommentDialog.Builder ebuilder = new CommentDialog.Builder(this);
                ebuilder
                        .setHint("感谢您使用行车记录仪\n    希望您能给些建议\n        帮助我们让APP变的更好!")
                        .setFeedbackButton("用的不开心", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AndroidShareUtils.feedBack(ImageListActivity.this);
                            }
                        }).setGoCommentButton("去评价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AndroidShareUtils.goToMarket(ImageListActivity.this);
                            }
                        }).create().showOnce();
                break;
            case R.id.shanchu:
                Log.e("SBI-->", list.size() + "SSSS" + positionInt);
                // Delete asks for confirmation first; the negative button carries the delete
                // action while the positive one only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确认要删除吗?");
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // positionInt is read when the user confirms, not when the dialog opened.
                        ImageFileBean imageFileBean = list.get(positionInt);
                        Assist.imageDBHelper.del(imageFileBean);
                        // Row is removed from the database first, then from the list, keeping the
                        // two in step; the gallery then reports the item now centred.
                        list.remove(positionInt);
                        Log.e("SBI-->", list.size() + "");
                        // The one adapter works on list, so it only has to redraw.
                        mGalleryRecyclerView.getAdapter().notifyDataSetChanged();
                        if (list.isEmpty()) {
                            // Last photo removed: the blank page is shown over the gallery and the
                            // buttons, which act on positionInt, are hidden.
                            findViewById(R.id.kongbaiye).setVisibility(View.VISIBLE);
                            image_buttonsLayout.setVisibility(View.GONE);
                        }
                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                AlertDialog dialog = builder.create();
                // The dialog is shown before its views are touched, as getButton returns null
                // until the dialog has been created.
                dialog.show();
                // Resize the message text through the dialog's private AlertController
                try {
                    // mAlert and mMessageView are private framework fields looked up by name; if
                    // either is absent, the exception is caught and printed and the text keeps its
                    // default size.
                    Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(dialog);

                    Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                    mMessage.setAccessible(true);
                    TextView mMessageView = (TextView) mMessage.get(mAlertController);
                    mMessageView.setTextSize(15);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                // Colours the cancel button with blacktop and the delete button with background.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor
                        (R.color.blacktop));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor
                        (R.color.background));
                break;
            case R.id.fenxiang:
                // The buttons are hidden while the list is empty, so positionInt names an item.
                AndroidShareUtils.bmoreShare(this, list.get(positionInt).getPath());
                break;
            case R.id.chongmingm:
                // Fills the bean's stored size and resolution strings and a fixed "jpeg" format
                // into the inflated info layout, then hands it to MyDialog.
                ImageFileBean imageFileBean = list.get(positionInt);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view1 = inflater.inflate(R.layout.image_file_info, null);
                TextView size = view1.findViewById(R.id.size);
                TextView res = view1.findViewById(R.id.res);
                TextView format = view1.findViewById(R.id.format);
                size.setText(imageFileBean.getSize());
                res.setText(imageFileBean.getResolution_ratio());
                format.setText("jpeg");
                MyDialog.showViewDialog(this, view1);
                break;
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // The banner container is looked up on the first request and cached in nativeViewContainer
        // for later calls.
        if (nativeViewContainer == null) {
            nativeViewContainer = findViewById(R.id.native_view_container);
        }
        return nativeViewContainer;
    }
}
