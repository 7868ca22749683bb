package com.zenvetix.en.gm.ArrowDefense;

/**
 * Global mutable game state held in static fields. Every value here is an initial default that
 * other code overwrites at runtime.
 */
public class PublicData {


    // 箭的类型
    public static final int Open_Expand = 0;// 启用但是可以升级
    public static final int Open = 1;// 启用但是不能升级
    public static final int NoOpen = 2;// 未启用

    /**
     * Every special arrow starts locked (NoOpen).
     */
    public static int ISOpenPoisonArrow = NoOpen; // 是否开启Poison Arrow
    public static int ISOpenMultipleArrow = NoOpen; // 是否开启 Multiple Arrow
    public static int ISOpenIceArrow = NoOpen; // 是否开启 Ice Arrow

    public static int ISOpenArmorArrow = NoOpen; // 是否开启Armor Arrow
    public static int ISOpenFireArrow = NoOpen; // 是否开启Fire Arrow
    public static int ISOpenHeavyArrow = NoOpen; // 是否开启Heavy Arrow

    /**
     * Play starts at stage 1, substage 1.
     */
    public static int stage = 1; // 主关卡
    public static int substage = 1;// 子关卡

    // 主人公技能等级
    public static int strong_Lev = 1; // 强壮等级 影响箭的伤害
    public static int agile_Lev = 1; // 灵活等级 影响射箭速度

    public static int money = 0; // 金钱的初始值
    public static int token = 0; // 钻石的初始值
    public static int WallLev = 1; // 城墙的初始等级
    public static int ElixirNum = 2; // Elixir的初始数目

    // ---------------箭属性的设定-----------------
    public static int Level_Penetrated_num = 1; // 可穿透的敌人数目 (Penetrated arrow)
    public static int Level_Penetrated_percent = 1; // 攻击比例
    public static int Level_Penetrated_odds = 1; // 出现概率

    public static int Level_Multi_num = 1; // 可同时射出的箭的数目 (Multiple arrow)
    public static int Level_Multi_percent = 1; // 攻击比例

    public static int Level_Multi_odds = 1; // 出现概率

    public static int Level_Power_back = 1; // 击退敌人的距离 (Knockup arrow)
    public static int Level_Power_percent = 1; // 攻击比例
    public static int Level_Power_odds = 1;// 出现概率

    public static int Level_Ice_range = 1; // 寒冰箭的范围 (Ice arrow)
    public static int Level_Ice_damage = 1; // 寒冰箭的普通伤害(一开始就有的伤害)
    public static int Level_Ice_odds = 1; // 出现概率
    public static int Level_Ice_time = 1; // 冰冻时间

    public static int Level_Poison_range = 1; // 毒箭的范围 (Poison arrow)
    public static int Level_Poison_damage = 1; // 毒箭的必杀伤害百分比伤害版
    public static int Level_Poison_odds = 1; // 出现概率
    public static int Level_Poison_Speed = 1; // 毒雾移动速度

    public static int Level_Fire_range = 1; // 火焰箭的范围 (Fire arrow)
    public static int Level_Fire_damage = 1; // 火焰箭的伤害
    public static int Level_Fire_odds = 1; // 出现概率
    public static int Level_Fire_dot = 1; // 火焰箭的dot时间

    /**
     * These three levels start at 0, unlike the arrow levels above, which start at 1.
     */
    public static int Level_Firechibi = 0; // 火焰小兵的等级
    public static int Level_IceTime = 0; // 冰箭的时间等级
    public static int Level_Poisonstart = 0; // 没毒的等级

    // /-----------------各项内容教学信息的开启与否-----------------

    public static boolean ISTeachshoot = true; // 教学模式开始
    public static boolean ISTeachaotoshoot = true; // 教学模式开始
    public static boolean ISTeachlowHP = true; // 重生符提示
    public static boolean ISTeachbigSkill = true; // 强力攻击提示
    public static boolean ISTeachKaoaco = true; // 可靠战士提示


    // ----------------------------------------------------

    public static boolean ISOpenEver = false; // 用于辨别游戏是否开启过(只能重复使用一次)


}
