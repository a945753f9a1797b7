/*
 * Returns GoogleModule.getGoogleRequestCode as an Integer, asking the module on every get call
 * without caching or a null check.
 */
package app.sso.di;

import inject.internal.Factory;

public final class IntValueFactory implements Factory<Integer> {
  private final GoogleModule module;

  public IntValueFactory(GoogleModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.getGoogleRequestCode();
  }

  public static Factory<Integer> create(GoogleModule module) {
    return new IntValueFactory(module);
  }
}
