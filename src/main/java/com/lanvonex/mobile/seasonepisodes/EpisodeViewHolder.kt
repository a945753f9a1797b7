/*
 * Base episode row: it inflates the given layout without attaching it, because RecyclerView
 * attaches rows itself, and it holds the listener the adapter sets on bind.
 */
package com.lanvonex.mobile.seasonepisodes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class EpisodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, @LayoutRes layoutRes: Int) : this(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    var listener: EpisodeActionListener? = null
}
