/*
 * Exposes a single permission name as a compile-time string constant.
 */
package com.norlevo.hd;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.norlevo.hdmovies2016.permission.C2D_MESSAGE";
    }
}
