/*
 * Runs the title-menu scene. On start it clears its per-visit flags and builds sprites from the
 * first bitmap texture config in the scene's resource list. It also restarts the looping
 * background track. Three entries become framework Buttons. Their button-up event strings come
 * back to onEvent, which picks the game mode and changes scene. Any of the six named icons that
 * the config contains becomes a plain sprite, hit-tested by hand in onSceneTouchEvent: touch-down
 * plays a click and sets the pressed state, and touch-up runs the action. The shake and sound
 * toggles flip global flags in Main and Sound, repaint the icon tile and save through
 * Main.saveSystemC.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.plugins.share.ShareListener;
import com.zenvetix.plugins.share.ShareUtil;

import java.util.ArrayList;

import myFun.Sound;

import mytest.SimpleMath;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;

public class MainMenu extends SceneBase {

    /**
     * Each of these six sprites is assigned in init only when the config holds a region with the
     * matching id; if the id is absent, the field stays null.
     */
    private AnimatedSprite title_2Column_1Row_about_btn;
    private AnimatedSprite title_2Column_1Row_more_btn;
    private AnimatedSprite title_2Column_1Row_shake_btn;
    private AnimatedSprite title_2Column_1Row_share_btn;
    private AnimatedSprite title_2Column_1Row_sound_btn;
    private AnimatedSprite title_2Column_1Row_comment_btn;


    public MainMenu() {
        super(false);
    }

    /**
     * Synchronized on this scene instance; it raises the shared pause flag on Main.ExampleScene
     * and then pauses sound.
     */
    public synchronized void onPauseGame() {
        Main.ExampleScene.ISPause = true;
        Sound.getSound().pauseSound();

    }




    public static void dayLoginPocketChange() {
    }

    public void showShopPocketChange() {
    }

    boolean isShowHeyZap;

    @Override
    public void onStart() {
        super.onStart();
        // These flags are reset on every start, so a return to the menu begins from the same state
        // as the first visit.
        isShowHeyZap = true;
        isFirstScreen = true;
        sExchangerQuitInstitalAdShown = false;
        // init runs before the music calls, so the sprites and buttons exist before the track
        // restarts.
        init();
        // Stopping first keeps another scene's track from playing alongside back_music_2; looping
        // is switched on after playback starts.
        Sound.getSound().stopSound();
        Sound.getSound().setMediaPlayer(R.raw.back_music_2);
        Sound.getSound().PlayMediaPlayer();
        Sound.getSound().setMediaPlayerLoop(true);
        Main.showAd((short) 4);
    }


    public BuildableBitmapTextureConfig bt1;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;

    /**
     * Precondition: the scene config must contain a ResourceListConfig whose first
     * BuildableBitmapTextureConfig lists the menu's regions. Every region gets a sprite at its
     * configured x, y, so config order sets drawing order.
     */
    public void init() {
        initMyTextureRegionConfig();

        // Brings the vibrator in line with the saved shake setting before the shake icon is drawn.
        VibratorManager.enable(Main.ISshake);
        for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
            TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
            AnimatedSprite temp = new AnimatedSprite(0, 0,
                    WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,
                            tr.getId()),
                    WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            temp.setPosition(tr.x, tr.y);
            if (tr.getId().equals("title_2Column_1Row_about_btn")) {
                title_2Column_1Row_about_btn = temp;
            } else if (tr.getId().equals("title_2Column_1Row_more_btn")) {
                title_2Column_1Row_more_btn = temp;
            } else if (tr.getId().equals("title_2Column_1Row_share_btn")) {
                title_2Column_1Row_share_btn = temp;
            } else if (tr.getId().equals("title_2Column_1Row_shake_btn")) {
                title_2Column_1Row_shake_btn = temp;
                // Tile 0 means on and tile 1 means off. The touch handler uses the same
                // convention, so both must change together.
                if (Main.ISshake) {
                    temp.setCurrentTileIndex(0);
                } else {
                    temp.setCurrentTileIndex(1);
                }
            } else if (tr.getId().equals("title_2Column_1Row_comment_btn")) {
                title_2Column_1Row_comment_btn = temp;
            } else if (tr.getId().equals("title_2Column_1Row_sound_btn")) {
                title_2Column_1Row_sound_btn = temp;
                if (Sound.getSound().MusicFlag) {
                    temp.setCurrentTileIndex(0);
                } else {
                    temp.setCurrentTileIndex(1);
                }
            } else if (tr.getId().equals("title_1Column_2Row_start_btn")) {
                // Here the sprite only supplies coordinates. A Button is built at that spot with
                // the region id and event name, and the continue skips attachChild so the plain
                // sprite is never shown.
                ButtonConfig config = new ButtonConfig();
                config.setX(temp.getX());
                config.setY(temp.getY());
                config.setTextureRegion("title_1Column_2Row_start_btn");
                config.setOnButtonUp("start");
                Button button = (Button) config.create(mEntityManager);
                button.attachTo(getScene());
                continue;
            } else if (tr.getId().equals("title_1Column_2Row_Insane_btn")) {
                ButtonConfig config = new ButtonConfig();
                config.setX(temp.getX());
                config.setY(temp.getY());
                config.setTextureRegion("title_1Column_2Row_Insane_btn");
                // The event string "Insane" must match the one onEvent tests, character for
                // character, or the press does nothing.
                config.setOnButtonUp("Insane");
                Button button = (Button) config.create(mEntityManager);
                button.attachTo(getScene());
                continue;
            } else if (tr.getId().equals("btnWallcraft")) {
                ButtonConfig config = new ButtonConfig();
                config.setX(temp.getX());
                config.setY(temp.getY());
                config.setTextureRegion("btnWallcraft");
                config.setOnButtonUp("btnWallcraft");
                Button button = (Button) config.create(mEntityManager);
                button.attachTo(getScene());
                continue;
            }

            // Only regions not turned into Buttons reach this line. That means the six icons plus
            // any id no branch names, which appear as static sprites.
            getScene().attachChild(temp);
        }

    }


    /**
     * Fills bt1 and tiledTextureRegionArray1, which init reads straight away. Index 0 means only
     * the first bitmap texture config is used, even if the list holds more.
     */
    public void initMyTextureRegionConfig() {
        ResourceListConfig rc = getSceneConfig().getChild(ResourceListConfig.class);
        bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
        tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
    }


    @Override
    public boolean onPressBack() {
        // Instead of leaving at once, this shows a yes/no quit prompt with fixed English text.
        WSWAndengineAnalyticsEmbeddedAdsActivity.showQuitMessage("Quit Game", "Would you like to quit \"Arrow Defense\"?", "Yes", "No");
        isShowHeyZap = false;
        return true;
    }

    private static boolean sExchangerQuitInstitalAdShown = false;
    private static ProgressDialog progressDialog = null;

    /**
     * Returns false when act is null or no active network exists; otherwise it reports
     * NetworkInfo.isAvailable(). For example, a device in airplane mode has no active network,
     * logs "network is not available" and returns false.
     */
    public static boolean isOnline(Activity act) {
        boolean online = false;
        if (act != null) {
            ConnectivityManager connMgr = (ConnectivityManager) act
                    .getSystemService(Activity.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo == null) {
                Log.d("Ads", "network is not available");
            } else {
                online = networkInfo.isAvailable();
            }
        }

        return online;
    }


    /**
     * Receives the event names given to setOnButtonUp in init. An unknown name, including one with
     * a different letter case, matches no branch and does nothing beyond the superclass call.
     */
    @Override
    public void onEvent(String event) {
        super.onEvent(event);
        if (event.equals("start")) {
            Sound.getSound().PlayerSoundPool(R.raw.start);
            // Main.isInsane holds the chosen mode globally. "start" clears it and goes to
            // SaveMenu, while "Insane" sets it and goes to InsaneMenu.
            Main.isInsane = false;
            transitScene(SaveMenu.class);


        } else if (event.equals("Insane")) {
            Sound.getSound().PlayerSoundPool(R.raw.start);
            Main.isInsane = true;
            transitScene(InsaneMenu.class);
        } else if (event.equals("LeaderBoard")) {

        } else if (event.equals("PocketChangeShop")) {
            showShopPocketChange();

        } else if (event.equals("btnWallcraft")) {
            // Starting an activity from the scene is posted to the Android UI thread, where view
            // and activity work must run.
            WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
                public void run() {
                    ((Main) WSWAndEngineActivity.getInstance()).openWallCraft();
                }
            });


        }
    }

    /**
     * Icons are tested in a fixed order and the first hit wins, so where two icons overlap, the
     * earlier one in this chain takes the touch. Every path ends by passing the event to the
     * superclass, so the Buttons attached in init still get it.
     */
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:
                // Touch-down gives only feedback, a click sound and the pressed state. No action
                // runs until the finger lifts.
                if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_about_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_about_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_more_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_more_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_share_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_share_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_shake_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_shake_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);

                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_comment_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_comment_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_sound_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    Sound.getSound().PlayerSoundPool(R.raw.general_button);
                    SimpleMath.getSimpleMath().setBtnStage(title_2Column_1Row_sound_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                }


                break;
            // Up events are hit-tested on their own. An action fires when the finger lifts inside
            // an icon, wherever the touch began.
            case TouchEvent.ACTION_UP:

                if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_about_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    aboutUs();
                    SimpleMath.getSimpleMath().ResetBtnStage(title_2Column_1Row_about_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_more_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    showMoreGame();
                    SimpleMath.getSimpleMath().ResetBtnStage(title_2Column_1Row_more_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_share_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

                    shareGame();

                    SimpleMath.getSimpleMath().ResetBtnStage(title_2Column_1Row_share_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_shake_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    // Worked case: ISshake true becomes false, the vibrator is disabled, tile 1 is
                    // shown and the new value is saved. This branch sets the tile directly rather
                    // than calling ResetBtnStage.
                    Main.ISshake = !Main.ISshake;
                    VibratorManager.enable(Main.ISshake);
                    if (Main.ISshake) {
                        title_2Column_1Row_shake_btn.setCurrentTileIndex(0);
                    } else {
                        title_2Column_1Row_shake_btn.setCurrentTileIndex(1);
                    }
                    Main.saveSystemC();
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_comment_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                    WSWAndEngineActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=com.zenvetix.en.gm.ArrowDefense#?t=W251bGwsMSwxLDIxMiwiY29tLndzdy5lbi5nbS5BcnJvd0RlZmVuc2UiXQ..")));
                    SimpleMath.getSimpleMath().ResetBtnStage(title_2Column_1Row_comment_btn);
                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                } else if (SimpleMath.getSimpleMath().ISTouch(title_2Column_1Row_sound_btn, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

                    // The pressed state is reset before the toggle, so the tile chosen below is
                    // the last one set.
                    SimpleMath.getSimpleMath().ResetBtnStage(title_2Column_1Row_sound_btn);
                    // MusicFlag alone picks the icon tile. SoundFlag is flipped on its own line,
                    // with the device check below as the only exception.
                    Sound.getSound().MusicFlag = !Sound.getSound().MusicFlag;
                    // Sound effects always stay off on the GT-I9100
                    if ("GT-I9100".equals(Build.MODEL.trim())) {
                        Sound.getSound().SoundFlag = false;
                        Log.d("WSW", "sound is disabled because the device model is " + Build.MODEL);
                    } else {
                        Sound.getSound().SoundFlag = !Sound.getSound().SoundFlag;
                    }
                    if (Sound.getSound().MusicFlag) {
                        title_2Column_1Row_sound_btn.setCurrentTileIndex(0);
                    } else {
                        title_2Column_1Row_sound_btn.setCurrentTileIndex(1);
                    }
                    // Rebuilds the looping back_music_2 track the same way onStart does, then
                    // saves both flags.
                    Sound.getSound().stopSound();
                    Sound.getSound().setMediaPlayer(R.raw.back_music_2);
                    Sound.getSound().PlayMediaPlayer();
                    Sound.getSound().setMediaPlayerLoop(true);
                    Main.saveSystemC();

                    return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
                }


                break;

            default:
                break;
        }
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }


    /**
     * Static, and posted to the UI thread because it builds Android views. The close button's
     * listener is empty, and the dialog still closes because AlertDialog buttons dismiss by
     * default.
     */
    public static void aboutUs() {
        WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        WSWAndEngineActivity.getInstance()).setTitle(R.string.about_us_title)
                        .setNegativeButton(R.string.about_us_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                // The body text is a centered TextView set as the dialog's view before show, which
                // centers it where plain dialog message text would not be.
                TextView view_content = new TextView(WSWAndEngineActivity.getInstance());
                view_content.setText(WSWAndEngineActivity.getInstance().getString(R.string.about_us_content));
                view_content.setGravity(Gravity.CENTER);
                alertDialog.setView(view_content);

                alertDialog.show();
            }
        });

    }


    public void showMoreGame() {

        // Opens the more-apps screen as a new activity over the game activity. Unlike the other UI
        // work here, it is not posted to the UI thread.
        Intent intent = new Intent(WSWAndEngineActivity.getInstance(), WSWMoreAppsActivityEn.class);

        WSWAndEngineActivity.getInstance().startActivity(intent);


    }

    public void shareGame() {
        // ShareUtil pulls the host activity, the share text resource and the image resource
        // through this listener. All three are fixed resources of this app.
        ShareUtil.share(new ShareListener() {
            @Override
            public Activity getActivity() {

                return WSWAndEngineActivity.getInstance();
            }

            @Override
            public int getTextId() {
                return R.string.share_description;
            }

            @Override
            public int getImageId() {

                return R.drawable.arrowdefense;
            }
        });
    }


}
