/*
 * Models a user-info reply as a status code, a message and a nested DataBean of profile, reading
 * and coin figures. All of these are plain fields exposed through getters and setters without
 * validation.
 */
package com.belrivel.pxreader.bean;

import java.util.List;

public class UserInfoResponse {

    /**
     * Nothing in this class ties a code value to data being present, and data stays null until
     * set.
     */
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be created and used on its own without an enclosing
     * response object.
     */
    public static class DataBean {

        private String nickname;
        private String username;
        private String avatar;
        /**
         * sex is a bare int code; no constant or check here limits its range, and it is 0 until
         * set.
         */
        private int sex;
        /**
         * continuousReadDay is a String although the other day and time counters are ints, so any
         * arithmetic on it needs a parse first.
         */
        private String continuousReadDay;
        /**
         * balance is an int count while balanceCash below holds a String amount; the two are
         * stored independently and nothing here keeps them in step.
         */
        private int balance;
        private int goldCoinsCumulative;
        private int todayCountGoldCoins;
        private int todayReadTime;
        private String desc;
        /**
         * Today's and accumulated coin totals are separate ints set independently; the class does
         * not check that the daily figure is at most the accumulated one.
         */
        private int todayAccumulatedIncomeCoin;
        private int accumulatedIncomeCoin;
        /**
         * accumulatedIncomeCash is kept as a String, so its format is whatever was supplied and no
         * rounding happens here.
         */
        private String accumulatedIncomeCash;
        /**
         * growthValue is a String while lackGrowthValue is an int, so comparing or adding them
         * needs a conversion first.
         */
        private String growthValue;
        private int level;
        /**
         * levelTitle is typed Object, so any value shape is accepted and callers must check its
         * type before use.
         */
        private Object levelTitle;
        private int lackGrowthValue;
        private String myInviteCode;
        private String balanceCash;
        /**
         * accountList is a List<?>; its elements can only be read as Object, and nothing but null
         * can be added through this type.
         */
        private List<?> accountList;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getContinuousReadDay() {
            return continuousReadDay;
        }

        public void setContinuousReadDay(String continuousReadDay) {
            this.continuousReadDay = continuousReadDay;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getGoldCoinsCumulative() {
            return goldCoinsCumulative;
        }

        public void setGoldCoinsCumulative(int goldCoinsCumulative) {
            this.goldCoinsCumulative = goldCoinsCumulative;
        }

        public int getTodayCountGoldCoins() {
            return todayCountGoldCoins;
        }

        public void setTodayCountGoldCoins(int todayCountGoldCoins) {
            this.todayCountGoldCoins = todayCountGoldCoins;
        }

        public int getTodayReadTime() {
            return todayReadTime;
        }

        public void setTodayReadTime(int todayReadTime) {
            this.todayReadTime = todayReadTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getTodayAccumulatedIncomeCoin() {
            return todayAccumulatedIncomeCoin;
        }

        public void setTodayAccumulatedIncomeCoin(int todayAccumulatedIncomeCoin) {
            this.todayAccumulatedIncomeCoin = todayAccumulatedIncomeCoin;
        }

        public int getAccumulatedIncomeCoin() {
            return accumulatedIncomeCoin;
        }

        public void setAccumulatedIncomeCoin(int accumulatedIncomeCoin) {
            this.accumulatedIncomeCoin = accumulatedIncomeCoin;
        }

        public String getAccumulatedIncomeCash() {
            return accumulatedIncomeCash;
        }

        public void setAccumulatedIncomeCash(String accumulatedIncomeCash) {
            this.accumulatedIncomeCash = accumulatedIncomeCash;
        }

        public String getGrowthValue() {
            return growthValue;
        }

        public void setGrowthValue(String growthValue) {
            this.growthValue = growthValue;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public Object getLevelTitle() {
            return levelTitle;
        }

        public void setLevelTitle(Object levelTitle) {
            this.levelTitle = levelTitle;
        }

        public String getMyInviteCode() {
            return myInviteCode;
        }

        public void setMyInviteCode(String myInviteCode) {
            this.myInviteCode = myInviteCode;
        }

        public int getLackGrowthValue() {
            return lackGrowthValue;
        }

        public void setLackGrowthValue(int lackGrowthValue) {
            this.lackGrowthValue = lackGrowthValue;
        }

        public String getBalanceCash() {
            return balanceCash;
        }

        public void setBalanceCash(String balanceCash) {
            this.balanceCash = balanceCash;
        }

        public List<?> getAccountList() {
            return accountList;
        }

        public void setAccountList(List<?> accountList) {
            this.accountList = accountList;
        }
    }
}
