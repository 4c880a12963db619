/*
 * Builds a new mutable list of five LanguageModel entries each time listLocationSupport is read,
 * in the order Vietnamese, English, Spanish, Portuguese, French. Each entry holds a flag drawable,
 * an empty second argument, a native display name and a two-letter code.
 */
package com.lib.language.utils

import com.lib.language.R
import com.lib.language.model.LanguageModel

object LocationExt {

    /**
     * This is a getter, not a stored list, so callers may change the returned list without
     * changing what the next read returns.
     */
    val listLocationSupport: MutableList<LanguageModel>
        get() {
            val listLanguage = mutableListOf<LanguageModel>()

            val item2 = LanguageModel(
                R.drawable.flag_vietnam,
                "",
                "Tiếng Việt",
                "VN"
            )

            // Only this entry passes a fifth argument, true; the other four leave that parameter
            // at its default.
            val item3 = LanguageModel(
                R.drawable.flag_us,
                "",
                "English",
                "US",
                true
            )

            val item4 = LanguageModel(
                R.drawable.flag_spain,
                "",
                "Español",
                "ES"
            )

            val item5 = LanguageModel(
                R.drawable.flag_portugal,
                "",
                "Português",
                "PT"
            )

            val item6 = LanguageModel(
                R.drawable.flag_france,
                "",
                "Français",
                "FR"
            )

            listLanguage.add(item2)
            listLanguage.add(item3)
            listLanguage.add(item4)
            listLanguage.add(item5)
            listLanguage.add(item6)
            return listLanguage
        }

}
