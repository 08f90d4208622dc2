/*
 * Holds one compile-time boolean constant, FAKE, which is set to false.
 */
package com.jalrolix.myclip_laos.screen.common;

public class Config {
    public static final boolean FAKE = false;
}
