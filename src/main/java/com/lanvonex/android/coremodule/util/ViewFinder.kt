/*
 * Property delegates that look a view up by id on first access. The fragment version is cleared
 * when its view lifecycle is destroyed and looks the view up again afterwards, while the view and
 * holder versions cache it for the delegate's lifetime.
 */
package com.lanvonex.android.coremodule.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode

// Extension functions to easily find views.

fun <T : View> View.bindView(res: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(res) }

fun <T : View> Fragment.bindView(resource: Int): Lazy<T> =
    BindViewDelegate(
        { requireView().findViewById<T>(resource) },
        { viewLifecycleOwner.lifecycle }
    )

fun <T : View> RecyclerView.ViewHolder.bindView(res: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { itemView.findViewById<T>(res) }
