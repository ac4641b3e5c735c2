/*
 * Runs the main screen with a toolbar, a navigation drawer and a tabbed pager, loading contacts
 * through ContactViewModel, whose LiveData feeds MainActivityCallback. Tags are handled only while
 * activeDialog is showing. Foreground dispatch is enabled in showWriteRingDialog, and in onResume
 * if that dialog is still up, and is disabled in onPause and releaseResources. onNewIntent hands
 * each tag to a handler chosen by state. onResume first forwards to ShortcutExecutionActivity if a
 * shortcut session holds a uid.
 */
package com.obnonix.app

import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.base.InsetAwareActivity
import databinding.ActivityMainBinding
import viewbinding.DialogLoadingBinding
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import main.ContactViewModel
import main.MainPagerAdapter
import navigation.NavigationListener
import app.nfc.CallbackObserver
import nfc.DefaultNfcIntentHandler
import app.nfc.DialogDismissListener
import nfc.FlowState
import app.nfc.MainActivityCallback
import app.nfc.MainButtonClickListener
import app.nfc.NfcLoginHandler
import app.nfc.NfcTagScan
import app.nfc.NfcReaderEnabler
import app.nfc.WriteRingTagHandler
import app.nfc2.NfcKeyManager
import pager.PageChangeListener
import session.ShortcutExecutionSession
import app.card.NfcReader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainActivity : InsetAwareActivity() {

    companion object {

        const val DEFAULT_REQUEST = 0
    }

    lateinit var binding: ActivityMainBinding
    /**
     * Lazy, so ViewModelProvider is first queried from onCreate after super.onCreate, and it
     * returns the same instance across configuration changes.
     */
    val viewModel: ContactViewModel by lazy {
        ViewModelProvider(this)[ContactViewModel::class.java]
    }
    /**
     * Null on devices without NFC; calls through it are null-safe, and enableNfcForeground
     * receives it as is.
     */
    private var nfcAdapter: NfcAdapter? = null
    var pagerAdapter: MainPagerAdapter? = null

    private var nfcDialog: AlertDialog? = null
    var scanDialogBinding: DialogLoadingBinding? = null
    var cardReader: NfcReader? = null

    private var loadJob: Job? = null
    private var observeJob: Job? = null
    /**
     * The scan dialog. Whether it is showing decides if onNewIntent handles a tag and if onResume
     * re-enables foreground dispatch.
     */
    var activeDialog: AlertDialog? = null

    /**
     * Starts at LOGIN, becomes WRITE_RING in showWriteRingDialog, and picks the tag handler in
     * onNewIntent.
     */
    var state = FlowState.LOGIN
    private var pendingUid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // The MIFARE keys for the card checks are fetched once the screen is up.
        loadJob = lifecycleScope.launch { NfcReaderEnabler(this@MainActivity).enable() }

        // The setup helpers are extensions on MainActivity, so they still act on this activity
        // inside with(binding). The pager adapter is set before setupListeners registers its page
        // callback.
        with(binding) {
            toolbarCompat()
            drawerCompat()
            viewPagerAdapterCompat()

            setupListeners()
            setupObservers()

            // The observers are attached by now, so the first loading and result values reach
            // MainActivityCallback.
            viewModel.loadContacts()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loadJob?.cancel()
        // Dismissing a dialog that is still showing keeps its window from outliving the activity.
        activeDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // While a shortcut execution session holds a uid, that screen is restored and nothing else
        // here runs.
        val uid = ShortcutExecutionSession.activeUid

        if (uid != null) {
            startActivity(
                Intent(this, ShortcutExecutionActivity::class.java).apply {
                    putExtra("uid", uid)
                    putExtra("extra_restore_shortcut_execution_session", true)
                    // CLEAR_TOP with SINGLE_TOP brings an existing ShortcutExecutionActivity
                    // forward and delivers this intent to its onNewIntent instead of stacking
                    // another instance.
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            )
            return
        }

        // onPause turns foreground dispatch off, so it is turned back on only when a scan dialog
        // survived the pause.
        if (activeDialog?.isShowing == true) {
            NfcKeyManager.enableNfcForeground(this, nfcAdapter)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Tags that arrive with no scan dialog on screen are dropped.
        if (activeDialog?.isShowing != true) return

        // Each flow step handles the scanned tag in its own coroutine
        when (state) {
            // LOGIN, WRITE_RING and VERIFY_CARD have dedicated handlers; every other FlowState
            // goes to DefaultNfcIntentHandler.
            FlowState.LOGIN -> lifecycleScope.launch { NfcLoginHandler(intent, this@MainActivity).run() }
            FlowState.WRITE_RING -> lifecycleScope.launch { WriteRingTagHandler(intent, this@MainActivity).run() }
            FlowState.VERIFY_CARD -> lifecycleScope.launch { NfcTagScan(intent, this@MainActivity).scan() }
            else -> lifecycleScope.launch { DefaultNfcIntentHandler(intent).handle(this@MainActivity) }
        }
    }

    override fun onPause() {
        super.onPause()

        // Android requires foreground dispatch to be disabled before the activity leaves the
        // foreground, pairing this with the enable calls.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    /**
     * Ends the scan flow. With activeDialog null, onNewIntent ignores tags and onResume stops
     * re-enabling dispatch. Clearing scanDialogBinding drops the dismissed dialog's views.
     */
    fun releaseResources() {
        observeJob?.cancel()
        observeJob = null

        activeDialog?.dismiss()
        activeDialog = null

        scanDialogBinding = null
        nfcAdapter?.disableForegroundDispatch(this)
    }

    private fun MainActivity.toolbarCompat() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.title_tab_control)
    }

    private fun MainActivity.drawerCompat() {
        ActionBarDrawerToggle(
            this,
            binding.drawer,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ).apply {
            binding.drawer.addDrawerListener(this)
            syncState()
        }

        // Header view 0 is the drawer header; its text is nav_desc_app_mode filled with two fixed
        // values.
        binding.navView.getHeaderView(0).run {
            findViewById<TextView>(R.id.text_view_profile_email).text =
                this@MainActivity.getString(
                    R.string.nav_desc_app_mode,
                    "1.0.0",
                    "Direct"
                )

            findViewById<ImageView>(R.id.image_view_logo_en).run {
                // Only the value "zh" selects logo_cn; any other language falls back to
                // logo_en_txt.
                when ((application as App).prefs.language) {
                    "zh" -> setImageResource(R.drawable.logo_cn)
                    else -> setImageResource(R.drawable.logo_en_txt)
                }
            }
        }

        binding.navView.setNavigationItemSelectedListener(NavigationListener(2, this))
    }

    private fun MainActivity.viewPagerAdapterCompat() {
        MainPagerAdapter().apply {
            pagerAdapter = this
            binding.pager.adapter = this
        }

        // Tab titles follow position, and positions 3 and above all use nav_device_manager.
        // attach() fills the TabLayout and keeps it in step with the pager.
        TabLayoutMediator(
            binding.tabs, binding.pager
        ) { tab, position ->

            tab.setText(
                when (position) {
                    0 -> R.string.title_tab_control
                    1 -> R.string.title_tab_monitor
                    2 -> R.string.title_tab_history
                    3 -> R.string.nav_device_manager
                    else -> R.string.nav_device_manager
                }
            )
        }.apply {
            attach()
        }
    }

    private fun setupListeners() {

        with(binding) {
            pager.registerOnPageChangeCallback(PageChangeListener(this@MainActivity))

            // Both buttons, and the write-ring dialog's cancel button, use MainButtonClickListener
            // and differ only in the int passed with the activity.
            actionButton.setOnClickListener(
                MainButtonClickListener(this@MainActivity, 4)
            )
            secondaryButton.setOnClickListener(
                MainButtonClickListener(this@MainActivity, 3)
            )
        }
    }

    private fun setupObservers() {

        // Both observers follow this activity's lifecycle and wrap MainActivityCallback, with 0
        // passed for loading and 1 for results.
        viewModel.loadingLiveData.observe(
            this,
            CallbackObserver(MainActivityCallback(this, 0), 0)
        )

        viewModel.resultLiveData.observe(
            this,
            CallbackObserver(MainActivityCallback(this, 1), 0)
        )
    }

    /**
     * Builds a one-off dialog that is not kept in activeDialog, so it leaves NFC handling alone. A
     * null negativeText hides the cancel button. The nullable callbacks go to
     * DialogDismissListener, with 0 for confirm and 1 for cancel.
     */
    fun showConfirmDialog(
        title: String,
        content: String,
        isDanger: Boolean,
        positiveText: String,
        onPositive: (() -> Unit)?,
        negativeText: String?,
        onNegative: (() -> Unit)?
    ) {
        val view = layoutInflater.inflate(R.layout.dialog_write_confirm, null)
        val btnConfirm = view.findViewById<MaterialButton>(R.id.btn_confirm)
        val btnCancel = view.findViewById<MaterialButton>(R.id.btn_cancel)
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        val tvContent = view.findViewById<TextView>(R.id.tv_content)

        val dialog = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setCancelable(true)
            .create()

        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        tvTitle.text = title
        // isDanger only switches the title's background between two fixed ARGB colours.
        tvTitle.setBackgroundColor(
            if (isDanger) 0xFFF44336.toInt() else 0xFF4CAF50.toInt()
        )
        tvContent.text = content
        btnConfirm.text = positiveText
        btnConfirm.setOnClickListener(DialogDismissListener(dialog, onPositive, 0))

        if (negativeText != null) {
            btnCancel.text = negativeText
            btnCancel.isVisible = true

            btnCancel.setOnClickListener(DialogDismissListener(dialog, onNegative, 1))
        } else {
            btnCancel.isVisible = false
        }

        dialog.show()
    }

    /**
     * state becomes WRITE_RING before dispatch is enabled and the dialog is shown, so the first
     * tag scanned goes to WriteRingTagHandler.
     */
    fun showWriteRingDialog() {
        state = FlowState.WRITE_RING
        scanDialogBinding = DialogLoadingBinding.inflate(layoutInflater)

        activeDialog = MaterialAlertDialogBuilder(this).apply {
            setView(scanDialogBinding?.root)
            // Back presses and outside taps do not close it, which leaves the cancel button as the
            // visible way out.
            setCancelable(false)
        }.create().apply {
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        scanDialogBinding?.title?.setText(R.string.nfc_write_ring)

        scanDialogBinding?.cancelButton?.setOnClickListener(
            MainButtonClickListener(this@MainActivity, 5)
        )

        val animation = AnimationUtils.loadAnimation(this, R.anim.rotate_slow)

        scanDialogBinding?.icon?.startAnimation(animation)
        NfcKeyManager.enableNfcForeground(this, nfcAdapter)
        activeDialog?.show()
    }
}
