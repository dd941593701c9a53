package com.seldedex.android;

import com.seldedex.stub.StubServer;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * Robolectric as the app's host, with the two things the host part adds before the app starts:
 * the stand-in server (stubs/, StubServer, on 127.0.0.1; it points the app's setting at itself)
 * and the binding of the app's own services (robolectric.bindRealServices), as Android binds
 * RoboSpice's MidasSpiceService.
 */
public class StartRunner extends RobolectricTestRunner {

    public StartRunner(Class<?> testClass) throws InitializationError, IOException {
        super(testClass);
        System.setProperty("robolectric.bindRealServices", "true");
        if (System.getProperty(StubServer.PROPERTY) == null) {
            StubServer.start(0);
        }
    }
}
