/*
 * Implements the SDK entry interface on top of a transcoding SDK, the app database and an event
 * bus. init stores the config, then sets up the disk cache, the transcoding SDK, the dark reading
 * style, lifecycle tracking, notification channels and a preferences listener; config() throws
 * until it has run. proLoadTransCodeBook fetches a catalogue and writes the book and its chapters
 * to the database, which getBookCatalogByBookUrlOrId reads back and deleteTransCodeBook removes by
 * URL. openTransCodeBook and every openBook overload put the book key into an intent for
 * ReadBookActivity and set the shared ReadBookManager.language before starting it. Ad and shelf
 * requests only post events, and the host listener is kept for callback().
 */
package cn.dalletia.read.sdk

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.config.AppConfig
import cn.dalletia.read.sdk.config.ReadBookConfig
import cn.dalletia.read.sdk.constant.Language
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.event.AddShelfEvent
import cn.dalletia.read.sdk.event.LoadAdEvent
import cn.dalletia.read.sdk.exception.ReadNovelSdkNotInitializedException
import cn.dalletia.read.sdk.extensions.defaultSharedPreferences
import cn.dalletia.read.sdk.support.LifecycleHelp
import cn.dalletia.read.sdk.ui.ReadBookActivity
import cn.dalletia.read.sdk.ui.ReadBookManager
import cn.dalletia.read.sdk.ui.pdf.PdfBookActivity
import cn.dalletia.read.sdk.utils.FileUtils
import cn.dalletia.read.sdk.utils.LocalImportUtil
import cn.dalletia.read.sdk.utils.PackageUtil
import cn.dalletia.read.sdk.widget.ReadNovelPreLoadCallBack

import com.dalletia.network.runtime.cache.lru.LruCacheManager
import com.xa.transcode.XAExternalConfig
import com.xa.transcode.XATSCodeSDK
import com.xa.transcode.bean.XACatalog
import com.xa.transcode.maintranscode.IBooksCatalogueCallback

import java.io.File

import splitties.init.appCtx
import splitties.systemservices.notificationManager

class ReadNovel:ReadNovelImp{
     /**
      * Host listener set by registerListener; it stays null until then and callback() hands it out
      * as stored.
      */
     private var callback: ReadNovelCallBack? = null
     /**
      * Refers to the LifecycleHelp object itself, which init registers for activity lifecycle
      * callbacks.
      */
     val lifecycleHelp = LifecycleHelp
     /**
      * Null until init runs; config() throws while it is null, and setSeesion then drops the
      * session.
      */
     private var config: ReadNovelConfig? = null
     private var context: Application? = null

    override fun init(config: ReadNovelConfig){
        // Stored first, so config() succeeds once init returns even though the later steps here
        // never read it.
        this.config = config
        //初始化缓存
        LruCacheManager.init(File(FileUtils.cachePath +  File.separator+"myCache"), PackageUtil.getVersionCode(appCtx),null,null, true)

        // Casting appCtx to Application requires the splitties context to be the Application
        // instance; the external config is built with no options set.
        XATSCodeSDK.init(appCtx as Application,
            "1002",//应用转户id
            XAExternalConfig
                .Builder()
                .build()
        )

        val transCodeManager = XATSCodeSDK.getInstanceSdk().transCodeManager
        val spiderManager = XATSCodeSDK.getInstanceSdk().spiderManager

        // When dark mode is on, the selected reading style is forced to the dark style index
        // during setup.
        if (ReadBookConfig.isDark) {
            ReadBookConfig.styleSelect = ReadBookConfig.darkIndex
        }
        (appCtx as Application).registerActivityLifecycleCallbacks(lifecycleHelp as Application.ActivityLifecycleCallbacks)
        // Channels are created here so that later read-aloud and download notifications have a
        // channel to post to.
        createNotificationChannels()
        // The cast requires AppConfig to implement the listener interface; it then hears every
        // change to the default shared preferences.
        appCtx.defaultSharedPreferences
            .registerOnSharedPreferenceChangeListener(AppConfig as SharedPreferences.OnSharedPreferenceChangeListener)
    }

    /**
     * Throws ReadNovelSdkNotInitializedException if init has not stored a config.
     */
    @Throws(ReadNovelSdkNotInitializedException::class)
    override fun config(): ReadNovelConfig {
        return config ?: throw ReadNovelSdkNotInitializedException()
    }

    override fun setSeesion(session: String) {
        // With no config yet, the safe call skips storing the session, but the user account load
        // below still runs.
        config?.session = session
        ReadBookManager.loadUserAccount()
    }

    override fun registerListener(listener: ReadNovelCallBack?) {
        // Replaces any earlier listener; passing null clears it.
        this.callback = listener
    }

    override fun loadRewardAd() {
        // A fresh event is posted on each call; loading the ad is left to whatever observes
        // LoadAdEvent.
        LoadAdEvent.postLoadRewardEvent(LoadAdEvent())
    }

    override fun loadInterAd() {
        // Same pattern as loadRewardAd, but for the interstitial event.
        LoadAdEvent.postLoadInterAdEvent(LoadAdEvent())
    }

    override fun deleteTransCodeBook(url: String) {
        appDb.bookDao.deleteBookByUrl(url)
    }


    override fun addShelfSuccess() {
        // Only signals the outcome; the shelf change itself is not made here.
        AddShelfEvent.postAddShelfStatus(AddShelfEvent())
    }

