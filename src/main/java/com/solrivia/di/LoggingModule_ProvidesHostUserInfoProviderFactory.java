/*
 * Supplies a HostUserInfoProvider by calling the held LoggingModule with no other inputs. The
 * constructor and create only store the module, and get() delegates to the static helper.
 */
package com.solrivia.di;

import com.solrivia.mobile.context.HostUserInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModule_ProvidesHostUserInfoProviderFactory implements Factory<HostUserInfoProvider> {
  private final LoggingModule module;

  public LoggingModule_ProvidesHostUserInfoProviderFactory(LoggingModule module) {
    this.module = module;
  }

  @Override
  public HostUserInfoProvider get() {
    // Every call reaches the module again, and no instance is kept here.
    return providesHostUserInfoProvider(module);
  }

  public static LoggingModule_ProvidesHostUserInfoProviderFactory create(LoggingModule module) {
    return new LoggingModule_ProvidesHostUserInfoProviderFactory(module);
  }

  public static HostUserInfoProvider providesHostUserInfoProvider(LoggingModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesHostUserInfoProvider());
  }
}
