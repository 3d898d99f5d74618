/*
 * Adds no behavior beyond its base presenter, typed to the classify tab view.
 */
package com.belrivel.qbxsreader.classify.tab;

import com.brisafen.support.mvp.AbstractBasePresenter;

public class TabClassifyPresenter extends AbstractBasePresenter<TabClassifyContract.View> implements TabClassifyContract.Presenter {
}
