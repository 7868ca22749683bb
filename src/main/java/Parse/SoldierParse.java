/*
 * Holds one soldier entry from SoldierConfig.xml. Each listener parses one attribute with
 * Integer.parseInt into a field, and the three skill attributes feed one shared list of skill ids.
 * hp and speed are floats, yet their attribute values must still be whole numbers.
 */
package Parse;

import com.zenvetix.andengine.config.base.AttributeListener;
import com.zenvetix.andengine.config.base.ConfigItem;

import java.util.ArrayList;

public class SoldierParse extends ConfigItem {
	
	public int id, mp, attack_range, attack_agility, attack, defense, money, ar, mr,angry,ai;
	public float hp, speed;
	/**
	 * Stays null until a skill attribute with a value other than -1 arrives, then is created with
	 * room for five ids. Callers must handle null for an entry that lists no skills.
	 */
	public ArrayList<Integer> skillArray;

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
		addAttributeListener(new AttributeListener("hp") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				hp = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("mp") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mp = Integer.parseInt(value);
			}
		});
		// Attribute names do not all match field names: an fills angry, aa fills attack_agility,
		// ar fills attack_range, and arp fills the field named ar.
		addAttributeListener(new AttributeListener("an") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				angry = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("attack") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				attack = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("speed") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				speed = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("defense") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				defense = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("aa") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				attack_agility = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("ar") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				attack_range = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("ai") {
		
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				ai = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("money") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				money = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("mr") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				mr = Integer.parseInt(value);
			}
		});
		addAttributeListener(new AttributeListener("arp") {
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				ar = Integer.parseInt(value);
			}
		});
		
		addAttributeListener(new AttributeListener("skill_1") {		
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				// A value of -1 means no skill and is skipped. For skill_1="3", skill_2="-1" and
				// skill_3="7", the list ends with two ids, 3 and 7, in the order the listeners
				// were called.
				if (Integer.parseInt(value) != -1) {
					// Each of the three skill listeners creates the list on first use, so
					// whichever slot with a real id is seen first allocates it.
					if (skillArray == null)
						skillArray = new ArrayList<Integer>(5);
					skillArray.add(Integer.parseInt(value));
				}
			}
		});
		addAttributeListener(new AttributeListener("skill_2") {		
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				if (Integer.parseInt(value) != -1)
				{
					if(skillArray == null)
						skillArray = new ArrayList<Integer>(5);
					skillArray.add(Integer.parseInt(value));
				}
			}
		});
		addAttributeListener(new AttributeListener("skill_3") {		
			
			@Override
			public void setAttribute(ConfigItem configItem, String value) {
				if (Integer.parseInt(value) != -1)
				{
					if(skillArray == null)
						skillArray = new ArrayList<Integer>(5);
					skillArray.add(Integer.parseInt(value));
				}
			}
		});
		
	}
	
	/**
	 * Prints id, hp, attack, speed and ar to standard output. ar here holds the arp attribute, not
	 * attack_range.
	 */
	public void check(){
		System.out.println("id="+id);
		System.out.println("hp="+hp);
		System.out.println("attack="+attack);
		System.out.println("speed="+speed);
		System.out.println("ar="+ar);
	}

}
