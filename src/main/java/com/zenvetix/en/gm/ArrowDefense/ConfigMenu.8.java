package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.scene.SceneBase;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import setting.arrowSetting;

public class ConfigMenu extends SceneBase{

	public Entity layer0;

	private AnimatedSprite selectSP1,selectSP2,selectSP3,selectSP4,selectSP5,selectSP6;
	private AnimatedSprite hero1lock,hero2lock,hero3lock,hero4lock,hero5lock,hero6lock;
	private AnimatedSprite hero1Select,hero2Select,hero3Select,hero4Select,hero5Select,hero6Select;
	private int TopLeftstage;
	
	/**
	 * This is the horizontal offset applied to every price text and token sign position.
	 */
	private int ScreenX = -300;
	
	private AnimatedSprite tokenSign1,tokenSign2,tokenSign3,tokenSign4;
	private Text SkillNeedMoney1,SkillNeedMoney2,SkillNeedMoney3,SkillNeedMoney4;
		/**
		 * A hero's select marker is shown only while its lock sprite is hidden. The lock sprites
		 * must be up to date before this is called.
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
		 * The id does not map to the sprite with the same number: ids 1, 5 and 6 show selectSP5,
		 * selectSP6 and selectSP1. Only visibility is set to true here; hiding the others is left
		 * to changeopen or to the caller.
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
		
		private AnimatedSprite skillFontSP1_1,skillFontSP1_2,skillFontSP1_3,skillFontSP1_4;
		private AnimatedSprite skillFontSP2_1,skillFontSP2_2,skillFontSP2_3;
		private AnimatedSprite skillFontSP3_1,skillFontSP3_2,skillFontSP3_3,skillFontSP3_4;
		private AnimatedSprite skillFontSP4_1,skillFontSP4_2,skillFontSP4_3;
		private AnimatedSprite skillFontSP5_1,skillFontSP5_2,skillFontSP5_3,skillFontSP5_4;
		private AnimatedSprite skillFontSP6_1,skillFontSP6_2,skillFontSP6_3;
		
		/**
		 * All four price texts are made with the current token count as their first string. Text
		 * only has room for as many characters as it is given at creation, so 500 leaves room for
		 * longer numbers set later by setText. Their positions are only a start and are moved
		 * again by setNeedToken.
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
		 * Moves the four price texts and token signs into the column chosen by stage. Stage 1 is
		 * the left layout; stage 2 is 800 + 200 pixels further right. Any other stage keeps the
		 * current positions. A price of -1 hides its text, and any other value is shown as a
		 * number.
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
				// Example: with ScreenX = -300, stage 2 puts the texts at 190 - 300 + 800 + 200 =
				// 890, while stage 1 puts them at -110.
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
		 * For each arrow, shows the price of its next level, which is the current level + 1.
		 * ISnotDisplay is expected to return -1 when there is no next level so that setNeedToken
		 * can hide that price. Arrows with only three skills pass -1 for the fourth slot.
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
		 * Hides every skill label and token sign first, then shows only the set for the given
		 * arrow, so labels from an earlier selection never stay on screen. An input of 0 leaves
		 * everything hidden.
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
	     * Refunds every bought skill level as tokens, puts skills back to their base level, marks
	     * all six arrows with state 2, then saves and reloads this scene. The save before the
	     * refund keeps the pre-reset state on disk, and the second save stores the refunded
	     * result.
	     */
	    public void REresource(){
			saveOn();
			Main.SaveData();
			int tempToken = 0;
			// Arrows already in state 2 are skipped, so running a reset twice does not refund the
			// same levels a second time.
			if(PublicData.ISOpenHeavyArrow != 2){
				tempToken += getTargetToken(PublicData.Level_Power_odds,arrowSetting.PowerFinalPMoney,"PowerFinalPMoney");
				// Levels are put back to 1, not 0, because getTargetToken counts from the level
				// down to 1. A base level of 1 still refunds the price at index 1.
				PublicData.Level_Power_odds = 1;
				tempToken += getTargetToken(PublicData.Level_Power_back,arrowSetting.PowerFinalPNumMoney,"PowerFinalPNumMoney");
				PublicData.Level_Power_back = 1;
				tempToken += getTargetToken(PublicData.Level_Power_percent,arrowSetting.PowerFinalLevelMoney,"PowerFinalLevelMoney");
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
				// The label passed here is only a debug string; the refund uses the FirerangeMoney
				// array, so the label does not change the amount.
				tempToken += getTargetToken(PublicData.Level_Fire_range,arrowSetting.FirerangeMoney,"FireFinalPMoney");
				PublicData.Level_Fire_range = 1;
				
			}
			
			
			// These three skills start at level 0, unlike the arrow skills. They are refunded only
			// when above 0 and are reset to 0.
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
			
			PublicData.token += tempToken;
			// The 25-token reset fee is taken from the refund only when the refund itself is at
			// least 25; a smaller refund is returned in full with no fee charged.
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
	     * Sums the price of every level bought, from the current level down to index 1; index 0 is
	     * never added. Example: level 3 with prices {x, 5, 10, 20} returns 20 + 10 + 5 = 35. A
	     * level of 0 or below returns 0, and a level past the array's last index throws.
	     */
	    public int getTargetToken(int level,int[] targetArray,String debugStr){
			
			int temp = 0;			
			for(int i = level;i>0;i--){
				temp += targetArray[i];
			}
			
			return temp;
		}
	    
		  public void dialog(){
				// Android dialogs must be built on the UI thread, not the engine thread, so the
				// builder runs inside runOnUiThread.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {  
			        @Override  
			        public void run() {  
			            AlertDialog.Builder builder = new AlertDialog.Builder(Main.context);  
			            // The message warns that the reset costs 25 tokens, but REresource charges
			            // that only when the refund is at least 25.
			            builder.setMessage("You will lock all characters while reset their skills to the original state for accumulating all tokens back to your inventory. \n\nThis action will cost you 25 tokens, are you sure to reset?");
			            builder.setTitle("Reset Characters");  
			            builder.setPositiveButton("Yes",   
			                    new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										dialog.dismiss();   
										// REresource reloads the scene, so the tab index is held
										// across the call and then shown again. This keeps the
										// same top-left tab open after the reset.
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
		   * This is the dialog for a player with fewer than 25 tokens. It only closes and changes
		   * nothing.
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
