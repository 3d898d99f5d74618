package com.belrivel.qbxsreader.bookshelf.data.bean;

import com.xa.transcode.bean.XATransCodeBookEntity;

/**
 * 转码书籍: a book that the transcode SDK found, as the transcode events carry it.
 */
public class TransCodeBookEntity extends XATransCodeBookEntity {
}
