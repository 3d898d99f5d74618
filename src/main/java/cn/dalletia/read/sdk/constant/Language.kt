package cn.dalletia.read.sdk.constant

/** Marks an Int that holds the language a book is read in (the reader's `ReadBookManager.language`). */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class Language
