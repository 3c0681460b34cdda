/*
 * Shared request values for the ad service: the endpoint file appended to the service base URL,
 * the form field names, the ad-type codes sent with each fetch, and the form content type.
 */
package com.belrotia.hindi.yogmudra.latest.MitUtils.AdsGridServiceUtils;

public class AdsConstants {

    public static final String APP_ID = "206115282";
    public static final String GET_AD_PATH = "getad.php";
    public static final String KEY_PACKAGE_NAME = "packagename";
    public static final String KEY_AD_TYPE = "adtype";
    public static final String AD_TYPE_GRID = "1";
    public static final String AD_TYPE_BACK = "2";
    public static final String AD_TYPE_THIRD = "3";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}
