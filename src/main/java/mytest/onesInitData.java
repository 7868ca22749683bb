/*
 * Loads soldier and skill parse entries from their config objects into static lists shared
 * program-wide.
 */
package mytest;

import Parse.SkillConfig;
import Parse.SkillParse;
import Parse.SoldierConfig;
import Parse.SoldierParse;

import java.util.ArrayList;

public class onesInitData {
	public static ArrayList<SoldierParse> SoldierParseArray = new ArrayList<SoldierParse>(30);
	public static ArrayList<SkillParse> SkillParseArray = new ArrayList<SkillParse>(30); 
	private SoldierConfig sc = new SoldierConfig();
	private SkillConfig skc = new SkillConfig();
	
	
	/**
	 * Each construction replaces both static lists with the results of getChildren.
	 */
	public onesInitData(){
		SoldierParseArray = sc.getChildren(SoldierParse.class);
		SkillParseArray = skc.getChildren(SkillParse.class);
	}
	
	
}
