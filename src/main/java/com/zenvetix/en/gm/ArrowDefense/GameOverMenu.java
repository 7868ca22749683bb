/*
 * Game-over screen. init() builds the background, result sprites, number texts and two buttons
 * whose tags "back" and "gomenu" arrive in onEvent. Each update counts the money shown upward over
 * two seconds with a looping sound, then shows the final sum. Leaving by either button adds the
 * earned money from StageClear to PublicData.money, saves outside insane mode, restarts the menu
 * music and switches scene. In insane mode the reward parts are hidden unless it is the first
 * insane run, and the stage label shows the insane stage.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.widget.Toast;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import myFun.Sound;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOverMenu extends SceneBase {

	private AnimatedSprite gameoverbg,gameoverfont,RoundNumbar,
	RonundTitle,GoldReword,Token,Kill_Bonus,Stage_Bonus;
	
	
	private Text stagefont,getMoney,getToken,stagebouns;
	
	/**
	 * Animated money amount, raised each frame until it reaches the earned total.
	 */
	public int currentMoeny =0;
	
	/**
	 * Seconds the count-up runs; after that the exact total is shown.
	 */
	private final int maxTime = 2;
	private float currentTime = 0;
	
	/**
	 * opensound makes the game-over music start on the first update only; ISDisplayD limits the
	 * insane hint toast to one showing.
	 */
	private boolean opensound = true,ISDisplayD=true;
	
	public GameOverMenu() {
		super(false);
	}

	@Override
	public void onStart() {
		super.onStart();

		init();
		Main.showAd((short)1);
	}
	
	public void init(){
				
		gameoverbg = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "Curves_1"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		getScene().attachChild(gameoverbg);
		
		ButtonConfig config = new ButtonConfig();
		config.setX(315);
		config.setY(353);
		config.setTextureRegion("title_2Column_1Row_replay_btn");
		config.setOnButtonUp("back");
		Button back = (Button) config.create(mEntityManager);
		back.attachTo(getScene());
		
		ButtonConfig gomenuConfig = new ButtonConfig();
		gomenuConfig.setX(421);
		gomenuConfig.setY(353);
		gomenuConfig.setTextureRegion("menubtn");
		gomenuConfig.setOnButtonUp("gomenu");
		Button gomenu = (Button) gomenuConfig.create(mEntityManager);
		gomenu.attachTo(getScene());
		
		gameoverfont = new AnimatedSprite(103, 87, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "gameovertext"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		getScene().attachChild(gameoverfont);
		
		RoundNumbar = new AnimatedSprite(231, 0, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "RoundNumbar"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		getScene().attachChild(RoundNumbar);
		
		RonundTitle = new AnimatedSprite(266, 11, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "RonundTitle"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		getScene().attachChild(RonundTitle);
		
		GoldReword = new AnimatedSprite(102, 198, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "GoldReword"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		// Reward sprites and texts are built and attached in every mode but hidden in insane mode
		// after its first run, so the same init() serves both screens.
		if(Main.isInsane && !Main.isFirstInsane){
			GoldReword.setVisible(false);
		}
		getScene().attachChild(GoldReword);
		
		Token = new AnimatedSprite(75, 281, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "Token"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		
		if(Main.isInsane && !Main.isFirstInsane){
			Token.setVisible(false);
		}
		
		getScene().attachChild(Token);
		
		Kill_Bonus = new AnimatedSprite(371, 185, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "Kill_Bonus"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		if(Main.isInsane && !Main.isFirstInsane){
			Kill_Bonus.setVisible(false);
		}
		getScene().attachChild(Kill_Bonus);
		
		Stage_Bonus = new AnimatedSprite(345, 236, WSWAndEngineActivity.getResourceManager()
				.getTiledTextureRegion(this, "Stage_Bonus"), WSWAndEngineActivity.getInstance()
				.getVertexBufferObjectManager());
		if(Main.isInsane && !Main.isFirstInsane){
			Stage_Bonus.setVisible(false);
		}
		getScene().attachChild(Stage_Bonus);
		
		stagefont = new Text(426, 3, WSWAndEngineActivity.getResourceManager()
				.getFont(this, "font"), PublicData.stage+"-"+ PublicData.substage, 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		
		// Insane mode hides the round title and replaces the stage number with "Insane N", shifted
		// left to x 300.
		if(Main.isInsane){
			RonundTitle.setVisible(false);
			stagefont.setPosition(300, 3);
			stagefont.setText("Insane "+Main.insaneStage);
		}else{
			// Stages above 125 become one running count, (stage-125-1)*5+125+substage, so stage
			// 126 substage 1 shows 126 and stage 127 substage 3 shows 133.
			if(PublicData.stage > 125){
				// endless stages are shown as one running number
				int endless = (PublicData.stage-125-1)*5+125+PublicData.substage;
				stagefont.setText(new StringBuilder(String.valueOf(endless)).toString());
			}
		}
		
		stagefont.setColor(1,1,1);
		getScene().attachChild(stagefont);
		
		
		
		// Of the three number texts, getMoney is the one the count-up in displaygameoverMoney
		// rewrites.
		getMoney = new Text(564, 185, WSWAndEngineActivity.getResourceManager()
				.getFont(this, "font2"), 0+"", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getMoney.setColor(1,1,1);
		
		if(Main.isInsane && !Main.isFirstInsane){
			getMoney.setVisible(false);
		}
		
		getScene().attachChild(getMoney);
		
		stagebouns = new Text(564, 230, WSWAndEngineActivity.getResourceManager()
				.getFont(this, "font2"), 0+"", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		stagebouns.setColor(1,1,1);
		
		if(Main.isInsane && !Main.isFirstInsane){
			stagebouns.setVisible(false);
		}
		getScene().attachChild(stagebouns);
		
		getToken = new Text(564, 285, WSWAndEngineActivity.getResourceManager()
				.getFont(this, "font2"), 0+"", 500, WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		getToken.setColor(1,1,1);
		
		if(Main.isInsane && !Main.isFirstInsane){
			getToken.setVisible(false);
		}
		
		getScene().attachChild(getToken);
	}
	
	@Override
	public void onEvent(String eventTag) {
		super.onEvent(eventTag);
		// "back" comes from the replay button and also from the back key via onPressBack.
		if(eventTag.equals("back")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			// The earned money is credited here, and targetMoneySoldier is cleared so that amount
			// is not credited again.
			PublicData.money += StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			StageClear.targetMoneySoldier =0;
			
			// Progress is saved only outside insane mode.
			if(!Main.isInsane)
				Main.SaveData();
			
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);
			
			// The first insane run returns to ConfigMenu and later insane runs go to InsaneMenu;
			// normal play goes to ConfigMenu.
			if(Main.isInsane){
				if(Main.isFirstInsane)
					transitScene(ConfigMenu.class);
				else
					transitScene(InsaneMenu.class);
			}else{
				
				// An endless stage is reset to stage 126 substage 1, the first number above 125,
				// before leaving.
				if(PublicData.stage > 125){
					PublicData.substage = 1;
					PublicData.stage = 126;
				}
				
				transitScene(ConfigMenu.class);
			}
			

		}
		else if(eventTag.equals("gomenu")) {
			// Same crediting, save and music restart as "back", but the endless reset also applies
			// in insane mode, and the target is always MainMenu.
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			PublicData.money += StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			StageClear.targetMoneySoldier =0;
			
			if(!Main.isInsane)
				Main.SaveData();
			
			if(PublicData.stage > 125){
				PublicData.substage = 1;
				PublicData.stage = 126;
			}
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.back_music_2);
			Sound.getSound().PlayMediaPlayer();
			Sound.getSound().setMediaPlayerLoop(true);
			transitScene(MainMenu.class);
		}
	}
	
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		pSceneTouchEvent.getAction();
		
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}
	
	public void displaygameoverMoney(float pSecondsElapsed){
		
		// First call only: stops earlier sound, plays the game-over track and starts the fraction
		// effect that the else branch below stops.
		if(opensound){
			Sound.getSound().stopSound();
			Sound.getSound().setMediaPlayer(R.raw.gameover);
			Sound.getSound().PlayMediaPlayer();
			
			Sound.getSound().PlayerSoundPool(R.raw.fraction,9999);
			
			opensound = false;
		}
		
		currentTime += pSecondsElapsed;
		
		if(currentTime <= maxTime){
			
			// Adds total*dt/2, truncated to int, so the count covers the total in about two
			// seconds. For example, a total of 600 at dt 0.016 adds 4 per frame (4.8 truncated).
			// Small totals can add 0 per frame and jump straight to the final value after two
			// seconds.
			currentMoeny +=(int)((StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)*pSecondsElapsed / 2);
			
			// Capped so the displayed amount never passes the earned total.
			if(currentMoeny>=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)
				currentMoeny=StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney;
			
			
			getMoney.setText(new StringBuilder(String.valueOf(currentMoeny)).toString());
			
		}else{
			
			// After two seconds this branch runs on every frame, rewriting the exact total and
			// stopping the fraction sound each time.
			getMoney.setText(new StringBuilder(String.valueOf(StageClear.targetMoneySoldier+StageClear.consumptionElixirMoney)).toString());
			Sound.getSound().SoundPoolLoopOver(R.raw.fraction);
			
			// The insane hint toast shows once, and only on the first insane run.
			if(Main.isFirstInsane && Main.isInsane && ISDisplayD){
				
				showToast();
				ISDisplayD=false;
			}
		}
		
	}
	
	@Override
	public boolean onPressBack() {
		// The back key leaves the screen as the back button does.
		onEvent("back");
		return true;
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		displaygameoverMoney(pSecondsElapsed);
	}
	
	public void showToast(){
		
		// The toast is built and shown on the UI thread through runOnUiThread.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(Main.context, "You can play insane "+Main.insaneStage+
						" from \"insane\" mode in start menu again.", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
