/*
 * Empty view and presenter contracts; the view side only inherits BaseView.
 */
package com.belrivel.qbxsreader.classify.tab;

import com.brisafen.support.mvp.BaseView;

public interface TabClassifyContract {
    interface View extends BaseView{}
    interface Presenter{}
}
