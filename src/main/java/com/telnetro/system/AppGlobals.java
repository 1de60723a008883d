/*
 * Lazily fetches the running Application through a reflective ActivityThread.currentApplication
 * call and caches it statically.
 */
package com.telnetro.system;

import android.app.Application;

public class AppGlobals {
    private static Application application;

    public static Application getApplication(){
        if(application == null){
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                // On failure null is returned and the next call retries the lookup.
                e.printStackTrace();
            }
        }
        return application;
    }
}
