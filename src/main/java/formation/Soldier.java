/*
 * Models one enemy unit, or a fireball projectile, as a list of AnimatedSprites with one sprite
 * per action, of which only currentAnimated is visible; the constants move, attack and death, plus
 * skill slots 3 and 4, index that list. Stats come from the unit's SoldierParse multiplied by the
 * SoldierUpgradeTree percentages, and are recomputed in the constructors and in PoolReset. update
 * runs one step in a fixed order: health bar, floating text, status buffers (bufferLife then
 * BufferEffectLogic), scale easing, hit blink and animation transitions. When an attack animation
 * finishes, getCurrentAttack is subtracted from ExampleScene.HP, while ISAttackCD and skillCreate
 * decide when attacks and skills may start. All timing reads the scene's mainTimer, and instances
 * are reused through detachSelf and PoolReset.
 */
package formation;

import Parse.SkillParse;
import Parse.SoldierParse;

import android.opengl.GLES20;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.time.TimeManager;
import com.zenvetix.andengine.time.Timer;
import com.zenvetix.andengine.util.EntityUtil;
import com.zenvetix.en.gm.ArrowDefense.Main.ExampleScene;
import com.zenvetix.en.gm.ArrowDefense.R;

import java.util.ArrayList;

import myFun.Sound;

import mytest.Blood;
import mytest.Buffer;
import mytest.SimpleMath;
import mytest.bowSprite;
import mytest.onesInitData;
import mytest.singleColor;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;

import setting.SoldierUpgradeTree;
import setting.arrowSetting;

public class Soldier {
    /**
     * Indices into AnimatedArray, fixed by the order in which the constructors add sprites. No
     * constructor adds a sixth sprite, so setAnimate(skill_3) returns without doing anything and
     * ISTargerAnimate(skill_3) is always false.
     */
    public static int move = 0, attack = 1, death = 2, skill_1 = 3, skill_2 = 4, skill_3 = 5;
    /**
     * While true, ISAttackCD reports a cooldown no matter how much time has passed; pooltofireball
     * sets it on the launching soldier.
     */
    public boolean ISOtherCD = false;//判断是否拥有后台CD
    /**
     * Set only by the fireball constructor; animationLogic skips every transition for bullets,
     * because their AnimatedArray is empty.
     */
    public boolean ISBullet = false;//判断是否为子弹
    //0项目：move，1项目：attack
    private ArrayList<AnimatedSprite> AnimatedArray = new ArrayList<AnimatedSprite>();
    public long id;
    public float x, y;
    public ExampleScene sb;
    public SoldierParse sp;
    /**
     * Active status effects, keyed by buffer.sp.id. bufferLife applies them and removes them each
     * update, and getCurrentAttack and skillCreate read them.
     */
    public ArrayList<Buffer> BufferArray = new ArrayList<Buffer>(20);
    public boolean ISHert = false;
    /**
     * With these values the sprite turns red 0.05 s after setHert and goes back to white once 0.10
     * s have passed. InitBlinkTime marks the start of the blink and CurrentBlinkTime the last
     * recolour.
     */
    private float BlinkTime = 0.05f, BlinkOverTime = 0.10f, InitBlinkTime = 0, CurrentBlinkTime = 0;
    public int currentMP, currentAngry;
    /**
     * AngryIndex is set to 90% of MaxHP in the main constructor and in PoolReset, so MaxHP 120
     * gives 108.
     */
    public float currentHP = 1, AngryIndex;
    /**
     * ScaleX/ScaleY are the values actually applied to the sprite, and changeLoigc moves them
     * toward targetScaleX/Y in steps of 0.05. getWidthReal and getHeightReal read them.
     */
    private float targetScaleX = 1, targetScaleY = 1, ScaleX = 1, ScaleY = 1;
    public Blood blood;
    public int fontLogicStage = 0;///0:向上漂浮
    public Text font;
    public boolean ISmodelMove = false;
    public bowSprite chuantou;
    public Soldier parent;
    /**
     * slowSpeed is what getCurrentSpeed returns during the rush window after createTime.
     */
    public float slowSpeed = 1, StrongSpeed = 1, MaxHP = 1;
    public int currentdefense = 1, currentattack = 1;
    /**
     * update does nothing while this is false; only the copy constructor and PoolReset set it to
     * true.
     */
    private boolean ISUseing = false;
    public boolean ISzhaobing = false;
    /**
     * Overlay sprites for the buffer visuals. Each is created the first time its buffer runs, then
     * reused and only hidden when the buffer expires. PoolReset detaches them and clears them to
     * null.
     */
    private AnimatedSprite EffectBufferMiss, EffectBufferIce, EffectBufferFire, EffectBufferPoison, EffectBufferALLP, EffectBufferstealth, EffectBufferCopy;
    /**
     * Measures the time since the last attack granted by ISAttackCD, which resets it.
     */
    private Timer attackCD;
    /**
     * The death sprite stays current for many updates, so this flag keeps the endless-mode kill
     * counter from growing more than once per soldier.
     */
    private boolean isCountedAsDead = false;//判断士兵是否算做死亡

    /**
     * Leaves currentAnimated null, so getX, getWidth and the other sprite accessors throw
     * NullPointerException until a sprite is assigned.
     */
    public Soldier(ExampleScene sb) {
        this.sb = sb;
    }

