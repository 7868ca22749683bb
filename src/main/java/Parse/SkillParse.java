/*
 * Holds one skill entry from SkillConfig.xml, with each attribute parsed into an int or float
 * field by its own listener. The copy constructor builds a separate instance carrying the same
 * parsed values plus currentCDTime.
 */
package Parse;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class SkillParse extends ConfigItem {
	
	public int id,mp,ck,skp,an, osp;
	/**
	 * time and cd are floats but are filled through Integer.parseInt, so their attributes must be
	 * whole numbers. currentCDTime is never set from XML and starts at 0.
	 */
	public float time, cd, currentCDTime;
	@Override
	protected void initChildListener() {
		
		
	}

	@Override
	protected void initAttributeListener() {
		addAttributeListener(new AttributeListener("id") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				id = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("time") {
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				time = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("mp") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mp = Integer.parseInt(value);

			}
		});
		addAttributeListener(new AttributeListener("ck") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				ck = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("skp") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				skp = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("cd") {
						
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				cd = Integer.parseInt(value);
			}
		});

		addAttributeListener(new AttributeListener("an") {
									
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				an = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("osp") {
						
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				osp = Integer.parseInt(value);
			}
		});
	}
	
	/**
	 * Leaves every field at zero until the attribute listeners set them.
	 */
	public SkillParse(){
		
	}
	
	/**
	 * Copies one loaded entry so that its currentCDTime can change without touching the loaded
	 * template.
	 */
	public SkillParse(SkillParse sp){
		// Copies the eight parsed fields and currentCDTime one at a time. A null sp throws
		// NullPointerException here.
		id = sp.id;
		time = sp.time;
		mp = sp.mp;
		ck = sp.ck;
		skp = sp.skp;
		cd = sp.cd;
		an = sp.an;
		osp = sp.osp;
		currentCDTime = sp.currentCDTime;
	}

}
