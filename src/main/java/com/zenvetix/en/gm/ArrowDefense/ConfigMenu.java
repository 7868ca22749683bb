package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.TextView;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.text.NumberFormat;
import java.util.ArrayList;

import mytest.Blood;
import mytest.TestBlood;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

import setting.BottleSettings;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase {

	/**
	 * ScreenX starts at -300, which is the negative of this value.
	 */
	public static final int MaxMoveSize = 300;

	/**
	 * Screen size in scene units. S_W is used to centre BigSkillBlood.
	 */
	public static final int S_W = 800;
	public static final int S_H = 480;

	private final int speed = 10;

	private int ScreenX = -300;
	private int ScreenY = 0;

	private int currentX = 0;

	private boolean ISMove = false;

	private int moveLocation = 0;

	// buy chara
	public final static int nullSP = 0x000;
	public final static int diaochan = 0x001;
	public final static int huangzhong = 0x002;
	public final static int sunshangxiang = 0x003;
	public final static int lvbu = 0x004;
	public final static int zhouyu = 0x005;
	public final static int zhaoyun = 0x006;
	/**
	 * These open flags are static, so every ConfigMenu instance shares them.
	 */
	public static boolean ISHero1open = false;
    public static boolean ISHero2open = false;
    /**
     * The big-skill ids continue the same numbering at 7 to 9, so they never clash with a hero id.
     */
    public final static int bigskillpoison = 0x007;
    public final static int bigskillice = 0x008;
    public final static int bigskillfire = 0x009;

	/**
	 * -1 means no hero is selected, which is distinct from nullSP (0).
	 */
	private int currentSelectHero = -1;
	private int needMoney = 0;

	/**
	 * Tracks which key logic is active. Starts at 0.
	 */
	private int currentwhichkeylogic = 0;

	private TextView view_content;
	private Text SkillNeedMoney1;
	private Text SkillNeedMoney2;
	private Text SkillNeedMoney3;
	private Text SkillNeedMoney4;

	private Text BigSkillNeedToken;

	public Entity layer0;
	public Entity layer1;
	public Entity layer2;
	public Entity layer3;
	public Entity layer4;
	public Entity layer5;
	public Entity layer6;

	public static boolean ISHero3open = false;
    private AnimatedSprite btnelixir;
    private AnimatedSprite btnagility;
    private AnimatedSprite btnagility_Diminished;
    private AnimatedSprite btnstrength;
    private AnimatedSprite btnstrength_Diminished;
    private AnimatedSprite btnhp;
    private AnimatedSprite btnhp_Diminished;
    private AnimatedSprite pausebg;
    private AnimatedSprite title_2Column_1Row_yes_btn;
    private AnimatedSprite title_2Column_1Row_no_btn;
    private Text currentagility;
    private Text nextagility;
    private Text currentStrength;
    private Text nextStrength;
    private Text currentHp;
    private Text nextHp;
    private AnimatedSprite bloodtemp1;
    private AnimatedSprite bloodtemp2;
    private AnimatedSprite bloodtemp3;
    private AnimatedSprite bloodtemp4;
    private AnimatedSprite bloodtemp5;
    private AnimatedSprite bloodtemp6;
    private AnimatedSprite bloodtemp7;
    private AnimatedSprite bloodtemp8;
    private AnimatedSprite bloodtempagility;
    private AnimatedSprite bloodtempstrength;
    private AnimatedSprite bloodtemphp;
    private Blood Blood1;
    private Blood Blood2;
    private Blood Blood3;
    private Blood Blood4;

    private Blood BigSkillBlood;
    private TestBlood Bloodagility;
    private TestBlood Bloodstrength;
    private TestBlood Bloodhp;
    private AnimatedSprite tokenSign1;
    private AnimatedSprite tokenSign2;
    private AnimatedSprite tokenSign3;
    private AnimatedSprite tokenSign4;
    private AnimatedSprite bloodbtn1;
    private AnimatedSprite bloodbtn2;
    private AnimatedSprite bloodbtn3;
    private AnimatedSprite bloodbtn4;
    private Text Token;
    private Button buybtn1;
    private Button buybtn2;
    private Button gobtn;
    private Button undobtn;


    private int TopLeftstage = 0;
    private AlertDialog alertDialog;
    private AnimatedSprite characterbtn;
    private AnimatedSprite etcbtn;

    private Text DisplayToken;
    private Text Gold;
    private Text etcbowAgmoney;
    private Text etcbowAgStrmoney;
    private Text etcHpmoney;
    private Text etcxuepingmoney;
    private Text etcxuepinnum;
    private Text etcxuepinmaxnum;

    private int currentSprite;
    private int currentCount = 0;
    private Text skill_detail;

    public BuildableBitmapTextureConfig bt1;
    public BuildableBitmapTextureConfig bt2;
    public BuildableBitmapTextureConfig bt3;
    public BuildableBitmapTextureConfig bt4;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray2;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray3;
    public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray4;

    private AnimatedSprite bg_skill;
    private AnimatedSprite bg_skill_2;
    private AnimatedSprite bg_skill_3;
    private AnimatedSprite bg_skill_4;
    private AnimatedSprite bg_skill_5;
    private AnimatedSprite bg_skill_6;
    private AnimatedSprite bigskill1P;
    private AnimatedSprite bigskill2P;
    private AnimatedSprite bigskill3P;
    private AnimatedSprite bigskillbtn;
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
    private AnimatedSprite MultipleArrow;
    private AnimatedSprite HeavyArrow;
    private AnimatedSprite PoisonArrow;
    private AnimatedSprite FireArrow;
    private AnimatedSprite IceArrow;
    private AnimatedSprite ArmorArrow;
    private AnimatedSprite arrow1;
    private AnimatedSprite arrow2;
    private AnimatedSprite arrow3;
    private AnimatedSprite arrow4;
    private AnimatedSprite arrow5;
    private AnimatedSprite arrow6;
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
    private AnimatedSprite selectSP1;
    private AnimatedSprite selectSP2;
    private AnimatedSprite selectSP3;
    private AnimatedSprite selectSP4;
    private AnimatedSprite selectSP5;
    private AnimatedSprite selectSP6;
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
	 * Resets the Main flags before init runs, so init sees them as false.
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
	 * Expects bloodtemp1..8, bloodtempagility, bloodtempstrength, bloodtemphp and layer1/layer4 to
	 * exist already. Only their positions are read. Calling this twice creates and attaches a
	 * second set of bars and buttons.
	 */
	public void initBlood() {

		// All eight bloodtemp sprites are hidden, but only the first four give positions for a
		// Blood bar and a button.
		this.bloodtemp1.setVisible(false);
		this.bloodtemp2.setVisible(false);
		this.bloodtemp3.setVisible(false);
		this.bloodtemp4.setVisible(false);
		this.bloodtemp5.setVisible(false);
		this.bloodtemp6.setVisible(false);
		this.bloodtemp7.setVisible(false);
		this.bloodtemp8.setVisible(false);

		BigSkillBlood = new Blood(this, 400, 330, layer1);
		// Centred horizontally on the 800-wide screen. For example, a width of 200 gives x = (800
		// - 200) / 2 = 300. The width is read after construction, so the constructor's x of 400 is
		// replaced.
		BigSkillBlood.setPosition((S_W - BigSkillBlood.getWidth()) / 2, 330,true);
		BigSkillBlood.setVisible(false);

		Blood1 = new Blood(this, bloodtemp1.getX(), bloodtemp1.getY(), layer1);

		Blood2 = new Blood(this, bloodtemp2.getX(), bloodtemp2.getY(), layer1);
		Blood3 = new Blood(this, bloodtemp3.getX(), bloodtemp3.getY(), layer1);
		Blood4 = new Blood(this, bloodtemp4.getX(), bloodtemp4.getY(), layer1);

		Bloodagility = new TestBlood(this, bloodtempagility.getX(),
				bloodtempagility.getY(), layer4);

		Bloodstrength = new TestBlood(this, bloodtempstrength.getX(),
				bloodtempstrength.getY(), layer4);

		Bloodhp = new TestBlood(this, bloodtemphp.getX(), bloodtemphp.getY(),
				layer4);

		// Each button is built at 0,0 and then moved onto its placeholder. It shares the "btn"
		// tiled region with the other three buttons.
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
	 * Creates every label from the current PublicData values. The costs and stats shown here are
	 * not refreshed by this method after creation.
	 */
	public void initFont() {
		
		// The 500 passed to each Text is the character capacity kept for later setText calls.
		// Longer text will not fit.
		this.BigSkillNeedToken = new Text(455f, 260, 
				WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
						PublicData.token + "", 500,
						WSWAndEngineActivity.getInstance()
								.getVertexBufferObjectManager());
		this.BigSkillNeedToken.setColor(1f,1f,1f);
		this.layer1.attachChild(this.BigSkillNeedToken);

		// Created at 700,40 and then moved by setPosition, so only the second position matters.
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

		// This local needMoney shadows the field of the same name, and the field is never changed
		// here. It is reused for each upgrade cost below.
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
		
		// The agility and strength costs are hidden once the level reaches its maximum.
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
		
		// The wall cost is hidden by comparing the HP value, not the level, against hp_Max.
		if (arrowSetting.getdoor_HP(PublicData.WallLev) >= arrowSetting.hp_Max)
			this.etcHpmoney.setVisible(false);

		// The bottle cost depends on how many bottles are already held.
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

		// The maximum bottle count depends on the current stage and substage, not on the number
		// held.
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

		// The ElixirNum text is only a placeholder and is replaced by setText just below.
		this.currentagility = new Text(
				700,
				40,
				WSWAndEngineActivity.getResourceManager().getFont(this, "font4"),
				PublicData.ElixirNum + "", 500,
				WSWAndEngineActivity.getInstance()
						.getVertexBufferObjectManager());
		// NumberFormat uses the default locale, so the decimal separator may be a comma. With at
		// most two fraction digits, 1.2345 becomes "1.23".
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
		// The "next" labels always read the value at level + 1, even when the level is already at
		// its maximum and the matching cost is hidden.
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
	 * Both buttons are detached first because an AndEngine entity can have only one parent, and
	 * attaching one that is still attached fails. Stage 0 and stage 1 swap which button sits on
	 * layer2 and which on layer3, and which group of layers is shown. Any other stage value leaves
	 * both buttons detached and the layer visibility unchanged.
	 */
	public void TopLeftLogic(int TopLeftstage) {
		this.characterbtn.detachSelf();
		this.etcbtn.detachSelf();
		// The stage is stored before the switch, so the field holds the requested value even when
		// it matches no case.
		this.TopLeftstage = TopLeftstage;
		switch (TopLeftstage) {
		// Stage 0 shows layer1 and hides layer4 and layer6. etcbtn takes tile 1 on layer2, and
		// characterbtn takes tile 0 on layer3.
		case 0:
			this.etcbtn.setCurrentTileIndex(1);
			layer2.attachChild(this.etcbtn);

			this.characterbtn.setCurrentTileIndex(0);
			layer3.attachChild(this.characterbtn);

			this.layer6.setVisible(false);
			this.layer4.setVisible(false);
			this.layer1.setVisible(true);
			break;
		// Stage 1 is the mirror of stage 0. It shows layer4 and layer6, hides layer1, and swaps
		// the tiles and parent layers of the two buttons.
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


}
