/*
 * Holds a user's coin balance, defaulting to 0.
 */
package com.belrivel.pxreader.bean

class UserGcoin {
    var gcoin = 0
}
