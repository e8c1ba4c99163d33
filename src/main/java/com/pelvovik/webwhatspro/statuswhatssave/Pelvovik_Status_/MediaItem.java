/*
 * Plain holder for one media file's path and title, plus a Boolean visibility flag that stays null
 * until setVisible is called.
 */
package com.pelvovik.webwhatspro.statuswhatssave.Pelvovik_Status_;

public class MediaItem {
    private String path;

    private String title;
    public Boolean visible;

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title=title;
    }

    public MediaItem() {
    }
    public void setPath(String path) {this.path =path;}

    public String getPath() {return path;}

    public String getTitle() {return title;}




}
