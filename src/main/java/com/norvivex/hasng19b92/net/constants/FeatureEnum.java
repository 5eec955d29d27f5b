/*
 * CacheUtils.canUse compares name() with the strings in the features list, so constant names must
 * match the server's spelling exactly.
 */
package com.norvivex.hasng19b92.net.constants;

/** The features that the login data can list as bought. */
public enum FeatureEnum {
    BEIDOU
}
