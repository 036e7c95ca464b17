/*
 * Exposes one permission name string as Manifest.permission.C2D_MESSAGE.
 */
package com.renroro.goldenratioface.analysis;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.altatra.beautyplus.permission.C2D_MESSAGE";
    }
}
