/*
 * Fills a grid with full green rows separated by empty rows. The constructor runs form before
 * createSoldiers, so the layout is ready first.
 */
package formation;

import Parse.FormationParse;
import Parse.SoldierParse;

import com.zenvetix.en.gm.ArrowDefense.Main;

import java.util.ArrayList;

/**
 * 横排方阵
 * 
 * 结构变化：行、列均增加
 * 
 * 初始结构：整体行数为1行，3列，全为绿色兵
 * 高级结构：整体行数为1 + (maturity-1)*2，列数为3 + (maturity-1)，隔行排列绿色兵
 *
 */
public class RowFormation extends Formation{

	public RowFormation(Main.ExampleScene es,int density, int maturity, float cellWidthSizeFactor, float cellHeightSizeFactor,FormationParse fp,ArrayList<SoldierParse> SoldierParseArray){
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
		numCols = 3 + (maturity-1) * 1;
		// Maturity 3 gives 5 rows by 5 columns: rows 0, 2 and 4 are green (15 placers) and rows 1
		// and 3 stay empty. The row count is always odd, so the last row is always green.
		numRows = 1 + (maturity-1) * 2;
		super.initCells();
		for(int i=0; i<numRows; i++){
			for(int j=0; j<numCols; j++){
				if(i%2 == 0){
					if(cells[i][j] == null){
						cells[i][j] = new CellPlacer();
					}
					cells[i][j].colorId = Formation.FORMATION_PARTCOLOR_GREEN;//绿色兵种
				}
			}
		}
	}
}
