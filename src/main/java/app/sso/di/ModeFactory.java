/*
 * Returns GoogleOneTapModule.getOneTapRequestCode as an Integer, calling the module afresh each
 * time get runs, with no null check.
 */
package app.sso.di;

import inject.internal.Factory;

public final class ModeFactory implements Factory<Integer> {
  private final GoogleOneTapModule module;

  public ModeFactory(GoogleOneTapModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.getOneTapRequestCode();
  }

  public static Factory<Integer> create(GoogleOneTapModule module) {
    return new ModeFactory(module);
  }
}
