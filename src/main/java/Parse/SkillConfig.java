/*
 * Enables config debug output, loads SkillConfig.xml and registers SkillParse as the type of its
 * child entries; the root reads no attributes.
 */
package Parse;

import com.zenvetix.andengine.config.base.ConfigItem;
import com.zenvetix.andengine.util.DebugUtil;

public class SkillConfig extends ConfigItem {

	public SkillConfig() {
		DebugUtil.enable(DebugUtil.Module.CONFIG);
		load("SkillConfig.xml");
		
	}
	@Override
	protected void initChildListener() {
		addChildListener(SkillParse.class);
		
	}

	@Override
	protected void initAttributeListener() {
		
	}

}
