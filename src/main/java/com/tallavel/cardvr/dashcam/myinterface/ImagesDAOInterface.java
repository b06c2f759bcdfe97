/*
 * Storage contract for image records: save one, fetch the latest or all of them, delete, and mark
 * upload state.
 */
package com.tallavel.cardvr.dashcam.myinterface;

import com.tallavel.cardvr.dashcam.pojo.ImageFileBean;

import java.util.List;

public interface ImagesDAOInterface {
    long save(ImageFileBean imageFileBean);

    ImageFileBean getLatest();

    boolean del(ImageFileBean image);

    List<ImageFileBean> getAll_Image();

    void saveUploadtype(ImageFileBean image, Boolean type);
}
