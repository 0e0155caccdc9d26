/*
 * Stand-in for the Sex type of Baidu's SAPI account SDK (com.baidu.sapi2, not served by any registry
 * here): the gender of a third-party account, as ApiCore hands it to the passport.
 */
package com.baidu.sapi2.social.config;

public enum Sex {
    UNKNOWN, MALE, FEMALE
}
