/*
 * Starts the app by fixing the UI language, showing a logo and version, and holding the remote
 * version check back until privacy consent is given. attachBaseContext runs before onCreate: it
 * stores zh or en from the system locale and wraps the context so that resources resolve in that
 * locale. onCreate stores the same choice again. If a policy version of 1 or more has been
 * accepted, it calls loadRemoteData at once; otherwise it shows a non-cancelable consent dialog
 * whose message links two labels.
 */
package com.obnonix.app.ui.splash

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.lifecycle.lifecycleScope
import app.ui.base.InsetAwareActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.App
import com.obnonix.app.R
import consent.ConsentClickListener
import consent.ConsentShowListener
import consent.UrlSpan
import java.util.Locale
import kotlinx.coroutines.launch
import navigation.SplashNavigator
import app.cloud.LatestVersionCheck
import viewbinding.SplashBinding

class SplashActivity : InsetAwareActivity() {

    lateinit var binding: SplashBinding

    fun loadRemoteData() {
        val app = application as App
        val api = app.apiService
        val nav = SplashNavigator(5, this)

        // Falls back to 0 if the package lookup throws, and the long version code is narrowed to
        // Int before it is passed on.
        val currentCode = try {
            val info = packageManager.getPackageInfo(packageName, 0)
            info.longVersionCode.toInt()
        } catch (e: Exception) { 0 }

        // Runs in lifecycleScope, so the check is cancelled when this activity is destroyed.
        lifecycleScope.launch(block = LatestVersionCheck(api, currentCode, this, nav, false))
    }

    override fun attachBaseContext(newBase: Context) {
        val app = newBase.applicationContext as App
        val settings = app.prefs
        val defaultLang = Resources.getSystem().configuration.locales[0].language

        // Any system language starting with zh, in any letter case, becomes zh and
        // Locale.SIMPLIFIED_CHINESE. Every other language, such as de, becomes en and
        // Locale.ENGLISH.
        settings.language = if (defaultLang.startsWith("zh", ignoreCase = true)) "zh" else "en"
        val targetLocale = if (settings.language == "zh") Locale.SIMPLIFIED_CHINESE else Locale.ENGLISH
        Locale.setDefault(targetLocale)

        // A copy is changed so that the base context's own configuration stays untouched. The
        // wrapped context makes getString and drawables in this activity use the target locale.
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(targetLocale)
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val settings = (application as App).prefs
        val defaultLang = Resources.getSystem().configuration.locales[0].language
        // Applies the same rule as attachBaseContext, so for an unchanged system locale the stored
        // value is the same.
        settings.language = if (defaultLang.startsWith("zh", ignoreCase = true)) "zh" else "en"

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if ((application as App).prefs.language == "zh") {
            binding.logo.setImageResource(R.drawable.logo_zh)
        } else {
            binding.logo.setImageResource(R.drawable.logo_en)
        }

        // Uses 1.0.0 when versionName is null or the lookup throws, so the label reads v1.0.0.
        val version = try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0.0"
        } catch (e: Exception) { "1.0.0" }
        binding.version.text = "v$version"
        applyBottomMarginInset(binding.version)

        val prefs = (application as App).prefs.prefs
        // 0 is the default when nothing was saved, which always leads to the dialog.
        val acceptedVersion = prefs.getInt("accepted_privacy_policy_version", 0)

        if (acceptedVersion >= 1) {
            loadRemoteData()
            return
        }

        val privacy = getString(R.string.emoji)
        val userAgreement = getString(R.string.advice)
        val msg = getString(R.string.summary, privacy, userAgreement)

        val span = SpannableString(msg)
        
        // indexOf finds only the first occurrence. A label that is missing from the message gives
        // -1 and gets no link. For a label of length 6 found at 20, the span covers 20 up to 26.
        val privacyIndex = span.indexOf(privacy)
        if (privacyIndex >= 0) {
            span.setSpan(UrlSpan(this, "https://api.appvendor.example/v1/system/privacy"), privacyIndex, privacyIndex + privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val userAgreementIndex = span.indexOf(userAgreement)
        if (userAgreementIndex >= 0) {
            span.setSpan(UrlSpan(this, "https://api.appvendor.example/v1/system/user-agreement"), userAgreementIndex, userAgreementIndex + userAgreement.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // With setCancelable(false), back and outside taps do not close the dialog, so only the
        // two buttons can close it. Their listeners differ only by 0 or 1.
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.feedback)
            .setMessage(span)
            .setCancelable(false)
            .setPositiveButton(R.string.normal, ConsentClickListener(this, 0))
            .setNegativeButton(R.string.error_no_path, ConsentClickListener(this, 1))
            .create()

        // The show listener is set before show() so that it fires on the first display.
        dialog.setOnShowListener(ConsentShowListener(dialog))
        dialog.show()
    }

    companion object {
        const val NONE = 0
    }
}
