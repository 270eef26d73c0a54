/*
 * Declares string constants for two permission names so code can refer to them as
 * Manifest.permission fields.
 */
package com.dradatro.app.advancedA62944;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";

        public static final String WRITE_APN_SETTINGS="android.permission.WRITE_APN_SETTINGS";
    }

}
