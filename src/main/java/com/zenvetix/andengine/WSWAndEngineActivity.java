/*
 * Runs an AndEngine game through the activity lifecycle. onCreateEngineOptions calls init, which
 * records the device model, makes this activity the static singleton, starts the utility modules
 * and loads Engine.xml into an EngineConfig. That config then sets the camera, resolution policy,
 * touch, audio and wake-lock options. onCreateResources builds a ResourceManager and a
 * SceneManager, lets subclasses register scene classes and loads the current scene; onCreateScene
 * then creates that scene and hands its HUD and Scene to the engine. After onGameCreated the
 * activity is an update handler, so each engine tick advances TimeManager, EntityUtil and the
 * SceneManager in that order.
 */
package com.zenvetix.andengine;

import android.content.res.AssetManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.data.WSWAndEngineGPUConfigRule;
import com.zenvetix.andengine.debug.MemoryTracker;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.defs.ResolutionPolicy;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.scene.SceneManager;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.util.DebugUtil;
import com.zenvetix.andengine.util.DebugUtil.Module;
import com.zenvetix.andengine.util.DisplayUtil;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.andengine.util.RandomUtil;

import java.util.Locale;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.system.WSWLoadTextureConfig;

public abstract class WSWAndEngineActivity extends SimpleBaseGameActivity implements Constants, IUpdateHandler {

	// ===========================================================
	// Fields
	// ===========================================================

	private static WSWAndEngineActivity sInstance;
	
	/**
	 * Device model read from Build.MODEL in init and logged there.
	 */
	public static String sPhoneModel;
	
	/**
	 * After loadEngineConfig this holds only "zh" or "en"; it starts as "en", so isLanguageZH is
	 * false until the config has loaded.
	 */
	private static String mLanguage = "en";//默认英语

	protected EngineConfig mEngineConfig;

	protected ResourceManager mResourceManager;

	protected SceneManager mSceneManager;

	/**
	 * True only once onGameCreated has finished; onDestroy uses it to choose between a bare super
	 * call and the full release of managers and utilities.
	 */
	private boolean mRealCreated;

	// ===========================================================
	// Constructors
	// ===========================================================

	public WSWAndEngineActivity() {
		super();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Must run first, because every step below reads mEngineConfig, which loadEngineConfig
		// creates.
		init();

		// 相机
		Camera camera = this.createCamera();

		// 分辨率
		IResolutionPolicy rp = ResolutionPolicy.createResolutionPolicy(
				mEngineConfig.getResolutionPolicy(), mEngineConfig.getScreenWidth(),
				mEngineConfig.getScreenHeight());

		// 引擎
		EngineOptions engineOptions = new EngineOptions(mEngineConfig.getFullScreen(),
				mEngineConfig.getScreenOrientation().getValue(), rp, camera);

		// touch配置
		engineOptions.getTouchOptions().setNeedsMultiTouch(mEngineConfig.getMultiTouch());
		engineOptions.getTouchOptions().setTouchEventIntervalMilliseconds(mEngineConfig.getTouchInterval());

		// 声音
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);

