/*
 * Payload of UserInfoResult that EditUserActivity.showUserEditView copies into the edit screen's
 * text and image views.
 */
package com.evritro.jmt.entity.result;

public class UserInfoBody {
    private String nick;
    private String portrait;
    /**
     * The edit screen reads 1 or 2 and indexes SEX at sex - 1; any other value, including the 0 of
     * a missing key, shows blank.
     */
    private int sex;
    /**
     * Text that the edit screen splits on '-' and uses to seed the date picker only when it yields
     * exactly three numeric parts.
     */
    private String birth;
    private String education;
    private String job;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }
}
