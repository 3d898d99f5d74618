package com.dalletia.base;

/**
 * Binding variable ids of com.dalletia.base (written by hand: no data-binding compiler runs here;
 * the numbers are those of the app's other BR classes).
 */
public class BR {
    public static final int _all = 0;

    public static final int viewModel = 1;
}
