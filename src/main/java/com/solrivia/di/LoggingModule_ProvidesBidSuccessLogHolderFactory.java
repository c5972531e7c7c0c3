/*
 * Supplies a BidSuccessLogHolder by calling the held LoggingModule with no other inputs. The
 * constructor and create only store the module, and get() delegates to the static helper.
 */
package com.solrivia.di;

import com.solrivia.mobile.logservice.bidSuccessLogHolder.BidSuccessLogHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingModule_ProvidesBidSuccessLogHolderFactory implements Factory<BidSuccessLogHolder> {
  private final LoggingModule module;

  public LoggingModule_ProvidesBidSuccessLogHolderFactory(LoggingModule module) {
    this.module = module;
  }

  @Override
  public BidSuccessLogHolder get() {
    // The module is asked again on every call, and this factory holds no holder instance of its
    // own.
    return providesBidSuccessLogHolder(module);
  }

  public static LoggingModule_ProvidesBidSuccessLogHolderFactory create(LoggingModule module) {
    return new LoggingModule_ProvidesBidSuccessLogHolderFactory(module);
  }

  public static BidSuccessLogHolder providesBidSuccessLogHolder(LoggingModule instance) {
    // A null result from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesBidSuccessLogHolder());
  }
}
