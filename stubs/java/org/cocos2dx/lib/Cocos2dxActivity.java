/* Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it keeps the game's Config. */
package org.cocos2dx.lib;

import android.app.Activity;

import com.galtalix.cocos2d.Config;

public class Cocos2dxActivity extends Activity {

    protected Config config;

    public Cocos2dxActivity(Config config) {
        this.config = config;
    }
}
