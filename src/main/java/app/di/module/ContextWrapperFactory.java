/*
 * Produces a CommandHolder. It takes a CommandHolder.Command from its provider and passes it to
 * AppModule.createWrapper, which wraps it in a new CommandHolder on every get(). The Command
 * binding decides what is carried; AppContextHolder, which holds a Context, is one such type.
 */
package app.di.module;

import com.lanvonex.core.util.command.CommandHolder;

import inject.internal.Factory;
import inject.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextWrapperFactory implements Factory<CommandHolder> {
    private final AppModule module;

    // Typed to the Command interface, so any bound Command implementation is accepted.
    private final Provider<CommandHolder.Command> contextHolderProvider;

    public ContextWrapperFactory(final AppModule module,
                          final Provider<CommandHolder.Command> contextHolderProvider) {
        this.module = module;
        this.contextHolderProvider = contextHolderProvider;
    }

    public static Factory<CommandHolder> create(final AppModule module,
                                                final Provider<CommandHolder.Command> contextHolderProvider) {
        return new ContextWrapperFactory(module, contextHolderProvider);
    }

    @Override
    public CommandHolder get() {
        return Preconditions.checkNotNull(module.createWrapper(contextHolderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
