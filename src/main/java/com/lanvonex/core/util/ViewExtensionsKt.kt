/*
 * Small Android helpers that resolve theme-aware colors and vector drawables from a Context, hide
 * the soft keyboard and load images into a Fresco SimpleDraweeView. The String overload of
 * setImage parses its input to a Uri and hands it to the Uri overload.
 */
package com.lanvonex.core.util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ResourcesCompat.getColor(resources, colorRes, theme)
}

fun Context.getColorWithAlpha(@ColorRes colorRes: Int, alpha: Float): Int {
    val origin = ResourcesCompat.getColor(resources, colorRes, theme)
    val red = Color.red(origin)
    val green = Color.green(origin)
    val blue = Color.blue(origin)
    // alpha is a 0 to 1 fraction; 0.5 gives 127 because toInt truncates. The resource's own alpha
    // is replaced.
    val newAlpha = (alpha * 255.0).toInt()
    return Color.argb(newAlpha, red, green, blue)
}

@SuppressWarnings("RestrictedApi")
internal fun Context.getVectorDrawable(drawable: Int): Drawable? = VectorDrawableCompat.create(resources, drawable, theme)


fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With no focused view, the token passed is null.
    imm.hideSoftInputFromWindow(
        currentFocus?.windowToken,
        0
    )
}

fun SimpleDraweeView.setImage(url: Uri?, resizeSize: Int = 0) {
    if (url == null) {
        // For a null url, an empty URI string is set and the method returns without building a
        // request.
        setImageURI("")
        return
    }
    // resizeSize 0 means no resize options; any other value requests a square resize of that size
    // per side.
    if (resizeSize == 0) {
        setImageURI(url, context)
    } else {
        val request: ImageRequest = ImageRequestBuilder
                .newBuilderWithSource(url)
                .setResizeOptions(com.facebook.imagepipeline.common.ResizeOptions.forSquareSize(resizeSize))
                .build()
        // Passing the old controller lets Fresco reuse it rather than start from a fresh one on
        // every call.
        controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(controller)
                .build() as PipelineDraweeController
    }
}

fun SimpleDraweeView.setImage(url: String?, resizeSize: Int = 0) {
    // A null string maps to a null Uri, which takes the early-return path above.
    val imageUrl = url?.let { Uri.parse(url) }
    setImage(imageUrl, resizeSize)
}

fun TextView.setTextRes(@StringRes textRes: Int) = setText(resources.getString(textRes))
