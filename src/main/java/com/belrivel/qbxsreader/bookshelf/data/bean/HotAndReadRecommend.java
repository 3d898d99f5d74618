/*
 * Groups two lists of HotRecommendBean, a first and a second list, each null until set. The same
 * references are stored and returned, so changes made through them are shared.
 */
package com.belrivel.qbxsreader.bookshelf.data.bean;

import java.util.List;

public class HotAndReadRecommend {
    private List<HotRecommendBean> firstRecommend;
    private List<HotRecommendBean> secondRecommend;

    public List<HotRecommendBean> getFirstRecommend() {
        return firstRecommend;
    }

    public void setFirstRecommend(List<HotRecommendBean> firstRecommend) {
        this.firstRecommend = firstRecommend;
    }

    public List<HotRecommendBean> getSecondRecommend() {
        return secondRecommend;
    }

    public void setSecondRecommend(List<HotRecommendBean> secondRecommend) {
        this.secondRecommend = secondRecommend;
    }
}
