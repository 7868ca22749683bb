/*
 * Runs the pre-battle setup screen. The player unlocks and picks up to two of six heroes, upgrades
 * each hero's arrow abilities and the combo skill a hero pair grants using tokens, and buys bow
 * agility, bow strength, wall HP and elixirs with gold. init builds sprites from four texture
 * atlas configs into seven layers, then runs set-up steps whose order matters because later ones
 * read widgets made by earlier ones. Touches only record state (TopLeftstage,
 * currentwhichkeylogic, moveLocation, currentSprite), and onUpdate applies it every frame.
 * Progress lives in static PublicData, Main.ExampleScene and the ISHeroNopen flags, and saveOn
 * encodes the hero state into PublicData before each Main.SaveData and scene change.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.text.NumberFormat;
import java.util.ArrayList;

import myFun.Sound;

import mytest.Blood;
import mytest.SimpleMath;
import mytest.TestBlood;
import mytest.bowSprite;
import mytest.onesInitData;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

import setting.BottleSettings;
import setting.CodeLanguage;
import setting.arrowSetting;

/**
 * Scene for choosing heroes, arrows and stats. Sprites go into seven layers whose attach order at
 * the end of init sets their draw order.
 * Holds the touch dispatch for this screen. TopLeftstage picks which controls respond: 1 is the
 * attribute and elixir tab, 2 is the hero unlock dialog, and any other value is the hero, arrow
 * and skill view.
 */
public class ConfigMenu extends SceneBase {

	/**
	 * Distance in pixels that layers 0 and 1 slide. moveLogic clamps currentX to +300 for
	 * moveLocation 1 and to -300 for moveLocation 2. init declares a local of the same name (195)
	 * that only shifts some skill labels, so changing this field does not move those labels.
	 */
	public static final int MaxMoveSize = 300;

	/**
	 * Screen size used for centring. For example pausebg at 900x580 lands at ((800-900)/2,
	 * (480-580)/2) = (-50, -50), and BigSkillBlood is centred horizontally with S_W.
	 */
	public static final int S_W = 800;
	public static final int S_H = 480;

	/**
	 * Pixels added to or taken from currentX per onUpdate while sliding. With a limit of 300, a
	 * slide from 0 to either edge takes 30 updates, and a slide from one edge to the other takes
	 * 60.
	 */
	private final int speed = 10;

	/**
	 * Added to the x of every sprite built from atlases 1 to 3, and to the token price labels and
	 * signs, so all of these start 300 px left of their configured x. Atlas 4 (the unlock dialog)
	 * does not use it.
	 */
	private int ScreenX = -300;
	/**
	 * Added to the configured y of sprites from atlases 1 to 3. At 0 it leaves them at their
	 * configured height.
	 */
	private int ScreenY = 0;

	/**
	 * Current horizontal offset of layers 0 and 1, written to both in every onUpdate. The touch
	 * hit tests add it to sprite x so the test follows the slid layers. moveLogic keeps it within
	 * -300..300.
	 */
	private int currentX = 0;

	/**
	 * True while a slide is running. onUpdate calls moveLogic each frame and clears this flag once
	 * moveLogic reports that the target was reached.
	 */
	private boolean ISMove = false;

	/**
	 * Slide target read by moveLogic: 0 brings currentX back to 0, 1 moves it to +MaxMoveSize and
	 * 2 moves it to -MaxMoveSize. Opening arrows 1, 4 or 5 picks 2, opening arrows 2, 3 or 6 picks
	 * 1, and closing a panel picks 0.
	 */
	private int moveLocation = 0;

	// buy chara
	public final static int nullSP = 0x000;
	/**
	 * Hero IDs 1 to 6 match the slot numbers used by selectHeroLogic, OpenHero, saveOn and
	 * initUnlock. For example, 1 goes with the diaochan_* sprites stored as hero1*, and 4 with the
	 * lvbu_* sprites stored as hero4*.
	 */
	public final static int diaochan = 0x001;
	public final static int huangzhong = 0x002;
	public final static int sunshangxiang = 0x003;
	public final static int lvbu = 0x004;
	public final static int zhouyu = 0x005;
	public final static int zhaoyun = 0x006;
	/**
	 * Static unlock flags per hero slot, so they outlive a single scene instance. initUnlock sets
	 * them from the saved PublicData.ISOpen*Arrow codes, the dialog's Yes sets one to true, and
	 * OpenHero hides the lock sprite of each slot whose flag is true.
	 */
	public static boolean ISHero1open = false;
    public static boolean ISHero2open = false;
    public final static int bigskillpoison = 0x007;
    public final static int bigskillice = 0x008;
    public final static int bigskillfire = 0x009;

	/**
	 * -1 means no hero is selected, which is distinct from nullSP (0).
	 * Hero slot 1..6 the unlock dialog acts on. Set to -1 when the dialog is cancelled.
	 */
	private int currentSelectHero = -1;
	/**
	 * Token price shown and charged by the hero unlock dialog, written by displayWhichHero.
	 * displayBigSkill also writes this field, so the confirm touch relies on displayWhichHero
	 * having been the last writer. The attribute and skill code uses locals of the same name
	 * instead.
	 */
	private int needMoney = 0;

	/**
	 * Attribute action held down: 0 none, 1/2 agility up/down, 3/4 strength up/down, 5/6 wall HP
	 * up/down. ACTION_DOWN on an attribute button sets it, and keyPlogic repeats it as long as it
	 * is non-zero.
	 */
	private int currentwhichkeylogic = 0;

	/**
	 * Created lazily on the UI thread by displayX and then reused, with new text, for every
	 * message.
	 */
	private TextView view_content;
	/**
	 * Next-level token prices for up to four abilities of the open arrow panel. They sit in layer0
	 * so they slide with it. setNeedToken positions them and hides any whose price is -1.
	 */
	private Text SkillNeedMoney1;
	private Text SkillNeedMoney2;
	private Text SkillNeedMoney3;
	private Text SkillNeedMoney4;

	/**
	 * Token price of the next combo-skill level. displayBigSkill and the combo touch hide it at
	 * the last level or when no combo is active.
	 */
	private Text BigSkillNeedToken;

	/**
	 * Layer roles: 0 holds panel ability names, price labels and token signs and slides with
	 * currentX; 1 holds hero, arrow, skill sprites and bars and also slides; 2 holds fixed buttons
	 * and the token and gold counts; 3 holds the current tab button; 4 holds attribute buttons and
	 * bars; 5 holds the unlock dialog; 6 holds attribute texts. init attaches them in the order 2,
	 * 1, 0, 4, 3, 6, 5, so later ones draw on top.
	 */
	public Entity layer0;
	public Entity layer1;
	public Entity layer2;
	public Entity layer3;
	public Entity layer4;
	public Entity layer5;
	public Entity layer6;

	public static boolean ISHero3open = false;
    /**
     * Attribute tab controls from atlas 3. btnagility, btnstrength and btnhp raise a level, the
     * *_Diminished variants lower it, and btnelixir buys one elixir. onSceneTouchEvent tests them
     * only while TopLeftstage is 1.
     */
    private AnimatedSprite btnelixir;
    private AnimatedSprite btnagility;
    private AnimatedSprite btnagility_Diminished;
    private AnimatedSprite btnstrength;
    private AnimatedSprite btnstrength_Diminished;
    private AnimatedSprite btnhp;
    private AnimatedSprite btnhp_Diminished;
    /**
     * pausebg is the dimming backdrop of the unlock dialog in layer5. The yes and no sprites are
     * hit-tested only while TopLeftstage is 2.
     */
    private AnimatedSprite pausebg;
    private AnimatedSprite title_2Column_1Row_yes_btn;
    private AnimatedSprite title_2Column_1Row_no_btn;
    /**
     * Current and next-level values of bow cooldown, bow attack and wall HP. initFont fills them
     * first, and changecurrentData rewrites all six after every attribute step.
     */
    private Text currentagility;
    private Text nextagility;
    private Text currentStrength;
    private Text nextStrength;
    private Text currentHp;
    private Text nextHp;
    /**
     * Hidden placeholder sprites from atlas 2 that only supply coordinates. Positions 1 to 4 serve
     * arrows 2, 3 and 6, and positions 5 to 8 serve arrows 1, 4 and 5, whose panels sit 800 px
     * further right (see setBloodGroup).
     */
    private AnimatedSprite bloodtemp1;
    private AnimatedSprite bloodtemp2;
    private AnimatedSprite bloodtemp3;
    private AnimatedSprite bloodtemp4;
    private AnimatedSprite bloodtemp5;
    private AnimatedSprite bloodtemp6;
    private AnimatedSprite bloodtemp7;
    private AnimatedSprite bloodtemp8;
    /**
     * Hidden placeholders from atlas 3 that mark where initBlood creates the three attribute bars.
     */
    private AnimatedSprite bloodtempagility;
    private AnimatedSprite bloodtempstrength;
    private AnimatedSprite bloodtemphp;
    /**
     * Ability level bars of the open arrow panel in layer1. setBloodGroup moves them onto the
     * placeholder set of the chosen arrow.
     */
    private Blood Blood1;
    private Blood Blood2;
    private Blood Blood3;
    private Blood Blood4;

    /**
     * Level bar of the active combo skill. It is created at y 330 and centred horizontally by
     * initBlood.
     */
    private Blood BigSkillBlood;
    /**
     * Attribute bars for agility, strength and wall HP in layer4, refreshed by ETCBloodGroup.
     */
    private TestBlood Bloodagility;
    private TestBlood Bloodstrength;
    private TestBlood Bloodhp;
    /**
     * Four token icons next to the ability prices. init builds all four from the one token_1_text
     * region, and setNeedToken repositions them. fontLogic shows four for arrows 1, 3 and 5 and
     * three for the others.
     */
    private AnimatedSprite tokenSign1;
    private AnimatedSprite tokenSign2;
    private AnimatedSprite tokenSign3;
    private AnimatedSprite tokenSign4;
    /**
     * Upgrade buttons next to Blood1..4. Touching bloodbtnN calls setProperty(currentSprite, N).
     * setBloodGroup places each one 30 px left of and 22 px above its bar.
     */
    private AnimatedSprite bloodbtn1;
    private AnimatedSprite bloodbtn2;
    private AnimatedSprite bloodbtn3;
    private AnimatedSprite bloodbtn4;
    /**
     * Token counter in layer2. Each token spend, unlock and skill upgrade rewrites it by hand.
     */
    private Text Token;
    /**
     * Engine buttons built from ButtonConfig in init. Their touches arrive in onEvent under the
     * names set there, and onUpdate enables, disables, shows or hides them based on TopLeftstage.
     */
    private Button buybtn1;
    private Button buybtn2;
    private Button gobtn;
    private Button undobtn;


    /**
     * Starts at 0. init moves it to 0 or 1 through TopLeftLogic, and selectHeroLogic sets 2 for a
     * locked hero. The dialog's Yes or No sets it back to 0 without calling TopLeftLogic, so the
     * tab buttons keep their last arrangement.
     */
    private int TopLeftstage = 0;
    /**
     * Single message dialog reused by displayX. keyPlogic pauses held-button repeats while it is
     * showing.
     */
    private AlertDialog alertDialog;
    /**
     * Tab buttons. TopLeftLogic moves them between layer2 and layer3 and swaps their tiles.
     */
    private AnimatedSprite characterbtn;
    private AnimatedSprite etcbtn;

    /**
     * DisplayToken shows the unlock price inside the dialog, and Gold shows PublicData.money. The
     * etc* texts show the next attribute prices, the next elixir price (etcxuepingmoney),
     * PublicData.ElixirNum (etcxuepinnum) and the getUsableBottleNo limit (etcxuepinmaxnum).
     */
    private Text DisplayToken;
    private Text Gold;
    private Text etcbowAgmoney;
    private Text etcbowAgStrmoney;
    private Text etcHpmoney;
    private Text etcxuepingmoney;
    private Text etcxuepinnum;
    private Text etcxuepinmaxnum;

    /**
     * Arrow (1..6) whose ability buttons act. It is set when an arrow panel opens and by
     * selectHeroLogic, and read by setProperty.
     */
    private int currentSprite;
    /**
     * Frame counter for repeating a held attribute button. A touch sets it to 30 so the first step
     * happens on the very next onUpdate.
     */
    private int currentCount = 0;
    /**
     * Description text in the unlock dialog. displayWhichHero replaces it per hero before layer5
     * is shown.
     */
    private Text skill_detail;

    /**
     * Atlas configs 0..3 from the scene's ResourceListConfig, with their region lists below. init
     * builds array2 (bt2) into layers 0 and 1, array1 into layer2, array3 into layers 4 and 6, and
     * array4 into layer5.
     */
    public BuildableBitmapTextureConfig bt1;
    public BuildableBitmapTextureConfig bt2;
    public BuildableBitmapTextureConfig bt3;
    public BuildableBitmapTextureConfig bt4;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray2;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray3;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray4;

    /**
     * Panel backgrounds, one per arrow. openSkill maps arrow 1 to bg_skill_4, 2 to bg_skill_3, 3
     * to bg_skill_5, 4 to bg_skill_2, 5 to bg_skill_6 and 6 to bg_skill.
     */
    private AnimatedSprite bg_skill;
    private AnimatedSprite bg_skill_2;
    private AnimatedSprite bg_skill_3;
    private AnimatedSprite bg_skill_4;
    private AnimatedSprite bg_skill_5;
    private AnimatedSprite bg_skill_6;
    /**
     * Combo-skill images shown by displayBigSkill: BigSkillN and bigskillNP for combo N, and
     * bigskillbtn as the shared upgrade button image.
     */
    private AnimatedSprite bigskill1P;
    private AnimatedSprite bigskill2P;
    private AnimatedSprite bigskill3P;
    private AnimatedSprite bigskillbtn;
    /**
     * Ability name labels, where SPn_k is ability k of arrow n. fontLogic shows one arrow's set at
     * a time. init shifts the sets of arrows 1, 4 and 5 right by 800 + 195 to match their panel
     * layout.
     */
    private AnimatedSprite skillFontSP1_1;
    private AnimatedSprite skillFontSP1_2;
    private AnimatedSprite skillFontSP1_3;
    private AnimatedSprite skillFontSP1_4;
    private AnimatedSprite skillFontSP2_1;
    private AnimatedSprite skillFontSP2_2;
    private AnimatedSprite skillFontSP2_3;
    private AnimatedSprite skillFontSP3_1;
    private AnimatedSprite skillFontSP3_2;
    private AnimatedSprite skillFontSP3_3;
    private AnimatedSprite skillFontSP3_4;
    private AnimatedSprite skillFontSP4_1;
    private AnimatedSprite skillFontSP4_2;
    private AnimatedSprite skillFontSP4_3;
    private AnimatedSprite skillFontSP5_1;
    private AnimatedSprite skillFontSP5_2;
    private AnimatedSprite skillFontSP5_3;
    private AnimatedSprite skillFontSP5_4;
    private AnimatedSprite skillFontSP6_1;
    private AnimatedSprite skillFontSP6_2;
    private AnimatedSprite skillFontSP6_3;
    /**
     * Arrow icons whose tile index holds state. Tile 2 means the hero is locked, 1 means available
     * with the panel closed, and 0 means the panel is open. changeopen turns any 0 back to 1
     * before a new panel opens, so at most one icon holds tile 0.
     */
    private AnimatedSprite MultipleArrow;
    private AnimatedSprite HeavyArrow;
    private AnimatedSprite PoisonArrow;
    private AnimatedSprite FireArrow;
    private AnimatedSprite IceArrow;
    private AnimatedSprite ArmorArrow;
    /**
     * Arrow images in the unlock dialog, one per hero, toggled by displayWhichHero.
     */
    private AnimatedSprite arrow1;
    private AnimatedSprite arrow2;
    private AnimatedSprite arrow3;
    private AnimatedSprite arrow4;
    private AnimatedSprite arrow5;
    private AnimatedSprite arrow6;
    /**
     * Per hero slot: Select is shown by checkheroSelect whenever the lock is hidden, lock is the
     * lock overlay and also the touch area, notSelect is the overlay, and line is drawn by
     * craeteBigSkill for a combo pair.
     */
    private AnimatedSprite hero1Select;
    private AnimatedSprite hero1lock;
    private AnimatedSprite hero2Select;
    private AnimatedSprite hero2lock;
    private AnimatedSprite hero3Select;
    private AnimatedSprite hero3lock;
    private AnimatedSprite hero4Select;
    private AnimatedSprite hero4lock;
    private AnimatedSprite hero5Select;
    private AnimatedSprite hero5lock;
    private AnimatedSprite hero6Select;
    private AnimatedSprite hero6lock;
    private AnimatedSprite hero1notSelect;
    private AnimatedSprite hero2notSelect;
    private AnimatedSprite hero3notSelect;
    private AnimatedSprite hero4notSelect;
    private AnimatedSprite hero5notSelect;
    private AnimatedSprite hero6notSelect;
    private AnimatedSprite hero1line;
    private AnimatedSprite hero2line;
    private AnimatedSprite hero3line;
    private AnimatedSprite hero4line;
    private AnimatedSprite hero5line;
    private AnimatedSprite hero6line;
    /**
     * Selection markers. selectSP maps hero 1 to selectSP5, hero 5 to selectSP6 and hero 6 to
     * selectSP1, and heroes 2, 3 and 4 to the marker with the same number.
     */
    private AnimatedSprite selectSP1;
    private AnimatedSprite selectSP2;
    private AnimatedSprite selectSP3;
    private AnimatedSprite selectSP4;
    private AnimatedSprite selectSP5;
    private AnimatedSprite selectSP6;
    /**
     * Hero portrait and info sprites for the unlock dialog. displayWhichHero hides all of them,
     * flips the portraits horizontally and shows one portrait and info pair.
     */
    private AnimatedSprite diaochan_big;
    private AnimatedSprite huangzhong_big;
    private AnimatedSprite lvbu_big;
    private AnimatedSprite sunshangxiang_big;
    private AnimatedSprite zhouyu_big;
    private AnimatedSprite zhaoyun_big;
    private AnimatedSprite diaochan_info;
    private AnimatedSprite huangzhong_info;
    private AnimatedSprite lvbu_info;
    private AnimatedSprite SunShangxiang_info;
    private AnimatedSprite zhouyu_info;
    private AnimatedSprite Zhaoyun_info;
    /**
     * Exactly one of BigSkill1..3 is visible while a combo is active, and the combo touch handler
     * uses that visibility to pick which skill to upgrade.
     */
    private AnimatedSprite BigSkill1;
    private AnimatedSprite BigSkill2;
    private AnimatedSprite BigSkill3;
    private AnimatedSprite BigSkilltoken;

