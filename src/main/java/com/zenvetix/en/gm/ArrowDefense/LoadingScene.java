/*
 * Builds a loading screen from the first bitmap texture config in the scene's resource list, moves
 * a progress bar with the loading percentage, and raises the inherited transit flag once loading
 * finishes. onStart must run first. Through init it creates and attaches a sprite for every region
 * and keeps the named ones in fields. It shows only the background and bar artwork, then picks a
 * random tip, and three of the tip values also reveal a hero pair and a combo skill image.
 * onLoadingResources then stretches the bar. The 100 percent report starts the closing fades, and
 * after a half-second delay the mEnd listener sets isTransitSceneNow.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.scene.LoadingSceneBase;

import java.util.ArrayList;

import mytest.SimpleMath;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

public class LoadingScene extends LoadingSceneBase {

	/**
	 * Each of these is set by init only when a region with the same id is present, and onStart and
	 * changProcessPic use all of them.
	 */
	private AnimatedSprite imgPreparing, imgLoading, imgLighthead, imgRedline,
			imgRedlineglow, imgRedLeft, imgRedRight;
	/**
	 * The light head's config position, captured in init; the bar's moving tip is placed relative
	 * to it and sent back to it at completion.
	 */
	private float imgLightHeadInitPosX, imgLightHeadInitPosY;
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	/**
	 * Set when the 100 percent report starts the closing animation; later progress reports are
	 * ignored.
	 */
	boolean isLoadEnd;
	public BuildableBitmapTextureConfig bt1;
	private AnimatedSprite selectOne, selectTwo;
	private Text loadingFont;
	/**
	 * Hero portraits at indexes 0 to 5 in the order diaochan, huangzhong, sunshangxiang, lvbu,
	 * zhouyu, zhaoyun; setOneSP and setTwoSP take a 1-based index into it.
	 */
	private AnimatedSprite[] HeroArray;
	private AnimatedSprite union_magic1, union_magic2, union_magic3,
			union_magic1font, union_magic2font, union_magic3font;

	@Override
	public void onStart() {
		super.onStart();
		isLoadEnd = false;
		init();
		// The glow and line start at zero width and grow with progress; the glow also pulses 0.25
		// s up and 0.25 s down, looping until completion clears it.
		imgRedlineglow.setWidth(0);
		AlphaModifier mRedlineglowModifiy1 = new AlphaModifier(0.25f, 0f, 1f);
		AlphaModifier mRedlineglowModifiy2 = new AlphaModifier(0.25f, 1f, 0f);
		SequenceEntityModifier mRedlineglowS = new SequenceEntityModifier(
				mRedlineglowModifiy1, mRedlineglowModifiy2);
		LoopEntityModifier loopRedlineglow = new LoopEntityModifier(
				mRedlineglowS);
		imgRedlineglow.registerEntityModifier(loopRedlineglow);
		imgRedline.setWidth(0);
		// Alpha blending lets setAlpha fade these sprites; the left marker starts hidden and
		// blinks in a loop, while the right one stays hidden until completion.
		imgRedLeft
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgRedLeft.setAlpha(0f);
		AlphaModifier mLeftModifiy1 = new AlphaModifier(0.25f, 0f, 1f);
		AlphaModifier mLeftModifiy2 = new AlphaModifier(0.25f, 1f, 0f);
		SequenceEntityModifier mLeftS = new SequenceEntityModifier(
				mLeftModifiy1, mLeftModifiy2);
		LoopEntityModifier loopLeft = new LoopEntityModifier(mLeftS);
		imgRedLeft.registerEntityModifier(loopLeft);
		
		imgRedRight
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgRedRight.setAlpha(0f);
		// The loading label starts invisible and the preparing label visible; onUpdate swaps them
		// once the base class reports real updates.
		imgLoading
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgLoading.setAlpha(0f);
		imgPreparing
				.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		imgPreparing.setAlpha(1f);
	}

	public void init() {
		HeroArray = new AnimatedSprite[6];
		initMyTextureRegionConfig();
		// Every region becomes a sprite at the config's x and y and is attached; an id that
		// matches no branch still gets a sprite, just no field, and a repeated id overwrites the
		// field while both sprites stay attached.
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0, 0,
					WSWAndEngineActivity
							.getResourceManager()
							.getTiledTextureRegion(this,
									tr.getId()), WSWAndEngineActivity
							.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
			if (tr.getId().equals("diaochan_big")) {
				HeroArray[0] = temp;
			} else if (tr.getId().equals("huangzhong_big")) {
				HeroArray[1] = temp;
			} else if (tr.getId().equals("sunshangxiang_big")) {
				HeroArray[2] = temp;
			} else if (tr.getId().equals("lvbu_big")) {
				HeroArray[3] = temp;
			} else if (tr.getId().equals("zhouyu_big")) {
				HeroArray[4] = temp;
			} else if (tr.getId().equals("zhaoyun_big")) {
				HeroArray[5] = temp;
			}else if(tr.getId().equals("union_magic1")){
				union_magic1=temp;
			}else if(tr.getId().equals("union_magic2")){
				union_magic2=temp;
			}else if(tr.getId().equals("union_magic3")){
				union_magic3=temp;
			}else if(tr.getId().equals("FireatChibiText")){
				union_magic1font=temp;	
			}else if(tr.getId().equals("SnowAndIceText")){
				union_magic2font=temp;
			}else if(tr.getId().equals("PoisonPenertrationText")){
				union_magic3font=temp;
			} else if (tr.getId().equals("imgLoading")) {
				imgLoading = temp;
			} else if (tr.getId().equals("imgPreparing")) {
				imgPreparing = temp;
			} else if (tr.getId().equals("imgLighthead")) {
				imgLighthead = temp;
				// Read right after setPosition, so these hold the config's tr.x and tr.y.
				imgLightHeadInitPosX=imgLighthead.getX();
				imgLightHeadInitPosY=imgLighthead.getY();
			} else if (tr.getId().equals("imgRedLeft")) {
				imgRedLeft = temp;
			} else if (tr.getId().equals("imgRedRight")) {
				imgRedRight = temp;
			} else if (tr.getId().equals("imgRedline")) {
				imgRedline = temp;
			} else if (tr.getId().equals("imgRedlineglow")) {
				imgRedlineglow = temp;
			}
			// Only the background and bar pieces start visible; portraits, combo images and their
			// texts stay hidden unless roadomString reveals them.
			if (tr.getId().equals("bgindex") || tr.getId().equals("Loading")
					|| tr.getId().equals("Titleloading")
					|| tr.getId().equals("imgLoading")
					|| tr.getId().equals("imgPreparing")
					|| tr.getId().equals("barback") || tr.getId().equals("kuang")
					|| tr.getId().equals("imgLighthead")
					|| tr.getId().equals("imgRedLeft")
					|| tr.getId().equals("imgRedRight")
					|| tr.getId().equals("imgRedline")
					|| tr.getId().equals("imgRedlineglow")) {

				temp.setVisible(true);
			} else {

				temp.setVisible(false);
			}

			getScene().attachChild(temp);
		}
		// The text starts empty at (230, 154) with room for 500 characters, so every tip has to
		// fit that limit.
		loadingFont=new Text(230, 154, WSWAndEngineActivity.getResourceManager().getFont(this, "font"), "",500, WSWAndEngineActivity
				.getInstance().getVertexBufferObjectManager());
		loadingFont.setColor(1,1,1);
		// The random value selects the tip; anything other than 0 to 10 falls to the default text.
		roadomString(SimpleMath.getSimpleMath().getRandom(0, 11));
		getScene().attachChild(loadingFont);
	}
	
	
	
	/**
	 * Sets the tip text and moves the label. Values 0, 1 and 2 also show a left portrait, a
	 * mirrored right portrait and the matching combo image and caption, with the label at x 230.
	 * Every other value shows text only, with the label at x 180. For example, which 1 puts
	 * HeroArray[1] on the left and HeroArray[4], flipped, on the right.
	 */
	public void roadomString(int which){
		String result;
		switch (which) {
		case 0:
			// HeroArray[0] on the right and HeroArray[3] on the left, paired with the third combo
			// image.
			setTwoSP(1);
			setOneSP(4);
			union_magic3.setVisible(true);
			union_magic3font.setVisible(true);
			result = "Super assault by combination of the\n" +
					"famous couple \"Diao Chan\" and \"Lv Bu\"\n" +
					"in the Three Kingdoms history. This super\n" +
					"skill inherits Chan's Poison Arrow and en-\n" +
					"hances the poison effects according to\n" +
					"the level of this skill. The skill generates\n" +
					"poison ARROW BATCHES and attack\n" +
					"all the enemies on-screen.";
			loadingFont.setPosition(230, 154);
			break;
		case 1:
			setOneSP(2);
			setTwoSP(5);
			union_magic1.setVisible(true);
			union_magic1font.setVisible(true);
			result = "Super assault by combination of the\n" +
					"mature \"Huang Zhong\" and smart\n" +
					"\"Zhou Yu\". This super skill inherits \n" +
					"Yu's Fire Arrow and enhances the\n" +
					"burning effects according to the\n" +
					"level of this skill. The skill generates\n" +
					"fire ARROW BATCHES and attack\n" +
					"all the enemies on-screen.";
			loadingFont.setPosition(230, 154);
			break;
		case 2:
			setOneSP(3);
			setTwoSP(6);
			union_magic2.setVisible(true);
			union_magic2font.setVisible(true);
			result = "Super assault by combination of the\n" +
					"brave \"Zhao Yun\" and virtue \"Sun\n" +
					"Shang Xiang\". This super skill inherits \n" +
					"ShangX's Ice Arrow and enhances the\n" +
					"frozen effects according to the level of\n" +
					"this skill. The skill generates ice ARROW\n" +
					"BATCHES and attack all the enemies on-screen.";
			loadingFont.setPosition(230, 154);
			break;
		case 3:
			result = "Super assault by combination of the\n" +
					"brave \"Zhao Yun\" and virtue \"Sun\n" +
					"Shang Xiang\". This super skill inherits \n" +
					"ShangX's Ice Arrow and enhances the\n" +
					"frozen effects according to the level of\n" +
					"this skill. The skill generates ice ARROW\n" +
					"BATCHES and attack all the enemies on-screen.";
			loadingFont.setPosition(180, 154);
			break;
		case 4:
			result = "Hold your finger for a while to trigger\n" +
					"the \"auto-aim\" feature.";
			loadingFont.setPosition(180, 154);
			break;
		case 5:
			result = "The super assault requires the combination\n" +
					"of two heroes, one warrior and one wizard.\n" +
					"The skill is super powerful compared to a \n" +
					"single hero's arrow skill. Try to unlock different\n" +
					"type of heroes and combine them!";
			loadingFont.setPosition(180, 154);
			break;
		case 6:
			result = "The enemies are spawned with certain\n" +
					"formations.";
			loadingFont.setPosition(180, 154);
			break;
		case 7:
			result = "There are four types of enemies: Sword Man,\n" +
					"Fat Man, Cavalry and Mage. Each type of\n" +
					"soldier has his advantage and short-come.\n" +
					"For example, Fat Man moves slowly but hard\n" +
					"to be eliminated; Cavalry moves faster but\n" +
					"they are more fragile than Fat Man.";
			loadingFont.setPosition(180, 154);
			break;
		case 8:
			result = "If you do not have enough gold to upgrade\n" +
					"your city wall, why not trying to buy some \n" +
					"bottles to repair the city wall? It is much \n" +
					"cheaper but having limitation in amount\n" +
					"to use.";
			loadingFont.setPosition(180, 154);
			break;
		case 9:
			result = "Arrow agility and strength plays a critical role\n" +
					"in the game. You need to upgrade them \n" +
					"frequently when you have sufficient gold.";
			loadingFont.setPosition(180, 154);
			break;
		case 10:
			result = "Gold and token are the important resource\n" +
					"in the game. You can earn gold from eliminating\n" +
					"enemies in each stage and passing a stage with\n" +
					"gold bonus. Compared with gold, token is rare \n" +
					"resource and hard to earn. You can only earn \n" +
					"few of them by stage clear.";
			loadingFont.setPosition(180, 154);
			break;

		// Covers 11 and any value the cases above do not list.
		default:
			result = "The skill arrow indicator will appear when\n" +
					"you choose a hero or two heros. The indicator\n" +
					"shows you when a skill arrow is going to launch.\n" +
					"You can predict the time when the skill arrow is \n" +
					"going to be shot and aim to different place for \n" +
					"shooting accordingly.";
			loadingFont.setPosition(180, 154);
			break;
		}
		// Every branch assigns result, so the single setText after the switch always has a value.
		loadingFont.setText(result);	
	}
	
	/**
	 * Shows HeroArray[which - 1] as the right-hand portrait, mirrored horizontally, at a fixed
	 * position per hero. A which outside 1 to 6 throws at the index, and the catch returns with
	 * nothing shown.
	 */
	public void setTwoSP(int which) {
		try {
			selectTwo = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		switch (which) {
		case 1:
			selectTwo.setPosition(543, 98);
			break;
		case 2:
			selectTwo.setPosition(484, 77);
			break;
		case 3:
			selectTwo.setPosition(551, 63);
			break;
		case 4:
			selectTwo.setPosition(588, 22);
			break;
		case 5:
			selectTwo.setPosition(500, 76);
			break;
		case 6:
			selectTwo.setPosition(475, 103);
			break;
		}
		selectTwo.setFlippedHorizontal(true);
		selectTwo.setVisible(true);
	}

	/**
	 * Same lookup as setTwoSP for the left-hand portrait, unmirrored; the negative x values place
	 * part of each portrait left of the scene's origin.
	 */
	public void setOneSP(int which) {
		try {
			selectOne = HeroArray[which - 1];
		} catch (Exception e) {
			return;
		}
		switch (which) {
		case 1:
			selectOne.setPosition(-60, 98);
			break;
		case 2:
			selectOne.setPosition(-125, 77);
			break;
		case 3:
			selectOne.setPosition(-133, 63);
			break;
		case 4:
			selectOne.setPosition(-164, 22);
			break;
		case 5:
			selectOne.setPosition(-116, 76);
			break;
		case 6:
			selectOne.setPosition(-156, 103);
			break;
		}
		selectOne.setVisible(true);
	}

	/**
	 * Takes the first BuildableBitmapTextureConfig under the scene's ResourceListConfig; its tiled
	 * regions are the only ones init turns into sprites.
	 */
	private void initMyTextureRegionConfig() {
		ResourceListConfig rc = getSceneConfig().getChild(
				ResourceListConfig.class);
		bt1 = rc.getChild(
				BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}

	/**
	 * pPerc is a percentage scaled to 0..1; once isLoadEnd is set, reports do nothing, so the
	 * completion sequence starts only once.
	 */
	@Override
	public void onLoadingResources(int pPerc) {
		if (!isLoadEnd) {
			changProcessPic(pPerc * 0.01f);
		}
	}

	private void changProcessPic(float presentValue) {
		float secondWidth = 550 * presentValue;
		imgRedlineglow.setWidth(secondWidth);
		secondWidth = 510 * presentValue;
		imgRedline.setWidth(secondWidth);
		imgLighthead.setPosition(imgLightHeadInitPosX +secondWidth,imgLightHeadInitPosY);
		// Runs for the 100 percent report: it fades the loading label over 0.5 s and returns the
		// head to its start.
		if (presentValue == 1) {
			AlphaModifier mLoading = new AlphaModifier(0.5f, 1f, 0f);
			imgLoading.registerEntityModifier(mLoading);
			imgLighthead.setPosition(imgLightHeadInitPosX,imgLightHeadInitPosY);
			isLoadEnd = true;
			AlphaModifier mLeftModifiy1 = new AlphaModifier(0.25f, 0f, 1f);
			AlphaModifier mLeftModifiy2 = new AlphaModifier(0.25f, 1f, 0f);
			SequenceEntityModifier mLeftS = new SequenceEntityModifier(
					mLeftModifiy1, mLeftModifiy2);

			// The right marker had no loop, so it just gets one blink; the left marker's loop is
			// cleared first so its single blink runs alone.
			imgRedRight.registerEntityModifier(mLeftS);
			imgRedLeft.clearEntityModifiers();
			AlphaModifier mLeftModifiy3 = new AlphaModifier(0.25f, 0f, 1f);
			AlphaModifier mLeftModifiy4 = new AlphaModifier(0.25f, 1f, 0f);
			SequenceEntityModifier mSEnd = new SequenceEntityModifier(
					mLeftModifiy3, mLeftModifiy4);
			imgRedLeft.registerEntityModifier(mSEnd);
			// The glow's loop is cleared so it fades in once and stays visible.
			imgRedlineglow.clearEntityModifiers();
			AlphaModifier mRedlineglowModifiy = new AlphaModifier(0.25f, 0f, 1f);
			imgRedlineglow.registerEntityModifier(mRedlineglowModifiy);
			// The delay only carries timing: 0.5 s after completion its listener mEnd fires.
			SequenceEntityModifier mRedLine = new SequenceEntityModifier(
					new DelayModifier(0.5f, mEnd));
			imgRedline.registerEntityModifier(mRedLine);
		}
	}

	// Switches to the next scene once the final delay after loading has run out
	IEntityModifier.IEntityModifierListener mEnd = new IEntityModifier.IEntityModifierListener() {

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			isTransitSceneNow = true;
		}
	};

	/**
	 * Once the inherited mRealUpdate flag is set, each update hides the preparing label and shows
	 * the loading label.
	 */
	@Override
	public void onUpdate(float secondsElapsed) {
		super.onUpdate(secondsElapsed);
		if (mRealUpdate) {
			imgPreparing.setAlpha(0f);
			imgLoading.setAlpha(1f);
		}
	}
}
