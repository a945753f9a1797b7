/*
 * Two static setters write the presenter and the ImageUrlBuilder straight into fields of an
 * ExternalAppDialogFragment in the same package. Each call overwrites whatever the field held.
 */
package com.lanvonex.mobile.external.app;

import com.lanvonex.core.util.ImageUrlBuilder;

/**
 * Field injection helpers for {@link ExternalAppDialogFragment}.
 */
public final class UtilFieldSetters {
    public static void injectPresenter(ExternalAppDialogFragment component, ExternalAppDialogPresenter instance) {
        component.externalAppDialogPresenter = instance;
    }

    public static void injectImageUrlBuilder(ExternalAppDialogFragment component, ImageUrlBuilder instance) {
        component.imageUrlFactory = instance;
    }
}
