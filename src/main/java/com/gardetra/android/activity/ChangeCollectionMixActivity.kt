package com.gardetra.android.activity

import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.listeners.BaseDrawerActivity
import com.gardetra.android.R
import app.databinding.ThreeActionBinding
import util.isSimplifiedChineseLocale
import util.isTraditionalChineseLocale
import app.viewmodel.EmptyViewModel

/**
 * Every text view on this screen gets a localized link. Each block is skipped when the layout
 * lacks that view or no view model is bound.
 */
class ChangeCollectionMixActivity : BaseDrawerActivity() {

    private var binding: ThreeActionBinding? = null

    private val viewModel2 by lazy {
        ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated binding must be a ThreeActionBinding, otherwise this cast throws
        // ClassCastException.
        binding = inflateBinding(R.layout.activity_report) as ThreeActionBinding
        binding?.viewModel = viewModel2
        binding?.lifecycleOwner = this
        binding?.let { binding ->
            if (binding.leftButton != null && binding.viewModel != null) {
                binding.leftButton?.apply {
                    // The string resource is parsed as HTML, so any markup in it is rendered
                    // rather than shown literally.
                    text = HtmlCompat.fromHtml(
                        getString(R.string.email_termcond_trans),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    setOnClickListener {
                        handleClick()
                    }
                }
            }
        }

        binding?.let { binding ->
            if (binding.titleText != null && binding.viewModel != null) {
                binding.titleText?.apply {
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 =
                        getString(R.string.interfere_your_underlying_right_for_compen)
                    // Traditional Chinese is checked before simplified, so it wins if both match.
                    // Every other locale falls back to "en".
                    val url = String.format(
                        "https://www.mail-service.example/%s/collection_office/termsAndCondition.html",
                        if (this@ChangeCollectionMixActivity.isTraditionalChineseLocale()) {
                            "tc"
                        } else if (this@ChangeCollectionMixActivity.isSimplifiedChineseLocale()) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    // The three pieces are joined as raw HTML, so markup in the surrounding
                    // strings is interpreted too. Only text2 becomes the link.
                    text = HtmlCompat.fromHtml(
                        text1 + "<a href=\"$url\">$text2</a>" + text3,
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    // Without LinkMovementMethod the anchor is drawn as a link but taps on it do
                    // nothing.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.middleButton != null && binding.viewModel != null) {
                binding.middleButton?.apply {
                    val text = getString(R.string.email_change_collect_office)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/change_delivery_option/index.html",
                        if (this@ChangeCollectionMixActivity.isTraditionalChineseLocale()) {
                            "tc"
                        } else if (this@ChangeCollectionMixActivity.isSimplifiedChineseLocale()) {
                            "sc"
                        } else {
                            "en"
                        }
                    )
                    // The whole button label is a single anchor, so tapping the label follows the
                    // link.
                    setText(
                        HtmlCompat.fromHtml(
                            "<a href=\"$url\" >$text</a>",
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                    )
                    // Needed so the anchor in the label responds to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }

        binding?.let { binding ->
            if (binding.middleText != null && binding.viewModel != null) {
                binding.middleText?.apply {
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 = getString(R.string.interfere_your_underlying_right_for_SMS)
                    val url = String.format(
                        "https://www.mail-service.example/%s/receiving_mail/pre_delivery_sms/index.html#pointToNote",
                        if (this@ChangeCollectionMixActivity.isTraditionalChineseLocale()) {
                            "tc"
                        } else if (this@ChangeCollectionMixActivity.isSimplifiedChineseLocale()) {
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
            if (binding.rightButton != null && binding.viewModel != null) {
                binding.rightButton?.apply {
                    val text = getString(R.string.email_change_mail_deliv)
                    // This mapping matches the if/else chains above: "tc", then "sc", else "en".
                    val langCode = when {
                        isTraditionalChineseLocale() -> "tc"
                        isSimplifiedChineseLocale() -> "sc"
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
            if (binding.rightText != null && binding.viewModel != null) {
                binding.rightText?.apply {
                    val text1 = getString(R.string.letter_ref)
                    val text2 = getString(R.string.term_and_cond)
                    val text3 =
                        getString(R.string.interfere_your_underlying_right_for_compen)
                    // This link passes the locale as a query parameter with zh_TW, zh_CN or en_US,
                    // unlike the path segment used by the other links.
                    val url = String.format(
                        "https://shipping.mail-service.example/platform/sinfo.jsp?mid=2&mtype=D&menuItemId=23&lang=%s",
                        if (this@ChangeCollectionMixActivity.isTraditionalChineseLocale()) {
                            "zh_TW"
                        } else if (this@ChangeCollectionMixActivity.isSimplifiedChineseLocale()) {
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
