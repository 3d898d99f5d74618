/*
 * Public contract of the SDK, implemented by ReadNovel: setup and config, session, host listener,
 * ad and shelf signals, preloading and reading transcoded catalogues, opening books in the reader,
 * and local file import. init has to come first, because ReadNovel.config throws until a config is
 * stored. The same type carries every host-facing call, so hosts can depend on the interface
 * instead of the class.
 */
package cn.dalletia.read.sdk

import android.app.Activity

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.constant.Language
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.widget.ReadNovelPreLoadCallBack

interface ReadNovelImp {
    fun init(config:ReadNovelConfig)
    fun config():ReadNovelConfig
    fun setSeesion(session:String)
    fun registerListener(listener: ReadNovelCallBack?)
    fun loadRewardAd()
    fun loadInterAd()
    fun deleteTransCodeBook(url:String)
    fun proLoadTransCodeBook(url:String,callBack: ReadNovelPreLoadCallBack?)
    fun getBookCatalogByBookUrlOrId(urlOrId:String):List<BookChapter>

    fun openTransCodeBook(activity: Activity,bookUrl:String)
    /**
     * The four openBook overloads differ only in whether a starting chapter id and an add-to-shelf
     * flag are supplied.
     */
    fun openBook(activity: Activity, booId:String,@Language language:Int)
    fun openBook(activity: Activity, booId:String,chapterId:String,@Language language:Int)
    fun openBook(activity: Activity, booId:String,chapterId:String,@Language language:Int,isAddShelf:Boolean)
    fun openBook(activity: Activity, booId:String, @Language language:Int,isAddShelf:Boolean)

    /**
     * The launcher returned here is the one openImport takes back to start an import; a null
     * launcher is accepted by both signatures.
     */
    fun registerImport(activity: FragmentActivity, callback: LocalImportCallback?):ActivityResultLauncher<Array<String>>?
    fun openImport(launcher: ActivityResultLauncher<Array<String>>?)

    fun openLocalImportBook(activity: Activity,bookUrl:String,@Language language:Int)

    fun addShelfSuccess()

}
