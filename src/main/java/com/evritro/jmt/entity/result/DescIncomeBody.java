/*
 * Payload of DescIncomeResult: integer tallies, a code with its QR content, a list of text lines
 * and several label and link strings, all set from JSON through setters.
 */
package com.evritro.jmt.entity.result;

import java.util.List;

/** Disciples-tab figures; money in fen. */
public class DescIncomeBody {
    /**
     * All int fields are primitives, so a key missing from the JSON leaves them at 0, which cannot
     * be told apart from a zero the server sent. validDescCount, descCount and descDescCount also
     * appear in QxzUserBody with the same names and types.
     */
    private int validDescCount;
    private int descCount;
    private int descDescCount;
    private int todayDesc;
    private int descAward;
    private int fromDesc;
    private int fromDescDesc;
    private int totalEarn;
    /**
     * A text value separate from BaseResult.code, the int status on the enclosing
     * DescIncomeResult; reading one for the other mixes a payload field with the response status.
     */
    private String code;
    /**
     * Kept as the raw string received, with no format check in this class.
     */
    private String qrcodeContent;
    /**
     * Stays null, not empty, when the JSON has no docs key, so readers must check for null before
     * iterating.
     */
    private List<String> docs;
    /**
     * QxzUserBody carries level and levelLink rather than levelText and levelUrl, so the two
     * payloads cannot be read with the same field names.
     */
    private String levelText;
    private String levelUrl;
    /**
     * Also present in QxzUserBody under the same name.
     */
    private String descContriLink;
    private String coverLink;

    public int getValidDescCount() {
        return validDescCount;
    }

    public void setValidDescCount(int validDescCount) {
        this.validDescCount = validDescCount;
    }

    public int getDescCount() {
        return descCount;
    }

    public void setDescCount(int descCount) {
        this.descCount = descCount;
    }

    public int getDescDescCount() {
        return descDescCount;
    }

    public void setDescDescCount(int descDescCount) {
        this.descDescCount = descDescCount;
    }

    public int getTodayDesc() {
        return todayDesc;
    }

    public void setTodayDesc(int todayDesc) {
        this.todayDesc = todayDesc;
    }

    public int getDescAward() {
        return descAward;
    }

    public void setDescAward(int descAward) {
        this.descAward = descAward;
    }

    public int getFromDesc() {
        return fromDesc;
    }

    public void setFromDesc(int fromDesc) {
        this.fromDesc = fromDesc;
    }

    public int getFromDescDesc() {
        return fromDescDesc;
    }

    public void setFromDescDesc(int fromDescDesc) {
        this.fromDescDesc = fromDescDesc;
    }

    public int getTotalEarn() {
        return totalEarn;
    }

    public void setTotalEarn(int totalEarn) {
        this.totalEarn = totalEarn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrcodeContent() {
        return qrcodeContent;
    }

    public void setQrcodeContent(String qrcodeContent) {
        this.qrcodeContent = qrcodeContent;
    }

    public List<String> getDocs() {
        return docs;
    }

    public void setDocs(List<String> docs) {
        this.docs = docs;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    public String getDescContriLink() {
        return descContriLink;
    }

    public void setDescContriLink(String descContriLink) {
        this.descContriLink = descContriLink;
    }

    public String getCoverLink() {
        return coverLink;
    }

    public void setCoverLink(String coverLink) {
        this.coverLink = coverLink;
    }
}