	public static boolean ISHero4open = false;

	public static boolean ISHero5open = false;

	public static boolean ISHero6open = false;

	public ConfigMenu() {
	}

	/**
	 * Each start rebuilds the whole scene through init after showing an ad and clearing the Main
	 * insane flags. Re-entering the scene therefore recreates every sprite and text.
	 */
	@Override
	public void onStart() {
		super.onStart();
			{
			Main.showAd((short)2);
			Main.isFirstInsane = false;
			Main.isInsane = false;
			}
			Log.d("PCAdvertiser","got 0 from pocket change!");
			init();

	}

	/**
	 * Builds the ability bars and upgrade buttons over the placeholder sprites. It must run after
	 * the atlas 2 and 3 loops in init and before anything touches Blood1..4, bloodbtn1..4 or the
	 * attribute bars. The placeholders are hidden and only lend their coordinates.
	 */
	public void initBlood() {

		this.bloodtemp1.setVisible(false);
		this.bloodtemp2.setVisible(false);
		this.bloodtemp3.setVisible(false);
		this.bloodtemp4.setVisible(false);
		this.bloodtemp5.setVisible(false);
		this.bloodtemp6.setVisible(false);
		this.bloodtemp7.setVisible(false);
		this.bloodtemp8.setVisible(false);

		// Created at (400, 330), then re-centred with x = (800 - width) / 2 and hidden until
		// displayBigSkill finds an active combo.
		BigSkillBlood = new Blood(this, 400, 330, layer1);
		BigSkillBlood.setPosition((S_W - BigSkillBlood.getWidth()) / 2, 330,true);
		BigSkillBlood.setVisible(false);

		// The bars start on placeholders 1 to 4. setBloodGroup moves them to 5 to 8 for arrows 1,
		// 4 and 5.
		Blood1 = new Blood(this, bloodtemp1.getX(), bloodtemp1.getY(), layer1);

		Blood2 = new Blood(this, bloodtemp2.getX(), bloodtemp2.getY(), layer1);
		Blood3 = new Blood(this, bloodtemp3.getX(), bloodtemp3.getY(), layer1);
		Blood4 = new Blood(this, bloodtemp4.getX(), bloodtemp4.getY(), layer1);

		// Attribute bars go into layer4, so TopLeftLogic shows them only on the attribute tab.
		Bloodagility = new TestBlood(this, bloodtempagility.getX(),
				bloodtempagility.getY(), layer4);

		Bloodstrength = new TestBlood(this, bloodtempstrength.getX(),
				bloodtempstrength.getY(), layer4);

		Bloodhp = new TestBlood(this, bloodtemphp.getX(), bloodtemphp.getY(),
				layer4);

		// Four separate sprites share the "btn" region. They start on the placeholders without the
		// -30/-22 offset, which setBloodGroup applies when a panel opens.
		bloodbtn1 = new AnimatedSprite(0, 0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "btn"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		bloodbtn1.setPosition(bloodtemp1.getX(), bloodtemp1.getY());
		layer1.attachChild(bloodbtn1);

		bloodbtn2 = new AnimatedSprite(0, 0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "btn"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		bloodbtn2.setPosition(bloodtemp2.getX(), bloodtemp2.getY());
		layer1.attachChild(bloodbtn2);

		bloodbtn3 = new AnimatedSprite(0, 0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "btn"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		bloodbtn3.setPosition(bloodtemp3.getX(), bloodtemp3.getY());
		layer1.attachChild(bloodbtn3);

		bloodbtn4 = new AnimatedSprite(0, 0,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(
						this, "btn"), WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		bloodbtn4.setPosition(bloodtemp4.getX(), bloodtemp4.getY());
		layer1.attachChild(bloodbtn4);

	}

	/**
	 * Creates the counters and attribute texts from PublicData. It must run before initUnlock,
	 * because displayBigSkill there writes BigSkillNeedToken. The texts are built with a capacity
	 * of 500 characters, and the 700,40 constructor positions are replaced right after by
	 * setPosition.
	 */
	public void initFont() {
		
		// Drawn in layer1, so it slides and hides with the hero tab. Its text is replaced by
		// displayBigSkill before it is shown.
		this.BigSkillNeedToken = new Text(455f, 260, 
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
						PublicData.token + "", 500,
						WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
		this.BigSkillNeedToken.setColor(1f,1f,1f);
		this.layer1.attachChild(this.BigSkillNeedToken);

		this.Token = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				PublicData.token + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.Token.setColor(1f,1f,1f);
		this.Token.setPosition(445f, 30);
		this.layer2.attachChild(this.Token);
		

		this.Gold = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				PublicData.money + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.Gold.setColor(1f,1f,1f);
		this.Gold.setPosition(670f, 30);
		this.layer2.attachChild(this.Gold);

		// Price to go from the current agility level to the next. For example, agile_Lev 2 gives
		// 500 + 1*500 + 1*800 = 1800.
		int needMoney = getAGILITYNeedMoney(PublicData.agile_Lev);

		this.etcbowAgmoney = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				needMoney + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcbowAgmoney.setColor(1f,1f,1f);
		this.etcbowAgmoney.setPosition(685f, 105);
		this.layer6.attachChild(this.etcbowAgmoney);
		
		// At the cap the price label is hidden instead of showing a level that can't be bought.
		// keyPlogic keeps this rule after each step.
		if (PublicData.agile_Lev >= arrowSetting.agile_Max)
			this.etcbowAgmoney.setVisible(false);
		

		needMoney = getSTRENGTHNeedMoney(PublicData.strong_Lev);

		this.etcbowAgStrmoney = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				needMoney + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcbowAgStrmoney.setColor(1f,1f,1f);
		this.etcbowAgStrmoney.setPosition(685f, 173);
		this.layer6.attachChild(this.etcbowAgStrmoney);
		
		if (PublicData.strong_Lev >= arrowSetting.strong_Max)
			this.etcbowAgStrmoney.setVisible(false);

		needMoney = getWALLHPNeedMoney(PublicData.WallLev);

		this.etcHpmoney = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				needMoney + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcHpmoney.setColor(1f,1f,1f);
		this.etcHpmoney.setPosition(685f, 264);
		this.layer6.attachChild(this.etcHpmoney);
		
		// The wall HP cap is tested on the HP value from getdoor_HP, not on WallLev, both here and
		// after each step.
		if (arrowSetting.getdoor_HP(PublicData.WallLev) >= arrowSetting.hp_Max)
			this.etcHpmoney.setVisible(false);

		// The elixir price depends on how many elixirs are already owned. The elixir touch
		// recomputes it the same way before and after a purchase.
		needMoney = BottleSettings.getGoldNeeded(500, 0.1f,
				PublicData.ElixirNum);

		this.etcxuepingmoney = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				needMoney + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcxuepingmoney.setColor(1f,1f,1f);
		this.etcxuepingmoney.setPosition(440f, 372);
		this.layer6.attachChild(this.etcxuepingmoney);

		this.etcxuepinnum = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcxuepinnum.setColor(1f,1f,1f);
		this.etcxuepinnum.setPosition(204f, 364);
		this.layer6.attachChild(this.etcxuepinnum);

		// Maximum usable elixirs for the current stage and substage. The elixir touch refuses to
		// buy once ElixirNum reaches this count.
		int maxxuepinNum = BottleSettings.getUsableBottleNo(PublicData.stage,
				PublicData.substage);

		this.etcxuepinmaxnum = new Text(
				750,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				maxxuepinNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.etcxuepinmaxnum.setColor(1f,1f,1f);
		this.etcxuepinmaxnum.setPosition(270f, 379);
		this.layer6.attachChild(this.etcxuepinmaxnum);

		this.currentagility = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font4"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// Cooldown values are fractional. NumberFormat keeps at most two fraction digits, for
		// example 0.8333 shows as 0.83, using the device locale's separator.
		NumberFormat numFormat = NumberFormat.getNumberInstance();
		numFormat.setMaximumFractionDigits(2);
		this.currentagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev)));
		this.currentagility.setColor(1f,1f,1f);
		this.currentagility.setPosition(446f, 127);
		this.layer6.attachChild(this.currentagility);

		this.nextagility = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font5"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.nextagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev + 1)));
		this.nextagility.setColor(1f,1f,1f);
		this.nextagility.setPosition(530f, 127);
		this.layer6.attachChild(this.nextagility);

		this.currentStrength = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font4"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// Attack and HP are shown with plain string conversion, unlike the formatted cooldown
		// above. changecurrentData formats them the same way.
		this.currentStrength.setText(arrowSetting
				.getBow_Attack(PublicData.strong_Lev) + "");
		this.currentStrength.setColor(1f,1f,1f);
		this.currentStrength.setPosition(445f, 195);
		this.layer6.attachChild(this.currentStrength);

		this.nextStrength = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font5"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.nextStrength.setText(arrowSetting
				.getBow_Attack(PublicData.strong_Lev + 1) + "");
		this.nextStrength.setColor(1f,1f,1f);
		this.nextStrength.setPosition(530f, 195);
		this.layer6.attachChild(this.nextStrength);

		this.currentHp = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font4"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.currentHp.setText(arrowSetting.getdoor_HP(PublicData.WallLev)
				+ "");
		this.currentHp.setColor(1f,1f,1f);
		this.currentHp.setPosition(445f, 288);
		this.layer6.attachChild(this.currentHp);

		this.nextHp = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font5"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		this.nextHp.setText(arrowSetting.getdoor_HP(PublicData.WallLev + 1)
				+ "");
		this.nextHp.setColor(1f,1f,1f);
		this.nextHp.setPosition(530f, 288);
		this.layer6.attachChild(this.nextHp);

	}

	/**
	 * Switches tabs. 0 shows layer1 (heroes, arrows, skills), and 1 shows layers 4 and 6
	 * (attributes, elixir). Both tab buttons are detached first; the current tab's button goes to
	 * layer3 with tile 0, above layer4, and the other goes to layer2 with tile 1. Other values
	 * store the stage but leave both buttons detached.
	 */
	public void TopLeftLogic(int TopLeftstage) {
		this.characterbtn.detachSelf();
		this.etcbtn.detachSelf();
		this.TopLeftstage = TopLeftstage;
		switch (TopLeftstage) {
		case 0:
			this.etcbtn.setCurrentTileIndex(1);
			layer2.attachChild(this.etcbtn);

			this.characterbtn.setCurrentTileIndex(0);
			layer3.attachChild(this.characterbtn);

			this.layer6.setVisible(false);
			this.layer4.setVisible(false);
			this.layer1.setVisible(true);
			break;
		case 1:
			this.characterbtn.setCurrentTileIndex(1);
			layer2.attachChild(this.characterbtn);

			this.etcbtn.setCurrentTileIndex(0);
			layer3.attachChild(this.etcbtn);

			this.layer6.setVisible(true);
			this.layer4.setVisible(true);
			this.layer1.setVisible(false);
			break;
		}

	}

	/**
	 * Places and fills the ability bars for arrow selectID. Arrows 1 and 5 use placeholders 5 to
	 * 8, arrow 4 uses 5 to 7, arrow 3 uses 1 to 4, and arrows 2 and 6 use 1 to 3. Three-ability
	 * arrows (2, 4, 6) hide Blood4 and bloodbtn4, which openSkill had just shown, so openSkill
	 * must be called first.
	 */
	public void setBloodGroup(int selectID) {
		// 按钮相对血条的偏移
		int tempy = -22;
		// Example: a bar at (120, 200) puts its button at (90, 178).
		int tempx = -30;
		switch (selectID) {// 设置血条位置
		case 1:
		case 5:// 四个血条
			Blood1.setPosition(bloodtemp5.getX(), bloodtemp5.getY());
			Blood2.setPosition(bloodtemp6.getX(), bloodtemp6.getY());
			Blood3.setPosition(bloodtemp7.getX(), bloodtemp7.getY());
			Blood4.setPosition(bloodtemp8.getX(), bloodtemp8.getY());
			bloodbtn1.setPosition(
					bloodtemp5.getX() + tempx,
					bloodtemp5.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp6.getX() + tempx,
					bloodtemp6.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp7.getX() + tempx,
					bloodtemp7.getY() + tempy);
			bloodbtn4.setPosition(
					bloodtemp8.getX() + tempx,
					bloodtemp8.getY() + tempy);
			break;
		case 2:
		case 6:// 三个血条
			Blood1.setPosition(bloodtemp1.getX(), bloodtemp1.getY());
			Blood2.setPosition(bloodtemp2.getX(), bloodtemp2.getY());
			Blood3.setPosition(bloodtemp3.getX(), bloodtemp3.getY());
			bloodbtn1.setPosition(
					bloodtemp1.getX() + tempx,
					bloodtemp1.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp2.getX() + tempx,
					bloodtemp2.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp3.getX() + tempx,
					bloodtemp3.getY() + tempy);
			break;
		case 3:// 四个血
			Blood1.setPosition(bloodtemp1.getX(), bloodtemp1.getY());
			Blood2.setPosition(bloodtemp2.getX(), bloodtemp2.getY());
			Blood3.setPosition(bloodtemp3.getX(), bloodtemp3.getY());
			Blood4.setPosition(bloodtemp4.getX(), bloodtemp4.getY());
			bloodbtn1.setPosition(
					bloodtemp1.getX() + tempx,
					bloodtemp1.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp2.getX() + tempx,
					bloodtemp2.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp3.getX() + tempx,
					bloodtemp3.getY() + tempy);
			bloodbtn4.setPosition(
					bloodtemp4.getX() + tempx,
					bloodtemp4.getY() + tempy);
			break;
		case 4:
			Blood1.setPosition(bloodtemp5.getX(), bloodtemp5.getY());
			Blood2.setPosition(bloodtemp6.getX(), bloodtemp6.getY());
			Blood3.setPosition(bloodtemp7.getX(), bloodtemp7.getY());
			bloodbtn1.setPosition(
					bloodtemp5.getX() + tempx,
					bloodtemp5.getY() + tempy);
			bloodbtn2.setPosition(
					bloodtemp6.getX() + tempx,
					bloodtemp6.getY() + tempy);
			bloodbtn3.setPosition(
					bloodtemp7.getX() + tempx,
					bloodtemp7.getY() + tempy);
			break;
		}

		// Each bar gets the stored level and the highest level of the matching bowSprite table
		// (length - 1). setProperty stops upgrades at the same bound. The last argument is 2 for
		// arrows 1, 4 and 5 and 1 for the others, the same as the stage resetNeedMoney passes for
		// that arrow.
		switch (selectID) {// 显示血条
		case 1:// 毒箭的值
			Blood1.ISOver(PublicData.Level_Poison_range,
					bowSprite.PoisonrangeW.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Poison_damage,
					bowSprite.PoisonDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Poison_odds,
					bowSprite.PoisonFinalP.length - 1,
					2);
			Blood4.ISOver(PublicData.Level_Poison_Speed,
					bowSprite.PoisonSpeed.length - 1,
					2);
			break;
		case 2:// 多重箭的值
			Blood1.ISOver(PublicData.Level_Multi_num,
					bowSprite.MultiFinalPNum.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Multi_percent,
					bowSprite.MultiFinalDamage.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Multi_odds,
					bowSprite.MultiFinalP.length - 1,
					1);
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		case 3:// 冰箭的值
			Blood1.ISOver(PublicData.Level_Ice_range,
					bowSprite.IcerangeW.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Ice_damage,
					bowSprite.IceDamage.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Ice_odds,
					bowSprite.IceFinalP.length - 1,
					1);
			Blood4.ISOver(PublicData.Level_Ice_time,
					bowSprite.IceTime.length - 1,
					1);
			break;
		case 4:// 贯穿箭的值
			Blood1.ISOver(PublicData.Level_Penetrated_num,
					bowSprite.PenetratedFinalPNum.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Penetrated_percent,
					bowSprite.PenetratedFinalDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Penetrated_odds,
					bowSprite.PenetratedFinalP.length - 1,
					2);
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		case 5:// 燃烧箭的值
			Blood1.ISOver(PublicData.Level_Fire_range,
					bowSprite.FirerangeW.length - 1,
					2);
			Blood2.ISOver(PublicData.Level_Fire_damage,
					bowSprite.FireDamage.length - 1,
					2);
			Blood3.ISOver(PublicData.Level_Fire_odds,
					bowSprite.FireFinalP.length - 1,
					2);
			Blood4.ISOver(PublicData.Level_Fire_dot,
					bowSprite.FireCircleDamage.length - 1,
					2);
			break;
		case 6:// 威力强的值
			Blood1.ISOver(PublicData.Level_Power_back,
					bowSprite.PowerFinalLevel.length - 1,
					1);
			Blood2.ISOver(PublicData.Level_Power_percent,
					bowSprite.PowerFinalPNum.length - 1,
					1);
			Blood3.ISOver(PublicData.Level_Power_odds,
					bowSprite.PowerFinalP.length - 1,
					1);
			Blood4.setVisible(false);
			bloodbtn4.setVisible(false);
			break;
		}

	}

