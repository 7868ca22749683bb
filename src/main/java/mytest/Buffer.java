/*
 * Pairs a parsed skill with the time it was applied, and names effect ids 1 to 11.
 */
package mytest;

import Parse.SkillParse;

public class Buffer {
	public static final int MissBuffer = 1;//m无视闪避
	public static final int SpeedALlBuffer = 2;//m箭矢加速
	public static final int AttackALlBuffer = 3;//m箭矢加攻
	public static final int CopyBuffer = 4;//m多重射击
	public static final int StopBuffer = 5;//m暴击晕
	public static final int SpeedSlowBuffer = 6;//减速
	public static final int DOTBuffer = 7;//水毒
	public static final int FireBuffer = 8;//火
	public static final int VanishBuffer = 9;//m暴击回魔
	
	public static final int KongheBufferW = 10;//w控河w
	public static final int KongheBufferM = 11;//m控河m
 
	public SkillParse sp;
	/**
	 * Kept exactly as passed, with no unit conversion.
	 */
	public float InitTime;
	
	public Buffer(SkillParse sp,float currentTimeMillis) {
		super();
		this.sp = sp;
		this.InitTime = currentTimeMillis;
	}
	
	/**
	 * The copy gets a new SkillParse built from temp.sp instead of sharing temp's reference.
	 */
	public Buffer(Buffer temp) {
		this.InitTime = temp.InitTime;
		sp = new SkillParse(temp.sp);
	}
	
}
