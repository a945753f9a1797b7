/*
 * Supplies IconCreator objects for injection: one shared factory instance exists, but each get()
 * call returns a new IconCreator.
 */
package app.content;

import inject.internal.Factory;

public final class IconCreatorFactory implements Factory<IconCreator> {
    private static final IconCreatorFactory INSTANCE = new IconCreatorFactory();

    public static Factory<IconCreator> create() {
        return INSTANCE;
    }

    @Override
    public IconCreator get() {
        return new IconCreator();
    }
}
