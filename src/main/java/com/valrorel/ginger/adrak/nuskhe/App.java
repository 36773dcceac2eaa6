/*
 * Loads the two shared typefaces into Utils statics and starts the mobile ads SDK once per
 * process, before any activity runs.
 */
package com.valrorel.ginger.adrak.nuskhe;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // ItemViewActivity applies Utils.typeFaceNormal directly, so these fields must be set here
        // before any screen opens.
        Utils.typeFaceNormal = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/Brandon_reg_it.otf");
        Utils.typeFaceBold = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/ProximaNova-Semibold.otf");
        MobileAds.initialize(this,getApplicationContext().getResources().getString(R.string.admob_key));
    }
}
