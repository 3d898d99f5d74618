package com.dalletia.base.listener

/**
 * The answer to a choice dialog: confirmed (with the chosen value, if any) or cancelled.
 */
interface OnSelectClickListener<T> {
    fun onConfirm(t: T?)

    fun onCancel()
}
