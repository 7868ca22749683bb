/*
 * Shows a three-slot save selection screen and lets the player delete a slot. Each slot's data
 * comes from a stored file named "/ArrowDefense" plus the slot index 0 to 2, and its card shows
 * stage, gold, token and six unlock icons. onStart builds the layers and buttons through init,
 * then reads each slot through getTargetData, which relies on init having run because it shows
 * delete buttons and attaches text to layer1. Tapping a card loads that slot through Main.getData,
 * records it in the static activatedSaveSlot and moves to ConfigMenu. Tapping a delete button
 * stores the slot in deletewhich and opens a confirmation dialog on the Android UI thread.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;

import java.util.ArrayList;

import myFun.SaveLoad;
import myFun.Sound;
import myFun.StreamManager;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class SaveMenu extends SceneBase{
	private Button Save1Empty;
	private Button Save2Empty;
	private Button Save3Empty;
	private Button dataDelbtn1;
	private Button dataDelbtn2;
	private Button dataDelbtn3;
	private Text Stage1;
	private Text Stage2;
	private Text Stage3;
	private Text Gold1;
	private Text Gold2;
	private Text Gold3;
	private Text Token1;
	private Text Token2;
	private Text Token3;
	public BuildableBitmapTextureConfig bt1;
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	public Entity layer1;
	public Entity layer2;
	/**
	 * Horizontal distance in pixels between the three slot columns; slot n's text and icons are
	 * shifted right by n*245, e.g. slot 2 adds 490.
	 */
	private final int offx = 245;
	/**
	 * Slot index 0 to 2 set by the last delete button press; the dialog's Yes handler reads it at
	 * click time, not when the dialog opens.
	 */
	private int deletewhich;
	/**
	 * Chosen slot numbered from 1 (1 to 3), unlike the 0-based index used for file paths and
	 * Main.getData; it holds 0 until a card is tapped.
	 */
	public static int activatedSaveSlot = 0;

	//------------------------------------------------------------------------------------------------------------------------画spicon
	private void initspIcon(int stage,int sp1,int sp2,int sp3,int sp4,int sp5,int sp6){
		AnimatedSprite temp = null;
		int y = 0;
		int x = 0;

		// The switch has a case for every value 1 to 6 the loop produces, so temp is set before
		// setPosition on each pass.
		for(int i = 1;i<7;i++){
			switch(i){
				case 1:
					x = 67 + stage*offx;
					y = 158;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"diaochanmemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp1 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
				case 2:
					x = 162 + stage*offx;
					y = 158;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"huangzhongmemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp2 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
				case 3:
					x = 67 + stage*offx;
					y = 237;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"sunshangxiangmemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp3 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
				case 4:
					x = 162 + stage*offx;
					y = 237;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"lvbumemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp4 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
				case 5:
					x = 67 + stage*offx;
					y = 317;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"zhouyumemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp5 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
				case 6:
					x = 162 + stage*offx;
					y = 317;
					temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,"zhaoyunmemory"),
							 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(sp6 == 2){
						temp.setVisible(false);
					}else{temp.setVisible(true);}
					break;
			}
			temp.setPosition(x,y);
			layer1.attachChild(temp);
		}
	}
	@Override
	public void onStart(){
		super.onStart();
		System.gc();
		// init must run before the three getTargetData calls, which attach text to layer1 and show
		// delete buttons that init creates.
		init();
		getTargetData(0);
		getTargetData(1);
		getTargetData(2);
		//----------------------------------------------------ad
		Main.HideAd();
	}

	public void getTargetData(int which){
		// Slot files are "/ArrowDefense0" to "/ArrowDefense2"; dialog removes a file under this
		// same name.
		String path = "/ArrowDefense"+which;
		SaveLoad.getSaveLoad().setPath(path, false);
		byte[] SaveData = SaveLoad.getSaveLoad().load();
		// A null load means the slot has no data: its empty-card button stays visible, its delete
		// button stays hidden and nothing else is drawn for it.
		if(SaveData != null){
			try {
				StreamManager.getIO().ReSet();
				StreamManager.getIO().loadData(SaveData);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A slot file exists but may lack keys: stage and substage default to 1, money and
			// token to 0. Fields are read whether or not loadData above threw; the earlier slots'
			// values are cleared first, so a failed parse shows only what this file held.
			int tempStage= (StreamManager.getIO().getData("stage")==null)?1:(Integer)StreamManager.getIO().getData("stage");
			int tempSubStage= (StreamManager.getIO().getData("substage")==null)?1:(Integer)StreamManager.getIO().getData("substage");
			int money= (StreamManager.getIO().getData("money")==null)?0:(Integer)StreamManager.getIO().getData("money");
			int token= (StreamManager.getIO().getData("token")==null)?0:(Integer)StreamManager.getIO().getData("token");
			//--------------------------------------------------------------------------------------------------------------spicon
			int sp1 = (StreamManager.getIO().getData("ISOpenPoisonArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenPoisonArrow");
			int sp2 = (StreamManager.getIO().getData("ISOpenMultipleArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenMultipleArrow");
			int sp3 = (StreamManager.getIO().getData("ISOpenIceArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenIceArrow");
			int sp4 = (StreamManager.getIO().getData("ISOpenArmorArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenArmorArrow");
			int sp5 = (StreamManager.getIO().getData("ISOpenFireArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenFireArrow");
			int sp6 = (StreamManager.getIO().getData("ISOpenHeavyArrow")==null)?2:(Integer)StreamManager.getIO().getData("ISOpenHeavyArrow");

			// Icons are drawn before the switch, so even a which outside 0 to 2 gets icons, only
			// without text.
			initspIcon(which,sp1,sp2,sp3,sp4,sp5,sp6);//--------------------------------------spicon

			// Only indexes 0 to 2 have a card; any other value falls into default and adds no text
			// or button.
			switch(which){
				case 0:
					// Hides the empty-card image once this slot is known to have data.
					Save1Empty.getEntity().setVisible(false);
					// Stage text reads stage-substage, e.g. stage 3 and substage 2 show "3-2" at x
					// 187 plus the slot offset; 500 is the Text's character capacity, which bounds
					// later setText calls.
					Stage1 = new Text(which*offx+187,51,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							tempStage+"-"+tempSubStage, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					// Stages above 125 show "endless" instead of the number pair.
					if(tempStage>125){
						Stage1.setText("endless");//-----------------------------------------------------------------------------------------------------------------endless
					}
					Stage1.setColor(1, 1, 1);
					this.layer1.attachChild(Stage1);
					Gold1 = new Text(which*offx+149,85,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							money+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Gold1.setColor(1, 1, 1);
					this.layer1.attachChild(Gold1);
					Token1 = new Text(which*offx+170,116,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							token+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Token1.setColor(1, 1, 1);
					this.layer1.attachChild(Token1);
					// The delete button is revealed only for a slot whose file loaded.
					dataDelbtn1.show();
					break;
				case 1:
					Save2Empty.getEntity().setVisible(false);
					Stage2 = new Text(which*offx+187,51,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							tempStage+"-"+tempSubStage, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(tempStage>125){
						Stage2.setText("endless");//-----------------------------------------------------------------------------------------------------------------endless
					}
					Stage2.setColor(1, 1, 1);
					this.layer1.attachChild(Stage2);
					Gold2 = new Text(which*offx+149,85,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							money+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Gold2.setColor(1, 1, 1);
					this.layer1.attachChild(Gold2);
					Token2 = new Text(which*offx+170,116,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							token+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Token2.setColor(1, 1, 1);
					this.layer1.attachChild(Token2);
					dataDelbtn2.show();
					break;
				case 2:
					Save3Empty.getEntity().setVisible(false);
					Stage3 = new Text(which*offx+187,51,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							tempStage+"-"+tempSubStage, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					if(tempStage>125){
						Stage3.setText("endless");//-----------------------------------------------------------------------------------------------------------------endless
					}
					Stage3.setColor(1, 1, 1);
					this.layer1.attachChild(Stage3);
					Gold3 = new Text(which*offx+149,85,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							money+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Gold3.setColor(1, 1, 1);
					this.layer1.attachChild(Gold3);
					Token3 = new Text(which*offx+170,116,WSWAndEngineActivity.getResourceManager().getFont(this,"font2"),
							token+"", 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
					Token3.setColor(1, 1, 1);
					this.layer1.attachChild(Token3);
					dataDelbtn3.show();
					break;
				default:
					break;
			}
		}
	}
	@Override
	public void onEvent(String event) {
		super.onEvent(event);
		// Delete buttons only record which slot to erase; the erase itself waits for the dialog's
		// Yes.
		if(event.equals("dataDelbtn1")){
			deletewhich = 0;
			this.dialog();
		}else if(event.equals("dataDelbtn2")){
			deletewhich = 1;
			this.dialog();
		}else if(event.equals("dataDelbtn3")){
			deletewhich = 2;
			this.dialog();
		}else{
			// Card taps load the slot's data into Main before the scene change, so ConfigMenu
			// starts with that slot already read.
			if(event.equals("Save1Empty")){
				Sound.getSound().PlayerSoundPool(R.raw.general_button);
				Main.getData(0);
				// Stored as 1 for slot 0, so anything reading activatedSaveSlot sees 1 to 3.
				activatedSaveSlot = 1;
				transitScene(ConfigMenu.class);
			}else if(event.equals("Save2Empty")){
				Sound.getSound().PlayerSoundPool(R.raw.general_button);
				Main.getData(1);
				activatedSaveSlot = 2;
				transitScene(ConfigMenu.class);
			}else if(event.equals("Save3Empty")){
				Sound.getSound().PlayerSoundPool(R.raw.general_button);
				Main.getData(2);
				activatedSaveSlot = 3;
				transitScene(ConfigMenu.class);
			}
		}
	}

	/**
	 * Creates layer1 and then layer2 on the scene, so by AndEngine's draw order layer2 draws over
	 * layer1. It places the three empty-card buttons at x 28, 276 and 524 on layer2. It then turns
	 * every tiled region from the scene's first bitmap texture config into a sprite at that
	 * region's configured x and y.
	 */
	public void init() {
		this.initMyTextureRegionConfig();
		this.layer1 = new Entity();
		this.layer2 = new Entity();
		this.getScene().attachChild(layer1);
		this.getScene().attachChild(layer2);
		ButtonConfig config = new ButtonConfig();
		config.setX(28);config.setY(27);
		config.setTextureRegion("title_2Column_1Row_cardempty");
		config.setOnButtonUp("Save1Empty");
		this.Save1Empty = (Button) config.create(mEntityManager);
		this.Save1Empty.attachTo(layer2);
		ButtonConfig config1 = new ButtonConfig();
		config1.setX(276);config1.setY(27);
		config1.setTextureRegion("title_2Column_1Row_cardempty");
		config1.setOnButtonUp("Save2Empty");
		this.Save2Empty = (Button) config1.create(mEntityManager);
		this.Save2Empty.attachTo(layer2);
		ButtonConfig config2 = new ButtonConfig();
		config2.setX(524);config2.setY(27);
		config2.setTextureRegion("title_2Column_1Row_cardempty");
		config2.setOnButtonUp("Save3Empty");
		this.Save3Empty = (Button) config2.create(mEntityManager);
		this.Save3Empty.attachTo(layer2);
		for(int i = 0;i<tiledTextureRegionArray1.size();i++){
			TiledTextureRegionConfig tr=tiledTextureRegionArray1.get(i);
			AnimatedSprite temp = new AnimatedSprite(0,0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(this,tr.getId()),
					 WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);

			// Three region ids become delete buttons at the sprite's coordinates instead. The
			// sprite is then used only for its position and never attached. Each button starts
			// hidden until getTargetData finds that slot's file.
			if(tr.getId().equals("title_2Column_1Row_dataDel1")){
				ButtonConfig config3 = new ButtonConfig();
				config3.setX(temp.getX());config3.setY(temp.getY());
				config3.setTextureRegion("title_2Column_1Row_dataDel1");
				config3.setOnButtonUp("dataDelbtn1");
				this.dataDelbtn1 = (Button) config3.create(mEntityManager);
				this.dataDelbtn1.hide();
				this.dataDelbtn1.attachTo(layer1);
			}else if(tr.getId().equals("title_2Column_1Row_dataDel2")){
				ButtonConfig config3 = new ButtonConfig();
				config3.setX(temp.getX());config3.setY(temp.getY());
				config3.setTextureRegion("title_2Column_1Row_dataDel2");
				config3.setOnButtonUp("dataDelbtn2");
				this.dataDelbtn2 = (Button) config3.create(mEntityManager);
				this.dataDelbtn2.hide();
				this.dataDelbtn2.attachTo(layer1);
			}else if(tr.getId().equals("title_2Column_1Row_dataDel3")){
				ButtonConfig config3 = new ButtonConfig();
				config3.setX(temp.getX());config3.setY(temp.getY());
				config3.setTextureRegion("title_2Column_1Row_dataDel3");
				config3.setOnButtonUp("dataDelbtn3");
				this.dataDelbtn3 = (Button) config3.create(mEntityManager);
				this.dataDelbtn3.hide();
				this.dataDelbtn3.attachTo(layer1);
			}else{
				// Every other region is a static sprite on layer1.
				layer1.attachChild(temp);
			}
		}
	}
	public void initMyTextureRegionConfig(){
		// Takes the texture config at index 0; init iterates its tiled regions, so this must run
		// before that loop.
		final ResourceListConfig rc = this.getSceneConfig().getChild(ResourceListConfig.class);
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}
	@Override
	public boolean onPressBack() {
		// Back goes to MainMenu; returning true marks the key as handled.
		this.transitScene(MainMenu.class);
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.getAction();
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	public void dialog() {
		// An AlertDialog must be built and shown on the Android UI thread, not the engine thread
		// that delivers button events, hence runOnUiThread.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(Main.context);
				builder.setMessage("All data of this slot will be erased, are you sure?");
				builder.setTitle("Save Slot Management");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Removes the slot file under the same name getTargetData loads, then
						// transits to SaveMenu again so the cards are rebuilt with that slot
						// empty.
						SaveLoad.getSaveLoad().removeData("/ArrowDefense"+deletewhich);
						transitScene(SaveMenu.class);
					}
				});
				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// No leaves the save file and deletewhich untouched.
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
    }
}
