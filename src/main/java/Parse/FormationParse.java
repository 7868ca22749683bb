/*
 * Holds one formation entry from a scene file, with one listener per short XML attribute name.
 * Integer fields go through Integer.parseInt and the two cell factors through Float.parseFloat.
 * Any attribute left out of the element leaves its field at zero.
 */
package Parse;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

public class FormationParse extends ConfigItem{

	public int id, density, maturity, time, soldieREDID, soldieBLUEID, soldieGREENID;
	public float cellWidthSizeFactor, cellHeightSizeFactor,randomY, slowspeed;
	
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
		// Attribute names are abbreviated: d fills density, m maturity, cw and ch the two cell
		// size factors, r, b and g the three soldier ids, t time, ry randomY and ss slowspeed.
		addAttributeListener(new AttributeListener("d") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				density = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("m") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				maturity = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("cw") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				cellWidthSizeFactor = Float.parseFloat(value);
			}
		});
		addAttributeListener(new AttributeListener("ch") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				cellHeightSizeFactor = Float.parseFloat(value);
			}
		});
		addAttributeListener(new AttributeListener("r") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				soldieREDID = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("b") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				soldieBLUEID = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("g") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				soldieGREENID = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("t") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				time = Integer.parseInt(value);
			}
		});
		// randomY is a float but is read with Integer.parseInt, so the attribute must be a whole
		// number. For example "12" is stored as 12.0, while "1.5" throws NumberFormatException.
		addAttributeListener(new AttributeListener("ry") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				randomY = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("ss") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// Like randomY, ss must be written as an integer, which is then widened to float.
				slowspeed = Integer.parseInt(value);
			}
		});
	}

}
