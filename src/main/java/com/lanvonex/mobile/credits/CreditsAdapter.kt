/*
 * Shows a list of Person entries in a RecyclerView, one row per person with initials, name, an
 * optional role line and a remote image. ListAdapter diffs each submitted list against the
 * previous one with DIFF_CALLBACK. onCreateViewHolder inflates the row layout into a
 * CreditViewHolder, and onBindViewHolder passes the item at that position to
 * CreditViewHolder.bind, which fills every view.
 */
package com.lanvonex.mobile.credits

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.android.common_ui.view.inflate
import com.lanvonex.core.model.programinfo.Person
import net.appmodule.osnatelTV.R

class CreditsAdapter : ListAdapter<Person, CreditsAdapter.CreditViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: CreditViewHolder, position: Int) {
        val person = getItem(position)
        holder.bind(person)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditViewHolder {
        return CreditViewHolder(parent.inflate(R.layout.view_details_pager_credits_item))
    }

    class CreditViewHolder(
        parent: View,
    ) : RecyclerView.ViewHolder(parent) {
        /**
         * Views are looked up once when the holder is created and are reused on every later bind,
         * so bind only sets values.
         */
        private val initialsView: Button = itemView.findViewById(ViewIds.creditInitials)
        private val nameView: TextView = itemView.findViewById(ViewIds.creditName)
        private val roleView: TextView = itemView.findViewById(ViewIds.creditRole)
        private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.creditImage)

        /**
         * Trims the name, splits on single spaces and joins the first letter of the first and last
         * words, uppercased in the device default locale: "ada lovelace" gives "AL", a single word
         * "Cher" gives "CC" because it is both first and last, and a null or blank name gives "".
         */
        @SuppressLint("DefaultLocale")
        private fun String?.initials(): String = this?.trim()
            ?.split(" ")
            ?.let { names ->
                val firstName = names.firstOrNull()?.firstOrNull()?.toString() ?: ""
                val lastName = names.lastOrNull()?.firstOrNull()?.toString() ?: ""
                "${firstName}${lastName}".toUpperCase()
            }
            ?: ""

        fun bind(person: Person) {
            initialsView.text = person.name.initials() // Set the initials
            nameView.text = person.name
            roleView.text = person.role
            // The role text is always set, but the view is hidden when the role is null or blank
            // so an empty line takes no space.
            roleView.isVisible = person.role?.isNotBlank() == true
            imageView.setImageURI(person.imageUrl)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Person>() {
            // Identity and contents both use equals, so a person whose fields change is diffed as
            // a removal plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: Person, newItem: Person): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Person, newItem: Person): Boolean = oldItem == newItem
        }
    }
}
