/*
 * Builds the shop scene and handles its purchases. On start, each tiled texture region from the
 * scene's first buildable texture config becomes a sprite. Three known region ids are turned into
 * buttons that fire "back", "buy1" and "buy2" events. The scene then shows money and token
 * counters and starts SponsorPayLib. A buy event registers this scene as the billing listener,
 * starts the purchase and records the pending reward in stage, or shows a dialog when buying is
 * not allowed. The billing callbacks credit PublicData by stage, refresh the matching counter,
 * save, and reset stage to stage_null.
 */
package com.zenvetix.en.gm.ArrowDefense;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zenvetix.andengine.SponsorPayLib;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.WSWAndengineAnalyticsEmbeddedAdsActivity;
import com.zenvetix.andengine.config.entity.ButtonConfig;
import com.zenvetix.andengine.config.resource.BuildableBitmapTextureConfig;
import com.zenvetix.andengine.config.resource.ResourceListConfig;
import com.zenvetix.andengine.config.resource.TiledTextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.billing3.BillingManager;
import com.zenvetix.billing3.ISceneGooglePayResult;
import com.zenvetix.billing3.util.Purchase;

import java.util.ArrayList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

import pay.ISceneResultBack;

public class ShopMenu extends SceneBase implements ISceneResultBack,ISceneGooglePayResult {
	public BuildableBitmapTextureConfig bt1;	
	public ArrayList<TiledTextureRegionConfig> tiledTextureRegionArray1;
	/**
	 * Holds one of the three stage constants below. The result callbacks read it to pick the
	 * reward and then reset it to stage_null.
	 */
	public int stage;
	public static final int stage_null = 0;
	public static final int stage_Money = 1;
	public static final int stage_Token = 2;
	
