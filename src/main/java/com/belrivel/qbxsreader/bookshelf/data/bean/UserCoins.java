/*
 * Holds a user's two balances, coins and ingot, as ints that default to 0.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class UserCoins {
    private int coins;
    private int ingot;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIngot() {
        return ingot;
    }

    public void setIngot(int ingot) {
        this.ingot = ingot;
    }
}
