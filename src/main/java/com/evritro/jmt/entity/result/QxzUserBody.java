/*
 * Payload of QxzUserResult: profile strings, integer tallies, and a set of link and banner
 * strings, set from JSON and read through plain accessors. The three count fields and
 * descContriLink match those in DescIncomeBody by name and type.
 */
package com.evritro.jmt.entity.result;

/** Me-tab figures; money in fen; masterId empty when no master. */
public class QxzUserBody {
    /**
     * nick and portrait also appear in UserInfoBody, the payload EditUserActivity shows on its
     * edit screen.
     */
    private String nick;
    /**
     * Held as a String, so leading zeros and a plus sign survive; no format is checked here.
     */
    private String phone;
    private String portrait;
    /**
     * Test it for both null and empty: an absent key leaves null, while the server may send an
     * empty string.
     */
    private String masterId;
    /**
     * todayEarn, balance and withdrawCount are primitive ints, so an absent key reads as 0; an
     * amount in fen tops out at 2,147,483,647, about 21.47 million yuan.
     */
    private int todayEarn;
    private int balance;
    private int withdrawCount;
    private int validDescCount;
    private int descCount;
    private int descDescCount;
    /**
     * level and shareLevel are strings, not numbers, so ordering or comparing them as levels is
     * left to the reader.
     */
    private String level;
    private String shareLevel;
    /**
     * A plain int; a missing key leaves 0.
     */
    private int registerDay;
    /**
     * The link fields from here to signLink are raw strings with no URL check; each stays null
     * when its key is missing.
     */
    private String todayEarnLink;
    private String descContriLink;
    private String levelLink;
    private String teacherLevelLink;
    private String teachLink;
    private String signLink;
    /**
     * bannerImage and bannerLink are separate strings; nothing here requires both to be set
     * together.
     */
    private String bannerImage;
    private String bannerLink;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public int getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(int todayEarn) {
        this.todayEarn = todayEarn;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getWithdrawCount() {
        return withdrawCount;
    }

    public void setWithdrawCount(int withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(String shareLevel) {
        this.shareLevel = shareLevel;
    }

    public int getRegisterDay() {
        return registerDay;
    }

    public void setRegisterDay(int registerDay) {
        this.registerDay = registerDay;
    }

    public String getTodayEarnLink() {
        return todayEarnLink;
    }

    public void setTodayEarnLink(String todayEarnLink) {
        this.todayEarnLink = todayEarnLink;
    }

    public String getDescContriLink() {
        return descContriLink;
    }

    public void setDescContriLink(String descContriLink) {
        this.descContriLink = descContriLink;
    }

    public String getLevelLink() {
        return levelLink;
    }

    public void setLevelLink(String levelLink) {
        this.levelLink = levelLink;
    }

    public String getTeacherLevelLink() {
        return teacherLevelLink;
    }

    public void setTeacherLevelLink(String teacherLevelLink) {
        this.teacherLevelLink = teacherLevelLink;
    }

    public String getTeachLink() {
        return teachLink;
    }

    public void setTeachLink(String teachLink) {
        this.teachLink = teachLink;
    }

    public String getSignLink() {
        return signLink;
    }

    public void setSignLink(String signLink) {
        this.signLink = signLink;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }
}
