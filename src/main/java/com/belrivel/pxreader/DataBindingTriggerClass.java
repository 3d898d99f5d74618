package com.belrivel.pxreader;

/**
 * 触发databinding编译的占位用类，该类无功能
 */
public class DataBindingTriggerClass {
}
