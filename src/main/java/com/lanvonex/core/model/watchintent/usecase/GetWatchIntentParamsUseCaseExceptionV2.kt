/*
 * Signals a watch info type that GetWatchIntentParamsUseCase cannot route.
 */
package com.lanvonex.core.model.watchintent.usecase

class GetWatchIntentParamsUseCaseExceptionV2(
    message: String
) : Exception(message)
