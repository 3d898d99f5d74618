/*
 * A bookstore section holding a list of tag entries, each entry a name with a hot marker.
 */
package com.belrivel.qbxsreader.bookstore.data.bean;

import java.util.List;

public class BookStoreTag extends BaseBookStoreItem {

    private List<StateTag> stateTagList;

    public BookStoreTag(String title, boolean isEnableMore, List<StateTag> stateTagList) {
        super(title, isEnableMore);
        this.stateTagList = stateTagList;
    }

    public List<StateTag> getStateTagList() {
        return stateTagList;
    }

    public void setStateTagList(List<StateTag> stateTagList) {
        this.stateTagList = stateTagList;
    }

    public static class StateTag{

        private String tagName;
        private int isHot;

        /**
         * Only the stored value 1 counts as hot; 0, 2 or any other value returns false.
         */
        public boolean isHot() {
            return 1 == isHot;
        }

        /**
         * Takes the raw int rather than a boolean, so isHot returns true only when 1 is passed
         * here.
         */
        public void setHot(int hot) {
            isHot = hot;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
