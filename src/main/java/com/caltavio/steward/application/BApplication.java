/*
 * Application class that hands startup to Tinker's TinkerLoader, which builds BApplicationLike
 * from the class name passed here.
 */
package com.caltavio.steward.application;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 通过 TinkerLoader 加载 BApplicationLike
 */
public class BApplication extends TinkerApplication {
    public BApplication() {
        super(7, "com.caltavio.steward.application.BApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
