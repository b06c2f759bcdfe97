package com.tallavel.cardvr.dashcam.pojo;

/**
 * A saved file as the galleries list it: the file, its thumbnail image, and the size and
 * resolution shown as text in the info dialogs.
 */
public class FileBean {
    private final String name;
    private final String path;
    private final String thumbpath;
    /**
     * Size and resolution are display text such as "12MB" and "1280x720"; nothing here parses
     * them.
     */
    private final String size;
    private final String resolution_ratio;
    /**
     * False until set; both stores keep it in their upload_type column.
     */
    private boolean uploadType;

    public FileBean(String name, String path, String thumbpath, String size, String resolution_ratio) {
        this.name = name;
        this.path = path;
        this.thumbpath = thumbpath;
        this.size = size;
        this.resolution_ratio = resolution_ratio;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbpath() {
        return thumbpath;
    }

    public String getSize() {
        return size;
    }

    public String getResolution_ratio() {
        return resolution_ratio;
    }

    public boolean isUploadType() {
        return uploadType;
    }

    public void setUploadType(boolean uploadType) {
        this.uploadType = uploadType;
    }
}
