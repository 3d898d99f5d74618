/*
 * Event holder for a single mutable boolean flag, read with isAll and changed with setAll.
 */
package com.belrivel.qbxsreader.support.event;

public class AllFileSelectorEvent {

    private boolean isAll;

    public AllFileSelectorEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

}