	/**
	 * Refreshes the three attribute bars. Agility and strength compare levels with their caps,
	 * while wall HP compares the HP value from getdoor_HP with hp_Max.
	 */
	public void ETCBloodGroup() {
		Bloodagility.ISOver(PublicData.agile_Lev, arrowSetting.agile_Max);
		Bloodstrength.ISOver(PublicData.strong_Lev, arrowSetting.strong_Max);
		Bloodhp.ISOver(
				arrowSetting.getdoor_HP(PublicData.WallLev),
				arrowSetting.hp_Max);
	}

	/**
	 * Rewrites current and next values after any attribute step and saves through Main.SaveData,
	 * so every repeated step is stored immediately.
	 */
	public void changecurrentData() {
		NumberFormat numFormat = NumberFormat.getNumberInstance();
		numFormat.setMaximumFractionDigits(2);
		currentagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev)));
		nextagility.setText(numFormat.format(arrowSetting
				.getBow_CD(PublicData.agile_Lev + 1)));
		currentStrength.setText(new StringBuilder().append(
				arrowSetting.getBow_Attack(PublicData.strong_Lev)).toString());
		nextStrength.setText(new StringBuilder().append(
				arrowSetting.getBow_Attack(PublicData.strong_Lev + 1))
				.toString());
		currentHp.setText(new StringBuilder().append(
				arrowSetting.getdoor_HP(PublicData.WallLev)).toString());
		nextHp.setText(new StringBuilder().append(
				arrowSetting.getdoor_HP(PublicData.WallLev + 1)).toString());
		Main.SaveData();
	}

	/**
	 * 初始化图片配置
	 */
	public void initMyTextureRegionConfig() {

		// Takes the atlas configs by position 0..3 under the scene's ResourceListConfig.
		// Reordering them in the scene config changes which loop in init builds which sprites and
		// which layer they go to.
		final ResourceListConfig rc = getSceneConfig().getChild(
				ResourceListConfig.class);

		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		bt2 = rc.getChild(BuildableBitmapTextureConfig.class, 1);
		bt3 = rc.getChild(BuildableBitmapTextureConfig.class, 2);
		bt4 = rc.getChild(BuildableBitmapTextureConfig.class, 3);

		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
		tiledTextureRegionArray2 = bt2.getTiledTextureRegionConfigs();
		tiledTextureRegionArray3 = bt3.getTiledTextureRegionConfigs();
		tiledTextureRegionArray4 = bt4.getTiledTextureRegionConfigs();

	}

	/**
	 * Builds the whole scene, and the call order matters. The atlas loops create the sprites, and
	 * initBlood needs their placeholders. initFont must precede initUnlock, because
	 * displayBigSkill writes BigSkillNeedToken, and initText must precede any setNeedToken. The
	 * layers are attached last, and that attach order becomes their draw order.
	 */
	public void init() {
		// Only created when absent, so one onesInitData instance survives later visits to this
		// scene.
		if (Main.onesData == null) {
			Main.onesData = new onesInitData();
		}
		

		layer0 = new Entity();
		layer1 = new Entity();
		layer2 = new Entity();
		layer3 = new Entity();
		layer4 = new Entity();
		layer5 = new Entity();
		layer6 = new Entity();
		
		
		// This local value of 195 shadows the field (300) inside this method only. Stage 2 skill
		// labels below are shifted by 800 + 195 = 995 px.
		int MaxMoveSize=945-750;
		
		initMyTextureRegionConfig();
		
		
		// Atlas 2 holds the hero, arrow and skill screen. Each region becomes a sprite at (ScreenX
		// + x, ScreenY + y). The ids below are kept in fields; skill name labels and token signs
		// go to layer0 and skip the final attach, and every other region, named or not, lands in
		// layer1.
		for(int i=0;i<tiledTextureRegionArray2.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray2.get(i);
			AnimatedSprite temp=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(ScreenX+tr.x,ScreenY+tr.y);						
			
			if(tr.getId().equals("title_3Column_1Row_Poison_arrow_icon")){
				PoisonArrow=temp;
			}	else if(tr.getId().equals("title_3Column_1Row_Ice_arrow_icon")){
				IceArrow=temp;
			}else if(tr.getId().equals("title_3Column_1Row_fire_arrow_icon")){
				FireArrow=temp;
			}else if(tr.getId().equals("title_3Column_1Row_Multiple_arrow_icon")){
				MultipleArrow=temp;
			}else if(tr.getId().equals("title_3Column_1Row_Armor_piercing_arrow_icon")){
				ArmorArrow=temp;
			}else if (tr.getId().equals("title_3Column_1Row_Heavy_arrow_icon")) {
				HeavyArrow=temp;
			}else if (tr.getId().equals("diaochan_lock")) {
				hero1lock=temp;
			}else if (tr.getId().equals("huangzhong_lock")) {
				hero2lock=temp;
			}else if (tr.getId().equals("Sun_Shangxiang_lock")) {
				hero3lock=temp;
			}else if (tr.getId().equals("lvbu_lock")) {
				hero4lock=temp;
			}else if (tr.getId().equals("zhouyu_lock")) {
				hero5lock=temp;
			}else if (tr.getId().equals("Zhao_Yun_lock")) {
				hero6lock=temp;
			}else if (tr.getId().equals("diaochan_unseclect")) {
				hero1notSelect=temp;
			}else if (tr.getId().equals("huangzhong_unseclect")) {
				hero2notSelect=temp;
			}else if (tr.getId().equals("Sun_Shangxiang_unseclect")) {
				hero3notSelect=temp;
			}else if (tr.getId().equals("lvbu_un_seclect")) {
				hero4notSelect=temp;
			}else if (tr.getId().equals("zhouyu_unseclect")) {
				hero5notSelect=temp;
			}else if (tr.getId().equals("Zhao_Yun_un_seclect")) {
				hero6notSelect=temp;
			}else if (tr.getId().equals("diaochan_seclect")) {
				// Select sprites start hidden. checkheroSelect shows each one on the next update
				// if its lock is hidden.
				hero1Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("huangzhong_seclect")) {
				hero2Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("Sun_Shangxiang_seclect")) {
				hero3Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("lvbu_seclect")) {
				hero4Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("zhouyu_seclect")) {
				hero5Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("Zhao_Yun_seclect")) {
				hero6Select=temp;
				temp.setVisible(false);
			}else if (tr.getId().equals("diaochan_line")) {
				hero1line=temp;
			}else if (tr.getId().equals("huangzhong_line")) {
				hero2line=temp;
			}else if (tr.getId().equals("sunshangxiang_line")) {
				hero3line=temp;
			}else if (tr.getId().equals("lvbu_line")) {
				hero4line=temp;
			}else if (tr.getId().equals("zhouyu_line")) {
				hero5line=temp;
			}else if (tr.getId().equals("zhaoyun_line")) {
				hero6line=temp;
			}else if (tr.getId().equals("union_magic1")) {
				BigSkill1=temp;
			}else if (tr.getId().equals("union_magic2")) {
				BigSkill2=temp;
			}else if (tr.getId().equals("union_magic3")) {
				BigSkill3=temp;
			}else if (tr.getId().equals("tokentext")) {
				temp.setVisible(false);
				BigSkilltoken=temp;
			}else if (tr.getId().equals("btn")) {
				bigskillbtn=temp;
			}else if (tr.getId().equals("Extra_hurt4")) {
				bigskill1P=temp;
			}else if (tr.getId().equals("Duration3")) {
				bigskill2P=temp;
			}else if (tr.getId().equals("Gas_hurt_slow_down2")) {
				bigskill3P=temp;
			}else if (tr.getId().equals("bg_skill")) {
				bg_skill=temp;
			}else if (tr.getId().equals("bg_skill_2")) {
				bg_skill_2=temp;
			}else if (tr.getId().equals("bg_skill_3")) {
				bg_skill_3=temp;
			}else if (tr.getId().equals("bg_skill_4")) {
				bg_skill_4=temp;
			}else if (tr.getId().equals("bg_skill_5")) {
				bg_skill_5=temp;
			}else if (tr.getId().equals("bg_skill_6")) {
				bg_skill_6=temp;
			}else if (tr.getId().equals("blood1")) {
				bloodtemp1=temp;
			}else if (tr.getId().equals("blood2")) {
				bloodtemp2=temp;
			}else if (tr.getId().equals("blood3")) {
				bloodtemp3=temp;
			}else if (tr.getId().equals("blood4")) {
				bloodtemp4=temp;
			}else if (tr.getId().equals("blood5")) {
				bloodtemp5=temp;
			}else if (tr.getId().equals("blood6")) {
				bloodtemp6=temp;
			}else if (tr.getId().equals("blood7")) {
				bloodtemp7=temp;
			}else if (tr.getId().equals("blood8")) {
				bloodtemp8=temp;
			}else if (tr.getId().equals("select")) {
				selectSP1=temp;
			}else if (tr.getId().equals("select2")) {
				selectSP2=temp;			
			}else if (tr.getId().equals("select3")) {
				selectSP3=temp;
			}else if (tr.getId().equals("select4")) {
				selectSP4=temp;
			}else if (tr.getId().equals("select5")) {
				selectSP5=temp;
			}else if (tr.getId().equals("select6")) {
				selectSP6=temp;
			}else if(tr.getId().equals("Range")){
				skillFontSP1_1=temp;
				// Arrow 1 labels are pushed right by 800 + 195 so they line up with the stage 2
				// panel, which is viewed with layer0 slid to -300.
				skillFontSP1_1.setPosition(skillFontSP1_1.getX()+800+MaxMoveSize, skillFontSP1_1.getY());
				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Duration")){
				skillFontSP1_2=temp;
				skillFontSP1_2.setPosition(skillFontSP1_2.getX()+800+MaxMoveSize, skillFontSP1_2.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Gas_hurt_slow_down")){
				skillFontSP1_3=temp;
				skillFontSP1_3.setPosition(skillFontSP1_3.getX()+800+MaxMoveSize, skillFontSP1_3.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Frequency")){
				skillFontSP1_4=temp;
				skillFontSP1_4.setPosition(skillFontSP1_4.getX()+800+MaxMoveSize, skillFontSP1_4.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Arrow_number")){
				skillFontSP2_1=temp;
				// Arrow 2 labels are set back to their configured place. Arrows 2, 3 and 6 are
				// viewed with layer0 slid to +300 instead.
				skillFontSP2_1.setPosition(skillFontSP2_1.getX(), skillFontSP2_1.getY());
				
				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Attack_Power")){
				skillFontSP2_2=temp;
				skillFontSP2_2.setPosition(skillFontSP2_2.getX(), skillFontSP2_2.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Extra_hurt3")){
				skillFontSP2_3=temp;
				skillFontSP2_3.setPosition(skillFontSP2_3.getX(), skillFontSP2_3.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Range2")){
				skillFontSP3_1=temp;
				skillFontSP3_1.setPosition(skillFontSP3_1.getX(), skillFontSP3_1.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Duration2")){
				skillFontSP3_2=temp;
				skillFontSP3_2.setPosition(skillFontSP3_2.getX(), skillFontSP3_2.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Extra_hurt")){
				skillFontSP3_3=temp;
				skillFontSP3_3.setPosition(skillFontSP3_3.getX(), skillFontSP3_3.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Frequency2")){
				skillFontSP3_4=temp;
				skillFontSP3_4.setPosition(skillFontSP3_4.getX(), skillFontSP3_4.getY());

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Combo_Hits")){
				skillFontSP4_1=temp;
				skillFontSP4_1.setPosition(skillFontSP4_1.getX()+800+MaxMoveSize, skillFontSP4_1.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Arrow_number2")){
				skillFontSP4_2=temp;
				skillFontSP4_2.setPosition(skillFontSP4_2.getX()+800+MaxMoveSize, skillFontSP4_2.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Frequency5")){
				skillFontSP4_3=temp;
				skillFontSP4_3.setPosition(skillFontSP4_3.getX()+800+MaxMoveSize, skillFontSP4_3.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Range3")){
				skillFontSP5_1=temp;
				skillFontSP5_1.setPosition(skillFontSP5_1.getX()+800+MaxMoveSize, skillFontSP5_1.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Burn_hurt_duration")){
				skillFontSP5_2=temp;
				skillFontSP5_2.setPosition(skillFontSP5_2.getX()+800+MaxMoveSize, skillFontSP5_2.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Extra_hurt2")){
				skillFontSP5_3=temp;
				skillFontSP5_3.setPosition(skillFontSP5_3.getX()+800+MaxMoveSize, skillFontSP5_3.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Frequency3")){
				skillFontSP5_4=temp;
				skillFontSP5_4.setPosition(skillFontSP5_4.getX()+800+MaxMoveSize, skillFontSP5_4.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Retreat_distance")){
				skillFontSP6_1=temp;
				skillFontSP6_1.setPosition(skillFontSP6_1.getX(), skillFontSP6_1.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Fatal_attack")){
				skillFontSP6_2=temp;
				skillFontSP6_2.setPosition(skillFontSP6_2.getX(), skillFontSP6_2.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if(tr.getId().equals("Frequency4")){
				skillFontSP6_3=temp;
				skillFontSP6_3.setPosition(skillFontSP6_3.getX(), skillFontSP6_3.getY());
				

				layer0.attachChild(temp);
				continue;
			}else if (tr.getId().equals("token_1_text")) {				
				// One config entry yields four signs at y 111, 178, 245 and 312, which are 67 px
				// apart like the SkillNeedMoney rows 117 to 318. Only the first sign reuses temp;
				// the others are new sprites from the same region.
				tokenSign1=temp;				
				tokenSign1.setPosition(ScreenX+93, 111);
				tokenSign1.setVisible(false);
				tokenSign2=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				tokenSign2.setPosition(ScreenX+93, 178);
				tokenSign2.setVisible(false);
				tokenSign3=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				tokenSign3.setPosition(ScreenX+93, 245);
				tokenSign3.setVisible(false);
				tokenSign4=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
				tokenSign4.setPosition(ScreenX+93, 312);
				tokenSign4.setVisible(false);
				layer0.attachChild(tokenSign1);
				layer0.attachChild(tokenSign2);
				layer0.attachChild(tokenSign3);
				layer0.attachChild(tokenSign4);
				continue;
			}
			// Every atlas 2 entry not routed to layer0 above is attached here, including all the
			// named ones.
			layer1.attachChild(temp);
		}
		
		// Atlas 1 holds fixed controls in layer2. Go, undo and shop entries become engine Buttons
		// at the placeholder's position, with the shop ones 5 px to the right and drawn with the
		// btn region, and they report their names to onEvent. The placeholder sprite itself is
		// then not attached.
		for(int i=0;i<tiledTextureRegionArray1.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray1.get(i);
			AnimatedSprite temp=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(ScreenX+tr.x,ScreenY+tr.y);						

			if(tr.getId().equals("title_2Column_1Row_go_on_btn")){
				ButtonConfig config=new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_go_on_btn");
				config.setOnButtonUp("goonbotton");
				
				gobtn=(Button) config.create(mEntityManager);
				gobtn.attachTo(layer2);
			}else if (tr.getId().equals("title_2Column_1Row_undo_btn")){
				ButtonConfig config=new ButtonConfig();
				config.setX(temp.getX());
				config.setY(temp.getY());
				config.setTextureRegion("title_2Column_1Row_undo_btn");
				config.setOnButtonUp("undobutton");
				
				undobtn=(Button) config.create(mEntityManager);
				undobtn.attachTo(layer2);
			}else if (tr.getId().equals("title_2Column_1Row_character_btn")){
				characterbtn=temp;
				layer2.attachChild(temp);
			}else if (tr.getId().equals("title_2Column_1Row_etc_btn")) {
				etcbtn=temp;
				layer2.attachChild(temp);
			}else if (tr.getId().equals("title_2Column_1Row_shop_btn")) {
				ButtonConfig config=new ButtonConfig();
				config.setX(temp.getX()+5);
				config.setY(temp.getY());
				config.setTextureRegion("btn");
				config.setOnButtonUp("buybtn1");
				
				buybtn1=(Button) config.create(mEntityManager);
				buybtn1.attachTo(layer2);
			}else if (tr.getId().equals("title_2Column_1Row_shop_btn2")) {
				ButtonConfig config=new ButtonConfig();
				config.setX(temp.getX()+5);
				config.setY(temp.getY());
				config.setTextureRegion("btn");
				config.setOnButtonUp("buybtn2");
				
				buybtn2=(Button) config.create(mEntityManager);
				buybtn2.attachTo(layer2);
			}else{
				layer2.attachChild(temp);
			}
			
			
		}
		
		// Atlas 3 holds the attribute tab. Buttons and bar placeholders go to layer4, and the four
		// caption sprites go to layer6 together with the texts from initFont.
		for(int i=0;i<tiledTextureRegionArray3.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray3.get(i);
			AnimatedSprite temp=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(ScreenX+tr.x,ScreenY+tr.y);
			
			if (tr.getId().equals("btn")) {
				btnagility=temp;			
			}else if (tr.getId().equals("btn2")) {
				btnstrength=temp;
			}else if (tr.getId().equals("btn3")) {
				btnhp=temp;
			}else if (tr.getId().equals("btn4")) {
				btnelixir=temp;
			}else if (tr.getId().equals("btn5")) {
				btnagility_Diminished=temp;
			}else if (tr.getId().equals("btn6")) {
				btnstrength_Diminished=temp;
			}else if (tr.getId().equals("btn7")) {
				btnhp_Diminished=temp;
			}else if (tr.getId().equals("long_bar_full_green")) {				
				bloodtempagility=temp;
				bloodtempagility.setVisible(false);;
			}else if (tr.getId().equals("long_bar_full_red")) {
				bloodtempstrength=temp;	
				bloodtempstrength.setVisible(false);
			}else if (tr.getId().equals("long_bar_full_red2")) {
				bloodtemphp=temp;
				bloodtemphp.setVisible(false);
			}else if (tr.getId().equals("strength_text")) {
				layer6.attachChild(temp);
				continue;
			}else if (tr.getId().equals("agility_text")) {
				layer6.attachChild(temp);
				continue;
			}else if (tr.getId().equals("hp_text")) {
				layer6.attachChild(temp);
				continue;
			}else if(tr.getId().equals("HPnumbar")){
				layer6.attachChild(temp);
				continue;
			}
			
			layer4.attachChild(temp);
		}
		
		// Atlas 4 holds the unlock dialog in layer5 and uses raw config coordinates without
		// ScreenX. Every entry is attached, whether or not it is stored in a field.
		for(int i=0;i<tiledTextureRegionArray4.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray4.get(i);
			AnimatedSprite temp=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x,tr.y);
			if (tr.getId().equals("gamendbg")) {				
				pausebg=temp;
				// Resized to 900x580, larger than the 800x480 screen, and centred at (-50, -50) so
				// it covers the whole screen. It is black at alpha 80/255, about 0.31, so the
				// screen behind stays visible.
				pausebg.setWidth(900);
				pausebg.setHeight(580);
				pausebg.setPosition((S_W-pausebg.getWidth())/2,(S_H-pausebg.getHeight())/2);
				pausebg.setColor(0, 0, 0);
				pausebg.setAlpha(80 / 255f);
			}else if (tr.getId().equals("lvbu_big")) {				
				lvbu_big=temp;
			}else if (tr.getId().equals("lvbu_info")) {
				lvbu_info=temp;
			}else if (tr.getId().equals("zhaoyun_big")) {				
				zhaoyun_big=temp;
			}else if (tr.getId().equals("Zhaoyun_info")){
				Zhaoyun_info=temp;
			}else if (tr.getId().equals("huangzhong_big")) {					
				huangzhong_big=temp;
			}else if (tr.getId().equals("huangzhong_info")) {				
				huangzhong_info=temp;
			}else if (tr.getId().equals("zhouyu_big")) {				
				zhouyu_big=temp;
			}else if (tr.getId().equals("zhouyu_info")) {
				zhouyu_info=temp;
			}else if(tr.getId().equals("diaochan_big")) {
				diaochan_big=temp;
			}else if(tr.getId().equals("diaochan_info")){
				diaochan_info=temp;
			}else if (tr.getId().equals("sunshangxiang_big")) {
				sunshangxiang_big=temp;
			}else if (tr.getId().equals("SunShangxiang_info")) {
				SunShangxiang_info=temp;
			}else if (tr.getId().equals("diaochan_big")) {
				diaochan_big=temp;
			}else if (tr.getId().equals("diaochan_big")) {
				diaochan_big=temp;
			}else if (tr.getId().equals("arrow1")) {
				arrow1=temp;
			}else if (tr.getId().equals("arrow2")) {
				arrow2=temp;				
			}else if (tr.getId().equals("arrow3")) {
				arrow3=temp;				
			}else if (tr.getId().equals("arrow4")) {
				arrow4=temp;				
			}else if (tr.getId().equals("arrow5")) {
				arrow5=temp;
			}else if (tr.getId().equals("arrow6")) {
				arrow6=temp;

			}else if (tr.getId().equals("title_2Column_1Row_yes_btn")) {
				title_2Column_1Row_yes_btn=temp;				
			}else if (tr.getId().equals("title_2Column_1Row_no_btn")) {
				title_2Column_1Row_no_btn=temp;				
			}
			layer5.attachChild(temp);
			
		}
		// Both texts start with the money value and are replaced by displayWhichHero before layer5
		// is first shown.
		skill_detail = new Text(133,195, WSWAndEngineActivity.getResourceManager().getFont(this, "font2") ,""+PublicData.money,500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());              
		skill_detail.setColor(1, 1, 1);
		layer5.attachChild(skill_detail);
		
		DisplayToken = new Text(280,355,WSWAndEngineActivity.getResourceManager().getFont(this, "font3"),""+PublicData.money,500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());              
		DisplayToken.setColor(1, 1, 1);
		layer5.attachChild(DisplayToken);
	
		// layer5 stays hidden until displayWhichHero opens the dialog, and it is hidden again by
		// the dialog's Yes or No.
		layer5.setVisible(false);
		

		// Runs before initBlood and the later steps, which read the PublicData levels, tokens and
		// open codes.
		Main.getData();
		
		initBlood();
		
		// Hides the bars and upgrade buttons that initBlood just created, so no arrow panel
		// appears open at start.
		bloodgroupClose();
		
		// More than 15 tokens opens on the hero tab (0); 15 or fewer opens on the attribute tab
		// (1).
		if (PublicData.token>15) {
			TopLeftLogic(0);
		}else {
			TopLeftLogic(1);
		}	
		
		
		// Needs Bloodagility, Bloodstrength and Bloodhp from initBlood.
		ETCBloodGroup();
		
		
		initFont();
		
		intStage();
		
		initUnlock();
		
		initText();
		
		// Hides all ability labels. -1 takes the three-sign branch of fontLogic, which stays
		// unseen because layer0 is hidden when it is attached below.
		fontLogic(-1);
		
		// initUnlock has already filled selectOne and selectTwo from the saved state. An empty
		// slot (0) here only refreshes lock visibility.
		OpenHero(Main.ExampleScene.selectOne);
		
		OpenHero(Main.ExampleScene.selectTwo);
		
		// Attach order is draw order from bottom to top: 2, 1, 0, 4, 3, 6, 5. The dialog in layer5
		// covers everything, and the tab button in layer3 sits above layer4.
		getScene().attachChild(layer2);
		
		
		getScene().attachChild(layer1);
		
		// layer0 stays hidden until openSkill opens a panel with a non-zero arrow.
		layer0.setVisible(false);
		getScene().attachChild(layer0);
		getScene().attachChild(layer4);
		getScene().attachChild(layer3);		
		getScene().attachChild(layer6);
		getScene().attachChild(layer5);
		
		
		// Starts the looping background music as the last set-up step.
		startmusic();

	}

	public void startmusic() {
		Sound.getSound().PlayMediaPlayer();
		Sound.getSound().setMediaPlayerLoop(true);
	}

	/**
	 * Closes every open arrow panel icon by turning tile 0 into 1. Tile 2 (locked) is left alone.
	 * Arrow touches call it before marking a new arrow open, and selectSP calls it too.
	 */
	private void changeopen() {
		if (PoisonArrow.getCurrentTileIndex()==0) {
			PoisonArrow.setCurrentTileIndex(1);
		}
		if (IceArrow.getCurrentTileIndex()==0) {
			IceArrow.setCurrentTileIndex(1);
		}
		if (FireArrow.getCurrentTileIndex()==0) {
			FireArrow.setCurrentTileIndex(1);
		}
		if (MultipleArrow.getCurrentTileIndex()==0) {
			MultipleArrow.setCurrentTileIndex(1);
		}
		if (ArmorArrow.getCurrentTileIndex()==0) {
			ArmorArrow.setCurrentTileIndex(1);
		}
		if (HeavyArrow.getCurrentTileIndex()==0) {
			HeavyArrow.setCurrentTileIndex(1);
		}
	}

	/**
	 * Initial hero-screen state: no combo lines, combo widgets hidden and no panel open.
	 * initUnlock's displayBigSkill shows the combo widgets again if the restored pair forms a
	 * combo.
	 */
	public void intStage() {
		hero1line.setVisible(false);
		hero2line.setVisible(false);
		hero3line.setVisible(false);
		hero4line.setVisible(false);
		hero5line.setVisible(false);
		hero6line.setVisible(false);

		BigSkill1.setVisible(false);
		BigSkill2.setVisible(false);
		BigSkill3.setVisible(false);
		bigskillbtn.setVisible(false);
		bigskill1P.setVisible(false);
		bigskill2P.setVisible(false);
		bigskill3P.setVisible(false);
		openSkill(0);
	}

	/**
	 * Runs every frame. It advances the layer slide, sets button enablement from TopLeftstage (all
	 * disabled while the unlock dialog is up, undo hidden on the attribute tab), repeats any held
	 * attribute action, syncs hero Select sprites with locks and applies currentX. layer0 takes
	 * layer1's y, so the two layers move together.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		if (ISMove) {
			// moveLogic returns true once currentX reaches its target. For example, going from 0
			// to 300 at 10 px per call finishes on the 30th call.
			if (moveLogic(moveLocation)) {
				ISMove=false;
			}
		}
		
		if (TopLeftstage==2) {
			undobtn.setDisable(true);
			gobtn.setDisable(true);
			buybtn1.setDisable(true);
			buybtn2.setDisable(true);
		}else {
			if (TopLeftstage==1) {
				undobtn.hide();
			}else {
				undobtn.show();
				undobtn.setDisable(false);
			}
			gobtn.setDisable(false);
			buybtn1.setDisable(false);
			buybtn2.setDisable(false);
		}
		
		keyPlogic(currentwhichkeylogic);
		checkheroSelect(); 
		layer1.setPosition(currentX, layer1.getY());
		layer0.setPosition(currentX, layer1.getY());	
	}

	// Runs the action of the held key once every 30 updates, unless a dialog is showing.
	public void keyPlogic(int which) {
		// Trace: a touch sets currentCount to 30, so the next call takes the else branch, resets
		// the counter to 0 and acts. Later calls count from 0 up to 30, so the next action comes
		// 31 calls after the first.
		if (!(alertDialog!=null&&alertDialog.isShowing())) {
			if (currentCount<30) {
				currentCount++;
			}else {
				currentCount=0;
				int needMoney;
				switch (which) {
				case 1:         //Agility ++

					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// A purchase charges the price of the current level. For example, agile_Lev 1
					// costs 500 + 0 + 0 = 500, moves to level 2 and shows the next price, 1800.
					if (PublicData.agile_Lev<arrowSetting.agile_Max) {
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.agile_Lev++;
							ETCBloodGroup();
							needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
							etcbowAgmoney.setText(String.valueOf(needMoney));
							if (PublicData.agile_Lev>=arrowSetting.agile_Max) {
								etcbowAgmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							// Not enough gold: shows CodeLanguage.noMoney followed by the price
							// and leaves the levels and gold unchanged.
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcbowAgmoney.setVisible(false);
					}
					break;

				case 2:         //Agility --
				
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// Lowering refunds getAGILITYNeedMoney(level - 1), which is exactly the price
					// paid to reach the current level, so an up then a down leaves gold unchanged.
					// Level 1 is the floor, and a press there does nothing.
					if (PublicData.agile_Lev>1) {
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.agile_Lev--;
						ETCBloodGroup();
						needMoney=getAGILITYNeedMoney(PublicData.agile_Lev);
						etcbowAgmoney.setVisible(true);
						etcbowAgmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					
					break;
					
					
				case 3:         //strength ++
				
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// Strength prices: level 1 costs 100 + 0 + 180 = 280, and level 2 costs 100 +
					// 100 + 360 = 560.
					if (PublicData.strong_Lev<arrowSetting.strong_Max) {
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.strong_Lev++;
							ETCBloodGroup();
							needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
							etcbowAgStrmoney.setText(String.valueOf(needMoney));
							if (PublicData.strong_Lev>=arrowSetting.strong_Max) {
								etcbowAgStrmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcbowAgStrmoney.setVisible(false);
					}
					break;

				case 4:         //strength --
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.strong_Lev>1) {
						// Refunds the price paid to reach the current strength level, so gold
						// round-trips exactly. Level 1 is the floor.
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.strong_Lev--;
						ETCBloodGroup();
						needMoney=getSTRENGTHNeedMoney(PublicData.strong_Lev);
						etcbowAgStrmoney.setVisible(true);
						etcbowAgStrmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					break;		
					
					
				case 5:         //  Wall HP ++   
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// The upper bound on WallLev is (hp_Max - 100) / 10 in integer division, while
					// the label hide test below uses the HP value.
					if (PublicData.WallLev<(setting.arrowSetting.hp_Max-100)/10) {
						// Wall prices: WallLev 1 costs 200 + 0 + 500 = 700, and WallLev 2 costs
						// 200 + 250 + 1000 = 1450.
						needMoney=getWALLHPNeedMoney(PublicData.WallLev);
						if (PublicData.money>=needMoney) {
							PublicData.money-=needMoney;
							Gold.setText(String.valueOf(PublicData.money));
							PublicData.WallLev++;
							// The battle scene's MaxHP follows WallLev here and on the way down,
							// so the next battle uses the new wall HP.
							Main.ExampleScene.MaxHP=setting.arrowSetting.getdoor_HP(PublicData.WallLev);
							ETCBloodGroup();
							needMoney=getWALLHPNeedMoney(PublicData.WallLev);
							etcHpmoney.setText(String.valueOf(needMoney));
							if (setting.arrowSetting.getdoor_HP(PublicData.WallLev)>=setting.arrowSetting.hp_Max) {
								etcHpmoney.setVisible(false);
							}
							changecurrentData();
						}
						else {
							displayX(new StringBuilder(String.valueOf(CodeLanguage.noMoney)).append(needMoney).toString());
						}
					}
					else {
						etcHpmoney.setVisible(false);
					}
					break;
					
				case 6:         //Wall HP --
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					if (PublicData.WallLev>1) {
						// Refunds the price paid to reach the current wall level and lowers MaxHP
						// to match. Level 1 is the floor.
						needMoney=getWALLHPNeedMoney(PublicData.WallLev-1);
						PublicData.money+=needMoney;
						Gold.setText(String.valueOf(PublicData.money));
						PublicData.WallLev--;
						Main.ExampleScene.MaxHP=setting.arrowSetting.getdoor_HP(PublicData.WallLev);
						ETCBloodGroup();
						needMoney=getWALLHPNeedMoney(PublicData.WallLev);
						etcHpmoney.setVisible(true);
						etcHpmoney.setText(String.valueOf(needMoney));
						changecurrentData();
					}
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Shows the panel background of arrow which, using the mapping on the bg_skill fields. Any
	 * non-zero value shows all four bars, all four buttons and layer0, and setBloodGroup then
	 * hides the fourth for three-ability arrows. 0 hides the bars and layer0 but not the buttons,
	 * so callers pair it with bloodgroupClose.
	 */
	private void openSkill(int which) {
		bg_skill.setVisible(false);
		bg_skill_2.setVisible(false);
		bg_skill_3.setVisible(false);
		bg_skill_4.setVisible(false);
		bg_skill_5.setVisible(false);
		bg_skill_6.setVisible(false);
		
		switch (which) {
		case 1:
			bg_skill_4.setVisible(true);
			break;
		case 2:
			bg_skill_3.setVisible(true);
			break;
		case 3:
			bg_skill_5.setVisible(true);
			break;
		case 4:
			bg_skill_2.setVisible(true);
			break;
		case 5:
			bg_skill_6.setVisible(true);
			break;
		case 6:
			bg_skill.setVisible(true);
			break;
		default:
			break;
		}
		if (which!=0) {
			Blood1.setVisible(true);
			Blood2.setVisible(true);
			Blood3.setVisible(true);
			Blood4.setVisible(true);
			
			bloodbtn1.setVisible(true);
			bloodbtn2.setVisible(true);
			bloodbtn3.setVisible(true);
			bloodbtn4.setVisible(true);
			layer0.setVisible(true);
		}else {
			Blood1.setVisible(false);
			Blood2.setVisible(false);
			Blood3.setVisible(false);
			Blood4.setVisible(false);
			layer0.setVisible(false);
			
		}
		
	}

	/**
	 * Hides the four ability bars and their buttons. It leaves the panel background and layer0 to
	 * openSkill.
	 */
	private void bloodgroupClose() {
		Blood1.setVisible(false);
		Blood2.setVisible(false);
		Blood3.setVisible(false);
		Blood4.setVisible(false);
		
		bloodbtn1.setVisible(false);
		bloodbtn2.setVisible(false);
		bloodbtn3.setVisible(false);
		bloodbtn4.setVisible(false);
	}

	/**
	 * Steps currentX by speed toward the target for whichStage and returns true once it is there.
	 * Case 0 approaches 0 from either side and reports done at once if already at 0. Targets 1 and
	 * 2 clamp to ±MaxMoveSize, so going from -300 to target 1 takes 60 calls. Any other value
	 * never returns true, which leaves ISMove set.
	 */
	public boolean moveLogic(int whichStage) {
		boolean over=false;
		
		
		switch (whichStage) {
		case 1:
			currentX+=speed;
			if (currentX>=MaxMoveSize) {
				currentX=MaxMoveSize;
				over=true;
			}
			break;
		case 0:
			if(currentX> 0){
				currentX-=speed;
				if (currentX<=0) {
					currentX=0;
					over=true;
				}
			}else if(currentX < 0){
				currentX +=speed;
				if (currentX >= 0) {
					currentX=0;
					over=true;
				}
			}else {
				over=true;
			}
			
			break;
		case 2:
			currentX-=speed;
			if (currentX<=-MaxMoveSize) {
				currentX=-MaxMoveSize;
				over=true;
			}
			break;
		default:
			break;
		}
		
		return over;
	}

	/**
	 * Price to go from agile_Lev to the next level: 500 per level plus 800 for each full pair of
	 * levels (integer division). For example, level 3 gives 500 + 2*500 + 1*800 = 2300.
	 */
	private int getAGILITYNeedMoney(int agile_Lev) {
		return 500+(agile_Lev-1)*500+(agile_Lev/2)*800;
	}

	/**
	 * strong_Lev/1 is just the level, so the price grows by 280 per level: level 1 costs 280,
	 * level 3 costs 100 + 200 + 540 = 840.
	 */
	private int getSTRENGTHNeedMoney(int strong_Lev) {
		return 100+(strong_Lev-1)*100+(strong_Lev/1)*180;
	}

	/**
	 * The price grows by 750 per level: level 1 costs 700, level 3 costs 200 + 500 + 1500 = 2200.
	 */
	private int getWALLHPNeedMoney(int WallLev) {
		return 200+(WallLev-1)*250+(WallLev/1)*500;
	}

	/**
	 * Stores the hero state and saves before switching to SaveMenu. Returning true marks the back
	 * press as handled.
	 */
	@Override
	public boolean onPressBack() {
		saveOn();
		Main.SaveData();
		transitScene(SaveMenu.class);
		return true;
	}

	/**
	 * Hit-tests the touch against the screen's buttons (attributes, elixir, hero unlock dialog,
	 * heroes, arrow toggles, skill upgrades, tabs) and dispatches to the matching action.
	 */
	@Override
	public boolean onSceneTouchEvent (final Scene pScene, final TouchEvent pSceneTouchEvent) {
		switch(pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				// Attribute tab: pressing a +/- button only arms the repeat in keyPlogic. Setting
				// currentCount to 30 makes the first step happen on the next update rather than
				// here.
				if(TopLeftstage==1){
				// cdRectPoint receives the rectangle as left, top, right, bottom, then the touch
				// point, with currentX added to both x edges as in every hit test in this method.
				if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility.getX(), btnagility.getY(), currentX+btnagility.getX()+btnagility.getWidth(), btnagility.getY()+btnagility.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=1;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility_Diminished.getX(), btnagility_Diminished.getY(), currentX+btnagility_Diminished.getX()+btnagility_Diminished.getWidth(),  btnagility_Diminished.getY()+btnagility_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=2;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength.getX(), btnstrength.getY(), currentX+btnstrength.getX()+btnstrength.getWidth(), btnstrength.getY()+btnstrength.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=3;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength_Diminished.getX(), btnstrength_Diminished.getY(), currentX+btnstrength_Diminished.getX()+btnstrength_Diminished.getWidth(), btnstrength_Diminished.getY()+btnstrength_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=4;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp.getX(), btnhp.getY(), currentX+btnhp.getX()+btnhp.getWidth(), btnhp.getY()+btnhp.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=5;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp_Diminished.getX(), btnhp_Diminished.getY(), currentX+btnhp_Diminished.getX()+btnhp_Diminished.getWidth(), btnhp_Diminished.getY()+btnhp_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					currentCount=30;
					currentwhichkeylogic=6;
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnelixir.getX(), btnelixir.getY(), currentX+btnelixir.getX()+btnelixir.getWidth(), btnelixir.getY()+btnelixir.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					// The price is recomputed and shown even when the purchase is then refused.
					int needMoney=BottleSettings.getGoldNeeded(500, 0.1f, PublicData.ElixirNum);
					etcxuepingmoney.setText(needMoney+"");
					int maxxuepinNum=BottleSettings.getUsableBottleNo(PublicData.stage, PublicData.substage);
					// At the stage's usable limit, shows CodeLanguage.maxxuepingLevel with the
					// limit and buys nothing.
					if(PublicData.ElixirNum>=maxxuepinNum){
						displayX(CodeLanguage.maxxuepingLevel+maxxuepinNum);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else{
						// The price is computed from ElixirNum before the increment. After a
						// purchase the label shows the price of the next elixir.
						if(PublicData.money>=needMoney){
							PublicData.money-=needMoney;
							Gold.setText(PublicData.money+"");
							PublicData.ElixirNum++;
							ETCBloodGroup();
							etcxuepinnum.setText(PublicData.ElixirNum+"");
							etcxuepingmoney.setText(BottleSettings.getGoldNeeded(500, 0.1f, PublicData.ElixirNum)+"");
							
						}else{
							displayX(CodeLanguage.noMoney+needMoney);
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
				}
				}else if(TopLeftstage==2){
					// Unlock dialog: only Yes and No respond, and any other touch is passed on
					// with nothing changed.
					if(SimpleMath.getSimpleMath().cdRectPoint(title_2Column_1Row_yes_btn.getX(), title_2Column_1Row_yes_btn.getY(), title_2Column_1Row_yes_btn.getX()+title_2Column_1Row_yes_btn.getWidth(), title_2Column_1Row_yes_btn.getY()+title_2Column_1Row_yes_btn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						 
						// needMoney is the field displayWhichHero set when the dialog opened, for
						// example for hero 2 the sum of the three Multi*Money[1] prices.
						switch(currentSelectHero){
						case 1:
							if(PublicData.token>=needMoney){
								// On success the hero is unlocked but not selected. Its lock and
								// notSelect overlays go, its arrow icon becomes tile 1, the dialog
								// closes and the state is saved. currentSelectHero keeps its
								// value.
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero1open=true;
								hero1lock.setVisible(false);
								hero1notSelect.setVisible(false);
								openSkillIcon(1);
								
								layer5.setVisible(false);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 2:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero2open=true;
								hero2lock.setVisible(false);
								hero2notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(2);
								
								TopLeftstage=0;
								
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 3:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero3open=true;
								hero3lock.setVisible(false);
								hero3notSelect.setVisible(false);
								
								layer5.setVisible(false);
								openSkillIcon(3);
								TopLeftstage=0;
								
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 4:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero4open=true;
								hero4lock.setVisible(false);
								
								hero4notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(4);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 5:
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero5open=true;
								hero5lock.setVisible(false);
								hero5notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(5);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						case 6:
							// Hero 6 recomputes the same three-price sum that displayWhichHero
							// showed, so the charge equals the displayed price.
							this.needMoney=arrowSetting.PowerFinalLevelMoney[1]+arrowSetting.PowerFinalPNumMoney[1]+arrowSetting.PowerFinalPMoney[1];
							if(PublicData.token>=needMoney){
								PublicData.token-=this.needMoney;
								Token.setText(PublicData.token+"");
								ISHero6open=true;
								hero6lock.setVisible(false);
								hero6notSelect.setVisible(false);
								layer5.setVisible(false);
								openSkillIcon(6);
								TopLeftstage=0;
								saveOn();
								Main.SaveData();
							}else{
								displayX(CodeLanguage.noLingpai+needMoney);
							}
							break;
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(title_2Column_1Row_no_btn.getX(), title_2Column_1Row_no_btn.getY(), title_2Column_1Row_no_btn.getX()+title_2Column_1Row_no_btn.getWidth(), title_2Column_1Row_no_btn.getY()+title_2Column_1Row_no_btn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						// No closes the dialog and clears the pending hero. Tokens and locks are
						// untouched.
						layer5.setVisible(false);
						TopLeftstage=0;
						currentSelectHero=-1;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else{
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
				}else{//---------------------------------------------处理英雄
					// The lock sprites serve as the touch area for each hero slot, whether or not
					// they are visible. selectHeroLogic then chooses between the unlock dialog and
					// toggling the selection.
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero1lock.getX(), hero1lock.getY(), currentX+hero1lock.getX()+hero1lock.getWidth(), hero1lock.getY()+hero1lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(1);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero2lock.getX(), hero2lock.getY(), currentX+hero2lock.getX()+hero2lock.getWidth(), hero2lock.getY()+hero2lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(2);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero3lock.getX(), hero3lock.getY(), currentX+hero3lock.getX()+hero3lock.getWidth(), hero3lock.getY()+hero3lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(3);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero4lock.getX(), hero4lock.getY(), currentX+hero4lock.getX()+hero4lock.getWidth(), hero4lock.getY()+hero4lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(4);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero5lock.getX(), hero5lock.getY(), currentX+hero5lock.getX()+hero5lock.getWidth(), hero5lock.getY()+hero5lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(5);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+hero6lock.getX(), hero6lock.getY(), currentX+hero6lock.getX()+hero6lock.getWidth(), hero6lock.getY()+hero6lock.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						selectHeroLogic(6);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
					
					
					
					// Tile 1 opens this arrow: the others are closed, the layers slide to -300
					// (moveLocation 2) and panel, bars, labels and prices are set for it. Tile 0
					// closes it and slides back to 0. Tile 2 (locked) changes nothing but still
					// ends the touch here.
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+PoisonArrow.getX(), PoisonArrow.getY(), currentX+PoisonArrow.getX()+PoisonArrow.getWidth(), PoisonArrow.getY()+PoisonArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						if(PoisonArrow.getCurrentTileIndex()==1){
							changeopen();
							PoisonArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=2;
							currentSprite=1;
							openSkill(1);
							setBloodGroup(1);
							fontLogic(1);
							resetNeedMoney(1);
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
						}else if( PoisonArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							PoisonArrow.setCurrentTileIndex(1);

							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+MultipleArrow.getX(), MultipleArrow.getY(), currentX+MultipleArrow.getX()+MultipleArrow.getWidth(), MultipleArrow.getY()+MultipleArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						// Arrows 2, 3 and 6 slide to +300 (moveLocation 1), the opposite direction
						// from arrows 1, 4 and 5, matching the stage 1 layout used by their labels
						// and bars.
						if(MultipleArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							MultipleArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=2;
							openSkill(2);
							setBloodGroup(2);
							fontLogic(2);
							resetNeedMoney(2);
						}else if(MultipleArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							MultipleArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						
						
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+IceArrow.getX(), IceArrow.getY(), currentX+IceArrow.getX()+IceArrow.getWidth(), IceArrow.getY()+IceArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(IceArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();
							IceArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=3;
							openSkill(3);
							setBloodGroup(3);
							fontLogic(3);
							resetNeedMoney(3);
						}else if(IceArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							IceArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+ArmorArrow.getX(), ArmorArrow.getY(), currentX+ArmorArrow.getX()+ArmorArrow.getWidth(), ArmorArrow.getY()+ArmorArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(ArmorArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();
							ArmorArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=2;
							currentSprite=4;
							openSkill(4);
							setBloodGroup(4);
							fontLogic(4);
							resetNeedMoney(4);
						}else if(ArmorArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							ArmorArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+FireArrow.getX(), FireArrow.getY(), currentX+FireArrow.getX()+FireArrow.getWidth(), FireArrow.getY()+FireArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(FireArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							FireArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=2;
							currentSprite=5;
							openSkill(5);
							setBloodGroup(5);
							fontLogic(5);
							resetNeedMoney(5);
						}else if(FireArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							FireArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+HeavyArrow.getX(), HeavyArrow.getY(), currentX+HeavyArrow.getX()+HeavyArrow.getWidth(), HeavyArrow.getY()+HeavyArrow.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){

						if(HeavyArrow.getCurrentTileIndex()==1){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							changeopen();

							HeavyArrow.setCurrentTileIndex(0);
							ISMove=true;
							moveLocation=1;
							currentSprite=6;
							openSkill(6);
							setBloodGroup(6);
							fontLogic(6);
							resetNeedMoney(6);
						}else if(HeavyArrow.getCurrentTileIndex()==0){
							Sound.getSound().PlayerSoundPool(R.raw.arrow_button);
							bloodgroupClose();
							HeavyArrow.setCurrentTileIndex(1);
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
						}
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+BigSkill1.getX(), BigSkill1.getY(), currentX+BigSkill1.getX()+BigSkill1.getWidth(), BigSkill1.getY()+BigSkill1.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						int needTokenSkill=0;
						if(BigSkill1.isVisible()){
							if(PublicData.Level_Firechibi<arrowSetting.Firechibi_Money.length-1){
								needTokenSkill=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi+1];
							}
						}else if(BigSkill2.isVisible()){
							if(PublicData.Level_IceTime<arrowSetting.IceTime_Money.length-1){
								needTokenSkill=arrowSetting.IceTime_Money[PublicData.Level_IceTime+1];
							}
						}else if(BigSkill3.isVisible()){
							if(PublicData.Level_Poisonstart<arrowSetting.Poisonstart_Money.length-1){
								needTokenSkill=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart+1];
							}
						}
						if(PublicData.token>=needTokenSkill){
							if(BigSkill1.isVisible()){
								if(PublicData.Level_Firechibi<arrowSetting.Firechibi_Money.length-1){
									PublicData.Level_Firechibi++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi];
									Token.setText(PublicData.token+"");
									BigSkillBlood.ISOver(PublicData.Level_Firechibi,arrowSetting.Firechibi_DamageP.length-1);
									// Each combo upgrade is saved immediately, and the shown next
									// price is refreshed, or hidden once the last level is
									// reached.
									Main.SaveData();
									
									if(PublicData.Level_Firechibi>=(arrowSetting.Firechibi_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.Firechibi_Money[PublicData.Level_Firechibi+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}else if(BigSkill2.isVisible()){
								if(PublicData.Level_IceTime<arrowSetting.IceTime_Money.length-1){
									PublicData.Level_IceTime++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.IceTime_Money[PublicData.Level_IceTime];
									Token.setText(PublicData.token+"");
									BigSkillBlood.ISOver(PublicData.Level_IceTime,arrowSetting.IceTime_DamageP.length-1);
									Main.SaveData();
									
									if(PublicData.Level_IceTime>=(arrowSetting.IceTime_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.IceTime_Money[PublicData.Level_IceTime+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}else if(BigSkill3.isVisible()){
								if(PublicData.Level_Poisonstart<arrowSetting.Poisonstart_Money.length-1){
									PublicData.Level_Poisonstart++;
									Sound.getSound().PlayerSoundPool(R.raw.general_button);
									PublicData.token-=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart];
									Token.setText(PublicData.token+"");
									BigSkillBlood.ISOver(PublicData.Level_Poisonstart,arrowSetting.Poisonstart_Money.length-1);
									Main.SaveData();
									
									if(PublicData.Level_Poisonstart>=(arrowSetting.Poisonstart_Money.length-1)){
										BigSkillNeedToken.setVisible(false);
									}else{
										needTokenSkill=arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart+1];
										BigSkillNeedToken.setText(needTokenSkill+"");
										BigSkillNeedToken.setVisible(true);
									}
								}
							}
							
						}else{
							displayX(CodeLanguage.noLingpai+needTokenSkill);
						}
						
						
						
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn1.getX(), bloodbtn1.getY(), currentX+bloodbtn1.getX()+bloodbtn1.getWidth(), bloodbtn1.getY()+bloodbtn1.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,1);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn2.getX(), bloodbtn2.getY(), currentX+bloodbtn2.getX()+bloodbtn2.getWidth(), bloodbtn2.getY()+bloodbtn2.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,2);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn3.getX(), bloodbtn3.getY(), currentX+bloodbtn3.getX()+bloodbtn3.getWidth(), bloodbtn3.getY()+bloodbtn3.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,3);	
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bloodbtn4.getX(), bloodbtn4.getY(), currentX+bloodbtn4.getX()+bloodbtn4.getWidth(), bloodbtn4.getY()+bloodbtn4.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						Sound.getSound().PlayerSoundPool(R.raw.general_button);
						setProperty(currentSprite,4);
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
				}
				// Reached on the hero and attribute tabs when no earlier control matched. Stage 2
				// returns in every branch above, so tabs can't switch while the unlock dialog is
				// up.
				if(SimpleMath.getSimpleMath().cdRectPoint(currentX+characterbtn.getX(), characterbtn.getY(), currentX+characterbtn.getX()+characterbtn.getWidth(), characterbtn.getY()+characterbtn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					TopLeftLogic(0);
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+etcbtn.getX(), etcbtn.getY(), currentX+etcbtn.getX()+etcbtn.getWidth(), etcbtn.getY()+etcbtn.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
					Sound.getSound().PlayerSoundPool(R.raw.general_button);
					TopLeftLogic(1);
					return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
				}else{
					if(TopLeftstage==0){
						// Touches inside bg_skill or bg_skill_6 are ignored here. Any other
						// unmatched touch on the hero tab closes the panels below.
						if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bg_skill.getX(), bg_skill.getY(), currentX+bg_skill.getX()+bg_skill.getWidth(), bg_skill.getY()+bg_skill.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
							
							return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
						}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+bg_skill_6.getX(), bg_skill_6.getY(), currentX+bg_skill_6.getX()+bg_skill_6.getWidth(), bg_skill_6.getY()+bg_skill_6.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
							
							return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
						}else{
							// Touch outside the skill panels: close every open arrow panel
							bloodgroupClose();
							if(PoisonArrow.getCurrentTileIndex()==0){
								PoisonArrow.setCurrentTileIndex(1);
							}
							if(MultipleArrow.getCurrentTileIndex()==0){
								MultipleArrow.setCurrentTileIndex(1);
							}
							if(IceArrow.getCurrentTileIndex()==0){
								IceArrow.setCurrentTileIndex(1);
							}
							if(ArmorArrow.getCurrentTileIndex()==0){
								ArmorArrow.setCurrentTileIndex(1);	
							}
							if(FireArrow.getCurrentTileIndex()==0){
								FireArrow.setCurrentTileIndex(1);	
							}
							if(HeavyArrow.getCurrentTileIndex()==0){
								HeavyArrow.setCurrentTileIndex(1);	
							}
							ISMove=true;
							moveLocation=0;
							openSkill(0);
							fontLogic(0);
							
						}
					}
				}
				
				break;
			case TouchEvent.ACTION_MOVE:
				break;
			case TouchEvent.ACTION_UP:
				// The repeat only stops when the release lands on one of the six attribute
				// buttons; otherwise currentwhichkeylogic keeps its value.
				if(TopLeftstage==1){//属性升级逻辑
					if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility.getX(), btnagility.getY(), currentX+btnagility.getX()+btnagility.getWidth(), btnagility.getY()+btnagility.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnagility_Diminished.getX(), btnagility_Diminished.getY(), currentX+btnagility_Diminished.getX()+btnagility_Diminished.getWidth(),  btnagility_Diminished.getY()+btnagility_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength.getX(), btnstrength.getY(), currentX+btnstrength.getX()+btnstrength.getWidth(), btnstrength.getY()+btnstrength.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnstrength_Diminished.getX(), btnstrength_Diminished.getY(), currentX+btnstrength_Diminished.getX()+btnstrength_Diminished.getWidth(), btnstrength_Diminished.getY()+btnstrength_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp.getX(), btnhp.getY(), currentX+btnhp.getX()+btnhp.getWidth(), btnhp.getY()+btnhp.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}else if(SimpleMath.getSimpleMath().cdRectPoint(currentX+btnhp_Diminished.getX(), btnhp_Diminished.getY(), currentX+btnhp_Diminished.getX()+btnhp_Diminished.getWidth(), btnhp_Diminished.getY()+btnhp_Diminished.getHeight(), pSceneTouchEvent.getX(), pSceneTouchEvent.getY())){
						currentwhichkeylogic=0;
						return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
					}
				}
				
				break;
		}
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Handles Button events by the names set in init. Each of the three scene changes runs saveOn
	 * and then Main.SaveData first. Undo opens the reset dialog only with at least 25 tokens, the
	 * same amount REresource deducts.
	 */
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		if (event.equals("buybtn1")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(ShopMenu.class);
		} else if (event.equals("buybtn2")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(ShopMenu.class);

		} else if (event.equals("back")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(SaveMenu.class);
		} else if (event.equals("goonbotton")) {
			Sound.getSound().PlayerSoundPool(R.raw.general_button);
			saveOn();
			Main.SaveData();
			transitScene(Main.ExampleScene.class);
		} else if (event.equals("undobutton")) {
			if (PublicData.token >= 25) {
				dialog();
			} else {
				dialog2();
			}
		}
	}

	public void saveOn() {
		// saved hero state: 0 selected, 1 unlocked, 2 locked
		int selected = 0;
		int ISOpen = 1;
		int hero1ISopen = ISOpen, hero2ISopen = ISOpen, hero3ISopen = ISOpen, hero4ISopen = ISOpen, hero5ISopen = ISOpen, hero6ISopen = ISOpen;
		if (hero1lock != null) {
			if (hero1lock.isVisible()) {
				hero1ISopen = 2;
			}
		}
		if (hero2lock != null) {
			if (hero2lock.isVisible()) {
				hero2ISopen = 2;
			}
		}
		if (hero3lock != null) {
			if (hero3lock.isVisible()) {
				hero3ISopen = 2;
			}
		}
		if (hero4lock != null) {
			if (hero4lock.isVisible()) {
				hero4ISopen = 2;
			}
		}
		if (hero5lock != null) {
			if (hero5lock.isVisible()) {
				hero5ISopen = 2;
			}
		}
		if (hero6lock != null) {
			if (hero6lock.isVisible()) {
				hero6ISopen = 2;
			}
		}
		switch (Main.ExampleScene.selectOne) {
		case 1:
			hero1ISopen = selected;
			break;
		case 2:
			hero2ISopen = selected;
			break;
		case 3:
			hero3ISopen = selected;
			break;
		case 4:
			hero4ISopen = selected;
			break;
		case 5:
			hero5ISopen = selected;
			break;
		case 6:
			hero6ISopen = selected;
			break;
		}
		switch (Main.ExampleScene.selectTwo) {
		case 1:
			hero1ISopen = selected;
			break;
		case 2:
			hero2ISopen = selected;
			break;
		case 3:
			hero3ISopen = selected;
			break;
		case 4:
			hero4ISopen = selected;
			break;
		case 5:
			hero5ISopen = selected;
			break;
		case 6:
			hero6ISopen = selected;
			break;
		}
		// Slot order maps to the PublicData fields: 1 Poison, 2 Multiple, 3 Ice, 4 Armor, 5 Fire,
		// 6 Heavy. initUnlock reads them back in the same order.
		PublicData.ISOpenPoisonArrow = hero1ISopen;
		PublicData.ISOpenMultipleArrow = hero2ISopen;
		PublicData.ISOpenIceArrow = hero3ISopen;
		PublicData.ISOpenArmorArrow = hero4ISopen;
		PublicData.ISOpenFireArrow = hero5ISopen;
		PublicData.ISOpenHeavyArrow = hero6ISopen;
	}

	/**
	 * Fills selectOne first, then selectTwo, and a later call overwrites selectTwo. initUnlock
	 * calls it in slot order 1..6, so with three saved selections the highest-numbered one ends up
	 * in the second slot.
	 */
	public void aotoconfig(int id) {
		if (Main.ExampleScene.selectOne == 0) {
			Main.ExampleScene.selectOne = id;
		} else {
			Main.ExampleScene.selectTwo = id;
		}
	}

	/**
	 * Rebuilds selection and unlock state from the saved codes. Selections are cleared, MaxHP is
	 * reset from WallLev, and every arrow icon is set to tile 2. For each slot, code 0 unlocks and
	 * selects, 1 unlocks and 2 locks; other codes leave the slot as it was. It ends with
	 * displayBigSkill so the combo matches the restored pair.
	 */
	public void initUnlock() {
		Main.ExampleScene.selectOne = 0;
		Main.ExampleScene.selectTwo = 0;
		Main.ExampleScene.MaxHP = arrowSetting.getdoor_HP(PublicData.WallLev);

		selectSP1.setVisible(false);
		selectSP2.setVisible(false);
		selectSP3.setVisible(false);
		selectSP4.setVisible(false);
		selectSP5.setVisible(false);
		selectSP6.setVisible(false);

		PoisonArrow.setCurrentTileIndex(2);
		MultipleArrow.setCurrentTileIndex(2);
		IceArrow.setCurrentTileIndex(2);
		ArmorArrow.setCurrentTileIndex(2);
		FireArrow.setCurrentTileIndex(2);
		HeavyArrow.setCurrentTileIndex(2);
		switch (PublicData.ISOpenPoisonArrow) {
		case 0:
			ISHero1open = true;
			OpenHero(1);
			selectSP(1);
			aotoconfig(1);
			break;
		case 1:
			ISHero1open = true;
			OpenHero(1);
			break;
		case 2:
			ISHero1open = false;
			hero1lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenMultipleArrow) {
		case 0:
			ISHero2open = true;
			OpenHero(2);
			selectSP(2);
			aotoconfig(2);
			break;
		case 1:
			ISHero2open = true;
			OpenHero(2);
			break;
		case 2:
			ISHero2open = false;
			hero2lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenIceArrow) {
		case 0:
			ISHero3open = true;
			OpenHero(3);
			selectSP(3);
			aotoconfig(3);
			break;
		case 1:
			ISHero3open = true;
			OpenHero(3);
			break;
		case 2:
			ISHero3open = false;
			hero3lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenArmorArrow) {
		case 0:
			ISHero4open = true;
			OpenHero(4);
			selectSP(4);
			aotoconfig(4);
			break;
		case 1:
			ISHero4open = true;
			OpenHero(4);
			break;
		case 2:
			ISHero4open = false;
			hero4lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenFireArrow) {
		case 0:
			ISHero5open = true;
			OpenHero(5);
			selectSP(5);
			aotoconfig(5);
			break;
		case 1:
			ISHero5open = true;
			OpenHero(5);
			break;
		case 2:
			ISHero5open = false;
			hero5lock.setVisible(true);
			break;
		default:
			break;
		}
		switch (PublicData.ISOpenHeavyArrow) {
		case 0:
			ISHero6open = true;
			OpenHero(6);
			selectSP(6);
			aotoconfig(6);
			break;
		case 1:
			ISHero6open = true;
			OpenHero(6);
			break;
		case 2:
			ISHero6open = false;
			hero6lock.setVisible(true);
			break;
		default:
			break;
		}
		displayBigSkill();
	}

	/**
	 * Hides the lock of every slot whose static flag is set. Then, for heroID 1..6, it removes
	 * that slot's notSelect overlay and sets its arrow icon to tile 1. Other IDs, such as 0 for an
	 * empty slot, only do the first part.
	 */
	public void OpenHero(int heroID) {
		if (ISHero1open)
			hero1lock.setVisible(false);
		if (ISHero2open)
			hero2lock.setVisible(false);
		if (ISHero3open)
			hero3lock.setVisible(false);
		if (ISHero4open)
			hero4lock.setVisible(false);
		if (ISHero5open)
			hero5lock.setVisible(false);
		if (ISHero6open)
			hero6lock.setVisible(false);

		switch (heroID) {
		case 1:
			hero1notSelect.setVisible(false);
			PoisonArrow.setCurrentTileIndex(1);
			break;
		case 2:
			hero2notSelect.setVisible(false);
			MultipleArrow.setCurrentTileIndex(1);
			break;
		case 3:
			hero3notSelect.setVisible(false);
			IceArrow.setCurrentTileIndex(1);
			break;
		case 4:
			hero4notSelect.setVisible(false);
			ArmorArrow.setCurrentTileIndex(1);
			break;
		case 5:
			hero5notSelect.setVisible(false);
			FireArrow.setCurrentTileIndex(1);
			break;
		case 6:
			hero6notSelect.setVisible(false);
			HeavyArrow.setCurrentTileIndex(1);
			break;
		}
	}

	/**
	 * Marks the unlocked hero's arrow icon as available (tile 1) without touching lock or overlay
	 * sprites.
	 */
	private void openSkillIcon(int heroID) {
		switch (heroID) {
		case 1:
			PoisonArrow.setCurrentTileIndex(1);
			break;
		case 2:
			MultipleArrow.setCurrentTileIndex(1);
			break;
		case 3:
			IceArrow.setCurrentTileIndex(1);
			break;
		case 4:
			ArmorArrow.setCurrentTileIndex(1);
			break;
		case 5:
			FireArrow.setCurrentTileIndex(1);
			break;
		case 6:
			HeavyArrow.setCurrentTileIndex(1);
			break;
		}
	}

	/**
	 * Opens the unlock dialog for one hero. It shows layer5 with that hero's portrait, info and
	 * arrow and sets the description. needMoney becomes the sum of index 1 of each ability price
	 * table of that arrow, shown in DisplayToken. REresource refunds those same index 1 prices for
	 * an arrow at level 1.
	 */
	public void displayWhichHero(int whichHero) {
		currentSelectHero = whichHero;
		layer5.setVisible(true);

		lvbu_big.setVisible(false);
		lvbu_big.setFlippedHorizontal(true);

		lvbu_info.setVisible(false);

		zhaoyun_big.setVisible(false);
		zhaoyun_big.setFlippedHorizontal(true);

		Zhaoyun_info.setVisible(false);

		huangzhong_big.setVisible(false);
		huangzhong_big.setFlippedHorizontal(true);

		huangzhong_info.setVisible(false);

		zhouyu_big.setVisible(false);
		zhouyu_big.setFlippedHorizontal(true);

		zhouyu_info.setVisible(false);

		diaochan_big.setVisible(false);
		diaochan_big.setFlippedHorizontal(true);
		diaochan_info.setVisible(false);

		sunshangxiang_big.setVisible(false);
		sunshangxiang_big.setFlippedHorizontal(true);

		SunShangxiang_info.setVisible(false);

		arrow1.setVisible(false);
		arrow2.setVisible(false);
		arrow3.setVisible(false);
		arrow4.setVisible(false);
		arrow5.setVisible(false);
		arrow6.setVisible(false);
		switch (whichHero) {
		case 1:
			diaochan_big.setVisible(true);
			diaochan_info.setVisible(true);
			arrow1.setVisible(true);
			needMoney = arrowSetting.PoisonrangeMoney[1]
					+ arrowSetting.PoisonFinalPMoney[1]
					+ arrowSetting.PoisonTimeMoney[1]
					+ arrowSetting.PoisonEffectMoney[1];
			skill_detail.setText("Chan's Poison Arrow hurts a range\nof enemies with one-time and on-\ngoing poison effects.");
			break;
		case 2:
			huangzhong_big.setVisible(true);
			huangzhong_info.setVisible(true);
			arrow2.setVisible(true);
			needMoney = arrowSetting.MultiFinalDamageMoney[1]
					+ arrowSetting.MultiFinalPMoney[1]
					+ arrowSetting.MultiFinalPNumMoney[1];
			skill_detail.setText("Zhong's Multi-Arrow generates\nmany arrows with a single shoot.");
			break;
		case 3:
			sunshangxiang_big.setVisible(true);
			SunShangxiang_info.setVisible(true);
			arrow3.setVisible(true);
			needMoney = arrowSetting.IcerangeMoney[1]
					+ arrowSetting.IceFinalPMoney[1]
					+ arrowSetting.IceTimeMoney[1]
					+ arrowSetting.IceDamageMoney[1];
			skill_detail.setText("ShangX's Ice Arrow hurts a\nrange of enemies with one-time\nand ongoing frozen effects.");
			break;
		case 4:
			lvbu_big.setVisible(true);
			lvbu_info.setVisible(true);
			arrow4.setVisible(true);
			needMoney = arrowSetting.PenetratedFinalDamageMoney[1]
					+ arrowSetting.PenetratedFinalPMoney[1]
					+ arrowSetting.PenetratedFinalPNumMoney[1];
			skill_detail.setText("Bu's Penetration Arrow gives combo\nhits to the enemies who are aligned in\nyour shooting direction.");
			break;
		case 5:
			arrow5.setVisible(true);
			zhouyu_big.setVisible(true);
			zhouyu_info.setVisible(true);
			needMoney = arrowSetting.FirerangeMoney[1]
					+ arrowSetting.FireFinalPMoney[1]
					+ arrowSetting.FireTimeDamageMoney[1]
					+ arrowSetting.FireCircleDamageMoney[1];
			skill_detail.setText("Yu's Fire Arrow hurts a range of\nenemies with one-time and on-\ngoing fire burning effects");
			break;
		case 6:
			zhaoyun_big.setVisible(true);
			Zhaoyun_info.setVisible(true);
			arrow6.setVisible(true);
			needMoney = arrowSetting.PowerFinalLevelMoney[1]
					+ arrowSetting.PowerFinalPNumMoney[1]
					+ arrowSetting.PowerFinalPMoney[1];
			skill_detail.setText("Yun's Power Arrow can repel\nenemies and give fatal attack\nto them.");
			break;
		}
		DisplayToken.setText(new StringBuilder(String.valueOf(needMoney)).toString());

	}

	/**
	 * Locked slot: opens the unlock dialog, sets TopLeftstage to 2 and stops. Unlocked slot:
	 * toggles it in the two selection slots; if both are full and the hero is in neither, shows
	 * CodeLanguage.tallSP. Then it recomputes the combo, refreshes the markers and closes panels.
	 */
	public void selectHeroLogic(int whichHero) {

		switch (whichHero) {
		case 1:
			if (ISHero1open) {

			} else {

				displayWhichHero(1);

				TopLeftstage = 2;
				return;
			}
			break;
		case 2:
			if (ISHero2open) {

			} else {

				displayWhichHero(2);

				TopLeftstage = 2;
				return;
			}
			break;
		case 3:
			if (ISHero3open) {

			} else {

				displayWhichHero(3);

				TopLeftstage = 2;
				return;
			}
			break;
		case 4:
			if (ISHero4open) {

			} else {

				displayWhichHero(4);

				TopLeftstage = 2;
				return;
			}
			break;
		case 5:
			if (ISHero5open) {
			} else {

				displayWhichHero(5);

				TopLeftstage = 2;
				return;
			}
			break;
		case 6:
			if (ISHero6open) {

			} else {

				displayWhichHero(6);

				TopLeftstage = 2;
				return;
			}
			break;
		}
		if (Main.ExampleScene.selectOne == whichHero) {
			Main.ExampleScene.selectOne = 0;

		} else if (Main.ExampleScene.selectTwo == whichHero) {
			Main.ExampleScene.selectTwo = 0;

		} else {

			if (!ISFull()) {

				if (Main.ExampleScene.selectOne == 0) {
					Main.ExampleScene.selectOne = whichHero;

				} else if (Main.ExampleScene.selectTwo == 0) {
					Main.ExampleScene.selectTwo = whichHero;

				}
			} else {
				displayX(CodeLanguage.tallSP);
			}
		}
		// currentSprite follows the touched hero even when no panel opens, so a later ability
		// touch acts on this arrow.
		currentSprite = whichHero;
		displayBigSkill();

		// i runs from 0 to 6, and i 0 also matches an empty slot, so the body can run up to three
		// times. For example, selectOne 2 and selectTwo 0 run it for i 0 and i 2. Each run closes
		// any open panel and slides back to 0.
		for (int i = 0; i < 7; i++) {
			if (i == Main.ExampleScene.selectOne
					|| i == Main.ExampleScene.selectTwo) {
				switch (i) {
				case 1:
					hero1notSelect.setVisible(false);
					PoisonArrow.setCurrentTileIndex(1);
					break;
				case 2:
					hero2notSelect.setVisible(false);
					MultipleArrow.setCurrentTileIndex(1);
					break;
				case 3:
					hero3notSelect.setVisible(false);
					IceArrow.setCurrentTileIndex(1);
					break;
				case 4:
					hero4notSelect.setVisible(false);
					ArmorArrow.setCurrentTileIndex(1);
					break;
				case 5:
					hero5notSelect.setVisible(false);
					FireArrow.setCurrentTileIndex(1);
					break;
				case 6:
					hero6notSelect.setVisible(false);
					HeavyArrow.setCurrentTileIndex(1);
					break;
				}
				selectSPLogic();
				bloodgroupClose();
				ISMove = true;
				moveLocation = 0;
				openSkill(0);
			}

		}

	}

	/**
	 * True only when both selection slots hold a hero ID.
	 */
	private boolean ISFull() {
		if (Main.ExampleScene.selectOne != 0 && Main.ExampleScene.selectTwo != 0) {
			return true;
		}
		return false;
	}

	/**
	 * Stores the combo ID from craeteBigSkill in Main.ExampleScene.currentBigSkill, hides all
	 * combo widgets, then shows the set for 1, 2 or 3 with its bar and next price. ID 0 leaves
	 * everything hidden. It also overwrites the needMoney field.
	 */
	private void displayBigSkill() {
		Main.ExampleScene.currentBigSkill = craeteBigSkill();
		BigSkill1.setVisible(false);
		BigSkill2.setVisible(false);
		BigSkill3.setVisible(false);
		bigskillbtn.setVisible(false);
		BigSkilltoken.setVisible(false);
		BigSkillNeedToken.setVisible(false);

		bigskill1P.setVisible(false);
		bigskill2P.setVisible(false);
		bigskill3P.setVisible(false);
		BigSkillBlood.setVisible(false);
		switch (Main.ExampleScene.currentBigSkill) {
		case 1:
			bigskillbtn.setVisible(true);
			bigskill1P.setVisible(true);
			BigSkill1.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_Firechibi,
					arrowSetting.Firechibi_DamageP.length - 1);
			BigSkilltoken.setVisible(true);
			// Level + 1 at or past the price table length means the last level has been reached,
			// so no next price is shown.
			if (PublicData.Level_Firechibi + 1 >= arrowSetting.Firechibi_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				needMoney = arrowSetting.Firechibi_Money[PublicData.Level_Firechibi + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		case 2:
			bigskillbtn.setVisible(true);
			bigskill2P.setVisible(true);
			BigSkill2.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_IceTime,
					arrowSetting.IceTime_DamageP.length - 1);
			BigSkilltoken.setVisible(true);
			if (PublicData.Level_IceTime + 1 >= arrowSetting.IceTime_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				needMoney = arrowSetting.IceTime_Money[PublicData.Level_IceTime + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		case 3:
			bigskillbtn.setVisible(true);
			bigskill3P.setVisible(true);
			BigSkill3.setVisible(true);
			BigSkillBlood.setVisible(true);
			BigSkillBlood.ISOver(PublicData.Level_Poisonstart,
					arrowSetting.Poisonstart_Money.length - 1);
			BigSkilltoken.setVisible(true);

			if (PublicData.Level_Poisonstart + 1 >= arrowSetting.Poisonstart_Money.length) {
				BigSkillNeedToken.setVisible(false);
			} else {
				BigSkillNeedToken.setVisible(true);
				needMoney = arrowSetting.Poisonstart_Money[PublicData.Level_Poisonstart + 1];
				BigSkillNeedToken
						.setText(new StringBuilder(String.valueOf(needMoney)).toString());
			}
			break;
		}
	}

	/**
	 * Returns 0 unless both slots are filled. The pair {2, 5} gives 1, {3, 6} gives 2 and {1, 4}
	 * gives 3, and the two heroes' lines are shown; any other pair gives 0 and hides all lines.
	 * For example, selectOne 5 and selectTwo 2 give 1.
	 */
	public int craeteBigSkill() {
		int skillID = 1;
		if (Main.ExampleScene.selectOne == 0 || Main.ExampleScene.selectTwo == 0) {
			hero1line.setVisible(false);
			hero2line.setVisible(false);
			hero3line.setVisible(false);
			hero4line.setVisible(false);
			hero5line.setVisible(false);
			hero6line.setVisible(false);
			return 0;
		} else if ((Main.ExampleScene.selectOne == 2 || Main.ExampleScene.selectOne == 5)
				&& (Main.ExampleScene.selectTwo == 2 || Main.ExampleScene.selectTwo == 5)) {
			hero2line.setVisible(true);
			hero5line.setVisible(true);
			skillID = 1;
		} else if ((Main.ExampleScene.selectOne == 3 || Main.ExampleScene.selectOne == 6)
				&& (Main.ExampleScene.selectTwo == 3 || Main.ExampleScene.selectTwo == 6)) {
			hero3line.setVisible(true);
			hero6line.setVisible(true);
			skillID = 2;
		} else if ((Main.ExampleScene.selectOne == 1 || Main.ExampleScene.selectOne == 4)
				&& (Main.ExampleScene.selectTwo == 1 || Main.ExampleScene.selectTwo == 4)) {
			hero1line.setVisible(true);
			hero4line.setVisible(true);
			skillID = 3;
		} else {
			hero1line.setVisible(false);
			hero2line.setVisible(false);
			hero3line.setVisible(false);
			hero4line.setVisible(false);
			hero5line.setVisible(false);
			hero6line.setVisible(false);
			return 0;
		}
		return skillID;
	}

	// 超过index值返回-1
	private int ISnotDisplay(int[] resArray, int index) {
		// Returns resArray[index], or -1 past the end. For example, length 5 and index 5 give -1,
		// which setNeedToken reads as "hide this label".
		if (index >= resArray.length)
			return -1;
		else
			return resArray[index];
	}

	/**
	 * Upgrades ability whichability of arrow whichHoro with tokens. The level bound comes from the
	 * bowSprite table (highest level length - 1), and the price from the arrowSetting table at
	 * level + 1. Success charges, increments, refreshes the prices and saves, and the bar is
	 * refreshed after every touch. Example: Level_Poison_range 2 with PoisonrangeW length 5
	 * charges PoisonrangeMoney[3].
	 */
	public void setProperty(int whichHoro, int whichability) {
		if (whichHoro == 0 || whichability == 0)
			return;
		// An ability number the arrow lacks, such as 4 for arrows 2, 4 and 6, matches no inner
		// case and changes nothing.
		switch (whichHoro) {
		case 1:
			// 毒
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Poison_range < bowSprite.PoisonrangeW.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonrangeMoney,
							PublicData.Level_Poison_range + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_range += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Poison_range,
						bowSprite.PoisonrangeW.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Poison_damage < bowSprite.PoisonDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonEffectMoney,
							PublicData.Level_Poison_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Poison_damage,
						bowSprite.PoisonDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Poison_odds < bowSprite.PoisonFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonFinalPMoney,
							PublicData.Level_Poison_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Poison_odds,
						bowSprite.PoisonFinalP.length - 1, 2);
				break;
			case 4:
				// 时间
				if (PublicData.Level_Poison_Speed < bowSprite.PoisonSpeed.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PoisonTimeMoney,
							PublicData.Level_Poison_Speed + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Poison_Speed += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(1);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood4.ISOver(PublicData.Level_Poison_Speed,
						bowSprite.PoisonSpeed.length - 1, 2);
				break;
			}
			break;
		case 2:
			// 多
			switch (whichability) {
			case 1:
				// 数量
				if (PublicData.Level_Multi_num < bowSprite.MultiFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalPNumMoney,
							PublicData.Level_Multi_num + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_num += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Multi_num,
						bowSprite.MultiFinalPNum.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Multi_percent < bowSprite.MultiFinalDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalDamageMoney,
							PublicData.Level_Multi_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Multi_percent,
						bowSprite.MultiFinalDamage.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Multi_odds < bowSprite.MultiFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.MultiFinalPMoney,
							PublicData.Level_Multi_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Multi_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(2);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Multi_odds,
						bowSprite.MultiFinalP.length - 1, 1);
				break;
			}
			break;
		case 3:
			// 冰
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Ice_range < bowSprite.IcerangeW.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IcerangeMoney,
							PublicData.Level_Ice_range + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_range += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Ice_range,
						bowSprite.IcerangeW.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Ice_damage < bowSprite.IceDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceDamageMoney,
							PublicData.Level_Ice_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Ice_damage,
						bowSprite.IceDamage.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Ice_odds < bowSprite.IceFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceFinalPMoney,
							PublicData.Level_Ice_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Ice_odds,
						bowSprite.IceFinalP.length - 1, 1);
				break;
			case 4:
				// 时间
				if (PublicData.Level_Ice_time < bowSprite.IceTime.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.IceTimeMoney,
							PublicData.Level_Ice_time + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Ice_time += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(3);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood4.ISOver(PublicData.Level_Ice_time,
						bowSprite.IceTime.length - 1, 1);
				break;
			}
			break;
		case 4:
			// 穿
			switch (whichability) {
			case 1:
				// 数量
				if (PublicData.Level_Penetrated_num < bowSprite.PenetratedFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalPNumMoney,
							PublicData.Level_Penetrated_num + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_num += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Penetrated_num,
						bowSprite.PenetratedFinalPNum.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Penetrated_percent < bowSprite.PenetratedFinalDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalDamageMoney,
							PublicData.Level_Penetrated_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Penetrated_percent,
						bowSprite.PenetratedFinalDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Penetrated_odds < bowSprite.PenetratedFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PenetratedFinalPMoney,
							PublicData.Level_Penetrated_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Penetrated_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(4);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Penetrated_odds,
						bowSprite.PenetratedFinalP.length - 1, 2);
				break;
			}
			break;
		case 5:
			// 火
			switch (whichability) {
			case 1:
				// 范围
				if (PublicData.Level_Fire_range < bowSprite.FirerangeW.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FirerangeMoney,
							PublicData.Level_Fire_range + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_range += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Fire_range,
						bowSprite.FirerangeW.length - 1, 2);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Fire_damage < bowSprite.FireDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FireTimeDamageMoney,
							PublicData.Level_Fire_damage + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_damage += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Fire_damage,
						bowSprite.FireDamage.length - 1, 2);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Fire_odds < bowSprite.FireFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FireFinalPMoney,
							PublicData.Level_Fire_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Fire_odds,
						bowSprite.FireFinalP.length - 1, 2);
				break;
			case 4:
				// 持续
				if (PublicData.Level_Fire_dot < bowSprite.FireCircleDamage.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.FireCircleDamageMoney,
							PublicData.Level_Fire_dot + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Fire_dot += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(5);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood4.ISOver(PublicData.Level_Fire_dot, bowSprite.FireCircleDamage.length - 1, 2);
				break;
			}
			break;
		case 6:
			// 电
			switch (whichability) {
			case 1:
				// 弹射
				if (PublicData.Level_Power_back < bowSprite.PowerFinalLevel.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalLevelMoney,
							PublicData.Level_Power_back + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_back += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood1.ISOver(PublicData.Level_Power_back,
						bowSprite.PowerFinalLevel.length - 1, 1);
				break;
			case 2:
				// 伤害
				if (PublicData.Level_Power_percent < bowSprite.PowerFinalPNum.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalPNumMoney,
							PublicData.Level_Power_percent + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_percent += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood2.ISOver(PublicData.Level_Power_percent,
						bowSprite.PowerFinalPNum.length - 1, 1);
				break;
			case 3:
				// 概率
				if (PublicData.Level_Power_odds < bowSprite.PowerFinalP.length - 1) {
					int needMoney = ISnotDisplay(
							arrowSetting.PowerFinalPMoney,
							PublicData.Level_Power_odds + 1);
					if (PublicData.token >= needMoney) {
						PublicData.token -= needMoney;
						PublicData.Level_Power_odds += 1;
						Token.setText(PublicData.token + "");
						resetNeedMoney(6);
						Main.SaveData();
					} else {
						displayX(CodeLanguage.noLingpai + needMoney);
					}
				} else
					displayX(CodeLanguage.maxLevel);
				Blood3.ISOver(PublicData.Level_Power_odds,
						bowSprite.PowerFinalP.length - 1, 1);
				break;
			}
			break;
		}
	}

	/**
	 * Shows str in the single shared dialog. The dialog and its TextView are created once, inside
	 * runOnUiThread, because Android dialogs must be built and shown on the UI thread. Each call
	 * only replaces the text, and the OK button just closes the dialog.
	 */
	public void displayX(final String str) {
		if (alertDialog != null)
			alertDialog.dismiss();
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (alertDialog == null) {
					alertDialog = new AlertDialog.Builder(
							WSWAndEngineActivity.getInstance())
							.setNegativeButton(R.string.ok,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).create();
				}
				if (view_content == null)
					view_content = new TextView(
							WSWAndEngineActivity.getInstance());
				view_content.setText(str);
				view_content.setGravity(Gravity.CENTER);
				alertDialog.setView(view_content);
				alertDialog.show();
			}
		});
	}

	// 选择 UI 处理
	private void selectSPLogic() {
		// Hides all markers, then shows the two selected slots. selectSP(0) for an empty slot
		// matches no marker and only runs changeopen.
		selectSP1.setVisible(false);
		selectSP2.setVisible(false);
		selectSP3.setVisible(false);
		selectSP4.setVisible(false);
		selectSP5.setVisible(false);
		selectSP6.setVisible(false);
		selectSP(Main.ExampleScene.selectOne);
		selectSP(Main.ExampleScene.selectTwo);
	}

		/**
		 * Runs on every update: each hero's Select sprite is visible exactly when its lock sprite
		 * is hidden.
		 */
		public void checkheroSelect(){
			
			
			if(hero1lock.isVisible()){
				hero1Select.setVisible(false);
			}else{
				hero1Select.setVisible(true);
			}
			
			
			if(hero2lock.isVisible()){
				hero2Select.setVisible(false);
			}else{
				hero2Select.setVisible(true);
			}
			
			if(hero3lock.isVisible()){
				hero3Select.setVisible(false);
			}else{
				hero3Select.setVisible(true);
			}
			
			if(hero4lock.isVisible()){
				hero4Select.setVisible(false);
			}else{
				hero4Select.setVisible(true);
			}
			
			if(hero5lock.isVisible()){
				hero5Select.setVisible(false);
			}else{
				hero5Select.setVisible(true);
			}
			
			if(hero6lock.isVisible()){
				hero6Select.setVisible(false);
			}else{
				hero6Select.setVisible(true);
			}
		}

		/**
		 * Shows the marker for hero id, with 1 mapped to selectSP5, 5 to selectSP6 and 6 to
		 * selectSP1, then closes any open arrow panel icon.
		 */
		private void selectSP(int id){
			switch(id){
			case 1:
				selectSP5.setVisible(true);
				break;
			case 2:
				selectSP2.setVisible(true);
				break;
			case 3:
				selectSP3.setVisible(true);
				break;
			case 4:
				selectSP4.setVisible(true);
				break;
			case 5:
				selectSP6.setVisible(true);
				break;
			case 6:
				selectSP1.setVisible(true);
				break;
			}
			changeopen();
		}

		/**
		 * Creates the four ability price labels in layer0 at x = 160 + ScreenX = -140 and at rows
		 * 117, 184, 251 and 318. setNeedToken moves and fills them before they are seen.
		 */
		private void initText(){
			int tempx = 160+ScreenX;
			
			SkillNeedMoney1 = new Text(700, 40, 
					WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
					PublicData.token+"", 500, 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			SkillNeedMoney1.setColor(1f, 1f, 1f);
			SkillNeedMoney1.setPosition(tempx, 117);
			layer0.attachChild(SkillNeedMoney1);				
			
			SkillNeedMoney2 = new Text(700, 40, 
					WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
					PublicData.token+"", 500, 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			SkillNeedMoney2.setColor(1f, 1f, 1f);
			SkillNeedMoney2.setPosition(tempx, 184);
			layer0.attachChild(SkillNeedMoney2);		
			
			SkillNeedMoney3 = new Text(700, 40, 
					WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
					PublicData.token+"", 500, 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			SkillNeedMoney3.setColor(1f, 1f, 1f);
			SkillNeedMoney3.setPosition(tempx, 251);
			layer0.attachChild(SkillNeedMoney3);		
			SkillNeedMoney4 = new Text(700, 40, 
					WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
					PublicData.token+"", 500, 
					WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			SkillNeedMoney4.setColor(1f, 1f, 1f);
			SkillNeedMoney4.setPosition(tempx, 318);
			layer0.attachChild(SkillNeedMoney4);		
		}

		/**
		 * Lays out and fills the price labels. Stage 1 puts the labels at 190 - 300 = -110 and the
		 * signs at -190, which appear at 190 and 110 with layer0 slid to +300. Stage 2 puts the
		 * labels at 890 and the signs at 810, which appear at 590 and 510 with layer0 at -300.
		 * Other stages keep the old positions, and a price of -1 hides its label.
		 */
		public void setNeedToken(int stage,int skill1,int skill2,int skill3,int skill4){
			
			if(stage==1){
			
				int tempx = 190+ScreenX;
				SkillNeedMoney1.setPosition(tempx, 117);
				SkillNeedMoney2.setPosition(tempx, 184);
				SkillNeedMoney3.setPosition(tempx, 251);
				SkillNeedMoney4.setPosition(tempx, 318);
				
				tokenSign1.setPosition(110+ScreenX, 111);
				tokenSign2.setPosition(110+ScreenX, 178);
				tokenSign3.setPosition(110+ScreenX, 245);
				tokenSign4.setPosition(110+ScreenX, 312);
			}else if(stage==2){
				int tempx = 190+ScreenX+800;
				int offx = 200;
				SkillNeedMoney1.setPosition(tempx+offx, 117);
				SkillNeedMoney2.setPosition(tempx+offx, 184);
				SkillNeedMoney3.setPosition(tempx+offx, 251);
				SkillNeedMoney4.setPosition(tempx+offx, 318);
				
				tokenSign1.setPosition(110+ScreenX+offx+800, 111);
				tokenSign2.setPosition(110+ScreenX+offx+800, 178);
				tokenSign3.setPosition(110+ScreenX+offx+800, 245);
				tokenSign4.setPosition(110+ScreenX+offx+800, 312);
				
				
			}
			
			if(skill1==-1){
				SkillNeedMoney1.setVisible(false);
			}else{
				SkillNeedMoney1.setVisible(true);
				SkillNeedMoney1.setText(skill1+"");
			}
			
			if(skill2==-1){
				SkillNeedMoney2.setVisible(false);
			}else{
				SkillNeedMoney2.setVisible(true);
				SkillNeedMoney2.setText(skill2+"");
			}	

			if(skill3==-1){
				SkillNeedMoney3.setVisible(false);
			}else{
				SkillNeedMoney3.setVisible(true);
				SkillNeedMoney3.setText(skill3+"");
			}

			if(skill4==-1){
				SkillNeedMoney4.setVisible(false);
			}else{
				SkillNeedMoney4.setVisible(true);
				SkillNeedMoney4.setText(skill4+"");
			}				
			
			
			
		}

		/**
		 * Passes the next-level price of each ability of arrow which to setNeedToken. Arrows 1, 4
		 * and 5 use stage 2 and arrows 2, 3 and 6 use stage 1, matching the slide direction chosen
		 * when the arrow opens. Three-ability arrows pass -1 for the fourth label.
		 */
		private void resetNeedMoney(int which){
			switch(which){
			case 1:
			{
				setNeedToken(2,
						ISnotDisplay(arrowSetting.PoisonrangeMoney, PublicData.Level_Poison_range+1),
						ISnotDisplay(arrowSetting.PoisonEffectMoney, PublicData.Level_Poison_damage+1),
						ISnotDisplay(arrowSetting.PoisonFinalPMoney, PublicData.Level_Poison_odds+1),
						ISnotDisplay(arrowSetting.PoisonTimeMoney, PublicData.Level_Poison_Speed+1));
			}
				break;
			case 2:
			{
				setNeedToken(1,
						ISnotDisplay(arrowSetting.MultiFinalPNumMoney, PublicData.Level_Multi_num+1),
						ISnotDisplay(arrowSetting.MultiFinalDamageMoney, PublicData.Level_Multi_percent+1),
						ISnotDisplay(arrowSetting.MultiFinalPMoney, PublicData.Level_Multi_odds+1),
						-1);
			}
				break;
			case 3:
			{
				setNeedToken(1,
						ISnotDisplay(arrowSetting.IcerangeMoney, PublicData.Level_Ice_range+1),
						ISnotDisplay(arrowSetting.IceDamageMoney, PublicData.Level_Ice_damage+1),
						ISnotDisplay(arrowSetting.IceFinalPMoney, PublicData.Level_Ice_odds+1),
						ISnotDisplay(arrowSetting.IceTimeMoney, PublicData.Level_Ice_time+1));
			}
				break;
			case 4:
			{
				setNeedToken(2,
						ISnotDisplay(arrowSetting.PenetratedFinalPNumMoney, PublicData.Level_Penetrated_num+1),
						ISnotDisplay(arrowSetting.PenetratedFinalDamageMoney, PublicData.Level_Penetrated_percent+1),
						ISnotDisplay(arrowSetting.PenetratedFinalPMoney, PublicData.Level_Penetrated_odds+1),
						-1);
			}
				break;
			case 5:
			{
				setNeedToken(2,
						ISnotDisplay(arrowSetting.FirerangeMoney, PublicData.Level_Fire_range+1),
						ISnotDisplay(arrowSetting.FireTimeDamageMoney, PublicData.Level_Fire_damage+1),
						ISnotDisplay(arrowSetting.FireFinalPMoney, PublicData.Level_Fire_odds+1),
						ISnotDisplay(arrowSetting.FireCircleDamageMoney, PublicData.Level_Fire_dot+1));
			}
				break;
			case 6:
			{
				setNeedToken(1,
						ISnotDisplay(arrowSetting.PowerFinalLevelMoney, PublicData.Level_Power_back+1),
						ISnotDisplay(arrowSetting.PowerFinalPNumMoney, PublicData.Level_Power_percent+1),
						ISnotDisplay(arrowSetting.PowerFinalPMoney, PublicData.Level_Power_odds+1),
						-1);
			}
				break;
			}
			
		}

		/**
		 * Shows the ability name labels of arrow which and its token signs: four signs for 1, 3
		 * and 5, three for any other non-zero value, and none for 0.
		 */
		private void fontLogic(int which){
			skillFontSP1_1.setVisible(false);skillFontSP1_2.setVisible(false);skillFontSP1_3.setVisible(false);skillFontSP1_4.setVisible(false);
			skillFontSP2_1.setVisible(false);skillFontSP2_2.setVisible(false);skillFontSP2_3.setVisible(false);
			skillFontSP3_1.setVisible(false);skillFontSP3_2.setVisible(false);skillFontSP3_3.setVisible(false);skillFontSP3_4.setVisible(false);
			skillFontSP4_1.setVisible(false);skillFontSP4_2.setVisible(false);skillFontSP4_3.setVisible(false);
			skillFontSP5_1.setVisible(false);skillFontSP5_2.setVisible(false);skillFontSP5_3.setVisible(false);skillFontSP5_4.setVisible(false);
			skillFontSP6_1.setVisible(false);skillFontSP6_2.setVisible(false);skillFontSP6_3.setVisible(false);
			
			tokenSign1.setVisible(false);tokenSign2.setVisible(false);tokenSign3.setVisible(false);tokenSign4.setVisible(false);
			
			if(which==0){
				
			}else if(which==1||which==3||which==5){
				tokenSign1.setVisible(true);tokenSign2.setVisible(true);tokenSign3.setVisible(true);tokenSign4.setVisible(true);
				
			}else{
				tokenSign1.setVisible(true);tokenSign2.setVisible(true);tokenSign3.setVisible(true);
				
			}
			switch(which){
			case 1:
				skillFontSP1_1.setVisible(true);skillFontSP1_2.setVisible(true);skillFontSP1_3.setVisible(true);skillFontSP1_4.setVisible(true);
				break;
			case 2:
				skillFontSP2_1.setVisible(true);skillFontSP2_2.setVisible(true);skillFontSP2_3.setVisible(true);
				break;
			case 3:				
				skillFontSP3_1.setVisible(true);skillFontSP3_2.setVisible(true);skillFontSP3_3.setVisible(true);skillFontSP3_4.setVisible(true);
				break;
			case 4:				
				skillFontSP4_1.setVisible(true);skillFontSP4_2.setVisible(true);skillFontSP4_3.setVisible(true);
				break;
			case 5:
				skillFontSP5_1.setVisible(true);skillFontSP5_2.setVisible(true);skillFontSP5_3.setVisible(true);skillFontSP5_4.setVisible(true);
				break;
			case 6:
				skillFontSP6_1.setVisible(true);skillFontSP6_2.setVisible(true);skillFontSP6_3.setVisible(true);
				break;
			}
			
			
			
		}

	    /**
	     * Resets all characters. saveOn runs first so the ISOpen codes reflect the current locks.
	     * Every arrow not locked has its spent ability tokens summed by getTargetToken and its
	     * levels set back to 1, and each combo skill above 0 is refunded and set to 0. Then all
	     * heroes are stored as locked, the data is saved and this scene is loaded again.
	     */
	    public void REresource(){
			saveOn();
			Main.SaveData();
			int tempToken = 0;
			if(PublicData.ISOpenHeavyArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Power_odds,arrowSetting.PowerFinalPMoney,"PowerFinalPMoney");
				PublicData.Level_Power_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Power_back,arrowSetting.PowerFinalLevelMoney,"PowerFinalLevelMoney");
				PublicData.Level_Power_back = 1;
				tempToken += getTargetToken(PublicData.Level_Power_percent,arrowSetting.PowerFinalPNumMoney,"PowerFinalPNumMoney");
				PublicData.Level_Power_percent = 1;
			}
			
			if(PublicData.ISOpenMultipleArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Multi_num,arrowSetting.MultiFinalPNumMoney,"MultiFinalPNumMoney");
				PublicData.Level_Multi_num = 1;
				tempToken += getTargetToken(PublicData.Level_Multi_odds,arrowSetting.MultiFinalPMoney,"MultiFinalPMoney");
				PublicData.Level_Multi_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Multi_percent,arrowSetting.MultiFinalDamageMoney,"MultiFinalDamageMoney");
				PublicData.Level_Multi_percent = 1;				
			}
			
			if(PublicData.ISOpenArmorArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Penetrated_num,arrowSetting.PenetratedFinalPNumMoney,"PenetratedFinalPNumMoney");
				PublicData.Level_Penetrated_num = 1;
				tempToken += getTargetToken(PublicData.Level_Penetrated_odds,arrowSetting.PenetratedFinalPMoney,"PenetratedFinalPMoney");
				PublicData.Level_Penetrated_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Penetrated_percent,arrowSetting.PenetratedFinalDamageMoney,"PenetratedFinalDamageMoney");
				PublicData.Level_Penetrated_percent = 1;
			}
			
			if(PublicData.ISOpenIceArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Ice_damage,arrowSetting.IceDamageMoney,"IceDamageMoney");
				PublicData.Level_Ice_damage = 1;
				tempToken += getTargetToken( PublicData.Level_Ice_time,arrowSetting.IceTimeMoney,"IceTimeMoney");
				PublicData.Level_Ice_time = 1;
				tempToken += getTargetToken(PublicData.Level_Ice_range,arrowSetting.IcerangeMoney,"IcerangeMoney");
				PublicData.Level_Ice_range = 1;
				tempToken += getTargetToken(PublicData.Level_Ice_odds,arrowSetting.IceFinalPMoney,"IceFinalPMoney");
				PublicData.Level_Ice_odds = 1;
			}
			
			
			if(PublicData.ISOpenPoisonArrow!= 2){
				tempToken += getTargetToken(PublicData.Level_Poison_damage,arrowSetting.PoisonEffectMoney,"PoisonEffectMoney");
				PublicData.Level_Poison_damage = 1;
				tempToken += getTargetToken(PublicData.Level_Poison_odds,arrowSetting.PoisonFinalPMoney,"PoisonFinalPMoney");
				PublicData.Level_Poison_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Poison_Speed,arrowSetting.PoisonTimeMoney,"PoisonTimeMoney");
				PublicData.Level_Poison_Speed = 1;
				tempToken += getTargetToken(PublicData.Level_Poison_range,arrowSetting.PoisonrangeMoney,"PoisonrangeMoney");
				PublicData.Level_Poison_range = 1;
			}
			
			if(PublicData.ISOpenFireArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Fire_dot,arrowSetting.FireCircleDamageMoney,"FireCircleDamageMoney");
				PublicData.Level_Fire_dot = 1;
				tempToken += getTargetToken(PublicData.Level_Fire_damage,arrowSetting.FireTimeDamageMoney,"FireTimeDamageMoney");
				PublicData.Level_Fire_damage = 1;
				tempToken += getTargetToken(PublicData.Level_Fire_odds,arrowSetting.FireFinalPMoney,"FireFinalPMoney");
				PublicData.Level_Fire_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Fire_range,arrowSetting.FirerangeMoney,"FireFinalPMoney");
				PublicData.Level_Fire_range = 1;
				
			}
			
			
			if(PublicData.Level_Firechibi>0){
				tempToken += getTargetToken(PublicData.Level_Firechibi,arrowSetting.Firechibi_Money,"Firechibi_Money");
				PublicData.Level_Firechibi = 0;
			}
			
			if(PublicData.Level_IceTime>0){
				tempToken += getTargetToken(PublicData.Level_IceTime,arrowSetting.IceTime_Money,"IceTime_Money");
				PublicData.Level_IceTime = 0;
			}
			
			if(PublicData.Level_Poisonstart>0){
				tempToken += getTargetToken(PublicData.Level_Poisonstart,arrowSetting.Poisonstart_Money,"Poisonstart_Money");
				PublicData.Level_Poisonstart = 0;
			}
			
			// Example: a refund of 40 with 10 tokens held gives 50 - 25 = 25. A refund of 20 adds
			// 20 with no deduction.
			PublicData.token += tempToken;
			if(tempToken>=25){
				PublicData.token -= 25;
			}
			
			PublicData.ISOpenPoisonArrow = 2;
			PublicData.ISOpenMultipleArrow= 2  ;
			PublicData.ISOpenIceArrow= 2;
			PublicData.ISOpenArmorArrow= 2;
			PublicData.ISOpenFireArrow= 2;
			PublicData.ISOpenHeavyArrow = 2;
			
			Main.SaveData();
			
			transitScene(ConfigMenu.class);
		}

	    /**
	     * Sums targetArray from index level down to 1, leaving index 0 out. For example, level 3
	     * gives a[3] + a[2] + a[1], and level 0 gives 0. A level past the array end throws
	     * ArrayIndexOutOfBoundsException.
	     */
	    public int getTargetToken(int level,int[] targetArray,String debugStr){
			
			int temp = 0;			
			for(int i = level;i>0;i--){
				temp += targetArray[i];
			}
			
			return temp;
		}

		  /**
		   * Reset confirmation, built on the UI thread with Main.context. Yes remembers
		   * TopLeftstage, runs REresource, then restores the tab through TopLeftLogic. No only
		   * closes the dialog.
		   */
		  public void dialog(){
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {  
			        @Override  
			        public void run() {  
			            AlertDialog.Builder builder = new AlertDialog.Builder(Main.context);  
			            builder.setMessage("You will lock all characters while reset their skills to the original state for accumulating all tokens back to your inventory. \n\nThis action will cost you 25 tokens, are you sure to reset?");
			            builder.setTitle("Reset Characters");  
			            builder.setPositiveButton("Yes",   
			                    new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();   
										int tempwhich = TopLeftstage;
										REresource();
										TopLeftstage = tempwhich;
										TopLeftLogic(TopLeftstage);
									}  
			                    });
			            builder.setNegativeButton("No",   
			                    new DialogInterface.OnClickListener() {  
			                        public void onClick(DialogInterface dialog,int which) {  
			                            dialog.dismiss();  
			                        }
			                    });  
			            builder.create().show();  
			        }				
				});
		 } 

		  /**
		   * Shown instead of the reset confirmation when fewer than 25 tokens are held. OK only
		   * closes it.
		   */
		  public void dialog2(){
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {  
			        @Override  
			        public void run() {  
			            AlertDialog.Builder builder = new AlertDialog.Builder(Main.context);  
			            builder.setMessage("Insufficient token, needs at least 25 tokens to reset.");
			            builder.setTitle("Reset Characters");  
			            builder.setPositiveButton("OK",   
			                    new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();   
									}  
			                    });
			            builder.create().show();  
			        }				
				});
		 } 


}
