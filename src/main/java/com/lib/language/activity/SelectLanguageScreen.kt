/*
 * Lists the supported languages, tracks the checked row and, on Accept, saves its code to shared
 * preferences before either closing or handing off to the subclass through startAndFinish.
 * onCreate reads the splash flag from the intent, finds the saved language's row and then builds
 * the views, starting with the subclass's initAds. The adapter reports taps through
 * onLanguageSelected, which updates mCurPosition and isChanged for Accept to read. When opened
 * from the splash, back is blocked and Accept also clears the first-launch flag.
 */
package com.lib.language.activity

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.lib.language.adapter.LanguageAdapter
import com.lib.language.databinding.ActivitySelectLanguageBinding
import com.lib.language.model.LanguageModel
import com.lib.language.utils.LocationExt

abstract class SelectLanguageScreen : AppCompatActivity(), LanguageAdapter.OnLanguageAdapterListener {

    private lateinit var binding: ActivitySelectLanguageBinding
    /**
     * Filled from LocationExt in onCreate. If it is empty, Accept does nothing, because index 0
     * fails the bounds check.
     */
    private var mList: List<LanguageModel> = mutableListOf()
    /**
     * onCreate moves it to the saved language's row; with none saved the first entry is
     * preselected.
     */
    private var mCurPosition = 0
    /**
     * Read once from the intent extra. When true, the back arrow is hidden, back presses are
     * ignored and Accept on a valid row calls startAndFinish.
     */
    private var isFromSplash = false
    /**
     * Set on the first report from the adapter and never reset. Picking a new row and then the
     * original one again still counts as changed.
     */
    private var isChanged = false

    companion object {
        private const val TAG_PREFERENCES = "TAG_PREFERENCES"
        private const val TAG_LANGUAGE = "TAG_LANGUAGE"
        private const val IS_FIRST_TIME_LAUNCH = "IS_FIRST_TIME_LAUNCH"
        /**
         * Returns null until putPrefLanguage has stored a code.
         */
        fun getPrefLanguage(context: Context): String? {
            return context.getSharedPreferences(TAG_PREFERENCES, Context.MODE_PRIVATE).getString(
                TAG_LANGUAGE,
                null
            )
        }

        fun putPrefLanguage(context: Context, value: String?) {
            context.getSharedPreferences(TAG_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(TAG_LANGUAGE, value)
                .apply()
        }

        /**
         * Defaults to true, so it reads true on every launch until Accept from the splash stores
         * false.
         */
        fun getPrefIsFirstTimeLaunch(context: Context): Boolean {
            return context.getSharedPreferences(TAG_PREFERENCES, Context.MODE_PRIVATE).getBoolean(
                IS_FIRST_TIME_LAUNCH,
                true
            )
        }

        fun putPrefIsFirstTimeLaunch(context: Context, value: Boolean) {
            context.getSharedPreferences(TAG_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(IS_FIRST_TIME_LAUNCH, value)
                .apply()
        }

        const val EXTRA_IS_FROM_SPLASH = "EXTRA_IS_FROM_SPLASH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (intent != null) {
            isFromSplash = intent.getBooleanExtra(EXTRA_IS_FROM_SPLASH, false)
        }
        mList = LocationExt.listLocationSupport
        // Example: if the saved code matches the entry at index 3, saved is 3 and row 3 starts
        // checked and scrolled into view. A result of -1 leaves position 0.
        val saved = mList.indexOfFirst { it.code == getPrefLanguage(this) }
        if (saved >= 0) mCurPosition = saved
        setUpView()
    }

    protected abstract fun initAds()

    private fun setUpView() {
        // Runs after binding is set in onCreate, because subclasses place ads in getLayoutAds,
        // which reads binding.
        initAds()
        if (colorToolbar() != -1) {
            binding.toolbar.setBackgroundColor(colorToolbar())
        }
        if (colorTitleAndButtonToolbar() != -1) {
            binding.ivBack.setColorFilter(
                ContextCompat.getColor(this, colorTitleAndButtonToolbar()),
                PorterDuff.Mode.SRC_IN
            )
            binding.ivAccept.setColorFilter(
                ContextCompat.getColor(this, colorTitleAndButtonToolbar()),
                PorterDuff.Mode.SRC_IN
            )
            binding.tvTitle.setTextColor(colorTitleAndButtonToolbar())
        }
        val languageAdapter: LanguageAdapter = LanguageAdapter(mList, mCurPosition)
            .setListener(this)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = languageAdapter
        if (mCurPosition >= 0 && mCurPosition < mList.size) {
            binding.recyclerview.scrollToPosition(mCurPosition)
        }
        binding.ivBack.visibility = if (isFromSplash) View.GONE else View.VISIBLE
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.ivAccept.setOnClickListener {
            if (mCurPosition >= 0 && mCurPosition < mList.size) {
                val languageCode = mList[mCurPosition].code
                // Written on every valid Accept, even when the choice did not change.
                putPrefLanguage(this, languageCode)

                // From splash, Accept saves the language, clears the first-launch flag and goes on
                // through startAndFinish.
                if (isFromSplash) {
                    putPrefIsFirstTimeLaunch(this, false)
                    startAndFinish()
                } else {
                    if (isChanged) {
                        startAndFinish()
                    } else {
                        finish()
                    }
                }
            }
        }
    }

    protected abstract fun startAndFinish()

    protected fun getLayoutAds(): CardView {
        return binding.layoutAds
    }

    /**
     * The adapter calls this only when a row other than the checked one is tapped.
     */
    override fun onLanguageSelected(item: LanguageModel?, position: Int) {
        this.mCurPosition = position
        isChanged = true
    }

    /**
     * Does not call super, so the system back press has no effect while isFromSplash is true.
     */
    override fun onBackPressed() {
        if (!isFromSplash) {
            // Back Press
            finish()
        }
    }

    /**
     * -1 is the no-color value checked in setUpView.
     */
    protected fun colorTitleAndButtonToolbar(): Int {
        return -1
    }

    protected fun colorToolbar(): Int {
        return -1
    }
}
