/*
 * Holds a single unlock-way string, read and written through one getter and one setter; it is null
 * until set.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class ChapterUnLockBean {

    private String unlockWay;

    public String getUnlockWay() {
        return unlockWay;
    }

    public void setUnlockWay(String unlockWay) {
        this.unlockWay = unlockWay;
    }
}
