/*
 * Subclass of the support FileProvider with no added behaviour, giving it a class name of its own.
 */
package com.jalrolix.myclip_laos.screen.v2.contract;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
