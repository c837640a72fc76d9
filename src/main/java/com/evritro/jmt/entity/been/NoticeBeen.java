/*
 * Plain bean for a notice: a title, its content and a link, all filled from the response JSON
 * through the setters.
 */
package com.evritro.jmt.entity.been;

public class NoticeBeen {
    private String title;
    private String content;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
