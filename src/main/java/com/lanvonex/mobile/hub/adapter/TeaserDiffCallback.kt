package com.lanvonex.mobile.hub.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import app.hub.teaser.model.TeaserModel

/**
 * Diffs teaser lists: teasers are the same item when their identities match, and unchanged when they are equal.
 */
object TeaserDiffCallback {
    fun createDiffCallback(): DiffUtil.ItemCallback<TeaserModel> = object : DiffUtil.ItemCallback<TeaserModel>() {
        override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean = oldItem.identity == newItem.identity

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean = oldItem == newItem
    }
}
