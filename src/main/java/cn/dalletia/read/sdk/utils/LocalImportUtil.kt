/*
 * Imports a user-picked PDF or plain-text file as a local book. registerImport wires a document
 * picker whose result reaches checkImport, and openImport launches it. localImport rejects
 * unsupported or already-stored names and hands the file to a format-specific importer. Text is
 * decoded with a sniffed charset, split into chapters, and stored as a Book with its chapters and
 * contents, while a PDF only gets a Book row; the ApiResponse gets code 200 on success and a
 * reason in msg otherwise.
 */
package cn.dalletia.read.sdk.utils

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import cn.dalletia.read.sdk.base.GlobalScopeCallback
import cn.dalletia.read.sdk.callback.LocalImportCallback
import cn.dalletia.read.sdk.data.appDb
import cn.dalletia.read.sdk.data.enties.Book
import cn.dalletia.read.sdk.data.enties.BookChapter
import cn.dalletia.read.sdk.data.enties.ChapterContent
import com.brisafen.support.entity.ApiResponse
import com.brisafen.support.utils.MD5Util
import com.dalletia.network.mvvm.net.IBaseResponse
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.CharBuffer
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import splitties.init.appCtx

object LocalImportUtil : CoroutineScope by MainScope(),
    GlobalScopeCallback {

    /**
     * Both checks ignore case and return false for a null path; localImport and importBook pick
     * the importer from them.
     */
    fun isTxt(path: String?) = path?.endsWith(".txt", true) == true

    fun isPdf(path: String?) = path?.endsWith(".pdf", true) == true

    /**
     * AndroidX only allows registration before the activity reaches STARTED, so this belongs in
     * early setup; a failure such as a late call goes to callback and yields null.
     */
    fun registerImport(
        activity: FragmentActivity,
        callback: LocalImportCallback?
    ): ActivityResultLauncher<Array<String>>? {
        return try {
            activity.registerForActivityResult(
                ActivityResultContracts.OpenDocument()
            ) { uri ->
                if (uri == null) {
                    callback?.onFailed("No file has selected!")
                } else {
                    checkImport(uri, callback)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            callback?.onFailed("Register for activity result failed : ${e.message}")
            null
        }
    }

    /**
     * The MIME list limits the picker to PDF and plain text; false is returned only when launch
     * throws.
     */
    fun openImport(launcher: ActivityResultLauncher<Array<String>>?): Boolean {
        return try {
            launcher?.launch(
                arrayOf(
                    "application/pdf",
                    "text/plain",
                )
            )
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The three lambdas are the work, the success handler and the error handler given to
     * launchFilterResult; an error without a message reaches onFailed as an empty string.
     */
    private fun checkImport(uri: Uri, callback: LocalImportCallback?) {
        launchFilterResult(
            { localImport(uri) }, // 导入文件
            { callback?.onSuccess(it) }, // 成功回调
            { callback?.onFailed(it.message ?: "") } // 错误回调
        )
    }

    /**
     * Each rejection below writes a reason to msg and leaves code untouched; only the importers
     * set 200.
     */
    internal fun localImport(uri: Uri): IBaseResponse<Book> {
        val result = ApiResponse<Book>()
        val uriPath = PathUtil.getFilePath(uri)
        val fileName = uriPath?.name
        fileName?.let {
            if (!isTxt(it) && !isPdf(it)) {
                result.msg = "Not support this file mime type"
            } else {
                // Books are keyed by file name, which the importers also store as bookUrl, so a
                // second file with the same name is refused even if its content differs.
                val existsBook = appDb.bookDao.getBook(it)
                if (existsBook != null) {
                    result.msg = "Book is exists"
                } else {
                    // The uri is turned into a local file path that the parsers read as a plain
                    // file; if nothing exists there, the import ends with an error message.
                    val filepath = FileUtils.getFilePath(appCtx, uri, it, true)
                    if (FileUtils.fileIsExists(filepath)) {
                        importBook(it, filepath!!, result)
                    } else {
                        result.msg = "File is not exists"
                    }
                }
            }
        } ?: run {
            result.msg = "File uri to path error !"
        }
        return result
    }

    private fun importBook(bookName: String, path: String, result: ApiResponse<Book>) {
        when {
            isTxt(bookName) -> txtParseImport(bookName, path, result)
            isPdf(bookName) -> pdfParseImport(bookName, path, result)
            else -> result.msg = "Not support this file mime type"
        }
    }

    private fun txtParseImport(bookName: String, path: String, result: ApiResponse<Book>) {
        val file = File(path)
        var fis: FileInputStream? = null
        var isr: InputStreamReader? = null
        var bufferedReader: BufferedReader? = null
        var chapterIndex = 0
        val bookChapters = arrayListOf<BookChapter>()
        val chapterContents = arrayListOf<ChapterContent>()
        try {
            fis = FileInputStream(file)
            val charset = getCharset(path)
            isr = InputStreamReader(fis, charset)
            bufferedReader = BufferedReader(isr)
            // The text is read in 5 KB char chunks.
            val charData = CharBuffer.allocate(5 * 1024)
            // MULTILINE makes ^ and $ match at each line, so a title must be a whole line in one
            // of three shapes, the second being digits, whitespace and then 1 to 30 characters.
            val regex =
                "(^(\u7b2c|([\\s*]\u7b2c))[\\u4e00-\\u9fa50-9]{1,}\u7ae0\\s{0,}.*[\\r\\n]*$)|(^[\\d]+\\s+.{1,30}[\\r\\n]*$)|(^\u6b63\u6587\\s*\u7b2c[\\u4e00-\\u9fa5]{0,6}\u7ae0.*[\\n\\r]*$)"
                    .toPattern(Pattern.MULTILINE)
            val contentBuilder = StringBuilder()
            while (true) {
                val count = bufferedReader.read(charData)
                if (count > 0) {
                    // Flip exposes the count chars just read from index 0 for contentBuilder.
                    charData.flip()
                    contentBuilder.append(charData)
                } else {
                    val bookContentString = contentBuilder.toString()
                    // Titles are searched in the whole text, so one that spans two chunks is found,
                    // and each chapter starts where its title was found.
                    val chapterStarts = arrayListOf<Int>()
                    val matcher = regex.matcher(bookContentString)
                    while (matcher.find()) {
                        val chapterTitle = matcher.group()!!
                        val text = chapterTitle.trim()
                        // Adding the offset of the trimmed text skips leading whitespace, e.g. a
                        // match at 100 that begins with two spaces gives a chapter start of 102.
                        chapterStarts.add(matcher.start() + chapterTitle.indexOf(text))
                        // The id is the MD5 of name and index, so the same name always yields the
                        // same ids, and a BookChapter and its ChapterContent share one id.
                        val cp = MD5Util.md5("${bookName}_$chapterIndex")
                        bookChapters.add(
                            BookChapter(
                                cp,
                                text,
                                bookUrl = bookName,
                                index = chapterIndex,
                                isCompleted = true
                            )
                        )

                        chapterIndex++
                    }
                    // With no titles found, the text is cut every 2000 chars: 4500 chars give
                    // chapters [0,2000), [2000,4000) and [4000,4500); an empty file gives none and
                    // ends as a parse failure.
                    if (bookChapters.isEmpty()) {
                        val contentLength = bookContentString.length
                        // 分割成一个个片断
                        val fragmentSize = 2000
                        var end = 0
                        chapterIndex = 0
                        while (end < contentLength) {
                            val start = chapterIndex * fragmentSize
                            end += fragmentSize
                            if (end > contentLength) {
                                end = contentLength
                            }
                            val text = bookContentString.substring(start, end)
                            val cp = MD5Util.md5("${bookName}_$chapterIndex")
                            // 添加章节
                            val chapterNum = "第 ${chapterIndex + 1} 章"
                            bookChapters.add(
                                BookChapter(
                                    cp,
                                    chapterNum,
                                    bookUrl = bookName,
                                    index = chapterIndex,
                                    isCompleted = true
                                )
                            )
                            chapterContents.add(
                                ChapterContent(cp, bookName, chapterNum, text, bookName, chapterIndex)
                            )
                            chapterIndex++
                        }
                    } else {
                        // 每章内容截取到下一章标题为止
                        for ((i, bookChapter) in bookChapters.withIndex()) {
                            // Text before the first title belongs to no chapter and is dropped;
                            // the last chapter runs to the end of the text.
                            val start = chapterStarts[i]
                            val end = chapterStarts.getOrNull(i + 1) ?: bookContentString.length
                            val bookText = bookContentString.substring(start, end)
                            chapterContents.add(
                                ChapterContent(
                                    bookChapter.url,
                                    bookName,
                                    bookChapter.title,
                                    bookText,
                                    bookChapter.bookUrl,
                                    bookChapter.index
                                )
                            )
                        }
                    }
                    break
                }
            }
            // Nothing is written to the database unless at least one content exists.
            if (chapterContents.size <= 0) {
                result.msg = "File parse exception"
            } else {
                val book = Book().apply {
                    bookUrl = bookName
                    origin = "local_import"
                    originName = bookName
                    name = bookName
                    latestChapterTitle = bookChapters.lastOrNull()?.title
                    totalChapterNum = bookChapters.size
                }
                appDb.bookDao.insert(book)
                appDb.bookChapterDao.insert(bookChapters)
                appDb.chapterContentDao.insert(chapterContents)
                result.code = 200
                result.data = book
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            result.msg = "File parse exception: ${e.message}"
        } finally {
            FileUtils.closeQuietly(fis, isr, bufferedReader)
        }
        // The file at path is deleted whether parsing succeeded or not; on success its text is
        // kept in the database.
        File(path).delete()
    }

    /**
     * PDFs are not parsed: only a Book row keyed by the file name is stored, with no chapters, and
     * the file at path is left in place.
     */
    private fun pdfParseImport(bookName: String, path: String, result: ApiResponse<Book>) {
        val book = Book().apply {
            bookUrl = bookName
            origin = "local_import"
            originName = bookName
            name = bookName
        }
        appDb.bookDao.insert(book)
        result.code = 200
        result.data = book
    }

    /**
     * Returns a charset name for InputStreamReader: a BOM decides first, then a UTF-8 byte-pattern
     * scan, and GBK whenever neither settles it, including an empty or unreadable file.
     */
    private fun getCharset(filePath: String): String {
        val head = ByteArray(3)
        // 默认GBK
        var charset = "GBK"
        var bis: BufferedInputStream? = null
        var read = -1
        var hasFound: Boolean
        try {
            bis = BufferedInputStream(FileInputStream(filePath))
            // The mark lets reset rewind after the 3-byte peek, so the scan below starts from the
            // first byte again.
            bis.mark(3)
            read = bis.read(head, 0, 3)
            if (read == -1) {
                return charset
            }
            when {
                head[0] == 0xFF.toByte() && head[1] == 0xFE.toByte() -> {
                    charset = "UTF-16LE"
                    hasFound = true
                }

                head[0] == 0xFE.toByte() && head[1] == 0xFF.toByte() -> {
                    charset = "UTF-16BE"
                    hasFound = true
                }

                head[0] == 0xEF.toByte() && head[1] == 0xBB.toByte() && head[2] == 0xBF.toByte() -> {
                    charset = "UTF-8"
                    hasFound = true
                }

                else -> {
                    hasFound = false
                }
            }
            bis.reset()
            if (!hasFound) {
                // 无BOM时按UTF-8多字节序列规则探测
                while (bis.read()
                        .also {
                            read = it
                        } != -1) {
                    if (read >= 0xF0) break
                    if (0x80 <= read && read <= 0xBF) break
                    if (0xC0 <= read && read <= 0xDF) {
                        read = bis.read()
                        if (0x80 <= read && read <= 0xBF) continue
                        else break
                    } else if (0xE0 <= read && read <= 0xEF) {
                        read = bis.read()
                        if (0x80 <= read && read <= 0xBF) {
                            read = bis.read()
                            if (0x80 <= read && read <= 0xBF) {
                                charset = "UTF-8"
                            }
                        }
                        break
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            FileUtils.closeQuietly(bis)
            // Returning from finally discards any exception, so a read error still yields the
            // charset chosen so far.
            return charset
        }
    }
}
