/*
 * Base for grid formations. A subclass's form() sets numRows and numCols, calls initCells to
 * allocate an empty grid and size its cells, then marks cells with a part colour. createSoldiers
 * turns each marked cell into one or more pooled soldiers placed from the cell geometry, and sorts
 * them by an attack strategy. The sorted soldiers list, the bounds and goldEarned are shared state
 * that the query methods read and reset clears.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Random;

import mytest.AnimatedSpritePool;
import mytest.SimpleMath;
import mytest.SoldierHandler;

public abstract class Formation {
	public static int MAX_DENSITY = 3;
	public static int MAX_MATURITY = 5;
	public static float DENSITY_OFFSET_COORDINATES = 10;
	public static float MIN_CELL_WIDTH = 50;
	public static float MIN_CELL_HEIGHT= 30;
	
	public static final int FORMATION_GOOSE =1;
	public static final int FORMATION_SWORD =2;
	public static final int FORMATION_SQUARE =3;
	public static final int FORMATION_TIGHT =4;
	public static final int FORMATION_LOOSE =5;
	public static final int FORMATION_ROW =6;
	public static final int FORMATION_COLUMN =7;
	public static final int FORMATION_BIRDSWING =8;
	public static final int FORMATION_FISHSKIN =9;
	public static final int FORMATION_EIGHTGATES =10;
	
	public static final int FORMATION_STRATEGY_LEFTFIRST_N_UPPERFIRST =0;
	public static final int FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND=1;
	public static final int FORMATION_STRATEGY_MIDDLEFIRST_N_FRONTSECOND=2;
	
	public static final int FORMATION_PARTCOLOR_RED=0;
	public static final int FORMATION_PARTCOLOR_BLUE=1;
	public static final int FORMATION_PARTCOLOR_GREEN=2;
	

	public float offsetX;
	public float offsetY;

	public float cellWidth;
	public float cellHeight;

	public float maxCellWidth;
	public float maxCellHeight;

	public float cellWidthSizeFactor;
	public float cellHeightSizeFactor;

	public int density;//stand for density of a rate cell area
	public int maturity;//stand for size of a army

	public int numRows;
	public int numCols;

	public float boundMinX,boundMinY,boundMaxX,boundMaxY;
	public CellPlacer[][] cells;

	private ArrayList<Integer> colorPriority = new ArrayList<Integer>();
	private HashMap<Integer,Integer> colorMapper = new HashMap<Integer,Integer>();

	/**
	 * Records each colour in colorPriority the first time it is seen and maps it to a soldier
	 * type. A later call for the same colour replaces the type but keeps its place.
	 */
	public void putColorWithSoldierType(int color,int soldier){
		if(!colorPriority.contains(color))
			colorPriority.add(color);
		colorMapper.put(color, soldier);
	}
	
	public int findColorWithSoldierType(int color){
		return colorMapper.get(color)!=null?colorMapper.get(color):-1;
	}
	
	/**
	 * createSoldiers leaves the list sorted by attack strategy, so the first non-null entry is the
	 * first target in that order. Returns null for an empty list.
	 */
	public Soldier findSoldierToAttack(){//fetch the first one
		Soldier onTestSoldier = null;
		for (Soldier soldier : soldiers) {
			if(soldier!=null){
				onTestSoldier = soldier;
				return onTestSoldier;
			}
		}
		return onTestSoldier;
	}
	
	/**
	 * Returns the smallest x among non-null soldiers, or Float.MAX_VALUE when there are none.
	 */
	public float getSoldierClosestPos(){
		float lposx = Float.MAX_VALUE;
		for (Soldier soldier : soldiers) {
			if(soldier!=null){
				if (soldier.getX()<lposx) {
					lposx = soldier.getX();
				}
			}
		}
		return lposx;
	}
	
	/**
	 * Leaves cells, sizes and bounds untouched, so a later createSoldiers reuses the same grid.
	 */
	public void reset(){
		colorPriority.clear();
		colorMapper.clear();
		soldiers.clear();
		goldEarned = 0;
	}
	
	public static class CellPlacer{
		public int colorId;
	}
	
	/**
	 * Subclasses must set numRows and numCols first; a zero count makes S_W/numCols an
	 * ArithmeticException.
	 */
	protected void initCells(){
		cells = new CellPlacer[numRows][numCols];
		
		// The screen width is split across columns and a 330-unit band across rows. 330/numRows is
		// integer division, so 7 rows give 47, not 47.14.
		float maxcellwidth = Main.ExampleScene.S_W/numCols;
		float maxcellHeight = 330/numRows;
		maxCellWidth = maxcellwidth;
		maxCellHeight = maxcellHeight;
		
		// Each axis interpolates between its minimum and its maximum by its size factor when the
		// maximum exceeds the minimum; otherwise it takes the maximum. For example, 7 rows with
		// factor 0.5 give 30 + 0.5 × 17 = 38.5.
		if(maxcellwidth-MIN_CELL_WIDTH<=0){
			if(maxcellHeight-MIN_CELL_HEIGHT<=0){
				cellHeight = maxCellHeight;
				cellWidth = maxCellWidth;
			}else{
				cellWidth = maxCellWidth;
				cellHeight = MIN_CELL_HEIGHT+ cellHeightSizeFactor*(maxcellHeight-MIN_CELL_HEIGHT);
			}
		}else{
			if(maxcellHeight-MIN_CELL_HEIGHT<=0){
				cellHeight = maxCellHeight;
				cellWidth = MIN_CELL_WIDTH + cellWidthSizeFactor* (maxcellwidth-MIN_CELL_WIDTH);
			}else{
				cellWidth = MIN_CELL_WIDTH + cellWidthSizeFactor* (maxcellwidth-MIN_CELL_WIDTH);
				cellHeight = MIN_CELL_HEIGHT+ cellHeightSizeFactor*(maxcellHeight-MIN_CELL_HEIGHT);
			}
		}
		
		offsetX = 0;
		// Centres the rows in the 330 band, then adds a getRandom(-30, 10) shift. With 7 rows of
		// 38.5 the centring part is (330 - 269.5) / 2 = 30.25.
		offsetY = (330f-cellHeight*numRows)/2+SimpleMath.getSimpleMath().getRandom(-30, 10);
	}


	public ArrayList<Soldier> soldiers = new ArrayList<Soldier>();
	public int goldEarned = 0;

	AnimatedSpritePool asp = new AnimatedSpritePool();

	public void createSoldiers(final int atckStrategy,Main.ExampleScene es,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
		Random rand = new Random(System.currentTimeMillis());
		boundMaxX = Float.MIN_VALUE;
		boundMaxY = Float.MIN_VALUE;
		boundMinX= Float.MAX_VALUE;
		boundMinY = Float.MAX_VALUE;
		Soldier tempSoldier = null;
		int sign = SimpleMath.getSimpleMath().isSuccess(50)?1:-1;
		// This is a whole-formation vertical shift: 0 when randomY is below 120, otherwise between
		// half and all of randomY - 120 with a random sign. For example, randomY 200 gives 40 to
		// 80.
		int temprandomy = fp.randomY<120?0:
				sign*SimpleMath.getSimpleMath().getRandom((int)(fp.randomY-120)/2,(int)(fp.randomY-120));
		int MaxChange = 8;
		// Density 1 or less places one soldier per cell, applies temprandomy and tracks the
		// bounds. Higher density stacks density soldiers in each cell and does neither.
		if(density<=1){
			for(int i = 0 ; i<cells.length;i++){
				for(int j = 0 ; j<cells[i].length ;j++){
					if(cells[i][j]!=null){
						try{
							// The cell colour picks which FormationParse soldier id is converted
							// and then obtained from the scene's pool. The pooled soldier is reset
							// before use, and any exception skips the cell.
							switch(cells[i][j].colorId){
							case 0:
								tempSoldier = es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieREDID)));
								tempSoldier.PoolReset();
								break;
							case 1:
								tempSoldier = es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieBLUEID)));
								tempSoldier.PoolReset();
								break;
							case 2:							
								tempSoldier = es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieGREENID)));
								tempSoldier.PoolReset();
								break;
							}
						}catch (Exception e) {
							// skip cells whose soldier could not be obtained
							continue;
						}
						tempSoldier.slowSpeed = fp.slowspeed;
						SimpleMath.getSimpleMath().resetRandomSeed();
						// x is 800 plus the cell centre minus half the soldier width, plus a small
						// jitter. For column 2, cellWidth 60 and width 40 that is 800 + 120 + 30 -
						// 20 = 930. y puts the soldier's bottom at the cell centre, then adds 150
						// and temprandomy.
						tempSoldier.setPosition(800f+
								(offsetX + (j * cellWidth) + cellWidth/2)
								-tempSoldier.getWidth()/2+SimpleMath.getSimpleMath().getRandom(0,MaxChange),
								offsetY+i*cellHeight+cellHeight/2-tempSoldier.getHeight()+150+temprandomy);
						if (tempSoldier.x<boundMinX) {
							boundMinX = tempSoldier.x;
						}
						if (tempSoldier.x>boundMaxX) {
							boundMaxX= tempSoldier.x;
						
						}
						if (tempSoldier.y<boundMinY) {
							boundMinY = tempSoldier.y;
						}
						if (tempSoldier.y>boundMaxY) {
							boundMaxY = tempSoldier.y;	
						}
						soldiers.add(tempSoldier);		
						goldEarned +=tempSoldier.sp.money;
					}
				}
			}
		}else{
			for(int i = 0 ; i<cells.length;i++){
				for(int j = 0 ; j<cells[i].length ;j++){
					if(cells[i][j]!=null){
						for(int d = 1 ;d<=density;d++){
							try{
								switch(cells[i][j].colorId){
								case 0:
									tempSoldier = es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieREDID)));
									tempSoldier.PoolReset();
									break;
								case 1:
									tempSoldier = es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieBLUEID)));
									tempSoldier.PoolReset();
									break;
								case 2:							
									tempSoldier =  es.poolsoldier.obtainPoolItem(SoldierHandler.changeID(SoldierHandler.changexmlID(fp.soldieGREENID)));
									tempSoldier.PoolReset();
									break;
								}
							}catch (Exception e) {
								// skip soldiers that could not be obtained
								continue;
							}
							// Odd d lowers x and y and even d raises them, each by a separately
							// drawn rand.nextInt(100)/100 × 10, so 0 to 9.9 units. This spreads
							// stacked soldiers apart.
							float cellLeftX = offsetX + (j*cellWidth);
							float cellCenterX = cellWidth/2+cellLeftX;
							// alternate the jitter direction between stacked soldiers
							float offsetSpawnX = ((d%2==0?1:-1)*(rand.nextInt(100)/100f)*
									DENSITY_OFFSET_COORDINATES+cellCenterX)+800f
									-tempSoldier.getWidth()/2;
							offsetSpawnX += SimpleMath.getSimpleMath().getRandom(0,MaxChange);
							float cellTopY = offsetY+i*cellHeight;
							float cellCenterY = cellHeight/2+cellTopY;
							tempSoldier.setPosition(offsetSpawnX,
									(d%2==0?1:-1)*(rand.nextInt(100)/100f) * DENSITY_OFFSET_COORDINATES+cellCenterY-tempSoldier.getHeight()+150);
							
							soldiers.add(tempSoldier);		
							goldEarned +=tempSoldier.sp.money;
						}
					}
				}
			}
		}
		
		// Strategy 1, the one every constructor here passes, orders by ascending x and breaks ties
		// by distance of y from 165. Strategy 2 orders by that distance first and x second. The
		// int casts truncate fractional differences to 0.
		Collections.sort(soldiers, new Comparator<Soldier>() {
			@Override
			public int compare(Soldier s1, Soldier s2) {
				int result = 0; 
				switch(atckStrategy){
				case 0:
					if(s1.x>s2.x)result = 1;
					else{
						if(s1.x==s2.x)
							result = (int)(s1.y-s2.y);
						else result = 0;
					}
					break;
				case 1:
					if(s1.x>s2.x)result = 1;
					else{
						if(s1.x==s2.x)
							result = (int)(Math.abs(s1.y-165f)-Math.abs(s2.y-165f));
						else result = -1;
					}
					break;
				case 2:
					if(Math.abs(s1.y-165f)>Math.abs(s2.y-165f))result = 1;
					else{
						if(Math.abs(s1.y-165f)==Math.abs(s2.y-165f))
							result = (int)(s1.x-s2.x);
						else result = -1;
					}
					break;
				}
				return result;
			}


		});
	}

	public Formation() {

	}
	
	public abstract void form();

}
