/*
 * Supplies GoogleSignInOptions from FragmentActivityModule, configured for default sign-in plus
 * the email request.
 */
package app.di;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import dagger.internal.Factory;
import inject.internal.Preconditions;

public final class GoogleSignInOptionsFactory implements Factory<GoogleSignInOptions> {

    private final FragmentActivityModule module;

    public GoogleSignInOptionsFactory(FragmentActivityModule module) {
        this.module = module;
    }

    public static Factory<GoogleSignInOptions> create(FragmentActivityModule module) {
        return new GoogleSignInOptionsFactory(module);
    }

    @Override
    public GoogleSignInOptions get() {
        // Each call builds a separate options object with the same settings; none is kept here.
        return Preconditions.checkNotNull(module.provideGoogleSignInOptions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
