/*
 * Provides configs with every flag false and no label, ignoring the channel passed to
 * createConfig.
 */
package app.player.configimpl

import app.channel.data.ChannelData
import app.player.config.ConfigProvider
import app.player.config.StreamConfig

/**
 * Default configurations
 */
class DefaultConfigProvider : ConfigProvider {
    override fun createEmptyConfig(): StreamConfig.EmptyStreamConfig {
        val primary = false
        val secondary = false

        return StreamConfig.EmptyStreamConfig(
            primary,
            secondary,
        )
    }

    override fun createConfig(channelData: ChannelData): StreamConfig.FlaggedStreamConfig {
        val primary = false
        val secondary = false
        val flag = false
        val label = null
        // FlaggedStreamConfig takes flag and label first, then primary and secondary, which is the
        // reverse of the base constructor's order.
        return StreamConfig.FlaggedStreamConfig(
            flag,
            label,
            primary,
            secondary,
        )
    }

}