    /**
     * Builds the action sprites for sp.id, copies the skill definitions, and derives the scaled
     * stats. The sprites are not attached to any layer here (attachSoldier or PoolReset does
     * that), and the soldier is not added to emenyArray.
     */
    public Soldier(ExampleScene sb, SoldierParse sp) {
        this.sb = sb;
        this.sp = sp;
        // Starting point of the rush window in getCurrentSpeed.
        createTime = sb.mainTimer.getTimeSecond();
        // For an id with no case, AnimatedArray stays empty: setAnimate(0) returns early and
        // currentAnimated remains null.
        switch (sp.id) {
            case 1:
                AnimatedArray.add(createAction("npc1"));
                AnimatedArray.add(createAction("npc1_attack"));
                AnimatedArray.add(createAction("npc1_dead"));
                break;
            case 2:
                AnimatedArray.add(createAction("npc2"));
                AnimatedArray.add(createAction("npc2_attack"));

                AnimatedArray.add(createAction("npc2_dead"));
                break;
            case 3:
                AnimatedArray.add(createAction("npc3"));
                AnimatedArray.add(createAction("npc3_attack"));
                AnimatedArray.add(createAction("npc3_dead"));
                break;
            case 4:
                AnimatedArray.add(createAction("npc4"));
                AnimatedArray.add(createAction("npc4_attack"));
                AnimatedArray.add(createAction("npc4_dead"));
                AnimatedArray.add(createAction("npc4_skill2"));
                AnimatedArray.add(createAction("npc4_skill1"));
                break;
            case 5:
                AnimatedArray.add(createAction("npc5_attack"));
                AnimatedArray.add(createAction("npc5_attack"));
                AnimatedArray.add(createAction("npc5_dead"));
                AnimatedArray.add(createAction("npc5_skill1"));
                AnimatedArray.add(createAction("npc5_skill2"));
                // Boss roaming rectangle for specialBossMove: the right half of the screen at full
                // height. With S_W 800 this gives sbmx 400 and sbmw 400, so x runs from 400 to
                // 800.
                sbmx = ExampleScene.S_W >> 1;
                sbmy = 0;
                sbmw = ExampleScene.S_W >> 1;
                sbmh = ExampleScene.S_H;
                ISSpecialBoss = true;
                System.out.println("初始化设定特殊路径_____" + ISSpecialBoss);
                break;
            case 6:
                AnimatedArray.add(createAction("npc6"));
                AnimatedArray.add(createAction("npc6_attack"));
                AnimatedArray.add(createAction("npc6_dead"));
                break;
            default:
                break;
        }
        // When sp.skillArray is null, SkillArray stays null and skillCreate returns its argument
        // unchanged.
        if (sp.skillArray != null) {
            this.SkillArray = new ArrayList<SkillParse>(5);
            for (int i = 0; i < sp.skillArray.size(); i++) {
                int tempcount = sp.skillArray.get(i);
                // Only valid indices of onesInitData.SkillParseArray are copied. Each is a new
                // SkillParse, so cooldown state (currentCDTime) belongs to this soldier.
                if (tempcount >= 0 && tempcount < onesInitData.SkillParseArray.size()) {
                    this.SkillArray.add(new SkillParse(onesInitData.SkillParseArray.get(tempcount)));
                }
            }
        }
        // blood is still null at this point. That is harmless, because setAnimate only touches
        // blood when the outgoing sprite is the death sprite, and nothing is current yet. The new
        // sprite is placed at x, y, which are still 0.
        setAnimate(0);
        MaxHP = this.sp.hp * SoldierUpgradeTree.currentHPIncPerc;
        StrongSpeed = this.sp.speed * SoldierUpgradeTree.currentSpeedIncPerc;
        currentdefense = (int) (this.sp.defense * SoldierUpgradeTree.currentDefenseIncPerc);
        // The int casts truncate: attack 15 with a multiplier of 1.1 gives 16.5, stored as 16.
        currentattack = (int) (this.sp.attack * SoldierUpgradeTree.currentAttackIncPerc);
        currentHP = MaxHP;
        currentMP = sp.mp;
        AngryIndex = MaxHP * 0.90f;
        blood = new Blood(this);
        attackCD = TimeManager.createTimer();
    }

    /**
     * Builds a fresh set of sprites for the same SoldierParse object as the given soldier and
     * registers itself in emenyArray. It copies no skills, so SkillArray stays null, and currentMP
     * stays 0. The new soldier is marked ISzhaobing and already in use, so update runs at once.
     */
    public Soldier(Soldier soldier) {
        this.sb = soldier.sb;
        this.sp = soldier.sp;
        this.createTime = sb.mainTimer.getTimeSecond();
        switch (sp.id) {
            case 1:
                AnimatedArray.add(createAction("npc1"));
                AnimatedArray.add(createAction("npc1_attack"));
                AnimatedArray.add(createAction("npc1_dead"));
                break;
            case 2:
                AnimatedArray.add(createAction("npc2"));
                AnimatedArray.add(createAction("npc2_attack"));

                AnimatedArray.add(createAction("npc2_dead"));
                break;
            case 3:
                AnimatedArray.add(createAction("npc3"));
                AnimatedArray.add(createAction("npc3_attack"));
                AnimatedArray.add(createAction("npc3_dead"));
                break;
            case 4:
                AnimatedArray.add(createAction("npc4"));
                AnimatedArray.add(createAction("npc4_attack"));
                AnimatedArray.add(createAction("npc4_dead"));
                AnimatedArray.add(createAction("npc4_skill1"));
                AnimatedArray.add(createAction("npc4_skill2"));
                break;
            case 5:
                AnimatedArray.add(createAction("npc5_attack"));
                AnimatedArray.add(createAction("npc5_attack"));
                AnimatedArray.add(createAction("npc5_dead"));
                AnimatedArray.add(createAction("npc5_skill1"));
                AnimatedArray.add(createAction("npc5_skill2"));

                sbmx = ExampleScene.S_W >> 1;
                sbmy = 0;
                sbmw = ExampleScene.S_W >> 1;
                sbmh = ExampleScene.S_H;
                ISSpecialBoss = true;
                break;
            case 6:
                AnimatedArray.add(createAction("npc6"));
                AnimatedArray.add(createAction("npc6_attack"));
                AnimatedArray.add(createAction("npc6_dead"));
                break;
            default:
                break;
        }
        // The soldier is registered before setAnimate and the stat setup, so it is already in
        // emenyArray while the rest of this constructor runs.
        sb.emenyArray.add(this);
        setAnimate(0);
        MaxHP = sp.hp;
        currentHP = sp.hp;
        MaxHP = sp.hp * SoldierUpgradeTree.currentHPIncPerc;
        currentHP = MaxHP;

        StrongSpeed = sp.speed * SoldierUpgradeTree.currentSpeedIncPerc;
        currentdefense = (int) (sp.defense * SoldierUpgradeTree.currentDefenseIncPerc);
        currentattack = (int) (sp.attack * SoldierUpgradeTree.currentAttackIncPerc);
        // Unlike the other constructor, AngryIndex is computed from the unscaled sp.hp: hp 100
        // gives 90 whatever the HP multiplier is.
        AngryIndex = sp.hp * 0.90f;
        blood = new Blood(this);
        attackCD = TimeManager.createTimer();
        this.ISzhaobing = true;
        this.ISUseing = true;
    }

