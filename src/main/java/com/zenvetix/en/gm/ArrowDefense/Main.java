/*
 * Hosts the arrow-defence game: the activity sets up banner ads, in-app billing, sound and saved
 * settings, registers the scenes, and holds the battle scene, six tutorial overlays and the save
 * and load helpers as nested classes and static methods. onCreate configures the ad pool, loads
 * the sound and vibration settings and preloads sounds, and onGameCreated starts billing on the UI
 * thread. ExampleScene.onStart builds a run through initSence; then each onUpdate spawns
 * formations and bosses, moves enemies, resolves arrow hits and runs effects, rain, heroes and the
 * HUD, while touch events aim and fire arrows through createBow. Run state is shared through
 * static fields here and in PublicData, which both the scenes and SaveData/getData read and write.
 * SaveData writes to whichever SaveLoad path was set last, so a slot must be chosen with
 * getData(int) before progress is saved.
 */
package com.zenvetix.en.gm.ArrowDefense;

import Parse.BossCreate;
import Parse.FormationParse;
import Parse.SkillParse;
import Parse.sceneParse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.AdSize;
import com.zenvetix.ads.lib.AdPool;
import com.zenvetix.ads.lib.Admob;
import com.zenvetix.ads.lib.interfaces.IAdConfig;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.defs.ButtonState;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.hardware.VibratorManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.FileUtil;
import com.zenvetix.andengine.util.pool.GenericMultiPool;
import com.zenvetix.billing3.BillingManager;
import com.zenvetix.billing3.IGooglePay;

import formation.BirdsWingFormation;
import formation.ColumnFormation;
import formation.EightGatesFormation;
import formation.FishSkinFormation;
import formation.GooseFormation;
import formation.LooseFormation;
import formation.RowFormation;
import formation.Soldier;
import formation.SquareFormation;
import formation.SwordFormation;
import formation.TightFormation;

import java.util.ArrayList;
import java.util.Collections;

import myFun.SaveLoad;
import myFun.Sound;
import myFun.StreamManager;

import com.zenvetix.ads.lib.util.AdvancedPercentageRandom;
import mytest.ArrowPicker;
import mytest.BowSP;
import mytest.Buffer;
import mytest.DisplayUp;
import mytest.Effect;
import mytest.HeroSprite;
import mytest.SimpleMath;
import mytest.SoldierComparator;
import mytest.SoldierHandler;
import mytest.TestBlood;
import mytest.arrowdefenceHandler;
import mytest.bowSprite;
import mytest.clipSP;
import mytest.onesInitData;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import setting.BottleSettings;
import setting.InsaneSetting;
import setting.SoldierUpgradeTree;
import setting.StageResourceGen;
import setting.arrowSetting;

/**
 * The activity implements IGooglePay so that BillingManager can report billing support back
 * through onBillingSupported, and IsCanBuy passes that answer on.
 */
public class Main extends WSWAndengineAnalyticsEmbeddedAdsActivity implements IGooglePay {
  /** 是否進入無盡模式 */
  public static boolean  isInsane = false;

  /**
   * When true, leaving an insane run from the pause menu goes to ConfigMenu rather than back to
   * InsaneMenu.
   */
  public static boolean  isFirstInsane = false;
  /** 進入無盡模式的關卡 */
  public static int      insaneStage   = 0;

  /**
   * Vibration on or off; flipped by the "shake" event, written by saveSystemC and read back by
   * loadSystemC, which turns it on when no settings file exists.
   */
  public static boolean  ISshake       = true;
  /**
   * Built once in onCreate; the static showAd and HideAd check it for null so that calls made
   * before onCreate do nothing.
   */
  public static AdPool   sAdPool;
  /**
   * Set in loadEngineConfig before the engine configuration is loaded.
   */
  public static Context  context;
  public static onesInitData onesData;
  /**
   * Filled by onBillingSupported and returned by IsCanBuy; it stays false until billing reports
   * support.
   */
  public static boolean  isCanBuy;

  /**
   * Save slot last passed to getData(int); getData() reloads it, so with no earlier choice it
   * reads slot 0.
   */
  private static int     currentIndex  = 0;

  FPSLogger fpsLogger;

  /**
   * 重寫Activity的OnResume()方法
   */
  @Override
  protected void onResume() {
    // Music is restarted after the base class resumes; the battle scene stays paused until the
    // player taps continue, because onPause set ExampleScene.ISPause.
    super.onResume();

    Sound.getSound().PlayMediaPlayer();

  }

