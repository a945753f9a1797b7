/*
 * Builds provider teasers for the hub. Each teaser gets a logo URL made from its image token at
 * provider-logo resolution. Its only action opens either a hub page or a hub content collection.
 */
package app.hub.teasermapping

import app.hub.HubPageViewState
import app.hub.teaser.model.ProviderTeaser
import app.teaser.action.OpenHubContent
import app.teaser.action.OpenHubPage
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution
import hub.vod.teaser.actions.ActionsViewState

class HubTeaserFactory(private val zapiImageUrlFactory: ImageUrlBuilder) {

    private fun createHubAction(title: String, pageId: String?, collectionId: String): ActionsViewState {
        // A non-null pageId wins and opens that page. Only when pageId is null does the collection
        // id open as hub content, and both use the teaser title.
        val openHubAction = pageId?.let { OpenHubPage(HubPageViewState(it, title)) }
            ?: OpenHubContent(HubContent(collectionId, title = title))

        return ActionsViewState(
            primaryAction = openHubAction
        )

    }

    fun createCollectionTeaser(imageToken: String?, title: String, subtitle: String, pageId: String?, teaserCollectionId: String) =
        ProviderTeaser(title, subtitle, zapiImageUrlFactory.buildLogoUrl(imageToken, LogoResolution.ProviderLogoResolution(true)),
            createHubAction(title, pageId, teaserCollectionId))
}