    /**
     * Prepares a soldier that has been used before for another run. It clears all per-run state,
     * detaches and drops the effect overlays so they are rebuilt lazily, reattaches every action
     * sprite off-screen, recomputes the stats with the current upgrade multipliers, and registers
     * the soldier in emenyArray again. sp must already be set.
     */
    public void PoolReset() {
        ISUseing = true;
        // A new list rather than clear(), so a buffer list held by a previous caller is left
        // untouched.
        BufferArray = new ArrayList<Buffer>(20);
        x = 1000;
        y = 500;
        ISHert = false;
        InitBlinkTime = 0;
        CurrentBlinkTime = 0;
        currentMP = 0;
        currentAngry = 0;
        AngryIndex = 0;
        targetScaleX = 1;
        targetScaleY = 1;
        ScaleX = 1;
        ScaleY = 1;
        fontLogicStage = 0;
        chuantou = null;
        slowSpeed = 1;
        StrongSpeed = 1;
        currentdefense = 1;
        currentattack = 1;
        createTime = 0;
        if (EffectBufferMiss != null) {
            EntityUtil.secheduleDetach(EffectBufferMiss);
            EffectBufferMiss = null;
        }
        if (EffectBufferIce != null) {
            EntityUtil.secheduleDetach(EffectBufferIce);
            EffectBufferIce = null;
        }
        if (EffectBufferFire != null) {
            EntityUtil.secheduleDetach(EffectBufferFire);
            EffectBufferFire = null;
        }
        if (EffectBufferPoison != null) {
            EntityUtil.secheduleDetach(EffectBufferPoison);
            EffectBufferPoison = null;
        }
        if (EffectBufferALLP != null) {
            EntityUtil.secheduleDetach(EffectBufferALLP);
            EffectBufferALLP = null;

        }
        if (EffectBufferstealth != null) {
            EntityUtil.secheduleDetach(EffectBufferstealth);
        }
        EffectBufferstealth = null;

        if (EffectBufferCopy != null) {
            EntityUtil.secheduleDetach(EffectBufferCopy);
            EffectBufferCopy = null;
        }

        // Each action sprite is parked just beyond the right edge, halfway down the screen (S_W
        // 800, S_H 480 gives 850, 240), its colour is reset to clear any leftover tint, and it is
        // attached to layer2.
        for (int i = 0; i < AnimatedArray.size(); i++) {
            AnimatedSprite temp = AnimatedArray.get(i);
            temp.setPosition(ExampleScene.S_W + 50, ExampleScene.S_H >> 1);
            temp.setColor(1, 1, 1);
            sb.layer2.attachChild(temp);
        }
        createTime = sb.mainTimer.getTimeSecond();
        // Usually moves the soldier from the death sprite back to move and restarts the animation.
        // setAnimate copies the outgoing sprite's position, so the soldier starts at the parked
        // spot.
        setAnimate(0);
        // The multipliers are read again here, so upgrades bought since the soldier was first
        // built take effect on reuse.
        MaxHP = sp.hp * SoldierUpgradeTree.currentHPIncPerc;
        StrongSpeed = sp.speed * SoldierUpgradeTree.currentSpeedIncPerc;
        currentdefense = (int) (sp.defense * SoldierUpgradeTree.currentDefenseIncPerc);
        currentattack = (int) (sp.attack * SoldierUpgradeTree.currentAttackIncPerc);
        currentHP = MaxHP;
        currentMP = sp.mp;
        AngryIndex = MaxHP * 0.90f;
        attackCD = TimeManager.createTimer();
        sb.emenyArray.add(this);
    }

    /**
     * Launches a pooled fireball from the given soldier. It shows the fireball, records the
     * soldier as parent, blocks the parent's attacks through ISOtherCD, and copies the parent's
     * attack and defense. Only valid on an instance built by the fireball constructor, which sets
     * currentAnimated.
     */
    public void pooltofireball(Soldier soldier) {
        this.currentAnimated.setVisible(true);
        this.parent = soldier;
        soldier.ISOtherCD = true;
        this.currentdefense = soldier.currentdefense;
        this.currentattack = soldier.currentattack;
        this.x = soldier.getX() - 25;
        // Centres the fireball vertically on its parent. A parent 100 high at y 200 with a
        // fireball 40 high gives y = 200 + 60 / 2 = 230. x sits 25 px left of the parent.
        this.y = soldier.getY() + (soldier.getHeight() - this.getHeight()) / 2;
        this.currentAnimated.setPosition(x, y);
        sb.emenyArray.add(this);
    }

    /**
     * currentlocation is the roaming direction used by specialBossMove: 0 lowers x, 1 raises x, 2
     * lowers y, 3 raises y. sbmx, sbmy, sbmw and sbmh bound the roaming rectangle.
     */
    private int currentlocation = 0, sbmx, sbmy, sbmw, sbmh;
    /**
     * Reused buffer holding the three candidate directions.
     */
    private ArrayList<Integer> tempLoction;
    public boolean ISSpecialBoss = false;