  /**
   * 重寫Activity的OnPause()方法
   */
  @Override
  protected void onPause() {
    super.onPause();

    // Setting the static pause flag makes the next ExampleScene.onUpdate stop mainTimer, disable
    // the buttons and show the pause overlay.
    ExampleScene.ISPause = true;
    Sound.getSound().pauseSound();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Launches another app by package name when it is installed, and otherwise opens its store page
   * in a browser or store app.
   */
  public void openWallCraft() {
    String dc_PackName = "com.zenvetix.wallcraften";

    PackageInfo info = null;
    // getPackageInfo throws NameNotFoundException when the package is not installed; info then
    // stays null, which picks the store-page branch below.
    try {
      info = getPackageManager().getPackageInfo(dc_PackName, 0);
    } catch (final PackageManager.NameNotFoundException e) {
      info = null;
      e.printStackTrace();
    }
    if (info == null) {
      WSWAndEngineActivity.getInstance().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + dc_PackName)));
    } else {
      final Intent intent = new Intent();
      // Names the target activity explicitly inside that package; if the package has no such
      // activity, startActivity throws ActivityNotFoundException.
      intent.setClassName(dc_PackName, dc_PackName + ".WallCraft_Activity");
      WSWAndEngineActivity.getInstance().startActivity(intent);
    }

  }

  @Override
  protected void onPostCreate() {
    super.onPostCreate();
  }

  @Override
  public synchronized void onResumeGame() {
    super.onResumeGame();

    // Engine-level resume hook; restarts music the same way onResume does.
    Sound.getSound().PlayMediaPlayer();
  }

  @Override
  public synchronized void onPauseGame() {
    super.onPauseGame();

    // Engine-level pause hook; it sets the same pause flag as onPause so the battle scene shows
    // its pause overlay.
    ExampleScene.ISPause = true;
    Sound.getSound().pauseSound();
  }

  @Override
  protected void onCreate(final Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);

    DebugUtil.enableAll(false);
    // The engine is started here, before the ad and sound setup below.
    mEngine.start();

    // configure() is called at once on the anonymous object, so the Admob static settings are in
    // place before the AdPool on the next line is created.
    new IAdConfig() {

      @Override
      public void configure() {
        Admob.PRIORITY = 0;
        Admob.UNITID = "YOUR_ADMOB_UNIT_ID";
        Admob.TYPE = AdSize.BANNER;
        Admob.ISDEBUGMODE = false;
        Admob.FETCHTIMES = 10;
      }
    }.configure();
    // The pool binds to the R.id.gameads view inside the layout returned by getLayoutID.
    sAdPool = new AdPool(R.id.gameads, this, true);

    // loadSystemC leaves the SaveLoad path on the settings file; later progress saves need
    // getData(int) to switch it to a slot first.
    loadSystemC();
    initSound();

  }

  @Override
  protected int getLayoutID() {
    return R.layout.main;
  }

  @Override
  protected int getRenderSurfaceViewID() {
    return R.id.game_view;
  }

  @Override
  public void onGameCreated() {
    super.onGameCreated();

    // Turns off the base class's analytics tracing of events and scene transitions for this game.
    WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceEvents = false;
    WSWAndengineAnalyticsEmbeddedAdsActivity.sFlurryTraceSceneTransition = false;

    // Billing is started on the UI thread, with this activity as the IGooglePay target that
    // receives onBillingSupported.
    getInstance().runOnUiThread(new Runnable() {

      @Override
      public void run() {
        String mBase64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        BillingManager.Instance.init(Main.this, false, mBase64EncodedPublicKey);
      }
    });

  }

  @Override
  public synchronized void onGameDestroyed() {
    // Billing is released before the base class tears the game down.
    BillingManager.Instance.unInit();
    super.onGameDestroyed();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // BillingManager gets the first look at every activity result; only results it does not claim
    // reach the base class.
    if (!BillingManager.Instance.handleActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public boolean IsCanBuy() {
    return isCanBuy;
  }

  @Override
  public void onBillingSupported(final boolean isSupported) {
    isCanBuy = isSupported;
  }

  @Override
  protected void loadEngineConfig() {

    // The static context is stored before the base configuration loads.
    Main.context = this;

    // The default file path is the simple class name of this activity, "Main".
    FileUtil.setDefaultPath(getClass().getSimpleName());
    super.loadEngineConfig();
  }

  @Override
  protected void registerScenes() {

    // Game Logic
    registerScene(ExampleScene.class);
    registerScene(ConfigMenu.class);
    registerScene(SaveMenu.class);
    registerScene(MainMenu.class);
    registerScene(StageClear.class);

    registerScene(ShopMenu.class);
    registerScene(Logo.class);
    registerScene(helpScene.class);
    registerScene(helpScene2.class);
    registerScene(helpScene3.class);
    registerScene(helpScene4.class);
    registerScene(helpScene5.class);
    registerScene(helpScene6.class);
    registerScene(LoadingScene.class);
    registerScene(GameOverMenu.class);
    registerScene(InsaneMenu.class);
  }

  public void showFullAD() {
  }

  /**
   * Hides every ad first so only the requested position is shown, passing 30000 to showPercentAds;
   * nothing happens before the pool exists.
   */
  public static void showAd(final Short position) {
    if (sAdPool != null) {
      sAdPool.hideAllAds();
      sAdPool.showPercentAds(position, 30000);
    }
  }

  /**
   * Called from ExampleScene.onStart so no banner covers the battle.
   */
  public static void HideAd() {
    if (sAdPool != null) {
      sAdPool.hideAllAds();
    }
  }

  /**
   * The battle scene: it builds the HUD, heroes, pools and timers in initSence, runs the whole
   * game loop in onUpdate, turns touches into arrows and ends in StageClear or GameOverMenu. Most
   * of its counters are static so the activity, the overlays and other scenes can read or set
   * them.
   */
  public static class ExampleScene extends SceneBase {
    /**
     * Elixir count when the run began; consumptionElixirMoney compares it with
     * PublicData.ElixirNum to price the refills used this run.
     */
    public static int      initElixirNum;
    /**
     * Arrow type of each selected hero, 0 when that slot is empty; these pick the hero sprites,
     * the extra arrow pools and the ArrowPicker set-up.
     */
    public static int      selectOne        = 0;
    public static int      selectTwo        = 0;
    /**
     * 1, 2 or 3 selects the big skill's button texture, rain arrow type and effect; any other
     * value hides the skill button.
     */
    public static int      currentBigSkill;

    /**
     * Wall hit points: fireballs subtract their attack, the elixir refill adds half of MaxHP, the
     * door tile follows the ratio and HP at or below 0 ends the run.
     */
    public static int      MaxHP            = 100;
    public static int      HP               = 100;
    public static int      strong_Lev       = 1;
    public static int      agile_Lev        = 1;
    /**
     * Reset to 0 by initSence and again at the end of a run whenever it has reached 3.
     */
    public static long     totalSoldiersKilledForEndless = 0;
    public BuildableBitmapTextureConfig  bt1;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;

    /**
     * Adds the npc4 and npc5 textures, with their attack, death and skill frames, plus the skull
     * effect, for a fifth substage, an open-ended run or an insane run; a stage above 125 switches
     * on the open-ended flag first so that case loads them as well.
     */
    @Override
    public void onBuildableTextureAtlasLoad() {
      final ArrayList<String> textureRegionIds = new ArrayList<String>();
      if (PublicData.stage > 125) {
        PublicData.ISOpenEver = true;
      }

      if (PublicData.substage == 5 || PublicData.ISOpenEver || Main.isInsane) {
        textureRegionIds.add("npc4");
        textureRegionIds.add("npc5");
        textureRegionIds.add("npc4_attack");
        textureRegionIds.add("npc5_attack");
        textureRegionIds.add("npc4_dead");
        textureRegionIds.add("npc5_dead");
        textureRegionIds.add("npc4_skill1");
        textureRegionIds.add("npc5_skill1");
        textureRegionIds.add("npc4_skill2");
        textureRegionIds.add("npc5_skill2");

        textureRegionIds.add("effectskull");

      }

      super.onBuildableTextureAtlasLoad(textureRegionIds);

    }

    /**
     * Logical screen size; all layout and every off-screen test use these values, such as spawning
     * at S_W + 50.
     */
    public static int      S_W                              = 800;
    public static int      S_H                              = 480;
    public static int      TimeSet                          = 100;
    /**
     * Static so that the activity's onPause and onPauseGame can pause the scene from outside.
     */
    public static boolean  ISPause                          = false;

    /**
     * Intro timeline in seconds of mainTimer since initStageTime: the stage number shows until 2,
     * "ready" until 4, "start" until 5, and everything is hidden by 6.
     */
    private final float    MaxStageTime                     = 2;
    private final float    MaxStagereadyTime                = 4;
    private final float    MaxStagereadygoTime              = 5;
    /**
     * Number of arrow slots on the bar; slot i sits at x = 131 + 56 * i, so slot 2 is at 243.
     */
    private final int      DisplayNum                       = 5;
    public AnimatedSprite                gameNbg;
    public AnimatedSprite                clearFont;
    private AnimatedSprite           arrow_bar;
    private AnimatedSprite           token_icon, start, door, ready, guangxiao;

    public ArrayList<AnimatedSprite>     DisplayIcon                      = new ArrayList<AnimatedSprite>(7);
    /**
     * Position of slot 0, where guangxiaoLogic draws the glow each frame.
     */
    private float          firstX, firstY;

    private Text           tokenNum, ElixirNumfont;
    /**
     * createBow times the firing cooldown, createEnemy the wait before the next formation, and
     * sleepEnemy how long the field has been empty.
     */
    private Timer          createBow, createEnemy, sleepEnemy;
    private Timer          IconMove;
    private Button         shakebtnT, ReHP_upbtn, bigskillbtn_c;
    private Button         pausebtn;

    /**
     * Scene clock for the intro, boss timing, buffers, rain and tutorials; onUpdate pauses it
     * while ISPause is set.
     */
    public Timer           mainTimer;

    private sceneParse           currentscene;

    private ArrayList<BossCreate>        BossArray                        = new ArrayList<BossCreate>(10);
    private ArrayList<FormationParse>    FormationArray;

    /**
     * MaxSceneCount is the wait in seconds before the next formation; MaxQiang is how long the
     * field must stay empty before that wait drops to 0.
     */
    private int            MaxSceneCount                    = 8, MaxQiang = 2;

    /**
     * Every live enemy, fireballs included (ISBullet); enemyMove and BowLogic remove entries as
     * they finish or fail.
     */
    public ArrayList<Soldier>            emenyArray;
    /**
     * One template per sp.id of skill-less enemies, filled by CopySP, from which createzhaobing
     * and createCopy build clones.
     */
    public ArrayList<Soldier>            SoldierCopy                      = new ArrayList<Soldier>(10);
    /**
     * bowArray holds flying arrows, which are recycled into poolarrow; RainArray holds the rainMax
     * big-skill arrows built once by initRain and reused by resetRain.
     */
    private ArrayList<bowSprite>         bowArray, RainArray;

    private AnimatedSprite pausebg, pausefont, pauseplay, pausemenu;

    AnimatedSprite         effect;

    public ArrayList<Effect>             effectArray;

    /**
     * Spawning in CreateSceneLogic and createEverFormation runs only while this stays false.
     */
    private boolean        ISOver                           = false;
    private boolean        ISGameover                       = false;
    /**
     * True from initSence until the first onUpdate, which restarts the timers so the clock begins
     * on the first drawn frame.
     */
    private boolean        oneInit                          = true;

    public BowSP                       bsp;

    /**
     * Index of the next formation in FormationArray and the count that numeric boss indexes are
     * matched against.
     */
    private int            CurrentFormationCount            = 0;

    /**
     * Lock-circle rotation in degrees, advanced by 1 per frame during auto-fire.
     */
    private int            currentangle;

    private AnimatedSprite lockeffect;
    /** 点选的范围指示 */
    private AnimatedSprite          lockeffectadd;
    private TestBlood            enemyCome;
    public int             count                            = 200;
    /**
     * Filled with ten fixed points, in left, centre and right groups, by initEffectPointArray.
     */
    public ArrayList<Point>     effectPointArray                 = new ArrayList<Point>(15);
    /**
     * Spacing and count for createCopy: clones are placed offXCopy or offYCopy away from the boss,
     * up to morecopy of them.
     */
    public int             offXCopy                         = 100, offYCopy = 100, morecopy = 4;
    public boolean         ISfirst                          = true;
    int                    Tempcount                        = 0;
    float                  oldX                             = 0;
    float                  oldSPX                           = 0;
    boolean                ISfirstX                         = true;
    /**
     * Number of rain arrows; it also sizes the landing and start point lists.
     */
    private int            rainMax                          = 80;
    public boolean         stopCreate                       = false;
    public Entity          layer1, layer15, layer2, layer3, layer35, layer36, layer4, layer5;
    private HeroSprite                   sp1, sp2;
    public boolean         skillP                           = true;
    /**
     * mainTimer time when the rain last started; starting at -100 keeps arrowRainLogic idle, since
     * -100 + 5 + 10 is below any clock value, until resetRain sets it.
     */
    public float           tempRainCD                       = -100;
    public final int       skilldisplayTime                 = 5;
    /**
     * pointArray holds each rain arrow's landing point and initPArray its matching start point up
     * and to the left.
     */
    private ArrayList<Point>    pointArray                       = new ArrayList<Point>(rainMax);
    private ArrayList<Point>    initPArray                       = new ArrayList<Point>(rainMax);
    /**
     * Distance from landing point to start point; initPoint multiplies it by 1.2 every 20 points,
     * so the first call gives 1200 for points 0-19, 1440, 1728 and then 2073 after int truncation.
     */
    private int            length                           = 1000;
    private final int      angle                            = 45;
    int                    tempTest                         = 0;

    /**
     * Texture region of the big-skill button, whose texture Y skillBtnStage shifts.
     */
    private TiledTextureRegion  skillbtntxr;

    private Text           stageNum, stageNumbuffer, insanestageNum;
    private AnimatedSprite round, roundInsane;

    /**
     * Cooldown overlay of the big-skill button; while its ISclipFlag is set the button is disabled
     * and top_up is ignored.
     */
    public clipSP          skillbtnclip;

    /**
     * The texture X read when the button was built and the button's config X; skillBtnStage
     * offsets from these two values.
     */
    private float          skillbtntxroldX, skillbtntxroldSPX;

    private AnimatedSprite skillbtnbuffer;

    /**
     * Start of the intro timeline; initTimer sets it to 0 because mainTimer restarts from 0.
     */
    private float          initStageTime;
    int                    initSkillF;
    int                    clipcount                        = 0;
    /**
     * Stat-up banners that are live; displayUp drops each one once its logic() reports done.
     */
    public ArrayList<DisplayUp>          displayUpArray                   = new ArrayList<DisplayUp>(10);
    private AnimatedSprite agileupSP, strongupSP, wallupSP;
    /**
     * Lets the first open-ended formation pass without a random stat gain.
     */
    private boolean        ISfirstDisplay                   = true;

    /**
     * PublicData levels saved when the run began; an open-ended game over writes them back, so
     * RandomProperty gains last only for that run.
     */
    private int            REstrong_Lev, REagile_Lev, REWallLev;

    /**
     * Formations spawned since the last boss flag in open-ended play; at 5 it sets ISCreateBoss
     * and starts again from 0.
     */
    private int            createCount                      = 0;
    private boolean        ISCreateBoss                     = false;
    /**
     * True while the current tutorial dialogue has yet to be shown, so each one opens at most once
     * per tutorial stage.
     */
    private boolean        ISOpenDialogue                   = true;

    private AnimatedSprite soundbtn;

    /**
     * 按住超过此秒数后开启自动射击
     */
    private final float    doublechecktime                  = 3;
    /**
     * mainTimer time at the last ACTION_DOWN; a move more than doublechecktime later switches on
     * auto-fire.
     */
    private float          currentdoublechecktime           = 0;

    /**
     * Pooled soldier of type 0 used as the tutorial target; helpScene and helpScene3 read it to
     * place their hint sprites.
     */
    private Soldier              teachSoldier;

    /**
     * Seconds after the first tutorial target dies before the auto-fire dialogue opens.
     */
    private float          Teachaotoshoottime               = 7;
    private float          overTeachshoottime;
    /**
     * Orders layer2's children in sortEnemy each frame.
     */
    SoldierComparator<IEntity> scompartor;

    /**
     * Wall health bar, refreshed from HP and MaxHP at the top of every onUpdate.
     */
    TestBlood              wallBlood;

    public ExampleScene() {
    }

    /**
     * Builds one sprite for each tiled region of the second buildable texture config (index 1) and
     * places it at the x and y stored in that config.
     */
    public void initAoto() {

      initMyTextureRegionConfig();
      for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
        final TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
        final AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()),
            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        temp.setPosition(tr.x, tr.y);
        getScene().attachChild(temp);
      }

    }

    public void initMyTextureRegionConfig() {
      final ResourceListConfig rc = this.getSceneConfig().getChild(ResourceListConfig.class);
      bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 1);
      tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();

    }

    @Override
    public void onStart() {
      super.onStart();
      HideAd();

      initSence();
      initDisplayIcon();
      ISDisplayCacao();
      ISInitOK = true;
    }

    /**
     * Sums BottleSettings.getGoldNeeded(500, 0.1f, i) for i from 0 up to and including the number
     * of elixirs used; starting with 3 and ending with 1 adds the terms for i = 0, 1 and 2, and an
     * unchanged count costs 0.
     */
    private int consumptionElixirMoney() {

      int result = 0;
      if (initElixirNum != PublicData.ElixirNum) {
        for (int i = 0; i <= initElixirNum - PublicData.ElixirNum; i++) {
          result += BottleSettings.getGoldNeeded(500, 0.1f, i);
        }

        return result;
      }
      return 0;
    }

    /**
     * Puts the arrow bar at (131, 0), the token count at (648, 422), the elixir count at (94, 422)
     * and five slot icons whose tiles come from ArrowPicker's targets, then pauses IconMove until
     * the first shot.
     */
    private void initDisplayIcon() {

      arrow_bar = new AnimatedSprite(131, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrow_bar"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      layer3.attachChild(arrow_bar);

      token_icon = new AnimatedSprite(581, 397, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "token_icon"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      layer3.attachChild(token_icon);

      tokenNum = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont(this, "font3"), PublicData.token + "", 500,
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      tokenNum.setPosition(648, 422);
      tokenNum.setColor(1, 1, 1);
      layer3.attachChild(tokenNum);

      ElixirNumfont = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont(this, "font3"), PublicData.ElixirNum + "", 500,
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      ElixirNumfont.setPosition(94, 422);
      ElixirNumfont.setColor(1, 1, 1);
      layer3.attachChild(ElixirNumfont);

      for (int i = 0; i < DisplayNum; i++) {
        final AnimatedSprite temp = new AnimatedSprite(i * 56 + 131, 6, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowIcon"),
            WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        if (i == 0) {
          firstX = temp.getX();
          firstY = temp.getY();
        }
        temp.setCurrentTileIndex(ArrowPicker.getAP().getTarget(i));
        DisplayIcon.add(temp);
        layer3.attachChild(temp);
      }
      IconMove.pause();

    }

    private float Xmove;

    /**
     * Runs once per frame in one of two modes: after a special shot (kacaoCD) the icons slide
     * left, otherwise they snap back to their slots and show the picker's current queue.
     */
    private void DisplayIcon(final float pSecondsElapsed) {
      // Each icon moves 2 px and currentsize grows by 2 per icon, so 10 per frame; with icons 50
      // px wide the slide ends during the fifth frame and the next frame redraws the advanced
      // queue.
      if (kacaoCD) {
        Xmove = 2;
        for (int i = 0; i < DisplayNum; i++) {
          final AnimatedSprite arrowIcon = DisplayIcon.get(i);
          arrowIcon.setPosition(arrowIcon.getX() - Xmove, arrowIcon.getY());
          currentsize += Xmove;
          if (currentsize >= arrowIcon.getWidth()) {
            kacaoCD = false;
            currentsize = 0;
          }
        }

        return;

      }

      boolean isrep = false;
      for (int i = 0; i < DisplayNum; i++) {

        final AnimatedSprite arrowIcon = DisplayIcon.get(i);
        /** 暗和特效启动中, 取代所有卡槽画面为空箭矢图标 */
        if (sp1 != null && sp1.kongHeSP.isVisible()) {
          isrep = true;
        }
        if (sp2 != null && sp2.kongHeSP.isVisible()) {
          isrep = true;
        }

        if (isrep) {
          arrowIcon.setCurrentTileIndex(0);
        }else{
          arrowIcon.setCurrentTileIndex(ArrowPicker.getAP().getTarget(i));
        }

        arrowIcon.setPosition(i * 56 + 131, 6);

      }

    }

    /**
     * Resets a run from scratch; the calls below are ordered because each needs what the previous
     * built: layers and bsp before the buffers, the rain after layer35, timers before pools, and
     * pools before the tutorial soldier.
     */
    public void initSence() {
      // Dropping every child clears the previous run's sprites before new layers are attached.
      getScene().detachChildren();
      HP = MaxHP;
      oneInit = true;
      ISPause = false;
      StageClear.targetMoneySoldier = 0;// 兵员获得的金币
      StageClear.targetMoneySence = 0;// 清关获得的金币
      StageClear.targetToken = 0;
      StageClear.consumptionElixirMoney = 0;
      MaxSceneCount = 8;
      CurrentFormationCount = 0;
      totalSoldiersKilledForEndless = 0;
      // The first formation appears once createEnemy passes 5 seconds.
      MaxSceneCount = 5;

      ISGameover = false;
      initElixirNum = PublicData.ElixirNum;
      // Fresh lists, so no arrow, enemy, effect or template from a previous run carries over.
      emenyArray = new ArrayList<Soldier>(200);
      bowArray = new ArrayList<bowSprite>(200);
      effectArray = new ArrayList<Effect>(30);
      SoldierCopy = new ArrayList<Soldier>(10);

      // Past stage 125 the game becomes open-ended: progress is held at 126-0 and the open-ended
      // flag is set.
      if (PublicData.stage > 125) {
        PublicData.ISOpenEver = true;
        PublicData.stage = 126;
        PublicData.substage = 0;
      }
      // Insane runs turn every tutorial flag off, so no tutorial soldier, dialogue or hint
      // appears.
      if (isInsane) {
        PublicData.ISTeachshoot = false;
        PublicData.ISTeachaotoshoot = false;
        PublicData.ISTeachlowHP = false;
        PublicData.ISTeachbigSkill = false;
        PublicData.ISTeachKaoaco = false;
      }

      initReP();
      initSP();

      initOtherRandom();
      initRain();
      initEffectPointArray();

      testinit();
      // Enemy stats scale with the overall level (stage - 1) * 5 + substage; stage 3, substage 2
      // gives 12.
      SoldierUpgradeTree.soldierSpeedAndHpAndDefenseAndAttackIncPerc((PublicData.stage - 1) * 5 + PublicData.substage);

      bsp.initwhichbuffer(selectOne);
      bsp.initwhichbuffer(selectTwo);
      // The rain starts stopped and only begins when the big skill calls resetRain.
      rainStop();
      initTimer();
      startMusic();
      initpool();
      initTeach();

    }

    /**
     * Only the first tutorial stage is started here; onUpdate moves to the auto-fire stage after
     * its target dies.
     */
    public void initTeach() {

      if (PublicData.ISTeachshoot) {
        startTeachshoot();
      }

    }

    /**
     * Rebuilds both pools for the run: normal arrows always get pool 0, each hero arrow type gets
     * a pool only when a hero uses it, and soldiers get pools 0 to 3 plus pool 10 for fireballs.
     */
    private void initpool() {

      poolarrow = new GenericMultiPool<bowSprite>(new arrowdefenceHandler(this));

      poolarrow.registerThePool(0, 1, 10, 80);
      // Pool 2, the multi arrow, is also drawn from for the extra arrows of a multi shot.
      if (ExampleScene.selectOne == 1 || ExampleScene.selectTwo == 1) {
        poolarrow.registerThePool(1, 5, 10, 20);
      }
      if (ExampleScene.selectOne == 3 || ExampleScene.selectTwo == 3) {
        poolarrow.registerThePool(3, 5, 10, 20);
      }
      if (ExampleScene.selectOne == 4 || ExampleScene.selectTwo == 4) {
        poolarrow.registerThePool(4, 5, 10, 20);
      }
      if (ExampleScene.selectOne == 5 || ExampleScene.selectTwo == 5) {
        poolarrow.registerThePool(5, 5, 10, 20);
      }
      if (ExampleScene.selectOne == 6 || ExampleScene.selectTwo == 6) {
        poolarrow.registerThePool(6, 5, 10, 20);
      }
      if (ExampleScene.selectOne == 2 || ExampleScene.selectTwo == 2) {
        poolarrow.registerThePool(2, 5, 10, 20);
      }

      poolsoldier = new GenericMultiPool<Soldier>(new SoldierHandler(this));
      poolsoldier.registerThePool(1, 20, 20, Integer.MAX_VALUE);
      poolsoldier.registerThePool(0, 20, 20, Integer.MAX_VALUE);
      poolsoldier.registerThePool(2, 20, 20, Integer.MAX_VALUE);
      poolsoldier.registerThePool(3, 20, 20, Integer.MAX_VALUE);

      poolsoldier.registerThePool(10, 20, 20, Integer.MAX_VALUE);

    }

    /**
     * Creates the layers in drawing order: layer1 background, layer15 door, layer2 enemies (sorted
     * each frame), layer3 arrows and arrow bar, layer35 rain, layer36, and layer4 for banners,
     * buttons and overlays.
     */
    private void initSP() {
      layer1 = new Entity();
      layer15 = new Entity();
      layer2 = new Entity();
      layer3 = new Entity();
      layer35 = new Entity();
      layer36 = new Entity();
      layer4 = new Entity();

      getScene().attachChild(layer1);
      getScene().attachChild(layer15);
      getScene().attachChild(layer2);
      getScene().attachChild(layer3);
      getScene().attachChild(layer35);
      getScene().attachChild(layer36);
      getScene().attachChild(layer4);

      final AnimatedSprite bg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      layer1.attachChild(bg);
      door = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "door"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      layer15.attachChild(door);

      guangxiao = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "guangxiao"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      layer4.attachChild(guangxiao);
      initbtn();

      // bsp must exist before initmyskillbtn, which registers the skill's buffer on it.
      bsp = new BowSP(this);

      initmyskillbtn();

      final ButtonConfig config = new ButtonConfig();
      config.setX(S_W - 80);
      config.setY(20);
      config.setTextureRegion("pausebtn");
      config.setOnButtonUp("pauselogic");
      // The pause button raises the "pauselogic" event on release, which onEvent turns into
      // ISPause.
      pausebtn = (Button) config.create(mEntityManager);
      pausebtn.attachTo(layer4);

      // Insane runs load scene data by insaneStage, other runs by stage and substage.
      if(isInsane){
        currentscene = new sceneParse(insaneStage);
      }else{
        currentscene = new sceneParse(PublicData.stage, PublicData.substage);
      }

      BossArray = currentscene.getChildren(BossCreate.class);
      FormationArray = currentscene.getChildren(FormationParse.class);
      enemyCome = new TestBlood(this, true);

      round = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "round"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      // Centred across and 100 px above the middle: y = 240 - 100 = 140.
      round.setPosition((S_W - round.getWidth()) / 2, (S_H >> 1) - 100);
      round.setVisible(true);
      layer4.attachChild(round);

      roundInsane = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "InsaneRound"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      roundInsane.setPosition((S_W - roundInsane.getWidth()) / 2, (S_H >> 1) - 100);
      roundInsane.setVisible(true);
      layer4.attachChild(roundInsane);

      // Reads "stage-substage", such as "4-2"; past stage 125 only the stage number is shown.
      stageNum = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont(this, "font1"), PublicData.stage + "-" + PublicData.substage, 500,
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      if (PublicData.stage > 125) {
        stageNum.setText(PublicData.stage + "");
      }
      stageNum.setPosition((S_W - stageNum.getWidth()) / 2, (S_H - stageNum.getHeight()) / 2);
      stageNum.setColor(0, 0, 0);
      stageNum.setVisible(true);
      layer4.attachChild(stageNum);

      // A white copy drawn 5 px up and left of the black stageNum, so the number appears with a
      // shadow.
      stageNumbuffer = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont(this, "font1"), PublicData.stage + "-" + PublicData.substage, 500,
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      if (PublicData.stage > 125) {
        stageNumbuffer.setText(PublicData.stage + "");
      }
      stageNumbuffer.setPosition((S_W - stageNumbuffer.getWidth()) / 2 - 5, (S_H - stageNumbuffer.getHeight()) / 2 - 5);
      stageNumbuffer.setColor(1, 1, 1);
      stageNumbuffer.setVisible(true);
      layer4.attachChild(stageNumbuffer);

      insanestageNum = new Text(0, 0, WSWAndEngineActivity.getResourceManager().getFont(this, "font1"), insaneStage + "", 500,
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      insanestageNum.setPosition((S_W - insanestageNum.getWidth()) / 2, (S_H - stageNum.getHeight()) / 2);
      insanestageNum.setColor(1, 1, 1);
      insanestageNum.setVisible(true);
      layer4.attachChild(insanestageNum);

      // Exactly one banner set is shown: the insane round and number, or the normal round and
      // stage number with its shadow.
      if (isInsane) {
        roundInsane.setVisible(true);
        insanestageNum.setVisible(true);
        round.setVisible(false);
        stageNum.setVisible(false);
        stageNumbuffer.setVisible(false);
      }else{
        roundInsane.setVisible(false);
        insanestageNum.setVisible(false);
        round.setVisible(true);
        stageNum.setVisible(true);
        stageNumbuffer.setVisible(true);
      }


      ready = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "ready"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      ready.setPosition((S_W - ready.getWidth()) / 2, S_H >> 1);
      ready.setVisible(false);
      layer4.attachChild(ready);

      start = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "start"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      start.setPosition((S_W - start.getWidth()) / 2, S_H >> 1);
      start.setVisible(false);
      layer4.attachChild(start);

      clearFont = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "StageClear"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      clearFont.setPosition((S_W - clearFont.getWidth()) / 2, S_H >> 1);
      clearFont.setVisible(false);
      layer4.attachChild(clearFont);

      // Heroes exist only for non-zero selections; sp1 or sp2 stays null otherwise, and every use
      // checks for that or for the matching select value.
      if (selectOne > 0) {
        sp1 = new HeroSprite(this, selectOne, 1);

      }
      if (selectTwo > 0) {
        sp2 = new HeroSprite(this, selectTwo, 2);

      }

      // The small circle is a child of the larger range sprite, centred in it by the half
      // difference of their sizes, so moving lockeffectadd moves both.
      lockeffect = new AnimatedSprite(7, 7, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "circle2small2"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

      /** 個追蹤指示範圍 */
      lockeffectadd = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "circle2smallarrjow"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      lockeffectadd.setVisible(false);

      lockeffectadd.setPosition((lockeffectadd.getWidth() - lockeffect.getWidth()) / 2, (lockeffectadd.getHeight() - lockeffect.getHeight()) / 2);
      lockeffectadd.attachChild(lockeffect);
      layer4.attachChild(lockeffectadd);

      gameNbg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      gameNbg.setVisible(false);
      layer4.attachChild(gameNbg);

      // The dim backdrop is stretched to 900 by 580 and centred, so it overhangs the 800 by 480
      // screen by 50 px on each side, in black at alpha 50/255.
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(S_W + 100);
      pausebg.setHeight(S_H + 100);
      pausebg.setPosition((S_W - pausebg.getWidth()) / 2, (S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      pausebg.setAlpha(50 / 255f);
      pausebg.setVisible(false);
      layer4.attachChild(pausebg);

      pausefont = new AnimatedSprite(50, S_H - 70, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "pausetext"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausefont.setPosition((S_W - pausefont.getWidth()) / 2, (S_H - pausefont.getHeight()) / 2 - 50);
      pausefont.setVisible(false);
      layer4.attachChild(pausefont);

      pauseplay = new AnimatedSprite(50, S_H - 70, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "continuebtn"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      // Continue sits 100 px left and the menu button 100 px right of centre, both 100 px below
      // the middle.
      pauseplay.setPosition((S_W - pauseplay.getWidth()) / 2 - 100, (S_H - pauseplay.getHeight()) / 2 + 100);
      pauseplay.setVisible(false);
      layer4.attachChild(pauseplay);

      pausemenu = new AnimatedSprite(50, S_H - 70, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "menubtn"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausemenu.setPosition((S_W - pausemenu.getWidth()) / 2 + 100, (S_H - pausemenu.getHeight()) / 2 + 100);
      pausemenu.setVisible(false);
      layer4.attachChild(pausemenu);

      // The shake button shows NORMAL while vibration is on and DOWN while it is off; it stays
      // hidden until displayPause shows it.
      final ButtonConfig config1 = new ButtonConfig();
      config1.setX(50);
      config1.setY(S_H - 70);
      config1.setTextureRegion("shakebtn");
      config1.setOnButtonUp("shake");
      shakebtnT = (Button) config1.create(mEntityManager);
      if (ISshake) {
        shakebtnT.setState(ButtonState.BUTTON_STATE_NORMAL);
      }else{
        shakebtnT.setState(ButtonState.BUTTON_STATE_DOWN);
      }

      shakebtnT.hide();
      shakebtnT.attachTo(layer4);

      soundbtn = new AnimatedSprite(120, S_H - 70, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "soundbtn"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      soundbtn.setVisible(false);

      // Tile 0 means music on and tile 1 music off, matching the toggle in the touch handler.
      if (Sound.getSound().MusicFlag) {
        soundbtn.setCurrentTileIndex(0);
      }else{
        soundbtn.setCurrentTileIndex(1);
      }
      layer4.attachChild(soundbtn);

    }

    /**
     * Stops whatever is playing, loads the battle track and loops it.
     */
    public void startMusic() {
      Sound.getSound().stopSound();
      Sound.getSound().setMediaPlayer(R.raw.backmusic);
      Sound.getSound().PlayMediaPlayer();
      Sound.getSound().setMediaPlayerLoop(true);
    }

    private GenericMultiPool<bowSprite>  poolarrow;
    public GenericMultiPool<Soldier>     poolsoldier;

    /**
     * Timers are created on the first run and only reset afterwards, so replays reuse the same
     * objects; sleepEnemy starts paused because the empty-field wait uses "paused" to mean no wait
     * is running.
     */
    public void initTimer() {

      if (mainTimer == null) {
        mainTimer = TimeManager.createTimer();
      }else{
        mainTimer.reset();
      }
      if (createEnemy == null) {
        createEnemy = TimeManager.createTimer();
      }else{
        createEnemy.reset();
      }
      if (sleepEnemy == null) {
        sleepEnemy = TimeManager.createTimer();
      }else{
        sleepEnemy.reset();
      }
      sleepEnemy.pause();
      if (createBow == null) {
        createBow = TimeManager.createTimer();
      }else{
        createBow.reset();
      }
      if (IconMove == null) {
        IconMove = TimeManager.createTimer();
      }else{
        IconMove.reset();
      }

      initStageTime = 0;
    }

    /**
     * Spawns the scene's formations in order and triggers bosses. When the field is empty,
     * sleepEnemy runs, and once it passes MaxQiang seconds after at least one formation the wait
     * drops to 0; so a 30 s gap whose enemies are cleared at 10 s ends at about 12 s.
     */
    private void CreateSceneLogic() {
      if (!ISOver) {
        // The shared timers are updated before any of them is read this frame.
        TimeManager.update();
        if (emenyArray.size() == 0) {
          if (sleepEnemy.isPaused()) {
            sleepEnemy.reset();
            sleepEnemy.resume();
          }else{
            if (CurrentFormationCount >= 1 && sleepEnemy.getTimeSecond() > MaxQiang) {
              MaxSceneCount = 0;
              sleepEnemy.pause();
            }

          }
        }

        // The next formation comes once the wait has passed and formations remain.
        if (createEnemy.getTimeSecond() > MaxSceneCount && CurrentFormationCount < FormationArray.size()) {

          final FormationParse temp = FormationArray.get(CurrentFormationCount);
          // Formation ids 1 to 10 choose the layout; the object is not kept, since the constructor
          // is handed this scene and the soldier templates. Other ids spawn nothing but still use
          // up their slot.
          switch (temp.id) {
          case 1:
            new GooseFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);

            break;

          case 2:
            new SwordFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 3:
            new SquareFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 4:
            new TightFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 5:
            new LooseFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 6:
            new RowFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 7:
            new ColumnFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 8:
            new BirdsWingFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 9:
            new FishSkinFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 10:
            new EightGatesFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;

          default:
            break;
          }
          // The formation's own time becomes the wait before the next one, the wait timer
          // restarts, and CopySP records any new soldier templates.
          CurrentFormationCount++;
          MaxSceneCount = temp.time;
          createEnemy.reset();
          CopySP();
          if (FormationArray.size() == CurrentFormationCount) {

          }
        }
        // 检查是不是创建boss
        for (int i = 0; i < BossArray.size(); i++) {
          final BossCreate temp = BossArray.get(i);
          if (!temp.ISletoutBoss) {
            if (temp.index.equals("end")) {
              if (CurrentFormationCount == FormationArray.size()) {
                temp.ISletoutBoss = true;
                temp.initTime = mainTimer.getTimeSecond();
              }

            }else{
              // Any index other than "end" must parse as an integer, or parseInt throws
              // NumberFormatException.
              if (Integer.parseInt(temp.index) == CurrentFormationCount) {
                temp.ISletoutBoss = true;
                temp.initTime = mainTimer.getTimeSecond();
              }
            }
          }
          if (temp.ISletoutBoss) {
            if (mainTimer.getTimeSecond() - temp.initTime >= temp.time) {
              // ISDeath marks a boss that has already been spawned, so each boss entry spawns at
              // most once.
              if (!temp.ISDeath) {
                temp.ISDeath = true;
                createBoss(temp.id);
              }

            }
          }
        }

      }

    }

    /**
     * For each enemy with no skills, adds it to SoldierCopy unless an entry already has the same
     * sp.id; with templates for ids 1 and 3, an enemy of id 2 reaches the last index without a
     * match and is added.
     */
    public void CopySP() {
      for (int i = 0; i < emenyArray.size(); i++) {
        final Soldier temp = emenyArray.get(i);
        if (temp.SkillArray == null || temp.SkillArray.size() <= 0) {
          if (SoldierCopy.size() != 0) {
            for (int j = 0; j < SoldierCopy.size(); j++) {
              final Soldier temp2 = SoldierCopy.get(j);
              if (temp2.sp.id == temp.sp.id) {
                break;
              }
              if (j == SoldierCopy.size() - 1) {
                SoldierCopy.add(temp);
              }
            }
          }else{
            SoldierCopy.add(temp);
          }

        }
      }
    }

    /**
     * Builds a new, unpooled boss from the template at index ID and places it just off the right
     * edge at half screen height.
     */
    public void createBoss(final int ID) {
      final Soldier soldier = new Soldier(this, onesInitData.SoldierParseArray.get(ID));
      soldier.PoolReset();
      soldier.setPosition(S_W + 50, S_H >> 1);

    }

    /**
     * Picks the last or second-to-last soldier template with even odds, so SoldierParseArray must
     * hold at least two entries.
     */
    public void createEverBoss() {
      Soldier soldier;
      if (SimpleMath.getSimpleMath().isSuccess(50)) {
        soldier = new Soldier(this, onesInitData.SoldierParseArray.get(onesInitData.SoldierParseArray.size() - 1));
      }else{
        soldier = new Soldier(this, onesInitData.SoldierParseArray.get(onesInitData.SoldierParseArray.size() - 2));
      }

      soldier.PoolReset();
      soldier.setPosition(S_W + 50, S_H >> 1);
    }

    /**
     * True while the bow is still cooling down, that is while createBow's time is below the
     * cooldown for the current agile level; a negative reading also restarts the timer.
     */
    public boolean ISCD() {

      boolean flag = false;
      if (createBow.getTimeSecond() < arrowSetting.getBow_CD(PublicData.agile_Lev)) {
        if (createBow.getTimeSecond() < 0) {
          createBow.reset();
        }
        flag = true;
      }
      return flag;
    }

    /**
     * Maps a hero arrow type 1 to 6 to its pick chance from the table for that arrow's odds level;
     * any other id gives 100. A level past a table's end throws ArrayIndexOutOfBoundsException.
     */
    public int getTargetFinalP(final int arrowId) {
      int i = 0;
      switch (arrowId) {
      case 1:
        i = bowSprite.PoisonFinalP[PublicData.Level_Poison_odds];
        break;
      case 2:
        i = bowSprite.MultiFinalP[PublicData.Level_Multi_odds];
        break;
      case 3:
        i = bowSprite.IceFinalP[PublicData.Level_Ice_odds];
        break;
      case 4:
        i = bowSprite.PenetratedFinalP[PublicData.Level_Penetrated_odds];
        break;
      case 5:
        i = bowSprite.FireFinalP[PublicData.Level_Fire_odds];
        break;
      case 6:
        i = bowSprite.PowerFinalP[PublicData.Level_Power_odds];
        break;
      default:
        i = 100;
        break;
      }
      return i;
    }

    private void initEffectPointArray() {
      // 左
      effectPointArray.add(new Point(150, 250));
      effectPointArray.add(new Point(120, 140));
      effectPointArray.add(new Point(170, 45));

      // 中央
      effectPointArray.add(new Point(260, 140));
      effectPointArray.add(new Point(335, 300));
      effectPointArray.add(new Point(385, 200));
      effectPointArray.add(new Point(375, 80));

      // 右
      effectPointArray.add(new Point(540, 120));
      effectPointArray.add(new Point(600, 230));
      effectPointArray.add(new Point(660, 40));
    }

    /**
     * Resets the shared random and gives ArrowPicker one or two hero arrow types with their
     * chances, which decide how often each shows up in the queue.
     */
    public void initOtherRandom() {

      AdvancedPercentageRandom.getAPR().reset();
      if (selectTwo == 0) {
        ArrowPicker.getAP().setArrows(selectOne, getTargetFinalP(selectOne));
      }else{
        ArrowPicker.getAP().setArrows(selectOne, getTargetFinalP(selectOne), selectTwo, getTargetFinalP(selectTwo));
      }
    }

    /**
     * 判断当前箭矢是否为 sp 需要的箭矢
     */
    public boolean changeArrow(final HeroSprite sp, final int currentArrowID) {
      return sp.currentSPindex == currentArrowID;
    }

    /**
     * 创建箭矢
     */
    public void createBow(final float x, final float y) {

      if (!ISCD()) {
        final int currentBow = ArrowPicker.getAP().currentArrow();
        boolean ISNoShootMagic = false;

        // 空和特效中, 当前箭矢为英雄箭矢时改射普通箭矢
        if (sp1 != null && sp1.kongHeSP.isVisible()) {
          ISNoShootMagic = changeArrow(sp1, currentBow);
        }
        if (sp2 != null && sp2.kongHeSP.isVisible()) {
          ISNoShootMagic = changeArrow(sp2, currentBow);
        }

        // The swapped shot advances the queue but does not set kacaoCD, so the slot bar does not
        // slide.
        if (ISNoShootMagic) {
          final bowSprite temp = poolarrow.obtainPoolItem(0);
          Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
          temp.setAngleSpeed(x, y);
          layer3.attachChild(temp.bow);
          bowArray.add(temp);
          // Restarting createBow starts the next cooldown.
          createBow.reset();

          IconMove.resume();
          IconMove.reset();
          ArrowPicker.getAP().nextArrow();

        }else{
          if (selectOne != 0 && currentBow == selectOne) {
            // The first press on a hero arrow only starts that hero's attack and returns, leaving
            // the arrow queued; a later press while the effect runs ends it and fires, unless
            // HeroEffectLock holds it.
            if (!sp1.ISStartEffect) {
              sp1.startAttack();
              return;
            }else{
              if (sp1.HeroEffectLock) {
                return;
              }
              sp1.effctover();
            }

          }
          if (selectTwo != 0 && currentBow == selectTwo) {
            if (!sp2.ISStartEffect) {
              sp2.startAttack();
              return;
            }else{
              if (sp2.HeroEffectLock) {
                return;
              }
              sp2.effctover();
            }
          }

          // The value nextArrow returns picks the pool the arrow comes from.
          final int arrowType = ArrowPicker.getAP().nextArrow();

          // Starts the slide of the slot icons in DisplayIcon.
          kacaoCD = true;
          final bowSprite temp = poolarrow.obtainPoolItem(arrowType);
          Sound.getSound().PlayerSoundPool(R.raw.bow);
          IconMove.resume();
          IconMove.reset();
          // A multi arrow adds extra arrows aimed above and below the target by the count for its
          // level: 2 gives y - 20 and y + 20; 3 gives y, y - 40 and y + 40; 4 gives offsets of 30
          // and 70 on each side; 5 and 6 add y itself to those four.
          if (temp.ISStage(2)) {
            switch (arrowSetting.MultiFinalPNum[PublicData.Level_Multi_num]) {
            case 2:
              temp.setAngleSpeed(x, y - 20);
              final bowSprite temp2 = poolarrow.obtainPoolItem(2);
              temp2.setAngleSpeed(x, 20 + y);
              layer3.attachChild(temp2.bow);
              bowArray.add(temp2);
              break;
            case 3:
              temp.setAngleSpeed(x, y);
              final bowSprite temp21 = poolarrow.obtainPoolItem(2);
              temp21.setAngleSpeed(x, y - 40);
              layer3.attachChild(temp21.bow);
              bowArray.add(temp21);
              final bowSprite temp22 = poolarrow.obtainPoolItem(2);
              temp22.setAngleSpeed(x, 40 + y);
              layer3.attachChild(temp22.bow);
              bowArray.add(temp22);
              break;
            case 4:
              temp.setAngleSpeed(x, y - 30);
              final bowSprite temp213 = poolarrow.obtainPoolItem(2);
              temp213.setAngleSpeed(x, y - 70);
              layer3.attachChild(temp213.bow);
              bowArray.add(temp213);

              final bowSprite temp222 = poolarrow.obtainPoolItem(2);
              temp222.setAngleSpeed(x, 30 + y);
              layer3.attachChild(temp222.bow);
              bowArray.add(temp222);

              final bowSprite temp223 = poolarrow.obtainPoolItem(2);
              temp223.setAngleSpeed(x, 70 + y);
              layer3.attachChild(temp223.bow);
              bowArray.add(temp223);
              break;
            case 5:
            case 6:
              temp.setAngleSpeed(x, y - 30);
              final bowSprite temp2133 = poolarrow.obtainPoolItem(2);
              temp2133.setAngleSpeed(x, y - 70);
              layer3.attachChild(temp2133.bow);
              bowArray.add(temp2133);

              final bowSprite temp2222 = poolarrow.obtainPoolItem(2);
              temp2222.setAngleSpeed(x, 30 + y);
              layer3.attachChild(temp2222.bow);
              bowArray.add(temp2222);

              final bowSprite temp2232 = poolarrow.obtainPoolItem(2);
              temp2232.setAngleSpeed(x, 70 + y);
              layer3.attachChild(temp2232.bow);
              bowArray.add(temp2232);

              final bowSprite temp2234 = poolarrow.obtainPoolItem(2);
              temp2234.setAngleSpeed(x, y);
              layer3.attachChild(temp2234.bow);
              bowArray.add(temp2234);
              break;

            default:
              break;
            }
          }else{
            temp.setAngleSpeed(x, y);
          }
          layer3.attachChild(temp.bow);
          bowArray.add(temp);
          createBow.reset();

        }

      }

    }

    /**
     * Moves each arrow and handles it: off-screen arrows return to their pool, and a live arrow is
     * checked against each enemy until it hits. A hit turns defence minus attack into damage,
     * applies the arrow type's special effect, runs the enemy's reflect and immunity buffers,
     * updates HP and anger, and recycles the arrow unless it can still pierce.
     */
    public void BowLogic() {
      for (int i = 0; i < bowArray.size(); i++) {
        final bowSprite temp = bowArray.get(i);

        temp.move();

        final float bowX = temp.bow.getX();
        final float bowY = temp.bow.getY();
        final float bowWidth = temp.bow.getWidth();
        final float bowHeight = temp.bow.getHeight();
        // An arrow counts as gone once it is fully above or below the screen, or past the right
        // edge by its own width.
        if (bowY < -bowHeight || bowY > S_H + bowHeight) {
          temp.poolReset();
          temp.detachSelf();

          poolarrow.recyclePoolItem(temp.ArrowStage, temp);

          bowArray.remove(i);
          i--;
        }else{
          if (bowX > S_W + bowWidth) {
            temp.poolReset();
            temp.detachSelf();

            poolarrow.recyclePoolItem(temp.ArrowStage, temp);

            bowArray.remove(i);
            i--;
          }else{
            // Reflected arrows (ISfantan) only fly; they never hit enemies.
            if (!temp.ISfantan) {
              int tempcount = 0;
              for (int j = 0; j < emenyArray.size(); j++) {
                try {
                  final Soldier enemy = emenyArray.get(j);
                  // Fireballs, dying enemies and enemies not yet wholly on screen cannot be hit.
                  if (enemy.ISBullet) {
                    continue;
                  }
                  if (enemy.ISTargerAnimate(Soldier.death)) {
                    continue;
                  }

                  if (enemy.getX() + enemy.getWidth() > S_W) {
                    continue;
                  }

                  float tmpEnemyWidth = enemy.getWidth();
                  float tmpEnemyHeight = enemy.getHeight();
                  // The hit box is the lower-right 60% of the enemy: for a width of 100 it runs
                  // from x + 40 to x + 100, and the same applies to height.
                  if (cdRectSize(bowX, bowY, bowWidth, bowHeight, enemy.getX() + 0.4f * tmpEnemyWidth, enemy.getY() + 0.4f * tmpEnemyHeight,
                      tmpEnemyWidth - 0.4f * tmpEnemyWidth, tmpEnemyHeight - 0.4f * tmpEnemyHeight)) {
                    // A piercing arrow skips the enemy it last hit (chuantou), so it cannot strike
                    // that enemy twice in a row.
                    if (temp.ISStage(4) && enemy.chuantou != null && enemy.chuantou == temp) {
                      continue;
                    }

                    // hert is defence minus attack, so damage is negative; any positive value is
                    // cleared to 0 further down, so armour never heals an enemy.
                    int hert = 0;
                    float pp = 1;
                    // Each earlier pierce multiplies damage by the level's percentage: at 80% the
                    // second enemy takes 0.8 of the attack and the third 0.64; an attack of 20
                    // against defence 0 then does 16 and then about 12.
                    if (temp.ISStage(4)) {
                      // Levels past the end of the damage table use its last entry.
                      if (PublicData.Level_Penetrated_percent >= arrowSetting.PenetratedFinalDamage.length - 1) {
                        tempcount = arrowSetting.PenetratedFinalDamage.length - 1;
                      }else{
                        tempcount = PublicData.Level_Penetrated_percent;
                      }

                      for (int k = 0; k < temp.PenetratedNum; k++) {
                        pp = pp * arrowSetting.PenetratedFinalDamage[tempcount] / 100;

                      }
                      hert = enemy.currentdefense - (int) (arrowSetting.getBow_Attack(PublicData.strong_Lev) * pp);
                      enemy.chuantou = temp;
                      temp.PenetratedNum++;

                    }else if (temp.ISStage(2)) {
                      if (PublicData.Level_Multi_percent >= arrowSetting.MultiFinalDamage.length - 1) {
                        tempcount = arrowSetting.MultiFinalDamage.length - 1;
                      }else{
                        tempcount = PublicData.Level_Multi_percent;
                      }

                      // Integer maths: an attack of 25 at 50% gives 1250 / 100 = 12.
                      hert = enemy.currentdefense
                          - arrowSetting.getBow_Attack(PublicData.strong_Lev) * arrowSetting.MultiFinalDamage[tempcount] / 100;
                    }else if (temp.ISStage(6)) {

                      boolean ISdouble;

                      // A power arrow doubles its attack on a successful roll and always pushes
                      // the enemy right by the distance for its knock-back level.
                      ISdouble = SimpleMath.getSimpleMath().isSuccess(arrowSetting.PowerFinalPNum[PublicData.Level_Power_percent]);
                      if (ISdouble) {
                        hert = enemy.currentdefense - arrowSetting.getBow_Attack(PublicData.strong_Lev) * 2;
                      }else{
                        hert = enemy.currentdefense - arrowSetting.getBow_Attack(PublicData.strong_Lev);
                      }
                      enemy.setPosition(enemy.getX() + arrowSetting.PowerFinalLevel[PublicData.Level_Power_back], enemy.getY());
                    }else if (temp.ISStage(3)) {
                      // Ice, poison and fire leave hert at 0; their damage and buffers go into an
                      // Effect centred on the enemy, since (2x + w - ew) / 2 equals x + w/2 -
                      // ew/2.
                      final Effect effect = new Effect(this, 1, arrowSetting.IcerangeW[PublicData.Level_Ice_range],
                          arrowSetting.IcerangeH[PublicData.Level_Ice_range]);
                      effect.setPosition((2 * enemy.getX() + enemy.getWidth() - effect.getWidth()) / 2, (2 * enemy.getY() + enemy.getHeight() - effect.getHeight())
                          / 2);
                      effect.attack = enemy.currentdefense - arrowSetting.getBow_Attack(PublicData.strong_Lev) - bowSprite.IceDamage[PublicData.Level_Ice_damage];
                      final Buffer tempbuffer = new Buffer(new SkillParse(), mainTimer.getTimeSecond());
                      // Buffer id 5 is a freeze: enemyMove holds an enemy with it in place and
                      // skips its actions.
                      tempbuffer.sp.id = 5;
                      tempbuffer.sp.time = bowSprite.IceTime[PublicData.Level_Ice_time];
                      effect.BufferArray.add(tempbuffer);
                      effectArray.add(effect);
                    }else if (temp.ISStage(1)) {
                      final Effect effect = new Effect(this, 2, arrowSetting.PoisonrangeW[PublicData.Level_Poison_range],
                          arrowSetting.PoisonrangeH[PublicData.Level_Poison_range]);
                      effect.FTime = bowSprite.PoisonFTime[PublicData.Level_Poison_damage];
                      effect.setPosition((2 * enemy.getX() + enemy.getWidth() - effect.getWidth()) / 2, (2 * enemy.getY() + enemy.getHeight() - effect.getHeight())
                          / 2);
                      final Buffer tempbuffer = new Buffer(new SkillParse(), mainTimer.getTimeSecond());
                      // Buffer id 6 slows to skp percent of speed in enemyMove; id 7 carries
                      // damage (skp) repeated every cd seconds.
                      tempbuffer.sp.id = 6;
                      tempbuffer.sp.time = bowSprite.PoisonTime[PublicData.Level_Poison_damage];
                      tempbuffer.sp.skp = bowSprite.PoisonSpeed[PublicData.Level_Poison_Speed];
                      effect.BufferArray.add(tempbuffer);

                      final Buffer tempbuffer3 = new Buffer(new SkillParse(), mainTimer.getTimeSecond());
                      tempbuffer3.sp.id = 7;
                      tempbuffer3.sp.time = bowSprite.PoisonTime[PublicData.Level_Poison_damage];
                      tempbuffer3.sp.cd = bowSprite.PoisonCDTime[PublicData.Level_Poison_damage];
                      tempbuffer3.sp.skp = bowSprite.PoisonDamage[PublicData.Level_Poison_damage];

                      tempbuffer3.sp.currentCDTime = mainTimer.getTimeSecond();
                      effect.BufferArray.add(tempbuffer3);
                      effectArray.add(effect);

                    }else if (temp.ISStage(5)) {
                      final Effect effect = new Effect(this, 3, arrowSetting.FirerangeW[PublicData.Level_Fire_range],
                          arrowSetting.FirerangeH[PublicData.Level_Fire_range]);
                      effect.FTime = arrowSetting.FireFTime[PublicData.Level_Fire_damage];
                      effect.attack = enemy.currentdefense - arrowSetting.getBow_Attack(PublicData.strong_Lev) - bowSprite.FireDamage[PublicData.Level_Fire_damage];
                      effect.setPosition((2 * enemy.getX() + enemy.getWidth() - effect.getWidth()) / 2, (2 * enemy.getY() + enemy.getHeight() - effect.getHeight())
                          / 2);

                      final Buffer tempbuffer = new Buffer(new SkillParse(), mainTimer.getTimeSecond());
                      tempbuffer.sp.id = 7;
                      tempbuffer.sp.time = bowSprite.FireTime[PublicData.Level_Fire_dot];
                      tempbuffer.sp.cd = bowSprite.FireCDTime[PublicData.Level_Fire_dot];
                      tempbuffer.sp.skp = bowSprite.FireDamage[PublicData.Level_Fire_dot];
                      tempbuffer.sp.currentCDTime = mainTimer.getTimeSecond();
                      effect.BufferArray.add(tempbuffer);

                      final Buffer tempbuffer4 = new Buffer(new SkillParse(), mainTimer.getTimeSecond());
                      tempbuffer4.sp.id = 8;
                      tempbuffer4.sp.time = bowSprite.FireTime[PublicData.Level_Fire_dot];
                      tempbuffer4.sp.currentCDTime = mainTimer.getTimeSecond();
                      effect.BufferArray.add(tempbuffer4);
                      effectArray.add(effect);
                    }else{// 无属性
                      hert = enemy.currentdefense - arrowSetting.getBow_Attack(PublicData.strong_Lev);
                    }

                    if (hert > 0) {
                      hert = 0;
                    }
                    // Enemy buffers can cancel the hit: id 1 reflects the arrow on a skp-percent
                    // roll, and id 9 blocks all damage.
                    final int BUFFER_SIZE = enemy.BufferArray.size();
                    for (int k = 0; k < BUFFER_SIZE; k++) {
                      final Buffer buffer = enemy.BufferArray.get(k);
                      if (buffer.sp.id == 1) {
                        if (SimpleMath.getSimpleMath().isSuccess(buffer.sp.skp)) {
                          bowSprite tempbow;
                          // A reflected arrow starts at the enemy and flies back toward x = -200,
                          // aimed into the upper half when the arrow came from above the enemy's
                          // centre and into the lower half otherwise.
                          if (temp.bow.getY() < enemy.getCentreY()) {

                            tempbow = poolarrow.obtainPoolItem(0);
                            tempbow.poolReset();
                            tempbow.setPosition(enemy.getX(), enemy.getCentreY());
                            final int tempY = SimpleMath.getSimpleMath().getRandom(-200, S_H >> 1);
                            tempbow.setAngleSpeed(-200, tempY);
                            tempbow.ISfantan = true;
                          }else{
                            tempbow = poolarrow.obtainPoolItem(0);
                            tempbow.poolReset();
                            tempbow.setPosition(enemy.getX(), enemy.getCentreY());
                            final int tempY = SimpleMath.getSimpleMath().getRandom(S_H >> 1, S_H + 200);
                            tempbow.setAngleSpeed(-200, tempY);
                            tempbow.ISfantan = true;
                          }
                          layer3.attachChild(tempbow.bow);
                          bowArray.add(tempbow);
                          hert = 0;
                        }
                      }else if (buffer.sp.id == 9) {
                        hert = 0;

                      }
                    }
                    if (hert < 0) {
                      enemy.setHert();
                    }

                    enemy.currentHP = enemy.currentHP + hert;

                    // Anger rises by sp.ar each time HP falls to AngryIndex, and the threshold
                    // drops by a tenth of MaxHP; with MaxHP 100 and a threshold of 90 the next is
                    // 80. At 20 anger the enemy clears its debuffs.
                    if (enemy.currentHP <= enemy.AngryIndex) {
                      enemy.currentAngry = enemy.currentAngry + enemy.sp.ar;
                      enemy.AngryIndex = enemy.AngryIndex - 0.1f * enemy.MaxHP;
                      if (enemy.currentAngry >= 20) {
                        enemy.removeALLDebffer();
                      }
                    }

                    // Death needs HP below 0; exactly 0 only shows the health bar.
                    if (enemy.currentHP < 0) {
                      enemy.setAnimate(Soldier.death);
                    }else{
                      enemy.blood.setVisible(true);
                    }

                    if (temp.ISStage(4)) {
                      if (temp.PenetratedNum > arrowSetting.PenetratedFinalPNum[PublicData.Level_Penetrated_num]) {
                        temp.poolReset();
                        poolarrow.recyclePoolItem(temp.ArrowStage, temp);

                        temp.detachSelf();

                        bowArray.remove(i);

                        i--;
                      }
                      // The break stops this arrow checking more enemies this frame, so one arrow
                      // hits at most one enemy per frame.
                      break;
                    }else{
                      temp.poolReset();

                      poolarrow.recyclePoolItem(temp.ArrowStage, temp);

                      temp.detachSelf();

                      bowArray.remove(i);
                      i--;
                      break;
                    }
                  }
                } catch (final Exception e) {
                  // Any exception while handling an enemy removes that enemy, and j-- keeps the
                  // loop on the next one.
                  emenyArray.get(j).detachSelf();

                  recyclepoolSoider(emenyArray.get(j));

                  emenyArray.remove(j);
                  j--;

                }
              }

            }

          }

        }
      }

    }

    /**
     * Axis-aligned rectangle overlap; edges that only touch do not count, so a box from x 0 with
     * width 10 does not hit one starting at x 10.
     */
    public final boolean cdRectSize(final float sx, final float sy, final float sw, final float sh, final float dx, final float dy, final float dw, final float dh) {
      if (sx + sw <= dx) {
        return false;
      }
      if (sx >= dx + dw) {
        return false;
      }
      if (sy + sh <= dy) {
        return false;
      }
      if (sy >= dy + dh) {
        return false;
      }
      return true;

    }

    /**
     * 回收敵方城牆兵員物件
     */
    public void recyclepoolSoider(final Soldier temp) {
      temp.detachSelf();
      if (!temp.ISzhaobing) {
        if (temp.sp.id == 3 || temp.sp.id == 1 || temp.sp.id == 2 || temp.sp.id == 6) {
          poolsoldier.recyclePoolItem(SoldierHandler.changeID(temp.sp.id), temp);
        }
      }
    }

    /**
     * 回收火球物件
     */
    public void recyclepoolfireball(final Soldier temp) {
      temp.currentAnimated.setVisible(false);
      poolsoldier.recyclePoolItem(10, temp);
    }

    /**
     * Moves each enemy left by speed / 100 px per frame (speed 200 gives 2 px), then applies
     * buffers, skills, special-boss moves and wall attacks. Enemies whose update() reports them
     * finished pay their money and are removed.
     */
    public void enemyMove() {
      for (int i = 0; i < emenyArray.size(); i++) {
        try {
          final Soldier temp = emenyArray.get(i);
          float tempX = temp.getX() - temp.getCurrentSpeed() / 100f;

          // Enemies with ISmodelMove stop at the middle of the screen, x = 400.
          if (temp.ISmodelMove) {
            if (temp.getX() <= S_W >> 1) {
              tempX = S_W >> 1;
            }
          }

          if (!(temp.update())) {
            boolean ISSkip = false;
            final int BUFFER_SIZE = temp.BufferArray.size();
            // The first freeze, haste or slow buffer decides the step: id 5 or 4 holds the enemy
            // and skips its actions; id 2 with skp 50 turns 2 px into 3; id 6 with skp 50 turns 2
            // px into 1.
            for (int j = 0; j < BUFFER_SIZE; j++) {

              final Buffer tempBuffer = temp.BufferArray.get(j);
              if (tempBuffer.sp.id == 5 || tempBuffer.sp.id == 4) {
                tempX = temp.getX();
                ISSkip = true;
                break;
              }else if (tempBuffer.sp.id == 2) {
                final float strong = tempBuffer.sp.skp / 100f;
                tempX = temp.getX() - temp.getCurrentSpeed() * (1 + strong) / 100f;
                break;
              }else if (tempBuffer.sp.id == 6) {
                tempX = temp.getX() - temp.getCurrentSpeed() * tempBuffer.sp.skp / 100f / 100f;
                break;
              }else{
                tempX = temp.getX() - temp.getCurrentSpeed() / 100f;
                temp.update();
              }
            }

            if (!ISSkip) {
              // Skills that fire this frame become buffers through createBufferLogic.
              final ArrayList<SkillParse> skillarray = temp.skillCreate(null);
              if (skillarray != null) {
                createBufferLogic(temp, skillarray);
              }

              // Special bosses move on their own and attack on their cooldown wherever they stand;
              // continue skips the wall check below.
              if (temp.ISSpecialBoss) {

                temp.specialBossMove();
                if (!temp.ISAttackCD()) {
                  switch (temp.sp.ai) {
                  case 1:
                    if (temp.ISTargerAnimate(Soldier.move)) {
                      temp.setAnimate(Soldier.attack);
                    }
                    break;
                  case 2:
                    final Soldier fire = poolsoldier.obtainPoolItem(10);
                    fire.pooltofireball(temp);
                    break;
                  default:
                    break;
                  }
                }
                continue;
              }

              // Wall reach: the enemy's box shifted left by its attack range is tested against the
              // door, so ranged enemies stop and attack from further away.
              if (cdRectSize(temp.getXReal() - temp.sp.attack_range, temp.getYReal(), temp.getWidthReal(), temp.getHeightReal(), door.getX(), door.getY(),
                  door.getWidth(), door.getHeight())) {

                // A fireball that reaches the wall deals its attack to HP, lets the soldier that
                // fired it shoot again, and goes back to pool 10.
                if (temp.ISBullet) {
                  Sound.getSound().PlayerSoundPool(R.raw.rock_fire);
                  HP -= temp.currentattack;
                  temp.parent.ISOtherCD = false;
                  recyclepoolfireball(temp);
                  emenyArray.remove(i);
                  i--;
                  continue;
                }

                if (!temp.ISAttackCD()) {
                  // AI 1 switches a walking enemy to its attack animation; AI 2 fires a fireball
                  // from pool 10 at the wall.
                  switch (temp.sp.ai) {// 就近有敌人
                  case 1:
                    if (temp.ISTargerAnimate(Soldier.move)) {
                      temp.setAnimate(Soldier.attack);
                    }
                    break;
                  case 2:
                    final Soldier fire = poolsoldier.obtainPoolItem(10);
                    fire.pooltofireball(temp);

                    break;
                  default:
                    break;
                  }
                }

              }else{
                // Enemies keep walking only while HP is at least 0; below that they start dying.
                if (temp.currentHP >= 0) {
                  temp.setPosition(tempX, temp.getY());
                }else{
                  temp.setAnimate(Soldier.death);
                }
              }

            }
          }else{
            // Finished enemies add their money to the run's soldier reward before being recycled.
            StageClear.targetMoneySoldier += temp.sp.money;
            recyclepoolSoider(temp);
            emenyArray.remove(i);
            i--;
          }
        } catch (final Exception e) {
          emenyArray.get(i).detachSelf();
          recyclepoolSoider(emenyArray.get(i));
          emenyArray.remove(i);
          i--;

        }
      }
    }

    /**
     * Turns triggered skills into buffers: 1 and 9 protect the caster, 2 strengthens and enlarges
     * every non-fireball enemy, 3 buffs every enemy, 4 summons clones, and 10 and 11 start the
     * kongHe effect on a hero in the matching stage. Skill 1 stops the loop and leaves only itself
     * in the caller's list: [2, 1, 3] applies 2 and 1 and becomes [1].
     */
    public void createBufferLogic(final Soldier soldier, final ArrayList<SkillParse> sparray) {
      SkillParse sp = null;
      boolean ISremoveotherbuffer = false;
      for (int i = 0; i < sparray.size(); i++) {
        sp = sparray.get(i);
        switch (sp.id) {
        case 1:
          Sound.getSound().PlayerSoundPool(R.raw.invincible);
          soldier.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          soldier.setAnimate(Soldier.skill_1);
          ISremoveotherbuffer = true;
          break;
        case 2:
          Sound.getSound().PlayerSoundPool(R.raw.bufferadd);
          soldier.setAnimate(Soldier.skill_2);
          for (int j = 0; j < emenyArray.size(); j++) {
            final Soldier temp = emenyArray.get(j);
            if (!temp.ISBullet) {
              temp.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
              temp.setTargetScale(1.1f, 1.1f);
            }
          }

          break;
        case 3:
          for (int j = 0; j < emenyArray.size(); j++) {
            final Soldier temp = emenyArray.get(j);
            temp.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          }

          break;
        case 4:// 召唤小怪物跟随
          Sound.getSound().PlayerSoundPool(R.raw.bufferadd);
          soldier.setAnimate(Soldier.skill_2);
          soldier.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          createzhaobing(sp.skp);

          break;

        case 9:
          // 无敌buffer
          Sound.getSound().PlayerSoundPool(R.raw.invincible);
          soldier.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          break;

        // 武
        case 10: {
          Sound.getSound().PlayerSoundPool(R.raw.skull);

          Point p1 = null, p2 = null;

          // The skull effect flies from the caster to each affected hero; hero one's point is 150
          // px below its position, hero two's its position, and no effect is made when neither
          // hero is affected.
          if (sp1 != null && sp1.getStage() == HeroSprite.Stage_wu) {
            sp1.startKonghe(sp.time);
            p1 = new Point((int) sp1.getX(), (int) sp1.getY() + 150);
          }

          if (sp2 != null && sp2.getStage() == HeroSprite.Stage_wu) {
            sp2.startKonghe(sp.time);
            p2 = new Point((int) sp2.getX(), (int) sp2.getY());
          }

          if (p1 != null || p2 != null) {
            final Effect effect = new Effect(this, 10, soldier.getX(), soldier.getY());
            effect.setMovekulou(p1, p2);
            effectArray.add(effect);
          }

          soldier.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          break;
        }

        // 文
        case 11: {
          Sound.getSound().PlayerSoundPool(R.raw.skull);

          Point p1 = null, p2 = null;

          if (sp1 != null && sp1.getStage() == HeroSprite.Stage_wen) {
            sp1.startKonghe(sp.time);
            p1 = new Point((int) sp1.getX(), (int) sp1.getY() + 150);
          }

          if (sp2 != null && sp2.getStage() == HeroSprite.Stage_wen) {
            sp2.startKonghe(sp.time);
            p2 = new Point((int) sp2.getX(), (int) sp2.getY());
          }

          if (p1 != null || p2 != null) {
            final Effect effect = new Effect(this, 10, soldier.getX(), soldier.getY());
            effect.setMovekulou(p1, p2);
            effectArray.add(effect);
          }

          soldier.addBuffer(new Buffer(sp, mainTimer.getTimeSecond()));
          break;
        }

        default:
          break;

        }
        if (ISremoveotherbuffer) {
          break;
        }
      }
      if (ISremoveotherbuffer) {
        sparray.clear();
        sparray.add(sp);
      }

    }

    /**
     * Spawns up to morecopy clones around the boss's centre, each from a random template. With
     * morecopy 4, 4 % 4 is 0, so the four offsets are (0, 100), (0, -100), (-100, 0) and (100, 0),
     * each shifted by -50 on both axes. Bosses centred below y 280 skip the first, lower slot.
     */
    public void createCopy(final Soldier boss) {
      int tempX = 0, tempY = 0;

      final int offx = -50;
      final int offy = -50;
      int i = 0;
      if (SoldierCopy.size() != 0) {
        if (boss.getCentreY() > S_H - offYCopy * 2) {
          i = 1;
        }
        for (; i < morecopy; i++) {

          final Soldier spcopy = SoldierCopy.get(SimpleMath.getSimpleMath().getRandom(0, SoldierCopy.size() - 1));

          switch (i % 4) {
          case 0:

            tempX = (morecopy % 4) * offXCopy;
            tempY = offYCopy;

            break;
          case 1:
            tempX = (morecopy % 4) * offXCopy;
            tempY = -offYCopy;
            break;
          case 2:
            tempX = -offXCopy;
            tempY = (morecopy % 4) * offYCopy;
            break;
          case 3:
            tempX = offXCopy;
            tempY = (morecopy % 4) * offYCopy;
            break;
          default:
            break;

          }

          final Soldier temp = new Soldier(spcopy);
          temp.attachSoldier();
          temp.setPosition(boss.getCentreX() + tempX + offx, boss.getCentreY() + tempY + offy);

        }
      }

    }

    public void init() {
    }

    /**
     * Runs each effect for a frame and drops those that report ISOver.
     */
    public void effectLogic() {
      for (int i = 0; i < effectArray.size(); i++) {
        final Effect temp = effectArray.get(i);
        temp.logic();
        if (temp.ISOver) {
          effectArray.remove(i);
        }
      }
    }

    public void cleckP(final ArrayList<Point> pointArray) {
    }

    /**
     * Picks rainMax landing points at random, x from 100 to S_W + 50 and y from 100 to S_H - 100,
     * and derives each start point with changePoint at the current length and 45°.
     */
    public void initPoint() {

      for (int i = 0; i < rainMax; i++) {
        final int tempx = SimpleMath.getSimpleMath().getRandom(100, S_W + 50);
        final int tempy = SimpleMath.getSimpleMath().getRandom(100, S_H - 100);
        final Point tempP = new Point(tempx, tempy);
        pointArray.add(tempP);
        if (i % 20 == 0) {
          length *= 1.2;
        }
        initPArray.add(changePoint(tempP, length, angle));

      }
      cleckP(pointArray);
      cleckP(initPArray);
    }

    /**
     * The rain arrow type follows the big skill: skill 1 uses type 5, skill 2 type 3 and skill 3
     * type 1, the fire, ice and poison types in BowLogic; others use plain type 0.
     */
    public void initRain() {
      initPoint();

      RainArray = new ArrayList<bowSprite>(rainMax);
      for (int i = 0; i < rainMax; i++) {
        bowSprite temp;
        switch (currentBigSkill) {
        case 1:
          temp = new bowSprite(this, 5);
          break;
        case 2:
          temp = new bowSprite(this, 3);
          break;
        case 3:
          temp = new bowSprite(this, 1);
          break;

        default:
          temp = new bowSprite(this, 0);
          break;
        }

        initPrain(temp, initPArray.get(i));
        layer35.attachChild(temp.bow);
        RainArray.add(temp);
      }
    }

    private void reSortArray() {
    }

    /**
     * Steps back from init along the given angle: dx = length / sqrt(1 + tan²) = length *
     * cos(alpha), then x = init.x - dx and y = init.y - dx * tan. At 45° with length 1200, (500,
     * 300) becomes about (-348, -548), up and to the left on screen.
     */
    public Point changePoint(final Point init, final float length, final float alpha) {
      final float k = (float) Math.tan(Math.toRadians(alpha));

      float x = (float) (length / Math.sqrt(1 + k * k) + init.x);
      x = init.x - Math.abs(init.x - x);
      float y = (x - init.x) * k + init.y;

      return new Point((int) x, (int) y);
    }

    /**
     * Starts a rain: the start time is stored and every rain arrow is made visible at full alpha
     * at its start point.
     */
    public void resetRain() {
      stopCreate = false;
      tempRainCD = mainTimer.getTimeSecond();
      reSortArray();
      for (int i = 0; i < RainArray.size(); i++) {

        final bowSprite temp = RainArray.get(i);
        temp.setVisible(true);
        initPrain(temp, initPArray.get(i));
      }
    }

    private void initPrain(final bowSprite temp, final Point p) {
      temp.setPosition(p.x, p.y);
      temp.setAP(255);
      temp.setAngleSpeed(45);
    }

    public void rainStop() {
      stopCreate = true;
    }

    /**
     * Runs for 15 s after resetRain (skilldisplayTime + 10). Each arrow flies until its right edge
     * passes its landing x and its bottom passes its landing y; on the first landed frame it
     * spawns an impact effect, then loses 30 alpha a frame, 255, 225 and so on down to -15, and is
     * hidden on the tenth landed frame.
     */
    public void arrowRainLogic() {
      if (RainArray == null) {
        return;
      }

      if (mainTimer.getTimeSecond() > tempRainCD + skilldisplayTime + 10) {
        return;
      }

      for (int i = 0; i < RainArray.size(); i++) {

        final bowSprite temp = RainArray.get(i);
        final float x = temp.bow.getX();
        if (x + temp.bow.getWidth() > pointArray.get(i).x) {
          final float y = temp.bow.getY();
          if (y + temp.bow.getHeight() > pointArray.get(i).y && temp.isVisible()) {
            if (temp.currentAP <= 0) {
              temp.setVisible(false);

            }else if (temp.currentAP >= 255) {

              final Effect effect = new Effect(this, 8, -1, -1);
              effect.setPosition(temp.bow.getX() + 40, temp.bow.getY() + temp.bow.getHeight());
              effectArray.add(effect);
              temp.setAP(temp.currentAP = temp.currentAP - 30);

            }else{
              temp.setAP(temp.currentAP = temp.currentAP - 30);
            }
            continue;
          }

        }
        temp.move();
      }
    }

    /**
     * Shows the intro banners in turn from mainTimer minus initStageTime; with strict bounds a
     * frame exactly at 2, 4 or 5 s changes nothing. The return value is false.
     */
    public boolean StageLogic() {
      if (mainTimer.getTimeSecond() - initStageTime > MaxStageTime && mainTimer.getTimeSecond() - initStageTime < MaxStagereadyTime) {

        stageNum.setVisible(false);
        stageNumbuffer.setVisible(false);
        round.setVisible(false);
        roundInsane.setVisible(false);
        insanestageNum.setVisible(false);
        ready.setVisible(true);
      }else if (mainTimer.getTimeSecond() - initStageTime > MaxStagereadyTime && mainTimer.getTimeSecond() - initStageTime < MaxStagereadygoTime) {

        ready.setVisible(false);
        start.setVisible(true);
      }else if (mainTimer.getTimeSecond() - initStageTime > MaxStagereadygoTime && mainTimer.getTimeSecond() - initStageTime < MaxStagereadygoTime + 1) {

        stageNum.setVisible(false);
        stageNumbuffer.setVisible(false);
        round.setVisible(false);
        ready.setVisible(false);
        start.setVisible(false);
      }

      return false;
    }

    /**
     * Shifts the skill button by x = CurrentTime * 90 / MaxCD in integer maths, so 3 of 10 gives
     * 27: config height becomes -x, config Y moves x from its start and texture Y moves x from the
     * saved texture X.
     */
    public boolean skillBtnStage(final int CurrentTime, final int MaxCD) {

      final int hpSP_W = 90;
      final float x = CurrentTime * hpSP_W / MaxCD;
      bigskillbtn_c.getConfig().setHeight(-x);
      bigskillbtn_c.getConfig().setY(skillbtntxroldSPX + x);
      skillbtntxr.setTextureY(skillbtntxroldX + x);
      return false;

    }

    private void randomCreateEnemy() {
    }

    /**
     * Spawns createNum stealthed clones just off the right edge, inserted in order of y.
     * Nothing spawns while SoldierCopy is empty, and a clone that fails to spawn is skipped.
     */
    public void createzhaobing(final int createNum) {
      if (SoldierCopy.size() == 0) {
        return;
      }

      final ArrayList<Point> temparray = new ArrayList<Point>(createNum);
      boolean skip = true;
      int i;
      // Random spawn points lie between x 810 and 1050; each is inserted before the first point
      // with a larger y, so y values 200, 150, 300 end up ordered 150, 200, 300.
      for (i = 0; i < createNum; i++) {
        skip = true;
        final int tempX = SimpleMath.getSimpleMath().getRandom(S_W + 10, S_W + 250);
        final int tempY = SimpleMath.getSimpleMath().getRandom(100, S_H - 150);
        final Point p = new Point(tempX, tempY);
        for (int j = 0; j < temparray.size(); j++) {
          final Point tempP = temparray.get(j);
          if (p.y < tempP.y) {

            temparray.add(j, p);
            skip = false;
            break;
          }
        }
        if (skip) {
          temparray.add(p);
        }

      }

      for (i = 0; i < temparray.size(); i++) {

        // Each clone copies a random template and starts stealthed; an exception while building
        // one is swallowed so the rest still spawn.
        final Soldier spcopy = SoldierCopy.get(SimpleMath.getSimpleMath().getRandom(0, SoldierCopy.size() - 1));
        if (spcopy != null) {
          try {
            final Soldier temp = new Soldier(spcopy);
            temp.attachSoldier();
            temp.addstealth();

            temp.setPosition(temparray.get(i).x, temparray.get(i).y);
          } catch (final Exception e) {
          }

        }
      }

    }

    /**
     * 自动射击时旋转锁定圈
     */
    public void lockeffectLogic() {
      // During auto-fire the circle turns a degree a frame, wrapping at 360, and the bow's aim
      // line is shown; otherwise both the line and the lock circle are hidden.
      if (ISAotoshoot) {
        currentangle++;
        if (currentangle >= 360) {
          currentangle = 0;
        }
        lockeffect.setRotation(currentangle);

        bsp.bow_line.setVisible(true);
      }else{
        bsp.bow_line.setVisible(false);
        lockeffectadd.setVisible(false);
      }
    }

    /**
     * Moves the lock circle to the aim point and shows it.
     */
    public void setlockeffectPosition(final float pX, final float pY) {
      lockeffectadd.setVisible(true);
      lockeffectadd.setPosition(pX, pY);
    }

    /**
     * Per-frame loop. The first frame after initSence only restarts the timers; while paused it
     * stops the clock and shows the overlay; otherwise it runs the intro, the tutorial or the
     * spawner, then enemies, arrows, clear check, effects, rain, heroes, HUD and shooting, and
     * ends the run when HP reaches 0.
     */
    @Override
    public void onUpdate(final float pSecondsElapsed) {
      wallBlood.ISOver(HP, MaxHP);
      if (oneInit) {
        // The transition flag is forced true before it is tested, so the timer restart always
        // happens on this first frame.
        SceneManager.isTransitionDone = true;
        if (SceneManager.isTransitionDone) {
          initTimer();
          oneInit = false;

        }
      }else{
        if (ISPause) {

          mainTimer.pause();
          bigskillbtn_c.setDisable(true, false);
          ReHP_upbtn.setDisable(true, false);
          pausebtn.setDisable(true, false);
          displayPause();

        }else{

          mainTimer.resume();
          bigskillbtn_c.setDisable(false, false);
          ReHP_upbtn.setDisable(false, false);
          pausebtn.setDisable(false, false);
          // The big-skill button stays disabled while its cooldown clip runs.
          if (skillbtnclip.ISclipFlag) {
            bigskillbtn_c.setDisable(true, false);
          }else{
            bigskillbtn_c.setDisable(false, false);
          }

          if (!ISGameover) {
            StageLogic();

            // While the shooting tutorial runs, no formations spawn; the dialogue opens after 7 s,
            // and killing the tutorial soldier moves on to the auto-fire tutorial with a new
            // target. Any exception, such as a missing target, ends that tutorial stage.
            if (PublicData.ISTeachshoot) {

              try {

                if (mainTimer.getTimeSecond() > 7 && ISOpenDialogue) {
                  showChildScene("helpScene");
                  ISOpenDialogue = false;
                }

                if (teachSoldier.currentHP <= 0) {
                  PublicData.ISTeachshoot = false;
                  PublicData.ISTeachaotoshoot = true;
                  ISOpenDialogue = true;
                  startTeachshoot();
                  overTeachshoottime = mainTimer.getTimeSecond();
                }
              } catch (final Exception e) {
                PublicData.ISTeachshoot = false;
              }

            }else if (PublicData.ISTeachaotoshoot) {
              try {

                if (mainTimer.getTimeSecond() > overTeachshoottime + Teachaotoshoottime && ISOpenDialogue) {

                  showChildScene("helpScene3");
                  ISOpenDialogue = false;
                }
                if (teachSoldier.currentHP <= 0) {
                  PublicData.ISTeachaotoshoot = false;
                }
              } catch (final Exception e) {
                PublicData.ISTeachaotoshoot = false;
              }

            }else{
              // Open-ended runs outside insane mode use random endless formations; everything else
              // follows the scene's scripted formations.
              if (PublicData.ISOpenEver && !isInsane) {
                createEverFormation();
              }else{
                CreateSceneLogic();// 正常关卡的出兵流程控制
                randomCreateEnemy();
              }
            }
            // Enemies move before BowLogic tests hits, so collisions use this frame's positions.
            sortEnemy();
            Teachlowhp();
            TeachbigSKill();
            TeachbigKacao();
            enemyMove();
            BowLogic();
            ISClear();
            effectLogic();
            arrowRainLogic();
            heroLogic();
            DisplayIcon(pSecondsElapsed);
            HPcheckLogic();

            guangxiaoLogic();

            lockeffectLogic();

            displayUp();

            if (bsp != null) {
              bsp.logic();
            }

            enemyCome.ISOver(CurrentFormationCount, FormationArray.size(), true);

            // A move event sets ISshootarrow; auto-fire aims at a random y within 50 px of the
            // lock point each frame, and createBow's cooldown limits the rate.
            if (ISshootarrow || ISAotoshoot) {
              if (ISAotoshoot) {
                final int randomY = SimpleMath.getSimpleMath().getRandom((int) touchY - 50, (int) touchY + 50);
                createBow(touchX, randomY);
              }else{
                createBow(touchX, touchY);

              }

              // The bow angle in degrees is 90 - 180 * a / pi for a = getAngle: a touch straight
              // right gives a = pi/2 and 0°, straight down gives a = 0 and 90°.
              final float angle = (float) getAngle(touchX, touchY);
              bsp.setAngle((float) (90 - 180 * angle / Math.PI));
              ISshootarrow = false;
            }

            // Game over ends any insane run, puts back the levels saved at the start of an
            // open-ended run, prices the elixirs used, and opens GameOverMenu.
            if (HP <= 0) {
              ISGameover = true;
              InsaneMenu.overInsane();

              if (PublicData.ISOpenEver) {
                PublicData.strong_Lev = REstrong_Lev;
                PublicData.agile_Lev = REagile_Lev;
                PublicData.WallLev = REWallLev;

              }
              StageClear.consumptionElixirMoney = consumptionElixirMoney();// 设置补充血量的费用

              if (totalSoldiersKilledForEndless >= 3) {
                totalSoldiersKilledForEndless = 0;
              }
              transitScene(GameOverMenu.class);
            }else if (skillbtnclip != null) {
              // The skill cooldown clip advances only while the wall still stands.
              skillbtnclip.clipB(pSecondsElapsed);
            }

          }

        }
      }

    }

    /**
     * Builds the three stat-up banners, each a blue backing with its label centred on it, parked
     * just past the left edge at mid-height until a DisplayUp uses them.
     */
    private void initeverResource() {

      AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "AgilityLVUP"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      agileupSP = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Up_blue_bg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      temp.setPosition((agileupSP.getWidth() - temp.getWidth()) / 2, (agileupSP.getHeight() - temp.getHeight()) / 2);
      agileupSP.attachChild(temp);

      agileupSP.setPosition(-agileupSP.getWidth(), (S_H - agileupSP.getHeight()) / 2);
      getScene().attachChild(agileupSP);

      temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "StrengthLVup"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      strongupSP = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Up_blue_bg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      temp.setPosition((strongupSP.getWidth() - temp.getWidth()) / 2, (strongupSP.getHeight() - temp.getHeight()) / 2);
      strongupSP.attachChild(temp);
      strongupSP.setPosition(-strongupSP.getWidth(), (S_H - strongupSP.getHeight()) / 2);
      getScene().attachChild(strongupSP);

      temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "HPlevelUp"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      wallupSP = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "Up_blue_bg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      temp.setPosition((wallupSP.getWidth() - temp.getWidth()) / 2, (wallupSP.getHeight() - temp.getHeight()) / 2);
      wallupSP.attachChild(temp);
      wallupSP.setPosition(-wallupSP.getWidth(), (S_H - wallupSP.getHeight()) / 2);
      getScene().attachChild(wallupSP);

    }

    /**
     * Drops each banner once its logic() reports it done; i-- keeps the loop on the entry that
     * slid into place.
     */
    private void displayUp() {
      for (int i = 0; i < displayUpArray.size(); i++) {
        final DisplayUp temp = displayUpArray.get(i);
        if (temp.logic()) {
          displayUpArray.get(i).detachSelf();
          displayUpArray.remove(i);
          i--;
        }

      }
    }

    /**
     * 随机增加属性
     */
    public void RandomProperty() {
      final int which = SimpleMath.getSimpleMath().getRandom(1, 3);
      switch (which) {
      case 1:
        PublicData.agile_Lev++;
        break;
      case 2:
        PublicData.strong_Lev = PublicData.strong_Lev + 2;
        break;
      case 3:
        PublicData.WallLev += 2;

        break;
      default:
        break;
      }

      displayUpArray.add(new DisplayUp(this, which));

    }

    /**
     * 初始各类属性升级资料 use for everEndMode
     */
    private void initReP() {
      REstrong_Lev = PublicData.strong_Lev;
      REagile_Lev = PublicData.agile_Lev;
      REWallLev = PublicData.WallLev;
      initeverResource();
      ISfirstDisplay = true;
    }

    /**
     * Endless spawner: it keeps the empty-field shortcut of CreateSceneLogic but never runs out,
     * building each formation from random parameters and advancing the stage counter, granting
     * stats and flagging a boss every fifth formation.
     */
    private void createEverFormation() {
      if (!ISOver) {
        TimeManager.update();
        if (emenyArray.size() == 0) {
          if (sleepEnemy.isPaused()) {
            sleepEnemy.reset();
            sleepEnemy.resume();
          }else{
            if (CurrentFormationCount >= 1 && sleepEnemy.getTimeSecond() > MaxQiang) {
              MaxSceneCount = 0;
              sleepEnemy.pause();
            }

          }
        }

        if (createEnemy.getTimeSecond() > MaxSceneCount) {

          final FormationParse temp = new FormationParse();

          temp.id = SimpleMath.getSimpleMath().getRandom(1, 10); // 阵型
          temp.density = SimpleMath.getSimpleMath().getRandom(1, 2); // 密度
          // Dense formations always use maturity 1; sparse ones pick 1 or 2.
          if (temp.density == 2) { // 成熟度
            temp.maturity = 1;
          }else{
            temp.maturity = SimpleMath.getSimpleMath().getRandom(1, 2);
          }

          // Cell size factors come out between 0.25 and 1.00 in width and 0.35 and 0.95 in height.
          temp.cellWidthSizeFactor = SimpleMath.getSimpleMath().getRandom(25, 100) / 100f;
          temp.cellHeightSizeFactor = SimpleMath.getSimpleMath().getRandom(35, 95) / 100f;

          temp.time = SimpleMath.getSimpleMath().getRandom(20, 40);// 时间
          temp.soldieREDID = SimpleMath.getSimpleMath().getRandom(0, 3);// ID
          temp.soldieBLUEID = SimpleMath.getSimpleMath().getRandom(0, 3);// ID
          temp.soldieGREENID = SimpleMath.getSimpleMath().getRandom(0, 3);// ID
          temp.slowspeed = SimpleMath.getSimpleMath().getRandom(80, 200);

          // The count is reset and then raised to 1 below, so the empty-field shortcut, which
          // needs at least one formation, stays in force.
          CurrentFormationCount = 0;
          enemyCome.currentW = 0;
          // Each formation moves on one substage; after 5 it wraps to 0 and the stage rises, so
          // 126-5 becomes 127-0.
          PublicData.substage++;
          if (PublicData.substage > 5) {
            PublicData.substage = 0;
            PublicData.stage++;
          }

          if (ISfirstDisplay) {
            ISfirstDisplay = false;
          }else{
            RandomProperty();
          }

          switch (temp.id) {
          case 1:
            new GooseFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);

            break;

          case 2:
            new SwordFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 3:
            new SquareFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 4:
            new TightFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 5:
            new LooseFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 6:
            new RowFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 7:
            new ColumnFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 8:
            new BirdsWingFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 9:
            new FishSkinFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;
          case 10:
            new EightGatesFormation(this, temp.density, temp.maturity, temp.cellWidthSizeFactor, temp.cellHeightSizeFactor, temp,  onesInitData.SoldierParseArray);
            break;

          default:
            break;
          }

          createCount++;
          if (createCount >= 5) {
            ISCreateBoss = true;
            createCount = 0;
          }

          CurrentFormationCount++;
          MaxSceneCount = temp.time;
          createEnemy.reset();

          CopySP();
          if (FormationArray.size() == CurrentFormationCount) {
          }

        }

        // Once flagged, a boss has a 50% chance each frame, so it spawns within a few frames.
        if (ISCreateBoss) {
          if (SimpleMath.getSimpleMath().isSuccess(50)) {
            createEverBoss();
            ISCreateBoss = false;
          }
        }
      }

    }

    /**
     * Re-sorts the enemy layer each frame in the comparator's order, which is their drawing order.
     */
    public void sortEnemy() {
      Collections.sort(layer2.getChildren(), scompartor);
    }

    public void testinit() {
      wallBlood = new TestBlood(this);
      scompartor = new SoldierComparator<IEntity>();
    }

    /**
     * Takes a type-0 soldier from the pool as the tutorial target and places it off the right edge
     * at y 120.
     */
    public void startTeachshoot() {

      teachSoldier = poolsoldier.obtainPoolItem(0);
      teachSoldier.PoolReset();
      teachSoldier.setPosition(S_W + 50, 120);

    }

    public void teachLogic() {

      if (teachSoldier.currentHP <= 0) {
        PublicData.ISTeachshoot = false;
      }

    }

    /**
     * Opens the elixir hint once, when HP falls below half; with MaxHP 100 that is 49, not 50.
     */
    public void Teachlowhp() {
      if (PublicData.ISTeachlowHP) {
        if (HP < MaxHP / 2) {
          showChildScene("helpScene4");
          PublicData.ISTeachlowHP = false;
        }

      }
    }

    /**
     * Opens the big-skill hint once, after 10 s while the skill button is visible.
     */
    public void TeachbigSKill() {

      if (PublicData.ISTeachbigSkill) {

        if (bigskillbtn_c.getEntity().isVisible() && mainTimer.getTimeSecond() > 10) {
          showChildScene("helpScene5");
          PublicData.ISTeachbigSkill = false;
        }

      }
    }

    /**
     * Opens the arrow bar hint once, after 5 s while the bar is visible; with no hero selected the
     * bar is hidden, so the hint waits.
     */
    public void TeachbigKacao() {
      if (PublicData.ISTeachKaoaco) {
        if (arrow_bar.isVisible() && mainTimer.getTimeSecond() > 5) {
          showChildScene("helpScene6");
          PublicData.ISTeachKaoaco = false;
        }
      }
    }

    public void check() {

    }

    public void heroLogic() {
      if (sp1 != null) {
        sp1.logic();
      }
      if (sp2 != null) {
        sp2.logic();
      }

    }

    /**
     * atan2 is given the x difference first, so the angle is measured from the +y axis, which the
     * conversion in onUpdate relies on.
     */
    public double getAngle(final float PX, final float PY) {

      return Math.atan2(PX - bsp.getX(), PY - bsp.getY());

    }

    private int     currentsize = 0;
    private float   currentScale = 1, currentAP = 1;
    private boolean kacaoCD     = false;

    /**
     * The glow over slot 0 grows by 0.01 and fades by 0.02 each frame; after about 50 frames it
     * reaches scale 1.5 and alpha near 0, then restarts at 1 and 1.
     */
    public void guangxiaoLogic() {
      guangxiao.setPosition(firstX, firstY);
      guangxiao.setScale(currentScale, currentScale);
      guangxiao.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
      guangxiao.setAlpha(currentAP);

      if (currentScale < 1.5) {
        currentScale = (float) (currentScale + 0.01);
        currentAP = (float) (currentAP - 0.02);
      }else{
        currentScale = 1;
        currentAP = 1;
      }

    }

    /**
     * A scripted stage is cleared when every formation has spawned, every boss has been triggered
     * and no enemy is left; open-ended runs outside insane mode, and stages past 125, never clear
     * here.
     */
    public void ISClear() {
      if (PublicData.ISOpenEver && !isInsane) {
        return;
      }
      if (PublicData.stage > 125) {
        return;
      }

      if (CurrentFormationCount < FormationArray.size()) {
        return;
      }

      // 如果还有Boss未出场就退出
      if (BossArray.size() > 0) {
        for (int i = 0; i < BossArray.size(); i++) {
          final BossCreate temp = BossArray.get(i);
          if (!temp.ISletoutBoss) {
            return;
          }
        }

      }
      if (emenyArray.size() == 0) {
        // 无尽模式计算处理
        if(isInsane){
          InsaneMenu.overInsane();
          if (totalSoldiersKilledForEndless >= 3) {
            totalSoldiersKilledForEndless = 0;
          }
          transitScene(StageClear.class);
        }


        // Rewards come from the stage tables; insane runs double the money and give 10 tokens, a
        // stage always gives at least 1 token, and progress is saved except in insane runs.
        StageClear.targetMoneySence = StageResourceGen.getResouce().getmoney(PublicData.stage, PublicData.substage);
        StageClear.targetToken = StageResourceGen.getResouce().getToken(PublicData.stage, PublicData.substage);

        // 无尽模式计算处理
        if(isInsane){
          StageClear.targetMoneySence = StageClear.targetMoneySence*2;
          StageClear.targetToken = 10;
        }

        if (StageClear.targetToken==0) {
          StageClear.targetToken=1;
        }
        PublicData.token += StageClear.targetToken;
        if(!isInsane){
          SaveData();
        }

        clearFont.setVisible(true);
        if (totalSoldiersKilledForEndless >= 3) {
          totalSoldiersKilledForEndless = 0;
        }
        transitScene(StageClear.class);
      }

    }

    /**
     * With i fixed at 0, only the elixir button is made, at (12, 392), raising "ReHP_up" on
     * release.
     */
    public void initbtn() {
      final int i = 0;

      ButtonConfig config;
      switch (i) {
      case 0:
        config = new ButtonConfig();
        config.setX(12);
        config.setY(392);
        config.setTextureRegion("ReHP");
        config.setOnButtonUp("ReHP_up");
        ReHP_upbtn = (Button) config.create(mEntityManager);
        ReHP_upbtn.attachTo(layer4);

        break;
      default:
        break;
      }

    }

    /**
     * Builds the big-skill button at (697, 390) with its texture, bow buffer (9, 8 or 7) and
     * upgrade level for skills 1 to 3; any other value makes a hidden button. The cooldown comes
     * from the level's table entry, or the fixed insane cooldown.
     */
    public void initmyskillbtn() {
      ButtonConfig config;
      int bigskilllevel = 1;
      config = new ButtonConfig();
      config.setX(S_W - 103);
      config.setY(390);
      config.setOnButtonUp("top_up");

      switch (currentBigSkill) {
      case 1:

        skillbtnbuffer = new AnimatedSprite(697, 390,
            WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bigSkill1"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        skillbtnbuffer.setCurrentTileIndex(2);
        skillbtnbuffer.setVisible(true);
        config.setTextureRegion("bigSkill1");
        bigskillbtn_c = (Button) config.create(mEntityManager);

        skillbtntxr = bigskillbtn_c.getTiledTextureRegion();
        skillbtntxroldX = skillbtntxr.getTextureX();
        skillbtntxroldSPX = config.getX();
        bsp.initwhichbuffer(9);

        bigskilllevel = PublicData.Level_Firechibi;

        break;

      case 2:
        skillbtnbuffer = new AnimatedSprite(697, 390,
            WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bigSkill3"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        skillbtnbuffer.setCurrentTileIndex(2);
        skillbtnbuffer.setVisible(true);
        config.setTextureRegion("bigSkill3");
        bigskillbtn_c = (Button) config.create(mEntityManager);

        skillbtntxr = bigskillbtn_c.getTiledTextureRegion();
        skillbtntxroldX = skillbtntxr.getTextureX();
        skillbtntxroldSPX = config.getX();
        bsp.initwhichbuffer(8);

        bigskilllevel = PublicData.Level_IceTime;

        break;
      case 3:
        skillbtnbuffer = new AnimatedSprite(697, 390,
            WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bigSkill2"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        skillbtnbuffer.setCurrentTileIndex(2);
        skillbtnbuffer.setVisible(true);
        config.setTextureRegion("bigSkill2");
        bigskillbtn_c = (Button) config.create(mEntityManager);

        skillbtntxr = bigskillbtn_c.getTiledTextureRegion();
        skillbtntxroldX = skillbtntxr.getTextureX();
        skillbtntxroldSPX = config.getX();
        bsp.initwhichbuffer(7);

        bigskilllevel = PublicData.Level_Poisonstart;
        break;

      default:
        skillbtnbuffer = new AnimatedSprite(697, 390,
            WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bigSkill2"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        skillbtnbuffer.setCurrentTileIndex(2);
        skillbtnbuffer.setVisible(true);
        config.setTextureRegion("bigSkill1");
        bigskillbtn_c = (Button) config.create(mEntityManager);

        skillbtntxr = bigskillbtn_c.getTiledTextureRegion();
        skillbtntxroldX = skillbtntxr.getTextureX();
        bigskillbtn_c.hide();

        break;
      }

      if (skillbtnbuffer != null) {
        skillbtnclip = new clipSP(skillbtnbuffer);
        if(isInsane){
          skillbtnclip.cd = InsaneSetting.bigSKillCD;
        }else{
          skillbtnclip.cd = arrowSetting.bigSKillCD[bigskilllevel];
        }

        // The grey overlay is hidden at first; top_up shows it once the last token is spent.
        skillbtnbuffer.setVisible(false);
      }
      bigskillbtn_c.attachTo(layer4);
      layer4.attachChild(skillbtnbuffer);

    }

    /**
     * "pauselogic" pauses and "shake" toggles vibration even while paused; the skill and elixir
     * events act only while the game runs.
     */
    @Override
    public void onEvent(final String event) {
      super.onEvent(event);

      if (event.equals("pauselogic")) {
        ISPause = true;
      }else{

        if (event.equals("shake")) {

          ISshake=!ISshake;
          VibratorManager.enable(ISshake);
          if (ISshake) {
            shakebtnT.setState(ButtonState.BUTTON_STATE_NORMAL);
          }else{
            shakebtnT.setState(ButtonState.BUTTON_STATE_DOWN);
          }
          saveSystemC();

        }

        if (!ISPause) {
          if (event.equals("top_up")) {
            // A big skill costs one token, needs a selected skill, and cannot be used while its
            // cooldown clip is running. The token is spent and, outside insane runs, saved at once.
            if (PublicData.token > 0 && currentBigSkill != 0) {
              if (!skillbtnclip.ISclipFlag) {

                Effect effect;
                // Casting a big skill also starts the arrow rain.
                resetRain();
                switch (currentBigSkill) {
                case 1:
                  effect = new Effect(this, 4, 0, 0);
                  bsp.starttargerEffect(9);
                  break;
                case 2:
                  effect = new Effect(this, 5, 0, 0);
                  // The ice skill's damage is negative, matching how damage is signed elsewhere.
                  effect.attack = -bowSprite.IceDamage[PublicData.Level_Ice_damage];
                  bsp.starttargerEffect(8);
                  break;
                case 3:
                  effect = new Effect(this, 6, 0, 0);
                  bsp.starttargerEffect(7);
                  break;

                default:
                  effect = new Effect(this, 6, 0, 0);
                  break;
                }

                VibratorManager.vibrate(3000);
                skillbtnclip.ISclipFlag = true;
                effectArray.add(effect);
                PublicData.token--;
                tokenNum.setText(PublicData.token + "");

                if (PublicData.token == 0) {
                  skillbtnbuffer.setVisible(true);
                }
                if(!isInsane){
                  SaveData();
                }
              }
            }

          }else if (event.equals("ReHP_up")) {

            // The refill needs an elixir and a damaged wall, and restores half of MaxHP capped at
            // the maximum: 70 of 100 becomes 100, not 120.
            if (PublicData.ElixirNum > 0 && HP < MaxHP) {
              Sound.getSound().PlayerSoundPool(R.raw.blood);
              HP = HP + MaxHP / 2;
              if (HP > MaxHP) {

                HP = MaxHP;
              }
              PublicData.ElixirNum--;
              ElixirNumfont.setText(PublicData.ElixirNum + "");
              if(!isInsane){
                SaveData();
              }
            }
          }

        }

      }

    }

    /**
     * Current aim point, updated by down and move events and read by onUpdate when it fires.
     */
    private float touchX, touchY;

    /**
     * Turns touches into aiming, firing and pause-menu actions. Down records the aim and time and
     * stops auto-fire; up fires one arrow, or while paused handles continue, menu, sound and the
     * lock point; move aims continuously and, after a 3 s hold, starts auto-fire.
     */
    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      if (!ISInitOK) {
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
      }

      switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN: // 按下动作
        // Presses on a visible pause button go straight to the base class, so they neither stop
        // auto-fire nor move the aim.
        if (pauseplay.isVisible()) {
          if (SimpleMath.getSimpleMath().cdRectPoint(pauseplay.getX(), pauseplay.getY(), pauseplay.getX() + pauseplay.getWidth(), pauseplay.getY() + pauseplay.getHeight(),
              pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }
        }

        if (pausemenu.isVisible()) {
          if (SimpleMath.getSimpleMath().cdRectPoint(pausemenu.getX(), pausemenu.getY(), pausemenu.getX() + pausemenu.getWidth(),
              pausemenu.getY() + pausemenu.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }
        }

        ISAotoshoot = false;
        currentdoublechecktime = mainTimer.getTimeSecond();

        touchX = pSceneTouchEvent.getX();
        touchY = pSceneTouchEvent.getY();

        break;
      case TouchEvent.ACTION_UP:
        if (ISPause) {
          // 如果单击了继续游戏，那么跳至游戏场景
          if (SimpleMath.getSimpleMath().cdRectPoint(pauseplay.getX(), pauseplay.getY(), pauseplay.getX() + pauseplay.getWidth(), pauseplay.getY() + pauseplay.getHeight(),
              pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            // Continue resumes music, hides the overlay and the intro banners, and lets onUpdate
            // restart the clock on its next frame.
            ISPause = false;

            Sound.getSound().PlayMediaPlayer();
            UndisplayPause();

            stageNum.setVisible(false);
            stageNumbuffer.setVisible(false);
            round.setVisible(false);
            ready.setVisible(false);
            start.setVisible(false);

            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }

          // 如果单击了回到主菜单，那么跳至主菜单
          if (SimpleMath.getSimpleMath().cdRectPoint(pausemenu.getX(), pausemenu.getY(), pausemenu.getX() + pausemenu.getWidth(),
              pausemenu.getY() + pausemenu.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {

            Sound.getSound().stopSound();
            Sound.getSound().setMediaPlayer(R.raw.back_music_2);
            Sound.getSound().PlayMediaPlayer();
            Sound.getSound().setMediaPlayerLoop(true);
            // Leaving an insane run ends it and goes to ConfigMenu the first time, otherwise to
            // InsaneMenu; a normal run is saved first, with open-ended progress held at 126-1.
            if(isInsane){
              InsaneMenu.overInsane();
              if(isFirstInsane){
                transitScene(ConfigMenu.class);
              }else{
                transitScene(InsaneMenu.class);
              }
            }else{
              if (PublicData.stage > 125) {
                PublicData.substage = 1;
                PublicData.stage = 126;
              }
              SaveData();
              transitScene(ConfigMenu.class);
            }
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }
          if (SimpleMath.getSimpleMath().cdRectPoint(soundbtn.getX(), soundbtn.getY(), soundbtn.getX() + soundbtn.getWidth(), soundbtn.getY() + soundbtn.getHeight(),
              pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            SimpleMath.getSimpleMath().ResetBtnStage(soundbtn);
            // Music and sound effects flip together, except on one device model where effects are
            // always turned off; the choice is then saved.
            Sound.getSound().MusicFlag = !Sound.getSound().MusicFlag;

            if ("GT-I9100".equals(Build.MODEL.trim())) {
              Sound.getSound().SoundFlag = false;
              Log.d("ArrowDefense", "sound is disabled because the device model is " + Build.MODEL);
            } else {
              Sound.getSound().SoundFlag = !Sound.getSound().SoundFlag;
            }

            if (Sound.getSound().MusicFlag) {
              soundbtn.setCurrentTileIndex(0);
            }else{
              soundbtn.setCurrentTileIndex(1);
            }

            Sound.getSound().pauseSound();
            Sound.getSound().RePlayMediaPlayer();
            saveSystemC();

            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);

          }

          // During auto-fire a tap while paused moves the lock point without firing.
          if (ISAotoshoot) {

            touchX = pSceneTouchEvent.getX();
            touchY = pSceneTouchEvent.getY();

            setlockeffectPosition(touchX, touchY);

            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }
          break;
        }

        if (!ISGameover) {
          if (ISGameover) {
            initSence();
            break;
          }

          // A tap while the game runs fires one arrow at the tap point, subject to the bow
          // cooldown.
          createBow(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

        }

        break;
      case TouchEvent.ACTION_MOVE: // 滑动动作
        if (ISAotoshoot) {
          if (SimpleMath.getSimpleMath().cdRectPoint(pauseplay.getX(), pauseplay.getY(), pauseplay.getX() + pauseplay.getWidth(), pauseplay.getY() + pauseplay.getHeight(),
              pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
          }

          if (SimpleMath.getSimpleMath().cdRectPoint(pausemenu.getX(), pausemenu.getY(), pausemenu.getX() + pausemenu.getWidth(),
              pausemenu.getY() + pausemenu.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            return super.onSceneTouchEvent(pScene, pSceneTouchEvent);

          }

          setlockeffectPosition(touchX, touchY);

        }else if (mainTimer.getTimeSecond() - currentdoublechecktime > doublechecktime) {
          ISAotoshoot = true;

          touchX = pSceneTouchEvent.getX();
          touchY = pSceneTouchEvent.getY();
          setlockeffectPosition(touchX, touchY);
          VibratorManager.vibrate(100);
        }
        // Every move event also requests a shot at the finger, so dragging fires as fast as the
        // cooldown allows.
        ISshootarrow = true;
        touchX = pSceneTouchEvent.getX();
        touchY = pSceneTouchEvent.getY();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

    public void displayPause() {

      pausebg.setVisible(true);
      pauseplay.setVisible(true);
      pausemenu.setVisible(true);
      pausefont.setVisible(true);
      shakebtnT.show();
      soundbtn.setVisible(true);
    }

    public void UndisplayPause() {
      pausebg.setVisible(false);
      pauseplay.setVisible(false);
      pausemenu.setVisible(false);
      pausefont.setVisible(false);
      shakebtnT.hide();
      soundbtn.setVisible(false);
    }

    /**
     * Back pauses the battle and reports the key as handled, so the scene is not left.
     */
    @Override
    public boolean onPressBack() {
      ISPause=true;
      return true;
    }

    /**
     * With no hero selected, the arrow bar, its icons and the glow are hidden.
     */
    private void ISDisplayCacao() {

      if (selectOne == 0 && selectTwo == 0) {

        arrow_bar.setVisible(false);
        for (int i = 0; i < DisplayIcon.size(); i++) {
          DisplayIcon.get(i).setVisible(false);
        }
        guangxiao.setVisible(false);

      }

    }

    /**
     * Door tile by HP with MaxHP 100: 50 or more shows tile 0, 1 to 49 tile 1, and 0 or less tile
     * 2.
     */
    public void HPcheckLogic() {

      if (HP >= MaxHP / 2) {
        door.setCurrentTileIndex(0);
      }else if (HP < MaxHP / 2 && HP >= 1) {
        door.setCurrentTileIndex(1);
      }else{
        door.setCurrentTileIndex(2);
      }

    }

    /**
     * 是否初始化完成
     */
    private boolean        ISInitOK                         = false;
    /**
     * Set by move events and cleared after each shot in onUpdate.
     */
    private boolean        ISshootarrow                     = false;
    /**
     * Auto-fire flag: set by a long hold, cleared by the next down.
     */
    private boolean        ISAotoshoot                      = false;

  }

  /**
   * First tutorial overlay, opened over the battle scene: a dark backdrop plus a finger, tap
   * marker and text that follow the tutorial soldier each frame; lifting a finger anywhere returns
   * to the battle.
   */
  public static class helpScene extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);

      init();

    }

    public AnimatedSprite pausebg, finger, tappoint1, tap, tapanywhere, info1;

    public void init() {
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(ExampleScene.S_W + 100);
      pausebg.setHeight(ExampleScene.S_H + 100);
      pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2, (ExampleScene.S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      // Drawn as in the battle pause overlay, but darker at alpha 120/255.
      pausebg.setAlpha(120 / 255f);
      getScene().attachChild(pausebg);

      // The finger and markers start off-screen at (850, 480) until initP moves them next to the
      // soldier.
      finger = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

      getScene().attachChild(finger);

      tappoint1 = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tappoint1"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

      getScene().attachChild(tappoint1);

      tap = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tap"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tap);

      tapanywhere = new AnimatedSprite(399, 198, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tapanywhere);

      info1 = new AnimatedSprite(290, 224, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info1"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(info1);
    }

    /**
     * Places the markers around the tutorial soldier's centre; if the parent is not the battle
     * scene or there is no soldier yet, the exception is ignored and they stay put.
     */
    public void initP() {
      try {

        final ExampleScene parent = (ExampleScene) getParent();
        final Soldier soldier = parent.teachSoldier;
        tap.setPosition(soldier.getCentreX() - 50, soldier.getCentreY() - 100);

        finger.setPosition(soldier.getCentreX() - 40, soldier.getCentreY());

        tappoint1.setPosition(soldier.getCentreX() - 60, soldier.getCentreY() - 50);
      } catch (final Exception e) {
      }

    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
      super.onUpdate(pSecondsElapsed);
      initP();

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      switch (pSceneTouchEvent.getAction()) {
      // Down falls through to move and is ignored; only lifting closes the overlay.
      case TouchEvent.ACTION_DOWN: // 按下动作

      case TouchEvent.ACTION_MOVE: // 滑动动作
        break;

      case TouchEvent.ACTION_UP: // 押下动作后的抬起动作

        showParentScene();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

  }

  /**
   * Overlay that shows one centred picture and closes on any touch inside it, of any action type.
   */
  public static class helpScene2 extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);
      init();
    }

    public AnimatedSprite background;

    public void init() {
      background = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "bg_nouse2"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      background.setPosition((ExampleScene.S_W - background.getWidth()) / 2, (ExampleScene.S_H - background.getHeight()) / 2);
      getScene().attachChild(background);
    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {

      if (SimpleMath.getSimpleMath().ISTouch(background, pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
        showParentScene();
        return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
      }

      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }
  }

  /**
   * Auto-fire tutorial overlay, built and closed like helpScene but with the "hold" marker and the
   * second info text.
   */
  public static class helpScene3 extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);

      init();
    }

    public AnimatedSprite pausebg, finger, tappoint1, tap, tapanywhere, info2;

    public void init() {
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(ExampleScene.S_W + 100);
      pausebg.setHeight(ExampleScene.S_H + 100);
      pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2, (ExampleScene.S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      pausebg.setAlpha(120 / 255f);
      getScene().attachChild(pausebg);

      finger = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(finger);

      tappoint1 = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tappoint1"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());

      getScene().attachChild(tappoint1);

      tap = new AnimatedSprite(ExampleScene.S_W + 50, ExampleScene.S_H, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "hold"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tap);

      tapanywhere = new AnimatedSprite(399, 198, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tapanywhere);

      info2 = new AnimatedSprite(290, 224, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info2"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(info2);
    }

    public void initP() {
      try {

        final ExampleScene parent = (ExampleScene) getParent();
        final Soldier soldier = parent.teachSoldier;
        tap.setPosition(soldier.getCentreX() - 50, soldier.getCentreY() - 100);

        finger.setPosition(soldier.getCentreX() - 40, soldier.getCentreY());

        tappoint1.setPosition(soldier.getCentreX() - 60, soldier.getCentreY() - 50);
      } catch (final Exception e) {
      }

    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
      super.onUpdate(pSecondsElapsed);
      initP();

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN: // 按下动作

      case TouchEvent.ACTION_MOVE: // 滑动动作
        break;

      case TouchEvent.ACTION_UP: // 押下动作后的抬起动作

        showParentScene();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

  }

  /**
   * Low-health hint overlay with fixed sprites at the left and bottom; lifting a finger anywhere
   * returns to the battle.
   */
  public static class helpScene4 extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);

      init();
    }

    public AnimatedSprite pausebg, finger, tapanywhere, info4, ATTENTION2, arrowred;

    public void init() {
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(ExampleScene.S_W + 100);
      pausebg.setHeight(ExampleScene.S_H + 100);
      pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2, (ExampleScene.S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      pausebg.setAlpha(120 / 255f);
      getScene().attachChild(pausebg);

      finger = new AnimatedSprite(17, 175, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      finger.setFlippedVertical(true);
      getScene().attachChild(finger);

      tapanywhere = new AnimatedSprite(164, 311, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tapanywhere);

      info4 = new AnimatedSprite(159, 378, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info4"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(info4);

      ATTENTION2 = new AnimatedSprite(156, 334, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "ATTENTION2"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(ATTENTION2);

      arrowred = new AnimatedSprite(286, 377, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(arrowred);

    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
      super.onUpdate(pSecondsElapsed);

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN: // 按下动作

      case TouchEvent.ACTION_MOVE: // 滑动动作
        break;

      case TouchEvent.ACTION_UP: // 押下动作后的抬起动作

        showParentScene();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

  }

  /**
   * Big-skill hint overlay, its sprites on the right side where the skill button sits; lifting a
   * finger anywhere closes it.
   */
  public static class helpScene5 extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);

      init();
    }

    public AnimatedSprite pausebg, finger, magicarrowtext, tapanywhere, info5, arrowred;

    public void init() {
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(ExampleScene.S_W + 100);
      pausebg.setHeight(ExampleScene.S_H + 100);
      pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2, (ExampleScene.S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      pausebg.setAlpha(120 / 255f);
      getScene().attachChild(pausebg);

      finger = new AnimatedSprite(613, 175, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "finger"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      finger.setFlippedVertical(true);
      finger.setFlippedHorizontal(true);
      getScene().attachChild(finger);

      tapanywhere = new AnimatedSprite(342, 224, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tapanywhere);

      info5 = new AnimatedSprite(345, 298, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info5"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(info5);

      magicarrowtext = new AnimatedSprite(341, 256, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "magicarrowtext"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(magicarrowtext);

      arrowred = new AnimatedSprite(560, 350, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      arrowred.setFlippedHorizontal(true);
      getScene().attachChild(arrowred);

    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
      super.onUpdate(pSecondsElapsed);

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN: // 按下动作

      case TouchEvent.ACTION_MOVE: // 滑动动作
        break;

      case TouchEvent.ACTION_UP: // 押下动作后的抬起动作

        showParentScene();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

  }

  /**
   * Arrow bar hint overlay, with sprites near the top where the bar is drawn; lifting a finger
   * anywhere closes it.
   */
  public static class helpScene6 extends SceneBase {

    @Override
    public void onStart() {
      getScene().setBackgroundEnabled(false);

      init();
    }

    public AnimatedSprite pausebg, info3, tapanywhere, arrowred, ATTENTION1;

    public void init() {
      pausebg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "gamendbg"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      pausebg.setWidth(ExampleScene.S_W + 100);
      pausebg.setHeight(ExampleScene.S_H + 100);
      pausebg.setPosition((ExampleScene.S_W - pausebg.getWidth()) / 2, (ExampleScene.S_H - pausebg.getHeight()) / 2);
      pausebg.setColor(0, 0, 0);
      pausebg.setAlpha(120 / 255f);
      getScene().attachChild(pausebg);

      arrowred = new AnimatedSprite(158, 52, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "arrowred"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      arrowred.setFlippedVertical(true);
      getScene().attachChild(arrowred);

      tapanywhere = new AnimatedSprite(175, 192, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "tapanywhere"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(tapanywhere);

      info3 = new AnimatedSprite(175, 124, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "info3"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(info3);

      ATTENTION1 = new AnimatedSprite(173, 80, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, "ATTENTION1"),
          WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
      getScene().attachChild(ATTENTION1);
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
      super.onUpdate(pSecondsElapsed);

    }

    @Override
    public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
      switch (pSceneTouchEvent.getAction()) {
      case TouchEvent.ACTION_DOWN: // 按下动作

      case TouchEvent.ACTION_MOVE: // 滑动动作
        break;

      case TouchEvent.ACTION_UP: // 押下动作后的抬起动作

        showParentScene();

        break;
      default:
        break;

      }
      return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
    }

  }

  /**
   * Loads every sound effect into the sound pool and registers the four music tracks once at
   * start-up, so scenes can play them by resource id.
   */
  public static void initSound() {
    Sound.getSound().setSoundPool(R.raw.start);
    Sound.getSound().setSoundPool(R.raw.general_button);
    Sound.getSound().setSoundPool(R.raw.arrow_button);

    Sound.getSound().setSoundPool(R.raw.bow);
    Sound.getSound().setSoundPool(R.raw.magic_bow);
    Sound.getSound().setSoundPool(R.raw.physical_bow);
    Sound.getSound().setSoundPool(R.raw.combination_bow);

    Sound.getSound().setSoundPool(R.raw.harm);
    Sound.getSound().setSoundPool(R.raw.blood);

    Sound.getSound().setSoundPool(R.raw.effectfire_1);
    Sound.getSound().setSoundPool(R.raw.effectpoisonbuffer_x);
    Sound.getSound().setSoundPool(R.raw.effectfire_2);
    Sound.getSound().setSoundPool(R.raw.bufferice);
    Sound.getSound().setSoundPool(R.raw.effectice);

    Sound.getSound().setSoundPool(R.raw.attack);

    Sound.getSound().setSoundPool(R.raw.rock_fire);
    Sound.getSound().setSoundPool(R.raw.skull);
    Sound.getSound().setSoundPool(R.raw.invincible);
    Sound.getSound().setSoundPool(R.raw.bufferadd);
    Sound.getSound().setSoundPool(R.raw.fraction);

    Sound.getSound().setMediaPlayer(R.raw.gameover);
    Sound.getSound().setMediaPlayer(R.raw.stagecomplete);
    Sound.getSound().setMediaPlayer(R.raw.backmusic);
    Sound.getSound().setMediaPlayer(R.raw.back_music_2);
  }

  /**
   * Writes every progress value under its own key, using tag 1 for ints and 7 for booleans, then
   * packs them and saves to the current SaveLoad path; keys and types must match the casts in
   * getData.
   */
  public static void SaveData() {
    StreamManager.getIO().putData("Level_Penetrated_num", PublicData.Level_Penetrated_num, (byte) 1);
    StreamManager.getIO().putData("Level_Penetrated_percent", PublicData.Level_Penetrated_percent, (byte) 1);
    StreamManager.getIO().putData("Level_Penetrated_odds", PublicData.Level_Penetrated_odds, (byte) 1);

    StreamManager.getIO().putData("Level_Multi_num", PublicData.Level_Multi_num, (byte) 1);
    StreamManager.getIO().putData("Level_Multi_percent", PublicData.Level_Multi_percent, (byte) 1);
    StreamManager.getIO().putData("Level_Multi_odds", PublicData.Level_Multi_odds, (byte) 1);

    StreamManager.getIO().putData("Level_Power_back", PublicData.Level_Power_back, (byte) 1);
    StreamManager.getIO().putData("Level_Power_percent", PublicData.Level_Power_percent, (byte) 1);
    StreamManager.getIO().putData("Level_Power_odds", PublicData.Level_Power_odds, (byte) 1);

    StreamManager.getIO().putData("Level_Ice_range", PublicData.Level_Ice_range, (byte) 1);
    StreamManager.getIO().putData("Level_Ice_damage", PublicData.Level_Ice_damage, (byte) 1);
    StreamManager.getIO().putData("Level_Ice_odds", PublicData.Level_Ice_odds, (byte) 1);
    StreamManager.getIO().putData("Level_Ice_time", PublicData.Level_Ice_time, (byte) 1);

    StreamManager.getIO().putData("Level_Poison_range", PublicData.Level_Poison_range, (byte) 1);
    StreamManager.getIO().putData("Level_Poison_damage", PublicData.Level_Poison_damage, (byte) 1);
    StreamManager.getIO().putData("Level_Poison_odds", PublicData.Level_Poison_odds, (byte) 1);
    StreamManager.getIO().putData("Level_Poison_Speed", PublicData.Level_Poison_Speed, (byte) 1);

    StreamManager.getIO().putData("Level_Fire_range", PublicData.Level_Fire_range, (byte) 1);
    StreamManager.getIO().putData("Level_Fire_damage", PublicData.Level_Fire_damage, (byte) 1);
    StreamManager.getIO().putData("Level_Fire_odds", PublicData.Level_Fire_odds, (byte) 1);
    StreamManager.getIO().putData("Level_Fire_dot", PublicData.Level_Fire_dot, (byte) 1);

    StreamManager.getIO().putData("Level_Firechibi", PublicData.Level_Firechibi, (byte) 1);
    StreamManager.getIO().putData("Level_IceTime", PublicData.Level_IceTime, (byte) 1);
    StreamManager.getIO().putData("Level_Poisonstart", PublicData.Level_Poisonstart, (byte) 1);
    StreamManager.getIO().putData("WallLev", PublicData.WallLev, (byte) 1);
    StreamManager.getIO().putData("ElixirNum", PublicData.ElixirNum, (byte) 1);

    StreamManager.getIO().putData("money", PublicData.money, (byte) 1);
    StreamManager.getIO().putData("token", PublicData.token, (byte) 1);
    StreamManager.getIO().putData("strong_Lev", PublicData.strong_Lev, (byte) 1);
    StreamManager.getIO().putData("agile_Lev", PublicData.agile_Lev, (byte) 1);
    StreamManager.getIO().putData("stage", PublicData.stage, (byte) 1);
    StreamManager.getIO().putData("substage", PublicData.substage, (byte) 1);
    StreamManager.getIO().putData("ISOpenPoisonArrow", PublicData.ISOpenPoisonArrow, (byte) 1);
    StreamManager.getIO().putData("ISOpenMultipleArrow", PublicData.ISOpenMultipleArrow, (byte) 1);
    StreamManager.getIO().putData("ISOpenIceArrow", PublicData.ISOpenIceArrow, (byte) 1);
    StreamManager.getIO().putData("ISOpenArmorArrow", PublicData.ISOpenArmorArrow, (byte) 1);
    StreamManager.getIO().putData("ISOpenFireArrow", PublicData.ISOpenFireArrow, (byte) 1);
    StreamManager.getIO().putData("ISOpenHeavyArrow", PublicData.ISOpenHeavyArrow, (byte) 1);

    StreamManager.getIO().putData("ISTeachshoot", PublicData.ISTeachshoot, (byte) 7);
    StreamManager.getIO().putData("ISTeachaotoshoot", PublicData.ISTeachaotoshoot, (byte) 7);
    StreamManager.getIO().putData("ISTeachlowHP", PublicData.ISTeachlowHP, (byte) 7);
    StreamManager.getIO().putData("ISTeachbigSkill", PublicData.ISTeachbigSkill, (byte) 7);
    StreamManager.getIO().putData("ISTeachKaoaco", PublicData.ISTeachKaoaco, (byte) 7);

    SaveLoad.getSaveLoad().save(StreamManager.getIO().packToByteArray());
  }

  /**
   * The settings go to their own file; the slot path is kept and put back afterwards so later
   * progress saves go to the right slot.
   */
  public static void saveSystemC() {

    String temppath = SaveLoad.getSaveLoad().path;
    SaveLoad.getSaveLoad().setPath("/ArrowDefenseSystem", false);
    StreamManager.getIO().putData("ISOpenSound", Sound.getSound().MusicFlag, (byte) 7);
    StreamManager.getIO().putData("ISOpenShake", ISshake, (byte) 7);
    SaveLoad.getSaveLoad().save(StreamManager.getIO().packToByteArray());
    SaveLoad.getSaveLoad().path = temppath;
  }

  /**
   * Reads music and vibration settings, defaulting both to on when no file exists. Sound effects
   * follow the music setting except on one device model, where they are forced off.
   */
  public void loadSystemC() {
    SaveLoad.getSaveLoad().setPath("/ArrowDefenseSystem", false);
    if (loadSavedData()) {
      Sound.getSound().MusicFlag = (Boolean) StreamManager.getIO().getData("ISOpenSound");
      ISshake = (Boolean) StreamManager.getIO().getData("ISOpenShake");
    }else{
      Sound.getSound().MusicFlag = true;
      ISshake = true;
    }


    if ("GT-I9100".equals(Build.MODEL.trim())) {
      Sound.getSound().SoundFlag = false;
      Log.d("ArrowDefense", "sound is disabled because the device model is " + Build.MODEL);

    } else {
      Sound.getSound().SoundFlag = Sound.getSound().MusicFlag;
    }

  }

  /**
   * Reads the file at the current save path into StreamManager. A missing file, or one that
   * cannot be read, counts as no file and gives false.
   */
  private static boolean loadSavedData() {
    final byte[] SaveData = SaveLoad.getSaveLoad().load();
    if (SaveData != null) {
      try {
        StreamManager.getIO().loadData(SaveData);
      } catch (final Exception e) {
        Log.w("ArrowDefense", e);
        return false;
      }
    }
    // True only when a file was found and loaded without an exception.
    return SaveData != null;
  }

  /**
   * Reloads the slot chosen last, or slot 0 when none has been chosen.
   */
  public static void getData() {
    getData(currentIndex);

  }

  /**
   * Loads slot which from "/ArrowDefense" plus the slot number, and leaves that path set for
   * SaveData. With no readable file, a new game starts at stage 1-1 with every upgrade at level 1,
   * big-skill levels at 0, arrow flags at 2 and every tutorial on.
   */
  public static void getData(final int which) {

    currentIndex = which;
    SaveLoad.getSaveLoad().setPath("/ArrowDefense" + which, false);
    if (loadSavedData()) {

      PublicData.Level_Penetrated_num = (Integer) StreamManager.getIO().getData("Level_Penetrated_num");
      PublicData.Level_Penetrated_percent = (Integer) StreamManager.getIO().getData("Level_Penetrated_percent");
      PublicData.Level_Penetrated_odds = (Integer) StreamManager.getIO().getData("Level_Penetrated_odds");

      PublicData.Level_Multi_num = (Integer) StreamManager.getIO().getData("Level_Multi_num");
      PublicData.Level_Multi_percent = (Integer) StreamManager.getIO().getData("Level_Multi_percent");
      PublicData.Level_Multi_odds = (Integer) StreamManager.getIO().getData("Level_Multi_odds");

      PublicData.Level_Power_back = (Integer) StreamManager.getIO().getData("Level_Power_back");
      PublicData.Level_Power_percent = (Integer) StreamManager.getIO().getData("Level_Power_percent");
      PublicData.Level_Power_odds = (Integer) StreamManager.getIO().getData("Level_Power_odds");

      PublicData.Level_Ice_range = (Integer) StreamManager.getIO().getData("Level_Ice_range");
      PublicData.Level_Ice_damage = (Integer) StreamManager.getIO().getData("Level_Ice_damage");
      PublicData.Level_Ice_odds = (Integer) StreamManager.getIO().getData("Level_Ice_odds");
      PublicData.Level_Ice_time = (Integer) StreamManager.getIO().getData("Level_Ice_time");

      PublicData.Level_Poison_range = (Integer) StreamManager.getIO().getData("Level_Poison_range");
      PublicData.Level_Poison_damage = (Integer) StreamManager.getIO().getData("Level_Poison_damage");
      PublicData.Level_Poison_odds = (Integer) StreamManager.getIO().getData("Level_Poison_odds");
      PublicData.Level_Poison_Speed = (Integer) StreamManager.getIO().getData("Level_Poison_Speed");

      PublicData.Level_Fire_range = (Integer) StreamManager.getIO().getData("Level_Fire_range");
      PublicData.Level_Fire_damage = (Integer) StreamManager.getIO().getData("Level_Fire_damage");
      PublicData.Level_Fire_odds = (Integer) StreamManager.getIO().getData("Level_Fire_odds");
      PublicData.Level_Fire_dot = (Integer) StreamManager.getIO().getData("Level_Fire_dot");

      PublicData.Level_Firechibi = (Integer) StreamManager.getIO().getData("Level_Firechibi");
      PublicData.Level_IceTime = (Integer) StreamManager.getIO().getData("Level_IceTime");
      PublicData.Level_Poisonstart = (Integer) StreamManager.getIO().getData("Level_Poisonstart");
      PublicData.WallLev = (Integer) StreamManager.getIO().getData("WallLev");
      PublicData.ElixirNum = (Integer) StreamManager.getIO().getData("ElixirNum");

      PublicData.money = (Integer) StreamManager.getIO().getData("money");
      PublicData.token = (Integer) StreamManager.getIO().getData("token");
      PublicData.strong_Lev = (Integer) StreamManager.getIO().getData("strong_Lev");
      PublicData.agile_Lev = (Integer) StreamManager.getIO().getData("agile_Lev");
      PublicData.stage = (Integer) StreamManager.getIO().getData("stage");
      PublicData.substage = (Integer) StreamManager.getIO().getData("substage");
      PublicData.ISOpenPoisonArrow = (Integer) StreamManager.getIO().getData("ISOpenPoisonArrow");
      PublicData.ISOpenMultipleArrow = (Integer) StreamManager.getIO().getData("ISOpenMultipleArrow");
      PublicData.ISOpenIceArrow = (Integer) StreamManager.getIO().getData("ISOpenIceArrow");
      PublicData.ISOpenArmorArrow = (Integer) StreamManager.getIO().getData("ISOpenArmorArrow");
      PublicData.ISOpenFireArrow = (Integer) StreamManager.getIO().getData("ISOpenFireArrow");
      PublicData.ISOpenHeavyArrow = (Integer) StreamManager.getIO().getData("ISOpenHeavyArrow");

      PublicData.ISTeachshoot = (Boolean) StreamManager.getIO().getData("ISTeachshoot");
      PublicData.ISTeachaotoshoot = (Boolean) StreamManager.getIO().getData("ISTeachaotoshoot");
      PublicData.ISTeachlowHP = (Boolean) StreamManager.getIO().getData("ISTeachlowHP");
      PublicData.ISTeachbigSkill = (Boolean) StreamManager.getIO().getData("ISTeachbigSkill");
      PublicData.ISTeachKaoaco = (Boolean) StreamManager.getIO().getData("ISTeachKaoaco");

    }else{

      PublicData.Level_Penetrated_num = 1;
      PublicData.Level_Penetrated_percent = 1;
      PublicData.Level_Penetrated_odds = 1;

      PublicData.Level_Multi_num = 1;
      PublicData.Level_Multi_percent = 1;
      PublicData.Level_Multi_odds = 1;

      PublicData.Level_Power_back = 1;
      PublicData.Level_Power_percent = 1;
      PublicData.Level_Power_odds = 1;

      PublicData.Level_Ice_range = 1;
      PublicData.Level_Ice_damage = 1;
      PublicData.Level_Ice_odds = 1;
      PublicData.Level_Ice_time = 1;

      PublicData.Level_Poison_range = 1;
      PublicData.Level_Poison_damage = 1;
      PublicData.Level_Poison_odds = 1;
      PublicData.Level_Poison_Speed = 1;

      PublicData.Level_Fire_range = 1;
      PublicData.Level_Fire_damage = 1;
      PublicData.Level_Fire_odds = 1;
      PublicData.Level_Fire_dot = 1;

      PublicData.Level_Firechibi = 0;
      PublicData.Level_IceTime = 0;
      PublicData.Level_Poisonstart = 0;
      PublicData.WallLev = 1;
      PublicData.ElixirNum = 1;

      PublicData.money = 0;
      PublicData.token = 0;
      PublicData.strong_Lev = 1;
      PublicData.agile_Lev = 1;
      PublicData.stage = 1;
      PublicData.substage = 1;
      PublicData.ISOpenPoisonArrow = 2;
      PublicData.ISOpenMultipleArrow = 2;
      PublicData.ISOpenIceArrow = 2;
      PublicData.ISOpenArmorArrow = 2;
      PublicData.ISOpenFireArrow = 2;
      PublicData.ISOpenHeavyArrow = 2;
      PublicData.ISTeachshoot = true;
      PublicData.ISTeachaotoshoot = true;
      PublicData.ISTeachlowHP = true;
      PublicData.ISTeachbigSkill = true;
      PublicData.ISTeachKaoaco = true;

    }
  }

}
