/*
 * Builds a loose formation: six rows whose width grows with maturity, with three colored groups
 * scattered at random in fixed row bands (blue in rows 0–1, green in rows 2–3, red in rows 4–5).
 * The constructor copies the settings, runs form to size the grid and color its cells, and only
 * then calls createSoldiers with the front-first strategy, so the colors are in place before
 * soldiers are created.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;
import java.util.Random;

/**
 * 散阵
 * 
 * 结构变化：行不变，列增加
 * 
 * 初始结构：整体行数为6行，列数根据降临兵力参数等级maturity变化(每个等级+6)
 * 		     敌军随机分布在三个区块：区块1(第1、2行)、区块2(第3、4行)、区块3(第5、6行)
 * 		     每个区块的敌军数量为3 + (maturity-1)*3
 *
 */
public class LooseFormation extends Formation{
	
	public LooseFormation(Main.ExampleScene es,int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
		//设置父类信息
		this.density = density;
		this.maturity = maturity;
		this.cellWidthSizeFactor = cellWidthSizeFactor;
		this.cellHeightSizeFactor = cellHeightSizeFactor;
		//子类赋值
		this.form();
		createSoldiers(Formation.FORMATION_STRATEGY_FRONTFIRST_N_MIDDLESECOND, es, fp, SoldierParseArray);
	}
	
	@Override
	public void form(){
		// Width is 6 per maturity level. Maturity 2 gives 12 columns, so each two-row band has 24
		// cells for its 6 soldiers.
		numCols = 6 + (maturity-1) * 6;
		numRows = 6;
		super.initCells();
		int NUM_ENEMY_PER_PART = 3 + (maturity-1) * 3;//每个部分的敌人数量
		
		ArrayList<Integer> bluePartPos = new ArrayList<Integer>();
		ArrayList<Integer> greenPartPos = new ArrayList<Integer>();
		ArrayList<Integer> redPartPos = new ArrayList<Integer>();
		// The generator is seeded from the clock, so each call gives a new layout. Two formations
		// built in the same millisecond get the same one.
		Random random = new Random(System.currentTimeMillis());
		while(bluePartPos.size() < NUM_ENEMY_PER_PART)
		{
			int row,col;
			do
			{
				row = random.nextInt(2);
				col = random.nextInt(numCols);
			}while(bluePartPos.contains(row*numCols + col));
			bluePartPos.add(row*numCols + col);
			if(cells[row][col] == null)
				cells[row][col] = new CellPlacer();
			cells[row][col].colorId = Formation.FORMATION_PARTCOLOR_BLUE;
		}
		
		while(greenPartPos.size() < NUM_ENEMY_PER_PART)
		{
			int row,col;
			do
			{
				row = random.nextInt(2) + 2;
				col = random.nextInt(numCols);
			}while(greenPartPos.contains(row*numCols + col));
			greenPartPos.add(row*numCols + col);
			if(cells[row][col] == null)
				cells[row][col] = new CellPlacer();
			cells[row][col].colorId = Formation.FORMATION_PARTCOLOR_GREEN;
		}
		
		while(redPartPos.size() < NUM_ENEMY_PER_PART)
		{
			int row,col;
			do
			{
				row = random.nextInt(2) + 4;
				col = random.nextInt(numCols);
			}while(redPartPos.contains(row*numCols + col));
			redPartPos.add(row*numCols + col);
			if(cells[row][col] == null)
				cells[row][col] = new CellPlacer();
			cells[row][col].colorId = Formation.FORMATION_PARTCOLOR_RED;
		}
	}
}