    /**
     * Builds the bullet variant. It has its own SoldierParse with speed 400 and one animated
     * sprite with a shadow child, and is attached to layer2 but hidden. AnimatedArray stays empty,
     * so setAnimate and ISTargerAnimate never change or match its sprite.
     */
    public Soldier(ExampleScene sb, boolean fireball) {
        this.sb = sb;
        this.sp = new SoldierParse();
        this.sp.speed = 400;
        ISBullet = true;
        currentAnimated = createAction("fireball");
        AnimatedSprite tempadd = createAction("fireballshadow");
        // Child coordinates are relative to the fireball sprite, so the shadow follows it 35 px
        // lower.
        tempadd.setPosition(0, 35);
        currentAnimated.attachChild(tempadd);
        sb.layer2.attachChild(currentAnimated);
        // Stays hidden until pooltofireball makes it visible.
        currentAnimated.setVisible(false);
        currentAnimated.animate(100);
        blood = new Blood(this);
    }

    /**
     * Runs once per update for each active buffer, chosen by buffer.sp.id. Ids 1, 2, 4, 5, 6 and 8
     * show an overlay, which is created on first use and repositioned afterwards. Id 5 also
     * freezes and tints the sprite, 6 and 8 cycle a colour tint, 7 deals periodic damage, and 9
     * pulses the alpha. Id 3 has no visual; getCurrentAttack reads it. When HP drops below zero,
     * the soldier switches to its death animation.
     */
    public void BufferEffectLogic(Buffer buffer) {
        switch (buffer.sp.id) {
            case 1:
                if (EffectBufferMiss == null) {
                    EffectBufferMiss = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "danbuffer"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferMiss.setVisible(true);
                    EffectBufferMiss.animate(100);
                    sb.layer3.attachChild(EffectBufferMiss);
                } else {
                    EffectBufferMiss.setPosition(this.getX(), this.getY());
                    EffectBufferMiss.setVisible(true);
                }
                break;
            case 2:
                if (EffectBufferALLP == null) {
                    // The first placement is 30 px below the soldier's y, and later updates use y
                    // + (height - 20) / 2. For an id-4 soldier that is attacking, the overlay is
                    // also shifted 20 px right.
                    EffectBufferALLP = new AnimatedSprite(this.getX(), this.getY() + 30, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferAdd"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferALLP.setWidth(getWidth());
                    EffectBufferALLP.setHeight(getHeight());
                    EffectBufferALLP.setVisible(true);
                    sb.layer1.attachChild(EffectBufferALLP);
                } else {
                    EffectBufferALLP.setPosition(this.getX(), this.getY() + (this.getHeight() - 20) / 2);
                    // this.sp.id is the soldier's own type, not the buffer's id.
                    if (this.sp.id == 4 && ISTargerAnimate(attack)) {
                        EffectBufferALLP.setPosition(this.getX() + 20, this.getY() + (this.getHeight() - 20) / 2);
                    }
                    EffectBufferALLP.setVisible(true);
                }
                break;
            case 4:
                if (EffectBufferCopy == null) {
                    EffectBufferCopy = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferzhao"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferCopy.setWidth(getWidth());
                    EffectBufferCopy.setHeight(getHeight());
                    EffectBufferCopy.setVisible(true);
                    sb.layer1.attachChild(EffectBufferCopy);
                } else {
                    EffectBufferCopy.setPosition(this.getX(), this.getY());
                    EffectBufferCopy.setVisible(true);
                }
                break;
            case 5:
                if (EffectBufferIce == null) {
                    EffectBufferIce = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferIce"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferIce.setWidth(getWidth());
                    EffectBufferIce.setHeight(getHeight());
                    EffectBufferIce.setVisible(true);
                    sb.layer3.attachChild(EffectBufferIce);
                } else {
                    EffectBufferIce.setPosition(this.getX(), this.getY());
                    EffectBufferIce.setVisible(true);
                }
                // The animation is stopped on every update while frozen. bufferLife restarts it
                // with animate(100) when the buffer expires.
                currentAnimated.stopAnimation();
                currentAnimated.setColor(0, 0.8f, 1);
                break;
            case 6:
                if (EffectBufferPoison == null) {
                    EffectBufferPoison = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferpoison"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferPoison.animate(100);
                    EffectBufferPoison.setWidth(getWidth());
                    EffectBufferPoison.setHeight(getHeight());
                    EffectBufferPoison.setVisible(true);
                    sb.layer3.attachChild(EffectBufferPoison);
                } else {
                    EffectBufferPoison.setPosition(this.getX(), this.getY());
                    EffectBufferPoison.setVisible(true);
                }
                // Each channel's current value is divided by 255 to get the 0..1 colour that
                // setColor expects: a current of 200 gives about 0.78.
                RR.Logic();
                G.Logic();
                B.Logic();
                currentAnimated.setColor(RR.current / 255.0f, G.current / 255.0f, B.current / 255.0f);
                break;
            case 7:
                // Damage is applied when more than cd seconds have passed since the last tick.
                // With cd 1 and the last tick at 10.0, a check at 11.01 subtracts skp and moves
                // the tick stamp to 11.01.
                if (buffer.sp.currentCDTime + buffer.sp.cd < sb.mainTimer.getTimeSecond()) {
                    currentHP -= buffer.sp.skp;
                    buffer.sp.currentCDTime = sb.mainTimer.getTimeSecond();
                }
                blood.setVisible(true);
                break;
            case 8:
                if (EffectBufferFire == null) {
                    EffectBufferFire = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferFire"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
                    EffectBufferFire.setWidth(getWidth());
                    EffectBufferFire.setHeight(getHeight());
                    EffectBufferFire.setVisible(true);
                    sb.layer3.attachChild(EffectBufferFire);
                } else {
                    EffectBufferFire.setPosition(this.getX(), this.getY());
                    EffectBufferFire.setVisible(true);
                }
                RR.Logic();
                G.Logic();
                B.Logic();
                currentAnimated.setColor(RR.current / 255.0f, G.current / 255.0f, B.current / 255.0f);
                break;
            case 9:
                // currentAP bounces between 0 and 254. It is stepped once per action sprite, so
                // with three sprites it moves 3 per update. Starting at 255, it is clamped to 254,
                // apL becomes -1, and it drops to 253, an alpha of about 0.99.
                for (int j = 0; j < AnimatedArray.size(); j++) {

                    if (currentAP > 254) {
                        apL = -1;
                        currentAP = 254;
                    }
                    if (currentAP < 0) {
                        apL = 1;
                        currentAP = 0;
                    }
                    currentAP += apL * 1;
                    // Without the source-alpha blend function, setAlpha would have no visible
                    // effect on these sprites.
                    AnimatedArray.get(j).setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                    AnimatedArray.get(j).setAlpha((float) currentAP / 255.0f);
                }
                break;
            default:
                break;
        }
        // Strictly below zero: an HP of exactly 0 does not switch to death here, though bufferLife
        // still expires the buffers at 0.
        if (currentHP < 0) {
            setAnimate(death);
        }
    }

    /**
     * Creates the stealth overlay only once, on layer1. update keeps it 10 px below the soldier's
     * y, and only PoolReset or detachSelf removes it.
     */
    public void addstealth() {
        if (EffectBufferstealth == null) {
            EffectBufferstealth = new AnimatedSprite(this.getX(), this.getY(), WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, "bufferstealth"), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
            EffectBufferstealth.setWidth(getWidth());
            EffectBufferstealth.setHeight(getHeight());
            EffectBufferstealth.setVisible(true);
            sb.layer1.attachChild(EffectBufferstealth);
        }
    }

    public float createTime;

    /**
     * Returns an unattached, non-animating sprite at (800, 0), mirrored horizontally. setAnimate
     * starts the animation and the caller attaches the sprite.
     */
    public AnimatedSprite createAction(String name) {
        AnimatedSprite temp = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, name), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        temp.setFlippedHorizontal(true);
        return temp;
    }