	public ShopMenu() {
		super(false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		init();
	}
	
	public void initMyTextureRegionConfig(){
		ResourceListConfig rc = getSceneConfig().getChild(ResourceListConfig.class);
		// Index 0 selects the first buildable texture config in the resource list. Its tiled
		// regions define every element laid out in init.
		bt1 = rc.getChild(BuildableBitmapTextureConfig.class, 0);
		tiledTextureRegionArray1 = bt1.getTiledTextureRegionConfigs();
	}
	
	private void init(){
		initMyTextureRegionConfig();
		for (int i = 0; i < tiledTextureRegionArray1.size(); i++) {
			TiledTextureRegionConfig tr = tiledTextureRegionArray1.get(i);
			// A sprite is built for every region, buttons included, because its position is read
			// back to place the button config.
			AnimatedSprite temp = new AnimatedSprite(0, 0, WSWAndEngineActivity.getResourceManager()
					.getTiledTextureRegion(this, tr.getId()), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
			temp.setPosition(tr.x, tr.y);
				if (tr.getId().equals("title_2Column_1Row_back_btn")) {
					ButtonConfig config=new ButtonConfig();
					config.setX(temp.getX());
					config.setY(temp.getY());
					config.setTextureRegion("title_2Column_1Row_back_btn");
					config.setOnButtonUp("back");
					Button btn=(Button) config.create(mEntityManager);
					btn.attachTo(getScene());
				}else if(tr.getId().equals("title_2Column_1Row_buy_btn")){
					ButtonConfig config=new ButtonConfig();
					// Buy buttons sit 30 pixels right of their region's x while the back button
					// does not, so a region at x=100 gives a button at x=130.
					config.setX(temp.getX()+30);
					config.setY(temp.getY());
					config.setTextureRegion("title_2Column_1Row_buy_btn");
					config.setOnButtonUp("buy1");
					Button btn=(Button) config.create(mEntityManager);
					btn.attachTo(getScene());
				}else if(tr.getId().equals("title_2Column_1Row_buy_btn2")){
					ButtonConfig config=new ButtonConfig();
					config.setX(temp.getX()+30);
					config.setY(temp.getY());
					config.setTextureRegion("title_2Column_1Row_buy_btn2");
					config.setOnButtonUp("buy2");
					Button btn=(Button) config.create(mEntityManager);
					btn.attachTo(getScene());
				}else{
					// Regions with any other id are attached as plain sprites with no event.
					getScene().attachChild(temp);
				}
		}
		initfont();
		// The counters must exist before the currency request below, because currencyReceived
		// updates TotalToken.
		isShopScreen = true;
		SponsorPayLib.init(SP_SECTOKEN, SP_APPID, SP_CURRENCYTYPE, SP_CURRENCYUIRESPONDER);
		WSWAndengineAnalyticsEmbeddedAdsActivity.requestNewCoinsFromSP();
	}
	
	private Text TotalMoney,TotalToken;
	public void initfont(){
		// The counter is drawn at a fixed position with room for 500 characters. The token counter
		// is created at x=480, left of the money counter at x=666.
		TotalMoney = new Text(666.0F, 31,WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				""+PublicData.money, 500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		TotalMoney.setColor(1.0F,1.0F, 1.0F);
		TotalMoney.setVisible(true);
		getScene().attachChild(TotalMoney);
		
		TotalToken = new Text(480.0F, 31,WSWAndEngineActivity.getResourceManager().getFont(this, "font2"),
				""+PublicData.token, 500,WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		TotalToken.setColor(1.0F,1.0F, 1.0F);
		TotalToken.setVisible(true);
		getScene().attachChild(TotalToken);
	}

	@Override
	public boolean onPressBack() {
		// Progress is saved before leaving, the same as with the "back" button event.
		Main.SaveData();
		transitScene(ConfigMenu.class);
		return true;
	}
	
	@Override
	public void onEvent(String nextScene) {
		super.onEvent(nextScene);
		if (nextScene.equals("back")) {
			Main.SaveData();
			transitScene(ConfigMenu.class);
		}else if (nextScene.equals("buy1")) {
			// The listener is set again before each purchase so the billing result comes back to
			// this scene.
			BillingManager.Instance.SetPayListen(ShopMenu.this);
			if (Main.isCanBuy) {
				BillingManager.Instance.makePurchase("new_token20__");
				// stage is set only after makePurchase returns. The credit applies only if the
				// result callback runs after this assignment.
				stage = stage_Token;
			}else {
				dialog();
			}
		}else if (nextScene.equals("buy2")) {
			BillingManager.Instance.SetPayListen(ShopMenu.this);
			if (Main.isCanBuy) {
				BillingManager.Instance.makePurchase("new_gold100k__");
				stage = stage_Money;
			}else {
				dialog();
			}
		}else if (nextScene.equals("freetoken")) {
			// "freetoken" has no button created in init, so it only arrives if another source
			// fires it.
			WSWAndengineAnalyticsEmbeddedAdsActivity.requestAppWallOrIntertitials();
		}
	}
	
	private final String SP_SECTOKEN = "YOUR_SECURITY_TOKEN",SP_APPID = "YOUR_APP_ID";
	private final String SP_CURRENCYTYPE = "\"tokens\""; // The user/virtual currency
	private final SponsorPayLib.ISponsorPayCurrencyExchangeListener SP_CURRENCYUIRESPONDER = new SponsorPayLib.ISponsorPayCurrencyExchangeListener() {
		@Override
		public void currencyReceived(double pCoinsRecv) {
			// The cast truncates fractional amounts, so receiving 2.7 coins adds 2 tokens.
			PublicData.token += (int) pCoinsRecv;
			Main.SaveData();
			// The null check covers a callback that arrives before initfont has created the
			// counter.
			if (TotalToken != null) {
				TotalToken.setText(new StringBuilder().append(PublicData.token).toString());
			}
		}
		@Override
		public void currencyServerError(String pMessage) {}
	};
	
	private int buyMoney = 100000,buytoken = 50;
	@Override
	public void onSceneResultSuccess() {
		// With stage_null, a success callback credits nothing and saves nothing.
		switch (stage) {
		case stage_Money:
			PublicData.money += buyMoney;
			TotalMoney.setText(new StringBuilder().append(PublicData.money).toString());
			Main.SaveData();
			break;
		case stage_Token:
			// Each token purchase adds buytoken, which is 50, and each money purchase adds
			// buyMoney, which is 100000.
			PublicData.token += buytoken;
			TotalToken.setText(new StringBuilder().append(PublicData.token).toString());
			Main.SaveData();
			break;
		default:
			break;
		}
		stage = stage_null;
	}
	@Override
	public void onSceneResultFaile() {
		stage = stage_null;
	}

	public void dialog(){
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Android dialogs must be built and shown on the UI thread, so this work is posted
				// there with runOnUiThread.
				AlertDialog.Builder builder = new AlertDialog.Builder(Main.context);
				builder.setMessage("Your location does not support the In-app Purchasing. \n\nYou can continue to use the app, but you cannot make purchase from the app via Google Checkout.");
				builder.setTitle("Cannot make purchase");
				builder.setPositiveButton("ok",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				builder.create().show();
			}
		});
	}
	@Override
	public void onSceneResultSuccess(Purchase purchase) {
		// The Purchase is ignored, so the reward depends only on the stage recorded when the
		// purchase started.
		onSceneResultSuccess();
	}
	@Override
	public void onSceneResultFaile(String buyProduceID) {
		// The product id is ignored, and the failure only clears the pending stage.
		onSceneResultFaile();
	}
	
	
}
