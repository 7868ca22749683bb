package com.zenvetix.en.gm.ArrowDefense;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import mytest.onesInitData;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

/**
 * Scene for choosing heroes, arrows and stats. Sprites go into seven layers whose attach order at
 * the end of init sets their draw order.
 */
public class ConfigMenu extends SceneBase {

	private Text skill_detail;

	private AnimatedSprite lvbu_info;
	private AnimatedSprite Zhaoyun_info;
	private AnimatedSprite huangzhong_info;
	private AnimatedSprite diaochan_info;
	private AnimatedSprite SunShangxiang_info;

	private AnimatedSprite lvbu_big;
	private AnimatedSprite huangzhong_big;
	private AnimatedSprite diaochan_big;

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

	private AnimatedSprite arrow1;
	private AnimatedSprite arrow2;
	private AnimatedSprite arrow3;
	private AnimatedSprite arrow4;
	private AnimatedSprite arrow5;
	private AnimatedSprite arrow6;

	private AnimatedSprite selectSP1;
	private AnimatedSprite selectSP2;
	private AnimatedSprite selectSP3;
	private AnimatedSprite selectSP4;
	private AnimatedSprite selectSP5;
	private AnimatedSprite selectSP6;

	private AnimatedSprite bg_skill;
	private AnimatedSprite bg_skill_2;
	private AnimatedSprite bg_skill_3;
	private AnimatedSprite bg_skill_4;
	private AnimatedSprite bg_skill_5;
	private AnimatedSprite bg_skill_6;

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

	private Text DisplayToken;

	private AnimatedSprite btnelixir;
	private AnimatedSprite btnhp_Diminished;
	private AnimatedSprite btnagility_Diminished;
	private AnimatedSprite btnhp;
	private AnimatedSprite btnstrength_Diminished;
	private AnimatedSprite btnstrength;
	private AnimatedSprite btnagility;

	private AnimatedSprite hero1Select;
	private AnimatedSprite hero2Select;
	private AnimatedSprite hero3Select;
	private AnimatedSprite hero4Select;
	private AnimatedSprite hero5Select;
	private AnimatedSprite hero6Select;

	private AnimatedSprite hero1lock;
	private AnimatedSprite hero2lock;
	private AnimatedSprite hero3lock;
	private AnimatedSprite hero4lock;
	private AnimatedSprite hero5lock;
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

	private AnimatedSprite BigSkill1;
	private AnimatedSprite BigSkill2;
	private AnimatedSprite BigSkill3;
	private AnimatedSprite BigSkilltoken;
	private AnimatedSprite bigskillbtn;
	private AnimatedSprite bigskill1P;
	private AnimatedSprite bigskill2P;
	private AnimatedSprite bigskill3P;

	private AnimatedSprite FireArrow;
	private AnimatedSprite IceArrow;
	private AnimatedSprite PoisonArrow;
	private AnimatedSprite MultipleArrow;
	private AnimatedSprite ArmorArrow;
	private AnimatedSprite HeavyArrow;
	
	private AnimatedSprite etcbtn;
	private AnimatedSprite characterbtn;
	private Button gobtn;

	private AnimatedSprite pausebg;

	public Entity layer0;
	public Entity layer1;
	public Entity layer2;
	public Entity layer3;
	public Entity layer4;
	public Entity layer5;
	public Entity layer6;
	

	private Button buybtn1;
	private Button buybtn2;
	
	
	
	@Override
	public void init() {
		// Create the shared data object only if no earlier scene has set it, so values already
		// held are kept.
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
		
		
		// 945 minus 750 gives 195. Adding 800 plus this to a skill label's x moves it 995 pixels
		// right of its configured place.
		int MaxMoveSize=945-750;
		
		// Fills the four region lists read by the loops below, so it must run before them.
		initMyTextureRegionConfig();
		
		
		// Each region in this list gets one sprite, placed at its configured offset from ScreenX
		// and ScreenY. Entries that match no id below still go to layer1.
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
				// The selected art starts hidden; the unselected art placed from the same list
				// shows until a hero is picked.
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
				// This label keeps its configured position, since x and y are set back to their
				// own values.
				skillFontSP2_1=temp;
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
			layer1.attachChild(temp);
		}
		
		// The go, undo and shop entries only lend their position to a Button built from a
		// ButtonConfig. The handler is chosen by the string given to setOnButtonUp, so renaming a
		// handler means changing that string too.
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
				// The shop buttons sit 5 pixels right of the configured spot and draw the "btn"
				// region, not the shop region.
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
		
		// Stat controls go to layer4. The three long bars start hidden. The text labels use
		// continue to go to layer6 instead, so they draw above the controls.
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
		
		// Unlike the other lists, these sprites use raw tr.x and tr.y with no ScreenX or ScreenY
		// offset. Every entry, pausebg included, ends up in layer5.
		for(int i=0;i<tiledTextureRegionArray4.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray4.get(i);
			AnimatedSprite temp=new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x,tr.y);
			if (tr.getId().equals("gamendbg")) {				
				pausebg=temp;
				// A 900 by 580 backdrop centred on an 800 by 480 frame lands at minus 50, minus
				// 50, so it spills 50 pixels past each edge.
				pausebg.setWidth(900);
				pausebg.setHeight(580);
				pausebg.setPosition((800-pausebg.getWidth())/2,(480-pausebg.getHeight())/2);
				pausebg.setColor(0, 0, 0);
				pausebg.setAlpha(80);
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
		// The last argument reserves room for 500 characters, so later text up to that length fits
		// without making a new Text. Both texts start by showing PublicData.money.
		skill_detail = new Text(133,195, WSWAndEngineActivity.getResourceManager().getFont(this, "font2") ,""+PublicData.money,500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());              
		skill_detail.setColor(1, 1, 1);
		layer5.attachChild(skill_detail);
		
		DisplayToken = new Text(280,355,WSWAndEngineActivity.getResourceManager().getFont(this, "font3"),""+PublicData.money,500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());              
		DisplayToken.setColor(1, 1, 1);
		layer5.attachChild(DisplayToken);
	
		// The whole popup layer stays hidden until something shows it.
		layer5.setVisible(false);
		

		// Load saved data before the steps below, since they read values such as PublicData.token.
		Main.getData();
		
		initBlood();
		
		bloodgroupClose();
		
		// Only a token count of 16 or more takes branch 0; exactly 15 takes branch 1.
		if (PublicData.token>15) {
			TopLeftLogic(0);
		}else {
			TopLeftLogic(1);
		}	
		
		
		ETCBloodGroup();
		
		
		initFont();
		
		intStage();
		
		initUnlock();
		
		initText();
		
		// Minus one is passed to fontLogic here, before any hero is opened.
		fontLogic(-1);
		
		// Both heroes chosen in ExampleScene are opened, so the previous selection shows again on
		// entry.
		OpenHero(Main.ExampleScene.selectOne);
		
		OpenHero(Main.ExampleScene.selectTwo);
		
		// Attach order is draw order: layer2 at the back, then 1, 0, 4, 3, 6, and layer5 last so
		// the popup covers everything. layer3 is attached with no children added in init.
		getScene().attachChild(layer2);
		
		
		getScene().attachChild(layer1);
		
		// layer0 holds the skill labels and token signs and is hidden until something shows it.
		layer0.setVisible(false);
		getScene().attachChild(layer0);
		getScene().attachChild(layer4);
		getScene().attachChild(layer3);		
		getScene().attachChild(layer6);
		getScene().attachChild(layer5);
		
		
		// Music starts only after every layer is attached.
		startmusic();

	}

	
	
	
}
