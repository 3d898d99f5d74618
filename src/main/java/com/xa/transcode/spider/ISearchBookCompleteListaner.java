package com.xa.transcode.spider;

import com.xa.transcode.bean.XATransCodeBookEntity;

import java.util.List;

/**
 * Answer of a book search: the books found (maybe none), or the error.
 */
public interface ISearchBookCompleteListaner {
    void onSuccessSearch(List<XATransCodeBookEntity> books);

    void onErrorSearch(Throwable throwable);
}
