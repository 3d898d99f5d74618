package com.belrivel.qbxsreader.entity

/**
 * One chapter of a book's catalogue, as it is cached in JSON.
 */
class Catalog(val title: String?)
