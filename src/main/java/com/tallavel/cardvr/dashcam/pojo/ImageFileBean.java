/*
 * A photo record: FileBean under its own type, which the image store reads and writes.
 */
package com.tallavel.cardvr.dashcam.pojo;

/**
 * A saved photo.
 */
public class ImageFileBean extends FileBean {
    public ImageFileBean(String name, String path, String thumbpath, String size, String resolution_ratio) {
        super(name, path, thumbpath, size, resolution_ratio);
    }
}
