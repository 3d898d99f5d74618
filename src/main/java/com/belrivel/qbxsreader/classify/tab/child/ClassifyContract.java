/*
 * Declares an empty View interface, extending BaseView, and an empty Presenter interface.
 */
package com.belrivel.qbxsreader.classify.tab.child;

import com.brisafen.support.mvp.BaseView;

public class ClassifyContract {

    interface View extends BaseView {

    }

    interface Presenter {

    }
}
