/*
 * Holds two boolean display flags, one for the grant operation position and one for the search
 * pop-up box operation position. Both are primitives, so they read false until set.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

public class RuleBean {

    private boolean grantOperationPositionShow;
    private boolean searchPopUpBoxOperationPositionShow;

    public boolean isGrantOperationPositionShow() {
        return grantOperationPositionShow;
    }

    public void setGrantOperationPositionShow(boolean grantOperationPositionShow) {
        this.grantOperationPositionShow = grantOperationPositionShow;
    }

    public boolean isSearchPopUpBoxOperationPositionShow() {
        return searchPopUpBoxOperationPositionShow;
    }

    public void setSearchPopUpBoxOperationPositionShow(boolean searchPopUpBoxOperationPositionShow) {
        this.searchPopUpBoxOperationPositionShow = searchPopUpBoxOperationPositionShow;
    }
}
