/*
 * Payload of MainNotificationResult with two independent lists, notices of NoticeBeen objects and
 * plain text lines; either is null when its key is absent.
 */
package com.evritro.jmt.entity.result;

import com.evritro.jmt.entity.been.NoticeBeen;
import java.util.List;

public class MainNotificationBody {
    private List<NoticeBeen> notices;
    private List<String> texts;

    public List<NoticeBeen> getNotices() {
        return notices;
    }

    public void setNotices(List<NoticeBeen> notices) {
        this.notices = notices;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }
}
