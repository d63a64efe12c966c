/*
 * Holds the attribution event names as static strings, each starting with
 * "grown_attribution_event_", so callers can pass a shared constant rather than retyping the text.
 */
package org.cocos2dx.javascript;

public class GrownEventType {
    /**
     * These fields are neither final nor public, so only code in this package can read them, and
     * it can also reassign them at runtime.
     */
    static String ADD_TO_CART = "grown_attribution_event_add_to_cart";
    static String AUTHORIZATION = "grown_attribution_event_authorization";
    static String REGISTER = "grown_attribution_event_register";
    static String PURCHASE = "grown_attribution_event_purchase";
    static String AD_PURCHASE = "grown_attribution_event_ad_purchase";
    static String KEY_BEHAVIOR = "grown_attribution_event_key_behavior";
    static String RETENTION_2D = "grown_attribution_event_retention_2d";
    static String ORDER = "grown_attribution_event_order";
    static String LOGIN = "grown_attribution_event_login";
    static String FORM_SUBMIT = "grown_attribution_event_form_submit";
    static String DOWNLOAD = "grown_attribution_event_download";
    static String DEEPLINK = "grown_attribution_event_deelink";
    static String CUSTOM_REGISTER = "grown_attribution_event_custom_register";
    static String CUSTOM_ACTIVITION = "grown_attribution_event_custom_activition";
    static String APP_RE_ACTIVE_WAKE_UP = "grown_attribution_event_app_re_active_wake_up";
}
