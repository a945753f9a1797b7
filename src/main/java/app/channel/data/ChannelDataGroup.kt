package app.channel.data

/**
 * Holds a named group of ChannelData. equals and hashCode cover the name and the list contents, so
 * changing the mutable list changes both.
 */
class ChannelDataGroup(val name: String, val channelDataList: MutableList<ChannelData>) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ChannelDataGroup) return false

        return name == o.name && channelDataList == o.channelDataList
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + channelDataList.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChannelDataGroup(name=$name, channelDataList=$channelDataList)"
    }
}
