/*
 * A Context singleton that wraps the application instance. It is built when the class first loads,
 * so MyApplication.getInstance must already return the application by then. Toast helpers use it
 * where no Activity is at hand.
 */
package com.ixvato.jqk.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.ixvato.jqk.MyApplication;

/**
 * The running application as a Context, for code that has no screen at hand. Its application
 * and base context are read from MyApplication at each use.
 */
public final class App extends ContextWrapper {

    public static final App INSTANCE = new App();

    private App() {
        super(MyApplication.getInstance());
    }

    @Override
    public Context getBaseContext() {
        return MyApplication.getInstance();
    }

    @Override
    public Context getApplicationContext() {
        return MyApplication.getInstance();
    }
}
