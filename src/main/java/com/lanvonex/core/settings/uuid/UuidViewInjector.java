/*
 * Writes the view's presenter field directly, so that field must stay visible to this package.
 */
package com.lanvonex.core.settings.uuid;

public final class UuidViewInjector {
	public static void injectUuid(final UuidView instance, final UuidPresenter uuidPresenter) {
		instance.presenter = uuidPresenter;
	}
}
