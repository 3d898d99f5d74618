/*
 * Holds observable title-bar state: the title text and the divider's height, visibility, color and
 * image resource, each a MutableLiveData with no value until one is set.
 */
package com.dalletia.base.base.model

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.dalletia.base.view.model.BaseViewModel

abstract class TitleViewModel :BaseViewModel{
    val titleText: MutableLiveData<CharSequence> = MutableLiveData()
    //标题栏底下的分割线
    //分割线的高度
    val dividerHeight: MutableLiveData<Int> = MutableLiveData()
    //分割线的显示、隐藏
    val dividerVisible: MutableLiveData<Int> = MutableLiveData()
    //分割线的颜色
    val dividerColor: MutableLiveData<Int> = MutableLiveData()
    //分割线的图片
    val dividerResource: MutableLiveData<Int> = MutableLiveData()

    constructor(application: Application) : super(application)

    constructor()

}
