/*
 * Builds the inquire and confirm endpoint strings by appending fixed paths to one base, so both
 * requests always go to the same server.
 */
package com.ss.union.game.sdk.redemptionCode.request;

/**
 * The redemption server's two endpoints, under the base address in the system property
 * redemption.base.url (read once, when this class is first used).
 */
public class RedemptionCodeUrls {
    /**
     * Without the property the second argument is the base; since the field is static final,
     * setting the property after first use changes neither URL.
     */
    private static final String BASE_URL = System.getProperty("redemption.base.url", "http://localhost:8080");

    public static final String INQUIRE_URL = BASE_URL + "/redemption/inquire";
    public static final String CONFIRM_URL = BASE_URL + "/redemption/confirm";
}
