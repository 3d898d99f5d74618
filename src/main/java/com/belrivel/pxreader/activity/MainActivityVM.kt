/*
 * Backs MainActivity with repository calls. On creation it requests the popular and collection top
 * lists, using the English list tags when Store reports English. It also exposes the update check
 * and the Branch deeplink report that the activity calls. The list callbacks here do nothing with
 * the results they receive.
 */
package com.belrivel.pxreader.activity

import android.app.Application
import android.util.Log

import com.dalletia.app.updater.utils.AppUpdaterAction
import com.dalletia.base.view.model.BaseViewModel
import com.belrivel.qbxsreader.bookshelf.data.bean.SearchTopBean
import com.belrivel.qbxsreader.bookstore.data.factory.BookRepositoryFactory
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository
import com.brisafen.support.net.cache.CacheCallback
import com.brisafen.support.rxjava.RxObserver
import com.brisafen.support.utils.Store

import io.reactivex.disposables.Disposable

import retrofit2.Call

class MainActivityVM(application: Application) : BaseViewModel(application) {
    /**
     * Must be declared before the init block, because property initialisers and init blocks run in
     * declaration order and init uses this repository.
     */
    private val mBookRepository: IBookRepository = BookRepositoryFactory.newInstance()

    /**
     * Requests both rankings once for each view-model instance, not on each activity init.
     */
    init {
        loadXsTopLists()
        loadCollectionTopLists()
    }

    fun checkAutoUpdate() {
        AppUpdaterAction.autoCheckUpdate()
    }

    fun reportBranch(info: String) {
        // The outcome is only logged; nothing is passed back to the activity.
        mBookRepository.reportBranch(info, object : RxObserver<Any>() {


            override fun onError(msg: String) {
                Log.e("reportBranch", "onError")

            }

            override fun onSuccess(t: Any?) {
                Log.d("reportBranch", "success")

            }

            override fun onSubscribe(d: Disposable) {
            }

        })

    }

    fun loadXsTopLists() {
        // The tag chooses the ranking by language, for example POPULAR_RANKING_EN when Store
        // reports English and POPULAR_RANKING otherwise.
        val list_tag = if (Store.instance().isEnglish()) {
            "POPULAR_RANKING_EN"
        }else {
            "POPULAR_RANKING"
        }
        mBookRepository.loadMoreTopLists(30, list_tag, object : CacheCallback<List<SearchTopBean>>{
            override fun onStart(realCall: Call<*>?) {
            }

            override fun onCacheSuccess(response: List<SearchTopBean>?) {
            }

            override fun onNetSuccess(response: List<SearchTopBean>?) {
            }

            override fun onNetError(error: String) {
            }

            override fun onFinish() {
            }
        })
    }

    fun loadCollectionTopLists() {
        // Same pattern as loadXsTopLists, but with the collection ranking tags.
        val list_tag = if (Store.instance().isEnglish()) {
            "COLLECTION_RANKING_EN"
        }else {
            "COLLECTION_RANKING"
        }
        mBookRepository.loadMoreTopLists(30, list_tag, object : CacheCallback<List<SearchTopBean>>{
            override fun onStart(realCall: Call<*>?) {
            }

            override fun onCacheSuccess(response: List<SearchTopBean>?) {
            }

            override fun onNetSuccess(response: List<SearchTopBean>?) {
            }

            override fun onNetError(error: String) {
            }

            override fun onFinish() {
            }
        })
    }
}
