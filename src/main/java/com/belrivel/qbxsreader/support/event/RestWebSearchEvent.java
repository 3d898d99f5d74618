/*
 * Mutable event pairing a search type with a flag telling receivers whether to update data, both
 * set at construction and changeable afterwards.
 */
package com.belrivel.qbxsreader.support.event;

public class RestWebSearchEvent {

    private int searchType;
    private boolean shouldUpdateData;

    public RestWebSearchEvent(int searchType, boolean shouldUpdateData) {
        this.searchType = searchType;
        this.shouldUpdateData = shouldUpdateData;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public boolean isShouldUpdateData() {
        return shouldUpdateData;
    }

    public void setShouldUpdateData(boolean shouldUpdateData) {
        this.shouldUpdateData = shouldUpdateData;
    }

}
