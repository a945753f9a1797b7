/*
 * Text view that, as soon as it is built, shows the masked UUID with an optional prefix from its
 * XML attributes. Construction reads the prefix, builds the Dagger graph with this view as the
 * display, injects the presenter and asks it to render. The presenter then calls back into
 * showUuid, which sets the text.
 */
package com.lanvonex.core.settings.uuid

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.base.BaseApplication
import net.appmodule.osnatelTV.R
import javax.inject.Inject

/**
 * View for displaying some (shortened) uuid.
 */
class UuidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), UuidDisplay {

    /**
     * Set by inject() in init; it must be assigned before displayUuid is called below.
     */
    @Inject
    lateinit var presenter: UuidPresenter

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UuidView, 0, 0)
        val prefix: String?
        try {
            // Index 0 is the first attribute of the UuidView styleable; an unset attribute yields
            // null, which means no prefix.
            prefix = typedArray.getString(0)
        } finally {
            // Recycling in finally returns the TypedArray even if reading the attribute throws.
            typedArray.recycle()
        }
        // The application object must be a BaseApplication, otherwise this cast throws
        // ClassCastException and the view cannot be built.
        val app = context.applicationContext as BaseApplication
        UuidComponent.builder()
            .appComponent(app.appComponent)
            .uuidModule(UuidModule(this))
            .build()
            .inject(this)

        presenter.displayUuid(prefix)
    }

    override fun showUuid(uuid: String) {
        text = uuid
    }
}
