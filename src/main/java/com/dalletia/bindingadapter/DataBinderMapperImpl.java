package com.dalletia.bindingadapter;

import androidx.databinding.DataBinderMapper;

/**
 * The binding mapper of com.dalletia.bindingadapter (written by hand: no data-binding compiler runs
 * here): the module has no layouts, only its BR names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public String convertBrIdToString(int id) {
        return id == BR._all ? "_all" : id == BR.viewModel ? "viewModel" : id == BR.vm ? "vm" : null;
    }
}
