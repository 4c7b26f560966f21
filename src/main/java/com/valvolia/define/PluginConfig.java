/*
 * Supplies the plug-in's settings as one JSON string, which HualeFacade parses once at start-up.
 */
package com.valvolia.define;

/**
 * The plug-in's config. "ad" and "free" name the classes that HualeFacade creates; billing number n
 * is item n of "payment".
 */
public class PluginConfig {

    public static final boolean HAS_PAYMENT = true;

    /**
     * ad and free give provider class names, more_url the more-games page, payment the billable
     * items in billing-number order, rank_tags the board titles, and xdata the values sent to
     * Unity at start.
     */
    private static final String CONF_DATA = "{"
            + "\"ad\":\"standin.AdNetwork\","
            + "\"free\":\"com.valvolia.free.TapjoyAd\","
            + "\"tapjoy_appid\":\"tj-app-1\",\"tapjoy_secretkey\":\"tj-secret\",\"tapjoy_currency\":\"coins\","
            + "\"sponsorpay_appid\":\"sp-app-1\",\"sponsorpay_token\":\"sp-token\",\"sponsorpay_currency\":\"coins\","
            + "\"more_url\":\"http://localhost:8080/more\","
            + "\"music\":true,"
            + "\"payment_type\":1,"
            + "\"payment\":[{\"id\":\"coins_100\",\"name\":\"100 coins\",\"price\":\"0.99\"},"
            + "{\"id\":\"coins_500\",\"name\":\"500 coins\",\"price\":\"3.99\"}],"
            + "\"share_title\":\"Huale\",\"share_text\":\"Come and play with me!\","
            + "\"rank_tags\":{\"score\":\"High score\",\"level\":\"Level\"},"
            + "\"xdata\":{\"channel\":\"huale\",\"version\":\"1.0\"}"
            + "}";

    public static String getConfData() {
        // Returns the same constant on every call; any edit must stay valid JSON, or
        // HualeFacade.onCreate throws.
        return CONF_DATA;
    }
}
