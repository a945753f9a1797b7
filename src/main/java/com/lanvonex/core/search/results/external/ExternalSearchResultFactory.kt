/*
 * Builds UI search results from ExternalContent. It fills in display fields and image URLs,
 * derives a description for the teaser, and maps the content's action to a SearchAction.
 */
package com.lanvonex.core.search.results.external

import app.search.result.ExternalContentSearchResult
import app.search.result.NoAction
import app.search.result.OpenExternalDeepLink
import app.search.result.SearchAction
import app.search.result.ShowExternalAppDialog
import com.lanvonex.core.component.external.ExternalContent
import com.lanvonex.core.component.external.ExternalContentActionUseCase
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.util.ImageType
import com.lanvonex.core.util.ImageUrlBuilder
import com.lanvonex.core.util.LogoResolution

class ExternalSearchResultFactory constructor(
    private val zapiImageUrlFactory: ImageUrlBuilder,
    private val getExternalContentActionUseCase: ExternalContentActionUseCase,
) {

    /**
     * A missing title becomes an empty string. The image uses the low-detail image type, and the
     * logo comes from the external app's brand logo token.
     */
    fun createItem(externalContent: ExternalContent): ExternalContentSearchResult {
        return ExternalContentSearchResult(
            title = externalContent.title ?: "",
            callToAction = externalContent.externalApp?.callToAction,
            subtitle = externalContent.subtitle,
            imageUri = zapiImageUrlFactory.buildImageUrl(externalContent.imageToken, ImageType.DETAIL_LOW),
            brandLogoUri = zapiImageUrlFactory.buildLogoUrl(
                externalContent.externalApp?.brandLogoToken,
                LogoResolution.BrandLogoResolution(true),
            ),
            teaserMetadataViewState = buildMetadata(externalContent),
            searchAction = resolveAction(externalContent),
        )
    }

    /**
     * Both dialog variants map to the same ShowExternalAppDialog, so the UI cannot tell a fallback
     * dialog from a normal one.
     */
    private fun resolveAction(externalContent: ExternalContent): SearchAction {
        return when (val action = getExternalContentActionUseCase.execute(false, externalContent)) {
            is ExternalContentActionUseCase.Action.None -> NoAction

            is ExternalContentActionUseCase.Action.OpenDeepLink -> OpenExternalDeepLink(action.deepLink)

            is ExternalContentActionUseCase.Action.ShowAppDialog -> ShowExternalAppDialog(action.externalAppDialogData)

            is ExternalContentActionUseCase.Action.ShowAppDialogFallback -> ShowExternalAppDialog(
                action.externalAppDialogData,
            )
        }
    }

    /**
     * The content's own description wins. Without it, the external app's description is used, and
     * if both are null the result is an empty string.
     */
    private fun buildMetadata(externalContent: ExternalContent) =
        TeaserMetadataViewState(
            externalContent.description
                ?: externalContent.externalApp?.description
                ?: "",
        )
}
