/*
 * Extends the Robolectric runner in two ways. Its constructor starts the stub server before any
 * test of the class runs, and each test method's class-loader setup leaves the stubserver and gson
 * packages to the ordinary loader.
 */
package com.alrilor.mh;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubserver.StubServer;

/**
 * Robolectric with the stub server started once per JVM; the server's classes (and gson, which it shares
 * with tests) stay outside the sandboxes, so every test sees the same server state.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        StubServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // A class loaded by both a sandbox loader and the ordinary loader becomes two distinct
        // types. Excluding these packages lets gson objects handed back by the server be used
        // directly in tests.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("com.google.gson")
                .build();
    }
}
