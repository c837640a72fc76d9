/*
 * Withdrawal request that adds an amount, a payout channel code and a target account string to
 * BaseRequest.
 */
package com.evritro.jmt.entity.request;

/** money in fen; type 1 = WeChat, 2 = AliPay. */
public class WithDrawRequest extends BaseRequest {
    /**
     * Whole fen, so 500 stands for 5 yuan; an int tops out at 2,147,483,647 fen, about 21.47
     * million yuan.
     */
    private int money;
    private int type;
    private String account;

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
