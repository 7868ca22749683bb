/*
 * Draws a sword shape in a tall grid, indexing cells as [j-1][i], so i walks columns and j picks
 * rows. A green hilt block fills the first columns, then red and blue diagonal bands fan up and
 * down from it.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

public class SwordFormation extends Formation{
	
	public SwordFormation(Main.ExampleScene es,int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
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
	public void form() {
		// This local variable shadows the field and is two less. With maturity 3 the offset
		// (maturity-1) is 0, giving 13 rows by 6 columns.
		int maturity = this.maturity - 2;
		numCols = 6 + (maturity-1) * 1;
		numRows = 13 + (maturity-1) * 2;
		super.initCells();
		
		//方块区域
		for(int i=0; i<2 + (maturity-1) * 1; i++){
			// For maturity 3, green covers rows 5–7 in column 0 and rows 4–8 in column 1.
			for(int j=(6 - i*1)+(maturity-1) * 1; j<=(8 + i*1) + (maturity-1) * 1; j++){
				if(cells[j-1][i] == null){
					cells[j-1][i] = new CellPlacer();
				}
				cells[j-1][i].colorId = Formation.FORMATION_PARTCOLOR_GREEN;//绿色兵种
			}
		}
		
		//中间区域
		for(int i=2 + (maturity-1) * 1; i<2 + (maturity-1) * 1 + 4; i++){
			// For maturity 3, red climbs from rows 3–5 in column 2 to rows 0–2 in column 5.
			for(int j=(4 - (i-2-(maturity-1)) * 1); j<=(6 - (i-2-(maturity-1)) * 1) + (maturity-1) * 1; j++){
				if(cells[j-1][i] == null){
					cells[j-1][i] = new CellPlacer();
				}
				cells[j-1][i].colorId = Formation.FORMATION_PARTCOLOR_RED;//红色兵种
			}
		}
		
		//分界区域——剑尖
		for(int i=2 + (maturity-1) * 1; i<2 + (maturity-1) * 1 + 4; i++){
			// For maturity 3, blue descends from rows 7–9 in column 2 to rows 10–12 in column 5,
			// reaching the last row.
			for(int j=(8 + (i-2-(maturity-1)) * 1) + (maturity-1) * 1; j<=(10 + (i-2-(maturity-1)) * 1) + (maturity-1) * 2; j++){
				if(cells[j-1][i] == null){
					cells[j-1][i] = new CellPlacer();
				}
				cells[j-1][i].colorId = Formation.FORMATION_PARTCOLOR_BLUE;//蓝色兵种
			}
		}
	}
}
