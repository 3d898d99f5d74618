/*
 * Pairs one transcoding history record with a flag telling whether that book is on the shelf, so a
 * list can show both.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class TransCodeHistoryBean {
    private TranCodeHistoryEntity entity;
    /**
     * Defaults to false until setAddShelf is called.
     */
    private boolean isAddShelf;

    public boolean isAddShelf() {
        return isAddShelf;
    }

    public void setAddShelf(boolean addShelf) {
        isAddShelf = addShelf;
    }

    public TranCodeHistoryEntity getEntity() {
        return entity;
    }

    public void setEntity(TranCodeHistoryEntity entity) {
        this.entity = entity;
    }
}
