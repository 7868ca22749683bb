/*
 * Loads scene.xml and registers sceneParse as its child type, printing console messages as the
 * listener hooks run. Parse() calls getChildren for sceneParse entries and does not keep the
 * returned value.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class senceConfigParse extends ConfigItem {

	public senceConfigParse() {
		DebugUtil.enable(DebugUtil.Module.CONFIG);
		load("scene.xml");
	}
	
	public void Parse(){
		getChildren(sceneParse.class);
	}
	@Override
	protected void initChildListener() {
		System.out.println("senceConfigParse\u5b50\u7c7b\u521d\u59cb\u5316");
		addChildListener(sceneParse.class);
	}

	@Override
	protected void initAttributeListener() {

		System.out.println("senceConfigParse\u8d4b\u503c");
	}

}
