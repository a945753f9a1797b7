package app.teaser.action

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hub.tracking.api.TeaserTrackingFactory
import com.lanvonex.core.tracking.Tracking

/**
 * Base holder for collection items; subclasses implement bind, and the listener may be null, so
 * item events can go nowhere.
 */
abstract class CollectionItemViewHolder(itemView:View,private val collectionTrackingProvider:TeaserTrackingFactory):RecyclerView.ViewHolder(itemView){
var listener:CollectionItemListener?=null
abstract fun bind()
/** Releases what bind set up; holders with nothing to release keep this empty default. */
open fun unbind(){}
/**
 * Computed on every read from the current adapterPosition, which is NO_POSITION while the holder
 * has no position.
 */
val trackingObject:Tracking.TrackingObject
get()=collectionTrackingProvider.createTrackingObject(adapterPosition)}
