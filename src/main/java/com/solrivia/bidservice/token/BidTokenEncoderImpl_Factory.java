/*
 * Supplies BidTokenEncoderImpl objects for injection: get() calls newInstance(), which runs the
 * no-argument constructor, so every call yields a new encoder, while create() always returns one
 * shared factory.
 */
package com.solrivia.bidservice.token;

import dagger.internal.Factory;

public final class BidTokenEncoderImpl_Factory implements Factory<BidTokenEncoderImpl> {
  @Override
  public BidTokenEncoderImpl get() {
    return newInstance();
  }

  public static BidTokenEncoderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BidTokenEncoderImpl newInstance() {
    return new BidTokenEncoderImpl();
  }

  private static final class InstanceHolder {
    static final BidTokenEncoderImpl_Factory INSTANCE = new BidTokenEncoderImpl_Factory();
  }
}
