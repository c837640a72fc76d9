/*
 * Payload of WithDrawInfoResult: the balance, a list of amounts to offer, tip text, a record link
 * and three weichatOff strings.
 */
package com.evritro.jmt.entity.result;

import java.util.List;

/** Withdraw screen data; money in fen. */
public class WithDrawInfoBody {
    /**
     * A primitive int, so a missing key reads as 0; 1000 here stands for 10 yuan.
     */
    private int balance;
    /**
     * Boxed Integers, so an element may be null, and unboxing a null into an int throws; 500
     * stands for 5 yuan.
     */
    private List<Integer> amounts;
    private String tips;
    private String recordLink;
    /**
     * The three weichatOff fields are independent strings; nothing here requires them to be set
     * together.
     */
    private String weichatOffName;
    private String weichatOffTip;
    private String weichatOffImg;

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public List<Integer> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<Integer> amounts) {
        this.amounts = amounts;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRecordLink() {
        return recordLink;
    }

    public void setRecordLink(String recordLink) {
        this.recordLink = recordLink;
    }

    public String getWeichatOffName() {
        return weichatOffName;
    }

    public void setWeichatOffName(String weichatOffName) {
        this.weichatOffName = weichatOffName;
    }

    public String getWeichatOffTip() {
        return weichatOffTip;
    }

    public void setWeichatOffTip(String weichatOffTip) {
        this.weichatOffTip = weichatOffTip;
    }

    public String getWeichatOffImg() {
        return weichatOffImg;
    }

    public void setWeichatOffImg(String weichatOffImg) {
        this.weichatOffImg = weichatOffImg;
    }
}
