/*
 * Binds the views of one onboarding page holder. Eight fields of
 * EasycastFullOnboardingAdapter.ViewHolder are filled from the inflated page. The ok and skip
 * buttons get debounced listeners that call onOkButtonClicked and onSkipButtonClicked. The binding
 * keeps its own references to those two buttons so unbind can remove their listeners after
 * clearing the holder's fields.
 */
package com.lanvonex.mobile.components.easycast.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.appmodule.osnatelTV.R;

public class EasycastFullOnboardingAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EasycastFullOnboardingAdapter.ViewHolder target;

    private View okButton;

    private View skipButton;

    public EasycastFullOnboardingAdapter$ViewHolder_ViewBinding(final EasycastFullOnboardingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
        // pointerView, castIconShadow1 and castIconShadow2 are found as plain View, so unlike the
        // other fields they get no type check.
        target.pointerView = Utils.findRequiredView(source, net.appmodule.osnatelTV.R.id.pointer, "field 'pointerView'");
        View view;
        // okButton is looked up once as a View for the listener, then cast to Button for the
        // holder's field. The cast throws if the layout uses another view type.
        view = Utils.findRequiredView(source, net.appmodule.osnatelTV.R.id.okButton, "field 'okButton' and method 'onOkButtonClicked'");
        target.okButton = Utils.castView(view, net.appmodule.osnatelTV.R.id.okButton, "field 'okButton'", Button.class);
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkButtonClicked();
            }
        });
        target.indicatorsContainer = Utils.findRequiredViewAsType(source, net.appmodule.osnatelTV.R.id.indicators, "field 'indicatorsContainer'", LinearLayout.class);
        target.castIcon = Utils.findRequiredViewAsType(source, net.appmodule.osnatelTV.R.id.castIcon, "field 'castIcon'", ImageView.class);
        target.castIconShadow1 = Utils.findRequiredView(source, net.appmodule.osnatelTV.R.id.castShadow1, "field 'castIconShadow1'");
        target.castIconShadow2 = Utils.findRequiredView(source, net.appmodule.osnatelTV.R.id.castShadow2, "field 'castIconShadow2'");
        // skipButton has no holder field and is bound only for its click method.
        view = Utils.findRequiredView(source, net.appmodule.osnatelTV.R.id.skipButton, "method 'onSkipButtonClicked'");
        skipButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSkipButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local so the holder fields can be cleared after this.target is nulled; a
        // second unbind throws.
        final EasycastFullOnboardingAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.pointerView = null;
        target.okButton = null;
        target.indicatorsContainer = null;
        target.castIcon = null;
        target.castIconShadow1 = null;
        target.castIconShadow2 = null;

        okButton.setOnClickListener(null);
        okButton = null;
        skipButton.setOnClickListener(null);
        skipButton = null;
    }
}
