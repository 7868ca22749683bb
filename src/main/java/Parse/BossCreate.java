/*
 * Holds one boss entry read from a scene file. The id, time and index attributes are copied in by
 * listeners, while initTime and both flags are never set by parsing and keep 0 and false until
 * other code changes them.
 */
package Parse;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class BossCreate extends ConfigItem{

	public int id, time;
	public String index;
	public float initTime = 0;
	public boolean ISletoutBoss = false, ISDeath = false;
	@Override
	protected void initChildListener() {
		
	}

	@Override
	protected void initAttributeListener() {

		addAttributeListener(new AttributeListener("id") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// id and time must be whole numbers, or Integer.parseInt throws
				// NumberFormatException.
				id = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("time") {
						
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				time = Integer.parseInt(value);
			}
		});
		
		addAttributeListener(new AttributeListener("index") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				index = value;
			}
		});
		
		
	}

}
