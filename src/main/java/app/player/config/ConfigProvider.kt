/*
 * Makes an unlabeled stream config, or a flagged one for a given channel.
 */
package app.player.config

import app.channel.data.ChannelData

/**
 * Builds stream configurations.
 */
interface ConfigProvider {

    fun createEmptyConfig(): StreamConfig.EmptyStreamConfig

    fun createConfig(channelData: ChannelData): StreamConfig.FlaggedStreamConfig

}
