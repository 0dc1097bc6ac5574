/*
 * Builds a screen of three buttons and three notices from the change_collection_mix layout, bound
 * to an EmptyViewModel. onCreate sets the binding's vm first and then fills each view in turn, and
 * each block runs only when its view and that vm are non-null. Each notice joins resource text
 * around a link whose page depends on the device locale, and the second and third buttons show a
 * single link. Traditional Chinese is tested before simplified Chinese, and any other locale falls
 * back to English. LinkMovementMethod on each linked view makes its anchor open on tap.
 */
package com.gardetra.android.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.listeners.BaseDrawerActivity
import com.gardetra.android.R
import app.databinding.ThreeActionBinding
import app.util2.SyncHelper
import app.viewmodel.ActionClickListener2
import app.viewmodel.EmptyViewModel

class ChangeCollectionMixActivity : BaseDrawerActivity() {

    /**
     * Set once in onCreate. All later reads use safe calls, so a null binding makes every block
     * below skip instead of crash.
     */
    private var binding: ThreeActionBinding? = null

    /**
     * Created on first read, which is the vm assignment in onCreate. ViewModelProvider scopes it
     * to this activity, so the same instance comes back after a configuration change.
     */
    private val viewModel2 by lazy {
        ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the layout's binding is not a ThreeActionBinding.
        binding = inflateBinding(R.layout.change_collection_mix) as ThreeActionBinding
        // This assignment must come before the blocks below, because each of them checks
        // binding.vm and skips its view while vm is null.
        binding?.vm = viewModel2
        // Lets LiveData bound in the layout update the views while this activity is active.
        binding?.lifecycleOwner = this
        binding?.let { binding ->
            if (binding.cardButton1 != null && binding.vm != null) {
                binding.cardButton1?.apply {
                    // The resource text is parsed as HTML, so any markup it holds renders as
                    // styling rather than as raw tags.
                    text = HtmlCompat.fromHtml(
                        getString(R.string.email_termcond_trans),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    setOnClickListener(ActionClickListener2(this@ChangeCollectionMixActivity, 0))
                }
            }
        }

        binding?.let { binding ->
            if (binding.cardText1 != null && binding.vm != null) {
                binding.cardText1?.apply {
                    // The notice is text1, then text2 wrapped in an anchor, then text3, so only
                    // the middle part is tappable.
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 =
                        getString(R.string.interfere_your_underlying_right_for_compen)
                    // The first matching check wins: a traditional Chinese locale gives the path
                    // segment tc, a simplified one gives sc, and every other locale gives en.
                    val url = String.format(
                        "https://www.mail-service.example/%s/collection_office/termsAndCondition.html",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeCollectionMixActivity)) {
                            "tc"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeCollectionMixActivity)) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    text = HtmlCompat.fromHtml(
                        text1 + "<a href=\"$url\">$text2</a>" + text3,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    // Without this movement method the anchor is drawn, but taps on it do nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.cardButton2 != null && binding.vm != null) {
                binding.cardButton2?.apply {
                    // The whole button label is one anchor, so tapping the text opens the page.
                    // cardButton3 uses the same page path with a different label.
                    val text = getString(R.string.email_change_collect_office)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/change_delivery_option/index.html",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeCollectionMixActivity)) {
                            "tc"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeCollectionMixActivity)) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    setText(
                        HtmlCompat.fromHtml(
                            "<a href=\"$url\" >$text</a>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.cardText2 != null && binding.vm != null) {
                binding.cardText2?.apply {
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 = getString(R.string.interfere_your_underlying_right_for_SMS)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/pre_delivery_sms/index.html#pointToNote",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeCollectionMixActivity)) {
                            "tc"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeCollectionMixActivity)) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    text = HtmlCompat.fromHtml(
                        text1 + "<a href=\"$url\">$text2</a>" + text3,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.cardButton3 != null && binding.vm != null) {
                binding.cardButton3?.apply {
                    val text = getString(R.string.email_change_mail_deliv)
                    // Uses the same locale order as the if chains in the other blocks, written as
                    // a when.
                    val langCode = when {
                        SyncHelper.isTraditionalChineseLocale(this@ChangeCollectionMixActivity) -> "tc"
                        SyncHelper.isSimplifiedChineseLocale(this@ChangeCollectionMixActivity) -> "sc"
                        else -> "en"
                    }
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/change_delivery_option/index.html",
                        langCode
                    )
                    setText(
                        HtmlCompat.fromHtml(
                            "<a href=\"$url\">$text</a>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.cardText3 != null && binding.vm != null) {
                binding.cardText3?.apply {
                    // Uses the same three strings as cardText1; only the link target differs.
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 =
                        getString(R.string.interfere_your_underlying_right_for_compen)
                    // This link passes a query parameter with locale-style codes zh_TW, zh_CN or
                    // en_US, instead of the tc, sc or en path segment used elsewhere.
                    val url = String.format(
                        "https://shipping.mail-service.example/platform/sinfo.jsp?mid=2&mtype=D&menuItemId=23&lang=%s",
                        if (SyncHelper.isTraditionalChineseLocale(this@ChangeCollectionMixActivity)) {
                            "zh_TW"
                        } else if (SyncHelper.isSimplifiedChineseLocale(this@ChangeCollectionMixActivity)) {
                            "zh_CN"
                        } else {
                            "en_US"
                        }
                    )
                    text = HtmlCompat.fromHtml(
                        text1 + "<a href=\"$url\">$text2</a>" + text3,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }
}
