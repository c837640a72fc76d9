/*
 * Plain bean for share content: a title, an abstract, a link and an image reference. The
 * client-app entity extends it, so one parsed object holds both the content and the target app.
 */
package com.evritro.jmt.entity.been;

public class ShareBeen {
    private String title;
    /**
     * The JSON key is abs; other spellings are not mapped.
     */
    private String abs;
    private String link;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbs() {
        return abs;
    }

    public void setAbs(String abs) {
        this.abs = abs;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
