/*
 * Base class for the app's Robolectric tests. A single ApiStubServer is started by the first test
 * to run and kept in a static field for the tests after it; its base URL is published as the
 * app.base_url system property and its state is reset to the seed before each test. Each test gets
 * a fresh Device, and subclasses drive screens through launch, signIn and openRow, which act on
 * that device.
 */
package com.jalnoria.eber.driver;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import phone.Device;
import stub.ApiStubServer;

/**
 * Runs the app on the phone stand-in against the stand-in server, reset to its seed for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static ApiStubServer server;
    protected Device device;

    @Before
    public void setUpDevice() throws IOException {
        // The server is started once only; the base URL property is set before any test can call
        // launch.
        if (server == null) {
            server = ApiStubServer.start("stubs/data/seed.json");
            System.setProperty("app.base_url", server.baseUrl());
        }
        server.reset();
        device = new Device();
    }

    @After
    public void closeDevices() {
        // closeAll is static, so it also closes devices a test created itself after the one made
        // in setUpDevice.
        Device.closeAll();
    }

    protected Activity launch() {
        return device.start(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
    }

    /** Opens the drawer of the main screen and taps the row with this title. */
    protected void openRow(String title) {
        device.tap(device.top().getString(com.gotaxi.drivers.R.string.text_menu));
        String[] rows = device.top().getResources().getStringArray(com.gotaxi.drivers.R.array.drawer_menu_item);
        // indexOf returns -1 when the title is not among the drawer_menu_item strings.
        device.item("rcvDrawerMenu", java.util.Arrays.asList(rows).indexOf(title));
    }

    protected Activity signIn(String email, String password) {
        launch();
        device.type("etLoginEmail", email);
        device.type("etLoginPassword", password);
        device.tap("btnSignIn");
        return device.top();
    }
}
