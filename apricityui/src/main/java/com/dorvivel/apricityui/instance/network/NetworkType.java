/*
 * Holds the three constants that NetworkRegister accepts as its type value.
 */
package com.dorvivel.apricityui.instance.network;

public enum NetworkType {
    S2C, C2S, COMMON
}
