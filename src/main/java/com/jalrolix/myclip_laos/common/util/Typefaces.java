package com.jalrolix.myclip_laos.common.util;

import android.content.Context;
import android.graphics.Typeface;

import com.jalrolix.myclip_laos.base.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches typefaces loaded from assets/fonts/NAME.EXT, so each font file is read once per process.
 * A font that cannot be loaded gives null, which leaves the view's default typeface.
 */
public class Typefaces {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static Typeface get(Context context, String name, String extension) {
        String path = "fonts/" + name + "." + extension;
        synchronized (CACHE) {
            if (!CACHE.containsKey(path)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), path);
                } catch (Exception e) {
                    Logger.e("Typefaces", "cannot load " + path);
                }
                CACHE.put(path, typeface);
            }
            return CACHE.get(path);
        }
    }
}
