/*
 * Binds VideoFileBean items for a CommonAdapter by decoding each bean's thumbnail file into the
 * profile_image view in convert. Items arrive untyped and are cast there.
 */
package com.tallavel.cardvr.dashcam.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;

import com.tallavel.cardvr.dashcam.R;
import com.tallavel.cardvr.dashcam.pojo.VideoFileBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ItemAdapter extends CommonAdapter {
    private Context mContext;
    private List<VideoFileBean> mData;





    /**
     * The context, layout id and items are passed only to the superclass; mContext and mData are
     * never assigned.
     */
    public ItemAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id shifts when an earlier item is removed.
        return i;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // An item that is not a VideoFileBean throws ClassCastException here.
        final VideoFileBean videoFileBean = (VideoFileBean) o;
        Bitmap bm = BitmapFactory.decodeFile(videoFileBean.getThumbpath());
        holder.setImageBitmap(R.id.profile_image, bm);
    }
}
