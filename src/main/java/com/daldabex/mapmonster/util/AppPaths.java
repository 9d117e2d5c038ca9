/*
 * Builds two absolute folder paths under the external storage root once at class load; each ends
 * with a slash so names can be appended.
 */
package com.daldabex.mapmonster.util;

import android.os.Environment;

public class AppPaths {

    public static final String ZIPPED_DIR = Environment.getExternalStorageDirectory() +
            "/MapsMonster/zipped/";

    public static final String MINECRAFT_WORLDS_DIR = Environment.getExternalStorageDirectory() +
            "/games/com.mojang/minecraftWorlds/";


}
