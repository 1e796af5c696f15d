package com.jalnoria.eber.driver.utils;

/**
 * App-wide addresses.
 */
public class AppConfig {

    /**
     * Prefix of every image path the server sends. The admin settings replace it when they carry
     * a non-empty image base URL.
     */
    public static String IMAGE_BASE_URL = "";

    private AppConfig() {
    }

    /**
     * The server the app talks to. The system property app.base_url points the app at another
     * server (for tests or the start); without it this is the production address.
     */
    public static String getBaseUrl() {
        return System.getProperty("app.base_url", "https://driver-api.example/");
    }
}
