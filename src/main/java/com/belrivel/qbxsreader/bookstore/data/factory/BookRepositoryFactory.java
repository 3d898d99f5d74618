/*
 * Supplies IBookRepository callers with a fresh BookRepository on every newInstance call, holding
 * no shared instance.
 */
package com.belrivel.qbxsreader.bookstore.data.factory;

import com.belrivel.qbxsreader.bookstore.data.remote.BookRepository;
import com.belrivel.qbxsreader.bookstore.data.template.IBookRepository;

public class BookRepositoryFactory {

    public static IBookRepository newInstance() {
        return new BookRepository();
    }
}