		// SCREEN_BRIGHT keeps the screen on at full brightness while the engine runs.
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_BRIGHT);
		
		return engineOptions;
	}

	protected void init() {
		DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".init");
		
		MemoryTracker.init();
		
		sPhoneModel = Build.MODEL;
		Log.d("WSW","phone model:" + sPhoneModel);
		
		// Reset here so that a destroy arriving before onGameCreated skips the teardown of
		// managers that may not exist yet.
		mRealCreated = false;
		
		// Set before the rest of setup so that static getInstance and the getters below resolve to
		// this activity; MemoryTracker counts it until onDestroy decreases it.
		sInstance = this;
		MemoryTracker.increase(sInstance);
		
		RandomUtil.init();
		DisplayUtil.init();
		TimeManager.init();
		
		this.loadEngineConfig();
	}

	protected void loadEngineConfig() {
		mEngineConfig = new EngineConfig();
		mEngineConfig.load("Engine.xml");
		DisplayMetrics dm = getResources().getDisplayMetrics();
		
		// Uses the longer side of the display whatever the orientation, e.g. a 480x800 portrait
		// screen gives 800.
		int volidateWidth = dm.widthPixels;
		
		if (dm.widthPixels < dm.heightPixels) {
			volidateWidth = dm.heightPixels;
		}
		
		int gpuType = WSWAndEngineGPUConfigRule.getInstance().getInfo().getGPUType();
		// A stored level of 0 means none has been saved yet, so one is derived from the longer
		// side: 800 or more gives 1, 401 to 799 gives 2, 400 or less gives 3 (854 gives 1, 480
		// gives 2, 320 gives 3). It is then persisted so later launches reuse it.
		if (gpuType == 0) {// 第一次游戏 则根据长宽给定权重
			
			if ( volidateWidth >= 800 ) {// 800超高
				gpuType = 1;
			} else if ( volidateWidth > 400 
					&& volidateWidth < 800) {// 480中等
				gpuType = 2;
			} else {// 480一下 低等
				gpuType = 3;
			}
			
			// 保存该配置 以后根据性能分析再调
			WSWAndEngineGPUConfigRule.getInstance().saveGPUFull(gpuType);
			
			DebugUtil.i(Module.SCENE, "第一次游戏 资源加载质量等级:" + gpuType
					+ "volidateWidth:" + volidateWidth
					+ " widthPixels:" + dm.widthPixels
					+ "  heightPixels:"+ dm.heightPixels);
			
		}
		
		
		// 加载资源要根据 gpu权重
		DebugUtil.i(Module.SCENE, "加载资源质量等级:" + gpuType);
		
		// The texture loading config receives either the saved level or the one just derived.
		WSWLoadTextureConfig.initEngineConfig(gpuType);
		
		//手机语言设置
		Locale locale = Locale.getDefault();
		mLanguage = locale.getLanguage();
		DebugUtil.i(Module.SCENE, "获取手机语言:" + mLanguage);
		
		// Every language other than Chinese falls back to English.
		if("zh".equals(mLanguage)){
			mLanguage = "zh";
		}else{
			mLanguage = "en";
		}
		
		DebugUtil.i(Module.SCENE, "设定手机语言:" + mLanguage);
		
	}

	/**
	 * 是否是中文环境
	 * @return
	 */
	public static boolean isLanguageZH() {

		return mLanguage.equals("zh");
	}

	/**
	 * onCreateEngineOptions中配置
	 * 
	 * @return
	 */
	protected Camera createCamera() {
		// The camera covers the configured screen size, starting at the origin.
		return new Camera(0, 0, mEngineConfig.getScreenWidth(), mEngineConfig.getScreenHeight());
	}

	@Override
	protected void onCreateResources() {
		EntityUtil.init();
		
		// 资源管理器设置 配置	
		mResourceManager = new ResourceManager();
		mResourceManager.init();// 配置路径
		
		// Loads every resource list named in the engine config before any scene exists; the second
		// argument is passed as null.
		mResourceManager.load(mEngineConfig.getAllResourceListConfigs(), null);
		MemoryTracker.increase(mResourceManager);
		
		// 场景管理器配置  场景基础帧数信息
		mSceneManager = new SceneManager();
		MemoryTracker.increase(mSceneManager);
		
		// Subclasses override registerScenes to call registerScene; this has to happen before
		// mSceneManager.init, after which getCurrentScene is used.
		this.registerScenes();// 注册场景
		
		mSceneManager.init(mEngineConfig.getSceneManagerConfig());
		
		// 首次进入   加载当前场景资源
		mSceneManager.getCurrentScene().load();
	}

	/**
	 * Empty hook; a subclass that registers nothing leaves the scene manager with no scene
	 * classes.
	 */
	protected void registerScenes() {
		
	}

	/**
	 * 注册场景
	 * @param sceneClass
	 */
	protected void registerScene(Class<? extends SceneBase> sceneClass) {
		mSceneManager.registerScene(sceneClass);
	}

	@Override
	protected Scene onCreateScene() {
		
		// The current scene is created with the manager, its HUD is attached to the camera, and
		// its Scene becomes the engine's first scene.
		mSceneManager.getCurrentScene().create(mSceneManager);
		
		this.setHud(mSceneManager.getCurrentScene().getHud());// 设置为一个固定场景
		
		return mSceneManager.getCurrentScene().getScene();
	}

	public void setHud(HUD hud) {
		this.getEngine().getCamera().setHUD(hud);// 绘制到camera上面
	}

	public void setScene(Scene scene) {
		this.getEngine().setScene(scene);// 替换当前场景 or 设置场景
	}

	@Override
	public synchronized void onGameCreated() {
		DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".onGameCreated");
		
		super.onGameCreated();
		// Registering here means onUpdate only starts once the game is created, when mSceneManager
		// already exists.
		getEngine().registerUpdateHandler(this);
		
		mSceneManager.getCurrentScene().onStart();
		
		MemoryTracker.dump();// 打印信息
		
		mRealCreated = true;
	}

	@Override
	public synchronized void onPauseGame() {
		DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".onPauseGame");
		
		super.onPauseGame();
		
		MusicManager.onSystemPause();
		
		// The scene is notified only if one is current; music is paused regardless.
		if (mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onEnginePaused();
		}
	}

	@Override
	public synchronized void onResumeGame() {
		DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".onResumeGame");
		
		super.onResumeGame();
		
		MusicManager.onSystemResume();
	}

	@Override
	protected void onDestroy() {
		// If the game never reached onGameCreated, only the framework teardown runs, and the
		// update handler is not unregistered.
		if (!mRealCreated) {
			DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".super.onDestroy");
			super.onDestroy();
		} else {
			DebugUtil.d(Module.ALL, getClass().getSimpleName() + ".onDestroy");
			
			// Unregistered before the managers are released and nulled, because onUpdate
			// dereferences mSceneManager.
			getEngine().unregisterUpdateHandler(this);
			if (mSceneManager != null) {
				MemoryTracker.decrease(mSceneManager);
				mSceneManager.release();
				mSceneManager = null;
			}
			if (mEngineConfig != null) {
				MemoryTracker.decrease(mEngineConfig);
				mEngineConfig.release();
				mEngineConfig = null;
			}
			if (mResourceManager != null) {
				MemoryTracker.decrease(mResourceManager);
				mResourceManager.release();
				mResourceManager = null;
			}
			if (sInstance != null) {
				MemoryTracker.decrease(sInstance);
				sInstance = null;
			}
			
			DisplayUtil.release();
			TimeManager.release();
			EntityUtil.release();
			
			super.onDestroy();

			// Dumped after super.onDestroy so the report reflects the decreases made above.
			MemoryTracker.dump();
		}
	}
	
	protected void killMyself(){
		// Kills the whole process, not just this activity.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	// 返回键单机退出事件的处理
	@Override
	public void onBackPressed() {
		// Back is handed to the current scene; with no scene nothing happens, because super is not
		// called.
		if (mSceneManager != null && mSceneManager.getCurrentScene() != null) {
			mSceneManager.getCurrentScene().onPressBack();
		} 
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// 物理键监听事件
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Only repeated back events (repeat count of 1 or more, as when the key is held) call
			// onBackPressed here; every event is still passed to super.onKeyDown.
			if (event.getRepeatCount() >= 1) {// 多次点击的事件
				this.onBackPressed();
			}
		}// 返回键要 触及跳转事件 
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onUpdate(final float secondsElapsed) { 	// onUpdate是安顺序更新各个 SceneBase对象的 sceneOnUpdate事件
		// Time is advanced first, then EntityUtil with the elapsed seconds, then the scenes.
		TimeManager.update();
		EntityUtil.update(secondsElapsed);// 更新整个秒数
		mSceneManager.onUpdate(secondsElapsed);// 各个小场景更新
	}

	/**
	 * Required by IUpdateHandler and left empty.
	 */
	@Override
	public void reset() {

	}

	public static WSWAndEngineActivity getInstance() {
		return sInstance;
	}
	
	public static EngineConfig getEngineConfig() {
		// Throws NullPointerException if called before init or after a full onDestroy has cleared
		// sInstance.
		return sInstance.mEngineConfig;
	}
	public static ResourceManager getResourceManager() {
		return sInstance.mResourceManager;
	}
	public static AssetManager getAssetManager() {
		return sInstance.getAssets();
	}

}
