/*
 * Supplies a TestModeHelper by calling the held TestModeModule with no other inputs. The
 * constructor and create only store the module, and get() delegates to the static helper.
 */
package com.solrivia.di;

import com.solrivia.mobile.TestModeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TestModeModule_ProvidesTestModeHelperFactory implements Factory<TestModeHelper> {
  private final TestModeModule module;

  public TestModeModule_ProvidesTestModeHelperFactory(TestModeModule module) {
    this.module = module;
  }

  @Override
  public TestModeHelper get() {
    // The module is called on every get(), and this factory keeps no instance.
    return providesTestModeHelper(module);
  }

  public static TestModeModule_ProvidesTestModeHelperFactory create(TestModeModule module) {
    return new TestModeModule_ProvidesTestModeHelperFactory(module);
  }

  public static TestModeHelper providesTestModeHelper(TestModeModule instance) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesTestModeHelper());
  }
}
