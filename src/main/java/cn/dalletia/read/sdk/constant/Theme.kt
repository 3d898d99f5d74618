package cn.dalletia.read.sdk.constant

/** The bar style of a screen: Auto follows the reading style (dark style, light bars off). */
enum class Theme {
    Auto
}
