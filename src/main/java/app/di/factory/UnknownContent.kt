package app.di.factory

/**
 * Fallback for connected content that can't be resolved.
 */
object UnknownContent : AggregatedContent(
    availability = AggregatedContent.Availability2.Unavailable)
