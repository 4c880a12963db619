package com.lib.language.model

/**
 * One language row: flag drawable, a second text, the shown title, the language code saved on
 * accept, and whether it is the default language.
 */
data class LanguageModel(
    val flag: Int,
    val subTitle: String,
    val title: String,
    val code: String,
    val isDefault: Boolean = false
)
