package com.belrivel.pxreader.bean

/**
 * An interest kind. In the full list (/api/back/all/type) id names the kind; in the user's
 * selection (/api/select/like/types/list) typeId names the chosen kind.
 */
data class BookClassify(
    val id: String? = null,
    val typeId: String? = null,
    val storeName: String? = null,
    val showCover: String? = null
)
