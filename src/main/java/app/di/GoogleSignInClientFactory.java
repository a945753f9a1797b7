/*
 * Returns the Auth.GoogleSignInApi entry point through FragmentActivityModule. The module reads a
 * static field and uses no activity state, so each call gives back that same object.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class GoogleSignInClientFactory implements Factory<GoogleSignInApi> {
    private final FragmentActivityModule module;

    public GoogleSignInClientFactory(FragmentActivityModule module) {
        this.module = module;
    }

    public static Factory<GoogleSignInApi> create(FragmentActivityModule module) {
        return new GoogleSignInClientFactory(module);
    }

    @Override
    public GoogleSignInApi get() {
        return Preconditions.checkNotNull(module.provideGoogleSignInApi(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
