/*
 * Draws a health bar from a back sprite with a fill sprite on top, trimming the fill's width
 * through a clipSP built on it. Constructors place the pair; ISOver maps HP to a clipped width,
 * the three-argument form easing it and sliding a flag sprite.
 */
package mytest;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.en.gm.ArrowDefense.ConfigMenu;
import com.zenvetix.en.gm.ArrowDefense.Main;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;

public class TestBlood {

	private AnimatedSprite bb;
	public AnimatedSprite bf;
	private AnimatedSprite fg;
	private clipSP clip;
	/**
	 * Clipped width carried between calls of the three-argument ISOver.
	 */
	public float currentW;

	public TestBlood(Main.ExampleScene sb) {
		bb = new AnimatedSprite(132, 436,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bb3"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		sb.layer3.attachChild(bb);

		bf = new AnimatedSprite(132, 436,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bf3"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		sb.layer3.attachChild(bf);

		// Built after bf is placed, so the clipper records bf's starting position, size and
		// texture origin.
		clip = new clipSP(bf);

	}

	public TestBlood(Main.ExampleScene sb, boolean ISenemyBar) {
		bb = new AnimatedSprite(445, 35,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bb2"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		sb.layer4.attachChild(bb);

		bf = new AnimatedSprite(445, 35,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bf2"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		sb.layer4.attachChild(bf);
		// The flag exists only with this constructor; the three-argument ISOver moves it.
		fg = new AnimatedSprite(430, 10,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "flag"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		sb.layer4.attachChild(fg);
		clip = new clipSP(bf);
		currentW = 0;
	}

	public TestBlood(ConfigMenu sb, float x, float y, Entity layer) {
		bb = new AnimatedSprite(x, y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bb3"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		layer.attachChild(bb);

		bf = new AnimatedSprite(x, y,
				WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bf3"),
				WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
		layer.attachChild(bf);
		clip = new clipSP(bf);
	}

	/**
	 * Example with initW 200, HP 75, MaxHP 100: w is 50 and the cap is 150; currentW climbs 0.2
	 * per call until clamped at 150, leaving 50 px visible, and snaps down at once when the cap
	 * falls. The result is false in every case.
	 */
	public boolean ISOver(float HP, float MaxHP, boolean ISenemyBar) {
		boolean ISOver = false;
		float tempHP = MaxHP - HP;
		float w = clip.initW * tempHP / MaxHP;
		if (currentW > clip.initW - w) {
			currentW = clip.initW - w;
		} else {
			currentW += 0.2f;// 防止持续掉血时不能及时平滑折减血槽

		}

		clip.cliplefttoright(currentW, 0);

		float temp = (clip.initW - currentW);

		if (temp < 0) {
			temp = 0;
		}

		// Keeps the flag 15 px left of the fill's right edge, which sits at initX plus temp.
		fg.setPosition(clip.initX + temp - 15, fg.getY());
		return ISOver;
	}

	public boolean ISOver(float HP, float MaxHP) {
		boolean ISOver = false;
		float tempHP = MaxHP - HP;
		float w = clip.initW * tempHP / MaxHP;
		float h = 0;
		// With initW 200 and HP 75 of 100 the fill shows 150 px; at zero or below it is trimmed to
		// nothing and true is returned.
		if (HP <= 0) {
			w = clip.initW;
			ISOver = true;
			clip.cliplefttoright(w, h);
		} else {
			clip.cliplefttoright(w, h);
		}
		return ISOver;
	}
}
