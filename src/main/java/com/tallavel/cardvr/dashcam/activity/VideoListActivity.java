/*
 * Shows the recorded videos stored in Assist.videoDBHelper in a scrolling gallery and acts on
 * whichever one is selected. onCreate attaches the buttons to onClick, then initdata copies the
 * rows into list and, only if there are any, initView builds the adapter over that same list. The
 * gallery's selection listener keeps positionInt, the index that the delete, share, info and save
 * actions read. positionInt starts at 0, and the name label follows it. Delete removes the entry
 * from both the database and list, redraws the adapter, and switches to the empty page once
 * nothing is left.
 */
package com.tallavel.cardvr.dashcam.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lafonapps.common.base.BaseActivity;
import com.tallavel.cardvr.dashcam.GalleryRecyclerView;
import com.tallavel.cardvr.dashcam.OnRecyclerViewScrollListener;
import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.dialog.CommentDialog;
import com.tallavel.cardvr.dashcam.dialog.MyDialog;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;
import com.tallavel.cardvr.dashcam.util.AndroidShareUtils;
import com.tallavel.cardvr.dashcam.util.Assist;
import com.tallavel.cardvr.dashcam.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout nativeViewContainer;//底部广告

    private ImageView fanhuiImage;
    private ImageView huaImage;
    private LinearLayout video_buttonsLayout;
    private LinearLayout shanchuLayout;
    private LinearLayout fenxiangLayout;
    private LinearLayout chongmingmLayout;
    private LinearLayout cunchuLayout;
    private GalleryRecyclerView mGalleryRecyclerView;
    private TextView mPosition;
    /**
     * The list shared by the adapter and by every button action; entries are added only in
     * initdata and removed only by the delete confirmation.
     */
    private List<VideoFileBean> list = new ArrayList<VideoFileBean>();
    /**
     * Index into list of the item last reported by the gallery's selection listener; it stays 0
     * until the first report.
     */
    private int positionInt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        video_buttonsLayout = findViewById(R.id.video_buttons);

        shanchuLayout = findViewById(R.id.shanchu);
        shanchuLayout.setOnClickListener(this);//删除功能
        fenxiangLayout = findViewById(R.id.fenxiang);
        fenxiangLayout.setOnClickListener(this);//分享
        chongmingmLayout = findViewById(R.id.chongmingm);
        chongmingmLayout.setOnClickListener(this);//文件信息
        cunchuLayout = findViewById(R.id.cunchu);
        cunchuLayout.setOnClickListener(this);//永久保存

        fanhuiImage = findViewById(R.id.fanhui);
        fanhuiImage.setOnClickListener(this);//返回
        huaImage = findViewById(R.id.hua);
        huaImage.setOnClickListener(this);//评价
        // Listeners are attached before initdata, which may then hide the button row when the
        // database has no rows.
        initdata();


    }

    /**
     * Copies the database rows into list once; with no rows the gallery is never set up and only
     * the empty page is shown, without the buttons.
     */
    private void initdata() {
        List<VideoFileBean> videoFileBeans = Assist.videoDBHelper.getAllVideoFileBean();
        if (videoFileBeans.size() > 0) {
            //进来默认有数据，保存到list里面
            for (int i = 0; i < videoFileBeans.size(); i++) {
                list.add(videoFileBeans.get(i));
            }

            initView();
        } else {
            //没有数据就显示空白页
            findViewById(R.id.kongbaiye).setVisibility(View.VISIBLE);
            video_buttonsLayout.setVisibility(View.GONE);

        }

    }


    private void initView() {
        mGalleryRecyclerView = findViewById(R.id.gallery);

        mPosition = findViewById(R.id.position);


        // Turns on the gallery's alpha and scale effects with a base scale of 0.5 and a base alpha
        // of 0.95; how these are drawn is left to GalleryRecyclerView.
        mGalleryRecyclerView.setCanAlpha(true);
        mGalleryRecyclerView.setCanScale(true);
        mGalleryRecyclerView.setBaseScale(0.5f);
        mGalleryRecyclerView.setBaseAlpha(0.95f);

        // Coming from initdata the list is non-empty, so the label starts on the first video's
        // name, matching positionInt's starting value of 0.
        if (list.size() > 0) {
            mPosition.setText(list.get(0).getName());
        }
        //设置数据适配器
        mGalleryRecyclerView.setAdapter(new CommonAdapter<VideoFileBean>(this, R.layout.item_gallery, list) {
            @Override
            public void convert(ViewHolder holder, final VideoFileBean s, int position) {
                // The thumbnail is decoded from its file each time a row is bound; if the file
                // cannot be decoded, decodeFile returns null and the image is set to null.
                final Bitmap bm = BitmapFactory.decodeFile(s.getThumbpath());
                holder.setImageBitmap(R.id.profile_image, bm);
                // Tapping the thumbnail opens the bean's video path, captured through the final
                // parameter s.
                holder.getView(R.id.profile_image).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.playVideo(VideoListActivity.this, s.getPath());
                    }
                });
            }
        });


        // The only place positionInt changes. Each report also updates the name label, so the
        // label and the index move together.
        mGalleryRecyclerView.setOnViewSelectedListener(new GalleryRecyclerView.OnViewSelectedListener() {
            public void onSelected(View view, int position) {
                Log.v("MainActivity", "" + list.get(position).getName());
                mPosition.setText(list.get(position).getName());
                positionInt = position;
            }
        });

        // The override only calls super, so reaching the end of the gallery loads nothing more.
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
                //评价

                final CommentDialog.Builder ebuilder = new CommentDialog.Builder(this);
                ebuilder.setHint("感谢您使用行车记录仪\n    希望您能给些建议\n        帮助我们让APP变的更好!")
                        .setFeedbackButton("用的不开心", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AndroidShareUtils.feedBack(VideoListActivity.this);
                            }
                        })
                        .setGoCommentButton("去评价", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                AndroidShareUtils.goToMarket(VideoListActivity.this);
                            }
                        }).create().showOnce();

                break;
            case R.id.shanchu:
                //删除
                //删除list里的数据，然后刷新适配器
                final int recordings = list.size();
                Log.e("SBI-->", recordings + "SSSS" + positionInt);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("您确认要删除吗?");
                // The negative slot carries the confirming label and runs the delete; the positive
                // slot is the cancel action, whose empty handler just lets the dialog close.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The bean is read before removal, so the database delete and list.remove
                        // act on the same entry.
                        final VideoFileBean videoFileBean = list.get(positionInt);
                        Assist.videoDBHelper.del(videoFileBean);
                        // The database row is removed before the list entry; the gallery then
                        // reports the item now centred, which moves positionInt.
                        list.remove(positionInt);
                        Log.e("SBI-->", "" + list.size());
                        // The one adapter works on list, so it only has to redraw.
                        mGalleryRecyclerView.getAdapter().notifyDataSetChanged();
                        // Deleting the last video gives the same empty page that initdata shows
                        // when it starts with no rows.
                        if (list.isEmpty()) {
                            //没有数据就显示空白页
                            findViewById(R.id.kongbaiye).setVisibility(View.VISIBLE);
                            video_buttonsLayout.setVisibility(View.GONE);

                        }


                    }
                });
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                final AlertDialog dialog = builder.create();

                // show comes before the reflection and getButton, because the message view and
                // buttons exist only once the dialog has been shown.
                dialog.show();
                // Reflection reaches AlertDialog's private controller and its message TextView to
                // set the text to 15sp. If either field is absent on the running platform, the
                // exception is printed and the default size stays.
                try {
                    Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(dialog);
                    Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                    mMessage.setAccessible(true);
                    TextView mMessageView = (TextView) mMessage.get(mAlertController);
                    mMessageView.setTextSize(15);
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                }
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.blacktop));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.background));


                break;
            case R.id.fenxiang:
                //分享
                AndroidShareUtils.moreShare(this, list.get(positionInt).getPath());
                break;
            case R.id.chongmingm:
                //文件信息（显示大小，分辨率，格式）
                final VideoFileBean videoFileBean1 = list.get(positionInt);
                // The info layout is inflated with no parent and handed to MyDialog as its content
                // view.
                LayoutInflater inflater = (LayoutInflater) getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                View view2 = inflater.inflate(R.layout.video_file_info, null);
                TextView size = view2.findViewById(R.id.size);
                TextView res = view2.findViewById(R.id.res);
                TextView format = view2.findViewById(R.id.format);
                size.setText(videoFileBean1.getSize());
                res.setText(videoFileBean1.getResolution_ratio());
                // A crash flag takes precedence over the save flag. For example, a clip with
                // onCrash true and foreverSave true shows "碰撞", and one with both false shows
                // "其他".
                format.setText(videoFileBean1.isOnCrash() ? "碰撞" : ((videoFileBean1.isForeverSave() ? "永久保存" : "其他")));


                MyDialog.showViewDialog(this, view2);
                break;
            case R.id.cunchu:
                //永久保存
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final VideoFileBean videoFileBean = list.get(positionInt);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Assist.videoDBHelper.setForeverSave(videoFileBean, true);
                                // The in-memory bean is updated along with the database row, so
                                // the info dialog shows "永久保存" for a non-crash clip right away,
                                // without reloading list.
                                videoFileBean.setForeverSave(true);
                                Toast.makeText(getApplicationContext(), "存储成功", Toast.LENGTH_LONG).show();
                            }
                        });

                    }
                }).start();

                break;

        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // The container is looked up on the first call and reused after that.
        if (nativeViewContainer == null) {
            nativeViewContainer = findViewById(R.id.native_view_container);
        }
        return nativeViewContainer;
    }

}
