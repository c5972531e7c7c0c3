/*
 * Supplies DurationTracker by calling the module's no-argument providesDurationTracker method on
 * each get(); no providers are stored because that method takes no dependencies.
 */
package com.solrivia.credentials.di;

import com.solrivia.credentials.DurationTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RotatorModule_ProvidesDurationTrackerFactory implements Factory<DurationTracker> {
  private final RotatorModule module;

  public RotatorModule_ProvidesDurationTrackerFactory(RotatorModule module) {
    this.module = module;
  }

  @Override
  public DurationTracker get() {
    return providesDurationTracker(module);
  }

  public static RotatorModule_ProvidesDurationTrackerFactory create(RotatorModule module) {
    return new RotatorModule_ProvidesDurationTrackerFactory(module);
  }

  public static DurationTracker providesDurationTracker(RotatorModule module) {
    // A null return from the module method raises NullPointerException instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.providesDurationTracker());
  }
}