    public void attachSoldier() {
        for (int i = 0; i < AnimatedArray.size(); i++) {
            sb.layer2.attachChild(AnimatedArray.get(i));
        }
    }

    /**
     * Unlike the single-argument version, this one starts the 100 ms animation, applies the scale,
     * and attaches the sprite to layer2 itself.
     */
    public AnimatedSprite createAction(String name, float scalex, float scaley) {
        AnimatedSprite temp = new AnimatedSprite(800, 0, WSWAndEngineActivity.getResourceManager().getTiledTextureRegion(sb, name), WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        temp.animate(100);
        temp.setScale(scalex, scaley);
        temp.setFlippedHorizontal(true);
        sb.layer2.attachChild(temp);
        return temp;
    }

    /**
     * Sets both the applied scale and the target, so changeLoigc has nothing to ease afterwards.
     */
    public void setTargetScale(float ScaleX, float ScaleY) {
        for (int i = 0; i < AnimatedArray.size(); i++) {
            // The scale centre is the bottom middle of each sprite (32, 96 for a 64x96 sprite), so
            // the sprite grows upward from its base.
            AnimatedArray.get(i).setScaleCenter(AnimatedArray.get(i).getWidth() / 2.0f, AnimatedArray.get(i).getHeight());
        }
        this.ScaleX = ScaleX;
        this.ScaleY = ScaleY;
        currentAnimated.setScale(ScaleX, ScaleY);
        if (EffectBufferALLP != null) {
            EffectBufferALLP.setScale(ScaleX, ScaleY);
        }
        targetScaleX = ScaleX;
        targetScaleY = ScaleY;
    }

    /**
     * Returns false for an index beyond AnimatedArray, for example any index on a bullet.
     */
    public boolean ISTargerAnimate(int whichAnimated) {
        if (whichAnimated < AnimatedArray.size()) {
            if (currentAnimated == AnimatedArray.get(whichAnimated)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Switches the visible action. It does nothing for an index out of range or an action that is
     * already current. Otherwise it stops the old sprite and rewinds it to frame 0, hides every
     * sprite, and starts the new one at the old sprite's position.
     */
    public void setAnimate(int whichAnimated) {
        if (!(whichAnimated < AnimatedArray.size())) {
            return;
        }
        if (currentAnimated == AnimatedArray.get(whichAnimated)) {
            return;
        }
        // currentAnimated is still the outgoing sprite here, so this hides the health bar when
        // leaving the death animation.
        if (ISTargerAnimate(death)) {
            blood.setVisible(false);
        }
        if (currentAnimated != null) {
            // The position is kept in x, y because every action sprite has its own coordinates;
            // only the current one is moved each frame.
            x = currentAnimated.getX();
            y = currentAnimated.getY();
            currentAnimated.setCurrentTileIndex(0);
            currentAnimated.stopAnimation();
        }
        for (int i = 0; i < AnimatedArray.size(); i++) {
            AnimatedArray.get(i).setVisible(false);
        }
        currentAnimated = AnimatedArray.get(whichAnimated);
        // Each frame lasts 100 ms.
        currentAnimated.animate(100);
        currentAnimated.setPosition(x, y);
        currentAnimated.setVisible(true);
    }

    public AnimatedSprite getAnimate() {
        return currentAnimated;
    }

    public AnimatedSprite currentAnimated;

    public float getX() {
        return currentAnimated.getX();
    }

    public float getY() {
        return currentAnimated.getY();
    }

    public float getWidth() {
        return currentAnimated.getWidth();
    }

    public float getHeight() {
        return currentAnimated.getHeight();
    }

    /**
     * Centre from the scaled size: x 100, width 60 and ScaleX 1.5 give 100 + 90 / 2 = 145.
     */
    public float getXReal() {
        return getX() + getWidthReal() / 2.0f;
    }

    public float getYReal() {
        return getY() + getHeightReal() / 2.0f;
    }

    public float getWidthReal() {
        return getWidth() * getmScaleX();
    }

    public float getHeightReal() {
        return getHeight() * getmScaleY();
    }

    /**
     * Returns the tracked field rather than asking the sprite, which changeLoigc keeps in step
     * with this value.
     */
    public float getmScaleX() {
        return ScaleX;
    }

    public float getmScaleY() {
        return ScaleY;
    }

    /**
     * Moves only the current sprite; the others take its position on the next setAnimate.
     */
    public void setPosition(float x, float y) {
        currentAnimated.setPosition(x, y);
    }

    /**
     * Hides the health bar, schedules every overlay and action sprite for detachment, and destroys
     * the attack timer. The overlay fields keep their references; PoolReset detaches them and sets
     * them to null.
     */
    public void detachSelf() {
        blood.setVisible(false);
        if (EffectBufferMiss != null) {
            EntityUtil.secheduleDetach(EffectBufferMiss);
        }
        if (EffectBufferIce != null) {
            EntityUtil.secheduleDetach(EffectBufferIce);
        }
        if (EffectBufferFire != null) {
            EntityUtil.secheduleDetach(EffectBufferFire);
        }
        if (EffectBufferPoison != null) {
            EntityUtil.secheduleDetach(EffectBufferPoison);
        }
        if (EffectBufferALLP != null) {
            EntityUtil.secheduleDetach(EffectBufferALLP);
        }
        if (EffectBufferstealth != null) {
            EntityUtil.secheduleDetach(EffectBufferstealth);
        }
        if (EffectBufferCopy != null) {
            EntityUtil.secheduleDetach(EffectBufferCopy);
        }
        for (int i = 0; i < AnimatedArray.size(); i++) {
            AnimatedSprite temp = AnimatedArray.get(i);
            TimeManager.destroyTimer(attackCD);
            EntityUtil.secheduleDetach(temp);
        }
    }

    public ExampleScene getTargetScene() {
        return sb;
    }

    public ArrayList<SkillParse> SkillArray;

    /**
     * Returns true while the soldier must wait: when ISOtherCD is set, or while no more than
     * attack_agility ms have passed since the last reset. A false result also resets attackCD, so
     * every call that grants an attack starts the next cooldown. With attack_agility 800, 500 ms
     * gives true and 810 ms gives false.
     */
    public boolean ISAttackCD() {
        if (ISOtherCD || attackCD.getTimeSecond() * 1000 <= (sp.attack_agility)) {
            return true;
        } else {
            ////////////////////////////////////////系统攻击间隔时间////////////////////////////////////////
            attackCD.reset();
            return false;
        }
    }

    /**
     * Scans SkillArray in order and fires the first skill that passes every check. The checks are:
     * no active buffer carrying the skill's id, cooldown elapsed, soldier anger at least
     * this.sp.angry, MP above the skill's cost, and a random roll against ck. The skill's cost is
     * charged and the skill appended to sk. A skill with osp >= 0 chains another scan from the
     * start. Returns sk, which stays null if nothing fires and null was passed in.
     */
    public ArrayList<SkillParse> skillCreate(ArrayList<SkillParse> sk) {
        if (SkillArray != null) {
            for (int i = 0; i < SkillArray.size(); i++) {
                SkillParse sp = SkillArray.get(i);
                if (!ISHaveTargetBuffer(sp.id)) {
                    if (sb.mainTimer.getTimeSecond() >= sp.currentCDTime + sp.cd) {
                        // The anger threshold comes from the soldier's own parse; the local sp
                        // here refers to the skill.
                        if (currentAngry >= this.sp.angry) {
                            // The comparison is strict: MP 20 cannot pay for a skill that costs
                            // 20.
                            if (currentMP > sp.mp) {
                                if (SimpleMath.getSimpleMath().isSuccess(sp.ck)) {
                                    if (sk == null) {
                                        sk = new ArrayList<SkillParse>(10);
                                    }
                                    sp.currentCDTime = sb.mainTimer.getTimeSecond();
                                    currentMP -= sp.mp;
                                    currentAngry -= sp.an;
                                    sk.add(sp);
                                    // The skill that just fired is now on cooldown (when cd is
                                    // above 0), so the recursive scan can pick a different ready
                                    // skill.
                                    if (sp.osp >= 0) {
                                        sk = skillCreate(sk);
                                    }
                                    return sk;
                                }
                            }
                        }
                    }
                }
            }
        }
        return sk;
    }

    /**
     * Transitions run last so that they see this update's buffer expiry and any switch to the
     * death sprite. The method returns true only once the death animation shows its last frame.
     */
    public boolean update() {
        boolean temp = false;
        if (ISUseing) {
            blood.ISOver(currentHP, MaxHP);
            if (font != null) {
                fontLogic();
            }
            bufferLife();
            changeLoigc();
            hertLogic();
            if (EffectBufferstealth != null) {
                EffectBufferstealth.setPosition(getX(), getY() + 10);
            }
            temp = animationLogic();
        }
        return temp;
    }

    /**
     * The first red flash comes only after BlinkTime, because both stamps are set to the current
     * time here.
     */
    public void setHert() {
        ISHert = true;
        CurrentBlinkTime = sb.mainTimer.getTimeSecond();
        InitBlinkTime = sb.mainTimer.getTimeSecond();
        Sound.getSound().PlayerSoundPool(R.raw.harm);
    }

    /**
     * Sets the sprite to red at every BlinkTime interval, then restores white after BlinkOverTime.
     * Because bufferLife runs before this in update, any status tint cleared by the white reset is
     * reapplied on the next update.
     */
    private void hertLogic() {
        if (ISHert) {
            if (sb.mainTimer.getTimeSecond() - CurrentBlinkTime >= BlinkTime) {
                CurrentBlinkTime = sb.mainTimer.getTimeSecond();
                currentAnimated.setColor(1, 0, 0);
            }
            if (sb.mainTimer.getTimeSecond() - InitBlinkTime >= BlinkOverTime) {
                currentAnimated.setColor(1, 1, 1);
                ISHert = false;
                currentAnimated.setVisible(true);
            }
        }
    }

    /**
     * Assumes at least three action sprites, since it reads the death and attack entries directly.
     * Bullets skip this method through ISBullet.
     */
    public boolean animationLogic() {
        boolean temp = false;
        if (!ISBullet) {
            if (currentAnimated == AnimatedArray.get(death)) {
                blood.setVisible(false);
                if (!isCountedAsDead) {
                    isCountedAsDead = true;
                    ExampleScene.totalSoldiersKilledForEndless++;
                }
                // The last frame is tileCount - 1: index 7 for an 8-tile animation.
                if (currentAnimated.getCurrentTileIndex() == currentAnimated.getTileCount() - 1) {
                    return true;
                }
            }
            if (currentAnimated == AnimatedArray.get(attack)) {
                // Damage is applied when the attack animation ends. The switch to move happens
                // first, so each attack cycle deals damage only once.
                if (currentAnimated.getCurrentTileIndex() == currentAnimated.getTileCount() - 1) {
                    setAnimate(move);
                    ExampleScene.HP -= getCurrentAttack();
                    Sound.getSound().PlayerSoundPool(R.raw.attack);

                }
            }

            // Only types with skill sprites (ids 4 and 5) have entries 3 and 4. Those animations
            // return to move after one pass.
            if (AnimatedArray.size() > 3) {
                if (currentAnimated == AnimatedArray.get(3) || currentAnimated == AnimatedArray.get(4)) {
                    if (currentAnimated.getCurrentTileIndex() == currentAnimated.getTileCount() - 1) {
                        currentAnimated.setCurrentTileIndex(0);
                        setAnimate(move);
                    }
                }
            }
        }
        return temp;
    }

    /**
     * Moves the applied scale 0.05 per update toward the target: from 1.2 toward 1 it goes 1.15,
     * 1.10 and so on. All sprites are then reset to 1, so only the current sprite carries the
     * scale.
     */
    public void changeLoigc() {
        if (ScaleX > targetScaleX) {
            ScaleX -= 0.05;
        } else if (ScaleX < targetScaleX) {
            ScaleX += 0.05;
        }
        if (ScaleY > targetScaleY) {
            ScaleY -= 0.05;
        } else if (ScaleY < targetScaleY) {
            ScaleY += 0.05;
        }
        for (int i = 0; i < AnimatedArray.size(); i++) {
            AnimatedArray.get(i).setScale(1, 1);
        }
        currentAnimated.setScale(ScaleX, ScaleY);
    }

    /**
     * Applies every buffer, then removes the ones that have run for sp.time seconds or longer. A
     * buffer with InitTime 5.0 and time 3 expires at 8.0. On removal the buffer's overlay is
     * hidden, the soldier goes back to move unless it is dying, and scale and tint are reset.
     */
    public void bufferLife() {
        float currentTime = sb.mainTimer.getTimeSecond();
        for (int i = 0; i < BufferArray.size(); i++) {
            Buffer buffer = BufferArray.get(i);
            BufferEffectLogic(buffer);
            // Once the soldier is dead, the stamp is pushed far into the past so that every buffer
            // expires in this same pass.
            if (currentHP <= 0) {
                buffer.InitTime = -999;
            }
            if (currentTime - buffer.InitTime >= buffer.sp.time) {

                // Every overlay used below is non-null, because BufferEffectLogic ran for this
                // buffer just above and creates the overlay if it is missing. Ids 3 and 7 have
                // nothing to hide.
                switch (buffer.sp.id) {
                    case 1:
                        EffectBufferMiss.setVisible(false);
                        break;
                    case 2:
                        EffectBufferALLP.setVisible(false);
                        break;
                    case 4:
                        EffectBufferCopy.setVisible(false);
                        break;
                    case 5:
                        EffectBufferIce.setVisible(false);
                        currentAnimated.animate(100);
                        break;
                    case 6:
                        EffectBufferPoison.setVisible(false);
                        break;
                    case 8:
                        EffectBufferFire.setVisible(false);
                        break;
                    case 9:
                        for (int j = 0; j < AnimatedArray.size(); j++) {
                            AnimatedArray.get(j).setAlpha(1);
                        }
                        break;
                }
                // The index is stepped back so the element that shifts into slot i is not skipped.
                BufferArray.remove(i--);
                if (!ISTargerAnimate(death)) {
                    setAnimate(move);
                }
                setTargetScale(1, 1);
                for (int j = 0; j < AnimatedArray.size(); j++) {
                    AnimatedArray.get(j).setColor(1, 1, 1);
                }

            }
        }
    }

    /**
     * Marks freezing and tint debuffers as expired by backdating their InitTime. The next
     * bufferLife removes them and runs their normal cleanup.
     */
    public void removeALLDebffer() {
        for (int i = 0; i < BufferArray.size(); i++) {
            Buffer buffer = BufferArray.get(i);
            if (buffer.sp.id == 5 || buffer.sp.id == 6 || buffer.sp.id == 8 || buffer.sp.id == 8) {
                buffer.InitTime = -999;
            }
        }
    }

    /**
     * Upward offset of the floating text, in pixels.
     */
    private int ccount = 0;

    public void setFont(String text) {
        if (font == null) {
            createFont(text);
        }
        font.setText(text);
    }

    /**
     * The 500 is the Text's maximum character count; longer strings passed to setFont will not
     * fit.
     */
    public void createFont(String text) {
        font = new Text(currentAnimated.getX(), currentAnimated.getY(), WSWAndEngineActivity.getResourceManager().getFont(sb, "font1"), text, 500, WSWAndEngineActivity.getInstance().getVertexBufferObjectManager());
        font.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        font.setColor(1, 0, 0);
        sb.layer2.attachChild(font);
    }

    /**
     * Each update raises the text 30 px more and fades it. At ccount 120 the text sits 120 px
     * above the sprite with alpha 135/255, about 0.53. Once ccount reaches 270 it wraps back to 0.
     */
    public void fontLogic() {
        switch (fontLogicStage) {
            case 0:
                if (ccount < 255) {
                    ccount += 30;
                } else {
                    ccount = 0;
                }
                font.setPosition(currentAnimated.getX(), currentAnimated.getY() - ccount);
                font.setAlpha((255 - ccount) / 255.0f);
                break;
        }
    }

    /**
     * Only the last id-3 buffer in the list counts; bonuses do not add up. A strong of 0.5 turns
     * currentattack 20 into 30.
     */
    public float getCurrentAttack() {
        float strong = 0;
        for (int i = 0; i < BufferArray.size(); i++) {
            Buffer buffer = BufferArray.get(i);
            if (buffer.sp.id == 3) {
                strong = buffer.sp.skp / 100;
            }
        }
        return currentattack * (1 + strong);
    }

    public boolean ISHaveBuffer(int BufferStage) {
        for (int i = 0; i < BufferArray.size(); i++) {
            Buffer buffer = BufferArray.get(i);
            if (buffer.sp.id == BufferStage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colour channels for the poison and fire tints. BufferEffectLogic advances them and reads
     * current from each one.
     */
    private singleColor RR = new singleColor(200, 0, -1, 10), G = new singleColor(255, 255, 1, 1), B = new singleColor(200, 0, -1, 10);

    /**
     * Appends without checking for duplicates: two buffers with the same id both run, and they
     * share one overlay. Id 6 and id 8 set up the same channel values, but on different channels,
     * so the two tints differ.
     */
    public void addBuffer(Buffer buffer) {
        BufferArray.add(buffer);
        if (buffer.sp.id == 6) {
            RR = new singleColor(200, 0, -1, 30);
            G = new singleColor(255, 255, 1, 1);
            B = new singleColor(200, 0, -1, 30);
        }
        if (buffer.sp.id == 8) {
            G = new singleColor(200, 0, -1, 30);
            RR = new singleColor(255, 255, 1, 1);
            B = new singleColor(200, 0, -1, 30);
        }
    }

    /**
     * Uses the unscaled sprite size, unlike getXReal.
     */
    public float getCentreX() {
        return currentAnimated.getX() + currentAnimated.getWidth() / 2;
    }

    public float getCentreY() {
        return currentAnimated.getY() + currentAnimated.getHeight() / 2;
    }

    /**
     * Moves the roaming boss one step inside the sbm rectangle. When the current direction takes
     * the sprite centre within 100 px of the left or right edge, or within 150 px of the top or
     * bottom edge, a random new direction is picked from the other three. The step is sp.speed /
     * 100 px, so speed 400 moves 4 px.
     */
    public void specialBossMove() {
        if (tempLoction == null) {
            tempLoction = new ArrayList<Integer>(5);
        }
        // With sbmx 400 and sbmw 400, moving in direction 1 turns once the centre passes x 700.
        // Only the edge for the current direction is checked.
        if (currentlocation == 1 && getCentreX() > sbmx + sbmw - 100) {
            tempLoction.clear();
            tempLoction.add(0);
            tempLoction.add(2);
            tempLoction.add(3);
            currentlocation = tempLoction.get(SimpleMath.getSimpleMath().getRandom(0, tempLoction.size() - 1));
        } else if (currentlocation == 0 && getCentreX() < sbmx + 100) {
            tempLoction.clear();
            tempLoction.add(1);
            tempLoction.add(2);
            tempLoction.add(3);
            currentlocation = tempLoction.get(SimpleMath.getSimpleMath().getRandom(0, tempLoction.size() - 1));
        } else if (currentlocation == 2 && getCentreY() < sbmy + 150) {
            tempLoction.clear();
            tempLoction.add(0);
            tempLoction.add(1);
            tempLoction.add(3);
            currentlocation = tempLoction.get(SimpleMath.getSimpleMath().getRandom(0, tempLoction.size() - 1));
        } else if (currentlocation == 3 && getCentreY() > sbmy + sbmh - 150) {
            tempLoction.clear();
            tempLoction.add(0);
            tempLoction.add(1);
            tempLoction.add(2);
            currentlocation = tempLoction.get(SimpleMath.getSimpleMath().getRandom(0, tempLoction.size() - 1));
        }
        float tempX = getX();
        float tempY = getY();
        switch (currentlocation) {
            case 0:
                tempX = getX() - sp.speed / 100;
                break;
            case 1:
                tempX = getX() + sp.speed / 100;
                break;
            case 2:
                tempY = getY() - sp.speed / 100;
                break;
            case 3:
                tempY = getY() + sp.speed / 100;
                break;
        }
        setPosition(tempX, tempY);
    }

    /**
     * Returns slowSpeed until arrowSetting.rushTime seconds after createTime, then sp.speed. With
     * createTime 10 and rushTime 2, slowSpeed applies up to and including 12.0.
     */
    public float getCurrentSpeed() {
        return sb.mainTimer.getTimeSecond() > (this.createTime + arrowSetting.rushTime) ? sp.speed : slowSpeed;
    }

    /**
     * Alpha state for buffer id 9: currentAP is the alpha on a 0..255 scale and apL is its step
     * direction.
     */
    int currentAP = 255;
    int apL = 1;

    /**
     * skillCreate uses this to stop a skill from firing while a buffer with the same id is active.
     */
    public boolean ISHaveTargetBuffer(int bufferID) {
        for (int i = 0; i < BufferArray.size(); i++) {
            Buffer temp = BufferArray.get(i);
            if (temp.sp.id == bufferID) {
                return true;
            }
        }
        return false;
    }
}
