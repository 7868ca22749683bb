/*
 * Enables config debug output, loads SoldierConfig.xml and registers SoldierParse as its child
 * entry type; the attribute hook only prints a console message.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class SoldierConfig extends ConfigItem {
	
	public SoldierConfig(){
		DebugUtil.enable(DebugUtil.Module.CONFIG);
		load("SoldierConfig.xml");
	}

	@Override
	protected void initChildListener() {
			addChildListener(SoldierParse.class);
	}

	@Override
	protected void initAttributeListener() {
		System.out.println("SoldierConfig\u8d4b\u503c");
	}

}
