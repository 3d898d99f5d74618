package com.xa.transcode.spider;

import com.xa.transcode.bean.XATransCodeBookEntity;
import com.xa.transcode.spider.model.SearchResult;
import com.xa.transcode.spider.rule.ISpiderRule;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A search by exact book name: asks each site rule in turn, in the order given, and keeps the books
 * named exactly so; with disDuplicated, each book (name and URL) only once.
 */
public final class RosterSearchTask implements ObservableOnSubscribe<List<XATransCodeBookEntity>> {
    final Class[] ruleClasses;
    final boolean disDuplicated;
    final String bookName;

    RosterSearchTask(Class[] ruleClasses, boolean disDuplicated, String bookName) {
        this.ruleClasses = ruleClasses;
        this.disDuplicated = disDuplicated;
        this.bookName = bookName;
    }

    @Override
    public void subscribe(ObservableEmitter<List<XATransCodeBookEntity>> emitter) throws Exception {
        List<XATransCodeBookEntity> books = new ArrayList<>();
        for (Class cls : ruleClasses) {
            SearchResult result = ((ISpiderRule) cls.newInstance()).obtainContent(bookName);
            if (result != null && bookName.equals(result.name)) {
                XATransCodeBookEntity book = new XATransCodeBookEntity(result.name, result.url);
                book.setSource(2);
                books.add(book);
            }
        }
        emitter.onNext(disDuplicated ? new ArrayList<>(new LinkedHashSet<>(books)) : books);
        emitter.onComplete();
    }
}
