package com.tallavel.cardvr.dashcam.pojo;

/**
 * A saved recording; onCrash marks one recorded at a collision, foreverSave one the user keeps.
 */
public class VideoFileBean extends FileBean {
    /**
     * Both flags are false until set. VideoDBHelper stores them in on_crash and forever_save, and
     * getTempVideoSize leaves forever-saved files out.
     */
    private boolean onCrash;
    private boolean foreverSave;

    public VideoFileBean(String name, String path, String thumbpath, String size, String resolution_ratio) {
        super(name, path, thumbpath, size, resolution_ratio);
    }

    public boolean isOnCrash() {
        return onCrash;
    }

    public void setOnCrash(boolean onCrash) {
        this.onCrash = onCrash;
    }

    public boolean isForeverSave() {
        return foreverSave;
    }

    public void setForeverSave(boolean foreverSave) {
        this.foreverSave = foreverSave;
    }
}
