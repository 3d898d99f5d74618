package com.dalletia.app.updater;

import androidx.databinding.DataBinderMapper;

/**
 * The binding mapper of com.dalletia.app.updater (written by hand: no data-binding compiler runs
 * here): the updater has no layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
}