    override fun proLoadTransCodeBook(url: String,callBack: ReadNovelPreLoadCallBack?) {
        // Only the URL is set on the book, and it is inserted only after the catalogue arrives, so
        // a failed fetch writes nothing.
        val book = Book()
        book.bookUrl = url
        XATSCodeSDK.getInstanceSdk().obtainBooksCatalogue(
                url,
            object :
                IBooksCatalogueCallback {
            override fun onSuccess(result: List<XACatalog>) {
                appDb.bookDao.insert(book)
                val list = ArrayList<BookChapter>()
                // Each chapter's index is its position in the returned list, so the third
                // catalogue entry gets index 2; an empty result still inserts the book and an
                // empty chapter list.
                result.forEachIndexed { index, xaCatalog ->
                    val chapter = BookChapter()
                    chapter.bookUrl = url
                    chapter.url = xaCatalog.url
                    chapter.title = xaCatalog.title
                    chapter.index = index
                    list.add(chapter)
                }
                appDb.bookChapterDao.insert(list)
                // Reported only after both the book and its chapters have been inserted.
                callBack?.success()
            }

            override fun onError(throwable: Throwable) {
                // The throwable is not passed on; the caller only learns that the preload failed.
                callBack?.error()
            }
        })
    }

    override fun getBookCatalogByBookUrlOrId(urlOrId: String): List<BookChapter> {
        // Returns what the DAO stores for this key, so chapters exist here only after a successful
        // preload or another insert.
        return appDb.bookChapterDao.getChapterList(urlOrId)
    }

    override fun openTransCodeBook(activity: Activity, bookUrl: String) {
        // READ_BOOK_INTENT_TYPE is true only on this path, while every openBook overload sends
        // false, so the reader can tell the two kinds of book apart.
        val intent = Intent(activity,ReadBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("READ_BOOK_URL", bookUrl)
            putExtra("READ_BOOK_INTENT_TYPE", true)
        }
        // Transcoded books always open with language 0, overwriting whatever an earlier openBook
        // left on the shared manager.
        ReadBookManager.language = 0
        activity.startActivity(intent)
    }

    override fun openBook(activity: Activity, booId: String, @Language language: Int) {
        val intent = Intent(activity, ReadBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("READ_BOOK_URL", booId)
            putExtra("READ_BOOK_INTENT_TYPE", false)
        }
        // Set on the shared manager before the activity starts, since the language is not carried
        // in the intent.
        ReadBookManager.language = language
        activity.startActivity(intent)
    }

    override fun openBook(activity: Activity, booId: String, chapterId: String, @Language language: Int) {
        val intent = Intent(activity, ReadBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("READ_BOOK_URL", booId)
            putExtra("READ_BOOK_INTENT_TYPE", false)
            // Adds a starting chapter id on top of the three-argument overload's extras.
            putExtra("READ_BOOK_CHAPTER_ID", chapterId)
        }
        ReadBookManager.language = language
        activity.startActivity(intent)
    }

    override fun openBook(activity: Activity, booId: String, chapterId: String, @Language language: Int,isAddShelf: Boolean) {
        val intent = Intent(activity, ReadBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("READ_BOOK_URL", booId)
            putExtra("READ_BOOK_INTENT_TYPE", false)
            // The add-to-shelf flag is sent only by this overload and the one below; the others
            // omit the extra.
            putExtra("READ_BOOK_INTENT_IS_ADD_SHELF", isAddShelf)
            putExtra("READ_BOOK_CHAPTER_ID", chapterId)
        }
        ReadBookManager.language = language
        activity.startActivity(intent)
    }

    override fun openBook(activity: Activity, booId: String, @Language language: Int,isAddShelf: Boolean) {
        val intent = Intent(activity, ReadBookActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("READ_BOOK_URL", booId)
            putExtra("READ_BOOK_INTENT_TYPE", false)
            putExtra("READ_BOOK_INTENT_IS_ADD_SHELF", isAddShelf)
        }
        ReadBookManager.language = language
        activity.startActivity(intent)
    }

    override fun registerImport(
        activity: FragmentActivity,
        callback: LocalImportCallback?
    ): ActivityResultLauncher<Array<String>>? {
        // The returned launcher is what openImport later expects to receive.
        return LocalImportUtil.registerImport(activity,callback)
    }

    override fun openImport(launcher: ActivityResultLauncher<Array<String>>?) {
        LocalImportUtil.openImport(launcher)
    }

    override fun openLocalImportBook(activity: Activity, bookUrl: String, language: Int) {
        // Unknown URLs and books that are neither local PDF nor local TXT fall through and nothing
        // opens.
        val book = appDb.bookDao.getBook(bookUrl)
        if(book !=null){
            if(book.isLocalPdf()){
                //打开pdf文档
                PdfBookActivity.start(activity,bookUrl)
            }else if(book.isLocalTxt()){
                // Local text goes through the normal reader with the same extras as any openBook
                // call.
                openBook(activity,bookUrl,language)
            }
        }
    }

    /**
     * Lets other SDK code reach the host listener; null when none is registered.
     */
    fun callback(): ReadNovelCallBack? {
        return callback
    }


    /**
     * 通知
     */
    private fun createNotificationChannels() {
        // Notification channels exist only from Android O, so older versions skip creation.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Both channels turn off lights, vibration and sound, so notifications on them stay
        // silent.
        val readAloud = NotificationChannel(
            "channel_read_aloud",
            appCtx.getString(R.string.read_aloud),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableLights(false)
            enableVibration(false)
            setSound(null, null)
        }

        val downloadChannel =
            NotificationChannel(
                "channel_download",
                appCtx.getString(R.string.tv_down_load_all_chapter),
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(false)
                enableVibration(false)
                setSound(null, null)
            }
        // Android treats an existing channel id as an update, so calling init again does not
        // duplicate channels.
        notificationManager
            .createNotificationChannels(listOf(readAloud, downloadChannel))
    }
}
