/*
 * The photo store: FileDBHelper's table named image, in image.db, with one flag column,
 * upload_type, behind the ImagesDAOInterface calls.
 */
package com.tallavel.cardvr.dashcam.util;

import android.content.Context;
import android.database.Cursor;

import com.tallavel.cardvr.dashcam.myinterface.ImagesDAOInterface;
import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;

import java.util.List;

/**
 * The saved photos, in image.db.
 */
public class ImageDBHelper extends FileDBHelper<ImageFileBean> implements ImagesDAOInterface {
    public ImageDBHelper(Context context) {
        super(context, "image", "upload_type");
    }

    /**
     * Index 0 is _id, so the texts sit at 1 to 5 and upload_type at 6; any nonzero value reads as
     * true.
     */
    @Override
    protected ImageFileBean read(Cursor cursor) {
        ImageFileBean image = new ImageFileBean(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5));
        image.setUploadType(cursor.getInt(6) != 0);
        return image;
    }

    @Override
    public long save(ImageFileBean imageFileBean) {
        // Returns the new row id, or -1 when the insert fails.
        return insert(imageFileBean, imageFileBean.isUploadType());
    }

    @Override
    public List<ImageFileBean> getAll_Image() {
        return getAll();
    }

    @Override
    public void saveUploadtype(ImageFileBean image, Boolean type) {
        // type must not be null, since it is unboxed; every row with the photo's path is updated.
        setFlag(image, "upload_type", type);
    }
}
