/*
 * Loads one scene file and registers FormationParse and BossCreate as its child types. The
 * constructor builds the path: level 2 with organNum 3 gives scenes/2-3.xml, and sceneID 5 gives
 * scenes/5.xml.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class sceneParse extends ConfigItem {

	public sceneParse(int level, int organNum) {
		DebugUtil.enable(DebugUtil.Module.CONFIG);
		load("scenes/"+level+"-"+organNum+".xml");
	}
	
	public sceneParse(int sceneID) {
		DebugUtil.enable(DebugUtil.Module.CONFIG);
		load("scenes/"+sceneID+".xml");
	}
	

	@Override
	protected void initChildListener() {
		addChildListener(FormationParse.class);
		addChildListener(BossCreate.class);
		System.out.println("senceParse\u5b50\u7c7b\u521d\u59cb\u5316");
	}

	@Override
	protected void initAttributeListener() {
		
	}

}
